package app.migration.bankid

import android.content.Context
import app.account.bankid.BankIdResult
import app.account.bankid.BankIdUser
import app.account.repository.AccountDataSource
import app.bankid.model.QrCode
import app.usecase.UseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import se.q8.mobileapp.features.core.data.network.ErrorResponse
import ui.UiText

typealias ErrorResponseMapper = (Int, ErrorResponse?) -> UiText?

/** One frame of the animated QR code that the migration's QR sheet shows. */
typealias BankIdQrCode = QrCode

/** The view model holds its BankID init under this name; the retry collects through it. */
typealias UserDataSource = InitBankUseCase

/** The view model holds its migrate step under this name. */
typealias BankIdUseCase = MigrateAccountUseCase

fun <T> UseCase.UseCaseConfig.ConfigBuilder<T>.doOnStart(block: () -> Unit) {
    onStart = block
}

fun <T> UseCase.UseCaseConfig.ConfigBuilder<T>.doOnSuccess(block: (T) -> Unit) {
    onSuccess = block
}

fun <T> UseCase.UseCaseConfig.ConfigBuilder<T>.doOnError(block: (Throwable) -> Unit) {
    onError = block
}

/** The QR codes of a started order; a reviewer's order shows none. */
fun BankIdResult.qrCodeFlow(): Flow<QrCode> = (this as? BankIdResult.Started)?.qrCodeFlow ?: emptyFlow()

/** Starts a BankID order. */
class InitBankUseCase internal constructor(private val accountDataSource: AccountDataSource) : UseCase<Unit, BankIdResult>() {
    override suspend fun doExecute(input: Unit): BankIdResult = accountDataSource.initBankId()

    fun collect(scope: CoroutineScope, configurator: Configurator) = launch(scope, Unit, configurator.block)

    class Configurator(val block: UseCase.UseCaseConfig.ConfigBuilder<BankIdResult>.() -> Unit)
}

/** Asks BankID how the started order goes. */
class CollectUserUseCase internal constructor(private val accountDataSource: AccountDataSource) {
    suspend operator fun invoke(): BankIdUser = accountDataSource.collectBankId()

    class Configurator(val block: UseCase.UseCaseConfig.ConfigBuilder<BankIdUser>.() -> Unit)
}

/** Moves the legacy account over once BankID has identified the user. */
class MigrateAccountUseCase {
    class Configurator(val block: UseCase.UseCaseConfig.ConfigBuilder<Unit>.() -> Unit)
}

/** The route of the sheet that shows the migration's BankID QR code. */
object ExternalBankIdQrCodeBottomSheet {
    const val route = "external_bank_id_qr_code_bottom_sheet"
}

/** Drops what the app cached for the account that was moved. */
class CacheCleaner(private val context: Context) {
    fun clear() {
        context.cacheDir.deleteRecursively()
    }
}
