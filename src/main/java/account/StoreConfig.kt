/*
 * Holds a store configuration record whose JSON text is never null.
 */
package account

import com.veltavo.sonicclient.model.SConfig

class StoreConfig(
    private val alias: String?, val configJson: String, private val name: String?, private val published: String?,
    private val revision: Int?, private val state: String?
) {
    companion object Factory {
        fun create(sConfig: SConfig): StoreConfig {
            // Copies each SConfig field, and a null config becomes an empty string for configJson.
            return StoreConfig(
                sConfig.alias, sConfig.config ?: "", sConfig.name,
                sConfig.published, sConfig.revision, sConfig.state
            )
        }
    }
}
