/*
 * Single shared object that performs the app's backend requests through NetworkConnectionUtils,
 * parses replies with EmaiJsonParser and publishes results through MutableLiveData fields that
 * screens observe via the getters. Methods come in two forms: asynchronous ones that submit work
 * to the executor's getNetworkIO() and only post results, and synchronous ones that run on the
 * caller's thread and both post and return the NetworkResponse or body. initializeEmaiApp starts
 * the bulk download of reference lists and reports three of them to a repository callback, while
 * the post and submit methods route each server reply to the LiveData that matches its endpoint.
 * Sign-in goes through FirebaseAuth and the user is published on mFirebaseUser. Every result
 * travels by postValue, so it reaches observers later on the main thread, and two quick posts may
 * deliver only the second.
 */
package org.belrarix.empresi.mobile.android.newtwork;

import android.content.Context;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.io.File;
import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.AnimalClasses;
import org.belrarix.empresi.mobile.android.data.models.AnimalSpeciesProdsystems;
import org.belrarix.empresi.mobile.android.data.models.AnimalTypes;
import org.belrarix.empresi.mobile.android.data.models.ClinicalSigns;
import org.belrarix.empresi.mobile.android.data.models.ControlMeasures;
import org.belrarix.empresi.mobile.android.data.models.CustomAdminUnitOne;
import org.belrarix.empresi.mobile.android.data.models.CustomAdminUnitTwo;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisSources;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisStatuses;
import org.belrarix.empresi.mobile.android.data.models.DiseaseAllLanguages;
import org.belrarix.empresi.mobile.android.data.models.EmaiUser;
import org.belrarix.empresi.mobile.android.data.models.GrossPathologies;
import org.belrarix.empresi.mobile.android.data.models.InfectionSources;
import org.belrarix.empresi.mobile.android.data.models.Laboratory;
import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.data.models.ProductionSystemL1;
import org.belrarix.empresi.mobile.android.data.models.SampleTypes;
import org.belrarix.empresi.mobile.android.data.models.SpeciesAll;
import org.belrarix.empresi.mobile.android.data.models.SubtypeMacro;
import org.belrarix.empresi.mobile.android.data.models.SurveillanceTypes;
import org.belrarix.empresi.mobile.android.data.models.TestResults;
import org.belrarix.empresi.mobile.android.data.models.TestTypes;
import org.belrarix.empresi.mobile.android.data.models.Treatments;
import org.belrarix.empresi.mobile.android.executors.EmaiAppExecutor;
import org.belrarix.empresi.mobile.android.repository.EmaiRepository;
import org.belrarix.empresi.mobile.android.utilities.NetworkConnectionUtils;
import org.belrarix.empresi.mobile.android.utilities.jsonparsers.EmaiJsonParser;

/**
 * Fetches reference and outbreak data from the backend and exposes it as LiveData.
 * Firebase is used for signing in the user.
 */
public class EmaiNetworkDataSource {

    // Tag for the log messages
    private static final String LOG_TAG = "EmaiNetworkDataSource";
    /**
     * HTTP verb strings passed to NetworkConnectionUtils as the method argument; every reference
     * fetch in this class passes GET_METHOD, and the public constants let callers of the batch
     * methods pick a verb.
     */
    public static final String GET_METHOD = "GET";
    public static final String POST_METHOD = "POST";
    public static final String PUT_METHOD = "PUT";
    public static final String DELETE_METHOD = "POST";

    // For Singleton instantiation
    private static final Object LOCK = new Object();
    /**
     * Holds the one shared instance; it is null until getInstance first runs and nothing in this
     * class resets it afterwards.
     */
    private static EmaiNetworkDataSource sInstance;
    /**
     * Kept for the lifetime of the singleton; in this class it is used only to get the main-thread
     * executor for the Firebase sign-in listener.
     */
    private final Context mContext;

    /**
     * Written only by signInUser, either with the user FirebaseAuth already holds or after a
     * successful sign-in; a failed sign-in leaves it unchanged.
     */
    private final MutableLiveData<FirebaseUser> mFirebaseUser;
    private final MutableLiveData<String> mSignMessage;
    /**
     * Shared by getOutbreaksFromAPI and getOutbreaksNearUserFromAPI, so observers see whichever of
     * the two posted last; only the near-user fetch ever posts "yes".
     */
    private final MutableLiveData<String> mApiCallMessage;
    /**
     * Filled by getOutbreaksFromAPI for whatever status was requested and exposed through
     * getDrafts; near-user results go to the separate LiveData below so the two lists do not
     * overwrite each other.
     */
    private final MutableLiveData<List<Outbreak>> mOutbreakData;
    private final MutableLiveData<List<Outbreak>> mOutbreakNearUserData;
    /**
     * From here to the animal species production systems, each array LiveData is written only by
     * its matching get...FromApi method and read through its getter, so it has no value until that
     * fetch posts one.
     */
    private final MutableLiveData<DiagnosisSources[]> mDiagnosisSources;
    private final MutableLiveData<SurveillanceTypes[]> mSurveillanceTypesData;
    private final MutableLiveData<InfectionSources[]> mInfectionSourceData;
    private final MutableLiveData<AnimalTypes[]> mAnimalTypesData;
    private final MutableLiveData<AnimalClasses[]> mAnimalClassData;
    private final MutableLiveData<SpeciesAll[]> mSpeciesData;
    private final MutableLiveData<DiagnosisStatuses[]> mDiagnosisStatusData;
    private final MutableLiveData<DiseaseAllLanguages[]> mDiseasesData;
    private final MutableLiveData<ClinicalSigns[]> mClinicalSignsData;
    private final MutableLiveData<GrossPathologies[]> mGrossPathologiesData;
    private final MutableLiveData<ProductionSystemL1[]> mProductionSystemData;
    private final MutableLiveData<SampleTypes[]> mSampleTypeData;
    private final MutableLiveData<TestTypes[]> mTestTypeData;
    private final MutableLiveData<TestResults[]> mTestResultData;
    private final MutableLiveData<Laboratory[]> mLaboratoryData;
    private final MutableLiveData<Treatments[]> mTreatmentsData;
    private final MutableLiveData<ControlMeasures[]> mControlMeasuresData;
    private final MutableLiveData<AnimalSpeciesProdsystems[]> mAnimalSpeciesProdsys;
    /**
     * Set by getUser when the user endpoint returns a body; exposed read-only through emaiUser().
     */
    private final MutableLiveData<EmaiUser> mEmaiUserData;
    /**
     * Body of the last accepted outbreak post, batch post or image upload; all of these write this
     * one LiveData, read through getOutbreakPostResponse.
     */
    private final MutableLiveData<String> mOutbreakResponseData;
    /**
     * These six carry the reply bodies for the child records of an outbreak; the postOther...
     * methods pick one by exact endpoint string, such as "diagnosis/".
     */
    private final MutableLiveData<String> mAnimalsAffectedApiResponseData;
    private final MutableLiveData<String> mAffectedHumansResponseData;
    private final MutableLiveData<String> mOutbreakDiagnosisResponeData;
    private final MutableLiveData<String> mOutbreakLabTestResponeData;
    private final MutableLiveData<String> mOutbreakControlMeasureResponeData;
    private final MutableLiveData<String> mOutbreakTreatmentResponeData;
    /**
     * Written by both submit methods, from submitEventToAPI or submitEventI respectively.
     */
    private final MutableLiveData<String> mOutbreakSubmisionResponeData;
    private final MutableLiveData<SubtypeMacro[]> mSubtypeMacroData;
    /**
     * These two hold the whole NetworkResponse rather than a parsed model, so observers can read
     * the response code as well as the body.
     */
    private final MutableLiveData<NetworkResponse> mReportByMonth;
    private final MutableLiveData<NetworkResponse> mAdminByCountries;
    /**
     * Both are filled from one custom admin units response; getCustomAdminUnitsFromApi applies a
     * different posting rule to each.
     */
    private final MutableLiveData<List<CustomAdminUnitOne>> mCustomAdminUnitOneData;
    private final MutableLiveData<List<CustomAdminUnitTwo>> mCustomAdminUnitTwoData;
    /**
     * Supplies the getNetworkIO() executor that every asynchronous method here submits its work
     * to.
     */
    private final EmaiAppExecutor mEmaiAppExecutor;

    /**
     * Creates every LiveData without a value up front; all fields are final, so LiveData objects
     * handed out by the getters stay the same for the whole life of the singleton.
     */
    private EmaiNetworkDataSource(Context context,  EmaiAppExecutor emaiAppExecutor) {
        mContext = context;
        mEmaiAppExecutor = emaiAppExecutor;
        mFirebaseUser = new MutableLiveData<FirebaseUser>();
        mSignMessage = new MutableLiveData<String>();
        mApiCallMessage = new MutableLiveData<String>();
        mOutbreakData = new MutableLiveData<List<Outbreak>>();
        mOutbreakNearUserData = new MutableLiveData<List<Outbreak>>();
        mDiagnosisSources = new MutableLiveData<DiagnosisSources[]>();
        mSurveillanceTypesData = new MutableLiveData<SurveillanceTypes[]>();
        mInfectionSourceData = new MutableLiveData<InfectionSources[]>();
        mAnimalTypesData = new MutableLiveData<AnimalTypes[]>();
        mAnimalClassData = new MutableLiveData<AnimalClasses[]>();
        mSpeciesData = new MutableLiveData<SpeciesAll[]>();
        mDiagnosisStatusData = new MutableLiveData<DiagnosisStatuses[]>();
        mDiseasesData = new MutableLiveData<DiseaseAllLanguages[]>();
        mClinicalSignsData = new MutableLiveData<ClinicalSigns[]>();
        mGrossPathologiesData = new MutableLiveData<GrossPathologies[]>();
        mProductionSystemData = new MutableLiveData<ProductionSystemL1[]>();
        mSampleTypeData = new MutableLiveData<SampleTypes[]>();
        mTestTypeData = new MutableLiveData<TestTypes[]>();
        mTestResultData = new MutableLiveData<TestResults[]>();
        mLaboratoryData = new MutableLiveData<Laboratory[]>();
        mTreatmentsData = new MutableLiveData<Treatments[]>();
        mControlMeasuresData = new MutableLiveData<ControlMeasures[]>();
        mAnimalSpeciesProdsys = new MutableLiveData<AnimalSpeciesProdsystems[]>();
        mEmaiUserData = new MutableLiveData<EmaiUser>();
        mOutbreakResponseData = new MutableLiveData<String>();
        mAnimalsAffectedApiResponseData = new MutableLiveData<String>();
        mAffectedHumansResponseData = new MutableLiveData<String>();
        mOutbreakDiagnosisResponeData = new MutableLiveData<String>();
        mOutbreakLabTestResponeData = new MutableLiveData<String>();
        mOutbreakControlMeasureResponeData = new MutableLiveData<String>();
        mOutbreakTreatmentResponeData = new MutableLiveData<String>();
        mOutbreakSubmisionResponeData = new MutableLiveData<String>();
        mSubtypeMacroData = new MutableLiveData<SubtypeMacro[]>();
        mReportByMonth = new MutableLiveData<>();
        mAdminByCountries = new MutableLiveData<>();
        mCustomAdminUnitOneData = new MutableLiveData<>();
        mCustomAdminUnitTwoData = new MutableLiveData<>();
    }

    /**
     * Get the singleton for this class
     */
    public static EmaiNetworkDataSource getInstance(Context context, EmaiAppExecutor emaiAppExecutor) {
        // A new instance is built only while none exists; after that the arguments of later calls
        // are ignored and the first context and executor stay in use.
        if (sInstance == null) {
            synchronized (LOCK) {
                sInstance = new EmaiNetworkDataSource(context, emaiAppExecutor);
            }
        }
        return sInstance;
    }


    /**
     * Starts the start-up download of reference data as six tasks on the network executor and
     * returns without waiting. Calls inside one task run one after another, while the order
     * between tasks depends on the executor. Most lists are requested with the literal "*" as
     * locKey; only laboratories and subtype macros get the given language. Species, laboratory and
     * user results are also handed to the callback from inside the executor task, so the
     * repository can react as each download finishes.
     */
    public void initializeEmaiApp(String language, EmaiRepository.EmaiRepRefDataCallBack callBack) {
        // Get species data
        mEmaiAppExecutor.getNetworkIO().execute(() -> {
            // The raw response is passed on, even one without a body, so the callback can judge
            // success itself; the parsed species were already posted inside getSpeciesFromApi.
            NetworkResponse networkResponse = getSpeciesFromApi("*");
            callBack.onSpeciesDataDownloaded(networkResponse);
        });

        // Get diseases data
        mEmaiAppExecutor.getNetworkIO().execute(() -> {
            // Runs alone in its task and is only posted to LiveData; no callback is made for
            // diseases.
            getDiseasesFromApi("*");
        });
        // Get laboratories data
        mEmaiAppExecutor.getNetworkIO().execute(() -> {
            // The callback receives the same NetworkResponse getLaboratoriesFromApi returns, after
            // that method has posted the parsed laboratories.
            callBack.onLaboratoryDataDownloaded(getLaboratoriesFromApi(language));
        });
        // Get animal species prod system, sample types and test types
        mEmaiAppExecutor.getNetworkIO().execute(() -> {
            // These four calls run back to back in one task, so a slow reply to the first delays
            // the other three.
            getAnimalSpecieProdsysFromApi("*");
            getProductionSystemFromApi("*");
            getSampleTypesFromApi("*");
            getTestTypesFromApi("*");
        });
        // Get diagnosis source, surveillance,  etc
        mEmaiAppExecutor.getNetworkIO().execute(() -> {
            // Seven lookup lists fetched in sequence; their results reach observers only through
            // LiveData, because the responses returned here are dropped.
            getDiagnosisSourceFromApi("*");
            getSurveillanceTypeFromApi("*");
            getInfectionSourceFromApi( "*");
            getAnimalTypesFromApi("*");
            getAnimalClassFromApi("*");
            getClinicalSignsFromApi("*");
            getGrossPathologiesFromApi("*");
        });
        mEmaiAppExecutor.getNetworkIO().execute(() -> {

            // The only fetch in this task that uses the caller's language.
            getSubtypeMacroFromApi(language);
            getDiagnosisStatusFromApi("*");
            getTestResultsFromApi("*");
            // Get treatments
            getTreatmentsFromApi("*");
            // Get control methods
            getControlMeasuresFromApi("*");

            // get user data
            NetworkResponse userResponse = getUser();
            // The user is fetched last in this task, so this callback fires only after subtype
            // macros, diagnosis statuses, test results, treatments and control measures have all
            // been requested.
            callBack.onUserDataDownloaded(userResponse);
        });
    }

    /**
     * Observed for the outcome of signInUser; since a failed sign-in never posts, observers hear
     * nothing in that case.
     */
    public MutableLiveData<FirebaseUser> getSignedInUser(){
        return mFirebaseUser;
    }

    /**
     * Reuses the user FirebaseAuth already holds if there is one, so the email and password are
     * used only when nobody is signed in. Otherwise it signs in asynchronously and publishes the
     * user from the completion listener. Nothing is returned; callers learn the result by
     * observing getSignedInUser.
     */
    public void signInUser(String emailAddress, String password) {
        Log.d(LOG_TAG, "in EmaiNetworkDataSource, signInUser called");
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        if (currentUser == null) {
            // The listener runs on the main thread because its executor comes from
            // ContextCompat.getMainExecutor, so the work inside it should stay short.
            mAuth.signInWithEmailAndPassword(emailAddress, password)
                    .addOnCompleteListener(ContextCompat.getMainExecutor(mContext), new OnCompleteListener<AuthResult>() {
                        @Override
                        public void onComplete(Task<AuthResult> task) {
                            if (task.isSuccessful()) {
                                // Sign in success, publish the signed-in user
                                Log.d(LOG_TAG, "signInWithEmail:success");
                                // Read back from FirebaseAuth after success rather than taken from
                                // the AuthResult; at this point it is the user just signed in.
                                FirebaseUser user = mAuth.getCurrentUser();
                                // Called before the user is posted, the same order as in the
                                // already-signed-in branch below.
                                EmaiRepository.getTokent();
                                mFirebaseUser.postValue(user);

                            } else {
                                // On failure only a warning with the exception is logged;
                                // mFirebaseUser keeps its previous value.
                                Log.w(LOG_TAG, "signInWithEmail:failure", task.getException());
                            }

                        }
                    });
        }
        else {
            Log.d(LOG_TAG, "in EmaiNetworkDataSource and user is not null");
            // A user still signed in from an earlier run has no token in this process yet.
            EmaiRepository.getTokent();
            // Published with postValue, so observers get the user on the main thread after this
            // method has returned.
            mFirebaseUser.postValue(currentUser);
        }

    }

    /**
     * Runs on the caller's thread and calls the user endpoint with no language. The parsed
     * EmaiUser is posted only when a body came back, while the response is returned whether or not
     * it had one, so initializeEmaiApp can forward it to the callback.
     */
    public NetworkResponse getUser(){
        String endPoint = NetworkConnectionUtils.getUserEndPoint();
        Log.d(LOG_TAG, "End point is: " + endPoint);
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(endPoint, null, GET_METHOD, null);
        if(networkResponse.getResponse() != null) {
            EmaiUser emaiUser = EmaiJsonParser.emaiUsersJsonParsar(networkResponse.getResponse());
            mEmaiUserData.postValue(emaiUser);
        }
        return networkResponse;
    }

    /**
     * Read-only view of the user posted by getUser.
     */
    public LiveData<EmaiUser> emaiUser(){
        return mEmaiUserData;
    }

    /**
     * Asynchronous post: inputs are checked and logged on the calling thread, then the request
     * runs on the network executor with null as the method argument. Returns at once; a non-null
     * body later appears on getOutbreakPostResponse.
     */
    public void postOutbreakData(String url, String payLoad){
        // A null url or payload makes the call a no-op, with nothing logged or posted.
        if (url == null || payLoad == null) {
            return;
        }
        Log.d(LOG_TAG, "The url: " + url);
        Log.d(LOG_TAG, "The pay load: " + payLoad);
        mEmaiAppExecutor.getNetworkIO().execute(() -> {
            String response = NetworkConnectionUtils.makeEmpresiAPICall(url, payLoad, null);
            if (response != null) {
                mOutbreakResponseData.postValue(response);
                Log.d(LOG_TAG, "The outbreak post response: " + response);
            }
            else {
                Log.d(LOG_TAG, "No outbreak post response");
            }
        });
    }

    /**
     * Synchronous counterpart of postOutbreakData with an explicit method; it runs the request on
     * the calling thread, posts any non-null body to the shared outbreak LiveData and also returns
     * it, or returns null when inputs are null or no body came back.
     */
    public String postOutbreakDataBatch(String url, String payLoad, String method){
        if (url == null || payLoad == null) {
            return null;
        }
        Log.d(LOG_TAG, "The url: " + url);
        Log.d(LOG_TAG, "The pay load: " + payLoad);
        String response = NetworkConnectionUtils.makeEmpresiAPICall(url, payLoad, method);
        if (response != null) {
            mOutbreakResponseData.postValue(response);
            Log.d(LOG_TAG, "The outbreak post response: " + response);
            return response;
        }
        else {
            Log.d(LOG_TAG, "No outbreak post response");
            return null;
        }
    }

    /**
     * Like postOutbreakDataBatch but returns the full NetworkResponse. The body is posted only for
     * a 201 reply; any other code is logged as no response yet still returned for the caller to
     * inspect. Example: a 400 reply returns that response while the LiveData keeps its earlier
     * value.
     */
    public NetworkResponse postOutbreakDataBatchI(String url, String payLoad, String method) {
        if (url == null || payLoad == null) {
            return null;
        }
        Log.d(LOG_TAG, "The url: " + url);
        Log.d(LOG_TAG, "The pay load: " + payLoad);

        // The fourth argument, a language key in the fetches, is null for posts.
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(url, payLoad, method, null);
        if (networkResponse != null && networkResponse.getResponseCode() == 201) {
            mOutbreakResponseData.postValue(networkResponse.getResponse());
            Log.d(LOG_TAG, "The outbreak post response: " + networkResponse);
        }
        else {
            Log.d(LOG_TAG, "No outbreak post response");
        }
        return networkResponse;
    }

    /**
     * Posts one kind of outbreak child record, with endPoint appended to EMA_I_SERVICE_URL to form
     * the url. On a 201 reply the body goes to the LiveData matching the endpoint; the full
     * response is returned whatever its code.
     */
    public NetworkResponse postOtherOutbreakDataBatchI(String payLoad,  String endPoint, String method){
        String url = NetworkConnectionUtils.EMA_I_SERVICE_URL + endPoint;
        if (url == null || payLoad == null) {
            return null;
        }
        Log.d(LOG_TAG, "The url: " + url);
        Log.d(LOG_TAG, "The pay load: " + payLoad);
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(url, payLoad, method, null);
        if (networkResponse != null && networkResponse.getResponseCode() == 201) {
            String response = networkResponse.getResponse();
            // Matching is exact and includes the trailing slash, so "diagnosis" without it, or any
            // endpoint not in this chain, posts to no LiveData though the response is still
            // returned.
            if (endPoint.equals("affected_animals/")) {
                mAnimalsAffectedApiResponseData.postValue(response);
            }
            else if (endPoint.equals("affected_humans/")) {
                mAffectedHumansResponseData.postValue(response);
            }
            else if (endPoint.equals("diagnosis/")) {
                mOutbreakDiagnosisResponeData.postValue(response);
            }
            else if (endPoint.equals("laboratory_tests/")) {
                mOutbreakLabTestResponeData.postValue(response);
            }
            else if (endPoint.equals("outbreak_control_measures/")) {
                mOutbreakControlMeasureResponeData.postValue(response);
            }
            else if (endPoint.equals("outbreak_treatments/")) {
                mOutbreakTreatmentResponeData.postValue(response);
            }

        }
        else {
            Log.d(LOG_TAG, "No outbreak post response");
        }
        return networkResponse;
    }

    /**
     * Uploads one image file for an outbreak through uploadImagesI, sending the id as its decimal
     * string, for example 42 as "42". Only a null url returns null early; on a 201 reply the body
     * goes to the same LiveData the outbreak posts use, so observers of getOutbreakPostResponse
     * see both kinds of reply.
     */
    public NetworkResponse uploadImagesToAPI(String url, int outbreakId, String description, File imgFIle, String fileName){
        NetworkResponse networkResponse;
        if (url == null) {
            return null;
        }
        networkResponse = NetworkConnectionUtils.uploadImagesI(url, Integer.toString(outbreakId), description, imgFIle, fileName);
        if (networkResponse != null && networkResponse.getResponseCode() == 201) {
            Log.d(LOG_TAG, "Image response: " + networkResponse);
            mOutbreakResponseData.postValue(networkResponse.getResponse());
        }
        return networkResponse;
    }

    /**
     * Asynchronous submit through submitEventToAPI; inputs are checked on the calling thread and
     * the request runs on the network executor. Any non-null body is posted to the submission
     * LiveData read through getOutbreakSubmisionResponeData.
     */
    public void submitOutbreakData(String url, String payLoad){
        if (url == null || payLoad == null) {
            return;
        }
        Log.d(LOG_TAG, "The url: " + url);
        Log.d(LOG_TAG, "The submit pay load: " + payLoad);
        mEmaiAppExecutor.getNetworkIO().execute(() -> {
            String response = NetworkConnectionUtils.submitEventToAPI(url, payLoad);
            if (response != null) {
                mOutbreakSubmisionResponeData.postValue(response);
                Log.d(LOG_TAG, "The outbreak submission post response: " + response);
            }
            else {
                Log.d(LOG_TAG, "No outbreak post response");
            }
        });
    }

    /**
     * Synchronous submit through submitEventI. Unlike the 201 check in the batch posts, any
     * non-null response is posted and returned here whatever its code, so callers read the code
     * themselves. Returns null for null inputs or a null response.
     */
    public NetworkResponse submitOutbreakDataBatch(String url, String payLoad){
        NetworkResponse networkResponse;
        if (url == null || payLoad == null) {
            return null;
        }
        Log.d(LOG_TAG, "The url: " + url);
        Log.d(LOG_TAG, "The submit pay load: " + payLoad);
        networkResponse = NetworkConnectionUtils.submitEventI(url, payLoad);
        if (networkResponse != null) {
            mOutbreakSubmisionResponeData.postValue(networkResponse.getResponse());
            Log.d(LOG_TAG, "The outbreak submission post response: " + networkResponse);
        }
        else {
            Log.d(LOG_TAG, "No outbreak post response");
            return null;
        }
        return networkResponse;

    }

    /**
     * Carries results from both submit methods.
     */
    public LiveData<String> getOutbreakSubmisionResponeData(){
        return mOutbreakSubmisionResponeData;
    }

    /**
     * Asynchronous routed post: inputs are checked and logged on the caller's thread, and the
     * request, with null method, runs on the network executor. Any non-null body is routed by
     * exact endpoint string regardless of status, since makeEmpresiAPICall hands back only a
     * String.
     */
    public void postOtherOutbreakData(String payLoad, String endPoint){
        String url = NetworkConnectionUtils.EMA_I_SERVICE_URL + endPoint;
        if (url == null || payLoad == null) {
            return;
        }
        Log.d(LOG_TAG, "The url: " + url);
        Log.d(LOG_TAG, "The pay load: " + payLoad);
        mEmaiAppExecutor.getNetworkIO().execute(() -> {
            String response = NetworkConnectionUtils.makeEmpresiAPICall(url, payLoad, null);
            if (response != null) {
                if (endPoint.equals("affected_animals/")) {
                    mAnimalsAffectedApiResponseData.postValue(response);
                }
                else if (endPoint.equals("affected_humans/")) {
                    mAffectedHumansResponseData.postValue(response);
                }
                else if (endPoint.equals("diagnosis/")) {
                    mOutbreakDiagnosisResponeData.postValue(response);
                }
                else if (endPoint.equals("laboratory_tests/")) {
                    mOutbreakLabTestResponeData.postValue(response);
                }
                else if (endPoint.equals("outbreak_control_measures/")) {
                    mOutbreakControlMeasureResponeData.postValue(response);
                }
                else if (endPoint.equals("outbreak_treatments/")) {
                    mOutbreakTreatmentResponeData.postValue(response);
                }
            }
            else {
                Log.d(LOG_TAG, "No outbreak post response");
            }
        });
    }

    /**
     * Synchronous routed post with an explicit method. A non-null body is routed as in
     * postOtherOutbreakData and returned; null comes back for a null payload or when no body
     * arrived.
     */
    public String postOtherOutbreakDataBatch(String payLoad, String endPoint, String method){
        String url = NetworkConnectionUtils.EMA_I_SERVICE_URL + endPoint;
        if (url == null || payLoad == null) {
            return null;
        }
        Log.d(LOG_TAG, "The url: " + url);
        Log.d(LOG_TAG, "The pay load: " + payLoad);
        String response = NetworkConnectionUtils.makeEmpresiAPICall(url, payLoad, method);
        if (response != null) {
            if (endPoint.equals("affected_animals/")) {
                mAnimalsAffectedApiResponseData.postValue(response);
            }
            else if (endPoint.equals("affected_humans/")) {
                mAffectedHumansResponseData.postValue(response);
            }
            else if (endPoint.equals("diagnosis/")) {
                mOutbreakDiagnosisResponeData.postValue(response);
            }
            else if (endPoint.equals("laboratory_tests/")) {
                mOutbreakLabTestResponeData.postValue(response);
            }
            else if (endPoint.equals("outbreak_control_measures/")) {
                mOutbreakControlMeasureResponeData.postValue(response);
            }
            else if (endPoint.equals("outbreak_treatments/")) {
                mOutbreakTreatmentResponeData.postValue(response);
            }

            return response;
        }
        else {
            Log.d(LOG_TAG, "No outbreak post response");
        }
        return null;
    }

    /**
     * Read side of the LiveData shared by postOutbreakData, both outbreak batch posts and
     * uploadImagesToAPI.
     */
    public LiveData<String> getOutbreakPostResponse(){
        return mOutbreakResponseData;
    }

    /**
     * Fed by the routed posts for "affected_humans/".
     */
    public LiveData<String> getAffectedHumansResponseData() {
        return mAffectedHumansResponseData;
    }

    /**
     * Fed by the routed posts for "diagnosis/".
     */
    public LiveData<String> getOutbreakDiagnosisResponseData() {
        return mOutbreakDiagnosisResponeData;
    }

    /**
     * Fed by the routed posts for "laboratory_tests/".
     */
    public LiveData<String> getOutbreakLabTestResponseData() {
        return mOutbreakLabTestResponeData;
    }

    /**
     * Fed by the routed posts for "outbreak_control_measures/".
     */
    public LiveData<String> getOutbreakControlMeasureResponseData() {
        return mOutbreakControlMeasureResponeData;
    }

    /**
     * Fed by the routed posts for "outbreak_treatments/".
     */
    public LiveData<String> getOutbreakTreatmentResponseData() {
        return mOutbreakTreatmentResponeData;
    }

    /***
     * Fetches the outbreaks of the given status (e.g. drafts) from the backend
     * and posts them to the outbreak LiveData.
     */
    public void getOutbreaksFromAPI(String workspace, String draftOrComplete, String locKey){
        // Only logs here; the fetch itself runs on the network executor, so the method returns
        // before any data arrives.
        Log.d(LOG_TAG, "getDraftsFromAPI, ourbreaks: " + draftOrComplete);
        mEmaiAppExecutor.getNetworkIO().execute(() ->{
            // The endpoint is built from workspace and status, and locKey is sent as the call's
            // fourth argument.
            String endPoint = NetworkConnectionUtils.getOutbreaksByStatusEndPoint(workspace, draftOrComplete);
            Log.d(LOG_TAG, "End point is: " + endPoint);
            NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(endPoint, null,GET_METHOD, locKey);
            // Any non-null response is parsed without checking its body first, and the parser's
            // result is posted as is, so a null result replaces the earlier list.
            if(networkResponse != null) {
                List<Outbreak> outbreaks = EmaiJsonParser.outbreaksJsonParser(networkResponse.getResponse());
                Log.d(LOG_TAG, "The number of outbreaks got: " + (outbreaks != null ? outbreaks.size() : "zero"));
                mOutbreakData.postValue(outbreaks);
                // "no" is posted on both branches, so for this fetch the message only signals that
                // the request has finished.
                mApiCallMessage.postValue("no");
            }
            else { // no outbreaks in backend
                Log.d(LOG_TAG, "The outbreaks are null: " + draftOrComplete);
                mApiCallMessage.postValue("no");
            }
            Log.d(LOG_TAG, "The " + draftOrComplete + ": Outbreaks from API: " + networkResponse);
        });
    }

    /**
     * Builds the endpoint from workspace, location, status, distance, disease id and months, and
     * writes results to a LiveData separate from getDrafts. The method returns before the request
     * runs.
     */
    public void getOutbreaksNearUserFromAPI(String workspace, String location, String draftOrComplete, String distance, String diseaseId, String months, String locKey){
        Log.d(LOG_TAG, "getOutbreaksNearUserFromAPI, ourbreaks: " + draftOrComplete);
        mEmaiAppExecutor.getNetworkIO().execute(() ->{
            String endPoint = NetworkConnectionUtils.getOutbreaksByDistanceEndPoint(workspace, location, draftOrComplete, distance, diseaseId, months);
            Log.d(LOG_TAG, "End point is: " + endPoint);
            NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(endPoint, null, GET_METHOD, locKey);
            // Starts as "no" and becomes "yes" only when a body came back, then is posted once
            // after either branch, so observers can tell a reply from a failed call.
            String message = "no";
            if(networkResponse != null && networkResponse.getResponse() != null) {
                List<Outbreak> outbreaks = EmaiJsonParser.outbreaksJsonParser(networkResponse.getResponse());
                Log.d(LOG_TAG, "The number of outbreaks got: " + (outbreaks != null ? outbreaks.size() : "zero"));

                // Posted even when the parser returns null, so a null parse result replaces the
                // earlier list while the message still becomes "yes".
                mOutbreakNearUserData.postValue(outbreaks);
                message = "yes";
            }
            else {
                Log.d(LOG_TAG, "The outbreaks are null: " + draftOrComplete);
            }
            mApiCallMessage.postValue(message);
            Log.d(LOG_TAG, "The " + draftOrComplete + ": Outbreaks from API: " + networkResponse);
        });
    }

    /**
     * Read side of the near-user outbreak list.
     */
    public LiveData<List<Outbreak>> outbreaksNearUserFromAPI(){
        return mOutbreakNearUserData;
    }

    /**
     * Message posted after the outbreak API calls ("yes" or "no").
     * @return LiveData
     */
    public LiveData<String> getApiCallMessage(){
        return mApiCallMessage;
    }


    /*
    *   DIAGNOSIS SOURCES
     */
    public NetworkResponse getDiagnosisSourceFromApi(String language) {
        // Public and synchronous; initializeEmaiApp passes "*" as the language argument. The
        // parsed array is posted even if the parser returns null, unlike most fetches below, which
        // check it first.
        String endPoint = NetworkConnectionUtils.getDiagnosisSourceEndPoint();
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(endPoint, null,GET_METHOD, language);
        if (networkResponse != null && networkResponse.getResponse() != null) {
            DiagnosisSources[] diagnosisSources = EmaiJsonParser.diagnosisSourcesJsonParser(networkResponse.getResponse());
            mDiagnosisSources.postValue(diagnosisSources);
        }

        return networkResponse;
    }
    /**
     * Holds the last list from getOutbreaksFromAPI for whatever status was requested, not only
     * drafts.
     */
    public MutableLiveData<List<Outbreak>> getDrafts(){
        return mOutbreakData;
    }
    /**
     * Only getDiagnosisSourceFromApi posts to this in this class.
     */
    public MutableLiveData<DiagnosisSources[]> getDiagnosisSource(){
        return  mDiagnosisSources;
    }

    /*
    *   SURVEILLANCE TYPES
     */
    public NetworkResponse getSurveillanceTypeFromApi(String locKey) {
        // As with diagnosis sources, a null parse result is posted too; the log shows 0 in that
        // case.
        String endPoint = NetworkConnectionUtils.getSurveillanceTypesEndPoint();
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(endPoint, null,GET_METHOD, locKey);
        if (networkResponse != null && networkResponse.getResponse() != null) {
            SurveillanceTypes[] surveillanceTypes = EmaiJsonParser.surveillanceTypeJsonParser(networkResponse.getResponse());
            Log.d(LOG_TAG, "The Surveillance types fetchec: " + (surveillanceTypes != null ? surveillanceTypes.length : 0));
            mSurveillanceTypesData.postValue(surveillanceTypes);
        }
        else {
            Log.d(LOG_TAG, "There are no surveillance types");
        }

        return networkResponse;
    }

    /**
     * Written by getSurveillanceTypeFromApi.
     */
    public LiveData<SurveillanceTypes[]> getSurveillanceTypes(){
        return mSurveillanceTypesData;
    }


    /*
    *   INFECTION SOURCES
     */
    private NetworkResponse getInfectionSourceFromApi(String language) {
        // Called with "*" from initializeEmaiApp; the body is parsed and the result posted even
        // when the parser returns null.
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(NetworkConnectionUtils.getInfectionSourcesPath(), null,GET_METHOD, language);
        Log.d(LOG_TAG, "Information Sources: " + networkResponse);
        if (networkResponse.getResponse() != null) {
            InfectionSources[] infectionSources = EmaiJsonParser.infectionSourceJsonParser(networkResponse.getResponse());
            Log.d(LOG_TAG, "Infection sources fetched: " + (infectionSources != null ? infectionSources.length : 0));
            mInfectionSourceData.postValue(infectionSources);

        }
        return networkResponse;
    }

    /**
     * Written by getInfectionSourceFromApi.
     */
    public LiveData<InfectionSources[]> getInfectionSources(){
        return mInfectionSourceData;
    }

    /**
     * This and the fetches below post only a non-null parsed array, so a null parse result leaves
     * the earlier list in place for observers; the response is returned either way.
     */
    private NetworkResponse getAnimalTypesFromApi(String locKey) {
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(NetworkConnectionUtils.getAnimalTypesPath(), null,GET_METHOD, locKey);
        Log.d(LOG_TAG, "Animal Types: " + networkResponse);
        if (networkResponse != null && networkResponse.getResponse() != null) {
            AnimalTypes[] animalTypes = EmaiJsonParser.animalTypesJsonParser(networkResponse.getResponse());
            if (animalTypes != null) {
                mAnimalTypesData.postValue(animalTypes);
            }
        }

        return networkResponse;
    }
    public LiveData<AnimalTypes[]> getAnimalTypes(){
        return mAnimalTypesData;
    }

    /**
     * Same pattern as animal types, run fifth in the diagnosis-source task.
     */
    private NetworkResponse getAnimalClassFromApi(String locKey) {
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(NetworkConnectionUtils.getAnimalClassPath(), null,GET_METHOD, locKey);
        Log.d(LOG_TAG, "Animal Classes: " + networkResponse);
        if (networkResponse != null && networkResponse.getResponse() != null) {
            AnimalClasses[] animalClasses = EmaiJsonParser.animalClassJsonParser(networkResponse.getResponse());
            if (animalClasses != null) {
                mAnimalClassData.postValue(animalClasses);
            }
        }
        return networkResponse;
    }
    public LiveData<AnimalClasses[]> getAnimalClasses(){
        return mAnimalClassData;
    }

    /**
     * Private; reached only through initializeEmaiApp, which forwards its response to
     * onSpeciesDataDownloaded.
     */
    private NetworkResponse getSpeciesFromApi(String locKey) {
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(NetworkConnectionUtils.getSpeciesPath(), null,GET_METHOD, locKey);
        Log.d(LOG_TAG, "Species: " + networkResponse.getResponse());
        if (networkResponse != null && networkResponse.getResponse() != null) {
            SpeciesAll[] species = EmaiJsonParser.speciesJsonParser(networkResponse.getResponse());
            if (species != null) {
                Log.d(LOG_TAG, "The species: " + species.length);
                mSpeciesData.postValue(species);
            }
        }
        return networkResponse;
    }
    public LiveData<SpeciesAll[]> getSpecies(){
        return mSpeciesData;
    }

    /**
     * Runs in the last initialization task, right after subtype macros.
     */
    private NetworkResponse getDiagnosisStatusFromApi(String locKey) {
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(NetworkConnectionUtils.getDiagnosisStatusPath(), null,GET_METHOD, locKey);
        Log.d(LOG_TAG, "Diagnosis Status: " + networkResponse);
        if (networkResponse != null && networkResponse.getResponse() != null) {
            DiagnosisStatuses[] diagnosisStatuses = EmaiJsonParser.diagnosisStatusJsonParser(networkResponse.getResponse());
            if (diagnosisStatuses != null) {
                Log.d(LOG_TAG, "Diagnosis Status: " + diagnosisStatuses.length);
                mDiagnosisStatusData.postValue(diagnosisStatuses);
            }
        }
        return networkResponse;
    }
    public LiveData<DiagnosisStatuses[]> getDiagnosisStatus(){
        return mDiagnosisStatusData;
    }

    /**
     * Runs alone in its own initialization task, with "*" as locKey.
     */
    private NetworkResponse getDiseasesFromApi(String locKey) {
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(NetworkConnectionUtils.getDiseasePath(), null,GET_METHOD, locKey);
        Log.d(LOG_TAG, "Diseases: " + networkResponse);
        if (networkResponse != null && networkResponse.getResponse() != null) {
            DiseaseAllLanguages[] diseases = EmaiJsonParser.diseaseJsonParser(networkResponse.getResponse());
            if (diseases != null) {
                Log.d(LOG_TAG, "The Diseases: " + diseases.length);
                mDiseasesData.postValue(diseases);
            }
        }

        return networkResponse;
    }
    public LiveData<DiseaseAllLanguages[]> getDiseases(){
        return mDiseasesData;
    }

    /**
     * Sixth of the seven lookup calls in the diagnosis-source task.
     */
    private NetworkResponse getClinicalSignsFromApi(String locKey) {
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(NetworkConnectionUtils.getClinicalSignPath(), null,GET_METHOD, locKey);
        Log.d(LOG_TAG, "Clinical Signs: " + networkResponse);
        if (networkResponse != null && networkResponse.getResponse() != null) {
            ClinicalSigns[] clinicalSigns = EmaiJsonParser.clinicalSignsJsonParser(networkResponse.getResponse());
            if (clinicalSigns != null) {
                Log.d(LOG_TAG, "Clinical Signs: " + clinicalSigns.length);
                mClinicalSignsData.postValue(clinicalSigns);
            }
        }
        return networkResponse;
    }
    public LiveData<ClinicalSigns[]> getClinicalSigns(){
        return mClinicalSignsData;
    }

    /**
     * Last of the seven calls in its initialization task.
     */
    private NetworkResponse getGrossPathologiesFromApi(String locKey) {
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(NetworkConnectionUtils.getGrossPathologiesPath(), null,GET_METHOD, locKey);
        Log.d(LOG_TAG, "Gross Pathologies: " + networkResponse);
        if (networkResponse.getResponse() != null) {
            GrossPathologies[] grossPathologies = EmaiJsonParser.grossPathologyJsonParser(networkResponse.getResponse());
            if (grossPathologies != null) {
                Log.d(LOG_TAG, "Gross Pathologies: " + grossPathologies.length);
                mGrossPathologiesData.postValue(grossPathologies);
            }
        }
        return networkResponse;
    }
    public LiveData<GrossPathologies[]> getGrossPathologies(){
        return mGrossPathologiesData;
    }

    /**
     * Same pattern as the other list fetches.
     */
    private NetworkResponse getProductionSystemFromApi(String locKey) {
        // Second of the four calls in its task, after the animal species production systems.
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(NetworkConnectionUtils.getProductionSystemPath(), null,GET_METHOD, locKey);
        Log.d(LOG_TAG, "Gross Pathologies: " + networkResponse);
        if (networkResponse.getResponse() != null) {
            ProductionSystemL1[] productionSystemL1s = EmaiJsonParser.productionSystemJsonParser(networkResponse.getResponse());
            if (productionSystemL1s != null) {
                Log.d(LOG_TAG, "Gross Pathologies: " + productionSystemL1s.length);
                mProductionSystemData.postValue(productionSystemL1s);
            }
        }
        return networkResponse;
    }
    public LiveData<ProductionSystemL1[]> getProductionSystem(){
        return mProductionSystemData;
    }

    /**
     * Third of that task's four calls.
     */
    private NetworkResponse getSampleTypesFromApi(String locKey) {
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(NetworkConnectionUtils.getSampleTypesPath(), null,GET_METHOD, locKey);
        Log.d(LOG_TAG, "Sample Types: " + networkResponse);
        if (networkResponse.getResponse() != null) {
            SampleTypes[] sampleTypes = EmaiJsonParser.sampleTypeJsonParser(networkResponse.getResponse());
            if (sampleTypes != null) {
                Log.d(LOG_TAG, "Sample Types: " + sampleTypes.length);
                mSampleTypeData.postValue(sampleTypes);
            }
        }
        return networkResponse;
    }
    public LiveData<SampleTypes[]> getSampleTypes(){
        return mSampleTypeData;
    }

    /**
     * Last call of that task.
     */
    private NetworkResponse getTestTypesFromApi(String locKey) {
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(NetworkConnectionUtils.getTestTypesPath(), null,GET_METHOD, locKey);
        Log.d(LOG_TAG, "Test Types: " + networkResponse);
        if (networkResponse.getResponse() != null) {
            TestTypes[] testTypes = EmaiJsonParser.testTypeJsonParser(networkResponse.getResponse());
            if (testTypes != null) {
                Log.d(LOG_TAG, "Test Types: " + testTypes.length);
                mTestTypeData.postValue(testTypes);
            }
        }
        return networkResponse;
    }
    public LiveData<TestTypes[]> getSTestTypes(){
        return mTestTypeData;
    }

    /**
     * Runs after diagnosis statuses in the final initialization task.
     */
    private NetworkResponse getTestResultsFromApi(String locKey) {
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(NetworkConnectionUtils.getTestResultsPath(), null,GET_METHOD, locKey);
        Log.d(LOG_TAG, "Test Results: " + networkResponse);
        if (networkResponse.getResponse() != null) {
            TestResults[] testResults = EmaiJsonParser.testResultJsonParser(networkResponse.getResponse());
            if (testResults != null) {
                Log.d(LOG_TAG, "Test Results: " + testResults.length);
                mTestResultData.postValue(testResults);
            }
        }
        return networkResponse;
    }
    public LiveData<TestResults[]> getSTestResults(){
        return mTestResultData;
    }

    /**
     * Private; its response is forwarded by initializeEmaiApp to onLaboratoryDataDownloaded.
     */
    private NetworkResponse getLaboratoriesFromApi(String locKey) {
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(NetworkConnectionUtils.getLaboratoryPath(), null,GET_METHOD, locKey);
        Log.d(LOG_TAG, "Laboratory: " + networkResponse);
        if (networkResponse.getResponse() != null) {
            Laboratory[] laboratories = EmaiJsonParser.laboratoryJsonParser(networkResponse.getResponse());
            if (laboratories != null) {
                Log.d(LOG_TAG, "Laboratory: " + laboratories.length);
                mLaboratoryData.postValue(laboratories);
            }
        }
        return networkResponse;
    }
    public LiveData<Laboratory[]> getLaboratories(){
        return mLaboratoryData;
    }

    /**
     * Fetched in the final initialization task just before control measures.
     */
    private NetworkResponse getTreatmentsFromApi(String locKey) {
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(NetworkConnectionUtils.getTreatmentPath(), null,GET_METHOD, locKey);
        Log.d(LOG_TAG, "Treatments: " + networkResponse);
        if (networkResponse.getResponse() != null) {
            Treatments[] treatments = EmaiJsonParser.treatmentJsonParser(networkResponse.getResponse());
            if (treatments != null) {
                Log.d(LOG_TAG, "Treatments: " + treatments.length);
                mTreatmentsData.postValue(treatments);
            }
        }
        return networkResponse;
    }
    public LiveData<Treatments[]> getTreatments(){
        return mTreatmentsData;
    }
    /**
     * Last reference list requested before the user fetch in that task.
     */
    private NetworkResponse getControlMeasuresFromApi(String locKey) {
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(NetworkConnectionUtils.getControlMeasurePath(), null,GET_METHOD, locKey);
        Log.d(LOG_TAG, "Control Measures: " + networkResponse);
        if (networkResponse.getResponse() != null) {
            ControlMeasures[] controlMeasures = EmaiJsonParser.controlMeasuresJsonParser(networkResponse.getResponse());
            if (controlMeasures != null) {
                Log.d(LOG_TAG, "Control Measures: " + controlMeasures.length);
                mControlMeasuresData.postValue(controlMeasures);
            }
        }
        return networkResponse;
    }
    public LiveData<ControlMeasures[]> getControlMeasures(){
        return mControlMeasuresData;
    }

    /**
     * First call of its task, ahead of production systems, sample types and test types.
     */
    private NetworkResponse getAnimalSpecieProdsysFromApi(String locKey) {
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(NetworkConnectionUtils.getAnimalSpecieProdsysPath(), null,GET_METHOD, locKey);
        Log.d(LOG_TAG, "Animal Species Production System: " + networkResponse);
        if (networkResponse.getResponse() != null) {
            AnimalSpeciesProdsystems[] animalSpeciesProdsystems = EmaiJsonParser.animalSpeciesProdsysJsonParser(networkResponse.getResponse());
            if (animalSpeciesProdsystems != null) {
                Log.d(LOG_TAG, "Animal Species Production System: " + animalSpeciesProdsystems.length);
                mAnimalSpeciesProdsys.postValue(animalSpeciesProdsystems);
            }
        }

        return networkResponse;
    }
    public LiveData<AnimalSpeciesProdsystems[]> getAnimalSpecieProdsys(){
        return mAnimalSpeciesProdsys;
    }

    /**
     * Public and synchronous; getCustomAdminUnits turns workSpace into the path. The same body is
     * parsed twice, once per unit list. Unit-one entries are posted whenever the parser gives a
     * list, even an empty one, while unit-two entries are posted only when non-empty. Example: a
     * body yielding three unit-one and zero unit-two entries posts the list of three and leaves
     * the earlier unit-two value in place.
     */
    public NetworkResponse getCustomAdminUnitsFromApi(int workSpace, String locKey) {
        Log.d(LOG_TAG, "getCustomAdminUnitsFromApi in Network Data source called");
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(NetworkConnectionUtils.getCustomAdminUnits(workSpace), null,GET_METHOD, locKey);
        Log.d(LOG_TAG, "Custom Admin units response: " + networkResponse);
        if (networkResponse.getResponse() != null) {
            List<CustomAdminUnitOne> customAdminUnitOnes = EmaiJsonParser.customAdminUnitOneJsonParser(networkResponse.getResponse());
            List<CustomAdminUnitTwo> customAdminUnitTwos = EmaiJsonParser.customAdminUnitTwoJsonParser(networkResponse.getResponse());
            if (customAdminUnitOnes != null) {
                Log.d(LOG_TAG, "Custom Admin unit ones: " + customAdminUnitOnes.size());
                mCustomAdminUnitOneData.postValue(customAdminUnitOnes);
            }
            if (customAdminUnitTwos != null  && !customAdminUnitTwos.isEmpty()) {
                Log.d(LOG_TAG, "Custom Admin twos: " + customAdminUnitTwos.size());
                mCustomAdminUnitTwoData.postValue(customAdminUnitTwos);
            }
        }

        return networkResponse;
    }

    /**
     * Written by getCustomAdminUnitsFromApi.
     */
    public LiveData<List<CustomAdminUnitOne>> getCustomAdminUnitOneData(){
        return mCustomAdminUnitOneData;
    }

    /**
     * Written by getCustomAdminUnitsFromApi only with a non-empty list.
     */
    public LiveData<List<CustomAdminUnitTwo>> getCustomAdminUnitTwo() {
        return mCustomAdminUnitTwoData;
    }

    /**
     * Fetches the subtype macros in the given language.
     * @param locKey Language code.
     */
    private NetworkResponse getSubtypeMacroFromApi(String locKey) {
        // Called only from the last initialization task, as its first fetch.
        NetworkResponse networkResponse = NetworkConnectionUtils.makeEmpresiAPICallI(NetworkConnectionUtils.getSubtypeMacroPath(), null,GET_METHOD, locKey);
        Log.d(LOG_TAG, "Subtype Macro: " + networkResponse);
        if (networkResponse.getResponse() != null) {
            SubtypeMacro[] subtypeMacros = EmaiJsonParser.subtypeMacroJsonParser(networkResponse.getResponse());
            if (subtypeMacros != null) {
                Log.d(LOG_TAG, "Subtype Macro data: " + subtypeMacros.length);
                mSubtypeMacroData.postValue(subtypeMacros);
            }
        }

        return networkResponse;
    }

    public LiveData<SubtypeMacro[]> getSubtypeMacro(){
        return mSubtypeMacroData;
    }


    /**
     * The raw response is posted, whatever its code and even when it has no body, so observers
     * must check it themselves.
     * The report holds counts only, so no language is sent.
     */
    public NetworkResponse getReportByMonthFromApi(String workspace) {
        // Example: workspace "5" yields the report path followed by "?workspace=5"; the fourth
        // argument is null.
        NetworkResponse response = NetworkConnectionUtils.makeEmpresiAPICallI(NetworkConnectionUtils.getReportByMonthPath() + "?workspace=" + workspace, null, GET_METHOD, null);
        mReportByMonth.postValue(response);
        return response;
    }
    /**
     * Read side for getReportByMonthFromApi.
     */
    public LiveData<NetworkResponse> getReportByMonth(){
        return mReportByMonth;
    }

    /**
     * Builds the path from latLong, sends language as the fourth argument, and posts the raw
     * response unparsed, whatever its code, before returning it.
     */
    public NetworkResponse getAdminUnitsBasedOnLocationFromApi(String latLong, String language) {
        NetworkResponse response = NetworkConnectionUtils.makeEmpresiAPICallI(NetworkConnectionUtils.getAdminCountriesPath( latLong), null, GET_METHOD, language);
        mAdminByCountries.postValue(response);
        return response;
    }
    /**
     * Overload with no arguments that returns the LiveData rather than making a request; the
     * two-argument form above performs the fetch.
     */
    public LiveData<NetworkResponse> getAdminUnitsBasedOnLocationFromApi(){
        return mAdminByCountries;
    }
}
