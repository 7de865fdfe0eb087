// Stand-in for Google UMP com.google.android.ump.FormError: the message of a stand-in consent error.
package com.google.android.ump;

public class FormError {
    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
