/*
 * Private-key holder for an extended parameter set, storing five byte arrays in final fields, each
 * passed through ByteArrays.clone, with the superclass private flag set to true.
 */
package paradise.params;

import paradise.keys.ParameterizedKey;
import paradise.util.ByteArrays;

public final class ExtendedPrivateKeyParams extends ParameterizedKey {

  public final byte[] keyPart;
  public final byte[] noise;
  public final byte[] header;
  public final byte[] tag;
  public final byte[] check;

  public ExtendedPrivateKeyParams(ExtendedParameterSet params, byte[] seed, byte[] f, byte[] G, byte[] hpk, byte[] t) {
    super(true, params);
    // Argument names differ from field names: seed goes to header, f to keyPart, G to noise, hpk
    // to tag and t to check.
    this.header = ByteArrays.clone(seed);
    this.keyPart = ByteArrays.clone(f);
    this.noise = ByteArrays.clone(G);
    this.tag = ByteArrays.clone(hpk);
    this.check = ByteArrays.clone(t);
  }
}
