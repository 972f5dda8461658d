/*
 * Reveals the code layout and animates its height from 1 pixel up to its natural height, measured
 * with unspecified width and height. HeightUpdateListener writes each frame's value into the
 * layout.
 */
package app.cvc;

import android.animation.ValueAnimator;
import android.view.View;
import android.widget.LinearLayout;

public final class ExpandFieldRunnable implements Runnable {

	public final CvcFragment fragment;

	public ExpandFieldRunnable(CvcFragment fragment) {this.fragment = fragment;}

	@Override
	public void run() {
		fragment.cvcLayout.setVisibility(View.VISIBLE);
		int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
		fragment.cvcLayout.measure(widthSpec, heightSpec);
		LinearLayout llExpand = fragment.cvcLayout;
		ValueAnimator mAnimator = ValueAnimator.ofInt(1, llExpand.getMeasuredHeight());
		mAnimator.addUpdateListener(new HeightUpdateListener(llExpand));
		mAnimator.start();
	}
}
