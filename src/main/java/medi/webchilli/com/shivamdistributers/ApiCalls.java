package medi.webchilli.com.shivamdistributers;

import android.content.Context;
import android.net.Uri;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;

import medi.webchilli.com.shivamdistributers.interfaces.ApiCrm;

/**
 * Product search on the server, through one Volley queue that the app keeps.
 */
public class ApiCalls {

    private static RequestQueue requestQueue;

    public static void make(Context context, String query, Response.Listener<JSONArray> listener,
                            Response.ErrorListener errorListener) {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
        }
        String url = ApiCrm.global_url + "searchAPI.php?search=" + Uri.encode(query);
        requestQueue.add(new JsonArrayRequest(Request.Method.GET, url, null, listener, errorListener));
    }
}
