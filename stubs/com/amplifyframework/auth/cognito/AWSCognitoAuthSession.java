// Stands in for AWSCognitoAuthSession of AWS Amplify's aws-auth-cognito 1.x (see
// AWSCognitoAuthPlugin): whether the user is signed in, and the identity id or why there is none.
package com.amplifyframework.auth.cognito;

import com.amplifyframework.auth.AuthSession;
import com.amplifyframework.auth.result.AuthSessionResult;

public final class AWSCognitoAuthSession extends AuthSession {
    private final AuthSessionResult<String> identityId;

    AWSCognitoAuthSession(boolean isSignedIn, AuthSessionResult<String> identityId) {
        super(isSignedIn);
        this.identityId = identityId;
    }

    public AuthSessionResult<String> getIdentityId() {
        return identityId;
    }
}
