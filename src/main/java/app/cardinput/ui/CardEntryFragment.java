/*
 * Runs a card entry form with card number, expiry date and security code fields, a save-card
 * switch and a pay button. onCreate builds the presenter. onCreateView then works through the
 * presenter's view reference: it restores the detected card from saved state or arguments, binds
 * the views, fills the fields and reports the form as ready to the host. While binding, watchers
 * built on the presenter are attached, and the presenter becomes the focus listener. The presenter
 * calls back into the view methods here to mark fields valid or invalid, show the card brand and
 * enable payment. onResume applies theme colours, and a host activity that implements
 * PaymentCallback supplies the amount and currency and starts the payment.
 */
package app.cardinput.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import card.CardBrand;
import compat.DrawableLoader;
import config.PayButtonText;
import eu.nets.pia.PiaInterfaceConfiguration;
import eu.nets.pia.PiaSDK;
import eu.nets.pia.card.CardScheme;
import eu.nets.pia.cardio.CreditCard;
import eu.nets.pia.ui.custom.PiaButton;
import eu.nets.pia.ui.custom.PiaTextView;
import eu.nets.pia.ui.themes.PiaTheme;
import eu.nets.pia.utils.StringUtils;
import mvp.BaseCvcFragment;
import mvp.CardEntryContract;
import payment.PaymentCallback;
import sdk.PaymentMode;
import sdk.SdkFlags;
import watcher.CardNumberWatcher;
import watcher.CvcTextWatcher;
import watcher.ExpiryDateWatcher;

import java.util.Locale;

public class CardEntryFragment extends BaseCvcFragment implements CardEntryView {

    public EditText cardNumberField;
    public TextView cvvTitle;
    public EditText expiryField;
    public PiaTextView cardNumberLabel;
    public PiaTextView expiryLabel;
    public PiaTextView cvvLabel;
    public EditText cvvField;
    public LinearLayout saveCardLayout;
    public PiaTextView saveCardText;
    public SwitchCompat saveCardSwitch;
    public PiaButton payButton;
    public RelativeLayout contentLayout;
    public CardEntryPresenter presenter;

    /**
     * Card to prefill, read under the key "BUNDLE_DETECTED_CREDIT_CARD" from saved state or
     * arguments and written back under the same key on save. When it is null, fillDetectedCard
     * leaves the fields untouched.
     */
    public CreditCard detectedCard;

    /**
     * Set only in onAttach, and only when the host activity implements PaymentCallback; otherwise
     * it stays null. bindViews reads payment details from it outside save-card mode, and the pay
     * click calls it.
     */
    public PaymentCallback paymentCallback;
    /**
     * Kept as a field so that updateCardBrand can change its maxLength to the security code length
     * of the detected brand.
     */
    public CvcTextWatcher cvvWatcher;


    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        if (getActivity() instanceof PaymentCallback) {
            paymentCallback = (PaymentCallback) getActivity();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before onCreateView, which uses it for binding and passes it to
        // every watcher and focus listener.
        presenter = new CardEntryPresenter(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View root = inflater.inflate(R.layout.fragment_card_entry, container, false);
        // Order matters here. restoreState sets detectedCard, and bindViews assigns the field
        // references, so both must run before fillDetectedCard writes into those fields.
        presenter.view.restoreState(savedInstanceState);
        presenter.view.bindViews(root);
        presenter.view.fillDetectedCard();
        presenter.view.notifyFormReady();
        return root;
    }

   @Override
    public final void onResume() {
        super.onResume();

        // In save-card mode the switch row is hidden by bindViews, so its tint is only refreshed
        // in the other modes.
        if (PiaSDK.getInstance().getPiaMode() != PaymentMode.SAVE_CARD) {
            updateSwitchTint(saveCardSwitch.isChecked());
        }
        saveCardText.setTextColor(PiaTheme.getUiTheme(getActivity()).getLabelTextColor());
        cardNumberLabel.setTextColor(PiaTheme.getUiTheme(getActivity()).getLabelTextColor());
        expiryLabel.setTextColor(PiaTheme.getUiTheme(getActivity()).getLabelTextColor());
        cvvLabel.setTextColor(PiaTheme.getUiTheme(getActivity()).getLabelTextColor());

        contentLayout.setBackgroundColor(PiaTheme.getUiTheme(getActivity()).getBackgroundColor());

        styleTextField(cardNumberField);
        styleTextField(expiryField);
        styleTextField(cvvField);

        //Button theming
        payButton.setTextColor(PiaTheme.getUiTheme(getActivity()).getButtonTextColor());
        //Button background
        Drawable buttonBackground = payButton.getBackground();
        // SRC_IN keeps the drawable's shape and alpha but replaces its colours with the theme's
        // button background colour.
        buttonBackground.setColorFilter(PiaTheme.getUiTheme(getActivity()).getButtonBackgroundColor(), PorterDuff.Mode.SRC_IN);
        payButton.setBackground(buttonBackground);


    }

    /**
     * Expects the field background to be a GradientDrawable or null; a null background is replaced
     * by a new GradientDrawable before the theme colours, a 3-pixel stroke and a default 3-pixel
     * radius are applied.
     */
    public final void styleTextField(EditText field) {
        field.setTextColor(PiaTheme.getUiTheme(getActivity()).getTextFieldTextColor());
        GradientDrawable shape = (GradientDrawable) field.getBackground();
        if (shape == null) {
            shape = new GradientDrawable();
        }
        shape.setCornerRadius(3f);
        shape.setColor(PiaTheme.getUiTheme(getActivity()).getTextFieldBackgroundColor());
        shape.setStroke(3, PiaTheme.getUiTheme(getActivity()).getTextFieldBorderColor());
        // A configured corner radius is capped at half the field height, measured unconstrained
        // because layout may not have run yet. For example, a 48-pixel field with radius 30 gets
        // 24, while radius 10 stays 10.
        if (PiaInterfaceConfiguration.getInstance().getFieldRoundCorner() != null) {
            field.measure(0,0);
            int fieldHeight = field.getMeasuredHeight();

            int radius = PiaInterfaceConfiguration.getInstance().getFieldRoundCorner();
            shape.setCornerRadius(radius >= fieldHeight/2 ? fieldHeight/2 : radius);
        }
        field.setBackground(shape);
        field.setHintTextColor(PiaTheme.getUiTheme(getActivity()).getTextFieldHintColor());
    }


    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // The key must match the one read in restoreState, or the detected card is lost when the
        // fragment is recreated.
        outState.putParcelable("BUNDLE_DETECTED_CREDIT_CARD", detectedCard);
        super.onSaveInstanceState(outState);
    }

    @Override
    public final CardEntryContract getPresenter() {
        return presenter;
    }

    @Override
    public final void restoreState(Bundle savedInstanceState) {
        // Saved state wins over the fragment arguments, so a recreated fragment keeps its own
        // card, while a first launch takes the card passed in the arguments. When neither is
        // present, detectedCard keeps its current value.
        Bundle state = (savedInstanceState != null ?
                savedInstanceState : getArguments());
        if (state == null) {
            return;
        }
        detectedCard = state.getParcelable("BUNDLE_DETECTED_CREDIT_CARD");
    }


    @Override
    public final void bindViews(View root) {
        // Pan mode moves the window so that the focused field stays visible above the soft
        // keyboard, instead of resizing the layout.
        getActivity()
                .getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        cvvTitle = root.findViewById(R.id.cvv_title);
        // The title starts with the generic code name; updateCardBrand replaces it once a brand is
        // known. The cvv label field refers to the same view.
        cvvTitle.setText(String.format(getString(R.string.cvv_title), "CVC/CVV/CID"));
        saveCardLayout = root.findViewById(R.id.save_card_layout);

        saveCardText = root.findViewById(R.id.save_card_text);
        cardNumberLabel = root.findViewById(R.id.card_number);
        expiryLabel = root.findViewById(R.id.expiry);
        cvvLabel = root.findViewById(R.id.cvv_title);

        saveCardSwitch = root.findViewById(R.id.save_card_switch);

        contentLayout = root.findViewById(R.id.card_entry_config);
        cardNumberField = root.findViewById(R.id.card_number_field);
        // The empty action mode callback, together with turning off selectable text, keeps
        // selection actions away from the card number.
        cardNumberField.setCustomSelectionActionModeCallback(new CardActionModeCallback());
        cardNumberField.setTextIsSelectable(false);
        cardNumberField.setAutofillHints("creditCardNumber");
        // Every typed change reaches the presenter through the watcher, and focus changes on all
        // three fields go to the presenter as well.
        cardNumberField.addTextChangedListener(new CardNumberWatcher(presenter, cardNumberField));
        cardNumberField.setOnFocusChangeListener(presenter);
        payButton = root.findViewById(R.id.pay_button);
        // Start with the pay button disabled
        if (presenter.view != null && payButton != null) {
            payButton.setAlpha(0.5f);
            payButton.setEnabled(false);
        }

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);

        // Each configured margin that is null becomes 0, and the top margin is always 0; the
        // button is then pinned to the bottom of its parent.
        params.setMargins(PiaInterfaceConfiguration.getInstance().getActionButtonLeftMargin() != null ?
                          PiaInterfaceConfiguration.getInstance().getActionButtonLeftMargin() : 0, 0,
                          PiaInterfaceConfiguration.getInstance().getActionButtonRightMargin() != null ?
                          PiaInterfaceConfiguration.getInstance().getActionButtonRightMargin() : 0,
                          PiaInterfaceConfiguration.getInstance().getActionButtonBottomMargin() != null ?
                          PiaInterfaceConfiguration.getInstance().getActionButtonBottomMargin() : 0);

        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        payButton.setLayoutParams(params);
        expiryField = root.findViewById(R.id.expiry_date_field);
        expiryField.addTextChangedListener(new ExpiryDateWatcher(presenter));
        expiryField.setOnFocusChangeListener(presenter);

        cvvField = root.findViewById(R.id.cvv_field);
        cvvWatcher = new CvcTextWatcher(presenter);
        cvvField.addTextChangedListener(cvvWatcher);
        cvvField.setOnFocusChangeListener(presenter);

        // The pay button is created disabled and at half opacity; only setPayEnabled(true) enables
        // it. A click starts the payment only while the button is enabled, then disables it at
        // once so that repeated taps cannot start a second payment. The opacity is not changed
        // here.
        payButton.setOnClickListener((clickView) -> {

                    if (CardEntryFragment.this.payButton.isEnabled()) {
                        paymentCallback.startPayment();
                        CardEntryFragment.this.payButton.setEnabled(false);
                    }
                }
        );

        // When the SDK flag turns security code fields off, both the title and the field are
        // removed from the layout.
        if (!SdkFlags.showCvcFields) {
            root.findViewById(R.id.cvv_title).setVisibility(View.GONE);
            root.findViewById(R.id.cvv_field).setVisibility(View.GONE);
        }

        // Save-card mode hides the switch row and labels the button with the save text. Other
        // modes show the row unless the configuration disables it, and format the button text with
        // the amount and currency taken from the payment callback.
        if (PiaSDK.getInstance().getPiaMode() == PaymentMode.SAVE_CARD) {
            saveCardLayout.setVisibility(View.GONE);
            payButton.setText(getString(R.string.button_save));
        } else {
            if (PiaInterfaceConfiguration.getInstance().isDisableSaveCardOption()) {
                saveCardLayout.setVisibility(View.GONE);
            } else {
                saveCardLayout.setVisibility(View.VISIBLE);
            }
            String text = getString(PiaInterfaceConfiguration.getInstance().getPayButtonText() == PayButtonText.PAY ?
                    R.string.button_pay_details : R.string.button_pay_details_authorize);
            payButton.setText(String.format(text,
                    paymentCallback.getPaymentDetails().getAmount(), paymentCallback.getPaymentDetails().getCurrency()));
            // The listener is attached before the default checked state is applied, so the initial
            // value is already tinted through updateSwitchTint.
            saveCardSwitch.setOnCheckedChangeListener((v, isChecked) -> {
                updateSwitchTint(isChecked);
            });
            saveCardSwitch.setChecked(PiaInterfaceConfiguration.getInstance().isSaveCardSwitchDefault());
        }

        // Spannable save-card text from the configuration replaces the layout's text; without it
        // the layout text stays.
        if (PiaInterfaceConfiguration.getInstance().getSpannableSaveCardText() != null) {
            saveCardText.setText(PiaInterfaceConfiguration.getInstance().getSpannableSaveCardText());
        }

        // The card number field starts with the focused border stroke.
        highlightField(cardNumberField, true);
    }

    @Override
    public final void setSaveCardSwitchEnabled(boolean b) {
        // When the switch is disabled, it is also unchecked, and both track and thumb get the off
        // tint. When it is enabled again, the tint follows the current checked state.
        saveCardSwitch.setClickable(b);
        if (b) {
            updateSwitchTint(saveCardSwitch.isChecked());
        } else {
            saveCardSwitch.setChecked(false);
              saveCardSwitch.getTrackDrawable().setColorFilter(
                    PiaTheme.getUiTheme(getActivity()).getSwitchOffTintColor(), PorterDuff.Mode.MULTIPLY);
            saveCardSwitch.getThumbDrawable().setColorFilter(
                    PiaTheme.getUiTheme(getActivity()).getSwitchOffTintColor(), PorterDuff.Mode.MULTIPLY);

        }
    }

    /**
     *  Updates switch color
     * @param isChecked switch position
     */
    public final void updateSwitchTint(boolean isChecked) {
        // The thumb always gets the thumb colour, and only the track changes between the on and
        // off colours. MULTIPLY blends the theme colour with the drawable's own colours.
        saveCardSwitch.getThumbDrawable().setColorFilter(
                PiaTheme.getUiTheme(getActivity()).getSwitchThumbColor(), PorterDuff.Mode.MULTIPLY);
        if (isChecked) {
            saveCardSwitch.getTrackDrawable().setColorFilter(
                    PiaTheme.getUiTheme(getActivity()).getSwitchOnTintColor(), PorterDuff.Mode.MULTIPLY);
        } else {
            saveCardSwitch.getTrackDrawable().setColorFilter(
                    PiaTheme.getUiTheme(getActivity()).getSwitchOffTintColor(), PorterDuff.Mode.MULTIPLY);
        }
    }

    /**
     * Fills the fields with the detected card's number and expiry date and clears the security code.
     */
    @Override
    public final void fillDetectedCard() {
        if (detectedCard == null) {
            return;
        }

        // An empty formatted number clears the field instead of leaving earlier text.
        if (!detectedCard.getFormattedCardNumber().isEmpty()) {
            // The number is written as a three-character head and then appended, so the card
            // number watcher sees two separate edits.
            String prefix = StringUtils.safeSubString(detectedCard.getFormattedCardNumber(), 0, 3);
            String rest = StringUtils.safeSubString(detectedCard.getFormattedCardNumber(), 3,
                    detectedCard.getFormattedCardNumber().length());

            cardNumberField.setText(prefix);
            cardNumberField.append(rest);
        } else {
            cardNumberField.setText("");
        }

        // The month is padded to two digits; the year pattern only accepts values 10 to 99,
        // because an int has no leading zero. Month 12 and year 27 give "12/27", month 7 gives "07/27".
        if (detectedCard.expiryMonth != 0 && detectedCard.expiryYear != 0
                && String.format(Locale.ENGLISH, "%02d", detectedCard.expiryMonth).matches("^[0-9]{2}$")
                && String.valueOf(detectedCard.expiryYear).matches("^[0-9]{2}$")) {
            expiryField.setText(String.format(Locale.ENGLISH, "%02d", detectedCard.expiryMonth)
                    + "/" + detectedCard.expiryYear);
        } else {
            // When either value is 0 or the year is not two digits, the field stays as it is and
            // only its hint changes. A year of 2027, for example, fails the pattern.
            expiryField.setHint(getString(R.string.card_scanned_expiry_missing));
        }
        // The security code is cleared in every case where a detected card exists.
        cvvField.setText("");

    }

    /**
     * Set custom text for CVC edit text
     */
    @Override
    public final void revalidateCvv() {
        // The message is rewritten only when the field already shows an error, for example after
        // the card number changed. A supported brand puts its code length, such as 3, into the
        // message; an unsupported number gets the message without a length.
        if (cvvField != null && cvvField.getError() != null) {

            String cleanCardNumber = StringUtils
                    .cleanPatternFromContent(cardNumberField.getText().toString());

            CardBrand cardBrand = CardBrand.fromNumber(cleanCardNumber);
            String error;
            if (cardBrand != CardBrand.NOT_SUPPORTED_CREDIT_CARD) {
                error = String.format(Locale.ENGLISH, getString(R.string.invalid_cvc),cardBrand.cvcLength());
            } else {
                error = getString(R.string.invalid_cvc_no_card);
            }
            cvvField.setError(error);
            cvvField.setBackground(presenter.fieldBackground(cvvField.getHeight(), false));
        }
    }

    @Override
    public final void setPayEnabled(boolean isEnabled) {
        // Full opacity means enabled, and half opacity means disabled; nothing happens before the
        // button is bound.
        View button = payButton;
        if (presenter.view != null && button != null) {
            button.setAlpha(isEnabled ? 1f : 0.5f);
            button.setEnabled(isEnabled);
        }
    }

    @Override
    public final void notifyFormReady() {
        if (paymentCallback != null) {
            paymentCallback.setFormReady(true);
        }
    }

    @Override
    public final void highlightField(EditText field, boolean hasFocus) {
        if (field != null) {
            // The background must already be a GradientDrawable. Focus adds the border stroke, and
            // losing focus leaves the current stroke unchanged.
            GradientDrawable shape = (GradientDrawable) field.getBackground();
            if (hasFocus) {
                shape.setStroke(3, PiaTheme.getUiTheme(getActivity()).getTextFieldBorderColor());
            }
            field.setBackground(shape);
        }
    }

    @Override
    public final void validateField(int fieldId, boolean isValid) {
        String error;
        // Only the three field ids are mapped; any other id gives null here. The background is
        // cleared first and rebuilt at the end by the presenter for the field's current height and
        // validity.
        EditText editText = findFieldById(fieldId);
        editText.setBackground(null);
        if (isValid) {
            editText.setError(null);
        } else {
            // For the card number, the brand is read from the digits with the formatting removed.
            // An excluded scheme wins over every other message. Save-card mode rejects the Maestro
            // brand with the accepted-cards message, and any other invalid number gets the generic
            // one.
            if (fieldId == R.id.card_number_field) {
                String cleanCardNumber = StringUtils
                        .cleanPatternFromContent(editText.getText().toString());

                CardBrand cardBrand = CardBrand.fromNumber(cleanCardNumber);
                // Excluded card takes precedence over other errors
                if (CardScheme.Companion.excludesCard(cardBrand)) {
                    // Excluded and rejected brands still update the icon and security code hint,
                    // so the field shows which brand was recognised.
                    showFieldError(R.string.excluded_card);
                    updateCardBrand(cardBrand);
                } else if (PiaSDK.getInstance().getPiaMode() == PaymentMode.SAVE_CARD
                        && cardBrand == CardBrand.MAESTRO) {
                    showFieldError(R.string.save_card_accepted_cards);
                    updateCardBrand(cardBrand);
                } else {
                    error = getString(R.string.invalid_card);
                    editText.setError(error);
                }

            } else if (fieldId == R.id.expiry_date_field) {
                error = getString(R.string.invalid_expiry);
                editText.setError(error);
            } else if (fieldId == R.id.cvv_field) {
                // The security code message depends on the brand of the card number field, not on
                // the code field's own text.
                CardBrand brand = CardBrand.fromNumber(StringUtils
                        .cleanPatternFromContent(cardNumberField.getText().toString()));

                if (brand != CardBrand.NOT_SUPPORTED_CREDIT_CARD) {
                    error = String.format(Locale.ENGLISH, getString(R.string.invalid_cvc),brand.cvcLength());
                } else {
                    error = getString(R.string.invalid_cvc_no_card);
                }
                editText.setError(error);
            }
        }
        editText.setBackground(presenter.fieldBackground(editText.getHeight(), isValid));
    }

    @Override
    public final void focusField(int fieldId) {
        EditText editText = findFieldById(fieldId);
        editText.requestFocus();
    }

    @Override
    public final void hideKeyboard() {
        // The window token comes from the currently focused view, so the keyboard is left alone
        // when nothing has focus.
        Activity activity = getActivity();
        View view = activity.getCurrentFocus();
        //noinspection ConstantConditions
        if (view != null) {
            InputMethodManager inputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public final void updateCardBrand(CardBrand cardBrand) {
        // For an unsupported brand the drawable stays null, so the end icon is removed. Otherwise
        // the brand icon is loaded from its resource.
        Drawable brandDrawable = null;

        if (cardBrand != CardBrand.NOT_SUPPORTED_CREDIT_CARD) {
            cardNumberField.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            brandDrawable = DrawableLoader.getDrawable(getActivity(), cardBrand.iconRes);

        }
        cardNumberField.setCompoundDrawablesWithIntrinsicBounds(null, null, brandDrawable, null);
        // The security code watcher's length limit always follows the brand's code length.
        cvvWatcher.maxLength = cardBrand.cvcLength();

        // Brands with 3-digit codes, or an empty card number, get the general security code hint;
        // all others get the CVC hint.
        cvvField.setHint(getString((cardBrand.cvcLength() == 3 || cardNumberField.getText().toString().isEmpty()) ? R.string.security_code_hint : R.string.cvc_hint));

        // Security code name shown for the card brand
        String securityCodeName;
        // The name is chosen by the enum's declaration position, so reordering the CardBrand
        // constants changes which name each brand shows. Positions not listed fall back to the
        // same generic name that bindViews sets.
        switch (cardBrand.ordinal()) {
            case 0:
            case 3:
            case 7:
            case 9:
            case 11:
                securityCodeName = "CVV";
                break;
            case 1:
                securityCodeName = "CVC/CVV";
                break;
            case 4:
            case 6:
            case 8:
                securityCodeName = "CVC";
                break;
            case 5:
                securityCodeName = "CID";
                break;
            default:
                securityCodeName = "CVC/CVV/CID";
                break;
        }
        cvvTitle.setText(String.format(getString(R.string.cvv_title), securityCodeName));
    }

    @Override
    public final String getFieldText(int fieldId) {
        // The id must be one of the three mapped fields, since findFieldById returns null for any
        // other id.
        EditText editText = findFieldById(fieldId);
        //noinspection ConstantConditions
        return editText.getText().toString();
    }

    @Override
    public final void showFieldError(int stringId) {
        // Messages passed here always go to the card number field, which is also given the invalid
        // background.
        cardNumberField.setError(getString(stringId));
        cardNumberField.setBackground(presenter.fieldBackground(cardNumberField.getHeight(), false));
    }

    @Override
    public final void resetFieldStyle(int fieldId) {
        // Clears the error and builds a fresh background. Unlike styleTextField, the configured
        // corner radius is used here without the cap at half the height, falling back to 3 when
        // none is set. The border stroke is added only while the field has focus.
        EditText editText = findFieldById(fieldId);
        editText.setError(null);
        editText.setBackground(null);
        boolean hasFocus = editText.hasFocus();
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(PiaInterfaceConfiguration.getInstance().getFieldRoundCorner() == null ? 3f
                : PiaInterfaceConfiguration.getInstance().getFieldRoundCorner());
        shape.setColor(PiaTheme.getUiTheme(this.presenter.view.getViewContext()).getTextFieldBackgroundColor());
        if (hasFocus) {
            shape.setStroke(3, PiaTheme.getUiTheme(this.presenter.view.getViewContext()).getTextFieldBorderColor());
        }
        editText.setBackground(shape);
    }

    /**
     * Maps the three field ids to the bound fields; any other id returns null, and before
     * bindViews every result is null.
     */
    public final EditText findFieldById(int fieldId) {
        if (fieldId == R.id.cvv_field) {
            return cvvField;
        }
        if (fieldId == R.id.expiry_date_field) {
            return expiryField;
        }
        if (fieldId == R.id.card_number_field) {
            return cardNumberField;
        }
        return null;
    }
}
