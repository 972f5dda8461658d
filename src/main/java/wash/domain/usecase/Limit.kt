package wash.domain.usecase

public data class Limit(val value: Int?)
