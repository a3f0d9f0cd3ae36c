/*
 * Holds app metadata whose params accumulate across updates, and exposes the current snapshot
 * through getData.
 */
package app.viewmodel2

import app.plugin.AppMetadata
import app.plugin.MetadataProvider
import app.plugin.PluginRegistry

class ParamsViewModel : PluginRegistry(), MetadataProvider {
    
    private var data: AppMetadata = AppMetadata()

    override fun getData(): AppMetadata = data
    
    fun updateParams(params: Map<String, Any>) {
        // Map plus keeps earlier keys and lets incoming values win, e.g. {a=1} + {a=2, b=3} gives
        // {a=2, b=3}.
        data = AppMetadata(data.params + params)
    }
}
