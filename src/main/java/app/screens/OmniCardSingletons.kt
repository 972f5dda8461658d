/*
 * Holds one shared composable for the card: a header over a 16dp-padded column with the app name,
 * then a row pairing the welcome text with a chevron.
 */
package app.screens

import B.m_2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.qrcode.ChevronIcon
import app.theme.AppColors2
import app.theme.AppTypographyKey
import se.q8.mobileapp.R

object OmniCardSingletons {

    /**
     * The receiver type is m_2, so this can only be invoked where an m_2 receiver is available.
     */
    val omniCardLambda: @Composable m_2.() -> Unit =
        @Composable {
            Column {
                OmniCardHeader()
                Column(modifier = Modifier.padding(16.dp)) {
                    Text(
                        stringResource(R.string.app_name),
                        style = AppTypographyKey.AppThemeKey.current.title,
                        color = AppColors2.AppThemeKey.current.textPrimary,
                    )
                    Spacer(modifier = Modifier.height(4.dp))
                    Row(modifier = Modifier.fillMaxWidth()) {
                        Text(
                            stringResource(R.string.str_welcome_banner),
                            modifier = Modifier.weight(1f),
                            style = AppTypographyKey.AppThemeKey.current.body,
                            color = AppColors2.AppThemeKey.current.textSecondary,
                        )
                        Spacer(modifier = Modifier.width(16.dp))
                        // Centred vertically so the chevron stays level with the welcome text when
                        // that text wraps onto several lines.
                        ChevronIcon(modifier = Modifier.align(Alignment.CenterVertically))
                    }
                }
            }
        }

}
