package com.telvazo.hauntedVillage;

import android.app.Application;
import android.content.Intent;
import android.service.wallpaper.IWallpaperEngine;

import example.studio.PromotionServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

// The app started as its user starts it, with Robolectric as the system: the launcher, then the wallpaper's preview,
// the wallpaper set and shown, scrolled, tapped and double tapped. It prints what the app logs.
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void run() throws Exception {
		ShadowLog.stream = System.out;
		PromotionServer server = new PromotionServer();
		Application app = RuntimeEnvironment.getApplication();
		Robolectric.setupActivity(SelectWallpaperActivity.class);
		System.out.println("launcher opened: " + Shadows.shadowOf(app).getNextStartedActivity());

		Host host = new Host();
		Host.show(host.attach(true), true);
		IWallpaperEngine engine = host.shown();
		System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		Host.scroll(engine, 0.75f);
		host.touch(engine, 10, 200, 100, 100);
		host.time += 1000;
		host.touch(engine, 10, 500, 300, 300);
		host.touch(engine, 10, 500, 300, 300);
		Intent settings = Shadows.shadowOf(app).getNextStartedActivity();
		System.out.println("double tap opened: " + settings);
		Robolectric.buildActivity(holloweenSettings.class, settings).setup();
		Host.finishTasks();
		System.out.println("settings opened: " + Shadows.shadowOf(app).getNextStartedActivity());
		Host.show(engine, false);
		host.controller.destroy();
		server.stop();
	}
}
