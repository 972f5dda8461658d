/*
 * Hands each changed value, with the handler given at construction, to
 * OverviewFragment.onEntriesChanged without altering it.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import x9.l_2;

public final class OverviewEntriesObserver implements Observer {
    public final l_2 target;

    public OverviewEntriesObserver(OverviewFragment.EntriesHandler handler) {
        this.target = handler;
    }

    @Override
    public final void onChanged(Object value) {
        OverviewFragment.onEntriesChanged((OverviewFragment.EntriesHandler) this.target, value);
    }
}
