/*
 * Runs under Robolectric with native graphics, which the drawing step needs in order to produce
 * real pixels. AppHost.service() and AppHost.mail() are called once for the class, before the
 * single test. The test waits for the splash to record the start of its next screen and builds
 * that screen from the recorded Intent. It then opens the screen's start-side drawer, lays the
 * window out at 480x800, prints visible text depth first and draws the same area into a PNG.
 * Measure and layout must come before the walk and the drawing, because views that were never laid
 * out have zero size.
 */
package com.TalneTec.IndianMusicPlayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.TalneTec.IndianMusicPlayer.Activity.SplashScreenActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (not part of the test run): brings up the stand-in service and the mail receiver,
 * launches the splash as the launcher would, follows it to the hub, opens the hub's drawer, prints
 * the visible text and writes the screen to target/hub.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @BeforeClass
    public static void startHost() {
        System.out.println("Stand-in service: " + AppHost.service().baseUrl());
        AppHost.mail();
    }

    @Test
    public void start() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Polls until Robolectric has recorded an activity start from the splash. peek leaves that
        // Intent queued, so the next line can still take it.
        AppHost.runUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash opened " + next.getComponent().getShortClassName());
        // The class is read from the recorded Intent and that same Intent is passed in, so
        // whichever screen the splash chose is built with its extras.
        Activity hub = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        ((DrawerLayout) hub.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START, false);
        View screen = hub.getWindow().getDecorView();
        // EXACTLY forces the size, so the 480x800 bitmap below covers the whole laid-out window.
        screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 480, 800);
        printText(screen);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory. If the target folder does not exist,
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/hub.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to target/hub.png");
    }

    /**
     * Prints in pre-order. A view that is not VISIBLE ends the walk for its whole subtree, so text
     * inside hidden groups never prints. TextView subclasses such as buttons print too, and empty
     * text is skipped.
     */
    private static void printText(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printText(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
