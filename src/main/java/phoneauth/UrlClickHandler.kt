package phoneauth

class UrlClickHandler(
    private val onUrlClick: (String) -> Unit,
    private val isUrlBlocked: Boolean,
) : (String) -> Unit {
    // Link clicks are ignored while blocked.
    override fun invoke(url: String) {
        // isUrlBlocked is fixed at construction; unblocking needs a new handler.
        if (!isUrlBlocked) onUrlClick(url)
    }
}
