/*
 * Stores and reads rows of the custom_admin_unit_two table through Room. Writes go through one
 * insertion adapter built in the constructor, whose INSERT OR REPLACE statement binds the five
 * fields of each entity in column order. Reads bind the workspace and parent into a query, then
 * hand a row-mapping callable to the database's invalidation tracker. The tracker re-runs the
 * callable when the table changes and publishes each resulting list as LiveData. Both paths share
 * the single RoomDatabase passed to the constructor.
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

import org.belrarix.empresi.mobile.android.data.models.CustomAdminUnitTwo;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomAdminUnitTwoDao_Impl implements CustomAdminUnitTwoDao {
  // Shared by the insertion adapter and the query callable; every statement in this class runs
  // against it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CustomAdminUnitTwo> __insertionAdapterOfCustomAdminUnitTwo;

  public CustomAdminUnitTwoDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomAdminUnitTwo = new EntityInsertionAdapter<CustomAdminUnitTwo>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides with an existing key overwrite it, so re-inserting
        // a list updates rows instead of aborting the batch.
        return "INSERT OR REPLACE INTO `custom_admin_unit_two` (`id`,`name`,`workspaceId`,`parent`,`level`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomAdminUnitTwo value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        stmt.bindLong(3, value.getWorkspaceId());
        stmt.bindLong(4, value.getParent());
        stmt.bindLong(5, value.getLevel());
      }
    };
  }

  @Override
  public void insertCustomAdminUnitTwoDao(final List<CustomAdminUnitTwo> lists) {
    // Refuses to run inside a suspending transaction. The whole list is written in one
    // transaction, so it is stored together or not at all.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomAdminUnitTwo.insert(lists);
      // Skipped when insert throws, and endTransaction then rolls back every element already
      // written.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CustomAdminUnitTwo>> selectCustomAdminUnitTwo(final int workspace,
      final int parent) {
    final String _sql = "SELECT * FROM custom_admin_unit_two where workspaceId = ? AND parent = ?";
    // Workspace binds to index 1 and parent to index 2, matching the WHERE clause; workspace 3,
    // parent 17 returns only rows with workspaceId 3 and parent 17.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, workspace);
    _argIndex = 2;
    _statement.bindLong(_argIndex, parent);
    // Any write to custom_admin_unit_two invalidates this query. False means the callable does not
    // run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"custom_admin_unit_two"}, false, new Callable<List<CustomAdminUnitTwo>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<CustomAdminUnitTwo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * gives no fixed column order, so each column is looked up by name, and a
          // missing one throws instead of reading a wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
          final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          // The list is presized from getCount, and an empty result yields an empty list, not
          // null.
          final List<CustomAdminUnitTwo> _result = new ArrayList<CustomAdminUnitTwo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CustomAdminUnitTwo _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final int _tmpWorkspaceId;
            _tmpWorkspaceId = _cursor.getInt(_cursorIndexOfWorkspaceId);
            final int _tmpParent;
            _tmpParent = _cursor.getInt(_cursorIndexOfParent);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item = new CustomAdminUnitTwo(_tmpId,_tmpName,_tmpWorkspaceId,_tmpParent,_tmpLevel);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a failed mapping still frees the cursor.
          _cursor.close();
        }
      }
    });
  }

  // Every column maps directly to int or String, so no type converters are listed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
