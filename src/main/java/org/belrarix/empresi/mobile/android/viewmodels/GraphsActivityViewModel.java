/*
 * Exposes the monthly report for a graphs screen by passing calls through to the repository from
 * InjectorUtil. One method asks the repository to fetch the report for a workspace and returns
 * nothing. The other hands out the repository's LiveData of NetworkResponse, which the screen
 * observes.
 */
package org.belrarix.empresi.mobile.android.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import org.belrarix.empresi.mobile.android.newtwork.NetworkResponse;
import org.belrarix.empresi.mobile.android.repository.EmaiRepository;
import org.belrarix.empresi.mobile.android.utilities.InjectorUtil;

public class GraphsActivityViewModel extends AndroidViewModel {

    EmaiRepository mEmaiRepository;

    public GraphsActivityViewModel(Application application) {
        super(application);
        mEmaiRepository = InjectorUtil.provideEmaiRepository(application);
    }

    public void getReportByMonthFromApi(String workspace) {
        mEmaiRepository.getReportByMonthFromApi(workspace);
    }

    public LiveData<NetworkResponse> getReportByMonth() {
        return mEmaiRepository.getReportByMonth();
    }
}
