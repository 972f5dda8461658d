/*
 * Pairs a window view with its layout params and records the view's on-screen position once, at
 * construction. screenX and screenY are a snapshot and do not follow later moves of the view.
 */
package com.syvinor.shake.internal;

import android.view.View;
import android.view.WindowManager;

public final class WindowViewPosition {
    public final WindowManager.LayoutParams layoutParams;
    public final int screenX;
    public final int screenY;
    public final View view;

    public WindowViewPosition(View view, WindowManager.LayoutParams layoutParams) {
        this.view = view;
        this.layoutParams = layoutParams;
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        this.screenX = location[0];
        this.screenY = location[1];
    }
}
