/*
 * Stores gross pathology names in several languages and reads them back one language at a time.
 * Inserts take any number of rows through an insertion adapter that is reused across calls.
 * Deletes match on id through a deletion adapter. The five selects differ only in which name
 * column they read and filter, and each aliases that column to name. Each select returns LiveData
 * that Room queries again whenever gross_pathologies changes, reading id and name by column
 * position.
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

import org.belrarix.empresi.mobile.android.data.models.GrossPathologies;
import org.belrarix.empresi.mobile.android.data.models.GrossPathology;

/**
 * Room access to the gross_pathologies table. Each select returns one localized name per row under
 * the alias name, so a GrossPathology carries only id and name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class GrossPathologyDao_Impl implements GrossPathologyDao {
  // The database that owns the transactions and the invalidation tracker the selects subscribe to.
  private final RoomDatabase __db;

  // Reused for every insert call; an array of rows is bound and run one row at a time on the same
  // compiled statement.
  private final EntityInsertionAdapter<GrossPathologies> __insertionAdapterOfGrossPathologies;

  // Deletes by primary key only; the name fields of the object passed in are ignored.
  private final EntityDeletionOrUpdateAdapter<GrossPathologies> __deletionAdapterOfGrossPathologies;

  public GrossPathologyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // If a row with the same id already exists, it is replaced whole, and a null field stores NULL
    // rather than keeping the old text.
    this.__insertionAdapterOfGrossPathologies = new EntityInsertionAdapter<GrossPathologies>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `gross_pathologies` (`id`,`name_ar`,`name_en`,`name_es`,`name_fr`,`name_pt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GrossPathologies value) {
        // Placeholder numbers follow the INSERT column list: 1 is id, then ar, en, es, fr, pt.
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
    // Matches on id alone; an id with no row deletes nothing.
    this.__deletionAdapterOfGrossPathologies = new EntityDeletionOrUpdateAdapter<GrossPathologies>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `gross_pathologies` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, GrossPathologies value) {
        // The id is the only value bound, so an object with just its id set is enough to delete
        // that row.
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insertGrossPathologies(final GrossPathologies... grossPathologies) {
    // Throws if it is called from inside a suspending transaction on this thread, because the
    // blocking write below must not run there.
    __db.assertNotSuspendingTransaction();
    // All rows of one call go into a single transaction, so a failure rolls the whole batch back.
    __db.beginTransaction();
    try {
      // With no arguments the varargs array is empty, and the transaction commits without writing
      // anything.
      __insertionAdapterOfGrossPathologies.insert(grossPathologies);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteGrossPathology(final GrossPathologies grossPathology) {
    __db.assertNotSuspendingTransaction();
    // One row is deleted in its own transaction. handle returns how many rows were deleted, and
    // that count is dropped here.
    __db.beginTransaction();
    try {
      __deletionAdapterOfGrossPathologies.handle(grossPathology);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<GrossPathology>> selectGrossPathologiesEn() {
    // Empty, 'null' text and NULL names are all dropped (NULL != '' is not true), so every
    // listed pathology has a name to show and sort by. The other languages behave the same.
    final String _sql = "SELECT id, name_en as name FROM gross_pathologies WHERE name_en != '' AND name_en != 'null'";
    // Acquired once per call of this method and kept for every later run of the LiveData it
    // returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query runs again whenever gross_pathologies changes, and observers receive a freshly
    // built list each time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"gross_pathologies"}, false, new Callable<List<GrossPathology>>() {
      @Override
      public List<GrossPathology> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount sizes the list up front. An empty table or a fully filtered one gives an
          // empty list, never null.
          final List<GrossPathology> _result = new ArrayList<GrossPathology>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GrossPathology _item;
            final int _tmpId;
            // Columns are read by index in SELECT order, 0 for id and 1 for the aliased name;
            // reordering the SELECT list would swap them.
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            // The WHERE clause already drops NULL names, so this branch is never taken for rows
            // this query returns.
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new GrossPathology(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even if reading throws; the statement itself is not released here.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released when the Callable is garbage collected, as in every select in
        // this class.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<GrossPathology>> selectGrossPathologiesAr() {
    // Same shape as the English select but reads name_ar. A row whose name_ar is 'null' is left
    // out even if its English name is set.
    final String _sql = "SELECT id, name_ar as name FROM gross_pathologies WHERE name_ar != '' AND name_ar != 'null'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"gross_pathologies"}, false, new Callable<List<GrossPathology>>() {
      @Override
      public List<GrossPathology> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<GrossPathology> _result = new ArrayList<GrossPathology>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GrossPathology _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new GrossPathology(_tmpId,_tmpName);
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
  public LiveData<List<GrossPathology>> selectGrossPathologiesEs() {
    final String _sql = "SELECT id, name_es as name FROM gross_pathologies WHERE name_es != '' AND name_es != 'null'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"gross_pathologies"}, false, new Callable<List<GrossPathology>>() {
      @Override
      public List<GrossPathology> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<GrossPathology> _result = new ArrayList<GrossPathology>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GrossPathology _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new GrossPathology(_tmpId,_tmpName);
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
  public LiveData<List<GrossPathology>> selectGrossPathologiesFr() {
    final String _sql = "SELECT id, name_fr as name FROM gross_pathologies WHERE name_fr != '' AND name_fr != 'null'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"gross_pathologies"}, false, new Callable<List<GrossPathology>>() {
      @Override
      public List<GrossPathology> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<GrossPathology> _result = new ArrayList<GrossPathology>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GrossPathology _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new GrossPathology(_tmpId,_tmpName);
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
  public LiveData<List<GrossPathology>> selectGrossPathologiesPt() {
    // A pathology that has only a Portuguese name appears in this list and in none of the other
    // four.
    final String _sql = "SELECT id, name_pt as name FROM gross_pathologies WHERE name_pt != '' AND name_pt != 'null'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"gross_pathologies"}, false, new Callable<List<GrossPathology>>() {
      @Override
      public List<GrossPathology> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<GrossPathology> _result = new ArrayList<GrossPathology>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final GrossPathology _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new GrossPathology(_tmpId,_tmpName);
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

  public static List<Class<?>> getRequiredConverters() {
    // None of the columns needs a type converter, since each is either an int or text.
    return Collections.emptyList();
  }
}
