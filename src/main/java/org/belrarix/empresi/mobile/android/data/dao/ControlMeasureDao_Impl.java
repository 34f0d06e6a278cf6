/*
 * Implements the control measure data access object on Room over the control_measures table. The
 * constructor prepares an insert-or-replace adapter and a delete-by-id adapter on the shared
 * RoomDatabase, and each write method runs one of them inside its own transaction. Each select
 * method prepares an unordered query over one name column and registers a Callable with the
 * invalidation tracker. The tracker re-runs it after control_measures changes while the LiveData
 * has observers, turning each row into a ControlMeasure. Only the name_en query keeps rows with
 * empty or NULL names.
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

import org.belrarix.empresi.mobile.android.data.models.ControlMeasure;
import org.belrarix.empresi.mobile.android.data.models.ControlMeasures;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ControlMeasureDao_Impl implements ControlMeasureDao {
  // Shared database whose invalidation tracker ties the writes here to the LiveData queries below.
  private final RoomDatabase __db;

  // Insert statement built once and reused for every entity passed to insertControlMeasures.
  private final EntityInsertionAdapter<ControlMeasures> __insertionAdapterOfControlMeasures;

  // Delete statement that matches rows by id alone.
  private final EntityDeletionOrUpdateAdapter<ControlMeasures> __deletionAdapterOfControlMeasures;

  public ControlMeasureDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfControlMeasures = new EntityInsertionAdapter<ControlMeasures>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE deletes an existing row that breaks a uniqueness constraint before inserting,
        // so resending a measure overwrites it. Bind indexes 1 to 6 follow this column order.
        return "INSERT OR REPLACE INTO `control_measures` (`id`,`name_ar`,`name_en`,`name_es`,`name_fr`,`name_pt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ControlMeasures value) {
        // The id needs no null branch; each of the five name fields is bound as SQL NULL when it
        // is null.
        stmt.bindLong(1, value.id);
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
    this.__deletionAdapterOfControlMeasures = new EntityDeletionOrUpdateAdapter<ControlMeasures>(__db) {
      @Override
      public String createQuery() {
        // A delete matches only the id, so name fields on the passed entity are ignored; a missing
        // id removes nothing.
        return "DELETE FROM `control_measures` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ControlMeasures value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insertControlMeasures(final ControlMeasures... controlMeasures) {
    // Room rejects this blocking call if it is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole batch: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction undoes the earlier rows.
    __db.beginTransaction();
    try {
      // One statement execution per element; an empty array commits an empty transaction.
      __insertionAdapterOfControlMeasures.insert(controlMeasures);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and on exception, so the transaction is always closed.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteControlMeasure(final ControlMeasures controlMeasure) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The deleted-row count returned by handle is not passed on to the caller.
      __deletionAdapterOfControlMeasures.handle(controlMeasure);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ControlMeasure>> selectControlMeasuresEn() {
    // No WHERE clause, so every row is returned, including empty or NULL name_en values; without
    // ORDER BY, SQLite does not define the row order.
    final String _sql = "SELECT id, name_en as name FROM control_measures";
    // No bind arguments; the pooled query stays alive as long as the Callable, because each
    // refresh re-executes it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Writes to control_measures invalidate this result; false means the Callable runs outside a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"control_measures"}, false, new Callable<List<ControlMeasure>>() {
      @Override
      public List<ControlMeasure> call() throws Exception {
        // Executes the query directly, with no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Pre-sized to the row count; an empty table yields an empty list.
          final List<ControlMeasure> _result = new ArrayList<ControlMeasure>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ControlMeasure _item;
            final int _tmpId;
            // Positions follow the SELECT: 0 is id, 1 is the aliased name.
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            // Needed in this query in particular: a NULL name_en passes the filterless SELECT and
            // reaches here, becoming a null name.
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new ControlMeasure(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query returns to Room only when the Callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ControlMeasure>> selectControlMeasuresAr() {
    // name != '' also drops NULL names, because comparing NULL yields NULL, which WHERE treats as
    // false.
    final String _sql = "SELECT id, name_ar as name FROM control_measures WHERE name_ar != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"control_measures"}, false, new Callable<List<ControlMeasure>>() {
      @Override
      public List<ControlMeasure> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ControlMeasure> _result = new ArrayList<ControlMeasure>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ControlMeasure _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new ControlMeasure(_tmpId,_tmpName);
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
  public LiveData<List<ControlMeasure>> selectControlMeasuresEs() {
    // name_es variant with the same empty-and-NULL filter and no ordering.
    final String _sql = "SELECT id, name_es as name FROM control_measures WHERE name_es != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"control_measures"}, false, new Callable<List<ControlMeasure>>() {
      @Override
      public List<ControlMeasure> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ControlMeasure> _result = new ArrayList<ControlMeasure>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ControlMeasure _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new ControlMeasure(_tmpId,_tmpName);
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
  public LiveData<List<ControlMeasure>> selectControlMeasuresFr() {
    // name_fr variant with the same filter and no ordering.
    final String _sql = "SELECT id, name_fr as name FROM control_measures WHERE name_fr != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"control_measures"}, false, new Callable<List<ControlMeasure>>() {
      @Override
      public List<ControlMeasure> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ControlMeasure> _result = new ArrayList<ControlMeasure>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ControlMeasure _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new ControlMeasure(_tmpId,_tmpName);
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
  public LiveData<List<ControlMeasure>> selectControlMeasuresPt() {
    // name_pt variant with the same filter and no ordering.
    final String _sql = "SELECT id, name_pt as name FROM control_measures WHERE name_pt != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"control_measures"}, false, new Callable<List<ControlMeasure>>() {
      @Override
      public List<ControlMeasure> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ControlMeasure> _result = new ArrayList<ControlMeasure>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ControlMeasure _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new ControlMeasure(_tmpId,_tmpName);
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

  // No type converters are needed, since every column maps to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
