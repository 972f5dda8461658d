/*
 * Routes each LiveData value by kind: 0 goes to ConversationFragment.onNavigationChanged, and any
 * other kind goes to LiveEvent.dispatch.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import x9.l_2;

public final class ConversationNavigationObserver implements Observer {
    // Selects which handler receives the value
    public final int kind;
    public final l_2 target;

    public ConversationNavigationObserver(Object target, int kind) {
        this.kind = kind;
        // The target arrives as a plain Object, so a value that is not an l_2 fails with
        // ClassCastException here at construction. The target must also be a LiveEventCallback
        // whenever kind is nonzero.
        this.target = (l_2) target;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                ConversationFragment.onNavigationChanged((ConversationFragment.NavigationHandler) target, value);
                return;
            default:
                LiveEvent.dispatch((LiveEventCallback) target, value);
        }
    }
}
