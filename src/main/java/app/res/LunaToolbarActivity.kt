/*
 * Base activity that holds an optional typed toolbar and clears its page content on destroy.
 */
package app.res

import com.veltavo.luna.presentation.BaseLunaActivity
import com.veltavo.luna.presentation.LunaActivityToolbarBase

abstract class LunaToolbarActivity<PageToolbar : LunaActivityToolbarBase> : BaseLunaActivity() {

    var toolbar: PageToolbar? = null

    override fun onDestroy() {
        // Runs before super.onDestroy; a null toolbar skips it.
        toolbar?.clearPageContent()
        super.onDestroy()
    }
}
