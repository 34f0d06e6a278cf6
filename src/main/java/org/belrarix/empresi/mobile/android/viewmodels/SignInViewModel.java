/*
 * Drives sign-in: it forwards credentials to the repository, exposes the repository's signed-in
 * Firebase user, and tracks whether the user's profile has been downloaded. initializeEmaiApp
 * starts that download and reports the outcome through userProfileReady. It also saves the outcome
 * under user_profile_ready in the app's private preferences file.
 */
package org.belrarix.empresi.mobile.android.viewmodels;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.firebase.auth.FirebaseUser;

import org.belrarix.empresi.mobile.android.R;
import org.belrarix.empresi.mobile.android.newtwork.NetworkResponse;
import org.belrarix.empresi.mobile.android.repository.EmaiRepository;
import org.belrarix.empresi.mobile.android.utilities.InjectorUtil;

public class SignInViewModel extends AndroidViewModel {
    public static final String LOG_TAG = SignInViewModel.class.getSimpleName();
    EmaiRepository mEmaiRepository;
    private MutableLiveData<FirebaseUser> mFirebaseUser;
    SharedPreferences mSharedPreferences;
    /**
     * Profile state is 0 while initializeEmaiApp waits, 1 after a 200 response and 2 after any
     * other code; it holds no value until initializeEmaiApp first runs.
     */
    MutableLiveData<Integer> userProfileReady = new MutableLiveData<>();

    public SignInViewModel(Application application) {
        super(application);
        mEmaiRepository = InjectorUtil.provideEmaiRepository(application.getApplicationContext());
        // The LiveData returned here is stored and handed out unchanged by getmFirebaseUser.
        mFirebaseUser = mEmaiRepository.getSignedInUser();

        mSharedPreferences = application.getApplicationContext()
                .getSharedPreferences(application.getString(R.string.preference_file_key)
                        , Context.MODE_PRIVATE);
    }

    public void signInUser(String email, String password) {
        mEmaiRepository.signInUser(email, password);
    }

    public MutableLiveData<FirebaseUser> getmFirebaseUser() {
        return mFirebaseUser;
    }

    public void getEmaiUser() {
        Log.d("Jorin", "Jorin, we are getting a user");
        mEmaiRepository.getUser();
    }

    public void initializeEmaiApp(String locale) {
        // Resetting to 0 before the request lets observers tell a pending download from an earlier
        // result, and postValue can be called from any thread.
        userProfileReady.postValue(0);

        mEmaiRepository.initializeEmaiApp(locale, new EmaiRepository.EmaiRepRefDataCallBack() {
            @Override
            public void onUserDataDownloaded(NetworkResponse networkResponse) {
                SharedPreferences.Editor editor = mSharedPreferences.edit();
                if (networkResponse.getResponseCode() == 200) {
                    editor.putBoolean("user_profile_ready", true);
                    userProfileReady.postValue(1);
                } else {
                    editor.putBoolean("user_profile_ready", false);
                    userProfileReady.postValue(2);
                }
                // commit writes the flag synchronously before the callback returns, so a later
                // read of the preferences sees it.
                editor.commit();
            }

            // Laboratory and species downloads do not affect profile readiness.
            @Override
            public void onLaboratoryDataDownloaded(NetworkResponse networkResponse) {
                // nothing to do
            }

            @Override
            public void onSpeciesDataDownloaded(NetworkResponse networkResponse) {
                // nothing to do
            }
        });
    }

    public LiveData<Integer> getIsUserProfileReady() {
        return userProfileReady;
    }

}
