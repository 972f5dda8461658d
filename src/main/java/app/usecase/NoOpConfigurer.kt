package app.usecase

/** A use-case configuration that sets nothing: the defaults apply. */
object NoOpConfigurer : (UseCase.UseCaseConfig.ConfigBuilder<*>) -> Unit {
    override fun invoke(builder: UseCase.UseCaseConfig.ConfigBuilder<*>) = Unit
}
