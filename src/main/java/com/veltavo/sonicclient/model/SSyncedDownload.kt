/*
 * Pairs an id with a type; both are nullable and default to null.
 */
package com.veltavo.sonicclient.model

class SSyncedDownload(var id: String? = null, var type: String? = null)
