/*
 * Routes each LiveData value three ways by kind: 0 goes to PreviewFragment.onLoadingChanged, 1
 * goes to FormFragment.onTitleChanged, and any other kind goes to
 * OverviewFragment.onSelectionChanged.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import x9.l_2;
import y9.k_2;

public final class PreviewLoadingObserver implements Observer {
    // Selects which handler receives the value
    public final int kind;
    public final l_2 target;

    public PreviewLoadingObserver(k_2 adapter, int kind) {
        this.kind = kind;
        this.target = (l_2) adapter;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                PreviewFragment.onLoadingChanged((PreviewFragment.LoadingHandler) target, value);
                return;
            case 1:
                FormFragment.onTitleChanged((FormFragment.TitleHandler) target, value);
                return;
            default:
                // Every kind other than 0 and 1, including negatives, lands here, so the target
                // must then be an OverviewFragment.SelectionHandler or the cast throws
                // ClassCastException.
                OverviewFragment.onSelectionChanged((OverviewFragment.SelectionHandler) target, value);
        }
    }
}
