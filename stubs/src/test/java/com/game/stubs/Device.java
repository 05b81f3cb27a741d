// Stand-in for the phone's GPU and GL thread: a GL20/GL10 that draws nothing, and the frames and touches
// that the GL thread and the touch screen hand to libGDX's Android backend.
package com.game.stubs;

import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.opengles.GL10;

import org.robolectric.shadows.ShadowLooper;

public final class Device {
	public static final int WIDTH = 1280, HEIGHT = 720;

	private final Object gl;
	private int names;

	public Device() {
		gl = Proxy.newProxyInstance(Device.class.getClassLoader(), new Class<?>[] { GL20.class, GL10.class }, (proxy, method, args) -> {
			String name = method.getName();
			if (name.equals("glGetString")) return "OpenGL ES 2.0";
			if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
				int param = (Integer) args[1];
				((IntBuffer) args[2]).put(0, param == GL20.GL_ACTIVE_UNIFORMS || param == GL20.GL_ACTIVE_ATTRIBUTES ? 0 : 1);
				return null;
			}
			if (name.equals("glGetIntegerv")) {
				((IntBuffer) args[1]).put(0, 4096);
				return null;
			}
			if (name.startsWith("glGen") || name.startsWith("glCreate")) return ++names;
			if (name.equals("glCheckFramebufferStatus")) return GL20.GL_FRAMEBUFFER_COMPLETE;
			if (name.endsWith("InfoLog")) return "";
			Class<?> type = method.getReturnType();
			if (type == boolean.class) return false;
			if (type == int.class) return 0;
			if (type == float.class) return 0f;
			return null;
		});
	}

	/** The surface appears: libGDX calls create() and resize(). */
	public void start() {
		AndroidGraphics graphics = (AndroidGraphics) Gdx.graphics;
		graphics.setGL20((GL20) gl);
		graphics.onSurfaceChanged((GL10) gl, WIDTH, HEIGHT);
	}

	/** Moves the clock on by a sixtieth of a second, runs the main looper's due messages, then one frame;
	 * ShadowBitmapFontCache.drawn then holds its text. */
	public void frame() {
		ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
		ShadowBitmapFontCache.drawn.clear();
		ShadowBitmapFontCache.places.clear();
		((AndroidGraphics) Gdx.graphics).onDrawFrame((GL10) gl);
	}

	public void frames(int count) {
		for (int i = 0; i < count; i++) frame();
	}

	/** A tap at screen pixel (x, y), y down from the top, with frames between. */
	public void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		frames(2);
		touch(MotionEvent.ACTION_UP, x, y);
		frames(2);
	}

	/** A drag from (x1, y1) to (x2, y2) in a few steps. */
	public void drag(float x1, float y1, float x2, float y2) {
		touch(MotionEvent.ACTION_DOWN, x1, y1);
		frame();
		for (int i = 1; i <= 5; i++) {
			touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 5, y1 + (y2 - y1) * i / 5);
			frame();
		}
		touch(MotionEvent.ACTION_UP, x2, y2);
		frames(2);
	}

	public void back() {
		View view = ((AndroidGraphics) Gdx.graphics).getView();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		frame();
		view.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		frames(2);
	}

	private void touch(int action, float x, float y) {
		long time = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(time, time, action, x, y, 0);
		((AndroidGraphics) Gdx.graphics).getView().dispatchTouchEvent(event);
		event.recycle();
	}
}
