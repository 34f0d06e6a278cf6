package org.belrarix.empresi.mobile.android.activities;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.activities.dialogs.ControlMeasuresDialogue;
import org.belrarix.empresi.mobile.android.activities.dialogs.DatePickerDialogFragment;
import org.belrarix.empresi.mobile.android.activities.dialogs.TreatmentsDialogue;
import org.belrarix.empresi.mobile.android.adapters.SelectedControlMeasureListAdapter;
import org.belrarix.empresi.mobile.android.adapters.SelectedTreatmentsListAdapter;
import org.belrarix.empresi.mobile.android.adapters.spiners.CustomAdminUnitOneAdapter;
import org.belrarix.empresi.mobile.android.adapters.spiners.CustomAdminUnitTwoAdapter;
import org.belrarix.empresi.mobile.android.adapters.spiners.DiagnosisSourceAdapter;
import org.belrarix.empresi.mobile.android.adapters.spiners.InfectionSourceAdapter;
import org.belrarix.empresi.mobile.android.adapters.spiners.SurveillanceTypeAdapter;
import org.belrarix.empresi.mobile.android.application.App;
import org.belrarix.empresi.mobile.android.data.models.CreatedBy;
import org.belrarix.empresi.mobile.android.data.models.CustomAdminUnitOne;
import org.belrarix.empresi.mobile.android.data.models.CustomAdminUnitTwo;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisSet;
import org.belrarix.empresi.mobile.android.data.models.DiagnosisSource;
import org.belrarix.empresi.mobile.android.data.models.EmaiUser;
import org.belrarix.empresi.mobile.android.data.models.InfectionSource;
import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.data.models.OutbreakControlMeasure;
import org.belrarix.empresi.mobile.android.data.models.OutbreakTreatment;
import org.belrarix.empresi.mobile.android.data.models.SurveillanceType;
import org.belrarix.empresi.mobile.android.newtwork.NetworkResponse;
import org.belrarix.empresi.mobile.android.repository.EmaiRepository;
import org.belrarix.empresi.mobile.android.services.DatabaseManager;
import org.belrarix.empresi.mobile.android.utilities.OtherUtilityMethods;
import org.belrarix.empresi.mobile.android.utilities.ValidationUtil;
import org.belrarix.empresi.mobile.android.viewmodels.MainMeuActivityViewModel;
import org.belrarix.empresi.mobile.android.viewmodels.OutbreakDraftsViewModel;
import org.json.JSONObject;

/**
 * The outbreak editor, and the app's launcher. It edits the draft held by OutbreakDraftsViewModel,
 * which the sections get activity-scoped: the view model's new draft or a stored one (extra
 * EXTRA_LOCAL_ID, its local id). The outbreak a notification names (extras "mes", "title", "uid")
 * is a legacy one and opens as App.outbreak in the samples section. The general information, with
 * the control measures and treatments, is a panel of this activity; the other sections are
 * fragments swapped in one container, and the diagnosis section is shown first. Save stores the draft
 * (saveDraftOutbreak when new, updateDraftOutbreak when stored), and a notified outbreak in the
 * legacy store, and Send posts the draft
 * (refreshTokenThenSendEvent); both show their result in txtStatus.
 */
public class EditOutbreakActivityNew extends AppCompatActivity implements AdapterView.OnItemSelectedListener,
        DatePickerDialogFragment.DateSetHandler, ControlMeasuresDialogue.HandleControlMeasuresAdditionListener,
        TreatmentsDialogue.HandleTreatmentAdditionListener, SelectedControlMeasureListAdapter.ControlMeasureRemovedHandler,
        SelectedTreatmentsListAdapter.TreatmentRemovedHandler {
    public static final String EXTRA_LOCAL_ID = "local_id";
    public static final String EXTRA_MESSAGE = "mes";
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_UID = "uid";
    /**
     * Sections, the first three in the legacy validator's tab order (0 general, 1 affected species,
     * 2 diagnosis); each index is also the index of its button in SECTION_BUTTONS.
     */
    public static final int SECTION_GENERAL = 0, SECTION_SPECIES = 1, SECTION_DIAGNOSIS = 2,
            SECTION_TESTS = 3, SECTION_SAMPLES = 4, SECTION_PHOTOS = 5;
    private static final int[] SECTION_BUTTONS = {R.id.btnSecGeneral, R.id.btnSecSpecies, R.id.btnSecDiagnosis,
            R.id.btnSecTests, R.id.btnSecSamples, R.id.btnSecPhotos};
    private static final String STATE_SECTION = "section";
    private static final String STATE_NOTIFIED_UID = "notified_uid";

    OutbreakDraftsViewModel mOutbreakDraftsViewModel;
    private String lang;
    /**
     * -1 until the first section is shown; the section shown is saved with the instance state.
     */
    private int mSection = -1;
    private View secGeneral;
    private View sectionContainer;
    private TextView txtNotification;
    private TextView txtStatus;
    private TextView txtCountryAdmin;
    private EditText txtLatitude, txtLongitude, txtLocalityName, dtObservationDate, dtReportingDate, dtOnsetDate;
    private Spinner cmbSurveillanceType, cmbInfectionSource, cmbDiagnosisSource, cmbCustomAdminOne, cmbCustomAdminTwo;
    private SurveillanceTypeAdapter mSurveillanceTypeAdapter;
    private InfectionSourceAdapter mInfectionSourceAdapter;
    private DiagnosisSourceAdapter mDiagnosisSourceAdapter;
    private CustomAdminUnitOneAdapter mCustomAdminUnitOneAdapter;
    private CustomAdminUnitTwoAdapter mCustomAdminUnitTwoAdapter;
    private SelectedControlMeasureListAdapter mControlMeasuresAdapter;
    private SelectedTreatmentsListAdapter mTreatmentsAdapter;
    private LiveData<List<CustomAdminUnitTwo>> mCustomAdminUnitTwoLiveData;
    /**
     * Workspace whose custom admin units are listed; 0 until the signed-in user is known.
     */
    private int mWorkspace;
    /**
     * The repository's result LiveData are shared and keep their last value, so a result is only
     * shown when this screen asked for it.
     */
    private boolean mSaveRequested, mSendRequested, mAdminUnitsRequested;
    /**
     * The typed position the admin units were last asked for, as "latitude,longitude".
     */
    private String mAdminLocation;
    /**
     * The server's message for the send in progress; null until one arrives.
     */
    private String mSendMessage;
    /**
     * Uid of the notified outbreak opened as App.outbreak, whose samples this screen edits; else null.
     */
    private String mNotifiedUid;
    /**
     * True while the stored outbreak is being loaded.
     */
    private boolean mStoredPending;
    /**
     * The user who arrived while the stored outbreak was loading; onUserLoaded runs for it once
     * the outbreak is in.
     */
    private EmaiUser mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_outbreak_new);
        setTitle(R.string.scr_edit_outbreak_title);
        // The language code is passed with every request for names shown to the user.
        lang = getResources().getConfiguration().locale.getLanguage();
        mOutbreakDraftsViewModel = new ViewModelProvider(this).get(OutbreakDraftsViewModel.class);

        secGeneral = findViewById(R.id.secGeneral);
        sectionContainer = findViewById(R.id.sectionContainer);
        txtNotification = (TextView) findViewById(R.id.txtNotification);
        txtStatus = (TextView) findViewById(R.id.txtStatus);
        txtCountryAdmin = (TextView) findViewById(R.id.txtCountryAdmin);
        txtLatitude = (EditText) findViewById(R.id.txtLatitude);
        txtLongitude = (EditText) findViewById(R.id.txtLongitude);
        txtLocalityName = (EditText) findViewById(R.id.txtLocalityName);
        dtObservationDate = (EditText) findViewById(R.id.dtObservationDate);
        dtReportingDate = (EditText) findViewById(R.id.dtReportingDate);
        dtOnsetDate = (EditText) findViewById(R.id.dtOnsetDate);
        dtObservationDate.setOnClickListener(this::showDateDialog);
        dtReportingDate.setOnClickListener(this::showDateDialog);
        dtOnsetDate.setOnClickListener(this::showDateDialog);
        cmbSurveillanceType = (Spinner) findViewById(R.id.cmbSurveillanceType);
        cmbInfectionSource = (Spinner) findViewById(R.id.cmbInfectionSource);
        cmbDiagnosisSource = (Spinner) findViewById(R.id.cmbDiagnosisSource);
        cmbCustomAdminOne = (Spinner) findViewById(R.id.cmbCustomAdminOne);
        cmbCustomAdminTwo = (Spinner) findViewById(R.id.cmbCustomAdminTwo);
        for (Spinner spinner : new Spinner[]{cmbSurveillanceType, cmbInfectionSource, cmbDiagnosisSource,
                cmbCustomAdminOne, cmbCustomAdminTwo}) {
            spinner.setOnItemSelectedListener(this);
        }
        for (int i = 0; i < SECTION_BUTTONS.length; i++) {
            final int section = i;
            // Each button captures its own index.
            findViewById(SECTION_BUTTONS[i]).setOnClickListener(v -> showSection(section));
        }
        findViewById(R.id.btnAdminUnits).setOnClickListener(v -> findAdminUnits());
        mControlMeasuresAdapter = new SelectedControlMeasureListAdapter(null, this);
        mTreatmentsAdapter = new SelectedTreatmentsListAdapter(null, this);
        showList(R.id.rvControlMeasures, mControlMeasuresAdapter);
        showList(R.id.rvTreatments, mTreatmentsAdapter);
        findViewById(R.id.btnAddControlMeasures).setOnClickListener(v -> new ControlMeasuresDialogue(this,
                mOutbreakDraftsViewModel, this, lang).show(getSupportFragmentManager(), "control_measures"));
        findViewById(R.id.btnAddTreatments).setOnClickListener(v -> new TreatmentsDialogue(this,
                mOutbreakDraftsViewModel, this, lang).show(getSupportFragmentManager(), "treatments"));
        // The two lists show the draft's own lists, which the dialogs also change when a box is unticked.
        mOutbreakDraftsViewModel.getOutbreakLiveData().observe(this, outbreak -> {
            mControlMeasuresAdapter.setSampleTypes(outbreak.getControlMeasures());
            mTreatmentsAdapter.setSampleTypes(outbreak.getTreatments());
        });
        findViewById(R.id.btnSave).setOnClickListener(v -> saveDraft());
        findViewById(R.id.btnSend).setOnClickListener(v -> sendOutbreak());

        observeReferenceLists();
        observeResults();
        // After a configuration change the view model still holds the draft being edited.
        if (savedInstanceState != null) {
            // On recreation openOutbreak does not run, so App.outbreak and the view model's draft
            // stay as they were. Only the notified uid, which Save needs, comes back from the
            // bundle.
            mNotifiedUid = savedInstanceState.getString(STATE_NOTIFIED_UID);
        }
        // A restored screen returns to its section, defaulting to the diagnosis; a fresh one asks
        // openOutbreak.
        showSection(savedInstanceState != null ? savedInstanceState.getInt(STATE_SECTION, SECTION_DIAGNOSIS)
                : openOutbreak(getIntent()));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(STATE_SECTION, mSection);
        outState.putString(STATE_NOTIFIED_UID, mNotifiedUid);
    }

    /**
     * Shows the notification's title and message, then loads the stored outbreak the intent names.
     * Without a local id or uid the view model's new draft is edited. Returns the section to show
     * first: the samples for a notified outbreak, else the diagnosis.
     */
    private int openOutbreak(Intent intent) {
        String title = intent.getStringExtra(EXTRA_TITLE);
        String message = intent.getStringExtra(EXTRA_MESSAGE);
        if (title != null || message != null) {
            // Both present give "title: message"; otherwise the one present is shown.
            txtNotification.setText(title != null && message != null ? title + ": " + message : (title != null ? title : message));
            txtNotification.setVisibility(View.VISIBLE);
        }
        long localId = intent.getLongExtra(EXTRA_LOCAL_ID, 0);
        String uid = intent.getStringExtra(EXTRA_UID);
        // The legacy sections edit App.outbreak, which otherwise still holds the last one opened.
        App.getInstance().outbreak = new org.belrarix.empresi.mobile.model.dt.Outbreak();
        // A local id wins over a uid. 0, the default of the missing extra, means no stored
        // outbreak.
        if (localId > 0) {
            openStoredOutbreak(localId);
        } else if (!TextUtils.isEmpty(uid) && openNotifiedOutbreak(uid)) {
            return SECTION_SAMPLES;
        }
        return SECTION_DIAGNOSIS;
    }

    /**
     * Takes the stored outbreak as the draft, once: later changes of the stored row (this screen's
     * own saves) must not replace the draft being edited.
     */
    private void openStoredOutbreak(long localId) {
        LiveData<Outbreak> stored = mOutbreakDraftsViewModel.selectOutbreak(localId);
        // Set before observing, so that a user who arrives before the stored outbreak waits in
        // mUser instead of stamping the new draft.
        mStoredPending = true;
        stored.observe(this, new Observer<Outbreak>() {
            @Override
            public void onChanged(Outbreak outbreak) {
                // Removed first so that only the first value is taken; the stored row later
                // changes through this screen's own saves.
                stored.removeObserver(this);
                mStoredPending = false;
                // With no such outbreak the new draft stays, and a waiting user is still applied
                // to it as to any new draft.
                if (outbreak == null) {
                    txtStatus.setText(R.string.scr_outbreak_not_found);
                    if (mUser != null) {
                        onUserLoaded(mUser);
                    }
                    return;
                }
                // Edit mode is set before the draft and before the pending onUserLoaded. That way
                // onUserLoaded takes the stored draft's workspace and leaves its creator alone.
                mOutbreakDraftsViewModel.setEditMode(true);
                mOutbreakDraftsViewModel.setDraftOutbreak(outbreak);
                if (mUser != null) {
                    onUserLoaded(mUser);
                }
                showGeneralInfo(outbreak);
                // The section shown was built on the new draft; rebuilt, it restores the stored values.
                showSection(mSection);
            }
        });
    }

    /**
     * The push services keep the notified outbreak in the legacy store. It becomes the legacy
     * current outbreak, which the samples section shows.
     */
    private boolean openNotifiedOutbreak(String uid) {
        String rowId = findNotifiedRow(uid);
        if (rowId == null) {
            txtStatus.setText(R.string.scr_outbreak_not_found);
            return false;
        }
        App.getInstance().outbreak = App.getDatabaseManager().findOutbreakById(rowId);
        mNotifiedUid = uid;
        return true;
    }

    /**
     * The legacy store's rows hold the uid only in their JSON, so the stored notifications are read
     * until the one with this uid is found. Returns its row id, or null.
     */
    private static String findNotifiedRow(String uid) {
        DatabaseManager db = App.getDatabaseManager();
        // Only rows with status "N" are searched; the cursor is closed when the search ends.
        try (Cursor notified = db.findOutbreaksByStatus("N")) {
            while (notified.moveToNext()) {
                String rowId = notified.getString(notified.getColumnIndexOrThrow("_id"));
                // Every row is loaded in full until one matches, so the cost grows with the number
                // of stored notifications.
                if (uid.equals(db.findOutbreakById(rowId).uid)) {
                    return rowId;
                }
            }
        }
        return null;
    }

    /**
     * Shows one section: the general panel, or a new instance of the section's fragment in the
     * container. The button of the section shown is disabled.
     */
    public void showSection(int section) {
        mSection = section;
        for (int i = 0; i < SECTION_BUTTONS.length; i++) {
            // The button of the section shown cannot be pressed again.
            findViewById(SECTION_BUTTONS[i]).setEnabled(i != section);
        }
        if (section == SECTION_GENERAL) {
            secGeneral.setVisibility(View.VISIBLE);
            sectionContainer.setVisibility(View.GONE);
            return;
        }
        secGeneral.setVisibility(View.GONE);
        sectionContainer.setVisibility(View.VISIBLE);
        Fragment fragment;
        if (section == SECTION_SPECIES) {
            fragment = new EditSpeciesFragment();
        } else if (section == SECTION_TESTS) {
            fragment = new EditTestsFragment();
        } else if (section == SECTION_SAMPLES) {
            fragment = new EditSamplesFragment();
        } else if (section == SECTION_PHOTOS) {
            fragment = new EditPhotoFragment();
        } else {
            // Any other index, the diagnosis one included, shows the diagnosis fragment.
            fragment = new EditDiagnosisFragment();
        }
        // Committed at once, so the fragment's views exist as soon as this returns; invalid()
        // looks its field up right after switching sections.
        getSupportFragmentManager().beginTransaction().replace(R.id.sectionContainer, fragment).commitNow();
    }

    private void observeReferenceLists() {
        // Each adapter puts a "no selection" row at position 0 of the list it is given, so it gets
        // a copy. The draft's value is selected again once its list is there.
        mOutbreakDraftsViewModel.getSurveillanceType(lang).observe(this, types -> {
            // Rebuilt whenever the reference list changes, and the draft's value is selected
            // again.
            mSurveillanceTypeAdapter = new SurveillanceTypeAdapter(this, copy(types));
            cmbSurveillanceType.setAdapter(mSurveillanceTypeAdapter);
            selectGeneralSpinners(mOutbreakDraftsViewModel.getDraftOutbreak());
        });
        mOutbreakDraftsViewModel.getInfectionSource(lang).observe(this, sources -> {
            mInfectionSourceAdapter = new InfectionSourceAdapter(this, copy(sources));
            cmbInfectionSource.setAdapter(mInfectionSourceAdapter);
            selectGeneralSpinners(mOutbreakDraftsViewModel.getDraftOutbreak());
        });
        mOutbreakDraftsViewModel.getDiagnosisSource(lang).observe(this, sources -> {
            mDiagnosisSourceAdapter = new DiagnosisSourceAdapter(this, copy(sources));
            cmbDiagnosisSource.setAdapter(mDiagnosisSourceAdapter);
            selectGeneralSpinners(mOutbreakDraftsViewModel.getDraftOutbreak());
        });
        // Both custom admin spinners show "no selection" until the user's workspace is known.
        mCustomAdminUnitOneAdapter = new CustomAdminUnitOneAdapter(this, new ArrayList<>());
        cmbCustomAdminOne.setAdapter(mCustomAdminUnitOneAdapter);
        mCustomAdminUnitTwoAdapter = new CustomAdminUnitTwoAdapter(this, new ArrayList<>());
        cmbCustomAdminTwo.setAdapter(mCustomAdminUnitTwoAdapter);

        // The custom admin units belong to the workspace of the signed-in user.
        FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
        if (currentUser != null) {
            mOutbreakDraftsViewModel.setCreatedBy(currentUser.getUid()).observe(this, this::onUserLoaded);
        }
    }

    /**
     * A new draft is created by this user in the user's first workspace; the custom admin units of
     * the draft's workspace are then downloaded and listed. Runs once.
     */
    private void onUserLoaded(EmaiUser user) {
        // mWorkspace other than 0 means this already ran, so later values of the user LiveData are
        // ignored. A user without workspaces changes nothing.
        if (user == null || mWorkspace != 0 || user.getWorkspaces() == null || user.getWorkspaces().isEmpty()) {
            return;
        }
        if (mStoredPending) {
            // The stored draft's workspace is not known yet; it runs again once the draft is loaded.
            mUser = user;
            return;
        }
        // The first workspace is the default. A stored draft with a workspace above 0 keeps its
        // own.
        mWorkspace = user.getWorkspaces().get(0).getId();
        Outbreak draft = mOutbreakDraftsViewModel.getDraftOutbreak();
        if (!mOutbreakDraftsViewModel.getEditMode()) {
            // Only a new draft gets this user as creator and this workspace; a stored one keeps
            // its creator.
            draft.setCreatedBy(new CreatedBy(user.getId(), user.getUsername(), user.getFirst_name(), user.getLast_name()));
            draft.setWorkspace(mWorkspace);
        } else if (draft.getWorkspace() > 0) {
            mWorkspace = draft.getWorkspace();
        }
        // The download is started, and the local list of the workspace's units 1 is observed; the
        // spinner is rebuilt each time that list changes.
        new ViewModelProvider(this).get(MainMeuActivityViewModel.class).getCustomAdminUnitsFromApi(mWorkspace, lang);
        mOutbreakDraftsViewModel.selectCustomAdminUnitOne(mWorkspace).observe(this, units -> {
            mCustomAdminUnitOneAdapter = new CustomAdminUnitOneAdapter(this, copy(units));
            cmbCustomAdminOne.setAdapter(mCustomAdminUnitOneAdapter);
            selectGeneralSpinners(mOutbreakDraftsViewModel.getDraftOutbreak());
        });
    }

    private void loadCustomAdminUnitTwo(int parentId) {
        // The previous parent's list is dropped so that its later changes cannot overwrite the
        // list of the parent now chosen.
        if (mCustomAdminUnitTwoLiveData != null) {
            mCustomAdminUnitTwoLiveData.removeObservers(this);
            mCustomAdminUnitTwoLiveData = null;
        }
        // -1 is the id of the "no selection" row.
        if (parentId == -1) {
            mCustomAdminUnitTwoAdapter = new CustomAdminUnitTwoAdapter(this, new ArrayList<>());
            cmbCustomAdminTwo.setAdapter(mCustomAdminUnitTwoAdapter);
            return;
        }
        mCustomAdminUnitTwoLiveData = mOutbreakDraftsViewModel.selectCustomAdminUnitTwo(mWorkspace, parentId);
        mCustomAdminUnitTwoLiveData.observe(this, units -> {
            mCustomAdminUnitTwoAdapter = new CustomAdminUnitTwoAdapter(this, copy(units));
            cmbCustomAdminTwo.setAdapter(mCustomAdminUnitTwoAdapter);
            selectGeneralSpinners(mOutbreakDraftsViewModel.getDraftOutbreak());
        });
    }

    private static <T> List<T> copy(List<T> list) {
        // A null list gives an empty copy, which the adapter still heads with its "no selection"
        // row.
        return list != null ? new ArrayList<>(list) : new ArrayList<>();
    }

    private void observeResults() {
        mOutbreakDraftsViewModel.lastInsertedId().observe(this, id -> {
            // Either result, insert or update, answers a save; the first one to arrive clears the
            // request.
            if (mSaveRequested) {
                mSaveRequested = false;
                txtStatus.setText(id != null && id > 0 ? R.string.scr_draft_saved : R.string.scr_draft_not_saved);
            }
        });
        mOutbreakDraftsViewModel.getItemsUpdated().observe(this, updated -> {
            if (mSaveRequested) {
                mSaveRequested = false;
                txtStatus.setText(updated != null && updated > 0 ? R.string.scr_draft_saved : R.string.scr_draft_not_saved);
            }
        });
        mOutbreakDraftsViewModel.getNetworkResponseUserMessage().observe(this, message -> {
            // The server's message is kept whether it arrives before or after the status.
            if (mSendRequested && message != null) {
                mSendMessage = message;
                txtStatus.setText(getString(R.string.scr_not_sent) + ": " + message);
            }
        });
        mOutbreakDraftsViewModel.getSubmitStatus().observe(this, status -> {
            // Only DONE ends the request. After FAILED it stays open, so a message arriving later
            // still replaces the text; other statuses change nothing.
            if (!mSendRequested) {
                return;
            }
            if (EmaiRepository.DONE.equals(status)) {
                mSendRequested = false;
                txtStatus.setText(mSendMessage != null ? getString(R.string.scr_sent) + ": " + mSendMessage
                        : getString(R.string.scr_sent));
            } else if (EmaiRepository.FAILED.equals(status)) {
                // The server's message may come after the status, so a later one is still shown.
                txtStatus.setText(mSendMessage != null ? getString(R.string.scr_not_sent) + ": " + mSendMessage
                        : getString(R.string.scr_not_sent));
            }
        });
        mOutbreakDraftsViewModel.getAdminUnitsBasedOnLocation().observe(this, response -> {
            // The shared LiveData may still hold an answer to an earlier request; it is shown only
            // once per request.
            if (!mAdminUnitsRequested) {
                return;
            }
            mAdminUnitsRequested = false;
            // The draft's country and admin units change only when a nearest unit was found.
            if (mOutbreakDraftsViewModel.setCountryAndAdminUnites(getNearestAdminUnit(response))) {
                showCountryAndAdminUnits(mOutbreakDraftsViewModel.getDraftOutbreak());
            } else {
                txtCountryAdmin.setText(R.string.scr_admin_units_not_found);
            }
        });
    }

    /**
     * Fills the general panel from a loaded outbreak.
     */
    private void showGeneralInfo(Outbreak outbreak) {
        txtLatitude.setText(outbreak.getLatitude());
        txtLongitude.setText(outbreak.getLongitude());
        txtLocalityName.setText(outbreak.getLocalityDescription());
        dtObservationDate.setText(outbreak.getObservationDate());
        dtReportingDate.setText(outbreak.getReportingDate());
        dtOnsetDate.setText(outbreak.getOnSetDate());
        showCountryAndAdminUnits(outbreak);
        selectGeneralSpinners(outbreak);
    }

    /**
     * Selects the outbreak's values in the spinners whose lists are there; "no selection" when it
     * has none or the value is not listed.
     */
    private void selectGeneralSpinners(Outbreak outbreak) {
        if (mSurveillanceTypeAdapter != null) {
            // A value not in the list gives a negative position, which select turns into the "no
            // selection" row.
            select(cmbSurveillanceType, outbreak.getSurveillanceType() != null ?
                    mSurveillanceTypeAdapter.getItemPosition(outbreak.getSurveillanceType()) : 0);
        }
        if (mInfectionSourceAdapter != null) {
            select(cmbInfectionSource, outbreak.getInfectionSources() != null && !outbreak.getInfectionSources().isEmpty() ?
                    mInfectionSourceAdapter.getItemPosition(outbreak.getInfectionSources().get(0)) : 0);
        }
        DiagnosisSet diagnosisSet = outbreak.getDiagnosisSets() != null && !outbreak.getDiagnosisSets().isEmpty() ?
                outbreak.getDiagnosisSets().get(0) : null;
        if (mDiagnosisSourceAdapter != null) {
            select(cmbDiagnosisSource, diagnosisSet != null && diagnosisSet.getDiagnosis_source() != null ?
                    mDiagnosisSourceAdapter.getItemPosition(diagnosisSet.getDiagnosis_source()) : 0);
        }
        if (mCustomAdminUnitOneAdapter != null) {
            select(cmbCustomAdminOne, outbreak.getCustomAdminUnitOne() != null ?
                    mCustomAdminUnitOneAdapter.getItemPosition(outbreak.getCustomAdminUnitOne()) : 0);
        }
        if (mCustomAdminUnitTwoAdapter != null) {
            select(cmbCustomAdminTwo, outbreak.getCustomAdminUnitTwo() != null ?
                    mCustomAdminUnitTwoAdapter.getItemPosition(outbreak.getCustomAdminUnitTwo()) : 0);
        }
    }

    private void select(Spinner spinner, int position) {
        // Spinners with no list, or an empty one, are left as they are.
        if (spinner.getAdapter() != null && spinner.getAdapter().getCount() > 0) {
            // A position of -1 becomes 0.
            spinner.setSelection(Math.max(position, 0));
        }
    }

    private void showCountryAndAdminUnits(Outbreak outbreak) {
        List<String> names = new ArrayList<>();
        if (outbreak.getCountry() != null) {
            names.add(outbreak.getCountry().getName());
        }
        if (outbreak.getAdministrativeLevel_1() != null) {
            names.add(outbreak.getAdministrativeLevel_1().getName());
        }
        if (outbreak.getAdministrativeLevel_2() != null) {
            names.add(outbreak.getAdministrativeLevel_2().getName());
        }
        // With all three known this gives, for example, "Country / Region / District"; with none
        // it gives an empty text.
        txtCountryAdmin.setText(TextUtils.join(" / ", names));
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Outbreak draft = mOutbreakDraftsViewModel.getDraftOutbreak();
        int parentId = parent.getId();
        if (parentId == R.id.cmbSurveillanceType) {
            SurveillanceType type = (SurveillanceType) parent.getItemAtPosition(position);
            // The row with id -1 is "no selection" and clears the value.
            draft.setSurveillanceType(type.getId() != -1 ? type : null);
        } else if (parentId == R.id.cmbInfectionSource) {
            InfectionSource source = (InfectionSource) parent.getItemAtPosition(position);
            // A one-element mutable list, so the draft's list can still be changed later.
            draft.setInfectionSources(source.getId() != -1 ? new ArrayList<>(Collections.singletonList(source)) : null);
        } else if (parentId == R.id.cmbDiagnosisSource) {
            DiagnosisSource source = (DiagnosisSource) parent.getItemAtPosition(position);
            setDiagnosisSource(draft, source.getId() != -1 ? source : null);
        } else if (parent.getCount() == 1 && (parentId == R.id.cmbCustomAdminOne || parentId == R.id.cmbCustomAdminTwo)) {
            // Only the "no selection" row: the list is not there yet, and the draft keeps its unit.
            return;
        } else if (parentId == R.id.cmbCustomAdminOne) {
            CustomAdminUnitOne unit = (CustomAdminUnitOne) parent.getItemAtPosition(position);
            int before = draft.getCustomAdminUnitOne() != null ? draft.getCustomAdminUnitOne().getId() : -1;
            // Another unit 1 makes the unit 2 chosen under the previous one meaningless.
            if (unit.getId() != before) {
                draft.setCustomAdminUnitOne(unit.getId() != -1 ? unit : null);
                draft.setCustomAdminUnitTwo(null);
            }
            // Runs even when the unit is unchanged, so the unit 2 list always belongs to the unit
            // 1 shown. An id of -1 empties it.
            loadCustomAdminUnitTwo(unit.getId());
        } else if (parentId == R.id.cmbCustomAdminTwo) {
            CustomAdminUnitTwo unit = (CustomAdminUnitTwo) parent.getItemAtPosition(position);
            draft.setCustomAdminUnitTwo(unit.getId() != -1 ? unit : null);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }

    /**
     * The diagnosis source belongs to the first diagnosis set, the one the diagnosis section edits;
     * the set is created when a source is chosen before anything else of the diagnosis.
     */
    private void setDiagnosisSource(Outbreak draft, DiagnosisSource source) {
        if (draft.getDiagnosisSets() != null && !draft.getDiagnosisSets().isEmpty()) {
            draft.getDiagnosisSets().get(0).setDiagnosis_source(source);
        } else if (source != null) {
            DiagnosisSet diagnosisSet = new DiagnosisSet();
            diagnosisSet.setDiagnosis_source(source);
            if (draft.getDiagnosisSets() == null) {
                draft.setDiagnosisSets(new ArrayList<>());
            }
            draft.getDiagnosisSets().add(diagnosisSet);
        }
    }

    private void showList(int id, RecyclerView.Adapter<?> adapter) {
        RecyclerView list = (RecyclerView) findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
    }

    /**
     * The dialog also reports the measures the draft already has; only the others are added.
     */
    @Override
    public void onControlMeasureAdded(List<OutbreakControlMeasure> measures) {
        Outbreak draft = mOutbreakDraftsViewModel.getDraftOutbreak();
        if (draft.getControlMeasures() == null) {
            draft.setControlMeasures(new ArrayList<>());
        }
        for (OutbreakControlMeasure measure : measures) {
            // Duplicates are recognised by the models' equals.
            if (!draft.getControlMeasures().contains(measure)) {
                draft.getControlMeasures().add(measure);
            }
        }
        // Republishes the draft so that the observer in onCreate refreshes both lists.
        mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
    }

    @Override
    public void onTreatmentAdded(List<OutbreakTreatment> treatments) {
        Outbreak draft = mOutbreakDraftsViewModel.getDraftOutbreak();
        if (draft.getTreatments() == null) {
            draft.setTreatments(new ArrayList<>());
        }
        for (OutbreakTreatment treatment : treatments) {
            if (!draft.getTreatments().contains(treatment)) {
                draft.getTreatments().add(treatment);
            }
        }
        mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
    }

    @Override
    public void removeControlMeasure(OutbreakControlMeasure measure) {
        mOutbreakDraftsViewModel.getDraftOutbreak().getControlMeasures().remove(measure);
        // Republished so that the list on screen drops the removed row.
        mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
    }

    @Override
    public void removeTreatment(OutbreakTreatment treatment) {
        mOutbreakDraftsViewModel.getDraftOutbreak().getTreatments().remove(treatment);
        mOutbreakDraftsViewModel.setDraftOutbreakLiveData();
    }

    private void showDateDialog(View field) {
        // The field's id travels with the picker so that dateSet fills the right one.
        new DatePickerDialogFragment(this, field.getId()).show(getSupportFragmentManager(), "date picker");
    }

    @Override
    public void dateSet(String date, int id) {
        if (id == R.id.dtObservationDate) {
            dtObservationDate.setText(date);
        } else if (id == R.id.dtReportingDate) {
            dtReportingDate.setText(date);
        } else if (id == R.id.dtOnsetDate) {
            dtOnsetDate.setText(date);
        }
    }

    /**
     * Asks the server for the admin units of the typed position, as "latitude,longitude".
     */
    private void findAdminUnits() {
        try {
            // Both values are parsed and printed back, so " 12.50 " and "-3" are sent as
            // "12.5,-3.0". Either value failing to parse shows the latitude message.
            mAdminLocation = Double.parseDouble(txtLatitude.getText().toString().trim()) + ","
                    + Double.parseDouble(txtLongitude.getText().toString().trim());
        } catch (NumberFormatException e) {
            invalid(R.string.str_val_insert_latitude, SECTION_GENERAL, R.id.txtLatitude);
            return;
        }
        // Set before the request so the answer is accepted.
        mAdminUnitsRequested = true;
        txtStatus.setText(null);
        mOutbreakDraftsViewModel.getAdminUnitsBasedOnLocation(mAdminLocation, lang);
    }

    /**
     * The answer lists the level 2 units of the location's country under "admin_level_2_list",
     * each nesting its level 1 unit and country; the one nearest to the location is taken.
     */
    private JSONObject getNearestAdminUnit(NetworkResponse response) {
        if (response == null || response.getResponse() == null) {
            return null;
        }
        return OtherUtilityMethods.distanceBetweenPoints(mAdminLocation, response.getResponse());
    }

    /**
     * Copies the typed general information into the draft; an empty field gives null.
     */
    private void readGeneralInfo() {
        Outbreak draft = mOutbreakDraftsViewModel.getDraftOutbreak();
        draft.setLatitude(textOrNull(txtLatitude));
        draft.setLongitude(textOrNull(txtLongitude));
        draft.setLocalityDescription(textOrNull(txtLocalityName));
        draft.setObservationDate(textOrNull(dtObservationDate));
        draft.setReportingDate(textOrNull(dtReportingDate));
        draft.setOnSetDate(textOrNull(dtOnsetDate));
    }

    private static String textOrNull(EditText field) {
        String text = field.getText().toString().trim();
        // A field holding only spaces also gives null.
        return text.isEmpty() ? null : text;
    }

    /**
     * Wrong values stop a save and a send; missing mandatory values only stop a send. The first
     * problem found is shown, with its section and field.
     */
    private boolean isDraftValid(boolean sending) {
        Outbreak draft = mOutbreakDraftsViewModel.getDraftOutbreak();
        // Checks run in the order of the panel and stop at the first problem. Dates are checked on
        // a save too, but missing values only on a send.
        if (sending && draft.getLatitude() == null) {
            return invalid(R.string.str_val_insert_latitude, SECTION_GENERAL, R.id.txtLatitude);
        }
        // "91" and "abc" both give the out of range message; "-90" and "90" pass.
        if (draft.getLatitude() != null && !isInRange(draft.getLatitude(), 90)) {
            return invalid(R.string.str_val_latitude_out_range, SECTION_GENERAL, R.id.txtLatitude);
        }
        if (sending && draft.getLongitude() == null) {
            return invalid(R.string.str_val_insert_longitude, SECTION_GENERAL, R.id.txtLongitude);
        }
        if (draft.getLongitude() != null && !isInRange(draft.getLongitude(), 180)) {
            return invalid(R.string.str_val_longitude_out_range, SECTION_GENERAL, R.id.txtLongitude);
        }
        if (sending && draft.getLocalityDescription() == null) {
            return invalid(R.string.str_val_insert_locality, SECTION_GENERAL, R.id.txtLocalityName);
        }
        Date reportingDate = OtherUtilityMethods.getDateFromString(draft.getReportingDate());
        Date observationDate = OtherUtilityMethods.getDateFromString(draft.getObservationDate());
        if (reportingDate != null && reportingDate.after(OtherUtilityMethods.getDateToday())) {
            return invalid(R.string.str_val_report_date_future, SECTION_GENERAL, R.id.dtReportingDate);
        }
        if (!ValidationUtil.isOnSetDateCorrect(draft)) {
            return invalid(R.string.scr_onset_date_future, SECTION_GENERAL, R.id.dtOnsetDate);
        }
        if (!ValidationUtil.isObservationDateCorrect(draft)) {
            return invalid(R.string.scr_observation_date_future, SECTION_GENERAL, R.id.dtObservationDate);
        }
        // Equal reporting and observation dates pass; only an earlier reporting date fails.
        if (reportingDate != null && observationDate != null && reportingDate.before(observationDate)) {
            return invalid(R.string.str_val_report_date_before_onset, SECTION_GENERAL, R.id.dtObservationDate);
        }
        if (sending && !ValidationUtil.diagnosisHasDisease(draft)) {
            // The field is found because showSection has already committed the diagnosis fragment.
            return invalid(R.string.str_val_insert_disease, SECTION_DIAGNOSIS, R.id.autocomplete);
        }
        if (sending && !ValidationUtil.isHumanOrSpeciesSet(draft)) {
            return invalid(R.string.str_val_insert_species_or_human, SECTION_SPECIES, R.id.btnAddSpecies);
        }
        return true;
    }

    private static boolean isInRange(String value, double limit) {
        try {
            double number = Double.parseDouble(value);
            return number >= -limit && number <= limit;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean invalid(int message, int section, int fieldId) {
        // Only switched when needed: showSection always builds a new fragment, which would discard
        // what the current one shows.
        if (mSection != section) {
            showSection(section);
        }
        txtStatus.setText(message);
        View field = findViewById(fieldId);
        // Null when the field is not in the layout now shown.
        if (field != null) {
            field.requestFocus();
        }
        return false;
    }

    /**
     * A new draft is inserted once; from then on the same draft, which now has its local id, is
     * updated. The disk executor runs the two in order.
     */
    private void saveDraft() {
        // Validation reads the draft, so the typed fields go into it first.
        readGeneralInfo();
        if (!isDraftValid(false)) {
            return;
        }
        // The legacy copy is written as a new row first. Its attachments are downloaded
        // beforehand, and the old row is deleted only after a successful save, so a failed save
        // keeps the old row.
        if (mNotifiedUid != null) {
            // The samples section edited App.outbreak: it replaces its stored row, photos included.
            DatabaseManager db = App.getDatabaseManager();
            String rowId = findNotifiedRow(mNotifiedUid);
            db.downloadAttachments(rowId);
            if (db.saveOutbreak(App.getInstance().outbreak)) {
                db.deleteOutbreakById(rowId);
            }
        }
        // Set before the call so the result observers know the next value answers this save.
        mSaveRequested = true;
        if (mOutbreakDraftsViewModel.getEditMode()) {
            mOutbreakDraftsViewModel.updateDraftOutbreak();
        } else {
            mOutbreakDraftsViewModel.saveDraftOutbreak();
            // From the next save on, the same draft is updated rather than inserted again.
            mOutbreakDraftsViewModel.setEditMode(true);
        }
    }

    /**
     * Only a draft or an outbreak returned for correction can be posted.
     */
    private void sendOutbreak() {
        readGeneralInfo();
        if (!isDraftValid(true)) {
            return;
        }
        String state = mOutbreakDraftsViewModel.getDraftOutbreak().getState();
        // Any other state, null included, counts as already sent.
        if (!"draft".equals(state) && !"returned".equals(state)) {
            txtStatus.setText(R.string.scr_already_sent);
            return;
        }
        if (FirebaseAuth.getInstance().getCurrentUser() == null) {
            txtStatus.setText(R.string.scr_not_signed_in);
            return;
        }
        mSendRequested = true;
        // Cleared so that a message from an earlier send is not shown with this one.
        mSendMessage = null;
        txtStatus.setText(R.string.scr_sending);
        // Like the other results, the send's outcome arrives through the observers in
        // observeResults.
        mOutbreakDraftsViewModel.refreshTokenThenSendEvent();
    }
}
