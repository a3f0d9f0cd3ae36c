/*
 * Holds the optional source argument of the search screen and rebuilds it from a Bundle.
 */
package search.filter

import androidx.navigation.NavArgs
import android.os.Bundle

data class SearchFragmentArgs(val source: kotlin.String? = null) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SearchFragmentArgs {
            bundle.setClassLoader(SearchFragmentArgs::class.java.classLoader)
            val _source : kotlin.String?
            if (bundle.containsKey("source")) {
                _source = bundle.getString("source")
            }
            else {
                _source = null
            }
            return SearchFragmentArgs(_source)
        }
    }

}
