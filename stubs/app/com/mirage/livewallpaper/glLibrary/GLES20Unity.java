// Stand-in for the GL wallpaper library's renderer that lets the Unity player draw (not rebuilt here): it draws nothing.
package com.mirage.livewallpaper.glLibrary;

import com.unity3d.player.UnityPlayer;

public class GLES20Unity {

	final int glesVersion;

	public GLES20Unity(UnityPlayer player, int glesVersion) {
		this.glesVersion = glesVersion;
	}
}
