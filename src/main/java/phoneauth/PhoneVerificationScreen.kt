package phoneauth

import account.bankid.MigrationViewModel
import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.R
import app.qrcode.showStateDialog
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun PhoneVerificationScreen(
    modifier: Modifier = Modifier,
    viewModel: MigrationViewModel = koinViewModel()
) {
    val context = LocalContext.current
    // remember keeps a single ContextProviderSupplier across recompositions, so the effect and the
    // resend callback below share one instance.
    val activityProvider = remember { ContextProviderSupplier(context, 1) }

    // The key never changes, so this effect runs once when the screen enters composition and is
    // not restarted on recomposition.
    LaunchedEffect(null) {
        phoneauth.ReAuthVerificationCodeEffect(activityProvider)
    }

    BackHandler(onBack = { viewModel.navigateBack() })

    PhoneCodeVerificationContent(
        modifier,
        viewModel.phoneAuth(),
        stringResource(R.string.continue_verification_sub_titleFormat, viewModel.phoneNumber()),
        viewModel.verificationCode.value,
        viewModel::verifyPhoneNumber,
        ResendCodeCallback(viewModel, activityProvider),
        viewModel::resendCodeViaCall,
        viewModel::navigateBack,
    )

    // An empty onDismiss means closing the dialog changes no state.
    viewModel.phoneAuth().showStateDialog(onDismiss = {})
}
