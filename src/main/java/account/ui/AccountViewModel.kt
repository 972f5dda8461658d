/*
 * Keeps the current user for the account screen and turns clicks on the account and profile
 * screens into navigation. The init block subscribes to the session manager on viewModelScope and
 * copies each emitted user into currentUser, which the screen reads. Every click handler goes
 * through the private navigate helper, which launches the destination builder with the given route
 * and NoOpConfigurer. Back sends ResetSignal. logOut calls the repository with this view model's
 * session id and then pops to the profile main route.
 */
package account.ui

import account.bankid.AccountRoute
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.repository.AccountRepository
import app.account.update.SessionManager
import app.usecase.NoOpConfigurer
import consent.ConsentItem
import kotlinx.coroutines.launch
import navigation.DestinationBuilderUseCase
import navigation.NavRoute
import navigation.ResetSignal
import profile.ProfileDestination
import routes.FeatureGraph
import routes.PopUpToRoute
import se.q8.mobileapp.R
import se.q8.mobileapp.features.account.domain.model.CurrentUser
import ui.UiText

public final class AccountViewModel(sessionManager: SessionManager,
    navigator: DestinationBuilderUseCase,
    public val repository: AccountRepository,
    private val sessionId: String) : ViewModel() {
  public val navigator: DestinationBuilderUseCase

  /**
   * Null until the session manager first emits, so the account screen shows empty fields until
   * then.
   */
  public final val currentUser: MutableState<CurrentUser?>

  init {
    this.navigator = navigator
    this.currentUser = mutableStateOf(null)
    sessionManager.launchIn(viewModelScope) {
      onNext = { user: CurrentUser? -> currentUser.value = user }
      // The error handler only logs, so currentUser keeps whatever value it last had.
      onError(ObserveErrorLogger)
    }
  }

  /** The rows of the consents screen, above its privacy-policy row. */
  public val items: MutableState<List<ConsentItem>> = mutableStateOf(
    listOf(ConsentItem(UiText.ResourceText(R.string.AccountMarketingConsentTitle), ProfileDestination.MarketingConsent))
  )

  private fun navigate(route: NavRoute) {
    navigator.launch(viewModelScope, route, NoOpConfigurer)
  }

  public fun navigateToPersonalInfo(): Unit = navigate(ProfileDestination.PersonalInfo)

  public fun navigateToPaymentMethods(): Unit = navigate(FeatureGraph.Wallet)

  public fun navigateToMarketingConsent(): Unit = navigate(ProfileDestination.MarketingConsent)

  public fun navigateToLegalStuff(): Unit = navigate(ProfileDestination.LegalStuff)

  public fun navigateBack(): Unit = navigate(ResetSignal)

  public fun onBackClick(): Unit = navigateBack()

  public fun onNameEditClick(): Unit = navigate(ProfileDestination.NameUpdateBottomSheet)

  public fun onEmailEditClick(): Unit = navigate(ProfileDestination.EmailUpdateBottomSheet)

  public fun onTelephoneEditClick(): Unit = navigate(ProfileDestination.PhoneNumberUpdateBottomSheet)

  public fun onDeleteAccountClick(): Unit = navigate(AccountRoute.DeleteAccountRoute)

  /**
   * Consent rows carry their own destination, so the click goes to whatever route the item holds.
   */
  public fun onItemClick(item: ConsentItem): Unit = navigate(item.destination)

  public fun openPrivacyPolicy(context: Context) {
    val url = context.getString(R.string.privacy_policy_url)
    // FLAG_ACTIVITY_NEW_TASK lets the view be started from a context that is not an activity.
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
  }

  /** Signs out here at once, whatever the server answers, and goes back to the account tab: the settings go, and what is over them. */
  public fun logOut() {
    viewModelScope.launch {
      repository.logOut(sessionId)
      // Runs after repository.logOut returns, in the same coroutine. If that call throws, this
      // navigation does not happen.
      navigate(PopUpToRoute(ProfileDestination.Main.route))
    }
  }
}
