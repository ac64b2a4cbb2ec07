// Stand-in for the GL wallpaper library's EGL config chooser (a renderer, not rebuilt here): it keeps the asked sizes.
package com.mirage.livewallpaper.glLibrary;

public class ConfigChooser {

	final int[] sizes;

	public ConfigChooser(int r, int g, int b, int a, int depth, int stencil) {
		sizes = new int[] { r, g, b, a, depth, stencil };
	}
}
