/*
 * Hands each changed value, with the handler given at construction, to
 * ConversationFragment.onItemsChanged without inspecting or altering it.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import x9.l_2;

public final class ConversationItemsObserver implements Observer {
    public final l_2 target;

    public ConversationItemsObserver(ConversationFragment.ItemsHandler handler) {
        this.target = handler;
    }

    @Override
    public final void onChanged(Object value) {
        ConversationFragment.onItemsChanged((ConversationFragment.ItemsHandler) this.target, value);
    }
}
