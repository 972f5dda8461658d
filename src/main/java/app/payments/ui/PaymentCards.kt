/*
 * Draws a fleet card's face: the brand icon, title, number and expiry, in the theme's primary and
 * onSurface colours.
 */
package app.payments.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.payments.model.CardModel
import theme.LocalAppColors

object PaymentCards {

    /**
     * defaultEvent and elevation are passed to CardFace unchanged. Elevation defaults to 20.
     */
    @Composable
    fun PaymentCard(
        card: CardModel.FleetCardEntry,
        onClick: () -> Unit,
        modifier: Modifier,
        defaultEvent: Boolean = true,
        elevation: Float = 20f
    ) {
        val cardType = card.brand
        // The brand gives both the icon and the name resource used when the card has no label.
        val icon = painterResource(cardType.iconRes)
        // Falls back to the card type's name when the card has no name of its own.
        val title = if (card.label.isBlank()) stringResource(cardType.nameRes) else card.label

        // The colours come from the current theme's composition local, so they follow whatever
        // theme encloses this card.
        CardFace(
            icon,
            title,
            card.number,
            card.expiry,
            LocalAppColors.current.primary,
            LocalAppColors.current.onSurface,
            onClick,
            modifier,
            defaultEvent,
            elevation
        )
    }
}
