/*
 * Exposes outbreak and disease data from the shared repository to a map screen as LiveData, and
 * each method passes straight through to the repository obtained once in the constructor.
 * getOutbreaksNearUserFromAPI issues the filtered request, while outbreaksNearUserFromAPI returns
 * the repository's outbreak stream without taking any filters.
 */
package org.belrarix.empresi.mobile.android.viewmodels;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import java.util.List;

import org.belrarix.empresi.mobile.android.data.models.Disease;
import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.repository.EmaiRepository;
import org.belrarix.empresi.mobile.android.utilities.InjectorUtil;

public class OutbreakMapActivityViewModel extends AndroidViewModel {

    private final static String LOG_TAG = OutbreakMapActivityViewModel.class.getSimpleName();
    EmaiRepository mEmaiRepository;

    public OutbreakMapActivityViewModel(Application application) {
        super(application);
        mEmaiRepository = InjectorUtil.provideEmaiRepository(application);
    }

    /**
     * All seven filter strings go to the repository in the same order, and the LiveData it returns
     * is handed back unchanged.
     */
    public LiveData<List<Outbreak>> getOutbreaksNearUserFromAPI(String apiKey, String selDist, String selOutbreakStatus, String selDuration, String selDisCode, String paramMonth, String locale){
        Log.d(LOG_TAG, "getOutbreaksNearUserFromAPI called");
        return mEmaiRepository.getOutbreaksNearUserFromAPI(apiKey, selDist, selOutbreakStatus, selDuration, selDisCode, paramMonth, locale);
    }
    public LiveData<List<Outbreak>> outbreaksNearUserFromAPI(){
        return mEmaiRepository.outbreaksNearUserFromAPI();
    }

    public LiveData<List<Disease>> diseases(String language){
        return mEmaiRepository.selectDiseases(language);
    }

}
