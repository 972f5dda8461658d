/*
 * Sends menu clicks to a fragment's static handler by kind: 0 goes to ConversationFragment and any
 * other kind goes to EditorFragment.
 */
package com.syvinor.shake.internal;

import android.view.MenuItem;

public final class MenuItemClickDispatcher implements MenuItem.OnMenuItemClickListener {
    // Selects which fragment handles the click
    public final int kind;
    public final ShakeBaseFragment target;

    public MenuItemClickDispatcher(ShakeBaseFragment target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        // The handler's boolean is returned as is, telling the menu whether the click was
        // consumed. A target whose type does not match the kind throws ClassCastException.
        switch (kind) {
            case 0:
                return ConversationFragment.onMenuItemClicked((ConversationFragment) target, item);
            default:
                return EditorFragment.onMenuItemClicked((EditorFragment) target, item);
        }
    }
}
