/*
 * Shows the phone code verification screen backed by the shared view model. A one-shot effect and
 * the resend callback share one activity provider, back presses call navigateBack, and a state
 * dialog with a no-op dismiss sits over the content.
 */
package phoneauth

import account.bankid.MigrationViewModel
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import android.app.Activity
import app.R
import app.qrcode.showStateDialog
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun PhoneVerificationScreen(
    modifier: Modifier = Modifier,
    viewModel: MigrationViewModel = koinViewModel()
) {
    val context = LocalContext.current
    // remember keeps a single provider across recompositions, so the effect and the resend
    // callback below share one instance.
    val activityProvider: () -> Activity = remember { { context as Activity } }

    // A constant key starts the effect once, when the screen enters composition; recomposition
    // does not restart it.
    LaunchedEffect(null) {
        phoneauth.ReAuthVerificationCodeEffect(viewModel, activityProvider)(this)
    }

    BackHandler(onBack = { viewModel.navigateBack() })

    PhoneCodeVerificationScreenContent(
        modifier,
        viewModel.phoneAuth,
        stringResource(R.string.continue_verification_sub_titleFormat, viewModel.phoneNumber),
        viewModel.errorMessage.value,
        viewModel::verifyPhoneNumber,
        ReAuthActivityCallback(viewModel, activityProvider),
        viewModel::resendCodeViaCall,
        viewModel::navigateBack,
    )

    showStateDialog(viewModel.phoneAuth, onDismissRequest = {})
}
