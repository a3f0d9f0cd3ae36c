/*
 * Holds two nullable session flags, each false unless set.
 */
package com.cytario.teide.authentication.data.model.exceptions

import androidx.annotation.Keep

@Keep
class GCNSessionDTO(
    var isGiMigrated: Boolean? = false,
    var hasLoggedInOnThisDeviceExplicitly: Boolean? = false
)
