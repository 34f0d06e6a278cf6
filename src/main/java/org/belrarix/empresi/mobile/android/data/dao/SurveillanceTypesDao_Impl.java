/*
 * Carries out SurveillanceTypesDao against the surveillance_types table, which keeps one row per
 * id with a name column for each of five languages. Writes and deletes each run in a single
 * transaction through adapters that are built once in the constructor. Every read runs the
 * matching interface query, maps its two columns into SurveillanceType, and returns LiveData that
 * reruns whenever a write to surveillance_types is reported. The five read methods differ only in
 * which name column they select and filter.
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

import org.belrarix.empresi.mobile.android.data.models.SurveillanceType;
import org.belrarix.empresi.mobile.android.data.models.SurveillanceTypes;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SurveillanceTypesDao_Impl implements SurveillanceTypesDao {
  private final RoomDatabase __db;

  // Builds and caches the INSERT statement once; it is reused for every element of a varargs
  // insert.
  private final EntityInsertionAdapter<SurveillanceTypes> __insertionAdapterOfSurveillanceTypes;

  // Binds only id, so a delete matches on id alone and the name fields of the object passed in
  // play no part.
  private final EntityDeletionOrUpdateAdapter<SurveillanceTypes> __deletionAdapterOfSurveillanceTypes;

  public SurveillanceTypesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSurveillanceTypes = new EntityInsertionAdapter<SurveillanceTypes>(__db) {
      @Override
      public String createQuery() {
        // The six columns here must stay in the same order as the bind indexes below, or names
        // would land in the wrong language column.
        return "INSERT OR REPLACE INTO `surveillance_types` (`id`,`name_ar`,`name_en`,`name_es`,`name_fr`,`name_pt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveillanceTypes value) {
        // A null getter result becomes SQL NULL instead of a string. Because every select here
        // filters with !=, such a row never appears in that language's list.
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
    this.__deletionAdapterOfSurveillanceTypes = new EntityDeletionOrUpdateAdapter<SurveillanceTypes>(__db) {
      @Override
      public String createQuery() {
        // Deleting an id that no row has affects nothing and raises no error.
        return "DELETE FROM `surveillance_types` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SurveillanceTypes value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertSurveillanceType(final SurveillanceTypes... surveillanceTypes) {
    __db.assertNotSuspendingTransaction();
    // Without setTransactionSuccessful, endTransaction rolls back. A failure on any element
    // therefore discards the whole batch, never just part of it.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSurveillanceTypes.insert(surveillanceTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSurveillanceType(final SurveillanceTypes surveillanceType) {
    __db.assertNotSuspendingTransaction();
    // Wrapped the same way as insert, so a failed delete leaves the table untouched.
    __db.beginTransaction();
    try {
      __deletionAdapterOfSurveillanceTypes.handle(surveillanceType);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SurveillanceType>> selectSurveillanceTypesEn() {
    // This string must match the interface query, because it is the SQL that actually runs for the
    // LiveData.
    final String _sql = "SELECT id, name_en as name FROM surveillance_types  WHERE name_en != '' AND name_en != 'null' ";
    // Zero argument slots, since the query has no placeholders. The pooled object is kept until
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Reruns call on each reported write to surveillance_types while the LiveData is observed.
    // False means no transaction is opened around the read.
    return __db.getInvalidationTracker().createLiveData(new String[]{"surveillance_types"}, false, new Callable<List<SurveillanceType>>() {
      @Override
      public List<SurveillanceType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presizing to the row count avoids regrowing the list while rows are added.
          final List<SurveillanceType> _result = new ArrayList<SurveillanceType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveillanceType _item;
            final int _tmpId;
            // Columns are read by position, because the SELECT lists exactly id then name.
            // Reordering the SELECT would swap them.
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            // Maps SQL NULL to a Java null instead of reading it as a string.
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new SurveillanceType(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the pooled statement only after the callable is garbage-collected, so it stays
      // valid for every rerun.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<SurveillanceType>> selectSurveillanceTypesAr() {
    // Same flow as the English read; only name_ar is selected and filtered.
    final String _sql = "SELECT id, name_ar as name FROM surveillance_types  WHERE name_ar != '' AND name_ar != 'null' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"surveillance_types"}, false, new Callable<List<SurveillanceType>>() {
      @Override
      public List<SurveillanceType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SurveillanceType> _result = new ArrayList<SurveillanceType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveillanceType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new SurveillanceType(_tmpId,_tmpName);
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
  public LiveData<List<SurveillanceType>> selectSurveillanceTypesEs() {
    // Same flow; only name_es is selected and filtered.
    final String _sql = "SELECT id, name_es as name FROM surveillance_types  WHERE name_es != '' AND name_es != 'null' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"surveillance_types"}, false, new Callable<List<SurveillanceType>>() {
      @Override
      public List<SurveillanceType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SurveillanceType> _result = new ArrayList<SurveillanceType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveillanceType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new SurveillanceType(_tmpId,_tmpName);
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
  public LiveData<List<SurveillanceType>> selectSurveillanceTypesFr() {
    // Same flow; only name_fr is selected and filtered.
    final String _sql = "SELECT id, name_fr as name FROM surveillance_types  WHERE name_fr != '' AND name_fr != 'null' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"surveillance_types"}, false, new Callable<List<SurveillanceType>>() {
      @Override
      public List<SurveillanceType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SurveillanceType> _result = new ArrayList<SurveillanceType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveillanceType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new SurveillanceType(_tmpId,_tmpName);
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
  public LiveData<List<SurveillanceType>> selectSurveillanceTypesPt() {
    // Same flow; only name_pt is selected and filtered.
    final String _sql = "SELECT id, name_pt as name FROM surveillance_types  WHERE name_pt != '' AND name_pt != 'null' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"surveillance_types"}, false, new Callable<List<SurveillanceType>>() {
      @Override
      public List<SurveillanceType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SurveillanceType> _result = new ArrayList<SurveillanceType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SurveillanceType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new SurveillanceType(_tmpId,_tmpName);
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

  // Returns no type converters, since the table holds only an int id and text names.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
