/*
 * Database callback that either inserts or updates one PatternInfo row, chosen by mode. Mode 0
 * returns whatever the repository's inserter returns; every other mode returns Unit.
 */
package paradise.patterndb;

import com.garrorel.crossstitch.db.PatternInfo;

import paradise.cg.Function1;
import paradise.dg.Intrinsics;
import paradise.of.Unit;
import paradise.v2.SQLiteConnection;
import paradise.v2.SQLiteStatement;

public final class PatternInfoAction implements Function1 {

    public final PatternInfoRepository repository;
    public final PatternInfo info;
    public final int mode;

    public PatternInfoAction(PatternInfoRepository repository, PatternInfo patternInfo, int mode) {
        this.mode = mode;
        this.repository = repository;
        this.info = patternInfo;
    }

    @Override
    public final Object invoke(Object connection) {
        int modeCount = this.mode;
        SQLiteConnection _connection = (SQLiteConnection) connection;
        switch (modeCount) {
            case 0:
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                // Insert path: the inserter's result is returned to performSuspending as is.
                return this.repository.inserter.insert(_connection, this.info);
            default:
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                EntityAdapter updater = this.repository.updater;
                PatternInfo patternInfo = this.info;
                // A null PatternInfo makes the update a no-op that still returns Unit.
                if (patternInfo != null) {
                    // Ten placeholders: nine SET columns and the trailing WHERE id. updater.bind
                    // must fill them in this order. OR REPLACE resolves a conflict by replacing
                    // the clashing row instead of failing.
                    SQLiteStatement _stmt = _connection.prepare("UPDATE OR REPLACE `pattern_info` SET `id` = ?,`file_path` = ?,`title` = ?,`width` = ?,`height` = ?,`total_stitches` = ?,`last_update` = ?,`progress` = ?,`file_path_hash` = ? WHERE `id` = ?");
                    try {
                        updater.bind(_stmt, patternInfo);
                        _stmt.step();
                    } catch (Throwable th) {
                        try {
                            throw th;
                        } finally {
                            paradise.ii.d.d(_stmt, th);
                        }
                    }
                    paradise.ii.d.d(_stmt, null);
                    paradise.kn.b.A(_connection);
                }
                return Unit.INSTANCE;
        }
    }
}
