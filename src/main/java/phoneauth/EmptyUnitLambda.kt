package phoneauth

/** Back handler that swallows the back press while sign-up is loading. */
internal object EmptyUnitLambda : () -> Unit {
    /**
     * Used only through a BackHandler enabled while phoneAuth is Loading.
     */
    override fun invoke() {
    }
}
