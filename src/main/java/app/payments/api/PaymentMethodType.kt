package app.payments.api

/** The payment method types the backend sends, by name. */
enum class PaymentMethodType { EMV_DEBIT, FLEET_CARD, APPLE_PAY }
