/*
 * Routes each LiveData value by kind: 0 goes to InputFragment.onStateChanged, and any other kind
 * goes to ConversationFragment.onStateChanged.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import x9.l_2;
import y9.k_2;

public final class ObserverDispatcher implements Observer {
    // Selects which handler receives the value
    public final int kind;
    public final l_2 target;

    public ObserverDispatcher(k_2 adapter, int kind) {
        this.kind = kind;
        this.target = (l_2) adapter;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                InputFragment.onStateChanged((InputFragment.StateHandler) target, value);
                return;
            default:
                // Any nonzero kind takes this path, so the target must be a
                // ConversationFragment.StateHandler or the cast throws ClassCastException.
                ConversationFragment.onStateChanged((ConversationFragment.StateHandler) target, value);
        }
    }
}
