/*
 * Stand-in for the maker's J2ME-on-Android framework activity and its game view: it keeps the host activity,
 * shows a javax.microedition.lcdui.Canvas scaled from its 640x384 game screen, runs the frame loop and forwards
 * touches and keys to the canvas.
 */
package com.yc.framework.core;

import java.util.function.LongSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class YiCaiGameActivity extends Activity {

	public static Activity hostActivity;

	protected GameView gameView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		hostActivity = this;
		Image.factory = new AndroidImage(null);
		Font.factory = new AndroidFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		RecordStore.directory = getFilesDir();
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	/** Shows the canvas and starts its frame loop, one frame every frameMillis ms. */
	protected void startGame(Canvas canvas, LongSupplier frameMillis) {
		gameView = new GameView(this, canvas, frameMillis);
		setContentView(gameView);
		gameView.handler.post(gameView);
	}

	public GameView getGameView() {
		return gameView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		gameView.canvas.keyPressed(keyCode);
		return true;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		gameView.canvas.keyReleased(keyCode);
		return true;
	}

	/** The view: draws each frame into the 640x384 screen bitmap and shows it scaled to the view. */
	public static class GameView extends View implements Runnable {
		final Canvas canvas;
		final LongSupplier frameMillis;
		final Handler handler = new Handler(Looper.getMainLooper());
		/** What the game shows, in game coordinates. */
		public final Bitmap screen = Bitmap.createBitmap(640, 384, Bitmap.Config.ARGB_8888);
		/** Frames drawn so far. */
		public int frames;

		GameView(Activity activity, Canvas canvas, LongSupplier frameMillis) {
			super(activity);
			this.canvas = canvas;
			this.frameMillis = frameMillis;
		}

		public void run() {
			canvas.paint(new AndroidGraphics(new android.graphics.Canvas(screen)));
			frames++;
			invalidate();
			handler.postDelayed(this, frameMillis.getAsLong());
		}

		@Override
		protected void onDraw(android.graphics.Canvas c) {
			c.save();
			c.scale(getWidth() / 640f, getHeight() / 384f);
			c.drawBitmap(screen, 0, 0, null);
			c.restore();
		}

		@Override
		public boolean onTouchEvent(MotionEvent e) {
			int x = (int) (e.getX() * 640 / Math.max(1, getWidth()));
			int y = (int) (e.getY() * 384 / Math.max(1, getHeight()));
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				canvas.pointerPressed(x, y);
				break;
			case MotionEvent.ACTION_MOVE:
				canvas.pointerDragged(x, y);
				break;
			case MotionEvent.ACTION_UP:
				canvas.pointerReleased(x, y);
				break;
			}
			return true;
		}
	}
}
