/*
 * Drives the app from its launcher entry against a local PayrollServer and records the screen
 * where navigation stops. The server's port goes into the APIClient base-URL system property
 * before the first activity is built. Each activity started by the previous one is then built in
 * turn, with settle after each. Once nothing more is queued, the last activity's window is walked
 * for visible text and drawn to an image. The server is stopped in finally, even if a step throws.
 */
package com.calvevia.payrolladmin;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvevia.payrolladmin.API.APIClient;
import com.calvevia.payrolladmin.Splash.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;

import payrollserver.PayrollServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start (README): starts the server stand-in, launches SplashActivity under Robolectric as the
 * launcher would, follows the screens it opens, and writes what the screen reached shows to
 * target/start/ (its visible texts, and a PNG). Not a test: run it by name.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws Exception {
        PayrollServer server = new PayrollServer();
        // Integer.getInteger reads the port property and falls back to 8080 when it is unset. The
        // port that start returns is the one written into the URL.
        int port = server.start(Integer.getInteger(PayrollServer.PORT_PROPERTY, 8080));
        System.setProperty(APIClient.BASE_URL_PROPERTY, "http://127.0.0.1:" + port + "/");
        try {
            // Mirrors a launcher tap: the MAIN action and LAUNCHER category, aimed explicitly at
            // SplashActivity.
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
            // setup drives the lifecycle through resume, and visible attaches the window, so the
            // decor view is laid out and can be drawn later.
            Activity activity = Robolectric.buildActivity(SplashActivity.class, intent).setup().visible().get();
            // Robolectric only queues started activities and never launches them. Each pass pops
            // the current activity's next intent and builds it. The loop ends on the first
            // activity that starts nothing, for example splash, then sign-in, then stop.
            for (Intent next; (next = shadowOf(activity).getNextStartedActivity()) != null; ) {
                // The class comes from the intent's component name. asSubclass throws if it is not
                // an Activity.
                Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(type, next).setup().visible().get();
                // Waits for work the new screen began before its own queued starts are read on the
                // next pass.
                ServerTestSupport.settle();
            }
            File dir = new File("target/start");
            dir.mkdirs();
            View root = activity.getWindow().getDecorView();
            try (PrintWriter out = new PrintWriter(new File(dir, "screen.txt"), "UTF-8")) {
                // The first line names the reached activity; one line per visible text follows.
                out.println(activity.getClass().getName());
                texts(root, out);
            }
            // The bitmap takes the decor view's laid-out size. The configured 360 by 640 dp at
            // xhdpi is 720 by 1280 pixels.
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream png = new FileOutputStream(new File(dir, "screen.png"))) {
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
            }
            System.out.println("Reached " + activity.getClass().getSimpleName() + "; see target/start/");
        } finally {
            server.stop();
        }
    }

    /**
     * Depth-first walk that prints each visible TextView's text, or its hint in brackets when the
     * text is empty. A view that is INVISIBLE or GONE is skipped along with its whole subtree. An
     * empty view with a null hint prints nothing, but an empty hint still prints as a pair of
     * brackets.
     */
    private static void texts(View view, PrintWriter out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            if (text.length() > 0 || hint != null) {
                out.println(text.length() > 0 ? text : "[" + hint + "]");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
