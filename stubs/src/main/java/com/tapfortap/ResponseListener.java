// Stands in for the ad SDK's app wall listener.
package com.tapfortap;

public interface ResponseListener {
    void onLoaded(AppWall appWall);
    void onFailed(AppWall appWall);
    void onError(AppWall appWall, String description, Throwable t);
}
