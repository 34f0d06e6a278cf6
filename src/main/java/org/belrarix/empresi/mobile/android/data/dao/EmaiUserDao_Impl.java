/*
 * Stores the signed-in user in emai_user and reads it back. Writes use an insertion adapter and a
 * shared delete statement, each inside a transaction. Reads map each column by name into an
 * EmaiUser and turn the workspace JSON back into a list. One read blocks and returns the row with
 * the highest id. Two reads return LiveData that runs its query again whenever emai_user changes.
 * Every cursor is closed in a finally block. The blocking read releases its query at once, while
 * each LiveData read keeps its statement for later runs.
 */
package org.belrarix.empresi.mobile.android.data.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.belrarix.empresi.mobile.android.data.models.EmaiUser;
import org.belrarix.empresi.mobile.android.data.models.WorkSpace;
import org.belrarix.empresi.mobile.android.data.typeconverter.EmaiUserTypeConverter;

/**
 * Room access to the emai_user table. The user's workspaces are stored as JSON text in the
 * workspaces column through EmaiUserTypeConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EmaiUserDao_Impl implements EmaiUserDao {
  // The database every statement and query here runs against; the transactions and the
  // invalidation tracker come from it.
  private final RoomDatabase __db;

  // Built once in the constructor and reused for each insert; it holds the INSERT text and binds
  // one EmaiUser's fields to it.
  private final EntityInsertionAdapter<EmaiUser> __insertionAdapterOfEmaiUser;

  // Compiled delete statement kept across calls; each acquire must be paired with a release so the
  // statement can be used again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllEmaiUserEntries;

  // The insertion adapter and the delete statement are both tied to the database passed in here.
  public EmaiUserDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEmaiUser = new EntityInsertionAdapter<EmaiUser>(__db) {
      @Override
      public String createQuery() {
        // A user with an id already stored replaces that row whole.
        return "INSERT OR REPLACE INTO `emai_user` (`id`,`username`,`first_name`,`last_name`,`email`,`workspaces`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EmaiUser value) {
        // Placeholders follow the column list: 1 id, 2 username, 3 first_name, 4 last_name, 5
        // email, 6 workspaces. The int id is bound as a long, so id 42 is stored as 42.
        stmt.bindLong(1, value.id);
        // Each text field that is null is bound as SQL NULL rather than a string; a user with no
        // username reads back with a null username.
        if (value.username == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.username);
        }
        if (value.first_name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.first_name);
        }
        if (value.last_name == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.last_name);
        }
        if (value.email == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.email);
        }
        // The workspace list is written as JSON text. Gson writes a null list as the text "null",
        // which reads back as a null list.
        final String _tmp;
        _tmp = EmaiUserTypeConverter.workSpacesToString(value.workspaces);
        // A null result from the converter is bound as NULL; when read back, a NULL column passes
        // null into stringToWorkSpaces.
        if (_tmp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteAllEmaiUserEntries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM emai_user";
        return _query;
      }
    };
  }

  @Override
  public void insertEmaiUser(final EmaiUser user) {
    // Throws if it is called from inside a suspending transaction on this thread, because the
    // blocking work below must not run there.
    __db.assertNotSuspendingTransaction();
    // The insert runs in its own transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls the row back, so the table stays as it was.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEmaiUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllEmaiUserEntries() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is compiled once and handed back to the pool after use.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllEmaiUserEntries.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; afterwards selectEmaiUser returns null and both LiveData reads emit
      // null.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Runs after endTransaction even when the delete throws, so the statement is always handed
      // back.
      __preparedStmtOfDeleteAllEmaiUserEntries.release(_stmt);
    }
  }

  @Override
  public EmaiUser selectEmaiUser() {
    // The highest id wins: with users 3 and 7 stored, the user with id 7 is returned.
    final String _sql = "select * FROM emai_user order by id desc limit 1";
    // The 0 is the number of bind arguments; this query has no placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Blocking read: it runs on the calling thread, which must not be the main thread.
    __db.assertNotSuspendingTransaction();
    // false means the cursor is used as it comes rather than copied first; null means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name, so they map correctly whatever order the table uses; a missing
      // column throws IllegalArgumentException.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
      final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
      final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final int _cursorIndexOfWorkspaces = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaces");
      final EmaiUser _result;
      // Only the first row is read. An empty result gives null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        // The id is read as an int even though it is written with bindLong.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpUsername;
        if (_cursor.isNull(_cursorIndexOfUsername)) {
          _tmpUsername = null;
        } else {
          _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
        }
        final String _tmpFirst_name;
        if (_cursor.isNull(_cursorIndexOfFirstName)) {
          _tmpFirst_name = null;
        } else {
          _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
        }
        final String _tmpLast_name;
        if (_cursor.isNull(_cursorIndexOfLastName)) {
          _tmpLast_name = null;
        } else {
          _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
        }
        final String _tmpEmail;
        if (_cursor.isNull(_cursorIndexOfEmail)) {
          _tmpEmail = null;
        } else {
          _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
        }
        final List<WorkSpace> _tmpWorkspaces;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfWorkspaces)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfWorkspaces);
        }
        // The workspaces column holds the JSON written by workSpacesToString.
        _tmpWorkspaces = EmaiUserTypeConverter.stringToWorkSpaces(_tmp);
        // The arguments must follow the EmaiUser constructor's order: id, username, first name,
        // last name, email, workspaces.
        _result = new EmaiUser(_tmpId,_tmpUsername,_tmpFirst_name,_tmpLast_name,_tmpEmail,_tmpWorkspaces);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if the mapping throws, for example on a
      // missing column.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<EmaiUser> selectThisEmaiUser(final String email) {
    // The row with the given email or the newest row can both match. Rows come in table order,
    // and only the first one is returned.
    final String _sql = "select * FROM emai_user where email = ? or id = (select max(id) from emai_user)";
    // One placeholder, the email. A null email binds NULL, and email = NULL never matches in SQL,
    // so only the max-id branch can return a row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (email == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, email);
    }
    // Ties the query to emai_user: each insert or delete there runs call() again while the
    // LiveData has active observers. The false means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"emai_user"}, false, new Callable<EmaiUser>() {
      @Override
      public EmaiUser call() throws Exception {
        // The same bound statement is used on every run, so the email passed in stays fixed for
        // the life of this LiveData.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfWorkspaces = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaces");
          final EmaiUser _result;
          // Maps the row the same way selectEmaiUser does; when nothing matches, observers receive
          // null.
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpFirst_name;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirst_name = null;
            } else {
              _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLast_name;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLast_name = null;
            } else {
              _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final List<WorkSpace> _tmpWorkspaces;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfWorkspaces)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfWorkspaces);
            }
            _tmpWorkspaces = EmaiUserTypeConverter.stringToWorkSpaces(_tmp);
            _result = new EmaiUser(_tmpId,_tmpUsername,_tmpFirst_name,_tmpLast_name,_tmpEmail,_tmpWorkspaces);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays open for later runs of the query.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is released only when this Callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<EmaiUser> selectEmaiUserLiveData() {
    // Re-runs whenever emai_user changes and emits null once the table is emptied.
    final String _sql = "select * FROM emai_user order by id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"emai_user"}, false, new Callable<EmaiUser>() {
      @Override
      public EmaiUser call() throws Exception {
        // Each run opens a new cursor on the same statement and maps the newest row by id, as
        // selectEmaiUser does.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUsername = CursorUtil.getColumnIndexOrThrow(_cursor, "username");
          final int _cursorIndexOfFirstName = CursorUtil.getColumnIndexOrThrow(_cursor, "first_name");
          final int _cursorIndexOfLastName = CursorUtil.getColumnIndexOrThrow(_cursor, "last_name");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfWorkspaces = CursorUtil.getColumnIndexOrThrow(_cursor, "workspaces");
          final EmaiUser _result;
          if(_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpUsername;
            if (_cursor.isNull(_cursorIndexOfUsername)) {
              _tmpUsername = null;
            } else {
              _tmpUsername = _cursor.getString(_cursorIndexOfUsername);
            }
            final String _tmpFirst_name;
            if (_cursor.isNull(_cursorIndexOfFirstName)) {
              _tmpFirst_name = null;
            } else {
              _tmpFirst_name = _cursor.getString(_cursorIndexOfFirstName);
            }
            final String _tmpLast_name;
            if (_cursor.isNull(_cursorIndexOfLastName)) {
              _tmpLast_name = null;
            } else {
              _tmpLast_name = _cursor.getString(_cursorIndexOfLastName);
            }
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final List<WorkSpace> _tmpWorkspaces;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfWorkspaces)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfWorkspaces);
            }
            _tmpWorkspaces = EmaiUserTypeConverter.stringToWorkSpaces(_tmp);
            _result = new EmaiUser(_tmpId,_tmpUsername,_tmpFirst_name,_tmpLast_name,_tmpEmail,_tmpWorkspaces);
          } else {
            _result = null;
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

  // The converter is a static class called directly, so no converter instance is required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
