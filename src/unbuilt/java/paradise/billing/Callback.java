/*
 * Abstract callback contract with no state or logic of its own, so subclasses supply every
 * behavior, from producing a j result for a host request to reporting whether they are active.
 */
package paradise.billing;

public abstract class Callback {
    public abstract j onRequest(paradise.h.k host, h params);

    public abstract void onReset();

    public abstract void onUpdate(paradise.a2.a request, m listener);

    public abstract void onResult(v params, q listener);

    public abstract void onEvent(a params, paradise.ab.a listener);

    public abstract boolean isActive();

    public abstract void onClose(f listener);
}
