/*
 * Holds a fixed table of ten integer values in one shared static array.
 */
package paradise.fastscroll;

public abstract class FastScrollAttrs {
    public static final int[] fastScrollAttrs = {2130968733, 2130968734, 2130968735, 2130968736, 2130969296, 2130969309, 2130969907,
            2130969908, 2130969917, 2130970188};
}
