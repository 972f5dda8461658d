/*
 * Renders one purchased wash product as a clickable card: a car image, a dashed vertical divider,
 * a text column with title, description and status line, and a trailing chevron. Taps anywhere on
 * the card go to onClick.
 */
package app.wash.home

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.qrcode.DashedDivider
import app.qrcode.OmniCard
import app.ui2.spannedToAnnotated
import androidx.compose.ui.graphics.Color
import theme.AppColors
import theme.AppTypographyKey
import se.q8.mobileapp.R
import app.wash.PurchasedWashProduct
import app.wash.SubscriptionPlan

@Composable
fun ProductCard(product: PurchasedWashProduct, onClick: () -> Unit) {
	// Only the plain text of the converted title is kept; remember keys on the title, so the
	// conversion reruns only when it changes.
	val name = remember(product.title) {
		spannedToAnnotated(product.title, Color.Unspecified, Color.Unspecified).text
	}

	OmniCard(
		modifier = Modifier.fillMaxWidth(),
		onClick = onClick,
		content = {
			Row(
				modifier = Modifier
					.fillMaxWidth()
					.height(IntrinsicSize.Max)
					.padding(16.dp),
				horizontalArrangement = Arrangement.spacedBy(16.dp),
				verticalAlignment = Alignment.CenterVertically,
			) {
				// sizeIn caps the image at 75 by 55 dp without forcing that size.
				Image(
					modifier = Modifier.sizeIn(maxWidth = 75.dp, maxHeight = 55.dp),
					painter = painterResource(R.drawable.gradient_car),
					contentDescription = null,
				)

				// Because the row's height is IntrinsicSize.Max, fillMaxHeight stretches the
				// divider to the tallest child instead of an unbounded height.
				DashedDivider.drawDashedDivider(
					modifier = Modifier
						.width(1.dp)
						.fillMaxHeight()
				)

				// Weight 1 gives the text column the width left after the image, divider and
				// chevron, so long text is ellipsized rather than pushing the chevron out.
				Column(Modifier.weight(1F)) {
					Text(
						text = name,
						style = AppTypographyKey.current.title,
					)
					Text(
						text = product.description,
						overflow = TextOverflow.Ellipsis,
						maxLines = 1,
						style = AppTypographyKey.current.body,
					)
					// Monthly subscriptions show an expiry line; every other plan shows unlimited
					// access.
					if (product.plan == SubscriptionPlan.MONTHLY_SUBSCRIPTION) {
						// A null activeUntil is replaced by the distant_future string; typed Any
						// because either value fills the format argument.
						val arg: Any = product.activeUntil ?: StringResources.string(R.string.distant_future)
						Text(
							text = StringResources.string(R.string.active_until, arg),
							color = AppColors.current.statusText,
							style = AppTypographyKey.current.caption,
						)
					} else {
						Text(
							text = StringResources.string(R.string.unlimited_access),
							color = AppColors.current.statusText,
							style = AppTypographyKey.current.caption,
						)
					}
				}

				// Decorative only, so contentDescription is null, like the image.
				Icon(
					modifier = Modifier.size(16.dp),
					painter = painterResource(R.drawable.ic_chevron_right),
					contentDescription = null,
				)
			}
		}
	)
}
