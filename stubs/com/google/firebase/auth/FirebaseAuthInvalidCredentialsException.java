// Stands in for FirebaseAuthInvalidCredentialsException of firebase-auth (see FirebaseAuth): a
// credential that is malformed or whose code is wrong.
package com.google.firebase.auth;

import com.google.firebase.FirebaseException;

public class FirebaseAuthInvalidCredentialsException extends FirebaseException {
    FirebaseAuthInvalidCredentialsException(String code, String message) {
        super(code + ": " + message);
    }
}
