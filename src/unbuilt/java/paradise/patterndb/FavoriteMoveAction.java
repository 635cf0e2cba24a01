/*
 * Database callback run on a SQLiteConnection that writes a whole array of favorite patterns
 * through one of the repository's two EntityAdapters. The adapter is picked by actionId. The
 * callback always returns Unit.
 */
package paradise.patterndb;

import com.garrorel.crossstitch.db.FavoritePattern;

import paradise.cg.Function1;
import paradise.dg.Intrinsics;
import paradise.of.Unit;
import paradise.v2.SQLiteConnection;

public final class FavoriteMoveAction implements Function1 {
    public final int actionId;
    public final FavoritesRepository repository;
    public final FavoritePattern[] patterns;

    public FavoriteMoveAction(FavoritesRepository favoritesRepository, FavoritePattern[] favoritePatternArr, int i) {
        this.actionId = i;
        this.repository = favoritesRepository;
        this.patterns = favoritePatternArr;
    }

    @Override
    public final Object invoke(Object obj) {
        // actionId 0 writes through groupStore. Any other value writes through positionStore, so
        // an unknown id never fails; it falls back to the position adapter.
        switch (this.actionId) {
            case 0:
                SQLiteConnection _connection = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                this.repository.groupStore.writeAll(_connection, this.patterns);
                break;
            default:
                SQLiteConnection _connection2 = (SQLiteConnection) obj;
                Intrinsics.checkNotNullParameter(_connection2, "_connection");
                this.repository.positionStore.writeAll(_connection2, this.patterns);
                break;
        }
        return Unit.INSTANCE;
    }
}
