/*
 * Turns touch gestures into messages for the Unity game controller. Scrolls preview a camera
 * offset around cOffset without storing it, flings with direction 2 move cOffset one 0.25 step,
 * and taps send the touch point. setEnabled gates scrolls and flings but not taps.
 */
package com.telvazo.hauntedVillage;

import android.view.Display;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.unity3d.player.UnityPlayer;

public class GestureLstr implements GestureDetector.OnGestureListener {

	public float caloffset;
	Display display;
	int screenwidth;
	int screenheight;

	int direction;
	/**
	 * Starts at 0.5, and the fling handler moves it by 0.25 only while it is inside 0 to 1, so
	 * there it stays among 0, 0.25, 0.5, 0.75 and 1.
	 */
	public float cOffset = 0.50F;
	WindowManager window;
	Boolean isEnabled = false;

	public GestureLstr(WindowManager pwindow) {

		window = pwindow;
		display = window.getDefaultDisplay();

	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {

		if (isEnabled) {
			if (direction == 2) {

				if (velocityX > 500 && (Math.abs(velocityY) < Math.abs(velocityX))) {
					if (cOffset > 0)
						cOffset -= 0.25F;
					UnityPlayer.UnitySendMessage(Constants.gameController,
							Constants.resetCamPosition, cOffset + "");

				} else if (velocityX < -500 && (Math.abs(velocityY) < Math.abs(velocityX))) {
					if (cOffset < 1)
						cOffset += 0.25F;
					UnityPlayer.UnitySendMessage(Constants.gameController,
							Constants.resetCamPosition, cOffset + "");
				}

			}
		}

		return true;
	}

	@Override
	public void onLongPress(MotionEvent e) {

	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {

		if (isEnabled) {
			screenwidth = display.getWidth();

			// Sign-flipped drag as a share of screen width: on a 1080-pixel screen a 540-pixel
			// drag to the left gives 0.5, so off = 0.5 + 0.125 = 0.625; results outside 0 to 1 are
			// dropped, not clamped.
			caloffset = (e2.getX() - e1.getX()) * -1F / screenwidth;

			float off = cOffset + 0.25F * caloffset;
			if (off <= 1F && off >= 0F)
				UnityPlayer.UnitySendMessage(Constants.gameController,
						Constants.resetCamPosition, off + "");

		}

		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {

	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {

		UnityPlayer.UnitySendMessage("_GameController", "shootRay", e.getX()
				+ "," + e.getY());

		return false;
	}

	public void setEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}

}
