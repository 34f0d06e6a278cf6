/*
 * Implements AnimalClassesDao over a RoomDatabase. The constructor builds two statement adapters
 * once; they turn AnimalClasses objects into INSERT OR REPLACE and DELETE statements, and each
 * write method runs its adapter inside a database transaction. The five select methods share one
 * shape: each acquires a pooled query and hands the invalidation tracker a Callable that runs the
 * query and maps each row to an AnimalClass. The returned LiveData therefore re-runs the query
 * whenever animal_classes changes. The selects differ only in which name column they read.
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

import org.belrarix.empresi.mobile.android.data.models.AnimalClass;
import org.belrarix.empresi.mobile.android.data.models.AnimalClasses;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnimalClassesDao_Impl implements AnimalClassesDao {
    // Database that every adapter, transaction and query in this class runs against.
    private final RoomDatabase __db;

    // Built once and reused by every insertAnimalClasses call; binds all six columns of an
    // AnimalClasses row.
    private final EntityInsertionAdapter<AnimalClasses> __insertionAdapterOfAnimalClasses;

    // Used by deleteAnimalClass; it binds only the id, so rows are matched by primary key alone.
    private final EntityDeletionOrUpdateAdapter<AnimalClasses> __deletionAdapterOfAnimalClasses;

    public AnimalClassesDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAnimalClasses = new EntityInsertionAdapter<AnimalClasses>(__db) {
            @Override
            public String createQuery() {
                // The column order here fixes the bind indexes below: id is 1, and name_ar through
                // name_pt are 2 to 6.
                return "INSERT OR REPLACE INTO `animal_classes` (`id`,`name_ar`,`name_en`,`name_es`,`name_fr`,`name_pt`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AnimalClasses value) {
                // id is bound as a long and so is never null. Each name column binds SQL NULL when
                // its getter returns null, because bindString does not accept null.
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
        this.__deletionAdapterOfAnimalClasses = new EntityDeletionOrUpdateAdapter<AnimalClasses>(__db) {
            @Override
            public String createQuery() {
                // Only the primary key is matched, so the name fields of the passed object play no
                // part.
                return "DELETE FROM `animal_classes` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AnimalClasses value) {
                stmt.bindLong(1, value.getId());
            }
        };
    }

    @Override
    public void insertAnimalClasses(final AnimalClasses... classes) {
        // Room's check that this blocking method is not called inside a suspending transaction; it
        // runs before the transaction opens.
        __db.assertNotSuspendingTransaction();
        // All rows of the varargs array are written in one transaction. If the third of five
        // inserts throws, setTransactionSuccessful is skipped and endTransaction rolls back the
        // first two as well.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAnimalClasses.insert(classes);
            __db.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is closed on both paths; without the success mark
            // it rolls back.
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAnimalClass(final AnimalClasses _class) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Runs the DELETE for this one entity; an id that matches no row deletes nothing and
            // raises no error.
            __deletionAdapterOfAnimalClasses.handle(_class);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<AnimalClass>> selectAnimalClassesEn() {
        final String _sql = "SELECT id, name_en as name FROM animal_classes WHERE name_en != '' AND name_en != 'null'";
        // The query has no parameters, hence zero bind arguments; the statement comes from Room's
        // pool and goes back to it through release.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The table array names what the invalidation tracker watches. Any write to animal_classes
        // through this database makes the LiveData re-run call() on a background executor while it
        // has active observers. false marks the query as not run inside a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"animal_classes"}, false, new Callable<List<AnimalClass>>() {
            @Override
            public List<AnimalClass> call() throws Exception {
                // false means the cursor is used directly rather than copied; null means no
                // cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Sized from the row count so the list does not grow while it fills; an empty
                    // table yields an empty list, not null.
                    final List<AnimalClass> _result = new ArrayList<AnimalClass>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AnimalClass _item;
                        final int _tmpId;
                        // Column 0 is id and column 1 is the renamed name, matching the SELECT
                        // order.
                        _tmpId = _cursor.getInt(0);
                        final String _tmpName;
                        // NULL names are already excluded by the WHERE clause, since a comparison
                        // with NULL is never true, so this branch only guards the mapping.
                        if (_cursor.isNull(1)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(1);
                        }
                        _item = new AnimalClass(_tmpId,_tmpName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally so the cursor is released even if mapping a row throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled statement is released only when the Callable is garbage-collected,
                // because the LiveData reuses it each time the query re-runs.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<List<AnimalClass>> selectAnimalClassesAr() {
        // Same flow as the English query, reading name_ar.
        final String _sql = "SELECT id, name_ar as name FROM animal_classes WHERE  name_ar != '' AND name_ar != 'null' ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"animal_classes"}, false, new Callable<List<AnimalClass>>() {
            @Override
            public List<AnimalClass> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<AnimalClass> _result = new ArrayList<AnimalClass>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AnimalClass _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(0);
                        final String _tmpName;
                        if (_cursor.isNull(1)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(1);
                        }
                        _item = new AnimalClass(_tmpId,_tmpName);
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
    public LiveData<List<AnimalClass>> selectAnimalClassesEs() {
        // Same flow, reading name_es.
        final String _sql = "SELECT id, name_es as name FROM animal_classes WHERE  name_es != '' AND name_es != 'null' ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"animal_classes"}, false, new Callable<List<AnimalClass>>() {
            @Override
            public List<AnimalClass> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<AnimalClass> _result = new ArrayList<AnimalClass>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AnimalClass _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(0);
                        final String _tmpName;
                        if (_cursor.isNull(1)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(1);
                        }
                        _item = new AnimalClass(_tmpId,_tmpName);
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
    public LiveData<List<AnimalClass>> selectAnimalClassesFr() {
        // Same flow, reading name_fr.
        final String _sql = "SELECT id, name_fr as name FROM animal_classes WHERE  name_fr != '' AND name_fr != 'null' ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"animal_classes"}, false, new Callable<List<AnimalClass>>() {
            @Override
            public List<AnimalClass> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<AnimalClass> _result = new ArrayList<AnimalClass>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AnimalClass _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(0);
                        final String _tmpName;
                        if (_cursor.isNull(1)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(1);
                        }
                        _item = new AnimalClass(_tmpId,_tmpName);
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
    public LiveData<List<AnimalClass>> selectAnimalClassesPt() {
        // Same flow, reading name_pt.
        final String _sql = "SELECT id, name_pt as name FROM animal_classes WHERE  name_pt != '' AND name_pt != 'null' ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return __db.getInvalidationTracker().createLiveData(new String[]{"animal_classes"}, false, new Callable<List<AnimalClass>>() {
            @Override
            public List<AnimalClass> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final List<AnimalClass> _result = new ArrayList<AnimalClass>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final AnimalClass _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(0);
                        final String _tmpName;
                        if (_cursor.isNull(1)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(1);
                        }
                        _item = new AnimalClass(_tmpId,_tmpName);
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

    // Empty because every column maps to an int or a String and needs no type converter.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
