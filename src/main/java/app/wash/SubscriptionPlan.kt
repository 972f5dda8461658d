package app.wash

/**
 * Kind of wash product: a single wash, or a monthly subscription.
 */
enum class SubscriptionPlan {
    MONTHLY_SUBSCRIPTION,
    SINGLE
}
