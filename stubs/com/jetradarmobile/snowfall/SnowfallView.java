// Stand-in for the snowfall library's view, which no registry here serves: draws white snowflakes
// that fall and start again at the top while the view is shown.
package com.jetradarmobile.snowfall;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Random;

public class SnowfallView extends View {

    private static final int FLAKES = 60;
    private final float[] x = new float[FLAKES];
    private final float[] y = new float[FLAKES];
    private final float[] speed = new float[FLAKES];
    private final Random random = new Random();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public SnowfallView(Context context, AttributeSet attrs) {
        // attrs goes only to View here; the real library reads the snowflake count, sizes and
        // speeds from these attributes.
        super(context, attrs);
        paint.setColor(Color.WHITE);
        for (int i = 0; i < FLAKES; i++) {
            x[i] = random.nextFloat();
            y[i] = random.nextFloat();
            speed[i] = 0.002f + random.nextFloat() * 0.006f;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < FLAKES; i++) {
            canvas.drawCircle(x[i] * getWidth(), y[i] * getHeight(), 3 + speed[i] * 500, paint);
            y[i] += speed[i];
            if (y[i] > 1) {
                y[i] = 0;
                x[i] = random.nextFloat();
            }
        }
        if (isShown())
            postInvalidateOnAnimation();
    }
}
