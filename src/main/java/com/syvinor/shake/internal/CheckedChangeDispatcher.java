/*
 * Turns CompoundButton check changes into a call to ToggleItemBinder.handleCheckedChanged. The
 * call passes the stored p_2 callback and the owning ToggleItem along with the button and its new
 * checked state.
 */
package com.syvinor.shake.internal;

import android.widget.CompoundButton;

import x9.p_2;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {
    public final p_2 callback;
    public final ToggleItem owner;

    public CheckedChangeDispatcher(ToggleItem owner, p_2 callback) {
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        ToggleItemBinder.handleCheckedChanged(this.callback, this.owner, button, isChecked);
    }
}
