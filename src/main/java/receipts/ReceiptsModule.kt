package receipts

import app.history.data.PurchaseHistoryApi
import app.receipt.PurchasesViewModel
import app.receipt.ReceiptPdfLoader
import app.receipt.ReceiptViewModel
import billing.PreferencesStore
import billing.ProductCatalog
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/** The purchase history, a purchase's receipt and its PDF, which fuel and car wash receipts share too. */
object ReceiptsModule {
    val module = module {
        single { get<Retrofit>().create(PurchaseHistoryApi::class.java) }
        factory { ProductCatalog(get()) }
        factory { PreferencesStore(get(), get()) }
        factory { ReceiptPdfLoader(get(), androidContext()) }
        viewModel { PurchasesViewModel(get(), get(), get(), get()) }
        viewModel { ReceiptViewModel(get(), get()) }
    }
}
