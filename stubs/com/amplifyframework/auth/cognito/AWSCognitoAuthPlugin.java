// Stands in for the AWS Amplify Cognito auth plugin (com.amplifyframework:aws-auth-cognito 1.x),
// which needs Cognito. A plain sign-in over the AWSMobileClient stand-in, its escape hatch:
// fetchAuthSession reports that client's state as an AWSCognitoAuthSession, signOut signs it out.
// Results come on a worker thread. There is no user pool, so there is no current user, and the
// user-pool calls (sign-up, password sign-in, devices, attributes, ...) fail with an AuthException.
package com.amplifyframework.auth.cognito;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amplifyframework.auth.AuthCodeDeliveryDetails;
import com.amplifyframework.auth.AuthDevice;
import com.amplifyframework.auth.AuthException;
import com.amplifyframework.auth.AuthPlugin;
import com.amplifyframework.auth.AuthProvider;
import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.AuthUser;
import com.amplifyframework.auth.AuthUserAttribute;
import com.amplifyframework.auth.AuthUserAttributeKey;
import com.amplifyframework.auth.options.AuthConfirmResetPasswordOptions;
import com.amplifyframework.auth.options.AuthConfirmSignInOptions;
import com.amplifyframework.auth.options.AuthConfirmSignUpOptions;
import com.amplifyframework.auth.options.AuthResendSignUpCodeOptions;
import com.amplifyframework.auth.options.AuthResendUserAttributeConfirmationCodeOptions;
import com.amplifyframework.auth.options.AuthResetPasswordOptions;
import com.amplifyframework.auth.options.AuthSignInOptions;
import com.amplifyframework.auth.options.AuthSignOutOptions;
import com.amplifyframework.auth.options.AuthSignUpOptions;
import com.amplifyframework.auth.options.AuthUpdateUserAttributeOptions;
import com.amplifyframework.auth.options.AuthUpdateUserAttributesOptions;
import com.amplifyframework.auth.options.AuthWebUISignInOptions;
import com.amplifyframework.auth.result.AuthResetPasswordResult;
import com.amplifyframework.auth.result.AuthSessionResult;
import com.amplifyframework.auth.result.AuthSignInResult;
import com.amplifyframework.auth.result.AuthSignUpResult;
import com.amplifyframework.auth.result.AuthUpdateAttributeResult;
import com.amplifyframework.core.Action;
import com.amplifyframework.core.Consumer;

import org.json.JSONObject;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;

import standins.StandIns;

public final class AWSCognitoAuthPlugin extends AuthPlugin<AWSMobileClient> {
    private final ExecutorService worker = StandIns.worker("AWSCognitoAuthPlugin");

    @Override
    public String getPluginKey() {
        return "awsCognitoAuthPlugin";
    }

    @Override
    public void configure(JSONObject pluginConfiguration, Context context) {
    }

    @Override
    public AWSMobileClient getEscapeHatch() {
        return AWSMobileClient.getInstance();
    }

    @Override
    public String getVersion() {
        return "1.35.1";
    }

    @Override
    public void fetchAuthSession(Consumer<AuthSession> onSuccess, Consumer<AuthException> onError) {
        worker.execute(() -> {
            String identityId = AWSMobileClient.getInstance().getIdentityId();
            // Signed-in is judged only by the identity id: null gives a signed-out session whose
            // identity result carries a SignedOutException, and onError is never called.
            onSuccess.accept(new AWSCognitoAuthSession(identityId != null, identityId != null
                    ? AuthSessionResult.success(identityId)
                    : AuthSessionResult.failure(new AuthException.SignedOutException())));
        });
    }

    @Override
    public void signOut(Action onSuccess, Consumer<AuthException> onError) {
        signOut(AuthSignOutOptions.builder().build(), onSuccess, onError);
    }

    /**
     * The options, such as a global sign-out, are ignored and onError is never called; success
     * follows once the client's signOut returns.
     */
    @Override
    public void signOut(AuthSignOutOptions options, Action onSuccess, Consumer<AuthException> onError) {
        worker.execute(() -> {
            AWSMobileClient.getInstance().signOut();
            onSuccess.call();
        });
    }

    @Override
    public AuthUser getCurrentUser() {
        return null;
    }

    /**
     * Does nothing, since no web sign-in is ever started by this stub.
     */
    @Override
    public void handleWebUISignInResponse(Intent intent) {
    }

    private static void noUserPool(Consumer<AuthException> onError) {
        // Unlike fetchAuthSession and signOut, the error is delivered at once on the calling
        // thread, so the caller sees it before the call returns.
        onError.accept(new AuthException("This stand-in has no user pool.",
                "Sign in with federatedSignIn on the escape hatch."));
    }

    @Override
    public void signUp(String username, String password, AuthSignUpOptions options,
            Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void confirmSignUp(String username, String confirmationCode, AuthConfirmSignUpOptions options,
            Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void confirmSignUp(String username, String confirmationCode, Consumer<AuthSignUpResult> onSuccess,
            Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void resendSignUpCode(String username, AuthResendSignUpCodeOptions options,
            Consumer<AuthSignUpResult> onSuccess, Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void resendSignUpCode(String username, Consumer<AuthSignUpResult> onSuccess,
            Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void signIn(String username, String password, AuthSignInOptions options,
            Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void signIn(String username, String password, Consumer<AuthSignInResult> onSuccess,
            Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void confirmSignIn(String confirmationCode, AuthConfirmSignInOptions options,
            Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void confirmSignIn(String confirmationCode, Consumer<AuthSignInResult> onSuccess,
            Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void signInWithSocialWebUI(AuthProvider provider, Activity callingActivity,
            Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void signInWithSocialWebUI(AuthProvider provider, Activity callingActivity,
            AuthWebUISignInOptions options, Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void signInWithWebUI(Activity callingActivity, Consumer<AuthSignInResult> onSuccess,
            Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void signInWithWebUI(Activity callingActivity, AuthWebUISignInOptions options,
            Consumer<AuthSignInResult> onSuccess, Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void rememberDevice(Action onSuccess, Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void forgetDevice(Action onSuccess, Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void forgetDevice(AuthDevice device, Action onSuccess, Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void fetchDevices(Consumer<List<AuthDevice>> onSuccess, Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void resetPassword(String username, AuthResetPasswordOptions options,
            Consumer<AuthResetPasswordResult> onSuccess, Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void resetPassword(String username, Consumer<AuthResetPasswordResult> onSuccess,
            Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void confirmResetPassword(String newPassword, String confirmationCode,
            AuthConfirmResetPasswordOptions options, Action onSuccess, Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void confirmResetPassword(String newPassword, String confirmationCode, Action onSuccess,
            Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void updatePassword(String oldPassword, String newPassword, Action onSuccess,
            Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void fetchUserAttributes(Consumer<List<AuthUserAttribute>> onSuccess, Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void updateUserAttribute(AuthUserAttribute attribute, AuthUpdateUserAttributeOptions options,
            Consumer<AuthUpdateAttributeResult> onSuccess, Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void updateUserAttribute(AuthUserAttribute attribute, Consumer<AuthUpdateAttributeResult> onSuccess,
            Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void updateUserAttributes(List<AuthUserAttribute> attributes, AuthUpdateUserAttributesOptions options,
            Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>> onSuccess,
            Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void updateUserAttributes(List<AuthUserAttribute> attributes,
            Consumer<Map<AuthUserAttributeKey, AuthUpdateAttributeResult>> onSuccess,
            Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void resendUserAttributeConfirmationCode(AuthUserAttributeKey attributeKey,
            AuthResendUserAttributeConfirmationCodeOptions options, Consumer<AuthCodeDeliveryDetails> onSuccess,
            Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void resendUserAttributeConfirmationCode(AuthUserAttributeKey attributeKey,
            Consumer<AuthCodeDeliveryDetails> onSuccess, Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void confirmUserAttribute(AuthUserAttributeKey attributeKey, String confirmationCode, Action onSuccess,
            Consumer<AuthException> onError) {
        noUserPool(onError);
    }

    @Override
    public void deleteUser(Action onSuccess, Consumer<AuthException> onError) {
        noUserPool(onError);
    }
}
