/*
 * Immutable pair of a display label and a numeric count, with value equality over both fields.
 * Equality uses Double.compare, so NaN equals NaN and 0.0 differs from -0.0. toString returns only
 * the label, so a list of these shows the labels.
 */
package paradise.fabric2;

import kotlin.jvm.internal.Intrinsics;

public final class FabricCount {
  public final String name;
  public final double count;

  public FabricCount(String name, double count) {
    Intrinsics.checkNotNullParameter(name, "name");
    this.name = name;
    this.count = count;
  }

  @Override
  public final boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (!(obj instanceof FabricCount)) {
      return false;
    }
    FabricCount fabricCount = (FabricCount) obj;
    if (!Intrinsics.areEqual(this.name, fabricCount.name)) {
      return false;
    }
    return Double.compare(this.count, fabricCount.count) == 0;
  }

  @Override
  public final int hashCode() {
    return Double.hashCode(this.count) + (this.name.hashCode() * 31);
  }

  @Override
  public final String toString() {
    return this.name;
  }
}
