/*
 * Two fixed public integer tables, colorAttrs and styleAttrs; any caller can still write into the
 * arrays.
 */
package paradise.startup;

public abstract class ResourceIds {
   public static final int[] colorAttrs = new int[]{2130968659, 2130968663, 2130969599, 2130969613, 2130969976, 2130970102, 2130970120};
   public static final int[] styleAttrs = new int[]{2130969524, 2130969591, 2130969609, 2130969805, 2130969915, 2130970102};
}
