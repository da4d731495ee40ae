/*
 * The start command: stands in for Android, which launches the micro-client, and for the H5 game
 * page, whose bridge calls come one a line from a text file. Run it with
 *   mvn -q test -Dtest=MicroClientRun -Dpage=stubs/page-calls.txt
 * After each line it lets the app's work finish, then prints what a person would see. The WebView
 * is RecordingWebView (src/test/resources/robolectric.properties).
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import com.elritra.sdk.hh.sdk.X5WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

@RunWith(RobolectricTestRunner.class)
public class MicroClientRun {
    private static final List<String> APP_TAGS = Arrays.asList("ElritraSDK", "test", "Oaid25DBHelper");
    private int urlsShown;
    private int logsShown;
    private int dialogsShown;
    private int toastsShown;

    @Test
    public void run() throws Exception {
        X5WebView activity = launch();
        show(activity);
        for (String line : Files.readAllLines(Paths.get(System.getProperty("page")), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("\n> " + line);
            play(activity, line);
            settle();
            show(activity);
        }
    }

    /** Starts the SDK server's stand-in, then the app as Android does. */
    public static X5WebView launch() throws Exception {
        SdkServerStub.start();
        X5WebView activity = Robolectric.buildActivity(X5WebView.class).create().start().resume().get();
        settle();
        return activity;
    }

    /** One line of the page, or the person's key or button press. */
    public static void play(X5WebView activity, String line) throws Exception {
        String[] parts = line.split(" ", 2);
        if (parts[0].equals("dialog")) {
            int which = parts[1].equals("positive") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE;
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        } else if (parts[0].equals("permission")) {
            // Android answers as the result of the request's activity, which also closes the request.
            String[] names = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            int[] results = new int[names.length];
            if (parts[1].equals("grant")) {
                shadowOf(activity.getApplication()).grantPermissions(names);
            } else {
                // Every requested permission gets the same answer, all granted or all denied,
                // whereas a person on Android can answer each one separately.
                Arrays.fill(results, PackageManager.PERMISSION_DENIED);
            }
            shadowOf(activity).receiveResult(activity.getPackageManager().buildRequestPermissionsIntent(names), Activity.RESULT_OK,
                    new Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, names)
                            .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results));
        } else if (parts[0].equals("back")) {
            // Only the key-down event is sent, unlike a real back press on Android, which delivers
            // a down event and then an up event.
            activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        } else {
            Object bridge = shadowOf(webView(activity)).getJavascriptInterface("wst");
            for (Method method : bridge.getClass().getMethods()) {
                // A bridge method is matched by name and argument count alone, and at most one
                // string argument, the rest of the line, can be passed, whereas a page script can
                // call a bridge method with several arguments.
                if (method.getName().equals(parts[0]) && method.getParameterTypes().length == parts.length - 1) {
                    method.invoke(bridge, (Object[]) Arrays.copyOfRange(parts, 1, parts.length));
                    return;
                }
            }
            throw new IllegalArgumentException("no bridge call " + line);
        }
    }

    public static WebView webView(X5WebView activity) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (WebView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    /** Runs the main looper until it and the app's background threads have nothing left to do. */
    public static void settle() throws InterruptedException {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return true;
            }
        });
    }

    /** Runs the main looper until the condition holds; false after 15 seconds. */
    public static boolean waitFor(Callable<Boolean> condition) throws InterruptedException {
        int quiet = 0;
        for (long end = System.currentTimeMillis() + 15000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                quiet = condition.call() && !busy() ? quiet + 1 : 0;
            } catch (Exception e) {
                quiet = 0;
            }
            if (quiet >= 3) {
                return true;
            }
        }
        return false;
    }

    private static boolean busy() {
        if (!shadowOf(Looper.getMainLooper()).isIdle()) {
            return true;
        }
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            String name = thread.getName();
            if (name.startsWith("Thread-") && thread.isAlive()
                    || name.startsWith("AsyncTask") && thread.getState() == Thread.State.RUNNABLE) {
                return true;
            }
        }
        return false;
    }

    private void show(X5WebView activity) {
        List<String> urls = RecordingWebView.loaded;
        for (; urlsShown < urls.size(); urlsShown++) {
            System.out.println("  webview: " + urls.get(urlsShown));
        }
        List<Dialog> dialogs = ShadowDialog.getShownDialogs();
        for (; dialogsShown < dialogs.size(); dialogsShown++) {
            Dialog dialog = dialogs.get(dialogsShown);
            if (dialog instanceof AlertDialog) {
                AlertDialog alert = (AlertDialog) dialog;
                System.out.println("  dialog: " + shadowOf(alert).getTitle() + " | " + start(message(alert))
                        + " | [" + button(alert, AlertDialog.BUTTON_POSITIVE) + "] [" + button(alert, AlertDialog.BUTTON_NEGATIVE) + "]");
            }
        }
        List<Toast> toasts = shadowOf(activity.getApplication()).getShownToasts();
        if (toastsShown < toasts.size()) {
            toastsShown = toasts.size();
            System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
        }
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            System.out.println("  activity started: " + (started.getData() != null ? started.getData() : started.getAction()));
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        for (; logsShown < logs.size(); logsShown++) {
            if (APP_TAGS.contains(logs.get(logsShown).tag)) {
                System.out.println("  log " + logs.get(logsShown).tag + ": " + logs.get(logsShown).msg);
            }
        }
        if (activity.isFinishing()) {
            System.out.println("  the activity finished");
        }
    }

    private static CharSequence message(AlertDialog alert) {
        CharSequence message = shadowOf(alert).getMessage();
        if (TextUtils.isEmpty(message) && shadowOf(alert).getView() instanceof ViewGroup) {
            ViewGroup view = (ViewGroup) shadowOf(alert).getView();
            message = view.getChildAt(0) instanceof TextView ? ((TextView) view.getChildAt(0)).getText() : null;
        }
        return message;
    }

    private static String start(CharSequence text) {
        String plain = String.valueOf(text).trim();
        return plain.length() > 40 ? plain.substring(0, 40) + "..." : plain;
    }

    private static CharSequence button(AlertDialog alert, int which) {
        return alert.getButton(which) == null ? "" : alert.getButton(which).getText();
    }
}
