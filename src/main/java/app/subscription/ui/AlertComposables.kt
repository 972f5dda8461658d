/*
 * Holds two private composable lambdas: a confirmation message in the theme's warning colour, and
 * an info icon.
 */
package app.subscription.ui

import B.m_2
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.R
import state.WashSummaryUiState
import theme.AppColors

private val alertTextLambda: @Composable (m_2.() -> Unit) = @Composable { Text(text = stringResource(id = R.string.cancel_subscription_confirm_message), color = AppColors.colorsKey.current.warning) }
/**
 * Ignores its CardPaymentMethod argument and only draws InfoIcon.
 */
private val alertIconLambda: @Composable ((WashSummaryUiState.CardPaymentMethod) -> Unit) = @Composable { InfoIcon() }
