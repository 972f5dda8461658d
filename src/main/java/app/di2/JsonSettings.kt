/*
 * Json builder settings that skip unknown input keys instead of failing decoding.
 */
package app.di2

import kotlinx.serialization.json.JsonBuilder

val JsonSettings: JsonBuilder.() -> Unit = {
    ignoreUnknownKeys = true
}
