package notifications

import notice.NoticeViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

/** The notice screen, which asks the user to turn notifications on. */
object NotificationsModule {
    val module = module {
        viewModel { NoticeViewModel(get(), get()) }
    }
}
