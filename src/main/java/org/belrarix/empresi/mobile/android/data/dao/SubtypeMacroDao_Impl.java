/*
 * Writes SubtypeMacro rows into the subtype_macro table and reads them back filtered by disease
 * id, through one shared RoomDatabase. The nested Disease is flattened into four disease_ columns
 * when bound and rebuilt from them when read, and a null Disease is written as four NULLs. Each
 * insert call runs in its own transaction. The read returns LiveData whose query reruns whenever
 * Room's invalidation tracker reports a write to subtype_macro.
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

import org.belrarix.empresi.mobile.android.data.models.Disease;
import org.belrarix.empresi.mobile.android.data.models.SubtypeMacro;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SubtypeMacroDao_Impl implements SubtypeMacroDao {
  private final RoomDatabase __db;

  // Compiles the INSERT once and reuses it for every row; bind must fill the six placeholders in
  // the exact column order listed in createQuery, so the two lists have to change together.
  private final EntityInsertionAdapter<SubtypeMacro> __insertionAdapterOfSubtypeMacro;

  public SubtypeMacroDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubtypeMacro = new EntityInsertionAdapter<SubtypeMacro>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that clashes with an existing key overwrite it instead of
        // failing, so reinserting a macro with the same id updates it in place.
        return "INSERT OR REPLACE INTO `subtype_macro` (`id`,`name`,`disease_id`,`disease_name`,`disease_zoonotic`,`disease_short_name`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SubtypeMacro value) {
        stmt.bindLong(1, value.getId());
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // Disease is stored inline in this table, not in a table of its own. When it is null, all
        // four disease columns are bound NULL, which is the exact state the read path treats as
        // "no disease".
        final Disease _tmpDisease = value.getDisease();
        if (_tmpDisease != null) {
          stmt.bindLong(3, _tmpDisease.id);
          if (_tmpDisease.name == null) {
            stmt.bindNull(4);
          } else {
            stmt.bindString(4, _tmpDisease.name);
          }
          final int _tmp;
          // SQLite has no boolean type, so zoonotic is stored as 1 or 0 and read back as true for
          // any nonzero value.
          _tmp = _tmpDisease.zoonotic ? 1 : 0;
          stmt.bindLong(5, _tmp);
          if (_tmpDisease.short_name == null) {
            stmt.bindNull(6);
          } else {
            stmt.bindString(6, _tmpDisease.short_name);
          }
        } else {
          stmt.bindNull(3);
          stmt.bindNull(4);
          stmt.bindNull(5);
          stmt.bindNull(6);
        }
      }
    };
  }

  @Override
  public void insertSubtypeMacros(final SubtypeMacro... subtypeMacros) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back. For
    // example, if the third of three varargs rows fails, the first two are undone as well and the
    // table is left unchanged.
    __db.beginTransaction();
    try {
      __insertionAdapterOfSubtypeMacro.insert(subtypeMacros);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<SubtypeMacro>> getSubtypeMacroByDisease(final int disease) {
    final String _sql = "SELECT * FROM subtype_macro WHERE disease_id = ?";
    // Takes a pooled query with one argument slot. It stays bound to this disease id for the whole
    // life of the LiveData, so every rerun filters on the same id, and it is handed back to the
    // pool in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, disease);
    // The table array lists the tables whose writes trigger a rerun of call. False means the read
    // is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"subtype_macro"}, false, new Callable<List<SubtypeMacro>>() {
      @Override
      public List<SubtypeMacro> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // SELECT * gives no fixed column order, so each column is looked up by name. A missing
          // column throws here instead of silently reading the wrong field.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDiseaseId = CursorUtil.getColumnIndexOrThrow(_cursor, "disease_id");
          final int _cursorIndexOfDiseaseName = CursorUtil.getColumnIndexOrThrow(_cursor, "disease_name");
          final int _cursorIndexOfDiseaseZoonotic = CursorUtil.getColumnIndexOrThrow(_cursor, "disease_zoonotic");
          final int _cursorIndexOfDiseaseShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "disease_short_name");
          final List<SubtypeMacro> _result = new ArrayList<SubtypeMacro>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SubtypeMacro _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final Disease _tmpDisease;
            // A Disease is built when any one of its four columns is non-NULL, and is left null
            // only when all four are NULL, which mirrors how bind writes a null Disease. For
            // example, a row with disease_id 7 and both names NULL still yields a Disease with id
            // 7 and null names.
            if (!(_cursor.isNull(_cursorIndexOfDiseaseId) && _cursor.isNull(_cursorIndexOfDiseaseName) && _cursor.isNull(_cursorIndexOfDiseaseZoonotic) && _cursor.isNull(_cursorIndexOfDiseaseShortName))) {
              final int _tmpDiseaseId;
              _tmpDiseaseId = _cursor.getInt(_cursorIndexOfDiseaseId);
              final String _tmpDiseaseName;
              if (_cursor.isNull(_cursorIndexOfDiseaseName)) {
                _tmpDiseaseName = null;
              } else {
                _tmpDiseaseName = _cursor.getString(_cursorIndexOfDiseaseName);
              }
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfDiseaseZoonotic);
              final boolean _tmpZoonotic = _tmp != 0;
              final String _tmpShortName;
              if (_cursor.isNull(_cursorIndexOfDiseaseShortName)) {
                _tmpShortName = null;
              } else {
                _tmpShortName = _cursor.getString(_cursorIndexOfDiseaseShortName);
              }
              _tmpDisease = new Disease(_tmpDiseaseId, _tmpDiseaseName, _tmpZoonotic, _tmpShortName);
            } else {
              _tmpDisease = null;
            }
            _item = new SubtypeMacro(_tmpId,_tmpName,_tmpDisease);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a column lookup or a constructor throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Room asks for the type converters this DAO needs. None are needed, because every column maps
  // to an int, a string or a 0/1 flag.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
