package yc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.yc.framework.core.AndroidFont;
import com.yc.framework.core.AndroidImage;

import yc.message.MessageSMS;
import yc.resource.ResName;
import yc.soundmanager.SFXPool;
import yc.soundmanager.SoundManage;

/** Enemies, bosses, drops, pickups and the hero's death, through the game's own code. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActorsTest {
	// class indices of this test's scene: classAIIDs below
	static final short E1 = 3, BOSS2 = 4, PET = 5;
	private XHero hero;
	// the shared statics this test changes, given back afterwards
	private short[] aiIDs;
	private byte[] classFlags, gameState;
	private XObject[] objList;
	private Map map;
	private int uiState;

	@Before
	public void scene() {
		// These shared statics are saved before replacement and restored in giveBack.
		aiIDs = CGame.classAIIDs;
		classFlags = CGame.classFlags;
		objList = CGame.objList;
		map = CGame.curMap;
		gameState = new byte[] { CGame.gameState, CGame.preState };
		uiState = UI_System.curUIState;
		Image.factory = new AndroidImage(null);
		Font.factory = new AndroidFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);
		SoundManage.sfxpool = new SFXPool();
		CGame.tips = new Vector();
		CGame.systemVariates = new short[200];
		CGame.objList = new XObject[256];
		// Entries are indexed by class index: E1 = 3, BOSS2 = 4, PET = 5.
		CGame.classAIIDs = new short[] { 0, 7, 6, 17, 19, 11 };
		CGame.classFlags = new byte[6];
		CGame.curMap = new Map(0, 16, 100, 40);
		CGame.effectAniID = 1;
		// The tests depend on the contents of the shipped animation file.
		Animation.load(ResName.FN_ANIMATION, null, CGame.animations, null);
		CPet.GoodsPostion.removeAllElements();
		CGame.num_killedEnemy = 0;
		CGame.totalMoney = 0;
		// false is the trial game and true the bought one. It is reset before and after each test.
		MessageSMS.hasBuy[2][7] = false;
		hero = new XHero();
		hero.baseInfo = new short[59];
		hero.suitInfo = new short[8];
		CGame.heros[0] = hero;
		CGame.curHero = hero;
		hero.initProperty();
		hero.cleanHero();
		hero.baseInfo[2] = 16 | 8 | 0x40;
		hero.baseInfo[8] = 290;
		hero.baseInfo[9] = 300;
		hero.hurtHappendY = 300;
	}

	@After
	public void giveBack() {
		MessageSMS.hasBuy[2][7] = false;
		CGame.classAIIDs = aiIDs;
		CGame.classFlags = classFlags;
		CGame.objList = objList;
		CGame.curMap = map;
		CGame.gameState = gameState[0];
		CGame.preState = gameState[1];
		UI_System.curUIState = uiState;
	}

	private XEnemy enemy(short cls, int anim, int role, int level, int x) {
		short[] b = new short[59];
		b[0] = cls;
		b[2] = 16 | 8 | 0x200;
		b[5] = -1;
		b[6] = (short) anim;
		b[8] = (short) x;
		b[9] = 300;
		b[16] = 1;
		b[45] = (short) role;
		b[46] = (short) level;
		return (XEnemy) CGame.createObject(b, true);
	}

	private static void frames(XObject o, int n) {
		// Stops early once the object has flag 8192, so at most n frames run.
		for (int i = 0; i < n && !o.checkFlag(8192); i++) {
			o.action();
			o.updateAnimation();
		}
	}

	private static Graphics screen() {
		return Image.createImage(640, 384).getGraphics();
	}

	// damage = attack - defence, a crit throws the enemy up; the killing hit counts the kill,
	// gives the role's exp and drops money and the item; the die action ends it
	@Test
	public void enemyHitLosesHpThenDiesWithDropsAndKillCount() {
		XEnemy e = enemy(E1, 7, 1, 1, 340);		// soldier level 1: HP 130, defence 3, exp 22
		// These fields make the kill below drop two goods: money first, then the item.
		e.baseInfo[55] = 50;
		e.baseInfo[56] = 100;
		e.baseInfo[47] = 4;
		e.baseInfo[48] = 100;
		assertEquals(130, e.property[2]);
		e.hurtBy(hero, 50);
		// 50 attack minus defence 3 gives 47 damage, so HP goes from 130 to 83.
		assertEquals(130 - 47, e.property[2]);
		e.wasCriticalHit = true;
		e.hurtBy(hero, 50);
		assertEquals(XEnemy.ST_AIR, e.baseInfo[3]);
		int exp = hero.curExp;
		// The killing hit returns false.
		assertFalse(e.hurtBy(hero, 1000));
		assertEquals(1, CGame.num_killedEnemy);
		assertEquals(exp + 22, hero.curExp);
		assertEquals(2, CPet.GoodsPostion.size());
		assertTrue(CPet.GoodsPostion.elementAt(0) instanceof XMoney);
		// The die action must end within 100 frames.
		frames(e, 100);
		assertTrue(e.checkFlag(8192));
	}

	// a scripted move to a point behind an enemy turns it round and walks it there
	@Test
	public void autoMoveTurnsAndWalksToAPointBehind() {
		XEnemy e = enemy(E1, 7, 1, 1, 340);		// faces left
		e.setAutoMove(400, 300, XObject.DIR_LEFT, false);
		e.doAutoMove();
		assertEquals(XObject.DIR_RIGHT, e.baseInfo[15]);
		// One doAutoMove moves only part of the way: x lies strictly between 340 and 400.
		assertTrue(e.baseInfo[8] > 340 && e.baseInfo[8] < 400);
	}

	// a particle's follow-up group starts where the particle ended, also while the hero faces left
	@Test
	public void chainedParticleStartsWhereTheFirstEnded() {
		hero.baseInfo[15] = XObject.DIR_LEFT;
		XParticle.creatParticleXu((short) 44, hero, 100, 300);
		XObject p = null;
		for (int i = 0; i < CGame.objList.length; i++) {
			if (CGame.objList[i] instanceof XParticle) p = CGame.objList[i];
		}
		// The particle starts at x 100 even though the hero faces left.
		assertEquals(100, p.baseInfo[8]);
	}

	// a boss hit fills the shared HP bar, its death clears it
	@Test
	public void bossHitSetsTheBossHpBar() {
		XEnemy b = enemy(BOSS2, 15, 2, 1, 340);
		b.hurtBy(hero, 100);
		b.paint(screen(), 100, 300);
		// The shared bar values are checked after a paint of the boss.
		assertEquals(b.property[2], CGame.curshowHP);
		assertEquals(b.property[3], CGame.maxshowHP);
		assertEquals(Data.STR_ROLE_NAMES[2][0], CGame.showName);
		b.hurtBy(hero, 10000);
		frames(b, 100);
		assertTrue(b.checkFlag(8192));
		assertEquals(0, CGame.maxshowHP);
	}

	// a blow weaker than the boss's defence still takes a little HP, never gives HP
	@Test
	public void weakBlowDoesNotHealTheBoss() {
		// This writes into the array built in scene, so the change ends with this test.
		CGame.classAIIDs[BOSS2] = dActorClass.CLASS_ID_BOSS_1;
		XEnemy b = enemy(BOSS2, 14, 2, 3, 340);		// the dungeon's boss: defence 14
		int hp = b.property[2];
		// 0 attack against defence 14 would be -14; HP must not rise.
		b.hurtBy(hero, 0);
		assertTrue(b.property[2] <= hp);
	}

	// a dropped coin falls, lands and adds gold; without auto-pick only money is picked
	@Test
	public void pickingUpMoneyAddsGold() {
		XMoney coin = (XMoney) Goods.drop(dActorClass.CLASS_ID_OBJ_MONEY, XMoney.TYPE_MONEY, 50, 0, 290, 300);
		Goods item = Goods.drop(dActorClass.CLASS_ID_OBJ_ICON, CGoods.TYPE_ITEM, 4, 0, 290, 300);
		// Up to 60 frames until the coin reaches state 0, meaning it has landed.
		for (int i = 0; i < 60 && coin.baseInfo[3] != 0; i++) coin.action();
		hero.baseInfo[8] = coin.baseInfo[8];
		item.baseInfo[8] = coin.baseInfo[8];
		// autoPick is static. With it off, doPick1 takes only money and doPick takes the item.
		XHero.autoPick = false;
		assertTrue(hero.doPick1());
		assertEquals(50, CGame.totalMoney);
		assertFalse(hero.doPick1());
		assertTrue(hero.doPick());
		assertEquals(1, hero.getWeaponCount(0, 4));
		assertEquals(0, CPet.GoodsPostion.size());
	}

	// the exp of a kill levels the hero up when it is drawn
	@Test
	public void killExpLevelsTheHeroUp() {
		// 300 exp covers level 1's need of 5 + 50 + 100 = 155.
		XEnemy e = enemy(E1, 8, 2, 5, 340);		// general level 5 gives 300 exp
		e.hurtBy(hero, 30000);
		assertEquals(300, hero.curExp);
		hero.paint(screen(), 290, 300);
		// The level-up is applied when the hero is painted.
		assertEquals(2, hero.property[0]);
	}

	// in the trial an enemy blow leaves the hero at 1 HP
	@Test
	public void trialHeroKeepsOneHp() {
		hero.property[2] = 1;
		XEnemy e = enemy(E1, 7, 2, 10, 270);
		e.setState(XEnemy.ST_ATTACK1);
		frames(e, 10);
		assertEquals(XHero.ST_OBJ_STAND_HURT1, hero.baseInfo[3]);
		assertEquals(1, hero.property[2]);
	}

	// in the bought game the hero dies and the revive prompt (form 98) opens
	@Test
	public void heroDeathOpensRevivePrompt() {
		MessageSMS.hasBuy[2][7] = true;
		hero.property[2] = 1;
		XEnemy e = enemy(E1, 7, 2, 10, 270);
		e.setState(XEnemy.ST_ATTACK1);
		frames(e, 10);
		assertEquals(XHero.ST_OBJ_DIE, hero.baseInfo[3]);
		// Up to 60 die frames until gameState becomes 17.
		for (int i = 0; i < 60 && CGame.gameState != 17; i++) {
			hero.updateAnimation();
			hero.doDie();
		}
		assertEquals(17, CGame.gameState);
		assertEquals(98, UI_System.curUIState);
	}

	/** a pet of the scene's pet class, carried by the hero */
	private CPet carriedPet() {
		short[] p = new short[18];
		p[0] = PET;
		p[5] = -1;
		p[6] = 2;
		p[17] = 1;
		CPet pet = (CPet) CGame.createObject(p, false);
		hero.carryAPet(pet);
		return pet;
	}

	// the carried pet fetches a coin for the hero
	@Test
	public void carriedPetFetchesACoin() {
		CPet pet = carriedPet();
		Goods coin = Goods.drop(dActorClass.CLASS_ID_OBJ_MONEY, XMoney.TYPE_MONEY, 50, 0, 450, 300);
		// State 0 puts the coin on the ground at once, with no fall.
		coin.setState((short) 0);
		// Ends when the pet has fetched the coin, after at most 200 frames.
		for (int i = 0; i < 200 && CPet.GoodsPostion.size() > 0; i++) {
			pet.action();
			pet.updateAnimation();
		}
		assertEquals(50, CGame.totalMoney);
	}

	// a pet sent at an enemy stands once there, and comes back when the hero stops attacking
	@Test
	public void petStopsAtEnemyThenComesBack() {
		CPet pet = carriedPet();
		pet.property[2] = 20;
		XEnemy e = enemy(E1, 7, 1, 1, 450);
		// The enemy is the only actor on screen. pActorInScreen is set back to 0 before the
		// asserts.
		CGame.actorInScreen[0] = e.baseInfo[1];
		CGame.pActorInScreen = 1;
		// The hero's attack state sends the pet at the enemy; standing calls it back.
		hero.baseInfo[3] = XHero.ST_OBJ_STAND_ATTACK1;
		frames(pet, 60);
		assertTrue(Math.abs(pet.baseInfo[8] - 450) < 30);
		hero.baseInfo[3] = XHero.ST_OBJ_STAND;
		frames(pet, 60);
		CGame.pActorInScreen = 0;
		assertTrue(pet.getDistanceToHero() < 80);
		assertEquals(CPet.PET_ST_STAND, pet.baseInfo[3]);
	}
}
