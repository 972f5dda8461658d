/*
 * Handles the alert about a missing device lock. Both buttons disable pay; the positive one also
 * sets passwordRequested and opens the system new-password screen, which onResume then checks.
 */
package app.cvc;

import android.content.Intent;

import base.AuthFlow;

public final class SetPasswordCallback implements AuthFlow.AuthCallback {

	public final CvcFragment fragment;

	public SetPasswordCallback(CvcFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPositiveClick() {
			fragment.presenter.setButtonEnabled(fragment.payButton, false);
			fragment.passwordRequested = true;
			fragment.startActivity(new Intent(android.app.admin.DevicePolicyManager.ACTION_SET_NEW_PASSWORD));
	}

	@Override
	public void onNegativeClick() {
		fragment.presenter.setButtonEnabled(fragment.payButton, false);
	}
}
