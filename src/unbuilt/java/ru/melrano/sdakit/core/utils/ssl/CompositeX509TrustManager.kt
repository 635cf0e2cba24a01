/*
 * Implements the platform X509TrustManager interface, which answers certificate checks during TLS
 * handshakes, and adds a checkServerTrusted overload that also takes the peer host name and
 * returns a list of certificates, alongside the standard client and server checks and
 * getAcceptedIssuers.
 */
package ru.melrano.sdakit.core.utils.ssl

import androidx.annotation.Keep

import java.security.cert.X509Certificate

import javax.net.ssl.X509TrustManager

class CompositeX509TrustManager() : X509TrustManager {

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
}
