package app.nav

import Z1.r_2
import account.AccountDestination
import account.bankid.AccountRoute
import account.bankid.BottomSheetComposable
import account.bankid.ContentComposable
import account.bankid.MembershipBottomSheet
import account.bankid.MyAccountDeepLink
import account.bankid.ScreenComposable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavGraphBuilder
import androidx.navigation.navDeepLink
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
import wash.presentation.WashNavArguments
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
import home.HomeDeepLinkConfig
import app.home.HomeRoute
import intro.IntroComposables
import intro.IntroDeepLinkConfig
import intro.IntroRoute
import kotlin.jvm.internal.Lambda
import phoneauth.LogInFlowScreen
import login.LoginComposables
import phoneauth.LoginScreens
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
import u3.j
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
) : Lambda<Unit>(1),
    (NavGraphBuilder) -> Unit {
    /**
     * Each feature gets its own NavGraphBuilder, has its destinations added, and is then attached
     * to the root with graph.destination. The Overview screen is the one exception and is added
     * straight to the root.
     */
    override operator fun invoke(graph: NavGraphBuilder) {
        // All nested builders share the root's navigator provider, so every nested graph and
        // destination is created from the same set of navigators as the root.
        val provider = graph.provider

        // NavGraphBuilder takes the start route second and the graph's own route third. The start
        // route must match a destination added to this builder. The graph route must differ from
        // the start route and from every child route, because the navigation library rejects a
        // graph whose start or child uses the graph's own route. Here, navigating to
        // FeatureGraph.Intro.route opens IntroRoute.route.
        val introGraph = NavGraphBuilder(
            provider,
            IntroRoute.route,
            FeatureGraph.Intro.route,
        )
        r_2.a(
            introGraph,
            IntroRoute.route,
            IntroRoute.arguments,
            listOf(navDeepLink(IntroDeepLinkConfig)),
            IntroComposables.screen,
            120,
        )
        // destination() builds the nested graph at this call and adds the result to the root.
        // Anything added to introGraph after this line would not be in the built graph, and the
        // same holds for every graph.destination call below. Adding a second child with the same
        // route replaces the first.
        graph.destination(introGraph)

        val homeGraph = NavGraphBuilder(
            provider,
            HomeRoute.route,
            TabGraph.Home.route,
        )
        // Home declares no arguments here. It gets paddingValues, the state meant for top-level
        // screens, while nested screens and sheets below get windowPadding.
        r_2.a(
            homeGraph,
            HomeRoute.route,
            null,
            listOf(navDeepLink(HomeDeepLinkConfig)),
            composableLambdaInstance(-732733806, true, HomeComposable(paddingValues)),
            122,
        )
        graph.destination(homeGraph)

        // Only Details among the stations children carries a deep link. ClosestStationDetails and
        // Filters are added without one and pass null arguments.
        val stationsGraph = NavGraphBuilder(
            provider,
            StationsMain.Main.route,
            TabGraph.Stations.route,
        )
        r_2.a(
            stationsGraph,
            StationsMain.Main.route,
            null,
            listOf(navDeepLink(StationsDeepLinkBuilder)),
            composableLambdaInstance(-1736235315, true, StationsComposableBuilder(paddingValues)),
            122,
        )
        // Details goes through j.a, the same call the Rating graph uses for its only entry, and
        // gets windowPadding like the sheets.
        j.a(
            stationsGraph,
            StationsMain.Details.route,
            StationsMain.Details.arguments,
            listOf(navDeepLink(StationDeepLink)),
            composableLambdaInstance(-2067048848, true, StationBottomSheetContent(windowPadding)),
        )
        // ClosestStationDetails reuses a shared lambda from StationBottomSheetComposables instead
        // of wrapping a new one around windowPadding.
        j.b(
            stationsGraph,
            StationsMain.ClosestStationDetails.route,
            null,
            StationBottomSheetComposables.stationBottomSheetLambda,
            6,
        )
        j.b(
            stationsGraph,
            StationsMain.Filters.route,
            null,
            composableLambdaInstance(-1336471816, true, StationsBottomSheet(windowPadding)),
            6,
        )
        graph.destination(stationsGraph)

        // Single screen registered directly on the root graph.
        r_2.a(
            graph,
            TabGraph.Overview.route,
            null,
            null,
            ThemeDefaults.defaultStyle,
            126,
        )

        // The start route comes from AccountRoute.MainRoute, but the first screen is added under
        // AccountDestination.Main. Both must resolve to the same route string for this graph to
        // find its start destination.
        val accountGraph = NavGraphBuilder(
            provider,
            AccountRoute.MainRoute.route,
            TabGraph.Account.route,
        )
        r_2.a(
            accountGraph,
            AccountDestination.Main.route,
            null,
            listOf(navDeepLink(MyAccountDeepLink)),
            composableLambdaInstance(-1828113675, true, ScreenComposable(paddingValues)),
            122,
        )
        r_2.a(
            accountGraph,
            AccountDestination.Membership.route,
            AccountDestination.Membership.arguments,
            null,
            composableLambdaInstance(-522389780, true, ContentComposable(windowPadding)),
            124,
        )
        j.b(
            accountGraph,
            AccountDestination.DeleteAccountBottomSheet.route,
            AccountDestination.DeleteAccountBottomSheet.arguments,
            composableLambdaInstance(-231154126, true, BottomSheetComposable(windowPadding)),
            4,
        )
        j.b(
            accountGraph,
            AccountDestination.MemberIdBottomSheet.route,
            AccountDestination.MemberIdBottomSheet.arguments,
            composableLambdaInstance(852412137, true, MembershipBottomSheet(windowPadding)),
            4,
        )

        // Phone auth destinations live inside the account graph.
        nh.a_2.a.h("Setting up Phone auth nav graph.")
        // The phone auth steps are children of accountGraph rather than a graph of their own, so
        // they must be added before accountGraph is attached below. Start and Phone come from
        // MigrationRoute, the later steps from LoginScreens.
        r_2.a(
            accountGraph,
            MigrationRoute.Start.route,
            MigrationRoute.Start.arguments,
            null,
            composableLambdaInstance(580286618, true, LogInFlowScreen(windowPadding)),
            124,
        )
        r_2.a(
            accountGraph,
            MigrationRoute.Phone.route,
            MigrationRoute.Phone.arguments,
            null,
            composableLambdaInstance(-1916182781, true, PhoneScreenRoute(windowPadding)),
            124,
        )
        r_2.a(
            accountGraph,
            LoginScreens.Verification.route,
            LoginScreens.Verification.arguments,
            null,
            LoginComposables.verification,
            124,
        )
        r_2.a(
            accountGraph,
            LoginScreens.Confirmation.route,
            LoginScreens.Confirmation.arguments,
            null,
            LoginComposables.confirmation,
            124,
        )
        r_2.a(
            accountGraph,
            LoginScreens.Completion.route,
            LoginScreens.Completion.arguments,
            null,
            LoginComposables.completion,
            124,
        )
        j.b(
            accountGraph,
            LoginScreens.InfoSheet.route,
            LoginScreens.InfoSheet.arguments,
            LoginComposables.infoSheet,
            4,
        )
        // Attached only after the phone auth steps, so they are included in the built account
        // graph.
        graph.destination(accountGraph)

        // Routes here come from MembershipRoutes while arguments come from MembershipDestination.
        // Each pair must describe the same screen, and MembershipRoutes.Main is both the start
        // route and the first child.
        val membershipGraph = NavGraphBuilder(
            provider,
            MembershipRoutes.Main.route,
            FeatureGraph.Membership.route,
        )
        r_2.a(
            membershipGraph,
            MembershipRoutes.Main.route,
            MembershipDestination.Main.arguments,
            null,
            MembershipComposables.main,
            124,
        )
        j.b(
            membershipGraph,
            MembershipRoutes.AddPhoneNumber.route,
            MembershipDestination.AddPhoneNumber.arguments,
            composableLambdaInstance(-1203473615, true, AddPhoneNumberSheetContent(windowPadding)),
            4,
        )
        j.b(
            membershipGraph,
            MembershipRoutes.AboutMembership.route,
            MembershipDestination.AboutMembership.arguments,
            composableLambdaInstance(-1655129318, true, AboutMembershipSheetContent(windowPadding)),
            4,
        )
        graph.destination(membershipGraph)

        val velmetroGraph = NavGraphBuilder(
            provider,
            VelmetroRoutes.EntryPoint.route,
            FeatureGraph.Velmetro.route,
        )
        // The entry point accepts two deep links: VelmetroDeepLinkConfig and one built from
        // deepLinkScheme. A link in either form opens this screen. Entry and ReEntry are the only
        // velmetro screens given paddingValues.
        r_2.a(
            velmetroGraph,
            VelmetroRoutes.EntryPoint.route,
            VelmetroDestination.EntryPoint.arguments,
            listOf(
                navDeepLink(VelmetroDeepLinkConfig),
                navDeepLink(VelmetroSchemeDeepLink(deepLinkScheme, 2)),
            ),
            composableLambdaInstance(1073412161, true, VelmetroEntryContent(paddingValues)),
            120,
        )
        // ReEntryPoint passes no deep link list, unlike the entry point above.
        r_2.a(
            velmetroGraph,
            VelmetroRoutes.ReEntryPoint.route,
            VelmetroDestination.ReEntryPoint.arguments,
            null,
            composableLambdaInstance(2128573304, true, VelmetroReEntryContent(paddingValues)),
            124,
        )
        r_2.a(
            velmetroGraph,
            VelmetroRoutes.Onboarding.route,
            VelmetroDestination.Onboarding.arguments,
            null,
            composableLambdaInstance(1560601081, true, OnboardingContent(windowPadding)),
            124,
        )
        r_2.a(
            velmetroGraph,
            VelmetroRoutes.LocationPermission.route,
            VelmetroDestination.LocationPermission.arguments,
            null,
            composableLambdaInstance(992628858, true, LocationPermissionContent(windowPadding)),
            124,
        )
        r_2.a(
            velmetroGraph,
            VelmetroRoutes.StationSearch.route,
            VelmetroDestination.StationSearch.arguments,
            null,
            composableLambdaInstance(424656635, true, StationSearchContent(windowPadding)),
            124,
        )
        r_2.a(
            velmetroGraph,
            VelmetroRoutes.VelmetroOptionsScreen.route,
            VelmetroDestination.VelmetroOptionsScreen.arguments,
            null,
            composableLambdaInstance(-143315588, true, VelmetroOptionsContent(windowPadding)),
            124,
        )
        r_2.a(
            velmetroGraph,
            VelmetroRoutes.VelmetroInProgressScreen.route,
            VelmetroDestination.VelmetroInProgressScreen.arguments,
            null,
            composableLambdaInstance(-711287811, true, VelmetroInProgressContent(windowPadding)),
            124,
        )
        r_2.a(
            velmetroGraph,
            VelmetroRoutes.VelmetroFinishedScreen.route,
            VelmetroDestination.VelmetroFinishedScreen.arguments,
            null,
            composableLambdaInstance(-1279260034, true, VelmetroFinishedContent(windowPadding)),
            124,
        )
        // The velmetro sheets mix fresh windowPadding wrappers with shared VelmetroComposables
        // instances that take no padding state here.
        j.b(
            velmetroGraph,
            VelmetroRoutes.ChangePaymentBottomSheet.route,
            VelmetroDestination.ChangePaymentBottomSheet.arguments,
            composableLambdaInstance(-296780994, true, ChangePaymentSheetContent(windowPadding)),
            4,
        )
        j.b(
            velmetroGraph,
            VelmetroRoutes.FleetCardPaymentBottomSheet.route,
            VelmetroDestination.FleetCardPaymentBottomSheet.arguments,
            VelmetroComposables.fleetCardPaymentSheet,
            4,
        )
        j.b(
            velmetroGraph,
            VelmetroRoutes.ChangePumpBottomSheet.route,
            VelmetroDestination.ChangePumpBottomSheet.arguments,
            VelmetroComposables.changePumpSheet,
            4,
        )
        j.b(
            velmetroGraph,
            VelmetroRoutes.LogInBottomSheet.route,
            VelmetroDestination.LogInBottomSheet.arguments,
            composableLambdaInstance(-1503000521, true, VelmetroLogInSheetContent(windowPadding)),
            4,
        )
        j.b(
            velmetroGraph,
            VelmetroRoutes.ReceiptBottomSheet.route,
            VelmetroDestination.ReceiptBottomSheet.arguments,
            composableLambdaInstance(-2070972744, true, VelmetroReceiptSheetContent(windowPadding)),
            4,
        )
        graph.destination(velmetroGraph)

        val profileGraph = NavGraphBuilder(
            provider,
            ProfileDestination.Main.route,
            FeatureGraph.Profile.route,
        )
        r_2.a(
            profileGraph,
            ProfileDestination.Main.route,
            ProfileDestination.Main.arguments,
            listOf(navDeepLink(ProfileDeepLinkConfig)),
            ProfileComposables.main,
            120,
        )
        r_2.a(
            profileGraph,
            ProfileDestination.PersonalInfo.route,
            ProfileDestination.PersonalInfo.arguments,
            null,
            ProfileComposables.personalInfo,
            124,
        )
        r_2.a(
            profileGraph,
            ProfileDestination.MarketingConsent.route,
            ProfileDestination.MarketingConsent.arguments,
            null,
            ProfileComposables.marketingConsent,
            124,
        )
        r_2.a(
            profileGraph,
            ProfileDestination.LegalStuff.route,
            ProfileDestination.LegalStuff.arguments,
            null,
            ProfileComposables.legalStuff,
            124,
        )
        j.b(
            profileGraph,
            ProfileDestination.NameUpdateBottomSheet.route,
            ProfileDestination.NameUpdateBottomSheet.arguments,
            composableLambdaInstance(-740890439, true, NameUpdateSheetContent(windowPadding)),
            4,
        )
        j.b(
            profileGraph,
            ProfileDestination.EmailUpdateBottomSheet.route,
            ProfileDestination.EmailUpdateBottomSheet.arguments,
            composableLambdaInstance(-1877634206, true, EmailUpdateSheetContent(windowPadding)),
            4,
        )
        j.b(
            profileGraph,
            ProfileDestination.PhoneNumberUpdateBottomSheet.route,
            ProfileDestination.PhoneNumberUpdateBottomSheet.arguments,
            composableLambdaInstance(-1634097343, true, PhoneNumberUpdateSheetContent(windowPadding)),
            4,
        )
        graph.destination(profileGraph)

        // The wallet graph route is read once into a local and passed as the graph's own route.
        // WalletDestination.Main stays the start route and the only wallet entry with a deep link.
        val walletRoute = FeatureGraph.Wallet.route
        val cardArgument = CardNavArgs.argument
        val walletGraph = NavGraphBuilder(
            provider,
            WalletDestination.Main.route,
            walletRoute,
        )
        r_2.a(
            walletGraph,
            WalletDestination.Main.route,
            WalletDestination.Main.arguments,
            listOf(navDeepLink(PaymentsDeepLink)),
            WalletComposables.main,
            120,
        )
        j.b(
            walletGraph,
            WalletDestination.AddCardType.route,
            WalletDestination.AddCardType.arguments,
            WalletComposables.addCardTypeSheet,
            4,
        )
        j.b(
            walletGraph,
            WalletDestination.AddFleetCard.route,
            WalletDestination.AddFleetCard.arguments,
            composableLambdaInstance(-1410269908, true, AddFleetCardSheetContent(windowPadding)),
            4,
        )
        j.b(
            walletGraph,
            WalletDestination.DeleteCard.route,
            WalletDestination.DeleteCard.arguments,
            WalletComposables.deleteCardSheet,
            4,
        )
        j.b(
            walletGraph,
            WalletDestination.RenameCard.route,
            WalletDestination.RenameCard.arguments,
            composableLambdaInstance(-923196182, true, RenameCardSheetContent(windowPadding)),
            4,
        )
        j.b(
            walletGraph,
            WalletDestination.OrderCardBottomSheet.route,
            WalletDestination.OrderCardBottomSheet.arguments,
            WalletComposables.orderCardSheet,
            4,
        )
        graph.destination(walletGraph)

        val carWashRoute = FeatureGraph.CarWash.route
        val washArgument = WashNavArguments.argument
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
        r_2.a(
            carWashGraph,
            WashDestination.EntryPoint.route,
            WashDestination.EntryPoint.arguments,
            listOf(
                navDeepLink(WashWithAppDeepLink),
                navDeepLink(CarWashSchemeDeepLink(deepLinkScheme, 2)),
            ),
            composableLambdaInstance(2047274958, true, PrimaryScreenContent(paddingValues)),
            120,
        )
        r_2.a(
            carWashGraph,
            WashDestination.ReEntryPoint.route,
            WashDestination.ReEntryPoint.arguments,
            null,
            composableLambdaInstance(-1021753979, true, SecondaryScreenContent(paddingValues)),
            124,
        )
        // These screens use shared instances from WashNavGraphSingletons, so no padding state is
        // passed to them here.
        r_2.a(
            carWashGraph,
            WashDestination.WashProductDetails.route,
            WashDestination.WashProductDetails.arguments,
            null,
            WashNavGraphSingletons.washProductDetails,
            124,
        )
        r_2.a(
            carWashGraph,
            WashDestination.WashPurchaseStepper.route,
            WashDestination.WashPurchaseStepper.arguments,
            null,
            WashNavGraphSingletons.washPurchaseStepper,
            124,
        )
        r_2.a(
            carWashGraph,
            WashDestination.WashPurchaseSummary.route,
            WashDestination.WashPurchaseSummary.arguments,
            null,
            WashNavGraphSingletons.washPurchaseSummary,
            124,
        )
        r_2.a(
            carWashGraph,
            WashDestination.PurchasedProductDetails.route,
            WashDestination.PurchasedProductDetails.arguments,
            null,
            WashNavGraphSingletons.purchasedProductDetails,
            124,
        )
        r_2.a(
            carWashGraph,
            WashDestination.MigratedWashProductDetails.route,
            WashDestination.MigratedWashProductDetails.arguments,
            null,
            WashNavGraphSingletons.migratedWashProductDetails,
            124,
        )
        r_2.a(
            carWashGraph,
            WashDestination.HomeWashProductDetails.route,
            WashDestination.HomeWashProductDetails.arguments,
            null,
            WashNavGraphSingletons.homeWashProductDetails,
            124,
        )
        r_2.a(
            carWashGraph,
            WashDestination.LocationPermission.route,
            WashDestination.LocationPermission.arguments,
            null,
            WashNavGraphSingletons.locationPermission,
            124,
        )
        r_2.a(
            carWashGraph,
            WashDestination.WashOffers.route,
            WashDestination.WashOffers.arguments,
            null,
            WashNavGraphSingletons.washOffers,
            124,
        )
        r_2.a(
            carWashGraph,
            WashDestination.ActivePurchases.route,
            WashDestination.ActivePurchases.arguments,
            null,
            WashNavGraphSingletons.activePurchases,
            124,
        )
        r_2.a(
            carWashGraph,
            WashDestination.TransferWashProductsFromLegacyApp.route,
            WashDestination.TransferWashProductsFromLegacyApp.arguments,
            null,
            WashNavGraphSingletons.transferWashProducts,
            124,
        )
        j.b(
            carWashGraph,
            WashDestination.ChangeLicensePlateBottomSheet.route,
            WashDestination.ChangeLicensePlateBottomSheet.arguments,
            composableLambdaInstance(1454523979, true, ChangeLicensePlateSheetContent(windowPadding)),
            4,
        )
        j.b(
            carWashGraph,
            WashDestination.ChangePaymentMethodBottomSheet.route,
            WashDestination.ChangePaymentMethodBottomSheet.arguments,
            composableLambdaInstance(575205570, true, ChangePaymentMethodSheetContent(windowPadding)),
            4,
        )
        j.b(
            carWashGraph,
            WashDestination.FleetCardPaymentBottomSheet.route,
            WashDestination.FleetCardPaymentBottomSheet.arguments,
            WashNavGraphSingletons.fleetCardPaymentSheet,
            4,
        )
        j.b(
            carWashGraph,
            WashDestination.LogInBottomSheet.route,
            WashDestination.LogInBottomSheet.arguments,
            composableLambdaInstance(-1505378108, true, WashLogInSheetContent(windowPadding)),
            4,
        )
        j.b(
            carWashGraph,
            WashDestination.MigrationLogInBottomSheet.route,
            WashDestination.MigrationLogInBottomSheet.arguments,
            composableLambdaInstance(1749297349, true, MigrationBottomSheetLambda(windowPadding)),
            4,
        )
        j.b(
            carWashGraph,
            WashDestination.HowItWorksBottomSheet.route,
            WashDestination.HowItWorksBottomSheet.arguments,
            composableLambdaInstance(709005510, true, HowItWorksSheetContent(windowPadding)),
            4,
        )
        j.b(
            carWashGraph,
            WashDestination.ReceiptBottomSheet.route,
            WashDestination.ReceiptBottomSheet.arguments,
            composableLambdaInstance(-331286329, true, WashReceiptSheetContent(windowPadding)),
            4,
        )
        j.b(
            carWashGraph,
            WashDestination.CancelSubscriptionBottomSheet.route,
            WashDestination.CancelSubscriptionBottomSheet.arguments,
            composableLambdaInstance(-1371578168, true, CancelSubscriptionSheetContent(windowPadding)),
            4,
        )
        j.b(
            carWashGraph,
            WashDestination.UpdateSubscriptionPaymentMethod.route,
            WashDestination.UpdateSubscriptionPaymentMethod.arguments,
            composableLambdaInstance(1883097289, true, UpdateSubscriptionPaymentContent(windowPadding)),
            4,
        )
        j.b(
            carWashGraph,
            WashDestination.CancelSubscriptionFeedbackBottomSheet.route,
            WashDestination.CancelSubscriptionFeedbackBottomSheet.arguments,
            WashNavGraphSingletons.cancelSubscriptionFeedbackSheet,
            4,
        )
        graph.destination(carWashGraph)

        // This phone migration graph is separate from the phone auth steps placed inside the
        // account graph. Its start route is RouteDestination.route, which is also its first child.
        val phoneMigrationGraph = NavGraphBuilder(
            provider,
            RouteDestination.route,
            FeatureGraph.PhoneMigration.route,
        )
        // The logger is read once and reused for the mobility message further down.
        val log = nh.a_2.a
        log.h("Setting up Phone migration nav graph.")
        r_2.a(
            phoneMigrationGraph,
            RouteDestination.route,
            RouteDestination.arguments,
            listOf(navDeepLink(MigrationDeepLinkBuilder)),
            composableLambdaInstance(1819451369, true, MigrationStartContent(windowPadding)),
            120,
        )
        // The route comes from MigrationPhoneStep.Form but the arguments come from
        // PhoneMigrationDestination.MigrationViaPhoneForm, so the two must stay describing the
        // same screen. The data loss sheet below follows the same split.
        r_2.a(
            phoneMigrationGraph,
            MigrationPhoneStep.Form.route,
            PhoneMigrationDestination.MigrationViaPhoneForm.arguments,
            null,
            composableLambdaInstance(-1646649838, true, MigrationPhoneFormContent(windowPadding)),
            124,
        )
        j.b(
            phoneMigrationGraph,
            MigrationPhoneStep.DataLossWarning.route,
            PhoneMigrationDestination.MigrationViaPhoneDataLossWarningBottomSheet.arguments,
            composableLambdaInstance(918829068, true, DataLossComposable(windowPadding)),
            4,
        )
        r_2.a(
            phoneMigrationGraph,
            PhoneMigrationDestination.MigrationViaPhoneEmailForm.route,
            PhoneMigrationDestination.MigrationViaPhoneEmailForm.arguments,
            null,
            PhoneMigrationComposables.emailForm,
            124,
        )
        graph.destination(phoneMigrationGraph)

        val historyGraph = NavGraphBuilder(
            provider,
            HistoryRoute.Main.route,
            FeatureGraph.History.route,
        )
        // The history main screen is its graph's entry point but gets windowPadding, not
        // paddingValues. The vouchers and phone migration entry screens do the same.
        r_2.a(
            historyGraph,
            HistoryRoute.Main.route,
            HistoryRoute.Main.arguments,
            listOf(navDeepLink(HistoryDeepLinkSetup)),
            composableLambdaInstance(1970856179, true, HistoryScreenContent(windowPadding)),
            120,
        )
        j.b(
            historyGraph,
            HistoryRoute.PurchaseDetail.route,
            HistoryRoute.PurchaseDetail.arguments,
            composableLambdaInstance(-1348141584, true, ReceiptBottomSheetContent(windowPadding)),
            4,
        )
        graph.destination(historyGraph)

        val vouchersRoute = FeatureGraph.Vouchers.route
        val voucherArgument = NavArguments.argument
        val vouchersGraph = NavGraphBuilder(
            provider,
            VoucherDestination.Main.route,
            vouchersRoute,
        )
        r_2.a(
            vouchersGraph,
            VoucherDestination.Main.route,
            VoucherDestination.Main.arguments,
            listOf(navDeepLink(DeepLinkConfig)),
            composableLambdaInstance(1879390712, true, VouchersScreenContent(windowPadding)),
            120,
        )
        j.b(
            vouchersGraph,
            VoucherDestination.VoucherBottomSheet.route,
            VoucherDestination.VoucherBottomSheet.arguments,
            composableLambdaInstance(59154395, true, VoucherSheetContent(windowPadding)),
            4,
        )
        j.b(
            vouchersGraph,
            VoucherDestination.FreeProductsBottomSheet.route,
            VoucherDestination.FreeProductsBottomSheet.arguments,
            composableLambdaInstance(-1077589372, true, FreeProductsSheetContent(windowPadding)),
            4,
        )
        // After vouchers nothing is added for the mobility feature, so the next graph attached is
        // Notice.
        graph.destination(vouchersGraph)

        // The mobility graph is not registered.
        log.h("Mobility feature disabled - skipping mobilityNavGraph.")

        val noticeGraph = NavGraphBuilder(
            provider,
            NoticeRoute.route,
            FeatureGraph.Notice.route,
        )
        r_2.a(
            noticeGraph,
            NoticeRoute.route,
            NoticeRoute.arguments,
            listOf(navDeepLink(NoticeDeepLinkConfig)),
            NoticeComposables.screen,
            120,
        )
        graph.destination(noticeGraph)

        val ratingGraph = NavGraphBuilder(
            provider,
            RatingRoute.route,
            FeatureGraph.Rating.route,
        )
        // The Rating graph has a single child, its own start route, added through j.a with a deep
        // link and a shared sheet instance instead of a windowPadding wrapper.
        j.a(
            ratingGraph,
            RatingRoute.route,
            RatingRoute.arguments,
            listOf(navDeepLink(RatingDeepLinkBuilder)),
            RatingBottomSheetContent.sheet,
        )
        graph.destination(ratingGraph)
    }
}
