/*
 * Carries out TestResultDao against the test_result table, which keeps one row per id with a name
 * column for each of five languages. Insert and delete each run in one transaction through
 * adapters that are built once in the constructor. Each read method runs its interface query,
 * turns the id and name columns into TestResult objects, and returns LiveData that reruns when
 * Room reports a write to test_result. The reads differ only in which column they select and
 * whether they filter out empty names.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.belrarix.empresi.mobile.android.data.models.TestResult;
import org.belrarix.empresi.mobile.android.data.models.TestResults;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TestResultDao_Impl implements TestResultDao {
  private final RoomDatabase __db;

  // Caches the compiled INSERT, which is reused for every element passed to insertTestResults.
  private final EntityInsertionAdapter<TestResults> __insertionAdapterOfTestResults;

  // Deletes by id only, so any TestResults with the right id removes the row whatever its names
  // are.
  private final EntityDeletionOrUpdateAdapter<TestResults> __deletionAdapterOfTestResults;

  public TestResultDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTestResults = new EntityInsertionAdapter<TestResults>(__db) {
      @Override
      public String createQuery() {
        // The bind indexes below follow this column order; adding a column means updating both.
        return "INSERT OR REPLACE INTO `test_result` (`id`,`name_ar`,`name_en`,`name_es`,`name_fr`,`name_pt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestResults value) {
        // Each name getter that returns null is bound as SQL NULL. With the English query that
        // NULL comes back as a null name, and the other languages filter such rows out.
        stmt.bindLong(1, value.getId());
        if (value.getNameAr() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getNameAr());
        }
        if (value.getNameEn() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNameEn());
        }
        if (value.getNameEs() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameEs());
        }
        if (value.getNameFr() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNameFr());
        }
        if (value.getNamePt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNamePt());
        }
      }
    };
    this.__deletionAdapterOfTestResults = new EntityDeletionOrUpdateAdapter<TestResults>(__db) {
      @Override
      public String createQuery() {
        // If no row has the id, nothing is removed and no error is raised.
        return "DELETE FROM `test_result` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestResults value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertTestResults(final TestResults... testResults) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If any element fails, the missing setTransactionSuccessful makes endTransaction roll back,
      // so none of the batch is kept.
      __insertionAdapterOfTestResults.insert(testResults);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTestResult(final TestResults testResult) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Wrapped like insert, so a failed delete leaves the table as it was.
      __deletionAdapterOfTestResults.handle(testResult);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<TestResult>> selectTestResultEn() {
    // Has no filter, so rows with an empty or NULL English name are returned as well.
    final String _sql = "SELECT id,name_en as name FROM test_result";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData reruns this callable after each reported write to test_result while observed,
    // without opening a transaction around the read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"test_result"}, false, new Callable<List<TestResult>>() {
      @Override
      public List<TestResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized to the cursor count; an empty table yields an empty list, never null.
          final List<TestResult> _result = new ArrayList<TestResult>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TestResult _item;
            final int _tmpId;
            // Reads by position, relying on the SELECT listing id first and name second.
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            // This branch matters here because the unfiltered English query can return a NULL
            // name_en.
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new TestResult(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<TestResult>> selectTestResultAr() {
    // Same flow as the English read, but the WHERE keeps only non-empty, non-NULL name_ar values.
    final String _sql = "SELECT id,name_ar as name FROM test_result WHERE name_ar != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"test_result"}, false, new Callable<List<TestResult>>() {
      @Override
      public List<TestResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TestResult> _result = new ArrayList<TestResult>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TestResult _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new TestResult(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<TestResult>> selectTestResultEs() {
    // Same flow; only name_es is read, and empty or NULL values are skipped.
    final String _sql = "SELECT id,name_es as name FROM test_result WHERE name_es != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"test_result"}, false, new Callable<List<TestResult>>() {
      @Override
      public List<TestResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TestResult> _result = new ArrayList<TestResult>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TestResult _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new TestResult(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<TestResult>> selectTestResultFr() {
    // Same flow; only name_fr is read, and empty or NULL values are skipped.
    final String _sql = "SELECT id,name_fr as name FROM test_result WHERE name_fr != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"test_result"}, false, new Callable<List<TestResult>>() {
      @Override
      public List<TestResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TestResult> _result = new ArrayList<TestResult>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TestResult _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new TestResult(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<TestResult>> selectTestResultPt() {
    // Same flow; only name_pt is read, and empty or NULL values are skipped.
    final String _sql = "SELECT id,name_pt as name FROM test_result WHERE name_pt != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"test_result"}, false, new Callable<List<TestResult>>() {
      @Override
      public List<TestResult> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TestResult> _result = new ArrayList<TestResult>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TestResult _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new TestResult(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, since every column is an int or text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
