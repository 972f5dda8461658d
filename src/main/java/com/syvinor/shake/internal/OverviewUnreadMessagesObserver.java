/*
 * Hands each changed value, with the handler given at construction, to
 * OverviewFragment.onUnreadMessagesChanged without inspecting or altering it.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import x9.l_2;

public final class OverviewUnreadMessagesObserver implements Observer {
    public final l_2 target;

    public OverviewUnreadMessagesObserver(OverviewFragment.UnreadMessagesHandler handler) {
        this.target = handler;
    }

    @Override
    public final void onChanged(Object value) {
        OverviewFragment.onUnreadMessagesChanged((OverviewFragment.UnreadMessagesHandler) this.target, value);
    }
}
