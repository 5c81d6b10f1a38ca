/* Stand-in for Facebook Audience Network (ad services are not rebuilt here): a failed load. */
package com.facebook.ads;

public class AdError {
    private String errorMessage;

    public String getErrorMessage() {
        return errorMessage;
    }
}
