package app.ui

import ui.UiText

/**
 * The state of a screen or of one of its parts, as view models expose it and the app.qrcode kit
 * (showStateScaffold, StateDialogs) shows it.
 */
sealed class UiState<out T> {

    /** The data this state carries, if any. */
    open val data: T? get() = null

    fun getOrNull(): T? = data

    fun getOrDefault(default: @UnsafeVariance T): T = data ?: default

    /** This state's data replaced by [data]: the data is there now. */
    fun withData(data: @UnsafeVariance T): UiState<T> = Success(data)

    fun success(data: @UnsafeVariance T): UiState<T> = Success(data)

    /** Nothing asked for yet, or reset after a finished step. */
    data class Idle<T>(override val data: T? = null) : UiState<T>()

    /** Loading, with an optional text to show meanwhile. */
    data class Loading<T>(val message: UiText? = null) : UiState<T>()

    /** A step runs that the user waits for (no text). */
    class InProgress<T> : UiState<T>()

    /** A step has finished. */
    data class Done<T>(override val data: T? = null) : UiState<T>()

    data class Success<T>(override val data: T) : UiState<T>()

    /** Failed; [onRetry] tries again where that is offered. */
    data class Error<T>(val error: UiText? = null, val onRetry: (() -> Unit)? = null) : UiState<T>()

    /** Loaded, but there is nothing to show: a title and a message say so. */
    data class Empty<T>(
        override val data: T? = null,
        val title: UiText? = null,
        val message: UiText? = null,
    ) : UiState<T>()

    /**
     * A state shown as a dialog over the screen (StateDialogs): without texts it is a blocking
     * progress dialog, with a [message] an alert, with [ctaAction] one that offers an action.
     */
    data class CardState<T>(
        override val data: T? = null,
        val title: UiText? = null,
        val message: UiText? = null,
        val ctaAction: (() -> Unit)? = null,
    ) : UiState<T>()

    /**
     * A state shown in place of the content (showStateScaffold): an error or notice with a title,
     * a message and an icon, and [onRetry] when the user can try again.
     */
    data class CardPaymentMethod<T>(
        override val data: T? = null,
        val title: UiText? = null,
        val message: UiText? = null,
        val icon: Int? = null,
        val onRetry: (() -> Unit)? = null,
    ) : UiState<T>()
}
