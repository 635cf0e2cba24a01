/*
 * Keeps a final reference to byte data, accepting only the array-backed kind.
 */
package paradise.binder;

public final class SafeHolder {
    public final ByteData value;

    public SafeHolder(ArrayByteData holder) {
        this.value = holder;
    }
}
