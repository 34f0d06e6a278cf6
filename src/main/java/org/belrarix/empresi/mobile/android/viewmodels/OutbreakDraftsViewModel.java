/*
 * Holds the outbreak draft being edited and coordinates saving and uploading it. mOutbreak is the
 * single draft object: setDraftOutbreak and initializeOutbreak replace it and publish it through
 * mOutbreakMutableLiveData, while edits made on the object from getDraftOutbreak stay unseen until
 * setDraftOutbreakLiveData republishes it. Lookup lists for the form, such as species, diseases
 * and test types, are passed straight through from the repository as LiveData, mostly filtered by
 * language. Upload runs through refreshTokenThenSendEvent, which stores a fresh Firebase ID token
 * and then calls postOutbreakData, whose callbacks gather failures into one summary string exposed
 * by getNetworkResponseUserMessage.
 */
package org.belrarix.empresi.mobile.android.viewmodels;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.GetTokenResult;

import java.util.ArrayList;
import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.AdministrativeLevel1;
import org.belrarix.empresi.mobile.android.data.models.AdministrativeLevel2;
import org.belrarix.empresi.mobile.android.data.models.AnimalClass;
import org.belrarix.empresi.mobile.android.data.models.AnimalSpeciesProdsys;
import org.belrarix.empresi.mobile.android.data.models.AnimalType;
import org.belrarix.empresi.mobile.android.data.models.ClinicalSign;
import org.belrarix.empresi.mobile.android.data.models.ControlMeasure;
import org.belrarix.empresi.mobile.android.data.models.Country;
import org.belrarix.empresi.mobile.android.data.models.CustomAdminUnitOne;
import org.belrarix.empresi.mobile.android.data.models.CustomAdminUnitTwo;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisSet;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisSource;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisStatus;
import org.belrarix.empresi.mobile.android.data.models.Disease;
import org.belrarix.empresi.mobile.android.data.models.EmaiUser;
import org.belrarix.empresi.mobile.android.data.models.GrossPathology;
import org.belrarix.empresi.mobile.android.data.models.InfectionSource;
import org.belrarix.empresi.mobile.android.data.models.Laboratory;
import org.belrarix.empresi.mobile.android.data.models.LaboratorytestSet;
import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.data.models.OutbreakImage;
import org.belrarix.empresi.mobile.android.data.models.SampleType;
import org.belrarix.empresi.mobile.android.data.models.Species;
import org.belrarix.empresi.mobile.android.data.models.SubtypeMacro;
import org.belrarix.empresi.mobile.android.data.models.SurveillanceType;
import org.belrarix.empresi.mobile.android.data.models.TestResult;
import org.belrarix.empresi.mobile.android.data.models.TestType;
import org.belrarix.empresi.mobile.android.data.models.Treatment;
import org.belrarix.empresi.mobile.android.newtwork.NetworkResponse;
import org.belrarix.empresi.mobile.android.repository.EmaiRepository;
import org.belrarix.empresi.mobile.android.utilities.InjectorUtil;
import org.json.JSONException;
import org.json.JSONObject;

public class OutbreakDraftsViewModel extends AndroidViewModel {

    private static final String LOG_TAG = OutbreakDraftsViewModel.class.getSimpleName();
    EmaiRepository mEmaiRepository;
    MutableLiveData<String> mDrafts;

    /**
     * The current draft; getDraftOutbreak hands out this same reference, so callers change it in
     * place.
     */
    Outbreak mOutbreak;
    /**
     * These four fields keep the last LiveData returned by their getter; each call asks the
     * repository again with the given language and overwrites the field.
     */
    LiveData<List<AnimalClass>> mAnimalClassLiveData;
    LiveData<List<Species>> mSpeciesLiveData;
    LiveData<List<DiagnosisSource>> mDiagnosisSourceLiveData;
    LiveData<List<SurveillanceType>> mSurveillanceType;
    LiveData<List<InfectionSource>> mInfectionSource;

    /**
     * Written only with setValue, so each write to it must happen on the main thread.
     */
    MutableLiveData<Outbreak> mOutbreakMutableLiveData;

    /**
     * Only stored and returned here; what it changes is up to the screens that call setEditMode.
     */
    boolean editMode;

    MutableLiveData<String> mNetworkResponseUserMessage;
    /**
     * Starts with a fixed prefix and is only ever appended to in this class, so it keeps every
     * failure text from every upload attempt made by this ViewModel instance.
     */
    String userUploadFailedSummary = "Can't send : ";

    public OutbreakDraftsViewModel(Application application) {
        super(application);
        editMode = false;
        mEmaiRepository = InjectorUtil.provideEmaiRepository(application);
        mOutbreakMutableLiveData = new MutableLiveData<>();
        mNetworkResponseUserMessage = new MutableLiveData<>();
        // Runs last because it publishes on mOutbreakMutableLiveData, which would still be null if
        // this came before that field is created.
        initializeOutbreak();
    }

    /**
     * Starts a fresh draft with empty diagnosis, laboratory test and image lists, so later code
     * can add items without null checks, and publishes it on the same LiveData, so its observers
     * see it.
     */
    public void initializeOutbreak() {
        Log.d("DraftDebug", "initializeOutbreak called");
        mOutbreak = new Outbreak();
        // Every new draft gets this fixed event source and the draft state before any form data is
        // added.
        mOutbreak.setEventSource("Ema-i");
        mOutbreak.setState("draft");


//        common declaration for the lists
        ArrayList<DiagnosisSet> mDiagnosisSets = new ArrayList<>();
        ArrayList<LaboratorytestSet> mLaboratoryTestSets = new ArrayList<>();
        ArrayList<OutbreakImage> mOutbreakImages = new ArrayList<>();

        mOutbreak.setDiagnosisSets(mDiagnosisSets);
        mOutbreak.setLaboratoryTestSet(mLaboratoryTestSets);
        mOutbreak.setOutbreakImages(mOutbreakImages);

        // setValue is used here, so this must be called on the main thread.
        setDraftOutbreak(mOutbreak);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean getEditMode() {
        return this.editMode;
    }

    public LiveData<Integer> getItemsUpdated() {
        return mEmaiRepository.getItemsUpdated();
    }

    public LiveData<Outbreak> getOutbreakLiveData() {
        return mOutbreakMutableLiveData;
    }

    /**
     * Republishes the current draft object; LiveData dispatches to active observers even when the
     * reference is unchanged, so in-place edits become visible.
     */
    public void setDraftOutbreakLiveData() {
        mOutbreakMutableLiveData.setValue(mOutbreak);
    }

    public LiveData<List<DiagnosisSource>> getDiagnosisSource(String lang) {
        this.mDiagnosisSourceLiveData = mEmaiRepository.selectDiagnosisSource(lang);
        return mDiagnosisSourceLiveData;
    }

    public LiveData<List<SurveillanceType>> getSurveillanceType(String lang) {
        this.mSurveillanceType = mEmaiRepository.selectSurveillanceType(lang);
        return mSurveillanceType;
    }

    public LiveData<List<InfectionSource>> getInfectionSource(String lang) {
        this.mInfectionSource = mEmaiRepository.selectInfectionSource(lang);
        return mInfectionSource;
    }

    public LiveData<List<AnimalClass>> getAnimalClasses(String lang) {
        mAnimalClassLiveData = mEmaiRepository.selectAnimalClasses(lang);
        return mAnimalClassLiveData;
    }

    /**
     * Cascading lookups: species need an animal class id and animal types need a species id, each
     * taken from a list returned earlier.
     */
    public LiveData<List<Species>> selectAnimalSpeciesByClass(int classId, String lang) {
        return mEmaiRepository.selectAnimalSpeciesByClassId(classId, lang);
    }

    public LiveData<List<AnimalType>> selectSpeciesAnimalTypes(int speciesId, String lang) {
        return mEmaiRepository.selectSpeciesAnimalTypes(speciesId, lang);
    }

    public LiveData<List<DiagnosisStatus>> selectDiagnosisStatus(String lang) {
        return mEmaiRepository.selectDiagnosisStatus(lang);
    }

    public LiveData<List<Disease>> selectDiseases(String lang) {
        return mEmaiRepository.selectDiseases(lang);
    }

    public LiveData<List<ClinicalSign>> selectClinicalSigns(String lang) {
        return mEmaiRepository.selectClinicalSigns(lang);
    }

    public LiveData<List<GrossPathology>> selectGrossPathology(String lang) {
        return mEmaiRepository.selectGrossPathology(lang);
    }

    public LiveData<List<SampleType>> selectSampleTypes(String lang) {
        return mEmaiRepository.selectSampleTypes(lang);
    }

    public LiveData<List<TestType>> selectTestTypes(String lang) {
        return mEmaiRepository.selectTestTypes(lang);
    }

    public LiveData<List<TestResult>> selectTestResult(String lang) {
        return mEmaiRepository.selectTestResults(lang);
    }

    /**
     * Unlike the other lookups, laboratories take no language argument.
     */
    public LiveData<List<Laboratory>> selectLaboratory() {
        return mEmaiRepository.selectLaboratory();
    }

    public LiveData<List<Treatment>> selectTreatments(String lang) {
        return mEmaiRepository.selectTreatments(lang);
    }

    public LiveData<List<ControlMeasure>> selectControlMeasures(String lang) {
        return mEmaiRepository.selectControlMeasure(lang);
    }

    /**
     * After this, getDraftOutbreak, saveDraftOutbreak, updateDraftOutbreak and the upload all act
     * on the new object; like initializeOutbreak it must run on the main thread.
     */
    public void setDraftOutbreak(Outbreak outbreak) {
        this.mOutbreak = outbreak;
        mOutbreakMutableLiveData.setValue(mOutbreak);
    }
    public Outbreak getDraftOutbreak(){
        return this.mOutbreak;
    }

    /**
     * Hands the current draft object to the repository, including in-place edits not yet
     * republished; updateDraftOutbreak does the same through the repository's update call.
     */
    public void saveDraftOutbreak(){
        mEmaiRepository.saveDraftOutbreak(mOutbreak);
    }

    /**
     * Reads a stored outbreak by id without changing mOutbreak; to make it the draft, a caller
     * passes the result to setDraftOutbreak.
     */
    public LiveData<Outbreak> selectOutbreak(long uuid){
        return mEmaiRepository.selectOutbreak(uuid);
    }

    public void updateDraftOutbreak(){
        mEmaiRepository.updateDraftOutbreak(mOutbreak);
    }

    /**
     * Production-system options are looked up by animal class id, the same key
     * selectAnimalSpeciesByClass uses.
     */
    public LiveData<List<AnimalSpeciesProdsys>> selectSpeciesProdSystem(int classId, String lang) {
        return mEmaiRepository.selectSpeciesProdSystem(classId, lang);
    }

    /**
     * Posts the draft in parts, and the repository reports each part through its own callback.
     * Each failed part appends to the summary, which is then posted to the UI.
     */
    public void postOutbreakData() {

        // Each failing callback below appends to userUploadFailedSummary and posts it with
        // postValue, which works from any thread. Because each post holds all earlier failures, a
        // post that replaces a pending one loses nothing. Example: diagnosis fails with message
        // Bad Request, then the images response is null; observers end with "Can't send :
        // Diagnosis data: , Bad Request Images data: , failed".
        mEmaiRepository.postOutbreakDataBatchI(mOutbreak, new EmaiRepository.EmaiRepositoryCallBack() {
            @Override
            public void onMainOutbreakDataPostComplete(NetworkResponse response) {
                // Success here is judged only by a null error message, not by status code as in
                // the other callbacks; a null response is reported as a plain failure.
                if (response != null && response.getErrorMessage() == null) {
                    Log.d(LOG_TAG, "Main outbreak data saved...");
                } else if (response != null && response.getErrorMessage() != null) {
                    userUploadFailedSummary += " Outbreak data, Code: " + response.getResponseCode() +
                            " Message: " + response.getErrorMessage();
                    mNetworkResponseUserMessage.postValue(userUploadFailedSummary);
                } else {
                    userUploadFailedSummary += " Outbreak data failed";
                    mNetworkResponseUserMessage.postValue(userUploadFailedSummary);
                }

            }

            @Override
            public void onAnimalsAffectedDataPostComplete(NetworkResponse networkResponse) {
                // A failure with a null error message is reported as well.
                if (networkResponse != null && (networkResponse.getResponseCode() == 201 ||
                        networkResponse.getResponseCode() == 200)) {
                    Log.d(LOG_TAG, "Animals affected data saved");
                } else {
                    Log.d(LOG_TAG, "Animals affected data not saved");
                    // A non-null failed response whose error message is null appends the text
                    // null, because string concatenation renders it that way; the sections below
                    // behave alike.
                    userUploadFailedSummary += " Species data: , " + (networkResponse != null ? networkResponse.getErrorMessage() : "failed");
                    mNetworkResponseUserMessage.postValue(userUploadFailedSummary);
                }
            }

            @Override
            public void onDiagnosisDataPostComplete(NetworkResponse networkResponse) {
                if (networkResponse != null && (networkResponse.getResponseCode() == 201 ||
                        networkResponse.getResponseCode() == 200)) {
                    Log.d(LOG_TAG, "Diagnosis data saved");
                } else {
                    Log.d(LOG_TAG, "Diagnosis data not saved");
                    userUploadFailedSummary += " Diagnosis data: , " + (networkResponse != null ? networkResponse.getErrorMessage() : "failed");
                    mNetworkResponseUserMessage.postValue(userUploadFailedSummary);
                }
            }

            @Override
            public void onLaboratoryTestDataPostComplete(NetworkResponse networkResponse) {
                if (networkResponse != null && (networkResponse.getResponseCode() == 201 ||
                        networkResponse.getResponseCode() == 200)) {
                    Log.d(LOG_TAG, "Laboratory data saved");
                } else {
                    Log.d(LOG_TAG, "Laboratory data not saved");
                    userUploadFailedSummary += " Laboratory Test data: , " + (networkResponse != null ? networkResponse.getErrorMessage() : "failed");
                    mNetworkResponseUserMessage.postValue(userUploadFailedSummary);
                }
            }

            @Override
            public void onControlMeasuresDataPostComplete(NetworkResponse networkResponse) {
                if (networkResponse != null && (networkResponse.getResponseCode() == 201 ||
                        networkResponse.getResponseCode() == 200)) {
                    Log.d(LOG_TAG, "Control measure data saved");
                } else {
                    Log.d(LOG_TAG, "Control measure data not saved");
                    userUploadFailedSummary += " Control Measure data: , " + (networkResponse != null ? networkResponse.getErrorMessage() : "failed");
                    mNetworkResponseUserMessage.postValue(userUploadFailedSummary);
                }
            }

            @Override
            public void onTreatmentDataPostComplete(NetworkResponse networkResponse) {
                if (networkResponse != null && (networkResponse.getResponseCode() == 201 ||
                        networkResponse.getResponseCode() == 200)) {
                    Log.d(LOG_TAG, "Treatment data saved");
                } else {
                    Log.d(LOG_TAG, "Treatment data not saved");
                    userUploadFailedSummary += " Treatment data: , " + (networkResponse != null ? networkResponse.getErrorMessage() : "failed");
                    mNetworkResponseUserMessage.postValue(userUploadFailedSummary);
                }
            }

            @Override
            public void onImagesDataPostComplete(NetworkResponse networkResponse) {
                if (networkResponse != null && (networkResponse.getResponseCode() == 201 ||
                        networkResponse.getResponseCode() == 200)) {
                    Log.d(LOG_TAG, "Image data saved");
                } else {
                    Log.d(LOG_TAG, "Image data not saved");
                    userUploadFailedSummary += " Images data: , " + (networkResponse != null ? networkResponse.getErrorMessage() : "failed");
                    mNetworkResponseUserMessage.postValue(userUploadFailedSummary);
                }
            }

            @Override
            public void onSubmittingEventPostComplete(NetworkResponse networkResponse) {
                // Only a non-null response that carries an error message is added to the summary;
                // a null response, or a failure without a message, is neither logged nor shown.
                if (networkResponse != null && (networkResponse.getResponseCode() == 201 ||
                        networkResponse.getResponseCode() == 200)) {
                    Log.d(LOG_TAG, "Outbreak submitted");
                } else if (networkResponse != null && networkResponse.getErrorMessage() != null) {
                    Log.d(LOG_TAG, "Outbreak not submitted: "+networkResponse.getResponseCode());
                    Log.d(LOG_TAG, "Outbreak not submitted: "+networkResponse.getResponse());
                    userUploadFailedSummary += " Submitting an outbreak: , " + networkResponse.getErrorMessage();
                    mNetworkResponseUserMessage.postValue(userUploadFailedSummary);
                }
            }

            @Override
            public void onHumansAffectedPostComplete(NetworkResponse networkResponse) {
                if (networkResponse != null && (networkResponse.getResponseCode() == 201 ||
                        networkResponse.getResponseCode() == 200)) {
                    Log.d(LOG_TAG, "Humans affected data saved");
                } else {
                    Log.d(LOG_TAG, "Humans affected data not saved");
                    userUploadFailedSummary += " Humans affected data: , " + (networkResponse != null ? networkResponse.getErrorMessage() : "failed");
                    mNetworkResponseUserMessage.postValue(userUploadFailedSummary);
                }
            }
        });

    }

    /**
     * Forces a fresh ID token, with true meaning no cached token, before posting, so a request
     * never uses an expired token. Any failure to fetch the token is logged and reported through
     * mNetworkResponseUserMessage, and no outbreak data is posted.
     */
    public void refreshTokenThenSendEvent() {
        FirebaseAuth mAuth = FirebaseAuth.getInstance();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        if (currentUser != null) {
            currentUser.getIdToken(true)
                    .addOnCompleteListener(task -> {
                        try {
                            // getResult throws if the token task failed, so the catch below
                            // handles both fetch failures and any exception thrown while
                            // postOutbreakData starts the upload.
                            GetTokenResult result = task.getResult();
                            String mToken = result.getToken();
                            // The token is stored before postOutbreakData is called, so this order
                            // matters if the repository reads it when posting.
                            EmaiRepository.setUserToken(mToken);
                            postOutbreakData();
                        } catch (Exception tokenError) {
                            Log.d(LOG_TAG, "Tokent error: "+tokenError.toString());
                            userUploadFailedSummary += " Token error: " + tokenError.getMessage();
                            mNetworkResponseUserMessage.postValue(userUploadFailedSummary);
                        }
                    });
        } else {
            // With no signed-in user nothing is posted and, unlike a token failure, no message
            // reaches the UI.
            Log.d(LOG_TAG, "The token is null ");
        }

    }

    public LiveData<String> getSubmitStatus() {
        return mEmaiRepository.getSubmitStatus();
    }

    public LiveData<Long> lastInsertedId() {
        return mEmaiRepository.getLastInsertedId();
    }

    /**
     * Sets nothing on the draft; returns the repository's LiveData for the user with this Firebase
     * UID and leaves it to the caller to apply.
     */
    public LiveData<EmaiUser> setCreatedBy(String firebaseUid) {
        return mEmaiRepository.selectThisEmaiUser(firebaseUid);
    }

    /**
     * Subtypes are keyed by a disease id alone and take no language argument.
     */
    public LiveData<List<SubtypeMacro>> selectSubtypeMacroByDisease(int diseaseId) {
        return mEmaiRepository.getSubtypeMacroByDisease(diseaseId);
    }

    /**
     * Observers receive only the cumulative failure summary, since only failure paths in this
     * class post to it.
     */
    public LiveData<String> getNetworkResponseUserMessage() {
        return mNetworkResponseUserMessage;
    }

    /**
     * Asks the repository to resolve admin units for a location point and returns nothing; the
     * no-argument overload below hands out the repository's LiveData of NetworkResponse.
     */
    public void getAdminUnitsBasedOnLocation(String point, String lang) {

        mEmaiRepository.getAdminUnitsBasedOnLocationFromApi(point, lang);
    }

    public LiveData<NetworkResponse> getAdminUnitsBasedOnLocation(){
        return mEmaiRepository.getAdminUnitsBasedOnLocation();
    }

    public LiveData<List<CustomAdminUnitOne>> selectCustomAdminUnitOne(int workspace) {
        return mEmaiRepository.selectCustomAdminUnitOne(workspace);
    }

    /**
     * Second-level custom units are narrowed by both the workspace and the parent first-level
     * unit's id.
     */
    public LiveData<List<CustomAdminUnitTwo>> selectCustomAdminUnitTwo(int workspace, int parentId) {
        return mEmaiRepository.selectCustomAdminUnitTwo(workspace, parentId);
    }

    /**
     * Expects the JSON of a second-level unit that nests its first-level unit under
     * administrative_level1, which nests the country under country. It builds the country first,
     * then level 1 with the country's id, then level 2 with level 1's id, so each child carries
     * its parent's id. Example shape: {id, name, latitude, longitude, administrative_level1: {id,
     * name, latitude, longitude, country: {id, name, region, latitude, longitude}}}.
     */
    public boolean setCountryAndAdminUnites(JSONObject adminUnitJsonObj) {

        try{
            if (adminUnitJsonObj!=null){
                JSONObject admLvl1Json = adminUnitJsonObj.getJSONObject("administrative_level1");
                JSONObject country = admLvl1Json.getJSONObject("country");
                // Latitude and longitude are read as strings at every level; only the country also
                // needs an integer region.
                Country mCountry = new Country(country.getInt("id"), country.getString("name"),
                        country.getInt("region"), country.getString("latitude"),
                        country.getString("longitude"));
                this.mOutbreak.setCountry(mCountry);
                AdministrativeLevel1 admLvl1 = new AdministrativeLevel1(admLvl1Json.getInt("id"), admLvl1Json.getString("name"),
                    admLvl1Json.getString("latitude"), admLvl1Json.getString("longitude"),
                    mCountry.getId());
                this.mOutbreak.setAdministrativeLevel_1(admLvl1);
                AdministrativeLevel2 admLvl2 = new AdministrativeLevel2(adminUnitJsonObj.getInt("id"),
                        adminUnitJsonObj.getString("name"), adminUnitJsonObj.getString("latitude"),
                        adminUnitJsonObj.getString("longitude"), admLvl1.getId());
                this.mOutbreak.setAdministrativeLevel_2(admLvl2);

                Log.d(LOG_TAG, "Location details have been set");
                return true;
            } else {
                // A null input leaves the draft untouched.
                Log.d(LOG_TAG, "Location details have not been set");
                return false;
            }
       } catch(JSONException jsonError) {
           // Reached when any key is missing or has the wrong type; setters that ran before stay
           // applied, so a missing id inside administrative_level1 leaves the new country on the
           // draft, and false is returned.
           Log.d(LOG_TAG, "Error setting country and admin unit: " + jsonError.toString());
       }
        return false;
    }
}
