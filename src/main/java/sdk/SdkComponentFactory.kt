package sdk

import android.content.Context
import app.configuration.ConfigModule

object SdkComponentFactory {

    // Backed by the same private preferences file as the configurations component.
    fun createComponent(context: Context): SdkComponent {
        val store = ConfigModule.create(context).keyValueStore()
        return object : SdkComponent {
            override fun keyValueStore() = store
        }
    }
}
