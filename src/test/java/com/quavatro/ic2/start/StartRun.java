package com.quavatro.ic2.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.quavatro.ic2.activities.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.time.Duration;

/**
 * The start command (not part of `mvn test`: its name matches no test pattern). It starts the
 * backend stand-in unless -Dic2.api.url is given, launches the app at SplashScreenActivity, and
 * follows every screen the launch reaches by itself, printing its name and saving
 * target/screens/N-Name.png. Run: mvn -B test -Dtest=StartRun
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartRun {

    @Test
    public void start() throws Exception {
        Process backend = null;
        if (System.getProperty("ic2.api.url") == null) {
            int port;
            try (ServerSocket socket = new ServerSocket(0)) {
                port = socket.getLocalPort();
            }
            backend = new ProcessBuilder(System.getProperty("java.home") + "/bin/java",
                    "stubs/backend/BackendServer.java", String.valueOf(port))
                    .redirectErrorStream(true).redirectOutput(new File("target/backend.log")).start();
            waitForPort(port);
            System.setProperty("ic2.api.url", "http://127.0.0.1:" + port + "/");
        }
        System.out.println("ic2.api.url = " + System.getProperty("ic2.api.url"));
        try {
            new File("target/screens").mkdirs();
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(SplashScreenActivity.class).setup();
            for (int n = 1; screen != null; n++) {
                Activity activity = screen.get();
                // The window manager would now show the window; Robolectric leaves it hidden, which stops GIFs.
                ReflectionHelpers.callInstanceMethod(activity.getWindow().getDecorView().getViewRootImpl(),
                        "dispatchAppVisibility", ReflectionHelpers.ClassParameter.from(boolean.class, true));
                System.out.println("Screen " + n + ": " + activity.getClass().getSimpleName());
                Intent next = null;
                for (int ms = 0; ms < 10_000 && next == null; ms += 100) {
                    Thread.sleep(50); // lets background work (image decoding, HTTP) keep pace
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    next = shadowOf(activity).getNextStartedActivity();
                }
                save(activity, n);
                screen.pause().stop(); // covered by the next screen, as on a device
                screen = next == null || next.getComponent() == null ? null
                        : Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            }
        } finally {
            if (backend != null) {
                backend.destroy();
            }
        }
    }

    private static void save(Activity activity, int n) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens", n + "-" + activity.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  wrote " + file.getPath());
    }

    private static void waitForPort(int port) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            try (Socket ignored = new Socket("127.0.0.1", port)) {
                return;
            } catch (java.io.IOException e) {
                Thread.sleep(100);
            }
        }
        throw new IllegalStateException("backend stand-in did not start on port " + port);
    }
}
