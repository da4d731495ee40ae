package host;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.AssetManager;

import com.elritra.sdk.hh.sdk.X5WebView;

import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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

    /** The app's assets, with text in place of the asset called name. */
    public static AssetManager assetsWith(String name, String text) throws Exception {
        File apk = File.createTempFile("assets", ".apk");
        ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk));
        for (File asset : new File("src/main/assets").listFiles()) {
            zip.putNextEntry(new ZipEntry("assets/" + asset.getName()));
            zip.write(asset.getName().equals(name) ? text.getBytes("UTF-8") : Files.readAllBytes(asset.toPath()));
        }
        zip.close();
        AssetManager assets = AssetManager.class.newInstance();
        AssetManager.class.getMethod("addAssetPath", String.class).invoke(assets, apk.getPath());
        return assets;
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
