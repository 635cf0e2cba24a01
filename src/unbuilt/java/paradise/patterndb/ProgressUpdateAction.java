/*
 * Database callback that stores a pattern's progress and last-update time in one UPDATE on
 * pattern_info, matched by id. The statement is closed in finally, so a failing step still
 * releases it, and the callback returns Unit once the step completes.
 */
package paradise.patterndb;

import paradise.cg.Function1;
import paradise.dg.Intrinsics;
import paradise.of.Unit;
import paradise.v2.SQLiteConnection;
import paradise.v2.SQLiteStatement;

public final class ProgressUpdateAction implements Function1 {
    public final double progress;
    public final long lastUpdate;
    public final int patternId;

    public ProgressUpdateAction(double progress, long lastUpdate, int patternId) {
        this.progress = progress;
        this.lastUpdate = lastUpdate;
        this.patternId = patternId;
    }

    @Override // paradise.cg.Function1
    public final Object invoke(Object connection) {
        double d = this.progress;
        long j = this.lastUpdate;
        int i = this.patternId;
        SQLiteConnection _connection = (SQLiteConnection) connection;
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // Bind order must follow the placeholders: progress as a double, then last_update as a
        // long, then the row id.
        SQLiteStatement _stmt = _connection.prepare("\n        UPDATE pattern_info \n        SET progress = ?, last_update = ?\n        WHERE id = ?\n    ");
        try {
            _stmt.bindDouble(1, d);
            _stmt.bindLong(2, j);
            _stmt.bindLong(3, i);
            _stmt.step();
            // Returning from inside try still runs the finally, so the statement is closed on
            // success too.
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }
}
