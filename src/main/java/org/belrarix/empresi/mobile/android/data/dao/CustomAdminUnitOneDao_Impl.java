/*
 * Implements the custom_admin_unit_one data access object on Room. The constructor prepares one
 * insert-or-replace adapter, and insertCustomAdminUnitOneDao runs it over a whole list in a single
 * transaction. selectCustomAdminUnitOne binds the workspace id into a pooled query and registers a
 * Callable with the invalidation tracker. The tracker re-runs it after writes to the table and
 * maps each row to a CustomAdminUnitOne by column name.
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

import org.belrarix.empresi.mobile.android.data.models.CustomAdminUnitOne;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomAdminUnitOneDao_Impl implements CustomAdminUnitOneDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CustomAdminUnitOne> __insertionAdapterOfCustomAdminUnitOne;

  public CustomAdminUnitOneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomAdminUnitOne = new EntityInsertionAdapter<CustomAdminUnitOne>(__db) {
      @Override
      public String createQuery() {
        // A row that breaks a uniqueness constraint is replaced instead of failing; bind indexes 1
        // to 5 follow this column order.
        return "INSERT OR REPLACE INTO `custom_admin_unit_one` (`id`,`name`,`workspaceId`,`parent`,`level`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CustomAdminUnitOne value) {
        // Only the name can be null; id, workspaceId, parent and level come from getters bound
        // straight as numbers.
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
  public void insertCustomAdminUnitOneDao(final List<CustomAdminUnitOne> lists) {
    __db.assertNotSuspendingTransaction();
    // The list is written atomically: if one insert throws, endTransaction rolls back the others,
    // and an empty list commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfCustomAdminUnitOne.insert(lists);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<CustomAdminUnitOne>> selectCustomAdminUnitOne(final int workspace) {
    // SELECT * returns columns in table order, so the loop looks up indexes by name instead of
    // assuming positions.
    final String _sql = "SELECT * FROM custom_admin_unit_one where workspaceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The workspace is bound once, when the query is created; the LiveData keeps that workspace
    // for its whole life, so a different one needs a new call.
    _statement.bindLong(_argIndex, workspace);
    return __db.getInvalidationTracker().createLiveData(new String[]{"custom_admin_unit_one"}, false, new Callable<List<CustomAdminUnitOne>>() {
      @Override
      public List<CustomAdminUnitOne> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a column is missing, failing the load before any row
          // is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfWorkspaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaceId");
          final int _cursorIndexOfParent = CursorUtil.getColumnIndexOrThrow(_cursor, "parent");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          // Pre-sized to the row count; a workspace with no units gives an empty list.
          final List<CustomAdminUnitOne> _result = new ArrayList<CustomAdminUnitOne>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CustomAdminUnitOne _item;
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
            // The constructor arguments follow the table order: id, name, workspaceId, parent,
            // level.
            _item = new CustomAdminUnitOne(_tmpId,_tmpName,_tmpWorkspaceId,_tmpParent,_tmpLevel);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound query stays pooled until the Callable is garbage-collected, since every
        // refresh reuses it with the same workspace.
        _statement.release();
      }
    });
  }

  // No type converters are needed, since every column maps to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
