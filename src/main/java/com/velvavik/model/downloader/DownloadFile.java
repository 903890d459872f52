/*
 * Fetches a URL's body as bytes through one shared Volley queue, writes it to a uniquely named
 * file in the cache directory, and hands the caller a FileProvider content URI for that file.
 * Write errors and network errors are both reported to the listener as a null URI, so callers must
 * handle null.
 */
package com.velvavik.model.downloader;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import androidx.core.content.FileProvider;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.velvavik.BaseConstants;
import com.velvavik.VpmApplication;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.UUID;

public class DownloadFile {

    public interface Listener {
        void onCompletion(Uri uri);
    }

    /**
     * Shared by every download; it is created on first use from VpmApplication's context rather
     * than the caller's.
     */
    private static RequestQueue sQueue;

    private static synchronized RequestQueue getQueue() {
        if (sQueue == null) {
            sQueue = Volley.newRequestQueue(VpmApplication.Companion.getContext());
        }
        return sQueue;
    }

    // Downloads the URL into a random cache file and reports a content URI for it, or null on failure.
    static public void requestDownloadFile(String urlString,
                                           Context context,
                                           Listener listener) {

        Response.Listener<byte[]> responseListener = data -> {
            File file;
            // A random UUID name keeps repeated or concurrent downloads of the same URL from
            // overwriting each other's file.
            String fileName = String.format("%s.bin", UUID.randomUUID().toString());
            file = new File(BaseConstants.Companion.getCacheDirectory(), fileName);

            BufferedOutputStream bufferedOutputStream = null;
            try {
                InputStream inputStream = new ByteArrayInputStream(data);
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                byte[] buf = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns -1, so a 2500-byte body is written
                // as 1024, 1024 and then 452 bytes.
                while ((len = inputStream.read(buf)) != -1) {
                    bufferedOutputStream.write(buf, 0, len);
                }
                bufferedOutputStream.flush();
                bufferedOutputStream.close();
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                // This is null when the FileOutputStream constructor itself failed, so there is
                // nothing to close.
                if (bufferedOutputStream != null) {
                    try {
                        bufferedOutputStream.close();
                    } catch (IOException ignored) {
                    }
                }
                listener.onCompletion(null);
                return;
            }

            // The authority must match a provider declared for the app, or getUriForFile throws
            // instead of returning a URI.
            Uri uriForFile = FileProvider.getUriForFile(context,
                    "com.velvavik.provider", file);
            listener.onCompletion(uriForFile);
        };

        Response.ErrorListener errorListener = (VolleyError error) -> {
            listener.onCompletion(null);
            Log.d("NETWORK", String.valueOf(error.getLocalizedMessage()));
        };

        DownloadVolleyReq request = new DownloadVolleyReq(Request.Method.GET,
                urlString,
                responseListener,
                errorListener,
                null
        );

        // With the default backoff multiplier of 1, the timeout doubles on each retry, so the four
        // attempts allow 30, 60, 120 and 240 seconds.
        request.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                3,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // The request is only enqueued here, so this method returns before the file exists.
        RequestQueue queue = getQueue();
        queue.add(request);
    }
}
