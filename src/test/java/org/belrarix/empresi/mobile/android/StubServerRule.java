package org.belrarix.empresi.mobile.android;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.belrarix.empresi.mobile.android.data.database.EmaiDatabase;
import org.belrarix.empresi.mobile.android.executors.EmaiAppExecutor;
import org.belrarix.empresi.mobile.android.newtwork.EmaiNetworkDataSource;
import org.belrarix.empresi.mobile.android.repository.EmaiRepository;
import org.belrarix.empresi.mobile.android.utilities.NetworkConnectionUtils;
import org.belrarix.empresi.mobile.android.viewmodels.SignInViewModel;
import org.belrarix.empresi.mobile.stubserver.EmaiStubServer;
import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * Test helper: each test gets its own stand-in server, with the app pointed at it, and a fresh app
 * process (the app's singletons, token, database and signed-in user forgotten).
 */
public class StubServerRule extends ExternalResource {

    /**
     * The user signIn() signs in; profile tests compare the downloaded e-mail with it.
     */
    public static final String EMAIL = "jane.wanjiru@example.org";
    public EmaiStubServer server;
    private final File data;
    /** Exceptions that ended a background thread: on a device each one would crash the app. */
    private final List<Throwable> crashes = new CopyOnWriteArrayList<>();

    public StubServerRule() {
        this(EmaiStubServer.DEFAULT_DATA);
    }

    public StubServerRule(File data) {
        this.data = data;
    }

    @Override
    protected void before() throws Throwable {
        startServer(data);
        restartApp(false);
        // Background exceptions are collected here instead of killing the run, then reported in
        // after().
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @Override
    protected void after() {
        // Pending tasks finish before the server stops, so their calls still get answers and any
        // crash they cause is counted.
        settle();
        server.stop();
        Thread.setDefaultUncaughtExceptionHandler(null);
        if (!crashes.isEmpty()) {
            // Only the first crash is reported, as the cause.
            throw new AssertionError("A background thread crashed", crashes.get(0));
        }
    }

    /** Serves this data file from now on, on a new port. */
    public void startServer(File data) throws IOException {
        if (server != null) {
            server.stop();
        }
        // Port 0 lets the system pick a free port, so each start gets a new URL.
        server = EmaiStubServer.start(0, data);
        // The app reads this static URL, so it is reset after every start.
        NetworkConnectionUtils.EMA_I_SERVICE_URL = server.restUrl();
    }

    /** Waits until the tasks queued on the app's executors have run and their results are stored. */
    public static void settle() {
        EmaiAppExecutor executors = EmaiAppExecutor.getInstance();
        // Three tasks that wait for each other hold all three network threads, so every earlier task is done.
        CountDownLatch network = new CountDownLatch(3);
        CountDownLatch disk = new CountDownLatch(1);
        try {
            for (int i = 0; i < 3; i++) {
                executors.getNetworkIO().execute(() -> {
                    network.countDown();
                    try {
                        network.await(10, TimeUnit.SECONDS);
                    } catch (InterruptedException ignored) {
                        // the wait below gives up as well
                    }
                });
            }
            // A timed-out await returns false without failing, so settle carries on after 10 s at
            // most.
            network.await(10, TimeUnit.SECONDS);
            // Running the main looper lets results posted from the network threads run and queue
            // their disk work before the disk task below.
            shadowOf(Looper.getMainLooper()).idle();
            // This task runs after earlier disk tasks only if the disk executor has a single
            // thread.
            executors.getDiskIO().execute(disk::countDown);
            disk.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /** What a new process sees; Firebase keeps its user across runs when staySignedIn. */
    public static void restartApp(boolean staySignedIn) throws Exception {
        // The repository's sInstance is assigned directly; the other singletons are cleared
        // through forget().
        EmaiRepository.sInstance = null;
        EmaiRepository.setUserToken(null);
        forget(EmaiNetworkDataSource.class);
        // The database is closed before its file is deleted.
        EmaiDatabase database = (EmaiDatabase) forget(EmaiDatabase.class);
        if (database != null) {
            database.close();
        }
        // This name must match the one the app opens, or stored data would survive the restart.
        RuntimeEnvironment.getApplication().deleteDatabase("emai_db");
        if (!staySignedIn) {
            // Dropping the FirebaseAuth instance leaves no signed-in user.
            forget(FirebaseAuth.class);
        }
    }

    private static Object forget(Class<?> type) throws Exception {
        // Every class passed in must declare a static field named sInstance, or a
        // NoSuchFieldException is thrown.
        Field field = type.getDeclaredField("sInstance");
        field.setAccessible(true);
        Object old = field.get(null);
        field.set(null, null);
        // Returns null when no instance had been made yet.
        return old;
    }

    /** Signs Jane in through SignInViewModel and waits until the user and token are there. */
    public static FirebaseUser signIn() {
        return signIn(EMAIL);
    }

    public static FirebaseUser signIn(String email) {
        SignInViewModel viewModel = new SignInViewModel(RuntimeEnvironment.getApplication());
        // Any non-empty password is accepted.
        viewModel.signInUser(email, "Naivasha-2026");
        return await(viewModel.getmFirebaseUser(), user -> user != null && EmaiRepository.getUserToken() != null);
    }

    /** Observes data and runs the main looper until done accepts its value, 10 s at most. */
    public static <T> T await(LiveData<T> data, Predicate<T> done) {
        // A LiveData from Room or from a transformation only loads while it has an active
        // observer. This observer is never removed.
        data.observeForever(value -> { });
        // 400 rounds of 25 ms give about 10 s. The last value is returned even if done never
        // accepts it.
        for (int i = 0; i < 400 && !done.test(data.getValue()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!done.test(data.getValue())) {
                try {
                    Thread.sleep(25);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
        }
        return data.getValue();
    }

    /** Waits for a list of this size. */
    public static <T extends List<?>> T awaitSize(LiveData<T> data, int size) {
        // A null list never matches, so this waits for the list to load and reach the size.
        return await(data, list -> list != null && list.size() == size);
    }
}
