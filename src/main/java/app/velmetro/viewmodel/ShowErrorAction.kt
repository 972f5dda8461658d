package app.velmetro.viewmodel

class ShowErrorAction(
    private val viewModel: VelmetroViewModel
) : () -> Unit {

    /**
     * This error stays in place until a permission value overwrites it.
     */
    override fun invoke() {
        viewModel.mutableLocationPermissionState.value = UiState.Error(
            message = UiText.ResourceText(2131886365)
        )
    }
}
