// Stand-in for the GL wallpaper library's EGL context factory (a renderer, not rebuilt here): it keeps the asked GLES version.
package com.mirage.livewallpaper.glLibrary;

public class ContextFactory {

	final int glesVersion;

	public ContextFactory(int glesVersion) {
		this.glesVersion = glesVersion;
	}
}
