/*
 * Maps the four nullable strings, in order, to first name, last name, email and phone number of an
 * update request, then hands that request to the repository.
 */
package app.account.update

import app.account.repository.AccountRepository
import app.model3.NullableStrings
import se.q8.mobileapp.features.account.data.network.UserDataUpdateRequest

class UserDataRequestBuilder(private val repository: AccountRepository) : UserDataUseCase() {

    override suspend fun build(fields: NullableStrings) {
        val request = UserDataUpdateRequest(
            firstName = fields.first,
            lastName = fields.second,
            email = fields.third,
            phoneNumber = fields.fourth
        )

        repository.updateUserData(request)
    }
}
