/*
 * Routes each LiveData value three ways by kind: 0 goes to InputFragment.onLoadingChanged, 1 goes
 * to ConversationFragment.onSelectionChanged, and any other kind goes to
 * OverviewFragment.onProgressChanged.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import x9.l_2;
import y9.k_2;

public final class InputLoadingObserver implements Observer {
    // Selects which handler receives the value
    public final int kind;
    public final l_2 target;

    public InputLoadingObserver(k_2 adapter, int kind) {
        this.kind = kind;
        this.target = (l_2) adapter;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                InputFragment.onLoadingChanged((InputFragment.LoadingHandler) target, value);
                return;
            case 1:
                ConversationFragment.onSelectionChanged((ConversationFragment.SelectionHandler) target, value);
                return;
            default:
                // Every kind other than 0 and 1, including negatives, lands here, so the target
                // must then be an OverviewFragment.ProgressHandler or the cast throws
                // ClassCastException.
                OverviewFragment.onProgressChanged((OverviewFragment.ProgressHandler) target, value);
        }
    }
}
