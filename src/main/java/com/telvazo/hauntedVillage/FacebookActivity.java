/*
 * Shows a two-button prompt whose like button opens a web page through an ACTION_VIEW intent and
 * whose other button simply closes it.
 */
package com.telvazo.hauntedVillage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

public class FacebookActivity extends Activity implements View.OnClickListener {

	SharedPreferences prefs;
	Button like;
	Button later;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.layout_facebook);

		like = (Button) findViewById(R.id.button1);
		later = (Button) findViewById(R.id.button2);
		like.setOnClickListener(this);
		later.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {

		if (v == like) {
			Intent i = new Intent(Intent.ACTION_VIEW);
			i.setData(Uri.parse("http://page.example/haunted"));
			this.startActivity(i);

			finish();
		}

		if (v == later) {
			finish();
		}

	}

	/**
	 * Finishing on pause closes the prompt as soon as the page viewer or anything else covers it,
	 * so it never reappears on return.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		finish();
	}

}
