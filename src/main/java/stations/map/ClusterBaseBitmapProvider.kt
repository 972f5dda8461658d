/*
 * Supplies the circle base bitmap for unselected clusters at the renderer's 48 dp small size, or
 * null if the drawable can't be loaded.
 */
package stations.map

import android.content.Context
import android.graphics.Bitmap

class ClusterBaseBitmapProvider(
    private val context: Context,
    private val renderer: ClusterRenderer
) : () -> Bitmap? {
    override operator fun invoke(): Bitmap? {
        return context.createClusterBaseBitmap(renderer.smallSize)
    }
}
