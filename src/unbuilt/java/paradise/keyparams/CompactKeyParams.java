/*
 * Mutable key holder that adds a public key size, round count and matrix to a named asymmetric
 * key.
 */
package paradise.keyparams;

import paradise.algebra.Matrix;

public final class CompactKeyParams extends NamedKeyParams {
  public int keySize;
  public int rounds;
  public Matrix matrix;

  public CompactKeyParams(boolean isPrivate, String algorithmName) {
    super(isPrivate, algorithmName);
  }
}
