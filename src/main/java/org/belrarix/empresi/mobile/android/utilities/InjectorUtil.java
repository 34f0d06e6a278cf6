/*
 * Assembles an EmaiRepository from its collaborators. It obtains the app executor and builds the
 * network data source from the caller's context and that executor. It then opens the database with
 * the application context and hands the network source, the executor and twenty-three DAOs from
 * the database to EmaiRepository.getInstance.
 */
package org.belrarix.empresi.mobile.android.utilities;

import android.content.Context;

import org.belrarix.empresi.mobile.android.data.database.EmaiDatabase;
import org.belrarix.empresi.mobile.android.executors.EmaiAppExecutor;
import org.belrarix.empresi.mobile.android.newtwork.EmaiNetworkDataSource;
import org.belrarix.empresi.mobile.android.repository.EmaiRepository;

public class InjectorUtil {
    /**
     * Every dependency comes from a getInstance factory, so whether callers share one repository
     * is decided by those factories, not by this method.
     */
    public static EmaiRepository provideEmaiRepository(Context context){
        EmaiAppExecutor executor = EmaiAppExecutor.getInstance();
        EmaiNetworkDataSource networkDataSource = EmaiNetworkDataSource.getInstance(
                context, executor);
        // Only the database is given the application context; the network source receives the
        // context exactly as passed, so an Activity given here reaches it unchanged.
        EmaiDatabase database = EmaiDatabase.getInstance(context.getApplicationContext());

        return EmaiRepository.getInstance(networkDataSource, executor,
                database.outbreakDao(), database.diagnosisSourcesDao(), database.surveillanceTypeDao(),
                database.infectionSourceDao(), database.animalTypeDao(), database.animalClassDao(),
                database.speciesDao(), database.diagnosisStatusDao(), database.diseaseAllLanguagesDao(),
                database.clinicalSignDao(), database.grossPathologyDao(), database.productionSystemL1Dao(),
                database.sampleTypeDao(), database.testTypeDao(), database.testResultDao(), database.laboratoryDao(),
                database.treatmentDao(), database.controlMeasureDao(), database.animalSpeciesProdsysDao(),
                database.emaiUserDao(), database.subtypeMacroDao(), database.customAdminUnitOneDao(),
                database.customAdminUnitTwoDao());
    }
}
