/*
 * Persists and queries localized diagnosis status rows in the diagnosis_status table through Room.
 * Each write method runs a prepared adapter inside its own database transaction. Each read method
 * builds one fixed SQL statement that picks a single language column, renames it to name, and
 * returns an observable list of DiagnosisStatus objects. The five read methods differ only in that
 * column. All of them share one database handle and its invalidation tracker, so an insert or
 * delete made through this class makes every observed list query the table again.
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

import org.belrarix.empresi.mobile.android.data.models.DiagnosisStatus;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisStatuses;

/**
 * Implements DiagnosisStatusDao on one RoomDatabase. Writes use the multilingual DiagnosisStatuses
 * entity and reads use the two-field DiagnosisStatus projection.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiagnosisStatusDao_Impl implements DiagnosisStatusDao {
  // Database used for every transaction, query and change notification in this class; it is fixed
  // at construction.
  private final RoomDatabase __db;

  // Writes a whole DiagnosisStatuses row, the id plus all five names, replacing any stored row
  // with the same id.
  private final EntityInsertionAdapter<DiagnosisStatuses> __insertionAdapterOfDiagnosisStatuses;

  // Deletes by primary key only; the other fields of the passed entity play no part.
  private final EntityDeletionOrUpdateAdapter<DiagnosisStatuses> __deletionAdapterOfDiagnosisStatuses;

  // Builds both adapters once, so their SQL and binding logic are reused on every call.
  public DiagnosisStatusDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiagnosisStatuses = new EntityInsertionAdapter<DiagnosisStatuses>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, inserting id 3 when id 3 already exists drops the old row and
        // writes the new one whole, so a null name in the new object overwrites a stored name.
        return "INSERT OR REPLACE INTO `diagnosis_status` (`id`,`name_ar`,`name_en`,`name_es`,`name_fr`,`name_pt`) VALUES (?,?,?,?,?,?)";
      }

      // Binds in the column order of the statement above: index 1 is id and indexes 2 to 6 are the
      // Arabic, English, Spanish, French and Portuguese names. A change to either list must be
      // mirrored in the other.
      @Override
      public void bind(SupportSQLiteStatement stmt, DiagnosisStatuses value) {
        stmt.bindLong(1, value.id);
        // A null name is bound as SQL NULL, so the column stores NULL rather than text.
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
    this.__deletionAdapterOfDiagnosisStatuses = new EntityDeletionOrUpdateAdapter<DiagnosisStatuses>(__db) {
      @Override
      public String createQuery() {
        // Only the id placeholder is bound, so an id that matches no row leaves the table
        // unchanged.
        return "DELETE FROM `diagnosis_status` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiagnosisStatuses value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  // Inserts all given rows in one transaction. If any row fails, setTransactionSuccessful is never
  // reached and endTransaction rolls back, so no row of the batch is kept. An empty argument list
  // writes no rows.
  @Override
  public void insertDiagnosisStatus(final DiagnosisStatuses... diagnosisStatuses) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDiagnosisStatuses.insert(diagnosisStatuses);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the same transaction pattern as the insert, for a single entity matched by id.
  @Override
  public void deleteDiagnosisStatus(final DiagnosisStatuses diagnosisStatus) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDiagnosisStatuses.handle(diagnosisStatus);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns English names with their ids, highest id first. The query does not run here: the
  // LiveData runs the callable when it is observed and again each time the diagnosis_status table
  // changes.
  @Override
  public LiveData<List<DiagnosisStatus>> selectDiagnosisStatusEn() {
    final String _sql = "SELECT id, name_en as name FROM diagnosis_status order by id desc";
    // The SQL has no placeholders, so zero bind arguments are requested; the statement comes from
    // Room's shared statement pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array lists what the tracker watches. The false flag means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"diagnosis_status"}, false, new Callable<List<DiagnosisStatus>>() {
      // Returns the pooled statement only when the callable is garbage-collected, because the same
      // statement is reused on every re-run and cannot be released after one run.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<DiagnosisStatus> call() throws Exception {
        // The cursor is closed in the finally block even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized with the row count; an empty table gives an empty list, never null.
          final List<DiagnosisStatus> _result = new ArrayList<DiagnosisStatus>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiagnosisStatus _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            // A NULL name column yields a DiagnosisStatus with a null name rather than an error.
            // Unlike the disease queries, no row is filtered out.
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new DiagnosisStatus(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Same as the English query but reads name_ar; ordering, re-running and null handling are
  // identical.
  @Override
  public LiveData<List<DiagnosisStatus>> selectDiagnosisStatusAr() {
    final String _sql = "SELECT id, name_ar as name FROM diagnosis_status order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"diagnosis_status"}, false, new Callable<List<DiagnosisStatus>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<DiagnosisStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DiagnosisStatus> _result = new ArrayList<DiagnosisStatus>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiagnosisStatus _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new DiagnosisStatus(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Same as the English query but reads name_es.
  @Override
  public LiveData<List<DiagnosisStatus>> selectDiagnosisStatusEs() {
    final String _sql = "SELECT id, name_es as name FROM diagnosis_status order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"diagnosis_status"}, false, new Callable<List<DiagnosisStatus>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<DiagnosisStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DiagnosisStatus> _result = new ArrayList<DiagnosisStatus>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiagnosisStatus _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new DiagnosisStatus(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Same as the English query but reads name_fr.
  @Override
  public LiveData<List<DiagnosisStatus>> selectDiagnosisStatusFr() {
    final String _sql = "SELECT id, name_fr as name FROM diagnosis_status order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"diagnosis_status"}, false, new Callable<List<DiagnosisStatus>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<DiagnosisStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DiagnosisStatus> _result = new ArrayList<DiagnosisStatus>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiagnosisStatus _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new DiagnosisStatus(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Same as the English query but reads name_pt.
  @Override
  public LiveData<List<DiagnosisStatus>> selectDiagnosisStatusPt() {
    final String _sql = "SELECT id, name_pt as name FROM diagnosis_status order by id desc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"diagnosis_status"}, false, new Callable<List<DiagnosisStatus>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<DiagnosisStatus> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DiagnosisStatus> _result = new ArrayList<DiagnosisStatus>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiagnosisStatus _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new DiagnosisStatus(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Reports an empty list: every column here maps to an int or a String, so no type converters are
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
