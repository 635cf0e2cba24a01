/*
 * Mutable fabric description with value equality over seven fields: colour, colour name, fabric
 * name, brand, type, colour code and stitches per inch. The no-argument constructor gives the
 * defaults set on the fields. The four-argument constructor starts from those defaults and
 * overrides colour, stitch count and both names, so brandName, type and colorCode keep "", 0 and
 * 0. equals, hashCode and toString each cover all seven fields in declaration order.
 */
package paradise.fabric2;

import paradise.dg.k;
import paradise.ads4.bs0;

public final class Fabric {
  public int color = -1;
  public String colorName = "White";
  public String fabricName = "Aida";
  public String brandName = "";
  public int type = 0;
  public int colorCode = 0;
  public int stitchesPerInch = 16;

  public Fabric() {}

  public Fabric(int color, int stitchesPerInch, String colorName, String fabricName) {
    this();
    // Both names are passed to k.g along with their parameter names before any field is assigned.
    k.g(colorName, "colorName");
    k.g(fabricName, "fabricName");
    this.color = color;
    this.colorName = colorName;
    this.fabricName = fabricName;
    this.stitchesPerInch = stitchesPerInch;
  }

  @Override
  public final boolean equals(Object obj) {
    // Fields are compared in declaration order, and the first mismatch returns false. The three
    // strings are compared through k.c.
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof Fabric)) {
      return false;
    }
    Fabric fabric = (Fabric) obj;
    if (this.color != fabric.color) {
      return false;
    }
    if (!k.c(this.colorName, fabric.colorName)) {
      return false;
    }
    if (!k.c(this.fabricName, fabric.fabricName)) {
      return false;
    }
    if (!k.c(this.brandName, fabric.brandName)) {
      return false;
    }
    if (this.type != fabric.type) {
      return false;
    }
    if (this.colorCode != fabric.colorCode) {
      return false;
    }
    return this.stitchesPerInch == fabric.stitchesPerInch;
  }

  @Override
  public final int hashCode() {
    // The hash folds the fields in declaration order, passing 31 to each helper step.
    // stitchesPerInch is added last, outside the helper calls.
    int hash =
        bs0.e(
            bs0.e(
                bs0.e(Integer.hashCode(this.color) * 31, 31, this.colorName),
                31,
                this.fabricName),
            31,
            this.brandName);
    int hashWithType = paradise.qi.a.e(this.type, hash, 31);
    int hashWithColorCode = paradise.qi.a.e(this.colorCode, hashWithType, 31);
    return Integer.hashCode(this.stitchesPerInch) + hashWithColorCode;
  }

  @Override
  public final String toString() {
    int color = this.color;
    String colorName = this.colorName;
    String fabricName = this.fabricName;
    String brandName = this.brandName;
    int type = this.type;
    int colorCode = this.colorCode;
    int stitchesPerInch = this.stitchesPerInch;
    // The output has the form Fabric(color=..., colorName=..., ..., stitchesPerInch=...). The
    // final helper call supplies the closing parenthesis.
    StringBuilder sb = new StringBuilder("Fabric(color=");
    sb.append(color);
    sb.append(", colorName=");
    sb.append(colorName);
    sb.append(", fabricName=");
    bs0.m(sb, fabricName, ", brandName=", brandName, ", type=");
    paradise.m6.k.u(sb, type, ", colorCode=", colorCode, ", stitchesPerInch=");
    return bs0.i(stitchesPerInch, ")", sb);
  }
}
