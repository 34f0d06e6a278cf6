/*
 * Implements the laboratory DAO on a Room database and stores each Laboratory as one 25-column
 * row, with its Country flattened into country_-prefixed columns. The constructor builds two
 * adapters on the shared database: an upsert that writes every column and a delete keyed on id.
 * Each is called inside its own transaction. selectLaboratories returns LiveData whose callable
 * re-reads the whole table after every write. It resolves columns by name and rebuilds each
 * Laboratory partly through its constructor and partly by assigning fields. Writer and reader must
 * agree on the column names, since the reader throws on any name that is missing.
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

import org.belrarix.empresi.mobile.android.data.models.Country;
import org.belrarix.empresi.mobile.android.data.models.Laboratory;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LaboratoryDao_Impl implements LaboratoryDao {
  private final RoomDatabase __db;

  // Upsert adapter covering all 25 columns, including the five taken from the embedded Country.
  private final EntityInsertionAdapter<Laboratory> __insertionAdapterOfLaboratory;

  private final EntityDeletionOrUpdateAdapter<Laboratory> __deletionAdapterOfLaboratory;

  public LaboratoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLaboratory = new EntityInsertionAdapter<Laboratory>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE: a row that clashes on a unique key is removed and rewritten, so saving a
        // laboratory again replaces the whole row, country columns included, rather than failing.
        return "INSERT OR REPLACE INTO `laboratory` (`id`,`created`,`modified`,`latitude`,`longitude`,`name`,`address`,`email`,`alternate_email`,`business_phone`,`city`,`comment`,`institution`,`url`,`zip_code`,`po_box`,`designation`,`created_by`,`modified_by`,`laboratory_type`,`country_id`,`country_name`,`country_region`,`country_latitude`,`country_longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Laboratory value) {
        // Placeholders are 1-based and follow the column list above. Columns 1, 18, 19 and 20 are
        // bound as integers with no null check. The other string columns of the first twenty are
        // bound as NULL when missing, because Android's bindString rejects null.
        stmt.bindLong(1, value.id);
        if (value.created == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.created);
        }
        if (value.modified == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.modified);
        }
        if (value.latitude == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.longitude);
        }
        if (value.name == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.name);
        }
        if (value.address == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.address);
        }
        if (value.email == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.email);
        }
        if (value.alternate_email == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.alternate_email);
        }
        if (value.business_phone == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.business_phone);
        }
        if (value.city == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.city);
        }
        if (value.comment == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.comment);
        }
        if (value.institution == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.institution);
        }
        if (value.url == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.url);
        }
        if (value.zip_code == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.zip_code);
        }
        if (value.po_box == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.po_box);
        }
        if (value.designation == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.designation);
        }
        stmt.bindLong(18, value.created_by);
        stmt.bindLong(19, value.modified_by);
        stmt.bindLong(20, value.laboratory_type);
        // The country is stored in this row, not in a table of its own; reading the field once
        // keeps the null check and the five binds on the same object.
        final Country _tmpCountry = value.country;
        if (_tmpCountry != null) {
          stmt.bindLong(21, _tmpCountry.id);
          if (_tmpCountry.name == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpCountry.name);
          }
          stmt.bindLong(23, _tmpCountry.region);
          if (_tmpCountry.latitude == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpCountry.latitude);
          }
          if (_tmpCountry.longitude == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpCountry.longitude);
          }
        } else {
          // With no country, all five country columns are NULL, and the reader maps exactly that
          // state back to a null country, so a laboratory without a country survives a save and a
          // read unchanged.
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
      }
    };
    this.__deletionAdapterOfLaboratory = new EntityDeletionOrUpdateAdapter<Laboratory>(__db) {
      @Override
      public String createQuery() {
        // Deletes by id alone, so every other field of the passed laboratory is ignored; an id
        // with no row removes nothing and raises no error.
        return "DELETE FROM `laboratory` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Laboratory value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insertLaboratories(final Laboratory... laboratories) {
    // Fails fast if called from inside a suspending transaction, which this blocking path cannot
    // join.
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole array: an exception on any row skips setTransactionSuccessful,
    // so endTransaction rolls back every row written before it. An empty array commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfLaboratory.insert(laboratories);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLaboratory(final Laboratory laboratory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the delete once for this entity; its affected-row count is dropped because the
      // method returns void.
      __deletionAdapterOfLaboratory.handle(laboratory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<Laboratory>> selectLaboratories() {
    // SELECT * fixes no column order that the code relies on, so column indexes are resolved by
    // name below.
    final String _sql = "SELECT * FROM laboratory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs call() whenever the invalidation tracker sees a write to laboratory, using the
    // statement acquired above on each run. There is no ORDER BY, so row order is not guaranteed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"laboratory"}, false, new Callable<List<Laboratory>>() {
      @Override
      public List<Laboratory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws IllegalArgumentException if the column is absent, so the table must
          // carry all 25 names before the first row is mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfAlternateEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "alternate_email");
          final int _cursorIndexOfBusinessPhone = CursorUtil.getColumnIndexOrThrow(_cursor, "business_phone");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfComment = CursorUtil.getColumnIndexOrThrow(_cursor, "comment");
          final int _cursorIndexOfInstitution = CursorUtil.getColumnIndexOrThrow(_cursor, "institution");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfZipCode = CursorUtil.getColumnIndexOrThrow(_cursor, "zip_code");
          final int _cursorIndexOfPoBox = CursorUtil.getColumnIndexOrThrow(_cursor, "po_box");
          final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
          final int _cursorIndexOfCreatedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "created_by");
          final int _cursorIndexOfModifiedBy = CursorUtil.getColumnIndexOrThrow(_cursor, "modified_by");
          final int _cursorIndexOfLaboratoryType = CursorUtil.getColumnIndexOrThrow(_cursor, "laboratory_type");
          final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(_cursor, "country_id");
          final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(_cursor, "country_name");
          final int _cursorIndexOfCountryRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "country_region");
          final int _cursorIndexOfCountryLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "country_latitude");
          final int _cursorIndexOfCountryLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "country_longitude");
          // Presized to the row count; an empty table gives an empty list, never null.
          final List<Laboratory> _result = new ArrayList<Laboratory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Laboratory _item;
            final int _tmpId;
            // Only id, latitude, longitude, name, address, laboratory_type and the country go
            // through the constructor; the remaining columns are assigned to fields once the
            // object exists.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpLatitude;
            if (_cursor.isNull(_cursorIndexOfLatitude)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
            }
            final String _tmpLongitude;
            if (_cursor.isNull(_cursorIndexOfLongitude)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final int _tmpLaboratory_type;
            _tmpLaboratory_type = _cursor.getInt(_cursorIndexOfLaboratoryType);
            final Country _tmpCountry;
            // The country is null only when all five of its columns are NULL. If any one holds a
            // value, a Country is built, and getInt reads a NULL id or region as 0. For example, a
            // row whose only country value is country_name 'X' yields Country(0, "X", 0, null,
            // null).
            if (_cursor.isNull(_cursorIndexOfCountryId) && _cursor.isNull(_cursorIndexOfCountryName) && _cursor.isNull(_cursorIndexOfCountryRegion) && _cursor.isNull(_cursorIndexOfCountryLatitude) && _cursor.isNull(_cursorIndexOfCountryLongitude)) {
              _tmpCountry = null;
            } else {
              final int _tmpId_1;
              _tmpId_1 = _cursor.getInt(_cursorIndexOfCountryId);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfCountryName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfCountryName);
              }
              final int _tmpRegion;
              _tmpRegion = _cursor.getInt(_cursorIndexOfCountryRegion);
              final String _tmpLatitude_1;
              if (_cursor.isNull(_cursorIndexOfCountryLatitude)) {
                _tmpLatitude_1 = null;
              } else {
                _tmpLatitude_1 = _cursor.getString(_cursorIndexOfCountryLatitude);
              }
              final String _tmpLongitude_1;
              if (_cursor.isNull(_cursorIndexOfCountryLongitude)) {
                _tmpLongitude_1 = null;
              } else {
                _tmpLongitude_1 = _cursor.getString(_cursorIndexOfCountryLongitude);
              }
              _tmpCountry = new Country(_tmpId_1,_tmpName_1,_tmpRegion,_tmpLatitude_1,_tmpLongitude_1);
            }
            // Arguments follow the constructor's parameter order, which differs from the column
            // order, so a mistake here would swap fields without any error.
            _item = new Laboratory(_tmpId,_tmpLatitude,_tmpLongitude,_tmpName,_tmpAddress,_tmpCountry,_tmpLaboratory_type);
            // The remaining string columns are copied straight into fields, keeping SQL NULL as
            // Java null.
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _item.created = null;
            } else {
              _item.created = _cursor.getString(_cursorIndexOfCreated);
            }
            if (_cursor.isNull(_cursorIndexOfModified)) {
              _item.modified = null;
            } else {
              _item.modified = _cursor.getString(_cursorIndexOfModified);
            }
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _item.email = null;
            } else {
              _item.email = _cursor.getString(_cursorIndexOfEmail);
            }
            if (_cursor.isNull(_cursorIndexOfAlternateEmail)) {
              _item.alternate_email = null;
            } else {
              _item.alternate_email = _cursor.getString(_cursorIndexOfAlternateEmail);
            }
            if (_cursor.isNull(_cursorIndexOfBusinessPhone)) {
              _item.business_phone = null;
            } else {
              _item.business_phone = _cursor.getString(_cursorIndexOfBusinessPhone);
            }
            if (_cursor.isNull(_cursorIndexOfCity)) {
              _item.city = null;
            } else {
              _item.city = _cursor.getString(_cursorIndexOfCity);
            }
            if (_cursor.isNull(_cursorIndexOfComment)) {
              _item.comment = null;
            } else {
              _item.comment = _cursor.getString(_cursorIndexOfComment);
            }
            if (_cursor.isNull(_cursorIndexOfInstitution)) {
              _item.institution = null;
            } else {
              _item.institution = _cursor.getString(_cursorIndexOfInstitution);
            }
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _item.url = null;
            } else {
              _item.url = _cursor.getString(_cursorIndexOfUrl);
            }
            if (_cursor.isNull(_cursorIndexOfZipCode)) {
              _item.zip_code = null;
            } else {
              _item.zip_code = _cursor.getString(_cursorIndexOfZipCode);
            }
            if (_cursor.isNull(_cursorIndexOfPoBox)) {
              _item.po_box = null;
            } else {
              _item.po_box = _cursor.getString(_cursorIndexOfPoBox);
            }
            if (_cursor.isNull(_cursorIndexOfDesignation)) {
              _item.designation = null;
            } else {
              _item.designation = _cursor.getString(_cursorIndexOfDesignation);
            }
            // getInt returns 0 for NULL, so a stored NULL and a stored 0 read back the same.
            _item.created_by = _cursor.getInt(_cursorIndexOfCreatedBy);
            _item.modified_by = _cursor.getInt(_cursorIndexOfModifiedBy);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so that a failed lookup or read still frees the cursor.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is shared by every refresh, so it goes back to Room's pool only once the
        // callable is garbage collected.
        _statement.release();
      }
    });
  }

  // No type converters are needed, because every column maps to an int or a String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
