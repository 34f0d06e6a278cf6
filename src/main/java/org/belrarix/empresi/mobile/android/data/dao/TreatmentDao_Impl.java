/*
 * Implements TreatmentDao for one RoomDatabase. Writes go through two statement adapters created
 * in the constructor, one doing INSERT OR REPLACE over all six columns and one deleting by id,
 * each wrapped in a transaction. Reads hand a pooled query and a cursor-mapping callable to the
 * invalidation tracker, which returns LiveData. That LiveData reruns the query whenever the
 * treatments table is written through this database. Each pooled query returns to its pool only
 * when its callable is finalized.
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

import org.belrarix.empresi.mobile.android.data.models.Treatment;
import org.belrarix.empresi.mobile.android.data.models.Treatments;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TreatmentDao_Impl implements TreatmentDao {
  // The adapters and every LiveData query are bound to this single database instance.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Treatments> __insertionAdapterOfTreatments;

  private final EntityDeletionOrUpdateAdapter<Treatments> __deletionAdapterOfTreatments;

  public TreatmentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert statement is compiled once and reused. Its bind positions follow the column list:
    // id at 1, then name_ar, name_en, name_es, name_fr and name_pt at 2 to 6.
    this.__insertionAdapterOfTreatments = new EntityInsertionAdapter<Treatments>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `treatments` (`id`,`name_ar`,`name_en`,`name_es`,`name_fr`,`name_pt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Treatments value) {
        stmt.bindLong(1, value.id);
        // Each name field is checked separately, so a Treatments with only nameEn and nameFr set
        // stores NULL in the other three name columns.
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
    // Deletion binds only the id, so two objects with the same id but different names delete the
    // same row.
    this.__deletionAdapterOfTreatments = new EntityDeletionOrUpdateAdapter<Treatments>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `treatments` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Treatments value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insertTreatment(final Treatments... treatments) {
    // The transaction commits only if setTransactionSuccessful is reached. Any exception leaves
    // endTransaction to roll back, so a varargs call stores all its rows or none.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // With REPLACE, a second row with an existing id removes the old row and inserts the new
      // values.
      __insertionAdapterOfTreatments.insert(treatments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTreatment(final Treatments treatment) {
    // Same commit-or-roll-back pattern as the insert. Deleting an absent id changes nothing and
    // reports nothing, since the count from handle is ignored.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfTreatments.handle(treatment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Treatment>> selectTreatmentEn() {
    // Unlike the other four reads, no WHERE clause is applied, so empty or NULL name_en values
    // come through.
    final String _sql = "SELECT id, name_en as name FROM treatments";
    // The zero means no bound arguments. The query is reused for every rerun of the callable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching treatments makes any insert or delete on that table trigger a new run; false means
    // the read is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"treatments"}, false, new Callable<List<Treatment>>() {
      @Override
      public List<Treatment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the row count, and an empty result gives an empty list rather
          // than null.
          final List<Treatment> _result = new ArrayList<Treatment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Treatment _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpNameEn;
            // In this unfiltered read, a NULL name_en becomes a null name in the Treatment.
            if (_cursor.isNull(1)) {
              _tmpNameEn = null;
            } else {
              _tmpNameEn = _cursor.getString(1);
            }
            _item = new Treatment(_tmpId,_tmpNameEn);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The finally block closes the cursor on both normal return and exception.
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
  public LiveData<List<Treatment>> selectTreatmentAr() {
    // Only rows with a non-empty name_ar pass, because NULL != '' is not true. So the name handed
    // to Treatment is never null here.
    final String _sql = "SELECT id, name_ar as name FROM treatments WHERE name_ar != '' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"treatments"}, false, new Callable<List<Treatment>>() {
      @Override
      public List<Treatment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Treatment> _result = new ArrayList<Treatment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Treatment _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpNameEn;
            if (_cursor.isNull(1)) {
              _tmpNameEn = null;
            } else {
              _tmpNameEn = _cursor.getString(1);
            }
            _item = new Treatment(_tmpId,_tmpNameEn);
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
  public LiveData<List<Treatment>> selectTreatmentEs() {
    // For example, rows (1,'a'), (2,'') and (3,NULL) in name_es produce a single Treatment with id
    // 1.
    final String _sql = "SELECT id, name_es as name FROM treatments WHERE name_es != '' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"treatments"}, false, new Callable<List<Treatment>>() {
      @Override
      public List<Treatment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Treatment> _result = new ArrayList<Treatment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Treatment _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpNameEn;
            if (_cursor.isNull(1)) {
              _tmpNameEn = null;
            } else {
              _tmpNameEn = _cursor.getString(1);
            }
            _item = new Treatment(_tmpId,_tmpNameEn);
            _result.add(_item);
          }
          // Each run returns a new list, so observers never see an earlier list change in place.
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
  public LiveData<List<Treatment>> selectTreatmentFr() {
    // Same filter for name_fr: a table where every name_fr is empty gives observers an empty list.
    final String _sql = "SELECT id, name_fr as name FROM treatments WHERE name_fr != '' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"treatments"}, false, new Callable<List<Treatment>>() {
      @Override
      public List<Treatment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Treatment> _result = new ArrayList<Treatment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Treatment _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpNameEn;
            if (_cursor.isNull(1)) {
              _tmpNameEn = null;
            } else {
              _tmpNameEn = _cursor.getString(1);
            }
            _item = new Treatment(_tmpId,_tmpNameEn);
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
  public LiveData<List<Treatment>> selectTreatmentPt() {
    // Same filter for name_pt; only id and this one name column are read from each row.
    final String _sql = "SELECT id, name_pt as name FROM treatments WHERE name_pt != '' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"treatments"}, false, new Callable<List<Treatment>>() {
      @Override
      public List<Treatment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Treatment> _result = new ArrayList<Treatment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Treatment _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpNameEn;
            if (_cursor.isNull(1)) {
              _tmpNameEn = null;
            } else {
              _tmpNameEn = _cursor.getString(1);
            }
            _item = new Treatment(_tmpId,_tmpNameEn);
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

  // Returns an empty list because every column maps to a long, int or String through built-in
  // cursor and statement calls, so no type converters are involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
