/*
 * Writes each animated integer into the container's layout params as its height in pixels; setting
 * the params again makes the container lay out at that height.
 */
package app.cvc;

import android.animation.ValueAnimator;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public final class HeightUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	public final LinearLayout container;

	public HeightUpdateListener(LinearLayout container) {this.container = container;}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		int value = (Integer) animation.getAnimatedValue();
		ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
		layoutParams.height = value;
		container.setLayoutParams(layoutParams);
	}
}
