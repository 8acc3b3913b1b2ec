// Stand-in for Firebase Cloud Messaging (not served here): there is no push service, so deleting the token does nothing.
package com.google.firebase.messaging;

import androidx.annotation.NonNull;

public final class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    @NonNull
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public void deleteToken() {
    }
}
