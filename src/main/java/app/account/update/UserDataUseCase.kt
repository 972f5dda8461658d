package app.account.update

import app.model3.NullableStrings
import app.usecase.UseCase

/** Updates the user's first name, last name, email and phone number; a null field stays as it is. */
abstract class UserDataUseCase : UseCase<NullableStrings, Unit>() {
    abstract suspend fun build(fields: NullableStrings)

    override suspend fun doExecute(input: NullableStrings) = build(input)
}
