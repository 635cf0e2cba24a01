/*
 * Holds two static shared tables: a concurrent map from object to object, and a fixed array of
 * four LookupState slots, which start out null.
 */
package paradise.eventbus;

import java.util.concurrent.ConcurrentHashMap;

import paradise.lookup.LookupState;

public final class Registry2 {

    public static final ConcurrentHashMap<Object, Object> methodCache = new ConcurrentHashMap<>();
    public static final LookupState[] runnerPool = new LookupState[4];

}
