/*
 * Abstract base that passes the private/public flag to the asymmetric key superclass and keeps an
 * algorithm name that cannot change after construction.
 */
package paradise.keyparams;

import paradise.crypto.AsymmetricKey;

public abstract class NamedKeyParams extends AsymmetricKey {
  public final String algorithmName;

  public NamedKeyParams(boolean isPrivate, String algorithmName) {
    super(isPrivate);
    this.algorithmName = algorithmName;
  }
}
