package com.cytario.tourmalet.procycling.extensions

import android.content.res.Resources
import java.util.Locale

object SpecExtensions {

    /** The label of a bike spec from its key: "frame_material" reads "Frame material". */
    fun format(type: String, resources: Resources): String =
        type.replace('_', ' ').trim().replaceFirstChar {
            if (it.isLowerCase()) it.titlecase(resources.configuration.locales[0] ?: Locale.getDefault()) else it.toString()
        }
}
