/*
 * Contract that CvcPresenter calls back into: the fragment supplies the typed code, shows
 * validity, toggles pay, hides the keyboard and gives the host activity.
 */
package app.cvc;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import base.CvcViewContract;

public interface CvcView extends CvcViewContract {
    void bindViews(View view);

    void setFieldValid(boolean valid);

    void resetFieldStyle();

    void setPayButtonEnabled(boolean enabled);

    String getCvc();

    void proceedWithPayment();

    void restoreState(Bundle savedInstanceState);

    void hideKeyboard();

    FragmentActivity getHostActivity();
}
