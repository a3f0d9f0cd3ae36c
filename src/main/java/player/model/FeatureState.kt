/*
 * Three-valued setting that keeps unset apart from explicitly enabled or disabled.
 */
package player.model

enum class FeatureState { UNSPECIFIED, ENABLED, DISABLED }
