/*
 * Implements AnimalTypeDao over a RoomDatabase in the same way as the animal-class implementation.
 * Writes use an insertion adapter and a deletion adapter built in the constructor, each wrapped in
 * a transaction. Reads use a LiveData query that re-reads animal_type whenever that table changes.
 * Unlike the AnimalClasses adapters, these bind the entity's public fields directly instead of
 * calling getters.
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

import org.belrarix.empresi.mobile.android.data.models.AnimalType;
import org.belrarix.empresi.mobile.android.data.models.AnimalTypes;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AnimalTypeDao_Impl implements AnimalTypeDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<AnimalTypes> __insertionAdapterOfAnimalTypes;

    private final EntityDeletionOrUpdateAdapter<AnimalTypes> __deletionAdapterOfAnimalTypes;

    public AnimalTypeDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfAnimalTypes = new EntityInsertionAdapter<AnimalTypes>(__db) {
            @Override
            public String createQuery() {
                // The column order sets the bind indexes: id is 1, and name_ar through name_pt are
                // 2 to 6.
                return "INSERT OR REPLACE INTO `animal_type` (`id`,`name_ar`,`name_en`,`name_es`,`name_fr`,`name_pt`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AnimalTypes value) {
                // The primitive id is bound as a long; each name field binds SQL NULL when it is
                // null, since bindString does not accept null.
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
            }
        };
        this.__deletionAdapterOfAnimalTypes = new EntityDeletionOrUpdateAdapter<AnimalTypes>(__db) {
            @Override
            public String createQuery() {
                // Rows are matched on id alone.
                return "DELETE FROM `animal_type` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, AnimalTypes value) {
                stmt.bindLong(1, value.id);
            }
        };
    }

    @Override
    public void insertAnimalTypes(final AnimalTypes... types) {
        __db.assertNotSuspendingTransaction();
        // The whole varargs batch is one transaction: if the third of five inserts throws,
        // endTransaction in finally rolls back the first two as well.
        __db.beginTransaction();
        try {
            __insertionAdapterOfAnimalTypes.insert(types);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAnimalTypes(final AnimalTypes type) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes by the id of the passed object and returns normally even when no row
            // matched.
            __deletionAdapterOfAnimalTypes.handle(type);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public LiveData<List<AnimalType>> selectAnimalTypes() {
        // There is no WHERE clause, so NULL names come through, and the null branch below then
        // gives the AnimalType a null name.
        final String _sql = "SELECT id, name_es as name FROM animal_type";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Watching animal_type means any insert or delete through this DAO re-runs the query for
        // active observers.
        return __db.getInvalidationTracker().createLiveData(new String[]{"animal_type"}, false, new Callable<List<AnimalType>>() {
            @Override
            public List<AnimalType> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Presized to the row count; an empty table gives an empty list.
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
                // Release to the pool is tied to garbage collection of the Callable, since the
                // LiveData re-runs the same statement on every invalidation.
                _statement.release();
            }
        });
    }

    // No converters are needed: all columns map to an int or a String.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
