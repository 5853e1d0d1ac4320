/*
 * Drives an article web page: it reports load progress and completion to the article fragment,
 * opens links in other apps when one can handle them, and serves or stores page resources in a
 * file cache on external storage. The listener passed in must be an ArticleFragment, since
 * onPageStarted and onPageFinished cast it to that type. The link and resource hooks each come in
 * an older string form and a newer request form, and each form acts only on its own range of
 * platform versions so a load is handled once.
 */
package app.support.web;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import sdk.Session;
import app.support.analytics.EventType;
import app.common.NetworkUtils;
import sdk.core.domain.SyncClient;
import app.support.article.ArticleFragment;
import app.support.article.SearchTermsTask;
import sdk.util.InstanceHolder;
import app.util.WebCacheHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class HelpWebViewClient extends WebViewClient {
    public final PageListener listener;
    public static final String TAG = HelpWebViewClient.class.getSimpleName();

    /**
     * Empty marker type; the page callbacks rely on the object actually being an ArticleFragment.
     */
    public interface PageListener {

    }

    public HelpWebViewClient(Context context, PageListener listener) {
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        ArticleFragment frag = (ArticleFragment)listener;
        // Nothing is updated once the fragment is no longer visible.
        if (frag.isVisible()) {
            frag.showProgress(false);
            frag.onArticleLoaded(frag.article.id);
            // The search terms are sent on every other finished load.
            if (frag.searchTermsHandled) {
                // The flag flips on each call: the first finished load sends the terms and sets
                // it, the next only clears it, and the third sends again.
                frag.searchTermsHandled = false;
            } else {
                frag.searchTermsHandled = true;
                ArrayList<String> searchTerms = frag.getArguments().getStringArrayList("searchTerms");
                SyncClient container = ((Session)InstanceHolder.core).container;
                SearchTermsTask task =new SearchTermsTask(frag, searchTerms);
                container.getTaskRunner().wrap(task).run();
            }
            frag.contentView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Progress is shown even when the fragment is hidden, unlike in onPageFinished.
        ArticleFragment frag = (ArticleFragment)listener;
        frag.showProgress(true);
        frag.contentView.setBackgroundColor(Color.TRANSPARENT);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Newer platforms call the request overload, whose default forwards to this one; the
        // version check keeps a link from being handled twice there.
        if ((Build.VERSION.SDK_INT < Build.VERSION_CODES.N)) {
            if (handleExternalUrl(view, url)) return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @TargetApi(Build.VERSION_CODES.N)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)) {
            if (handleExternalUrl(view, request.getUrl().toString())) return true;
        }
        return super.shouldOverrideUrlLoading(view, request);
    }

    @SuppressWarnings("deprecation")
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        // Same split as the link hooks, at Lollipop, so each request is looked up in the cache
        // once.
        if ((Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP)) {
            WebResourceResponse r = loadCachedResponse(url);
            if (r != null) {
                return r;
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        if ((Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)) {
            WebResourceResponse r = loadCachedResponse(request.getUrl().toString());
            if (r != null) {
                return r;
            }
        }
        return super.shouldInterceptRequest(view, request);
    }

    /**
     * Context used to find the external cache directory.
     */
    public Context context;

    /**
     * Returns true when it has started another app for the link, which tells the WebView not to
     * load it; an empty url or one no app can open returns false and the page loads normally. The
     * trimmed url and its scheme are sent as an analytics event before the app is started.
     */
    public final boolean handleExternalUrl(WebView view, String url) {
        Context context = view.getContext();
        if (!TextUtils.isEmpty(url)) {
            url = url.trim();
            final Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = Uri.parse(url);
            intent.setData(uri);
            // Open the link externally when some app can handle it.
            if ((intent.resolveActivity(context.getPackageManager()) != null)) {
                String protocol = uri.getScheme();
                Map<String, Object> proto = new HashMap<>();
                proto.put("p", protocol);
                proto.put("u", url);
                ((Session)InstanceHolder.core).analytics.pushEvent(EventType.LINK_VIA_FAQ, proto);
                context.startActivity(intent);
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a response from the cached file if one exists; otherwise it may download the file
     * and returns null so the WebView fetches the resource itself this time. A malformed url is
     * logged and also yields null.
     */
    public final WebResourceResponse loadCachedResponse(String url) {
        File cacheDir = context.getExternalCacheDir();
        URL parsedUrl = null;
        try {
            parsedUrl = new URL(url);
        } catch (MalformedURLException e) {
            NetworkUtils.logError(TAG, "MalformedURLException", e, null);
        }
        if (parsedUrl != null) {
            File cacheFile = new File(cacheDir, url.replace("/", "_"));
            if (cacheFile.exists()) {
                try {
                    // MIME type and encoding are left empty.
                    return new WebResourceResponse("","",new FileInputStream(cacheFile));
                } catch (FileNotFoundException e) {
                    NetworkUtils.log(4, TAG, "FileNotFoundException", new Throwable[]{e}, null);
                    return null;
                }
            }
            String host = WebCacheHelper.resolveHost(parsedUrl);
            // Download the resource into the cache; it is served from there on later requests.
            if (WebCacheHelper.CACHEABLE_HOSTS.contains(host)) {
                InputStream input = null;
                FileOutputStream output = null;
                File tempFile = null;
                try {
                    input = parsedUrl.openStream();
                    // Writing to a temporary file and then renaming it means a partial download
                    // never appears under the cache name.
                    tempFile = File.createTempFile("cache", null, cacheDir);
                    output = new FileOutputStream(tempFile);
                    byte[] buffer = new byte[500];
                    int read;
                    // Copies in 500-byte chunks until read returns -1 at the end of the stream.
                    while ((read = input.read(buffer, 0, buffer.length)) >= 0) {
                        output.write(buffer, 0, read);
                    }
                    output.close();
                    tempFile.renameTo(cacheFile);
                } catch (Exception e) {
                    NetworkUtils.logError("j.i.p0.b", "saveFile Exception :", e, null);
                } finally {
                    if (input != null) {
                        try {
                            input.close();
                        } catch (Exception ignored) {
                        }
                    }
                    if (output != null) {
                        try {
                            output.close();
                        } catch (Exception ignored) {
                        }
                    }
                    // After a successful rename the temporary file no longer exists, so this only
                    // removes leftovers from a failed download or rename.
                    if (tempFile != null && tempFile.exists()) {
                        tempFile.delete();
                    }
                }
            }
        }
        return null;
    }

}
