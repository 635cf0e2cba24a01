/*
 * Key factory for two key types: X509PublicKey for public keys and PKCS8PrivateKey for private
 * keys. It hands its algorithm set to the superclass. Method a fills a public key from its input
 * and b fills a private key, and each takes the algorithm name from the parsed structure's c_2
 * identifier. engineGetKeySpec turns either key back into its matching encoded spec, and
 * engineTranslateKey accepts only these two types.
 */
package paradise.key;

import java.io.IOException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.HashSet;

import paradise.util2.i;
import paradise.m6.k;
import paradise.ok.f;
import paradise.s8.v;

public final
class KeyFactorySpi extends paradise.cn.a {

    /**
     * Static and shared by every factory instance; the static block below fills it once, before
     * any constructor runs.
     */
    public static final HashSet SUPPORTED_ALGORITHMS = new HashSet();

    /*
     * Algorithm identifiers accepted by this factory.
     */
    static {
        SUPPORTED_ALGORITHMS.add(paradise.vj.a.s0);
        SUPPORTED_ALGORITHMS.add(paradise.vj.a.t0);
    }

    /*
     * Initializes a new instance of {@link KeyFactorySpi}.
     */
    public KeyFactorySpi() {
        super(SUPPORTED_ALGORITHMS);
    }

    @Override
    public final PublicKey a(f derInput) throws IOException {
        X509PublicKey publicKey = new X509PublicKey();
        // The casts throw ClassCastException if the parsed value or its c_2 field has another
        // type; the certificate is stored so that getEncoded can build the encoding later.
        publicKey.certificate = (paradise.vl.c) paradise.mm.b.a(derInput);
        publicKey.algorithm = i.d(((paradise.vl.a)publicKey.certificate.c_2).a);
        return publicKey;
    }

    @Override
    public final PrivateKey b(paradise.ik.b privateKeyInfo) throws IOException {
        PKCS8PrivateKey privateKey = new PKCS8PrivateKey();
        paradise.vl.b keyInfo = (paradise.vl.b)v.j(privateKeyInfo);
        // The attributes come straight from the input, while keyParams and the algorithm name come
        // from the structure that v.j returns.
        privateKey.attributes = privateKeyInfo.e;
        privateKey.keyParams =  keyInfo;
        privateKey.algorithm   = i.d(((paradise.vl.a)keyInfo.c_2).a);
        return privateKey;
    }

    @Override
    @SuppressWarnings({ "unchecked", "rawtypes" })
    public final KeySpec engineGetKeySpec(Key key, Class spec) throws InvalidKeySpecException {
        KeySpec result;
        if (key instanceof PKCS8PrivateKey) {
            // isAssignableFrom matches only PKCS8EncodedKeySpec or a subclass of it, so asking for
            // a supertype such as KeySpec.class also ends in the exception branch.
            if (PKCS8EncodedKeySpec.class.isAssignableFrom(spec)) {
                result = new PKCS8EncodedKeySpec(key.getEncoded());
            }
            else {
                throw new InvalidKeySpecException(k.i("Unknown key specification: ", spec, "."));
            }
        }
        else if (key instanceof X509PublicKey) {
            if (X509EncodedKeySpec.class.isAssignableFrom(spec)) {
                result = new X509EncodedKeySpec(key.getEncoded());
            }
            else {
                throw new InvalidKeySpecException(k.i("Unknown key specification: ", spec, "."));
            }
        }
        else {
            throw new InvalidKeySpecException("Unsupported key type: " + String.valueOf(key.getClass()) + ".");
        }
        return result;
    }

    @Override
    public final Key engineTranslateKey(Key key) throws InvalidKeyException {
        // Keys of these two types are returned as the same instance; any other key, including one
        // from another provider, is rejected rather than converted.
        if (key instanceof PKCS8PrivateKey) {
            //noinspection RedundantCast
            return (PKCS8PrivateKey)key;
        }
        else if (key instanceof X509PublicKey) {
            //noinspection RedundantCast
            return (X509PublicKey)key;
        }
        else {
            throw new InvalidKeyException("Unsupported key type");
        }
    }
}
