/*
 * Posts a device id to a server address given by the caller, in the background, and records the
 * reply in shared preferences. insertState keys off the last word of the reply body, and
 * onPostExecute shows a toast only for the unlocked result.
 */
package com.telvazo.hauntedVillage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;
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

public class PutGratisDatabaseAsyn extends AsyncTask<String, Integer, String> {

	SharedPreferences pref;
	String address;
	Context context;

	public PutGratisDatabaseAsyn(SharedPreferences pref, String address,
			Context context) {
		this.pref = pref;
		this.address = address;
		this.context = context;
	}

	@Override
	protected String doInBackground(String... params) {

		// Expects at least one argument; params[0] is the device id sent to the server.
		log(params[0]);
		String result = insertState(params[0]);

		return result;
	}

	@Override
	protected void onPostExecute(String result) {
		Log.v("asynresult", result);

		if (result.equals("unlocked")) {
			// A null context skips the toast; the preferences are already written by then.
			if (context != null)
				Toast.makeText(context, R.string.message_gratisUnlock,
						Toast.LENGTH_LONG).show();
		}
	}

	public String insertState(String deviceId) {

		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(address);

		String s = "connection error";
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);

			nameValuePairs.add(new BasicNameValuePair("deviceId", deviceId));

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

			HttpResponse response = httpclient.execute(httppost);

			InputStream is = response.getEntity().getContent();
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(20);

			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}

			String wearecool = new String(baf.toByteArray());
			String[] lastWord = wearecool.split(" ");
			String state = lastWord[lastWord.length - 1];

			// With no preferences the reply is read but ignored, and the method reports success
			// for any word.
			if (pref != null) {
				// Either word only sets the registered flag; premium stays as it was.
				if (state.equals("inserted") || state.equals("alreadyThere")) {
					pref.edit().putBoolean(Constants.is_gratis_registered, true)
							.commit();

				} else if (state.equals("isThere")) {

					// This word unlocks everything: one editor is reused and committed after each
					// put, then effects 6 through 9 are switched on.
					SharedPreferences.Editor edit = pref.edit();

					edit.putBoolean(Constants.prefPremium, true).commit();
					edit.putBoolean(Constants.prefShowAd, false).commit();
					edit.putBoolean(Constants.is_gratis_registered, true)
							.commit();

					// Indexes 6, 7, 8 and 9 give keys pref_effect_6 to pref_effect_9.
					for (int i = 6; i < 10; i++) {
						edit.putBoolean(Constants.prefEffectNameBase + i, true).commit();
					}

					// Returns before s is set to success, and unlocked is the only value that
					// makes onPostExecute show the toast.
					return "unlocked";

				}
			}

			s = "success";
		} catch (ClientProtocolException e) {
			s = "connection error";
		} catch (IOException e) {
			s = "connection error";
		}
		return s;
	}

	void log(String s) {
		Log.v("golauncherasyn", s);
	}

}
