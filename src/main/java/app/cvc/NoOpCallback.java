/*
 * Alert callback whose buttons both do nothing, so the alert only informs.
 */
package app.cvc;

import base.AuthFlow;

public final class NoOpCallback implements AuthFlow.AuthCallback {

    @Override
    public void onPositiveClick() {
        //noop
    }

    @Override
    public void onNegativeClick() {
        //noop
    }
}
