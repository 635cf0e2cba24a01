/*
 * A single-method callback whose result arrives untyped, leaving any cast to the implementer.
 */
package paradise.k8;

/** Receives the result a store client reports. */
public interface BillingCallback {
    void onResult(Object result);
}
