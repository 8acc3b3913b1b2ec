// Stand-in for the User Messaging Platform (not served here): a consent error; never made, since nothing fails here.
package com.google.android.ump;

public final class FormError {
    private FormError() {
    }
}
