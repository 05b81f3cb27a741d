// Stand-in for the phone's EGL: Robolectric has no EGL natives, so libGDX's check for OpenGL ES 2.0 answers yes.
package com.game.stubs;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {

	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
