/*
 * Start and finish Firebase timestamps, both nullable so either bound may be absent.
 */
package com.cytario.tourmalet.base.transforms.genericdto

import androidx.annotation.Keep

import com.google.firebase.Timestamp as TimePoint

@Keep
data class ScheduleDTO(
    var start: TimePoint? = null,
    var finish: TimePoint? = null
)
