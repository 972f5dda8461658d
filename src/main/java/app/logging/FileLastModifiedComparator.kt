/*
 * Orders files newest first by comparing their modification times in reverse.
 */
package app.logging

import java.io.File

internal class FileLastModifiedComparator : Comparator<File> {

	override fun compare(firstFile: File, secondFile: File): Int {

		return secondFile.lastModified().compareTo(firstFile.lastModified())

	}

}
