// Stand-in for Audience Network's AdError: a code and a message (the stand-ins never fail, so none is made here).
package com.facebook.ads;

public class AdError {
    private int errorCode;
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
