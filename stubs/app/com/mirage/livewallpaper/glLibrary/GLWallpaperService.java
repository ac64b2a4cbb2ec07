// Stand-in for the GL wallpaper library's service (a renderer, not rebuilt here): a plain WallpaperService whose
// engine takes its GL parts and runs no GL thread; the Engine callbacks are Android's own.
package com.mirage.livewallpaper.glLibrary;

import android.service.wallpaper.WallpaperService;
import android.util.Log;

public abstract class GLWallpaperService extends WallpaperService {

	public class GLEngine extends Engine {

		public GLEngine(GLWallpaperService service) {
		}

		public void setEGLContextFactory(ContextFactory factory) {
		}

		public void setEGLConfigChooser(ConfigChooser chooser) {
		}

		public void setRenderer(GLES20Unity renderer) {
			Log.i("GLWallpaperService", "renderer set, GLES " + renderer.glesVersion);
		}

		public void setRenderMode(int renderMode) {
		}
	}
}
