package login

import phoneauth.LoginScreens

/** The phone log-in steps of the account graph, as LoginScreens holds them. */
object LoginComposables {
    val verification = LoginScreens.logInScreenRoute
    val confirmation = LoginScreens.migrationScreenRoute
    val completion = LoginScreens.reAuthScreenRoute
    val infoSheet = LoginScreens.bottomSheetRoute
}
