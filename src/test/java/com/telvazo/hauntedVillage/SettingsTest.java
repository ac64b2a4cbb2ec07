/*
 * Opens holloweenSettings and the rating and page prompts it leads to, and checks that the stored
 * settings reach a running wallpaper engine through the Unity messages. They also check that each
 * list raises only its own static flag. The rating tests trace rateDate through rate, later, the
 * never box and back.
 */
package com.telvazo.hauntedVillage;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.service.wallpaper.IWallpaperEngine;
import android.widget.CheckBox;
import android.widget.ListAdapter;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// The settings screen, and the rate and Facebook prompts that it opens.
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	Application app = RuntimeEnvironment.getApplication();
	SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);
	/**
	 * Any value above today's day of year holds the rating prompt back.
	 */
	int tomorrow = Calendar.getInstance().get(Calendar.DAY_OF_YEAR) + 1;

	/**
	 * Finishing tasks lets the gratis check run out before a test looks at prefs or at started
	 * activities.
	 */
	holloweenSettings open() throws Exception {
		holloweenSettings settings = Robolectric.setupActivity(holloweenSettings.class);
		Host.finishTasks();
		return settings;
	}

	/**
	 * Each call removes and returns the oldest started intent, so calls must follow the order in
	 * which activities were started.
	 */
	Intent nextStarted() {
		return shadowOf(app).getNextStartedActivity();
	}

	// the user's tap on the row titled titleId
	static void click(holloweenSettings settings, int titleId) {
		// Finds the row whose title matches and clicks it by its adapter position, the way a tap
		// on a list row works.
		PreferenceScreen screen = settings.getPreferenceScreen();
		ListAdapter rows = screen.getRootAdapter();
		for (int i = 0; i < rows.getCount(); i++) {
			if (settings.getString(titleId).equals(((Preference) rows.getItem(i)).getTitle())) {
				screen.onItemClick(null, null, i, 0);
			}
		}
	}

	@Test
	public void settingsWriteWhatTheWallpaperReadsAndOpenTheirScreens() throws Exception {
		// The wallpaper is set and shown before settings open, so an engine is already running to
		// react to the settings.
		Host host = new Host();
		IWallpaperEngine engine = host.shown();
		holloweenSettings settings = open();
		// With rateDate unset, opening settings starts the rating prompt first.
		assertEquals(RatingActivity.class.getName(), nextStarted().getComponent().getClassName());
		assertTrue(settings.findPreference(Constants.pref_Item_spendpoint) instanceof PreferencePoint);

		// Once swipe simulation is turned on, a drag from 300 to 100 in 50 ms steps moves the
		// camera to offset 0.75.
		click(settings, R.string.simulateSwipeTitle);
		host.touch(engine, 50, 200, 300, 200, 100, 100);
		assertEquals("resetCameraPosition(0.75)", Host.last(Host.unity()));
		((ListPreference) settings.findPreference(Constants.pref_Skybox)).setValue("2");
		// The new skybox is only applied when the engine becomes visible again, which is why the
		// engine is hidden and shown.
		Host.show(engine, false);
		Host.show(engine, true);
		assertEquals("setSkybox()", Host.last(Host.unity()));

		click(settings, R.string.settings_premium_title);
		assertEquals(PromoActivity.class.getName(), nextStarted().getComponent().getClassName());
		click(settings, R.string.settings_facebook_title);
		assertEquals(FacebookActivity.class.getName(), nextStarted().getComponent().getClassName());
	}

	@Test
	public void eachListSetsItsOwnFlagOnly() throws Exception {
		holloweenSettings settings = open();
		String[] keys = { Constants.prefCameraType, Constants.pref_attackParticle, Constants.pref_Skybox };
		for (int i = 0; i < keys.length; i++) {
			// All three flags are cleared on each pass, so only the change made in that pass
			// shows. For pass 1 the expected result is {false, true, false}.
			holloweenSettings.flg_cameraMode = holloweenSettings.flg_hitEffect = holloweenSettings.flg_skychange = false;
			((ListPreference) settings.findPreference(keys[i])).setValue("1");
			assertArrayEquals(keys[i], new boolean[] { i == 0, i == 1, i == 2 }, new boolean[] {
					holloweenSettings.flg_cameraMode, holloweenSettings.flg_hitEffect, holloweenSettings.flg_skychange });
		}
	}

	@Test
	public void ratingPromptWaitsForItsDayAndNeverComesWith700() throws Exception {
		// Tomorrow is beyond today, so no prompt opens. The same goes for 700, which is beyond any
		// day of year.
		prefs.edit().putInt("rateDate", tomorrow).commit();
		open();
		assertNull(nextStarted());
		prefs.edit().putInt("rateDate", 700).commit();
		open();
		assertNull(nextStarted());
	}

	@Test
	public void rateOpensTheStoreAndStopsAsking() {
		// Rate opens the store page, stores 700 so the prompt never returns, and closes.
		RatingActivity rating = Robolectric.setupActivity(RatingActivity.class);
		rating.findViewById(R.id.button1).performClick();
		assertEquals("market://details?id=com.example.huntedVillage", nextStarted().getDataString());
		assertEquals(700, prefs.getInt("rateDate", 0));
		assertTrue(rating.isFinishing());
	}

	@Test
	public void laterAsksTomorrowOrNeverWithTheBoxTickedAndBackAsksTomorrow() {
		// Later with the box clear stores tomorrow. With the box ticked it stores 700, and back
		// stores tomorrow again.
		Robolectric.setupActivity(RatingActivity.class).findViewById(R.id.button2).performClick();
		assertEquals(tomorrow, prefs.getInt("rateDate", 0));

		RatingActivity rating = Robolectric.setupActivity(RatingActivity.class);
		((CheckBox) rating.findViewById(R.id.checkBox1)).setChecked(true);
		rating.findViewById(R.id.button2).performClick();
		assertEquals(700, prefs.getInt("rateDate", 0));

		Robolectric.setupActivity(RatingActivity.class).onBackPressed();
		assertEquals(tomorrow, prefs.getInt("rateDate", 0));
	}

	@Test
	public void facebookPromptOpensThePageOrCloses() {
		// button1 opens the page with ACTION_VIEW and closes. button2 only closes.
		Activity facebook = Robolectric.setupActivity(FacebookActivity.class);
		facebook.findViewById(R.id.button1).performClick();
		assertEquals(Intent.ACTION_VIEW, nextStarted().getAction());
		assertTrue(facebook.isFinishing());

		facebook = Robolectric.setupActivity(FacebookActivity.class);
		facebook.findViewById(R.id.button2).performClick();
		assertTrue(facebook.isFinishing());
	}
}
