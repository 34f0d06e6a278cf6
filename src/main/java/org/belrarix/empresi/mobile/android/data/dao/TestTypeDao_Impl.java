/*
 * Implements TestTypeDao on top of one RoomDatabase. The constructor builds an insert-or-replace
 * adapter and a delete-by-id adapter, and the two write methods run them inside a transaction.
 * Each read method takes a pooled query and passes it to the database's invalidation tracker,
 * which returns LiveData. That LiveData runs a callable to turn cursor rows into TestType objects
 * and runs it again after test_type changes. The pooled query goes back to the pool only when the
 * callable is finalized.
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

import org.belrarix.empresi.mobile.android.data.models.TestType;
import org.belrarix.empresi.mobile.android.data.models.TestTypes;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TestTypeDao_Impl implements TestTypeDao {
  // Shared by every method; the adapters and the invalidation tracker both belong to this same
  // database.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TestTypes> __insertionAdapterOfTestTypes;

  private final EntityDeletionOrUpdateAdapter<TestTypes> __deletionAdapterOfTestTypes;

  public TestTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The column order in this SQL fixes the bind indexes below: 1 is id, 2 is name_ar, and so on
    // up to 6 for name_pt.
    this.__insertionAdapterOfTestTypes = new EntityInsertionAdapter<TestTypes>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `test_type` (`id`,`name_ar`,`name_en`,`name_es`,`name_fr`,`name_pt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestTypes value) {
        stmt.bindLong(1, value.id);
        // A null name is stored as SQL NULL. For example, a TestTypes with only nameEn set writes
        // NULL into the other four name columns.
        if (value.nameAr == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.nameAr);
        }
        if (value.nameEn == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.nameEn);
        }
        if (value.nameEs == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.nameEs);
        }
        if (value.nameFr == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.nameFr);
        }
        if (value.namePt == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.namePt);
        }
      }
    };
    // Only the id takes part in matching; the other fields of the passed object are ignored.
    this.__deletionAdapterOfTestTypes = new EntityDeletionOrUpdateAdapter<TestTypes>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `test_type` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TestTypes value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insertTestTypes(final TestTypes... testTypes) {
    // If insert throws, setTransactionSuccessful is skipped and endTransaction in finally rolls
    // back. So with three rows where the second fails, none are committed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTestTypes.insert(testTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTestType(final TestTypes testTypes) {
    // Same transaction pattern as the insert. An id with no matching row deletes nothing, and the
    // affected count from handle is discarded.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTestTypes.handle(testTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<TestType>> selectTestTypesEn() {
    // This query has no empty-name filter, so rows with an empty or NULL name_en are returned too.
    final String _sql = "SELECT id, name_en as name FROM test_type";
    // The query takes no arguments because the SQL has no ? placeholders. It is kept alive for
    // every rerun of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the tracker which writes invalidate this LiveData, and false means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"test_type"}, false, new Callable<List<TestType>>() {
      @Override
      public List<TestType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table yields an empty list, never null.
          final List<TestType> _result = new ArrayList<TestType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TestType _item;
            final int _tmpId;
            // Column 0 is id and column 1 is the aliased name, in SELECT order.
            _tmpId = _cursor.getInt(0);
            final String _tmpNameEn;
            if (_cursor.isNull(1)) {
              _tmpNameEn = null;
            } else {
              _tmpNameEn = _cursor.getString(1);
            }
            _item = new TestType(_tmpId,_tmpNameEn);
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
  public LiveData<List<TestType>> selectTestTypesAr() {
    // Because NULL != '' is not true, only rows with a non-empty name_ar reach the cursor, so the
    // isNull branch below cannot be taken for this query.
    final String _sql = "SELECT id, name_ar as name FROM test_type WHERE name_ar != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"test_type"}, false, new Callable<List<TestType>>() {
      @Override
      public List<TestType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TestType> _result = new ArrayList<TestType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TestType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpNameEn;
            if (_cursor.isNull(1)) {
              _tmpNameEn = null;
            } else {
              _tmpNameEn = _cursor.getString(1);
            }
            _item = new TestType(_tmpId,_tmpNameEn);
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
  public LiveData<List<TestType>> selectTestTypesEs() {
    // SQLite matches keywords case-insensitively, so WHERe works like WHERE. For example, rows
    // (1,'x'), (2,'') and (3,NULL) yield only id 1.
    final String _sql = "SELECT id, name_es as name FROM test_type WHERe name_es != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"test_type"}, false, new Callable<List<TestType>>() {
      @Override
      public List<TestType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TestType> _result = new ArrayList<TestType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TestType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpNameEn;
            if (_cursor.isNull(1)) {
              _tmpNameEn = null;
            } else {
              _tmpNameEn = _cursor.getString(1);
            }
            _item = new TestType(_tmpId,_tmpNameEn);
            _result.add(_item);
          }
          // Each rerun builds a new list, so observers receive a fresh list object after every
          // change.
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
  public LiveData<List<TestType>> selectTestTypesFr() {
    // Same filter on name_fr: if every name_fr is empty, observers get an empty list.
    final String _sql = "SELECT id, name_fr as name FROM test_type WHERe name_fr != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"test_type"}, false, new Callable<List<TestType>>() {
      @Override
      public List<TestType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TestType> _result = new ArrayList<TestType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TestType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpNameEn;
            if (_cursor.isNull(1)) {
              _tmpNameEn = null;
            } else {
              _tmpNameEn = _cursor.getString(1);
            }
            _item = new TestType(_tmpId,_tmpNameEn);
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
  public LiveData<List<TestType>> selectTestTypesPt() {
    // Same filter on name_pt; the other name columns are never read here.
    final String _sql = "SELECT id, name_pt as name FROM test_type WHERe name_pt != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"test_type"}, false, new Callable<List<TestType>>() {
      @Override
      public List<TestType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TestType> _result = new ArrayList<TestType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TestType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpNameEn;
            if (_cursor.isNull(1)) {
              _tmpNameEn = null;
            } else {
              _tmpNameEn = _cursor.getString(1);
            }
            _item = new TestType(_tmpId,_tmpNameEn);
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

  // Empty, because every value here passes through plain long, int and String cursor and statement
  // calls with no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
