package com.TalneTec.IndianMusicPlayer;

import static org.robolectric.Shadows.shadowOf;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;

import com.TalneTec.IndianMusicPlayer.Activity.NavigationDrawerActivity;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.net.ServerSocket;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubservice.StubService;

/**
 * The host's part for tests and the start: the stand-in service and a mail receiver on loopback,
 * and a main loop that runs until a condition holds.
 */
public class AppHost {
    /**
     * Created once per JVM and shared by every test class that calls mail().
     */
    private static GreenMail mail;

    public static StubService service() {
        return StubService.start();
    }

    /**
     * Synchronized so that concurrent first calls start a single server.
     */
    public static synchronized GreenMail mail() {
        if (mail == null) {
            // A dynamic port keeps clear of anything already listening on the fixed test port.
            // Authentication is off so the app can send without credentials.
            mail = new GreenMail(ServerSetupTest.SMTP.dynamicPort())
                    .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
            mail.start();
            // These properties point JavaMail sessions at the receiver. They are set after start
            // so the port is the one actually bound.
            System.setProperty("mail.smtp.host", "127.0.0.1");
            System.setProperty("mail.smtp.port", String.valueOf(mail.getSmtp().getPort()));
        }
        return mail;
    }

    /**
     * Runs the main looper, 100 ms of clock at a time, while background work goes on, until done
     * holds or 20 s have passed; answers done.
     */
    public static boolean runUntil(BooleanSupplier done) throws InterruptedException {
        // 400 rounds of 100 ms give 40 s of looper clock. 400 rounds of 50 ms give 20 s of real
        // time.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // Idling only advances the looper's clock, so a real sleep gives background threads
            // time to progress.
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /** An address on this machine that nothing answers. */
    public static String deadAddress() throws IOException {
        // Port 0 binds a free port. Closing the socket on return leaves nothing listening there,
        // so connections are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort() + "/Down?";
        }
    }

    /** Picks the drawer item in the hub and opens the screen it started, with its Intent. */
    public static <T extends Activity> T fromDrawer(int item, Class<T> screen) {
        NavigationDrawerActivity hub = Robolectric.buildActivity(NavigationDrawerActivity.class).setup().get();
        ((NavigationView) hub.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        Intent started = shadowOf(hub).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }
}
