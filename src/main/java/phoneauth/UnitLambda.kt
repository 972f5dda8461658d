package phoneauth

/** Back handler that swallows the back press. */
internal object UnitLambda : () -> Unit {
    /**
     * Empty body: PhoneSignUpEmailFormScreen registers this unconditionally, so back never leaves
     * that form.
     */
    override fun invoke() {
    }
}
