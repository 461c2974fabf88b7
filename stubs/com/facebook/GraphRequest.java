// Stands in for GraphRequest of the Facebook SDK, whose Graph API is Facebook's server: a /me
// request answers, on the main thread, the fields asked for (parameter "fields"; by default id and
// name) that the access token's account has: id, email and name.
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import standins.StandIns;

public class GraphRequest {
    private final AccessToken accessToken;
    private final GraphJSONObjectCallback callback;
    private Bundle parameters = new Bundle();

    private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        this.accessToken = accessToken;
        this.callback = callback;
    }

    public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
        return new GraphRequest(accessToken, callback);
    }

    public Bundle getParameters() {
        return parameters;
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public void executeAsync() {
        new Handler(Looper.getMainLooper()).post(() -> {
            JSONObject me = me();
            callback.onCompleted(me, new GraphResponse(me));
        });
    }

    /** The asked-for fields of the token's account, or null without a valid token. */
    private JSONObject me() {
        try {
            JSONObject account = StandIns.claimsOf(accessToken.getToken());
            account.put("id", accessToken.getUserId());
            JSONObject me = new JSONObject();
            for (String field : parameters.getString("fields", "id,name").split(",")) {
                String name = field.split("[.{(]")[0].trim();
                if (account.has(name)) {
                    me.put(name, account.get(name));
                }
            }
            return me;
        } catch (JSONException | RuntimeException error) {
            return null;
        }
    }

    public interface GraphJSONObjectCallback {
        void onCompleted(JSONObject object, GraphResponse response);
    }
}
