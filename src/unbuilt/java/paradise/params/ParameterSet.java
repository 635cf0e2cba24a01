/*
 * Immutable wrapper around one integer size, with six predefined shared instances.
 */
package paradise.params;

public final class ParameterSet {
  public final int size;

  public ParameterSet(int size) {
    this.size = size;
  }

  /**
   * equals is not overridden, so a separately built ParameterSet with the same size is not equal
   * to these constants; compare by the size field where that matters.
   */
  public static final ParameterSet set897 = new ParameterSet(897);
  public static final ParameterSet set1039 = new ParameterSet(1039);
  public static final ParameterSet set1184 = new ParameterSet(1184);
  public static final ParameterSet set1349 = new ParameterSet(1349);
  public static final ParameterSet set1455 = new ParameterSet(1455);
  public static final ParameterSet set1847 = new ParameterSet(1847);
}
