/*
 * Config callback that sets the builder's onError to a TextValue made from the given string.
 */
package account.bankid

import app.usecase.UseCaseConfig

private class SetValueAction(private val value: String) : (UseCaseConfig.Options.ConfigBuilder) -> Unit {

    override fun invoke(builder: UseCaseConfig.Options.ConfigBuilder) {
        builder.onError = TextValue(value)
    }
}
