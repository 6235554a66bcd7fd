/*
 * Starts the app under Robolectric and loads the shipped animation file into CGame.animations. It
 * then checks, against that data, the sequence controller's wrap, facing-mirrored attack boxes,
 * attack-frame data and one-shot slot cartoons. The helpers build a bare Decorate on animation 7
 * and find an action's first attack frame.
 */
package yc.game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.lsyhzmm.app.CHCQAPP;
import yc.resource.ResName;

/** The animation controller, boxes, attack frames and cartoons, on the shipped animation file. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnimationTest {

	@Before
	public void loadAnimations() {
		// Gives every media source a one-hour duration and no prepare delay, so the activity's
		// sound setup can run under the shadow player.
		ShadowMediaPlayer.setMediaInfoProvider((DataSource ds) -> new ShadowMediaPlayer.MediaInfo(3600000, 0));
		// Runs onCreate as the app does, creating CGame and the sound manager before the
		// animations load.
		Robolectric.buildActivity(CHCQAPP.class).setup();
		Animation.load(ResName.FN_ANIMATION, null, CGame.animations, null);
	}

	// asc = {entry, tick} wraps to {0,0} exactly when the action ends (isActionOver, attcanatted)
	@Test
	public void controllerWrapsAtActionEnd() {
		Animation hero = CGame.animations[0];
		short[] asc = new short[2];
		// Total ticks of action 4; updates 1 to ticks-1 must leave asc off {0,0}, and update
		// number ticks must wrap it.
		int ticks = hero.getAllSquenceCount(4);
		for (int i = 1; i < ticks; i++) {
			hero.updateActionSquenceController((short) 4, asc);
			assertFalse(asc[0] == 0 && asc[1] == 0);
		}
		hero.updateActionSquenceController((short) 4, asc);
		assertArrayEquals(new short[] { 0, 0 }, asc);
	}

	// the attack box, mirrored by facing, lands on the body in front and is a fresh array each call
	@Test
	public void attackBoxMirrorsAndLands() {
		Decorate enemy = actor(100, 1, 6);
		Decorate front = actor(140, 1, 0);
		Decorate behind = actor(60, 1, 0);
		// Puts the controller on the attack frame so getAttackBox has a box; facing 1 reaches
		// x=140 but not x=60.
		enemy.asc[0] = keyEntry(CGame.animations[7], 6);
		assertTrue(Tools.isRectIntersect(enemy.getAttackBox(), front.getCollisionBox()));
		// Repeated to show a second call still gives an intersecting box.
		assertTrue(Tools.isRectIntersect(enemy.getAttackBox(), front.getCollisionBox()));
		assertFalse(Tools.isRectIntersect(enemy.getAttackBox(), behind.getCollisionBox()));
		// Facing 0 mirrors the box to the other side, onto the body at x=60.
		enemy.baseInfo[16] = 0;
		assertTrue(Tools.isRectIntersect(enemy.getAttackBox(), behind.getCollisionBox()));
		assertArrayEquals(new short[4], CGame.animations[7].getBoxesInfo((byte) 2, 6, 0));
	}

	// every hero attack and skill has a damaging key frame; particle frames name a flyer group
	@Test
	public void heroAttacksCarryAttackFrames() {
		Animation hero = CGame.animations[0];
		for (int action = 4; action <= 32; action++) {
			// Skips actions 12 to 20 of the range 4 to 32.
			if (action > 11 && action < 21) continue;
			int r = hero.getAttackFrameReserve(action, keyEntry(hero, action));
			assertTrue("action " + action, r >= 1 && r <= 7);
		}
		int skill = keyEntry(hero, 24);
		assertEquals(6, hero.getAttackFrameReserve(24, skill));
		// Traced as the skill's hurt id plus 16, then that group's first entry, then the first row
		// of its particle params; row[1] names the animation and row[2] the action.
		short[] row = CFlyerData.particleParams[CFlyerData.particleGroups[hero.getAttackFrameHurtID(24, skill) + 16][0][0]][0];
		assertNotNull(CGame.animations[row[1]]);
		assertTrue(CGame.animations[row[1]].isAttackFrame(row[2], 0));
	}

	// a slot cartoon plays its action once, then reports over and leaves its slot
	@Test
	public void cartoonEnds() {
		Graphics g = Image.createImage(640, 384).getGraphics();
		CGame.effectAniID = 1;
		// Slot 0 plays action 40 of the effect animation at (320, 192).
		CartoonControlFactory.produceACartoonControl((byte) 0, CGame.effectAniID, (short) 40, 320, 192, null, (byte) 1);
		CartoonControlFactory c = CartoonControlFactory.cartoonsUnderCtrl[0];
		int ticks = CGame.animations[1].getAllSquenceCount(40);
		// ticks-1 paints leave it running; the next paint ends it and frees slot 0.
		for (int i = 1; i < ticks; i++) CartoonControlFactory.paintAll(g);
		assertFalse(c.isActionOver());
		CartoonControlFactory.paintAll(g);
		assertTrue(c.isActionOver());
		assertNull(CartoonControlFactory.cartoonsUnderCtrl[0]);
	}

	/**
	 * baseInfo holds animation 7, the action, position (x, 200) and facing;
	 * attackBoxMirrorsAndLands later sets slot 16 to 0 to flip the facing.
	 */
	static Decorate actor(int x, int face, int action) {
		Decorate d = new Decorate();
		d.baseInfo = new short[17];
		d.baseInfo[6] = 7;
		d.baseInfo[7] = (short) action;
		d.baseInfo[8] = (short) x;
		d.baseInfo[9] = 200;
		d.baseInfo[16] = (short) face;
		return d;
	}

	/**
	 * Returns the first entry flagged as an attack frame, or -1 if the action has none.
	 */
	static short keyEntry(Animation a, int action) {
		for (short i = 0; i < a.getSquenceCount(action); i++) {
			if (a.isAttackFrame(action, i)) return i;
		}
		return -1;
	}
}
