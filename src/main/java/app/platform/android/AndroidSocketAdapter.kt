/*
 * Uses Android's SSLSockets API for ALPN: checks socket support, enables session tickets, sets
 * application protocols through the socket's SSL parameters and reads back the negotiated
 * protocol. Factory gives an instance only on Android at API level Q or later, otherwise null.
 */
package app.platform.android

import android.net.ssl.SSLSockets
import android.os.Build
import app.http.Protocol
import app.platform.PlatformSupport
import java.io.IOException
import javax.net.ssl.SSLSocket

class AndroidSocketAdapter : FollowingFeedUseCase {
  override fun matchesSocket(sslSocket: SSLSocket) = SSLSockets.isSupportedSocket(sslSocket)

  override fun getSelectedProtocol(sslSocket: SSLSocket): String? {
    // A null or empty negotiated protocol is reported as null.
    return sslSocket.applicationProtocol.takeUnless { it.isNullOrEmpty() }
  }

  override fun setProtocols(sslSocket: SSLSocket, hostname: String?, protocols: List<Protocol>) {
    try {
      // Enable session tickets.
      SSLSockets.setUseSessionTickets(sslSocket, true)

      // Set the desired protocols.
      val sslParameters = sslSocket.sslParameters
      sslParameters.applicationProtocols =
        PlatformSupport.protocolNames(protocols).toTypedArray()
      sslSocket.sslParameters = sslParameters
    } catch (iae: IllegalArgumentException) {
      // Rethrown as IOException with the original exception kept as cause.
      throw IOException("Android internal error", iae)
    }
  }

  companion object Factory {
    fun buildIfSupported(): FollowingFeedUseCase? = if (Factory.isSupported2()) AndroidSocketAdapter() else null
    fun isSupported2() =
      PlatformSupport.isAndroid() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
  }

  override val isSupported: Boolean
    get() = Factory.isSupported2()
}
