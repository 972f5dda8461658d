/*
 * Shows the forced config-update message. A FatalError event is dispatched first, then the
 * app-update and support texts are joined with " - " and passed to the injected use case's
 * execute. Dismissing the message ends the process with exit code 0.
 */
package app.account.repository

import app.R
import app.config.ConfigUpdateManager
import app.events.EventSink
import app.events3.MiscEvent
import dalmefen.usecase.ShowDalmeFenUseCase
import message.MessageRequest
import ui.UiText
import kotlin.system.exitProcess
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class ConfigUpdateManagerImpl(
    private val scope: ShowDalmeFenUseCase,
    private val messageQueue: EventSink
) : ConfigUpdateManager {
    override fun showConfigUpdateMessage() {
        messageQueue.dispatch(MiscEvent.FatalError)
        val message = UiText.Joined(
            UiText.ResourceText(R.string.app_update),
            UiText.ResourceText(R.string.support_text),
            separator = " - "
        )
        // runBlocking holds the calling thread until execute returns.
        runBlocking {
            scope.execute(
                MessageRequest(message, afterDismiss = {
                    Timber.i("App config update, exiting app")
                    exitProcess(0)
                })
            )
        }
    }
}
