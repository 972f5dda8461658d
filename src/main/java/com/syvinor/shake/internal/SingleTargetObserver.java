/*
 * Hands each changed value, with the handler given at construction, to
 * OverviewFragment.onItemsChanged without altering it.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import x9.l_2;

public final class SingleTargetObserver implements Observer {
    public final l_2 target;

    public SingleTargetObserver(OverviewFragment.ItemsHandler handler) {
        this.target = handler;
    }

    @Override
    public final void onChanged(Object value) {
        OverviewFragment.onItemsChanged((OverviewFragment.ItemsHandler) this.target, value);
    }
}
