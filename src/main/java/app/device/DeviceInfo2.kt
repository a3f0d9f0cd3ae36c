/*
 * Reports the device manufacturer from Android's Build constants through a companion function.
 */
package app.device

import android.os.Build

class DeviceInfo2 {
    companion object {
        // 端末の製造元を取得
        fun getManufacturer(): String {
            return Build.MANUFACTURER
        }
    }
}
