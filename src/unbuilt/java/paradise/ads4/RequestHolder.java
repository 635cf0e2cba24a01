/*
 * gn0 implementation whose only state is a public, mutable jo0 field named delegate.
 */
package paradise.ads4;

public final class RequestHolder implements gn0 {
    public jo0 delegate;
}
