/*
 * Empty final class with no fields or methods, holding no state.
 */
package com.syvinor.shake.internal;

public final class ErrorMessageSource {
}
