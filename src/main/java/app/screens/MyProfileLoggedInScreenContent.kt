/*
 * Renders a profile summary card whose body depends on the loading state of a Dashboard.
 * OmniCardContent hands that state to showStateScaffold, and the loaded rollingModelProgress
 * passes as an Int through ProfileSummarySection, ProfileActions and ProfileStatCard into a fixed
 * grid of cells. LoggedInContent draws each cell as an avatar or a numbered label, depending on
 * how the cell's position compares with that Int.
 */
package app.screens

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.model3.Dashboard
import app.qrcode.OmniCard
import app.qrcode.showStateScaffold
import app.ui.UiState
import theme.LocalAppColors
import theme.LocalAppTypography

@Composable
fun ProfileAvatar() {
    Box(
        modifier = Modifier
            .size(36.dp)
            .background(LocalAppColors.current.primary, CircleShape)
    ) {
        Icon(
            painter = painterResource(R.drawable.profile),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Center),
            tint = Color.White
        )
    }
}

@Composable
fun ProfileActions(ch: Int, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        ProfileStatCard(ch, Modifier.align(Alignment.Bottom))
        // The weighted spacer takes all spare width, so the image sits at the far end of the row.
        // The fixed 16dp spacer still keeps a gap when the stat card leaves no spare width.
        Spacer(Modifier.weight(1f))
        Spacer(Modifier.width(16.dp))
        Image(
            painter = painterResource(R.drawable.back),
            contentDescription = null,
            modifier = Modifier.align(Alignment.Bottom)
        )
    }
}

@Composable
fun ProfileStatCard(
    value: Int,
    modifier: Modifier = Modifier,
    columns: Int = 3,
    rows: Int = 2
) {
    Box(
        modifier = modifier.size(width = 144.dp, height = 88.dp),
    ) {
        // With Adaptive(36.dp) in the 144dp box and 16dp spacing, (144+16)/(36+16) gives 3
        // columns. Two rows of 36dp plus one 16dp gap fill the 88dp height, so the default 3×2
        // cells fit without scrolling.
        LazyVerticalGrid(
            columns = GridCells.Adaptive(36.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            userScrollEnabled = false
        ) {
            // Cells are numbered from 1. With value 2, cells 1 and 2 show the avatar and cells 3
            // to 6 show the numbers 3 to 6. A value of 0 or less shows only numbers, and a value
            // at or above columns*rows shows only avatars.
            items(columns * rows) { index ->
                LoggedInContent(index + 1, isExpanded = index < value)
            }
        }
    }
}

@Composable
fun CountLabel(value: Int) {
    Box(
        modifier = Modifier
            .size(36.dp)
            .background(LocalAppColors.current.secondary, CircleShape)
    ) {
        val text = value.toString()
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.label
        )
    }
}

@Composable
fun OmniCardContent(
    onBoxClick: () -> Unit,
    dashboard: UiState<Dashboard>,
    modifier: Modifier
) {
    OmniCard(modifier = modifier, onClick = onBoxClick) {
        Box(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            // The content lambda reads only rollingModelProgress, which sets how many grid cells
            // show the avatar.
            showStateScaffold(
                dashboard,
                modifier = Modifier.fillMaxWidth(),
                forceHorizontal = true
            ) { data ->
                ProfileSummarySection(data.rollingModelProgress)
            }
        }
    }
}

@Composable
fun ProfileSummarySection(ch: Int, maxCount: Int = 6) {
    Column {
        Row(
            modifier = Modifier.fillMaxWidth()
        ) {
            Text(
                text = stringResource(R.string.profile_card_title),
                modifier = Modifier.weight(1f),
                style = LocalAppTypography.current.title
            )
            Spacer(Modifier.width(16.dp))
            Icon(
                painter = painterResource(R.drawable.profile_dialog),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Top),
                tint = LocalAppColors.current.primary
            )
        }
        // maxCount only fills the subtitle's format argument. The grid's cell count comes from
        // ProfileStatCard's columns and rows defaults, because ProfileActions passes only ch.
        Text(
            text = stringResource(R.string.profile_card_subtitle, maxCount),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.body
        )
        Spacer(Modifier.height(16.dp))

        ProfileActions(ch)
    }
}

@Composable
fun LoggedInContent(ch: Int, isExpanded: Boolean) {
    // Here ch is the cell's 1-based position, not the progress value, so the label shows where the
    // cell sits in the grid.
    if (isExpanded) ProfileAvatar() else CountLabel(ch)
}
