/*
 * Routes each LiveData value by kind: 0 goes to ChatListFragment.onItemsChanged, and any other
 * kind goes to OverviewFragment.onStateChanged.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import x9.l_2;
import y9.k_2;

public final class ChatListItemsObserver implements Observer {
    // Selects which handler receives the value
    public final int kind;
    public final l_2 target;

    public ChatListItemsObserver(k_2 adapter, int kind) {
        this.kind = kind;
        this.target = (l_2) adapter;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                ChatListFragment.onItemsChanged((ChatListFragment.ItemsHandler) target, value);
                return;
            default:
                // Every kind other than 0 lands here, so the target must then be an
                // OverviewFragment.StateHandler or the cast throws ClassCastException.
                OverviewFragment.onStateChanged((OverviewFragment.StateHandler) target, value);
        }
    }
}
