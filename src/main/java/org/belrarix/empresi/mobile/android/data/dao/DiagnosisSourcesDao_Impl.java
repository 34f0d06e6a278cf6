/*
 * Implements the diagnosis_sources operations declared in DiagnosisSourcesDao on one RoomDatabase.
 * The constructor builds two statement adapters: an insertion adapter that writes all seven
 * columns with INSERT OR REPLACE, and a deletion adapter that matches on id alone. Insert and
 * delete each run in their own transaction. Each of the five language queries wraps a fixed SQL
 * string in a callable that the invalidation tracker re-runs after any write to diagnosis_sources,
 * including the inserts and deletes made here. The five query methods differ only in which name
 * column they read, filter and sort by.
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

import org.belrarix.empresi.mobile.android.data.models.DiagnosisSource;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisSources;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DiagnosisSourcesDao_Impl implements DiagnosisSourcesDao {
  private final RoomDatabase __db;

  // Writes whole DiagnosisSources rows and is used only by insertDiagnosisSource.
  private final EntityInsertionAdapter<DiagnosisSources> __insertionAdapterOfDiagnosisSources;

  // Used only by deleteDiagnosisSource. It matches on id alone, so the entity's other fields do
  // not affect which row is removed.
  private final EntityDeletionOrUpdateAdapter<DiagnosisSources> __deletionAdapterOfDiagnosisSources;

  public DiagnosisSourcesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiagnosisSources = new EntityInsertionAdapter<DiagnosisSources>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the placeholder indexes used in bind below.
        return "INSERT OR REPLACE INTO `diagnosis_sources` (`id`,`name_ar`,`name_en`,`name_es`,`name_fr`,`name_pt`,`zoonotic`) VALUES (?,?,?,?,?,?,?)";
      }

      // Any of the five language names may be null and is then bound as SQL NULL. SQLite has no
      // boolean type, so zoonotic is stored as an integer.
      @Override
      public void bind(SupportSQLiteStatement stmt, DiagnosisSources value) {
        stmt.bindLong(1, value.id);
        if (value.name_ar == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name_ar);
        }
        if (value.name_en == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name_en);
        }
        if (value.name_es == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name_es);
        }
        if (value.name_fr == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.name_fr);
        }
        if (value.name_pt == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.name_pt);
        }
        // True is stored as 1 and false as 0; the queries turn any non-zero value back into true.
        stmt.bindLong(7, value.zoonotic ? 1L : 0L);
      }
    };
    this.__deletionAdapterOfDiagnosisSources = new EntityDeletionOrUpdateAdapter<DiagnosisSources>(__db) {
      @Override
      public String createQuery() {
        // An entity whose id matches no row deletes nothing and does not throw.
        return "DELETE FROM `diagnosis_sources` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiagnosisSources value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insertDiagnosisSource(final DiagnosisSources... diagnosisSources) {
    // Refuses to run inside a suspending transaction. All entities passed are written in one
    // transaction, and an empty call opens and commits an empty one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDiagnosisSources.insert(diagnosisSources);
      // Skipped when insert throws, and endTransaction then rolls back the whole batch.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteDiagnosisSource(final DiagnosisSources diagnosisSources) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds the entity's id and executes the DELETE for that one row.
      __deletionAdapterOfDiagnosisSources.handle(diagnosisSources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<DiagnosisSource>> selectDiagnosisSourcesEn() {
    final String _sql = "SELECT id, name_en as name, zoonotic FROM diagnosis_sources WHERE name_en != ''  order by name_en asc";
    // The query has no placeholders, so it is acquired with zero arguments and needs no binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-run after any write to diagnosis_sources, so observers get a freshly filtered and sorted
    // list after inserts or deletes.
    return __db.getInvalidationTracker().createLiveData(new String[]{"diagnosis_sources"}, false, new Callable<List<DiagnosisSource>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<DiagnosisSource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The SELECT names id, name and zoonotic explicitly, so columns are read by fixed
          // position 0, 1 and 2 instead of looked up by name.
          final List<DiagnosisSource> _result = new ArrayList<DiagnosisSource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiagnosisSource _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final boolean _tmpZoonotic;
            final int _tmp;
            _tmp = _cursor.getInt(2);
            // A stored 1 gives true and 0 gives false.
            _tmpZoonotic = _tmp != 0;
            _item = new DiagnosisSource(_tmpId,_tmpName,_tmpZoonotic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<DiagnosisSource>> selectDiagnosisSourcesAR() {
    final String _sql = "SELECT id, name_ar as name, zoonotic FROM diagnosis_sources WHERE name_ar != '' order by name_ar asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"diagnosis_sources"}, false, new Callable<List<DiagnosisSource>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<DiagnosisSource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DiagnosisSource> _result = new ArrayList<DiagnosisSource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiagnosisSource _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final boolean _tmpZoonotic;
            final int _tmp;
            _tmp = _cursor.getInt(2);
            _tmpZoonotic = _tmp != 0;
            _item = new DiagnosisSource(_tmpId,_tmpName,_tmpZoonotic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<DiagnosisSource>> selectDiagnosisSourcesES() {
    final String _sql = "SELECT id, name_es as name, zoonotic FROM diagnosis_sources  WHERE name_es != '' order by name_es asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"diagnosis_sources"}, false, new Callable<List<DiagnosisSource>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<DiagnosisSource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DiagnosisSource> _result = new ArrayList<DiagnosisSource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiagnosisSource _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final boolean _tmpZoonotic;
            final int _tmp;
            _tmp = _cursor.getInt(2);
            _tmpZoonotic = _tmp != 0;
            _item = new DiagnosisSource(_tmpId,_tmpName,_tmpZoonotic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<DiagnosisSource>> selectDiagnosisSourcesFr() {
    final String _sql = "SELECT id, name_fr as name, zoonotic FROM diagnosis_sources WHERE name_fr != '' order by name_fr asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"diagnosis_sources"}, false, new Callable<List<DiagnosisSource>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<DiagnosisSource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DiagnosisSource> _result = new ArrayList<DiagnosisSource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiagnosisSource _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final boolean _tmpZoonotic;
            final int _tmp;
            _tmp = _cursor.getInt(2);
            _tmpZoonotic = _tmp != 0;
            _item = new DiagnosisSource(_tmpId,_tmpName,_tmpZoonotic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public LiveData<List<DiagnosisSource>> selectDiagnosisSourcesPt() {
    final String _sql = "SELECT id, name_pt as name, zoonotic FROM diagnosis_sources WHERE name_pt != '' order by name_pt asc";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"diagnosis_sources"}, false, new Callable<List<DiagnosisSource>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<DiagnosisSource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DiagnosisSource> _result = new ArrayList<DiagnosisSource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DiagnosisSource _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final boolean _tmpZoonotic;
            final int _tmp;
            _tmp = _cursor.getInt(2);
            _tmpZoonotic = _tmp != 0;
            _item = new DiagnosisSource(_tmpId,_tmpName,_tmpZoonotic);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // The int-to-boolean step for zoonotic is done inline, so no converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
