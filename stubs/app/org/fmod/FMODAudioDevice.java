// Stand-in for the Unity player's FMOD audio device (not rebuilt here): it plays nothing and logs a stop.
package org.fmod;

import android.util.Log;

public class FMODAudioDevice {

	public void stop() {
		Log.i("Unity", "audio device stopped");
	}
}
