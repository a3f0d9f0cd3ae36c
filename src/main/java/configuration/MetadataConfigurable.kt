/*
 * Declares a Plugin subtype over the same CONFIG type, adding no members.
 */
package configuration

import app.plugin.Plugin

interface MetadataConfigurable<CONFIG> : Plugin<CONFIG>
