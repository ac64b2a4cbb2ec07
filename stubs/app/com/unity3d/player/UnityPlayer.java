// Stand-in for the Unity engine's player (not rebuilt here): it draws nothing and logs what the app asks of it.
package com.unity3d.player;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import org.fmod.FMODAudioDevice;

public class UnityPlayer {

	static final String TAG = "Unity";

	// the player's audio device, which the wallpaper reads by reflection
	private FMODAudioDevice s = new FMODAudioDevice();

	public UnityPlayer(Context context) {
		Log.i(TAG, "player created for " + context.getPackageName());
	}

	// the player's settings; none are set, so every key answers its default
	public Bundle getSettings() {
		return new Bundle();
	}

	public void pause() {
		Log.i(TAG, "pause");
	}

	public void resume() {
		Log.i(TAG, "resume");
	}

	public void quit() {
		Log.i(TAG, "quit");
	}

	public static void UnitySendMessage(String object, String method, String argument) {
		Log.i(TAG, object + "." + method + "(" + argument + ")");
	}
}
