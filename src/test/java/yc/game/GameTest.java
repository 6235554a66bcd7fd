package yc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.os.Looper;

import yc.lsyhzmm.app.CHCQAPP;
import yc.message.MessageSMS;

/** The game as the host runs it: the app started, frames at FPS_RATE, touches in game coordinates. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class GameTest {

	CGame game;

	/** starts the app and runs frames until the main menu shows */
	void bootToMenu() throws Exception {
		// an hour long, so the music never loops during a test
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// gameState is static, so a previous test's state would carry over; reset it before the
		// activity starts the boot.
		CGame.gameState = 0;
		Robolectric.buildActivity(CHCQAPP.class).setup();
		game = CMIDlet.display;
		// At most 400 rounds, so a boot that never reaches the menu fails the assert below instead
		// of hanging.
		for (int i = 0; i < 400 && CGame.gameState != 2; i++) {
			Thread.sleep(10);
			frames(1);
		}
		assertEquals(2, CGame.gameState);
	}

	/** a new trial game in the first level, with no save */
	void newGame() {
		Record.deleteRMS(Record.DB_ROL);
		MessageSMS.hasBuy[2][7] = false;
		GameData.initGameData();
		CGame.initLoad_newGame(0);
		frames(2);
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			// One frame advances the paused main looper by FPS_RATE milliseconds and runs whatever
			// the game posted for that span.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CGame.FPS_RATE));
		}
	}

	/** a finger down and up in the middle of a block */
	void tap(int form, int block) {
		short[] b = UIdata.getOffsetBlock(form, block);
		assertTrue("block " + form + "," + block, b[2] > 0 && b[3] > 0);
		// A block is x, y, width, height; {100, 40, 60, 20} gives the tap point (130, 50).
		int x = b[0] + b[2] / 2, y = b[1] + b[3] / 2;
		game.pointerPressed(x, y);
		frames(1);
		game.pointerReleased(x, y);
		frames(2);
	}
}
