/*
 * Runs one of many small callbacks, chosen by a fixed kind. Cases 0 and 1 and the default test
 * whether a TaskRecord id or a NamedValue value equals the argument, and case 2 combines a string
 * with the argument. Cases 3 to 23 each run one SQL statement on the given Connection with the
 * argument bound as its only parameter. Each of these prepares the statement, binds, steps, maps
 * the row or rows, and closes the statement in a finally block, so it is released even when
 * stepping or reading throws. The caller must pass the object type that the kind expects; any
 * other type fails its cast.
 */
package paradise.files;

import androidx.work.impl.model.WorkSpec;

import com.garrorel.crossstitch.db.PatternInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;

import paradise.colors.ColorUtils;
import paradise.functions.Function1;
import paradise.hashing.HashUtils;
import paradise.internal.Intrinsics;
import paradise.lang.NamedValue;
import paradise.lang.Unit;
import paradise.support2.BackoffPolicy;
import paradise.support2.ByteArrayUtils;
import paradise.support2.Constraints;
import paradise.support2.NetworkType;
import paradise.support2.OutOfQuotaPolicy;
import paradise.support2.WorkData;
import paradise.support2.WorkState;
import paradise.text.StringUtil;
import paradise.trust.BlockCodec;
import paradise.util3.ContextKeys;
import paradise.v2.Connection;
import paradise.v2.SqliteStatement;
import paradise.v3.NetworkRequest2;
import paradise.workmodel.IdAndState;

/**
 * One function class for several callbacks; {@code kind} selects the predicate or
 * database query, and {@code argument} is the string it compares with or binds.
 */
public final class WorkDbQuery implements Function1 {
    public final int kind;
    public final String argument;

    /**
     * Both values are stored as given, without checks. The kind cannot change afterwards, so one
     * instance always runs the same branch.
     */
    public WorkDbQuery(String argument, int kind) {
        this.kind = kind;
        this.argument = argument;
    }

    /**
     * Dispatches on kind. Any kind outside 0 to 23 falls to the default branch and is treated as
     * the NamedValue comparison.
     */
    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            // Cases 0 and 1 are the same test: true when the TaskRecord's id equals the argument
            // according to Intrinsics.areEqual.
            case 0:
                String str = this.argument;
                TaskRecord it = (TaskRecord) obj;
                return Boolean.valueOf(Intrinsics.areEqual(it.id, str));
            case 1:
                String str2 = this.argument;
                TaskRecord it2 = (TaskRecord) obj;
                // Identical to case 0.
                return Boolean.valueOf(Intrinsics.areEqual(it2.id, str2));
            case 2:
                String str3 = this.argument;
                String maxBySafely = (String) obj;
                // A null input is rejected here, before any string work.
                Intrinsics.checkNotNullParameter(maxBySafely, "it");
                // A blank input yields the longer of the input and the argument, and a tie keeps
                // the input. For example, input "  " (length 2) with argument "ab" gives "  ",
                // while argument "abc" gives "abc". A non-blank input goes to HashUtils.merge
                // together with the argument, which is passed first.
                return StringUtil.isBlank(maxBySafely) ? maxBySafely.length() < str3.length() ? str3 : maxBySafely : HashUtils.merge(str3, maxBySafely);
            case 3:
                String sql = this.argument;
                // Every database case expects a Connection, and the not-null check fails fast on
                // null before prepare is reached.
                Connection _connection = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection, "_connection");
                // EXISTS yields a single row holding 0 or 1, so one step is enough. The join
                // limits the check to paths that are referenced from favorite_patterns, not merely
                // present in pattern_info.
                String sql2 = "\n        SELECT EXISTS(\n            SELECT 1 FROM favorite_patterns fp\n            INNER JOIN pattern_info pi ON fp.pattern_info_id = pi.id\n            WHERE pi.file_path = ?\n        )\n    ";
                SqliteStatement statement = _connection.prepare(sql2);
                try {
                    statement.bindText(1, sql);
                    boolean exists = true;
                    // No row, or a value of 0, gives false; any nonzero value gives true.
                    if (!statement.step() || ((int) statement.getLong(0)) == 0) {
                        exists = false;
                    }
                    return Boolean.valueOf(exists);
                } finally {
                    statement.close();
                }
            case 4:
                String sql3 = this.argument;
                Connection _connection2 = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection2, "_connection");
                // The argument is wrapped in % on both sides, so it matches anywhere in the title,
                // and an empty argument matches every non-null title. A % or _ inside the argument
                // also acts as a wildcard. Rows are returned in
                // favorite_patterns.position_in_group order.
                String sql4 = "\n        SELECT pattern_info.* FROM pattern_info\n        INNER JOIN favorite_patterns ON pattern_info.id = favorite_patterns.pattern_info_id\n        WHERE pattern_info.title LIKE '%' || ? || '%'\n        ORDER BY favorite_patterns.position_in_group\n    ";
                SqliteStatement statement2 = _connection2.prepare(sql4);
                try {
                    statement2.bindText(1, sql3);
                    // Column positions are looked up by name once, before the loop, so the mapping
                    // does not depend on the order in which pattern_info.* lists its columns.
                    int idIndex = ByteArrayUtils.columnIndex(statement2, "id");
                    int filePathIndex = ByteArrayUtils.columnIndex(statement2, "file_path");
                    int titleIndex = ByteArrayUtils.columnIndex(statement2, "title");
                    int widthIndex = ByteArrayUtils.columnIndex(statement2, "width");
                    int heightIndex = ByteArrayUtils.columnIndex(statement2, "height");
                    int totalStitchesIndex = ByteArrayUtils.columnIndex(statement2, "total_stitches");
                    int lastUpdateIndex = ByteArrayUtils.columnIndex(statement2, "last_update");
                    int progressIndex = ByteArrayUtils.columnIndex(statement2, "progress");
                    int filePathHashIndex = ByteArrayUtils.columnIndex(statement2, "file_path_hash");
                    ArrayList arrayList = new ArrayList();
                    while (statement2.step()) {
                        // Integer columns are read as long and narrowed with an int cast, which
                        // keeps only the low 32 bits of an out-of-range value. last_update stays a
                        // long, and progress is read as a double.
                        int patternId = (int) statement2.getLong(idIndex);
                        String filePath = statement2.getText(filePathIndex);
                        String title = statement2.getText(titleIndex);
                        int width = (int) statement2.getLong(widthIndex);
                        int height = (int) statement2.getLong(heightIndex);
                        int totalStitches = (int) statement2.getLong(totalStitchesIndex);
                        long lastUpdate = statement2.getLong(lastUpdateIndex);
                        double progress = statement2.getDouble(progressIndex);
                        PatternInfo patternInfo = new PatternInfo(patternId, filePath, title, width, height, totalStitches, lastUpdate, progress);
                        statement2.getLong(filePathHashIndex);
                        arrayList.add(patternInfo);
                    }
                    // When nothing matches, the result is an empty list, never null.
                    return arrayList;
                } finally {
                    statement2.close();
                }
            case 5:
                String path = this.argument;
                Connection _connection3 = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection3, "_connection");
                // LIMIT 1 caps the result at one mapped row even if several rows share the path.
                // Without ORDER BY, which of those rows comes back is not fixed.
                String sql5 = "SELECT * FROM pattern_info WHERE file_path = ? LIMIT 1";
                SqliteStatement statement3 = _connection3.prepare(sql5);
                try {
                    statement3.bindText(1, path);
                    int idIndex = ByteArrayUtils.columnIndex(statement3, "id");
                    int filePathIndex = ByteArrayUtils.columnIndex(statement3, "file_path");
                    int titleIndex = ByteArrayUtils.columnIndex(statement3, "title");
                    int widthIndex = ByteArrayUtils.columnIndex(statement3, "width");
                    int heightIndex = ByteArrayUtils.columnIndex(statement3, "height");
                    int totalStitchesIndex = ByteArrayUtils.columnIndex(statement3, "total_stitches");
                    int lastUpdateIndex = ByteArrayUtils.columnIndex(statement3, "last_update");
                    int progressIndex = ByteArrayUtils.columnIndex(statement3, "progress");
                    int filePathHashIndex = ByteArrayUtils.columnIndex(statement3, "file_path_hash");
                    // Stays null when no row matches, so an unknown path yields null rather than
                    // an exception.
                    PatternInfo patternInfo2 = null;
                    if (statement3.step()) {
                        int patternId = (int) statement3.getLong(idIndex);
                        String filePath = statement3.getText(filePathIndex);
                        String title = statement3.getText(titleIndex);
                        int width = (int) statement3.getLong(widthIndex);
                        int height = (int) statement3.getLong(heightIndex);
                        int totalStitches = (int) statement3.getLong(totalStitchesIndex);
                        long lastUpdate = statement3.getLong(lastUpdateIndex);
                        double progress = statement3.getDouble(progressIndex);
                        PatternInfo patternInfo3 = new PatternInfo(patternId, filePath, title, width, height, totalStitches, lastUpdate, progress);
                        statement3.getLong(filePathHashIndex);
                        patternInfo2 = patternInfo3;
                    }
                    return patternInfo2;
                } finally {
                    statement3.close();
                }
            case 6:
                String hashedPath = this.argument;
                Connection _connection4 = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection4, "_connection");
                // Uses the same column mapping as the path lookup, but matches on file_path_hash
                // instead. The argument is bound as text.
                String sql6 = "SELECT * FROM pattern_info WHERE file_path_hash = ? LIMIT 1";
                SqliteStatement statement4 = _connection4.prepare(sql6);
                try {
                    statement4.bindText(1, hashedPath);
                    int idIndex = ByteArrayUtils.columnIndex(statement4, "id");
                    int filePathIndex = ByteArrayUtils.columnIndex(statement4, "file_path");
                    int titleIndex = ByteArrayUtils.columnIndex(statement4, "title");
                    int widthIndex = ByteArrayUtils.columnIndex(statement4, "width");
                    int heightIndex = ByteArrayUtils.columnIndex(statement4, "height");
                    int totalStitchesIndex = ByteArrayUtils.columnIndex(statement4, "total_stitches");
                    int lastUpdateIndex = ByteArrayUtils.columnIndex(statement4, "last_update");
                    int progressIndex = ByteArrayUtils.columnIndex(statement4, "progress");
                    int filePathHashIndex = ByteArrayUtils.columnIndex(statement4, "file_path_hash");
                    // Null is returned when no row has this hash.
                    PatternInfo patternInfo4 = null;
                    if (statement4.step()) {
                        int patternId = (int) statement4.getLong(idIndex);
                        String filePath = statement4.getText(filePathIndex);
                        String title = statement4.getText(titleIndex);
                        int width = (int) statement4.getLong(widthIndex);
                        int height = (int) statement4.getLong(heightIndex);
                        int totalStitches = (int) statement4.getLong(totalStitchesIndex);
                        long lastUpdate = statement4.getLong(lastUpdateIndex);
                        double progress = statement4.getDouble(progressIndex);
                        PatternInfo patternInfo5 = new PatternInfo(patternId, filePath, title, width, height, totalStitches, lastUpdate, progress);
                        statement4.getLong(filePathHashIndex);
                        patternInfo4 = patternInfo5;
                    }
                    return patternInfo4;
                } finally {
                    statement4.close();
                }
            case 7:
                String id = this.argument;
                Connection _connection5 = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection5, "_connection");
                // Reverse dependency lookup. It returns the ids of the work specs that name the
                // argument as their prerequisite, one entry per dependency row, and an empty list
                // when there are none.
                String sql7 = "SELECT work_spec_id FROM dependency WHERE prerequisite_id=?";
                SqliteStatement statement5 = _connection5.prepare(sql7);
                try {
                    statement5.bindText(1, id);
                    ArrayList arrayList2 = new ArrayList();
                    while (statement5.step()) {
                        arrayList2.add(statement5.getText(0));
                    }
                    return arrayList2;
                } finally {
                    statement5.close();
                }
            case 8:
                String id2 = this.argument;
                Connection _connection6 = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection6, "_connection");
                // COUNT(*)=0 is 1 when none of this work spec's prerequisites has a state other
                // than 2, which includes having no prerequisites at all. For example,
                // prerequisites in states 2 and 1 give a count of 1, the comparison gives 0, and
                // the result is false; two prerequisites both in state 2 give a count of 0 and
                // true. A prerequisite id with no workspec row is not counted.
                String sql8 = "SELECT COUNT(*)=0 FROM dependency WHERE work_spec_id=? AND prerequisite_id IN (SELECT id FROM workspec WHERE state!=2)";
                SqliteStatement statement6 = _connection6.prepare(sql8);
                try {
                    statement6.bindText(1, id2);
                    boolean satisfied = true;
                    // An aggregate without GROUP BY returns exactly one row, so the step check
                    // only guards the read.
                    if (!statement6.step() || ((int) statement6.getLong(0)) == 0) {
                        satisfied = false;
                    }
                    return Boolean.valueOf(satisfied);
                } finally {
                    statement6.close();
                }
            case 9:
                String key = this.argument;
                Connection _connection7 = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection7, "_connection");
                String sql9 = "SELECT long_value FROM Preference where `key`=?";
                SqliteStatement statement7 = _connection7.prepare(sql9);
                try {
                    statement7.bindText(1, key);
                    // Null covers both a missing key and a row whose long_value is SQL NULL. The
                    // isNull check keeps a stored NULL apart from a stored number.
                    Long longValue = (!statement7.step() || statement7.isNull(0)) ? null : Long.valueOf(statement7.getLong(0));
                    return longValue;
                } finally {
                    statement7.close();
                }
            case 10:
                String workSpecId = this.argument;
                Connection _connection8 = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection8, "_connection");
                String sql10 = "DELETE FROM SystemIdInfo where work_spec_id=?";
                SqliteStatement statement8 = _connection8.prepare(sql10);
                try {
                    statement8.bindText(1, workSpecId);
                    // One step executes the DELETE. The result is Unit whether or not any row was
                    // removed.
                    statement8.step();
                    return Unit.INSTANCE;
                } finally {
                    statement8.close();
                }
            case 11:
                String id3 = this.argument;
                Connection _connection9 = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection9, "_connection");
                // Returns every name row recorded for the work spec, or an empty list when there
                // are none.
                String sql11 = "SELECT name FROM workname WHERE work_spec_id=?";
                SqliteStatement statement9 = _connection9.prepare(sql11);
                try {
                    statement9.bindText(1, id3);
                    ArrayList arrayList3 = new ArrayList();
                    while (statement9.step()) {
                        arrayList3.add(statement9.getText(0));
                    }
                    return arrayList3;
                } finally {
                    statement9.close();
                }
            case 12:
                String workSpecId2 = this.argument;
                Connection _connection10 = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection10, "_connection");
                String sql12 = "DELETE from WorkProgress where work_spec_id=?";
                SqliteStatement statement10 = _connection10.prepare(sql12);
                try {
                    statement10.bindText(1, workSpecId2);
                    // As in case 10, Unit is returned regardless of how many progress rows
                    // existed.
                    statement10.step();
                    return Unit.INSTANCE;
                } finally {
                    statement10.close();
                }
            case 13:
                String str4 = this.argument;
                Connection _connection11 = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection11, "_connection");
                // Maps the first row for this id into a WorkSpec, or returns null when no row
                // matches.
                String sql13 = "SELECT * FROM workspec WHERE id=?";
                SqliteStatement statement11 = _connection11.prepare(sql13);
                try {
                    statement11.bindText(1, str4);
                    // Each column position is found by name before stepping, so SELECT * may
                    // return the columns in any order.
                    int specIdIndex = ByteArrayUtils.columnIndex(statement11, "id");
                    int stateIndex = ByteArrayUtils.columnIndex(statement11, "state");
                    int workerClassNameIndex = ByteArrayUtils.columnIndex(statement11, "worker_class_name");
                    int inputMergerClassNameIndex = ByteArrayUtils.columnIndex(statement11, "input_merger_class_name");
                    int inputIndex = ByteArrayUtils.columnIndex(statement11, "input");
                    int outputIndex = ByteArrayUtils.columnIndex(statement11, "output");
                    int initialDelayIndex = ByteArrayUtils.columnIndex(statement11, "initial_delay");
                    int intervalDurationIndex = ByteArrayUtils.columnIndex(statement11, "interval_duration");
                    int flexDurationIndex = ByteArrayUtils.columnIndex(statement11, "flex_duration");
                    int runAttemptCountIndex = ByteArrayUtils.columnIndex(statement11, "run_attempt_count");
                    int backoffPolicyIndex = ByteArrayUtils.columnIndex(statement11, "backoff_policy");
                    int backoffDelayDurationIndex = ByteArrayUtils.columnIndex(statement11, "backoff_delay_duration");
                    int lastEnqueueTimeIndex = ByteArrayUtils.columnIndex(statement11, "last_enqueue_time");
                    int minimumRetentionDurationIndex = ByteArrayUtils.columnIndex(statement11, "minimum_retention_duration");
                    int scheduleRequestedAtIndex = ByteArrayUtils.columnIndex(statement11, "schedule_requested_at");
                    int runInForegroundIndex = ByteArrayUtils.columnIndex(statement11, "run_in_foreground");
                    int outOfQuotaPolicyIndex = ByteArrayUtils.columnIndex(statement11, "out_of_quota_policy");
                    int periodCountIndex = ByteArrayUtils.columnIndex(statement11, "period_count");
                    int generationIndex = ByteArrayUtils.columnIndex(statement11, "generation");
                    int nextScheduleTimeOverrideIndex = ByteArrayUtils.columnIndex(statement11, "next_schedule_time_override");
                    int nextScheduleTimeOverrideGenerationIndex = ByteArrayUtils.columnIndex(statement11, "next_schedule_time_override_generation");
                    int stopReasonIndex = ByteArrayUtils.columnIndex(statement11, "stop_reason");
                    int traceTagIndex = ByteArrayUtils.columnIndex(statement11, "trace_tag");
                    int backoffOnSystemInterruptionsIndex = ByteArrayUtils.columnIndex(statement11, "backoff_on_system_interruptions");
                    int requiredNetworkTypeIndex = ByteArrayUtils.columnIndex(statement11, "required_network_type");
                    int requiredNetworkRequestIndex = ByteArrayUtils.columnIndex(statement11, "required_network_request");
                    int requiresChargingIndex = ByteArrayUtils.columnIndex(statement11, "requires_charging");
                    int requiresDeviceIdleIndex = ByteArrayUtils.columnIndex(statement11, "requires_device_idle");
                    int requiresBatteryNotLowIndex = ByteArrayUtils.columnIndex(statement11, "requires_battery_not_low");
                    int requiresStorageNotLowIndex = ByteArrayUtils.columnIndex(statement11, "requires_storage_not_low");
                    int triggerContentUpdateDelayIndex = ByteArrayUtils.columnIndex(statement11, "trigger_content_update_delay");
                    int triggerMaxContentDelayIndex = ByteArrayUtils.columnIndex(statement11, "trigger_max_content_delay");
                    int contentUriTriggersIndex = ByteArrayUtils.columnIndex(statement11, "content_uri_triggers");
                    WorkSpec workSpec = null;
                    // step is called once, so at most the first returned row is mapped.
                    if (statement11.step()) {
                        String specId = statement11.getText(specIdIndex);
                        // The integer codes in state, backoff_policy, out_of_quota_policy and
                        // required_network_type are converted by the BlockCodec converters. The
                        // input and output blobs are decoded by ColorUtils.toWorkData.
                        WorkState state = BlockCodec.intToState((int) statement11.getLong(stateIndex));
                        String workerClassName = statement11.getText(workerClassNameIndex);
                        String inputMergerClassName = statement11.getText(inputMergerClassNameIndex);
                        byte[] blob = statement11.getBlob(inputIndex);
                        WorkData workData = WorkData.EMPTY;
                        WorkData input = ColorUtils.toWorkData(blob);
                        WorkData output = ColorUtils.toWorkData(statement11.getBlob(outputIndex));
                        long initialDelay = statement11.getLong(initialDelayIndex);
                        long intervalDuration = statement11.getLong(intervalDurationIndex);
                        long flexDuration = statement11.getLong(flexDurationIndex);
                        int runAttemptCount = (int) statement11.getLong(runAttemptCountIndex);
                        BackoffPolicy backoffPolicy = BlockCodec.intToBackoffPolicy((int) statement11.getLong(backoffPolicyIndex));
                        long backoffDelayDuration = statement11.getLong(backoffDelayDurationIndex);
                        long lastEnqueueTime = statement11.getLong(lastEnqueueTimeIndex);
                        long minimumRetentionDuration = statement11.getLong(minimumRetentionDurationIndex);
                        long scheduleRequestedAt = statement11.getLong(scheduleRequestedAtIndex);
                        // Flag columns are stored as integers, and any nonzero value reads as
                        // true.
                        boolean runInForeground = ((int) statement11.getLong(runInForegroundIndex)) != 0;
                        OutOfQuotaPolicy outOfQuotaPolicy = BlockCodec.intToOutOfQuotaPolicy((int) statement11.getLong(outOfQuotaPolicyIndex));
                        int periodCount = (int) statement11.getLong(periodCountIndex);
                        int generation = (int) statement11.getLong(generationIndex);
                        long nextScheduleTimeOverride = statement11.getLong(nextScheduleTimeOverrideIndex);
                        int nextScheduleTimeOverrideGeneration = (int) statement11.getLong(nextScheduleTimeOverrideGenerationIndex);
                        int stopReason = (int) statement11.getLong(stopReasonIndex);
                        // Only trace_tag and backoff_on_system_interruptions are checked for NULL;
                        // every other column is read directly.
                        String traceTag = statement11.isNull(traceTagIndex) ? null : statement11.getText(traceTagIndex);
                        Integer backoffFlag = statement11.isNull(backoffOnSystemInterruptionsIndex) ? null : Integer.valueOf((int) statement11.getLong(backoffOnSystemInterruptionsIndex));
                        // A three-way result: NULL stays null, 0 becomes false and any other value
                        // becomes true, so an unset value is kept apart from false.
                        Boolean backoffOnSystemInterruptions = backoffFlag != null ? Boolean.valueOf(backoffFlag.intValue() != 0) : null;
                        NetworkType networkType = BlockCodec.intToNetworkType((int) statement11.getLong(requiredNetworkTypeIndex));
                        // The network request blob and the content URI trigger blob are decoded by
                        // BlockCodec, so how an empty blob maps is decided by those converters.
                        NetworkRequest2 networkRequest = BlockCodec.bytesToNetworkRequest(statement11.getBlob(requiredNetworkRequestIndex));
                        boolean requiresCharging = ((int) statement11.getLong(requiresChargingIndex)) != 0;
                        boolean requiresDeviceIdle = ((int) statement11.getLong(requiresDeviceIdleIndex)) != 0;
                        boolean requiresBatteryNotLow = ((int) statement11.getLong(requiresBatteryNotLowIndex)) != 0;
                        boolean requiresStorageNotLow = ((int) statement11.getLong(requiresStorageNotLowIndex)) != 0;
                        long triggerContentUpdateDelay = statement11.getLong(triggerContentUpdateDelayIndex);
                        long triggerMaxContentDelay = statement11.getLong(triggerMaxContentDelayIndex);
                        LinkedHashSet contentUriTriggers = BlockCodec.bytesToTriggers(statement11.getBlob(contentUriTriggersIndex));
                        // The constraint columns are gathered into one Constraints object first,
                        // because WorkSpec takes them as a single argument.
                        Constraints constraints = new Constraints(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay, triggerMaxContentDelay, contentUriTriggers);
                        workSpec = new WorkSpec(specId, state, workerClassName, inputMergerClassName, input, output, initialDelay, intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy, backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt, runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride, nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions);
                    }
                    return workSpec;
                } finally {
                    statement11.close();
                }
            case 14:
                String id4 = this.argument;
                Connection _connection12 = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection12, "_connection");
                String sql14 = "SELECT state FROM workspec WHERE id=?";
                SqliteStatement statement12 = _connection12.prepare(sql14);
                try {
                    statement12.bindText(1, id4);
                    WorkState workState = null;
                    if (statement12.step()) {
                        // A missing row and a NULL state both give null. Only a non-null code is
                        // converted with BlockCodec.intToState.
                        Integer stateValue = statement12.isNull(0) ? null : Integer.valueOf((int) statement12.getLong(0));
                        if (stateValue != null) {
                            workState = BlockCodec.intToState(stateValue.intValue());
                        }
                    }
                    return workState;
                } finally {
                    statement12.close();
                }
            case 15:
                String name = this.argument;
                Connection _connection13 = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection13, "_connection");
                // Returns the ids filed under the given name, leaving out work in states 2, 3 and
                // 5. The list is empty when nothing matches.
                String sql15 = "SELECT id FROM workspec WHERE state NOT IN (2, 3, 5) AND id IN (SELECT work_spec_id FROM workname WHERE name=?)";
                SqliteStatement statement13 = _connection13.prepare(sql15);
                try {
                    statement13.bindText(1, name);
                    ArrayList arrayList4 = new ArrayList();
                    while (statement13.step()) {
                        arrayList4.add(statement13.getText(0));
                    }
                    return arrayList4;
                } finally {
                    statement13.close();
                }
            case 16:
                String id5 = this.argument;
                Connection _connection14 = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection14, "_connection");
                // SQL evaluates every SET expression against the row as it was before the update,
                // so the CASE tests the old state. A row in state 1 gets stop_reason 1, any other
                // row gets -256, and both end in state 5.
                String sql16 = "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
                SqliteStatement statement14 = _connection14.prepare(sql16);
                try {
                    statement14.bindText(1, id5);
                    statement14.step();
                    // The Integer comes from ContextKeys.getChangeCount on the same connection. It
                    // is read right after the step, inside the try, before the statement closes.
                    return Integer.valueOf(ContextKeys.getChangeCount(_connection14));
                } finally {
                    statement14.close();
                }
            case 17:
                String id6 = this.argument;
                Connection _connection15 = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection15, "_connection");
                // Resets the attempt counter to 0 and, like case 20, returns the value from
                // ContextKeys.getChangeCount.
                String sql17 = "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
                SqliteStatement statement15 = _connection15.prepare(sql17);
                try {
                    statement15.bindText(1, id6);
                    statement15.step();
                    return Integer.valueOf(ContextKeys.getChangeCount(_connection15));
                } finally {
                    statement15.close();
                }
            case 18:
                String id7 = this.argument;
                Connection _connection16 = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection16, "_connection");
                // The addition happens in SQL, so it builds on the stored value rather than on one
                // read earlier. This case returns Unit, not a count.
                String sql18 = "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
                SqliteStatement statement16 = _connection16.prepare(sql18);
                try {
                    statement16.bindText(1, id7);
                    statement16.step();
                    return Unit.INSTANCE;
                } finally {
                    statement16.close();
                }
            case 19:
                String id8 = this.argument;
                Connection _connection17 = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection17, "_connection");
                // Collects the output blob of each prerequisite of the argument, decoded with
                // ColorUtils.toWorkData. There is no ORDER BY, so list order is not fixed, and a
                // prerequisite id with no workspec row adds nothing.
                String sql19 = "SELECT output FROM workspec WHERE id IN\n             (SELECT prerequisite_id FROM dependency WHERE work_spec_id=?)";
                SqliteStatement statement17 = _connection17.prepare(sql19);
                try {
                    statement17.bindText(1, id8);
                    ArrayList arrayList5 = new ArrayList();
                    while (statement17.step()) {
                        byte[] blob2 = statement17.getBlob(0);
                        WorkData workData2 = WorkData.EMPTY;
                        arrayList5.add(ColorUtils.toWorkData(blob2));
                    }
                    return arrayList5;
                } finally {
                    statement17.close();
                }
            case 20:
                String id9 = this.argument;
                Connection _connection18 = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection18, "_connection");
                // Increments the stored counter in place and returns the Integer from
                // ContextKeys.getChangeCount, read after the step.
                String sql20 = "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
                SqliteStatement statement18 = _connection18.prepare(sql20);
                try {
                    statement18.bindText(1, id9);
                    statement18.step();
                    return Integer.valueOf(ContextKeys.getChangeCount(_connection18));
                } finally {
                    statement18.close();
                }
            case 21:
                String workSpecId3 = this.argument;
                Connection _connection19 = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection19, "_connection");
                // Deletes only the workspec row with this id. Unit is returned whether or not such
                // a row existed.
                String sql21 = "DELETE FROM workspec WHERE id=?";
                SqliteStatement statement19 = _connection19.prepare(sql21);
                try {
                    statement19.bindText(1, workSpecId3);
                    statement19.step();
                    return Unit.INSTANCE;
                } finally {
                    statement19.close();
                }
            case 22:
                String name2 = this.argument;
                Connection _connection20 = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection20, "_connection");
                // Unlike case 15, every state is included. Each row becomes a new IdAndState whose
                // id and state fields are set after construction.
                String sql22 = "SELECT id, state FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)";
                SqliteStatement statement20 = _connection20.prepare(sql22);
                try {
                    statement20.bindText(1, name2);
                    ArrayList arrayList6 = new ArrayList();
                    while (statement20.step()) {
                        String workId = statement20.getText(0);
                        // Column 1 holds the state code and is converted with
                        // BlockCodec.intToState, with no NULL check.
                        WorkState rowState = BlockCodec.intToState((int) statement20.getLong(1));
                        IdAndState idAndState = new IdAndState();
                        idAndState.id = workId;
                        idAndState.state = rowState;
                        arrayList6.add(idAndState);
                    }
                    return arrayList6;
                } finally {
                    statement20.close();
                }
            case 23:
                String id10 = this.argument;
                Connection _connection21 = (Connection) obj;
                Intrinsics.checkNotNullParameter(_connection21, "_connection");
                // DISTINCT collapses repeated tags for the same work spec, so each tag appears
                // once.
                String sql23 = "SELECT DISTINCT tag FROM worktag WHERE work_spec_id=?";
                SqliteStatement statement21 = _connection21.prepare(sql23);
                try {
                    statement21.bindText(1, id10);
                    ArrayList arrayList7 = new ArrayList();
                    while (statement21.step()) {
                        arrayList7.add(statement21.getText(0));
                    }
                    return arrayList7;
                } finally {
                    statement21.close();
                }
            default:
                // Fallback for every other kind: true when the NamedValue's value equals the
                // argument according to Intrinsics.areEqual.
                String guid = this.argument;
                NamedValue it3 = (NamedValue) obj;
                Intrinsics.checkNotNullParameter(it3, "it");
                return Boolean.valueOf(Intrinsics.areEqual(it3.value, guid));
        }
    }
}
