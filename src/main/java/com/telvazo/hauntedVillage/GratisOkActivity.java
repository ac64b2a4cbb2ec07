/*
 * Shows the layout_gratisok screen and closes itself when the user taps button1, returning to
 * whatever screen opened it.
 */
package com.telvazo.hauntedVillage;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

public class GratisOkActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_gratisok);
		findViewById(R.id.button1).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
