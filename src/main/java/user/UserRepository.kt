package user

import app.account.repository.AccountRepository
import app.model3.MarketingConsents
import app.usecase.UseCase

/** Loads the signed-in user's marketing consents from the server. */
class UserRepository(private val accountRepository: AccountRepository) : UseCase<Unit, MarketingConsents>() {
    override suspend fun doExecute(input: Unit): MarketingConsents = accountRepository.getMarketingConsents()
}

/** Saves the user's marketing consents and answers with the ones the server keeps. */
class UserPreferences(private val accountRepository: AccountRepository) : UseCase<MarketingConsents, MarketingConsents>() {
    override suspend fun doExecute(input: MarketingConsents): MarketingConsents =
        accountRepository.updateMarketingConsents(input)
}
