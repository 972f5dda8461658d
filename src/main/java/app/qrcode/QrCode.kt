/*
 * Turns a string into a square QR code image that fits the space it is given. BoxWithConstraints
 * supplies the bounds, and the smaller side is converted to pixels. ZXing encodes the contents at
 * that size, and the resulting bit matrix is copied pixel by pixel into a bitmap. The bitmap is
 * remembered by size, density and contents, so it is rebuilt only when one of them changes. If
 * encoding throws, the error is logged and nothing is drawn.
 */
package app.qrcode

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import kotlin.math.roundToInt
import logging.AppLog

@Composable
fun QrCodeView(
    contents: String,
    modifier: Modifier,
) {
    val density = LocalDensity.current

    BoxWithConstraints(modifier = modifier) {
        // Taking the smaller side keeps the code square. For example, 300 dp by 200 dp gives 200
        // dp.
        val size = remember(maxWidth, maxHeight) { minOf(maxWidth, maxHeight) }
        val qrBitmap = remember(size, density.density, contents) {
            // At a density of 2.5, 200 dp becomes 500 px.
            val sizePx = with(density) { size.toPx() }.roundToInt()
            AppLog.d("Will generate QR code of size: %d", sizePx)
            try {
                // Uses the lowest error-correction level and a zero margin, so no quiet-zone
                // border surrounds the modules.
                val hints = mapOf(
                    EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.L,
                    EncodeHintType.MARGIN to 0,
                )
                val matrix = QRCodeWriter().encode(contents, BarcodeFormat.QR_CODE, sizePx, sizePx, hints)
                // The bitmap dimensions are read from the matrix rather than from sizePx.
                val width = matrix.width
                val height = matrix.height
                val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

                for (x in 0 until width) {
                    for (y in 0 until height) {
                        // Set bits are dark modules.
                        bitmap.setPixel(x, y, if (matrix[x, y]) Color.BLACK else Color.WHITE)
                    }
                }

                bitmap.asImageBitmap()
            } catch (e: Exception) {
                AppLog.e(e, "Failed to generate QR Code for: %s", contents)
                null
            }
        }

        // A failed encode leaves qrBitmap null, so the box stays empty.
        if (qrBitmap != null) {
            Image(
                bitmap = qrBitmap,
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center),
            )
        }
    }
}
