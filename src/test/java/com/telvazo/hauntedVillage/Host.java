package com.telvazo.hauntedVillage;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Rect;
import android.hardware.display.DisplayManagerGlobal;
import android.os.AsyncTask;
import android.os.Binder;
import android.os.SystemClock;
import android.service.wallpaper.IWallpaperConnection;
import android.service.wallpaper.IWallpaperEngine;
import android.service.wallpaper.IWallpaperService;
import android.service.wallpaper.WallpaperService;
import android.view.Display;
import android.view.DisplayInfo;
import android.view.IWindow;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDisplayManagerGlobal;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

// The host's part, as the system plays it: it binds the wallpaper service, attaches its engines and hands them
// visibility, touches and home-screen offsets; it sets the wallpaper as the user does and lets tasks finish.
class Host {

	final ServiceController<holloween> controller = Robolectric.buildService(holloween.class).create();
	final holloween service = controller.get();
	long time = SystemClock.uptimeMillis();

	// the screen is on: Robolectric leaves the display's committed state unknown, and an engine on such a display
	// is never reported visible
	Host() throws Exception {
		DisplayManagerGlobal displays = DisplayManagerGlobal.getInstance();
		DisplayInfo info = displays.getDisplayInfo(Display.DEFAULT_DISPLAY);
		info.committedState = Display.STATE_ON;
		Method change = ShadowDisplayManagerGlobal.class.getDeclaredMethod("changeDisplay", int.class, DisplayInfo.class);
		change.setAccessible(true);
		change.invoke(Shadow.extract(displays), Display.DEFAULT_DISPLAY, info);
	}

	IWallpaperEngine attach(boolean preview) throws Exception {
		final IWallpaperEngine[] engine = new IWallpaperEngine[1];
		IWallpaperConnection connection = (IWallpaperConnection) Proxy.newProxyInstance(
				getClass().getClassLoader(), new Class<?>[] { IWallpaperConnection.class }, (proxy, method, args) -> {
					if (method.getName().equals("attachEngine")) {
						engine[0] = (IWallpaperEngine) args[0];
					}
					return null;
				});
		IWallpaperService.Stub.asInterface(service.onBind(new Intent(WallpaperService.SERVICE_INTERFACE)))
				.attach(connection, new Binder(), 2013, preview, 1080, 1920, new Rect(), 0, 1, null);
		ShadowLooper.idleMainLooper();
		return engine[0];
	}

	// the real wallpaper, set by the user and shown
	IWallpaperEngine shown() throws Exception {
		setWallpaper();
		IWallpaperEngine engine = attach(false);
		show(engine, true);
		return engine;
	}

	static void show(IWallpaperEngine engine, boolean visible) throws Exception {
		engine.setVisibility(visible);
		ShadowLooper.idleMainLooper();
	}

	// the home screen scrolled to xOffset, told through the engine's window
	static void scroll(IWallpaperEngine engine, float xOffset) throws Exception {
		Object wallpaperEngine = field(engine, "mEngine");
		((IWindow) field(wallpaperEngine, "mWindow")).dispatchWallpaperOffsets(xOffset, 0.5f, 0.25f, 0, 1, false);
		ShadowLooper.idleMainLooper();
	}

	static Object field(Object owner, String name) throws Exception {
		for (Class<?> c = owner.getClass(); ; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f.get(owner);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
	}

	// one finger's touch, moved through xs in steps of stepMillis
	void touch(IWallpaperEngine engine, long stepMillis, float y, float... xs) throws Exception {
		long down = time;
		for (int i = 0; i < xs.length; i++) {
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			engine.dispatchPointer(MotionEvent.obtain(down, time, action, xs[i], y, 0));
			ShadowLooper.idleMainLooper();
			time += stepMillis;
		}
		time += 100;
	}

	static void setWallpaper() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		Shadows.shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
		WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, holloween.class));
	}

	// lets the app's tasks finish and hands their results to the main thread
	static void finishTasks() throws Exception {
		CountDownLatch done = new CountDownLatch(1);
		AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
		done.await(10, TimeUnit.SECONDS);
		ShadowLooper.idleMainLooper();
	}

	static <T> T last(List<T> items) {
		return items.get(items.size() - 1);
	}

	// what the Unity stand-in was told, "method(argument)" each
	static List<String> unity() {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
			messages.add(item.msg.replace(Constants.gameController + ".", ""));
		}
		return messages;
	}
}
