/*
 * Holds a private RowScope composable lambda that renders the subscription purchase done button's
 * label.
 */
package app.subscription.ui

import androidx.compose.foundation.layout.RowScope
import se.q8.mobileapp.R
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * Shows only the string resource, with Text's default styling.
 */
private val doneButtonLambda: @Composable (RowScope.() -> Unit) = @Composable { Text(text = stringResource(id = R.string.subscription_purchase_done_button)) }
