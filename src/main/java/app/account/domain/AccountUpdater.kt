package app.account.domain

import app.account.update.UserDataUseCase

/** The account's update use case (name, email, phone number) under the name the account tab's view model takes. */
typealias AccountUpdater = UserDataUseCase
