/*
 * Looks up rows for an id by running a WorkDbQuery through ColorUtil.runOnDatabase on the held
 * database. The result is cast to a List.
 */
package paradise.u3;

import java.util.List;

import paradise.files.WorkDbQuery;
import paradise.dg.Intrinsics;
import paradise.h.ColorUtil;
import paradise.work.DatabaseHolder;
import paradise.cloudsync.EntityInserter;

public final class WorkSpecLookup {
    public final DatabaseHolder db;
    public final EntityInserter cache;

    public WorkSpecLookup(DatabaseHolder database) {
        this.db = database;
        this.cache = new EntityInserter(4);
    }

    public final List listByName(String id) {
        // A null id is rejected here, before the database is touched.
        Intrinsics.checkNotNullParameter(id, "id");
        return (List) ColorUtil.runOnDatabase(this.db, true, false,
                new WorkDbQuery(id, 7));
    }
}
