/*
 * Bundles the two transformer factories so repositories can receive them as one value.
 */
package app.sonic.transform

data class SonicRepositoryTransformers(
    val sonicApiCallTransformerFactory: SonicApiCallTransformer.Factory,
    val lunaErrorMapperTransformerFactory: LunaErrorMapTransformer.Factory
)
