package app.cvc;

import base.CardEntryContract;
import base.CvcViewContract;
import validation.CardValidator;
import watcher.TextWatcherCallback;

import eu.nets.pia.data.model.TokenCardInfo;
import eu.nets.pia.ui.custom.PiaButton;

/**
 * {@link CvcFragment} MVP presenter implementation.
 */
public final class CvcPresenter implements CardEntryContract, TextWatcherCallback {

	public boolean valid = false;
	public TokenCardInfo cardInfo;
	public final CardValidator validator;

	/**
	 * Flag indicating that the credit card has expired.
	 */
	public static final int EXPIRY_DATA_PERIOD_EXPIRED = 1;

	/**
	 * Flag indicating that the credit card is about to expire.
	 */
	public static final int EXPIRY_DATA_PERIOD_ABOUT_TO_EXPIRE = 2;

	/**
	 * Flag indicating that the credit card date is valid.
	 */
	public static final int EXPIRY_DATA_PERIOD_VALID = 3;

	/**
	 * Reference to the view
	 */
	public CvcView view;

	/**
	 * The 6 is replaced by the brand's security code length in CvcFragment.restoreState.
	 */
	public CvcPresenter(CvcView view) {
		this.view = view;
		validator = new CardValidator(6);
	}

	/**
	 * The keyboard is hidden only on valid input; the field style and the pay button always follow
	 * the result.
	 */
	@Override
	public void validateInput() {

		valid = validator.isValid(view.getCvc());

		if (valid) {
			view.hideKeyboard();
		}
		view.setFieldValid(valid);
		view.setPayButtonEnabled(valid);
	}

	@Override
	public void onKeyPressed(int keyCode) {

	}

	@Override
	public void detachView() {
		this.view = null;
	}

	/**
	 * Does nothing once the view is detached. A disabled button is drawn at half opacity.
	 */
	public void setButtonEnabled(PiaButton payButton, boolean enabled) {
		if (view == null) {
			return;
		}
		if (payButton != null) {
			float alpha = enabled ? 1f : .5f;
			payButton.setAlpha(alpha);
			payButton.setEnabled(enabled);
		}
	}

	@Override
	public void start() {

	}

	@Override
	public void attachView(CvcViewContract view) {
		this.view = (CvcView) view;
	}

	/**
	 * Runs on every edit and resets the field style to neutral, so an error shows only through
	 * validateInput or the editor action.
	 */
	@Override
	public void onTextChanged(String text) {
		valid = validator.isValid(text);
		view.resetFieldStyle();
		view.setPayButtonEnabled(valid);
	}
}
