/*
 * Mutable holder for four int edges, each zero until assigned.
 */
package paradise.audio;

public final class Rect2 {

    public int top;

    public int left;

    public int bottom;

    public int right;
}
