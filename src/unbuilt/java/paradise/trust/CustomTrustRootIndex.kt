/*
 * Finds the trusted CA certificate that issued a given certificate by calling a supplied lookup
 * method on an X509TrustManager through reflection.
 */
package paradise.trust

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.security.cert.TrustAnchor
import java.security.cert.X509Certificate
import javax.net.ssl.X509TrustManager
import paradise.mi.d

data class CustomTrustRootIndex(
    val trustManager: X509TrustManager, val findByIssuerAndSignatureMethod: Method) :
    d {

	override fun a(certificate: X509Certificate): X509Certificate? {
		return try {
			val trustAnchor =
			    findByIssuerAndSignatureMethod.invoke(trustManager, certificate) as TrustAnchor
			trustAnchor.trustedCert
		} catch (e: IllegalAccessException) {
			throw AssertionError("unable to get issues and signature", e)
		} catch (e: InvocationTargetException) {
			// If the lookup method itself throws, the certificate is treated as having no trusted
			// issuer.
			null
		}
	}
}
