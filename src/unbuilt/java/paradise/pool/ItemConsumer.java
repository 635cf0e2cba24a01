/*
 * Callback that receives one object per call and returns nothing.
 */
package paradise.pool;

public interface ItemConsumer {
    void accept(Object obj);
}
