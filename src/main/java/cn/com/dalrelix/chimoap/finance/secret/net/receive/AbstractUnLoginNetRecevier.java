/*
 * Sends a receiver's request through one shared Volley queue and parses the reply JSON into the
 * receiver's own runtime class. Successful replies go into a static cache keyed by the URL without
 * its query, shared by every receiver. A reply with status 0 reaches onResponse, another status
 * onResponseCheckFailed, and unparsable JSON or a network failure onErrorResponse. Dialog requests
 * show a progress dialog whose cancel stops the request and calls onCancelResponse. The queue's
 * URL rewriter can send every "/api/" request to another backend named by a system property.
 */
package cn.com.dalrelix.chimoap.finance.secret.net.receive;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.android.volley.AuthFailureError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.JsonParseException;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cn.com.dalrelix.chimoap.finance.secret.net.GsonFormat;
import cn.com.dalrelix.chimoap.finance.secret.net.NetResopnseListener;

/**
 * Base of the receivers: a receiver sends its request through Volley and is itself the type of
 * the reply, whose JSON fills its fields (datas, status, msg). A reply with status 0 is cached
 * under its URI without the query, where getCacheResponed finds it, and handed to onResponse;
 * any other status goes to onResponseCheckFailed.
 * The system property com.chimoap.app.backend, when set, replaces the part of every URI before
 * "/api/", so that the requests reach another server.
 */
public abstract class AbstractUnLoginNetRecevier {

    /**
     * Static and concurrent: one cache for all receiver classes, written on Volley's delivery
     * thread.
     */
    private static final Map<String, Object> cache = new ConcurrentHashMap<>();

    /**
     * Built on the first send and reused afterwards.
     */
    private static RequestQueue requestQueue;

    /**
     * Filled from the reply JSON; a reply without a status field keeps 0 and so counts as a
     * success.
     */
    public int status;

    public String msg;

    /**
     * A GET without dialog; shouldCache goes to Volley's own HTTP cache, separate from the static
     * reply cache.
     */
    protected void netDo(int netId, Context context, URI uri, NetResopnseListener listener, boolean shouldCache) {
        send(netId, context, Request.Method.GET, uri, listener, null, shouldCache, false);
    }

    protected void netDialogDo(int netId, Context context, URI uri, NetResopnseListener listener, boolean shouldCache) {
        send(netId, context, Request.Method.GET, uri, listener, null, shouldCache, true);
    }

    /**
     * POSTs are never put in Volley's cache and always show the dialog.
     */
    protected void postDialogDo(int netId, Context context, URI uri, NetResopnseListener listener, Map<String, String> params) {
        send(netId, context, Request.Method.POST, uri, listener, params, false, true);
    }

    /**
     * Expects the URL without its query, the key the success path uses.
     */
    protected Object getCacheResponed(String uri) {
        return cache.get(uri);
    }

    /**
     * Extra headers of this receiver's requests.
     */
    protected Map<String, String> getHeaders() {
        // A new map each call, so a subclass can add to it without changing other requests.
        return new HashMap<>();
    }

    private void send(final int netId, Context context, int method, final URI uri, final NetResopnseListener listener,
                      final Map<String, String> params, boolean shouldCache, boolean showDialog) {
        final String url = uri.toString();
        // No dialog for a non-Activity context or a finishing Activity, where showing one would
        // fail.
        final ProgressDialog dialog = showDialog && context instanceof Activity && !((Activity) context).isFinishing()
                ? new ProgressDialog(context) : null;
        final StringRequest request = new StringRequest(method, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String body) {
                dismiss(dialog);
                AbstractUnLoginNetRecevier reply;
                try {
                    // Parses into getClass(), the subclass, so its own fields such as datas are
                    // filled.
                    reply = GsonFormat.getGsonInstance().fromJson(body, AbstractUnLoginNetRecevier.this.getClass());
                } catch (JsonParseException e) {
                    listener.onErrorResponse(netId, url, new ParseError(e));
                    return;
                }
                if (reply == null) {
                    // An empty body parses to null and counts as a parse error.
                    listener.onErrorResponse(netId, url, new ParseError());
                } else if (reply.status != 0) {
                    listener.onResponseCheckFailed(netId, reply.status, reply.msg, reply);
                } else {
                    // The query is dropped from the key, so a call with other parameters
                    // overwrites the same entry.
                    cache.put(url.split("\\?")[0], reply);
                    listener.onResponse(netId, url, reply);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismiss(dialog);
                // The dialog is dismissed on failure too, so it never stays up after the request
                // ends.
                listener.onErrorResponse(netId, url, error);
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                // Null for GET, which Volley treats as no body.
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Asks the receiver at send time, so a subclass such as the logged-in one adds its
                // token.
                return AbstractUnLoginNetRecevier.this.getHeaders();
            }
        };
        // Sets only Volley's HTTP cache; the static reply cache is written regardless.
        request.setShouldCache(shouldCache);
        if (dialog != null) {
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    // Cancelled before the listener is told, so Volley does not deliver a late
                    // reply as well.
                    request.cancel();
                    listener.onCancelResponse(netId, url);
                }
            });
            // Shown before the request is queued, so it is up before any reply can dismiss it.
            dialog.show();
        }
        getRequestQueue(context).add(request);
    }

    private static void dismiss(ProgressDialog dialog) {
        // Checked because the dialog may already be gone, for example after a cancel.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Synchronized so two first sends cannot build two queues.
     */
    private static synchronized RequestQueue getRequestQueue(Context context) {
        if (requestQueue == null) {
            // Built on the application context, so the queue does not hold the first Activity that
            // sent.
            requestQueue = Volley.newRequestQueue(context.getApplicationContext(), new HurlStack(new HurlStack.UrlRewriter() {
                @Override
                public String rewriteUrl(String url) {
                    // Read for each request, so setting the property later changes the next
                    // request's server.
                    String backend = System.getProperty("com.chimoap.app.backend");
                    int api = url.indexOf("/api/");
                    // Everything before "/api/" is replaced: with the property set to B, a URL
                    // ending "/api/list?x=1" becomes B followed by "/api/list?x=1"; a URL without
                    // "/api/" is sent as it is.
                    return backend == null || api < 0 ? url : backend + url.substring(api);
                }
            }));
        }
        return requestQueue;
    }
}
