/*
 * Launches the app through the launcher intent its manifest declares, then checks that the started
 * activity registered itself as the framework's host, set SoundManage.sfxpool and built its game
 * view.
 */
package yc.lsyhzmm.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import android.content.Intent;

import com.yc.framework.core.YiCaiGameActivity;

import yc.soundmanager.SoundManage;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {

	@Test
	public void launcherStartsWithSoundAndTheGameView() {
		// Every media file reports an hour's length (3600000 ms) and no preparation delay, so
		// music playback cannot reach its end during the test.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("yc.lsyhzmm.app");
		// The launcher entry must name CHCQAPP; if the package had no launcher entry, launch would
		// be null and this line would throw.
		assertEquals(CHCQAPP.class.getName(), launch.getComponent().getClassName());
		// setup() drives create, start, post-create, resume and visible, so the view exists before
		// the checks.
		CHCQAPP app = Robolectric.buildActivity(CHCQAPP.class, launch).setup().get();
		// hostActivity is static, so sameness proves this instance's onCreate set it.
		assertSame(app, YiCaiGameActivity.hostActivity);
		assertNotNull(SoundManage.sfxpool);
		assertNotNull(app.getGameView());
	}
}
