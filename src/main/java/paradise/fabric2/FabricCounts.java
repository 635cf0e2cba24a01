/*
 * Holds a fixed table of 28 fabric counts and looks a count up by its number. The static
 * initializer builds the table once, in ascending order of count. findByCount scans the table from
 * the start and returns the shared entry whose count matches exactly. A value that is not in the
 * table gets a fresh entry whose label is the number followed by "ct".
 */
package paradise.fabric2;

public abstract class FabricCounts {
  public static final FabricCount[] counts;

  static {
    // The array is filled by index, 0 to 27, after all entries are built, and this is the
    // ascending order any caller iterating counts sees. Some labels, such as "14ct (28/2)", add a
    // fraction form whose value equals the count.
    FabricCount[] all = new FabricCount[28];
    FabricCount fabricCount = new FabricCount("10ct", 10.0d);
    FabricCount fabricCount2 = new FabricCount("11ct", 11.0d);
    FabricCount fabricCount3 = new FabricCount("12ct", 12.0d);
    FabricCount fabricCount4 = new FabricCount("12.5ct (25/2)", 12.5d);
    FabricCount fabricCount5 = new FabricCount("13ct", 13.0d);
    FabricCount fabricCount6 = new FabricCount("13.5ct (27/2)", 13.5d);
    FabricCount fabricCount7 = new FabricCount("14ct (28/2)", 14.0d);
    FabricCount fabricCount8 = new FabricCount("15ct (30/2)", 15.0d);
    FabricCount fabricCount9 = new FabricCount("16ct (32/2)", 16.0d);
    FabricCount fabricCount10 = new FabricCount("17ct", 17.0d);
    FabricCount fabricCount11 = new FabricCount("17.5ct (35/2)", 17.5d);
    FabricCount fabricCount12 = new FabricCount("18ct", 18.0d);
    FabricCount fabricCount13 = new FabricCount("19ct", 19.0d);
    FabricCount fabricCount14 = new FabricCount("20ct (40/2)", 20.0d);
    FabricCount fabricCount15 = new FabricCount("22ct", 22.0d);
    FabricCount fabricCount16 = new FabricCount("23ct (46/2)", 23.0d);
    FabricCount fabricCount17 = new FabricCount("24ct", 24.0d);
    FabricCount fabricCount18 = new FabricCount("25ct", 25.0d);
    FabricCount fabricCount19 = new FabricCount("27ct", 27.0d);
    FabricCount fabricCount20 = new FabricCount("28ct (56/2)", 28.0d);
    FabricCount fabricCount21 = new FabricCount("30ct", 30.0d);
    FabricCount fabricCount22 = new FabricCount("32ct", 32.0d);
    FabricCount fabricCount23 = new FabricCount("35ct", 35.0d);
    FabricCount fabricCount24 = new FabricCount("36ct", 36.0d);
    FabricCount fabricCount25 = new FabricCount("40ct", 40.0d);
    FabricCount fabricCount26 = new FabricCount("45ct", 45.0d);
    FabricCount fabricCount27 = new FabricCount("46ct", 46.0d);
    FabricCount fabricCount28 = new FabricCount("56ct", 56.0d);
    all[0] = fabricCount;
    all[1] = fabricCount2;
    all[2] = fabricCount3;
    all[3] = fabricCount4;
    all[4] = fabricCount5;
    all[5] = fabricCount6;
    all[6] = fabricCount7;
    all[7] = fabricCount8;
    all[8] = fabricCount9;
    all[9] = fabricCount10;
    all[10] = fabricCount11;
    all[11] = fabricCount12;
    all[12] = fabricCount13;
    all[13] = fabricCount14;
    all[14] = fabricCount15;
    all[15] = fabricCount16;
    all[16] = fabricCount17;
    all[17] = fabricCount18;
    all[18] = fabricCount19;
    all[19] = fabricCount20;
    all[20] = fabricCount21;
    all[21] = fabricCount22;
    all[22] = fabricCount23;
    all[23] = fabricCount24;
    all[24] = fabricCount25;
    all[25] = fabricCount26;
    all[26] = fabricCount27;
    all[27] = fabricCount28;
    counts = all;
  }

  public static FabricCount findByCount(double d) {
    FabricCount fabricCount;
    FabricCount[] all = counts;
    int length = all.length;
    int i = 0;
    // The loop ends in one of two ways. Either it stops at the first match, with fabricCount
    // holding it, or it runs past the end with fabricCount reset to null, which selects the
    // fallback below.
    while (true) {
      if (i >= length) {
        fabricCount = null;
        break;
      }
      fabricCount = all[i];
      // Uses exact double equality: 14.0 finds "14ct (28/2)", but 14.0000001 matches nothing and
      // falls through to a new entry.
      if (fabricCount.count == d) {
        break;
      }
      i++;
    }
    // For an unmatched value such as 21.0, concatenating the double gives "21.0ct", not "21ct".
    // The new entry is not added to the table, so repeated calls return distinct objects that are
    // still equal, because equality compares name and count.
    return fabricCount == null ? new FabricCount(d + "ct", d) : fabricCount;
  }
}
