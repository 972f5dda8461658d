package app.stations

internal class SetStationsList(
    private val viewModel: StationsViewModel
): (Any?) -> Unit {
    override fun invoke(value: Any?) {
        // A null or non-list value makes the cast throw before anything is stored.
        value as List<*>
        viewModel.favoriteStations.value = value
    }

}
