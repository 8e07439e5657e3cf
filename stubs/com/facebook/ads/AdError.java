/* Stand-in for the Facebook Audience Network ad SDK, which is not served here: no network, a load of a placement succeeds at once. */
package com.facebook.ads;

public final class AdError {
    private final String errorMessage;

    public AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
