/*
 * Hands each changed value, with the handler given at construction, to
 * EditorFragment.onStateChanged without altering it.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import x9.l_2;

public final class EditorStateObserver implements Observer {
    public final l_2 target;

    public EditorStateObserver(EditorFragment.StateHandler handler) {
        this.target = handler;
    }

    @Override
    public final void onChanged(Object value) {
        EditorFragment.onStateChanged((EditorFragment.StateHandler) this.target, value);
    }
}
