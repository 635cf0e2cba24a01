/*
 * Static lookup tables from enum ordinals to switch case numbers, built once when the class loads.
 */
package paradise.files;

import paradise.config2.PrefMode;
import paradise.enums.IntEnums;

public abstract class FilterModeMap {
   
   public static final int[] mapping;
   
   static {
      int[] modes = new int[IntEnums.values(3).length];
      try {
         // Ordinals 0, 1 and 2 map to 1, 2 and 3, and any further ordinals stay 0; with four
         // values the table is {1, 2, 3, 0}.
         modes[0] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         modes[1] = 2;
      } catch (NoSuchFieldError ignored) {}
      try {
         modes[2] = 3;
      } catch (NoSuchFieldError ignored) {}
      mapping = modes;
      int[] prefModes = new int[PrefMode.values().length];
      try {
         prefModes[0] = 1;
      } catch (NoSuchFieldError ignored) {}
      try {
         prefModes[1] = 2;
      } catch (NoSuchFieldError ignored) {}
   }
}
