/*
 * Tests the current and target values against the lower and upper bounds, one comparison per 3-bit
 * group of flags at bits 0, 4, 8 and 12; a group left at zero places no condition.
 */
package paradise.filter;

public final class StateFilter {
    public int target;
    public int flags;
    public int upper;
    public int current;
    public int lower;

    // Each 3-bit group of flags lists the accepted results of one comparison: 1 greater, 2 equal, 4 less.
    public boolean matches() {
        // Example: flags 0x42 needs current equal to lower and below upper; with lower 5 and upper
        // 9, current 5 gives true and current 6 gives false.
        return (((this.flags &  7) == 0) || ((((this.current > this.lower) ? 1 : ((this.current == this.lower) ? 2 : 4)) & this.flags) != 0)) &&
                (((this.flags &   7 <<  4) == 0) || ((((this.current > this.upper) ? 1 : ((this.current == this.upper) ? 2 : 4)) << 4 & this.flags) != 0)) &&
                (((this.flags &  7 <<  8) == 0) || ((((this.target > this.lower) ? 1 : ((this.target == this.lower) ? 2 : 4)) << 8 & this.flags) != 0)) &&
                (((this.flags & 7 << 12) == 0) || ((((this.target > this.upper) ? 1 : ((this.target == this.upper) ? 2 : 4)) << 12 & this.flags) != 0));
    }
}
