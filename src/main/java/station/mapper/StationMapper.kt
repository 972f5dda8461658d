/*
 * Converts a network StationEntity into the app's Station model, or returns null when the entity
 * is missing or its network code is not recognised. toStation first builds a table of fallback
 * display names from the filter lists. It then maps the network and the address lines, and turns
 * seven code lists into ServiceTag entries grouped into ServiceSection blocks. A tag's name comes
 * from a local string resource when the code is known, otherwise from the fallback table,
 * otherwise the code is dropped. Opening hours go through the companion's toOpenInterval and
 * parseTime, which turn "HH:mm" text into LocalTime and give null instead of throwing on bad
 * input.
 */
package station.mapper

import android.content.Context

import java.time.LocalTime

import se.q8.mobileapp.R
import se.q8.mobileapp.features.stations.data.network.FilterEntity
import se.q8.mobileapp.features.stations.data.network.OpenHoursEntity
import se.q8.mobileapp.features.stations.data.network.StationEntity

import timber.log.Timber

import model.OpenInterval
import model.ServiceSection
import model.ServiceTag
import model.Station
import model.StationNetwork
import model.WeekOpeningHours

/**
 * The Context is held for the mapper's whole life and is used only to read localized strings for
 * section titles and tag names.
 */
class StationMapper(
    private val context: Context,
) {

    companion object {
        /**
         * Hour and minute each take one or two digits, and an optional trailing Z is accepted and
         * discarded, so "7:05", "07:5" and "07:05Z" all match. The Regex is built once, on first
         * use, and shared by every call.
         */
        private val hoursPattern = lazy {Regex("(\\d{1,2}):(\\d{1,2})Z?")}

        /**
         * Returns null rather than throwing when text does not match or names an impossible time.
         * For example, "25:00" matches the pattern, but LocalTime.of rejects hour 25 and that
         * exception is swallowed below.
         */
        private fun parseTime(value: String): LocalTime? {
            return when {
                // LocalTime only allows hours 0 to 23, so the end-of-day value "24:00" would fail
                // in LocalTime.of. It is mapped to MIDNIGHT here instead, which means a closing
                // time of 24:00 comes out as 00:00.
                value == "24:00" -> LocalTime.MIDNIGHT
                value == "24:00Z" -> LocalTime.MIDNIGHT
                else -> {
                    try {
                        // matchEntire requires the whole string to match, so "8:30 pm" or
                        // "08:30:00" give null. On a match, "08:30Z" becomes hour 8 and minute 30,
                        // that is 08:30, with no time-zone shift applied for the Z.
                        hoursPattern.value.matchEntire(value)?.destructured?.let { (hour, minute) ->
                            LocalTime.of(hour.toInt(), minute.toInt())
                        }
                    } catch (ignored: Throwable) {
                        // Catches the exception LocalTime.of raises for out-of-range parts, such
                        // as minute 75 in "10:75".
                        null
                    }
                }
            }
        }

        /**
         * An interval exists only when both bounds are present and both parse. The early returns
         * inside the constructor arguments exit the whole function. So open "06:00" with close
         * "24:00" gives 06:00 to 00:00, while open "06:00" with close "late" gives null rather
         * than a half-filled interval.
         */
        private fun OpenHoursEntity?.toOpenInterval(): OpenInterval? {
            return if (this == null) {
                null
            } else if (open == null || close == null) {
                null
            } else {
                OpenInterval(
                    from = parseTime(open) ?: return null,
                    to = parseTime(close) ?: return null,
                )
            }
        }
    }

    /**
     * Walks the entity once, from top to bottom. The params list serves only as a source of
     * display names for codes that have no local string resource.
     */
    fun toStation(entity: StationEntity?, params: List<FilterEntity>): Station? {
        entity ?: return null

        // Filter item names keyed by upper-cased value, used when no local translation exists
        val fallback = params.flatMap { filter ->
            filter.items.map { it.value.uppercase() to it.name }.filter {it.second.isNotBlank() }
        }.toMap()
        // The table built above skips items whose names are blank. When two items share an
        // upper-cased value, the later one wins, because toMap keeps the last pair. The whole
        // table is logged at verbose level.
        Timber.v("Fallback is %s", fallback)

        val id = entity.id
        val name = entity.name
        // Only these five exact, case-sensitive codes are accepted. Any other value, such as "q8",
        // is logged at debug level and makes the whole station unmappable, so toStation returns
        // null.
        val network = when(entity.network){
            "Q8" -> StationNetwork.Q8
            "F24" -> StationNetwork.F24
            "IDS" -> StationNetwork.IDS
            "OKQ8" -> StationNetwork.OKQ8
            "TANKA" -> StationNetwork.TANKA
            else -> {
                Timber.d("Unknown station network '%s' - won't map!", entity.network)
                return null
            }
        }
        // Joins postal code and city with a space, drops that part when it ends up blank, then
        // joins what remains after the street with a comma. Street "Storgatan 1", postal "111 22"
        // and city "Stockholm" give "Storgatan 1, 111 22 Stockholm". A missing street gives "111
        // 22 Stockholm", and a missing address gives "".
        val lineOne = entity.address?.run {
            arrayOf(street, arrayOf(postalCode, city).filterNotNull().joinToString(" ").takeUnless {it.isBlank()}).filterNotNull().joinToString(", ")
        } ?: ""
        // The city is repeated here on its own, so when present it appears in both address lines.
        val lineTwo = entity.address?.city ?: ""
        val location = entity.location.toLatLng()

        // Sections are appended in a fixed order: wash, charge, fuel, rental, food, other
        // services, then station attributes. That is the order the Station receives.
        val societies = mutableListOf<ServiceSection>()
        val resources = context.resources

        // Each of the seven blocks below follows one pattern. The code is looked up in a local
        // string table, then in the fallback table, and skipped if neither has it. The resulting
        // tag keeps the raw code as value and a section key such as "WASH" as mainValue.
        var services: ArrayList<ServiceTag> = ArrayList()
        entity.wash?.let {
            it.forEach {
                val translated =  when(it) {
                    "CAR_WASH" -> R.string.car_wash
                    "CAR_WASH_24H" -> R.string.car_wash_24h
                    "CAR_WASH_DIY" -> R.string.car_wash_manual
                    "CAR_WASH_SUBSCRIPTION" -> R.string.car_wash_membership
                    "CAR_WASH_QUICK_WASH" -> R.string.car_wash_quick
                    else -> null
                }
                // A local string resource takes priority over the server-supplied filter name, so
                // a code listed in the when above always shows the app's own text.
                if (translated != null) {
                    services.add(
                        ServiceTag(
                            mainValue = "WASH",
                            value = it,
                            name = context.getString(translated)
                        )
                    )
                } else {
                    // Codes with no local string and no fallback entry are left out without any
                    // log. A new server code therefore stays invisible until one of the two tables
                    // knows it.
                    val fallbackValue = fallback[it]
                    if (fallbackValue != null) {
                        services.add(
                            ServiceTag(
                                mainValue = "WASH",
                                value = it,
                                name = fallbackValue
                            )
                        )

                    }
                }
            }
            // A section with no resolvable tags is not added at all. A station whose wash codes
            // are all unknown shows no wash section rather than an empty one, and a null wash list
            // skips it as well.
            if (services.isNotEmpty()) {
                societies.add(
                    ServiceSection(
                        R.drawable.ic_wash,
                        resources.getString(R.string.wash_section),
                        services,
                    )
                )
            }
        }

        // A new list is created before each block, so the list already handed to the previous
        // section is never appended to again.
        services = ArrayList()
        entity.charge?.let {
            it.forEach {
                // Charge codes use mainValue "CHARGE". Matching is exact string equality, so a
                // code must have precisely one of these spellings to get a local name.
                val translated =  when(it) {
                    "CHARGE_QUICK_CHARGE_50W" -> R.string.dc_quick_50kw
                    "CHARGE_BELOW_22KW" -> R.string.average_22kw
                    "CHARGE_QUICK_CHARGE_150KW" -> R.string.high_fast_150kw
                    "CHARGE_QUICK_CHARGE_300KW" -> R.string.uber_high_power_300kw
                    else -> null
                }
                if (translated != null) {
                    services.add(
                        ServiceTag(
                            mainValue = "CHARGE",
                            value = it,
                            name = context.getString(translated)
                        )
                    )
                } else {
                    val fallbackValue = fallback[it]
                    if (fallbackValue != null) {
                        services.add(
                            ServiceTag(
                                mainValue = "CHARGE",
                                value = it,
                                name = fallbackValue
                            )
                        )

                    }
                }
            }
            if (services.isNotEmpty()) {
                societies.add(
                    ServiceSection(
                        R.drawable.ic_charge,
                        resources.getString(R.string.electro_charge),
                        services,
                    )
                )
            }
        }

        services = ArrayList()
        // Fuel codes follow the same lookup. Twelve are translated locally, and every other fuel
        // code depends on the fallback table.
        entity.fuel?.let {
            it.forEach {
                val translated =  when(it) {
                    "FUEL_VEHICLE_GAS" -> R.string.gas
                    "FUEL_GO_EASY_DIESEL_HIGH_SPEED" -> R.string.diesel_turbo
                    "FUEL_AD_BLUE_CAR" -> R.string.ad_blue_car
                    "FUEL_ALKYLATE_2_T" -> R.string.alkyate_two
                    "FUEL_ALKYLATE_4_T" -> R.string.alkyate_four
                    "FUEL_DIESEL_BIO_HVO_100" -> R.string.bio_diesel
                    "FUEL_GO_EASY_98_EXTRA" -> R.string.extra_async
                    "FUEL_GO_EASY_DIESEL_EXTRA" -> R.string.extra_diesel
                    "FUEL_AD_BLUE_TRUCK" -> R.string.ad_blue_bik
                    "FUEL_GO_EASY_DIESEL" -> R.string.diesel
                    "FUEL_GO_EASY_95" -> R.string.petrol_ninety_five
                    "FUEL_ETANOL_E_85" -> R.string.ethanol_empty_85
                    else -> null
                }
                if (translated != null) {
                    services.add(
                        ServiceTag(
                            mainValue = "FUEL",
                            value = it,
                            name = context.getString(translated)
                        )
                    )
                } else {
                    val fallbackValue = fallback[it]
                    if (fallbackValue != null) {
                        services.add(
                            ServiceTag(
                                mainValue = "FUEL",
                                value = it,
                                name = fallbackValue
                            )
                        )

                    }
                }
            }
            if (services.isNotEmpty()) {
                societies.add(
                    ServiceSection(
                        R.drawable.ic_fuel,
                        resources.getString(R.string.fuels),
                        services,
                    )
                )
            }
        }

        services = ArrayList()
        // Rental tags carry mainValue "RENT", which differs from the list's own name, so anything
        // that groups tags by mainValue sees "RENT" here.
        entity.rental?.let {
            it.forEach {
                val translated =  when(it) {
                    "TRAILER_GENERAL_RENTAL" -> R.string.trailer_freight
                    "TRAILER_BOAT_RENTAL" -> R.string.trailer
                    "TRUCK_RENTAL" -> R.string.truck
                    "MINIBUS_RENTAL" -> R.string.minivan
                    "CAR_RENTAL" -> R.string.car
                    "TRAILER_TOWING_CAR_RENTAL" -> R.string.trailer_light
                    else -> null
                }
                if (translated != null) {
                    services.add(
                        ServiceTag(
                            mainValue = "RENT",
                            value = it,
                            name = context.getString(translated)
                        )
                    )
                } else {
                    val fallbackValue = fallback[it]
                    if (fallbackValue != null) {
                        services.add(
                            ServiceTag(
                                mainValue = "RENT",
                                value = it,
                                name = fallbackValue
                            )
                        )

                    }
                }
            }
            if (services.isNotEmpty()) {
                societies.add(
                    ServiceSection(
                        R.drawable.ic_rent,
                        resources.getString(R.string.rental_service),
                        services,
                    )
                )
            }
        }

        services = ArrayList()
        // Food tags are grouped under the section titled by R.string.shop, with the fast food
        // icon.
        entity.food?.let {
            it.forEach {
                val translated =  when(it) {
                    "FOOD_BAKERY" -> R.string.bakery
                    "FOOD_SAUSAGE" -> R.string.star_sausage
                    "FOOD_SANDWITCH_AND_SALADS" -> R.string.star_sandwitch_and_salad
                    "FOOD_STARBUCKS" -> R.string.star_bucks
                    "FOOD_COFFE" -> R.string.star_coffe
                    "FOOD_HAMBURGER" -> R.string.star_hamburger
                    else -> null
                }
                if (translated != null) {
                    services.add(
                        ServiceTag(
                            mainValue = "FOOD",
                            value = it,
                            name = context.getString(translated)
                        )
                    )
                } else {
                    val fallbackValue = fallback[it]
                    if (fallbackValue != null) {
                        services.add(
                            ServiceTag(
                                mainValue = "FOOD",
                                value = it,
                                name = fallbackValue
                            )
                        )

                    }
                }
            }
            if (services.isNotEmpty()) {
                societies.add(
                    ServiceSection(
                        R.drawable.ic_fast_food,
                        resources.getString(R.string.shop),
                        services,
                    )
                )
            }
        }

        services = ArrayList()
        // Entries from the entity's general services list become the additional services section,
        // tagged "SERVICES".
        entity.services?.let {
            it.forEach {
                val translated =  when(it) {
                    "SERVICE_SPOT" -> R.string.push_position
                    "SERVICE_TRUCKCENTER" -> R.string.trackcenter
                    "SERVICE_TRANSIT" -> R.string.transit
                    "SERVICE_MEDICINE" -> R.string.medicine
                    "SERVICE_AUTO_REPAIR" -> R.string.auto_repair
                    "SERVICE_CAR_LIFT" -> R.string.car_lift
                    "SERVICE_WHEEL_ALIGNMENT" -> R.string.broaches
                    "SERVICE_WHEEL_CHANGE" -> R.string.wheel_change
                    "SERVICE_DHL" -> R.string.dhl
                    "SERVICE_LPG" -> R.string.lpg
                    else -> null
                }
                if (translated != null) {
                    services.add(
                        ServiceTag(
                            mainValue = "SERVICES",
                            value = it,
                            name = context.getString(translated)
                        )
                    )
                } else {
                    val fallbackValue = fallback[it]
                    if (fallbackValue != null) {
                        services.add(
                            ServiceTag(
                                mainValue = "SERVICES",
                                value = it,
                                name = fallbackValue
                            )
                        )

                    }
                }
            }
            if (services.isNotEmpty()) {
                societies.add(
                    ServiceSection(
                        R.drawable.ic_additional,
                        resources.getString(R.string.additional_services),
                        services,
                    )
                )
            }
        }

        services = ArrayList()
        // Attribute codes describe the station itself, such as staffing or round-the-clock
        // opening. They form the last section, tagged "ATTRIBUTES".
        entity.attributes?.let {
            it.forEach {
                val translated =  when(it) {
                    "STATION_MANNED" -> R.string.staffed_station
                    "STATION_AUTOMATIC" -> R.string.autonomous
                    "STATION_ALWAYS_OPEN" -> R.string.twenty_four_hour
                    "WASH_WITH_APP" -> R.string.car_wash_app
                    "STATION_FUEL_BOAT" -> R.string.boats_fuel
                    "FUEL_WITH_APP" -> R.string.fuels_with_app
                    else -> null
                }
                if (translated != null) {
                    services.add(
                        ServiceTag(
                            mainValue = "ATTRIBUTES",
                            value = it,
                            name = context.getString(translated)
                        )
                    )
                } else {
                    val fallbackValue = fallback[it]
                    if (fallbackValue != null) {
                        services.add(
                            ServiceTag(
                                mainValue = "ATTRIBUTES",
                                value = it,
                                name = fallbackValue
                            )
                        )

                    }
                }
            }
            if (services.isNotEmpty()) {
                societies.add(
                    ServiceSection(
                        R.drawable.ic_station_info,
                        resources.getString(R.string.station_info),
                        services,
                    )
                )
            }
        }


        // Arguments are positional, so their order must follow the Station constructor. The
        // courtyard value is null when the entity has no courtyard location. Weekdays, Saturday
        // and Sunday are each resolved separately through toOpenInterval, so one malformed day
        // leaves only that day null. A missing phone list becomes an empty list.
        return Station(
            id,
            name,
            lineOne,
            lineTwo,
            location,
            network,
            entity.courtyardLocation?.toLatLngIgnoringZeroCoordinates(),
            emptyList(),
            societies,
            WeekOpeningHours(
                weekdays = entity.openHours.regularHours.weekday.toOpenInterval(),
                saturday = entity.openHours.regularHours.saturday.toOpenInterval(),
                sunday = entity.openHours.regularHours.sunday.toOpenInterval(),
            ),
            entity.phoneNumbers ?: emptyList(),
        )
    }
}
