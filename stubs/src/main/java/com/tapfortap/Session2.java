// Stands in for the ad SDK's session-wide settings: the app wall listener used when none is given.
package com.tapfortap;

final class Session2 {
    static ResponseListener responseListener;
}
