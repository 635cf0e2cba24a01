/*
 * Holds four public fields and a static helper that joins two ints and two strings into a message
 * such as "Index:5, Size:3".
 */
package paradise.binder;

import paradise.ads4.OwnerHandle;

public final class BoundsMessages {
    public long timeoutNanos;
    public int state;
    public Object payload;
    public int position;

    /**
     * getClass() only dereferences the argument, so a null owner throws NullPointerException.
     */
    public BoundsMessages(OwnerContext ownerContext) {
        ownerContext.getClass();
    }

    public BoundsMessages(OwnerHandle ownerHandle) {
        ownerHandle.getClass();
    }

    /**
     * Output is prefix, second, infix, first; the capacity adds both digit counts to comma, so
     * formatPair(3, 5, 13, "Index:", ", Size:") sizes 15 for the 15-character result.
     */
    public static String formatPair(int first, int second, byte comma, String prefix, String infix) {
        int iLength = String.valueOf(second).length() + comma + String.valueOf(first).length();
        StringBuilder sb = new StringBuilder(iLength);
        sb.append(prefix).append(second).append(infix).append(first);
        return sb.toString();
    }

    public BoundsMessages() {
    }
}
