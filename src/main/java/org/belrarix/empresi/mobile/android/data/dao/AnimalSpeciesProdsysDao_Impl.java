/*
 * Stores and reads one species' production systems in the single SQLite table
 * animal_species_production_system through a RoomDatabase. Writes flatten an
 * AnimalSpeciesProdsystems object into the table's fourteen columns through prebuilt adapters.
 * Each write runs in its own transaction, so a thrown error rolls it back. Reads select one
 * species' rows and pick the name columns of one language, aliased to shared names so that one
 * cursor-mapping routine builds AnimalSpeciesProdsys objects with a level-one and a level-two
 * production system. Each read returns LiveData that the invalidation tracker re-queries after
 * writes to that table, so the write methods refresh any observed read.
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

import org.belrarix.empresi.mobile.android.data.models.AnimalSpeciesProdsys;
import org.belrarix.empresi.mobile.android.data.models.AnimalSpeciesProdsystems;
import org.belrarix.empresi.mobile.android.data.models.ProductionSystemL1;
import org.belrarix.empresi.mobile.android.data.models.ProductionSystemL1s;
import org.belrarix.empresi.mobile.android.data.models.ProductionSystemL2;
import org.belrarix.empresi.mobile.android.data.models.ProductionSystemL2s;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnimalSpeciesProdsysDao_Impl implements AnimalSpeciesProdsysDao {
  // Database shared by every adapter and method here; it supplies the transactions and the
  // invalidation tracker that the LiveData reads use.
  private final RoomDatabase __db;

  // Used by the varargs insert; its statement replaces a conflicting row instead of failing.
  private final EntityInsertionAdapter<AnimalSpeciesProdsystems> __insertionAdapterOfAnimalSpeciesProdsystems;

  // Used by the single-object insert; its statement aborts on a constraint conflict, so a
  // duplicate key surfaces as an exception rather than overwriting the stored row.
  private final EntityInsertionAdapter<AnimalSpeciesProdsystems> __insertionAdapterOfAnimalSpeciesProdsystems_1;

  // Deletes by id alone; the other fields of the passed object do not affect which row is removed.
  private final EntityDeletionOrUpdateAdapter<AnimalSpeciesProdsystems> __deletionAdapterOfAnimalSpeciesProdsystems;

  // Rewrites all fourteen columns of the row whose id matches the object's id.
  private final EntityDeletionOrUpdateAdapter<AnimalSpeciesProdsystems> __updateAdapterOfAnimalSpeciesProdsystems;

  // Builds all four adapters up front against the same database; each adapter holds only its SQL
  // text and binding logic, and the database is passed in so it can compile its statement there.
  public AnimalSpeciesProdsysDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnimalSpeciesProdsystems = new EntityInsertionAdapter<AnimalSpeciesProdsystems>(__db) {
      @Override
      public String createQuery() {
        // The fourteen placeholders map in order to the listed columns, so bind must fill
        // positions 1 to 14 in the same order; adding a column means changing this list, the count
        // of ? and every bind method together. OR REPLACE means a row clashing on a unique or
        // primary key is deleted and the new one is written in its place.
        return "INSERT OR REPLACE INTO `animal_species_production_system` (`id`,`species_id`,`pro_sys_one_id`,`pro_sys_one_name_ar`,`pro_sys_one_name_en`,`pro_sys_one_name_es`,`pro_sys_one_name_fr`,`pro_sys_one_name_pt`,`pro_sys_two_id`,`pro_sys_two_name_ar`,`pro_sys_two_name_en`,`pro_sys_two_name_es`,`pro_sys_two_name_fr`,`pro_sys_two_name_pt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The nested level-one and level-two objects are flattened into columns 3 to 8 and 9 to 14;
      // each group takes its id first, then names in the order Ar, En, Es, Fr, Pt.
      @Override
      public void bind(SupportSQLiteStatement stmt, AnimalSpeciesProdsystems value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSpeciesId());
        // Example: a level-one object with id 4, nameEn set and the other names null binds 4 at
        // position 3, the English text at 5, and NULL at 4, 6, 7 and 8.
        final ProductionSystemL1s _tmpProductionSystemL1 = value.getProductionSystemL1();
        if (_tmpProductionSystemL1 != null) {
          stmt.bindLong(3, _tmpProductionSystemL1.id);
          if (_tmpProductionSystemL1.nameAr == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpProductionSystemL1.nameAr);
          }
          if (_tmpProductionSystemL1.nameEn == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpProductionSystemL1.nameEn);
          }
          if (_tmpProductionSystemL1.nameEs == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpProductionSystemL1.nameEs);
          }
          if (_tmpProductionSystemL1.nameFr == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpProductionSystemL1.nameFr);
          }
          if (_tmpProductionSystemL1.namePt == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpProductionSystemL1.namePt);
          }
        } else {
          // With no level-one object the whole group, id included, is stored as NULL; the reads
          // turn a row whose id and name are both NULL back into a null object.
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
        // Same scheme as level one, shifted to positions 9 to 14.
        final ProductionSystemL2s _tmpProductionSystemL2 = value.getProductionSystemL2();
        if (_tmpProductionSystemL2 != null) {
          stmt.bindLong(9, _tmpProductionSystemL2.id);
          if (_tmpProductionSystemL2.nameAr == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpProductionSystemL2.nameAr);
          }
          if (_tmpProductionSystemL2.nameEn == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpProductionSystemL2.nameEn);
          }
          if (_tmpProductionSystemL2.nameEs == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpProductionSystemL2.nameEs);
          }
          if (_tmpProductionSystemL2.nameFr == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpProductionSystemL2.nameFr);
          }
          if (_tmpProductionSystemL2.namePt == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpProductionSystemL2.namePt);
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    // Second insertion adapter, identical in columns and binding to the first; only the conflict
    // clause differs.
    this.__insertionAdapterOfAnimalSpeciesProdsystems_1 = new EntityInsertionAdapter<AnimalSpeciesProdsystems>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a clash on a unique or primary key fail this statement with a constraint
        // exception instead of replacing the stored row.
        return "INSERT OR ABORT INTO `animal_species_production_system` (`id`,`species_id`,`pro_sys_one_id`,`pro_sys_one_name_ar`,`pro_sys_one_name_en`,`pro_sys_one_name_es`,`pro_sys_one_name_fr`,`pro_sys_one_name_pt`,`pro_sys_two_id`,`pro_sys_two_name_ar`,`pro_sys_two_name_en`,`pro_sys_two_name_es`,`pro_sys_two_name_fr`,`pro_sys_two_name_pt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnimalSpeciesProdsystems value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSpeciesId());
        // Binding mirrors the replacing adapter position for position, so the two must be edited
        // together.
        final ProductionSystemL1s _tmpProductionSystemL1 = value.getProductionSystemL1();
        if (_tmpProductionSystemL1 != null) {
          stmt.bindLong(3, _tmpProductionSystemL1.id);
          if (_tmpProductionSystemL1.nameAr == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpProductionSystemL1.nameAr);
          }
          if (_tmpProductionSystemL1.nameEn == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpProductionSystemL1.nameEn);
          }
          if (_tmpProductionSystemL1.nameEs == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpProductionSystemL1.nameEs);
          }
          if (_tmpProductionSystemL1.nameFr == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpProductionSystemL1.nameFr);
          }
          if (_tmpProductionSystemL1.namePt == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpProductionSystemL1.namePt);
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
        final ProductionSystemL2s _tmpProductionSystemL2 = value.getProductionSystemL2();
        if (_tmpProductionSystemL2 != null) {
          stmt.bindLong(9, _tmpProductionSystemL2.id);
          if (_tmpProductionSystemL2.nameAr == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpProductionSystemL2.nameAr);
          }
          if (_tmpProductionSystemL2.nameEn == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpProductionSystemL2.nameEn);
          }
          if (_tmpProductionSystemL2.nameEs == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpProductionSystemL2.nameEs);
          }
          if (_tmpProductionSystemL2.nameFr == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpProductionSystemL2.nameFr);
          }
          if (_tmpProductionSystemL2.namePt == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpProductionSystemL2.namePt);
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
      }
    };
    this.__deletionAdapterOfAnimalSpeciesProdsystems = new EntityDeletionOrUpdateAdapter<AnimalSpeciesProdsystems>(__db) {
      @Override
      public String createQuery() {
        // Only the id placeholder exists, so bind fills position 1 alone; if no row has that id,
        // nothing is deleted and no error is raised.
        return "DELETE FROM `animal_species_production_system` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnimalSpeciesProdsystems value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfAnimalSpeciesProdsystems = new EntityDeletionOrUpdateAdapter<AnimalSpeciesProdsystems>(__db) {
      @Override
      public String createQuery() {
        // Fifteen placeholders: the first fourteen set the columns in the insert order and the
        // fifteenth is the id in the WHERE clause. Setting id to the value it is matched on leaves
        // the key unchanged. If no row has that id, nothing changes and no error is raised.
        return "UPDATE OR ABORT `animal_species_production_system` SET `id` = ?,`species_id` = ?,`pro_sys_one_id` = ?,`pro_sys_one_name_ar` = ?,`pro_sys_one_name_en` = ?,`pro_sys_one_name_es` = ?,`pro_sys_one_name_fr` = ?,`pro_sys_one_name_pt` = ?,`pro_sys_two_id` = ?,`pro_sys_two_name_ar` = ?,`pro_sys_two_name_en` = ?,`pro_sys_two_name_es` = ?,`pro_sys_two_name_fr` = ?,`pro_sys_two_name_pt` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnimalSpeciesProdsystems value) {
        // Positions 1 to 14 repeat the insert binding exactly; keep the three fourteen-column bind
        // methods aligned.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getSpeciesId());
        final ProductionSystemL1s _tmpProductionSystemL1 = value.getProductionSystemL1();
        if (_tmpProductionSystemL1 != null) {
          stmt.bindLong(3, _tmpProductionSystemL1.id);
          if (_tmpProductionSystemL1.nameAr == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpProductionSystemL1.nameAr);
          }
          if (_tmpProductionSystemL1.nameEn == null) {
            stmt.bindNull(5);
          } else {
            stmt.bindString(5, _tmpProductionSystemL1.nameEn);
          }
          if (_tmpProductionSystemL1.nameEs == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpProductionSystemL1.nameEs);
          }
          if (_tmpProductionSystemL1.nameFr == null) {
            stmt.bindNull(7);
          } else {
            stmt.bindString(7, _tmpProductionSystemL1.nameFr);
          }
          if (_tmpProductionSystemL1.namePt == null) {
            stmt.bindNull(8);
          } else {
            stmt.bindString(8, _tmpProductionSystemL1.namePt);
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
        final ProductionSystemL2s _tmpProductionSystemL2 = value.getProductionSystemL2();
        if (_tmpProductionSystemL2 != null) {
          stmt.bindLong(9, _tmpProductionSystemL2.id);
          if (_tmpProductionSystemL2.nameAr == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpProductionSystemL2.nameAr);
          }
          if (_tmpProductionSystemL2.nameEn == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpProductionSystemL2.nameEn);
          }
          if (_tmpProductionSystemL2.nameEs == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpProductionSystemL2.nameEs);
          }
          if (_tmpProductionSystemL2.nameFr == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpProductionSystemL2.nameFr);
          }
          if (_tmpProductionSystemL2.namePt == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpProductionSystemL2.namePt);
          }
        } else {
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
        }
        // The WHERE clause takes the object's current id, so an object whose id was changed after
        // loading updates the row with the new id, not the one it was read from.
        stmt.bindLong(15, value.getId());
      }
    };
  }

  // Writes any number of rows in one transaction with replace-on-conflict: either all are stored
  // or, if one statement throws, none are. An empty array runs an empty transaction and changes
  // nothing.
  @Override
  public void insertAnimalSpeciesProdsys(final AnimalSpeciesProdsystems... animalSpeciesProdsysDao) {
    // Throws if the current thread is already inside a suspending transaction, so this blocking
    // write is not mixed into one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter binds and executes the replacing statement once per element, all within the
      // transaction opened above.
      __insertionAdapterOfAnimalSpeciesProdsystems.insert(animalSpeciesProdsysDao);
      // Marks the transaction for commit; it is reached only if the insert did not throw.
      __db.setTransactionSuccessful();
    } finally {
      // Runs on success and failure alike; without the success mark set above, ending the
      // transaction rolls back every row written in it.
      __db.endTransaction();
    }
  }

  // Single-object insert uses the aborting adapter, so unlike the varargs form a duplicate key
  // throws and the transaction rolls back instead of overwriting the stored row.
  @Override
  public void insertAnimalSpeciesProdsys(final AnimalSpeciesProdsystems animalSpeciesProdsysDao) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAnimalSpeciesProdsystems_1.insert(animalSpeciesProdsysDao);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row matching the object's id inside a transaction. The deleted-row count that
  // handle returns is not passed back, so callers cannot tell whether a row existed.
  @Override
  public void deleteAnimalSpeciesProdsys(final AnimalSpeciesProdsystems animalSpeciesProdsys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds only the id, so an object with just the right id set is enough to delete its
      // row.
      __deletionAdapterOfAnimalSpeciesProdsystems.handle(animalSpeciesProdsys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates inside a transaction. Like delete, it does not return the affected-row count, so
  // updating an id that is not stored changes nothing without any signal.
  @Override
  public void updateAnimalSpeciesProdsys(final AnimalSpeciesProdsystems animalSpeciesProdsys) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfAnimalSpeciesProdsystems.handle(animalSpeciesProdsys);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Reads the rows of one species with English names, observed as LiveData. Unlike the other four
  // language reads, it applies no name filter, so rows with empty or NULL English names are
  // returned too.
  @Override
  public LiveData<List<AnimalSpeciesProdsys>> selectAnimalSpeciesProdsysEn(final int species_id) {
    // Aliasing the English columns to pro_sys_one_name and pro_sys_two_name gives every language
    // query the same six result columns. The cursor code below reads them by position 0 to 5, so
    // the SELECT order must not change.
    final String _sql = "SELECT id, species_id , pro_sys_one_id, pro_sys_one_name_en as pro_sys_one_name , pro_sys_two_id, pro_sys_two_name_en as pro_sys_two_name FROM animal_species_production_system WHERE species_id = ?";
    // Takes a pooled query object sized for one argument; it is bound once here and reused on
    // every re-run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, species_id);
    // The tracker watches only the table named here and re-runs the callable after that table
    // changes while the LiveData is observed. The false flag means the query is not wrapped in a
    // transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"animal_species_production_system"}, false, new Callable<List<AnimalSpeciesProdsys>>() {
      @Override
      public List<AnimalSpeciesProdsys> call() throws Exception {
        // The false flag asks for the cursor as returned rather than copied into memory, and null
        // means no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sizing the list by the row count avoids regrowth; an empty result yields an empty
          // list, never null.
          final List<AnimalSpeciesProdsys> _result = new ArrayList<AnimalSpeciesProdsys>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnimalSpeciesProdsys _item;
            final int _tmpId;
            // Columns 0 and 1 are id and species_id, both read as int.
            _tmpId = _cursor.getInt(0);
            final int _tmpSpeciesId;
            _tmpSpeciesId = _cursor.getInt(1);
            final ProductionSystemL1 _tmpProductionSystemL1;
            // A level-one object is left null only when both its id and name columns are NULL.
            // Example: a row stored with no level-one object (all NULL) gives null here, while a
            // row with id 7 and a NULL English name gives a ProductionSystemL1 with id 7 and a
            // null name.
            if (_cursor.isNull(2) && _cursor.isNull(3)) {
              _tmpProductionSystemL1 = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(2);
              final String _tmpName;
              if (_cursor.isNull(3)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(3);
              }
              _tmpProductionSystemL1 = new ProductionSystemL1(_tmpId_1,_tmpName);
            }
            final ProductionSystemL2 _tmpProductionSystemL2;
            // Level two follows the same rule on columns 4 and 5.
            if (_cursor.isNull(4) && _cursor.isNull(5)) {
              _tmpProductionSystemL2 = null;
            } else {
              final int _tmpId_2;
              _tmpId_2 = _cursor.getInt(4);
              final String _tmpName_1;
              if (_cursor.isNull(5)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(5);
              }
              _tmpProductionSystemL2 = new ProductionSystemL2(_tmpId_2,_tmpName_1);
            }
            // Each row becomes one item in cursor order; the query has no ORDER BY, so the order
            // is whatever SQLite returns.
            _item = new AnimalSpeciesProdsys(_tmpId,_tmpSpeciesId,_tmpProductionSystemL1,_tmpProductionSystemL2);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when mapping a row throws.
          _cursor.close();
        }
      }

      // The pooled statement must stay bound for every re-run, so it goes back to the pool only
      // when this callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Arabic version of the English read; the mapping is identical, and only the selected name
  // columns and the filter differ.
  @Override
  public LiveData<List<AnimalSpeciesProdsys>> selectAnimalSpeciesProdsysAr(final int species_id) {
    // pro_sys_one_name_ar != '' drops rows whose Arabic level-one name is empty and also those
    // where it is NULL, since comparing NULL yields NULL and WHERE keeps only true rows. The
    // level-two Arabic name is not filtered and may still come back null or empty.
    final String _sql = "SELECT id, species_id , pro_sys_one_id, pro_sys_one_name_ar as pro_sys_one_name , pro_sys_two_id, pro_sys_two_name_ar as pro_sys_two_name FROM animal_species_production_system WHERE pro_sys_one_name_ar != '' AND species_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, species_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"animal_species_production_system"}, false, new Callable<List<AnimalSpeciesProdsys>>() {
      @Override
      public List<AnimalSpeciesProdsys> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AnimalSpeciesProdsys> _result = new ArrayList<AnimalSpeciesProdsys>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnimalSpeciesProdsys _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final int _tmpSpeciesId;
            _tmpSpeciesId = _cursor.getInt(1);
            final ProductionSystemL1 _tmpProductionSystemL1;
            if (_cursor.isNull(2) && _cursor.isNull(3)) {
              _tmpProductionSystemL1 = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(2);
              final String _tmpName;
              if (_cursor.isNull(3)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(3);
              }
              _tmpProductionSystemL1 = new ProductionSystemL1(_tmpId_1,_tmpName);
            }
            final ProductionSystemL2 _tmpProductionSystemL2;
            if (_cursor.isNull(4) && _cursor.isNull(5)) {
              _tmpProductionSystemL2 = null;
            } else {
              final int _tmpId_2;
              _tmpId_2 = _cursor.getInt(4);
              final String _tmpName_1;
              if (_cursor.isNull(5)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(5);
              }
              _tmpProductionSystemL2 = new ProductionSystemL2(_tmpId_2,_tmpName_1);
            }
            _item = new AnimalSpeciesProdsys(_tmpId,_tmpSpeciesId,_tmpProductionSystemL1,_tmpProductionSystemL2);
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

  // Spanish read with the same mapping; rows are filtered on the Spanish level-one name.
  @Override
  public LiveData<List<AnimalSpeciesProdsys>> selectAnimalSpeciesProdsysEs(final int species_id) {
    // Example: a row for species 3 with pro_sys_one_name_es set to '' is excluded from
    // selectAnimalSpeciesProdsysEs(3), but the English read for species 3 still returns it.
    final String _sql = "SELECT id, species_id , pro_sys_one_id, pro_sys_one_name_es as pro_sys_one_name , pro_sys_two_id, pro_sys_two_name_es as pro_sys_two_name FROM animal_species_production_system WHERE pro_sys_one_name_es != '' AND species_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, species_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"animal_species_production_system"}, false, new Callable<List<AnimalSpeciesProdsys>>() {
      @Override
      public List<AnimalSpeciesProdsys> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AnimalSpeciesProdsys> _result = new ArrayList<AnimalSpeciesProdsys>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnimalSpeciesProdsys _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final int _tmpSpeciesId;
            _tmpSpeciesId = _cursor.getInt(1);
            final ProductionSystemL1 _tmpProductionSystemL1;
            if (_cursor.isNull(2) && _cursor.isNull(3)) {
              _tmpProductionSystemL1 = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(2);
              final String _tmpName;
              if (_cursor.isNull(3)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(3);
              }
              _tmpProductionSystemL1 = new ProductionSystemL1(_tmpId_1,_tmpName);
            }
            final ProductionSystemL2 _tmpProductionSystemL2;
            if (_cursor.isNull(4) && _cursor.isNull(5)) {
              _tmpProductionSystemL2 = null;
            } else {
              final int _tmpId_2;
              _tmpId_2 = _cursor.getInt(4);
              final String _tmpName_1;
              if (_cursor.isNull(5)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(5);
              }
              _tmpProductionSystemL2 = new ProductionSystemL2(_tmpId_2,_tmpName_1);
            }
            _item = new AnimalSpeciesProdsys(_tmpId,_tmpSpeciesId,_tmpProductionSystemL1,_tmpProductionSystemL2);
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

  // French read with the same shape, filtered on pro_sys_one_name_fr.
  @Override
  public LiveData<List<AnimalSpeciesProdsys>> selectAnimalSpeciesProdsysFr(final int species_id) {
    // Because NULL and empty French level-one names are both filtered out, every returned item has
    // a non-null level-one object with a non-empty name.
    final String _sql = "SELECT id, species_id , pro_sys_one_id, pro_sys_one_name_fr as pro_sys_one_name , pro_sys_two_id, pro_sys_two_name_fr as pro_sys_two_name FROM animal_species_production_system WHERE pro_sys_one_name_fr != '' AND species_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, species_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"animal_species_production_system"}, false, new Callable<List<AnimalSpeciesProdsys>>() {
      @Override
      public List<AnimalSpeciesProdsys> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AnimalSpeciesProdsys> _result = new ArrayList<AnimalSpeciesProdsys>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnimalSpeciesProdsys _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final int _tmpSpeciesId;
            _tmpSpeciesId = _cursor.getInt(1);
            final ProductionSystemL1 _tmpProductionSystemL1;
            if (_cursor.isNull(2) && _cursor.isNull(3)) {
              _tmpProductionSystemL1 = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(2);
              final String _tmpName;
              if (_cursor.isNull(3)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(3);
              }
              _tmpProductionSystemL1 = new ProductionSystemL1(_tmpId_1,_tmpName);
            }
            final ProductionSystemL2 _tmpProductionSystemL2;
            if (_cursor.isNull(4) && _cursor.isNull(5)) {
              _tmpProductionSystemL2 = null;
            } else {
              final int _tmpId_2;
              _tmpId_2 = _cursor.getInt(4);
              final String _tmpName_1;
              if (_cursor.isNull(5)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(5);
              }
              _tmpProductionSystemL2 = new ProductionSystemL2(_tmpId_2,_tmpName_1);
            }
            _item = new AnimalSpeciesProdsys(_tmpId,_tmpSpeciesId,_tmpProductionSystemL1,_tmpProductionSystemL2);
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

  // Portuguese read, the last of the five language variants; it filters on pro_sys_one_name_pt.
  @Override
  public LiveData<List<AnimalSpeciesProdsys>> selectAnimalSpeciesProdsysPt(final int species_id) {
    // A species with no non-empty Portuguese level-one names yields an empty list, and the
    // LiveData emits that empty list rather than null.
    final String _sql = "SELECT id, species_id , pro_sys_one_id, pro_sys_one_name_pt as pro_sys_one_name , pro_sys_two_id, pro_sys_two_name_pt as pro_sys_two_name FROM animal_species_production_system WHERE pro_sys_one_name_pt != '' AND species_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, species_id);
    return __db.getInvalidationTracker().createLiveData(new String[]{"animal_species_production_system"}, false, new Callable<List<AnimalSpeciesProdsys>>() {
      @Override
      public List<AnimalSpeciesProdsys> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AnimalSpeciesProdsys> _result = new ArrayList<AnimalSpeciesProdsys>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnimalSpeciesProdsys _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final int _tmpSpeciesId;
            _tmpSpeciesId = _cursor.getInt(1);
            final ProductionSystemL1 _tmpProductionSystemL1;
            if (_cursor.isNull(2) && _cursor.isNull(3)) {
              _tmpProductionSystemL1 = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(2);
              final String _tmpName;
              if (_cursor.isNull(3)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(3);
              }
              _tmpProductionSystemL1 = new ProductionSystemL1(_tmpId_1,_tmpName);
            }
            final ProductionSystemL2 _tmpProductionSystemL2;
            if (_cursor.isNull(4) && _cursor.isNull(5)) {
              _tmpProductionSystemL2 = null;
            } else {
              final int _tmpId_2;
              _tmpId_2 = _cursor.getInt(4);
              final String _tmpName_1;
              if (_cursor.isNull(5)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(5);
              }
              _tmpProductionSystemL2 = new ProductionSystemL2(_tmpId_2,_tmpName_1);
            }
            _item = new AnimalSpeciesProdsys(_tmpId,_tmpSpeciesId,_tmpProductionSystemL1,_tmpProductionSystemL2);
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

  // Reports that no type converters are required, since every column is bound and read as a plain
  // integer or string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
