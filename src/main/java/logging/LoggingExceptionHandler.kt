/*
 * Overrides the base message hook with an empty body, so every message is dropped.
 */
package logging

import Ab.d_2
import logging.b_2

class LoggingExceptionHandler(
    level: b_2
) : d_2(level) {
    override fun H(
        level: b_2,
        msg: String
    ) {
        // Messages are discarded.
    }
}
