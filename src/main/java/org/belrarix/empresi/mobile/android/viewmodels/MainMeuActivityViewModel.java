/*
 * Gives the main menu screen the stored user and a way to remove it, plus requests for outbreaks
 * by state and for custom admin units, each passed through to the repository from InjectorUtil.
 * Only selectEmaiUser returns data, as LiveData; the other methods return nothing.
 */
package org.belrarix.empresi.mobile.android.viewmodels;

import android.app.Application;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import org.belrarix.empresi.mobile.android.data.models.EmaiUser;
import org.belrarix.empresi.mobile.android.repository.EmaiRepository;
import org.belrarix.empresi.mobile.android.utilities.InjectorUtil;

public class MainMeuActivityViewModel extends AndroidViewModel {

    public static final String LOG_TAG = MainMeuActivityViewModel.class.getSimpleName();

    EmaiRepository mEmaiRepository;

    public MainMeuActivityViewModel(Application application) {
        super(application);

        mEmaiRepository = InjectorUtil.provideEmaiRepository(application);
    }

    public LiveData<EmaiUser> selectEmaiUser() {
        return mEmaiRepository.selectEmaiUser();
    }

    public void removeEmaiUser() {
        mEmaiRepository.removeEmaiUser();
    }

    public void getOutbreaksByStatus(String mWorkspace, String state, String lang) {
        mEmaiRepository.getOutbreaksByStatus(mWorkspace, state, lang);
    }

    /**
     * The workspace is an int here, while getOutbreaksByStatus takes it as a String, so callers
     * convert to suit each method.
     */
    public void getCustomAdminUnitsFromApi(int selectedWorkspace, String lang) {
        Log.d(LOG_TAG, "getCustomAdminUnitsFromApi in view model called");
        mEmaiRepository.getCustomAdminUnitsFromApi(selectedWorkspace, lang);
    }
}
