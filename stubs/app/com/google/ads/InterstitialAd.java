// Stand-in for the ad service's interstitial (not rebuilt here): it fetches nothing and never has an ad ready.
package com.google.ads;

import android.app.Activity;
import android.util.Log;

public class InterstitialAd implements Ad {

	static final String TAG = "Ads";

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void loadAd(AdRequest request) {
		Log.i(TAG, "no ad to load");
	}

	public void setAdListener(AdListener listener) {
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
		Log.i(TAG, "no ad to show");
	}
}
