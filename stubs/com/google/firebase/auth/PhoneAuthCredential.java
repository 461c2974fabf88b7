// Stands in for PhoneAuthCredential of firebase-auth (see PhoneAuthProvider): the verification id
// of a sent code and the code the user entered.
package com.google.firebase.auth;

public class PhoneAuthCredential extends AuthCredential {
    final String verificationId;
    final String smsCode;

    PhoneAuthCredential(String verificationId, String smsCode) {
        super("phone", null);
        this.verificationId = verificationId;
        this.smsCode = smsCode;
    }
}
