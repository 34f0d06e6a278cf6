/*
 * Stores Outbreak records in the outbreaks table and reads them back. Reads come either at once on
 * the calling thread or as LiveData whose query runs again each time Room reports a change to that
 * table. Writes use three statement adapters built once in the constructor, for insert, update and
 * delete. Every write method wraps its adapter call in its own transaction, which commits only
 * after the call returns. The insert and update binders set the same 71 positions in the same
 * column order, and every full-row query rebuilds an Outbreak through one cursor converter, so a
 * new column must be added to all three.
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

import org.belrarix.empresi.mobile.android.data.models.AdministrativeLevel1;
import org.belrarix.empresi.mobile.android.data.models.AdministrativeLevel2;
import org.belrarix.empresi.mobile.android.data.models.Country;
import org.belrarix.empresi.mobile.android.data.models.CreatedBy;
import org.belrarix.empresi.mobile.android.data.models.CustomAdminUnitOne;
import org.belrarix.empresi.mobile.android.data.models.CustomAdminUnitTwo;
import org.belrarix.empresi.mobile.android.data.models.LocalityQuality;
import org.belrarix.empresi.mobile.android.data.models.LocalitySource;
import org.belrarix.empresi.mobile.android.data.models.ModifiedBy;
import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.data.models.SurveillanceType;
import org.belrarix.empresi.mobile.android.data.typeconverter.EmaiTypeConverters;

/**
 * Room access to the outbreaks table. Plain fields map to columns, the embedded objects are
 * stored flat under their column prefixes (create_by_, country_, admin_one_...), and every list
 * is stored as JSON text through EmaiTypeConverters. Outbreak.actions has no column and is not
 * stored.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OutbreakDao_Impl implements OutbreakDao {
  // Shared by every adapter and query here: it runs the statements, owns the transactions and
  // supplies the invalidation tracker that drives each LiveData query.
  private final RoomDatabase __db;

  // Holds the INSERT text and its binder; the prepared statement is reused, with bind called once
  // for each Outbreak inserted.
  private final EntityInsertionAdapter<Outbreak> __insertionAdapterOfOutbreak;

  // Binds only local_id, so every other field of the Outbreak passed to deleteSelectedOutbreak is
  // ignored when choosing the row to remove.
  private final EntityDeletionOrUpdateAdapter<Outbreak> __deletionAdapterOfOutbreak;

  // Rewrites every column of the one row chosen by local_id; updateOutbreak uses it and returns
  // the count of rows it changed.
  private final EntityDeletionOrUpdateAdapter<Outbreak> __updateAdapterOfOutbreak;

  // Only wires the three adapters to the database; no SQL runs here, and each adapter prepares its
  // statement when it is first used.
  public OutbreakDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binding positions follow the column list of createQuery one to one: positions 1 to 32 are
    // the plain and converted fields, and 33 to 71 are the flattened embedded objects.
    this.__insertionAdapterOfOutbreak = new EntityInsertionAdapter<Outbreak>(__db) {
      @Override
      public String createQuery() {
        // local_id goes through nullif(?, 0), so a localId of 0 lets SQLite assign the next
        // AUTOINCREMENT value. INSERT OR ABORT: a server id already stored breaks the unique index
        // on id and fails the insert.
        return "INSERT OR ABORT INTO `outbreaks` (`local_id`,`id`,`uid`,`latitude`,`longitude`,`comments`,`farm_name`,`farm_contact`,`event_source`,`epidemiology_comments`,`localityDescription`,`available`,`confidential`,`deleted`,`tracking`,`urgency`,`observation_date`,`reporting_date`,`one_set_date`,`created`,`modified`,`workspace`,`state`,`infectionSources`,`diagnosisSets`,`laboratoryTestSet`,`affectedHumanSet`,`affectedAnimalSet`,`controlMeasures`,`treatments`,`public_url`,`outbreakImages`,`create_by_id`,`create_by_username`,`create_by_first_name`,`create_by_last_name`,`modified_by_id`,`modified_by_username`,`modified_by_first_name`,`modified_by_last_name`,`country_id`,`country_name`,`country_region`,`country_latitude`,`country_longitude`,`surveillance_id`,`surveillance_name`,`locality_quality_id`,`locality_quality_name`,`locality_source_id`,`locality_source_name`,`admin_one_id`,`admin_one_name`,`admin_one_latitude`,`admin_one_longitude`,`admin_one_country`,`admin_two_id`,`admin_two_name`,`admin_two_latitude`,`admin_two_longitude`,`admin_two_administrative_level1`,`custom_admin_one_id`,`custom_admin_one_name`,`custom_admin_one_workspaceId`,`custom_admin_one_parent`,`custom_admin_one_level`,`custom_admin_two_id`,`custom_admin_two_name`,`custom_admin_two_workspaceId`,`custom_admin_two_parent`,`custom_admin_two_level`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Every position from 1 to 71 is set on each call, in one branch or the other, so no value
      // left over from the previous Outbreak on the reused statement can reach the next row.
      @Override
      public void bind(SupportSQLiteStatement stmt, Outbreak value) {
        // A nonzero localId is stored as given, so inserting an Outbreak whose localId is already
        // in the table breaks the key on local_id, and the OR ABORT insert fails instead of
        // replacing the row.
        stmt.bindLong(1, value.localId);
        // id is a primitive int and is never bound as NULL; an Outbreak without a server id is
        // stored with whatever number that field holds.
        stmt.bindLong(2, value.id);
        // Each nullable text field gets this null test because bindString does not accept null; a
        // null field becomes SQL NULL and reads back as null.
        if (value.uid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uid);
        }
        if (value.latitude == null) {
          stmt.bindNull(4);
        } else {
          // Latitude and longitude are bound as the text the strings hold, with no numeric parsing
          // or range check on the way in.
          stmt.bindString(4, value.latitude);
        }
        if (value.longitude == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.longitude);
        }
        if (value.comments == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.comments);
        }
        if (value.farmName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.farmName);
        }
        if (value.farmContact == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.farmContact);
        }
        if (value.eventSource == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.eventSource);
        }
        if (value.epidemiologyComments == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.epidemiologyComments);
        }
        if (value.localityDescription == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.localityDescription);
        }
        // Booleans are stored as 1 for true and 0 for false. selectDrafts relies on this when it
        // filters with deleted = 0, and the cursor converter reads any nonzero value back as true.
        final int _tmp;
        _tmp = value.available ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final int _tmp_1;
        _tmp_1 = value.confidential ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.deleted ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.tracking ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.urgency ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        // Dates are stored as the strings the Outbreak carries; no parsing or reformatting happens
        // here, so the stored text is exactly what the caller set.
        if (value.observationDate == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.observationDate);
        }
        if (value.reportingDate == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.reportingDate);
        }
        // The onSetDate field is written to the column one_set_date; the names differ, and the
        // cursor converter reads the same column back into onSetDate.
        if (value.onSetDate == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.onSetDate);
        }
        if (value.created == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.created);
        }
        if (value.modified == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.modified);
        }
        // workspace is a primitive and is always bound as a number; selectOutbreaksByStatus and
        // searchEvents filter on this column.
        stmt.bindLong(22, value.workspace);
        if (value.state == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.state);
        }
        // Each list field goes through its own EmaiTypeConverters method. A null result from the
        // converter stores NULL, and on reading, the matching inverse converter receives that
        // null.
        final String _tmp_5;
        _tmp_5 = EmaiTypeConverters.infectionSourcesToString(value.infectionSources);
        if (_tmp_5 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = EmaiTypeConverters.diagnosisSetListToString(value.diagnosisSets);
        if (_tmp_6 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = EmaiTypeConverters.laboratoryTestSetToString(value.laboratoryTestSet);
        if (_tmp_7 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = EmaiTypeConverters.affectedHumanSetToString(value.affectedHumanSet);
        if (_tmp_8 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = EmaiTypeConverters.affectedAnimalSetToString(value.affectedAnimalSet);
        if (_tmp_9 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = EmaiTypeConverters.outbreakControlMeasureToString(value.controlMeasures);
        if (_tmp_10 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = EmaiTypeConverters.outbreakTreatmentToString(value.treatments);
        if (_tmp_11 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_11);
        }
        // publicUrl sits between the converted lists at position 31 because the binding order
        // follows the column order of the INSERT text, not how the fields are grouped.
        if (value.publicUrl == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.publicUrl);
        }
        final String _tmp_12;
        _tmp_12 = EmaiTypeConverters.outbreakImageToString(value.outbreakImages);
        if (_tmp_12 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_12);
        }
        // A null createdBy writes NULL into all four create_by_ columns, which the converter turns
        // back into a null createdBy. A non-null one always writes its id as a number, so on
        // reading at least one column is non-NULL and the object is rebuilt, even with id 0 and
        // every string null.
        final CreatedBy _tmpCreatedBy = value.createdBy;
        if (_tmpCreatedBy != null) {
          stmt.bindLong(33, _tmpCreatedBy.id);
          if (_tmpCreatedBy.username == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpCreatedBy.username);
          }
          if (_tmpCreatedBy.first_name == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpCreatedBy.first_name);
          }
          if (_tmpCreatedBy.last_name == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpCreatedBy.last_name);
          }
        } else {
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
        final ModifiedBy _tmpModifiedBy = value.modifiedBy;
        if (_tmpModifiedBy != null) {
          stmt.bindLong(37, _tmpModifiedBy.id);
          if (_tmpModifiedBy.username == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpModifiedBy.username);
          }
          if (_tmpModifiedBy.first_name == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpModifiedBy.first_name);
          }
          if (_tmpModifiedBy.last_name == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpModifiedBy.last_name);
          }
        } else {
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
        // Country binds both id and region as numbers, so like createdBy, a non-null country
        // always comes back from the table as a non-null object.
        final Country _tmpCountry = value.country;
        if (_tmpCountry != null) {
          stmt.bindLong(41, _tmpCountry.id);
          if (_tmpCountry.name == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpCountry.name);
          }
          stmt.bindLong(43, _tmpCountry.region);
          if (_tmpCountry.latitude == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpCountry.latitude);
          }
          if (_tmpCountry.longitude == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmpCountry.longitude);
          }
        } else {
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
        }
        // Surveillance type, locality quality and locality source each flatten to an id and name
        // pair of columns, with all of them NULL when the object is null.
        final SurveillanceType _tmpSurveillanceType = value.surveillanceType;
        if (_tmpSurveillanceType != null) {
          stmt.bindLong(46, _tmpSurveillanceType.id);
          if (_tmpSurveillanceType.name == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpSurveillanceType.name);
          }
        } else {
          stmt.bindNull(46);
          stmt.bindNull(47);
        }
        final LocalityQuality _tmpLocalityQuality = value.localityQuality;
        if (_tmpLocalityQuality != null) {
          stmt.bindLong(48, _tmpLocalityQuality.id);
          if (_tmpLocalityQuality.name == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmpLocalityQuality.name);
          }
        } else {
          stmt.bindNull(48);
          stmt.bindNull(49);
        }
        final LocalitySource _tmpLocalitySource = value.localitySource;
        if (_tmpLocalitySource != null) {
          stmt.bindLong(50, _tmpLocalitySource.id);
          if (_tmpLocalitySource.name == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmpLocalitySource.name);
          }
        } else {
          stmt.bindNull(50);
          stmt.bindNull(51);
        }
        // The country of an administrative level 1 is an int stored in admin_one_country, not a
        // nested object; only that number is kept.
        final AdministrativeLevel1 _tmpAdministrativeLevel_1 = value.administrativeLevel_1;
        if (_tmpAdministrativeLevel_1 != null) {
          stmt.bindLong(52, _tmpAdministrativeLevel_1.id);
          if (_tmpAdministrativeLevel_1.name == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpAdministrativeLevel_1.name);
          }
          if (_tmpAdministrativeLevel_1.latitude == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpAdministrativeLevel_1.latitude);
          }
          if (_tmpAdministrativeLevel_1.longitude == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpAdministrativeLevel_1.longitude);
          }
          stmt.bindLong(56, _tmpAdministrativeLevel_1.country);
        } else {
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
        }
        // administrative_level1 is likewise a plain int, stored in admin_two_administrative_level1
        // alongside the level 2 name and coordinates.
        final AdministrativeLevel2 _tmpAdministrativeLevel_2 = value.administrativeLevel_2;
        if (_tmpAdministrativeLevel_2 != null) {
          stmt.bindLong(57, _tmpAdministrativeLevel_2.id);
          if (_tmpAdministrativeLevel_2.name == null) {
            stmt.bindNull(58);
          } else {
            stmt.bindString(58, _tmpAdministrativeLevel_2.name);
          }
          if (_tmpAdministrativeLevel_2.latitude == null) {
            stmt.bindNull(59);
          } else {
            stmt.bindString(59, _tmpAdministrativeLevel_2.latitude);
          }
          if (_tmpAdministrativeLevel_2.longitude == null) {
            stmt.bindNull(60);
          } else {
            stmt.bindString(60, _tmpAdministrativeLevel_2.longitude);
          }
          stmt.bindLong(61, _tmpAdministrativeLevel_2.administrative_level1);
        } else {
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
        }
        // The custom admin units are read through getters rather than fields; id, workspaceId,
        // parent and level are all bound as numbers, and only the name can be NULL.
        final CustomAdminUnitOne _tmpCustomAdminUnitOne = value.customAdminUnitOne;
        if (_tmpCustomAdminUnitOne != null) {
          stmt.bindLong(62, _tmpCustomAdminUnitOne.getId());
          if (_tmpCustomAdminUnitOne.getName() == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindString(63, _tmpCustomAdminUnitOne.getName());
          }
          stmt.bindLong(64, _tmpCustomAdminUnitOne.getWorkspaceId());
          stmt.bindLong(65, _tmpCustomAdminUnitOne.getParent());
          stmt.bindLong(66, _tmpCustomAdminUnitOne.getLevel());
        } else {
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
          stmt.bindNull(66);
        }
        final CustomAdminUnitTwo _tmpCustomAdminUnitTwo = value.customAdminUnitTwo;
        if (_tmpCustomAdminUnitTwo != null) {
          stmt.bindLong(67, _tmpCustomAdminUnitTwo.getId());
          if (_tmpCustomAdminUnitTwo.getName() == null) {
            stmt.bindNull(68);
          } else {
            stmt.bindString(68, _tmpCustomAdminUnitTwo.getName());
          }
          stmt.bindLong(69, _tmpCustomAdminUnitTwo.getWorkspaceId());
          stmt.bindLong(70, _tmpCustomAdminUnitTwo.getParent());
          stmt.bindLong(71, _tmpCustomAdminUnitTwo.getLevel());
        } else {
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
          stmt.bindNull(71);
        }
      }
    };
    // The deletion statement needs only the key, so its binder sets a single position.
    this.__deletionAdapterOfOutbreak = new EntityDeletionOrUpdateAdapter<Outbreak>(__db) {
      @Override
      public String createQuery() {
        // Deletion matches on local_id alone.
        return "DELETE FROM `outbreaks` WHERE `local_id` = ?";
      }

      // An Outbreak whose localId matches no row deletes nothing and raises no error.
      @Override
      public void bind(SupportSQLiteStatement stmt, Outbreak value) {
        stmt.bindLong(1, value.localId);
      }
    };
    // The update statement sets every column, local_id included, and then finds the row by that
    // same key in its WHERE clause.
    this.__updateAdapterOfOutbreak = new EntityDeletionOrUpdateAdapter<Outbreak>(__db) {
      @Override
      public String createQuery() {
        // Every column is rewritten for the row with the same local_id, bound last at position 72.
        return "UPDATE OR ABORT `outbreaks` SET `local_id` = ?,`id` = ?,`uid` = ?,`latitude` = ?,`longitude` = ?,`comments` = ?,`farm_name` = ?,`farm_contact` = ?,`event_source` = ?,`epidemiology_comments` = ?,`localityDescription` = ?,`available` = ?,`confidential` = ?,`deleted` = ?,`tracking` = ?,`urgency` = ?,`observation_date` = ?,`reporting_date` = ?,`one_set_date` = ?,`created` = ?,`modified` = ?,`workspace` = ?,`state` = ?,`infectionSources` = ?,`diagnosisSets` = ?,`laboratoryTestSet` = ?,`affectedHumanSet` = ?,`affectedAnimalSet` = ?,`controlMeasures` = ?,`treatments` = ?,`public_url` = ?,`outbreakImages` = ?,`create_by_id` = ?,`create_by_username` = ?,`create_by_first_name` = ?,`create_by_last_name` = ?,`modified_by_id` = ?,`modified_by_username` = ?,`modified_by_first_name` = ?,`modified_by_last_name` = ?,`country_id` = ?,`country_name` = ?,`country_region` = ?,`country_latitude` = ?,`country_longitude` = ?,`surveillance_id` = ?,`surveillance_name` = ?,`locality_quality_id` = ?,`locality_quality_name` = ?,`locality_source_id` = ?,`locality_source_name` = ?,`admin_one_id` = ?,`admin_one_name` = ?,`admin_one_latitude` = ?,`admin_one_longitude` = ?,`admin_one_country` = ?,`admin_two_id` = ?,`admin_two_name` = ?,`admin_two_latitude` = ?,`admin_two_longitude` = ?,`admin_two_administrative_level1` = ?,`custom_admin_one_id` = ?,`custom_admin_one_name` = ?,`custom_admin_one_workspaceId` = ?,`custom_admin_one_parent` = ?,`custom_admin_one_level` = ?,`custom_admin_two_id` = ?,`custom_admin_two_name` = ?,`custom_admin_two_workspaceId` = ?,`custom_admin_two_parent` = ?,`custom_admin_two_level` = ? WHERE `local_id` = ?";
      }

      // Positions 1 to 71 repeat the order of the insertion binder exactly; if the two binders
      // drift apart, an update writes values into the wrong columns.
      @Override
      public void bind(SupportSQLiteStatement stmt, Outbreak value) {
        // local_id is set to the value it already has, because position 72 in the WHERE clause is
        // bound from the same field, so an update never moves a row to a new key.
        stmt.bindLong(1, value.localId);
        stmt.bindLong(2, value.id);
        if (value.uid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uid);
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
        if (value.comments == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.comments);
        }
        if (value.farmName == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.farmName);
        }
        if (value.farmContact == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.farmContact);
        }
        if (value.eventSource == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.eventSource);
        }
        if (value.epidemiologyComments == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.epidemiologyComments);
        }
        if (value.localityDescription == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.localityDescription);
        }
        // Same 1 and 0 encoding as on insert, so an update can also clear a flag, for example
        // deleted going from 1 back to 0.
        final int _tmp;
        _tmp = value.available ? 1 : 0;
        stmt.bindLong(12, _tmp);
        final int _tmp_1;
        _tmp_1 = value.confidential ? 1 : 0;
        stmt.bindLong(13, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.deleted ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.tracking ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.urgency ? 1 : 0;
        stmt.bindLong(16, _tmp_4);
        if (value.observationDate == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.observationDate);
        }
        if (value.reportingDate == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.reportingDate);
        }
        if (value.onSetDate == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.onSetDate);
        }
        if (value.created == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.created);
        }
        if (value.modified == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.modified);
        }
        stmt.bindLong(22, value.workspace);
        if (value.state == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.state);
        }
        // Every list is converted again on each update, so the stored text always holds the whole
        // current list, not only the entries that changed.
        final String _tmp_5;
        _tmp_5 = EmaiTypeConverters.infectionSourcesToString(value.infectionSources);
        if (_tmp_5 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, _tmp_5);
        }
        final String _tmp_6;
        _tmp_6 = EmaiTypeConverters.diagnosisSetListToString(value.diagnosisSets);
        if (_tmp_6 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, _tmp_6);
        }
        final String _tmp_7;
        _tmp_7 = EmaiTypeConverters.laboratoryTestSetToString(value.laboratoryTestSet);
        if (_tmp_7 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = EmaiTypeConverters.affectedHumanSetToString(value.affectedHumanSet);
        if (_tmp_8 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, _tmp_8);
        }
        final String _tmp_9;
        _tmp_9 = EmaiTypeConverters.affectedAnimalSetToString(value.affectedAnimalSet);
        if (_tmp_9 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = EmaiTypeConverters.outbreakControlMeasureToString(value.controlMeasures);
        if (_tmp_10 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = EmaiTypeConverters.outbreakTreatmentToString(value.treatments);
        if (_tmp_11 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmp_11);
        }
        if (value.publicUrl == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.publicUrl);
        }
        final String _tmp_12;
        _tmp_12 = EmaiTypeConverters.outbreakImageToString(value.outbreakImages);
        if (_tmp_12 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_12);
        }
        // Setting an embedded object to null before updating sets all of its columns to NULL, and
        // the next read returns that object as null.
        final CreatedBy _tmpCreatedBy = value.createdBy;
        if (_tmpCreatedBy != null) {
          stmt.bindLong(33, _tmpCreatedBy.id);
          if (_tmpCreatedBy.username == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpCreatedBy.username);
          }
          if (_tmpCreatedBy.first_name == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpCreatedBy.first_name);
          }
          if (_tmpCreatedBy.last_name == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpCreatedBy.last_name);
          }
        } else {
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
        final ModifiedBy _tmpModifiedBy = value.modifiedBy;
        if (_tmpModifiedBy != null) {
          stmt.bindLong(37, _tmpModifiedBy.id);
          if (_tmpModifiedBy.username == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpModifiedBy.username);
          }
          if (_tmpModifiedBy.first_name == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpModifiedBy.first_name);
          }
          if (_tmpModifiedBy.last_name == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpModifiedBy.last_name);
          }
        } else {
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
        final Country _tmpCountry = value.country;
        if (_tmpCountry != null) {
          stmt.bindLong(41, _tmpCountry.id);
          if (_tmpCountry.name == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpCountry.name);
          }
          stmt.bindLong(43, _tmpCountry.region);
          if (_tmpCountry.latitude == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpCountry.latitude);
          }
          if (_tmpCountry.longitude == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmpCountry.longitude);
          }
        } else {
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
        }
        final SurveillanceType _tmpSurveillanceType = value.surveillanceType;
        if (_tmpSurveillanceType != null) {
          stmt.bindLong(46, _tmpSurveillanceType.id);
          if (_tmpSurveillanceType.name == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmpSurveillanceType.name);
          }
        } else {
          stmt.bindNull(46);
          stmt.bindNull(47);
        }
        final LocalityQuality _tmpLocalityQuality = value.localityQuality;
        if (_tmpLocalityQuality != null) {
          stmt.bindLong(48, _tmpLocalityQuality.id);
          if (_tmpLocalityQuality.name == null) {
            stmt.bindNull(49);
          } else {
            stmt.bindString(49, _tmpLocalityQuality.name);
          }
        } else {
          stmt.bindNull(48);
          stmt.bindNull(49);
        }
        final LocalitySource _tmpLocalitySource = value.localitySource;
        if (_tmpLocalitySource != null) {
          stmt.bindLong(50, _tmpLocalitySource.id);
          if (_tmpLocalitySource.name == null) {
            stmt.bindNull(51);
          } else {
            stmt.bindString(51, _tmpLocalitySource.name);
          }
        } else {
          stmt.bindNull(50);
          stmt.bindNull(51);
        }
        final AdministrativeLevel1 _tmpAdministrativeLevel_1 = value.administrativeLevel_1;
        if (_tmpAdministrativeLevel_1 != null) {
          stmt.bindLong(52, _tmpAdministrativeLevel_1.id);
          if (_tmpAdministrativeLevel_1.name == null) {
            stmt.bindNull(53);
          } else {
            stmt.bindString(53, _tmpAdministrativeLevel_1.name);
          }
          if (_tmpAdministrativeLevel_1.latitude == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmpAdministrativeLevel_1.latitude);
          }
          if (_tmpAdministrativeLevel_1.longitude == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpAdministrativeLevel_1.longitude);
          }
          stmt.bindLong(56, _tmpAdministrativeLevel_1.country);
        } else {
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
        }
        final AdministrativeLevel2 _tmpAdministrativeLevel_2 = value.administrativeLevel_2;
        if (_tmpAdministrativeLevel_2 != null) {
          stmt.bindLong(57, _tmpAdministrativeLevel_2.id);
          if (_tmpAdministrativeLevel_2.name == null) {
            stmt.bindNull(58);
          } else {
            stmt.bindString(58, _tmpAdministrativeLevel_2.name);
          }
          if (_tmpAdministrativeLevel_2.latitude == null) {
            stmt.bindNull(59);
          } else {
            stmt.bindString(59, _tmpAdministrativeLevel_2.latitude);
          }
          if (_tmpAdministrativeLevel_2.longitude == null) {
            stmt.bindNull(60);
          } else {
            stmt.bindString(60, _tmpAdministrativeLevel_2.longitude);
          }
          stmt.bindLong(61, _tmpAdministrativeLevel_2.administrative_level1);
        } else {
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
          stmt.bindNull(60);
          stmt.bindNull(61);
        }
        final CustomAdminUnitOne _tmpCustomAdminUnitOne = value.customAdminUnitOne;
        if (_tmpCustomAdminUnitOne != null) {
          stmt.bindLong(62, _tmpCustomAdminUnitOne.getId());
          if (_tmpCustomAdminUnitOne.getName() == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindString(63, _tmpCustomAdminUnitOne.getName());
          }
          stmt.bindLong(64, _tmpCustomAdminUnitOne.getWorkspaceId());
          stmt.bindLong(65, _tmpCustomAdminUnitOne.getParent());
          stmt.bindLong(66, _tmpCustomAdminUnitOne.getLevel());
        } else {
          stmt.bindNull(62);
          stmt.bindNull(63);
          stmt.bindNull(64);
          stmt.bindNull(65);
          stmt.bindNull(66);
        }
        final CustomAdminUnitTwo _tmpCustomAdminUnitTwo = value.customAdminUnitTwo;
        if (_tmpCustomAdminUnitTwo != null) {
          stmt.bindLong(67, _tmpCustomAdminUnitTwo.getId());
          if (_tmpCustomAdminUnitTwo.getName() == null) {
            stmt.bindNull(68);
          } else {
            stmt.bindString(68, _tmpCustomAdminUnitTwo.getName());
          }
          stmt.bindLong(69, _tmpCustomAdminUnitTwo.getWorkspaceId());
          stmt.bindLong(70, _tmpCustomAdminUnitTwo.getParent());
          stmt.bindLong(71, _tmpCustomAdminUnitTwo.getLevel());
        } else {
          stmt.bindNull(67);
          stmt.bindNull(68);
          stmt.bindNull(69);
          stmt.bindNull(70);
          stmt.bindNull(71);
        }
        // Binds the WHERE key. When no stored row has this local_id the statement changes nothing,
        // and updateOutbreak returns 0.
        stmt.bindLong(72, value.localId);
      }
    };
  }

  // Inserts one Outbreak and returns its new row id. Example: on an empty table, a localId of 0
  // passes through nullif as NULL, SQLite assigns 1, and 1 is returned; storing it back in localId
  // lets later updates and deletes find the row.
  @Override
  public long insertDraftOutbreak(final Outbreak outbreak) {
    // Throws if a suspending transaction is open on this thread. beginTransaction then applies
    // Room's main-thread check, so the call must run off the main thread unless the database
    // allows main-thread queries.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id, which for this table is the local_id.
      long _result = __insertionAdapterOfOutbreak.insertAndReturnId(outbreak);
      // Only the success mark commits the insert; if insertAndReturnId throws, for example on a
      // duplicate id, this line is skipped and endTransaction rolls the insert back before the
      // exception reaches the caller.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts the Outbreaks in list order through the same prepared statement; an empty list runs no
  // insert and commits an empty transaction.
  @Override
  public void bulkInsertDrafts(final List<Outbreak> outbreaks) {
    __db.assertNotSuspendingTransaction();
    // One transaction for the whole list: a single failing row rolls back every row of the call.
    __db.beginTransaction();
    try {
      // The row ids SQLite assigns are not returned here; a caller that needs a local_id can look
      // it up by server id through selectOutbreakWithId.
      __insertionAdapterOfOutbreak.insert(outbreaks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns how many rows the update changed: 1 when local_id matches a stored row and 0
  // otherwise, since local_id picks out at most one row.
  @Override
  public int updateOutbreak(final Outbreak outbreak) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle binds and runs the update statement once and reports the affected row count, which
      // is added to the running total.
      _total +=__updateAdapterOfOutbreak.handle(outbreak);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row with the Outbreak's local_id inside its own transaction; the count of removed
  // rows is discarded, so a missing row goes unreported.
  @Override
  public void deleteSelectedOutbreak(final Outbreak outbreak) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfOutbreak.handle(outbreak);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The row-by-row work comes from the interface's default method; this override adds only the
  // surrounding transaction.
  @Override
  public void insertOrUpdateOutbreaks(final List<Outbreak> outbreaks) {
    // The interface's default body runs inside one transaction, so its lookups, updates and
    // inserts commit together.
    __db.beginTransaction();
    try {
      // OutbreakDao.super calls the default body on this same object, so any DAO method it calls
      // here opens a nested transaction inside this one. An exception anywhere skips the success
      // mark and rolls back everything the call wrote.
      OutbreakDao.super.insertOrUpdateOutbreaks(outbreaks);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Emits the highest local_id in the table, or null when the table is empty, and emits again
  // after each change to outbreaks.
  @Override
  public LiveData<Integer> selectOutbreakLocalId() {
    final String _sql = "SELECT local_id FROM outbreaks ORDER BY local_id DESC LIMIT 1";
    // The statement comes from Room's pool and is kept for the life of the LiveData, because the
    // query runs again on each invalidation; it goes back to the pool only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The false argument means the query is not wrapped in a transaction; Room runs the Callable
    // on its query executor while the LiveData has active observers, and again whenever the
    // outbreaks table is invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[]{"outbreaks"}, false, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Passes no cancellation signal and does not copy the cursor into memory; the cursor is
        // read and closed within this call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // An empty table has no row, so null is emitted.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            // local_id is the table's integer key and holds a value in every stored row, so the
            // null result of an empty table comes from the else branch, not from this test.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Returns the shared statement to the pool when the Callable is garbage collected, not when
      // the observers detach.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // The blocking counterpart of selectOutbreakLocalId, giving 0 instead of null on an empty table.
  // Example: with local_ids 3, 7 and 12 it returns 12; after row 12 is deleted it returns 7,
  // although AUTOINCREMENT still gives the next insert 13.
  @Override
  public int selectLastOutbreakId() {
    final String _sql = "SELECT local_id FROM outbreaks ORDER BY local_id DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread; the cursor is closed and the statement released in finally even
    // if reading fails.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An empty table gives 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // COUNT(*) always yields exactly one non-NULL row, so neither null branch below is taken, and an
  // empty table gives 0.
  @Override
  public Integer selectOutbreakCount() {
    final String _sql = "SELECT COUNT(*) FROM outbreaks";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final Integer _result;
      if(_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to Room's pool here, since this query is read once and not run
      // again.
      _statement.release();
    }
  }

  // The localId argument is compared with the server id column, and the matching row's local_id is
  // returned. Example: a row with local_id 5 and id 830 makes selectOutbreakWithId(830) return 5.
  @Override
  public int selectOutbreakWithId(final int localId) {
    final String _sql = "SELECT local_id FROM outbreaks WHERE id = ?";
    // One placeholder; the int argument is widened to long for binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // No row holds that server id: 0, which is never a real local_id.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row whose state is exactly 'draft' and whose deleted flag is 0, read now on the
  // calling thread, in whatever order SQLite yields since the query has no ORDER BY.
  @Override
  public List<Outbreak> selectDrafts() {
    final String _sql = "SELECT * FROM outbreaks WHERE state = 'draft' AND deleted = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount sizes the list before the loop; each row is then turned into an Outbreak by the
      // shared converter.
      final List<Outbreak> _result = new ArrayList<Outbreak>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Outbreak _item;
        _item = __entityCursorConverter_orgBelrarixEmpresiMobileAndroidDataModelsOutbreak(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Emits the Outbreak with this local_id, or null when no row has it; because the query runs
  // again after every change to outbreaks, deleting the row makes observers receive null.
  @Override
  public LiveData<Outbreak> selectOutbreak(final long localId) {
    final String _sql = "SELECT * FROM outbreaks WHERE local_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, localId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"outbreaks"}, false, new Callable<Outbreak>() {
      @Override
      public Outbreak call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Outbreak _result;
          if(_cursor.moveToFirst()) {
            // moveToFirst places the cursor on the matching row before the converter reads it; the
            // converter reads only the current row and never moves the cursor.
            _result = __entityCursorConverter_orgBelrarixEmpresiMobileAndroidDataModelsOutbreak(_cursor);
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

  // Works like selectOutbreak but is keyed on the server id column; while no row carries that id,
  // observers receive null.
  @Override
  public LiveData<Outbreak> selectOutbreakByOutbreakId(final long outbreakId) {
    final String _sql = "SELECT * FROM outbreaks WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, outbreakId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"outbreaks"}, false, new Callable<Outbreak>() {
      @Override
      public Outbreak call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Outbreak _result;
          if(_cursor.moveToFirst()) {
            _result = __entityCursorConverter_orgBelrarixEmpresiMobileAndroidDataModelsOutbreak(_cursor);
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

  // Lists rows with the given state, creator id and workspace, sorted by server id ascending, and
  // refreshes after every change to outbreaks.
  @Override
  public LiveData<List<Outbreak>> selectOutbreaksByStatus(final String state, final String owner, final int workspaceId) {
    // owner is bound as text; the INTEGER affinity of create_by_id turns a numeric text such as
    // "12" into 12 before comparing.
    final String _sql = "SELECT * FROM outbreaks WHERE state = ? AND create_by_id = ? AND workspace = ? ORDER BY id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null state binds NULL, and state = NULL is never true in SQL, so a null state gives an
    // empty list rather than the rows without a state; a null owner acts the same way.
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    _argIndex = 2;
    if (owner == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, owner);
    }
    _argIndex = 3;
    // workspaceId is a primitive int, so it has no null branch.
    _statement.bindLong(_argIndex, workspaceId);
    return __db.getInvalidationTracker().createLiveData(new String[]{"outbreaks"}, false, new Callable<List<Outbreak>>() {
      @Override
      public List<Outbreak> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list keeps the row order of the cursor, which is the ascending id order the SQL
          // requests.
          final List<Outbreak> _result = new ArrayList<Outbreak>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Outbreak _item;
            _item = __entityCursorConverter_orgBelrarixEmpresiMobileAndroidDataModelsOutbreak(_cursor);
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

  // Applies the filters of selectOutbreaksByStatus, narrowed to rows where text occurs in at least
  // one of uid, farm_name, farm_contact, localityDescription or comments.
  @Override
  public LiveData<List<Outbreak>> searchEvents(final String text, final String state, final String owner, final int workspaceId) {
    // Placeholders are numbered in SQL order: state, owner and workspace first, then text once
    // for each searched column.
    final String _sql = "SELECT * FROM outbreaks WHERE state = ? AND create_by_id = ? AND workspace = ? AND (uid LIKE '%' || ? || '%' OR farm_name LIKE '%' || ? || '%' OR farm_contact LIKE '%' || ? || '%' OR localityDescription LIKE '%' || ? || '%' OR comments LIKE '%' || ? || '%') ORDER BY id ASC";
    // Eight placeholders: the three filters plus five copies of text, since each LIKE needs its
    // own binding.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    _argIndex = 2;
    if (owner == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, owner);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, workspaceId);
    // SQLite's LIKE ignores case for ASCII letters, so text farm matches a farm_name of Old Farm;
    // % and _ inside text act as wildcards, and a NULL column never matches.
    _argIndex = 4;
    // A null text makes every pattern NULL, so the OR group is never true and the list comes back
    // empty.
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 5;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 6;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 7;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    _argIndex = 8;
    if (text == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, text);
    }
    return __db.getInvalidationTracker().createLiveData(new String[]{"outbreaks"}, false, new Callable<List<Outbreak>>() {
      @Override
      public List<Outbreak> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<Outbreak> _result = new ArrayList<Outbreak>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Outbreak _item;
            _item = __entityCursorConverter_orgBelrarixEmpresiMobileAndroidDataModelsOutbreak(_cursor);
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

  // Returns all rows in the given state at once on the calling thread, with no filter on
  // workspace, creator or the deleted flag, in no set order.
  @Override
  public List<Outbreak> getExistingReturnOutbreaks(final String state) {
    final String _sql = "SELECT * FROM outbreaks WHERE state = ?";
    // One placeholder for state; with a null state the comparison is never true and the list is
    // empty.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (state == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, state);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<Outbreak> _result = new ArrayList<Outbreak>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Outbreak _item;
        _item = __entityCursorConverter_orgBelrarixEmpresiMobileAndroidDataModelsOutbreak(_cursor);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the current row of a SELECT * cursor into an Outbreak. Column indexes are looked up by
  // name, so the column order of the table does not matter.
  private Outbreak __entityCursorConverter_orgBelrarixEmpresiMobileAndroidDataModelsOutbreak(Cursor cursor) {
    final Outbreak _entity;
    // getColumnIndexOrThrow throws when a column is missing, so this converter only works on
    // queries that select every column, as the SELECT * queries in this class do.
    final int _cursorIndexOfLocalId = CursorUtil.getColumnIndexOrThrow(cursor, "local_id");
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
    final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(cursor, "uid");
    final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "latitude");
    final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "longitude");
    final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(cursor, "comments");
    final int _cursorIndexOfFarmName = CursorUtil.getColumnIndexOrThrow(cursor, "farm_name");
    final int _cursorIndexOfFarmContact = CursorUtil.getColumnIndexOrThrow(cursor, "farm_contact");
    final int _cursorIndexOfEventSource = CursorUtil.getColumnIndexOrThrow(cursor, "event_source");
    final int _cursorIndexOfEpidemiologyComments = CursorUtil.getColumnIndexOrThrow(cursor, "epidemiology_comments");
    final int _cursorIndexOfLocalityDescription = CursorUtil.getColumnIndexOrThrow(cursor, "localityDescription");
    final int _cursorIndexOfAvailable = CursorUtil.getColumnIndexOrThrow(cursor, "available");
    final int _cursorIndexOfConfidential = CursorUtil.getColumnIndexOrThrow(cursor, "confidential");
    final int _cursorIndexOfDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "deleted");
    final int _cursorIndexOfTracking = CursorUtil.getColumnIndexOrThrow(cursor, "tracking");
    final int _cursorIndexOfUrgency = CursorUtil.getColumnIndexOrThrow(cursor, "urgency");
    final int _cursorIndexOfObservationDate = CursorUtil.getColumnIndexOrThrow(cursor, "observation_date");
    final int _cursorIndexOfReportingDate = CursorUtil.getColumnIndexOrThrow(cursor, "reporting_date");
    final int _cursorIndexOfOneSetDate = CursorUtil.getColumnIndexOrThrow(cursor, "one_set_date");
    final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
    final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(cursor, "modified");
    final int _cursorIndexOfWorkspace = CursorUtil.getColumnIndexOrThrow(cursor, "workspace");
    final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "state");
    final int _cursorIndexOfInfectionSources = CursorUtil.getColumnIndexOrThrow(cursor, "infectionSources");
    final int _cursorIndexOfDiagnosisSets = CursorUtil.getColumnIndexOrThrow(cursor, "diagnosisSets");
    final int _cursorIndexOfLaboratoryTestSet = CursorUtil.getColumnIndexOrThrow(cursor, "laboratoryTestSet");
    final int _cursorIndexOfAffectedHumanSet = CursorUtil.getColumnIndexOrThrow(cursor, "affectedHumanSet");
    final int _cursorIndexOfAffectedAnimalSet = CursorUtil.getColumnIndexOrThrow(cursor, "affectedAnimalSet");
    final int _cursorIndexOfControlMeasures = CursorUtil.getColumnIndexOrThrow(cursor, "controlMeasures");
    final int _cursorIndexOfTreatments = CursorUtil.getColumnIndexOrThrow(cursor, "treatments");
    final int _cursorIndexOfPublicUrl = CursorUtil.getColumnIndexOrThrow(cursor, "public_url");
    final int _cursorIndexOfOutbreakImages = CursorUtil.getColumnIndexOrThrow(cursor, "outbreakImages");
    final int _cursorIndexOfCreateById = CursorUtil.getColumnIndexOrThrow(cursor, "create_by_id");
    final int _cursorIndexOfCreateByUsername = CursorUtil.getColumnIndexOrThrow(cursor, "create_by_username");
    final int _cursorIndexOfCreateByFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "create_by_first_name");
    final int _cursorIndexOfCreateByLastName = CursorUtil.getColumnIndexOrThrow(cursor, "create_by_last_name");
    final int _cursorIndexOfModifiedById = CursorUtil.getColumnIndexOrThrow(cursor, "modified_by_id");
    final int _cursorIndexOfModifiedByUsername = CursorUtil.getColumnIndexOrThrow(cursor, "modified_by_username");
    final int _cursorIndexOfModifiedByFirstName = CursorUtil.getColumnIndexOrThrow(cursor, "modified_by_first_name");
    final int _cursorIndexOfModifiedByLastName = CursorUtil.getColumnIndexOrThrow(cursor, "modified_by_last_name");
    final int _cursorIndexOfCountryId = CursorUtil.getColumnIndexOrThrow(cursor, "country_id");
    final int _cursorIndexOfCountryName = CursorUtil.getColumnIndexOrThrow(cursor, "country_name");
    final int _cursorIndexOfCountryRegion = CursorUtil.getColumnIndexOrThrow(cursor, "country_region");
    final int _cursorIndexOfCountryLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "country_latitude");
    final int _cursorIndexOfCountryLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "country_longitude");
    final int _cursorIndexOfSurveillanceId = CursorUtil.getColumnIndexOrThrow(cursor, "surveillance_id");
    final int _cursorIndexOfSurveillanceName = CursorUtil.getColumnIndexOrThrow(cursor, "surveillance_name");
    final int _cursorIndexOfLocalityQualityId = CursorUtil.getColumnIndexOrThrow(cursor, "locality_quality_id");
    final int _cursorIndexOfLocalityQualityName = CursorUtil.getColumnIndexOrThrow(cursor, "locality_quality_name");
    final int _cursorIndexOfLocalitySourceId = CursorUtil.getColumnIndexOrThrow(cursor, "locality_source_id");
    final int _cursorIndexOfLocalitySourceName = CursorUtil.getColumnIndexOrThrow(cursor, "locality_source_name");
    final int _cursorIndexOfAdminOneId = CursorUtil.getColumnIndexOrThrow(cursor, "admin_one_id");
    final int _cursorIndexOfAdminOneName = CursorUtil.getColumnIndexOrThrow(cursor, "admin_one_name");
    final int _cursorIndexOfAdminOneLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "admin_one_latitude");
    final int _cursorIndexOfAdminOneLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "admin_one_longitude");
    final int _cursorIndexOfAdminOneCountry = CursorUtil.getColumnIndexOrThrow(cursor, "admin_one_country");
    final int _cursorIndexOfAdminTwoId = CursorUtil.getColumnIndexOrThrow(cursor, "admin_two_id");
    final int _cursorIndexOfAdminTwoName = CursorUtil.getColumnIndexOrThrow(cursor, "admin_two_name");
    final int _cursorIndexOfAdminTwoLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "admin_two_latitude");
    final int _cursorIndexOfAdminTwoLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "admin_two_longitude");
    final int _cursorIndexOfAdminTwoAdministrativeLevel1 = CursorUtil.getColumnIndexOrThrow(cursor, "admin_two_administrative_level1");
    final int _cursorIndexOfCustomAdminOneId = CursorUtil.getColumnIndexOrThrow(cursor, "custom_admin_one_id");
    final int _cursorIndexOfCustomAdminOneName = CursorUtil.getColumnIndexOrThrow(cursor, "custom_admin_one_name");
    final int _cursorIndexOfCustomAdminOneWorkspaceId = CursorUtil.getColumnIndexOrThrow(cursor, "custom_admin_one_workspaceId");
    final int _cursorIndexOfCustomAdminOneParent = CursorUtil.getColumnIndexOrThrow(cursor, "custom_admin_one_parent");
    final int _cursorIndexOfCustomAdminOneLevel = CursorUtil.getColumnIndexOrThrow(cursor, "custom_admin_one_level");
    final int _cursorIndexOfCustomAdminTwoId = CursorUtil.getColumnIndexOrThrow(cursor, "custom_admin_two_id");
    final int _cursorIndexOfCustomAdminTwoName = CursorUtil.getColumnIndexOrThrow(cursor, "custom_admin_two_name");
    final int _cursorIndexOfCustomAdminTwoWorkspaceId = CursorUtil.getColumnIndexOrThrow(cursor, "custom_admin_two_workspaceId");
    final int _cursorIndexOfCustomAdminTwoParent = CursorUtil.getColumnIndexOrThrow(cursor, "custom_admin_two_parent");
    final int _cursorIndexOfCustomAdminTwoLevel = CursorUtil.getColumnIndexOrThrow(cursor, "custom_admin_two_level");
    // Each embedded object is read before the Outbreak exists, so it can be handed whole to its
    // field at the end.
    final CreatedBy _tmpCreatedBy;
    // An embedded object is built only when at least one of its columns holds a value; when
    // all are NULL it stays null. A NULL id inside a built object reads as 0.
    if (!(cursor.isNull(_cursorIndexOfCreateById) && cursor.isNull(_cursorIndexOfCreateByUsername) && cursor.isNull(_cursorIndexOfCreateByFirstName) && cursor.isNull(_cursorIndexOfCreateByLastName))) {
      final int _tmpId;
      _tmpId = cursor.getInt(_cursorIndexOfCreateById);
      final String _tmpUsername;
      if (cursor.isNull(_cursorIndexOfCreateByUsername)) {
        _tmpUsername = null;
      } else {
        _tmpUsername = cursor.getString(_cursorIndexOfCreateByUsername);
      }
      final String _tmpFirst_name;
      if (cursor.isNull(_cursorIndexOfCreateByFirstName)) {
        _tmpFirst_name = null;
      } else {
        _tmpFirst_name = cursor.getString(_cursorIndexOfCreateByFirstName);
      }
      final String _tmpLast_name;
      if (cursor.isNull(_cursorIndexOfCreateByLastName)) {
        _tmpLast_name = null;
      } else {
        _tmpLast_name = cursor.getString(_cursorIndexOfCreateByLastName);
      }
      _tmpCreatedBy = new CreatedBy(_tmpId,_tmpUsername,_tmpFirst_name,_tmpLast_name);
    } else {
      _tmpCreatedBy = null;
    }
    final ModifiedBy _tmpModifiedBy;
    // modifiedBy follows the createdBy rule with its own four columns, so a row can hold a creator
    // and no modifier, or the reverse.
    if (!(cursor.isNull(_cursorIndexOfModifiedById) && cursor.isNull(_cursorIndexOfModifiedByUsername) && cursor.isNull(_cursorIndexOfModifiedByFirstName) && cursor.isNull(_cursorIndexOfModifiedByLastName))) {
      final int _tmpId_1;
      _tmpId_1 = cursor.getInt(_cursorIndexOfModifiedById);
      final String _tmpUsername_1;
      if (cursor.isNull(_cursorIndexOfModifiedByUsername)) {
        _tmpUsername_1 = null;
      } else {
        _tmpUsername_1 = cursor.getString(_cursorIndexOfModifiedByUsername);
      }
      final String _tmpFirst_name_1;
      if (cursor.isNull(_cursorIndexOfModifiedByFirstName)) {
        _tmpFirst_name_1 = null;
      } else {
        _tmpFirst_name_1 = cursor.getString(_cursorIndexOfModifiedByFirstName);
      }
      final String _tmpLast_name_1;
      if (cursor.isNull(_cursorIndexOfModifiedByLastName)) {
        _tmpLast_name_1 = null;
      } else {
        _tmpLast_name_1 = cursor.getString(_cursorIndexOfModifiedByLastName);
      }
      _tmpModifiedBy = new ModifiedBy(_tmpId_1,_tmpUsername_1,_tmpFirst_name_1,_tmpLast_name_1);
    } else {
      _tmpModifiedBy = null;
    }
    final Country _tmpCountry;
    if (!(cursor.isNull(_cursorIndexOfCountryId) && cursor.isNull(_cursorIndexOfCountryName) && cursor.isNull(_cursorIndexOfCountryRegion) && cursor.isNull(_cursorIndexOfCountryLatitude) && cursor.isNull(_cursorIndexOfCountryLongitude))) {
      final int _tmpId_2;
      _tmpId_2 = cursor.getInt(_cursorIndexOfCountryId);
      final String _tmpName;
      if (cursor.isNull(_cursorIndexOfCountryName)) {
        _tmpName = null;
      } else {
        _tmpName = cursor.getString(_cursorIndexOfCountryName);
      }
      final int _tmpRegion;
      // getInt reads a NULL region as 0, so a country stored with only a name comes back with
      // region 0.
      _tmpRegion = cursor.getInt(_cursorIndexOfCountryRegion);
      final String _tmpLatitude;
      if (cursor.isNull(_cursorIndexOfCountryLatitude)) {
        _tmpLatitude = null;
      } else {
        _tmpLatitude = cursor.getString(_cursorIndexOfCountryLatitude);
      }
      final String _tmpLongitude;
      if (cursor.isNull(_cursorIndexOfCountryLongitude)) {
        _tmpLongitude = null;
      } else {
        _tmpLongitude = cursor.getString(_cursorIndexOfCountryLongitude);
      }
      _tmpCountry = new Country(_tmpId_2,_tmpName,_tmpRegion,_tmpLatitude,_tmpLongitude);
    } else {
      _tmpCountry = null;
    }
    final SurveillanceType _tmpSurveillanceType;
    // For these two-column objects a non-NULL name alone is enough to build the object, with its
    // id then read as 0.
    if (!(cursor.isNull(_cursorIndexOfSurveillanceId) && cursor.isNull(_cursorIndexOfSurveillanceName))) {
      final int _tmpId_3;
      _tmpId_3 = cursor.getInt(_cursorIndexOfSurveillanceId);
      final String _tmpName_1;
      if (cursor.isNull(_cursorIndexOfSurveillanceName)) {
        _tmpName_1 = null;
      } else {
        _tmpName_1 = cursor.getString(_cursorIndexOfSurveillanceName);
      }
      _tmpSurveillanceType = new SurveillanceType(_tmpId_3,_tmpName_1);
    } else {
      _tmpSurveillanceType = null;
    }
    final LocalityQuality _tmpLocalityQuality;
    if (!(cursor.isNull(_cursorIndexOfLocalityQualityId) && cursor.isNull(_cursorIndexOfLocalityQualityName))) {
      final int _tmpId_4;
      _tmpId_4 = cursor.getInt(_cursorIndexOfLocalityQualityId);
      final String _tmpName_2;
      if (cursor.isNull(_cursorIndexOfLocalityQualityName)) {
        _tmpName_2 = null;
      } else {
        _tmpName_2 = cursor.getString(_cursorIndexOfLocalityQualityName);
      }
      _tmpLocalityQuality = new LocalityQuality(_tmpId_4,_tmpName_2);
    } else {
      _tmpLocalityQuality = null;
    }
    final LocalitySource _tmpLocalitySource;
    if (!(cursor.isNull(_cursorIndexOfLocalitySourceId) && cursor.isNull(_cursorIndexOfLocalitySourceName))) {
      final int _tmpId_5;
      _tmpId_5 = cursor.getInt(_cursorIndexOfLocalitySourceId);
      final String _tmpName_3;
      if (cursor.isNull(_cursorIndexOfLocalitySourceName)) {
        _tmpName_3 = null;
      } else {
        _tmpName_3 = cursor.getString(_cursorIndexOfLocalitySourceName);
      }
      _tmpLocalitySource = new LocalitySource(_tmpId_5,_tmpName_3);
    } else {
      _tmpLocalitySource = null;
    }
    final AdministrativeLevel1 _tmpAdministrativeLevel_1;
    if (!(cursor.isNull(_cursorIndexOfAdminOneId) && cursor.isNull(_cursorIndexOfAdminOneName) && cursor.isNull(_cursorIndexOfAdminOneLatitude) && cursor.isNull(_cursorIndexOfAdminOneLongitude) && cursor.isNull(_cursorIndexOfAdminOneCountry))) {
      final int _tmpId_6;
      _tmpId_6 = cursor.getInt(_cursorIndexOfAdminOneId);
      final String _tmpName_4;
      if (cursor.isNull(_cursorIndexOfAdminOneName)) {
        _tmpName_4 = null;
      } else {
        _tmpName_4 = cursor.getString(_cursorIndexOfAdminOneName);
      }
      final String _tmpLatitude_1;
      if (cursor.isNull(_cursorIndexOfAdminOneLatitude)) {
        _tmpLatitude_1 = null;
      } else {
        _tmpLatitude_1 = cursor.getString(_cursorIndexOfAdminOneLatitude);
      }
      final String _tmpLongitude_1;
      if (cursor.isNull(_cursorIndexOfAdminOneLongitude)) {
        _tmpLongitude_1 = null;
      } else {
        _tmpLongitude_1 = cursor.getString(_cursorIndexOfAdminOneLongitude);
      }
      final int _tmpCountry_1;
      // admin_one_country is read as a plain int; a NULL value becomes 0 when the rest of the
      // level 1 columns hold data.
      _tmpCountry_1 = cursor.getInt(_cursorIndexOfAdminOneCountry);
      _tmpAdministrativeLevel_1 = new AdministrativeLevel1(_tmpId_6,_tmpName_4,_tmpLatitude_1,_tmpLongitude_1,_tmpCountry_1);
    } else {
      _tmpAdministrativeLevel_1 = null;
    }
    final AdministrativeLevel2 _tmpAdministrativeLevel_2;
    if (!(cursor.isNull(_cursorIndexOfAdminTwoId) && cursor.isNull(_cursorIndexOfAdminTwoName) && cursor.isNull(_cursorIndexOfAdminTwoLatitude) && cursor.isNull(_cursorIndexOfAdminTwoLongitude) && cursor.isNull(_cursorIndexOfAdminTwoAdministrativeLevel1))) {
      final int _tmpId_7;
      _tmpId_7 = cursor.getInt(_cursorIndexOfAdminTwoId);
      final String _tmpName_5;
      if (cursor.isNull(_cursorIndexOfAdminTwoName)) {
        _tmpName_5 = null;
      } else {
        _tmpName_5 = cursor.getString(_cursorIndexOfAdminTwoName);
      }
      final String _tmpLatitude_2;
      if (cursor.isNull(_cursorIndexOfAdminTwoLatitude)) {
        _tmpLatitude_2 = null;
      } else {
        _tmpLatitude_2 = cursor.getString(_cursorIndexOfAdminTwoLatitude);
      }
      final String _tmpLongitude_2;
      if (cursor.isNull(_cursorIndexOfAdminTwoLongitude)) {
        _tmpLongitude_2 = null;
      } else {
        _tmpLongitude_2 = cursor.getString(_cursorIndexOfAdminTwoLongitude);
      }
      final int _tmpAdministrative_level1;
      _tmpAdministrative_level1 = cursor.getInt(_cursorIndexOfAdminTwoAdministrativeLevel1);
      _tmpAdministrativeLevel_2 = new AdministrativeLevel2(_tmpId_7,_tmpName_5,_tmpLatitude_2,_tmpLongitude_2,_tmpAdministrative_level1);
    } else {
      _tmpAdministrativeLevel_2 = null;
    }
    final CustomAdminUnitOne _tmpCustomAdminUnitOne;
    // The custom unit is built when any of its five columns holds a value; workspaceId, parent and
    // level each read as 0 when NULL.
    if (!(cursor.isNull(_cursorIndexOfCustomAdminOneId) && cursor.isNull(_cursorIndexOfCustomAdminOneName) && cursor.isNull(_cursorIndexOfCustomAdminOneWorkspaceId) && cursor.isNull(_cursorIndexOfCustomAdminOneParent) && cursor.isNull(_cursorIndexOfCustomAdminOneLevel))) {
      final int _tmpId_8;
      _tmpId_8 = cursor.getInt(_cursorIndexOfCustomAdminOneId);
      final String _tmpName_6;
      if (cursor.isNull(_cursorIndexOfCustomAdminOneName)) {
        _tmpName_6 = null;
      } else {
        _tmpName_6 = cursor.getString(_cursorIndexOfCustomAdminOneName);
      }
      final int _tmpWorkspaceId;
      _tmpWorkspaceId = cursor.getInt(_cursorIndexOfCustomAdminOneWorkspaceId);
      final int _tmpParent;
      _tmpParent = cursor.getInt(_cursorIndexOfCustomAdminOneParent);
      final int _tmpLevel;
      _tmpLevel = cursor.getInt(_cursorIndexOfCustomAdminOneLevel);
      _tmpCustomAdminUnitOne = new CustomAdminUnitOne(_tmpId_8,_tmpName_6,_tmpWorkspaceId,_tmpParent,_tmpLevel);
    } else {
      _tmpCustomAdminUnitOne = null;
    }
    final CustomAdminUnitTwo _tmpCustomAdminUnitTwo;
    if (!(cursor.isNull(_cursorIndexOfCustomAdminTwoId) && cursor.isNull(_cursorIndexOfCustomAdminTwoName) && cursor.isNull(_cursorIndexOfCustomAdminTwoWorkspaceId) && cursor.isNull(_cursorIndexOfCustomAdminTwoParent) && cursor.isNull(_cursorIndexOfCustomAdminTwoLevel))) {
      final int _tmpId_9;
      _tmpId_9 = cursor.getInt(_cursorIndexOfCustomAdminTwoId);
      final String _tmpName_7;
      if (cursor.isNull(_cursorIndexOfCustomAdminTwoName)) {
        _tmpName_7 = null;
      } else {
        _tmpName_7 = cursor.getString(_cursorIndexOfCustomAdminTwoName);
      }
      final int _tmpWorkspaceId_1;
      _tmpWorkspaceId_1 = cursor.getInt(_cursorIndexOfCustomAdminTwoWorkspaceId);
      final int _tmpParent_1;
      _tmpParent_1 = cursor.getInt(_cursorIndexOfCustomAdminTwoParent);
      final int _tmpLevel_1;
      _tmpLevel_1 = cursor.getInt(_cursorIndexOfCustomAdminTwoLevel);
      _tmpCustomAdminUnitTwo = new CustomAdminUnitTwo(_tmpId_9,_tmpName_7,_tmpWorkspaceId_1,_tmpParent_1,_tmpLevel_1);
    } else {
      _tmpCustomAdminUnitTwo = null;
    }
    // The Outbreak starts empty and is filled field by field, while the embedded objects were
    // built through their constructors; any Outbreak field without a column keeps what the no-arg
    // constructor gives it.
    _entity = new Outbreak();
    // local_id is read as a long and id as an int, matching how the binders wrote them.
    _entity.localId = cursor.getLong(_cursorIndexOfLocalId);
    _entity.id = cursor.getInt(_cursorIndexOfId);
    if (cursor.isNull(_cursorIndexOfUid)) {
      _entity.uid = null;
    } else {
      _entity.uid = cursor.getString(_cursorIndexOfUid);
    }
    if (cursor.isNull(_cursorIndexOfLatitude)) {
      _entity.latitude = null;
    } else {
      _entity.latitude = cursor.getString(_cursorIndexOfLatitude);
    }
    if (cursor.isNull(_cursorIndexOfLongitude)) {
      _entity.longitude = null;
    } else {
      _entity.longitude = cursor.getString(_cursorIndexOfLongitude);
    }
    if (cursor.isNull(_cursorIndexOfComments)) {
      _entity.comments = null;
    } else {
      _entity.comments = cursor.getString(_cursorIndexOfComments);
    }
    if (cursor.isNull(_cursorIndexOfFarmName)) {
      _entity.farmName = null;
    } else {
      _entity.farmName = cursor.getString(_cursorIndexOfFarmName);
    }
    if (cursor.isNull(_cursorIndexOfFarmContact)) {
      _entity.farmContact = null;
    } else {
      _entity.farmContact = cursor.getString(_cursorIndexOfFarmContact);
    }
    if (cursor.isNull(_cursorIndexOfEventSource)) {
      _entity.eventSource = null;
    } else {
      _entity.eventSource = cursor.getString(_cursorIndexOfEventSource);
    }
    if (cursor.isNull(_cursorIndexOfEpidemiologyComments)) {
      _entity.epidemiologyComments = null;
    } else {
      _entity.epidemiologyComments = cursor.getString(_cursorIndexOfEpidemiologyComments);
    }
    if (cursor.isNull(_cursorIndexOfLocalityDescription)) {
      _entity.localityDescription = null;
    } else {
      _entity.localityDescription = cursor.getString(_cursorIndexOfLocalityDescription);
    }
    final int _tmp;
    // Any nonzero value reads as true; a NULL flag reads as 0 and so as false.
    _tmp = cursor.getInt(_cursorIndexOfAvailable);
    _entity.available = _tmp != 0;
    final int _tmp_1;
    _tmp_1 = cursor.getInt(_cursorIndexOfConfidential);
    _entity.confidential = _tmp_1 != 0;
    final int _tmp_2;
    _tmp_2 = cursor.getInt(_cursorIndexOfDeleted);
    // deleted is decoded the same way, so the deleted = 0 filter in selectDrafts and this flag
    // agree on which rows count as not deleted.
    _entity.deleted = _tmp_2 != 0;
    final int _tmp_3;
    _tmp_3 = cursor.getInt(_cursorIndexOfTracking);
    _entity.tracking = _tmp_3 != 0;
    final int _tmp_4;
    _tmp_4 = cursor.getInt(_cursorIndexOfUrgency);
    _entity.urgency = _tmp_4 != 0;
    if (cursor.isNull(_cursorIndexOfObservationDate)) {
      _entity.observationDate = null;
    } else {
      _entity.observationDate = cursor.getString(_cursorIndexOfObservationDate);
    }
    if (cursor.isNull(_cursorIndexOfReportingDate)) {
      _entity.reportingDate = null;
    } else {
      _entity.reportingDate = cursor.getString(_cursorIndexOfReportingDate);
    }
    if (cursor.isNull(_cursorIndexOfOneSetDate)) {
      _entity.onSetDate = null;
    } else {
      _entity.onSetDate = cursor.getString(_cursorIndexOfOneSetDate);
    }
    if (cursor.isNull(_cursorIndexOfCreated)) {
      _entity.created = null;
    } else {
      _entity.created = cursor.getString(_cursorIndexOfCreated);
    }
    if (cursor.isNull(_cursorIndexOfModified)) {
      _entity.modified = null;
    } else {
      _entity.modified = cursor.getString(_cursorIndexOfModified);
    }
    // A NULL workspace reads as 0, since getInt returns 0 for NULL.
    _entity.workspace = cursor.getInt(_cursorIndexOfWorkspace);
    if (cursor.isNull(_cursorIndexOfState)) {
      // state is read exactly as stored; the queries here compare it with = and the default binary
      // collation, so a state that differs in case or spelling is not found.
      _entity.state = null;
    } else {
      _entity.state = cursor.getString(_cursorIndexOfState);
    }
    final String _tmp_5;
    // A NULL column passes null, not text, to the converter; what a list field becomes for a NULL
    // column is decided by that converter.
    if (cursor.isNull(_cursorIndexOfInfectionSources)) {
      _tmp_5 = null;
    } else {
      _tmp_5 = cursor.getString(_cursorIndexOfInfectionSources);
    }
    _entity.infectionSources = EmaiTypeConverters.stringToInfectionSourceList(_tmp_5);
    final String _tmp_6;
    if (cursor.isNull(_cursorIndexOfDiagnosisSets)) {
      _tmp_6 = null;
    } else {
      _tmp_6 = cursor.getString(_cursorIndexOfDiagnosisSets);
    }
    _entity.diagnosisSets = EmaiTypeConverters.stringToDiagnosisSetList(_tmp_6);
    final String _tmp_7;
    if (cursor.isNull(_cursorIndexOfLaboratoryTestSet)) {
      _tmp_7 = null;
    } else {
      _tmp_7 = cursor.getString(_cursorIndexOfLaboratoryTestSet);
    }
    _entity.laboratoryTestSet = EmaiTypeConverters.stringToLaboratoryTestSet(_tmp_7);
    final String _tmp_8;
    if (cursor.isNull(_cursorIndexOfAffectedHumanSet)) {
      _tmp_8 = null;
    } else {
      _tmp_8 = cursor.getString(_cursorIndexOfAffectedHumanSet);
    }
    _entity.affectedHumanSet = EmaiTypeConverters.stringToAffectedHumanSet(_tmp_8);
    final String _tmp_9;
    if (cursor.isNull(_cursorIndexOfAffectedAnimalSet)) {
      _tmp_9 = null;
    } else {
      _tmp_9 = cursor.getString(_cursorIndexOfAffectedAnimalSet);
    }
    _entity.affectedAnimalSet = EmaiTypeConverters.stringToAAffectedAnimalSet(_tmp_9);
    final String _tmp_10;
    if (cursor.isNull(_cursorIndexOfControlMeasures)) {
      _tmp_10 = null;
    } else {
      _tmp_10 = cursor.getString(_cursorIndexOfControlMeasures);
    }
    _entity.controlMeasures = EmaiTypeConverters.stringToOutbreakControlMeasure(_tmp_10);
    final String _tmp_11;
    if (cursor.isNull(_cursorIndexOfTreatments)) {
      _tmp_11 = null;
    } else {
      _tmp_11 = cursor.getString(_cursorIndexOfTreatments);
    }
    _entity.treatments = EmaiTypeConverters.stringToOutbreakTreatment(_tmp_11);
    if (cursor.isNull(_cursorIndexOfPublicUrl)) {
      _entity.publicUrl = null;
    } else {
      _entity.publicUrl = cursor.getString(_cursorIndexOfPublicUrl);
    }
    final String _tmp_12;
    if (cursor.isNull(_cursorIndexOfOutbreakImages)) {
      _tmp_12 = null;
    } else {
      _tmp_12 = cursor.getString(_cursorIndexOfOutbreakImages);
    }
    _entity.outbreakImages = EmaiTypeConverters.stringToOutbreakImage(_tmp_12);
    // The embedded objects are assigned last; each one is null exactly when all of its columns
    // were NULL.
    _entity.createdBy = _tmpCreatedBy;
    _entity.modifiedBy = _tmpModifiedBy;
    _entity.country = _tmpCountry;
    _entity.surveillanceType = _tmpSurveillanceType;
    _entity.localityQuality = _tmpLocalityQuality;
    _entity.localitySource = _tmpLocalitySource;
    _entity.administrativeLevel_1 = _tmpAdministrativeLevel_1;
    _entity.administrativeLevel_2 = _tmpAdministrativeLevel_2;
    _entity.customAdminUnitOne = _tmpCustomAdminUnitOne;
    _entity.customAdminUnitTwo = _tmpCustomAdminUnitTwo;
    return _entity;
  }

  // The converters are static methods called directly, so no converter instance is required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
