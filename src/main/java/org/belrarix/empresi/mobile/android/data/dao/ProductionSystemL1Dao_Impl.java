/*
 * Implements the production-system data-access interface over a RoomDatabase. The constructor
 * builds one reusable insertion adapter that holds the INSERT OR REPLACE statement and its binding
 * rules, and the insert method runs that adapter inside a transaction. The select method returns a
 * LiveData that re-runs its query whenever the invalidation tracker reports a change to
 * production_system_1, mapping each cursor row to a ProductionSystemL1.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

import org.belrarix.empresi.mobile.android.data.models.ProductionSystemL1;

public final class ProductionSystemL1Dao_Impl implements ProductionSystemL1Dao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ProductionSystemL1> __insertionAdapterOfProductionSystemL1;

  public ProductionSystemL1Dao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfProductionSystemL1 = new EntityInsertionAdapter<ProductionSystemL1>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `production_system_1` (`id`,`name`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ProductionSystemL1 value) {
        // Placeholder indexes are 1-based, so id fills the first ? and name the second; a null
        // name is stored as SQL NULL.
        stmt.bindLong(1, value.id);
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
      }
    };
  }

  @Override
  public void insertProductionSystemOne(final ProductionSystemL1... productionSystem) {
    __db.assertNotSuspendingTransaction();
    // All varargs rows share one transaction: if any insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls every row back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfProductionSystemL1.insert(productionSystem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<ProductionSystemL1>> selectProductionSystemOnes() {
    final String _sql = "SELECT * FROM production_system_1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable runs again on each change to the listed table; false means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"production_system_1"}, false, new Callable<List<ProductionSystemL1>>() {
      @Override
      public List<ProductionSystemL1> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name because SELECT * does not fix their order; a missing
          // column throws instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<ProductionSystemL1> _result = new ArrayList<ProductionSystemL1>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ProductionSystemL1 _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            _item = new ProductionSystemL1(_tmpId,_tmpName);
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
    return Collections.emptyList();
  }
}
