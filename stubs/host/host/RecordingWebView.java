/*
 * Part of the host's stand-in (Android's WebView can't run a page here): Robolectric's WebView
 * shadow that also keeps every URL and script loaded into it, in order, and adds each new page
 * loaded to the history, as a browser does (loading the page on show again only reloads it).
 */
package host;

import android.webkit.ValueCallback;
import android.webkit.WebHistoryItem;
import android.webkit.WebView;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWebView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(WebView.class)
public class RecordingWebView extends ShadowWebView {
    public static final List<String> loaded = new CopyOnWriteArrayList<String>();

    @Implementation
    @Override
    protected void loadUrl(String url) {
        loaded.add(url);
        WebHistoryItem page = copyBackForwardList().getCurrentItem();
        if (!url.toLowerCase().startsWith("javascript:") && (page == null || !url.equals(page.getUrl()))) {
            pushEntryToHistory(url);
        }
        super.loadUrl(url);
    }

    @Implementation
    @Override
    protected void evaluateJavascript(String script, ValueCallback<String> callback) {
        loaded.add(script);
        super.evaluateJavascript(script, callback);
    }
}
