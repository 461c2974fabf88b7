// Stands in for LoginManager of the Facebook SDK, whose login needs Facebook. A login starts the
// SDK's login screen for a result (request code 64206, as the SDK does); the intent holds the
// account the user logs in with: the one the system properties signin.email and signin.name name,
// or none when signin.email is unset. Handed back as the result data (RESULT_OK) through a
// CallbackManager, it gives the registered callback onSuccess with that account's access token;
// no account, or any other result, gives onCancel.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.internal.CallbackManagerImpl;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

import standins.StandIns;

public class LoginManager {
    private static final int LOGIN_REQUEST_CODE = 64206;
    private static LoginManager instance;

    private LoginManager() {
    }

    public static synchronized LoginManager getInstance() {
        if (instance == null) {
            instance = new LoginManager();
        }
        return instance;
    }

    /** The stand-in keeps no session, so there is nothing to end. */
    public void logOut() {
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        Intent intent = new Intent().setClassName(activity, "com.facebook.FacebookActivity");
        String email = System.getProperty("signin.email");
        if (email != null) {
            intent.putExtra("email", permissions.contains("email") ? email : null);
            intent.putExtra("name", System.getProperty("signin.name"));
            intent.putExtra("id", StandIns.accountId(email));
        }
        activity.startActivityForResult(intent, LOGIN_REQUEST_CODE);
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        ((CallbackManagerImpl) callbackManager).registerCallback(LOGIN_REQUEST_CODE,
                (resultCode, data) -> onLoginResult(resultCode, data, callback));
    }

    private boolean onLoginResult(int resultCode, Intent data, FacebookCallback<LoginResult> callback) {
        String userId = data == null ? null : data.getStringExtra("id");
        if (resultCode != Activity.RESULT_OK || userId == null) {
            callback.onCancel();
            return true;
        }
        try {
            JSONObject claims = new JSONObject()
                    .put("sub", userId)
                    .put("email", data.getStringExtra("email"))
                    .put("name", data.getStringExtra("name"));
            callback.onSuccess(new LoginResult(new AccessToken(StandIns.unsignedJwt(claims), userId)));
        } catch (JSONException error) {
            throw new IllegalStateException(error);
        }
        return true;
    }
}
