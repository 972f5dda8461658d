/*
 * Builds the app's navigation tree. Invoking an AppNavGraph with the root NavGraphBuilder creates
 * one nested graph per feature, fills it with composable screens and Accompanist bottom sheets,
 * and then attaches it to the root. Every nested builder shares the root's navigator provider, so
 * the screen and sheet navigators registered there serve all graphs. Each nested builder is fully
 * populated before graph.destination is called, because that call builds the nested graph at that
 * moment. Screens receive one of two MutableState<PaddingValues> holders from the constructor, and
 * the velmetro and car wash entry screens also match deep links built from deepLinkScheme.
 */
package app.nav

import account.AccountDestination
import account.bankid.AccountRoute
import account.bankid.BottomSheetComposable
import account.bankid.ContentComposable
import account.bankid.MembershipBottomSheet
import account.bankid.MyAccountDeepLink
import account.bankid.ScreenComposable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import app.qrcode.loadingModifier
import app.wash.feedback.CancellationFeedbackRoute
import parking.payment.PaymentScreens
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import com.google.accompanist.navigation.material.ExperimentalMaterialNavigationApi
import com.google.accompanist.navigation.material.bottomSheet
import timber.log.Timber
import carwash.CancelSubscriptionSheetContent
import carwash.CarWashRoutes
import carwash.ChangeLicensePlateSheetContent
import carwash.ChangePaymentMethodSheetContent
import carwash.HowItWorksSheetContent
import wash.presentation.MigrationBottomSheetLambda
import wash.presentation.PrimaryScreenContent
import wash.presentation.SecondaryScreenContent
import carwash.UpdateSubscriptionPaymentContent
import wash.presentation.WashDestination
import carwash.WashLogInSheetContent
/* not needed: WashNavArguments holds no argument that this graph reads
import wash.presentation.WashNavArguments
*/
import wash.presentation.WashNavGraphSingletons
import carwash.WashReceiptSheetContent
import wash.presentation.WashWithAppDeepLink
import carwashlinks.CarWashSchemeDeepLink
import velmetro.ChangePaymentSheetContent
import velmetro.VelmetroComposables
import velmetro.VelmetroDeepLinkConfig
import velmetro.VelmetroDestination
import velmetro.VelmetroEntryContent
import velmetro.VelmetroFinishedContent
import velmetro.VelmetroInProgressContent
import velmetro.VelmetroLogInSheetContent
import velmetro.VelmetroOptionsContent
import velmetro.VelmetroReEntryContent
import velmetro.VelmetroReceiptSheetContent
import velmetro.VelmetroRoutes
import velmetro.LocationPermissionContent
import velmetro.OnboardingContent
import velmetro.StationSearchContent
import fuellinglinks.VelmetroSchemeDeepLink
import app.receipt.HistoryDeepLinkSetup
import app.receipt.HistoryRoute
import app.receipt.HistoryScreenContent
import app.receipt.ReceiptBottomSheetContent
import app.home.HomeComposable
import app.home.HomeDeepLinkBuilder as HomeDeepLinkConfig
import app.home.HomeRoute
import intro.IntroComposables
import intro.IntroDeepLinkConfig
import intro.IntroRoute
import phoneauth.LogInFlowScreen
import login.LoginComposables
import phoneauth.LoginScreens
import phoneauth.PhoneCountryCodeSheet
import phoneauth.PhoneSheetRoute
import phoneauth.PhoneScreenRoute
import membership.AboutMembershipSheetContent
import membership.AddPhoneNumberSheetContent
import membership.MembershipComposables
import membership.MembershipDestination
import membership.MembershipRoutes
import notice.NoticeComposables
import notice.NoticeDeepLinkConfig
import notice.NoticeRoute
import phoneauth.MigrationRoute
import app.push.ui.RouteDestination
import app.migration.ui.DataLossComposable
import app.migration.ui.PhoneFormBottomSheet
import app.migration.ui.MigrationDeepLinkBuilder
import phonemigrationui.MigrationPhoneFormContent
import app.migration.ui.MigrationPhoneStep
import phonemigrationui.MigrationStartContent
import phonemigrationui.PhoneMigrationComposables
import phonemigrationui.PhoneMigrationDestination
import profile.EmailUpdateSheetContent
import profile.NameUpdateSheetContent
import profile.PhoneNumberUpdateSheetContent
import profile.ProfileComposables
import profile.ProfileDeepLinkConfig
import profile.ProfileDestination
import app.selrilix.RatingBottomSheetContent
import app.selrilix.RatingDeepLinkBuilder
import rating.RatingRoute
import routes.FeatureGraph
import routes.TabGraph
import app.stations.StationBottomSheetComposables
import app.stations.StationBottomSheetContent
import app.stations.StationDeepLink
import app.stations.StationsBottomSheet
import app.stations.StationsComposableBuilder
import app.stations.StationsDeepLinkBuilder
import stations.StationsMain
import app.vouchers.DeepLinkConfig
import app.vouchers.FreeProductsSheetContent
import app.vouchers.NavArguments
import vouchers.VoucherDestination
import app.vouchers.VoucherSheetContent
import app.vouchers.VouchersScreenContent
import wallet.AddFleetCardSheetContent
import app.payments.ui.CardNavArgs
import app.payments.ui.PaymentsDeepLink
import wallet.RenameCardSheetContent
import wallet.WalletComposables
import wallet.WalletDestination

/**
 * Registers every nested navigation graph of the app on the root [NavGraphBuilder].
 *
 * @property paddingValues padding state handed to the top-level screens.
 * @property windowPadding padding state handed to the nested screens and bottom sheets.
 * @property deepLinkScheme scheme used for the scheme-based deep links of the velmetro and car wash graphs.
 */
class AppNavGraph(
    private val paddingValues: MutableState<PaddingValues>,
    private val windowPadding: MutableState<PaddingValues>,
    private val deepLinkScheme: String,
) : (NavGraphBuilder) -> Unit {
    /**
     * The opt-in covers every Accompanist bottomSheet call below, because that builder is marked
     * with ExperimentalMaterialNavigationApi. As an invoke operator on a function type, an
     * instance can be passed wherever a (NavGraphBuilder) -> Unit block is expected, and calling
     * it once registers every nested graph on the given builder.
     */
    @OptIn(ExperimentalMaterialNavigationApi::class)
    override operator fun invoke(graph: NavGraphBuilder) {
        // One provider for the whole tree: each nested builder below looks up its navigators here.
        // The provider must already hold a ComposeNavigator for composable and a
        // BottomSheetNavigator for bottomSheet, because a failed navigator lookup throws while the
        // destination is being registered.
        val provider = graph.provider

        // The constructor arguments are the provider, the start destination route and the graph's
        // own route. The start route must name a child added below. Other code navigates to the
        // graph route to enter the whole feature; for example, navigating to
        // FeatureGraph.Intro.route opens the child registered under IntroRoute.route.
        val introGraph = NavGraphBuilder(
            provider,
            IntroRoute.route,
            FeatureGraph.Intro.route,
        )
        // The positional arguments are route, argument list and deep links. The content lambda
        // passes its scope receiver and back stack entry straight to a shared IntroComposables
        // entry, so no padding state reaches this screen.
        introGraph.composable(
            IntroRoute.route,
            IntroRoute.arguments,
            listOf(navDeepLink(IntroDeepLinkConfig)),
            content = { IntroComposables.screen(this, it) },
        )
        // destination() builds introGraph immediately and adds the result to the root, so anything
        // added to introGraph after this line would not be part of the built graph.
        graph.destination(introGraph)

        // Home is a tab graph: its route comes from TabGraph rather than FeatureGraph, and its
        // single screen is also its start destination.
        val homeGraph = NavGraphBuilder(
            provider,
            HomeRoute.Home.route,
            TabGraph.Home.route,
        )
        // An empty argument list means the route declares no arguments. HomeComposable is created
        // from paddingValues each time the content runs and is then invoked with the scope and the
        // entry. The screen receives the holder itself rather than its current value, so later
        // writes to the holder stay visible through it.
        homeGraph.composable(
            HomeRoute.Home.route,
            emptyList(),
            listOf(navDeepLink(HomeDeepLinkConfig)),
            content = { HomeComposable(paddingValues)(this, it) },
        )
        // This is the same build-then-attach step as for intro, and every graph below repeats it
        // after its last child.
        graph.destination(homeGraph)

        // Stations holds one full screen, which is its start destination, plus three bottom sheets
        // in the same nested graph.
        val stationsGraph = NavGraphBuilder(
            provider,
            StationsMain.Main.route,
            TabGraph.Stations.route,
        )
        // Like the other tab roots, the main stations screen is built from paddingValues.
        // StationsDeepLinkBuilder lets a matching URI open it directly.
        stationsGraph.composable(
            StationsMain.Main.route,
            emptyList(),
            listOf(navDeepLink(StationsDeepLinkBuilder)),
            content = { StationsComposableBuilder(paddingValues)(this, it) },
        )
        // Details is a bottomSheet with deep links, as the Rating graph's only entry is, and
        // gets windowPadding like the sheets.
        stationsGraph.bottomSheet(
            StationsMain.Details.route,
            StationsMain.Details.arguments,
            listOf(navDeepLink(StationDeepLink)),
            content = { StationBottomSheetContent(windowPadding)(this, it) },
        )
        // ClosestStationDetails has neither deep links nor padding state. Its content reuses one
        // lambda held by StationBottomSheetComposables instead of constructing a wrapper each time
        // the content runs.
        stationsGraph.bottomSheet(
            StationsMain.ClosestStationDetails.route,
            StationsMain.ClosestStationDetails.arguments,
            content = { StationBottomSheetComposables.stationBottomSheetLambda(this, it) },
        )
        // Filters has no deep link, so it opens only when code navigates to its route.
        stationsGraph.bottomSheet(
            StationsMain.Filters.route,
            StationsMain.Filters.arguments,
            content = { StationsBottomSheet(windowPadding)(this, it) },
        )
        // After this line the stations graph is attached. The Overview block that follows is
        // commented out, so the root holds no Overview tab destination.
        graph.destination(stationsGraph)

        /* the overview graph, out while its screens stay out of the build (excluded-sources.txt):
        // Single screen registered directly on the root graph.
        graph.composable(
            TabGraph.Overview.route,
            emptyList(),
            emptyList(),
            content = { ThemeDefaults.defaultStyle(this, it) },
        )
        */ // the overview graph

        val accountGraph = NavGraphBuilder(
            provider,
            AccountRoute.MainRoute.route,
            TabGraph.Account.route,
        )
        // The graph's start route comes from AccountRoute.MainRoute, but this screen is added
        // under AccountDestination.Main. The two must yield the same string for the account graph
        // to open on this screen. MyAccountDeepLink lets a matching URI land here.
        accountGraph.composable(
            AccountDestination.Main.route,
            emptyList(),
            listOf(navDeepLink(MyAccountDeepLink)),
            content = { ScreenComposable(paddingValues)(this, it) },
        )
        // The membership screen inside account is a full screen, yet it gets windowPadding, the
        // holder for nested screens, rather than the paddingValues given to the account root.
        accountGraph.composable(
            AccountDestination.Membership.route,
            AccountDestination.Membership.arguments,
            emptyList(),
            content = { ContentComposable(windowPadding)(this, it) },
        )
        // The delete-account sheet, like every sheet in this graph, has no deep link and is
        // reached only by route.
        accountGraph.bottomSheet(
            AccountDestination.DeleteAccountBottomSheet.route,
            AccountDestination.DeleteAccountBottomSheet.arguments,
            content = { BottomSheetComposable(windowPadding)(this, it) },
        )
        // The member ID sheet builds a MembershipBottomSheet from windowPadding each time its
        // content runs.
        accountGraph.bottomSheet(
            AccountDestination.MemberIdBottomSheet.route,
            AccountDestination.MemberIdBottomSheet.arguments,
            content = { MembershipBottomSheet(windowPadding)(this, it) },
        )

        // Phone auth destinations live inside the account graph.
        Timber.i("Setting up Phone auth nav graph.")
        // The log-in flow begins here: its routes come from MigrationRoute while its content is
        // LogInFlowScreen. These routes must differ from every other account route, because the
        // graph keys its children by route, and a repeated route would replace the screen added
        // earlier.
        accountGraph.composable(
            MigrationRoute.Start.route,
            MigrationRoute.Start.arguments,
            emptyList(),
            content = { LogInFlowScreen(windowPadding)(this, it) },
        )
        // The phone entry step of the log-in flow is also keyed by a MigrationRoute route and
        // built from windowPadding.
        accountGraph.composable(
            MigrationRoute.Phone.route,
            MigrationRoute.Phone.arguments,
            emptyList(),
            content = { PhoneScreenRoute(windowPadding)(this, it) },
        )
        // Verification, Confirmation and Completion use shared LoginComposables entries that
        // receive no padding state from this class.
        accountGraph.composable(
            LoginScreens.Verification.route,
            LoginScreens.Verification.arguments,
            emptyList(),
            content = { LoginComposables.verification(this, it) },
        )
        // The order of registration does not set the order of the flow; each step is shown only
        // when code navigates to its own route.
        accountGraph.composable(
            LoginScreens.Confirmation.route,
            LoginScreens.Confirmation.arguments,
            emptyList(),
            content = { LoginComposables.confirmation(this, it) },
        )
        accountGraph.composable(
            LoginScreens.Completion.route,
            LoginScreens.Completion.arguments,
            emptyList(),
            content = { LoginComposables.completion(this, it) },
        )
        // The log-in info sheet is another shared LoginComposables entry without padding state.
        accountGraph.bottomSheet(
            LoginScreens.InfoSheet.route,
            LoginScreens.InfoSheet.arguments,
            content = { LoginComposables.infoSheet(this, it) },
        )
        // The route and arguments are read from the nested route object of
        // PhoneSheetRoute.PhoneCountryCodeSheet, which is why .route appears twice. The content
        // calls PhoneCountryCodeSheet directly with the scope and the entry.
        accountGraph.bottomSheet(
            PhoneSheetRoute.PhoneCountryCodeSheet.route.route,
            PhoneSheetRoute.PhoneCountryCodeSheet.route.arguments,
            content = { PhoneCountryCodeSheet(this, it) },
        )
        // Account is attached only after the phone-auth destinations have been added, so those
        // destinations are part of the built account graph.
        graph.destination(accountGraph)

        // The start route and the first child's route both come from MembershipRoutes.Main, while
        // every child's arguments come from MembershipDestination. A route change therefore
        // touches both objects.
        val membershipGraph = NavGraphBuilder(
            provider,
            MembershipRoutes.Main.route,
            FeatureGraph.Membership.route,
        )
        // The main membership screen uses a shared MembershipComposables entry, with no padding
        // state and no deep link.
        membershipGraph.composable(
            MembershipRoutes.Main.route,
            MembershipDestination.Main.arguments,
            emptyList(),
            content = { MembershipComposables.main(this, it) },
        )
        // The add-phone-number sheet and the about-membership sheet after it each build a fresh
        // wrapper from windowPadding.
        membershipGraph.bottomSheet(
            MembershipRoutes.AddPhoneNumber.route,
            MembershipDestination.AddPhoneNumber.arguments,
            content = { AddPhoneNumberSheetContent(windowPadding)(this, it) },
        )
        membershipGraph.bottomSheet(
            MembershipRoutes.AboutMembership.route,
            MembershipDestination.AboutMembership.arguments,
            content = { AboutMembershipSheetContent(windowPadding)(this, it) },
        )
        graph.destination(membershipGraph)

        // Velmetro's graph route is FeatureGraph.Velmetro, and its start route is the entry point
        // registered just below.
        val velmetroGraph = NavGraphBuilder(
            provider,
            VelmetroRoutes.EntryPoint.route,
            FeatureGraph.Velmetro.route,
        )
        // The entry point accepts two deep links: VelmetroDeepLinkConfig and one built from
        // deepLinkScheme. A link in either form opens this screen. Entry and ReEntry are the only
        // velmetro screens given paddingValues.
        velmetroGraph.composable(
            VelmetroRoutes.EntryPoint.route,
            VelmetroDestination.EntryPoint.arguments,
            listOf(
                navDeepLink(VelmetroDeepLinkConfig),
                navDeepLink(VelmetroSchemeDeepLink(deepLinkScheme, 2)),
            ),
            content = { VelmetroEntryContent(paddingValues)(this, it) },
        )
        // ReEntryPoint is a second full screen with no deep link, so it is reached only by route.
        // Like the entry point, it receives paddingValues.
        velmetroGraph.composable(
            VelmetroRoutes.ReEntryPoint.route,
            VelmetroDestination.ReEntryPoint.arguments,
            emptyList(),
            content = { VelmetroReEntryContent(paddingValues)(this, it) },
        )
        // The screens from onboarding through the finished screen are flow steps built from
        // windowPadding wrappers, and none of them has a deep link.
        velmetroGraph.composable(
            VelmetroRoutes.Onboarding.route,
            VelmetroDestination.Onboarding.arguments,
            emptyList(),
            content = { OnboardingContent(windowPadding)(this, it) },
        )
        velmetroGraph.composable(
            VelmetroRoutes.LocationPermission.route,
            VelmetroDestination.LocationPermission.arguments,
            emptyList(),
            content = { LocationPermissionContent(windowPadding)(this, it) },
        )
        velmetroGraph.composable(
            VelmetroRoutes.StationSearch.route,
            VelmetroDestination.StationSearch.arguments,
            emptyList(),
            content = { StationSearchContent(windowPadding)(this, it) },
        )
        velmetroGraph.composable(
            VelmetroRoutes.VelmetroOptionsScreen.route,
            VelmetroDestination.VelmetroOptionsScreen.arguments,
            emptyList(),
            content = { VelmetroOptionsContent(windowPadding)(this, it) },
        )
        // The in-progress and finished screens each read their arguments from VelmetroDestination,
        // while their routes come from VelmetroRoutes.
        velmetroGraph.composable(
            VelmetroRoutes.VelmetroInProgressScreen.route,
            VelmetroDestination.VelmetroInProgressScreen.arguments,
            emptyList(),
            content = { VelmetroInProgressContent(windowPadding)(this, it) },
        )
        velmetroGraph.composable(
            VelmetroRoutes.VelmetroFinishedScreen.route,
            VelmetroDestination.VelmetroFinishedScreen.arguments,
            emptyList(),
            content = { VelmetroFinishedContent(windowPadding)(this, it) },
        )
        // The velmetro sheets mix fresh windowPadding wrappers with shared VelmetroComposables
        // instances that take no padding state here.
        velmetroGraph.bottomSheet(
            VelmetroRoutes.ChangePaymentBottomSheet.route,
            VelmetroDestination.ChangePaymentBottomSheet.arguments,
            content = { ChangePaymentSheetContent(windowPadding)(this, it) },
        )
        // The fleet-card payment sheet and the change-pump sheet use shared VelmetroComposables
        // lambdas rather than wrappers constructed per run.
        velmetroGraph.bottomSheet(
            VelmetroRoutes.FleetCardPaymentBottomSheet.route,
            VelmetroDestination.FleetCardPaymentBottomSheet.arguments,
            content = { VelmetroComposables.fleetCardPaymentSheet(this, it) },
        )
        velmetroGraph.bottomSheet(
            VelmetroRoutes.ChangePumpBottomSheet.route,
            VelmetroDestination.ChangePumpBottomSheet.arguments,
            content = { VelmetroComposables.changePumpSheet(this, it) },
        )
        // The velmetro log-in sheet has its own content class, separate from the car wash log-in
        // sheet; both take windowPadding.
        velmetroGraph.bottomSheet(
            VelmetroRoutes.LogInBottomSheet.route,
            VelmetroDestination.LogInBottomSheet.arguments,
            content = { VelmetroLogInSheetContent(windowPadding)(this, it) },
        )
        // The receipt sheet is the last velmetro child added before the graph is built.
        velmetroGraph.bottomSheet(
            VelmetroRoutes.ReceiptBottomSheet.route,
            VelmetroDestination.ReceiptBottomSheet.arguments,
            content = { VelmetroReceiptSheetContent(windowPadding)(this, it) },
        )
        graph.destination(velmetroGraph)

        // Profile holds four full screens and three edit sheets, and only its start screen has a
        // deep link.
        val profileGraph = NavGraphBuilder(
            provider,
            ProfileDestination.Main.route,
            FeatureGraph.Profile.route,
        )
        // ProfileDeepLinkConfig on the start destination lets a matching URI open the main profile
        // screen directly.
        profileGraph.composable(
            ProfileDestination.Main.route,
            ProfileDestination.Main.arguments,
            listOf(navDeepLink(ProfileDeepLinkConfig)),
            content = { ProfileComposables.main(this, it) },
        )
        // The personal info, marketing consent and legal screens use shared ProfileComposables
        // entries that receive no padding state.
        profileGraph.composable(
            ProfileDestination.PersonalInfo.route,
            ProfileDestination.PersonalInfo.arguments,
            emptyList(),
            content = { ProfileComposables.personalInfo(this, it) },
        )
        profileGraph.composable(
            ProfileDestination.MarketingConsent.route,
            ProfileDestination.MarketingConsent.arguments,
            emptyList(),
            content = { ProfileComposables.marketingConsent(this, it) },
        )
        profileGraph.composable(
            ProfileDestination.LegalStuff.route,
            ProfileDestination.LegalStuff.arguments,
            emptyList(),
            content = { ProfileComposables.legalStuff(this, it) },
        )
        // The name, email and phone number edit sheets each build their own windowPadding wrapper.
        profileGraph.bottomSheet(
            ProfileDestination.NameUpdateBottomSheet.route,
            ProfileDestination.NameUpdateBottomSheet.arguments,
            content = { NameUpdateSheetContent(windowPadding)(this, it) },
        )
        profileGraph.bottomSheet(
            ProfileDestination.EmailUpdateBottomSheet.route,
            ProfileDestination.EmailUpdateBottomSheet.arguments,
            content = { EmailUpdateSheetContent(windowPadding)(this, it) },
        )
        profileGraph.bottomSheet(
            ProfileDestination.PhoneNumberUpdateBottomSheet.route,
            ProfileDestination.PhoneNumberUpdateBottomSheet.arguments,
            content = { PhoneNumberUpdateSheetContent(windowPadding)(this, it) },
        )
        graph.destination(profileGraph)

        // walletRoute holds the graph route that is passed to the wallet builder as its route.
        val walletRoute = FeatureGraph.Wallet.route
        val cardArgument = CardNavArgs.argument
        // Wallet starts at WalletDestination.Main, which is also the only wallet child with a deep
        // link.
        val walletGraph = NavGraphBuilder(
            provider,
            WalletDestination.Main.route,
            walletRoute,
        )
        // PaymentsDeepLink opens the wallet main screen.
        walletGraph.composable(
            WalletDestination.Main.route,
            WalletDestination.Main.arguments,
            listOf(navDeepLink(PaymentsDeepLink)),
            content = { WalletComposables.main(this, it) },
        )
        // AddCardType and DeleteCard use shared WalletComposables lambdas, while AddFleetCard and
        // RenameCard build windowPadding wrappers.
        walletGraph.bottomSheet(
            WalletDestination.AddCardType.route,
            WalletDestination.AddCardType.arguments,
            content = { WalletComposables.addCardTypeSheet(this, it) },
        )
        walletGraph.bottomSheet(
            WalletDestination.AddFleetCard.route,
            WalletDestination.AddFleetCard.arguments,
            content = { AddFleetCardSheetContent(windowPadding)(this, it) },
        )
        walletGraph.bottomSheet(
            WalletDestination.DeleteCard.route,
            WalletDestination.DeleteCard.arguments,
            content = { WalletComposables.deleteCardSheet(this, it) },
        )
        // The rename sheet is the last wallet child added before graph.destination builds the
        // wallet graph.
        walletGraph.bottomSheet(
            WalletDestination.RenameCard.route,
            WalletDestination.RenameCard.arguments,
            content = { RenameCardSheetContent(windowPadding)(this, it) },
        )
        /* the tree holds no order-card screen (nor its address), and nothing in the wallet opens this sheet:
        walletGraph.bottomSheet(
            WalletDestination.OrderCardBottomSheet.route,
            WalletDestination.OrderCardBottomSheet.arguments,
            content = { WalletComposables.orderCardSheet(this, it) },
        )
        */
        graph.destination(walletGraph)

        // carWashRoute is the graph route that other code navigates to in order to enter the car
        // wash feature.
        val carWashRoute = FeatureGraph.CarWash.route
        /* WashNavArguments holds no such argument, and nothing here reads it:
        val washArgument = WashNavArguments.argument
        */
        // The start route comes from CarWashRoutes.Start, but the first screen is added under
        // WashDestination.EntryPoint. Both must resolve to the same route string for this graph to
        // have its start destination.
        val carWashGraph = NavGraphBuilder(
            provider,
            CarWashRoutes.Start.route,
            carWashRoute,
        )
        // As with velmetro, two deep links open the entry point, and the scheme-based one is built
        // from the same deepLinkScheme. Entry and ReEntry are the car wash screens given
        // paddingValues.
        carWashGraph.composable(
            WashDestination.EntryPoint.route,
            WashDestination.EntryPoint.arguments,
            listOf(
                navDeepLink(WashWithAppDeepLink),
                navDeepLink(CarWashSchemeDeepLink(deepLinkScheme, 2)),
            ),
            content = { PrimaryScreenContent(paddingValues)(this, it) },
        )
        // ReEntryPoint uses SecondaryScreenContent with paddingValues, the same holder as the
        // entry point.
        carWashGraph.composable(
            WashDestination.ReEntryPoint.route,
            WashDestination.ReEntryPoint.arguments,
            emptyList(),
            content = { SecondaryScreenContent(paddingValues)(this, it) },
        )
        // From here on, the product and purchase screens mostly use WashNavGraphSingletons
        // lambdas, which receive no padding state from this class.
        carWashGraph.composable(
            WashDestination.WashProductDetails.route,
            WashDestination.WashProductDetails.arguments,
            emptyList(),
            content = { WashNavGraphSingletons.washProductDetails(this, it) },
        )
        // The purchase stepper is the one car wash screen whose content does not pass the scope
        // receiver on. It gives PaymentScreens a fillMaxSize modifier and passes the back stack
        // entry by name.
        carWashGraph.composable(
            WashDestination.WashPurchaseStepper.route,
            WashDestination.WashPurchaseStepper.arguments,
            emptyList(),
            content = { PaymentScreens.showPaymentScreen(Modifier.fillMaxSize(), navBackStackEntry = it) },
        )
        carWashGraph.composable(
            WashDestination.WashPurchaseSummary.route,
            WashDestination.WashPurchaseSummary.arguments,
            emptyList(),
            content = { WashNavGraphSingletons.washPurchaseSummary(this, it) },
        )
        carWashGraph.composable(
            WashDestination.PurchasedProductDetails.route,
            WashDestination.PurchasedProductDetails.arguments,
            emptyList(),
            content = { WashNavGraphSingletons.purchasedProductDetails(this, it) },
        )
        // The purchased, migrated and home product-detail screens are separate routes, each with
        // its own argument list, so an entry must use the matching route.
        carWashGraph.composable(
            WashDestination.MigratedWashProductDetails.route,
            WashDestination.MigratedWashProductDetails.arguments,
            emptyList(),
            content = { WashNavGraphSingletons.migratedWashProductDetails(this, it) },
        )
        carWashGraph.composable(
            WashDestination.HomeWashProductDetails.route,
            WashDestination.HomeWashProductDetails.arguments,
            emptyList(),
            content = { WashNavGraphSingletons.homeWashProductDetails(this, it) },
        )
        carWashGraph.composable(
            WashDestination.LocationPermission.route,
            WashDestination.LocationPermission.arguments,
            emptyList(),
            content = { WashNavGraphSingletons.locationPermission(this, it) },
        )
        carWashGraph.composable(
            WashDestination.WashOffers.route,
            WashDestination.WashOffers.arguments,
            emptyList(),
            content = { WashNavGraphSingletons.washOffers(this, it) },
        )
        carWashGraph.composable(
            WashDestination.ActivePurchases.route,
            WashDestination.ActivePurchases.arguments,
            emptyList(),
            content = { WashNavGraphSingletons.activePurchases(this, it) },
        )
        // The route is named TransferWashProductsFromLegacyApp, while the lambda is
        // transferWashProducts; the two are paired only in this call.
        carWashGraph.composable(
            WashDestination.TransferWashProductsFromLegacyApp.route,
            WashDestination.TransferWashProductsFromLegacyApp.arguments,
            emptyList(),
            content = { WashNavGraphSingletons.transferWashProducts(this, it) },
        )
        // The car wash sheets start here. Most are windowPadding wrappers, and the fleet-card
        // payment sheet is the shared-lambda exception.
        carWashGraph.bottomSheet(
            WashDestination.ChangeLicensePlateBottomSheet.route,
            WashDestination.ChangeLicensePlateBottomSheet.arguments,
            content = { ChangeLicensePlateSheetContent(windowPadding)(this, it) },
        )
        carWashGraph.bottomSheet(
            WashDestination.ChangePaymentMethodBottomSheet.route,
            WashDestination.ChangePaymentMethodBottomSheet.arguments,
            content = { ChangePaymentMethodSheetContent(windowPadding)(this, it) },
        )
        carWashGraph.bottomSheet(
            WashDestination.FleetCardPaymentBottomSheet.route,
            WashDestination.FleetCardPaymentBottomSheet.arguments,
            content = { WashNavGraphSingletons.fleetCardPaymentSheet(this, it) },
        )
        carWashGraph.bottomSheet(
            WashDestination.LogInBottomSheet.route,
            WashDestination.LogInBottomSheet.arguments,
            content = { WashLogInSheetContent(windowPadding)(this, it) },
        )
        // The migration log-in sheet uses MigrationBottomSheetLambda from wash.presentation,
        // whereas the other log-in sheet uses the carwash package.
        carWashGraph.bottomSheet(
            WashDestination.MigrationLogInBottomSheet.route,
            WashDestination.MigrationLogInBottomSheet.arguments,
            content = { MigrationBottomSheetLambda(windowPadding)(this, it) },
        )
        carWashGraph.bottomSheet(
            WashDestination.HowItWorksBottomSheet.route,
            WashDestination.HowItWorksBottomSheet.arguments,
            content = { HowItWorksSheetContent(windowPadding)(this, it) },
        )
        carWashGraph.bottomSheet(
            WashDestination.ReceiptBottomSheet.route,
            WashDestination.ReceiptBottomSheet.arguments,
            content = { WashReceiptSheetContent(windowPadding)(this, it) },
        )
        // The cancel-subscription sheet and the update-payment-method sheet both wrap
        // windowPadding.
        carWashGraph.bottomSheet(
            WashDestination.CancelSubscriptionBottomSheet.route,
            WashDestination.CancelSubscriptionBottomSheet.arguments,
            content = { CancelSubscriptionSheetContent(windowPadding)(this, it) },
        )
        carWashGraph.bottomSheet(
            WashDestination.UpdateSubscriptionPaymentMethod.route,
            WashDestination.UpdateSubscriptionPaymentMethod.arguments,
            content = { UpdateSubscriptionPaymentContent(windowPadding)(this, it) },
        )
        // The feedback sheet sets its own height to the screen height in dp minus 48 dp, read from
        // LocalConfiguration inside the content, so the value tracks configuration changes. For
        // example, on a screen 800 dp tall the sheet is 752 dp high. loadingModifier is applied
        // after the width and before the height.
        carWashGraph.bottomSheet(
            WashDestination.CancelSubscriptionFeedbackBottomSheet.route,
            WashDestination.CancelSubscriptionFeedbackBottomSheet.arguments,
            content = { CancellationFeedbackRoute(Modifier.fillMaxWidth().loadingModifier().height(LocalConfiguration.current.screenHeightDp.dp - 48.dp), it) },
        )
        // Car wash is attached only after all its sheets have been added.
        graph.destination(carWashGraph)

        // Phone migration uses RouteDestination.route as both its start route and its first
        // child's route.
        val phoneMigrationGraph = NavGraphBuilder(
            provider,
            RouteDestination.route,
            FeatureGraph.PhoneMigration.route,
        )
        // log aliases Timber, so the same name serves this message and the mobility message
        // further down.
        val log = Timber
        log.i("Setting up Phone migration nav graph.")
        // MigrationDeepLinkBuilder on the start screen lets a matching URI open the migration
        // flow.
        phoneMigrationGraph.composable(
            RouteDestination.route,
            RouteDestination.arguments,
            listOf(navDeepLink(MigrationDeepLinkBuilder)),
            content = { MigrationStartContent(windowPadding)(this, it) },
        )
        // The form's route comes from MigrationPhoneStep.Form but its arguments from
        // PhoneMigrationDestination.MigrationViaPhoneForm, and the data-loss sheet below pairs its
        // sources the same way.
        phoneMigrationGraph.composable(
            MigrationPhoneStep.Form.route,
            PhoneMigrationDestination.MigrationViaPhoneForm.arguments,
            emptyList(),
            content = { MigrationPhoneFormContent(windowPadding)(this, it) },
        )
        phoneMigrationGraph.bottomSheet(
            MigrationPhoneStep.DataLossWarning.route,
            PhoneMigrationDestination.MigrationViaPhoneDataLossWarningBottomSheet.arguments,
            content = { PhoneFormBottomSheet(windowPadding)(this, it) },
        )
        // The email form takes both its route and its arguments from PhoneMigrationDestination.
        phoneMigrationGraph.composable(
            PhoneMigrationDestination.MigrationViaPhoneEmailForm.route,
            PhoneMigrationDestination.MigrationViaPhoneEmailForm.arguments,
            emptyList(),
            content = { PhoneMigrationComposables.emailForm(this, it) },
        )
        graph.destination(phoneMigrationGraph)

        // History opens on its list screen, and purchase details are a sheet in the same graph.
        val historyGraph = NavGraphBuilder(
            provider,
            HistoryRoute.Main.route,
            FeatureGraph.History.route,
        )
        // The history start screen gets windowPadding rather than paddingValues, even though it is
        // the start destination of its graph.
        historyGraph.composable(
            HistoryRoute.Main.route,
            HistoryRoute.Main.arguments,
            listOf(navDeepLink(HistoryDeepLinkSetup)),
            content = { HistoryScreenContent(windowPadding)(this, it) },
        )
        // The purchase detail sheet has no deep link, so it is reached only by navigating to its
        // route.
        historyGraph.bottomSheet(
            HistoryRoute.PurchaseDetail.route,
            HistoryRoute.PurchaseDetail.arguments,
            content = { ReceiptBottomSheetContent(windowPadding)(this, it) },
        )
        graph.destination(historyGraph)

        // vouchersRoute holds the graph route that is passed to the voucher builder below.
        val vouchersRoute = FeatureGraph.Vouchers.route
        val voucherArgument = NavArguments.argument
        val vouchersGraph = NavGraphBuilder(
            provider,
            VoucherDestination.Main.route,
            vouchersRoute,
        )
        // DeepLinkConfig is imported from app.vouchers, and a matching URI opens the voucher list
        // directly.
        vouchersGraph.composable(
            VoucherDestination.Main.route,
            VoucherDestination.Main.arguments,
            listOf(navDeepLink(DeepLinkConfig)),
            content = { VouchersScreenContent(windowPadding)(this, it) },
        )
        // The voucher sheet and the free-products sheet both build windowPadding wrappers.
        vouchersGraph.bottomSheet(
            VoucherDestination.VoucherBottomSheet.route,
            VoucherDestination.VoucherBottomSheet.arguments,
            content = { VoucherSheetContent(windowPadding)(this, it) },
        )
        vouchersGraph.bottomSheet(
            VoucherDestination.FreeProductsBottomSheet.route,
            VoucherDestination.FreeProductsBottomSheet.arguments,
            content = { FreeProductsSheetContent(windowPadding)(this, it) },
        )
        graph.destination(vouchersGraph)

        // The mobility graph is not registered.
        log.i("Mobility feature disabled - skipping mobilityNavGraph.")

        // Notice is a single-screen graph whose start route equals its only child's route.
        val noticeGraph = NavGraphBuilder(
            provider,
            NoticeRoute.route,
            FeatureGraph.Notice.route,
        )
        // NoticeDeepLinkConfig lets a matching URI open the notice screen, whose content comes
        // from a shared NoticeComposables entry.
        noticeGraph.composable(
            NoticeRoute.route,
            NoticeRoute.arguments,
            listOf(navDeepLink(NoticeDeepLinkConfig)),
            content = { NoticeComposables.screen(this, it) },
        )
        graph.destination(noticeGraph)

        // Rating's start route is its sheet route, so navigating to FeatureGraph.Rating.route
        // opens that sheet directly.
        val ratingGraph = NavGraphBuilder(
            provider,
            RatingRoute.route,
            FeatureGraph.Rating.route,
        )
        // The Rating graph has a single child, its own start route, added as a bottomSheet with a deep
        // link and a shared sheet instance instead of a windowPadding wrapper.
        ratingGraph.bottomSheet(
            RatingRoute.route,
            RatingRoute.arguments,
            listOf(navDeepLink(RatingDeepLinkBuilder)),
            content = { RatingBottomSheetContent.sheet(this, it) },
        )
        // Rating is the last graph attached. Each nested graph is looked up by its route, so this
        // order only sets the order in which graphs are added to the root.
        graph.destination(ratingGraph)
    }
}
