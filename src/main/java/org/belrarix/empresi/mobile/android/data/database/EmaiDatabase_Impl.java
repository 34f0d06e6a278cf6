/*
 * Defines the SQLite schema behind the app's Room database, checks it and hands out one DAO object
 * per table group. On first creation, createAllTables builds 23 tables and their indexes, then
 * stamps room_master_table with an identity string. RoomOpenHelper compares that stamp with the
 * string passed to it on later opens. After a migration, onValidateSchema rebuilds the expected
 * shape of every table and compares it with what SQLite reports, stopping at the first difference.
 * The volatile DAO fields are filled lazily under the database's own monitor, and clearAllTables
 * empties every table in one transaction before compacting the file.
 */
package org.belrarix.empresi.mobile.android.data.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.belrarix.empresi.mobile.android.data.dao.AnimalClassesDao;
import org.belrarix.empresi.mobile.android.data.dao.AnimalClassesDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.AnimalSpeciesProdsysDao;
import org.belrarix.empresi.mobile.android.data.dao.AnimalSpeciesProdsysDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.AnimalTypeDao;
import org.belrarix.empresi.mobile.android.data.dao.AnimalTypeDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.ClinicalSignDao;
import org.belrarix.empresi.mobile.android.data.dao.ClinicalSignDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.ControlMeasureDao;
import org.belrarix.empresi.mobile.android.data.dao.ControlMeasureDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.CustomAdminUnitOneDao;
import org.belrarix.empresi.mobile.android.data.dao.CustomAdminUnitOneDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.CustomAdminUnitTwoDao;
import org.belrarix.empresi.mobile.android.data.dao.CustomAdminUnitTwoDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.DiagnosisSourcesDao;
import org.belrarix.empresi.mobile.android.data.dao.DiagnosisSourcesDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.DiagnosisStatusDao;
import org.belrarix.empresi.mobile.android.data.dao.DiagnosisStatusDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.DiseaseAllLanguagesDao;
import org.belrarix.empresi.mobile.android.data.dao.DiseaseAllLanguagesDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.EmaiUserDao;
import org.belrarix.empresi.mobile.android.data.dao.EmaiUserDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.GrossPathologyDao;
import org.belrarix.empresi.mobile.android.data.dao.GrossPathologyDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.InfectionSourcesDao;
import org.belrarix.empresi.mobile.android.data.dao.InfectionSourcesDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.LaboratoryDao;
import org.belrarix.empresi.mobile.android.data.dao.LaboratoryDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.OutbreakDao;
import org.belrarix.empresi.mobile.android.data.dao.OutbreakDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.ProductionSystemL1Dao;
import org.belrarix.empresi.mobile.android.data.dao.ProductionSystemL1Dao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.SampleTypeDao;
import org.belrarix.empresi.mobile.android.data.dao.SampleTypeDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.SpeciesDao;
import org.belrarix.empresi.mobile.android.data.dao.SpeciesDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.SubtypeMacroDao;
import org.belrarix.empresi.mobile.android.data.dao.SubtypeMacroDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.SurveillanceTypesDao;
import org.belrarix.empresi.mobile.android.data.dao.SurveillanceTypesDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.TestResultDao;
import org.belrarix.empresi.mobile.android.data.dao.TestResultDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.TestTypeDao;
import org.belrarix.empresi.mobile.android.data.dao.TestTypeDao_Impl;
import org.belrarix.empresi.mobile.android.data.dao.TreatmentDao;
import org.belrarix.empresi.mobile.android.data.dao.TreatmentDao_Impl;

/**
 * Concrete RoomDatabase for EmaiDatabase. It must stay in step with the entity classes named in
 * the validation messages below: any column, type, nullability or index change there has to appear
 * both in createAllTables and in onValidateSchema, or opening after a migration fails validation.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EmaiDatabase_Impl extends EmaiDatabase {
  // Null until outbreakDao() is first called. It is volatile so a thread that sees it non-null on
  // the unlocked fast path also sees the fully built DAO.
  private volatile OutbreakDao _outbreakDao;

  // Cached DAO for diagnosis_sources. It is null until diagnosisSourcesDao() builds it, then
  // returned unchanged for the life of this database object.
  private volatile DiagnosisSourcesDao _diagnosisSourcesDao;

  // Cached SurveillanceTypesDao. It is filled by surveillanceTypeDao(), whose name differs from
  // this field's but which reads and writes only this field.
  private volatile SurveillanceTypesDao _surveillanceTypesDao;

  // Cached InfectionSourcesDao. It is filled by infectionSourceDao() and never reset once set.
  private volatile InfectionSourcesDao _infectionSourcesDao;

  // Cached AnimalTypeDao for the animal_type table. It is created at most once per database
  // instance by animalTypeDao().
  private volatile AnimalTypeDao _animalTypeDao;

  // Cached AnimalClassesDao. It is set by animalClassDao() under the instance lock when first
  // needed.
  private volatile AnimalClassesDao _animalClassesDao;

  // Cached SpeciesDao for the species table, whose surrogate key table_id is separate from the
  // species id.
  private volatile SpeciesDao _speciesDao;

  // Cached DiagnosisStatusDao. It is null until diagnosisStatusDao() is first called.
  private volatile DiagnosisStatusDao _diagnosisStatusDao;

  // Cached DiseaseAllLanguagesDao for diseases_all_languages, the one lookup table whose language
  // columns use camelCase names.
  private volatile DiseaseAllLanguagesDao _diseaseAllLanguagesDao;

  // Cached ClinicalSignDao. It is created lazily by clinicalSignDao().
  private volatile ClinicalSignDao _clinicalSignDao;

  // Cached GrossPathologyDao for gross_pathologies. It is built once on first request.
  private volatile GrossPathologyDao _grossPathologyDao;

  // Cached ProductionSystemL1Dao for production_system_1, which has a single name column instead
  // of per-language names.
  private volatile ProductionSystemL1Dao _productionSystemL1Dao;

  // Cached SampleTypeDao. It is filled by sampleTypeDao() on first use.
  private volatile SampleTypeDao _sampleTypeDao;

  // Cached TestTypeDao for the test_type table. It is lazily created.
  private volatile TestTypeDao _testTypeDao;

  // Cached TestResultDao for the test_result table. It is lazily created.
  private volatile TestResultDao _testResultDao;

  // Cached LaboratoryDao for the laboratory table. It is built on the first call to
  // laboratoryDao().
  private volatile LaboratoryDao _laboratoryDao;

  // Cached TreatmentDao. The treatments table it serves shares its name with a TEXT column in
  // outbreaks, but the two are separate storage.
  private volatile TreatmentDao _treatmentDao;

  // Cached ControlMeasureDao for control_measures. It is filled by controlMeasureDao().
  private volatile ControlMeasureDao _controlMeasureDao;

  // Cached AnimalSpeciesProdsysDao for animal_species_production_system. It is set on first
  // request.
  private volatile AnimalSpeciesProdsysDao _animalSpeciesProdsysDao;

  // Cached EmaiUserDao for the emai_user table. It is lazily created.
  private volatile EmaiUserDao _emaiUserDao;

  // Cached SubtypeMacroDao for subtype_macro. It is lazily created.
  private volatile SubtypeMacroDao _subtypeMacroDao;

  // Cached CustomAdminUnitOneDao. It is built by customAdminUnitOneDao() the first time it is
  // needed.
  private volatile CustomAdminUnitOneDao _customAdminUnitOneDao;

  // Cached CustomAdminUnitTwoDao. It is built by customAdminUnitTwoDao() the first time it is
  // needed.
  private volatile CustomAdminUnitTwoDao _customAdminUnitTwoDao;

  // Builds the SupportSQLiteOpenHelper that RoomDatabase uses for every connection. The callback
  // is a RoomOpenHelper wrapping an anonymous Delegate, and that delegate holds all schema
  // knowledge: create, drop, validate and the open hooks. The helper itself comes from the factory
  // in the configuration, so the file name and context decide where the data lives.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The Delegate is built with schema version 73. The first string passed after the delegate
    // must be identical to the value inserted into room_master_table in createAllTables;
    // RoomOpenHelper checks the stored value against it when the database opens. The second string
    // is the legacy hash accepted as an alternative.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(73) {
      // Runs only when SQLite reports a brand-new database file. Each statement uses IF NOT
      // EXISTS, so rerunning it against a partly built file skips tables that already exist
      // instead of failing. The final two statements record the identity string that later opens
      // are checked against.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Outbreak rows carry two keys: local_id is the AUTOINCREMENT primary key assigned on
        // insert, while id is a separate NOT NULL number. Columns that share a prefix (create_by_,
        // modified_by_, country_, admin_one_, custom_admin_two_ and so on) are all nullable, so a
        // row can leave a whole group NULL. The NOT NULL integer flags such as available, deleted
        // and urgency reject a NULL at insert time.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `outbreaks` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `uid` TEXT, `latitude` TEXT, `longitude` TEXT, `comments` TEXT, `farm_name` TEXT, `farm_contact` TEXT, `event_source` TEXT, `epidemiology_comments` TEXT, `localityDescription` TEXT, `available` INTEGER NOT NULL, `confidential` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `tracking` INTEGER NOT NULL, `urgency` INTEGER NOT NULL, `observation_date` TEXT, `reporting_date` TEXT, `one_set_date` TEXT, `created` TEXT, `modified` TEXT, `workspace` INTEGER NOT NULL, `state` TEXT, `infectionSources` TEXT, `diagnosisSets` TEXT, `laboratoryTestSet` TEXT, `affectedHumanSet` TEXT, `affectedAnimalSet` TEXT, `controlMeasures` TEXT, `treatments` TEXT, `public_url` TEXT, `outbreakImages` TEXT, `create_by_id` INTEGER, `create_by_username` TEXT, `create_by_first_name` TEXT, `create_by_last_name` TEXT, `modified_by_id` INTEGER, `modified_by_username` TEXT, `modified_by_first_name` TEXT, `modified_by_last_name` TEXT, `country_id` INTEGER, `country_name` TEXT, `country_region` INTEGER, `country_latitude` TEXT, `country_longitude` TEXT, `surveillance_id` INTEGER, `surveillance_name` TEXT, `locality_quality_id` INTEGER, `locality_quality_name` TEXT, `locality_source_id` INTEGER, `locality_source_name` TEXT, `admin_one_id` INTEGER, `admin_one_name` TEXT, `admin_one_latitude` TEXT, `admin_one_longitude` TEXT, `admin_one_country` INTEGER, `admin_two_id` INTEGER, `admin_two_name` TEXT, `admin_two_latitude` TEXT, `admin_two_longitude` TEXT, `admin_two_administrative_level1` INTEGER, `custom_admin_one_id` INTEGER, `custom_admin_one_name` TEXT, `custom_admin_one_workspaceId` INTEGER, `custom_admin_one_parent` INTEGER, `custom_admin_one_level` INTEGER, `custom_admin_two_id` INTEGER, `custom_admin_two_name` TEXT, `custom_admin_two_workspaceId` INTEGER, `custom_admin_two_parent` INTEGER, `custom_admin_two_level` INTEGER)");
        // Makes outbreaks.id unique across rows even though it is not the primary key. Inserting a
        // second row with an id that is already present fails the constraint. Because id is NOT
        // NULL, SQLite's rule that NULLs never collide does not come into play here.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_outbreaks_id` ON `outbreaks` (`id`)");
        // Lookup table keyed directly by the incoming id, with no surrogate key, and one nullable
        // name column for each of five language codes. zoonotic is the only extra column and is
        // NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `diagnosis_sources` (`id` INTEGER NOT NULL, `name_ar` TEXT, `name_en` TEXT, `name_es` TEXT, `name_fr` TEXT, `name_pt` TEXT, `zoonotic` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Same five-language shape as the other simple lookups: id is the primary key and every
        // name column may be NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `surveillance_types` (`id` INTEGER NOT NULL, `name_ar` TEXT, `name_en` TEXT, `name_es` TEXT, `name_fr` TEXT, `name_pt` TEXT, PRIMARY KEY(`id`))");
        // Infection source lookup with the shared id plus five name columns layout. Writing a row
        // whose id already exists violates the primary key unless the DAO chooses another conflict
        // action.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `infection_sources` (`id` INTEGER NOT NULL, `name_ar` TEXT, `name_en` TEXT, `name_es` TEXT, `name_fr` TEXT, `name_pt` TEXT, PRIMARY KEY(`id`))");
        // Animal type lookup. The species table stores a copy of a type's id and names in its
        // type_ columns rather than a foreign key, so SQLite does not check that they match this
        // table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `animal_type` (`id` INTEGER NOT NULL, `name_ar` TEXT, `name_en` TEXT, `name_es` TEXT, `name_fr` TEXT, `name_pt` TEXT, PRIMARY KEY(`id`))");
        // Animal class lookup. Like animal_type, it is mirrored into species through class_
        // prefixed columns with no foreign key declared.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `animal_classes` (`id` INTEGER NOT NULL, `name_ar` TEXT, `name_en` TEXT, `name_es` TEXT, `name_fr` TEXT, `name_pt` TEXT, PRIMARY KEY(`id`))");
        // Species uses its own AUTOINCREMENT table_id as primary key, so the same species id can
        // be stored more than once. class_id and type_id are nullable, and each is followed by
        // five language name columns copied from the related class or type.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `species` (`table_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `name_ar` TEXT, `name_en` TEXT, `name_es` TEXT, `name_fr` TEXT, `name_pt` TEXT, `class_id` INTEGER, `class_name_ar` TEXT, `class_name_en` TEXT, `class_name_es` TEXT, `class_name_fr` TEXT, `class_name_pt` TEXT, `type_id` INTEGER, `type_name_ar` TEXT, `type_name_en` TEXT, `type_name_es` TEXT, `type_name_fr` TEXT, `type_name_pt` TEXT)");
        // Unique over the triple (id, class_id, type_id). For example, (5, 1, 2) and (5, 1, 3) can
        // both be stored, but a second (5, 1, 2) is rejected. Since SQLite treats NULLs in a
        // unique index as distinct, two rows of (5, NULL, NULL) are both accepted.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_species_id_class_id_type_id` ON `species` (`id`, `class_id`, `type_id`)");
        // Diagnosis status lookup using the five-language shape with id as primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `diagnosis_status` (`id` INTEGER NOT NULL, `name_ar` TEXT, `name_en` TEXT, `name_es` TEXT, `name_fr` TEXT, `name_pt` TEXT, PRIMARY KEY(`id`))");
        // Disease table whose language columns are camelCase (nameAr … namePt), unlike the
        // snake_case name_ar style elsewhere. Any query or validation entry must use these exact
        // spellings. zoonotic is NOT NULL and short_name is optional.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `diseases_all_languages` (`id` INTEGER NOT NULL, `nameAr` TEXT, `nameEn` TEXT, `nameEs` TEXT, `nameFr` TEXT, `namePt` TEXT, `zoonotic` INTEGER NOT NULL, `short_name` TEXT, PRIMARY KEY(`id`))");
        // Clinical sign lookup with id primary key and five optional names.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `clinical_signs` (`id` INTEGER NOT NULL, `name_ar` TEXT, `name_en` TEXT, `name_es` TEXT, `name_fr` TEXT, `name_pt` TEXT, PRIMARY KEY(`id`))");
        // Gross pathology lookup with the same layout as clinical_signs.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `gross_pathologies` (`id` INTEGER NOT NULL, `name_ar` TEXT, `name_en` TEXT, `name_es` TEXT, `name_fr` TEXT, `name_pt` TEXT, PRIMARY KEY(`id`))");
        // Production system level-one table: an id and one nullable name, with no per-language
        // columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `production_system_1` (`id` INTEGER NOT NULL, `name` TEXT, PRIMARY KEY(`id`))");
        // Sample type lookup with the five-language layout.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sample_types` (`id` INTEGER NOT NULL, `name_ar` TEXT, `name_en` TEXT, `name_es` TEXT, `name_fr` TEXT, `name_pt` TEXT, PRIMARY KEY(`id`))");
        // Test type lookup with the five-language layout.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `test_type` (`id` INTEGER NOT NULL, `name_ar` TEXT, `name_en` TEXT, `name_es` TEXT, `name_fr` TEXT, `name_pt` TEXT, PRIMARY KEY(`id`))");
        // Test result lookup with the five-language layout.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `test_result` (`id` INTEGER NOT NULL, `name_ar` TEXT, `name_en` TEXT, `name_es` TEXT, `name_fr` TEXT, `name_pt` TEXT, PRIMARY KEY(`id`))");
        // Laboratory records keyed by id. Most descriptive fields are nullable TEXT, including
        // coordinates, which are stored as text rather than numbers. created_by, modified_by and
        // laboratory_type are NOT NULL integers. The country_ columns form a nullable group, like
        // the one in outbreaks.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `laboratory` (`id` INTEGER NOT NULL, `created` TEXT, `modified` TEXT, `latitude` TEXT, `longitude` TEXT, `name` TEXT, `address` TEXT, `email` TEXT, `alternate_email` TEXT, `business_phone` TEXT, `city` TEXT, `comment` TEXT, `institution` TEXT, `url` TEXT, `zip_code` TEXT, `po_box` TEXT, `designation` TEXT, `created_by` INTEGER NOT NULL, `modified_by` INTEGER NOT NULL, `laboratory_type` INTEGER NOT NULL, `country_id` INTEGER, `country_name` TEXT, `country_region` INTEGER, `country_latitude` TEXT, `country_longitude` TEXT, PRIMARY KEY(`id`))");
        // Treatment lookup with the five-language layout. It is a separate table from the
        // outbreaks.treatments TEXT column.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `treatments` (`id` INTEGER NOT NULL, `name_ar` TEXT, `name_en` TEXT, `name_es` TEXT, `name_fr` TEXT, `name_pt` TEXT, PRIMARY KEY(`id`))");
        // Control measure lookup with the five-language layout.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `control_measures` (`id` INTEGER NOT NULL, `name_ar` TEXT, `name_en` TEXT, `name_es` TEXT, `name_fr` TEXT, `name_pt` TEXT, PRIMARY KEY(`id`))");
        // Links a species_id to up to two production systems. Each level has a nullable id and
        // five nullable names (pro_sys_one_* and pro_sys_two_*). id alone is the primary key.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `animal_species_production_system` (`id` INTEGER NOT NULL, `species_id` INTEGER NOT NULL, `pro_sys_one_id` INTEGER, `pro_sys_one_name_ar` TEXT, `pro_sys_one_name_en` TEXT, `pro_sys_one_name_es` TEXT, `pro_sys_one_name_fr` TEXT, `pro_sys_one_name_pt` TEXT, `pro_sys_two_id` INTEGER, `pro_sys_two_name_ar` TEXT, `pro_sys_two_name_en` TEXT, `pro_sys_two_name_es` TEXT, `pro_sys_two_name_fr` TEXT, `pro_sys_two_name_pt` TEXT, PRIMARY KEY(`id`))");
        // Unique index over (id, species_id). Since id is already the primary key, any id appears
        // at most once, so this index holds one entry per row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_animal_species_production_system_id_species_id` ON `animal_species_production_system` (`id`, `species_id`)");
        // User record keyed by id. workspaces is a single TEXT column, so any list of workspaces
        // is stored as one string.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `emai_user` (`id` INTEGER NOT NULL, `username` TEXT, `first_name` TEXT, `last_name` TEXT, `email` TEXT, `workspaces` TEXT, PRIMARY KEY(`id`))");
        // Subtype rows keyed by id, each carrying a nullable copy of its disease's id, name,
        // zoonotic flag and short name. There is no foreign key to diseases_all_languages.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `subtype_macro` (`id` INTEGER NOT NULL, `name` TEXT, `disease_id` INTEGER, `disease_name` TEXT, `disease_zoonotic` INTEGER, `disease_short_name` TEXT, PRIMARY KEY(`id`))");
        // Custom administrative units: workspaceId, parent and level are NOT NULL integers, so
        // inserting a unit without a parent value fails.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `custom_admin_unit_one` (`id` INTEGER NOT NULL, `name` TEXT, `workspaceId` INTEGER NOT NULL, `parent` INTEGER NOT NULL, `level` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Same shape as custom_admin_unit_one, kept in its own table with its own DAO.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `custom_admin_unit_two` (`id` INTEGER NOT NULL, `name` TEXT, `workspaceId` INTEGER NOT NULL, `parent` INTEGER NOT NULL, `level` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Room's bookkeeping table. It is not listed in the invalidation tracker and is not
        // touched by clearAllTables or dropAllTables, so the stored identity survives both.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 is fixed, and because id is the primary key, INSERT OR REPLACE keeps exactly
        // one row and overwrites its identity_hash. The quoted string has to match the first
        // string given to RoomOpenHelper, or the identity check on open will not accept the file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e72f050cfc3c179684a39b3192efa9ba')");
      }

      // Drops every entity table by name, then calls each registered callback's
      // onDestructiveMigration with the same connection. RoomOpenHelper then calls createAllTables
      // to rebuild the schema. A table added to createAllTables but left out here would survive a
      // destructive migration, and the following IF NOT EXISTS would keep its old layout.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets the drop succeed on a database that never had this table, so a partly
        // created file can still be reset.
        _db.execSQL("DROP TABLE IF EXISTS `outbreaks`");
        _db.execSQL("DROP TABLE IF EXISTS `diagnosis_sources`");
        _db.execSQL("DROP TABLE IF EXISTS `surveillance_types`");
        _db.execSQL("DROP TABLE IF EXISTS `infection_sources`");
        _db.execSQL("DROP TABLE IF EXISTS `animal_type`");
        _db.execSQL("DROP TABLE IF EXISTS `animal_classes`");
        _db.execSQL("DROP TABLE IF EXISTS `species`");
        _db.execSQL("DROP TABLE IF EXISTS `diagnosis_status`");
        _db.execSQL("DROP TABLE IF EXISTS `diseases_all_languages`");
        _db.execSQL("DROP TABLE IF EXISTS `clinical_signs`");
        _db.execSQL("DROP TABLE IF EXISTS `gross_pathologies`");
        _db.execSQL("DROP TABLE IF EXISTS `production_system_1`");
        _db.execSQL("DROP TABLE IF EXISTS `sample_types`");
        _db.execSQL("DROP TABLE IF EXISTS `test_type`");
        _db.execSQL("DROP TABLE IF EXISTS `test_result`");
        _db.execSQL("DROP TABLE IF EXISTS `laboratory`");
        _db.execSQL("DROP TABLE IF EXISTS `treatments`");
        _db.execSQL("DROP TABLE IF EXISTS `control_measures`");
        _db.execSQL("DROP TABLE IF EXISTS `animal_species_production_system`");
        _db.execSQL("DROP TABLE IF EXISTS `emai_user`");
        _db.execSQL("DROP TABLE IF EXISTS `subtype_macro`");
        _db.execSQL("DROP TABLE IF EXISTS `custom_admin_unit_one`");
        _db.execSQL("DROP TABLE IF EXISTS `custom_admin_unit_two`");
        // mCallbacks is only iterated when non-null, so with no callbacks registered the drop
        // finishes without notifying anyone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            // Runs after all 23 drops, so callbacks see a database with none of the entity tables.
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called once, after the tables have been created for a new file. It only forwards to user
      // callbacks, in registration order.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // With no callback list, creating the database has no further side effects.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step. The order matters: the connection
      // is stored first, the invalidation tracker is set up on it, and only then do user callbacks
      // run, so a callback that triggers a query already finds a working database.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the live connection in RoomDatabase's field so later operations use this same
        // handle.
        mDatabase = _db;
        // Prepares change tracking on this connection so that writes to the tables listed in
        // createInvalidationTracker can notify observers.
        internalInitInvalidationTracker(_db);
        // User onOpen callbacks run last, after tracking is ready.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before migrations are applied to an existing file.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any FTS content-sync triggers so that migrations don't fire them. None of the
        // tables created above is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing needs rebuilding after a migration, because the schema declares no FTS tables or
      // views.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Checks that the database on disk matches the entity definitions. For each table in the
      // same order as createAllTables, it builds the expected TableInfo (columns, foreign keys,
      // indexes), reads the actual one with TableInfo.read and compares them. It returns on the
      // first mismatch, so a database with two wrong tables reports only the earlier one. The
      // message includes the entity class name and both descriptions for debugging.
      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column is given its name, its declared type, whether it is NOT NULL, its position
        // in the primary key and its default. Here local_id is NOT NULL with primary key position
        // 1, while id on the next line is NOT NULL with position 0, meaning it is not part of the
        // key. The map is sized for the 71 columns of this table.
        final HashMap<String, TableInfo.Column> _columnsOutbreaks = new HashMap<String, TableInfo.Column>(71);
        _columnsOutbreaks.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("comments", new TableInfo.Column("comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("farm_name", new TableInfo.Column("farm_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("farm_contact", new TableInfo.Column("farm_contact", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("event_source", new TableInfo.Column("event_source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("epidemiology_comments", new TableInfo.Column("epidemiology_comments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("localityDescription", new TableInfo.Column("localityDescription", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // From here to workspace, the NOT NULL flags must match the CREATE statement. If available
        // were declared nullable in only one of the two places, equals would fail and the
        // outbreaks mismatch would be returned.
        _columnsOutbreaks.put("available", new TableInfo.Column("available", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("confidential", new TableInfo.Column("confidential", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("tracking", new TableInfo.Column("tracking", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("urgency", new TableInfo.Column("urgency", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("observation_date", new TableInfo.Column("observation_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("reporting_date", new TableInfo.Column("reporting_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("one_set_date", new TableInfo.Column("one_set_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("modified", new TableInfo.Column("modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("workspace", new TableInfo.Column("workspace", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("state", new TableInfo.Column("state", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("infectionSources", new TableInfo.Column("infectionSources", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("diagnosisSets", new TableInfo.Column("diagnosisSets", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("laboratoryTestSet", new TableInfo.Column("laboratoryTestSet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("affectedHumanSet", new TableInfo.Column("affectedHumanSet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("affectedAnimalSet", new TableInfo.Column("affectedAnimalSet", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("controlMeasures", new TableInfo.Column("controlMeasures", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("treatments", new TableInfo.Column("treatments", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("public_url", new TableInfo.Column("public_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("outbreakImages", new TableInfo.Column("outbreakImages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("create_by_id", new TableInfo.Column("create_by_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("create_by_username", new TableInfo.Column("create_by_username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("create_by_first_name", new TableInfo.Column("create_by_first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("create_by_last_name", new TableInfo.Column("create_by_last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("modified_by_id", new TableInfo.Column("modified_by_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("modified_by_username", new TableInfo.Column("modified_by_username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("modified_by_first_name", new TableInfo.Column("modified_by_first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("modified_by_last_name", new TableInfo.Column("modified_by_last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("country_id", new TableInfo.Column("country_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("country_name", new TableInfo.Column("country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("country_region", new TableInfo.Column("country_region", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("country_latitude", new TableInfo.Column("country_latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("country_longitude", new TableInfo.Column("country_longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("surveillance_id", new TableInfo.Column("surveillance_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("surveillance_name", new TableInfo.Column("surveillance_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("locality_quality_id", new TableInfo.Column("locality_quality_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("locality_quality_name", new TableInfo.Column("locality_quality_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("locality_source_id", new TableInfo.Column("locality_source_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("locality_source_name", new TableInfo.Column("locality_source_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("admin_one_id", new TableInfo.Column("admin_one_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("admin_one_name", new TableInfo.Column("admin_one_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("admin_one_latitude", new TableInfo.Column("admin_one_latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("admin_one_longitude", new TableInfo.Column("admin_one_longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("admin_one_country", new TableInfo.Column("admin_one_country", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("admin_two_id", new TableInfo.Column("admin_two_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("admin_two_name", new TableInfo.Column("admin_two_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("admin_two_latitude", new TableInfo.Column("admin_two_latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("admin_two_longitude", new TableInfo.Column("admin_two_longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("admin_two_administrative_level1", new TableInfo.Column("admin_two_administrative_level1", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("custom_admin_one_id", new TableInfo.Column("custom_admin_one_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("custom_admin_one_name", new TableInfo.Column("custom_admin_one_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("custom_admin_one_workspaceId", new TableInfo.Column("custom_admin_one_workspaceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("custom_admin_one_parent", new TableInfo.Column("custom_admin_one_parent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("custom_admin_one_level", new TableInfo.Column("custom_admin_one_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("custom_admin_two_id", new TableInfo.Column("custom_admin_two_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("custom_admin_two_name", new TableInfo.Column("custom_admin_two_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("custom_admin_two_workspaceId", new TableInfo.Column("custom_admin_two_workspaceId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("custom_admin_two_parent", new TableInfo.Column("custom_admin_two_parent", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOutbreaks.put("custom_admin_two_level", new TableInfo.Column("custom_admin_two_level", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys are expected. A table on disk that had one would not compare equal.
        final HashSet<TableInfo.ForeignKey> _foreignKeysOutbreaks = new HashSet<TableInfo.ForeignKey>(0);
        // The one expected index must match the CREATE UNIQUE INDEX above in name, uniqueness,
        // column list and ASC order.
        final HashSet<TableInfo.Index> _indicesOutbreaks = new HashSet<TableInfo.Index>(1);
        // Index name, unique flag, columns ("id") and orders ("ASC") all take part in equality.
        // Renaming the index in only one place breaks validation.
        _indicesOutbreaks.add(new TableInfo.Index("index_outbreaks_id", true, Arrays.asList("id"), Arrays.asList("ASC")));
        final TableInfo _infoOutbreaks = new TableInfo("outbreaks", _columnsOutbreaks, _foreignKeysOutbreaks, _indicesOutbreaks);
        // Reads the live table's description from SQLite. If the table is missing, the result
        // holds no columns, so the comparison below fails and reports the table as found empty.
        final TableInfo _existingOutbreaks = TableInfo.read(_db, "outbreaks");
        // This negated equals is the only gate. On a difference, the method returns immediately
        // and the remaining 22 tables are not checked.
        if (! _infoOutbreaks.equals(_existingOutbreaks)) {
          // The text names the table and, in parentheses, the entity class it is mapped from, then
          // prints expected and found descriptions on separate lines. RoomOpenHelper turns an
          // invalid result into an error when the database is opened.
          return new RoomOpenHelper.ValidationResult(false, "outbreaks(org.belrarix.empresi.mobile.android.data.models.Outbreak).\n"
                  + " Expected:\n" + _infoOutbreaks + "\n"
                  + " Found:\n" + _existingOutbreaks);
        }
        // Seven expected columns: id is the sole primary key column (position 1), and zoonotic is
        // the only other NOT NULL column.
        final HashMap<String, TableInfo.Column> _columnsDiagnosisSources = new HashMap<String, TableInfo.Column>(7);
        _columnsDiagnosisSources.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnosisSources.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnosisSources.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnosisSources.put("name_es", new TableInfo.Column("name_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnosisSources.put("name_fr", new TableInfo.Column("name_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnosisSources.put("name_pt", new TableInfo.Column("name_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnosisSources.put("zoonotic", new TableInfo.Column("zoonotic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiagnosisSources = new HashSet<TableInfo.ForeignKey>(0);
        // No indexes are expected, since id is covered by the primary key.
        final HashSet<TableInfo.Index> _indicesDiagnosisSources = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiagnosisSources = new TableInfo("diagnosis_sources", _columnsDiagnosisSources, _foreignKeysDiagnosisSources, _indicesDiagnosisSources);
        final TableInfo _existingDiagnosisSources = TableInfo.read(_db, "diagnosis_sources");
        // A mismatch in diagnosis_sources is reported only if outbreaks passed above, because
        // checks run in sequence.
        if (! _infoDiagnosisSources.equals(_existingDiagnosisSources)) {
          return new RoomOpenHelper.ValidationResult(false, "diagnosis_sources(org.belrarix.empresi.mobile.android.data.models.DiagnosisSources).\n"
                  + " Expected:\n" + _infoDiagnosisSources + "\n"
                  + " Found:\n" + _existingDiagnosisSources);
        }
        // Six-column lookup: id as the primary key plus five nullable TEXT names. The same
        // expected shape is repeated for most lookup tables below.
        final HashMap<String, TableInfo.Column> _columnsSurveillanceTypes = new HashMap<String, TableInfo.Column>(6);
        _columnsSurveillanceTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveillanceTypes.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveillanceTypes.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveillanceTypes.put("name_es", new TableInfo.Column("name_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveillanceTypes.put("name_fr", new TableInfo.Column("name_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSurveillanceTypes.put("name_pt", new TableInfo.Column("name_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSurveillanceTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSurveillanceTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSurveillanceTypes = new TableInfo("surveillance_types", _columnsSurveillanceTypes, _foreignKeysSurveillanceTypes, _indicesSurveillanceTypes);
        final TableInfo _existingSurveillanceTypes = TableInfo.read(_db, "surveillance_types");
        // A mismatch here returns immediately with the SurveillanceTypes entity named in the
        // message.
        if (! _infoSurveillanceTypes.equals(_existingSurveillanceTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "surveillance_types(org.belrarix.empresi.mobile.android.data.models.SurveillanceTypes).\n"
                  + " Expected:\n" + _infoSurveillanceTypes + "\n"
                  + " Found:\n" + _existingSurveillanceTypes);
        }
        // Expected shape for infection_sources: the standard six lookup columns.
        final HashMap<String, TableInfo.Column> _columnsInfectionSources = new HashMap<String, TableInfo.Column>(6);
        _columnsInfectionSources.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfectionSources.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfectionSources.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfectionSources.put("name_es", new TableInfo.Column("name_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfectionSources.put("name_fr", new TableInfo.Column("name_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfectionSources.put("name_pt", new TableInfo.Column("name_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInfectionSources = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInfectionSources = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInfectionSources = new TableInfo("infection_sources", _columnsInfectionSources, _foreignKeysInfectionSources, _indicesInfectionSources);
        final TableInfo _existingInfectionSources = TableInfo.read(_db, "infection_sources");
        // A failure names the InfectionSources entity, letting a maintainer trace which model
        // drifted.
        if (! _infoInfectionSources.equals(_existingInfectionSources)) {
          return new RoomOpenHelper.ValidationResult(false, "infection_sources(org.belrarix.empresi.mobile.android.data.models.InfectionSources).\n"
                  + " Expected:\n" + _infoInfectionSources + "\n"
                  + " Found:\n" + _existingInfectionSources);
        }
        // Expected shape for animal_type. The entity class named in its message is AnimalTypes,
        // plural, while the DAO is AnimalTypeDao.
        final HashMap<String, TableInfo.Column> _columnsAnimalType = new HashMap<String, TableInfo.Column>(6);
        _columnsAnimalType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalType.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalType.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalType.put("name_es", new TableInfo.Column("name_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalType.put("name_fr", new TableInfo.Column("name_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalType.put("name_pt", new TableInfo.Column("name_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnimalType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnimalType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnimalType = new TableInfo("animal_type", _columnsAnimalType, _foreignKeysAnimalType, _indicesAnimalType);
        final TableInfo _existingAnimalType = TableInfo.read(_db, "animal_type");
        // This check stops validation at animal_type if the live table differs.
        if (! _infoAnimalType.equals(_existingAnimalType)) {
          return new RoomOpenHelper.ValidationResult(false, "animal_type(org.belrarix.empresi.mobile.android.data.models.AnimalTypes).\n"
                  + " Expected:\n" + _infoAnimalType + "\n"
                  + " Found:\n" + _existingAnimalType);
        }
        // Expected shape for animal_classes: six columns with id as primary key.
        final HashMap<String, TableInfo.Column> _columnsAnimalClasses = new HashMap<String, TableInfo.Column>(6);
        _columnsAnimalClasses.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalClasses.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalClasses.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalClasses.put("name_es", new TableInfo.Column("name_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalClasses.put("name_fr", new TableInfo.Column("name_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalClasses.put("name_pt", new TableInfo.Column("name_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnimalClasses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnimalClasses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnimalClasses = new TableInfo("animal_classes", _columnsAnimalClasses, _foreignKeysAnimalClasses, _indicesAnimalClasses);
        final TableInfo _existingAnimalClasses = TableInfo.read(_db, "animal_classes");
        // A failure reports the AnimalClasses entity with expected and found descriptions.
        if (! _infoAnimalClasses.equals(_existingAnimalClasses)) {
          return new RoomOpenHelper.ValidationResult(false, "animal_classes(org.belrarix.empresi.mobile.android.data.models.AnimalClasses).\n"
                  + " Expected:\n" + _infoAnimalClasses + "\n"
                  + " Found:\n" + _existingAnimalClasses);
        }
        // Nineteen expected columns. table_id alone carries primary key position 1, and id is NOT
        // NULL with position 0. class_id and type_id are nullable, which is why the unique index
        // can hold repeated NULL combinations.
        final HashMap<String, TableInfo.Column> _columnsSpecies = new HashMap<String, TableInfo.Column>(19);
        _columnsSpecies.put("table_id", new TableInfo.Column("table_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecies.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecies.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecies.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecies.put("name_es", new TableInfo.Column("name_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecies.put("name_fr", new TableInfo.Column("name_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecies.put("name_pt", new TableInfo.Column("name_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecies.put("class_id", new TableInfo.Column("class_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecies.put("class_name_ar", new TableInfo.Column("class_name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecies.put("class_name_en", new TableInfo.Column("class_name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecies.put("class_name_es", new TableInfo.Column("class_name_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecies.put("class_name_fr", new TableInfo.Column("class_name_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecies.put("class_name_pt", new TableInfo.Column("class_name_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecies.put("type_id", new TableInfo.Column("type_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecies.put("type_name_ar", new TableInfo.Column("type_name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecies.put("type_name_en", new TableInfo.Column("type_name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecies.put("type_name_es", new TableInfo.Column("type_name_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecies.put("type_name_fr", new TableInfo.Column("type_name_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSpecies.put("type_name_pt", new TableInfo.Column("type_name_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSpecies = new HashSet<TableInfo.ForeignKey>(0);
        // One expected index: the three-column unique index built in createAllTables.
        final HashSet<TableInfo.Index> _indicesSpecies = new HashSet<TableInfo.Index>(1);
        // Column order in the index list matters: ("id", "class_id", "type_id") must match the
        // CREATE UNIQUE INDEX exactly, each ASC.
        _indicesSpecies.add(new TableInfo.Index("index_species_id_class_id_type_id", true, Arrays.asList("id", "class_id", "type_id"), Arrays.asList("ASC", "ASC", "ASC")));
        final TableInfo _infoSpecies = new TableInfo("species", _columnsSpecies, _foreignKeysSpecies, _indicesSpecies);
        final TableInfo _existingSpecies = TableInfo.read(_db, "species");
        // A failure names SpeciesAll as the mapped entity for the species table.
        if (! _infoSpecies.equals(_existingSpecies)) {
          return new RoomOpenHelper.ValidationResult(false, "species(org.belrarix.empresi.mobile.android.data.models.SpeciesAll).\n"
                  + " Expected:\n" + _infoSpecies + "\n"
                  + " Found:\n" + _existingSpecies);
        }
        // Expected shape for diagnosis_status: the six standard lookup columns.
        final HashMap<String, TableInfo.Column> _columnsDiagnosisStatus = new HashMap<String, TableInfo.Column>(6);
        _columnsDiagnosisStatus.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnosisStatus.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnosisStatus.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnosisStatus.put("name_es", new TableInfo.Column("name_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnosisStatus.put("name_fr", new TableInfo.Column("name_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiagnosisStatus.put("name_pt", new TableInfo.Column("name_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiagnosisStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiagnosisStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiagnosisStatus = new TableInfo("diagnosis_status", _columnsDiagnosisStatus, _foreignKeysDiagnosisStatus, _indicesDiagnosisStatus);
        final TableInfo _existingDiagnosisStatus = TableInfo.read(_db, "diagnosis_status");
        // A failure names the DiagnosisStatuses entity.
        if (! _infoDiagnosisStatus.equals(_existingDiagnosisStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "diagnosis_status(org.belrarix.empresi.mobile.android.data.models.DiagnosisStatuses).\n"
                  + " Expected:\n" + _infoDiagnosisStatus + "\n"
                  + " Found:\n" + _existingDiagnosisStatus);
        }
        // Eight expected columns using camelCase names. A mismatch in spelling case (nameEn vs
        // name_en) counts as a different column and fails the check.
        final HashMap<String, TableInfo.Column> _columnsDiseasesAllLanguages = new HashMap<String, TableInfo.Column>(8);
        _columnsDiseasesAllLanguages.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiseasesAllLanguages.put("nameAr", new TableInfo.Column("nameAr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiseasesAllLanguages.put("nameEn", new TableInfo.Column("nameEn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiseasesAllLanguages.put("nameEs", new TableInfo.Column("nameEs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiseasesAllLanguages.put("nameFr", new TableInfo.Column("nameFr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiseasesAllLanguages.put("namePt", new TableInfo.Column("namePt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiseasesAllLanguages.put("zoonotic", new TableInfo.Column("zoonotic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDiseasesAllLanguages.put("short_name", new TableInfo.Column("short_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDiseasesAllLanguages = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDiseasesAllLanguages = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDiseasesAllLanguages = new TableInfo("diseases_all_languages", _columnsDiseasesAllLanguages, _foreignKeysDiseasesAllLanguages, _indicesDiseasesAllLanguages);
        final TableInfo _existingDiseasesAllLanguages = TableInfo.read(_db, "diseases_all_languages");
        // A failure reports the DiseaseAllLanguages entity.
        if (! _infoDiseasesAllLanguages.equals(_existingDiseasesAllLanguages)) {
          return new RoomOpenHelper.ValidationResult(false, "diseases_all_languages(org.belrarix.empresi.mobile.android.data.models.DiseaseAllLanguages).\n"
                  + " Expected:\n" + _infoDiseasesAllLanguages + "\n"
                  + " Found:\n" + _existingDiseasesAllLanguages);
        }
        // Expected shape for clinical_signs: the six standard lookup columns.
        final HashMap<String, TableInfo.Column> _columnsClinicalSigns = new HashMap<String, TableInfo.Column>(6);
        _columnsClinicalSigns.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClinicalSigns.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClinicalSigns.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClinicalSigns.put("name_es", new TableInfo.Column("name_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClinicalSigns.put("name_fr", new TableInfo.Column("name_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClinicalSigns.put("name_pt", new TableInfo.Column("name_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysClinicalSigns = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClinicalSigns = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClinicalSigns = new TableInfo("clinical_signs", _columnsClinicalSigns, _foreignKeysClinicalSigns, _indicesClinicalSigns);
        final TableInfo _existingClinicalSigns = TableInfo.read(_db, "clinical_signs");
        // A failure names the ClinicalSigns entity.
        if (! _infoClinicalSigns.equals(_existingClinicalSigns)) {
          return new RoomOpenHelper.ValidationResult(false, "clinical_signs(org.belrarix.empresi.mobile.android.data.models.ClinicalSigns).\n"
                  + " Expected:\n" + _infoClinicalSigns + "\n"
                  + " Found:\n" + _existingClinicalSigns);
        }
        // Expected shape for gross_pathologies: the six standard lookup columns.
        final HashMap<String, TableInfo.Column> _columnsGrossPathologies = new HashMap<String, TableInfo.Column>(6);
        _columnsGrossPathologies.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrossPathologies.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrossPathologies.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrossPathologies.put("name_es", new TableInfo.Column("name_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrossPathologies.put("name_fr", new TableInfo.Column("name_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGrossPathologies.put("name_pt", new TableInfo.Column("name_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGrossPathologies = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGrossPathologies = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGrossPathologies = new TableInfo("gross_pathologies", _columnsGrossPathologies, _foreignKeysGrossPathologies, _indicesGrossPathologies);
        final TableInfo _existingGrossPathologies = TableInfo.read(_db, "gross_pathologies");
        // A failure names the GrossPathologies entity.
        if (! _infoGrossPathologies.equals(_existingGrossPathologies)) {
          return new RoomOpenHelper.ValidationResult(false, "gross_pathologies(org.belrarix.empresi.mobile.android.data.models.GrossPathologies).\n"
                  + " Expected:\n" + _infoGrossPathologies + "\n"
                  + " Found:\n" + _existingGrossPathologies);
        }
        // Only two columns expected: id (primary key) and a nullable name.
        final HashMap<String, TableInfo.Column> _columnsProductionSystem1 = new HashMap<String, TableInfo.Column>(2);
        _columnsProductionSystem1.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProductionSystem1.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProductionSystem1 = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProductionSystem1 = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProductionSystem1 = new TableInfo("production_system_1", _columnsProductionSystem1, _foreignKeysProductionSystem1, _indicesProductionSystem1);
        final TableInfo _existingProductionSystem1 = TableInfo.read(_db, "production_system_1");
        // A failure names ProductionSystemL1 as the entity for production_system_1.
        if (! _infoProductionSystem1.equals(_existingProductionSystem1)) {
          return new RoomOpenHelper.ValidationResult(false, "production_system_1(org.belrarix.empresi.mobile.android.data.models.ProductionSystemL1).\n"
                  + " Expected:\n" + _infoProductionSystem1 + "\n"
                  + " Found:\n" + _existingProductionSystem1);
        }
        // Expected shape for sample_types: the six standard lookup columns.
        final HashMap<String, TableInfo.Column> _columnsSampleTypes = new HashMap<String, TableInfo.Column>(6);
        _columnsSampleTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSampleTypes.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSampleTypes.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSampleTypes.put("name_es", new TableInfo.Column("name_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSampleTypes.put("name_fr", new TableInfo.Column("name_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSampleTypes.put("name_pt", new TableInfo.Column("name_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSampleTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSampleTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSampleTypes = new TableInfo("sample_types", _columnsSampleTypes, _foreignKeysSampleTypes, _indicesSampleTypes);
        final TableInfo _existingSampleTypes = TableInfo.read(_db, "sample_types");
        // A failure names the SampleTypes entity.
        if (! _infoSampleTypes.equals(_existingSampleTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "sample_types(org.belrarix.empresi.mobile.android.data.models.SampleTypes).\n"
                  + " Expected:\n" + _infoSampleTypes + "\n"
                  + " Found:\n" + _existingSampleTypes);
        }
        // Expected shape for test_type: the six standard lookup columns.
        final HashMap<String, TableInfo.Column> _columnsTestType = new HashMap<String, TableInfo.Column>(6);
        _columnsTestType.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestType.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestType.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestType.put("name_es", new TableInfo.Column("name_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestType.put("name_fr", new TableInfo.Column("name_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestType.put("name_pt", new TableInfo.Column("name_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestType = new TableInfo("test_type", _columnsTestType, _foreignKeysTestType, _indicesTestType);
        final TableInfo _existingTestType = TableInfo.read(_db, "test_type");
        // A failure names the TestTypes entity.
        if (! _infoTestType.equals(_existingTestType)) {
          return new RoomOpenHelper.ValidationResult(false, "test_type(org.belrarix.empresi.mobile.android.data.models.TestTypes).\n"
                  + " Expected:\n" + _infoTestType + "\n"
                  + " Found:\n" + _existingTestType);
        }
        // Expected shape for test_result: the six standard lookup columns.
        final HashMap<String, TableInfo.Column> _columnsTestResult = new HashMap<String, TableInfo.Column>(6);
        _columnsTestResult.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResult.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResult.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResult.put("name_es", new TableInfo.Column("name_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResult.put("name_fr", new TableInfo.Column("name_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTestResult.put("name_pt", new TableInfo.Column("name_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTestResult = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTestResult = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTestResult = new TableInfo("test_result", _columnsTestResult, _foreignKeysTestResult, _indicesTestResult);
        final TableInfo _existingTestResult = TableInfo.read(_db, "test_result");
        // A failure names the TestResults entity.
        if (! _infoTestResult.equals(_existingTestResult)) {
          return new RoomOpenHelper.ValidationResult(false, "test_result(org.belrarix.empresi.mobile.android.data.models.TestResults).\n"
                  + " Expected:\n" + _infoTestResult + "\n"
                  + " Found:\n" + _existingTestResult);
        }
        // Twenty-five expected columns. Only id, created_by, modified_by and laboratory_type are
        // NOT NULL, and id is the sole primary key column.
        final HashMap<String, TableInfo.Column> _columnsLaboratory = new HashMap<String, TableInfo.Column>(25);
        _columnsLaboratory.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("modified", new TableInfo.Column("modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("alternate_email", new TableInfo.Column("alternate_email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("business_phone", new TableInfo.Column("business_phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("institution", new TableInfo.Column("institution", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("zip_code", new TableInfo.Column("zip_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("po_box", new TableInfo.Column("po_box", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("designation", new TableInfo.Column("designation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // These three NOT NULL integer flags mirror the CREATE statement. Relaxing any of them in
        // only one place makes the laboratory check fail.
        _columnsLaboratory.put("created_by", new TableInfo.Column("created_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("modified_by", new TableInfo.Column("modified_by", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("laboratory_type", new TableInfo.Column("laboratory_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("country_id", new TableInfo.Column("country_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("country_name", new TableInfo.Column("country_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("country_region", new TableInfo.Column("country_region", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("country_latitude", new TableInfo.Column("country_latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLaboratory.put("country_longitude", new TableInfo.Column("country_longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLaboratory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLaboratory = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLaboratory = new TableInfo("laboratory", _columnsLaboratory, _foreignKeysLaboratory, _indicesLaboratory);
        final TableInfo _existingLaboratory = TableInfo.read(_db, "laboratory");
        // A failure names the Laboratory entity.
        if (! _infoLaboratory.equals(_existingLaboratory)) {
          return new RoomOpenHelper.ValidationResult(false, "laboratory(org.belrarix.empresi.mobile.android.data.models.Laboratory).\n"
                  + " Expected:\n" + _infoLaboratory + "\n"
                  + " Found:\n" + _existingLaboratory);
        }
        // Expected shape for the treatments lookup table, independent of the outbreaks.treatments
        // column.
        final HashMap<String, TableInfo.Column> _columnsTreatments = new HashMap<String, TableInfo.Column>(6);
        _columnsTreatments.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreatments.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreatments.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreatments.put("name_es", new TableInfo.Column("name_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreatments.put("name_fr", new TableInfo.Column("name_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTreatments.put("name_pt", new TableInfo.Column("name_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTreatments = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTreatments = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTreatments = new TableInfo("treatments", _columnsTreatments, _foreignKeysTreatments, _indicesTreatments);
        final TableInfo _existingTreatments = TableInfo.read(_db, "treatments");
        // A failure names the Treatments entity.
        if (! _infoTreatments.equals(_existingTreatments)) {
          return new RoomOpenHelper.ValidationResult(false, "treatments(org.belrarix.empresi.mobile.android.data.models.Treatments).\n"
                  + " Expected:\n" + _infoTreatments + "\n"
                  + " Found:\n" + _existingTreatments);
        }
        // Expected shape for control_measures: the six standard lookup columns.
        final HashMap<String, TableInfo.Column> _columnsControlMeasures = new HashMap<String, TableInfo.Column>(6);
        _columnsControlMeasures.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControlMeasures.put("name_ar", new TableInfo.Column("name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControlMeasures.put("name_en", new TableInfo.Column("name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControlMeasures.put("name_es", new TableInfo.Column("name_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControlMeasures.put("name_fr", new TableInfo.Column("name_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsControlMeasures.put("name_pt", new TableInfo.Column("name_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysControlMeasures = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesControlMeasures = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoControlMeasures = new TableInfo("control_measures", _columnsControlMeasures, _foreignKeysControlMeasures, _indicesControlMeasures);
        final TableInfo _existingControlMeasures = TableInfo.read(_db, "control_measures");
        // A failure names the ControlMeasures entity.
        if (! _infoControlMeasures.equals(_existingControlMeasures)) {
          return new RoomOpenHelper.ValidationResult(false, "control_measures(org.belrarix.empresi.mobile.android.data.models.ControlMeasures).\n"
                  + " Expected:\n" + _infoControlMeasures + "\n"
                  + " Found:\n" + _existingControlMeasures);
        }
        // Fourteen expected columns. id is the primary key, species_id is NOT NULL, and both
        // production-system groups are fully nullable.
        final HashMap<String, TableInfo.Column> _columnsAnimalSpeciesProductionSystem = new HashMap<String, TableInfo.Column>(14);
        _columnsAnimalSpeciesProductionSystem.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalSpeciesProductionSystem.put("species_id", new TableInfo.Column("species_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalSpeciesProductionSystem.put("pro_sys_one_id", new TableInfo.Column("pro_sys_one_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalSpeciesProductionSystem.put("pro_sys_one_name_ar", new TableInfo.Column("pro_sys_one_name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalSpeciesProductionSystem.put("pro_sys_one_name_en", new TableInfo.Column("pro_sys_one_name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalSpeciesProductionSystem.put("pro_sys_one_name_es", new TableInfo.Column("pro_sys_one_name_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalSpeciesProductionSystem.put("pro_sys_one_name_fr", new TableInfo.Column("pro_sys_one_name_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalSpeciesProductionSystem.put("pro_sys_one_name_pt", new TableInfo.Column("pro_sys_one_name_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalSpeciesProductionSystem.put("pro_sys_two_id", new TableInfo.Column("pro_sys_two_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalSpeciesProductionSystem.put("pro_sys_two_name_ar", new TableInfo.Column("pro_sys_two_name_ar", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalSpeciesProductionSystem.put("pro_sys_two_name_en", new TableInfo.Column("pro_sys_two_name_en", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalSpeciesProductionSystem.put("pro_sys_two_name_es", new TableInfo.Column("pro_sys_two_name_es", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalSpeciesProductionSystem.put("pro_sys_two_name_fr", new TableInfo.Column("pro_sys_two_name_fr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAnimalSpeciesProductionSystem.put("pro_sys_two_name_pt", new TableInfo.Column("pro_sys_two_name_pt", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnimalSpeciesProductionSystem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnimalSpeciesProductionSystem = new HashSet<TableInfo.Index>(1);
        // The expected index lists id before species_id. Reversing that order here or in
        // createAllTables is enough to fail validation.
        _indicesAnimalSpeciesProductionSystem.add(new TableInfo.Index("index_animal_species_production_system_id_species_id", true, Arrays.asList("id", "species_id"), Arrays.asList("ASC", "ASC")));
        final TableInfo _infoAnimalSpeciesProductionSystem = new TableInfo("animal_species_production_system", _columnsAnimalSpeciesProductionSystem, _foreignKeysAnimalSpeciesProductionSystem, _indicesAnimalSpeciesProductionSystem);
        final TableInfo _existingAnimalSpeciesProductionSystem = TableInfo.read(_db, "animal_species_production_system");
        // A failure names the AnimalSpeciesProdsystems entity.
        if (! _infoAnimalSpeciesProductionSystem.equals(_existingAnimalSpeciesProductionSystem)) {
          return new RoomOpenHelper.ValidationResult(false, "animal_species_production_system(org.belrarix.empresi.mobile.android.data.models.AnimalSpeciesProdsystems).\n"
                  + " Expected:\n" + _infoAnimalSpeciesProductionSystem + "\n"
                  + " Found:\n" + _existingAnimalSpeciesProductionSystem);
        }
        // Expected shape for emai_user: id primary key plus five nullable TEXT columns, including
        // workspaces.
        final HashMap<String, TableInfo.Column> _columnsEmaiUser = new HashMap<String, TableInfo.Column>(6);
        _columnsEmaiUser.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmaiUser.put("username", new TableInfo.Column("username", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmaiUser.put("first_name", new TableInfo.Column("first_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmaiUser.put("last_name", new TableInfo.Column("last_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmaiUser.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsEmaiUser.put("workspaces", new TableInfo.Column("workspaces", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEmaiUser = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEmaiUser = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEmaiUser = new TableInfo("emai_user", _columnsEmaiUser, _foreignKeysEmaiUser, _indicesEmaiUser);
        final TableInfo _existingEmaiUser = TableInfo.read(_db, "emai_user");
        // A failure names the EmaiUser entity.
        if (! _infoEmaiUser.equals(_existingEmaiUser)) {
          return new RoomOpenHelper.ValidationResult(false, "emai_user(org.belrarix.empresi.mobile.android.data.models.EmaiUser).\n"
                  + " Expected:\n" + _infoEmaiUser + "\n"
                  + " Found:\n" + _existingEmaiUser);
        }
        // Expected shape for subtype_macro. All disease_ columns are nullable, including
        // disease_zoonotic, which is NOT NULL in diseases_all_languages.
        final HashMap<String, TableInfo.Column> _columnsSubtypeMacro = new HashMap<String, TableInfo.Column>(6);
        _columnsSubtypeMacro.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtypeMacro.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtypeMacro.put("disease_id", new TableInfo.Column("disease_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtypeMacro.put("disease_name", new TableInfo.Column("disease_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtypeMacro.put("disease_zoonotic", new TableInfo.Column("disease_zoonotic", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSubtypeMacro.put("disease_short_name", new TableInfo.Column("disease_short_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSubtypeMacro = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSubtypeMacro = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSubtypeMacro = new TableInfo("subtype_macro", _columnsSubtypeMacro, _foreignKeysSubtypeMacro, _indicesSubtypeMacro);
        final TableInfo _existingSubtypeMacro = TableInfo.read(_db, "subtype_macro");
        // A failure names the SubtypeMacro entity.
        if (! _infoSubtypeMacro.equals(_existingSubtypeMacro)) {
          return new RoomOpenHelper.ValidationResult(false, "subtype_macro(org.belrarix.empresi.mobile.android.data.models.SubtypeMacro).\n"
                  + " Expected:\n" + _infoSubtypeMacro + "\n"
                  + " Found:\n" + _existingSubtypeMacro);
        }
        // Five expected columns. workspaceId, parent and level must be NOT NULL on disk to pass.
        final HashMap<String, TableInfo.Column> _columnsCustomAdminUnitOne = new HashMap<String, TableInfo.Column>(5);
        _columnsCustomAdminUnitOne.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomAdminUnitOne.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomAdminUnitOne.put("workspaceId", new TableInfo.Column("workspaceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomAdminUnitOne.put("parent", new TableInfo.Column("parent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomAdminUnitOne.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomAdminUnitOne = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomAdminUnitOne = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomAdminUnitOne = new TableInfo("custom_admin_unit_one", _columnsCustomAdminUnitOne, _foreignKeysCustomAdminUnitOne, _indicesCustomAdminUnitOne);
        final TableInfo _existingCustomAdminUnitOne = TableInfo.read(_db, "custom_admin_unit_one");
        // A failure names the CustomAdminUnitOne entity.
        if (! _infoCustomAdminUnitOne.equals(_existingCustomAdminUnitOne)) {
          return new RoomOpenHelper.ValidationResult(false, "custom_admin_unit_one(org.belrarix.empresi.mobile.android.data.models.CustomAdminUnitOne).\n"
                  + " Expected:\n" + _infoCustomAdminUnitOne + "\n"
                  + " Found:\n" + _existingCustomAdminUnitOne);
        }
        // Same expected shape as custom_admin_unit_one, checked separately against its own table.
        final HashMap<String, TableInfo.Column> _columnsCustomAdminUnitTwo = new HashMap<String, TableInfo.Column>(5);
        _columnsCustomAdminUnitTwo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomAdminUnitTwo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomAdminUnitTwo.put("workspaceId", new TableInfo.Column("workspaceId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomAdminUnitTwo.put("parent", new TableInfo.Column("parent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCustomAdminUnitTwo.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCustomAdminUnitTwo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCustomAdminUnitTwo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCustomAdminUnitTwo = new TableInfo("custom_admin_unit_two", _columnsCustomAdminUnitTwo, _foreignKeysCustomAdminUnitTwo, _indicesCustomAdminUnitTwo);
        final TableInfo _existingCustomAdminUnitTwo = TableInfo.read(_db, "custom_admin_unit_two");
        // A failure names the CustomAdminUnitTwo entity. It is the last table checked.
        if (! _infoCustomAdminUnitTwo.equals(_existingCustomAdminUnitTwo)) {
          return new RoomOpenHelper.ValidationResult(false, "custom_admin_unit_two(org.belrarix.empresi.mobile.android.data.models.CustomAdminUnitTwo).\n"
                  + " Expected:\n" + _infoCustomAdminUnitTwo + "\n"
                  + " Found:\n" + _existingCustomAdminUnitTwo);
        }
        // Reached only when all 23 tables matched. A valid result carries no message.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "e72f050cfc3c179684a39b3192efa9ba", "672c5d2c966eee94fb1188a93fbeeb21");
    // The configuration carries the context, the database name from the Room configuration, and
    // the RoomOpenHelper callback above, so the callback's create, upgrade and open hooks run when
    // a connection is first obtained. A null name in SupportSQLiteOpenHelper gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
    // The factory supplied through the Room builder decides the actual SQLite implementation. This
    // method only returns what it creates.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Tells the invalidation tracker which tables to watch. The list must name every entity table
  // spelled exactly as created, or observers of a missing table would not be told of changes.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no FTS tables exist, so no content table needs mapping to a shadow table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Empty because the schema declares no views, so no view depends on an underlying table.
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Twenty-three table names, the same set created in createAllTables and dropped in
    // dropAllTables. room_master_table is deliberately absent.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "outbreaks","diagnosis_sources","surveillance_types","infection_sources","animal_type","animal_classes","species","diagnosis_status","diseases_all_languages","clinical_signs","gross_pathologies","production_system_1","sample_types","test_type","test_result","laboratory","treatments","control_measures","animal_species_production_system","emai_user","subtype_macro","custom_admin_unit_one","custom_admin_unit_two");
  }

  // Removes all rows from every entity table while keeping the schema and the identity row. The
  // deletes run in one transaction, so either all tables are emptied or, if a statement throws,
  // the transaction ends without being marked successful and is rolled back.
  @Override
  public void clearAllTables() {
    // Called first so that the potentially long series of deletes and VACUUM never runs on the
    // main thread; the call throws there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Started through RoomDatabase rather than directly on _db so Room's own transaction
      // handling, including invalidation tracking, applies to these deletes.
      super.beginTransaction();
      // DELETE FROM does not reset AUTOINCREMENT counters. After a clear, the next outbreak still
      // gets a local_id above the highest one ever used, and species.table_id behaves the same
      // way.
      _db.execSQL("DELETE FROM `outbreaks`");
      _db.execSQL("DELETE FROM `diagnosis_sources`");
      _db.execSQL("DELETE FROM `surveillance_types`");
      _db.execSQL("DELETE FROM `infection_sources`");
      _db.execSQL("DELETE FROM `animal_type`");
      _db.execSQL("DELETE FROM `animal_classes`");
      // Removes every species row, including all (id, class_id, type_id) combinations, so the
      // unique index starts empty again.
      _db.execSQL("DELETE FROM `species`");
      _db.execSQL("DELETE FROM `diagnosis_status`");
      _db.execSQL("DELETE FROM `diseases_all_languages`");
      _db.execSQL("DELETE FROM `clinical_signs`");
      _db.execSQL("DELETE FROM `gross_pathologies`");
      _db.execSQL("DELETE FROM `production_system_1`");
      _db.execSQL("DELETE FROM `sample_types`");
      _db.execSQL("DELETE FROM `test_type`");
      _db.execSQL("DELETE FROM `test_result`");
      _db.execSQL("DELETE FROM `laboratory`");
      _db.execSQL("DELETE FROM `treatments`");
      _db.execSQL("DELETE FROM `control_measures`");
      _db.execSQL("DELETE FROM `animal_species_production_system`");
      _db.execSQL("DELETE FROM `emai_user`");
      _db.execSQL("DELETE FROM `subtype_macro`");
      _db.execSQL("DELETE FROM `custom_admin_unit_one`");
      _db.execSQL("DELETE FROM `custom_admin_unit_two`");
      // Marks the transaction for commit. It is skipped if any delete above throws, so
      // endTransaction then rolls everything back.
      super.setTransactionSuccessful();
    } finally {
      // Always ends the transaction, whether or not the deletes succeeded, before any maintenance
      // runs.
      super.endTransaction();
      // Forces a full write-ahead-log checkpoint so the deletes reach the main file before
      // compaction. The returned cursor is closed at once since its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM is rejected by SQLite inside an open transaction. If the caller was already in an
      // outer transaction, compaction is skipped and only the deletes take effect.
      if (!_db.inTransaction()) {
        // Rebuilds the database file to release the space freed by the deletes.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation reports needing.
  // RoomDatabase uses this map to check that every required converter was supplied to the builder.
  // Adding a DAO without an entry here leaves its converter needs unchecked.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // The map has one entry for each of the 23 DAO types, keyed by interface rather than
    // implementation class.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Each value comes from the matching implementation's static getRequiredConverters, so
    // converter needs are declared by the DAO code itself.
    _typeConvertersMap.put(OutbreakDao.class, OutbreakDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DiagnosisSourcesDao.class, DiagnosisSourcesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SurveillanceTypesDao.class, SurveillanceTypesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(InfectionSourcesDao.class, InfectionSourcesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AnimalTypeDao.class, AnimalTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AnimalClassesDao.class, AnimalClassesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SpeciesDao.class, SpeciesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DiagnosisStatusDao.class, DiagnosisStatusDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DiseaseAllLanguagesDao.class, DiseaseAllLanguagesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ClinicalSignDao.class, ClinicalSignDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GrossPathologyDao.class, GrossPathologyDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ProductionSystemL1Dao.class, ProductionSystemL1Dao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SampleTypeDao.class, SampleTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TestTypeDao.class, TestTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TestResultDao.class, TestResultDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LaboratoryDao.class, LaboratoryDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(TreatmentDao.class, TreatmentDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ControlMeasureDao.class, ControlMeasureDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AnimalSpeciesProdsysDao.class, AnimalSpeciesProdsysDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(EmaiUserDao.class, EmaiUserDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SubtypeMacroDao.class, SubtypeMacroDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomAdminUnitOneDao.class, CustomAdminUnitOneDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CustomAdminUnitTwoDao.class, CustomAdminUnitTwoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Returns an empty set: no AutoMigrationSpec classes are needed, because no automatic migrations
  // are declared.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Declares no automatic migrations. Upgrading to version 73 therefore depends on whatever
  // migrations or fallback the builder was given.
  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // An empty list, so the supplied specs map is ignored.
    return Arrays.asList();
  }

  // Returns the single OutbreakDao for this database. The first check reads the volatile field
  // without locking. Only when it is null does the method lock on this database and check again,
  // so two threads racing on first use still build just one OutbreakDao_Impl.
  @Override
  public OutbreakDao outbreakDao() {
    // Fast path: once set, the field is returned without taking the lock.
    if (_outbreakDao != null) {
      return _outbreakDao;
    } else {
      // Locks on the database instance. All 23 getters share this monitor, so first-time creation
      // of any DAO waits for another that is mid-creation.
      synchronized(this) {
        // Second check inside the lock. A thread that waited here finds the field already set by
        // the winner and skips construction.
        if(_outbreakDao == null) {
          // The DAO gets this database as its owner, so its queries run through the connection and
          // transaction handling set up above.
          _outbreakDao = new OutbreakDao_Impl(this);
        }
        return _outbreakDao;
      }
    }
  }

  // Lazily builds and caches the DiagnosisSourcesDao with the same check, lock and recheck pattern
  // as outbreakDao.
  @Override
  public DiagnosisSourcesDao diagnosisSourcesDao() {
    if (_diagnosisSourcesDao != null) {
      return _diagnosisSourcesDao;
    } else {
      // Shared monitor: at most one DAO of any kind is being created at a time.
      synchronized(this) {
        if(_diagnosisSourcesDao == null) {
          _diagnosisSourcesDao = new DiagnosisSourcesDao_Impl(this);
        }
        return _diagnosisSourcesDao;
      }
    }
  }

  // The method name is singular while the type and field are plural. Callers use
  // surveillanceTypeDao(), and it caches into _surveillanceTypesDao.
  @Override
  public SurveillanceTypesDao surveillanceTypeDao() {
    if (_surveillanceTypesDao != null) {
      return _surveillanceTypesDao;
    } else {
      synchronized(this) {
        // Checked again under the lock, so concurrent first calls produce one
        // SurveillanceTypesDao_Impl.
        if(_surveillanceTypesDao == null) {
          _surveillanceTypesDao = new SurveillanceTypesDao_Impl(this);
        }
        return _surveillanceTypesDao;
      }
    }
  }

  // Returns the cached InfectionSourcesDao, creating it on first call. The method name differs in
  // number from the type, as with surveillanceTypeDao.
  @Override
  public InfectionSourcesDao infectionSourceDao() {
    if (_infectionSourcesDao != null) {
      return _infectionSourcesDao;
    } else {
      synchronized(this) {
        // Recheck under the lock before construction.
        if(_infectionSourcesDao == null) {
          _infectionSourcesDao = new InfectionSourcesDao_Impl(this);
        }
        return _infectionSourcesDao;
      }
    }
  }

  // Returns the one AnimalTypeDao, built lazily around this database.
  @Override
  public AnimalTypeDao animalTypeDao() {
    if (_animalTypeDao != null) {
      return _animalTypeDao;
    } else {
      synchronized(this) {
        // A null field here means no other thread finished creating it first.
        if(_animalTypeDao == null) {
          _animalTypeDao = new AnimalTypeDao_Impl(this);
        }
        return _animalTypeDao;
      }
    }
  }

  // animalClassDao() caches into _animalClassesDao. Repeated calls return the same object.
  @Override
  public AnimalClassesDao animalClassDao() {
    if (_animalClassesDao != null) {
      return _animalClassesDao;
    } else {
      synchronized(this) {
        // Recheck under the lock before building the single AnimalClassesDao_Impl.
        if(_animalClassesDao == null) {
          _animalClassesDao = new AnimalClassesDao_Impl(this);
        }
        return _animalClassesDao;
      }
    }
  }

  // Returns the cached SpeciesDao, creating it on first request.
  @Override
  public SpeciesDao speciesDao() {
    if (_speciesDao != null) {
      return _speciesDao;
    } else {
      synchronized(this) {
        // Recheck prevents a second SpeciesDao_Impl when two threads reach the lock together.
        if(_speciesDao == null) {
          _speciesDao = new SpeciesDao_Impl(this);
        }
        return _speciesDao;
      }
    }
  }

  // Returns the single DiagnosisStatusDao, lazily constructed.
  @Override
  public DiagnosisStatusDao diagnosisStatusDao() {
    if (_diagnosisStatusDao != null) {
      return _diagnosisStatusDao;
    } else {
      synchronized(this) {
        // Recheck under the lock before building the DiagnosisStatusDao_Impl.
        if(_diagnosisStatusDao == null) {
          _diagnosisStatusDao = new DiagnosisStatusDao_Impl(this);
        }
        return _diagnosisStatusDao;
      }
    }
  }

  // Returns the single DiseaseAllLanguagesDao, built on first use.
  @Override
  public DiseaseAllLanguagesDao diseaseAllLanguagesDao() {
    if (_diseaseAllLanguagesDao != null) {
      return _diseaseAllLanguagesDao;
    } else {
      synchronized(this) {
        // Recheck under the lock before construction.
        if(_diseaseAllLanguagesDao == null) {
          _diseaseAllLanguagesDao = new DiseaseAllLanguagesDao_Impl(this);
        }
        return _diseaseAllLanguagesDao;
      }
    }
  }

  // Returns the cached ClinicalSignDao, created under the shared lock when first needed.
  @Override
  public ClinicalSignDao clinicalSignDao() {
    if (_clinicalSignDao != null) {
      return _clinicalSignDao;
    } else {
      synchronized(this) {
        // Recheck under the lock before building the ClinicalSignDao_Impl.
        if(_clinicalSignDao == null) {
          _clinicalSignDao = new ClinicalSignDao_Impl(this);
        }
        return _clinicalSignDao;
      }
    }
  }

  // Returns the cached GrossPathologyDao, created on first call.
  @Override
  public GrossPathologyDao grossPathologyDao() {
    if (_grossPathologyDao != null) {
      return _grossPathologyDao;
    } else {
      synchronized(this) {
        // Recheck under the lock before construction.
        if(_grossPathologyDao == null) {
          _grossPathologyDao = new GrossPathologyDao_Impl(this);
        }
        return _grossPathologyDao;
      }
    }
  }

  // Returns the single ProductionSystemL1Dao for the production_system_1 table.
  @Override
  public ProductionSystemL1Dao productionSystemL1Dao() {
    if (_productionSystemL1Dao != null) {
      return _productionSystemL1Dao;
    } else {
      synchronized(this) {
        // Recheck under the lock before building the ProductionSystemL1Dao_Impl.
        if(_productionSystemL1Dao == null) {
          _productionSystemL1Dao = new ProductionSystemL1Dao_Impl(this);
        }
        return _productionSystemL1Dao;
      }
    }
  }

  // Returns the single SampleTypeDao, built lazily.
  @Override
  public SampleTypeDao sampleTypeDao() {
    if (_sampleTypeDao != null) {
      return _sampleTypeDao;
    } else {
      synchronized(this) {
        // Recheck under the lock before construction.
        if(_sampleTypeDao == null) {
          _sampleTypeDao = new SampleTypeDao_Impl(this);
        }
        return _sampleTypeDao;
      }
    }
  }

  // Returns the single TestTypeDao, built lazily.
  @Override
  public TestTypeDao testTypeDao() {
    if (_testTypeDao != null) {
      return _testTypeDao;
    } else {
      synchronized(this) {
        // Recheck under the lock before building the TestTypeDao_Impl.
        if(_testTypeDao == null) {
          _testTypeDao = new TestTypeDao_Impl(this);
        }
        return _testTypeDao;
      }
    }
  }

  // Returns the single TestResultDao, built lazily.
  @Override
  public TestResultDao testResultDao() {
    if (_testResultDao != null) {
      return _testResultDao;
    } else {
      synchronized(this) {
        // Recheck under the lock before construction.
        if(_testResultDao == null) {
          _testResultDao = new TestResultDao_Impl(this);
        }
        return _testResultDao;
      }
    }
  }

  // Returns the single LaboratoryDao, built on first use.
  @Override
  public LaboratoryDao laboratoryDao() {
    if (_laboratoryDao != null) {
      return _laboratoryDao;
    } else {
      synchronized(this) {
        // Recheck under the lock before building the LaboratoryDao_Impl.
        if(_laboratoryDao == null) {
          _laboratoryDao = new LaboratoryDao_Impl(this);
        }
        return _laboratoryDao;
      }
    }
  }

  // Returns the single TreatmentDao, built on first use.
  @Override
  public TreatmentDao treatmentDao() {
    if (_treatmentDao != null) {
      return _treatmentDao;
    } else {
      synchronized(this) {
        // Recheck under the lock before construction.
        if(_treatmentDao == null) {
          _treatmentDao = new TreatmentDao_Impl(this);
        }
        return _treatmentDao;
      }
    }
  }

  // Returns the single ControlMeasureDao, built on first use.
  @Override
  public ControlMeasureDao controlMeasureDao() {
    if (_controlMeasureDao != null) {
      return _controlMeasureDao;
    } else {
      synchronized(this) {
        // Recheck under the lock before building the ControlMeasureDao_Impl.
        if(_controlMeasureDao == null) {
          _controlMeasureDao = new ControlMeasureDao_Impl(this);
        }
        return _controlMeasureDao;
      }
    }
  }

  // Returns the single AnimalSpeciesProdsysDao for animal_species_production_system.
  @Override
  public AnimalSpeciesProdsysDao animalSpeciesProdsysDao() {
    if (_animalSpeciesProdsysDao != null) {
      return _animalSpeciesProdsysDao;
    } else {
      synchronized(this) {
        // Recheck under the lock before construction.
        if(_animalSpeciesProdsysDao == null) {
          _animalSpeciesProdsysDao = new AnimalSpeciesProdsysDao_Impl(this);
        }
        return _animalSpeciesProdsysDao;
      }
    }
  }

  // Returns the single EmaiUserDao, built on first use.
  @Override
  public EmaiUserDao emaiUserDao() {
    if (_emaiUserDao != null) {
      return _emaiUserDao;
    } else {
      synchronized(this) {
        // Recheck under the lock before building the EmaiUserDao_Impl.
        if(_emaiUserDao == null) {
          _emaiUserDao = new EmaiUserDao_Impl(this);
        }
        return _emaiUserDao;
      }
    }
  }

  // Returns the single SubtypeMacroDao, built on first use.
  @Override
  public SubtypeMacroDao subtypeMacroDao() {
    if (_subtypeMacroDao != null) {
      return _subtypeMacroDao;
    } else {
      synchronized(this) {
        // Recheck under the lock before construction.
        if(_subtypeMacroDao == null) {
          _subtypeMacroDao = new SubtypeMacroDao_Impl(this);
        }
        return _subtypeMacroDao;
      }
    }
  }

  // Returns the single CustomAdminUnitOneDao, built on first use.
  @Override
  public CustomAdminUnitOneDao customAdminUnitOneDao() {
    if (_customAdminUnitOneDao != null) {
      return _customAdminUnitOneDao;
    } else {
      synchronized(this) {
        // Recheck under the lock before building the CustomAdminUnitOneDao_Impl.
        if(_customAdminUnitOneDao == null) {
          _customAdminUnitOneDao = new CustomAdminUnitOneDao_Impl(this);
        }
        return _customAdminUnitOneDao;
      }
    }
  }

  // Returns the single CustomAdminUnitTwoDao. It follows the same pattern as the other getters and
  // is the last of the 23.
  @Override
  public CustomAdminUnitTwoDao customAdminUnitTwoDao() {
    if (_customAdminUnitTwoDao != null) {
      return _customAdminUnitTwoDao;
    } else {
      synchronized(this) {
        // Recheck under the lock before construction.
        if(_customAdminUnitTwoDao == null) {
          _customAdminUnitTwoDao = new CustomAdminUnitTwoDao_Impl(this);
        }
        // Returned while still holding the lock, so the caller gets the instance just stored or
        // the one another thread stored first.
        return _customAdminUnitTwoDao;
      }
    }
  }
}
