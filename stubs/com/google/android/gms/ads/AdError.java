// Stand-in for Google Mobile Ads (not served here): the error handed to ad callbacks.
package com.google.android.gms.ads;

import androidx.annotation.NonNull;

/**
 * Unlike the real AdError, this one has no getters.
 */
public class AdError {
    private final int code;
    private final String message;
    private final String domain;

    public AdError(int code, @NonNull String message, @NonNull String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }
}
