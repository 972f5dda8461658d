/*
 * Plugin contract that exposes a single resource specification to its host.
 */
package app.plugin.contract

import app.plugin.PluginBase
import app.resource.ResourceSpec

interface ResourceProvider : PluginBase
{
    val resource: ResourceSpec
}
