package parking.payment

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import app.wash.PaymentStep

// The next step slides in from below while the current one slides out upwards
val StepTransitionSpec: AnimatedContentTransitionScope<PaymentStep>.() -> ContentTransform = {
    slideInVertically(initialOffsetY = ToIntLambda) togetherWith slideOutVertically(
        targetOffsetY = negateLambda
    )
}
