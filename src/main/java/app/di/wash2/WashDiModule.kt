package app.di.wash2

import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

public object WashDiModule {
public val module: Module = module {
    // Registered as a view model, so instances survive configuration changes.
    viewModel(definition = WashViewModelFactory)
}
}
