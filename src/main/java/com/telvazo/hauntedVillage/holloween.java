/*
 * Runs a Unity scene as an OpenGL ES live wallpaper and passes Android events into it. onCreate
 * builds one UnityPlayer and renderer. These, along with the preferences and the swipe listener,
 * are shared with every WallpaperEngine the service hands out. Each engine forwards touches,
 * launcher offsets and visibility changes to the player as UnitySendMessage calls on the
 * controller object. Static flags set in holloweenSettings become one scene command the next time
 * the wallpaper turns visible, and are then cleared.
 */
package com.telvazo.hauntedVillage;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;
import android.widget.Toast;

import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.mirage.livewallpaper.glLibrary.ConfigChooser;
import com.mirage.livewallpaper.glLibrary.ContextFactory;
import com.mirage.livewallpaper.glLibrary.GLES20Unity;
import com.mirage.livewallpaper.glLibrary.GLWallpaperService;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;

import org.fmod.FMODAudioDevice;

public class holloween extends GLWallpaperService implements
		SharedPreferences.OnSharedPreferenceChangeListener,AdListener{

	private UnityPlayer player;
	private GestureLstr simulateSwipe;
	private GestureDetector gd;
	private GLES20Unity renderer;
	public static final int theme = 1;
	private int glesVersion = 2;
	private boolean enableDoubleTap = true;
	private boolean swipeEmul = false;
	private SharedPreferences pref;
	private SharedPreferences.Editor edit;
	String controller = "_GameController";
	
	public InterstitialAd interstitial;
	boolean refresh;
	boolean inPreview;
	FMODAudioDevice fmod;
	
	public void onCreate() {
		super.onCreate();
		player = new UnityPlayer(this);
		// The GLES version from the player's settings, defaulting to 2, is used by both the
		// renderer and each engine's EGL context factory.
		glesVersion = player.getSettings().getInt("gles_mode", 2);
		renderer = new GLES20Unity(player, glesVersion);
		simulateSwipe = new GestureLstr((WindowManager)getSystemService(WINDOW_SERVICE));
		pref = this.getSharedPreferences(getPackageName(),
				Context.MODE_PRIVATE);
		// Registering here lets later changes to swipeEmul and doubleTap take effect without
		// recreating the engine.
		pref.registerOnSharedPreferenceChangeListener(this);
		edit=pref.edit();
		
		
	}

	public void onDestroy() {
		super.onDestroy();
		if (this.player != null)
			this.player.quit();
	}

	public Engine onCreateEngine() {
		WallpaperEngine myEngine = new WallpaperEngine(this);
		myEngine.setTouchEventsEnabled(true);
		return myEngine;
	}
	
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		
		// Both values are re-read from the service's own preferences on every change, whatever the
		// key, so the arguments go unused.
		swipeEmul = pref.getBoolean("swipeEmul", false);
		simulateSwipe.setEnabled(swipeEmul);
		enableDoubleTap = pref.getBoolean("doubleTap", true);
	}
	
	 // reads the player's private audio device field by reflection
	 Boolean getFmod(){
		 Field f = null;
		try {
			f = UnityPlayer.class.getDeclaredField("s");
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		 Boolean b;
		 // Returns true only when the lookup by name succeeded and the value read from the player
		 // is non-null; a failed lookup or read is only logged and leaves fmod unchanged.
		 if(f!=null){
			 f.setAccessible(true);
			 try {
				fmod = (FMODAudioDevice)f.get(player);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			 if(fmod!=null)b=true;
			 else b=false;
		 }else b=false;
		 return b;
	 }
	 
	class WallpaperEngine extends GLEngine {
		

		public WallpaperEngine(GLWallpaperService wallpaperService) {
			super(wallpaperService);
			setEGLContextFactory(new ContextFactory(glesVersion));
			setEGLConfigChooser(new ConfigChooser(5, 6, 5, 0, 16, 0));
			setRenderer(renderer);
			setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
			// On finger lift, the overridden onTouchEvent settles a drag before normal gesture
			// handling runs. A caloffset beyond ±0.37 moves cOffset one 0.25 step and sends it as
			// the camera position. A step up happens only while cOffset is below 1, and a step
			// down only while it is above 0. For example, cOffset 0.75 with caloffset 0.5 becomes
			// 1.0, and a further such swipe sends 1.0 again.
			gd = new GestureDetector(wallpaperService,simulateSwipe){
				
				@Override
				public boolean onTouchEvent(MotionEvent ev) {
					if(ev.getAction()==MotionEvent.ACTION_UP){
						if(simulateSwipe.caloffset>0.37){
							if(simulateSwipe.cOffset<1)simulateSwipe.cOffset+=0.25f;
							UnityPlayer.UnitySendMessage(controller, "resetCameraPosition", ""+simulateSwipe.cOffset);
							simulateSwipe.direction=1;
						}else if(simulateSwipe.caloffset<-0.37){
							if(simulateSwipe.cOffset>0)simulateSwipe.cOffset-=0.25f;
							UnityPlayer.UnitySendMessage(controller, "resetCameraPosition", ""+simulateSwipe.cOffset);					
							simulateSwipe.direction=1;
						}else{
							simulateSwipe.direction=2;
						}
						simulateSwipe.caloffset=0;
					}
					return super.onTouchEvent(ev);
				}
			};
			gd.setOnDoubleTapListener(new GestureDetector.OnDoubleTapListener(){
				@Override
				public boolean onDoubleTap(MotionEvent e) {
					if(enableDoubleTap){
						StartActivity();
					}
					// The event is left unconsumed; the settings screen opens only while the
					// doubleTap preference is on.
					return false;
				}

				@Override
				public boolean onDoubleTapEvent(MotionEvent e) {
					return false;
				}

				@Override
				public boolean onSingleTapConfirmed(MotionEvent e) {
					return false;
				}
			});
			swipeEmul = pref.getBoolean("swipeEmul", false);
			simulateSwipe.setEnabled(swipeEmul);
		}

		public void onVisibilityChanged(boolean visible) {
			log("onvisi change");
	        boolean reportedVisible = this.isVisible();
	        // A request to show is acted on only if the engine already reports itself visible,
	        // while a request to hide always goes through.
	        if(reportedVisible || !visible) {
	        	if(player!=null){
	        		if(visible){
	        			player.resume();
		        		// The reflective lookup repeats on each resume until it finds a value;
		        		// from then on the stored device is stopped directly.
		        		if(fmod==null){
							if(getFmod())fmod.stop();
						}else{
							fmod.stop();
						}
		        		if(pref.getBoolean("showAd", true)){
		        			log("load ads");
		        			loadAd();
		        		}
		        		// The flags are checked in priority order, so if several are set only the
		        		// first sends a message, yet resetAllFlags clears all three.
		        		if(holloweenSettings.flg_cameraMode){
		    				UnityPlayer.UnitySendMessage(controller, "setCameraType", "");
		    			}else if(holloweenSettings.flg_hitEffect){
		    				UnityPlayer.UnitySendMessage(controller, "loadEffect", "");
		    			}else if(holloweenSettings.flg_skychange){
		    				UnityPlayer.UnitySendMessage(controller, "setSkybox", "");
		    			}
		    			if (refresh) {
		    				log("refreshing trees");
		    				UnityPlayer.UnitySendMessage(controller, "placeAnimatedObj", "");
		    				UnityPlayer.UnitySendMessage(controller, "placePumpkin", "");
		    				UnityPlayer.UnitySendMessage(controller, "resetSkeleton", "");
		    				refresh = false;
		    			}
		    			resetAllFlags();
	        		}else player.pause();
	        	}
	        	super.onVisibilityChanged(visible);
	        }
		}
		
		public void onSurfaceCreated(SurfaceHolder holder) {
			log("service created");
			// refresh is set only when the previous surface was a preview and the new one is not,
			// so scene objects are re-placed on the next visible pass.
			if (inPreview) {
				boolean currentState = isPreview();
				if (inPreview != currentState) {
					refresh = true;
				}
			}
			inPreview = isPreview();
			if(player!=null){if(isVisible())player.resume();else player.pause();}
			// With the key absent the count starts at 20, so the tip shows on up to 20 surface
			// creations, each storing one less.
			popupTip("tip_doubletap",R.string.themetip_doubleTap,20);
			super.onSurfaceCreated(holder);
		}
		
		public void onOffsetsChanged(float xOffset, float yOffset, float xOffsetStep, float yOffsetStep, int xPixelOffset, int yPixelOffset) {
			super.onOffsetsChanged(xOffset, yOffset, xOffsetStep, yOffsetStep, xPixelOffset, yPixelOffset);
			// Launcher offsets drive the camera only outside preview and while swipe emulation is
			// off, since in that mode the gesture code sends the position itself.
			if(player!=null)if(!isPreview())if(!swipeEmul)UnityPlayer.UnitySendMessage(controller,"resetCameraPosition",String.valueOf(xOffset));
			
		}
		
		public void onTouchEvent(MotionEvent event) {
			gd.onTouchEvent(event);
		}
		
	}
	
	void resetAllFlags(){
		holloweenSettings.flg_cameraMode = false;
		holloweenSettings.flg_hitEffect = false;
		holloweenSettings.flg_skychange = false;
	}
	
	public void StartActivity() {
		// The settings activity opened is the one declared by whichever live wallpaper is active,
		// which may belong to another package. Nothing opens when none is active or it declares no
		// settings activity.
		WallpaperInfo wallpaperInfo = ((WallpaperManager)getSystemService(WALLPAPER_SERVICE)).getWallpaperInfo();
		if (wallpaperInfo != null) {
			String settingsActivity = wallpaperInfo.getSettingsActivity();
			if (settingsActivity != null)
			{
				String packageName = wallpaperInfo.getPackageName();
				Intent intent = new Intent();
				intent.setComponent(new ComponentName(packageName, settingsActivity));
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
				startActivity(intent);
			}
			
		}
		boolean showAd = pref.getBoolean("showAd", true);
		// An interstitial exists only if loadAd ran while a holloweenSettings instance was set,
		// and it is shown only once it reports ready.
		if(showAd){
			if(holloweenSettings.HollowSettings!=null){
				Log.v("holloween", "holloweensetting is not null");
				if(interstitial==null){
					Log.v("holloween", "i is null");
				}else if(interstitial.isReady()){
					Log.v("holloween", "show ad");
					interstitial.show();
				}else{
					Log.v("holloween", "i is not ready");
				}
			}else{
				Log.v("holloween", "holloweensetting is null");
			}
		}//end show ad
	}
	
	public void popupTip(String prefId,int messageId,int count){
		int popcount = pref.getInt(prefId, count);
		if(popcount>0){
			Toast.makeText(getApplication(), messageId, Toast.LENGTH_LONG).show();
			pref.edit().putInt(prefId, popcount-1).commit();
		}
	}
	
	boolean isEverythingPurchased(){
		return pref.getBoolean("prefPremium", false);
	}
	
	void log(String s){
		Log.v("holloweenlwp", s);
	}
	
	/**
	 * A new interstitial replaces the previous one on every visible resume while the settings
	 * instance exists, and it is bound to that instance's context.
	 */
	public void loadAd(){
		if(holloweenSettings.HollowSettings!=null){
			AdRequest request = new AdRequest();
			interstitial = new InterstitialAd(holloweenSettings.HollowSettings, "YOUR_AD_UNIT_ID");
			interstitial.loadAd(request);
			interstitial.setAdListener(this);
		}
		
	}

	@Override
	public void onDismissScreen(Ad ad) {
		
	}

	@Override
	public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode error) {
		
	}

	@Override
	public void onLeaveApplication(Ad ad) {
		
	}

	@Override
	public void onPresentScreen(Ad ad) {
		
	}

	@Override
	public void onReceiveAd(Ad ad) {
		
	}

	
	
}
