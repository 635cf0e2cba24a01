/*
 * Maps PatternFileInfo objects to and from rows of the PatternFileInfo table through Room's SQLite
 * layer. The constructor builds three statement adapters (insert-or-replace, delete and update),
 * and each write method runs one of them inside its own transaction, keyed on the hash column.
 * Each read method acquires a pooled query, binds any argument, walks the cursor and copies its
 * twenty columns into new PatternFileInfo instances. The cursor is closed and the query released
 * in a finally block. Column order in the bind methods must match the column lists in the SQL
 * strings, and the only shared state is the database and the adapters set once at construction.
 */
package com.garrorel.crossstitch.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The warning suppression covers every method of the class, so unchecked or deprecation warnings
 * from code added here will not surface either.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PatternFileInfoDao_Impl implements PatternFileInfoDao {
  // The database that every adapter and query runs against: the write methods open and close
  // transactions on it, and the read methods hand it to DBUtil.query.
  private final RoomDatabase __db;

  // Built once per DAO and reused by every insert() call; its statement replaces a conflicting row
  // instead of failing.
  private final EntityInsertionAdapter<PatternFileInfo> __insertionAdapterOfPatternFileInfo;

  // Used only by delete(). It binds nothing but the hash, so the other fields of the passed object
  // do not affect which row is removed.
  private final EntityDeletionOrUpdateAdapter<PatternFileInfo> __deletionAdapterOfPatternFileInfo;

  // Used only by update(). It rewrites all twenty columns of the row whose hash equals the
  // object's hash.
  private final EntityDeletionOrUpdateAdapter<PatternFileInfo> __updateAdapterOfPatternFileInfo;

  // The adapters created here receive the same RoomDatabase as the DAO, so reads and writes always
  // target one database.
  public PatternFileInfoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The twenty placeholders in this SQL line up one-to-one with indices 1 to 20 in bind().
    // Adding or reordering a column means changing both places in the same order.
    this.__insertionAdapterOfPatternFileInfo = new EntityInsertionAdapter<PatternFileInfo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means an insert that hits a uniqueness conflict deletes the old row and
        // writes this one, so inserting an already stored pattern overwrites it instead of
        // throwing.
        return "INSERT OR REPLACE INTO `PatternFileInfo` (`hash`,`filepath`,`hvnFilepath`,`title`,`isProcess`,`position`,`width`,`height`,`stitchesPerInch`,`materialsCount`,`stitchCount`,`backStitchCount`,`specialtyStitchCount`,`frenchKnotCount`,`beadCount`,`completedStitches`,`completedBackStitches`,`completedSpecialtyStitches`,`completedFrenchKnots`,`completedBeads`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills the placeholders of the SQL above from one entity just before the adapter executes
      // the statement.
      @Override
      public void bind(SupportSQLiteStatement stmt, PatternFileInfo value) {
        // SQLite bind indices are 1-based, so index 1 is the first listed column, hash.
        stmt.bindLong(1, value.hash);
        // Android's bindString rejects null, so a missing path is written as SQL NULL through
        // bindNull; the read methods turn that NULL back into a null field.
        if (value.filepath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.filepath);
        }
        if (value.hvnFilepath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.hvnFilepath);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        // SQLite has no boolean type, so the flag is stored as an integer: true becomes 1 and
        // false becomes 0. The getProcesses queries later match that stored 1.
        final int _tmp;
        _tmp = value.isProcess ? 1 : 0;
        stmt.bindLong(5, _tmp);
        // The remaining int fields are widened to long for bindLong, and any int value fits. For
        // example, a position of 7 is bound as 7L.
        stmt.bindLong(6, value.position);
        stmt.bindLong(7, value.width);
        stmt.bindLong(8, value.height);
        stmt.bindLong(9, value.stitchesPerInch);
        stmt.bindLong(10, value.materialsCount);
        stmt.bindLong(11, value.stitchCount);
        stmt.bindLong(12, value.backStitchCount);
        stmt.bindLong(13, value.specialtyStitchCount);
        stmt.bindLong(14, value.frenchKnotCount);
        stmt.bindLong(15, value.beadCount);
        stmt.bindLong(16, value.completedStitches);
        stmt.bindLong(17, value.completedBackStitches);
        stmt.bindLong(18, value.completedSpecialtyStitches);
        stmt.bindLong(19, value.completedFrenchKnots);
        stmt.bindLong(20, value.completedBeads);
      }
    };
    // The delete adapter identifies rows by hash alone.
    this.__deletionAdapterOfPatternFileInfo = new EntityDeletionOrUpdateAdapter<PatternFileInfo>(__db) {
      @Override
      public String createQuery() {
        // A hash that matches no row deletes nothing and raises no error.
        return "DELETE FROM `PatternFileInfo` WHERE `hash` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatternFileInfo value) {
        // The only placeholder is the hash. The row count that handle() reports back is not
        // returned by delete().
        stmt.bindLong(1, value.hash);
      }
    };
    // Every column is rewritten, not only the changed ones, so the passed object must carry the
    // full current state of the row.
    this.__updateAdapterOfPatternFileInfo = new EntityDeletionOrUpdateAdapter<PatternFileInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT undoes just this statement and throws on a constraint violation. That exception
        // skips setTransactionSuccessful in update(), so the whole transaction rolls back.
        return "UPDATE OR ABORT `PatternFileInfo` SET `hash` = ?,`filepath` = ?,`hvnFilepath` = ?,`title` = ?,`isProcess` = ?,`position` = ?,`width` = ?,`height` = ?,`stitchesPerInch` = ?,`materialsCount` = ?,`stitchCount` = ?,`backStitchCount` = ?,`specialtyStitchCount` = ?,`frenchKnotCount` = ?,`beadCount` = ?,`completedStitches` = ?,`completedBackStitches` = ?,`completedSpecialtyStitches` = ?,`completedFrenchKnots` = ?,`completedBeads` = ? WHERE `hash` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PatternFileInfo value) {
        // Indices 1 to 20 mirror the insert binding exactly; a change to one list must be made in
        // the other.
        stmt.bindLong(1, value.hash);
        if (value.filepath == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.filepath);
        }
        if (value.hvnFilepath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.hvnFilepath);
        }
        if (value.title == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.title);
        }
        // The flag is encoded the same way as on insert (true as 1, false as 0), so updated rows
        // still match the isProcess = 1 filter.
        final int _tmp;
        _tmp = value.isProcess ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.position);
        stmt.bindLong(7, value.width);
        stmt.bindLong(8, value.height);
        stmt.bindLong(9, value.stitchesPerInch);
        stmt.bindLong(10, value.materialsCount);
        stmt.bindLong(11, value.stitchCount);
        stmt.bindLong(12, value.backStitchCount);
        stmt.bindLong(13, value.specialtyStitchCount);
        stmt.bindLong(14, value.frenchKnotCount);
        stmt.bindLong(15, value.beadCount);
        stmt.bindLong(16, value.completedStitches);
        stmt.bindLong(17, value.completedBackStitches);
        stmt.bindLong(18, value.completedSpecialtyStitches);
        stmt.bindLong(19, value.completedFrenchKnots);
        stmt.bindLong(20, value.completedBeads);
        // Index 21 is the WHERE placeholder. Because the same hash is also bound to SET hash at
        // index 1, the key never changes. An object with hash 42 yields SET hash = 42 ... WHERE
        // hash = 42, and if no row has hash 42, nothing is written.
        stmt.bindLong(21, value.hash);
      }
    };
  }

  // Writes one pattern in its own transaction and returns the rowid that insertAndReturnId
  // reports.
  @Override
  public long insert(final PatternFileInfo pattern) {
    // This is Room's guard against running this blocking call from inside a suspending
    // transaction; it throws in that case before any transaction is opened.
    __db.assertNotSuspendingTransaction();
    // Wrapping the single statement in a transaction means a failure leaves the table as it was
    // before the call.
    __db.beginTransaction();
    try {
      // The returned value is the SQLite rowid of the written row, or -1 if the insert failed
      // without throwing.
      final long _result = __insertionAdapterOfPatternFileInfo.insertAndReturnId(pattern);
      // Marking success is what makes endTransaction commit. If the insert throws, this line is
      // skipped and endTransaction rolls back instead.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // This runs on every exit path, so the transaction is always closed, committed or rolled
      // back depending on whether setTransactionSuccessful was reached.
      __db.endTransaction();
    }
  }

  // Removes the row whose hash equals pattern.hash, using the same transaction pattern as
  // insert().
  @Override
  public void delete(final PatternFileInfo pattern) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() reports how many rows were removed, and that number is dropped here, so callers
      // cannot tell whether a matching row existed.
      __deletionAdapterOfPatternFileInfo.handle(pattern);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row for pattern.hash inside a transaction, in the same way as insert()
  // and delete().
  @Override
  public void update(final PatternFileInfo pattern) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // As with delete(), the affected-row count is discarded, so an object whose hash is not in
      // the table changes nothing and produces no signal.
      __updateAdapterOfPatternFileInfo.handle(pattern);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads every row with no filter and no ORDER BY, so the list order is whatever SQLite returns.
  @Override
  public List<PatternFileInfo> getAll() {
    final String _sql = "SELECT * FROM PatternFileInfo";
    // acquire hands out a pooled query sized for zero bind arguments. It must be released in the
    // finally block to go back to the pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // The false argument asks for the cursor as is instead of a copy taken up front, and null
    // means no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are looked up by name once before the loop, so the row loop does not depend
      // on the column order that SELECT * produces. A missing column throws
      // IllegalArgumentException here, before any row is read.
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfHvnFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "hvnFilepath");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "isProcess");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfStitchesPerInch = CursorUtil.getColumnIndexOrThrow(_cursor, "stitchesPerInch");
      final int _cursorIndexOfMaterialsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "materialsCount");
      final int _cursorIndexOfStitchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stitchCount");
      final int _cursorIndexOfBackStitchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "backStitchCount");
      final int _cursorIndexOfSpecialtyStitchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "specialtyStitchCount");
      final int _cursorIndexOfFrenchKnotCount = CursorUtil.getColumnIndexOrThrow(_cursor, "frenchKnotCount");
      final int _cursorIndexOfBeadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "beadCount");
      final int _cursorIndexOfCompletedStitches = CursorUtil.getColumnIndexOrThrow(_cursor, "completedStitches");
      final int _cursorIndexOfCompletedBackStitches = CursorUtil.getColumnIndexOrThrow(_cursor, "completedBackStitches");
      final int _cursorIndexOfCompletedSpecialtyStitches = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSpecialtyStitches");
      final int _cursorIndexOfCompletedFrenchKnots = CursorUtil.getColumnIndexOrThrow(_cursor, "completedFrenchKnots");
      final int _cursorIndexOfCompletedBeads = CursorUtil.getColumnIndexOrThrow(_cursor, "completedBeads");
      // The list is sized from getCount; an empty table yields an empty list, never null.
      final List<PatternFileInfo> _result = new ArrayList<PatternFileInfo>(_cursor.getCount());
      // The cursor starts before the first row, so the first moveToNext lands on row 0 and the
      // loop stops after the last row.
      while (_cursor.moveToNext()) {
        final PatternFileInfo _item;
        _item = new PatternFileInfo();
        // Only hash is read as a long; every count column below goes into an int field through
        // getInt.
        _item.hash = _cursor.getLong(_cursorIndexOfHash);
        // A NULL column stays a Java null instead of being read as text.
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _item.filepath = null;
        } else {
          _item.filepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        if (_cursor.isNull(_cursorIndexOfHvnFilepath)) {
          _item.hvnFilepath = null;
        } else {
          _item.hvnFilepath = _cursor.getString(_cursorIndexOfHvnFilepath);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmp;
        // Any nonzero stored value reads back as true: 1 and, for example, 2 both give true, and
        // only 0 gives false.
        _tmp = _cursor.getInt(_cursorIndexOfIsProcess);
        _item.isProcess = _tmp != 0;
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        _item.width = _cursor.getInt(_cursorIndexOfWidth);
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _item.stitchesPerInch = _cursor.getInt(_cursorIndexOfStitchesPerInch);
        _item.materialsCount = _cursor.getInt(_cursorIndexOfMaterialsCount);
        _item.stitchCount = _cursor.getInt(_cursorIndexOfStitchCount);
        _item.backStitchCount = _cursor.getInt(_cursorIndexOfBackStitchCount);
        _item.specialtyStitchCount = _cursor.getInt(_cursorIndexOfSpecialtyStitchCount);
        _item.frenchKnotCount = _cursor.getInt(_cursorIndexOfFrenchKnotCount);
        _item.beadCount = _cursor.getInt(_cursorIndexOfBeadCount);
        _item.completedStitches = _cursor.getInt(_cursorIndexOfCompletedStitches);
        _item.completedBackStitches = _cursor.getInt(_cursorIndexOfCompletedBackStitches);
        _item.completedSpecialtyStitches = _cursor.getInt(_cursorIndexOfCompletedSpecialtyStitches);
        _item.completedFrenchKnots = _cursor.getInt(_cursorIndexOfCompletedFrenchKnots);
        _item.completedBeads = _cursor.getInt(_cursorIndexOfCompletedBeads);
        _result.add(_item);
      }
      // The cursor and query are released in the finally block even though the list is returned
      // here.
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen on every exit,
      // including when a column lookup throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the first row whose filepath equals the argument, or null when none does.
  @Override
  public PatternFileInfo findByFilePath(final String filePath) {
    // Comparing against filePath still reaches the filepath column because SQLite column names are
    // case-insensitive. LIMIT 1 returns at most one row even if several rows share a path.
    final String _sql = "SELECT * FROM PatternFileInfo WHERE filePath = ? LIMIT 1";
    // The pooled query is sized for exactly one bind argument, the path.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL. Since NULL = NULL is not true in SQL, a null filePath
    // matches no row and the method returns null.
    if (filePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filePath);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same name-based index lookup as getAll, done once before reading the single row.
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfHvnFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "hvnFilepath");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "isProcess");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfStitchesPerInch = CursorUtil.getColumnIndexOrThrow(_cursor, "stitchesPerInch");
      final int _cursorIndexOfMaterialsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "materialsCount");
      final int _cursorIndexOfStitchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stitchCount");
      final int _cursorIndexOfBackStitchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "backStitchCount");
      final int _cursorIndexOfSpecialtyStitchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "specialtyStitchCount");
      final int _cursorIndexOfFrenchKnotCount = CursorUtil.getColumnIndexOrThrow(_cursor, "frenchKnotCount");
      final int _cursorIndexOfBeadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "beadCount");
      final int _cursorIndexOfCompletedStitches = CursorUtil.getColumnIndexOrThrow(_cursor, "completedStitches");
      final int _cursorIndexOfCompletedBackStitches = CursorUtil.getColumnIndexOrThrow(_cursor, "completedBackStitches");
      final int _cursorIndexOfCompletedSpecialtyStitches = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSpecialtyStitches");
      final int _cursorIndexOfCompletedFrenchKnots = CursorUtil.getColumnIndexOrThrow(_cursor, "completedFrenchKnots");
      final int _cursorIndexOfCompletedBeads = CursorUtil.getColumnIndexOrThrow(_cursor, "completedBeads");
      final PatternFileInfo _result;
      // moveToFirst is false on an empty result, which is how a missing path becomes a null return
      // rather than an exception.
      if (_cursor.moveToFirst()) {
        _result = new PatternFileInfo();
        _result.hash = _cursor.getLong(_cursorIndexOfHash);
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _result.filepath = null;
        } else {
          _result.filepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        if (_cursor.isNull(_cursorIndexOfHvnFilepath)) {
          _result.hvnFilepath = null;
        } else {
          _result.hvnFilepath = _cursor.getString(_cursorIndexOfHvnFilepath);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsProcess);
        // The flag decodes the same way as in getAll: zero is false, any other value is true.
        _result.isProcess = _tmp != 0;
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
        _result.width = _cursor.getInt(_cursorIndexOfWidth);
        _result.height = _cursor.getInt(_cursorIndexOfHeight);
        _result.stitchesPerInch = _cursor.getInt(_cursorIndexOfStitchesPerInch);
        _result.materialsCount = _cursor.getInt(_cursorIndexOfMaterialsCount);
        _result.stitchCount = _cursor.getInt(_cursorIndexOfStitchCount);
        _result.backStitchCount = _cursor.getInt(_cursorIndexOfBackStitchCount);
        _result.specialtyStitchCount = _cursor.getInt(_cursorIndexOfSpecialtyStitchCount);
        _result.frenchKnotCount = _cursor.getInt(_cursorIndexOfFrenchKnotCount);
        _result.beadCount = _cursor.getInt(_cursorIndexOfBeadCount);
        _result.completedStitches = _cursor.getInt(_cursorIndexOfCompletedStitches);
        _result.completedBackStitches = _cursor.getInt(_cursorIndexOfCompletedBackStitches);
        _result.completedSpecialtyStitches = _cursor.getInt(_cursorIndexOfCompletedSpecialtyStitches);
        _result.completedFrenchKnots = _cursor.getInt(_cursorIndexOfCompletedFrenchKnots);
        _result.completedBeads = _cursor.getInt(_cursorIndexOfCompletedBeads);
      } else {
        _result = null;
      }
      // Either a fully populated object or null; a partially filled object is never returned.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up the single row keyed by hash; this is the same key that delete() and update() use.
  @Override
  public PatternFileInfo findByHash(final long hash) {
    final String _sql = "SELECT * FROM PatternFileInfo WHERE hash = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The hash is bound as a long, matching how insert and update write it at index 1.
    _statement.bindLong(_argIndex, hash);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // A missing column throws here, before the row is read, exactly as in the other read
      // methods.
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfHvnFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "hvnFilepath");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "isProcess");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfStitchesPerInch = CursorUtil.getColumnIndexOrThrow(_cursor, "stitchesPerInch");
      final int _cursorIndexOfMaterialsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "materialsCount");
      final int _cursorIndexOfStitchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stitchCount");
      final int _cursorIndexOfBackStitchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "backStitchCount");
      final int _cursorIndexOfSpecialtyStitchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "specialtyStitchCount");
      final int _cursorIndexOfFrenchKnotCount = CursorUtil.getColumnIndexOrThrow(_cursor, "frenchKnotCount");
      final int _cursorIndexOfBeadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "beadCount");
      final int _cursorIndexOfCompletedStitches = CursorUtil.getColumnIndexOrThrow(_cursor, "completedStitches");
      final int _cursorIndexOfCompletedBackStitches = CursorUtil.getColumnIndexOrThrow(_cursor, "completedBackStitches");
      final int _cursorIndexOfCompletedSpecialtyStitches = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSpecialtyStitches");
      final int _cursorIndexOfCompletedFrenchKnots = CursorUtil.getColumnIndexOrThrow(_cursor, "completedFrenchKnots");
      final int _cursorIndexOfCompletedBeads = CursorUtil.getColumnIndexOrThrow(_cursor, "completedBeads");
      final PatternFileInfo _result;
      // The result is null when no row has this hash; otherwise the one row that LIMIT 1 allows is
      // copied out.
      if (_cursor.moveToFirst()) {
        _result = new PatternFileInfo();
        _result.hash = _cursor.getLong(_cursorIndexOfHash);
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _result.filepath = null;
        } else {
          _result.filepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        if (_cursor.isNull(_cursorIndexOfHvnFilepath)) {
          _result.hvnFilepath = null;
        } else {
          _result.hvnFilepath = _cursor.getString(_cursorIndexOfHvnFilepath);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsProcess);
        _result.isProcess = _tmp != 0;
        _result.position = _cursor.getInt(_cursorIndexOfPosition);
        _result.width = _cursor.getInt(_cursorIndexOfWidth);
        _result.height = _cursor.getInt(_cursorIndexOfHeight);
        _result.stitchesPerInch = _cursor.getInt(_cursorIndexOfStitchesPerInch);
        _result.materialsCount = _cursor.getInt(_cursorIndexOfMaterialsCount);
        _result.stitchCount = _cursor.getInt(_cursorIndexOfStitchCount);
        _result.backStitchCount = _cursor.getInt(_cursorIndexOfBackStitchCount);
        _result.specialtyStitchCount = _cursor.getInt(_cursorIndexOfSpecialtyStitchCount);
        _result.frenchKnotCount = _cursor.getInt(_cursorIndexOfFrenchKnotCount);
        _result.beadCount = _cursor.getInt(_cursorIndexOfBeadCount);
        _result.completedStitches = _cursor.getInt(_cursorIndexOfCompletedStitches);
        _result.completedBackStitches = _cursor.getInt(_cursorIndexOfCompletedBackStitches);
        _result.completedSpecialtyStitches = _cursor.getInt(_cursorIndexOfCompletedSpecialtyStitches);
        _result.completedFrenchKnots = _cursor.getInt(_cursorIndexOfCompletedFrenchKnots);
        _result.completedBeads = _cursor.getInt(_cursorIndexOfCompletedBeads);
      } else {
        _result = null;
      }
      // The cursor and query are released in the finally block after the result is chosen.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists only patterns whose isProcess flag was stored as true, sorted by title.
  @Override
  public List<PatternFileInfo> getProcesses() {
    // The filter matches the integer 1 that the bind methods write for a true isProcess. In
    // SQLite's ascending order, rows with a NULL title come before all others.
    final String _sql = "SELECT * FROM PatternFileInfo WHERE isProcess = 1 ORDER BY title";
    // The query has no placeholders, so it is acquired with zero bind arguments.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfHvnFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "hvnFilepath");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "isProcess");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfStitchesPerInch = CursorUtil.getColumnIndexOrThrow(_cursor, "stitchesPerInch");
      final int _cursorIndexOfMaterialsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "materialsCount");
      final int _cursorIndexOfStitchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stitchCount");
      final int _cursorIndexOfBackStitchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "backStitchCount");
      final int _cursorIndexOfSpecialtyStitchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "specialtyStitchCount");
      final int _cursorIndexOfFrenchKnotCount = CursorUtil.getColumnIndexOrThrow(_cursor, "frenchKnotCount");
      final int _cursorIndexOfBeadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "beadCount");
      final int _cursorIndexOfCompletedStitches = CursorUtil.getColumnIndexOrThrow(_cursor, "completedStitches");
      final int _cursorIndexOfCompletedBackStitches = CursorUtil.getColumnIndexOrThrow(_cursor, "completedBackStitches");
      final int _cursorIndexOfCompletedSpecialtyStitches = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSpecialtyStitches");
      final int _cursorIndexOfCompletedFrenchKnots = CursorUtil.getColumnIndexOrThrow(_cursor, "completedFrenchKnots");
      final int _cursorIndexOfCompletedBeads = CursorUtil.getColumnIndexOrThrow(_cursor, "completedBeads");
      // Every item copied in this loop has isProcess true, because the WHERE clause admits only
      // rows storing 1.
      final List<PatternFileInfo> _result = new ArrayList<PatternFileInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PatternFileInfo _item;
        _item = new PatternFileInfo();
        _item.hash = _cursor.getLong(_cursorIndexOfHash);
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _item.filepath = null;
        } else {
          _item.filepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        if (_cursor.isNull(_cursorIndexOfHvnFilepath)) {
          _item.hvnFilepath = null;
        } else {
          _item.hvnFilepath = _cursor.getString(_cursorIndexOfHvnFilepath);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsProcess);
        _item.isProcess = _tmp != 0;
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        _item.width = _cursor.getInt(_cursorIndexOfWidth);
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _item.stitchesPerInch = _cursor.getInt(_cursorIndexOfStitchesPerInch);
        _item.materialsCount = _cursor.getInt(_cursorIndexOfMaterialsCount);
        _item.stitchCount = _cursor.getInt(_cursorIndexOfStitchCount);
        _item.backStitchCount = _cursor.getInt(_cursorIndexOfBackStitchCount);
        _item.specialtyStitchCount = _cursor.getInt(_cursorIndexOfSpecialtyStitchCount);
        _item.frenchKnotCount = _cursor.getInt(_cursorIndexOfFrenchKnotCount);
        _item.beadCount = _cursor.getInt(_cursorIndexOfBeadCount);
        _item.completedStitches = _cursor.getInt(_cursorIndexOfCompletedStitches);
        _item.completedBackStitches = _cursor.getInt(_cursorIndexOfCompletedBackStitches);
        _item.completedSpecialtyStitches = _cursor.getInt(_cursorIndexOfCompletedSpecialtyStitches);
        _item.completedFrenchKnots = _cursor.getInt(_cursorIndexOfCompletedFrenchKnots);
        _item.completedBeads = _cursor.getInt(_cursorIndexOfCompletedBeads);
        _result.add(_item);
      }
      // An empty list, not null, is returned when no pattern is flagged.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists flagged patterns whose title matches a caller-supplied LIKE pattern, sorted by title.
  @Override
  public List<PatternFileInfo> getProcessesWithFilter(final String filter) {
    // The filter is used as the LIKE pattern exactly as given, and no wildcards are added here. A
    // caller wanting a substring match passes something like "%rose%". SQLite's LIKE ignores case
    // for ASCII letters by default.
    final String _sql = "SELECT * FROM PatternFileInfo WHERE isProcess = 1 AND title LIKE ? ORDER BY title";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null filter binds NULL. Since title LIKE NULL is never true, the result is an empty list.
    if (filter == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filter);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
      final int _cursorIndexOfFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfHvnFilepath = CursorUtil.getColumnIndexOrThrow(_cursor, "hvnFilepath");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfIsProcess = CursorUtil.getColumnIndexOrThrow(_cursor, "isProcess");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfWidth = CursorUtil.getColumnIndexOrThrow(_cursor, "width");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfStitchesPerInch = CursorUtil.getColumnIndexOrThrow(_cursor, "stitchesPerInch");
      final int _cursorIndexOfMaterialsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "materialsCount");
      final int _cursorIndexOfStitchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "stitchCount");
      final int _cursorIndexOfBackStitchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "backStitchCount");
      final int _cursorIndexOfSpecialtyStitchCount = CursorUtil.getColumnIndexOrThrow(_cursor, "specialtyStitchCount");
      final int _cursorIndexOfFrenchKnotCount = CursorUtil.getColumnIndexOrThrow(_cursor, "frenchKnotCount");
      final int _cursorIndexOfBeadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "beadCount");
      final int _cursorIndexOfCompletedStitches = CursorUtil.getColumnIndexOrThrow(_cursor, "completedStitches");
      final int _cursorIndexOfCompletedBackStitches = CursorUtil.getColumnIndexOrThrow(_cursor, "completedBackStitches");
      final int _cursorIndexOfCompletedSpecialtyStitches = CursorUtil.getColumnIndexOrThrow(_cursor, "completedSpecialtyStitches");
      final int _cursorIndexOfCompletedFrenchKnots = CursorUtil.getColumnIndexOrThrow(_cursor, "completedFrenchKnots");
      final int _cursorIndexOfCompletedBeads = CursorUtil.getColumnIndexOrThrow(_cursor, "completedBeads");
      // A NULL title never satisfies LIKE, so unlike getProcesses, every item returned here has a
      // non-null title.
      final List<PatternFileInfo> _result = new ArrayList<PatternFileInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PatternFileInfo _item;
        _item = new PatternFileInfo();
        _item.hash = _cursor.getLong(_cursorIndexOfHash);
        if (_cursor.isNull(_cursorIndexOfFilepath)) {
          _item.filepath = null;
        } else {
          _item.filepath = _cursor.getString(_cursorIndexOfFilepath);
        }
        if (_cursor.isNull(_cursorIndexOfHvnFilepath)) {
          _item.hvnFilepath = null;
        } else {
          _item.hvnFilepath = _cursor.getString(_cursorIndexOfHvnFilepath);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsProcess);
        _item.isProcess = _tmp != 0;
        _item.position = _cursor.getInt(_cursorIndexOfPosition);
        _item.width = _cursor.getInt(_cursorIndexOfWidth);
        _item.height = _cursor.getInt(_cursorIndexOfHeight);
        _item.stitchesPerInch = _cursor.getInt(_cursorIndexOfStitchesPerInch);
        _item.materialsCount = _cursor.getInt(_cursorIndexOfMaterialsCount);
        _item.stitchCount = _cursor.getInt(_cursorIndexOfStitchCount);
        _item.backStitchCount = _cursor.getInt(_cursorIndexOfBackStitchCount);
        _item.specialtyStitchCount = _cursor.getInt(_cursorIndexOfSpecialtyStitchCount);
        _item.frenchKnotCount = _cursor.getInt(_cursorIndexOfFrenchKnotCount);
        _item.beadCount = _cursor.getInt(_cursorIndexOfBeadCount);
        _item.completedStitches = _cursor.getInt(_cursorIndexOfCompletedStitches);
        _item.completedBackStitches = _cursor.getInt(_cursorIndexOfCompletedBackStitches);
        _item.completedSpecialtyStitches = _cursor.getInt(_cursorIndexOfCompletedSpecialtyStitches);
        _item.completedFrenchKnots = _cursor.getInt(_cursorIndexOfCompletedFrenchKnots);
        _item.completedBeads = _cursor.getInt(_cursorIndexOfCompletedBeads);
        _result.add(_item);
      }
      // An empty list comes back when nothing matches or the filter is null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every mapped field is a primitive, a boolean or a String handled
  // directly in the bind and read code above, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
