/*
 * Runtime exception that carries only a message, with no cause or payment argument.
 */
package app.payment2

class PaymentGateException(message: String?) :
    RuntimeException(message)
