/*
 * Bundles many single-argument callbacks behind one Function1 and picks one by the queryKind given
 * to the constructor. Most branches take a Connection and prepare one SQL statement against the
 * sync queue, the favorite group and pattern tables or the workspec tables. They bind any
 * parameters, step through the rows into lists, maps, counts or single objects, and close the
 * statement in a finally block. The other branches take a Context, Message, exception, initializer
 * scope, Float or NavigationNode and return a value derived from it. invoke keeps no state besides
 * queryKind, and it rethrows any failure unchanged through sneakyThrow.
 */
package paradise.cloudsync;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.Log;

import androidx.work.impl.model.WorkSpec;

import com.garrorel.crossstitch.db.FavoriteGroup;
import com.garrorel.crossstitch.db.PatternInfo;
import com.garrorel.crossstitch.sync.data.SyncQueueItem;
import com.garrorel.crossstitch.ui.common.views.SwitcherButton;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;

import paradise.chat.TextMessage;
import paradise.collections.MapUtils;
import paradise.colors.ColorUtils;
import paradise.trust.BlockCodec;
import paradise.datastore.CorruptionException;
import paradise.functions.Function1;
import paradise.intrinsics.Intrinsics;
import paradise.util3.ContextKeys;
import paradise.messages.Message;
import paradise.navigation.NavigationNode;
import paradise.navigation.ScopeHolder;
import paradise.network.NetworkRequest2;
import paradise.room.AmbiguousColumnResolver;
import paradise.scopes.ActivityScopes;
import paradise.sessions.SessionConfigDefaults;
import paradise.sqlite.Connection;
import paradise.sqlite.SqliteStatement;
import paradise.stdlib.Unit;
import paradise.viewmodel.InitializerScope;
import paradise.support2.BackoffPolicy;
import paradise.support2.ByteArrayUtils;
import paradise.support2.Constraints;
import paradise.support2.NetworkType;
import paradise.support2.OutOfQuotaPolicy;
import paradise.support2.WorkData;
import paradise.support2.WorkState;

/**
 * Each instance is fixed to one branch by queryKind and has no other fields. Calls therefore do
 * not affect one another, and every database branch prepares and closes its own statement.
 */
public final class DatabaseQuery implements Function1 {
    /**
     * invoke reads this on every call. Values 0 through 28 have their own cases. Any other value,
     * negative ones included, reaches the default branch, which expects a NavigationNode.
     */
    public final int queryKind;

    /**
     * No range check is made here. An unexpected value only shows up when invoke runs the default
     * branch, whose cast to NavigationNode fails with a ClassCastException for any other argument
     * type.
     */
    public DatabaseQuery(int queryKind) {
        this.queryKind = queryKind;
    }

    /**
     * Returns each pattern_info row that has a favorite_patterns row, as PatternInfo objects
     * sorted by position_in_group across all groups. The inner join yields one entry per
     * favorite_patterns row, so a pattern linked from two groups appears twice. Equal positions
     * from different groups come in whatever order SQLite produces.
     */
    private static final Object loadFavoritePatterns(Object conn) throws Exception {
        // The argument arrives as Object because invoke is untyped. A non-Connection argument
        // fails this cast with a ClassCastException before any SQL is prepared.
        Connection _connection = (Connection) conn;
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // The newlines and indentation inside the SQL string are whitespace to SQLite and do not
        // change the query.
        SqliteStatement _stmt = _connection.prepare("\n        SELECT pattern_info.* FROM pattern_info\n        INNER JOIN favorite_patterns ON pattern_info.id = favorite_patterns.pattern_info_id\n        ORDER BY favorite_patterns.position_in_group\n    ");
        // The try starts right after prepare, so the finally block closes the statement whether
        // the loop finishes, returns or throws while reading a row.
        try {
            // Column positions are resolved by name once, before the first step. The loop then
            // reads each row by index, and a change in the table's column order does not affect
            // the mapping.
            int _columnIndexOfId = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfFilePath = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "file_path");
            int _columnIndexOfTitle = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "title");
            int _columnIndexOfWidth = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "width");
            int _columnIndexOfHeight = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "height");
            int _columnIndexOfTotalStitches = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "total_stitches");
            int _columnIndexOfLastUpdate = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "last_update");
            int _columnIndexOfProgress = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "progress");
            int _columnIndexOfFilePathHash = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "file_path_hash");
            // Rows are appended in the order SQLite returns them, so the list keeps the ORDER BY
            // position_in_group sequence.
            ArrayList _result = new ArrayList();
            // step returns false once no row is left. With no favorites the loop never runs and an
            // empty list is returned.
            while (_stmt.step()) {
                // Integer columns are read as long and narrowed to int, which keeps only the low
                // 32 bits. For example, a stored 4294967297 would become 1.
                int id = (int) _stmt.getLong(_columnIndexOfId);
                String filePath = _stmt.getText(_columnIndexOfFilePath);
                String title = _stmt.getText(_columnIndexOfTitle);
                int width = (int) _stmt.getLong(_columnIndexOfWidth);
                int height = (int) _stmt.getLong(_columnIndexOfHeight);
                int totalStitches = (int) _stmt.getLong(_columnIndexOfTotalStitches);
                long lastUpdate = _stmt.getLong(_columnIndexOfLastUpdate);
                // progress is read as a double, so fractional values survive unchanged into
                // PatternInfo.
                double progressValue = _stmt.getDouble(_columnIndexOfProgress);
                // The PatternInfo constructor takes filePath before title, the reverse of the
                // lookup order above. Arguments must follow the constructor when this line is
                // edited.
                PatternInfo _item = new PatternInfo(id, filePath, title, width, height, totalStitches, lastUpdate, progressValue);
                _stmt.getLong(_columnIndexOfFilePathHash);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Builds a LinkedHashMap from FavoriteGroup to its PatternInfo list by walking the three-table
     * join. Rows are ordered by group position, then by pattern progress highest first, then by
     * position_in_group. One row arrives per group-pattern pair, so a group's columns repeat for
     * each of its patterns, and those repeats fold into one map entry.
     */
    private static final Object loadFavoriteGroupsWithPatterns(Object conn) throws Exception {
        Connection _connection = (Connection) conn;
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // SELECT * over the joined tables returns columns from both favorite_groups and
        // pattern_info named id and title, so those columns cannot be found by name alone.
        SqliteStatement _stmt = _connection.prepare("\n        SELECT * FROM favorite_groups \n        JOIN favorite_patterns ON favorite_groups.id = favorite_patterns.group_id\n        JOIN pattern_info ON favorite_patterns.pattern_info_id = pattern_info.id\n        ORDER BY favorite_groups.position, pattern_info.progress DESC, favorite_patterns.position_in_group\n    ");
        try {
            // resolve receives the statement's column names and two name lists. The result is read
            // as one index row per list: _cursorIndices[0][k] is the position of the k-th
            // favorite_groups name and _cursorIndices[1][k] that of the k-th pattern_info name.
            // Both lists must keep the order the reads below rely on.
            final int[][] _cursorIndices = AmbiguousColumnResolver.resolve(_stmt.getColumnNames(), new String[][]{new String[]{"id", "title", "expanded", "position", "sync_with_cloud"}, new String[]{"id", "title", "file_path", "width", "height", "total_stitches", "last_update", "progress", "file_path_hash"}});
            // LinkedHashMap keeps keys in first-insertion order, so groups come out in ascending
            // favorite_groups.position, as the SQL sorted them.
            LinkedHashMap _collectionTarget = new LinkedHashMap();
            while (_stmt.step()) {
                // The group columns are read again on every row, even repeated ones, because the
                // map key is rebuilt from each row before the lookup.
                int id = (int) _stmt.getLong(_cursorIndices[0][0]);
                String title = _stmt.getText(_cursorIndices[0][1]);
                boolean expanded = ((int) _stmt.getLong(_cursorIndices[0][2])) != 0;
                int position = (int) _stmt.getLong(_cursorIndices[0][3]);
                boolean syncWithCloud = ((int) _stmt.getLong(_cursorIndices[0][4])) != 0;
                // FavoriteGroup takes position before title, which is not the order of the
                // resolver's name list.
                FavoriteGroup _key = new FavoriteGroup(id, position, title, expanded, syncWithCloud);
                List _list;
                // Worked example: rows (G1,P5), (G1,P2), (G2,P7) give G1 a new list on the first
                // row and reuse it on the second. The third row creates a list for G2, yielding
                // {G1=[P5,P2], G2=[P7]}. Any rows whose group columns build equal keys share one
                // list.
                if (_collectionTarget.containsKey(_key)) {
                    // containsKey has just confirmed the key, so this lookup returns the list
                    // stored on an earlier row for the same group.
                    _list = (List) MapUtils.getValue(_key, _collectionTarget);
                } else {
                    _list = new ArrayList();
                    _collectionTarget.put(_key, _list);
                }
                // A group without patterns keeps its empty list
                if (_stmt.isNull(_cursorIndices[1][0]) && _stmt.isNull(_cursorIndices[1][1]) && _stmt.isNull(_cursorIndices[1][2]) && _stmt.isNull(_cursorIndices[1][3]) && _stmt.isNull(_cursorIndices[1][4]) && _stmt.isNull(_cursorIndices[1][5]) && _stmt.isNull(_cursorIndices[1][6]) && _stmt.isNull(_cursorIndices[1][7]) && _stmt.isNull(_cursorIndices[1][8])) {
                    continue;
                }
                // Pattern columns come from the second index row, so id_1 and title_1 are
                // pattern_info's id and title, not the group's.
                int id_1 = (int) _stmt.getLong(_cursorIndices[1][0]);
                String title_1 = _stmt.getText(_cursorIndices[1][1]);
                String filePath = _stmt.getText(_cursorIndices[1][2]);
                int width = (int) _stmt.getLong(_cursorIndices[1][3]);
                int height = (int) _stmt.getLong(_cursorIndices[1][4]);
                int totalStitches = (int) _stmt.getLong(_cursorIndices[1][5]);
                long lastUpdate = _stmt.getLong(_cursorIndices[1][6]);
                double progressValue = _stmt.getDouble(_cursorIndices[1][7]);
                // As in loadFavoritePatterns, filePath precedes title in the constructor call even
                // though title is read first.
                PatternInfo _item = new PatternInfo(id_1, filePath, title_1, width, height, totalStitches, lastUpdate, progressValue);
                _stmt.getLong(_cursorIndices[1][8]);
                _list.add(_item);
            }
            // The returned map holds the same ArrayList instances that were filled in the loop.
            return _collectionTarget;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Reads each workspec row with state 0 and a schedule_requested_at other than -1 into WorkSpec
     * objects. resetScheduleRequests writes -1 into that column, so rows it has reset are excluded
     * here and become the ones loadTriggeredWorkSpecs can match.
     */
    private static final Object loadScheduledWorkSpecs(Object conn) throws Exception {
        Connection _connection = (Connection) conn;
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // There is no ORDER BY, so the list order is whatever SQLite returns. A NULL
        // schedule_requested_at fails the <>-1 test and excludes the row.
        SqliteStatement _stmt = _connection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at<>-1");
        try {
            // Every column that the WorkSpec and Constraints constructors need is located by name
            // here. The same block appears in the other three WorkSpec loaders, and all four must
            // change together when the table or the constructors change.
            int _columnIndexOfId = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfState = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "state");
            int _columnIndexOfWorkerClassName = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "worker_class_name");
            int _columnIndexOfInputMergerClassName = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "input_merger_class_name");
            int _columnIndexOfInput = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "input");
            int _columnIndexOfOutput = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "output");
            int _columnIndexOfInitialDelay = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "initial_delay");
            int _columnIndexOfIntervalDuration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "interval_duration");
            int _columnIndexOfFlexDuration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "flex_duration");
            int _columnIndexOfRunAttemptCount = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "run_attempt_count");
            int _columnIndexOfBackoffPolicy = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "backoff_policy");
            int _columnIndexOfBackoffDelayDuration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "backoff_delay_duration");
            int _columnIndexOfLastEnqueueTime = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "last_enqueue_time");
            int _columnIndexOfMinimumRetentionDuration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "minimum_retention_duration");
            int _columnIndexOfScheduleRequestedAt = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "schedule_requested_at");
            int _columnIndexOfRunInForeground = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "run_in_foreground");
            int _columnIndexOfOutOfQuotaPolicy = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "out_of_quota_policy");
            int _columnIndexOfPeriodCount = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "period_count");
            int _columnIndexOfGeneration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "generation");
            int _columnIndexOfNextScheduleTimeOverride = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "next_schedule_time_override");
            int _columnIndexOfNextScheduleTimeOverrideGeneration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "next_schedule_time_override_generation");
            int _columnIndexOfStopReason = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "stop_reason");
            int _columnIndexOfTraceTag = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "trace_tag");
            int _columnIndexOfBackoffOnSystemInterruptions = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "backoff_on_system_interruptions");
            int _columnIndexOfRequiredNetworkType = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "required_network_type");
            int _columnIndexOfRequiredNetworkRequest = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "required_network_request");
            int _columnIndexOfRequiresCharging = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "requires_charging");
            int _columnIndexOfRequiresDeviceIdle = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "requires_device_idle");
            int _columnIndexOfRequiresBatteryNotLow = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "requires_battery_not_low");
            int _columnIndexOfRequiresStorageNotLow = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "requires_storage_not_low");
            int _columnIndexOfTriggerContentUpdateDelay = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "trigger_content_update_delay");
            int _columnIndexOfTriggerMaxContentDelay = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "trigger_max_content_delay");
            int _columnIndexOfContentUriTriggers = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "content_uri_triggers");
            ArrayList _result = new ArrayList();
            // The loop exits only through the return when step reports no further row. Returning
            // from inside the try still runs the finally block, so the statement is closed.
            while (true) {
                // number is reset to null at the top of every row, so a NULL backoff column never
                // inherits the previous row's value.
                Number number = null;
                if (!_stmt.step()) {
                    return _result;
                }
                // The work id is stored as text, unlike the integer ids of the favorite tables.
                String id = _stmt.getText(_columnIndexOfId);
                // Enum-like columns are stored as integers, narrowed to int and decoded by
                // BlockCodec.
                WorkState state = BlockCodec.toWorkState((int) _stmt.getLong(_columnIndexOfState));
                String workerClassName = _stmt.getText(_columnIndexOfWorkerClassName);
                String inputMergerClassName = _stmt.getText(_columnIndexOfInputMergerClassName);
                WorkData emptyData = WorkData.EMPTY;
                // input and output are stored as blobs and converted to WorkData by
                // ColorUtils.bytesToWorkData, once per row.
                WorkData input = ColorUtils.bytesToWorkData(_stmt.getBlob(_columnIndexOfInput));
                WorkData output = ColorUtils.bytesToWorkData(_stmt.getBlob(_columnIndexOfOutput));
                // Durations and times are kept as the raw long values from the table; no unit
                // conversion happens here.
                long initialDelay = _stmt.getLong(_columnIndexOfInitialDelay);
                long intervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration);
                long flexDuration = _stmt.getLong(_columnIndexOfFlexDuration);
                // Counters such as run_attempt_count are narrowed from long to int, like the
                // favorite ids.
                int runAttemptCount = (int) _stmt.getLong(_columnIndexOfRunAttemptCount);
                BackoffPolicy backoffPolicy = BlockCodec.toBackoffPolicy((int) _stmt.getLong(_columnIndexOfBackoffPolicy));
                long backoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration);
                long lastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime);
                long minimumRetentionDuration = _stmt.getLong(_columnIndexOfMinimumRetentionDuration);
                long scheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt);
                // Boolean columns treat any nonzero value as true, so 1 and 2 both give true and
                // only 0 gives false.
                boolean runInForeground = ((int) _stmt.getLong(_columnIndexOfRunInForeground)) != 0;
                OutOfQuotaPolicy outOfQuotaPolicy = BlockCodec.toOutOfQuotaPolicy((int) _stmt.getLong(_columnIndexOfOutOfQuotaPolicy));
                int periodCount = (int) _stmt.getLong(_columnIndexOfPeriodCount);
                int generation = (int) _stmt.getLong(_columnIndexOfGeneration);
                long nextScheduleTimeOverride = _stmt.getLong(_columnIndexOfNextScheduleTimeOverride);
                int nextScheduleTimeOverrideGeneration = (int) _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration);
                int stopReason = (int) _stmt.getLong(_columnIndexOfStopReason);
                // trace_tag is checked with isNull first, so a NULL column becomes a Java null.
                String traceTag = _stmt.isNull(_columnIndexOfTraceTag) ? null : _stmt.getText(_columnIndexOfTraceTag);
                if (!_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                    number = (int) _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions);
                }
                // There are three outcomes: a NULL column gives null, 0 gives Boolean.FALSE and
                // any other value gives Boolean.TRUE. For example, a stored 1 becomes TRUE and a
                // stored NULL stays null.
                Boolean backoffOnSystemInterruptions = number != null ? Boolean.valueOf(((Number) number).intValue() != 0) : null;
                NetworkType requiredNetworkType = BlockCodec.toNetworkType((int) _stmt.getLong(_columnIndexOfRequiredNetworkType));
                // The network request and the content URI triggers are blobs decoded by BlockCodec
                // into objects.
                NetworkRequest2 requiredNetworkRequest = BlockCodec.toNetworkRequest(_stmt.getBlob(_columnIndexOfRequiredNetworkRequest));
                boolean requiresCharging = ((int) _stmt.getLong(_columnIndexOfRequiresCharging)) != 0;
                boolean requiresDeviceIdle = ((int) _stmt.getLong(_columnIndexOfRequiresDeviceIdle)) != 0;
                boolean requiresBatteryNotLow = ((int) _stmt.getLong(_columnIndexOfRequiresBatteryNotLow)) != 0;
                boolean requiresStorageNotLow = ((int) _stmt.getLong(_columnIndexOfRequiresStorageNotLow)) != 0;
                long triggerContentUpdateDelay = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay);
                long triggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay);
                LinkedHashSet contentUriTriggers = BlockCodec.toContentUriTriggers(_stmt.getBlob(_columnIndexOfContentUriTriggers));
                // The nine constraint columns are gathered into one Constraints object, which
                // WorkSpec takes as its tenth argument, right after flexDuration.
                Constraints _tmpConstraints = new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                // The WorkSpec argument order differs from the lookup order above; for example,
                // constraints sit between flexDuration and runAttemptCount. Edits must follow the
                // constructor, not the lookup list.
                WorkSpec _item = new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, _tmpConstraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions);
                _result.add(_item);
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Applies the same row-to-WorkSpec mapping as loadScheduledWorkSpecs, filtered only to rows
     * whose state column is 1, with no ordering.
     */
    private static final Object loadRunningWorkSpecs(Object conn) throws Exception {
        Connection _connection = (Connection) conn;
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // This filter ignores schedule_requested_at, so rows are returned whatever
        // resetScheduleRequests has written there.
        SqliteStatement _stmt = _connection.prepare("SELECT * FROM workspec WHERE state=1");
        try {
            int _columnIndexOfId = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfState = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "state");
            int _columnIndexOfWorkerClassName = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "worker_class_name");
            int _columnIndexOfInputMergerClassName = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "input_merger_class_name");
            int _columnIndexOfInput = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "input");
            int _columnIndexOfOutput = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "output");
            int _columnIndexOfInitialDelay = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "initial_delay");
            int _columnIndexOfIntervalDuration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "interval_duration");
            int _columnIndexOfFlexDuration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "flex_duration");
            int _columnIndexOfRunAttemptCount = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "run_attempt_count");
            int _columnIndexOfBackoffPolicy = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "backoff_policy");
            int _columnIndexOfBackoffDelayDuration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "backoff_delay_duration");
            int _columnIndexOfLastEnqueueTime = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "last_enqueue_time");
            int _columnIndexOfMinimumRetentionDuration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "minimum_retention_duration");
            int _columnIndexOfScheduleRequestedAt = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "schedule_requested_at");
            int _columnIndexOfRunInForeground = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "run_in_foreground");
            int _columnIndexOfOutOfQuotaPolicy = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "out_of_quota_policy");
            int _columnIndexOfPeriodCount = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "period_count");
            int _columnIndexOfGeneration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "generation");
            int _columnIndexOfNextScheduleTimeOverride = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "next_schedule_time_override");
            int _columnIndexOfNextScheduleTimeOverrideGeneration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "next_schedule_time_override_generation");
            int _columnIndexOfStopReason = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "stop_reason");
            int _columnIndexOfTraceTag = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "trace_tag");
            int _columnIndexOfBackoffOnSystemInterruptions = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "backoff_on_system_interruptions");
            int _columnIndexOfRequiredNetworkType = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "required_network_type");
            int _columnIndexOfRequiredNetworkRequest = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "required_network_request");
            int _columnIndexOfRequiresCharging = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "requires_charging");
            int _columnIndexOfRequiresDeviceIdle = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "requires_device_idle");
            int _columnIndexOfRequiresBatteryNotLow = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "requires_battery_not_low");
            int _columnIndexOfRequiresStorageNotLow = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "requires_storage_not_low");
            int _columnIndexOfTriggerContentUpdateDelay = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "trigger_content_update_delay");
            int _columnIndexOfTriggerMaxContentDelay = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "trigger_max_content_delay");
            int _columnIndexOfContentUriTriggers = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "content_uri_triggers");
            ArrayList _result = new ArrayList();
            while (true) {
                Number number = null;
                if (!_stmt.step()) {
                    // With no matching rows the first step already returns false, and an empty
                    // list comes back after the finally block closes the statement.
                    return _result;
                }
                String id = _stmt.getText(_columnIndexOfId);
                WorkState state = BlockCodec.toWorkState((int) _stmt.getLong(_columnIndexOfState));
                String workerClassName = _stmt.getText(_columnIndexOfWorkerClassName);
                String inputMergerClassName = _stmt.getText(_columnIndexOfInputMergerClassName);
                WorkData emptyData = WorkData.EMPTY;
                WorkData input = ColorUtils.bytesToWorkData(_stmt.getBlob(_columnIndexOfInput));
                WorkData output = ColorUtils.bytesToWorkData(_stmt.getBlob(_columnIndexOfOutput));
                long initialDelay = _stmt.getLong(_columnIndexOfInitialDelay);
                long intervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration);
                long flexDuration = _stmt.getLong(_columnIndexOfFlexDuration);
                int runAttemptCount = (int) _stmt.getLong(_columnIndexOfRunAttemptCount);
                BackoffPolicy backoffPolicy = BlockCodec.toBackoffPolicy((int) _stmt.getLong(_columnIndexOfBackoffPolicy));
                long backoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration);
                long lastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime);
                long minimumRetentionDuration = _stmt.getLong(_columnIndexOfMinimumRetentionDuration);
                long scheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt);
                boolean runInForeground = ((int) _stmt.getLong(_columnIndexOfRunInForeground)) != 0;
                OutOfQuotaPolicy outOfQuotaPolicy = BlockCodec.toOutOfQuotaPolicy((int) _stmt.getLong(_columnIndexOfOutOfQuotaPolicy));
                int periodCount = (int) _stmt.getLong(_columnIndexOfPeriodCount);
                int generation = (int) _stmt.getLong(_columnIndexOfGeneration);
                long nextScheduleTimeOverride = _stmt.getLong(_columnIndexOfNextScheduleTimeOverride);
                int nextScheduleTimeOverrideGeneration = (int) _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration);
                int stopReason = (int) _stmt.getLong(_columnIndexOfStopReason);
                String traceTag = _stmt.isNull(_columnIndexOfTraceTag) ? null : _stmt.getText(_columnIndexOfTraceTag);
                if (!_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                    number = (int) _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions);
                }
                Boolean backoffOnSystemInterruptions = number != null ? Boolean.valueOf(((Number) number).intValue() != 0) : null;
                NetworkType requiredNetworkType = BlockCodec.toNetworkType((int) _stmt.getLong(_columnIndexOfRequiredNetworkType));
                NetworkRequest2 requiredNetworkRequest = BlockCodec.toNetworkRequest(_stmt.getBlob(_columnIndexOfRequiredNetworkRequest));
                boolean requiresCharging = ((int) _stmt.getLong(_columnIndexOfRequiresCharging)) != 0;
                boolean requiresDeviceIdle = ((int) _stmt.getLong(_columnIndexOfRequiresDeviceIdle)) != 0;
                boolean requiresBatteryNotLow = ((int) _stmt.getLong(_columnIndexOfRequiresBatteryNotLow)) != 0;
                boolean requiresStorageNotLow = ((int) _stmt.getLong(_columnIndexOfRequiresStorageNotLow)) != 0;
                long triggerContentUpdateDelay = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay);
                long triggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay);
                LinkedHashSet contentUriTriggers = BlockCodec.toContentUriTriggers(_stmt.getBlob(_columnIndexOfContentUriTriggers));
                Constraints _tmpConstraints = new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                WorkSpec _item = new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, _tmpConstraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions);
                _result.add(_item);
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Reads rows with state 0, schedule_requested_at equal to -1 and a non-empty
     * content_uri_triggers blob, oldest last_enqueue_time first. For state 0 rows with a non-NULL
     * schedule_requested_at, this test and the one in loadScheduledWorkSpecs are exact
     * complements.
     */
    private static final Object loadTriggeredWorkSpecs(Object conn) throws Exception {
        Connection _connection = (Connection) conn;
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // LENGTH of a NULL blob is NULL, and NULL<>0 is not true. Rows with a NULL trigger column
        // are therefore excluded along with rows holding an empty blob.
        SqliteStatement _stmt = _connection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 AND LENGTH(content_uri_triggers)<>0 ORDER BY last_enqueue_time");
        try {
            int _columnIndexOfId = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfState = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "state");
            int _columnIndexOfWorkerClassName = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "worker_class_name");
            int _columnIndexOfInputMergerClassName = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "input_merger_class_name");
            int _columnIndexOfInput = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "input");
            int _columnIndexOfOutput = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "output");
            int _columnIndexOfInitialDelay = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "initial_delay");
            int _columnIndexOfIntervalDuration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "interval_duration");
            int _columnIndexOfFlexDuration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "flex_duration");
            int _columnIndexOfRunAttemptCount = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "run_attempt_count");
            int _columnIndexOfBackoffPolicy = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "backoff_policy");
            int _columnIndexOfBackoffDelayDuration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "backoff_delay_duration");
            int _columnIndexOfLastEnqueueTime = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "last_enqueue_time");
            int _columnIndexOfMinimumRetentionDuration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "minimum_retention_duration");
            int _columnIndexOfScheduleRequestedAt = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "schedule_requested_at");
            int _columnIndexOfRunInForeground = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "run_in_foreground");
            int _columnIndexOfOutOfQuotaPolicy = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "out_of_quota_policy");
            int _columnIndexOfPeriodCount = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "period_count");
            int _columnIndexOfGeneration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "generation");
            int _columnIndexOfNextScheduleTimeOverride = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "next_schedule_time_override");
            int _columnIndexOfNextScheduleTimeOverrideGeneration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "next_schedule_time_override_generation");
            int _columnIndexOfStopReason = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "stop_reason");
            int _columnIndexOfTraceTag = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "trace_tag");
            int _columnIndexOfBackoffOnSystemInterruptions = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "backoff_on_system_interruptions");
            int _columnIndexOfRequiredNetworkType = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "required_network_type");
            int _columnIndexOfRequiredNetworkRequest = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "required_network_request");
            int _columnIndexOfRequiresCharging = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "requires_charging");
            int _columnIndexOfRequiresDeviceIdle = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "requires_device_idle");
            int _columnIndexOfRequiresBatteryNotLow = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "requires_battery_not_low");
            int _columnIndexOfRequiresStorageNotLow = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "requires_storage_not_low");
            int _columnIndexOfTriggerContentUpdateDelay = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "trigger_content_update_delay");
            int _columnIndexOfTriggerMaxContentDelay = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "trigger_max_content_delay");
            int _columnIndexOfContentUriTriggers = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "content_uri_triggers");
            ArrayList _result = new ArrayList();
            while (true) {
                Number number = null;
                if (!_stmt.step()) {
                    // Rows arrive oldest last_enqueue_time first, and the list keeps that order.
                    return _result;
                }
                String id = _stmt.getText(_columnIndexOfId);
                WorkState state = BlockCodec.toWorkState((int) _stmt.getLong(_columnIndexOfState));
                String workerClassName = _stmt.getText(_columnIndexOfWorkerClassName);
                String inputMergerClassName = _stmt.getText(_columnIndexOfInputMergerClassName);
                WorkData emptyData = WorkData.EMPTY;
                WorkData input = ColorUtils.bytesToWorkData(_stmt.getBlob(_columnIndexOfInput));
                WorkData output = ColorUtils.bytesToWorkData(_stmt.getBlob(_columnIndexOfOutput));
                long initialDelay = _stmt.getLong(_columnIndexOfInitialDelay);
                long intervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration);
                long flexDuration = _stmt.getLong(_columnIndexOfFlexDuration);
                int runAttemptCount = (int) _stmt.getLong(_columnIndexOfRunAttemptCount);
                BackoffPolicy backoffPolicy = BlockCodec.toBackoffPolicy((int) _stmt.getLong(_columnIndexOfBackoffPolicy));
                long backoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration);
                long lastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime);
                long minimumRetentionDuration = _stmt.getLong(_columnIndexOfMinimumRetentionDuration);
                long scheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt);
                boolean runInForeground = ((int) _stmt.getLong(_columnIndexOfRunInForeground)) != 0;
                OutOfQuotaPolicy outOfQuotaPolicy = BlockCodec.toOutOfQuotaPolicy((int) _stmt.getLong(_columnIndexOfOutOfQuotaPolicy));
                int periodCount = (int) _stmt.getLong(_columnIndexOfPeriodCount);
                int generation = (int) _stmt.getLong(_columnIndexOfGeneration);
                long nextScheduleTimeOverride = _stmt.getLong(_columnIndexOfNextScheduleTimeOverride);
                int nextScheduleTimeOverrideGeneration = (int) _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration);
                int stopReason = (int) _stmt.getLong(_columnIndexOfStopReason);
                String traceTag = _stmt.isNull(_columnIndexOfTraceTag) ? null : _stmt.getText(_columnIndexOfTraceTag);
                if (!_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                    number = (int) _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions);
                }
                Boolean backoffOnSystemInterruptions = number != null ? Boolean.valueOf(((Number) number).intValue() != 0) : null;
                NetworkType requiredNetworkType = BlockCodec.toNetworkType((int) _stmt.getLong(_columnIndexOfRequiredNetworkType));
                NetworkRequest2 requiredNetworkRequest = BlockCodec.toNetworkRequest(_stmt.getBlob(_columnIndexOfRequiredNetworkRequest));
                boolean requiresCharging = ((int) _stmt.getLong(_columnIndexOfRequiresCharging)) != 0;
                boolean requiresDeviceIdle = ((int) _stmt.getLong(_columnIndexOfRequiresDeviceIdle)) != 0;
                boolean requiresBatteryNotLow = ((int) _stmt.getLong(_columnIndexOfRequiresBatteryNotLow)) != 0;
                boolean requiresStorageNotLow = ((int) _stmt.getLong(_columnIndexOfRequiresStorageNotLow)) != 0;
                long triggerContentUpdateDelay = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay);
                long triggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay);
                LinkedHashSet contentUriTriggers = BlockCodec.toContentUriTriggers(_stmt.getBlob(_columnIndexOfContentUriTriggers));
                Constraints _tmpConstraints = new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                WorkSpec _item = new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, _tmpConstraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions);
                _result.add(_item);
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Returns the ids of workspec rows that carry the bound tag and whose state is none of 2, 3
     * and 5. The tag is matched through an IN subquery on worktag, so a row tagged twice still
     * appears once.
     */
    private static final Object loadOfflinePingWorkIds(Object conn) throws Exception {
        Connection _connection = (Connection) conn;
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // The excluded state set 2, 3, 5 is the same one used by hasUnfinishedWork,
        // resetScheduleRequests and case 19.
        SqliteStatement _stmt = _connection.prepare("SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM worktag WHERE tag=?)");
        try {
            // Parameters are numbered from 1, so this fills the only ? in the subquery. The tag
            // text is fixed here rather than passed in.
            _stmt.bindText(1, "offline_ping_sender_work");
            ArrayList _result = new ArrayList();
            while (_stmt.step()) {
                // Only id is selected, so column 0 is the id of each matching row.
                String _item = _stmt.getText(0);
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Reports, as a Boolean, whether any workspec row has a state outside 2, 3 and 5.
     */
    private static final Object hasUnfinishedWork(Object conn) throws Exception {
        Connection _connection = (Connection) conn;
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // COUNT(*) > 0 yields exactly one row holding 0 or 1, and LIMIT 1 leaves that single row
        // unchanged.
        SqliteStatement _stmt = _connection.prepare("SELECT COUNT(*) > 0 FROM workspec WHERE state NOT IN (2, 3, 5) LIMIT 1");
        try {
            boolean hasWork = false;
            // If step returns no row, hasWork stays false. Otherwise a stored 1 makes it true and
            // 0 leaves it false.
            if (_stmt.step() && ((int) _stmt.getLong(0)) != 0) {
                hasWork = true;
            }
            return Boolean.valueOf(hasWork);
        } finally {
            _stmt.close();
        }
    }

    /**
     * Returns at most 200 workspec rows with state 0, oldest last_enqueue_time first. With 250
     * such rows, the 200 earliest are returned.
     */
    private static final Object loadEnqueuedWorkSpecs(Object conn) throws Exception {
        Connection _connection = (Connection) conn;
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SqliteStatement _stmt = _connection.prepare("SELECT * FROM workspec WHERE state=0 ORDER BY last_enqueue_time LIMIT ?");
        try {
            // The limit is bound as a parameter rather than written into the SQL. It fills the
            // statement's only ?, hence index 1.
            long limit = 200;
            // Binding must happen before the first step. The column lookups that follow need no
            // row, so running them after binding does not change the result.
            _stmt.bindLong(1, limit);
            int _columnIndexOfId = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfState = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "state");
            int _columnIndexOfWorkerClassName = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "worker_class_name");
            int _columnIndexOfInputMergerClassName = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "input_merger_class_name");
            int _columnIndexOfInput = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "input");
            int _columnIndexOfOutput = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "output");
            int _columnIndexOfInitialDelay = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "initial_delay");
            int _columnIndexOfIntervalDuration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "interval_duration");
            int _columnIndexOfFlexDuration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "flex_duration");
            int _columnIndexOfRunAttemptCount = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "run_attempt_count");
            int _columnIndexOfBackoffPolicy = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "backoff_policy");
            int _columnIndexOfBackoffDelayDuration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "backoff_delay_duration");
            int _columnIndexOfLastEnqueueTime = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "last_enqueue_time");
            int _columnIndexOfMinimumRetentionDuration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "minimum_retention_duration");
            int _columnIndexOfScheduleRequestedAt = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "schedule_requested_at");
            int _columnIndexOfRunInForeground = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "run_in_foreground");
            int _columnIndexOfOutOfQuotaPolicy = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "out_of_quota_policy");
            int _columnIndexOfPeriodCount = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "period_count");
            int _columnIndexOfGeneration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "generation");
            int _columnIndexOfNextScheduleTimeOverride = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "next_schedule_time_override");
            int _columnIndexOfNextScheduleTimeOverrideGeneration = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "next_schedule_time_override_generation");
            int _columnIndexOfStopReason = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "stop_reason");
            int _columnIndexOfTraceTag = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "trace_tag");
            int _columnIndexOfBackoffOnSystemInterruptions = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "backoff_on_system_interruptions");
            int _columnIndexOfRequiredNetworkType = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "required_network_type");
            int _columnIndexOfRequiredNetworkRequest = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "required_network_request");
            int _columnIndexOfRequiresCharging = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "requires_charging");
            int _columnIndexOfRequiresDeviceIdle = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "requires_device_idle");
            int _columnIndexOfRequiresBatteryNotLow = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "requires_battery_not_low");
            int _columnIndexOfRequiresStorageNotLow = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "requires_storage_not_low");
            int _columnIndexOfTriggerContentUpdateDelay = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "trigger_content_update_delay");
            int _columnIndexOfTriggerMaxContentDelay = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "trigger_max_content_delay");
            int _columnIndexOfContentUriTriggers = ByteArrayUtils.getColumnIndexOrThrow(_stmt, "content_uri_triggers");
            ArrayList _result = new ArrayList();
            while (true) {
                Number number = null;
                if (!_stmt.step()) {
                    return _result;
                }
                String id = _stmt.getText(_columnIndexOfId);
                WorkState state = BlockCodec.toWorkState((int) _stmt.getLong(_columnIndexOfState));
                String workerClassName = _stmt.getText(_columnIndexOfWorkerClassName);
                String inputMergerClassName = _stmt.getText(_columnIndexOfInputMergerClassName);
                WorkData emptyData = WorkData.EMPTY;
                WorkData input = ColorUtils.bytesToWorkData(_stmt.getBlob(_columnIndexOfInput));
                WorkData output = ColorUtils.bytesToWorkData(_stmt.getBlob(_columnIndexOfOutput));
                long initialDelay = _stmt.getLong(_columnIndexOfInitialDelay);
                long intervalDuration = _stmt.getLong(_columnIndexOfIntervalDuration);
                long flexDuration = _stmt.getLong(_columnIndexOfFlexDuration);
                int runAttemptCount = (int) _stmt.getLong(_columnIndexOfRunAttemptCount);
                BackoffPolicy backoffPolicy = BlockCodec.toBackoffPolicy((int) _stmt.getLong(_columnIndexOfBackoffPolicy));
                long backoffDelayDuration = _stmt.getLong(_columnIndexOfBackoffDelayDuration);
                long lastEnqueueTime = _stmt.getLong(_columnIndexOfLastEnqueueTime);
                long minimumRetentionDuration = _stmt.getLong(_columnIndexOfMinimumRetentionDuration);
                long scheduleRequestedAt = _stmt.getLong(_columnIndexOfScheduleRequestedAt);
                boolean runInForeground = ((int) _stmt.getLong(_columnIndexOfRunInForeground)) != 0;
                OutOfQuotaPolicy outOfQuotaPolicy = BlockCodec.toOutOfQuotaPolicy((int) _stmt.getLong(_columnIndexOfOutOfQuotaPolicy));
                int periodCount = (int) _stmt.getLong(_columnIndexOfPeriodCount);
                int generation = (int) _stmt.getLong(_columnIndexOfGeneration);
                long nextScheduleTimeOverride = _stmt.getLong(_columnIndexOfNextScheduleTimeOverride);
                int nextScheduleTimeOverrideGeneration = (int) _stmt.getLong(_columnIndexOfNextScheduleTimeOverrideGeneration);
                int stopReason = (int) _stmt.getLong(_columnIndexOfStopReason);
                String traceTag = _stmt.isNull(_columnIndexOfTraceTag) ? null : _stmt.getText(_columnIndexOfTraceTag);
                if (!_stmt.isNull(_columnIndexOfBackoffOnSystemInterruptions)) {
                    number = (int) _stmt.getLong(_columnIndexOfBackoffOnSystemInterruptions);
                }
                Boolean backoffOnSystemInterruptions = number != null ? Boolean.valueOf(((Number) number).intValue() != 0) : null;
                NetworkType requiredNetworkType = BlockCodec.toNetworkType((int) _stmt.getLong(_columnIndexOfRequiredNetworkType));
                NetworkRequest2 requiredNetworkRequest = BlockCodec.toNetworkRequest(_stmt.getBlob(_columnIndexOfRequiredNetworkRequest));
                boolean requiresCharging = ((int) _stmt.getLong(_columnIndexOfRequiresCharging)) != 0;
                boolean requiresDeviceIdle = ((int) _stmt.getLong(_columnIndexOfRequiresDeviceIdle)) != 0;
                boolean requiresBatteryNotLow = ((int) _stmt.getLong(_columnIndexOfRequiresBatteryNotLow)) != 0;
                boolean requiresStorageNotLow = ((int) _stmt.getLong(_columnIndexOfRequiresStorageNotLow)) != 0;
                long triggerContentUpdateDelay = _stmt.getLong(_columnIndexOfTriggerContentUpdateDelay);
                long triggerMaxContentDelay = _stmt.getLong(_columnIndexOfTriggerMaxContentDelay);
                LinkedHashSet contentUriTriggers = BlockCodec.toContentUriTriggers(_stmt.getBlob(_columnIndexOfContentUriTriggers));
                Constraints _tmpConstraints = new Constraints(requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                WorkSpec _item = new WorkSpec(id, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, _tmpConstraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions);
                _result.add(_item);
            }
        } finally {
            _stmt.close();
        }
    }

    /**
     * Sets schedule_requested_at to -1 on every workspec row whose state is not 2, 3 or 5. It
     * returns, as an Integer, the change count that ContextKeys.getChangeCount reports for the
     * connection.
     */
    private static final Object resetScheduleRequests(Object conn) throws Exception {
        Connection _connection = (Connection) conn;
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SqliteStatement _stmt = _connection.prepare("UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)");
        try {
            // An UPDATE produces no result rows, so a single step runs the whole statement and its
            // boolean result is not needed.
            _stmt.step();
            // The count is taken after step, so the update has already run when
            // ContextKeys.getChangeCount is asked.
            return Integer.valueOf(ContextKeys.getChangeCount(_connection));
        } finally {
            _stmt.close();
        }
    }

    // queryKind selects which of the bundled callbacks runs
    @Override
    public final Object invoke(final Object param1) {
        // The whole switch sits in one try, so the checked exceptions that the SQL helpers declare
        // with throws Exception can leave invoke even though its signature declares none.
        try {
            // Each case returns directly, so no case falls through into the next.
            switch (this.queryKind) {
                // Deletes each sync_queue row whose status equals the bound text. It returns
                // Unit.INSTANCE because the callback has no value to give.
                case 0:
                    Connection _connection = (Connection) param1;
                    Intrinsics.checkNotNullParameter(_connection, "_connection");
                    SqliteStatement _stmt = _connection.prepare("DELETE FROM sync_queue WHERE status = ?");
                    try {
                        // Status is compared as text, so only rows holding exactly "done" are
                        // deleted; the comparison is case-sensitive under SQLite's default
                        // collation.
                        _stmt.bindText(1, "done");
                        _stmt.step();
                        return Unit.INSTANCE;
                    } finally {
                        _stmt.close();
                    }
                // Counts sync_queue rows with the bound status and fewer than 5 attempts. A row
                // with exactly 5 attempts is not counted.
                case 1:
                    Connection _connection2 = (Connection) param1;
                    Intrinsics.checkNotNullParameter(_connection2, "_connection");
                    SqliteStatement _stmt2 = _connection2.prepare("SELECT COUNT(*) FROM sync_queue WHERE status = ? AND attempts < ?");
                    try {
                        _stmt2.bindText(1, "pending");
                        _stmt2.bindLong(2, 5);
                        // COUNT(*) returns one row, but a false step still maps to 0 instead of
                        // reading a missing row.
                        return Integer.valueOf(_stmt2.step() ? (int) _stmt2.getLong(0) : 0);
                    } finally {
                        _stmt2.close();
                    }
                // Picks the single next sync_queue row: status pending, fewer than 5 attempts,
                // lowest priority value first, then oldest updated_at. Example: rows (priority 1,
                // updated 200), (0, 300) and (0, 100) return the one with priority 0 and
                // updated_at 100.
                case 2:
                    Connection _connection3 = (Connection) param1;
                    Intrinsics.checkNotNullParameter(_connection3, "_connection");
                    SqliteStatement _stmt3 = _connection3.prepare("\n        SELECT * FROM sync_queue\n        WHERE status = ? AND attempts < ?\n        ORDER BY priority ASC, updated_at ASC\n        LIMIT 1\n        ");
                    try {
                        _stmt3.bindText(1, "pending");
                        // This uses the same attempts bound as case 1, so any row counted there is
                        // a candidate here.
                        _stmt3.bindLong(2, 5);
                        int _columnIndexOfId = ByteArrayUtils.getColumnIndexOrThrow(_stmt3, "id");
                        int _columnIndexOfOperation = ByteArrayUtils.getColumnIndexOrThrow(_stmt3, "operation");
                        int _columnIndexOfFileKind = ByteArrayUtils.getColumnIndexOrThrow(_stmt3, "file_kind");
                        int _columnIndexOfLocalPath = ByteArrayUtils.getColumnIndexOrThrow(_stmt3, "local_path");
                        int _columnIndexOfRemotePath = ByteArrayUtils.getColumnIndexOrThrow(_stmt3, "remote_path");
                        int _columnIndexOfPriority = ByteArrayUtils.getColumnIndexOrThrow(_stmt3, "priority");
                        int _columnIndexOfStatus = ByteArrayUtils.getColumnIndexOrThrow(_stmt3, "status");
                        int _columnIndexOfAttempts = ByteArrayUtils.getColumnIndexOrThrow(_stmt3, "attempts");
                        int _columnIndexOfLastError = ByteArrayUtils.getColumnIndexOrThrow(_stmt3, "last_error");
                        int _columnIndexOfCreatedAt = ByteArrayUtils.getColumnIndexOrThrow(_stmt3, "created_at");
                        int _columnIndexOfUpdatedAt = ByteArrayUtils.getColumnIndexOrThrow(_stmt3, "updated_at");
                        // _result stays null when no row matches, and that null is returned for an
                        // empty or exhausted queue.
                        SyncQueueItem _result = null;
                        // step is called once because LIMIT 1 allows at most one row.
                        if (_stmt3.step()) {
                            long id = _stmt3.getLong(_columnIndexOfId);
                            String operation = _stmt3.getText(_columnIndexOfOperation);
                            String fileKind = _stmt3.getText(_columnIndexOfFileKind);
                            String localPath = _stmt3.getText(_columnIndexOfLocalPath);
                            String remotePath = _stmt3.getText(_columnIndexOfRemotePath);
                            int priority = (int) _stmt3.getLong(_columnIndexOfPriority);
                            String status = _stmt3.getText(_columnIndexOfStatus);
                            int attempts = (int) _stmt3.getLong(_columnIndexOfAttempts);
                            String lastError = _stmt3.getText(_columnIndexOfLastError);
                            long createdAt = _stmt3.getLong(_columnIndexOfCreatedAt);
                            long updatedAt = _stmt3.getLong(_columnIndexOfUpdatedAt);
                            // SyncQueueItem takes its eleven values in the same order as the
                            // column lookups above.
                            _result = new SyncQueueItem(id, operation, fileKind, localPath, remotePath, priority, status, attempts, lastError, createdAt, updatedAt);
                        }
                        return _result;
                    } finally {
                        _stmt3.close();
                    }
                // Keeps only TextMessage instances: a TextMessage is returned as itself, and any
                // other Message or a null argument gives null.
                case 3:
                    Message value = (Message) param1;
                    return value instanceof TextMessage ? (TextMessage) value : null;
                // Handles a CorruptionException by logging a warning and returning
                // SessionConfigDefaults.DEFAULT, so the caller receives default values instead of
                // the failure.
                case 4:
                    CorruptionException ex = (CorruptionException) param1;
                    Intrinsics.checkNotNullParameter(ex, "ex");
                    // Log.w with a Throwable writes the exception's stack trace along with the
                    // message.
                    Log.w("FirebaseSessions", "CorruptionException in session configs DataStore", ex);
                    return SessionConfigDefaults.DEFAULT;
                // Lists all favorite groups by position without their patterns. Unlike the
                // join-based branches, this includes groups that have no pattern rows.
                case 5:
                    Connection _connection4 = (Connection) param1;
                    Intrinsics.checkNotNullParameter(_connection4, "_connection");
                    // Groups with equal position come in whatever order SQLite produces.
                    SqliteStatement _stmt4 = _connection4.prepare("SELECT * FROM favorite_groups ORDER BY position");
                    try {
                        int _columnIndexOfId2 = ByteArrayUtils.getColumnIndexOrThrow(_stmt4, "id");
                        int _columnIndexOfTitle = ByteArrayUtils.getColumnIndexOrThrow(_stmt4, "title");
                        int _columnIndexOfExpanded = ByteArrayUtils.getColumnIndexOrThrow(_stmt4, "expanded");
                        int _columnIndexOfPosition = ByteArrayUtils.getColumnIndexOrThrow(_stmt4, "position");
                        int _columnIndexOfSyncWithCloud = ByteArrayUtils.getColumnIndexOrThrow(_stmt4, "sync_with_cloud");
                        ArrayList _result2 = new ArrayList();
                        while (_stmt4.step()) {
                            int id2 = (int) _stmt4.getLong(_columnIndexOfId2);
                            String title = _stmt4.getText(_columnIndexOfTitle);
                            // As elsewhere, expanded and sync_with_cloud map any nonzero integer
                            // to true.
                            boolean expanded = ((int) _stmt4.getLong(_columnIndexOfExpanded)) != 0;
                            int position = (int) _stmt4.getLong(_columnIndexOfPosition);
                            boolean syncWithCloud = ((int) _stmt4.getLong(_columnIndexOfSyncWithCloud)) != 0;
                            FavoriteGroup _item = new FavoriteGroup(id2, position, title, expanded, syncWithCloud);
                            _result2.add(_item);
                        }
                        return _result2;
                    } finally {
                        _stmt4.close();
                    }
                // Adds 1 to the position of every favorite group in one statement; for example,
                // positions 0, 1 and 2 become 1, 2 and 3. Relative order is unchanged and the old
                // smallest value is left unused.
                case 6:
                    Connection _connection5 = (Connection) param1;
                    Intrinsics.checkNotNullParameter(_connection5, "_connection");
                    // There is no WHERE clause, so every row in favorite_groups is shifted.
                    SqliteStatement _stmt5 = _connection5.prepare("\n        UPDATE favorite_groups \n        SET position = position + 1 \n    ");
                    try {
                        _stmt5.step();
                        return Unit.INSTANCE;
                    } finally {
                        _stmt5.close();
                    }
                // Uses the same grouping as loadFavoriteGroupsWithPatterns, except that patterns
                // inside a group are ordered only by position_in_group.
                case 7:
                    Connection _connection12 = (Connection) param1;
                    Intrinsics.checkNotNullParameter(_connection12, "_connection");
                    SqliteStatement _stmt12 = _connection12.prepare("\n        SELECT * FROM favorite_groups \n        JOIN favorite_patterns ON favorite_groups.id = favorite_patterns.group_id\n        JOIN pattern_info ON favorite_patterns.pattern_info_id = pattern_info.id\n        ORDER BY favorite_groups.position, favorite_patterns.position_in_group\n    ");
                    try {
                        // The two name lists are identical to those in
                        // loadFavoriteGroupsWithPatterns, so the index rows have the same meaning
                        // here.
                        final int[][] _cursorIndices4 = AmbiguousColumnResolver.resolve(_stmt12.getColumnNames(), new String[][]{new String[]{"id", "title", "expanded", "position", "sync_with_cloud"}, new String[]{"id", "title", "file_path", "width", "height", "total_stitches", "last_update", "progress", "file_path_hash"}});
                        LinkedHashMap _collectionTarget4 = new LinkedHashMap();
                        while (_stmt12.step()) {
                            int id_5 = (int) _stmt12.getLong(_cursorIndices4[0][0]);
                            String title_5 = _stmt12.getText(_cursorIndices4[0][1]);
                            boolean expanded_3 = ((int) _stmt12.getLong(_cursorIndices4[0][2])) != 0;
                            int position_3 = (int) _stmt12.getLong(_cursorIndices4[0][3]);
                            boolean syncWithCloud_3 = ((int) _stmt12.getLong(_cursorIndices4[0][4])) != 0;
                            FavoriteGroup _key4 = new FavoriteGroup(id_5, position_3, title_5, expanded_3, syncWithCloud_3);
                            List _list4;
                            if (_collectionTarget4.containsKey(_key4)) {
                                _list4 = (List) MapUtils.getValue(_key4, _collectionTarget4);
                            } else {
                                _list4 = new ArrayList();
                                _collectionTarget4.put(_key4, _list4);
                            }
                            // A group without patterns keeps its empty list
                            if (_stmt12.isNull(_cursorIndices4[1][0]) && _stmt12.isNull(_cursorIndices4[1][1]) && _stmt12.isNull(_cursorIndices4[1][2]) && _stmt12.isNull(_cursorIndices4[1][3]) && _stmt12.isNull(_cursorIndices4[1][4]) && _stmt12.isNull(_cursorIndices4[1][5]) && _stmt12.isNull(_cursorIndices4[1][6]) && _stmt12.isNull(_cursorIndices4[1][7]) && _stmt12.isNull(_cursorIndices4[1][8])) {
                                continue;
                            }
                            int id_6 = (int) _stmt12.getLong(_cursorIndices4[1][0]);
                            String title_6 = _stmt12.getText(_cursorIndices4[1][1]);
                            String filePath_3 = _stmt12.getText(_cursorIndices4[1][2]);
                            int width3 = (int) _stmt12.getLong(_cursorIndices4[1][3]);
                            int height3 = (int) _stmt12.getLong(_cursorIndices4[1][4]);
                            int totalStitches3 = (int) _stmt12.getLong(_cursorIndices4[1][5]);
                            long lastUpdate_3 = _stmt12.getLong(_cursorIndices4[1][6]);
                            double progressValue_3 = _stmt12.getDouble(_cursorIndices4[1][7]);
                            PatternInfo _item4 = new PatternInfo(id_6, filePath_3, title_6, width3, height3, totalStitches3, lastUpdate_3, progressValue_3);
                            _stmt12.getLong(_cursorIndices4[1][8]);
                            _list4.add(_item4);
                        }
                        // As with the helper, groups appear in ascending position because the map
                        // keeps insertion order.
                        return _collectionTarget4;
                    } finally {
                        _stmt12.close();
                    }
                // Uses the same grouping, with patterns in each group sorted by title ignoring
                // letter case. apple, Banana and cherry keep that order, whereas a plain binary
                // sort would put Banana first.
                case 8:
                    Connection _connection6 = (Connection) param1;
                    Intrinsics.checkNotNullParameter(_connection6, "_connection");
                    // COLLATE NOCASE folds only ASCII letters, so titles with other characters
                    // still compare by their stored bytes.
                    SqliteStatement _stmt6 = _connection6.prepare("\n        SELECT * FROM favorite_groups \n        JOIN favorite_patterns ON favorite_groups.id = favorite_patterns.group_id\n        JOIN pattern_info ON favorite_patterns.pattern_info_id = pattern_info.id\n        ORDER BY favorite_groups.position, pattern_info.title COLLATE NOCASE ASC\n    ");
                    try {
                        final int[][] _cursorIndices2 = AmbiguousColumnResolver.resolve(_stmt6.getColumnNames(), new String[][]{new String[]{"id", "title", "expanded", "position", "sync_with_cloud"}, new String[]{"id", "title", "file_path", "width", "height", "total_stitches", "last_update", "progress", "file_path_hash"}});
                        LinkedHashMap _collectionTarget2 = new LinkedHashMap();
                        while (_stmt6.step()) {
                            int id_1 = (int) _stmt6.getLong(_cursorIndices2[0][0]);
                            String title_1 = _stmt6.getText(_cursorIndices2[0][1]);
                            boolean expanded_1 = ((int) _stmt6.getLong(_cursorIndices2[0][2])) != 0;
                            int position_1 = (int) _stmt6.getLong(_cursorIndices2[0][3]);
                            boolean syncWithCloud_1 = ((int) _stmt6.getLong(_cursorIndices2[0][4])) != 0;
                            FavoriteGroup _key2 = new FavoriteGroup(id_1, position_1, title_1, expanded_1, syncWithCloud_1);
                            List _list;
                            if (_collectionTarget2.containsKey(_key2)) {
                                _list = (List) MapUtils.getValue(_key2, _collectionTarget2);
                            } else {
                                _list = new ArrayList();
                                _collectionTarget2.put(_key2, _list);
                            }
                            // A group without patterns keeps its empty list
                            if (_stmt6.isNull(_cursorIndices2[1][0]) && _stmt6.isNull(_cursorIndices2[1][1]) && _stmt6.isNull(_cursorIndices2[1][2]) && _stmt6.isNull(_cursorIndices2[1][3]) && _stmt6.isNull(_cursorIndices2[1][4]) && _stmt6.isNull(_cursorIndices2[1][5]) && _stmt6.isNull(_cursorIndices2[1][6]) && _stmt6.isNull(_cursorIndices2[1][7]) && _stmt6.isNull(_cursorIndices2[1][8])) {
                                continue;
                            }
                            int id_2 = (int) _stmt6.getLong(_cursorIndices2[1][0]);
                            String title_2 = _stmt6.getText(_cursorIndices2[1][1]);
                            String filePath_1 = _stmt6.getText(_cursorIndices2[1][2]);
                            int width = (int) _stmt6.getLong(_cursorIndices2[1][3]);
                            int height = (int) _stmt6.getLong(_cursorIndices2[1][4]);
                            int totalStitches = (int) _stmt6.getLong(_cursorIndices2[1][5]);
                            long lastUpdate_1 = _stmt6.getLong(_cursorIndices2[1][6]);
                            double progressValue_1 = _stmt6.getDouble(_cursorIndices2[1][7]);
                            PatternInfo _item2 = new PatternInfo(id_2, filePath_1, title_2, width, height, totalStitches, lastUpdate_1, progressValue_1);
                            _stmt6.getLong(_cursorIndices2[1][8]);
                            _list.add(_item2);
                        }
                        return _collectionTarget2;
                    } finally {
                        _stmt6.close();
                    }
                // Uses the same grouping, with the most recently updated pattern first in each
                // group and position_in_group breaking ties between equal last_update values.
                case 9:
                    Connection _connection7 = (Connection) param1;
                    Intrinsics.checkNotNullParameter(_connection7, "_connection");
                    SqliteStatement _stmt7 = _connection7.prepare("\n        SELECT * FROM favorite_groups \n        JOIN favorite_patterns ON favorite_groups.id = favorite_patterns.group_id\n        JOIN pattern_info ON favorite_patterns.pattern_info_id = pattern_info.id\n        ORDER BY favorite_groups.position, pattern_info.last_update DESC, favorite_patterns.position_in_group\n    ");
                    try {
                        final int[][] _cursorIndices3 = AmbiguousColumnResolver.resolve(_stmt7.getColumnNames(), new String[][]{new String[]{"id", "title", "expanded", "position", "sync_with_cloud"}, new String[]{"id", "title", "file_path", "width", "height", "total_stitches", "last_update", "progress", "file_path_hash"}});
                        LinkedHashMap _collectionTarget3 = new LinkedHashMap();
                        while (_stmt7.step()) {
                            int id_3 = (int) _stmt7.getLong(_cursorIndices3[0][0]);
                            String title_3 = _stmt7.getText(_cursorIndices3[0][1]);
                            boolean expanded_2 = ((int) _stmt7.getLong(_cursorIndices3[0][2])) != 0;
                            int position_2 = (int) _stmt7.getLong(_cursorIndices3[0][3]);
                            boolean syncWithCloud_2 = ((int) _stmt7.getLong(_cursorIndices3[0][4])) != 0;
                            FavoriteGroup _key3 = new FavoriteGroup(id_3, position_2, title_3, expanded_2, syncWithCloud_2);
                            List _list2;
                            if (_collectionTarget3.containsKey(_key3)) {
                                _list2 = (List) MapUtils.getValue(_key3, _collectionTarget3);
                            } else {
                                _list2 = new ArrayList();
                                _collectionTarget3.put(_key3, _list2);
                            }
                            // A group without patterns keeps its empty list
                            if (_stmt7.isNull(_cursorIndices3[1][0]) && _stmt7.isNull(_cursorIndices3[1][1]) && _stmt7.isNull(_cursorIndices3[1][2]) && _stmt7.isNull(_cursorIndices3[1][3]) && _stmt7.isNull(_cursorIndices3[1][4]) && _stmt7.isNull(_cursorIndices3[1][5]) && _stmt7.isNull(_cursorIndices3[1][6]) && _stmt7.isNull(_cursorIndices3[1][7]) && _stmt7.isNull(_cursorIndices3[1][8])) {
                                continue;
                            }
                            int id_4 = (int) _stmt7.getLong(_cursorIndices3[1][0]);
                            String title_4 = _stmt7.getText(_cursorIndices3[1][1]);
                            String filePath_2 = _stmt7.getText(_cursorIndices3[1][2]);
                            int width2 = (int) _stmt7.getLong(_cursorIndices3[1][3]);
                            int height2 = (int) _stmt7.getLong(_cursorIndices3[1][4]);
                            int totalStitches2 = (int) _stmt7.getLong(_cursorIndices3[1][5]);
                            long lastUpdate_2 = _stmt7.getLong(_cursorIndices3[1][6]);
                            double progressValue_2 = _stmt7.getDouble(_cursorIndices3[1][7]);
                            PatternInfo _item3 = new PatternInfo(id_4, filePath_2, title_4, width2, height2, totalStitches2, lastUpdate_2, progressValue_2);
                            _stmt7.getLong(_cursorIndices3[1][8]);
                            _list2.add(_item3);
                        }
                        return _collectionTarget3;
                    } finally {
                        _stmt7.close();
                    }
                // Counts favorite_patterns rows, one per group-pattern link, so a pattern in two
                // groups counts twice.
                case 10:
                    Connection _connection8 = (Connection) param1;
                    Intrinsics.checkNotNullParameter(_connection8, "_connection");
                    SqliteStatement _stmt8 = _connection8.prepare("SELECT COUNT(*) FROM favorite_patterns");
                    try {
                        return Integer.valueOf(_stmt8.step() ? (int) _stmt8.getLong(0) : 0);
                    } finally {
                        _stmt8.close();
                    }
                // Delegates to loadFavoritePatterns for the flat list across all groups.
                case 11:
                    return loadFavoritePatterns(param1);
                // Delegates to loadFavoriteGroupsWithPatterns, the grouping sorted by progress.
                case 12:
                    return loadFavoriteGroupsWithPatterns(param1);
                // Collects each distinct work_spec_id from SystemIdInfo. DISTINCT removes repeats,
                // so two rows for one id give one entry.
                case 13:
                    Connection _connection9 = (Connection) param1;
                    Intrinsics.checkNotNullParameter(_connection9, "_connection");
                    SqliteStatement _stmt9 = _connection9.prepare("SELECT DISTINCT work_spec_id FROM SystemIdInfo");
                    try {
                        ArrayList _result3 = new ArrayList();
                        while (_stmt9.step()) {
                            String _item4 = _stmt9.getText(0);
                            _result3.add(_item4);
                        }
                        return _result3;
                    } finally {
                        _stmt9.close();
                    }
                // Deletes every WorkProgress row, with no filter, and returns Unit.INSTANCE.
                case 14:
                    Connection _connection10 = (Connection) param1;
                    Intrinsics.checkNotNullParameter(_connection10, "_connection");
                    SqliteStatement _stmt10 = _connection10.prepare("DELETE FROM WorkProgress");
                    try {
                        _stmt10.step();
                        return Unit.INSTANCE;
                    } finally {
                        _stmt10.close();
                    }
                // Cases 15 to 18 and 20 to 22 pass the untyped argument to the static helpers
                // above, which cast and check it themselves.
                case 15:
                    return loadScheduledWorkSpecs(param1);
                case 16:
                    return loadRunningWorkSpecs(param1);
                case 17:
                    return loadOfflinePingWorkIds(param1);
                case 18:
                    return loadTriggeredWorkSpecs(param1);
                // Counts rows that have a non-empty content_uri_triggers blob and a state other
                // than 2, 3 or 5. Unlike loadTriggeredWorkSpecs, this ignores
                // schedule_requested_at.
                case 19:
                    Connection _connection11 = (Connection) param1;
                    Intrinsics.checkNotNullParameter(_connection11, "_connection");
                    SqliteStatement _stmt11 = _connection11.prepare("Select COUNT(*) FROM workspec WHERE LENGTH(content_uri_triggers)<>0 AND state NOT IN (2, 3, 5)");
                    try {
                        return Integer.valueOf(_stmt11.step() ? (int) _stmt11.getLong(0) : 0);
                    } finally {
                        _stmt11.close();
                    }
                case 20:
                    return hasUnfinishedWork(param1);
                case 21:
                    return loadEnqueuedWorkSpecs(param1);
                case 22:
                    return resetScheduleRequests(param1);
                // Unboxing throws a NullPointerException for null, and the cast throws a
                // ClassCastException for a non-Float, before the static field is read and
                // Unit.INSTANCE is returned.
                case 23:
                    ((Float) param1).floatValue();
                    int switchState = SwitcherButton.switchState;
                    return Unit.INSTANCE;
                // Unwraps one level. A ContextWrapper, including any Activity since Activity
                // extends it, yields its base context, and any other Context yields null. Applying
                // it repeatedly walks the wrapper chain one step per call.
                case 24:
                    Context it = (Context) param1;
                    Intrinsics.checkNotNullParameter(it, "it");
                    return it instanceof ContextWrapper ? ((ContextWrapper) it).getBaseContext() : null;
                // Wraps the handle that ActivityScopes.createHandle builds from the initializer
                // scope in a new ScopeHolder on every call.
                case 25:
                    InitializerScope initializer = (InitializerScope) param1;
                    Intrinsics.checkNotNullParameter(initializer, "$this$initializer");
                    return new ScopeHolder(ActivityScopes.createHandle(initializer));
                // Gives the same unwrapping as case 24.
                case 26:
                    Context it2 = (Context) param1;
                    Intrinsics.checkNotNullParameter(it2, "it");
                    return it2 instanceof ContextWrapper ? ((ContextWrapper) it2).getBaseContext() : null;
                // Gives the same result as case 24 through a nullable intermediate: non-wrappers
                // give null and wrappers give their base context.
                case 27:
                    Context it3 = (Context) param1;
                    Intrinsics.checkNotNullParameter(it3, "it");
                    ContextWrapper contextWrapper = it3 instanceof ContextWrapper ? (ContextWrapper) it3 : null;
                    return contextWrapper != null ? contextWrapper.getBaseContext() : null;
                // Returns the Context itself when it is an Activity and null otherwise. It does
                // not unwrap, so a ContextWrapper around an Activity gives null.
                case 28:
                    Context it4 = (Context) param1;
                    Intrinsics.checkNotNullParameter(it4, "it");
                    return it4 instanceof Activity ? (Activity) it4 : null;
                // Reached for any queryKind outside 0 to 28; it returns the node's parent field as
                // stored.
                default:
                    NavigationNode it5 = (NavigationNode) param1;
                    Intrinsics.checkNotNullParameter(it5, "it");
                    return it5.parent;
            }
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this throw never runs. Writing it as a throw lets the
            // compiler accept that the catch block does not fall through. The original Throwable,
            // checked or not, reaches the caller with its own type and stack trace.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is erased, the cast is not checked at run time and the original Throwable is
        // thrown unchanged. At the call site the compiler infers T as RuntimeException, so invoke
        // needs no throws clause.
        throw (T) thrown;
    }
}
