package es.garvodex.mirandilla.informa;

import android.content.Context;
import android.util.Log;

import com.google.android.gcm.GCMRegistrar;

import es.garvodex.mirandilla.principal.JSONParser;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Registers the device's GCM id on the town's server.
 */
public final class ServerUtilities {

    /**
     * Posts the device to CommonUtilities.SERVER_URL. Blocking: call it off the main thread. An
     * answer with "success" 1 marks the device as registered on the server.
     */
    static void register(Context context, String name, String email, String android_id, String regId) {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("name", name));
        params.add(new BasicNameValuePair("email", email));
        params.add(new BasicNameValuePair("android_id", android_id));
        params.add(new BasicNameValuePair("regId", regId));
        JSONObject json = new JSONParser().makeHttpRequest(CommonUtilities.SERVER_URL, "POST", params);
        if (json.optInt("success") == 1) {
            GCMRegistrar.setRegisteredOnServer(context, true);
        } else {
            Log.e(CommonUtilities.TAG, "Server registration failed: " + json);
        }
    }
}
