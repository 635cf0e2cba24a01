/*
 * Private-key holder for a ParameterSet that stores four byte arrays in final fields, each passed
 * through ByteArrays.clone, with the superclass private flag set to true.
 */
package paradise.params;

import paradise.keys.ParameterizedKey;
import paradise.util.ByteArrays;

public final class PrivateKeyParams extends ParameterizedKey {
  public final byte[] keyA;
  public final byte[] keyB;
  public final byte[] keyC;
  public final byte[] keyD;

  public PrivateKeyParams(ParameterSet parameterSet, byte[] keyA, byte[] keyB, byte[] keyC, byte[] keyD) {
    super(true, parameterSet);
    this.keyA = ByteArrays.clone(keyA);
    this.keyB = ByteArrays.clone(keyB);
    this.keyC = ByteArrays.clone(keyC);
    this.keyD = ByteArrays.clone(keyD);
  }
}
