/*
 * Holds four values fixed at construction: counts, indices and weights, all typed as Object, and
 * an int windowSize. It has no behaviour of its own, so readers must cast the three Object fields
 * to the types that were stored.
 */
package paradise.billing;

/**
 * The filter-weights kind of the R8-merged BillingFlowHandler (the merge is not in the tree),
 * written from imaging/Resampler's calls: for each output index, counts says how many of its
 * windowSize slots hold a source index and its weight.
 */
public final class BillingFlowHandler {
    public final Object counts;
    public final Object indices;
    public final Object weights;
    public final int windowSize;

    public BillingFlowHandler(Object counts, Object indices, Object weights, int windowSize) {
        this.counts = counts;
        this.indices = indices;
        this.weights = weights;
        this.windowSize = windowSize;
    }
}
