/*
 * Routes each LiveData value by kind: 0 goes to ChatListFragment.onLoadingChanged, and any other
 * kind goes to PickerFragment.onItemsChanged.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import x9.l_2;
import y9.k_2;

public final class ChatListLoadingObserver implements Observer {
    // Selects which handler receives the value
    public final int kind;
    public final l_2 target;

    public ChatListLoadingObserver(k_2 adapter, int kind) {
        this.kind = kind;
        this.target = (l_2) adapter;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                ChatListFragment.onLoadingChanged((ChatListFragment.LoadingHandler) target, value);
                return;
            default:
                // Any kind but 0 reaches this branch, so the target must be a
                // PickerFragment.ItemsHandler or the cast throws ClassCastException at the first
                // change.
                PickerFragment.onItemsChanged((PickerFragment.ItemsHandler) target, value);
        }
    }
}
