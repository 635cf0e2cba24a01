/*
 * Data access for favorite patterns over a RoomDatabase. It holds adapters built with fixed
 * selector numbers; groupStore and positionStore are the ones FavoriteMoveAction writes through.
 * The two move methods hand DBUtil.performSuspending a ColorLookup callback carrying the pattern
 * id and a selector. They return its result unchanged, which may be the coroutine suspension
 * marker.
 */
package paradise.patterndb;

import paradise.adapters.InsertAdapter;
import paradise.h.DBUtil;
import paradise.n2.RoomDatabase;
import paradise.pdfconvert.ColorLookup;

public final class FavoritesRepository {

    public final RoomDatabase __db;

    public final InsertAdapter groupHelper;
    public final EntityAdapter groupStore;
    public final EntityAdapter positionStore;

    public FavoritesRepository(RoomDatabase __db) {
        this.__db = __db;
        this.groupHelper = new InsertAdapter(2);
        this.groupStore = new EntityAdapter(1);
        this.positionStore = new EntityAdapter(2);
    }

    /**
     * Passes true, false to performSuspending, whereas moveOutOfGroup passes true, true. The two
     * calls also use different ColorLookup selectors (6 and 8).
     */
    public final Object moveToGroup(int patternId, paradise.uf.c continuation) {
        return DBUtil.performSuspending(this.__db, true, false, new ColorLookup(patternId, 6), continuation);
    }

    public final Object moveOutOfGroup(int patternId, paradise.uf.c continuation) {
        return DBUtil.performSuspending(this.__db, true, true, new ColorLookup(patternId, 8), continuation);
    }
}
