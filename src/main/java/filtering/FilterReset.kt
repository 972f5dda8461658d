package filtering

import model.Filter

/** The groups with nothing selected. */
fun List<Filter>.resetAll(): List<Filter> = map { it.copy(items = it.items.map { item -> item.copy(selected = false) }) }
