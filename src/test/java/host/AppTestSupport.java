package host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.elritra.sdk.hh.sdk.X5WebView;

import org.robolectric.shadows.ShadowLog;

import java.util.concurrent.Callable;

/**
 * What the tests share: the app's log, the page's last load, and a logged-in app.
 */
public class AppTestSupport {

    public static boolean logged(String part) {
        return count(part) > 0;
    }

    /** How many log lines contain part. */
    public static int count(String part) {
        int n = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            n += String.valueOf(item.msg).contains(part) ? 1 : 0;
        }
        return n;
    }

    public static String lastLoaded(X5WebView activity) {
        return shadowOf(MicroClientRun.webView(activity)).getLastLoadedUrl();
    }

    public static void awaitLogged(final String part) throws Exception {
        assertTrue("never logged: " + part, MicroClientRun.waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return logged(part);
            }
        }));
    }

    /** Starts the app and logs in from the page, agreeing to the dialog. */
    public static X5WebView loggedIn() throws Exception {
        X5WebView activity = MicroClientRun.launch();
        MicroClientRun.play(activity, "login1go");
        MicroClientRun.settle();
        MicroClientRun.play(activity, "dialog positive");
        awaitLogged("获取Token成功");
        MicroClientRun.settle();
        return activity;
    }
}
