/*
 * Public key holder that splits its encoded bytes into a fixed 32-byte prefix and the remaining
 * suffix.
 */
package paradise.params;

import paradise.keys.ParameterizedKey;
import paradise.util.ByteArrays;

public final class PublicKeyParams extends ParameterizedKey {
  public final byte[] prefix;
  public final byte[] suffix;

  public PublicKeyParams(ParameterSet parameterSettings, byte[] data) {
    super(false, parameterSettings);
    // For 1184 input bytes, prefix takes bytes 0 through 31 and suffix takes bytes 32 through
    // 1183, 1152 bytes in all.
    this.prefix = ByteArrays.copyOfRange(data, 0, 32);
    this.suffix = ByteArrays.copyOfRange(data, prefix.length, data.length);
  }
}
