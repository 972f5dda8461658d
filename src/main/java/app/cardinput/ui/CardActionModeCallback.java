/*
 * Suppresses the text selection action bar: creating the mode succeeds, but preparing it clears
 * every menu item and returns false, so no selection actions are offered and item clicks are never
 * handled.
 */
package app.cardinput.ui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

public final class CardActionModeCallback implements ActionMode.Callback {
    @Override
    public final boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        menu.clear();
        return false;
    }

    @Override
    public final boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public final boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return true;
    }

    @Override
    public final void onDestroyActionMode(ActionMode mode) {

    }
}
