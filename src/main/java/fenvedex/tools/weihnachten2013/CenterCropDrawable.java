/*
 * Scales a wrapped drawable so it covers whatever bounds it is given, keeping its aspect ratio,
 * centres it, and clips the overflow when drawing. setBounds must come before draw, because
 * onBoundsChange is what places the target. Alpha, colour filter and opacity all pass straight
 * through to the target.
 */
package fenvedex.tools.weihnachten2013;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Draws another drawable scaled to cover its whole bounds, keeping the aspect ratio, centred, with
 * the overflow cropped, as ImageView's CENTER_CROP does.
 */
public class CenterCropDrawable extends Drawable {

	private final Drawable target;

	public CenterCropDrawable(Drawable target) {
		this.target = target;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		int width = target.getIntrinsicWidth();
		int height = target.getIntrinsicHeight();
		// The larger ratio makes one side fit exactly and the other overflow. For example, a 100
		// by 50 picture in 200 by 200 bounds gets max(2, 4) = 4, so it becomes 400 by 200.
		float scale = Math.max((float) bounds.width() / width, (float) bounds.height() / height);
		int scaledWidth = Math.round(width * scale);
		int scaledHeight = Math.round(height * scale);
		// The offset is negative when the picture overflows. In the example above, 20 + (200 -
		// 400) / 2 = -80.
		int left = bounds.left + (bounds.width() - scaledWidth) / 2;
		int top = bounds.top + (bounds.height() - scaledHeight) / 2;
		target.setBounds(left, top, left + scaledWidth, top + scaledHeight);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.save();
		// Clipping to this drawable's bounds hides the part of the target that lies outside them.
		canvas.clipRect(getBounds());
		target.draw(canvas);
		canvas.restore();
	}

	@Override
	public void setAlpha(int alpha) {
		target.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		target.setColorFilter(colorFilter);
	}

	@Override
	public int getOpacity() {
		return target.getOpacity();
	}
}
