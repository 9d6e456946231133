/*
 * Checks CenterCropDrawable with native graphics. A red picture of a given intrinsic size is drawn
 * into 200 by 200 bounds at (20, 20) on a 240 by 240 bitmap. Each test then reads the target's
 * computed bounds and pixels just inside and just outside those bounds.
 */
package fenvedex.tools.weihnachten2013;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CenterCropDrawableTest {

	/**
	 * A ShapeDrawable without a shape fills its bounds with its paint, so every pixel it draws is
	 * red.
	 */
	static ShapeDrawable picture(int width, int height) {
		ShapeDrawable picture = new ShapeDrawable();
		picture.setIntrinsicWidth(width);
		picture.setIntrinsicHeight(height);
		picture.getPaint().setColor(Color.RED);
		return picture;
	}

	/** Draws a 200 by 200 drawable at (20, 20) on a 240 by 240 canvas. */
	static Bitmap draw(ShapeDrawable picture) {
		CenterCropDrawable drawable = new CenterCropDrawable(picture);
		drawable.setBounds(20, 20, 220, 220);
		Bitmap bitmap = Bitmap.createBitmap(240, 240, Bitmap.Config.ARGB_8888);
		drawable.draw(new Canvas(bitmap));
		return bitmap;
	}

	@Test
	public void aWidePictureCoversTheHeightAndIsCroppedLeftAndRight() {
		ShapeDrawable wide = picture(100, 50);
		Bitmap bitmap = draw(wide);
		// For 100 by 50 the scale is max(2, 4) = 4, giving 400 by 200 with left edge 20 + (200 -
		// 400) / 2 = -80.
		assertEquals(new Rect(-80, 20, 320, 220), wide.getBounds());
		assertEquals(Color.RED, bitmap.getPixel(20, 20));
		assertEquals(Color.RED, bitmap.getPixel(219, 219));
		// These pixels fall inside the target's bounds but outside the clip, so they stay
		// transparent (0).
		assertEquals(0, bitmap.getPixel(10, 120));
		assertEquals(0, bitmap.getPixel(230, 120));
	}

	@Test
	public void aTallPictureCoversTheWidthAndIsCroppedTopAndBottom() {
		ShapeDrawable tall = picture(50, 400);
		Bitmap bitmap = draw(tall);
		// For 50 by 400 the scale is max(4, 0.5) = 4, giving 200 by 1600 with top edge 20 + (200 -
		// 1600) / 2 = -680.
		assertEquals(new Rect(20, -680, 220, 920), tall.getBounds());
		assertEquals(Color.RED, bitmap.getPixel(120, 20));
		assertEquals(0, bitmap.getPixel(120, 10));
		assertEquals(0, bitmap.getPixel(120, 230));
	}
}
