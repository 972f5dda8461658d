/*
 * Defines the bottom-sheet destinations of the phone authentication flow as a closed set of
 * ScreenRoute subclasses. Each subclass keeps a ready-made route instance in its companion, with a
 * route name and a one-element argument list holding NavArguments.commonArgument. Equality depends
 * on the subclass alone: any two instances of the same subclass compare equal and share one fixed
 * hash code, whatever name or arguments they were built with.
 */
package phoneauth

import androidx.navigation.NamedNavArgument
import app.navigation.ScreenRoute
import app.navigation.arguments.NavArguments

internal sealed class PhoneSheetRoute(name: String, arguments: List<NamedNavArgument>) : ScreenRoute(name, arguments) {
    class PhoneSignUpEmailFormSheet(
        name: String,
        arguments: List<NamedNavArgument>,
    ) : PhoneSheetRoute(name, arguments) {
        /**
         * Ignores name and arguments, so any PhoneSignUpEmailFormSheet equals any other; the
         * constant hashCode below keeps this consistent.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PhoneSignUpEmailFormSheet) return false
            return true
        }

        override fun hashCode(): Int = -1559817119

        /**
         * This debug name differs from the route name "phone-sign-up-email-form" that is passed to
         * ScreenRoute.
         */
        override fun toString(): String = "PhoneSignUpEmailForm"

        /**
         * Shared instance used as this sheet's destination.
         */
        companion object {
            val route = PhoneSignUpEmailFormSheet(
                name = "phone-sign-up-email-form",
                arguments = listOf(NavArguments.commonArgument),
            )
        }
    }

    class PhoneVerificationCodeSheet(
        name: String,
        arguments: List<NamedNavArgument>,
    ) : PhoneSheetRoute(name, arguments) {
        /**
         * Same class-only equality as the other sheets.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PhoneVerificationCodeSheet) return false
            return true
        }

        override fun hashCode(): Int = -503212657

        override fun toString(): String = "PhoneVerificationCode"

        companion object {
            val route =
                PhoneVerificationCodeSheet(
                    name = "phone-verification-code",
                    arguments = listOf(NavArguments.commonArgument),
                )
        }
    }

    class PhoneCountryCodeSheet(
        name: String,
        arguments: List<NamedNavArgument>,
    ) : PhoneSheetRoute(name, arguments) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PhoneCountryCodeSheet) return false
            return true
        }

        override fun hashCode(): Int = 302712056

        /**
         * The text this returns differs from the route name "phone-country-code".
         */
        override fun toString(): String = "PhoneCountryCodeBottomSheet"

        companion object {
            val route =
                PhoneCountryCodeSheet(
                    name = "phone-country-code",
                    arguments = listOf(NavArguments.commonArgument),
                )
        }
    }

    class PhoneReAuthVerificationCodeSheet(
        name: String,
        arguments: List<NamedNavArgument>,
    ) : PhoneSheetRoute(name, arguments) {
        /**
         * Same class-only equality as the other sheets.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PhoneReAuthVerificationCodeSheet) return false
            return true
        }

        override fun hashCode(): Int = 1373407466

        override fun toString(): String = "PhoneReAuthVerificationCode"

        companion object {
            val route =
                PhoneReAuthVerificationCodeSheet(
                    name = "phone-re-auth-verification-code",
                    arguments = listOf(NavArguments.commonArgument),
                )
        }
    }
}
