/*
 * A preference screen that builds its rows from a premium or a basic XML, depending on a stored
 * flag. It records which list settings changed in static flags and can be told to rebuild on its
 * next resume. On opening, it may start a background gratis check and the rating prompt.
 */
package com.telvazo.hauntedVillage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceActivity;

import java.util.Calendar;

public class holloweenSettings extends PreferenceActivity implements
		SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * When true at the next onResume, the rows are rebuilt and the flag is cleared. Nothing in
	 * this class sets it to true.
	 */
	static boolean refreshSettings;
	/**
	 * The change listener raises each of these three flags for its own key, and nothing in this
	 * class lowers them. Whatever reads them must also reset them.
	 */
	static boolean flg_cameraMode;
	static boolean flg_hitEffect;
	static boolean flg_skychange;
	/**
	 * Holds the open screen from onCreate until onDestroy, and is null otherwise.
	 */
	static holloweenSettings HollowSettings;

	SharedPreferences prefs;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		HollowSettings = this;
		// Points the preference manager at the file named after the package, so the rows read and
		// write the same file the tests open.
		getPreferenceManager().setSharedPreferencesName(getPackageName());
		prefs = getPreferenceManager().getSharedPreferences();
		loadPreferences();
		prefs.registerOnSharedPreferenceChangeListener(this);

		// The check starts only while the device is not yet recorded as registered.
		if (!prefs.getBoolean(Constants.is_gratis_registered, false)) {
			new checkGratisAsyn(this, prefs).execute("");
		}
		// The prompt shows once today's day of year reaches rateDate. With the key unset it reads
		// 0, so the prompt shows on the first open. Because no day of year exceeds 366, storing
		// 700 stops it for good.
		if (Calendar.getInstance().get(Calendar.DAY_OF_YEAR) >= prefs.getInt("rateDate", 0)) {
			startActivity(new Intent(this, RatingActivity.class));
		}
	}

	void loadPreferences() {
		// addPreferencesFromResource adds its rows to the screen already set. Clearing the screen
		// first keeps a rebuild from doubling the rows.
		setPreferenceScreen(null);
		if (prefs.getBoolean(Constants.prefPremium, false)) {
			addPreferencesFromResource(R.xml.wallpaper_settings_premium);
		} else {
			addPreferencesFromResource(R.xml.wallpaper_settings);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (refreshSettings) {
			loadPreferences();
			refreshSettings = false;
		}
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		if (Constants.prefCameraType.equals(key)) {
			flg_cameraMode = true;
		} else if (Constants.pref_attackParticle.equals(key)) {
			flg_hitEffect = true;
		} else if (Constants.pref_Skybox.equals(key)) {
			flg_skychange = true;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		prefs.unregisterOnSharedPreferenceChangeListener(this);
		HollowSettings = null;
	}
}
