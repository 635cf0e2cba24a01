/*
 * Pairs an event with its subscription and a next link, so posts can be chained into a list.
 */
package paradise.eventbus;

import java.util.ArrayList;

/**
 * An event queued together with its subscription; instances are recycled through a shared pool.
 */
public final class PendingPost {
    /**
     * Shared free list of instances; obtain holds its monitor while reading it and always takes
     * the entry at the end.
     */
    public final static ArrayList<PendingPost> pool = new ArrayList<PendingPost>();

    public Object event;
    public Subscription subscription;
    public PendingPost next;

    /**
     * Reuses the last pooled instance when there is one, overwriting its fields and clearing next
     * so no stale chain survives; otherwise allocates a new instance after the lock is released.
     */
    public static PendingPost obtain(Subscription subscription, Object event) {
        synchronized (pool) {
            int size = pool.size();
            if (size > 0) {
                PendingPost pendingPost = pool.remove(size - 1);
                pendingPost.event = event;
                pendingPost.subscription = subscription;
                pendingPost.next = null;
                return pendingPost;
            }
        }
        PendingPost pendingPost = new PendingPost();
        pendingPost.event = event;
        pendingPost.subscription = subscription;
        return pendingPost;
    }


}
