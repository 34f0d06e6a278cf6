/*
 * Implements the clinical sign data access object on Room. It writes and deletes whole
 * clinical_signs rows, and for each of the five name columns it exposes a live list of id and name
 * pairs. The constructor builds one insert adapter and one delete adapter on the shared
 * RoomDatabase, and both write methods run them inside a transaction. Each select method prepares
 * its query once and hands a Callable to the invalidation tracker. The tracker re-runs that
 * Callable after writes to clinical_signs while the LiveData is observed, and maps each cursor row
 * to a ClinicalSign.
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

import org.belrarix.empresi.mobile.android.data.models.ClinicalSign;
import org.belrarix.empresi.mobile.android.data.models.ClinicalSigns;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ClinicalSignDao_Impl implements ClinicalSignDao {
  // Database that both adapters and every query run against; because the invalidation tracker
  // belongs to it, writes made through this DAO refresh the lists returned below.
  private final RoomDatabase __db;

  // Reusable insert statement, built once in the constructor and executed once for each entity
  // passed to insertClinicalSigns.
  private final EntityInsertionAdapter<ClinicalSigns> __insertionAdapterOfClinicalSigns;

  // Delete statement keyed on id alone, used by deleteClinicalSign.
  private final EntityDeletionOrUpdateAdapter<ClinicalSigns> __deletionAdapterOfClinicalSigns;

  public ClinicalSignDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfClinicalSigns = new EntityInsertionAdapter<ClinicalSigns>(__db) {
      @Override
      public String createQuery() {
        // With OR REPLACE, a row that breaks a uniqueness constraint removes the existing row
        // before the insert, so the write overwrites instead of failing. The column order here
        // fixes bind indexes 1 to 6 in bind below.
        return "INSERT OR REPLACE INTO `clinical_signs` (`id`,`name_ar`,`name_en`,`name_es`,`name_fr`,`name_pt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClinicalSigns value) {
        // The id is bound as a number with no null branch; each name field is checked for null on
        // its own.
        stmt.bindLong(1, value.id);
        // A null field is bound as SQL NULL instead of being passed to bindString; the same
        // pattern repeats for indexes 2 (name_ar) through 6 (name_pt).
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
    this.__deletionAdapterOfClinicalSigns = new EntityDeletionOrUpdateAdapter<ClinicalSigns>(__db) {
      @Override
      public String createQuery() {
        // Only the id picks the row: an entity with id 7 deletes row 7 whatever its name fields
        // hold, and an id with no row deletes nothing.
        return "DELETE FROM `clinical_signs` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ClinicalSigns value) {
        // The single placeholder takes the id; the name fields are never read for a delete.
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insertClinicalSigns(final ClinicalSigns... clinicalSigns) {
    // Room's check that this blocking call is not made from inside a suspending transaction, done
    // before a transaction is opened.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the varargs batch atomic: if the second of three entities fails, the
    // exception skips setTransactionSuccessful and endTransaction rolls back the first as well.
    __db.beginTransaction();
    try {
      // Executes the prepared statement once per element; an empty array inserts nothing and the
      // empty transaction still commits.
      __insertionAdapterOfClinicalSigns.insert(clinicalSigns);
      __db.setTransactionSuccessful();
    } finally {
      // Always reached, so the transaction never stays open; it commits only if it was marked
      // successful.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteClinicalSign(final ClinicalSigns clinicalSign) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns how many rows were deleted, and that count is discarded, so callers cannot
      // tell whether the row existed.
      __deletionAdapterOfClinicalSigns.handle(clinicalSign);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ClinicalSign>> selectClinicalSignsEn() {
    // The alias gives every language query the same id, name shape that the loop reads by
    // position. Rows whose name_en is empty, NULL or the text 'null' are left out, and results are
    // sorted by name_en.
    final String _sql = "SELECT id, name_en as name FROM clinical_signs WHERE name_en != '' AND name_en != 'null' ORDER BY name_en";
    // The query has no bind arguments; the pooled object stays bound to the Callable because the
    // tracker may execute it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list names the writes that invalidate this result; false means the Callable is not
    // run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"clinical_signs"}, false, new Callable<List<ClinicalSign>>() {
      @Override
      public List<ClinicalSign> call() throws Exception {
        // false and null request no copy of the cursor and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Pre-sized to the row count; no matching rows gives an empty list, not null.
          final List<ClinicalSign> _result = new ArrayList<ClinicalSign>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClinicalSign _item;
            final int _tmpId;
            // Fixed positions match the SELECT order: column 0 is id and column 1 is the aliased
            // name.
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            // A NULL cell becomes a null name instead of being converted; the WHERE clause already
            // keeps NULL names out of this result.
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new ClinicalSign(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query goes back to Room only when the Callable is garbage-collected, because
        // every refresh reuses it.
        _statement.release();
      }
    });
  }

  // Same pipeline as the name_en query, reading and sorting by name_ar.
  @Override
  public LiveData<List<ClinicalSign>> selectClinicalSignsAr() {
    // NULL != '' is not true in SQL, so this drops rows with a NULL Arabic name as well as empty
    // ones. The other languages' queries behave the same.
    final String _sql = "SELECT id, name_ar as name FROM clinical_signs WHERE name_ar != '' AND name_ar != 'null' ORDER BY name_ar";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"clinical_signs"}, false, new Callable<List<ClinicalSign>>() {
      @Override
      public List<ClinicalSign> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ClinicalSign> _result = new ArrayList<ClinicalSign>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClinicalSign _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new ClinicalSign(_tmpId,_tmpName);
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

  // name_es variant: it drops empty, NULL and 'null' values and sorts by name_es.
  @Override
  public LiveData<List<ClinicalSign>> selectClinicalSignsEs() {
    final String _sql = "SELECT id, name_es as name FROM clinical_signs WHERE name_es != '' AND name_es != 'null' ORDER BY name_es";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"clinical_signs"}, false, new Callable<List<ClinicalSign>>() {
      @Override
      public List<ClinicalSign> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ClinicalSign> _result = new ArrayList<ClinicalSign>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClinicalSign _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new ClinicalSign(_tmpId,_tmpName);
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

  // name_fr variant with the same filtering and ordering.
  @Override
  public LiveData<List<ClinicalSign>> selectClinicalSignsFr() {
    final String _sql = "SELECT id, name_fr as name FROM clinical_signs WHERE name_fr != '' AND name_fr != 'null' ORDER BY name_fr";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"clinical_signs"}, false, new Callable<List<ClinicalSign>>() {
      @Override
      public List<ClinicalSign> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ClinicalSign> _result = new ArrayList<ClinicalSign>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClinicalSign _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new ClinicalSign(_tmpId,_tmpName);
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

  // name_pt variant with the same filtering and ordering.
  @Override
  public LiveData<List<ClinicalSign>> selectClinicalSignsPt() {
    final String _sql = "SELECT id, name_pt as name FROM clinical_signs WHERE name_pt != '' AND name_pt != 'null' ORDER BY name_pt";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"clinical_signs"}, false, new Callable<List<ClinicalSign>>() {
      @Override
      public List<ClinicalSign> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<ClinicalSign> _result = new ArrayList<ClinicalSign>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ClinicalSign _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new ClinicalSign(_tmpId,_tmpName);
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

  // Room reads this to find the type converters the DAO depends on; none are needed because every
  // column maps to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
