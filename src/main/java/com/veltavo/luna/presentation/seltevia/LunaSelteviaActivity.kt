/*
 * Hands the fragment registered under the Seltevia tag the public key and client id taken from the
 * launching intent. The layout is set first so that the fragment lookup in initSelteviaFragment
 * runs after it.
 */
package com.veltavo.luna.presentation.seltevia

import android.os.Bundle
import com.veltavo.luna.R
import com.veltavo.luna.presentation.BaseLunaActivity
import logging.Logger

class LunaSelteviaActivity : BaseLunaActivity() {

    companion object {
        private const val EXTRA_PUBLIC_KEY = "extra_public_key"
        private const val EXTRA_CLIENT_ID = "extra_client_id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seltevia)
        initSelteviaFragment()
    }

    private fun initSelteviaFragment() {
        // A missing public-key extra makes requireNotNull throw IllegalArgumentException, so the
        // screen cannot start without it. The client id may be absent and is passed on as null.
        val key = requireNotNull(intent?.getStringExtra(EXTRA_PUBLIC_KEY)) {
            Logger.d("Seltevia key is null. Please use LunaSelteviaActivity.newIntent to create the Seltevia intent.")
        }

        supportFragmentManager.findFragmentByTag(getString(R.string.seltevia_fragment_tag)).let { fragment ->
            val selteviaFragment = fragment as LunaSelteviaFragment
            selteviaFragment.apply {
                setPublicKey(key)
                setClientId(intent?.getStringExtra(EXTRA_CLIENT_ID))
            }
        }
    }
}
