/*
 * Formats prices as text and turns Android spanned text, such as string resources, into Compose
 * annotated strings. annotatedStringResource loads a resource's styled text and passes it through
 * toAnnotatedString. That function copies the plain characters, then maps each span to a link or a
 * style over the same range. spannedToAnnotated is a plain-call wrapper around it. formatPrice
 * fixes a space separator and an empty prefix and postfix.
 */
package app.ui2

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import java.util.Locale

/**
 * Rounds amount to two decimals using the default locale's decimal mark, with no grouping, then
 * joins the parts in fixed order. For example, 1234.5 with "EUR" and a space gives "1234.50 EUR",
 * or "1234,50 EUR" where comma is the decimal mark.
 */
fun formatPriceWithSeparators(amount: Double, currency: String, currencySeparator: String, prefix: String, postfix: String): String {
    val formattedAmount = String.format(Locale.getDefault(), "%.2f", amount)
    return "$prefix$formattedAmount$currencySeparator$currency$postfix"
}

fun formatPrice(amount: Double, currency: String): String =
    formatPriceWithSeparators(amount, currency, " ", "", "")

/**
 * Both colors are Unspecified, so underlined and bold text keep the surrounding text color.
 */
@Composable
fun annotatedStringResource(id: Int): AnnotatedString {
    // Read so the text is reloaded when the configuration changes
    LocalConfiguration.current
    return LocalContext.current.resources.getText(id).toAnnotatedString(
        underlineColor = Color.Unspecified,
        spanColor = Color.Unspecified
    )
}

fun CharSequence.toAnnotatedString(
    underlineColor: Color,
    spanColor: Color
): AnnotatedString {
    val text = this
    // Plain strings carry no spans, so they become unstyled text.
    if (text !is Spanned) return AnnotatedString(text.toString())
    return buildAnnotatedString {
        append(text.toString())

        // Any::class.java matches every span type, and span offsets stay valid because the
        // appended text is identical.
        val spans = text.getSpans(0, text.length, Any::class.java)

        for (span in spans) {
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)

            when (span) {
                is URLSpan -> {
                    // The span's range becomes a clickable URL link.
                    addLink(LinkAnnotation.Url(span.url), start, end)
                }

                is UnderlineSpan -> {
                    addStyle(
                        SpanStyle(
                            color = underlineColor,
                            textDecoration = TextDecoration.Underline
                        ),
                        start,
                        end
                    )
                }

                is StyleSpan -> {
                    // Any other style value adds nothing.
                    when (span.style) {
                        Typeface.NORMAL -> addStyle(
                            SpanStyle(
                                fontWeight = FontWeight.Normal,
                                fontStyle = FontStyle.Normal
                            ), start, end
                        )

                        // Only the bold variants take spanColor, while normal and italic keep the
                        // inherited color.
                        Typeface.BOLD -> addStyle(
                            SpanStyle(
                                color = spanColor,
                                fontWeight = FontWeight.Bold,
                                fontStyle = FontStyle.Normal
                            ), start, end
                        )

                        Typeface.ITALIC -> addStyle(
                            SpanStyle(
                                fontWeight = FontWeight.Normal,
                                fontStyle = FontStyle.Italic
                            ), start, end
                        )

                        Typeface.BOLD_ITALIC -> addStyle(
                            SpanStyle(
                                color = spanColor,
                                fontWeight = FontWeight.Bold,
                                fontStyle = FontStyle.Italic
                            ), start, end
                        )
                    }
                }

                else -> {
                    // Other span types, such as color spans, get an empty style that changes
                    // nothing, so their formatting is dropped.
                    addStyle(
                        SpanStyle(),
                        start,
                        end
                    )
                }
            }
        }
    }
}

/** [text] with its spans as styles and links, as [toAnnotatedString] makes them. */
fun spannedToAnnotated(text: CharSequence, underlineColor: Color, spanColor: Color): AnnotatedString =
    text.toAnnotatedString(underlineColor, spanColor)
