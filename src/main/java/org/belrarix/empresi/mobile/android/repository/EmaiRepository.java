/*
 * Connects the app's screens to two data sources: local DAOs and a network data source. At
 * construction it subscribes to every download stream the network source exposes, and it copies
 * each non-null batch of reference data, drafts and the user record into the matching DAO on the
 * disk executor. Most reads pass straight through to the DAOs, and most lookups choose a
 * per-language query from a two-letter code, falling back to English. Draft writes run on the disk
 * executor and publish their results through LiveData fields. Sending an outbreak runs on the
 * network executor in a fixed order: the main record, its related sets, its images, then a
 * submission step. Progress is published through submitProcessFinished, and the callback variant
 * also reports each response.
 */
package org.belrarix.empresi.mobile.android.repository;

import android.util.Log;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.File;
import java.util.Date;
import java.util.List;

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
import org.belrarix.empresi.mobile.android.data.models.AnimalClass;
import org.belrarix.empresi.mobile.android.data.models.AnimalClasses;
import org.belrarix.empresi.mobile.android.data.models.AnimalSpeciesProdsys;
import org.belrarix.empresi.mobile.android.data.models.AnimalSpeciesProdsystems;
import org.belrarix.empresi.mobile.android.data.models.AnimalType;
import org.belrarix.empresi.mobile.android.data.models.AnimalTypes;
import org.belrarix.empresi.mobile.android.data.models.ClinicalSign;
import org.belrarix.empresi.mobile.android.data.models.ClinicalSigns;
import org.belrarix.empresi.mobile.android.data.models.ControlMeasure;
import org.belrarix.empresi.mobile.android.data.models.ControlMeasures;
import org.belrarix.empresi.mobile.android.data.models.CustomAdminUnitOne;
import org.belrarix.empresi.mobile.android.data.models.CustomAdminUnitTwo;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisSource;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisSources;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisStatus;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisStatuses;
import org.belrarix.empresi.mobile.android.data.models.Disease;
import org.belrarix.empresi.mobile.android.data.models.DiseaseAllLanguages;
import org.belrarix.empresi.mobile.android.data.models.EmaiUser;
import org.belrarix.empresi.mobile.android.data.models.GrossPathologies;
import org.belrarix.empresi.mobile.android.data.models.GrossPathology;
import org.belrarix.empresi.mobile.android.data.models.InfectionSource;
import org.belrarix.empresi.mobile.android.data.models.InfectionSources;
import org.belrarix.empresi.mobile.android.data.models.Laboratory;
import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.data.models.OutbreakImage;
import org.belrarix.empresi.mobile.android.data.models.ProductionSystemL1;
import org.belrarix.empresi.mobile.android.data.models.SampleType;
import org.belrarix.empresi.mobile.android.data.models.SampleTypes;
import org.belrarix.empresi.mobile.android.data.models.Species;
import org.belrarix.empresi.mobile.android.data.models.SpeciesAll;
import org.belrarix.empresi.mobile.android.data.models.SubtypeMacro;
import org.belrarix.empresi.mobile.android.data.models.SurveillanceType;
import org.belrarix.empresi.mobile.android.data.models.SurveillanceTypes;
import org.belrarix.empresi.mobile.android.data.models.TestResult;
import org.belrarix.empresi.mobile.android.data.models.TestResults;
import org.belrarix.empresi.mobile.android.data.models.TestType;
import org.belrarix.empresi.mobile.android.data.models.TestTypes;
import org.belrarix.empresi.mobile.android.data.models.Treatment;
import org.belrarix.empresi.mobile.android.data.models.Treatments;
import org.belrarix.empresi.mobile.android.executors.EmaiAppExecutor;
import org.belrarix.empresi.mobile.android.newtwork.EmaiNetworkDataSource;
import org.belrarix.empresi.mobile.android.newtwork.NetworkResponse;
import org.belrarix.empresi.mobile.android.utilities.NetworkConnectionUtils;
import org.belrarix.empresi.mobile.android.utilities.OtherUtilityMethods;
import org.belrarix.empresi.mobile.android.utilities.OutbreakPostUtility;
import org.belrarix.empresi.mobile.android.utilities.jsonparsers.EmaiJsonParser;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One instance per process, built through getInstance. The constructor is private, so the DAOs and
 * the network source are fixed by whichever call creates the instance first.
 */
public class EmaiRepository {
    private static String SELECTED_WORKSPACE;
    private static final String LOG_TAG = "EmaiRepository";

    /**
     * These are the three strings posted to submitProcessFinished: STARTING when a send begins,
     * then FAILED, or DONE once postOutbreakDataBatchI has stored a submitted outbreak locally.
     */
    public static final String STARTING = "starting";
    public static final String DONE = "Done";
    public static final String FAILED = "Failed";
    /**
     * Public and final, so this field and getSubmitStatus hand out the same object. It holds no
     * value until the first send posts STARTING.
     */
    public final MutableLiveData<String> submitProcessFinished;

    // For Singleton instantiation
    private static final Object LOCK = new Object();
    /**
     * Written only inside getInstance. Because it is public and static, any code can read it
     * directly, and it reads null before the first getInstance call.
     */
    public static EmaiRepository sInstance;
    /**
     * getDiskIO runs the DAO writes and the storing of downloaded data. getNetworkIO runs outbreak
     * sending and several API fetches.
     */
    private final EmaiAppExecutor mEmaiAppExecutor;
    private final OutbreakDao mOutbreakDao;
    private final DiagnosisSourcesDao mDiagnosisSourceDao;
    private final SurveillanceTypesDao mSurveillanceTypesDao;
    private final InfectionSourcesDao mInfectionSourceDao;
    private final AnimalTypeDao mAnimalTypeDao;
    private final AnimalClassesDao mAnimalClassesDao;
    private final SpeciesDao mSpeciesDao;
    private final DiagnosisStatusDao mDiagnosisStatusDao;
    private final DiseaseAllLanguagesDao mDiseaseDao;
    private final ClinicalSignDao mClinicalSignDao;
    private final GrossPathologyDao mGrossPathologyDao;
    private final ProductionSystemL1Dao mProductionSystemL1Dao;
    private final SampleTypeDao mSampleTypeDao;
    private final TestTypeDao mTestTypeDao;
    private final TestResultDao mTestResultDao;
    private final LaboratoryDao mLaboratoryDao;
    private final TreatmentDao mTreatmentDao;
    private final ControlMeasureDao mControlMeasureDao;
    private final AnimalSpeciesProdsysDao mAnimalSpeciesProdsysDao;
    private final EmaiUserDao mEmaiUserDao;
    private final SubtypeMacroDao mSubtypeMacroDao;
    private final CustomAdminUnitOneDao mCustomAdminUnitOneDao;
    private final CustomAdminUnitTwoDao mCustomAdminUnitTwoDao;

    // To maintain Firebase user
    private MutableLiveData<FirebaseUser> mFirebaseUser;

    // To hold last inserted Id
    private MutableLiveData<Long> lastInsertedId;
    // To hold number of items updated
    private MutableLiveData<Integer> itemsUpdated;
    public final MutableLiveData<Integer> submittedOutbreakId;


    /**
     * Static, so one token is shared by every caller. It stays null until a completion listener
     * started by getTokent has stored a token.
     */
    private static String userToken;


    /**
     * The source of every download stream the constructor observes, and the target of the sign-in,
     * fetch and send calls.
     */
    private final EmaiNetworkDataSource mEmaiNetworkDataSource;

    // Private constructor
    private EmaiRepository(EmaiNetworkDataSource emaiNetworkDataSource,
                           EmaiAppExecutor emaiAppExecutor,
                           OutbreakDao outbreakDao,
                           DiagnosisSourcesDao diagnosisSourcesDao,
                           SurveillanceTypesDao surveillanceTypesDao,
                           InfectionSourcesDao infectionSourcesDao,
                           AnimalTypeDao animalTypeDao,
                           AnimalClassesDao animalClassesDao,
                           SpeciesDao speciesDao,
                           DiagnosisStatusDao diagnosisStatusDao,
                           DiseaseAllLanguagesDao diseaseAllLanguagesDao,
                           ClinicalSignDao clinicalSignDao,
                           GrossPathologyDao grossPathologyDao,
                           ProductionSystemL1Dao productionSystemL1Dao,
                           SampleTypeDao sampleTypeDao,
                           TestTypeDao testTypeDao,
                           TestResultDao testResultDao,
                           LaboratoryDao laboratoryDao,
                           TreatmentDao treatmentDao,
                           ControlMeasureDao controlMeasureDao,
                           AnimalSpeciesProdsysDao animalSpeciesProdsysDao,
                           EmaiUserDao emaiUserDao,
                           SubtypeMacroDao subtypeMacroDao,
                           CustomAdminUnitOneDao customAdminUnitOneDao,
                           CustomAdminUnitTwoDao customAdminUnitTwoDao) {


        // All fields are assigned before any observer is registered. The observer lambdas below
        // capture the constructor parameters directly rather than these fields.
        this.mEmaiNetworkDataSource = emaiNetworkDataSource;
        this.mEmaiAppExecutor = emaiAppExecutor;
        this.mOutbreakDao = outbreakDao;
        this.mDiagnosisSourceDao = diagnosisSourcesDao;
        this.mSurveillanceTypesDao = surveillanceTypesDao;
        this.mInfectionSourceDao = infectionSourcesDao;
        this.mAnimalTypeDao = animalTypeDao;
        this.mAnimalClassesDao = animalClassesDao;
        this.mSpeciesDao = speciesDao;
        this.mDiagnosisStatusDao = diagnosisStatusDao;
        this.mDiseaseDao = diseaseAllLanguagesDao;
        this.mClinicalSignDao = clinicalSignDao;
        this.mGrossPathologyDao = grossPathologyDao;
        this.mProductionSystemL1Dao = productionSystemL1Dao;
        this.mSampleTypeDao = sampleTypeDao;
        this.mTestTypeDao = testTypeDao;
        this.mTestResultDao = testResultDao;
        this.mLaboratoryDao = laboratoryDao;
        this.mTreatmentDao = treatmentDao;
        this.mControlMeasureDao = controlMeasureDao;
        this.mAnimalSpeciesProdsysDao = animalSpeciesProdsysDao;
        this.mEmaiUserDao = emaiUserDao;
        this.mSubtypeMacroDao = subtypeMacroDao;
        this.mCustomAdminUnitOneDao = customAdminUnitOneDao;
        this.mCustomAdminUnitTwoDao = customAdminUnitTwoDao;

        // lastInsertedId is later posted by saveDraftOutbreak, itemsUpdated by
        // updateDraftOutbreak, and submitProcessFinished by the two send methods.
        mFirebaseUser = emaiNetworkDataSource.getSignedInUser();
        lastInsertedId = new MutableLiveData<>();
        itemsUpdated = new MutableLiveData<>();
        submittedOutbreakId = new MutableLiveData<>();
        submitProcessFinished = new MutableLiveData<>();

        // observeForever registers without a lifecycle owner, and this observer is not removed
        // here, so it stays active for as long as the singleton exists. LiveData delivers each new
        // value on the main thread, which is why the database work inside is handed to the disk
        // executor.
        LiveData<List<Outbreak>> outbreaksDrafts = emaiNetworkDataSource.getDrafts();
        outbreaksDrafts.observeForever(outbreaks -> {

            if (outbreaks != null) {
                emaiAppExecutor.getDiskIO().execute(() -> {

                    // This loop only logs each non-null draft with a running count. Null entries
                    // are left out of the log but stay in the list that is stored.
                    int count = 0;

                    for (Outbreak outbreak : outbreaks) {
                        if (outbreak != null) {
                            Log.d(LOG_TAG, count + ". - The first outbreak: " + outbreak.getId() + " and " + outbreak.comments);
                            count++;
                        }
                    }

                    // Only the first entry's state is tested; when it is "returned", the whole
                    // list is filtered. The isEmpty test keeps get(0) from throwing on an empty
                    // download, and an empty list goes straight to the store call.
                    if (!outbreaks.isEmpty() && outbreaks.get(0).getState().equals("returned")) {
                        // Drop returned outbreaks that are already stored locally
                        List<Outbreak> existingOutbreaks = outbreakDao.getExistingReturnOutbreaks("returned");
                        // removeAll matches entries using Outbreak's own equality (the server id),
                        // so their local edits are kept. The remaining entries are stored below:
                        // new ones inserted, ones already stored updated in place.
                        outbreaks.removeAll(existingOutbreaks);
                    }

                    // A list whose first entry is not "returned" reaches this call unfiltered.
                    outbreakDao.insertOrUpdateOutbreaks(outbreaks);


                });

            }

        });

        // The reference-data observers below share one pattern. A newly downloaded array arrives
        // on the main thread and is written by a single DAO insert on the disk executor. How rows
        // already present are handled is decided inside each DAO.
        LiveData<DiagnosisSources[]> sources = emaiNetworkDataSource.getDiagnosisSource();
        sources.observeForever(diagnosisSources -> {

            // A null value (a list that failed to parse) is skipped, as in the handlers below.
            if (diagnosisSources != null) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    diagnosisSourcesDao.insertDiagnosisSource(diagnosisSources);
                });
            }


        });

        LiveData<SurveillanceTypes[]> surveillanceTypes = emaiNetworkDataSource.getSurveillanceTypes();
        surveillanceTypes.observeForever(surveillanceTypes1 -> {

            if (surveillanceTypes1 != null) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    surveillanceTypesDao.insertSurveillanceType(surveillanceTypes1);
                });
            }


        });

        LiveData<InfectionSources[]> infectionSources = emaiNetworkDataSource.getInfectionSources();
        infectionSources.observeForever(infectionSources1 -> {

            if (infectionSources1 != null) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    infectionSourcesDao.insertInfectionSource(infectionSources1);
                });
            }


        });

        LiveData<AnimalTypes[]> animalTypes = emaiNetworkDataSource.getAnimalTypes();
        animalTypes.observeForever(animalTypes1 -> {
            if (animalTypes1 != null) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    animalTypeDao.insertAnimalTypes(animalTypes1);
                });
            }


        });

        LiveData<AnimalClasses[]> animalClasses = emaiNetworkDataSource.getAnimalClasses();
        animalClasses.observeForever(animalClasses1 -> {
            if (animalClasses1 != null) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    animalClassesDao.insertAnimalClasses(animalClasses1);
                });
            }

        });

        // From here on, the handlers also skip arrays of length 0, so an empty download never
        // reaches the DAO. The five handlers above pass an empty array through to their insert.
        LiveData<SpeciesAll[]> species = emaiNetworkDataSource.getSpecies();
        species.observeForever(species1 -> {

            if (species1 != null && species1.length > 0) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    speciesDao.insertSpecies(species1);
                });

            }

        });

        LiveData<DiagnosisStatuses[]> diagnosisStatus = emaiNetworkDataSource.getDiagnosisStatus();
        diagnosisStatus.observeForever(diagnosisStatus1 -> {

            if (diagnosisStatus1 != null && diagnosisStatus1.length > 0) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    diagnosisStatusDao.insertDiagnosisStatus(diagnosisStatus1);
                });

            }

        });

        LiveData<DiseaseAllLanguages[]> diseases = emaiNetworkDataSource.getDiseases();
        diseases.observeForever(diseases1 -> {

            if (diseases1 != null && diseases1.length > 0) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    diseaseAllLanguagesDao.insertDiseases(diseases1);
                });

            }

        });

        LiveData<ClinicalSigns[]> clinicalSigns = emaiNetworkDataSource.getClinicalSigns();
        clinicalSigns.observeForever(clinicalSigns1 -> {

            if (clinicalSigns1 != null && clinicalSigns1.length > 0) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    clinicalSignDao.insertClinicalSigns(clinicalSigns1);
                });

            }

        });

        LiveData<GrossPathologies[]> grossPathologies = emaiNetworkDataSource.getGrossPathologies();
        grossPathologies.observeForever(grossPathologies1 -> {

            if (grossPathologies1 != null && grossPathologies1.length > 0) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    grossPathologyDao.insertGrossPathologies(grossPathologies1);
                });

            }

        });

        LiveData<ProductionSystemL1[]> productionSystemOnes = emaiNetworkDataSource.getProductionSystem();
        productionSystemOnes.observeForever(productionSystemL1s -> {

            if (productionSystemL1s != null && productionSystemL1s.length > 0) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    productionSystemL1Dao.insertProductionSystemOne(productionSystemL1s);
                });

            }

        });

        LiveData<SampleTypes[]> sampleTypes = emaiNetworkDataSource.getSampleTypes();
        sampleTypes.observeForever(sampleTypes1 -> {

            if (sampleTypes1 != null && sampleTypes1.length > 0) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    sampleTypeDao.insertASampleTypes(sampleTypes1);
                });

            }

        });

        LiveData<TestTypes[]> testTypes = emaiNetworkDataSource.getSTestTypes();
        testTypes.observeForever(testTypes1 -> {

            if (testTypes1 != null && testTypes1.length > 0) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    testTypeDao.insertTestTypes(testTypes1);
                });

            }

        });

        LiveData<TestResults[]> testResults = emaiNetworkDataSource.getSTestResults();
        testResults.observeForever(testResults1 -> {

            if (testResults1 != null && testResults1.length > 0) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    testResultDao.insertTestResults(testResults1);
                });

            }

        });

        // Laboratories are stored as a single array with no language split. This matches
        // selectLaboratory, which takes no language code.
        LiveData<Laboratory[]> sLaboratories = emaiNetworkDataSource.getLaboratories();
        sLaboratories.observeForever(laboratories -> {

            if (laboratories != null && laboratories.length > 0) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    laboratoryDao.insertLaboratories(laboratories);
                });

            }

        });

        LiveData<Treatments[]> treatmentLiveData = emaiNetworkDataSource.getTreatments();
        treatmentLiveData.observeForever(treatments -> {

            if (treatments != null && treatments.length > 0) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    treatmentDao.insertTreatment(treatments);
                });

            }

        });

        LiveData<ControlMeasures[]> controlMeasuresLiveData = emaiNetworkDataSource.getControlMeasures();
        controlMeasuresLiveData.observeForever(controlMeasures -> {

            if (controlMeasures != null && controlMeasures.length > 0) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    controlMeasureDao.insertControlMeasures(controlMeasures);
                });

            }

        });

        LiveData<AnimalSpeciesProdsystems[]> speciesProdsystemsLiveData = emaiNetworkDataSource.getAnimalSpecieProdsys();
        speciesProdsystemsLiveData.observeForever(speciesProdsystems -> {

            if (speciesProdsystems != null && speciesProdsystems.length > 0) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    animalSpeciesProdsysDao.insertAnimalSpeciesProdsys(speciesProdsystems);
                });

            }

        });

        // The user arrives as one object rather than an array, so only a null check applies before
        // the insert.
        LiveData<EmaiUser> user = emaiNetworkDataSource.emaiUser();
        user.observeForever(emaiUser -> {

            if (emaiUser != null) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    emaiUserDao.insertEmaiUser(emaiUser);


                });

            }

        });

        LiveData<SubtypeMacro[]> subtypeMacroLiveData = emaiNetworkDataSource.getSubtypeMacro();
        subtypeMacroLiveData.observeForever(subtypeMacros -> {

            if (subtypeMacros != null && subtypeMacros.length > 0) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    subtypeMacroDao.insertSubtypeMacros(subtypeMacros);


                });

            }

        });

        // The two admin-unit streams carry Lists instead of arrays, so emptiness is tested with
        // isEmpty.
        LiveData<List<CustomAdminUnitOne>> customAdminUnitOnes = emaiNetworkDataSource.getCustomAdminUnitOneData();
        customAdminUnitOnes.observeForever(customAdminUnitOnes1 -> {

            if (customAdminUnitOnes1 != null && !customAdminUnitOnes1.isEmpty()) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    customAdminUnitOneDao.insertCustomAdminUnitOneDao(customAdminUnitOnes1);


                });

            }

        });

        LiveData<List<CustomAdminUnitTwo>> customAdminUnitTwos = emaiNetworkDataSource.getCustomAdminUnitTwo();
        customAdminUnitTwos.observeForever(customAdminUnitTwos1 -> {

            if (customAdminUnitTwos1 != null && !customAdminUnitTwos1.isEmpty()) {
                emaiAppExecutor.getDiskIO().execute(() -> {
                    customAdminUnitTwoDao.insertCustomAdminUnitTwoDao(customAdminUnitTwos1);


                });

            }

        });


    }

    // Method to get instance of EmaiRepository
    public static synchronized EmaiRepository getInstance(EmaiNetworkDataSource emaiNetworkDataSource,
                                                          EmaiAppExecutor emaiAppExecutor,
                                                          OutbreakDao outbreakDao,
                                                          DiagnosisSourcesDao diagnosisSourcesDao,
                                                          SurveillanceTypesDao surveillanceTypesDao,
                                                          InfectionSourcesDao infectionSourcesDao,
                                                          AnimalTypeDao animalTypeDao,
                                                          AnimalClassesDao animalClassesDao,
                                                          SpeciesDao speciesDao,
                                                          DiagnosisStatusDao diagnosisStatusDao,
                                                          DiseaseAllLanguagesDao diseaseAllLanguagesDao,
                                                          ClinicalSignDao clinicalSignDao,
                                                          GrossPathologyDao grossPathologyDao,
                                                          ProductionSystemL1Dao productionSystemL1Dao,
                                                          SampleTypeDao sampleTypeDao,
                                                          TestTypeDao testTypeDao,
                                                          TestResultDao testResultDao,
                                                          LaboratoryDao laboratoryDao,
                                                          TreatmentDao treatmentDao,
                                                          ControlMeasureDao controlMeasureDao,
                                                          AnimalSpeciesProdsysDao animalSpeciesProdsysDao,
                                                          EmaiUserDao emaiUserDao,
                                                          SubtypeMacroDao subtypeMacroDao,
                                                          CustomAdminUnitOneDao customAdminUnitOneDao,
                                                          CustomAdminUnitTwoDao customAdminUnitTwoDao) {

        // The method is already synchronized on the class, so only one thread at a time reaches
        // this test, whatever the extra lock on LOCK does. The first call builds the instance from
        // its arguments. Every later call returns that same object and ignores all its arguments,
        // even a different DAO or data source.
        if (sInstance == null) {
            synchronized (LOCK) {

                sInstance = new EmaiRepository(emaiNetworkDataSource,
                        emaiAppExecutor,
                        outbreakDao,
                        diagnosisSourcesDao,
                        surveillanceTypesDao,
                        infectionSourcesDao,
                        animalTypeDao,
                        animalClassesDao,
                        speciesDao,
                        diagnosisStatusDao,
                        diseaseAllLanguagesDao,
                        clinicalSignDao,
                        grossPathologyDao,
                        productionSystemL1Dao,
                        sampleTypeDao,
                        testTypeDao,
                        testResultDao,
                        laboratoryDao,
                        treatmentDao,
                        controlMeasureDao,
                        animalSpeciesProdsysDao,
                        emaiUserDao,
                        subtypeMacroDao,
                        customAdminUnitOneDao,
                        customAdminUnitTwoDao);


            }
        }

        return sInstance;

    }

    public void initializeEmai(String defaultLang) {
        // Nothing for now.

    }


    /**
     * Passes the language code and the callback straight to the network source, which decides when
     * the EmaiRepRefDataCallBack methods are called.
     */
    public void initializeEmaiApp(String defaultLang, final EmaiRepRefDataCallBack emaiRepRefDataCallBack) {


        mEmaiNetworkDataSource.initializeEmaiApp(defaultLang, emaiRepRefDataCallBack);

    }

    /**
     * Everything, including id generation, runs on the disk executor, so the blocking DAO queries
     * stay off the caller's thread. Example: when selectLastOutbreakId returns 7, the draft gets
     * local id 8 and id -8. A negative id cannot be mistaken for a server id, because the send
     * code accepts only ids above 0 from the server's reply. lastInsertedId receives the value
     * returned by the insert, not the local id, and uses postValue because this runs off the main
     * thread.
     */
    public void saveDraftOutbreak(Outbreak outbreak) {

        mEmaiAppExecutor.getDiskIO().execute(() -> {
            // Get the newly generated local id
            int generatedLocalId = generateOutbreakLocalId();
            // Set local id in the outbreak
            outbreak.setLocalId(generatedLocalId);
            // Temporary set outbreak id to negative of the local id...
            outbreak.setId(generatedLocalId * -1);
            Log.d(LOG_TAG, "In rep inserting event id: " + outbreak.getId() + " localId: " + outbreak.getLocalId());
            long insertedId = mOutbreakDao.insertDraftOutbreak(outbreak);
            Log.d(LOG_TAG, "The inserted new id is: " + insertedId);
            lastInsertedId.postValue(insertedId);
        });
    }

    public LiveData<Long> getLastInsertedId() {
        return lastInsertedId;
    }

    public LiveData<Integer> getItemsUpdated() {
        return itemsUpdated;
    }

    /**
     * Only forwards the credentials to the network source; no local state is touched here.
     */
    public void signInUser(String userName, String password) {
        mEmaiNetworkDataSource.signInUser(userName, password);
    }

    /**
     * Static, and it works from FirebaseAuth directly, not through the network source.
     * getIdToken(true) asks Firebase for a fresh token, and the listener runs later, so right
     * after this returns getUserToken may still give the old value or null. If the task failed,
     * getResult throws; the exception is logged and the stored token is left as it was. With no
     * signed-in user, nothing is requested and only a log line is written.
     */
    public static void getTokent() {

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        if (firebaseUser != null) {


            firebaseUser.getIdToken(true)
                    .addOnCompleteListener(task -> {
                        try {
                            String idToken = task.getResult().getToken();
                            setUserToken(idToken);
                            Log.d(LOG_TAG, "The real token has been received");
                        } catch (Exception e) {
                            Log.d(LOG_TAG, "Can't get token: " + e.toString());
                        }

                    });

        } else {
            Log.d(LOG_TAG, "The token is null ");
        }

    }

    /**
     * Returns the network source's LiveData on every call rather than the mFirebaseUser field kept
     * by the constructor.
     */
    public MutableLiveData<FirebaseUser> getSignedInUser() {
        return mEmaiNetworkDataSource.getSignedInUser();
    }


    public void getUser() {
        mEmaiNetworkDataSource.getUser();
    }

    public static String getUserToken() {
        return userToken;
    }

    /**
     * Called from the completion listener in getTokent. Because it is public and static, any
     * caller can also overwrite the shared token.
     */
    public static void setUserToken(String userToken1) {
        userToken = userToken1;
    }

    /**
     * A synchronous DAO read that returns a plain List, unlike the LiveData selects, so the
     * calling thread waits while the query runs.
     */
    public List<Outbreak> selectDrafts() {
        return mOutbreakDao.selectDrafts();
    }


    /**
     * Picks the DAO query by an exact, case-sensitive match on the code. lang must not be null,
     * because equals is called on it. Any code not listed, such as "en", "de" or "FR", falls
     * through to the English query.
     */
    public LiveData<List<DiagnosisSource>> selectDiagnosisSource(String lang) {

        if (lang.equals("ar")) {
            // Return diagnosis sources in Arabic
            return mDiagnosisSourceDao.selectDiagnosisSourcesAR();

        } else if (lang.equals("es")) {
            // Return diagnosis sources in Spanish
            return mDiagnosisSourceDao.selectDiagnosisSourcesES();

        } else if (lang.equals("fr")) {
            // Return diagnosis sources in French
            return mDiagnosisSourceDao.selectDiagnosisSourcesFr();

        } else if (lang.equals("pt")) {
            // Return diagnosis sources in Portuguese
            return mDiagnosisSourceDao.selectDiagnosisSourcesPt();

        }

        // Return diagnosis sources in English
        return mDiagnosisSourceDao.selectDiagnosisSourcesEn();

    }

    /**
     * Same dispatch as the other selectors. The "en" branch returns the same query as the
     * fallback, so removing it would change nothing, and a capitalised "EN" also yields English.
     */
    public LiveData<List<SurveillanceType>> selectSurveillanceType(String lang) {

        if (lang.equals("en")) {

            // Return surveillance types in English
            return mSurveillanceTypesDao.selectSurveillanceTypesEn();

        } else if (lang.equals("ar")) {

            // Return surveillance types in Arabic
            return mSurveillanceTypesDao.selectSurveillanceTypesAr();

        } else if (lang.equals("es")) {

            // Return surveillance types in Spanish
            return mSurveillanceTypesDao.selectSurveillanceTypesEs();

        } else if (lang.equals("fr")) {

            // Return surveillance types in French
            return mSurveillanceTypesDao.selectSurveillanceTypesFr();

        } else if (lang.equals("pt")) {

            // Return surveillance types in Portuguese
            return mSurveillanceTypesDao.selectSurveillanceTypesPt();

        }

        // Return surveillance types in English
        return mSurveillanceTypesDao.selectSurveillanceTypesEn();
    }

    /**
     * The match is on the whole string: "fr" gives the French query, but "fr-CA" gives English.
     */
    public LiveData<List<InfectionSource>> selectInfectionSource(String lang) {

        if (lang.equals("en")) {
            // Return infection sources in English
            return mInfectionSourceDao.selectInfectionSourceEn();
        } else if (lang.equals("ar")) {
            // Return infection sources in Arabic
            return mInfectionSourceDao.selectInfectionSourceAr();
        } else if (lang.equals("es")) {
            // Return infection sources in Spanish
            return mInfectionSourceDao.selectInfectionSourceEs();
        } else if (lang.equals("fr")) {
            // Return infection sources in French
            return mInfectionSourceDao.selectInfectionSourceFr();
        } else if (lang.equals("pt")) {
            // Return infection sources in Portuguese
            return mInfectionSourceDao.selectInfectionSourcePt();
        }
        // Return infection sources in English
        return mInfectionSourceDao.selectInfectionSourceEn();
    }

    /**
     * Same five-code dispatch: unknown or differently cased codes fall back to English, and a null
     * code throws before any query is chosen.
     */
    public LiveData<List<AnimalClass>> selectAnimalClasses(String lang) {

        if (lang.equals("en")) {
            // Return animal classes in English
            return mAnimalClassesDao.selectAnimalClassesEn();
        } else if (lang.equals("ar")) {
            // Return animal classes in Arabic
            return mAnimalClassesDao.selectAnimalClassesAr();
        } else if (lang.equals("es")) {
            // Return animal classes in Spanish
            return mAnimalClassesDao.selectAnimalClassesEs();
        } else if (lang.equals("fr")) {
            // Return animal classes in French
            return mAnimalClassesDao.selectAnimalClassesFr();
        } else if (lang.equals("pt")) {
            // Return animal classes in Portuguese
            return mAnimalClassesDao.selectAnimalClassesPt();
        }
        // Return animal classes in English
        return mAnimalClassesDao.selectAnimalClassesEn();
    }

    /**
     * The class id is passed unchanged to whichever language query is chosen; the filtering by
     * class happens in the DAO query.
     */
    public LiveData<List<Species>> selectAnimalSpeciesByClassId(int animalClassId, String lang) {

        if (lang.equals("en")) {
            // Return species in English
            return mSpeciesDao.selectSpeciesByClassIdEn(animalClassId);
        } else if (lang.equals("ar")) {
            // Return species in Arabic
            return mSpeciesDao.selectSpeciesByClassIdAr(animalClassId);
        } else if (lang.equals("es")) {
            // Return species in Spanish
            return mSpeciesDao.selectSpeciesByClassIdEs(animalClassId);
        } else if (lang.equals("fr")) {
            // Return species in French
            return mSpeciesDao.selectSpeciesByClassIdFr(animalClassId);
        } else if (lang.equals("pt")) {
            // Return species in Portuguese
            return mSpeciesDao.selectSpeciesByClassIdPt(animalClassId);
        }

        // Return species in English
        return mSpeciesDao.selectSpeciesByClassIdEn(animalClassId);

    }

    /**
     * Both inputs go to mSpeciesDao, not mAnimalTypeDao. Animal types here are looked up per
     * species id, with one query per language.
     */
    public LiveData<List<AnimalType>> selectSpeciesAnimalTypes(int speciesId, String lang) {

        if (lang.equals("en")) {
            // Return animal types in English
            return mSpeciesDao.selectSpeciesAnimalTypesEn(speciesId);
        } else if (lang.equals("ar")) {
            // Return animal types in Arabic
            return mSpeciesDao.selectSpeciesAnimalTypesAr(speciesId);
        } else if (lang.equals("es")) {
            // Return animal types in Spanish
            return mSpeciesDao.selectSpeciesAnimalTypesEs(speciesId);
        } else if (lang.equals("fr")) {
            // Return animal types in French
            return mSpeciesDao.selectSpeciesAnimalTypesFr(speciesId);
        } else if (lang.equals("pt")) {
            // Return animal types in Portuguese
            return mSpeciesDao.selectSpeciesAnimalTypesPt(speciesId);
        }
        // Return animal types in English
        return mSpeciesDao.selectSpeciesAnimalTypesEn(speciesId);
    }

    /**
     * Takes no language parameter. Outbreaks are filtered by state, owner and workspace id in the
     * DAO query and returned as LiveData.
     */
    public LiveData<List<Outbreak>> selectOutbreaksByStatus(String state, String owner, int workspaceId) {

        return mOutbreakDao.selectOutbreaksByStatus(state, owner, workspaceId);

    }

    /**
     * Same five-code dispatch with an English fallback, applied to diagnosis statuses.
     */
    public LiveData<List<DiagnosisStatus>> selectDiagnosisStatus(String lang) {

        if (lang.equals("en")) {
            // Return diagnosis status in English
            return mDiagnosisStatusDao.selectDiagnosisStatusEn();
        } else if (lang.equals("ar")) {
            // Return diagnosis status in Arabic
            return mDiagnosisStatusDao.selectDiagnosisStatusAr();
        } else if (lang.equals("es")) {
            // Return diagnosis status in Spanish
            return mDiagnosisStatusDao.selectDiagnosisStatusEs();
        } else if (lang.equals("fr")) {
            // Return diagnosis status in French
            return mDiagnosisStatusDao.selectDiagnosisStatusFr();
        } else if (lang.equals("pt")) {
            // Return diagnosis status in Portuguese
            return mDiagnosisStatusDao.selectDiagnosisStatusPt();
        }
        // Return diagnosis statuses in English
        return mDiagnosisStatusDao.selectDiagnosisStatusEn();
    }

    /**
     * Unlike most selectors, this one has no "en" branch. English comes only from the fallback,
     * which gives the same result for "en" and for any unlisted code.
     */
    public LiveData<List<Disease>> selectDiseases(String lang) {

        if (lang.equals("ar")) {
            // Return diseases in Arabic
            return mDiseaseDao.selectDiseasesAr();
        } else if (lang.equals("fr")) {
            // Return diseases in French
            return mDiseaseDao.selectDiseasesFr();
        } else if (lang.equals("es")) {
            // Return diseases in Spanish
            return mDiseaseDao.selectDiseasesEs();
        } else if (lang.equals("pt")) {
            // Return diseases in Portuguese
            return mDiseaseDao.selectDiseasesPt();
        }
        // Return diseases in English
        return mDiseaseDao.selectDiseasesEn();
    }

    /**
     * Looks up by the device-side local id set by generateOutbreakLocalId.
     * selectOutbreakByOutbreakId looks up by the id field instead, which is negative for an unsent
     * draft and holds the server's id once the main request succeeds.
     */
    public LiveData<Outbreak> selectOutbreak(long outbreakLocalId) {
        return mOutbreakDao.selectOutbreak(outbreakLocalId);
    }

    public LiveData<Outbreak> selectOutbreakByOutbreakId(long outbreakId) {
        return mOutbreakDao.selectOutbreakByOutbreakId(outbreakId);
    }



    /**
     * Same dispatch rule; clinical signs have one query per language in the DAO.
     */
    public LiveData<List<ClinicalSign>> selectClinicalSigns(String lang) {

        if (lang.equals("en")) {
            // Return clinical signs in English
            return mClinicalSignDao.selectClinicalSignsEn();
        } else if (lang.equals("ar")) {
            // Return clinical signs in Arabic
            return mClinicalSignDao.selectClinicalSignsAr();
        } else if (lang.equals("es")) {
            // Return clinical signs in Spanish
            return mClinicalSignDao.selectClinicalSignsEs();
        } else if (lang.equals("fr")) {
            // Return clinical signs in French
            return mClinicalSignDao.selectClinicalSignsFr();
        } else if (lang.equals("pt")) {
            // Return clinical signs in Portuguese
            return mClinicalSignDao.selectClinicalSignsPt();
        }
        // Return clinical signs in English
        return mClinicalSignDao.selectClinicalSignsEn();
    }

    /**
     * Same dispatch rule for gross pathology; a null lang throws.
     */
    public LiveData<List<GrossPathology>> selectGrossPathology(String lang) {

        if (lang.equals("en")) {
            // Return gross pathology in English
            return mGrossPathologyDao.selectGrossPathologiesEn();
        } else if (lang.equals("ar")) {
            // Return gross pathology in Arabic
            return mGrossPathologyDao.selectGrossPathologiesAr();
        } else if (lang.equals("es")) {
            // Return gross pathology in Spanish
            return mGrossPathologyDao.selectGrossPathologiesEs();
        } else if (lang.equals("fr")) {
            // Return gross pathology in French
            return mGrossPathologyDao.selectGrossPathologiesFr();
        } else if (lang.equals("pt")) {
            // Return gross pathology in Portuguese
            return mGrossPathologyDao.selectGrossPathologiesPt();
        }
        // Return gross pathology in English
        return mGrossPathologyDao.selectGrossPathologiesEn();
    }

    /**
     * The sample type, test type and test result selectors each follow the same five-code dispatch
     * with an English fallback.
     */
    public LiveData<List<SampleType>> selectSampleTypes(String lang) {

        if (lang.equals("en")) {
            // Return sample types in English
            return mSampleTypeDao.selectSampleTypesEn();
        } else if (lang.equals("ar")) {
            // Return sample types in Arabic
            return mSampleTypeDao.selectSampleTypesAr();
        } else if (lang.equals("es")) {
            // Return sample types in Spanish
            return mSampleTypeDao.selectSampleTypesEs();
        } else if (lang.equals("fr")) {
            // Return sample types in French
            return mSampleTypeDao.selectSampleTypesFr();
        } else if (lang.equals("pt")) {
            // Return sample types in Portuguese
            return mSampleTypeDao.selectSampleTypesPt();
        }
        // Return sample types in English
        return mSampleTypeDao.selectSampleTypesEn();
    }

    public LiveData<List<TestType>> selectTestTypes(String lang) {

        if (lang.equals("en")) {
            // Return test types in English
            return mTestTypeDao.selectTestTypesEn();
        } else if (lang.equals("ar")) {
            // Return test types in Arabic
            return mTestTypeDao.selectTestTypesAr();
        } else if (lang.equals("es")) {
            // Return test types in Spanish
            return mTestTypeDao.selectTestTypesEs();
        } else if (lang.equals("fr")) {
            // Return test types in French
            return mTestTypeDao.selectTestTypesFr();
        } else if (lang.equals("pt")) {
            // Return test types in Portuguese
            return mTestTypeDao.selectTestTypesPt();
        }
        // Return test types in English
        return mTestTypeDao.selectTestTypesEn();
    }

    public LiveData<List<TestResult>> selectTestResults(String lang) {

        if (lang.equals("en")) {
            // Return test results in English
            return mTestResultDao.selectTestResultEn();
        } else if (lang.equals("ar")) {
            // Return test results in Arabic
            return mTestResultDao.selectTestResultAr();
        } else if (lang.equals("es")) {
            // Return test results in Spanish
            return mTestResultDao.selectTestResultEs();
        } else if (lang.equals("fr")) {
            // Return test results in French
            return mTestResultDao.selectTestResultFr();
        } else if (lang.equals("pt")) {
            // Return test results in Portuguese
            return mTestResultDao.selectTestResultPt();
        }
        // Return test results in English
        return mTestResultDao.selectTestResultEn();
    }

    /**
     * The only lookup here with neither a language nor a filter parameter.
     */
    public LiveData<List<Laboratory>> selectLaboratory() {
        return mLaboratoryDao.selectLaboratories();
    }

    /**
     * Same dispatch for treatments; the case-sensitive match means "PT" falls back to English.
     */
    public LiveData<List<Treatment>> selectTreatments(String lang) {
        if (lang.equals("en")) {
            // Return treatments in English
            return mTreatmentDao.selectTreatmentEn();
        } else if (lang.equals("ar")) {
            // Return treatments in Arabic
            return mTreatmentDao.selectTreatmentAr();
        } else if (lang.equals("es")) {
            // Return treatments in Spanish
            return mTreatmentDao.selectTreatmentEs();
        } else if (lang.equals("fr")) {
            // Return treatments in French
            return mTreatmentDao.selectTreatmentFr();
        } else if (lang.equals("pt")) {
            // Return treatments in Portuguese
            return mTreatmentDao.selectTreatmentPt();
        }
        // Return treatments in English
        return mTreatmentDao.selectTreatmentEn();
    }

    /**
     * Same dispatch for control measures, with English as the fallback.
     */
    public LiveData<List<ControlMeasure>> selectControlMeasure(String lang) {
        if (lang.equals("en")) {
            // Return control measures in English
            return mControlMeasureDao.selectControlMeasuresEn();
        } else if (lang.equals("ar")) {
            // Return control measures in Arabic
            return mControlMeasureDao.selectControlMeasuresAr();
        } else if (lang.equals("es")) {
            // Return control measures in Spanish
            return mControlMeasureDao.selectControlMeasuresEs();
        } else if (lang.equals("fr")) {
            // Return control measures in French
            return mControlMeasureDao.selectControlMeasuresFr();
        } else if (lang.equals("pt")) {
            // Return control measures in Portuguese
            return mControlMeasureDao.selectControlMeasuresPt();
        }
        // Return control measures in English
        return mControlMeasureDao.selectControlMeasuresEn();
    }

    /**
     * Runs on the disk executor and reports nothing back, so callers get no signal when the row
     * has been deleted.
     */
    public void deleteSelectedOutbreak(Outbreak outbreak) {
        mEmaiAppExecutor.getDiskIO().execute(() -> mOutbreakDao.deleteSelectedOutbreak(outbreak));
    }


    /**
     * Posts to itemsUpdated whatever int updateOutbreak returns. postOutbreakDataBatchI treats a
     * value above 0 from the same DAO call as a successful update.
     */
    public void updateDraftOutbreak(Outbreak updatedOutbreak) {
        mEmaiAppExecutor.getDiskIO().execute(() -> {
            int id = mOutbreakDao.updateOutbreak(updatedOutbreak);
            itemsUpdated.postValue(id);
        });

    }

    /**
     * Production systems per species. The species id passes unchanged to the chosen language
     * query.
     */
    public LiveData<List<AnimalSpeciesProdsys>> selectSpeciesProdSystem(int speciesId, String lang) {

        if (lang.equals("en")) {
            // Return AnimalSpeciesProdsys in English
            return mAnimalSpeciesProdsysDao.selectAnimalSpeciesProdsysEn(speciesId);
        } else if (lang.equals("ar")) {
            // Return AnimalSpeciesProdsys in Arabic
            return mAnimalSpeciesProdsysDao.selectAnimalSpeciesProdsysAr(speciesId);
        } else if (lang.equals("es")) {
            // Return AnimalSpeciesProdsys in Spanish
            return mAnimalSpeciesProdsysDao.selectAnimalSpeciesProdsysEs(speciesId);
        } else if (lang.equals("fr")) {
            // Return AnimalSpeciesProdsys in French
            return mAnimalSpeciesProdsysDao.selectAnimalSpeciesProdsysFr(speciesId);
        } else if (lang.equals("pt")) {
            // Return AnimalSpeciesProdsys in Portuguese
            return mAnimalSpeciesProdsysDao.selectAnimalSpeciesProdsysPt(speciesId);
        }
        // Return AnimalSpeciesProdsys in English
        return mAnimalSpeciesProdsysDao.selectAnimalSpeciesProdsysEn(speciesId);

    }

    /**
     * LiveData over the stored user. selectThisEmaiUser narrows the lookup by Firebase user id
     * instead.
     */
    public LiveData<EmaiUser> selectEmaiUser() {
        return mEmaiUserDao.selectEmaiUserLiveData();
    }

    /**
     * Runs on the disk executor. The constructor's emaiUser observer will insert a user again if
     * the network source emits one later.
     */
    public void removeEmaiUser() {
        // Delete all stored user entries using Dao
        mEmaiAppExecutor.getDiskIO().execute(mEmaiUserDao::deleteAllEmaiUserEntries);
    }

    /**
     * Sends the main outbreak first, then each related set in a fixed order, all on the network
     * executor. Without a callback, the only outcomes shown are STARTING, and FAILED when the state
     * is neither draft nor returned or the main request returns null.
     */
    public void postOutbreakDataBatch(final Outbreak outbreak) {
        // postValue from any thread only schedules delivery on the main thread. If FAILED is
        // posted before STARTING has been delivered, observers see only FAILED.
        submitProcessFinished.postValue(STARTING);

        // The request method is fixed from the state before any work starts: "draft" gives POST
        // and "returned" gives PUT. Any other state leaves it null. The state is compared exactly
        // and must not be null.
        String firstRequestType = null;
        if (outbreak.getState().equals("draft")) {
            firstRequestType = "POST";
        } else if (outbreak.getState().equals("returned")) {
            firstRequestType = "PUT";
        }
        // Copied into a final local so the lambda below can capture it.
        final String finalFirstRequestType = firstRequestType;
        mEmaiAppExecutor.getNetworkIO().execute(() -> {
            // Only draft and returned outbreaks can be sent
            if (finalFirstRequestType == null) {
                submitProcessFinished.postValue(FAILED);
                return;
            }
            // Default the reporting date to now when missing
            if (outbreak.getReportingDate() == null) {
                // The formatted date is written into the outbreak object itself, so the caller's
                // object keeps it after the send.
                outbreak.setReportingDate(OtherUtilityMethods.formatReportingDate(new Date()));

            }

            // Create JSON objects that will be posted
            String dataToPost = OutbreakPostUtility.mainOutbreakJsonToPost(outbreak);
            String url;
            // Get the API URL
            if (finalFirstRequestType.equals("GET") || finalFirstRequestType.equals("POST")) {
                // Only POST and PUT reach this point. POST creates the record through the drafts
                // endpoint; PUT updates the outbreak's own endpoint, built from its current id.
                url = NetworkConnectionUtils.getDraftsEndPoint();
            } else {
                url = NetworkConnectionUtils.getOutbreakEndPoint(outbreak.getId());
            }
            // A blocking request on the network executor. A null return is treated as failure and
            // leads to FAILED below.
            String jsonResponse = mEmaiNetworkDataSource.postOutbreakDataBatch(url, dataToPost, finalFirstRequestType);
            Log.d(LOG_TAG, "Main outbreak posted: " + jsonResponse);

            if (jsonResponse != null) {
                // Parse the response
                Outbreak postedOutbreak = EmaiJsonParser.outbreakJsonParser(jsonResponse);
                // A reply that parses to null or to an id of 0 or less ends the work here, and no
                // status is posted after STARTING.
                if (postedOutbreak != null && postedOutbreak.getId() > 0) {

                    // Set the posted outbreak id to the local outbreak
                    outbreak.setId(postedOutbreak.getId());

                    Log.d(LOG_TAG, "The outbreak id for posted outbreak: " + postedOutbreak.getId());
                    // The loop index selects one step per pass, giving a fixed order: affected
                    // animals, affected humans, diagnosis, laboratory tests, control measures,
                    // treatments, images, and finally the submission body. Every step runs after
                    // outbreak.setId, so the JSON builders see the server's id. A JSONException in
                    // any step breaks out of the loop and skips all later steps.
                    for (int i = 0; i < 8; i++) {

                        try {
                            // Each affected-animal entry is sent as its own request, and only the
                            // last response stays in jsonResponse.
                            if (i == 0 && outbreak.getAffectedAnimalSet() != null && !outbreak.getAffectedAnimalSet().isEmpty()) {
                                JSONArray postedAffectedAnimalSetJson = OutbreakPostUtility.affectedAnimalSetJson(outbreak);

                                String urlPrefix;
                                String responseTypeToUse = finalFirstRequestType;


                                if (postedAffectedAnimalSetJson != null) {

                                    for (int af = 0; af < postedAffectedAnimalSetJson.length(); af++) {
                                        // Each item starts from the outbreak's method, so an
                                        // earlier new item does not turn later updates into POSTs.
                                        responseTypeToUse = finalFirstRequestType;
                                        if (responseTypeToUse.equals("POST")) {
                                            urlPrefix = "affected_animals/";
                                        } else if (responseTypeToUse.equals("PUT")) {
                                            // Under PUT, an entry whose id is above 0 updates
                                            // affected_animals/<id>/. An entry with no id, or an
                                            // id of 0 or less, is created with POST. Example: ids
                                            // 12 and 0 give PUT affected_animals/12/ and POST
                                            // affected_animals/.
                                            if (postedAffectedAnimalSetJson.getJSONObject(af).has("id") && postedAffectedAnimalSetJson.getJSONObject(af).getInt("id") > 0) {
                                                urlPrefix = "affected_animals/" + postedAffectedAnimalSetJson.getJSONObject(af).getInt("id") + "/";
                                            } else {
                                                urlPrefix = "affected_animals/";
                                                responseTypeToUse = "POST";
                                            }

                                        } else {
                                            urlPrefix = "affected_animals/";
                                            responseTypeToUse = "POST";
                                        }
                                        // Post the json
                                        jsonResponse = mEmaiNetworkDataSource.postOtherOutbreakDataBatch(
                                                postedAffectedAnimalSetJson.getJSONObject(af).toString(),
                                                urlPrefix,
                                                responseTypeToUse
                                        );

                                    }


                                }
                            }

                            // All affected humans are sent in one request body, and only the first
                            // entry's id chooses the path. Under PUT, a first id above 0 targets
                            // affected_humans/<id>/. Otherwise the outbreak's own method is kept
                            // with the path affected_humans/.
                            if (i == 1 && outbreak.getAffectedHumanSet() != null && !outbreak.getAffectedHumanSet().isEmpty()) {
                                String postedAffectedHumanSetJson = OutbreakPostUtility.affectedHumansJson(outbreak);

                                String urlPrefix;
                                String responseTypeToUse = finalFirstRequestType;

                                if (postedAffectedHumanSetJson != null) {


                                    if (responseTypeToUse.equals("PUT") && outbreak.getAffectedHumanSet().get(0).getId() > 0) {
                                        urlPrefix = "affected_humans/" + outbreak.getAffectedHumanSet().get(0).getId() + "/";
                                        responseTypeToUse = "PUT";
                                    } else {
                                        urlPrefix = "affected_humans/";
                                    }

                                    jsonResponse = mEmaiNetworkDataSource.postOtherOutbreakDataBatch(
                                            postedAffectedHumanSetJson,
                                            urlPrefix,
                                            responseTypeToUse
                                    );
                                    Log.d(LOG_TAG, "The humans affected resp:" + jsonResponse);

                                }
                            }

                            // Like the humans step, the whole diagnosis set is one body keyed by
                            // its first entry's id. Under POST, the path is always diagnosis/.
                            if (i == 2 && outbreak.getDiagnosisSets() != null && !outbreak.getDiagnosisSets().isEmpty()) {

                                String postedDiagnosisSetJson = OutbreakPostUtility.outbreakDiagnosisJson(outbreak);

                                String urlPrefix;
                                String responseTypeToUse = finalFirstRequestType;


                                // Under PUT, a positive diagnosis id updates that record and an
                                // id of 0 or less creates a new one with POST.
                                if (responseTypeToUse.equals("PUT") && outbreak.getDiagnosisSets().get(0).getId() > 0) {
                                    urlPrefix = "diagnosis/" + outbreak.getDiagnosisSets().get(0).getId() + "/";
                                    responseTypeToUse = "PUT";
                                } else if (responseTypeToUse.equals("PUT") && outbreak.getDiagnosisSets().get(0).getId() <= 0) {
                                    responseTypeToUse = "POST";
                                    urlPrefix = "diagnosis/";
                                } else {
                                    urlPrefix = "diagnosis/";
                                }

                                jsonResponse = mEmaiNetworkDataSource.postOtherOutbreakDataBatch(
                                        postedDiagnosisSetJson,
                                        urlPrefix,
                                        responseTypeToUse
                                );
                                Log.d(LOG_TAG, "Diagnosis Test response: " + jsonResponse);

                            }

                            // Each laboratory test is sent as its own request. Under PUT, only the
                            // presence of an "id" key decides between updating
                            // laboratory_tests/<id>/ and creating with POST; the id's value is not
                            // checked. Under POST, every entry goes to laboratory_tests/.
                            if (i == 3 && outbreak.getLaboratoryTestSet() != null && !outbreak.getLaboratoryTestSet().isEmpty()) {
                                JSONArray laboratoryTestSetJson = OutbreakPostUtility.laboratoryTestSetJson(outbreak);

                                String urlPrefix;
                                String responseTypeToUse = finalFirstRequestType;


                                if (laboratoryTestSetJson != null) {

                                    for (int lt = 0; lt < laboratoryTestSetJson.length(); lt++) {
                                        if (finalFirstRequestType.equals("PUT") && laboratoryTestSetJson.getJSONObject(lt).has("id")) {
                                            urlPrefix = "laboratory_tests/" + laboratoryTestSetJson.getJSONObject(lt).getInt("id") + "/";
                                            responseTypeToUse = "PUT";
                                        } else if (finalFirstRequestType.equals("PUT") && !laboratoryTestSetJson.getJSONObject(lt).has("id")) {
                                            urlPrefix = "laboratory_tests/";
                                            responseTypeToUse = "POST";
                                        } else {
                                            urlPrefix = "laboratory_tests/";
                                            responseTypeToUse = finalFirstRequestType;

                                        }
                                        jsonResponse = mEmaiNetworkDataSource.postOtherOutbreakDataBatch(
                                                laboratoryTestSetJson.getJSONObject(lt).toString(),
                                                urlPrefix,
                                                responseTypeToUse
                                        );
                                        Log.d(LOG_TAG, "Laboratory Test response: " + jsonResponse);
                                    }


                                }
                            }

                            // Same per-entry rule as for laboratory tests, but the update path has
                            // no trailing slash: an entry with id 5 under PUT goes to
                            // outbreak_control_measures/5.
                            if (i == 4 && outbreak.getControlMeasures() != null && !outbreak.getControlMeasures().isEmpty()) {
                                JSONArray controlMeasuresJson = OutbreakPostUtility.outbreakControlMeasureJson(outbreak);

                                String urlPrefix;
                                String responseTypeToUse = finalFirstRequestType;


                                if (controlMeasuresJson != null) {

                                    for (int cm = 0; cm < controlMeasuresJson.length(); cm++) {
                                        if (finalFirstRequestType.equals("PUT") && controlMeasuresJson.getJSONObject(cm).has("id")) {
                                            urlPrefix = "outbreak_control_measures/" + controlMeasuresJson.getJSONObject(cm).getInt("id");
                                            responseTypeToUse = "PUT";
                                        } else if (finalFirstRequestType.equals("PUT") && !controlMeasuresJson.getJSONObject(cm).has("id")) {
                                            urlPrefix = "outbreak_control_measures/";
                                            responseTypeToUse = "POST";
                                        } else {
                                            urlPrefix = "outbreak_control_measures/";
                                            responseTypeToUse = finalFirstRequestType;

                                        }
                                        jsonResponse = mEmaiNetworkDataSource.postOtherOutbreakDataBatch(
                                                controlMeasuresJson.getJSONObject(cm).toString(),
                                                urlPrefix,
                                                responseTypeToUse
                                        );
                                    }


                                }
                            }

                            // Same rule again for treatments: id 9 under PUT gives the path
                            // outbreak_treatments/9.
                            if (i == 5 && outbreak.getTreatments() != null && !outbreak.getTreatments().isEmpty()) {
                                JSONArray outbreakTreatmentJson = OutbreakPostUtility.outbreakTreatmentJson(outbreak);

                                String urlPrefix;
                                String responseTypeToUse = finalFirstRequestType;


                                if (outbreakTreatmentJson != null) {

                                    for (int ot = 0; ot < outbreakTreatmentJson.length(); ot++) {
                                        if (finalFirstRequestType.equals("PUT") && outbreakTreatmentJson.getJSONObject(ot).has("id")) {
                                            urlPrefix = "outbreak_treatments/" + outbreakTreatmentJson.getJSONObject(ot).getInt("id");
                                            responseTypeToUse = "PUT";
                                        } else if (finalFirstRequestType.equals("PUT") && !outbreakTreatmentJson.getJSONObject(ot).has("id")) {
                                            urlPrefix = "outbreak_treatments/";
                                            responseTypeToUse = "POST";
                                        } else {
                                            urlPrefix = "outbreak_treatments/";
                                            responseTypeToUse = finalFirstRequestType;

                                        }
                                        jsonResponse = mEmaiNetworkDataSource.postOtherOutbreakDataBatch(
                                                outbreakTreatmentJson.getJSONObject(ot).toString(),
                                                urlPrefix,
                                                responseTypeToUse
                                        );
                                    }


                                }
                            }

                            // Every image in the list is queued, with no check of its id. Each
                            // upload is a separate task on the disk executor, so uploads may still
                            // be running, or not yet started, when the loop reaches its last step.
                            // The values each task needs are copied into final locals first
                            // because the lambda can only capture effectively final variables.
                            if (i == 6 && outbreak.getOutbreakImages() != null && !outbreak.getOutbreakImages().isEmpty()) {
                                for (OutbreakImage outbreakImage : outbreak.getOutbreakImages()) {
                                    final String url1 = NetworkConnectionUtils.getOutbreakImagePath();
                                    final int outbreakId = postedOutbreak.getId();
                                    final String imageDescription;
                                    if (outbreakImage.getDescription() != null) {
                                        imageDescription = outbreakImage.getDescription();
                                    } else {
                                        // A missing description is sent as "N/A" rather than left
                                        // out.
                                        imageDescription = "N/A";
                                    }

                                    mEmaiAppExecutor.getDiskIO().execute(() -> {

                                        File imageToUpload = new File(outbreakImage.getLocation());
                                        // A file that no longer exists at its stored location is
                                        // skipped without any log. The upload name is the last
                                        // path segment: "/a/b/photo.jpg" gives "photo.jpg".
                                        if (imageToUpload.exists()) {
                                            String[] parts = outbreakImage.getLocation().split("/");
                                            String imageFileName = parts[parts.length - 1];


                                            mEmaiNetworkDataSource.uploadImagesToAPI(
                                                    url1,
                                                    outbreakId,
                                                    imageDescription,
                                                    imageToUpload,
                                                    imageFileName
                                            );
                                        }
                                    });
                                }


                            }

                            if (i == 7) {

                                if (outbreak.getState().equals("draft") || outbreak.getState().equals("returned")) {
                                    // Get the path for posting process
                                    url = NetworkConnectionUtils.getOutbreakSubmissionPath(outbreak.getId());
                                    // Get the JSON
                                    JSONObject outbreakSubmissionJson = null;
                                    if (outbreak.getState().equals("draft")) {
                                        outbreakSubmissionJson = new JSONObject().put("comments", "Submitting " + outbreak.getId());
                                    } else if (outbreak.getState().equals("returned")) {
                                        outbreakSubmissionJson = new JSONObject().put("comments", "Re-submitting " + outbreak.getId());
                                    }
                                }

                            }


                        } catch (JSONException e) {
                            e.printStackTrace();
                            break;
                        }


                    }
                }
            } else {
                // Reached only when the main request returned null.
                submitProcessFinished.postValue(FAILED);
            }


        });


    }

    /**
     * Runs the same sequence as postOutbreakDataBatch, with three differences. Each request's
     * NetworkResponse goes to the matching EmaiRepositoryCallBack method. Images that already have
     * a server id are skipped, and the rest are uploaded in line. The last step sends the
     * submission and stores the outbreak as pending. Callbacks run on the network executor's
     * thread in request order, and emaiRepositoryCallBack must not be null.
     */
    public void postOutbreakDataBatchI(final Outbreak outbreak, final EmaiRepositoryCallBack emaiRepositoryCallBack) {
        submitProcessFinished.postValue(STARTING);

        String firstRequestType = null;
        if (outbreak.getState().equals("draft")) {
            firstRequestType = "POST";
        } else if (outbreak.getState().equals("returned")) {
            firstRequestType = "PUT";
        }
        final String finalFirstRequestType = firstRequestType;
        mEmaiAppExecutor.getNetworkIO().execute(() -> {
            // Only draft and returned outbreaks can be sent
            if (finalFirstRequestType == null) {
                // The callback still hears about the refusal, with a null response, before FAILED
                // is posted.
                emaiRepositoryCallBack.onMainOutbreakDataPostComplete(null);
                submitProcessFinished.postValue(FAILED);
                return;
            }
            // Default the reporting date to now when missing
            if (outbreak.getReportingDate() == null) {
                outbreak.setReportingDate(OtherUtilityMethods.formatReportingDate(new Date()));

            }

            // Create JSON objects that will be posted
            String dataToPost = OutbreakPostUtility.mainOutbreakJsonToPost(outbreak);
            String url;
            // Get the API URL
            if (finalFirstRequestType.equals("GET") || finalFirstRequestType.equals("POST")) {
                url = NetworkConnectionUtils.getDraftsEndPoint();
            } else {
                url = NetworkConnectionUtils.getOutbreakEndPoint(outbreak.getId());
            }
            // Success needs both a non-null response and a null error message. Only then is the
            // response text parsed for the new id.
            NetworkResponse eventJsonResponse = mEmaiNetworkDataSource.postOutbreakDataBatchI(url, dataToPost, finalFirstRequestType);
            Log.d(LOG_TAG, "Main outbreak posted: " + eventJsonResponse);

            if (eventJsonResponse != null && eventJsonResponse.getErrorMessage() == null) {
                // Fires before the reply is parsed, so it is called even when the reply then
                // yields no usable id.
                emaiRepositoryCallBack.onMainOutbreakDataPostComplete(eventJsonResponse);
                // Parse the response
                Outbreak postedOutbreak = EmaiJsonParser.outbreakJsonParser(eventJsonResponse.getResponse());
                if (postedOutbreak != null && postedOutbreak.getId() > 0) {

                    // Set the posted outbreak id to the local outbreak
                    outbreak.setId(postedOutbreak.getId());

                    Log.d(LOG_TAG, "The outbreak id for posted outbreak: " + postedOutbreak.getId());
                    // Same fixed step order as the other variant. Here a JSONException also posts
                    // FAILED before the loop breaks.
                    for (int i = 0; i < 8; i++) {

                        try {
                            if (i == 0 && outbreak.getAffectedAnimalSet() != null && !outbreak.getAffectedAnimalSet().isEmpty()) {
                                JSONArray postedAffectedAnimalSetJson = OutbreakPostUtility.affectedAnimalSetJson(outbreak);

                                String urlPrefix;
                                String responseTypeToUse = finalFirstRequestType;


                                if (postedAffectedAnimalSetJson != null) {

                                    for (int af = 0; af < postedAffectedAnimalSetJson.length(); af++) {
                                        // Each item starts from the outbreak's method, so an
                                        // earlier new item does not turn later updates into POSTs.
                                        responseTypeToUse = finalFirstRequestType;
                                        if (responseTypeToUse.equals("POST")) {
                                            urlPrefix = "affected_animals/";
                                        } else if (responseTypeToUse.equals("PUT")) {
                                            if (postedAffectedAnimalSetJson.getJSONObject(af).has("id") && postedAffectedAnimalSetJson.getJSONObject(af).getInt("id") > 0) {
                                                urlPrefix = "affected_animals/" + postedAffectedAnimalSetJson.getJSONObject(af).getInt("id") + "/";
                                            } else {
                                                urlPrefix = "affected_animals/";
                                                responseTypeToUse = "POST";
                                            }

                                        } else {
                                            urlPrefix = "affected_animals/";
                                            responseTypeToUse = "POST";
                                        }
                                        // Post the json and report the result to the callback
                                        NetworkResponse affectedAnimalsJsonResponse = mEmaiNetworkDataSource.postOtherOutbreakDataBatchI(
                                                postedAffectedAnimalSetJson.getJSONObject(af).toString(),
                                                urlPrefix,
                                                responseTypeToUse
                                        );
                                        // One callback per entry, so a set of three affected
                                        // animals produces three onAnimalsAffectedDataPostComplete
                                        // calls.
                                        emaiRepositoryCallBack.onAnimalsAffectedDataPostComplete(affectedAnimalsJsonResponse);

                                    }


                                }
                            }

                            if (i == 1 && outbreak.getAffectedHumanSet() != null && !outbreak.getAffectedHumanSet().isEmpty()) {
                                String postedAffectedHumanSetJson = OutbreakPostUtility.affectedHumansJson(outbreak);

                                String urlPrefix;
                                String responseTypeToUse = finalFirstRequestType;

                                if (postedAffectedHumanSetJson != null) {


                                    // This differs from the other variant. Under PUT, a first id
                                    // above 0 targets affected_humans/<id>/, and only a first id
                                    // of exactly 0 switches to POST. A negative first id keeps PUT
                                    // with the path affected_humans/.
                                    if (responseTypeToUse.equals("PUT") && outbreak.getAffectedHumanSet().get(0).getId() > 0) {
                                        urlPrefix = "affected_humans/" + outbreak.getAffectedHumanSet().get(0).getId() + "/";
                                        responseTypeToUse = "PUT";
                                    } else if (responseTypeToUse.equals("PUT") && outbreak.getAffectedHumanSet().get(0).getId() == 0) {
                                        responseTypeToUse = "POST";
                                        urlPrefix = "affected_humans/";
                                    } else {
                                        urlPrefix = "affected_humans/";
                                    }

                                    NetworkResponse humansAffectedJsonResponse = mEmaiNetworkDataSource.postOtherOutbreakDataBatchI(
                                            postedAffectedHumanSetJson,
                                            urlPrefix,
                                            responseTypeToUse
                                    );
                                    // Called once for the whole humans set, after its single
                                    // request returns.
                                    emaiRepositoryCallBack.onHumansAffectedPostComplete(humansAffectedJsonResponse);

                                }
                            }

                            if (i == 2 && outbreak.getDiagnosisSets() != null && !outbreak.getDiagnosisSets().isEmpty()) {

                                String postedDiagnosisSetJson = OutbreakPostUtility.outbreakDiagnosisJson(outbreak);

                                String urlPrefix;
                                String responseTypeToUse = finalFirstRequestType;

                                // Same three-way rule as for humans. An id above 0 updates
                                // diagnosis/<id>/, exactly 0 switches to POST, and any other id
                                // keeps the outbreak's method on diagnosis/.
                                if (responseTypeToUse.equals("PUT") && outbreak.getDiagnosisSets().get(0).getId() > 0) {
                                    urlPrefix = "diagnosis/" + outbreak.getDiagnosisSets().get(0).getId() + "/";
                                    responseTypeToUse = "PUT";
                                } else if (responseTypeToUse.equals("PUT") && outbreak.getDiagnosisSets().get(0).getId() == 0) {
                                    responseTypeToUse = "POST";
                                    urlPrefix = "diagnosis/";
                                } else {
                                    urlPrefix = "diagnosis/";
                                }


                                NetworkResponse diagnosisTestJsonResponse = mEmaiNetworkDataSource.postOtherOutbreakDataBatchI(
                                        postedDiagnosisSetJson,
                                        urlPrefix,
                                        responseTypeToUse
                                );
                                // Called once for the whole diagnosis set.
                                emaiRepositoryCallBack.onDiagnosisDataPostComplete(diagnosisTestJsonResponse);

                            }

                            if (i == 3 && outbreak.getLaboratoryTestSet() != null && !outbreak.getLaboratoryTestSet().isEmpty()) {
                                JSONArray laboratoryTestSetJson = OutbreakPostUtility.laboratoryTestSetJson(outbreak);

                                String urlPrefix;
                                String responseTypeToUse = finalFirstRequestType;


                                if (laboratoryTestSetJson != null) {

                                    for (int lt = 0; lt < laboratoryTestSetJson.length(); lt++) {
                                        if (finalFirstRequestType.equals("PUT") && laboratoryTestSetJson.getJSONObject(lt).has("id")) {
                                            urlPrefix = "laboratory_tests/" + laboratoryTestSetJson.getJSONObject(lt).getInt("id") + "/";
                                            responseTypeToUse = "PUT";
                                        } else if (finalFirstRequestType.equals("PUT") && !laboratoryTestSetJson.getJSONObject(lt).has("id")) {
                                            urlPrefix = "laboratory_tests/";
                                            responseTypeToUse = "POST";
                                        } else {
                                            urlPrefix = "laboratory_tests/";
                                            responseTypeToUse = finalFirstRequestType;

                                        }
                                        NetworkResponse laboratoryTestJsonResponse = mEmaiNetworkDataSource.postOtherOutbreakDataBatchI(
                                                laboratoryTestSetJson.getJSONObject(lt).toString(),
                                                urlPrefix,
                                                responseTypeToUse
                                        );
                                        // One call per laboratory test entry, made after that
                                        // entry's request returns.
                                        emaiRepositoryCallBack.onLaboratoryTestDataPostComplete(laboratoryTestJsonResponse);
                                    }


                                }
                            }

                            if (i == 4 && outbreak.getControlMeasures() != null && !outbreak.getControlMeasures().isEmpty()) {
                                JSONArray controlMeasuresJson = OutbreakPostUtility.outbreakControlMeasureJson(outbreak);

                                String urlPrefix;
                                String responseTypeToUse = finalFirstRequestType;


                                if (controlMeasuresJson != null) {

                                    for (int cm = 0; cm < controlMeasuresJson.length(); cm++) {
                                        if (finalFirstRequestType.equals("PUT") && controlMeasuresJson.getJSONObject(cm).has("id")) {
                                            urlPrefix = "outbreak_control_measures/" + controlMeasuresJson.getJSONObject(cm).getInt("id");
                                            responseTypeToUse = "PUT";
                                        } else if (finalFirstRequestType.equals("PUT") && !controlMeasuresJson.getJSONObject(cm).has("id")) {
                                            urlPrefix = "outbreak_control_measures/";
                                            responseTypeToUse = "POST";
                                        } else {
                                            urlPrefix = "outbreak_control_measures/";
                                            responseTypeToUse = finalFirstRequestType;

                                        }
                                        NetworkResponse controlMeasuresJsonResponse = mEmaiNetworkDataSource.postOtherOutbreakDataBatchI(
                                                controlMeasuresJson.getJSONObject(cm).toString(),
                                                urlPrefix,
                                                responseTypeToUse
                                        );
                                        // One callback per control measure entry.
                                        emaiRepositoryCallBack.onControlMeasuresDataPostComplete(controlMeasuresJsonResponse);
                                    }


                                }
                            }

                            if (i == 5 && outbreak.getTreatments() != null && !outbreak.getTreatments().isEmpty()) {
                                JSONArray outbreakTreatmentJson = OutbreakPostUtility.outbreakTreatmentJson(outbreak);

                                String urlPrefix;
                                String responseTypeToUse = finalFirstRequestType;


                                if (outbreakTreatmentJson != null) {

                                    for (int ot = 0; ot < outbreakTreatmentJson.length(); ot++) {
                                        if (finalFirstRequestType.equals("PUT") && outbreakTreatmentJson.getJSONObject(ot).has("id")) {
                                            urlPrefix = "outbreak_treatments/" + outbreakTreatmentJson.getJSONObject(ot).getInt("id");
                                            responseTypeToUse = "PUT";
                                        } else if (finalFirstRequestType.equals("PUT") && !outbreakTreatmentJson.getJSONObject(ot).has("id")) {
                                            urlPrefix = "outbreak_treatments/";
                                            responseTypeToUse = "POST";
                                        } else {
                                            urlPrefix = "outbreak_treatments/";
                                            responseTypeToUse = finalFirstRequestType;

                                        }
                                        NetworkResponse outbreakTreatmentJsonResponse = mEmaiNetworkDataSource.postOtherOutbreakDataBatchI(
                                                outbreakTreatmentJson.getJSONObject(ot).toString(),
                                                urlPrefix,
                                                responseTypeToUse
                                        );
                                        // One callback per treatment entry.
                                        emaiRepositoryCallBack.onTreatmentDataPostComplete(outbreakTreatmentJsonResponse);
                                    }


                                }
                            }

                            if (i == 6 && outbreak.getOutbreakImages() != null && !outbreak.getOutbreakImages().isEmpty()) {
                                for (OutbreakImage outbreakImage : outbreak.getOutbreakImages()) {
                                    // Images with a server id are already uploaded
                                    if (outbreakImage.getId() > 0) {
                                        continue;
                                    }
                                    final String url1 = NetworkConnectionUtils.getOutbreakImagePath();
                                    final int outbreakId = postedOutbreak.getId();
                                    final String imageDescription;
                                    if (outbreakImage.getDescription() != null) {
                                        imageDescription = outbreakImage.getDescription();
                                    } else {
                                        imageDescription = "N/A";
                                    }


                                    // The upload runs synchronously here, unlike the other
                                    // variant, so every onImagesDataPostComplete call happens
                                    // before the submission step. A missing file is skipped and
                                    // gets no callback.
                                    File imageToUpload = new File(outbreakImage.getLocation());
                                    if (imageToUpload.exists()) {
                                        String[] parts = outbreakImage.getLocation().split("/");
                                        String imageFileName = parts[parts.length - 1];


                                        NetworkResponse imagesJsonResponse = mEmaiNetworkDataSource.uploadImagesToAPI(
                                                url1,
                                                outbreakId,
                                                imageDescription,
                                                imageToUpload,
                                                imageFileName
                                        );
                                        emaiRepositoryCallBack.onImagesDataPostComplete(imagesJsonResponse);
                                    }
                                }


                            }

                            // Reached only if every earlier step finished without a JSONException.
                            // The state is still the original "draft" or "returned", because it
                            // changes to pending only after this request succeeds.
                            if (i == 7) {

                                if (outbreak.getState().equals("draft") || outbreak.getState().equals("returned")) {
                                    // Get the path for posting process
                                    url = NetworkConnectionUtils.getOutbreakSubmissionPath(outbreak.getId());
                                    // Get the JSON
                                    JSONObject outbreakSubmissionJson = null;
                                    if (outbreak.getState().equals("draft")) {
                                        // For example, a draft whose server id is 42 sends
                                        // {"comments":"Submitting 42"}, and a returned outbreak
                                        // sends "Re-submitting 42".
                                        outbreakSubmissionJson = new JSONObject().put("comments", "Submitting " + outbreak.getId());
                                    } else if (outbreak.getState().equals("returned")) {
                                        outbreakSubmissionJson = new JSONObject().put("comments", "Re-submitting " + outbreak.getId());
                                    }

                                    // A blocking request. outbreakSubmissionJson cannot be null
                                    // here, because the enclosing test admits only the two states
                                    // that set it.
                                    NetworkResponse statusJson = mEmaiNetworkDataSource.submitOutbreakDataBatch(url, outbreakSubmissionJson.toString());

                                    // Both 200 and 201 count as accepted. Any other code, or a
                                    // null response, skips the local update and ends FAILED.
                                    if (statusJson != null && (statusJson.getResponseCode() == 201 || statusJson.getResponseCode() == 200)) {

                                        // Set before the local write so the stored row records the
                                        // outbreak as pending.
                                        outbreak.setState("pending");

                                        // A positive local id means the outbreak already has a row
                                        // on this device, so that row is updated, and DONE needs
                                        // at least one changed row. A local id of 0 with a server
                                        // id is inserted as a new row instead, and DONE needs a
                                        // positive insert result. A negative local id matches
                                        // neither branch, so no DONE or FAILED is posted.
                                        if (outbreak.getLocalId() > 0 && outbreak.getId() > 0) {
                                            int updated = mOutbreakDao.updateOutbreak(outbreak);
                                            if (updated > 0) {
                                                submitProcessFinished.postValue(DONE);
                                            } else {
                                                submitProcessFinished.postValue(FAILED);

                                            }

                                            Log.d(LOG_TAG, "Updated outbreak: " + outbreak.getId());
                                        } else if ((outbreak.getLocalId() == 0) && outbreak.getId() > 0) {
                                            long insertedId = mOutbreakDao.insertDraftOutbreak(outbreak);
                                            if (insertedId > 0) {
                                                submitProcessFinished.postValue(DONE);
                                            } else {
                                                submitProcessFinished.postValue(FAILED);

                                            }
                                            Log.d(LOG_TAG, "Outbreak has been saved");

                                        }


                                        // The callback receives the submission response whether or
                                        // not the local write succeeded.
                                        emaiRepositoryCallBack.onSubmittingEventPostComplete(statusJson);
                                    } else {
                                        submitProcessFinished.postValue(FAILED);
                                        emaiRepositoryCallBack.onSubmittingEventPostComplete(statusJson);
                                    }


                                }

                            }


                        } catch (JSONException e) {
                            // Posts FAILED; any steps after the failing one are skipped.
                            e.printStackTrace();
                            submitProcessFinished.postValue(FAILED);
                            break;
                        }


                    }
                } else {
                    // A reply without an outbreak id: nothing else can be sent.
                    submitProcessFinished.postValue(FAILED);
                }
            } else {
                // The callback receives the null or error response, so the caller can read the
                // error message.
                emaiRepositoryCallBack.onMainOutbreakDataPostComplete(eventJsonResponse);
                submitProcessFinished.postValue(FAILED);
            }


        });


    }

    /**
     * Returns the same object as the public submitProcessFinished field, exposed as read-only
     * LiveData.
     */
    public LiveData<String> getSubmitStatus() {
        return submitProcessFinished;
    }

    /**
     * Used only by postOutbreakDataBatchI. onMainOutbreakDataPostComplete is called once per send,
     * with null when the state cannot be sent. The animals, laboratory test, control measure,
     * treatment and image methods are called once per entry or uploaded file. The humans and
     * diagnosis methods are called once per set. onSubmittingEventPostComplete is called once
     * after the submission request, even when its response failed or is null.
     */
    public interface EmaiRepositoryCallBack {
        void onMainOutbreakDataPostComplete(NetworkResponse jsonResponseString);

        void onAnimalsAffectedDataPostComplete(NetworkResponse jsonResponseString);

        void onHumansAffectedPostComplete(NetworkResponse jsonResponseString);

        void onDiagnosisDataPostComplete(NetworkResponse jsonResponseString);

        void onLaboratoryTestDataPostComplete(NetworkResponse jsonResponseString);

        void onControlMeasuresDataPostComplete(NetworkResponse jsonResponseString);

        void onTreatmentDataPostComplete(NetworkResponse jsonResponseString);

        void onImagesDataPostComplete(NetworkResponse jsonResponseString);

        void onSubmittingEventPostComplete(NetworkResponse jsonResponseString);
    }

    /**
     * Calls the network source on the caller's thread, unlike the report and admin-unit fetches
     * below, which go through the network executor.
     */
    public void getOutbreaksByStatus(String workspace, String status, String lang) {
        mEmaiNetworkDataSource.getOutbreaksFromAPI(workspace, status, lang);

    }



    /**
     * Starts the fetch on the caller's thread and returns the network source's shared LiveData
     * right away, before the fetch is known to have finished. outbreaksNearUserFromAPI returns
     * that same LiveData without starting a fetch.
     */
    public LiveData<List<Outbreak>> getOutbreaksNearUserFromAPI(String workspace, String location, String state,
                            String distance, String diseaseId, String months, String lang) {
        mEmaiNetworkDataSource.getOutbreaksNearUserFromAPI(workspace, location, state,
                 distance, diseaseId, months, lang);
        return mEmaiNetworkDataSource.outbreaksNearUserFromAPI();
    }

    public LiveData<List<Outbreak>> outbreaksNearUserFromAPI() {
        return mEmaiNetworkDataSource.outbreaksNearUserFromAPI();
    }

    /**
     * Passed through initializeEmaiApp to the network source, which decides when each method is
     * called.
     */
    public interface EmaiRepRefDataCallBack {
        void onLaboratoryDataDownloaded(NetworkResponse jsonResponseString);

        void onSpeciesDataDownloaded(NetworkResponse jsonResponseString);

        void onUserDataDownloaded(NetworkResponse user);
    }

    /**
     * A synchronous count query; generateOutbreakLocalId uses it to tell an empty table from one
     * that has rows.
     */
    public int selectOutbreakCount() {
        return mOutbreakDao.selectOutbreakCount();
    }

    public LiveData<Integer> selectOutbreakLocalId() {
        return mOutbreakDao.selectOutbreakLocalId();
    }

    /**
     * Filters the stored users by the given Firebase user id.
     */
    public LiveData<EmaiUser> selectThisEmaiUser(String firebaseUserId) {
        return mEmaiUserDao.selectThisEmaiUser(firebaseUserId);
    }

    public LiveData<String> getApiCallState() {
        return mEmaiNetworkDataSource.getApiCallMessage();
    }

    /**
     * Returns the subtype macros stored by the constructor's observer, filtered by disease id in
     * the DAO query.
     */
    public LiveData<List<SubtypeMacro>> getSubtypeMacroByDisease(int diseaseId) {
        return mSubtypeMacroDao.getSubtypeMacroByDisease(diseaseId);
    }

    public int selectOutbreakWithId(int localEventid) {
        return mOutbreakDao.selectOutbreakWithId(localEventid);

    }

    /**
     * Makes blocking DAO calls, which is why saveDraftOutbreak calls it on the disk executor. An
     * empty table yields 1; otherwise the result is the value from selectLastOutbreakId plus one,
     * so 7 gives 8.
     */
    public int generateOutbreakLocalId() {
        // Check if there are outbreaks in SQLLite first
        if (selectOutbreakCount() > 0) {
            // Next id after the last stored one
            int id = mOutbreakDao.selectLastOutbreakId();
            id++;
            return id;

        } else {
            return 1;
        }
    }

    /**
     * Queues the fetch on the network executor and returns at once. getReportByMonth hands out the
     * network source's LiveData for this report.
     */
    public void getReportByMonthFromApi(String workspace) {
        mEmaiAppExecutor.getNetworkIO().execute(() -> mEmaiNetworkDataSource.getReportByMonthFromApi(workspace));
    }

    public LiveData<NetworkResponse> getReportByMonth() {
        return mEmaiNetworkDataSource.getReportByMonth();
    }

    /**
     * Queues the lookup on the network executor. getAdminUnitsBasedOnLocation reads the result
     * through the network source's overload that takes no arguments.
     */
    public void getAdminUnitsBasedOnLocationFromApi(String latLon, String lang) {
        mEmaiAppExecutor.getNetworkIO().execute(() -> mEmaiNetworkDataSource.getAdminUnitsBasedOnLocationFromApi(latLon, lang));
    }

    public LiveData<NetworkResponse> getAdminUnitsBasedOnLocation() {
        return mEmaiNetworkDataSource.getAdminUnitsBasedOnLocationFromApi();
    }

    /**
     * Logs the call, queues the fetch on the network executor and returns at once.
     */
    public void getCustomAdminUnitsFromApi(int workspaceId, String lang) {
        Log.d(LOG_TAG, "getCustomAdminUnitsFromApi in Repository called");
        mEmaiAppExecutor.getNetworkIO().execute(() -> mEmaiNetworkDataSource.getCustomAdminUnitsFromApi(workspaceId, lang));
    }

    /**
     * Trims leading and trailing spaces from the search text before the DAO query, so " cow " and
     * "cow" search alike. A null search text throws.
     */
    public LiveData<List<Outbreak>> searchEvents(String search, String status, String owner, int workspaceId) {
        return mOutbreakDao.searchEvents(search.trim(), status, owner, workspaceId);
    }

    public LiveData<List<CustomAdminUnitOne>> selectCustomAdminUnitOne(int workspace) {
        return mCustomAdminUnitOneDao.selectCustomAdminUnitOne(workspace);
    }

    /**
     * Filtered by workspace and by the given adminOne id, both passed straight to the DAO query.
     */
    public LiveData<List<CustomAdminUnitTwo>> selectCustomAdminUnitTwo(int workspace, int adminOne) {
        return mCustomAdminUnitTwoDao.selectCustomAdminUnitTwo(workspace, adminOne);
    }
}
