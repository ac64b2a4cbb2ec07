/*
 * Unlocks the premium version with a four-character promo code that a remote server checks.
 * onClick screens the input locally, then checkPromoAsyn posts the code with the device's
 * ANDROID_ID in the background and toasts the server's verdict. A true verdict saves premium on
 * and ads off in the package's shared preferences. The activate button stays disabled from
 * submission until the task finishes.
 */
package com.telvazo.hauntedVillage;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.ByteArrayBuffer;

public class PromoActivity extends Activity implements View.OnClickListener {

	EditText field;
	Button btn_activate;
	Button btn_back;

	Button btn_sync;
	SharedPreferences pref;

	String promocode;

	String android_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_promo);

		btn_activate = (Button) findViewById(R.id.button1);
		btn_activate.setOnClickListener(this);
		btn_back = (Button) findViewById(R.id.imageButton1);
		btn_back.setOnClickListener(this);

		btn_sync = (Button) findViewById(R.id.button2);
		btn_sync.setOnClickListener(this);

		field = (EditText) findViewById(R.id.editText1);

		pref = getSharedPreferences(getPackageName(), 0);

	}

	@Override
	public void onClick(View v) {
		if (v == btn_activate) {
			promocode = field.getText().toString();

			// The word grat never goes to the server; it only reports whether premium is already
			// set.
			if (promocode.equals("grat")) {
				if (pref.getBoolean(Constants.prefPremium, false)) {
					Toast.makeText(this, "App already unlocked.",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(
							this,
							"Please make sure it's on promotion, clear data and try again.",
							Toast.LENGTH_SHORT).show();
				}
			} else if (promocode.toCharArray().length != 4) {
				// Any length other than 4 (counted in chars, the same as length()) fails here
				// without a request.
				Toast.makeText(this, "Promocode not matched", Toast.LENGTH_SHORT)
						.show();
			} else {
				makeQuerryOnPromoCode();
				// Blocks repeat submissions until onPostExecute makes the button clickable again.
				v.setClickable(false);
			}

		} else if (v == btn_sync) {
			Toast.makeText(this, "trying to sync with database...",
					Toast.LENGTH_SHORT).show();
		} else
			finish();
	}

	public void makeQuerryOnPromoCode() {

		// The code and device id are stored in fields because the background task reads them from
		// there, not from its execute arguments.
		promocode = field.getText().toString();

		android_id = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.ANDROID_ID);

		Toast.makeText(this, "Registering Promo-code Please wait...",
				Toast.LENGTH_LONG).show();
		new checkPromoAsyn().execute("");

	}

	public String checkPromoCode(String promocode, String deviceId) {
		// Create a new HttpClient and Post Header
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(
				"http://www.studio.example/promotion/promo_check_huntedvillage.php");
		String s;
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("pass", promocode));
			nameValuePairs.add(new BasicNameValuePair("deviceId", deviceId));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = httpclient.execute(httppost);

			InputStream is = response.getEntity().getContent();
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(20);

			int current = 0;
			// Reads the body one byte at a time until end of stream; the buffer grows past its
			// initial 20 bytes as needed.
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			/* Convert the Bytes read to a String. */
			String wearecool = new String(baf.toByteArray());
			// Only the last space-separated word counts: a body of "ok true" yields true, a
			// trailing space is dropped by split, and an empty body yields an empty word that
			// falls to the final message.
			String[] lastWord = wearecool.split(" ");
			String state = lastWord[lastWord.length - 1];

			if (state.equals("false_deviceIdNotMatch")) {
				s = "Promo Code is registered to another device";
			} else if (state.equals("true")) {
				s = "Successfully registered, update applied";
				// Each flag is committed with its own editor, so premium is saved before the ad
				// flag.
				pref.edit().putBoolean(Constants.prefPremium, true).commit();
				pref.edit().putBoolean(Constants.prefShowAd, false).commit();
				holloweenSettings.refreshSettings = true;
				finish();
			} else if (state.equals("false_passNotMatch")) {
				s = "Registration failed, Promo code not match";
			} else {
				s = "mmm... sorry, don't know what's going, contact us if see this message.  ThankYou";
			}

			Log.d("Stringdata", lastWord[lastWord.length - 1]);

		} catch (ClientProtocolException e) {
			// Protocol and I/O failures give the same message, and no preference is changed on
			// either.
			s = "connection error";
		} catch (IOException e) {
			s = "connection error";
		}
		return s;
	}

	/**
	 * Runs checkPromoCode off the main thread; its params are ignored and the returned string
	 * becomes the toast text.
	 */
	class checkPromoAsyn extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {

			String s = checkPromoCode(promocode, android_id);
			return s;
		}

		@Override
		protected void onPostExecute(String result) {

			Toast.makeText(PromoActivity.this, result, Toast.LENGTH_LONG)
					.show();
			// Re-enabled whatever the outcome, undoing the setClickable(false) from onClick.
			btn_activate.setClickable(true);
		}
	}

}
