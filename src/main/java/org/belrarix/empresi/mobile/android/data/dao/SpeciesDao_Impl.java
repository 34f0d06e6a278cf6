/*
 * Stores and reads species records in a Room table named species, where each row flattens one
 * species, its animal class and its animal type into a single record with names in five languages.
 * The constructor builds two reusable statement adapters, one for insert-or-replace and one for
 * delete by table_id, and the write methods run them inside a transaction that commits only if the
 * adapter call returns without throwing. Every read returns LiveData whose query re-runs whenever
 * the species table changes. The per-language reads alias one language's columns to shared names
 * and map each row by column position into Species or AnimalType objects, while selectSpecies maps
 * by column name and fills in ids only.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.belrarix.empresi.mobile.android.data.models.AnimalClass;
import org.belrarix.empresi.mobile.android.data.models.AnimalClasses;
import org.belrarix.empresi.mobile.android.data.models.AnimalType;
import org.belrarix.empresi.mobile.android.data.models.AnimalTypes;
import org.belrarix.empresi.mobile.android.data.models.Species;
import org.belrarix.empresi.mobile.android.data.models.SpeciesAll;

/**
 * Implements SpeciesDao against the single database passed to the constructor; the adapters,
 * transactions and LiveData queries all share that one instance.
 */
public final class SpeciesDao_Impl implements SpeciesDao {
  /**
   * Database that owns the species table; used for transactions, cursor queries and the
   * invalidation tracker that drives the LiveData results.
   */
  private final RoomDatabase __db;

  /**
   * Prepared INSERT OR REPLACE for SpeciesAll, created once in the constructor and reused by every
   * insertSpecies call.
   */
  private final EntityInsertionAdapter<SpeciesAll> __insertionAdapterOfSpeciesAll;

  /**
   * Prepared DELETE for SpeciesAll that matches rows on table_id alone.
   */
  private final EntityDeletionOrUpdateAdapter<SpeciesAll> __deletionAdapterOfSpeciesAll;

  public SpeciesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a SpeciesAll into the 19 placeholders of the insert; the bind positions below must
    // stay in the same order as the column list in createQuery.
    this.__insertionAdapterOfSpeciesAll = new EntityInsertionAdapter<SpeciesAll>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a table_id of 0 into NULL, so an object whose table_id was never set
        // does not write the literal key 0. OR REPLACE makes a row that clashes on a unique key
        // overwrite the stored one instead of failing.
        return "INSERT OR REPLACE INTO `species` (`table_id`,`id`,`name_ar`,`name_en`,`name_es`,`name_fr`,`name_pt`,`class_id`,`class_name_ar`,`class_name_en`,`class_name_es`,`class_name_fr`,`class_name_pt`,`type_id`,`type_name_ar`,`type_name_en`,`type_name_es`,`type_name_fr`,`type_name_pt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeciesAll value) {
        // Bound as-is; the nullif in the query, not this line, handles the 0 case.
        stmt.bindLong(1, value.getTable_id());
        stmt.bindLong(2, value.getId());
        // A missing name is stored as SQL NULL, and NULL also fails the `!= ''` filters in the
        // per-language reads, so such a species is left out of those results just as an empty name
        // is.
        if (value.getNameAr() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNameAr());
        }
        if (value.getNameEn() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getNameEn());
        }
        if (value.getNameEs() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getNameEs());
        }
        if (value.getNameFr() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNameFr());
        }
        if (value.getNamePT() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getNamePT());
        }
        // The class object is spread over columns 8 to 13: the id and then the five localized
        // class names.
        final AnimalClasses _tmp = value.animal_class;
        if (_tmp != null) {
          stmt.bindLong(8, _tmp.getId());
          if (_tmp.getNameAr() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmp.getNameAr());
          }
          if (_tmp.getNameEn() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmp.getNameEn());
          }
          if (_tmp.getNameEs() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp.getNameEs());
          }
          if (_tmp.getNameFr() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp.getNameFr());
          }
          if (_tmp.getNamePt() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp.getNamePt());
          }
        } else {
          // With no class, all six class columns are NULL. selectSpecies then sees a NULL class_id
          // and returns a null AnimalClass, and the per-language reads see NULL in both class_id
          // and class_name and do the same.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        // The type object fills columns 14 to 19 in the same way, read through public fields
        // rather than getters.
        final AnimalTypes _tmp_1 = value.animal_types;
        if (_tmp_1 != null) {
          stmt.bindLong(14, _tmp_1.id);
          if (_tmp_1.name_ar == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmp_1.name_ar);
          }
          if (_tmp_1.name_en == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmp_1.name_en);
          }
          if (_tmp_1.name_es == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmp_1.name_es);
          }
          if (_tmp_1.name_fr == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmp_1.name_fr);
          }
          if (_tmp_1.name_pt == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmp_1.name_pt);
          }
        } else {
          // No type means all six type columns are NULL, which the reads turn back into a null
          // AnimalType.
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
        }
      }
    };
    // Prepared delete that runs once per object passed to handle.
    this.__deletionAdapterOfSpeciesAll = new EntityDeletionOrUpdateAdapter<SpeciesAll>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `species` WHERE `table_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SpeciesAll value) {
        // Only table_id is bound, so the other fields of the passed object do not need to match
        // the stored row.
        stmt.bindLong(1, value.getTable_id());
      }
    };
  }

  @Override
  public void insertSpecies(final SpeciesAll... species) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Every object in the varargs is written inside one transaction. If any insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls back the whole batch. An
      // empty array commits an empty transaction.
      __insertionAdapterOfSpeciesAll.insert(species);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on every path; the transaction is committed only if it was marked successful above,
      // otherwise it is rolled back.
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSpecies(final SpeciesAll species) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row whose table_id matches; if no row matches, nothing changes and no error is
      // raised.
      __deletionAdapterOfSpeciesAll.handle(species);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Species>> selectSpecies() {
    // Selects every column, but the mapping below reads only table_id, id, class_id and type_id.
    final String _sql = "SELECT * FROM species";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The Callable re-runs each time the species table is marked changed while the LiveData is
    // observed. The false argument means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"species"}, false, new Callable<List<Species>>() {
      @Override
      public List<Species> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looks columns up by name, so the column order of SELECT * does not matter; a missing
          // column throws instead of reading the wrong data.
          final int _cursorIndexOfTableId = CursorUtil.getColumnIndexOrThrow(_cursor, "table_id");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClassId = CursorUtil.getColumnIndexOrThrow(_cursor, "class_id");
          final int _cursorIndexOfTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "type_id");
          // Presized to the cursor's row count; with no rows the result is an empty list, not
          // null.
          final List<Species> _result = new ArrayList<Species>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Species _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final AnimalClass _tmpAnimal_class;
            if (!_cursor.isNull(_cursorIndexOfClassId)) {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfClassId);
              // Only the class id is read here, so the class name is always null in this result.
              _tmpAnimal_class = new AnimalClass(_tmpId_1,null);
            } else {
              _tmpAnimal_class = null;
            }
            final AnimalType _tmpAnimal_types;
            if (!_cursor.isNull(_cursorIndexOfTypeId)) {
              final int _tmpId_2;
              _tmpId_2 = _cursor.getInt(_cursorIndexOfTypeId);
              _tmpAnimal_types = new AnimalType(_tmpId_2,null);
            } else {
              _tmpAnimal_types = null;
            }
            // The species name is passed as null, so callers of this query get ids and nested ids
            // but no text.
            _item = new Species(_tmpId,null,_tmpAnimal_class,_tmpAnimal_types);
            final int _tmpTable_id;
            _tmpTable_id = _cursor.getInt(_cursorIndexOfTableId);
            // table_id is not a constructor argument, so it is assigned after the object is built.
            _item.table_id = _tmpTable_id;
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when the Callable is garbage collected. Until then the same
      // bound statement is reused on every re-run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Species>> selectSpeciesByClassIdEn(final int classId) {
    // GROUP BY id returns one row per species id. The table_id and other bare columns come from a
    // row that SQLite picks within the group. Unlike the other languages, this query does not
    // filter out rows whose name is empty.
    final String _sql = "SELECT DISTINCT table_id, id, name_en as name, class_id, class_name_en as class_name, type_id,  type_name_en as  type_name  FROM species WHERE class_id = ? group by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // classId is bound once here and stays bound for every later re-run of this LiveData.
    _statement.bindLong(_argIndex, classId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"species"}, false, new Callable<List<Species>>() {
      @Override
      public List<Species> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Species> _result = new ArrayList<Species>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Species _item;
            final int _tmpId;
            // Columns are read by position, matching the SELECT order: 0 table_id, 1 id, 2 name, 3
            // class_id, 4 class_name, 5 type_id, 6 type_name. Reordering the SELECT list would
            // silently shift every field.
            _tmpId = _cursor.getInt(1);
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final AnimalClass _tmpAnimal_class;
            // A class is built unless both class_id and class_name are NULL. For example, the row
            // (7, 3, 'x', 2, NULL, NULL, NULL) yields Species(3, 'x', AnimalClass(2, null), null)
            // with table_id 7.
            if (!(_cursor.isNull(3) && _cursor.isNull(4))) {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(3);
              final String _tmpName_1;
              if (_cursor.isNull(4)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(4);
              }
              _tmpAnimal_class = new AnimalClass(_tmpId_1,_tmpName_1);
            } else {
              _tmpAnimal_class = null;
            }
            final AnimalType _tmpAnimal_types;
            // Same rule for the type: the object is null only when type_id and type_name are both
            // NULL.
            if (!(_cursor.isNull(5) && _cursor.isNull(6))) {
              final int _tmpId_2;
              _tmpId_2 = _cursor.getInt(5);
              final String _tmpName_2;
              if (_cursor.isNull(6)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(6);
              }
              _tmpAnimal_types = new AnimalType(_tmpId_2,_tmpName_2);
            } else {
              _tmpAnimal_types = null;
            }
            _item = new Species(_tmpId,_tmpName,_tmpAnimal_class,_tmpAnimal_types);
            final int _tmpTable_id;
            // table_id comes from column 0 and is assigned after construction, as in
            // selectSpecies.
            _tmpTable_id = _cursor.getInt(0);
            _item.table_id = _tmpTable_id;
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
  public LiveData<List<Species>> selectSpeciesByClassIdAr(final int classId) {
    // name_ar != '' drops rows with an empty Arabic name, and also rows where it is NULL, because
    // a comparison with NULL is not true. The remaining rows are grouped to one per species id.
    final String _sql = "SELECT DISTINCT table_id, id, name_ar as name, class_id, class_name_ar as class_name, type_id,  type_name_ar as  type_name  FROM species WHERE  name_ar != '' AND class_id = ? group by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, classId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"species"}, false, new Callable<List<Species>>() {
      @Override
      public List<Species> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Species> _result = new ArrayList<Species>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Species _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(1);
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final AnimalClass _tmpAnimal_class;
            // Same both-NULL rule as the English query, applied to the Arabic class columns at
            // positions 3 and 4.
            if (!(_cursor.isNull(3) && _cursor.isNull(4))) {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(3);
              final String _tmpName_1;
              if (_cursor.isNull(4)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(4);
              }
              _tmpAnimal_class = new AnimalClass(_tmpId_1,_tmpName_1);
            } else {
              _tmpAnimal_class = null;
            }
            final AnimalType _tmpAnimal_types;
            if (!(_cursor.isNull(5) && _cursor.isNull(6))) {
              final int _tmpId_2;
              _tmpId_2 = _cursor.getInt(5);
              final String _tmpName_2;
              if (_cursor.isNull(6)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(6);
              }
              _tmpAnimal_types = new AnimalType(_tmpId_2,_tmpName_2);
            } else {
              _tmpAnimal_types = null;
            }
            // Column positions are identical across all five language queries, so this mapping has
            // to change together with the SELECT list.
            _item = new Species(_tmpId,_tmpName,_tmpAnimal_class,_tmpAnimal_types);
            final int _tmpTable_id;
            _tmpTable_id = _cursor.getInt(0);
            _item.table_id = _tmpTable_id;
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
  public LiveData<List<Species>> selectSpeciesByClassIdEs(final int classId) {
    // Spanish variant: same column aliases and positions, filtered on a non-empty, non-NULL
    // name_es.
    final String _sql = "SELECT DISTINCT table_id, id, name_es as name, class_id, class_name_es as class_name, type_id,  type_name_es as  type_name  FROM species WHERE name_es != '' AND class_id = ? group by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, classId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"species"}, false, new Callable<List<Species>>() {
      @Override
      public List<Species> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Species> _result = new ArrayList<Species>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Species _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(1);
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final AnimalClass _tmpAnimal_class;
            if (!(_cursor.isNull(3) && _cursor.isNull(4))) {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(3);
              final String _tmpName_1;
              if (_cursor.isNull(4)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(4);
              }
              _tmpAnimal_class = new AnimalClass(_tmpId_1,_tmpName_1);
            } else {
              _tmpAnimal_class = null;
            }
            final AnimalType _tmpAnimal_types;
            // The type is null only when type_id and the Spanish type name are both NULL.
            if (!(_cursor.isNull(5) && _cursor.isNull(6))) {
              final int _tmpId_2;
              _tmpId_2 = _cursor.getInt(5);
              final String _tmpName_2;
              if (_cursor.isNull(6)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(6);
              }
              _tmpAnimal_types = new AnimalType(_tmpId_2,_tmpName_2);
            } else {
              _tmpAnimal_types = null;
            }
            _item = new Species(_tmpId,_tmpName,_tmpAnimal_class,_tmpAnimal_types);
            final int _tmpTable_id;
            _tmpTable_id = _cursor.getInt(0);
            _item.table_id = _tmpTable_id;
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
  public LiveData<List<Species>> selectSpeciesByClassIdFr(final int classId) {
    // French variant: same column aliases and positions, filtered on a non-empty, non-NULL
    // name_fr.
    final String _sql = "SELECT DISTINCT table_id, id, name_fr as name, class_id, class_name_fr as class_name, type_id,  type_name_fr as  type_name  FROM species WHERE name_fr != '' AND class_id = ? group by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, classId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"species"}, false, new Callable<List<Species>>() {
      @Override
      public List<Species> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Species> _result = new ArrayList<Species>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Species _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(1);
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final AnimalClass _tmpAnimal_class;
            // The class is null only when class_id and the French class name are both NULL.
            if (!(_cursor.isNull(3) && _cursor.isNull(4))) {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(3);
              final String _tmpName_1;
              if (_cursor.isNull(4)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(4);
              }
              _tmpAnimal_class = new AnimalClass(_tmpId_1,_tmpName_1);
            } else {
              _tmpAnimal_class = null;
            }
            final AnimalType _tmpAnimal_types;
            if (!(_cursor.isNull(5) && _cursor.isNull(6))) {
              final int _tmpId_2;
              _tmpId_2 = _cursor.getInt(5);
              final String _tmpName_2;
              if (_cursor.isNull(6)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(6);
              }
              _tmpAnimal_types = new AnimalType(_tmpId_2,_tmpName_2);
            } else {
              _tmpAnimal_types = null;
            }
            _item = new Species(_tmpId,_tmpName,_tmpAnimal_class,_tmpAnimal_types);
            final int _tmpTable_id;
            _tmpTable_id = _cursor.getInt(0);
            _item.table_id = _tmpTable_id;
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
  public LiveData<List<Species>> selectSpeciesByClassIdPt(final int classId) {
    // Portuguese variant: same column aliases and positions, filtered on a non-empty, non-NULL
    // name_pt.
    final String _sql = "SELECT DISTINCT table_id, id, name_pt as name, class_id, class_name_pt as class_name, type_id,  type_name_pt as  type_name  FROM species WHERE name_pt != '' AND class_id = ? group by id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, classId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"species"}, false, new Callable<List<Species>>() {
      @Override
      public List<Species> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Species> _result = new ArrayList<Species>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Species _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(1);
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final AnimalClass _tmpAnimal_class;
            if (!(_cursor.isNull(3) && _cursor.isNull(4))) {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(3);
              final String _tmpName_1;
              if (_cursor.isNull(4)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(4);
              }
              _tmpAnimal_class = new AnimalClass(_tmpId_1,_tmpName_1);
            } else {
              _tmpAnimal_class = null;
            }
            final AnimalType _tmpAnimal_types;
            if (!(_cursor.isNull(5) && _cursor.isNull(6))) {
              final int _tmpId_2;
              _tmpId_2 = _cursor.getInt(5);
              final String _tmpName_2;
              if (_cursor.isNull(6)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(6);
              }
              _tmpAnimal_types = new AnimalType(_tmpId_2,_tmpName_2);
            } else {
              _tmpAnimal_types = null;
            }
            // The Species gets the Portuguese name from column 2, or null when that column is
            // NULL.
            _item = new Species(_tmpId,_tmpName,_tmpAnimal_class,_tmpAnimal_types);
            final int _tmpTable_id;
            _tmpTable_id = _cursor.getInt(0);
            _item.table_id = _tmpTable_id;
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
  public LiveData<List<AnimalType>> selectSpeciesAnimalTypesEn(final int speciesId) {
    // There is no grouping here, so each matching species row yields one AnimalType. A species id
    // stored in several rows can therefore return repeated types. Rows whose English type name is
    // empty or NULL are skipped.
    final String _sql = "SELECT  type_id as id, type_name_en as name  FROM species WHERE type_name_en != '' AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, speciesId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"species"}, false, new Callable<List<AnimalType>>() {
      @Override
      public List<AnimalType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AnimalType> _result = new ArrayList<AnimalType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnimalType _item;
            final int _tmpId;
            // Position 0 is the aliased type_id and position 1 the aliased type name.
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new AnimalType(_tmpId,_tmpName);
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
  public LiveData<List<AnimalType>> selectSpeciesAnimalTypesAr(final int speciesId) {
    // Arabic variant: returns one AnimalType per row with this species id and a non-empty,
    // non-NULL Arabic type name.
    final String _sql = "SELECT  type_id as id, type_name_ar as name  FROM species WHERE type_name_ar != '' AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, speciesId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"species"}, false, new Callable<List<AnimalType>>() {
      @Override
      public List<AnimalType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AnimalType> _result = new ArrayList<AnimalType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnimalType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            // Each row becomes AnimalType(type_id, Arabic type name).
            _item = new AnimalType(_tmpId,_tmpName);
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
  public LiveData<List<AnimalType>> selectSpeciesAnimalTypesEs(final int speciesId) {
    // Spanish variant of the type lookup, filtered on a non-empty type_name_es.
    final String _sql = "SELECT  type_id as id, type_name_es as name  FROM species WHERE type_name_es != '' AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, speciesId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"species"}, false, new Callable<List<AnimalType>>() {
      @Override
      public List<AnimalType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AnimalType> _result = new ArrayList<AnimalType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnimalType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new AnimalType(_tmpId,_tmpName);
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
  public LiveData<List<AnimalType>> selectSpeciesAnimalTypesFr(final int speciesId) {
    // French variant of the type lookup, filtered on a non-empty type_name_fr.
    final String _sql = "SELECT  type_id as id, type_name_fr as name  FROM species WHERE type_name_fr != '' AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, speciesId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"species"}, false, new Callable<List<AnimalType>>() {
      @Override
      public List<AnimalType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AnimalType> _result = new ArrayList<AnimalType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnimalType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new AnimalType(_tmpId,_tmpName);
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
  public LiveData<List<AnimalType>> selectSpeciesAnimalTypesPt(final int speciesId) {
    // Portuguese variant of the type lookup, filtered on a non-empty type_name_pt.
    final String _sql = "SELECT  type_id as id, type_name_pt as name  FROM species WHERE type_name_pt != '' AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, speciesId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"species"}, false, new Callable<List<AnimalType>>() {
      @Override
      public List<AnimalType> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<AnimalType> _result = new ArrayList<AnimalType>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AnimalType _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            // With no matching rows the LiveData emits an empty list.
            _item = new AnimalType(_tmpId,_tmpName);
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
   * Returns an empty list, because every column here is bound and read as a plain long or string
   * without type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
