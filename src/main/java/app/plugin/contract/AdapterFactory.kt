/*
 * Contract for building an adapter builder from a metadata request.
 */
package app.plugin.contract

import app.adapter.Adapter
import metadata.model.Request

interface AdapterFactory {

    fun createAdapter(request: Request): Adapter.Builder
}
