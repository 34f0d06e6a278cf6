/*
 * Backs a screen that lists outbreaks filtered by state, creator and workspace, with text search
 * and deletion, all passed through to the repository from InjectorUtil. It can also ask the
 * repository to fetch outbreaks by state for a workspace; that call returns nothing, and
 * getApiCallState hands out a separate repository LiveData string. mEventState keeps the chosen
 * state in the ViewModel, so it outlives configuration changes as the ViewModel does.
 */
package org.belrarix.empresi.mobile.android.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.repository.EmaiRepository;
import org.belrarix.empresi.mobile.android.utilities.InjectorUtil;

public class OutbreakListViewModel extends AndroidViewModel {


    EmaiRepository mEmaiRepository;
    LiveData<List<Outbreak>> mOutbreakData;
    String mEventState;

    public OutbreakListViewModel(Application application) {

        super(application);
        mEmaiRepository = InjectorUtil.provideEmaiRepository(application);
    }


    public LiveData<List<Outbreak>> selectOutbreakByStatus(String eventState, String userId, int workspaceId) {
        return mEmaiRepository.selectOutbreaksByStatus(eventState, userId, workspaceId);
    }

    public void deleteSelectedOutbreak(Outbreak outbreak) {
        mEmaiRepository.deleteSelectedOutbreak(outbreak);
    }

    /**
     * The workspace is a String here but an int in the select and search methods.
     */
    public void getOutbreaksByStatus(String mWorkspace, String state, String lang) {

        mEmaiRepository.getOutbreaksByStatus(mWorkspace, state, lang);

    }
    public LiveData<String> getApiCallState() {
        return mEmaiRepository.getApiCallState();
    }

    public void setEventState(String status) {
        this.mEventState = status;
    }

    public String getEventState() {
        return this.mEventState;
    }

    /**
     * Takes the same state, creator and workspace filters as selectOutbreakByStatus, plus the
     * search text.
     */
    public LiveData<List<Outbreak>> searchEvents(String searchString, String eventState, String createdBy, int workspace) {
        return mEmaiRepository.searchEvents(searchString, eventState, createdBy, workspace);
    }
}
