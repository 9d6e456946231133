/*
 * Swaps a button's background and then grows the button in horizontally. The class is a 1 ms
 * Animation that listens to itself; once it has run on a view and ends, onAnimationEnd sets the
 * stored drawable and starts a 200 ms scale animation on the button.
 */
package fenvedex.tools.weihnachten2013.memory;

import android.graphics.drawable.Drawable;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

public class BackgroundAnimator extends Animation implements Animation.AnimationListener{

	private Button view;
	private Drawable drawable;
	public ScaleAnimation expand;
	private Drawable back;
	
	public BackgroundAnimator(Button button,
							  Drawable d )
	{
		
		view = button;
		this.drawable = d;

		// The 1 ms duration only serves as a hook: the real work happens in the end callback
		// registered here.
		this.setDuration(1);		
		this.setAnimationListener(this);

		
	}
	
	public void start()
	{
		super.start();
	}
	public void onAnimationEnd(Animation animation) {
		
		view.setBackgroundDrawable(drawable);
		// Width goes from 1% to full while height stays at full, pivoting on the horizontal centre
		// and the bottom edge.
		ScaleAnimation grow = new ScaleAnimation(
				0.01f, 1f, //x-axis (from  to)
                1f, 1f,   //y-axis (from  to)
                Animation.RELATIVE_TO_SELF, 0.5f, //pivot (x-axis)                
                Animation.RELATIVE_TO_SELF, 1f); //pivot (y-axis)		
		grow.setStartOffset(0);
		grow.setDuration(200);
		view.startAnimation(grow);
		
	}

	public void onAnimationRepeat(Animation animation) {
		
	}

	public void onAnimationStart(Animation animation) {

		
	}
	public boolean hasEnded()
	{
		return super.hasEnded();
	}

	
	public void setDuration(long durationMillis)
	{
		super.setDuration(durationMillis);
	}
	
	public void setStartOffset(long startOffset)
	{
		super.setStartOffset(startOffset);
	}
	
	/**
	 * Nothing in this class assigns expand, so this returns null unless a caller stored a value in
	 * the public field.
	 */
	public ScaleAnimation getExpand()
	{
		return expand;
	}
}
