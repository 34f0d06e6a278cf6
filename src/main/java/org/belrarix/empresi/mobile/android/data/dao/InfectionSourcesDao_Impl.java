/*
 * Implements the infection-source DAO on a Room database, which is the only state its members
 * share. The constructor builds two adapters against that database: an upsert that writes the id
 * and five language names, and a delete keyed on id. Each write method runs its adapter inside its
 * own transaction. The five read methods have the same shape and differ only in which language
 * column they project as name. Each returns LiveData that re-reads the table after writes and maps
 * every row to an InfectionSource built from an id and a name.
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

import org.belrarix.empresi.mobile.android.data.models.InfectionSource;
import org.belrarix.empresi.mobile.android.data.models.InfectionSources;

@SuppressWarnings({"unchecked", "deprecation"})
public final class InfectionSourcesDao_Impl implements InfectionSourcesDao {
  private final RoomDatabase __db;

  // Upsert adapter; one insert call binds and executes its statement once for each entity passed
  // in.
  private final EntityInsertionAdapter<InfectionSources> __insertionAdapterOfInfectionSources;

  private final EntityDeletionOrUpdateAdapter<InfectionSources> __deletionAdapterOfInfectionSources;

  public InfectionSourcesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInfectionSources = new EntityInsertionAdapter<InfectionSources>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns insert into an upsert: a row that clashes on a unique key is removed
        // and the new one written, so saving the same key twice leaves one row holding the later
        // names.
        return "INSERT OR REPLACE INTO `infection_sources` (`id`,`name_ar`,`name_en`,`name_es`,`name_fr`,`name_pt`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InfectionSources value) {
        // Placeholder indexes are 1-based and follow the column list in createQuery; changing the
        // order on one side without the other stores names under the wrong language.
        stmt.bindLong(1, value.getId());
        // A null name goes through bindNull because Android's bindString rejects null; an entity
        // with only nameEn set stores NULL in the other four name columns.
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
        if (value.getName_fr() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName_fr());
        }
        if (value.getNamePt() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNamePt());
        }
      }
    };
    this.__deletionAdapterOfInfectionSources = new EntityDeletionOrUpdateAdapter<InfectionSources>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the entity's name fields are ignored; an id with no row
        // deletes nothing and raises no error.
        return "DELETE FROM `infection_sources` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InfectionSources value) {
        stmt.bindLong(1, value.getId());
      }
    };
  }

  @Override
  public void insertInfectionSource(final InfectionSources... infectionSources) {
    // Fails fast if called from inside a suspending transaction, which this blocking path cannot
    // join.
    __db.assertNotSuspendingTransaction();
    // All entities are written in one transaction: if any insert throws, setTransactionSuccessful
    // is skipped and endTransaction rolls back every row, so the batch is all or nothing. An empty
    // array commits an empty transaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfInfectionSources.insert(infectionSources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteInfectionSource(final InfectionSources infectionSource) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the delete once; the affected-row count it returns is
      // dropped.
      __deletionAdapterOfInfectionSources.handle(infectionSource);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<InfectionSource>> selectInfectionSourceEn() {
    // Leaves out rows whose English name is NULL, empty or the literal text 'null'; NULL fails
    // both tests because a comparison with NULL is not true. With four rows named 'X', '', 'null'
    // and NULL, only the 'X' row comes back. The alias gives every language query the same
    // two-column shape.
    final String _sql = "SELECT id, name_en as name FROM infection_sources  WHERE name_en != '' AND name_en != 'null'";
    // Acquired once and reused on every re-run of the callable below; there are no arguments to
    // bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs call() whenever the invalidation tracker sees a write to
    // infection_sources; false means the read is not wrapped in a transaction. There is no ORDER
    // BY, so row order is whatever SQLite returns.
    return __db.getInvalidationTracker().createLiveData(new String[]{"infection_sources"}, false, new Callable<List<InfectionSource>>() {
      @Override
      public List<InfectionSource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized to the row count; an empty result gives an empty list, never null.
          final List<InfectionSource> _result = new ArrayList<InfectionSource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InfectionSource _item;
            final int _tmpId;
            // Columns are read by position, matching the SELECT order of id, then name.
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new InfectionSource(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed even when mapping throws, so each refresh frees its cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is shared by every refresh, so it goes back to Room's pool only once the
        // callable itself is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<InfectionSource>> selectInfectionSourceAr() {
    // Arabic counterpart of the English query, with the same filter on name_ar.
    final String _sql = "SELECT id, name_ar as name FROM infection_sources  WHERE name_ar != '' AND name_ar != 'null'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"infection_sources"}, false, new Callable<List<InfectionSource>>() {
      @Override
      public List<InfectionSource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<InfectionSource> _result = new ArrayList<InfectionSource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InfectionSource _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new InfectionSource(_tmpId,_tmpName);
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
  public LiveData<List<InfectionSource>> selectInfectionSourceEs() {
    // Spanish counterpart, filtering name_es; the trailing space has no effect on the result.
    final String _sql = "SELECT id, name_es as name FROM infection_sources  WHERE name_es != '' AND name_es != 'null' ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"infection_sources"}, false, new Callable<List<InfectionSource>>() {
      @Override
      public List<InfectionSource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<InfectionSource> _result = new ArrayList<InfectionSource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InfectionSource _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new InfectionSource(_tmpId,_tmpName);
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
  public LiveData<List<InfectionSource>> selectInfectionSourceFr() {
    // French counterpart, filtering name_fr.
    final String _sql = "SELECT id, name_fr as name FROM infection_sources  WHERE name_fr != '' AND name_fr != 'null'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"infection_sources"}, false, new Callable<List<InfectionSource>>() {
      @Override
      public List<InfectionSource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<InfectionSource> _result = new ArrayList<InfectionSource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InfectionSource _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new InfectionSource(_tmpId,_tmpName);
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
  public LiveData<List<InfectionSource>> selectInfectionSourcePt() {
    // Portuguese counterpart, filtering name_pt.
    final String _sql = "SELECT id, name_pt as name FROM infection_sources  WHERE name_pt != '' AND name_pt != 'null'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"infection_sources"}, false, new Callable<List<InfectionSource>>() {
      @Override
      public List<InfectionSource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<InfectionSource> _result = new ArrayList<InfectionSource>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InfectionSource _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(0);
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            _item = new InfectionSource(_tmpId,_tmpName);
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

  // No type converters are needed, because every column maps to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
