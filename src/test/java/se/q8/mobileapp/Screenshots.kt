/*
 * Renders the app's windows into one PNG. It reads the window manager's root views by reflection
 * and sizes a white bitmap by the first root. It then draws each root at its on-screen position,
 * so windows later in the list paint over earlier ones.
 */
package se.q8.mobileapp

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.view.View
import java.io.File

/** Draws every window (activity, dialogs, popups, bottom sheets) into one bitmap, in z-order, and saves it as PNG. */
fun captureScreen(file: File): Bitmap {
    val wmg = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
    val rootsField = wmg.javaClass.getDeclaredField("mRoots").apply { isAccessible = true }
    val roots = (rootsField.get(wmg) as List<*>).map { it!!.javaClass.getMethod("getView").invoke(it) as View }
    // Only the first root sets the bitmap's size; any part of another window that lies beyond it
    // is clipped.
    val base = roots.first()
    val bmp = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bmp)
    canvas.drawColor(Color.WHITE)
    for (v in roots) {
        val xy = IntArray(2).also { v.getLocationOnScreen(it) }
        canvas.save()
        canvas.translate(xy[0].toFloat(), xy[1].toFloat())
        v.draw(canvas)
        canvas.restore()
    }
    file.parentFile?.mkdirs()
    file.outputStream().use { bmp.compress(Bitmap.CompressFormat.PNG, 100, it) }
    return bmp
}
