/*
 * Stores and reads disease records whose names are kept in every supported language in
 * diseases_all_languages. Writes go through two adapters built once in the constructor, each call
 * wrapped in its own transaction. Reads build a fixed SQL statement per language, rename that
 * language's column to name, and map each row to a Disease with id, name, zoonotic flag and short
 * name. The returned LiveData re-runs the query whenever the table is written, including through
 * this class's own insert and delete. Unlike the diagnosis status reads, these queries skip rows
 * with an empty or NULL name and apply no ordering.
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

import org.belrarix.empresi.mobile.android.data.models.Disease;
import org.belrarix.empresi.mobile.android.data.models.DiseaseAllLanguages;

/**
 * Implements DiseaseAllLanguagesDao on one RoomDatabase. Writes use the DiseaseAllLanguages entity
 * and reads use the smaller Disease projection.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class DiseaseAllLanguagesDao_Impl implements DiseaseAllLanguagesDao {
  // Database used for every transaction, query and change notification in this class; it is fixed
  // at construction.
  private final RoomDatabase __db;

  // Writes all eight columns of a row, replacing any stored row that has the same id.
  private final EntityInsertionAdapter<DiseaseAllLanguages> __insertionAdapterOfDiseaseAllLanguages;

  // Deletes by id alone; the names, flag and short name of the passed entity are ignored.
  private final EntityDeletionOrUpdateAdapter<DiseaseAllLanguages> __deletionAdapterOfDiseaseAllLanguages;

  // Creates both adapters once, so each call reuses their SQL and binding code.
  public DiseaseAllLanguagesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiseaseAllLanguages = new EntityInsertionAdapter<DiseaseAllLanguages>(__db) {
      @Override
      public String createQuery() {
        // Because of OR REPLACE, re-inserting an existing id swaps in the new row whole: a null
        // getNamePt() on the new object clears a previously stored Portuguese name.
        return "INSERT OR REPLACE INTO `diseases_all_languages` (`id`,`nameAr`,`nameEn`,`nameEs`,`nameFr`,`namePt`,`zoonotic`,`short_name`) VALUES (?,?,?,?,?,?,?,?)";
      }

      // Binds in the statement's column order, with the id read as a field and the other values
      // read through getters. Reordering the column list in the SQL requires reordering these
      // indexes to match.
      @Override
      public void bind(SupportSQLiteStatement stmt, DiseaseAllLanguages value) {
        stmt.bindLong(1, value.id);
        // A null name becomes SQL NULL. The read queries then skip that row for that language,
        // because their name filters are never true for NULL.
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
        // SQLite has no boolean type, so the flag is stored as an integer: true binds 1 and false
        // binds 0, matching the nonzero test used when reading.
        final int _tmp;
        _tmp = value.isZoonotic() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // The short name is nullable and is not filtered by any read query, so a NULL here comes
        // back as a null short name.
        if (value.getShort_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShort_name());
        }
      }
    };
    this.__deletionAdapterOfDiseaseAllLanguages = new EntityDeletionOrUpdateAdapter<DiseaseAllLanguages>(__db) {
      @Override
      public String createQuery() {
        // Matches only on the primary key, so a missing id deletes nothing and raises no error.
        return "DELETE FROM `diseases_all_languages` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DiseaseAllLanguages value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  // Inserts the whole batch in one transaction. A failure on any row skips
  // setTransactionSuccessful, so endTransaction rolls back every row of the batch.
  @Override
  public void insertDiseases(final DiseaseAllLanguages... Diseases) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDiseaseAllLanguages.insert(Diseases);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Uses the same transaction pattern for a single delete matched by id.
  @Override
  public void deleteDisease(final DiseaseAllLanguages Diseases) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfDiseaseAllLanguages.handle(Diseases);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns diseases with a non-empty English name. The LiveData runs the query when first
  // observed and again after each write to diseases_all_languages.
  @Override
  public LiveData<List<Disease>> selectDiseasesEn() {
    final String _sql = "SELECT id, nameEn as name, zoonotic, short_name FROM diseases_all_languages where nameEn != ''";
    // The SQL has no placeholders, so zero arguments are requested; the statement is borrowed from
    // Room's pool.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only diseases_all_languages, so writes to other tables do not re-run this query.
    return __db.getInvalidationTracker().createLiveData(new String[]{"diseases_all_languages"}, false, new Callable<List<Disease>>() {
      // Returns the pooled statement once the callable is garbage-collected, because every re-run
      // of the query reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Disease> call() throws Exception {
        // The cursor is closed in the finally block even if building a Disease throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized with the row count; no matching rows gives an empty list rather than null.
          final List<Disease> _result = new ArrayList<Disease>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Disease _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            // The WHERE clause already excludes NULL names, so this branch only guards the read.
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final boolean _tmpZoonotic;
            final int _tmp;
            // Reads the stored integer back as a flag: 1 gives true and 0 gives false, and any
            // other nonzero value also gives true.
            _tmp = _cursor.getInt(2);
            _tmpZoonotic = _tmp != 0;
            final String _tmpShort_name;
            // Short names are not filtered, so a NULL short name is passed on to Disease as null.
            if (_cursor.isNull(3)) {
              _tmpShort_name = null;
            } else {
              _tmpShort_name = _cursor.getString(3);
            }
            _item = new Disease(_tmpId,_tmpName,_tmpZoonotic,_tmpShort_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Same mapping as the English query, filtered and named by nameAr.
  @Override
  public LiveData<List<Disease>> selectDiseasesAr() {
    final String _sql = "SELECT id, nameAr as name, zoonotic, short_name FROM diseases_all_languages WHERE nameAr != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"diseases_all_languages"}, false, new Callable<List<Disease>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Disease> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Disease> _result = new ArrayList<Disease>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Disease _item;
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
            final String _tmpShort_name;
            if (_cursor.isNull(3)) {
              _tmpShort_name = null;
            } else {
              _tmpShort_name = _cursor.getString(3);
            }
            _item = new Disease(_tmpId,_tmpName,_tmpZoonotic,_tmpShort_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Same mapping as the English query, filtered and named by nameEs.
  @Override
  public LiveData<List<Disease>> selectDiseasesEs() {
    final String _sql = "SELECT id, nameEs as name, zoonotic, short_name FROM diseases_all_languages WHERE nameEs != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"diseases_all_languages"}, false, new Callable<List<Disease>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Disease> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Disease> _result = new ArrayList<Disease>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Disease _item;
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
            final String _tmpShort_name;
            if (_cursor.isNull(3)) {
              _tmpShort_name = null;
            } else {
              _tmpShort_name = _cursor.getString(3);
            }
            _item = new Disease(_tmpId,_tmpName,_tmpZoonotic,_tmpShort_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Same mapping as the English query, filtered and named by nameFr.
  @Override
  public LiveData<List<Disease>> selectDiseasesFr() {
    final String _sql = "SELECT id, nameFr as name, zoonotic, short_name FROM diseases_all_languages WHERE nameFr != ''";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"diseases_all_languages"}, false, new Callable<List<Disease>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Disease> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Disease> _result = new ArrayList<Disease>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Disease _item;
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
            final String _tmpShort_name;
            if (_cursor.isNull(3)) {
              _tmpShort_name = null;
            } else {
              _tmpShort_name = _cursor.getString(3);
            }
            _item = new Disease(_tmpId,_tmpName,_tmpZoonotic,_tmpShort_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Same mapping, but a row whose namePt is the text 'null' is also left out. That row still
  // appears in the other language lists wherever those names are set.
  @Override
  public LiveData<List<Disease>> selectDiseasesPt() {
    final String _sql = "SELECT id, namePt as name, zoonotic, short_name FROM diseases_all_languages WHERE namePt != '' and namePt != 'null'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"diseases_all_languages"}, false, new Callable<List<Disease>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<Disease> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Disease> _result = new ArrayList<Disease>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Disease _item;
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
            final String _tmpShort_name;
            if (_cursor.isNull(3)) {
              _tmpShort_name = null;
            } else {
              _tmpShort_name = _cursor.getString(3);
            }
            _item = new Disease(_tmpId,_tmpName,_tmpZoonotic,_tmpShort_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  // Reports an empty list, since booleans are converted inline and the other columns are ints or
  // Strings.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
