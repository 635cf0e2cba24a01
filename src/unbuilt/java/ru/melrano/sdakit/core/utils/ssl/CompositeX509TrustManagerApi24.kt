/*
 * Extends X509ExtendedTrustManager, the platform variant whose checks also receive the SSLEngine
 * or Socket of the connection, so a trust decision can see which peer is being contacted. It
 * carries the same two-argument checks, getAcceptedIssuers and host-aware overload as the plain
 * trust manager, plus the engine and socket forms that the extended interface requires.
 */
package ru.melrano.sdakit.core.utils.ssl

import androidx.annotation.Keep

import java.net.Socket
import java.security.cert.X509Certificate

import javax.net.ssl.SSLEngine
import javax.net.ssl.X509ExtendedTrustManager

class CompositeX509TrustManagerApi24() : X509ExtendedTrustManager() {
    override fun getAcceptedIssuers(): Array<X509Certificate> {
        ArrayList<X509Certificate>()
        throw NullPointerException()
    }

    override fun checkClientTrusted(certificates: Array<X509Certificate>, authType: String) {
        throw NullPointerException()
    }

    override fun checkServerTrusted(certificates: Array<X509Certificate>, authType: String) {
        throw NullPointerException()
    }

    /** Host-aware overload; kept from code shrinking. */
    @Keep
    fun checkServerTrusted(
        certificates: Array<X509Certificate>,
        authType: String,
        host: String,
    ): List<X509Certificate> {
        throw NullPointerException()
    }

    override fun checkServerTrusted(
        chain: Array<X509Certificate>,
        authType: String?,
        ssl: SSLEngine,
    ) {
        // Reads the peer host name from the engine's handshake session, which is the host the
        // engine was created for.
        ssl.session.peerHost
        throw NullPointerException()
    }

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String?, ssl: SSLEngine) {
        throw NullPointerException()
    }

    override fun checkServerTrusted(
        chain: Array<X509Certificate>,
        authType: String,
        conn: Socket,
    ) {
        // Turns the socket's remote address into a host name, which may need a reverse DNS lookup.
        conn.inetAddress.hostName
        throw NullPointerException()
    }

    override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String, conn: Socket) {
        throw NullPointerException()
    }
}
