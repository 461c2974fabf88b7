// Stands in for com.google.firebase.FirebaseNetworkException of firebase-common (see
// auth/PhoneAuthProvider): the error for a request made without a network.
package com.google.firebase;

public class FirebaseNetworkException extends FirebaseException {
    public FirebaseNetworkException(String message) {
        super(message);
    }
}
