/*
 * Runs one of twelve operations chosen by queryKind. Each one is applied to the single value
 * passed to invoke and is parameterised by the stored integer argument. Kind 0 treats the value as
 * PdfParserSettings and returns a copy carrying the palette string at position argument in the
 * pdf_palettes resource array, and kind 1 hands argument and the value to dt0.a. Kinds 2 to 10
 * treat the value as an SQLiteConnection and run one statement against favorite_groups,
 * favorite_patterns or pattern_info with argument bound as an id; any other kind reads workspec
 * rows with argument bound as a count. Every database branch closes its statement in a finally
 * block and rethrows failures unwrapped through sneakyThrow.
 */
package paradise.pdfconvert;

import android.content.Context;

import androidx.work.impl.model.WorkSpec;

import com.garrorel.crossstitch.MyApp;
import com.garrorel.crossstitch.R;
import com.garrorel.crossstitch.db.FavoriteGroup;
import com.garrorel.crossstitch.db.FavoritePattern;
import com.garrorel.crossstitch.db.PatternInfo;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import paradise.support.App;
import paradise.cg.Function1;
import paradise.dg.Intrinsics;
import paradise.chartpdf.PdfParserSettings;
import paradise.support2.BackoffPolicy;
import paradise.support2.Constraints;
import paradise.support2.Data;
import paradise.support2.NetworkType;
import paradise.support2.OutOfQuotaPolicy;
import paradise.support2.e0;
import paradise.support2.g0;
import paradise.of.Unit;
import paradise.v2.SQLiteConnection;
import paradise.v2.SQLiteStatement;
import paradise.ads4.ClientSettings;

import yads.dt0;

public final class ColorLookup implements Function1 {
    /**
     * Picks the branch in invoke. Values 0 through 10 select a specific case, and every other
     * value, negatives included, falls through to the workspec query.
     */
    public final int queryKind;
    /**
     * Used in every branch: the palette index for kind 0, the first argument to dt0.a for kind 1,
     * the row, group or pattern_info id for kinds 2 to 10, and the LIMIT operand for the workspec
     * query. It is widened to long before binding.
     */
    public final int argument;

    /**
     * The parameter order is easy to swap: the first parameter becomes argument and the second
     * becomes queryKind. So new ColorLookup(3, 9) lists the favorite_patterns of group 3, while
     * new ColorLookup(9, 3) counts the favorites of group 9.
     */
    public ColorLookup(int param,
                       int kind) {
        this.queryKind = kind;
        this.argument = param;
    }

    /**
     * The ClientSettings parameter is not stored. This form always builds kind 0, the palette-copy
     * branch, with i as the palette index.
     */
    public ColorLookup(ClientSettings clientSettings,
                       int i) {
        this.queryKind = 0;
        this.argument = i;
    }

    @Override
    public final Object invoke(Object value) {
        int i = this.queryKind;
        Unit result = Unit.INSTANCE;
        int index = this.argument;
        switch(i) {
            case 0:
                try {
                    PdfParserSettings list =
                            (PdfParserSettings)value;
                    Intrinsics.g(list, "it");
                    MyApp app = MyApp.instance;
                    Context context = App.getContext();
                    // Indexes the resource array directly, so an index below 0 or at or beyond the
                    // array length throws ArrayIndexOutOfBoundsException before any copy is made.
                    String item =
                            context.getResources().getStringArray(R.array.pdf_palettes)[index];
                    Intrinsics.f(item, "get(...)");
                    // PdfParserSettings.copy receives the incoming settings, the palette string in
                    // its slot, placeholder values for every other slot, and two trailing int
                    // masks. The object it returns is what invoke yields.
                    PdfParserSettings settings =
                            PdfParserSettings.copy(list, null, 0,
                                    0, 0, 0, 0, 0, false, false, false, false, false, false,
                                    false, false, false, false, false, false, false, false, false, null,
                                    false, item, false, false, false,
                                    false, false, false, false, -1073741825, 16777215);
                    return settings;
                } catch (Throwable e) {
                    throw e;
                }
            case 1:
                // The value is cast to List first, so a non-list input fails with
                // ClassCastException before dt0.a runs.
                return dt0.a(index, (List)value);
            case 2:
                try {
                    SQLiteConnection _connection =
                            (SQLiteConnection)value;
                    Intrinsics.g(_connection, "_connection");
                    SQLiteStatement statement =
                            _connection.prepare("SELECT * FROM favorite_groups WHERE id = ?");
                    // Widened to long because bindLong takes a long; parameter positions start at
                    // 1, matching the single ? in the query.
                    long _tmpId = index;

                    FavoriteGroup favoritegroup;
                    try {
                        statement.bindLong(1, _tmpId);
                        int _cursorIndexOfId =
                                g0.y(statement, "id");
                        int _cursorIndexOfTitle =
                                g0.y(statement, "title");
                        int _cursorIndexOfIsExpanded =
                                g0.y(statement, "expanded");
                        int _cursorIndexOfPosition =
                                g0.y(statement, "position");
                        int _cursorIndexOfSyncWithCloud =
                                g0.y(statement,
                                        "sync_with_cloud");
                        FavoriteGroup _result;
                        // Only the first row is read. When step finds no row the branch returns
                        // null rather than throwing, so an unknown group id yields null to the
                        // caller.
                        if (statement.step()) {
                            // Ids and positions are stored as 64-bit integers and narrowed to int
                            // here, which drops high bits for values outside the int range.
                            int _tmpId_1 =
                                    (int)statement.getLong(_cursorIndexOfId);
                            String _tmpTitle =
                                    statement.R(_cursorIndexOfTitle);
                            // The flag columns are integers: any nonzero value reads as true and 0
                            // reads as false.
                            boolean _tmpIsExpanded =
                                    (int)statement.getLong(_cursorIndexOfIsExpanded) != 0;
                            int _tmpPosition =
                                    (int)statement.getLong(_cursorIndexOfPosition);
                            boolean _tmpSyncWithCloud =
                                    (int)statement.getLong(_cursorIndexOfSyncWithCloud) != 0;
                            // The constructor takes position before title, which differs from the
                            // order the columns were read in.
                            _result = new FavoriteGroup(_tmpId_1, _tmpPosition, _tmpTitle,
                                    _tmpIsExpanded, _tmpSyncWithCloud);
                        } else {
                            _result = null;
                        }

                        favoritegroup = _result;
                    } finally {
                        // Closing in finally releases the statement whether reading succeeds or
                        // throws; the outer catch then rethrows the original throwable.
                        statement.close();
                    }

                    return favoritegroup;
                } catch (Throwable th) {
                    // sneakyThrow never returns normally. Writing throw in front only tells the
                    // compiler that this branch ends here.
                    throw sneakyThrow(th);
                }
            case 3:
                try {
                    SQLiteConnection _connection =
                            (SQLiteConnection)value;
                    Intrinsics.g(_connection, "_connection");
                    SQLiteStatement statement =
                            _connection.prepare("\n        SELECT COUNT(*) FROM favorite_patterns WHERE group_id = ?\n    ");
                    long _tmpGroupId = index;

                    int _result;
                    try {
                        statement.bindLong(1, _tmpGroupId);
                        int _result_1;
                        // COUNT(*) always yields one row, even for a group with no favorites, so
                        // the else value 0 is only a fallback. A group holding 7 favorites returns
                        // 7, narrowed from long to int.
                        if (statement.step()) {
                            _result_1 = (int)statement.getLong(0);
                        } else {
                            _result_1 = 0;
                        }

                        _result = _result_1;
                    } finally {
                        statement.close();
                    }

                    return _result;
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            case 4:
                try {
                    SQLiteConnection _connection = (SQLiteConnection)value;
                    Intrinsics.g(_connection, "_connection");
                    SQLiteStatement statement =
                            _connection.prepare("\n        UPDATE favorite_groups\n        SET sync_with_cloud = ?\n        WHERE id = ?\n    ");
                    // Always writes 1, so this kind can only turn sync_with_cloud on, for the
                    // group whose id is argument.
                    long _tmpSyncWithCloud = 1;
                    long _tmpGroupId = index;

                    try {
                        statement.bindLong(1, _tmpSyncWithCloud);
                        statement.bindLong(2, _tmpGroupId);
                        // A single step executes the update. No affected-row count is read, so an
                        // id that matches nothing changes nothing and still returns Unit.
                        statement.step();
                    } finally {
                        statement.close();
                    }

                    return result;
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            case 5:
                try {
                    SQLiteConnection _connection = (SQLiteConnection)value;
                    Intrinsics.g(_connection, "_connection");
                    SQLiteStatement statement =
                            _connection.prepare("DELETE FROM favorite_groups WHERE id = ?");
                    long _tmpGroupId = index;

                    try {
                        statement.bindLong(1, _tmpGroupId);
                        // Executes the delete with one step and returns Unit whether or not a row
                        // with this id existed.
                        statement.step();
                    } finally {
                        statement.close();
                    }

                    return result;
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            case 6:
                try {
                    SQLiteConnection _connection =
                            (SQLiteConnection)value;
                    Intrinsics.g(_connection, "_connection");
                    // LIMIT 1 and a single step return at most one favorite. With no ORDER BY,
                    // which row comes back when several share the pattern_info_id is left to
                    // SQLite. No match yields null.
                    SQLiteStatement statement =
                            _connection.prepare("SELECT * FROM favorite_patterns WHERE pattern_info_id = ? LIMIT 1");
                    long _tmpPatternInfoId = index;

                    FavoritePattern favoritepattern;
                    try {
                        statement.bindLong(1, _tmpPatternInfoId);
                        int _cursorIndexOfId =
                                g0.y(statement, "id");
                        int _cursorIndexOfPatternInfoId =
                                g0.y(statement,
                                        "pattern_info_id");
                        int _cursorIndexOfGroupId =
                                g0.y(statement, "group_id");
                        int _cursorIndexOfPositionInGroup =
                                g0.y(statement,
                                        "position_in_group");
                        int _cursorIndexOfTimestamp =
                                g0.y(statement, "timestamp");
                        FavoritePattern _result;
                        if (statement.step()) {
                            int _tmpId_2 =
                                    (int)statement.getLong(_cursorIndexOfId);
                            int _tmpPatternInfoId_2 =
                                    (int)statement.getLong(_cursorIndexOfPatternInfoId);
                            int _tmpGroupId =
                                    (int)statement.getLong(_cursorIndexOfGroupId);
                            int _tmpPositionInGroup =
                                    (int)statement.getLong(_cursorIndexOfPositionInGroup);
                            // timestamp keeps its full 64-bit value, unlike the id and position
                            // columns, which are narrowed to int.
                            long _tmpTimestamp =
                                    statement.getLong(_cursorIndexOfTimestamp);
                            _result = new FavoritePattern(_tmpId_2, _tmpPatternInfoId_2,
                                    _tmpGroupId, _tmpPositionInGroup, _tmpTimestamp);
                        } else {
                            _result = null;
                        }

                        favoritepattern = _result;
                    } finally {
                        statement.close();
                    }

                    return favoritepattern;
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            case 7:
                try {
                    SQLiteConnection _connection = (SQLiteConnection)value;
                    Intrinsics.g(_connection, "_connection");
                    SQLiteStatement statement =
                            _connection.prepare("\n        SELECT EXISTS(\n            SELECT 1 FROM favorite_patterns \n            WHERE pattern_info_id = ?\n        )\n    ");
                    long _tmpPatternInfoId = index;

                    boolean _result;
                    try {
                        statement.bindLong(1, _tmpPatternInfoId);
                        boolean _result_1;
                        // EXISTS yields exactly one row holding 0 or 1. The step check guards the
                        // read, and only a nonzero value becomes true.
                        if (statement.step() && (int)statement.getLong(0) !=
                                0) {
                            _result_1 = true;
                        } else {
                            _result_1 = false;
                        }

                        _result = _result_1;
                    } finally {
                        statement.close();
                    }

                    return _result;
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            case 8:
                try {
                    SQLiteConnection _connection =
                            (SQLiteConnection)value;
                    Intrinsics.g(_connection, "_connection");
                    SQLiteStatement statement =
                            _connection.prepare("\n        SELECT pattern_info.* FROM pattern_info\n        INNER JOIN favorite_patterns ON pattern_info.id = favorite_patterns.pattern_info_id\n        WHERE favorite_patterns.group_id = ?\n        ORDER BY favorite_patterns.position_in_group\n    ");
                    long _tmpGroupId = index;

                    ArrayList _tmpResult;
                    try {
                        statement.bindLong(1, _tmpGroupId);
                        int _cursorIndexOfId =
                                g0.y(statement, "id");
                        int _cursorIndexOfFilePath =
                                g0.y(statement, "file_path");
                        int _cursorIndexOfTitle =
                                g0.y(statement, "title");
                        int _cursorIndexOfWidth =
                                g0.y(statement, "width");
                        int _cursorIndexOfHeight =
                                g0.y(statement, "height");
                        int _cursorIndexOfTotalStitches =
                                g0.y(statement,
                                        "total_stitches");
                        int _cursorIndexOfLastUpdate =
                                g0.y(statement, "last_update");
                        int _cursorIndexOfProgress =
                                g0.y(statement, "progress");
                        int _cursorIndexOfFilePathHash =
                                g0.y(statement,
                                        "file_path_hash");
                        // Starts empty, so a group with no favorites returns an empty list, not
                        // null.
                        ArrayList<PatternInfo> _tmpResult_1 = new ArrayList<>();

                        // Each successful step is one joined row, and the loop ends when step
                        // returns false, so rows are added in the SQL order.
                        while(statement.step()) {
                            int _tmpId = (int)statement.getLong(_cursorIndexOfId);
                            String _tmpFilePath = statement.R(_cursorIndexOfFilePath);
                            String _tmpTitle = statement.R(_cursorIndexOfTitle);
                            int _tmpWidth = (int)statement.getLong(_cursorIndexOfWidth);
                            int _tmpHeight = (int)statement.getLong(_cursorIndexOfHeight);
                            int _tmpTotalStitches = (int)statement.getLong(_cursorIndexOfTotalStitches);
                            long _tmpLastUpdate = statement.getLong(_cursorIndexOfLastUpdate);
                            // progress is read as a double and last_update as a full long; the
                            // other numeric columns are narrowed to int.
                            double _tmpProgress = statement.getDouble(_cursorIndexOfProgress);
                            PatternInfo _item = new PatternInfo(_tmpId, _tmpFilePath, _tmpTitle, _tmpWidth,
                                    _tmpHeight, _tmpTotalStitches, _tmpLastUpdate, _tmpProgress);
                            long _tmpFilePathHash = statement.getLong(_cursorIndexOfFilePathHash);
                            _tmpResult_1.add(_item);
                        }

                        _tmpResult = _tmpResult_1;
                    } finally {
                        statement.close();
                    }

                    return _tmpResult;
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            case 9:
                try {
                    SQLiteConnection _connection =
                            (SQLiteConnection)value;
                    Intrinsics.g(_connection, "_connection");
                    // Returns every favorite row of the group in position_in_group order, or an
                    // empty list when the group has none.
                    SQLiteStatement statement = _connection.prepare("SELECT * FROM favorite_patterns WHERE group_id = ? ORDER BY position_in_group");
                    long _tmpGroupId = index;

                    ArrayList _tmpResult;
                    try {
                        statement.bindLong(1, _tmpGroupId);
                        int _cursorIndexOfId =
                                g0.y(statement, "id");
                        int _cursorIndexOfPatternInfoId =
                                g0.y(statement,
                                        "pattern_info_id");
                        int _cursorIndexOfGroupId =
                                g0.y(statement, "group_id");
                        int _cursorIndexOfPositionInGroup =
                                g0.y(statement,
                                        "position_in_group");
                        int _cursorIndexOfTimestamp =
                                g0.y(statement, "timestamp");
                        ArrayList<FavoritePattern> _tmpResult_1 = new ArrayList<>();

                        while(statement.step()) {
                            int _tmpId = (int)statement.getLong(_cursorIndexOfId);
                            int _tmpPatternInfoId = (int)statement.getLong(_cursorIndexOfPatternInfoId);
                            int _tmpGroupId_1 = (int)statement.getLong(_cursorIndexOfGroupId);
                            int _tmpPositionInGroup = (int)statement.getLong(_cursorIndexOfPositionInGroup);
                            long _tmpTimestamp = statement.getLong(_cursorIndexOfTimestamp);
                            FavoritePattern _item = new FavoritePattern(_tmpId, _tmpPatternInfoId,
                                    _tmpGroupId_1, _tmpPositionInGroup, _tmpTimestamp);
                            _tmpResult_1.add(_item);
                        }

                        _tmpResult = _tmpResult_1;
                    } finally {
                        statement.close();
                    }

                    return _tmpResult;
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            case 10:
                try {
                    SQLiteConnection _connection = (SQLiteConnection)value;
                    Intrinsics.g(_connection, "_connection");
                    // MAX over no rows gives NULL, which IFNULL turns into 0. With positions 1, 2
                    // and 5 the result is 5, and for an empty group it is 0.
                    SQLiteStatement statement =
                            _connection.prepare("\n        SELECT IFNULL(MAX(position_in_group), 0) \n        FROM favorite_patterns \n        WHERE group_id = ?\n    ");
                    long _tmpGroupId = index;

                    int _result;
                    try {
                        statement.bindLong(1, _tmpGroupId);
                        int _result_1;
                        if (statement.step()) {
                            _result_1 = (int)statement.getLong(0);
                        } else {
                            _result_1 = 0;
                        }

                        _result = _result_1;
                    } finally {
                        statement.close();
                    }

                    return _result;
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
            default:
                try {
                    SQLiteConnection _connection =
                            (SQLiteConnection)value;
                    Intrinsics.g(_connection, "_connection");
                    // Picks rows with state 0 and schedule_requested_at -1, oldest
                    // last_enqueue_time first. The LIMIT is argument minus the number of rows that
                    // already have a schedule request, no content URI triggers and a state outside
                    // 2, 3 and 5, floored at 0. With argument 20 and 15 such rows the limit is 5;
                    // with 25 such rows MAX gives 0 and nothing is returned.
                    SQLiteStatement statement = _connection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))");
                    // Here argument is the operand of the LIMIT subquery, not a row id.
                    long _tmpMax = index;

                    ArrayList _tmpResult;
                    try {
                        statement.bindLong(1, _tmpMax);
                        int _cursorIndexOfId =
                                g0.y(statement, "id");
                        int _cursorIndexOfState =
                                g0.y(statement, "state");
                        int _cursorIndexOfWorkerClassName =
                                g0.y(statement,
                                        "worker_class_name");
                        int _cursorIndexOfInputMergerClassName =
                                g0.y(statement,
                                        "input_merger_class_name");
                        int _cursorIndexOfInput =
                                g0.y(statement, "input");
                        int _cursorIndexOfOutput =
                                g0.y(statement, "output");
                        int _cursorIndexOfInitialDelay =
                                g0.y(statement,
                                        "initial_delay");
                        int _cursorIndexOfIntervalDuration =
                                g0.y(statement,
                                        "interval_duration");
                        int _cursorIndexOfFlexDuration =
                                g0.y(statement,
                                        "flex_duration");
                        int _cursorIndexOfRunAttemptCount =
                                g0.y(statement,
                                        "run_attempt_count");
                        int _cursorIndexOfBackoffPolicy =
                                g0.y(statement,
                                        "backoff_policy");
                        int _cursorIndexOfBackoffDelayDuration =
                                g0.y(statement,
                                        "backoff_delay_duration");
                        int _cursorIndexOfLastEnqueueTime =
                                g0.y(statement,
                                        "last_enqueue_time");
                        int _cursorIndexOfMinimumRetentionDuration =
                                g0.y(statement,
                                        "minimum_retention_duration");
                        int _cursorIndexOfScheduleRequestedAt =
                                g0.y(statement,
                                        "schedule_requested_at");
                        int _cursorIndexOfRunInForeground =
                                g0.y(statement,
                                        "run_in_foreground");
                        int _cursorIndexOfOutOfQuotaPolicy =
                                g0.y(statement,
                                        "out_of_quota_policy");
                        int _cursorIndexOfPeriodCount =
                                g0.y(statement, "period_count");
                        int _cursorIndexOfGeneration =
                                g0.y(statement, "generation");
                        int _cursorIndexOfNextScheduleTimeOverride =
                                g0.y(statement,
                                        "next_schedule_time_override");
                        int _cursorIndexOfNextScheduleTimeOverrideGeneration =
                                g0.y(statement,
                                        "next_schedule_time_override_generation");
                        int _cursorIndexOfStopReason =
                                g0.y(statement,
                                        "stop_reason");
                        int _cursorIndexOfTraceTag =
                                g0.y(statement, "trace_tag");
                        int _cursorIndexOfBackoffOnSystemInterruptions =
                                g0.y(statement,
                                        "backoff_on_system_interruptions");
                        int _cursorIndexOfRequiredNetworkType =
                                g0.y(statement,
                                        "required_network_type");
                        int _cursorIndexOfRequiredNetworkRequest =
                                g0.y(statement,
                                        "required_network_request");
                        int _cursorIndexOfRequiresCharging =
                                g0.y(statement,
                                        "requires_charging");
                        int _cursorIndexOfRequiresDeviceIdle =
                                g0.y(statement,
                                        "requires_device_idle");
                        int _cursorIndexOfRequiresBatteryNotLow =
                                g0.y(statement,
                                        "requires_battery_not_low");
                        int _cursorIndexOfRequiresStorageNotLow =
                                g0.y(statement,
                                        "requires_storage_not_low");
                        int _cursorIndexOfTriggerContentUpdateDelay =
                                g0.y(statement,
                                        "trigger_content_update_delay");
                        int _cursorIndexOfTriggerMaxContentDelay =
                                g0.y(statement,
                                        "trigger_max_content_delay");
                        int _cursorIndexOfContentUriTriggers =
                                g0.y(statement,
                                        "content_uri_triggers");
                        ArrayList<WorkSpec> _tmpResult_1 = new ArrayList<>();

                        // Builds one WorkSpec per row in last_enqueue_time order; no matching rows
                        // give an empty list.
                        while(statement.step()) {
                            String _tmpId = statement.R(_cursorIndexOfId);
                            e0 _tmpState = paradise.ii.l.x((int)
                                    statement.getLong(_cursorIndexOfState));
                            String _tmpWorkerClassName = statement.R(_cursorIndexOfWorkerClassName);
                            String _tmpInputMergerClassName = statement.R(_cursorIndexOfInputMergerClassName);
                            byte[] _tmpInputDst = statement.getBlob(_cursorIndexOfInput);
                            // The Data.EMPTY assignment is overwritten on the next line, so the
                            // blob conversion alone decides the input value.
                            Data _tmpInput = Data.EMPTY;
                            _tmpInput = paradise.s6.a.o(_tmpInputDst);
                            byte[] _tmpOutputDst = statement.getBlob(_cursorIndexOfOutput);
                            Data _tmpOutput = paradise.s6.a.o(_tmpOutputDst);
                            long _tmpInitialDelay = statement.getLong(_cursorIndexOfInitialDelay);
                            long _tmpIntervalDuration = statement.getLong(_cursorIndexOfIntervalDuration);
                            long _tmpFlexDuration = statement.getLong(_cursorIndexOfFlexDuration);
                            // run_attempt_count, period_count, generation and stop_reason are
                            // narrowed to int; the duration and time columns stay long.
                            int _tmpRunAttemptCount = (int)statement.getLong(_cursorIndexOfRunAttemptCount);
                            BackoffPolicy _tmpBackoffPolicy = paradise.ii.l.u((int)statement.getLong(_cursorIndexOfBackoffPolicy));
                            long _tmpBackoffDelayDuration = statement.getLong(_cursorIndexOfBackoffDelayDuration);
                            long _tmpLastEnqueueTime = statement.getLong(_cursorIndexOfLastEnqueueTime);
                            long _tmpMinimumRetentionDuration = statement.getLong(_cursorIndexOfMinimumRetentionDuration);
                            long _tmpScheduleRequestedAt = statement.getLong(_cursorIndexOfScheduleRequestedAt);
                            boolean _tmpRunInForeground = (int)statement.getLong(_cursorIndexOfRunInForeground) != 0;
                            OutOfQuotaPolicy _tmpOutOfQuotaPolicy = paradise.ii.l.w((int)statement.getLong(_cursorIndexOfOutOfQuotaPolicy));
                            int _tmpPeriodCount = (int)statement.getLong(_cursorIndexOfPeriodCount);
                            int _tmpGeneration = (int)statement.getLong(_cursorIndexOfGeneration);
                            long _tmpNextScheduleTimeOverride = statement.getLong(_cursorIndexOfNextScheduleTimeOverride);
                            int _tmpNextScheduleTimeOverrideGeneration = (int)statement.getLong(_cursorIndexOfNextScheduleTimeOverrideGeneration);
                            int _tmpStopReason = (int)statement.getLong(_cursorIndexOfStopReason);
                            String _tmpTraceTag;
                            String _tmp;
                            Object _tmp_1;
                            // trace_tag may be NULL. Checking first stores a Java null for a NULL
                            // column instead of reading it as text.
                            if (statement.isNull(_cursorIndexOfTraceTag)) {
                                _tmp = null;
                            } else {
                                _tmp = statement.R(_cursorIndexOfTraceTag);
                            }

                            _tmpTraceTag = _tmp;
                            // This nullable column passes through Integer first, so a NULL becomes
                            // a null Boolean, any nonzero value becomes true and 0 becomes false.
                            if (statement.isNull(_cursorIndexOfBackoffOnSystemInterruptions)) {
                                _tmp_1 = null;
                            } else {
                                _tmp_1 = (int) statement.getLong(_cursorIndexOfBackoffOnSystemInterruptions);
                            }

                            Integer _tmp_2 = (Integer) _tmp_1;
                            Boolean _tmpBackoffOnSystemInterruptions;
                            if (_tmp_2 != null) {
                                _tmpBackoffOnSystemInterruptions = (_tmp_2 != 0);
                            } else {
                                _tmpBackoffOnSystemInterruptions = null;
                            }

                            NetworkType _tmpRequiredNetworkType = paradise.ii.l.v((int)statement.getLong(_cursorIndexOfRequiredNetworkType));
                            byte[] _tmpRequiredNetworkRequestDst = statement.getBlob(_cursorIndexOfRequiredNetworkRequest);
                            paradise.v3.e _tmpRequiredNetworkRequest = paradise.ii.l.I(_tmpRequiredNetworkRequestDst);
                            // Like the other integer flags, each requirement reads as true for any
                            // nonzero value.
                            boolean _tmpRequiresCharging = (int)statement.getLong(_cursorIndexOfRequiresCharging) != 0;
                            boolean _tmpRequiresDeviceIdle = (int)statement.getLong(_cursorIndexOfRequiresDeviceIdle) != 0;
                            boolean _tmpRequiresBatteryNotLow = (int)statement.getLong(_cursorIndexOfRequiresBatteryNotLow) != 0;
                            boolean _tmpRequiresStorageNotLow = (int)statement.getLong(_cursorIndexOfRequiresStorageNotLow) != 0;
                            long _tmpTriggerContentUpdateDelay = statement.getLong(_cursorIndexOfTriggerContentUpdateDelay);
                            long _tmpTriggerMaxContentDelay = statement.getLong(_cursorIndexOfTriggerMaxContentDelay);
                            byte[] _tmpContentUriTriggersDst = statement.getBlob(_cursorIndexOfContentUriTriggers);
                            LinkedHashSet _tmpContentUriTriggers = paradise.ii.l.f(_tmpContentUriTriggersDst);
                            // The network, charging, idle, battery, storage and content-trigger
                            // columns are gathered into one Constraints object, and WorkSpec
                            // receives it in place of those separate values.
                            Constraints _tmpConstraints = new Constraints(_tmpRequiredNetworkRequest,
                                    _tmpRequiredNetworkType, _tmpRequiresCharging, _tmpRequiresDeviceIdle,
                                    _tmpRequiresBatteryNotLow, _tmpRequiresStorageNotLow,
                                    _tmpTriggerContentUpdateDelay, _tmpTriggerMaxContentDelay,
                                    _tmpContentUriTriggers);
                            // Arguments follow the WorkSpec constructor's parameter order, not the
                            // order of the column lookups above. Several neighbouring parameters
                            // share the type long, so a swap here would still compile.
                            WorkSpec _item = new WorkSpec(_tmpId, _tmpState, _tmpWorkerClassName,
                                    _tmpInputMergerClassName, _tmpInput, _tmpOutput,
                                    _tmpInitialDelay, _tmpIntervalDuration, _tmpFlexDuration,
                                    _tmpConstraints, _tmpRunAttemptCount, _tmpBackoffPolicy,
                                    _tmpBackoffDelayDuration, _tmpLastEnqueueTime,
                                    _tmpMinimumRetentionDuration, _tmpScheduleRequestedAt,
                                    _tmpRunInForeground, _tmpOutOfQuotaPolicy, _tmpPeriodCount,
                                    _tmpGeneration, _tmpNextScheduleTimeOverride,
                                    _tmpNextScheduleTimeOverrideGeneration, _tmpStopReason,
                                    _tmpTraceTag, _tmpBackoffOnSystemInterruptions);
                            _tmpResult_1.add(_item);
                        }

                        _tmpResult = _tmpResult_1;
                    } finally {
                        statement.close();
                    }

                    return _tmpResult;
                } catch (Throwable th) {
                    throw sneakyThrow(th);
                }
        }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable propagates
        // unchanged, even a checked one. The declared RuntimeException return value is never
        // produced.
        throw (T) thrown;
    }
}
