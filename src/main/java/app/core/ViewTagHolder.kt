/*
 * Holds a mutable list of R0 items attached to a view by tagHolder.
 */
package app.core

import u0.R0

class ViewTagHolder {
    val items: ArrayList<R0> = arrayListOf()
}
