package yc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The hero's HUD controls in the first dungeon, played through touches and the main loop. */
public class HeroControlsTest extends GameTest {

	XHero hero;

	@Before
	public void boot() throws Exception {
		bootToMenu();
		newGame();
		// Level 20 with the hero placed at (146, 293), where these controls are played.
		CGame.initLoad_Common(20, 146, 293, 1, true);
		frames(40);	// the HUD panels slide in
		hero = CGame.curHero;
		assertEquals(4, CGame.gameState);
	}

	/** a finger on the right HUD panel's block (form 49, or 51 when transformed) */
	void tap(int block) {
		// hudLeft() + 1 picks the right panel's form, so one block number works whether or not the
		// hero is transformed.
		short[] b = UIdata.getOffsetBlock(CGame.hudLeft() + 1, block);
		int x = b[0] + b[2] / 2, y = b[1] + b[3] / 2;
		game.pointerPressed(x, y);
		frames(1);
		// No frames after the release; callers run their own so they can sample the states in
		// between.
		game.pointerReleased(x, y);
	}

	// the joystick held to the right walks the hero right; let go, he stands
	@Test
	public void joystickWalks() {
		int x = hero.baseInfo[8];
		// The press lands on the joystick and the 60-pixel drag to the right sets the direction.
		game.pointerPressed(100, 290);
		game.pointerDragged(160, 290);
		frames(10);
		assertEquals(XHero.ST_OBJ_MOVE, hero.baseInfo[3]);
		// Ten frames must move the hero's x at least 20 to the right.
		assertTrue(hero.baseInfo[8] >= x + 20);
		game.pointerReleased(160, 290);
		frames(3);
		assertEquals(XHero.ST_OBJ_STAND, hero.baseInfo[3]);
	}

	// attack taps in a row chain different attack actions
	@Test
	public void attackTapsChain() {
		java.util.HashSet<Short> seen = new java.util.HashSet<Short>();
		for (int i = 0; i < 6; i++) {
			tap(2);
			for (int k = 0; k < 3; k++) {
				frames(1);
				// Only states 4 to 11 count as attacks; sampled every frame since a chained action
				// may last only a few frames.
				if (hero.baseInfo[3] >= 4 && hero.baseInfo[3] <= 11) seen.add(hero.baseInfo[3]);
			}
		}
		// A single repeated attack would leave one state, so two prove a chain.
		assertTrue(seen.toString(), seen.size() >= 2);
	}

	// skill 1 casts its skill state; tapped again soon after, it is still cooling down
	@Test
	public void skillCastsThenCoolsDown() {
		tap(3);
		frames(2);
		assertTrue(hero.baseInfo[3] >= 21 && hero.baseInfo[3] <= 32);
		// The cast ends within these frames, but the second tap must still fall inside the
		// cooldown.
		frames(40);
		// Cleared so lastElement is the cooldown tip, not an older one.
		CGame.tips.removeAllElements();
		tap(3);
		frames(2);
		assertEquals("技能还在冷却中", ((GameTips) CGame.tips.lastElement()).text);
	}

	// with the transform button on and the gauge full, a tap plays the show, then the transformed look
	@Test
	public void transformChangesLook() {
		CGame.systemVariates[65] = 1;
		hero.property[XHero.PRO_MOHUA] = 100;
		tap(11);
		frames(2);
		assertEquals(XHero.ST_OBJ_RUN_SKILL_SHOW, hero.baseInfo[3]);	// the show plays first
		assertFalse(XHero.isShapeShift);
		frames(30);
		assertTrue(XHero.isShapeShift);
		assertEquals(50, hero.baseInfo[6]);
		hero.cleanBody();	// the form is static: back for the other tests
	}

	// changed back by a tap, the hero wears the worn mall weapon's look again
	@Test
	public void changeBackKeepsWeaponLook() {
		CGoods sword = CGoods.createGoods((short) 1, (short) 6, null);		// 飞翔双剑, suit 1
		hero.addAEquip(sword, false, null);
		hero.putOnEquip(sword, 0);
		CGame.systemVariates[65] = 1;
		hero.property[XHero.PRO_MOHUA] = 100;
		tap(11);
		frames(40);
		assertTrue(XHero.isShapeShift);
		tap(11);
		frames(40);
		assertFalse(XHero.isShapeShift);
		// Suit 1 sits in bits 8 and up: 1 << 8 = 256.
		assertEquals(1 << 8, hero.suitInfo[1]);
	}

	// the red pill heals; at full HP it only says so
	@Test
	public void redPillHealsOrTipsFull() {
		hero.addItem(CGoods.createGoods((short) 0, (short) 0, null), 2, false);
		hero.property[2] = 10;
		tap(7);
		assertTrue(hero.property[2] > 10);
		// Current HP set to property[3], so the second tap is the full-HP case.
		hero.property[2] = hero.property[3];
		tap(7);
		assertEquals("生命值已满!", ((GameTips) CGame.tips.lastElement()).text);
	}
}
