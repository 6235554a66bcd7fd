package yc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Vector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.yc.framework.core.AndroidFont;
import javax.microedition.lcdui.Font;

import yc.resource.ResName;
import yc.soundmanager.SFXPool;
import yc.soundmanager.SoundManage;

/** The rules that read the Data tables, through the game's own code. */
@RunWith(RobolectricTestRunner.class)
public class DataRulesTest {
	private XHero hero;

	/** A new hero as a new game makes it (demo gear on); cleanHero is the reset to a bare level-1 hero. */
	@Before
	public void newHero() {
		// Text is measured through Font.factory, so it must be set before any UI code runs.
		Font.factory = new AndroidFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_MEDIUM);	// as the framework sets it
		SoundManage.sfxpool = new SFXPool();
		CGame.tips = new Vector();
		CGame.systemVariates = new short[200];
		hero = new XHero();
		hero.baseInfo = new short[59];
		hero.suitInfo = new short[8];
		CGame.heros[0] = hero;
		CGame.curHero = hero;
		hero.initProperty();
	}

	// each level adds the growth of ROLE_FORMULA_PARAM and refills HP
	@Test
	public void levelUpFollowsRoleFormula() {
		// cleanHero gives level 1: max HP 200 + 30 × 1 = 230.
		hero.cleanHero();
		assertEquals(230, hero.property[3]);		// max HP 200 + 30 * L
		// Level 2: max HP 260, HP refilled to 260, attack 20 + 5 × 2 = 30, need 5 × 4 + 100 + 100
		// = 220.
		hero.LevelUp(1);
		assertEquals(2, hero.property[0]);
		assertEquals(260, hero.property[3]);
		assertEquals(260, hero.property[2]);
		assertEquals(30, hero.property[6]);		// attack 20 + 5 * L
		assertEquals(220, hero.curNeedExp);		// 5 * L * L + 50 * L + 100
		assertEquals(1, hero.property[11]);		// one skill point
	}

	// an item restores by its table value; a full HP refuses it
	@Test
	public void useItemRestoresByTableValue() {
		hero.cleanHero();
		hero.property[2] = 10;
		CGoods dew = CGoods.createGoods((short) 0, (short) 4, null);		// 天仙玉露 生命+500
		hero.addItem(dew, 2, false);
		assertEquals(XHero.USE_SUCC, hero.useItem(dew));
		// The dew restores up to 500 but stops at max HP: 10 becomes 230.
		assertEquals(230, hero.property[2]);
		// A refused use does not spend the item: the count goes from 2 to 1 only once.
		assertEquals(XHero.USE_HP_ENOUGHT, hero.useItem(dew));
		assertEquals(1, dew.property[2]);
	}

	// the required level gates equipping; wearing adds the piece's stats
	@Test
	public void equipNeedsLevelAndAddsStats() {
		hero.cleanHero();
		CGoods sword = CGoods.createGoods((short) 1, (short) 2, null);		// 寒光双剑 需要等级10 攻击50 暴击4
		hero.addAEquip(sword, false, null);
		assertEquals(XHero.NO_LEVEL, hero.testEquipOn(sword));
		// LevelUp(9) takes a level-1 hero to level 10, the sword's requirement.
		hero.LevelUp(9);
		int attack = hero.property[6], crit = hero.property[8];
		assertEquals(XHero.PUT_ON_SUCC, hero.testEquipOn(sword));
		hero.putOnEquip(sword, 0);
		assertEquals(attack + 50, hero.property[6]);
		assertEquals(crit + 4, hero.property[8]);
	}

	// learning costs the level row's skill points; casting reads that row's MP cost
	@Test
	public void skillLevelCostsPointsAndSetsMp() {
		hero.cleanHero();
		Skill s = hero.skills[0];
		assertEquals(Skill.POINTS_NOT_ENOUGH, s.upLevel());
		// Three points: the first upLevel costs 1 (3 → 2), the second costs 2 (2 → 0).
		hero.property[11] = 3;
		assertEquals(Skill.UP_LEVEL_SUCC, s.upLevel());
		assertEquals(2, hero.property[11]);
		assertEquals(Skill.UP_LEVEL_SUCC, s.upLevel());
		assertEquals(0, hero.property[11]);
		// changePro takes a zero-based level row.
		assertEquals(12, s.changePro(s.getLevel() - 1, true, false)[0]);
		assertTrue(s.getInfoWithLev(1).startsWith("需要技能点2&消耗12点魔法"));
	}

	// clearing a skill refunds the points learn and upLevel charged
	@Test
	public void clearRefundsThePointsCharged() {
		hero.cleanHero();
		Skill s = hero.skills[0];
		hero.property[11] = 3;
		// learn and upLevel charge 3 points together; clear must give all 3 back.
		assertTrue(s.learn());
		assertEquals(Skill.UP_LEVEL_SUCC, s.upLevel());
		assertEquals(0, hero.property[11]);
		assertTrue(s.clear());
		assertEquals(3, hero.property[11]);
	}

	// the gold tier rolls extra attributes other than hp and mp (ids 0 and 2)
	@Test
	public void goldTierBonusesAreNotHpOrMp() {
		hero.cleanHero();
		CGoods sword = CGoods.createGoods((short) 1, (short) 2, null);
		// With these odds the roll lands on the gold tier, colour 3.
		CGoods.randomEquip(sword, new int[] { 1000, 1000, 1000 });
		assertEquals(3, sword.property[CGoods.PRO_COLOR]);
		// addAffectProperty holds id/value pairs, hence the step of 2.
		for (int i = 0; i < sword.addAffectProperty.length; i += 2)
			assertTrue(sword.addAffectProperty[i] != 0 && sword.addAffectProperty[i] != 2);
	}

	// the shop charges the table price per unit and pays a tenth back
	@Test
	public void shopBuysAtPriceAndSellsForATenth() {
		hero.cleanHero();
		UIdata.loadUI();
		UI_System.curUIState = 13;
		CGame.totalMoney = 1000;
		UI_System.shop_type = 0;
		UI_System.shop_type_index = 5;
		UI_System.curShopGoods = CGoods.createGoods((short) 0, (short) 0, null);		// 止血草（小） 50
		// Two taps on block 4, then block 5, buy three herbs: 3 × 50 = 150, so 1000 → 850.
		tap(42, 4);
		tap(42, 4);
		tap(42, 5);
		assertEquals(850, CGame.totalMoney);
		CGoods herbs = (CGoods) hero.hsItemList.elements().nextElement();
		assertEquals(3, herbs.property[2]);
		UI_System.shop_type = 1;
		UI_System.curShopGoods = herbs;
		// The whole stack sells at a tenth: 3 × 5 = 15, so 850 → 865.
		tap(42, 5);
		assertEquals(865, CGame.totalMoney);
		assertTrue(hero.hsItemList.isEmpty());
	}

	private static void tap(int form, int block) {
		short[] r = UIdata.getOffsetBlock(form, block);
		// Taps the centre of the block rectangle {x, y, w, h}.
		UI_System.doPointerRelease(null, r[0] + r[2] / 2, r[1] + r[3] / 2);
	}

	// half price on the discount tab; mall gear as its text states
	@Test
	public void pricesAndMallGear() {
		CGoods herb = CGoods.createGoods((short) 0, (short) 0, null);
		UI_System.shop_type_index = 5;
		assertEquals(50, UI_System.getCurGoodsPrice(herb));
		CGoods sword = CGoods.createGoods((short) 1, (short) 6, null);		// 飞翔双剑
		UI_System.shop_type_index = 0;
		assertEquals(2500, UI_System.getCurGoodsPrice(sword));
		assertEquals(100, sword.getGoodsPro(4));
		assertEquals(10, sword.getGoodsPro(6));
		assertEquals("眩晕", sword.getGoodAddInfo());
	}

	// mojin fills the mall piece's upgrade cap, then every stat gains 10%
	@Test
	public void mallGearUpgradesByMojin() {
		CGoods sword = CGoods.createGoods((short) 1, (short) 6, null);		// 飞翔双剑, cap 100
		CGame.totalMojin = 150;
		CGame.gameLogicTime = 0;
		// Ten updates spend 100 mojin to fill the cap of 100, so 150 → 50. Then the stat rises
		// 10%, from 100 to 110.
		for (int i = 0; i < 10; i++)
			sword.updateEquip();
		assertEquals(1, sword.property[CGoods.PRO_COLOR]);
		assertEquals(110, sword.getGoodsPro(4));
		assertEquals(50, CGame.totalMojin);
	}

	// the shipped missions load and name their rewards from the tables
	@Test
	public void missionsLoadWithRewards() throws Exception {
		Mission.loadMissions(Tools.getFileStream(ResName.FN_SCRIPT_CONFIG));
		assertEquals("初出茅庐", Mission.missions[0].name);
		assertTrue(Mission.missions[0].getAwardInfo().contains("止血草（小） * 5"));
		assertTrue(Mission.missions[2].getAwardInfo().contains("赤焰双剑 * 1"));
	}
}
