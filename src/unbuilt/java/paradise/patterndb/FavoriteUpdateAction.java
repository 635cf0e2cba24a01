/*
 * Database callback that runs a single UPDATE on a SQLiteConnection. actionId picks which of three
 * statements runs, and value is bound as that statement's new value. Each prepared statement is
 * closed in finally, even when step throws.
 */
package paradise.patterndb;

import paradise.cg.Function1;
import paradise.dg.Intrinsics;
import paradise.of.Unit;
import paradise.v2.SQLiteConnection;
import paradise.v2.SQLiteStatement;

public final class FavoriteUpdateAction implements Function1 {
    public final int actionId;
    public final int value;
    public final int patternId;

    /**
     * Argument order is value, patternId, then actionId, which differs from the field order above.
     */
    public FavoriteUpdateAction(int value, int patternId, int id) {
        this.actionId = id;
        this.value = value;
        this.patternId = patternId;
    }

    @Override // paradise.cg.Function1
    public final Object invoke(Object connection) {
        // 0 sets a favorite's position_in_group, 1 moves a favorite into group value, and any
        // other id sets total_stitches on pattern_info.
        switch (this.actionId) {
            case 0:
                int i = this.value;
                int i2 = this.patternId;
                SQLiteConnection _connection = (SQLiteConnection) connection;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                SQLiteStatement _stmt = _connection.prepare("\n    UPDATE favorite_patterns \n    SET position_in_group = ? \n    WHERE pattern_info_id = ?\n");
                try {
                    _stmt.bindLong(1, i);
                    _stmt.bindLong(2, i2);
                    _stmt.step();
                    // The break inside try still runs the finally below, so the statement is
                    // closed before control leaves the switch.
                    break;
                } finally {
                    _stmt.close();
                }
            case 1:
                int i3 = this.value;
                int i4 = this.patternId;
                SQLiteConnection _connection2 = (SQLiteConnection) connection;
                Intrinsics.checkNotNullParameter(_connection2, "_connection");
                // The new position is one past the highest position already in the target group,
                // or 1 when the group is empty. For example, a group holding positions 1, 2 and 4
                // gives 5. The same group id fills both the SET and the subquery, which is why
                // value is bound twice.
                SQLiteStatement _stmt2 = _connection2.prepare("\n        UPDATE favorite_patterns\n        SET group_id = ?,\n            position_in_group = (\n                SELECT IFNULL(MAX(position_in_group), 0) + 1\n                FROM favorite_patterns\n                WHERE group_id = ?\n            )\n        WHERE pattern_info_id = ?\n    ");
                try {
                    _stmt2.bindLong(1, i3);
                    _stmt2.bindLong(2, i3);
                    _stmt2.bindLong(3, i4);
                    _stmt2.step();
                    break;
                } finally {
                    _stmt2.close();
                }
            // Here value is a stitch count, and patternId is matched against pattern_info.id
            // rather than favorite_patterns.pattern_info_id.
            default:
                int i5 = this.value;
                int i6 = this.patternId;
                SQLiteConnection _connection3 = (SQLiteConnection) connection;
                Intrinsics.checkNotNullParameter(_connection3, "_connection");
                SQLiteStatement _stmt3 = _connection3.prepare("\n        UPDATE pattern_info \n        SET total_stitches = ?\n        WHERE id = ?\n    ");
                try {
                    _stmt3.bindLong(1, i5);
                    _stmt3.bindLong(2, i6);
                    _stmt3.step();
                    break;
                } finally {
                    _stmt3.close();
                }
        }
        return Unit.INSTANCE;
    }
}
