/*
 * Checks the launcher's route to the live-wallpaper picker, the fallback chooser or the settings.
 * Host plays the system: it attaches wallpaper engines, makes them visible, and sends them offsets
 * and touches. The wallpaper's behaviour is read from the Unity log tag, the toasts and prefs.
 * Covered are the player lifecycle, the double-tap tip count, camera offsets, taps and swipe
 * emulation with its 0 to 1 bound.
 */
package com.telvazo.hauntedVillage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.service.wallpaper.IWallpaperEngine;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// The launcher, the wallpaper, home-screen scrolling and touch, with the host playing the system.
@RunWith(RobolectricTestRunner.class)
public class WallpaperTest {

	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);

	@Test
	public void launcherOpensTheLiveWallpaperScreenThenTheSettings() throws Exception {
		// Until this wallpaper is set, the launcher sends the picker with the wallpaper's
		// component as an extra. Once it is set, the launcher opens settings instead.
		Robolectric.setupActivity(SelectWallpaperActivity.class);
		Intent picker = shadowOf(app).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
		assertEquals(new ComponentName(app, holloween.class),
				picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

		Host.setWallpaper();
		Robolectric.setupActivity(SelectWallpaperActivity.class);
		assertEquals(holloweenSettings.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void launcherFallsBackToTheChooserWithItsMessage() {
		// With checkActivities on, starting an intent that nothing resolves throws. Only the
		// chooser is registered, so the launcher must fall back to it and show pickerMessage.
		ResolveInfo chooser = new ResolveInfo();
		chooser.activityInfo = new ActivityInfo();
		chooser.activityInfo.packageName = "android";
		chooser.activityInfo.name = "LiveWallpaperChooser";
		shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER), chooser);
		shadowOf(app).checkActivities(true);
		Robolectric.setupActivity(SelectWallpaperActivity.class);
		assertEquals(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
		assertEquals(app.getString(R.string.pickerMessage), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void wallpaperRunsThePlayerAndRefreshesTheSceneOnceSet() throws Exception {
		Host host = new Host();
		// A visible preview resumes the player and then stops its audio, and these are the last
		// two Unity lines. It also shows the double-tap tip.
		Host.show(host.attach(true), true);
		assertEquals(List.of("resume", "audio device stopped"), Host.unity().subList(Host.unity().size() - 2, Host.unity().size()));
		assertEquals(app.getString(R.string.themetip_doubleTap), ShadowToast.getTextOfLatestToast());

		// Raising the flag before the real engine shows makes that engine refresh the scene and
		// lower the flag again.
		holloweenSettings.flg_skychange = true;
		IWallpaperEngine engine = host.shown();
		List<String> messages = Host.unity();
		assertTrue(messages.containsAll(List.of("setSkybox()", "placeAnimatedObj()", "placePumpkin()", "resetSkeleton()")));
		assertFalse(holloweenSettings.flg_skychange);
		// Each attach that still has tips left shows the tip and lowers the count by one. After
		// the preview and the shown engine, the count reads 18.
		assertEquals(18, prefs.getInt("tip_doubletap", 0));

		// Hiding the engine pauses the player, and destroying the service quits it.
		Host.show(engine, false);
		assertEquals("pause", Host.last(Host.unity()));
		host.controller.destroy();
		assertTrue(Host.unity().contains("quit"));
	}

	@Test
	public void theTipStopsWhenItsCountRunsOut() throws Exception {
		// From 1, the first attach shows the tip and stores 0, and the second shows nothing. The
		// default of 20 proves the stored 0 was written, not read from a missing key.
		prefs.edit().putInt("tip_doubletap", 1).commit();
		Host host = new Host();
		host.attach(false);
		host.attach(false);
		assertEquals(1, ShadowToast.shownToastCount());
		assertEquals(0, prefs.getInt("tip_doubletap", 20));
	}

	@Test
	public void homeScreenOffsetsMoveTheCamera() throws Exception {
		Host.scroll(new Host().shown(), 0.75f);
		assertEquals("resetCameraPosition(0.75)", Host.last(Host.unity()));
	}

	@Test
	public void offsetsSendNothingInPreviewOrWithSwipeEmulation() throws Exception {
		// The preview and a shown engine with swipeEmul on both take the 0.75 offset, yet neither
		// sends resetCameraPosition.
		Host host = new Host();
		IWallpaperEngine preview = host.attach(true);
		Host.show(preview, true);
		Host.scroll(preview, 0.75f);
		prefs.edit().putBoolean("swipeEmul", true).commit();
		Host.scroll(host.shown(), 0.75f);
		assertFalse(String.join(" ", Host.unity()).contains("resetCameraPosition"));
	}

	@Test
	public void tapShootsAndDoubleTapOpensTheSettings() throws Exception {
		// The settings screen opens first. Clearing the started activities drops the rating prompt
		// it started, so the next started intent comes from the double tap.
		Robolectric.setupActivity(holloweenSettings.class);
		Host.finishTasks();
		shadowOf(app).clearNextStartedActivities();
		Host host = new Host();
		IWallpaperEngine engine = host.shown();
		// Showing the engine loads the interstitial once.
		assertEquals(1, ShadowLog.getLogsForTag("Ads").size());

		// A single tap at x 100, y 200 is sent as shootRay(100.0,200.0).
		host.touch(engine, 10, 200, 100, 100);
		assertEquals("shootRay(100.0,200.0)", Host.last(Host.unity()));
		// Host.touch ends 120 ms after the first tap went down, so this second tap lands 110 ms
		// after the first lift. That counts as a double tap and opens settings. No interstitial is
		// ready, so the engine logs that instead of showing an ad.
		host.touch(engine, 10, 200, 100, 100);
		assertEquals(holloweenSettings.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals("i is not ready", Host.last(ShadowLog.getLogsForTag("holloween")).msg);
	}

	@Test
	public void swipeEmulationDragsTheCameraWithinItsRange() throws Exception {
		Host host = new Host();
		IWallpaperEngine engine = host.shown();
		prefs.edit().putBoolean("swipeEmul", true).commit();
		// Drags of 50 ms a step are slow enough to count as drags rather than flings.
		host.touch(engine, 50, 200, 300, 200, 100, 100);
		assertEquals("resetCameraPosition(0.75)", Host.last(Host.unity()));

		for (int i = 0; i < 3; i++) {
			host.touch(engine, 5, 200, 200, 180, 160, 160); // flings to the left
		}
		// However many flings to the left are made, the offset stays at 1.0.
		assertEquals("resetCameraPosition(1.0)", Host.last(Host.unity()));
		for (int i = 0; i < 6; i++) {
			host.touch(engine, 50, 200, 50, 150, 250, 250); // releases past 0.37 of the screen to the right
		}
		assertEquals("resetCameraPosition(0.0)", Host.last(Host.unity()));
		// Removing every character other than digits and dots turns "resetCameraPosition(0.75)"
		// into "0.75" before it is parsed. Every offset sent must lie within 0 to 1.
		for (String message : Host.unity()) {
			if (message.startsWith("resetCameraPosition")) {
				float offset = Float.parseFloat(message.replaceAll("[^0-9.]", ""));
				assertTrue(message, offset >= 0 && offset <= 1);
			}
		}
	}
}
