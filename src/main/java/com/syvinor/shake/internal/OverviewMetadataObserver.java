/*
 * Hands each changed value, with the handler given at construction, to
 * OverviewFragment.onMetadataChanged without altering it.
 */
package com.syvinor.shake.internal;

import androidx.lifecycle.Observer;

import x9.l_2;

public final class OverviewMetadataObserver implements Observer {
    public final l_2 target;

    public OverviewMetadataObserver(OverviewFragment.MetadataHandler handler) {
        this.target = handler;
    }

    @Override
    public final void onChanged(Object value) {
        OverviewFragment.onMetadataChanged((OverviewFragment.MetadataHandler) this.target, value);
    }
}
