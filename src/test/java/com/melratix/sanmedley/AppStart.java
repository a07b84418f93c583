package com.melratix.sanmedley;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.melratix.sanmedley.activity.SplashScreenActivity;
import com.melratix.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The start (see README, "Start"): the company server's stand-in on 127.0.0.1 (port -Dstubserver.port, else a
 * free one) and the app launched from its launcher screen under Robolectric, the host. It lets the main looper
 * run past the splash screen and prints the screen the app reaches and what to type there. Not named *Test, so
 * the normal test run leaves it out; run it with
 * {@code mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false}.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer server = StubServer.start(Integer.getInteger("stubserver.port", 0));
        try {
            Robolectric.buildActivity(SplashScreenActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) {
                System.out.println("AppStart: the splash screen started no other screen");
                return;
            }
            Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            Robolectric.buildActivity(screen, next).setup();
            System.out.println("AppStart: the app shows " + screen.getName());
            System.out.println("AppStart: company server stand-in at " + server.baseUrl() + "; on the configuration screen"
                    + " type the web URL " + server.address() + " and the licence key " + server.configKey());
        } finally {
            server.stop();
        }
    }
}
