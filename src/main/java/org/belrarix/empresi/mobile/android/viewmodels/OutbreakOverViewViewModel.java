/*
 * Gives an outbreak detail screen one LiveData outbreak, choosing between two repository lookups
 * by whether the outbreak is international.
 */
package org.belrarix.empresi.mobile.android.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import org.belrarix.empresi.mobile.android.data.models.Outbreak;
import org.belrarix.empresi.mobile.android.repository.EmaiRepository;
import org.belrarix.empresi.mobile.android.utilities.InjectorUtil;

public class OutbreakOverViewViewModel extends AndroidViewModel {

    EmaiRepository mRepository;

    public OutbreakOverViewViewModel(Application application) {
        super(application);
        mRepository = InjectorUtil.provideEmaiRepository(application);
    }

    public LiveData<Outbreak> selectOutbreak(long outbreakId, boolean isInternational) {
        if (isInternational) {
            // International outbreaks are looked up by outbreak id as an int, and the cast keeps
            // only the low 32 bits, so an id above Integer.MAX_VALUE becomes a different number.
            return mRepository.selectOutbreakByOutbreakId((int) outbreakId);
        } else {
            return mRepository.selectOutbreak(outbreakId);
        }
    }
}
