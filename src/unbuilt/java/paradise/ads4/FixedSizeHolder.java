/*
 * Subclass of ds that passes its int argument to the ds constructor and adds nothing else.
 */
package paradise.ads4;

public final class FixedSizeHolder extends ds {

    public FixedSizeHolder(int capacity) {
        super(capacity);
    }
}
