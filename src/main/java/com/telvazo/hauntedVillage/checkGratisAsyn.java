/*
 * Asks a remote server in the background whether a promotion applies and, on success, unlocks
 * premium features in shared preferences. doInBackground runs checkPromoCode off the main thread,
 * and onPostExecute acts on the returned code on the main thread. Code 0 unlocks, opens
 * GratisOkActivity and sends the device's ANDROID_ID through PutGratisDatabaseAsyn. Code 2 may
 * show a connection warning, and code 1 does nothing. The caller's preferences object is shared
 * with that second task.
 */
package com.telvazo.hauntedVillage;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.provider.Settings;
import android.widget.Toast;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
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

public class checkGratisAsyn extends AsyncTask<String, Integer, Integer>{

	
	SharedPreferences.Editor edit;
	SharedPreferences prefs;
	
	String php_putUserToDatabase = "http://www.studio.example/promotion/hunted_village_gratis_state.php";
	String php_checkAppGratis = "http://www.studio.example/promotion/promo_check_appofday_huntedVillage.php";
	
	Context context;
	
	public checkGratisAsyn(Context c, SharedPreferences pref){
		this.prefs = pref;
		// One editor is kept and reused by unlock for every write.
		this.edit = pref.edit();
		context = c;			
	}
	
	@Override
	protected Integer doInBackground(String... params) {
		int result = checkPromoCode();
	    return result;
	}

	protected void onPostExecute(Integer result) {		
		if(result==0){
			unlock();
			Intent i = new Intent(context,GratisOkActivity.class);
			i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(i);
			PutGratisDatabaseAsyn putGratisDatabaseAsyn = new PutGratisDatabaseAsyn(prefs,php_putUserToDatabase,context);
			String android_id = Settings.Secure.getString(context.getContentResolver(),
                    Settings.Secure.ANDROID_ID); 
			putGratisDatabaseAsyn.execute(android_id);
			
			// Only a context whose class is exactly holloweenSettings is closed after the unlock;
			// any other context, including a subclass, stays open.
			if(context.getClass()==holloweenSettings.class){
				holloweenSettings home = (holloweenSettings)context;
				home.finish();
			}
			
		}else if(result==2){
			Calendar calendar = Calendar.getInstance();
			int month = calendar.get(Calendar.MONTH);
			int date = calendar.get(Calendar.DATE);
			if(month==9 && date>=29 &&date<=32){ //only from October 29th to the end of the month
				// Calendar.MONTH is zero-based, so 9 is October. A non-zero newlyInstalled value
				// picks the connection hint; an absent key reads as 0 and gives the support
				// message. Outside those dates, result 2 shows nothing.
				if(prefs.getInt("newlyInstalled", 0) != 0){
					Toast.makeText(context, "Appgratis: Please check internet connection and try again", Toast.LENGTH_LONG).show();
					Toast.makeText(context, "Appgratis: Please check internet connection and try again", Toast.LENGTH_LONG).show();
				}else{
					Toast.makeText(context, "Registration Failed, Sorry but please contact support for help.", Toast.LENGTH_LONG).show();
					Toast.makeText(context, "Registration Failed, Sorry but please contact support for help.", Toast.LENGTH_LONG).show();
				}
				
			}
		}
	}
	
	// 0: promotion confirmed, 1: server refused, 2: connection failed
	public int checkPromoCode(){
		
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(php_checkAppGratis);
		// Starts at 2 so that a ClientProtocolException or IOException, both swallowed below,
		// leaves the connection-failed code; other exceptions are not caught here.
		int result = 2;
		try {
			
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("pass", "getpass"));
			nameValuePairs.add(new BasicNameValuePair("deviceId", "getid"));
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			HttpResponse response = httpclient.execute(httppost);
			InputStream is = response.getEntity().getContent(); // Get the data
																// in the
																// entity
			BufferedInputStream bis = new BufferedInputStream(is);
			ByteArrayBuffer baf = new ByteArrayBuffer(20);

			int current = 0;
			while ((current = bis.read()) != -1) {
				baf.append((byte) current);
			}
			String u = new String(baf.toByteArray());
			// Only the last space-separated token decides the outcome. A body ending in "done
			// result_ok" gives 0, while "result_ok\n" or an empty body gives 1, because the last
			// token no longer matches exactly.
			String[] echos = u.split(" ");
			if (echos[echos.length - 1].equals("result_ok")) {
				result = 0;
			} else {
				result = 1;
			}

		} catch (ClientProtocolException e) {
			
		} catch (IOException e) {}
		return result;
	}
	
	void unlock(){
		edit.putBoolean("isGratisRegi", true).commit();
		edit.putBoolean("prefPremium", true).commit();
		edit.putBoolean("showAd", false).commit();
		// Sets the four keys pref_effect_6 to pref_effect_9; each put is committed on its own.
		for(int i= 6;i<10;i++){
			edit.putBoolean("pref_effect_"+i, true).commit();
		}
	}
}
