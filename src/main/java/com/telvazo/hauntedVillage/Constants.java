/*
 * Holds the string keys shared across the app: shared-preference names, the message target and
 * method for the game engine, and an in-app product id.
 */
package com.telvazo.hauntedVillage;

public class Constants {
	final static String newInstall = "newlyInstalled";

	final static String prefPremium = "prefPremium";
	final static String prefShowAd = "showAd";

	final static String is_gratis_registered = "isGratisRegi";

	final static String prefGhostOnoff = "prefGhostOnoff";
	final static String prefSkeletonOnoff = "prefSkeletonOnoff";
	final static String prefMobPoints = "prefMobPoints";
	final static String prefFacebookLiked = "prefFacebookLiked";

	final static String facebookPop = "facebookPop";
	final static String facebookPopCountdown = "facebookPopCountdown";

	/**
	 * GestureLstr passes this pair to UnityPlayer.UnitySendMessage as the receiving object and
	 * method for camera offset values.
	 */
	final static String gameController = "_GameController";
	final static String resetCamPosition = "resetCameraPosition";

	final static String pref_Skybox = "player_prefSkybox";
	final static String inappIdPremium = "upgrade";
	final static String pref_attackParticle = "player_prefAttackParticle";
	final static String pref_Item_spendpoint = "pref_spendpoint";

	/**
	 * Suffixed with an index to form per-effect keys; PutGratisDatabaseAsyn writes indexes 6 to 9,
	 * e.g. pref_effect_6.
	 */
	final static String prefEffectNameBase = "pref_effect_";
	
	final static String FacebookPackageName="com.facebook.katana";
	
	final static String prefCameraMode = "prefCameraMode";
	final static String prefCameraType = "prefCameraType";
	
	final static String prefFireworkEnabled = "fireworkenable";
}
