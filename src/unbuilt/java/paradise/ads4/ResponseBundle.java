/*
 * Holds a response source, target and context in final fields so they are passed together as one
 * value.
 */
package paradise.ads4;

public final class ResponseBundle {
    public final ResponseSource first;
    public final ResponseTarget second;
    public final ResponseContext third;

    public ResponseBundle(final ResponseSource first, final ResponseTarget second, final ResponseContext third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
