/*
 * Hands each changed value, with the handler given at construction, to
 * ConversationFragment.onLoadingChanged without inspecting or altering it.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import x9.l_2;

public final class ConversationLoadingObserver implements Observer {
    public final l_2 target;

    public ConversationLoadingObserver(ConversationFragment.LoadingHandler handler) {
        this.target = handler;
    }

    @Override
    public final void onChanged(Object value) {
        ConversationFragment.onLoadingChanged((ConversationFragment.LoadingHandler) this.target, value);
    }
}
