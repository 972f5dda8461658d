/*
 * Shows a stored card (brand icon, masked number, expiry state) and, when the card needs a
 * security code, an animated code field that CvcPresenter validates as the user types, enabling
 * the pay button only for valid input on an unexpired card. onCreateView runs restoreState,
 * bindViews and proceedWithPayment in that order, because bindViews reads the card and validator
 * length set by restoreState. Tapping pay calls authenticateDevice, which either starts payment
 * through the host's PaymentCallback or opens the device credential screen. That screen's result
 * is stored by onActivityResult and acted on once in onResume. The password-setup flag set by
 * SetPasswordCallback is also cleared in onResume.
 */
package app.cvc;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import base.BaseCvcFragment;
import base.CardEntryContract;
import card.CardBrand;
import config.PayButtonText;
import payment.PaymentCallback;

import eu.nets.pia.PiaInterfaceConfiguration;
import eu.nets.pia.R;
import eu.nets.pia.data.model.SchemeType;
import eu.nets.pia.data.model.TokenCardInfo;
import eu.nets.pia.ui.custom.PiaButton;
import eu.nets.pia.ui.custom.PiaTextView;
import eu.nets.pia.ui.themes.PiaTheme;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import watcher.CvcTextWatcher;

/**
 * Fragment for allowing the user to enter the security code
 * <p>
 * of a tokenized card to complete the payment.
 *
 */
public class CvcFragment extends BaseCvcFragment implements CvcView {

    public PiaTextView cvcLabelView;
    public EditText cvcField;
    public PiaButton payButton;
    public PaymentCallback listener;
    public TokenCardInfo cardInfo;
    public PiaTextView cardNumberView;
    public PiaTextView expiryDateView;
    /**
     * Container of the code label and field; ExpandFieldRunnable makes it visible and animates its
     * height, and bindViews hides it with GONE when no code is required.
     */
    public LinearLayout cvcLayout;
    public LinearLayout headerLayout;
    public PiaTextView expiryMessageView;
    /**
     * Written by onActivityResult for the credential request and read, then cleared, in onResume;
     * authPending marks that a result is waiting to be handled.
     */
    public boolean authSucceeded = false;
    public boolean authPending = false;
    /**
     * Set by SetPasswordCallback before opening the system password screen, so that onResume can
     * re-enable pay once a secure lock exists.
     */
    public boolean passwordRequested = false;
    /**
     * Created in onCreate; it must exist before onCreateView, since restoreState writes the card
     * and validator length into it.
     */
    public CvcPresenter presenter;

    /**
     * Chooses how a payment starts: device credential confirmation, a prompt to set a lock, or a
     * direct start through the host callback.
     */
    public void authenticateDevice() {

        // Device authentication replaces the code only for cards that require system auth and need
        // no code; any other card pays directly.
        if (cardInfo.isSystemAuthRequired() && !cardInfo.getCVCRequired()) {
            KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager != null && keyguardManager.isKeyguardSecure()) {
                // Both title and description are passed as null to the credential intent.
                Intent authIntent = keyguardManager.createConfirmDeviceCredentialIntent(null, null);
                // onActivityResult marks the result pending, so that onResume, which runs when the
                // credential screen returns, acts on the result exactly once.
                startActivityForResult(authIntent, 201);
            } else {
                // The device has no secure lock, so the user is offered the system password setup;
                // either button leaves pay disabled until onResume rechecks.
                showAlert(getString(R.string.pia_sdk_elevated_security_title), getString(R.string.pia_sdk_elevated_security_message_exit), getString(R.string.pia_sdk_elevated_security_button_1), getString(R.string.pia_sdk_elevated_security_button_2), new SetPasswordCallback(this));
            }
        } else {
            // Requires the host activity to implement PaymentCallback, since listener is only
            // assigned in onAttach.
            listener.startPayment();
        }
    }

    @Override
    public void restoreState(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            // On first creation there is no saved state, so the card comes from the fragment
            // arguments; after recreation it comes from the bundle that onSaveInstanceState wrote
            // under the same key.
            savedInstanceState = getArguments();
        }
        if (savedInstanceState != null) {
            cardInfo = savedInstanceState.getParcelable("BUNDLE_TOKENIZED_CARD_INFO");
            presenter.cardInfo = cardInfo;
            CardBrand cardBrand;
            // Maps the scheme to a CardBrand, with any unlisted scheme becoming
            // NOT_SUPPORTED_CREDIT_CARD; bindViews repeats this mapping, so both must change
            // together.
            switch (cardInfo.getSchemeId()) {
                case VISA:
                    cardBrand = CardBrand.VISA;
                    break;
                case MASTER_CARD:
                    cardBrand = CardBrand.MASTERCARD;
                    break;
                case AMEX:
                    cardBrand = CardBrand.AMEX;
                    break;
                case DANKORT:
                    cardBrand = CardBrand.DANKORT;
                    break;
                case DINERS_CLUB_INTERNATIONAL:
                    cardBrand = CardBrand.DINERS_CLUB_INTERNATIONAL;
                    break;
                case JCB:
                    cardBrand = CardBrand.JCB;
                    break;
                case MAESTRO:
                    cardBrand = CardBrand.MAESTRO;
                    break;
                case FORBRUGSFORENINGEN:
                    cardBrand = CardBrand.FORBRUGSFORENINGEN;
                    break;
                case SGROUP:
                    cardBrand = CardBrand.SGROUP;
                    break;
                default:
                    cardBrand = CardBrand.NOT_SUPPORTED_CREDIT_CARD;
                    break;
            }
            // Replaces the length 6 given to the validator in the presenter's constructor with the
            // brand's own code length.
            presenter.validator.requiredLength = cardBrand.securityCodeLength;
        }

        // Covers the case where neither saved state nor arguments exist, so no card was ever set.
        if (cardInfo == null) {
            throw new IllegalArgumentException(getString(R.string.pia_sdk_flash_card_information_missing));
        }
    }

    @Override
    public void hideKeyboard() {
        Activity activity = getActivity();
        View view = activity.getCurrentFocus();
        // Only a focused view has a window to hide the keyboard from; with nothing focused this
        // does nothing.
        if (view != null) {
            InputMethodManager imm = (InputMethodManager)
                    activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void proceedWithPayment() {
        if (listener != null) {
            // Without skip-confirmation, or with no card, the callback gets true; with
            // skip-confirmation it gets whether the card needs a code. Nothing happens when the
            // host is not a PaymentCallback.
            if (cardInfo == null || !PiaInterfaceConfiguration.getInstance().isSkipConfirmationSelected()) {
                listener.startPayment(true);
            } else {
                listener.startPayment(cardInfo.getCVCRequired());
            }
        }
    }

    @Override
    public void setFieldValid(boolean valid) {
        if (valid) {
            cvcField.setError(null);
            // Removes any drawable that setError left on the field, so a valid field shows no
            // icon.
            cvcField.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            String error = getString(R.string.pia_sdk_cvc_field_error);
            cvcField.setError(error);
        }

        // Read at call time; before the field is laid out this is 0, and a configured radius is
        // then clamped to 0.
        int height = cvcField.getHeight();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(3.0F);
        drawable.setColor(PiaTheme.getUiTheme(presenter.view.getHostActivity()).getTextFieldBackgroundColor());
        // A 3-pixel border, using the success colour when valid and the error colour otherwise.
        drawable.setStroke(3,
                valid ? PiaTheme.getUiTheme(presenter.view.getHostActivity()).getTextFieldSuccessColor()
                : PiaTheme.getUiTheme(presenter.view.getHostActivity()).getTextFieldErrorColor());
        // Example: with a field 40 pixels high, a configured 30 gives half-height 20 and a radius
        // of 20, while a configured 8 stays 8. With no configured value the radius stays 3.
        if (PiaInterfaceConfiguration.getInstance().getFieldRoundCorner() != null) {
            int roundCorner = PiaInterfaceConfiguration.getInstance().getFieldRoundCorner();
            int halfHeight = height / 2;
            // the corner radius never exceeds half of the field height
            drawable.setCornerRadius(roundCorner >= halfHeight ? (float) halfHeight : roundCorner);
        }
        cvcField.setBackground(drawable);
    }

    @Override
    public void resetFieldStyle() {
        cvcField.setError(null);
        // Drops the old background before a fresh one is built from the theme.
        cvcField.setBackground(null);
        boolean hasFocus = cvcField.hasFocus();
        GradientDrawable drawable = new GradientDrawable();
        // Unlike setFieldValid, the configured radius is used here without the half-height cap.
        drawable.setCornerRadius(PiaInterfaceConfiguration.getInstance().getFieldRoundCorner() == null ? 3.0F
                : PiaInterfaceConfiguration.getInstance().getFieldRoundCorner().intValue());
        drawable.setColor(PiaTheme.getUiTheme(presenter.view.getHostActivity()).getTextFieldBackgroundColor());
        // Only a focused field gets a border; an unfocused one is drawn without a stroke.
        if (hasFocus) {
            drawable.setStroke(3, PiaTheme.getUiTheme(presenter.view.getHostActivity()).getTextFieldBorderColor());
        }
        cvcField.setBackground(drawable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 201 is the request code that authenticateDevice passes with the credential intent. The
        // result is only recorded here, because onResume runs after the credential screen closes
        // and is where the UI acts on it.
        if (requestCode == 201) {
            authSucceeded = resultCode == Activity.RESULT_OK;
            authPending = true;
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // listener stays null when the host activity does not implement PaymentCallback.
        Activity activity = getActivity();
        if (activity instanceof PaymentCallback) {
            listener = (PaymentCallback) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passes this fragment as the presenter's view, so presenter.view calls below come back to
        // this fragment.
        presenter = new CvcPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_cvc, container, false);
        // The order matters: restoreState sets the card and validator length, bindViews builds the
        // UI from them, and proceedWithPayment runs last.
        presenter.view.restoreState(savedInstanceState);
        presenter.view.bindViews(view);
        presenter.view.proceedWithPayment();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Theme colours are applied again on every resume, after bindViews has run in
        // onCreateView.
        headerLayout.setBackgroundColor(PiaTheme.getUiTheme(getActivity()).getBackgroundColor());
        cvcLayout.setBackgroundColor(PiaTheme.getUiTheme(getActivity()).getBackgroundColor());
        cardNumberView.setTextColor(Color.WHITE);
        expiryDateView.setTextColor(Color.WHITE);
        expiryMessageView.setTextColor(Color.WHITE);
        cvcLabelView.setTextColor(PiaTheme.getUiTheme(getActivity()).getLabelTextColor());
        // The cast requires the field background to be a GradientDrawable, as the layout and the
        // styling methods here provide.
        GradientDrawable background = (GradientDrawable) cvcField.getBackground();
        background.setColor(PiaTheme.getUiTheme(getActivity()).getTextFieldBackgroundColor());
        cvcField.setTextColor(PiaTheme.getUiTheme(getActivity()).getTextFieldTextColor());
        cvcField.setHintTextColor(PiaTheme.getUiTheme(getActivity()).getTextFieldHintColor());
        cvcField.setBackground(background);
        payButton.setTextColor(PiaTheme.getUiTheme(getActivity()).getButtonTextColor());
        Drawable drawable = payButton.getBackground();
        // SRC_IN paints the button's existing shape in the theme's button colour.
        drawable.setColorFilter(PiaTheme.getUiTheme(getContext()).getButtonBackgroundColor(), PorterDuff.Mode.SRC_IN);
        payButton.setBackground(drawable);
        // A credential result is handled once: authPending is cleared first, so later resumes do
        // not start payment again.
        if (cardInfo.isSystemAuthRequired() && authPending) {
            authPending = false;

            // Success enables pay and starts payment; failure keeps pay disabled and shows an
            // alert whose buttons do nothing.
            if (authSucceeded) {
                presenter.setButtonEnabled(payButton, true);
                listener.startPayment();
            } else {
                presenter.setButtonEnabled(payButton, false);
                showAlert(getString(R.string.pia_sdk_elevated_security_failed_title), getString(R.string.pia_sdk_elevated_security_message), getString(R.string.pia_sdk_elevated_security_button_2), null, new NoOpCallback());
            }
        } else if (passwordRequested) {
            passwordRequested = false;
            KeyguardManager keyguardManager = (KeyguardManager) getActivity().getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager != null && keyguardManager.isKeyguardSecure()) {
                presenter.setButtonEnabled(payButton, true);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Uses the key that restoreState reads.
        outState.putParcelable("BUNDLE_TOKENIZED_CARD_INFO", cardInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    public String getCvc() {
        // Raw field text; the presenter's validateInput checks it with the validator.
        return cvcField.getText().toString();
    }

    /**
     * Gets the presenter of this fragment.
     *
     * @return the presenter
     */

    @Override
    public CardEntryContract getPresenter() {
        return presenter;
    }

    /**
     * Sets the enabled state of the pay button.
     *
     * @param enabled Whether the pay button should be enabled.
     */
    @Override
    public void setPayButtonEnabled(boolean enabled) {
        // The presenter ignores this once its view is detached.
        presenter.setButtonEnabled(payButton, enabled);
    }

    @Override
    public void bindViews(View view) {

        // Pan mode moves the window to keep the focused field visible above the keyboard, instead
        // of resizing the layout.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        cvcLabelView = view.findViewById(R.id.cvc_lbl);
        cvcLayout = view.findViewById(R.id.cvcLayout);
        cvcField = view.findViewById(R.id.cvc);
        headerLayout = view.findViewById(R.id.cvc_controller);
        payButton = view.findViewById(R.id.payment_button);
        // Pay starts disabled and is enabled only by valid code input, by the no-code branch
        // below, or by a successful credential check.
        presenter.setButtonEnabled(payButton, false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A margin that is not configured becomes 0, and the top margin is always 0.
        params.setMargins(PiaInterfaceConfiguration.getInstance().getActionButtonLeftMargin() != null ? PiaInterfaceConfiguration.getInstance().getActionButtonLeftMargin() : 0,
                0,
                PiaInterfaceConfiguration.getInstance().getActionButtonRightMargin() != null ? PiaInterfaceConfiguration.getInstance().getActionButtonRightMargin() : 0,
                PiaInterfaceConfiguration.getInstance().getActionButtonBottomMargin() != null ? PiaInterfaceConfiguration.getInstance().getActionButtonBottomMargin() : 0);
        payButton.setLayoutParams(params);

        // Requires the layout to give cvcLayout a background drawable to tint.
        cvcLayout.getBackground().setTint(PiaTheme.getUiTheme(getActivity()).getTokenCardCVCLayoutBackgroundColor());
        expiryMessageView = view.findViewById(R.id.warning_msg);
        ImageView cardImage = view.findViewById(R.id.tokenCardIcon);
        expiryDateView = view.findViewById(R.id.expiryDateTextView);
        cardNumberView = view.findViewById(R.id.cardNumberTextView);
        ImageView expiryIcon = view.findViewById(R.id.cardIcon);

        CardBrand cardBrand;
        switch (cardInfo.getSchemeId()) {
            case VISA:
                cardBrand = CardBrand.VISA;
                break;
            case MASTER_CARD:
                cardBrand = CardBrand.MASTERCARD;
                break;
            case AMEX:
                cardBrand = CardBrand.AMEX;
                break;
            case DANKORT:
                cardBrand = CardBrand.DANKORT;
                break;
            case DINERS_CLUB_INTERNATIONAL:
                cardBrand = CardBrand.DINERS_CLUB_INTERNATIONAL;
                break;
            case JCB:
                cardBrand = CardBrand.JCB;
                break;
            case MAESTRO:
                cardBrand = CardBrand.MAESTRO;
                break;
            case FORBRUGSFORENINGEN:
                cardBrand = CardBrand.FORBRUGSFORENINGEN;
                break;
            case SGROUP:
                cardBrand = CardBrand.SGROUP;
                break;
            default:
                cardBrand = CardBrand.NOT_SUPPORTED_CREDIT_CARD;
                break;
        }
        // A custom scheme image, when set, takes the place of the brand's own icon.
        int icon = cardInfo.getCustomSchemeImageResourceID() == null ? cardBrand.iconResource : cardInfo.getCustomSchemeImageResourceID();
        cardImage.setImageResource(icon);

        cardNumberView.setText(cardInfo.getDisplayTokenCard());
        cvcField.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only Done, Search or an Enter key-down is handled here; other actions return
                // false so the default editor handling still runs.
                if (!(actionId == EditorInfo.IME_ACTION_DONE
                        || actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getAction() == KeyEvent.ACTION_DOWN
                        && event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
                    return false;
                }

                CvcPresenter presenter = CvcFragment.this.presenter;

                // Shows the validity last computed by the presenter's onTextChanged; the text is
                // not checked again here.
                presenter.view.setFieldValid(presenter.valid);

                return true;
            }
        });
        String payButtonString = getString(PiaInterfaceConfiguration.getInstance().getPayButtonText() == PayButtonText.PAY ? R.string.pia_sdk_pay_button_text : R.string.pia_sdk_continue_button_text);
        // The button text is filled in with the amount and currency from the host's payment info,
        // so listener must already be set.
        payButton.setText(String.format(payButtonString, listener.getPaymentInfo().getAmount(), listener.getPaymentInfo().getCurrency()));


        int expiryPeriod;
        TokenCardInfo presenterCardInfo = presenter.cardInfo;
        // A missing card or expiry string is treated as expired.
        if (presenterCardInfo != null && presenterCardInfo.getExpiryDate() != null) {
            DateFormat formatter = new SimpleDateFormat("MM/yy", Locale.getDefault());
            try {
                Date date = formatter.parse(presenter.cardInfo.getExpiryDate());
                Calendar expiration = Calendar.getInstance();
                expiration.setTime(date);
                // Moving to the last day of the expiry month, at its last hour, keeps the card
                // valid through the whole month printed on it.
                expiration.set(Calendar.DAY_OF_MONTH, expiration.getActualMaximum(Calendar.DAY_OF_MONTH)); // set the day of the month to max
                expiration.set(Calendar.HOUR_OF_DAY, expiration.getActualMaximum(Calendar.HOUR_OF_DAY)); // set the hour of the day to max
                Calendar today = Calendar.getInstance();
                // Days left, as a fraction. Example: 45.5 days left is about to expire (at most
                // 60), 61 is valid, and 0 or less is expired.
                double diff = (expiration.getTimeInMillis() - today.getTimeInMillis()) / (1000 * 60 * 60 * 24d);
                if (diff <= 0) {
                    expiryPeriod = CvcPresenter.EXPIRY_DATA_PERIOD_EXPIRED;
                } else if (diff <= 60) {
                    expiryPeriod = CvcPresenter.EXPIRY_DATA_PERIOD_ABOUT_TO_EXPIRE;
                } else {
                    expiryPeriod = CvcPresenter.EXPIRY_DATA_PERIOD_VALID;
                }
            } catch (ParseException e) {
                e.printStackTrace();
                // An expiry that does not parse as MM/yy is treated as expired.
                expiryPeriod = CvcPresenter.EXPIRY_DATA_PERIOD_EXPIRED;
            }
        } else {
            expiryPeriod = CvcPresenter.EXPIRY_DATA_PERIOD_EXPIRED;
        }

        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.d((ConstraintLayout) view.findViewById(R.id.expiry_element));
        switch (expiryPeriod) {
            case CvcPresenter.EXPIRY_DATA_PERIOD_EXPIRED:
                expiryMessageView.setText(getString(R.string.pia_sdk_exiry_message_expired));
                expiryIcon.setVisibility(View.VISIBLE);
                presenter.setButtonEnabled(payButton, false);
                // An expired card ends setup here: pay stays disabled, and no click, text or focus
                // listeners are added.
                return;
            case CvcPresenter.EXPIRY_DATA_PERIOD_ABOUT_TO_EXPIRE:
                expiryMessageView.setText(getString(R.string.pia_sdk_exiry_message_about_to_expire));
                expiryIcon.setVisibility(View.VISIBLE);
                // An expiry within 60 days shows the warning icon together with the date.
                expiryDateView.setText(cardInfo.getExpiryDate());
                break;
            case CvcPresenter.EXPIRY_DATA_PERIOD_VALID:
                expiryMessageView.setText(getString(R.string.pia_sdk_exiry_message_valid));
                // A valid card hides the warning icon and shows only the date.
                expiryIcon.setVisibility(View.GONE);
                expiryDateView.setText(cardInfo.getExpiryDate());

                constraintSet.c(R.id.warning_msg, ConstraintSet.BOTTOM);
                constraintSet.c(R.id.warning_msg, ConstraintSet.START);
                constraintSet.c(R.id.warning_msg, ConstraintSet.TOP);
                constraintSet.e(ConstraintSet.BOTTOM, ConstraintSet.BOTTOM, (int) TypedValue.applyDimension(1, 20, getActivity().getResources().getDisplayMetrics()));
                constraintSet.e(ConstraintSet.START, ConstraintSet.START, (int) TypedValue.applyDimension(1, 30, getActivity().getResources().getDisplayMetrics()));
                constraintSet.a((ConstraintLayout) view.findViewById(R.id.expiry_element));
                break;
        }

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Pay is disabled right after a tap, so a second tap cannot start another
                // authentication until the flow enables it again.
                if (payButton.isEnabled()) {
                    authenticateDevice();
                    payButton.setEnabled(false);
                }
            }
        });

        // Three branches: a code is required, skip-confirmation authenticates at once with pay
        // hidden, or the code area is removed and pay is enabled.
        if (cardInfo.getCVCRequired()) {
            int cvcLength = cardBrand.cvcLength();
            CvcTextWatcher cvcTextWatcher = new CvcTextWatcher(presenter);
            // The watcher's cardNumberLength field is given the code length here.
            cvcTextWatcher.cardNumberLength = cvcLength;
            cvcField.addTextChangedListener(cvcTextWatcher);
            // A code length of 3 gets the CVC3 hint; any other length gets the CVC4 hint.
            cvcField.setHint(getString(cvcLength == 3 ? R.string.pia_sdk_cvc_hint_CVC3 : R.string.pia_sdk_cvc_hint_CVC4));
            String cvvName;
            // The label name is picked by the brand's ordinal position, so reordering the
            // CardBrand constants changes which name a brand shows; any ordinal not listed gets
            // the combined name.
            switch (cardBrand.ordinal()) {
                case 0:
                case 3:
                case 7:
                case 9:
                case 11:
                    cvvName = "CVV";
                    break;
                case 1:
                    cvvName = "CVC/CVV";
                    break;
                case 4:
                case 6:
                case 8:
                    cvvName = "CVC";
                    break;
                case 5:
                    cvvName = "CID";
                    break;
                default:
                    cvvName = "CVC/CVV/CID";
                    break;
            }
            cvcLabelView.setText(String.format(getString(R.string.pia_sdk_cvc_label_hint), cvvName));
            ViewGroup.LayoutParams layoutParams = cvcLayout.getLayoutParams();
            if (layoutParams != null) {
                // Matches the code container's width to the card icon's measured width, which is 0
                // if the icon has not been measured yet.
                layoutParams.width = cardImage.getMeasuredWidth();
            }
            // Expands the code field one second later on the main thread; the runnable keeps a
            // reference to this fragment.
            new Handler(Looper.getMainLooper()).postDelayed(new ExpandFieldRunnable(this), 1000);
        } else if (PiaInterfaceConfiguration.getInstance().isSkipConfirmationSelected()) {
            // INVISIBLE keeps the button's space in the layout while authentication starts without
            // a tap.
            payButton.setVisibility(View.INVISIBLE);
            authenticateDevice();
        } else {
            // With nothing to type, the code area is removed and pay is enabled at once.
            cvcLayout.setVisibility(View.GONE);
            presenter.setButtonEnabled(payButton, true);
        }

        if (cvcField != null) {
            // Gives the field its initial theme border; the cast again requires a GradientDrawable
            // background.
            GradientDrawable background = (GradientDrawable) cvcField.getBackground();
            background.setStroke(3, PiaTheme.getUiTheme(getActivity()).getTextFieldBorderColor());
            cvcField.setBackground(background);
        }
        cvcField.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The listener's view is the code field itself, so this lookup returns the same
                // field.
                View field = (EditText) view.findViewById(R.id.cvc);
                if (field != null) {
                    GradientDrawable background = (GradientDrawable) field.getBackground();
                    // Gaining focus sets the border colour; losing focus leaves the current stroke
                    // as it is.
                    if (b) {
                        background.setStroke(3, PiaTheme.getUiTheme(getActivity()).getTextFieldBorderColor());
                    }
                    field.setBackground(background);
                }
            }
        });
    }
}
