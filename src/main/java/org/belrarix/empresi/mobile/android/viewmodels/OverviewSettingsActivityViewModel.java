/*
 * Supplies a settings screen with the stored profile of one user, looked up in the shared
 * repository by the Firebase uid that the caller passes to getEmaiUserData.
 */
package org.belrarix.empresi.mobile.android.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import org.belrarix.empresi.mobile.android.data.models.EmaiUser;
import org.belrarix.empresi.mobile.android.repository.EmaiRepository;
import org.belrarix.empresi.mobile.android.utilities.InjectorUtil;

public class OverviewSettingsActivityViewModel extends AndroidViewModel {

    EmaiRepository mEmaiRepository;

    public OverviewSettingsActivityViewModel(Application application) {
        super(application);
        mEmaiRepository = InjectorUtil.provideEmaiRepository(application);
    }

    public LiveData<EmaiUser> getEmaiUserData(String firebaseUid) {
        return mEmaiRepository.selectThisEmaiUser(firebaseUid);
    }
}
