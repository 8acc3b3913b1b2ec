// Stand-in for the User Messaging Platform (not served here): a consent form that closes at once without error (dismissal posted on the main looper).
package com.google.android.ump;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ConsentForm {
    ConsentForm() {
    }

    /** Posts listener.onConsentFormDismissed(null) on the main looper. */
    public void show(@NonNull Activity activity, @NonNull final OnConsentFormDismissedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onConsentFormDismissed(null));
    }

    public interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError error);
    }
}
