/*
 * Passes every changed value unchanged to ChatListFragment.onEvent, together with the handler
 * given at construction.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import x9.l_2;

public final class ChatListEventObserver implements Observer {
    public final l_2 target;

    public ChatListEventObserver(ChatListFragment.EventHandler handler) {
        this.target = handler;
    }

    @Override
    public final void onChanged(Object value) {
        ChatListFragment.onEvent((ChatListFragment.EventHandler) this.target, value);
    }
}
