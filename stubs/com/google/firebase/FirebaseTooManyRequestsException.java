// Stands in for com.google.firebase.FirebaseTooManyRequestsException of firebase-common (see
// auth/FirebaseAuth): the error for a device that asked too often. The stand-ins send nothing, so
// they never raise it.
package com.google.firebase;

public class FirebaseTooManyRequestsException extends FirebaseException {
    public FirebaseTooManyRequestsException(String message) {
        super(message);
    }
}
