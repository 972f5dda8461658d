package domain

import app.usecase.FlowUseCase
import java.time.DayOfWeek
import java.time.LocalDateTime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import model.Station
import model.StationDetailsModel
import model.WeekOpeningHours

/** The details model of a station, again each minute: whether it is open now by its opening hours. */
class StationMapUseCase : FlowUseCase<Station, StationDetailsModel>() {

    // A channel flow: the collector's scope may hold an interceptor besides the dispatcher that
    // flowOn adds (Compose's test host does), which a plain flow's context check refuses.
    override suspend fun createFlow(arg: Station): Flow<StationDetailsModel> = channelFlow {
        while (true) {
            send(StationDetailsModel(arg.openingHours.isOpen(LocalDateTime.now())))
            delay(60_000)
        }
    }

    suspend operator fun invoke(scope: CoroutineScope, station: Station, configMaker: Config.Builder<StationDetailsModel>.() -> Unit) =
        collect(scope, station, configMaker)
}

/**
 * Open when [at] falls in the day's interval. An interval that ends at or before it starts runs
 * past midnight, so 00:00-00:00 (from "24:00") is open all day; a day without one is closed.
 */
fun WeekOpeningHours.isOpen(at: LocalDateTime): Boolean {
    val interval = when (at.dayOfWeek) {
        DayOfWeek.SATURDAY -> saturday
        DayOfWeek.SUNDAY -> sunday
        else -> weekdays
    } ?: return false
    val time = at.toLocalTime()
    return if (interval.to > interval.from) time >= interval.from && time < interval.to
    else time >= interval.from || time < interval.to
}
