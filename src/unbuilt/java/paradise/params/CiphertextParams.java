/*
 * Ciphertext holder for an extended parameter set; it passes false as the private flag and stores
 * the bytes after ByteArrays.clone.
 */
package paradise.params;

import paradise.keys.ParameterizedKey;
import paradise.util.ByteArrays;

public final class CiphertextParams extends ParameterizedKey {
  public final byte[] ciphertext;

  public CiphertextParams(ExtendedParameterSet params, byte[] ct) {
    super(false, params);
    this.ciphertext = ByteArrays.clone(ct);
  }
}
