/*
 * Mutable holder for a named asymmetric key that carries a key size, a round count, two vectors
 * and a key matrix as public fields assigned after construction.
 */
package paradise.keyparams;

import paradise.algebra.IndexVector;
import paradise.algebra.KeyMatrix;
import paradise.algebra.Vector;

public final class FullKeyParams extends NamedKeyParams {
  public int keySize;

  public int rounds;

  public Vector vectorA;
  public IndexVector vectorB;
  public KeyMatrix matrixA;

  public FullKeyParams(boolean isPrivate, String algorithmName) {
    super(isPrivate, algorithmName);
  }
}
