/*
 * Routes each LiveData value by kind: 0 goes to ConversationFragment.onTitleChanged, and any other
 * kind goes to EditorFragment.onErrorChanged.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import x9.l_2;
import y9.k_2;

public final class ConversationTitleObserver implements Observer {
    // Selects which handler receives the value
    public final int kind;
    public final l_2 target;

    public ConversationTitleObserver(k_2 adapter, int kind) {
        this.kind = kind;
        this.target = (l_2) adapter;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                ConversationFragment.onTitleChanged((ConversationFragment.TitleHandler) target, value);
                return;
            default:
                // Any nonzero kind takes this path, so the target must be an
                // EditorFragment.ErrorHandler or the cast throws ClassCastException.
                EditorFragment.onErrorChanged((EditorFragment.ErrorHandler) target, value);
        }
    }
}
