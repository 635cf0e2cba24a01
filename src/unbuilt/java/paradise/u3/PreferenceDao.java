/*
 * Reads and writes work preferences through a database holder by way of ColorUtil.runOnDatabase.
 * getLongByKey runs a WorkDbQuery for one key and casts the result to Long. savePreference passes
 * DatabaseAction opcode 0, which inserts through cache on the connection it is given.
 */
package paradise.u3;

import androidx.work.impl.model.Preference;

import paradise.files.WorkDbQuery;
import paradise.h.ColorUtil;
import paradise.work.DatabaseHolder;
import paradise.cloudsync.EntityInserter;

public final class PreferenceDao {
    public final DatabaseHolder db;
    public final EntityInserter cache;

    public PreferenceDao(DatabaseHolder database) {
        this.db = database;
        // The inserter is shared by every savePreference call, since opcode 0 reads it from this
        // object.
        this.cache = new EntityInserter(5);
    }

    public final Long getLongByKey(String key) {
        // The two flags differ from those savePreference passes: true, false here and false, true
        // there.
        return (Long) ColorUtil.runOnDatabase(
                db, true, false,
                new WorkDbQuery(key, 9));
    }

    public final void savePreference(Preference preference) {
        ColorUtil.runOnDatabase(
                db, false, true,
                new DatabaseAction(this, preference, 0));
    }
}
