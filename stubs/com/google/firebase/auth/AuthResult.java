// Stands in for AuthResult of firebase-auth (see FirebaseAuth): the user a sign-in signed in.
package com.google.firebase.auth;

public interface AuthResult {
    FirebaseUser getUser();
}
