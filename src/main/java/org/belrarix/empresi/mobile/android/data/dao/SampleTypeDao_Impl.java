/*
 * Implements the sample-type data-access interface over a RoomDatabase. The constructor builds two
 * reusable adapters: one holds the six-column INSERT OR REPLACE, the other the delete-by-id
 * statement. The insert and delete methods each run their adapter in a transaction. The five
 * select methods differ only in their SQL text: each returns a LiveData that re-runs its query
 * when sample_types changes, and each maps column 0 to the id and column 1 to the name of a
 * SampleType.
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

import org.belrarix.empresi.mobile.android.data.models.SampleType;
import org.belrarix.empresi.mobile.android.data.models.SampleTypes;

public final class SampleTypeDao_Impl implements SampleTypeDao {
  private final RoomDatabase __db;

  /**
   * Every insert call reuses this adapter; bind fills its six placeholders in the column order of
   * the statement.
   */
  private final EntityInsertionAdapter<SampleTypes> __insertionAdapterOfSampleTypes;

  /**
   * Deletes match only on id, so the other fields of the passed object are ignored.
   */
  private final EntityDeletionOrUpdateAdapter<SampleTypes> __deletionAdapterOfSampleTypes;

  public SampleTypeDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSampleTypes = new EntityInsertionAdapter<SampleTypes>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `sample_types` (`id`,`name_ar`,`name_en`,`name_es`,`name_fr`,`name_pt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SampleTypes value) {
        // A null field is stored as SQL NULL, not as an empty string; the Ar/Es/Fr/Pt queries
        // leave such a row out, while the English query returns it with a null name.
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
        if (value.name_es == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.name_es);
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
    this.__deletionAdapterOfSampleTypes = new EntityDeletionOrUpdateAdapter<SampleTypes>(__db) {
      @Override
      public String createQuery() {
        // Deleting an id that has no row affects zero rows and raises no error.
        return "DELETE FROM `sample_types` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SampleTypes value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insertASampleTypes(final SampleTypes... sampleTypes) {
    // Checks that the caller is not inside a suspending transaction before this blocking one is
    // opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows passed in one call commit together: an exception before setTransactionSuccessful
      // makes endTransaction roll them all back, and an empty array commits nothing.
      __insertionAdapterOfSampleTypes.insert(sampleTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSampleType(final SampleTypes sampleTypes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the delete statement for this one entity; the affected-row count it produces
      // is not returned to the caller.
      __deletionAdapterOfSampleTypes.handle(sampleTypes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SampleType>> selectSampleTypesEn() {
    final String _sql = "SELECT id, name_en as name FROM sample_types";
    // The 0 means the query has no bind parameters; the same statement object is reused on every
    // refresh of the LiveData.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Listing sample_types tells the invalidation tracker which table's changes should re-run the
    // callable; the query runs outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"sample_types"}, false, new Callable<List<SampleType>>() {
      @Override
      public List<SampleType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is pre-sized to the row count, and an empty table yields an empty list, not
          // null.
          final List<SampleType> _result = new ArrayList<SampleType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SampleType _item;
            final int _tmpId;
            // Fixed positions 0 and 1 match the explicit column order of the SELECT, id then name,
            // so no lookup by name is needed.
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            // A NULL name_en, which this query does not filter out, yields a SampleType with a
            // null name.
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new SampleType(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when reading a row throws.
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
  public LiveData<List<SampleType>> selectSampleTypesAr() {
    // Only the column and the filter differ from the English query; for example, rows with name_ar
    // set to '' or NULL are skipped, so this list can be shorter than the English one.
    final String _sql = "SELECT id, name_ar as name FROM sample_types WHERE name_ar != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"sample_types"}, false, new Callable<List<SampleType>>() {
      @Override
      public List<SampleType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SampleType> _result = new ArrayList<SampleType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SampleType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new SampleType(_tmpId,_tmpName);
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
  public LiveData<List<SampleType>> selectSampleTypesEs() {
    // The row mapping matches the other language queries; this one reads name_es and skips rows
    // where it is empty or NULL.
    final String _sql = "SELECT id, name_es as name FROM sample_types WHERE name_es != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"sample_types"}, false, new Callable<List<SampleType>>() {
      @Override
      public List<SampleType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SampleType> _result = new ArrayList<SampleType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SampleType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new SampleType(_tmpId,_tmpName);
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
  public LiveData<List<SampleType>> selectSampleTypesFr() {
    // name_fr is aliased to name so that the shared mapping at column 1 fills the name of each
    // SampleType.
    final String _sql = "SELECT id, name_fr as name FROM sample_types WHERE name_fr != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"sample_types"}, false, new Callable<List<SampleType>>() {
      @Override
      public List<SampleType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SampleType> _result = new ArrayList<SampleType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SampleType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new SampleType(_tmpId,_tmpName);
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
  public LiveData<List<SampleType>> selectSampleTypesPt() {
    // As with the other queries, the result list is built anew on each change to sample_types
    // rather than updated in place.
    final String _sql = "SELECT id, name_pt as name FROM sample_types WHERE name_pt != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"sample_types"}, false, new Callable<List<SampleType>>() {
      @Override
      public List<SampleType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SampleType> _result = new ArrayList<SampleType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SampleType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new SampleType(_tmpId,_tmpName);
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

  /**
   * Returns an empty list because no column in these queries needs a type converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
