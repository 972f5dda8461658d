/*
 * Forwards each LiveData value to one of two static fragment handlers chosen by kind. A kind of 0
 * goes to ChatListFragment.onErrorChanged, and any other kind goes to
 * PickerFragment.onSelectionChanged.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import x9.l_2;
import y9.k_2;

public final class ChatListErrorObserver implements Observer {
    // Selects which handler receives the value
    public final int kind;
    public final l_2 target;

    public ChatListErrorObserver(k_2 adapter, int kind) {
        this.kind = kind;
        // The cast runs at construction, so an adapter that is not an l_2 fails here rather than
        // on the first change.
        this.target = (l_2) adapter;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                ChatListFragment.onErrorChanged((ChatListFragment.ErrorHandler) target, value);
                return;
            default:
                PickerFragment.onSelectionChanged((PickerFragment.SelectionHandler) target, value);
        }
    }
}
