// Waiting part of ProviderFunction: kind 15, OkHttp's peer certificates of a TLS handshake (`paradise.ei.j`, an OkHttp
// internal that is not in the build; nothing app-side makes this kind). It joins ProviderFunction when that class builds.
import java.security.cert.X509Certificate

            /**
             * The !! throws NullPointerException when e_2 is null, and any element of a() that is
             * not an X509Certificate fails its cast.
             */
            15 -> {
                // Peer certificates of the handshake, as X.509 certificates.
                val handshake = (target as paradise.ei.j).e_2!!
                (handshake.a() as Iterable<*>).map { it as X509Certificate }
            }
