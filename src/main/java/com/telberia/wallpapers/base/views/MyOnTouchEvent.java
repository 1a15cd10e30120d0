/*
 * Turns touch input into rotation values written straight into shared SphereRenderer fields: a
 * drag sets the turn amounts, release copies the last drag step into the speed fields, and a
 * single tap raises a click flag. setRenderer must be called before any event arrives, since every
 * handler reads the renderer.
 */
package com.telberia.wallpapers.base.views;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.telberia.wallpapers.base.renderer.SphereRenderer;

public class MyOnTouchEvent {
	private SphereRenderer myRenderer = null;
	GestureDetector gestureDetector;

	public MyOnTouchEvent (Context context) {
		gestureDetector = new GestureDetector(context, new MyGestureListener());
	}

	public void setRenderer(SphereRenderer renderer) {
		myRenderer = renderer;
	}

	public boolean onTouchEvent(MotionEvent me) {
		// Both deltas use the position stored by the previous event, so they only matter for
		// ACTION_MOVE.
		final float xd = me.getX() - myRenderer.xpos;
		final float yd = me.getY() - myRenderer.ypos;

		gestureDetector.onTouchEvent(me);
		
		if (me.getAction() == MotionEvent.ACTION_DOWN) { // Touch started
			myRenderer.xpos = me.getX();
			myRenderer.ypos = me.getY();
		} else if (me.getAction() == MotionEvent.ACTION_UP) { // Touch released
			myRenderer.xpos = -1;
			myRenderer.ypos = -1;
			// On release the last move's turn values become the speeds, and the live turn values
			// are cleared.
			myRenderer.xspeed = myRenderer.prevdx;
			myRenderer.yspeed = myRenderer.prevdy;
			myRenderer.touchTurn = 0;
			myRenderer.touchTurnUp = 0;
		} else if (me.getAction() == MotionEvent.ACTION_MOVE) { // Touch dragged
			myRenderer.xpos = me.getX();
			myRenderer.ypos = me.getY();
			// Dividing by -100 scales and inverts the drag: a move of 50 pixels right gives xd =
			// 50 and touchTurn = -0.5.
			myRenderer.touchTurn = xd / -100f;
			myRenderer.touchTurnUp = yd / -100f;
			myRenderer.prevdx = myRenderer.touchTurn;
			myRenderer.prevdy = myRenderer.touchTurnUp;
		}

		// Short pause after each touch event.
		try {
			Thread.sleep(10);
		} catch (Exception e) {}

		return true;
	}

	private class MyGestureListener extends GestureDetector.SimpleOnGestureListener {
		@Override
		public boolean onDown(MotionEvent e) {
			return true; // this is a must. every event starts by onDown.
		}

		@Override
		public boolean onSingleTapUp(MotionEvent e) {
			myRenderer.touchClick = true;
			return true;
		}

		@Override
		public boolean onDoubleTap(MotionEvent e) {
			return true;
		}
	}
}
