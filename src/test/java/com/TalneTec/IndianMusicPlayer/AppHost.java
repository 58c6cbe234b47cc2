package com.TalneTec.IndianMusicPlayer;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.icegreen.greenmail.configuration.GreenMailConfiguration;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import stubservice.StubService;

/**
 * The host's part for tests and the start: the stand-in service and a mail receiver on loopback,
 * and a main loop that runs until a condition holds.
 */
public class AppHost {
    private static GreenMail mail;

    public static StubService service() {
        return StubService.start();
    }

    public static synchronized GreenMail mail() {
        if (mail == null) {
            mail = new GreenMail(ServerSetupTest.SMTP.dynamicPort())
                    .withConfiguration(GreenMailConfiguration.aConfig().withDisabledAuthentication());
            mail.start();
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
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }
}
