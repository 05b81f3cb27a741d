// Stands in for the ad SDK's ad request callback: an ad answered, or the request failed.
package com.tapfortap;

interface InterstitialCallback {
    void onSuccess(AdResponse response);
    void onFailure(String description, Throwable t);
}
