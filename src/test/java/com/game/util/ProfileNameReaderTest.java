/*
 * Builds a bare activity under Robolectric, where the device has no owner profile, and checks that
 * reading the profile name gives an empty string rather than null.
 */
package com.game.util;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ProfileNameReaderTest {

	@Test
	public void aDeviceWithoutAProfileGivesAnEmptyName() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		assertEquals("", ProfileNameReader.getProfileName(activity));
	}
}
