/*
 * Hands each changed value, with the handler given at construction, to
 * OverviewFragment.onCountChanged without altering it.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import x9.l_2;

public final class OverviewCountObserver implements Observer {
    public final l_2 target;

    public OverviewCountObserver(OverviewFragment.CountHandler handler) {
        this.target = handler;
    }

    @Override
    public final void onChanged(Object value) {
        OverviewFragment.onCountChanged((OverviewFragment.CountHandler) this.target, value);
    }
}
