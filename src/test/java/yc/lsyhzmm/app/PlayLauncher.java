package yc.lsyhzmm.app;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Array;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.yc.framework.core.YiCaiGameActivity;

/**
 * The start: runs CHCQAPP as the manifest declares it and plays a script through its view, as a finger would.
 * mvn -q -Pplay test -Dplay.script=FILE -Dplay.out=DIR; one command a line, in game coordinates (640x384):
 * tap X Y, down X Y, move X Y, up X Y, wait N (frames), shot NAME (writes DIR/NAME.png and prints the state).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayLauncher {
	YiCaiGameActivity.GameView view;

	@Test
	public void play() throws Exception {
		// an hour long, so the music never loops during a run (Robolectric's looping player can spin at its loop point)
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("yc.lsyhzmm.app");
		CHCQAPP app = Robolectric.buildActivity(CHCQAPP.class, launch).setup().get();
		view = app.getGameView();
		// Lays the view out at exactly 640x384, so GameView's touch scaling is 1:1 and script
		// coordinates reach the canvas unchanged.
		view.layout(0, 0, 640, 384);
		// An unset -Dplay.out or -Dplay.script is null and ends the run with a
		// NullPointerException.
		File out = new File(System.getProperty("play.out"));
		out.mkdirs();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("play.script")))) {
			// A blank line or an unknown word matches no case and is skipped.
			String[] w = line.trim().split("\\s+");
			switch (w[0]) {
			case "tap":
				touch(MotionEvent.ACTION_DOWN, w);
				// One frame runs with the finger down, and one after it lifts.
				frames(1);
				touch(MotionEvent.ACTION_UP, w);
				frames(1);
				break;
			case "down":
				touch(MotionEvent.ACTION_DOWN, w);
				break;
			case "move":
				touch(MotionEvent.ACTION_MOVE, w);
				break;
			case "up":
				touch(MotionEvent.ACTION_UP, w);
				break;
			case "wait":
				frames(Integer.parseInt(w[1]));
				break;
			case "shot":
				try (FileOutputStream f = new FileOutputStream(new File(out, w[1] + ".png"))) {
					// Saves the game bitmap as last drawn, 640x384 whatever the view's size; PNG
					// ignores the quality 100.
					view.screen.compress(Bitmap.CompressFormat.PNG, 100, f);
				}
				System.out.println("shot " + w[1] + state());
				break;
			}
		}
	}

	void touch(int action, String[] w) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, Float.parseFloat(w[1]), Float.parseFloat(w[2]), 0);
		view.dispatchTouchEvent(e);
		e.recycle();
	}

	/** Runs the main looper until the view has drawn n more frames. */
	void frames(int n) {
		// Each step runs the next posted task, with the looper clock jumping ahead to it; e.g.
		// frames 10 and n 3 stop at 13.
		int end = view.frames + n;
		while (view.frames < end)
			ShadowLooper.shadowMainLooper().runToNextTask();
	}

	/** The state line; a field the game does not have yet prints "-". */
	static String state() {
		Object hero = field("yc.game.CGame", null, "curHero");
		Object pro = hero == null ? null : field("yc.game.XObject", hero, "property");
		return " state=" + text(field("yc.game.CGame", null, "gameState")) + " ui=" + text(field("yc.game.UI_System", null, "curUIState"))
				+ " level=" + text(field("yc.game.CGame", null, "curLevelID")) + " hp=" + element(pro, 2) + "/" + element(pro, 3)
				+ " lv=" + element(pro, 0) + " money=" + text(field("yc.game.CGame", null, "totalMoney"))
				+ " mojin=" + text(field("yc.game.CGame", null, "totalMojin"));
	}

	static String text(Object value) {
		return value == null ? "-" : String.valueOf(value);
	}

	/**
	 * Reads public fields only, static ones when of is null; a missing class or field, or any
	 * other failure, gives null.
	 */
	static Object field(String cls, Object of, String name) {
		try {
			return Class.forName(cls).getField(name).get(of);
		} catch (Exception e) {
			return null;
		}
	}

	static Object element(Object array, int i) {
		return array == null ? "-" : Array.get(array, i);
	}
}
