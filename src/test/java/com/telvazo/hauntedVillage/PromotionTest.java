/*
 * Drives PromoActivity and the app-of-the-day check that holloweenSettings starts against a local
 * PromotionServer that refuses both requests. The tests assert which pages were requested, which
 * toast appears, and that no premium or registration key is written. Local rejections and a
 * stopped server are covered too.
 */
package com.telvazo.hauntedVillage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import example.studio.PromotionServer;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

// The promo code and the app-of-the-day check, both asked of the promotion server, which refuses them.
@RunWith(RobolectricTestRunner.class)
public class PromotionTest {

	Application app = RuntimeEnvironment.getApplication();
	/**
	 * This is the file holloweenSettings names, so the tests see what the app stores.
	 */
	SharedPreferences prefs = app.getSharedPreferences(app.getPackageName(), 0);
	PromotionServer server;
	PromoActivity promo;

	@Before
	public void start() throws Exception {
		// Each test gets a fresh server, and stop closes it. The server must be listening before
		// the activity or settings screen sends anything.
		server = new PromotionServer();
		promo = Robolectric.setupActivity(PromoActivity.class);
	}

	@After
	public void stop() {
		server.stop();
	}

	/**
	 * Types the code into editText1 and taps button1, as the user would.
	 */
	void activate(String code) {
		((EditText) promo.findViewById(R.id.editText1)).setText(code);
		promo.findViewById(R.id.button1).performClick();
	}

	@Test
	public void promoCodeIsRefusedByTheServer() throws Exception {
		activate("abcd");
		// Waits for the serial AsyncTask executor to drain, then runs the main looper, so the
		// task's result and its toast are posted before the asserts.
		Host.finishTasks();
		assertEquals(List.of("/promotion/promo_check_huntedvillage.php"), server.asked);
		assertEquals("Registration failed, Promo code not match", ShadowToast.getTextOfLatestToast());
		assertFalse(prefs.getBoolean(Constants.prefPremium, false));
	}

	@Test
	public void appOfTheDayCheckIsRefusedAndLeavesThePrefs() throws Exception {
		holloweenSettings settings = Robolectric.setupActivity(holloweenSettings.class);
		Host.finishTasks();
		assertEquals(List.of("/promotion/promo_check_appofday_huntedVillage.php"), server.asked);
		// A refused check must leave all three keys absent, not merely false.
		assertFalse(prefs.contains(Constants.is_gratis_registered) || prefs.contains(Constants.prefPremium) || prefs.contains(Constants.prefShowAd));
		// rateDate is unset, so it reads 0 and the rating prompt opens. The null that follows
		// shows that no other activity was started.
		assertEquals(RatingActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(app).getNextStartedActivity());
		assertFalse(settings.isFinishing());
	}

	@Test
	public void codesThatAreGratOrNotFourLongAndTheOtherButtonsStayOnTheDevice() {
		// "grat" and a three-letter code are turned away on the device. The empty asked list at
		// the end confirms that no request went out.
		activate("grat");
		assertEquals("Please make sure it's on promotion, clear data and try again.", ShadowToast.getTextOfLatestToast());
		activate("abc");
		assertEquals("Promocode not matched", ShadowToast.getTextOfLatestToast());
		assertTrue(promo.findViewById(R.id.button1).isClickable());

		promo.findViewById(R.id.button2).performClick();
		assertEquals("trying to sync with database...", ShadowToast.getTextOfLatestToast());
		promo.findViewById(R.id.imageButton1).performClick();
		assertTrue(promo.isFinishing());
		assertTrue(server.asked.isEmpty());
	}

	@Test
	public void serverDownGivesConnectionErrorAndActivateWorksAgain() throws Exception {
		// With the server closed, the request fails to connect.
		server.stop();
		activate("abcd");
		View activate = promo.findViewById(R.id.button1);
		// Activate stays disabled while the request is pending, which blocks a second submit, and
		// it is enabled again once the error toast shows.
		assertFalse(activate.isClickable());
		Host.finishTasks();
		assertEquals("connection error", ShadowToast.getTextOfLatestToast());
		assertTrue(activate.isClickable());
	}
}
