// Stands in for the ad SDK's full-screen ad screen.
package com.tapfortap;

import android.app.Activity;

public class FullScreenAdActivity extends Activity {
}
