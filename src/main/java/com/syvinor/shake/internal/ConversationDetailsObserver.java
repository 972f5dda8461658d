/*
 * Hands each changed value, with the handler given at construction, to
 * ConversationFragment.onDetailsChanged without inspecting or altering it.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import x9.l_2;

public final class ConversationDetailsObserver implements Observer {
    public final l_2 target;

    public ConversationDetailsObserver(ConversationFragment.DetailsHandler handler) {
        this.target = handler;
    }

    @Override
    public final void onChanged(Object value) {
        ConversationFragment.onDetailsChanged((ConversationFragment.DetailsHandler) this.target, value);
    }
}
