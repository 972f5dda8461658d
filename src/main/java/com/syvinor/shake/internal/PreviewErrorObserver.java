/*
 * Routes each LiveData value three ways by kind: 0 goes to PreviewFragment.onErrorChanged, 1 goes
 * to FormFragment.onNavigationChanged, and any other kind goes to
 * OverviewFragment.onNavigationChanged.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import x9.l_2;
import y9.k_2;

public final class PreviewErrorObserver implements Observer {
    // Selects which handler receives the value
    public final int kind;
    public final l_2 target;

    public PreviewErrorObserver(k_2 adapter, int kind) {
        this.kind = kind;
        this.target = (l_2) adapter;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                PreviewFragment.onErrorChanged((PreviewFragment.ErrorHandler) target, value);
                return;
            case 1:
                FormFragment.onNavigationChanged((FormFragment.NavigationHandler) target, value);
                return;
            default:
                // Every kind other than 0 and 1, including negatives, lands here, so the target
                // must then be an OverviewFragment.NavigationHandler or the cast throws
                // ClassCastException.
                OverviewFragment.onNavigationChanged((OverviewFragment.NavigationHandler) target, value);
        }
    }
}
