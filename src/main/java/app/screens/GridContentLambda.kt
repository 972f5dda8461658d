/*
 * Acts as a LazyGridScope builder: each call adds rowIndex times columns cells, all drawn by
 * LoggedInContent.
 */
package app.screens

import androidx.compose.foundation.lazy.grid.LazyGridScope

class GridContentLambda(
    private val columns: Int,
    private val rowIndex: Int,
    private val itemCount: Int
) :  (LazyGridScope) -> Unit{
    override operator fun invoke(grid: LazyGridScope) {
        updateGrid(grid = grid)
    }

    private fun updateGrid(grid: LazyGridScope) {
        grid.items(rowIndex * columns) { cellIndex ->

            val index = cellIndex + 1
            LoggedInContent(
                index,
                index <= itemCount
            )
        }
    }

}
