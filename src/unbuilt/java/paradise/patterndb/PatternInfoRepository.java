/*
 * Suspending access to the pattern_info table. Each method wraps one callback, PatternInfoAction,
 * PathLookup or ProgressUpdateAction, and runs it through DBUtil.performSuspending on the shared
 * RoomDatabase, passing the caller's continuation along. The update methods turn any finished
 * result into Unit but pass the suspension marker through, so coroutine callers resume correctly.
 */
package paradise.patterndb;

import com.garrorel.crossstitch.db.PatternInfo;

import java.util.Date;

import paradise.adapters.InsertAdapter;
import paradise.files.PathLookup;
import paradise.h.DBUtil;
import paradise.n2.RoomDatabase;
import paradise.of.Unit;
import paradise.tf.CoroutineSingletons;

public final class PatternInfoRepository {

    public final RoomDatabase __db;

    public final InsertAdapter inserter;
    public final EntityAdapter updater;

    public PatternInfoRepository(RoomDatabase __db) {
        this.__db = __db;
        this.inserter = new InsertAdapter(3);
        this.updater = new EntityAdapter(3);
    }

    public final Object insertInfo(PatternInfo info, paradise.uf.c continuation) {
        return DBUtil.performSuspending(this.__db, false, true, new PatternInfoAction(this, info, 0), continuation);
    }

    public final Object findByPath(String path, paradise.uf.c continuation) {
        return DBUtil.performSuspending(this.__db, true, false, new PathLookup(path, 5), continuation);
    }

    /**
     * Returning COROUTINE_SUSPENDED unchanged tells the caller the work will resume later. Any
     * completed value is replaced by Unit.
     */
    public final Object updateInfo(PatternInfo info, paradise.uf.c continuation) {
        Object result = DBUtil.performSuspending(this.__db, false, true, new PatternInfoAction(this, info, 1), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Static, so the repository is passed in explicitly. The timestamp is taken when this method
     * is called, in milliseconds since the epoch, not when the statement runs.
     */
    public static Object updateProgress(PatternInfoRepository repository, int patternId, double progress, paradise.uf.c continuation) {
        long time = new Date().getTime();
        Object result = DBUtil.performSuspending(repository.__db, false, true, new ProgressUpdateAction(progress, time, patternId), continuation);
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
