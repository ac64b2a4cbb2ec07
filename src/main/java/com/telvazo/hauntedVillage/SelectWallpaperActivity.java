/*
 * Routes a launch to the right screen: when this package's own live wallpaper is active it opens
 * holloweenSettings, and otherwise it sends the user to a live wallpaper picker. The activity
 * always finishes itself right after, so it never stays on screen.
 */
package com.telvazo.hauntedVillage;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

public class SelectWallpaperActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new TextView(this));
		WallpaperManager wm = WallpaperManager.getInstance(this);
		// getWallpaperInfo returns null when a still image rather than a live wallpaper is set, so
		// that case also goes to the picker.
		WallpaperInfo winfo = wm.getWallpaperInfo();
		if(winfo==null){
			launchWallselect();
		}else{
			if(winfo.getPackageName().equals(getPackageName())){
				Intent i = new Intent(this,holloweenSettings.class);
				startActivity(i);
			}else{launchWallselect();}
		}
		finish();
	}
	
	void complain(String message) {
		Log.d("selectwallpaper",message);
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
    }
	
void launchWallselect(){
	// The direct change-live-wallpaper intent, which preselects the holloween service, is tried
	// only above API 15. On older versions, or if starting it throws because no activity handles
	// it, the general chooser is shown instead.
	if(Build.VERSION.SDK_INT>Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1){
		try{
			Intent i = new Intent (WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
			i.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(getApplicationContext(), holloween.class));
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			startActivity(i);
		}catch(Exception e){
			launchChooser();
		}
	}else{
		launchChooser();
	}
}	

void launchChooser(){
	try{
		Intent intent = new Intent(WallpaperManager.ACTION_LIVE_WALLPAPER_CHOOSER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Toast.makeText(this, getResources().getString(R.string.pickerMessage), Toast.LENGTH_LONG).show();
		startActivity(intent);
	}catch(Exception e){
		Toast.makeText(this, "Error 1011, Please try long press on homescreen to set wallpaper", Toast.LENGTH_LONG).show();
		Toast.makeText(this, "Error 1011, Please try long press on homescreen to set wallpaper", Toast.LENGTH_LONG).show();
	}
}

}
