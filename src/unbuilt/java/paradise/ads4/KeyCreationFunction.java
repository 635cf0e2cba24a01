package paradise.ads4;

import java.security.GeneralSecurityException;

/**
 * Создаёт ключ по параметрам и необязательному идентификатору.
 */
public interface KeyCreationFunction {
    public CryptoKey makeKey(KeyParametersSpec keyFormat, Integer keyIdOrNull)
            throws GeneralSecurityException;
}
