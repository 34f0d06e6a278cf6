package org.belrarix.empresi.mobile.android;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.belrarix.empresi.mobile.android.activities.EditOutbreakActivityNew;
import org.belrarix.empresi.mobile.android.application.App;
import org.belrarix.empresi.mobile.android.viewmodels.SignInViewModel;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the stand-in server and points the app's settings at it, starts the app the way Android
 * does (App.onCreate), signs in and downloads the reference data, then opens the launcher activity,
 * writes a PNG of
 * the launched screen to target/launch.png and prints the texts it shows. Run by the README's
 * start command; not part of the test suite (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
public class AppLauncher {

    /**
     * Runs the stub server for the whole launch.
     */
    @Rule
    public StubServerRule stub = new StubServerRule();

    @Test
    public void start() throws Exception {
        // Set before signing in, so that the legacy requests also reach the stub server.
        App.getInstance().preferences.appRoot = stub.server.legacyUrl();
        System.out.println("Stand-in server: " + stub.server.restUrl() + " and " + stub.server.legacyUrl());
        System.out.println("Signed in as " + StubServerRule.EMAIL + ", uid " + StubServerRule.signIn().getUid());
        SignInViewModel signIn = new SignInViewModel(RuntimeEnvironment.getApplication());
        signIn.initializeEmaiApp("en");
        // Waits until the profile state is set and above 0.
        System.out.println("Reference data ready: " + StubServerRule.await(signIn.getIsUserProfileReady(),
                state -> state != null && state > 0));
        // Lets the downloads finish before the activity opens.
        StubServerRule.settle();
        Activity activity = Robolectric.buildActivity(EditOutbreakActivityNew.class).setup().get();
        // Runs the fragment and layout work the activity posted, so the decor view has its size
        // before drawing.
        ShadowLooper.idleMainLooper();
        View root = activity.getWindow().getDecorView();
        // The size follows the qualifiers: 411 by 891 dp at xhdpi (2 pixels per dp), about 822 by
        // 1782 pixels.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/launch.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        printTexts(root, "");
    }

    /**
     * Prints every visible non-empty text, two spaces deeper per level. An invisible or gone view
     * hides its whole subtree.
     */
    private static void printTexts(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
