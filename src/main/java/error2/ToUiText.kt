package error2

import se.q8.mobileapp.features.core.data.network.ErrorResponse
import ui.UiText

/** The user message for this error; [mapper] gives the texts of the backend's own status codes. */
fun Throwable.toUiText(errorMapper: ErrorMapper, mapper: (Int, ErrorResponse?) -> UiText?): UiText =
    ErrorMapper.map(this, errorMapper, mapper)
