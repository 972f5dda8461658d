// Part of the backend replacement (see Backend.kt): its in-memory state. Every file
// stubs/backend/data/<name>.json holds a JSON array of objects and becomes the table <name>.
package se.q8.backend

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.File

class BackendState(private val tables: MutableMap<String, MutableList<ObjectNode>>) {

    fun table(name: String): MutableList<ObjectNode> = tables.getOrPut(name) { mutableListOf() }

    /** The row of [table] whose [key] field reads [value] as text. */
    fun find(table: String, value: String, key: String = "id"): ObjectNode? =
        table(table).firstOrNull { it.path(key).asText() == value }

    companion object {
        fun seeded(dir: File = File(System.getProperty("backend.data", "stubs/backend/data"))): BackendState =
            BackendState(
                dir.listFiles { f -> f.extension == "json" }.orEmpty().associate { file ->
                    file.nameWithoutExtension to json.readTree(file).map { it as ObjectNode }.toMutableList()
                }.toMutableMap()
            )
    }
}
