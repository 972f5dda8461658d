package wash.domain.usecase

public data class Limit(val value: Int?)

/** The name the home card gives the limit. */
typealias WashProductLimit = Limit
