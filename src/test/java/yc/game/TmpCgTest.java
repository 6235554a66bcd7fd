package yc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.os.Looper;

import yc.lsyhzmm.app.CHCQAPP;
import yc.soundmanager.SoundManage;

/** The main loop driven as the host drives it: frames at FPS_RATE, touches in game coordinates. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpCgTest {

	CGame game;

	@Before
	public void boot() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		CGame.gameState = 0;
		Robolectric.buildActivity(CHCQAPP.class).setup();
		game = CMIDlet.display;
		for (int i = 0; i < 400 && CGame.gameState != 2; i++) {
			Thread.sleep(10);
			frames(1);
		}
		assertEquals(2, CGame.gameState);
		frames(2);
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(CGame.FPS_RATE));
		}
	}

	void tap(int form, int block) {
		short[] b = UIdata.getOffsetBlock(form, block);
		assertTrue("block " + form + "," + block, b[2] > 0);
		int x = b[0] + b[2] / 2, y = b[1] + b[3] / 2;
		game.pointerPressed(x, y);
		frames(1);
		game.pointerReleased(x, y);
		frames(2);
	}

	@Test
	public void probe() {
		startNewGame();
		XHero h = CGame.curHero;
		System.out.println("PROBE state0 " + h.baseInfo[3] + " x " + h.baseInfo[8]);
		short[] b = UIdata.getOffsetBlock(49, 2);
		int x = b[0] + b[2] / 2, y = b[1] + b[3] / 2;
		game.pointerPressed(x, y);
		for (int i = 0; i < 6; i++) { frames(1); System.out.println("PROBE att " + h.baseInfo[3] + " order " + h.order); }
		game.pointerReleased(x, y);
		frames(20);
		b = UIdata.getOffsetBlock(49, 3);
		x = b[0] + b[2] / 2; y = b[1] + b[3] / 2;
		game.pointerPressed(x, y);
		for (int i = 0; i < 4; i++) { frames(1); System.out.println("PROBE skill " + h.baseInfo[3] + " order " + h.order + " mp " + h.property[4]); }
		game.pointerReleased(x, y);
		frames(30);
		CGame.systemVariates[65] = 1;
		h.property[48] = 100;
		b = UIdata.getOffsetBlock(49, 11);
		x = b[0] + b[2] / 2; y = b[1] + b[3] / 2;
		game.pointerPressed(x, y);
		game.pointerReleased(x, y);
		for (int i = 0; i < 60; i++) frames(1);
		System.out.println("PROBE shift " + XHero.isShapeShift + " ui " + ScreenUI.curScreenUIState);
		AchievementRecord.ShowAchievement[0] = 3;
		frames(15);
		System.out.println("PROBE ach " + UI_System.showAchievementType);
		game.pointerPressed(300, 100); game.pointerReleased(300, 100);
		frames(3);
		System.out.println("PROBE ach after " + UI_System.showAchievementType);
	}
}
