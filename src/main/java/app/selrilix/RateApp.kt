package app.selrilix

import android.content.Context

/** Opens the app's store page to rate it, then closes the rating sheet. */
internal fun rateApp(context: Context, viewModel: RatingViewModel) {
    viewModel.inAppReview.launch(context)
    viewModel.closeBottomSheet()
}
