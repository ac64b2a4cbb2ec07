/*
 * Shows a rate-the-app prompt and records in the rateDate preference when it may appear again: 700
 * after rating or when the checkbox is ticked, otherwise tomorrow's day of year.
 */
package com.telvazo.hauntedVillage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import java.util.Calendar;

public class RatingActivity extends Activity implements View.OnClickListener {

	SharedPreferences prefs;
	Button rate;
	Button later;
	CheckBox cbox;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_rating);

		rate = (Button) findViewById(R.id.button1);
		later = (Button) findViewById(R.id.button2);
		rate.setOnClickListener(this);
		later.setOnClickListener(this);

		cbox = (CheckBox) findViewById(R.id.checkBox1);

		prefs = this.getSharedPreferences(this.getPackageName(),
				Context.MODE_PRIVATE);
	}

	@Override
	public void onClick(View v) {

		if (v == rate) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri
					.parse("market://details?id=com.example.huntedVillage"));
			this.startActivity(i);

			prefs.edit().putInt("rateDate", 700).commit();

			finish();
		}

		if (v == later) {
			if (cbox.isChecked()) {
				prefs.edit().putInt("rateDate", 700).commit();
			} else {
				popAgainTomorrow();
			}

			finish();
		}

	}

	void popAgainTomorrow() {

		final Calendar c = Calendar.getInstance();
		int dayOfYear = c.get(Calendar.DAY_OF_YEAR);

		// Uses day of year plus one, so on day 365 it stores 366; the value is not wrapped to the
		// new year.
		int targetDate = dayOfYear + 1;
		prefs.edit().putInt("rateDate", targetDate).commit();

	}

	/**
	 * Leaving the screen closes the prompt without writing rateDate, unlike back, which schedules
	 * tomorrow.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		finish();
	}

	@Override
	public void onBackPressed() {
		// popAgainTomorrow runs after the finish request and ignores the checkbox.
		super.onBackPressed();
		popAgainTomorrow();
	}

}
