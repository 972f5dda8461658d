/*
 * Routes each LiveData value three ways by kind: 0 goes to PreviewFragment.onStateChanged, 1 goes
 * to FormFragment.onLoadingChanged, and any other kind goes to OverviewFragment.onLoadingChanged.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import x9.l_2;
import y9.k_2;

public final class PreviewStateObserver implements Observer {
    // Selects which handler receives the value
    public final int kind;
    public final l_2 target;

    public PreviewStateObserver(k_2 adapter, int kind) {
        this.kind = kind;
        this.target = (l_2) adapter;
    }

    @Override
    public final void onChanged(Object value) {
        switch (kind) {
            case 0:
                PreviewFragment.onStateChanged((PreviewFragment.StateHandler) target, value);
                return;
            case 1:
                FormFragment.onLoadingChanged((FormFragment.LoadingHandler) target, value);
                return;
            default:
                // Every kind other than 0 and 1 lands here, so the target must then be an
                // OverviewFragment.LoadingHandler or the cast throws ClassCastException.
                OverviewFragment.onLoadingChanged((OverviewFragment.LoadingHandler) target, value);
        }
    }
}
