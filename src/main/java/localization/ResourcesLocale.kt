package localization

import android.content.res.Resources
import androidx.core.os.ConfigurationCompat
import java.util.Locale

/** The first locale of this resources' configuration (the one the UI is shown in). */
val Resources.locale: Locale
    get() = ConfigurationCompat.getLocales(configuration)[0] ?: Locale.getDefault()
