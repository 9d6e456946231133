// Stand-in for the ExplosionField library, which no registry here serves: a view laid over the
// window in which an exploded view bursts into particles of its own colours, flying apart and
// fading, while the view itself is left hidden.
package tyrantgit.explosionfield;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ExplosionField extends View {

    private static final int GRID = 8;
    private final List<float[]> particles = new ArrayList<>();
    private final Paint paint = new Paint();
    private float progress;

    private ExplosionField(Activity activity) {
        super(activity);
    }

    public static ExplosionField attach2Window(Activity activity) {
        ExplosionField field = new ExplosionField(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(field,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return field;
    }

    public void explode(View view) {
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        int[] origin = new int[2];
        getLocationOnScreen(origin);
        rect.offset(-origin[0], -origin[1]);
        Bitmap picture = Bitmap.createBitmap(GRID, GRID, Bitmap.Config.ARGB_8888);
        if (view.getWidth() > 0 && view.getHeight() > 0) {
            Canvas canvas = new Canvas(picture);
            canvas.scale((float) GRID / view.getWidth(), (float) GRID / view.getHeight());
            view.draw(canvas);
        }
        Random random = new Random();
        // Clearing drops any explosion still in flight, so only one shows at a time; the real
        // library runs several together.
        particles.clear();
        for (int i = 0; i < GRID; i++)
            for (int j = 0; j < GRID; j++)
                // x, y, speed x, speed y, colour
                particles.add(new float[]{rect.left + rect.width() * (i + 0.5f) / GRID, rect.top + rect.height() * (j + 0.5f) / GRID,
                        (random.nextFloat() - 0.5f) * 600, (random.nextFloat() - 0.5f) * 600, picture.getPixel(i, j)});
        // The view is just hidden here; the real library first shakes it, then animates its scale
        // and alpha to zero.
        view.setVisibility(View.INVISIBLE);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(1000);
        animator.addUpdateListener(animation -> {
            progress = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (float[] particle : particles) {
            paint.setColor((int) particle[4]);
            paint.setAlpha((int) (255 * (1 - progress)));
            canvas.drawCircle(particle[0] + particle[2] * progress, particle[1] + particle[3] * progress, 6, paint);
        }
    }
}
