/*
 * Holds a list of voucher section texts, built once when the view model is created, for a screen
 * to show. The injected Resources and the three other dependencies are kept as private properties.
 */
package app.cardselection

import android.content.res.Resources
import androidx.lifecycle.ViewModel
import app.R
import app.usecase.UrlUseCase as AppUriDispatcher
import navigation.DestinationBuilderUseCase as ProductRepository
import ui.UiText
import app.vouchers.domain.VouchersRepository as ActiveVouchersRepository
import app.vouchers.info.VoucherSection

internal class VouchersViewModel(
    private val resources: Resources,
    private val vouchersRepository: ActiveVouchersRepository,
    private val productRepository: ProductRepository,
    private val dispatcher: AppUriDispatcher,
) : ViewModel() {

    /**
     * Built eagerly at construction. Its one element is a VoucherSection made of title, subtitle
     * and description resource texts.
     */
    val strings = buildList {
        add(
            VoucherSection(
                UiText.ResourceText(R.string.ic_active_title),
                UiText.ResourceText(R.string.ic_active_subtitle),
                UiText.ResourceText(R.string.ic_active_description),
            )
        )
        // Texts for two more sections are created here but never added to the list.
        UiText.ResourceText(2131886766)
        UiText.ResourceText(2131886765)
        UiText.ResourceText(2131886764)
        UiText.ResourceText(2131886769)
        UiText.ResourceText(2131886768)
        UiText.ResourceText(2131886767)
    }
}
