/*
 * Extracts a numeric version from text as exactly three integers.
 */
package app.usecase

import app.storage.KeyValueStore

class VersionParser(val source: KeyValueStore) {

    companion object {
        fun parseVersion(versionStr: String): IntArray {
            val versionNumber = "[0-9]+(\\.[0-9]+)*".toRegex().find(versionStr)?.value ?: ""
            // Pads missing parts with "00" and keeps the first three
            val partList = versionNumber.split(".")
                .toMutableList()
                .apply { repeat(3 - size) { this.add("00") } }
                .map { it.toInt() }
                .take(3)
            return partList.toIntArray()
        }
    }
}
