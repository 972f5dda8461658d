package util

import model.Filter
import model.FilterItem

/** The group with [item]'s selection flipped. */
fun Filter.toggle(item: FilterItem): Filter =
    copy(items = items.map { if (it == item) it.copy(selected = !it.selected) else it })
