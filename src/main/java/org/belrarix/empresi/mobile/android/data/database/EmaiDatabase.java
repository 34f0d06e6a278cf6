/*
 * Gives the app one Room database, stored under the name "emai_db", and one accessor per DAO.
 * Callers first call getInstance and then ask the returned object for the DAO they need. The first
 * getInstance call builds the database and caches it in a static field, and every later call
 * returns that same object. Room supplies the concrete class and the implementation behind each
 * abstract accessor.
 */
package org.belrarix.empresi.mobile.android.data.database;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import org.belrarix.empresi.mobile.android.data.dao.AnimalClassesDao;
import org.belrarix.empresi.mobile.android.data.dao.AnimalSpeciesProdsysDao;
import org.belrarix.empresi.mobile.android.data.dao.AnimalTypeDao;
import org.belrarix.empresi.mobile.android.data.dao.ClinicalSignDao;
import org.belrarix.empresi.mobile.android.data.dao.ControlMeasureDao;
import org.belrarix.empresi.mobile.android.data.dao.CustomAdminUnitOneDao;
import org.belrarix.empresi.mobile.android.data.dao.CustomAdminUnitTwoDao;
import org.belrarix.empresi.mobile.android.data.dao.DiagnosisSourcesDao;
import org.belrarix.empresi.mobile.android.data.dao.DiagnosisStatusDao;
import org.belrarix.empresi.mobile.android.data.dao.DiseaseAllLanguagesDao;
import org.belrarix.empresi.mobile.android.data.dao.EmaiUserDao;
import org.belrarix.empresi.mobile.android.data.dao.GrossPathologyDao;
import org.belrarix.empresi.mobile.android.data.dao.InfectionSourcesDao;
import org.belrarix.empresi.mobile.android.data.dao.LaboratoryDao;
import org.belrarix.empresi.mobile.android.data.dao.OutbreakDao;
import org.belrarix.empresi.mobile.android.data.dao.ProductionSystemL1Dao;
import org.belrarix.empresi.mobile.android.data.dao.SampleTypeDao;
import org.belrarix.empresi.mobile.android.data.dao.SpeciesDao;
import org.belrarix.empresi.mobile.android.data.dao.SubtypeMacroDao;
import org.belrarix.empresi.mobile.android.data.dao.SurveillanceTypesDao;
import org.belrarix.empresi.mobile.android.data.dao.TestResultDao;
import org.belrarix.empresi.mobile.android.data.dao.TestTypeDao;
import org.belrarix.empresi.mobile.android.data.dao.TreatmentDao;

public abstract class EmaiDatabase extends RoomDatabase {
    /**
     * File name of the database on the device; changing it makes Room open a new, empty database
     * instead of the existing data.
     */
    private static final String DATABASE_NAME = "emai_db";
    /**
     * Cached instance shared by all callers; it stays null until the first getInstance call builds
     * it.
     */
    private static EmaiDatabase sInstance;
    private static final Object LOCK = new Object();

    /**
     * Builds the database on first use and afterwards returns the cached object without using the
     * context again. The builder gets the application context, so the cached database never keeps
     * the caller's Activity or other short-lived context alive.
     */
    public static EmaiDatabase getInstance(Context context) {
        if (sInstance == null) {
            synchronized (LOCK) {
                // No migrations are added to this builder, so fallbackToDestructiveMigration makes
                // Room drop and recreate the tables when a schema version change has no migration,
                // losing every row saved on the device.
                sInstance = Room.databaseBuilder(context.getApplicationContext(),
                        EmaiDatabase.class, EmaiDatabase.DATABASE_NAME)
                        .fallbackToDestructiveMigration()
                        .build();
            }
        }
        return sInstance;
    }

    /**
     * Room implements each abstract accessor; callers reach the DAOs only through an instance
     * returned by getInstance.
     */
    public abstract EmaiUserDao emaiUserDao();
    public abstract OutbreakDao outbreakDao();
    public abstract DiseaseAllLanguagesDao diseaseAllLanguagesDao();
    public abstract DiagnosisSourcesDao diagnosisSourcesDao();
    public abstract DiagnosisStatusDao diagnosisStatusDao();
    public abstract SurveillanceTypesDao surveillanceTypeDao();
    public abstract CustomAdminUnitOneDao customAdminUnitOneDao();
    public abstract CustomAdminUnitTwoDao customAdminUnitTwoDao();
    public abstract AnimalTypeDao animalTypeDao();
    public abstract AnimalClassesDao animalClassDao();
    public abstract SpeciesDao speciesDao();
    public abstract ProductionSystemL1Dao productionSystemL1Dao();
    public abstract AnimalSpeciesProdsysDao animalSpeciesProdsysDao();
    public abstract ClinicalSignDao clinicalSignDao();
    public abstract GrossPathologyDao grossPathologyDao();
    public abstract LaboratoryDao laboratoryDao();
    public abstract TestResultDao testResultDao();
    public abstract TestTypeDao testTypeDao();
    public abstract SampleTypeDao sampleTypeDao();
    public abstract ControlMeasureDao controlMeasureDao();
    public abstract TreatmentDao treatmentDao();
    public abstract SubtypeMacroDao subtypeMacroDao();
    public abstract InfectionSourcesDao infectionSourceDao();

}
