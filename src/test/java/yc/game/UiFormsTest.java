package yc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Vector;

import org.junit.Before;
import org.junit.Test;

import yc.message.MessageSMS;
import yc.soundmanager.SoundManage;

/** The in-game forms driven by taps on their block centres, and the rules the forms rest on. */
public class UiFormsTest extends GameTest {

	XHero hero;

	@Before
	public void play() throws Exception {
		// These statics outlive a test; reset the open form, the slide and the purchases before
		// booting so nothing leaks in.
		UI_System.curUIState = -1;
		UI_System.isChangeState = false;
		UI_System.UIwaitTime = 0;
		UI_System.shop_type = 0;
		for (int i = 0; i < MessageSMS.hasBuy.length; i++)
			java.util.Arrays.fill(MessageSMS.hasBuy[i], false);
		MessageSMS.consumption = 0;
		bootToMenu();
		// No saved role, so (3, 1) starts a new game without the delete prompt.
		Record.deleteRMS(Record.DB_ROL);
		UI_Mainmenu.initMainMenu();
		tap(3, 1);
		// The second tap lands on the story, which any tap skips.
		tap(3, 1);
		frames(12);
		assertEquals(4, CGame.gameState);
		assertFalse(ScreenUI.isChange);
		hero = CGame.curHero;
		CGame.tips.removeAllElements();
	}

	/** a finger on the centre of the block where it stands now */

	/** runs frames until no form slides any more */
	void settle() {
		// A form still moves while isChangeState holds or UIwaitTime is nonzero; 100 frames bound
		// the wait.
		for (int i = 0; i < 100 && (UI_System.isChangeState || UI_System.UIwaitTime != 0); i++)
			frames(1);
		assertFalse(UI_System.isChangeState);
		assertEquals(0, UI_System.UIwaitTime);
	}

	/** a form the missing openers (shop keeper, save point...) would show */
	void open(int state) {
		// Forms run in game state 17; set it before the form so the loop drives that form.
		CGame.setState((byte) 17);
		UI_System.setUIState(state);
		settle();
		assertEquals(state, UI_System.curUIState);
	}

	void tapAndSettle(int form, int block) {
		tap(form, block);
		settle();
	}

	boolean tipShown(String s) {
		// Every element is a GameTips; searched in full, since other tips may follow the one
		// wanted.
		Vector t = CGame.tips;
		for (int i = 0; i < t.size(); i++)
			if (s.equals(((GameTips) t.elementAt(i)).text))
				return true;
		return false;
	}

	static Object field(String name) throws Exception {
		// Reads private statics of UI_System; get is given null, so only static fields work.
		Field f = UI_System.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	//====================== rules
	@Test
	public void slideEndsBothWays() {
		// Block (17, 3) at rest, where every slide must end.
		short[] home = UIdata.getBlock(17, 3);
		for (int dir = 0; dir < 4; dir++) {
			// Four start directions: 0 and 1 pass true as the first flag below, 2 and 3 as the
			// second.
			UITools.initUIPos(17, dir);
			// Right after initUIPos the block is off its home, so a point just inside home misses
			// it.
			assertFalse(UIUtil.isPointerInBlock(17, 3, home[0] + 1, home[1] + 1));
			int n = 0;
			// Each call steps the slide once and returns true on arrival; under 12 steps proves it
			// ends.
			while (!UITools.checkUIMoveDest(17, dir < 2, dir >= 2, false))
				n++;
			assertTrue(n < 12);
			assertEquals(home[0], UIdata.getBlock(17, 3)[0]);
			assertEquals(home[1], UIdata.getBlock(17, 3)[1]);
			n = 0;
			// With the last flag true the slide runs back out, leaving home empty again.
			while (!UITools.checkUIMoveDest(17, dir < 2, dir >= 2, true))
				n++;
			assertTrue(n < 12);
			assertFalse(UIUtil.isPointerInBlock(17, 3, home[0] + 1, home[1] + 1));
		}
	}

	@Test
	public void ampersandBreaksAndLongTextWraps() {
		// '&' ends a line, so two lines; '@2' gives the first line's words 0x50a0ff instead of the
		// default 0xffffff.
		Vector lines = UIdata.layout("@2攻击&#2需求等级：3&", 1000, 0xffffff);
		assertEquals(2, lines.size());
		Vector first = (Vector) lines.elementAt(0);
		assertEquals("攻击", first.elementAt(1));
		assertEquals(0x50a0ff, ((Integer) first.elementAt(0)).intValue());
		String tip = dText.STR_SMSTIP[2][7];
		short[] box = UIdata.getBlock(52, 6);
		// Width minus 4 keeps a 4-pixel margin inside block (52, 6).
		lines = UIdata.layout(tip, box[2] - 4, 0);
		assertTrue(lines.size() > 1);
		// The wrapped lines must fit the box's height too, at the small font's line height.
		assertTrue(lines.size() * dConfig.F_SMALL_DEFAULT.getHeight() <= box[3]);
		for (int i = 0; i < lines.size(); i++)
			assertTrue(UIdata.lineWidth(lines, i) <= box[2] - 4);
	}

	//====================== jobs
	// the HUD opens the system menu, its tabs switch screens, close returns to play
	@Test
	public void systemMenuTabs() {
		tapAndSettle(48, 3);
		assertEquals(8, UI_System.curUIState);
		tapAndSettle(18, 3);
		assertEquals(9, UI_System.curUIState);
		tapAndSettle(18, 4);
		assertEquals(10, UI_System.curUIState);
		tapAndSettle(18, 5);
		assertEquals(11, UI_System.curUIState);
		tapAndSettle(18, 2);
		assertEquals(8, UI_System.curUIState);
		tapAndSettle(17, 3);
		assertEquals(4, CGame.gameState);
	}

	// bag, items tab, a potion used from the tip panel
	@Test
	public void bagUsesAnItem() {
		CGoods potion = CGoods.createGoods((short) 0, (short) 0, null);
		hero.addItem(potion, 3, false);
		hero.property[2] = 1;
		tapAndSettle(48, 3);
		tap(20, 7);
		int cell = 0;
		// Cell order is the form's, not the adding order, so search for the potion's data ID 0.
		while (((CGoods) hero.hsItemList.get("" + UI_System.showGoods_goodsUI[4][cell])).getDataID() != 0)
			cell++;
		// Item cells start at block 8 of form 20.
		tap(20, 8 + cell);
		// The tip panel opens over frames before its button is tapped.
		frames(10);
		CGoods stack = UI_System.curGoods;
		int count = stack.property[2];
		tap(36, 3);
		assertTrue(hero.property[2] > 1);
		// One use takes exactly one from the same stack object.
		assertEquals(count - 1, stack.property[2]);
	}

	// equipping over the trial gear is refused
	@Test
	public void equipIsRefusedOverTrialGear() {
		CGoods sword = CGoods.createGoods((short) 1, (short) 0, new int[3]);
		hero.addAEquip(sword, false, null);
		tapAndSettle(48, 3);
		tap(20, 9);
		frames(10);
		assertTrue(UI_System.curGoods == sword);
		tap(36, 3);
		assertEquals("试玩装备无法替换!", UI_System.tip);
		// The refused sword's property[6] stays 0.
		assertEquals(0, sword.property[6]);
	}

	// discard a piece of equipment
	@Test
	public void discardEquipment() {
		CGoods sword = CGoods.createGoods((short) 1, (short) 0, new int[3]);
		hero.addAEquip(sword, false, null);
		String key = String.valueOf(sword.getKey());
		int worn = hero.getEquipPartKey(XHero.PRO_INDEX_WEAPON, 0);
		tapAndSettle(48, 3);
		tap(20, 9);
		frames(10);
		tap(36, 7);
		assertNull(hero.hsEquipList.get(key));
		// Discarding a piece in the bag leaves the worn weapon's key as it was.
		assertEquals(worn, hero.getEquipPartKey(XHero.PRO_INDEX_WEAPON, 0));
	}

	// suit preview, and the upgrade held on a piece not bought yet
	@Test
	public void suitPreviewAndUpgradeNotBought() {
		tapAndSettle(48, 3);
		tapAndSettle(18, 3);
		tap(22, 5);
		assertEquals(0, UI_System.curZhuangbeiIndex);
		// Reset so the holds below may tip at all.
		UI_System.onlyTipOnce = false;
		short[] b = UIdata.getOffsetBlock(22, 15);
		for (int hold = 0; hold < 2; hold++) {	// each hold tips once
			CGame.tips.removeAllElements();
			// Held three frames: one hold must still add one tip only.
			game.pointerPressed(b[0] + b[2] / 2, b[1] + b[3] / 2);
			frames(3);
			game.pointerReleased(b[0] + b[2] / 2, b[1] + b[3] / 2);
			assertEquals(1, CGame.tips.size());
			assertTrue(tipShown(CGoods.updateInfo[3]));
		}
	}

	// learn a skill level through the confirm box
	@Test
	public void learnSkill() {
		// Skill 1 at level 0 and property[11] at 20, so the confirm box can raise it to 1.
		hero.skills[1].level = 0;
		hero.property[11] = 20;
		tapAndSettle(48, 3);
		tapAndSettle(18, 4);
		tap(24, 6);
		assertTrue(UI_System.showLearningSkill);
		tap(37, 3);
		assertEquals(1, hero.skills[1].getLevel());
	}

	// achievements: select a row, next page
	@Test
	public void achievements() {
		tapAndSettle(48, 3);
		tapAndSettle(18, 5);
		tap(25, 4);
		assertEquals(1, UI_System.curAchievenmentIndex);
		tap(25, 9);
		assertEquals(1, UI_System.curAchievementPageIndex);
		assertEquals(-1, UI_System.curAchievenmentIndex);
	}

	// missions: select a row, close
	@Test
	public void missions() throws Exception {
		tapAndSettle(48, 4);
		assertEquals(12, UI_System.curUIState);
		tap(27, 5);
		// Block 5 of form 27 selects index 2.
		assertEquals(2, ((Integer) field("missionSelectIndex")).intValue());
		tapAndSettle(17, 3);
		assertEquals(4, CGame.gameState);
	}

	// shop: weapons tab, a row, buying without the money gives nothing
	@Test
	public void shopBuyWithoutMoney() {
		open(13);
		tap(43, 5);
		// Rows of form 43 start at block 10.
		tap(43, 10);
		assertNotNull(UI_System.curShopGoods);
		int count = hero.hsEquipList.size();
		CGame.totalMoney = 0;
		tap(42, 5);
		assertTrue(tipShown("金钱不足!"));
		assertEquals(count, hero.hsEquipList.size());
		// Enough for the row, so the same tap now buys one piece.
		CGame.totalMoney = 100000;
		tap(42, 5);
		assertEquals(count + 1, hero.hsEquipList.size());
	}

	// shop: switch to selling and sell a weapon from the bag
	@Test
	public void shopSell() {
		CGoods sword = CGoods.createGoods((short) 1, (short) 0, new int[3]);
		hero.addAEquip(sword, false, null);
		open(13);
		// Block 19 switches the shop to selling, shop_type 1.
		tapAndSettle(43, 19);
		assertEquals(1, UI_System.shop_type);
		tap(43, 5);
		// The sword's row depends on the bag order; up to six rows are tried.
		for (int i = 0; i < 6 && UI_System.curShopGoods != sword; i++)
			tap(43, 10 + i);
		assertTrue(UI_System.curShopGoods == sword);
		int money = CGame.totalMoney;
		tap(42, 5);
		assertTrue(tipShown("卖出成功!"));
		// A sale pays a tenth of the price in integer division: a price of 95 pays 9.
		assertEquals(money + sword.getPrice() / 10, CGame.totalMoney);
	}

	// the warehouse lists what was stored (moving goods is not in the code)
	@Test
	public void warehouseLists() throws Exception {
		UI_Mainmenu.store_ItemList.clear();
		UI_Mainmenu.addAItem(CGoods.createGoods((short) 0, (short) 0, null), 2);
		// shop_type 3 shows the warehouse in the shop form.
		UI_System.shop_type = 3;
		open(13);
		// One stored stack of two potions lists as one entry.
		assertEquals(1, ((short[][]) field("shopItemIds"))[0].length);
	}

	// mall: a gold-priced sword is refused with a tip while the gold is short, then bought with gold
	@Test
	public void mallGoldSword() {
		tapAndSettle(48, 5);
		assertEquals(14, UI_System.curUIState);
		// 100 is short of the sword's gold price; 6000 covers it.
		CGame.totalMoney = 100;
		tap(30, 7);
		tap(30, 31);
		// (52, 4) is yes in the buy box; refused, the money and hasBuy stay as they were.
		tap(52, 4);
		frames(2);
		assertTrue(tipShown("金币不足！"));
		assertEquals(100, CGame.totalMoney);
		assertFalse(MessageSMS.hasBuy[0][0]);
		CGame.totalMoney = 6000;
		tap(30, 31);
		assertTrue(UI_System.isDrawBuyTip);
		tap(52, 4);
		frames(2);
		// The price paid is smsPrice[0][0], the same entry hasBuy[0][0] marks.
		assertEquals(6000 - MessageSMS.smsPrice[0][0], CGame.totalMoney);
		assertTrue(MessageSMS.hasBuy[0][0]);
	}

	// mall: an SMS item; billing declines, nothing is given
	@Test
	public void mallSmsDeclined() {
		tapAndSettle(48, 5);
		tap(30, 6);
		tap(30, 7);
		// The repeated tap on (30, 7) must leave the buy box open.
		tap(30, 7);
		assertTrue(UI_System.isDrawBuyTip);
		int mojin = CGame.totalMojin;
		// Billing declines here, so neither totalMojin nor hasBuy may change.
		tap(52, 4);
		frames(2);
		assertEquals(mojin, CGame.totalMojin);
		assertFalse(MessageSMS.hasBuy[2][0]);
	}

	// gift chests: a locked one is refused, an unlocked one is given
	@Test
	public void giftChests() {
		tapAndSettle(48, 5);
		tap(30, 37);
		tap(30, 7);
		tap(30, 7);
		assertTrue(tipShown("礼包未开启"));
		// A consumption of 5 unlocks the chest tapped next; one frame lets the form see it.
		MessageSMS.consumption = 5;
		frames(1);
		tap(30, 8);
		tap(30, 31);
		frames(2);
		assertTrue(MessageSMS.hasBuy[3][1]);
	}

	// the buy-potions prompt: billing declines, cancel returns to play
	@Test
	public void buyPotionsPrompt() {
		open(96);
		int items = hero.hsItemList.size();
		// Form 96's yes: billing declines, so the item count stays.
		tap(52, 4);
		frames(2);
		assertEquals(items, hero.hsItemList.size());
		tap(52, 5);
		assertEquals(4, CGame.gameState);
	}

	// dungeon select: a level, page 2 and back, a difficulty starts it
	@Test
	public void dungeonSelect() {
		open(15);
		tap(15, 10);
		assertEquals(2, UI_System.curBattlePageIndex);
		tap(15, 5);	// page 2 holds two levels: an empty slot selects nothing
		tap(15, 12);
		tap(15, 9);
		tap(15, 3);
		assertEquals(0, UI_System.curLevelIndex);
		// Block 12 starts the dungeon on difficulty 0.
		tap(15, 12);
		assertEquals(0, UI_System.batteldif);
		assertEquals(0, UI_System.battelLevelID);
	}

	// with the city's first level closed nothing is selected, and a difficulty only tips
	@Test
	public void dungeonSelectFirstLevelClosed() {
		// Level IDs count from 1, so the row is curLevelID - 1.
		GameData.isBattleOpen[CGame.curLevelID - 1][0] = false;
		open(15);
		assertEquals(-1, UI_System.curLevelIndex);
		tap(15, 12);
		assertTrue(tipShown("关卡尚未开启"));
		assertEquals(15, UI_System.curUIState);
	}

	// the revive prompt as form 52: it opens, and its close reloads the city
	@Test
	public void revivePromptForm52() {
		open(52);
		tap(52, 3);
		frames(2);
		assertEquals(4, CGame.gameState);
	}

	// battle result: the reward is paid once the screen may be left
	@Test
	public void battleResult() {
		// With maxBattleTime at 1000 the reward comes to 300.
		UI_System.maxBattleTime = 1000;
		open(16);
		int money = CGame.totalMoney;
		// The result screen cannot be left before these frames; a tap earlier would not pay.
		frames(50);
		tapAndSettle(35, 3);
		assertEquals(money + 300, CGame.totalMoney);
		assertEquals(4, CGame.gameState);
	}

	// the save prompt saves and closes
	@Test
	public void savePrompt() {
		open(39);
		tapAndSettle(39, 3);
		assertTrue(tipShown("成功存档"));
		assertEquals(4, CGame.gameState);
	}

	// settings: sound, help and back, resume
	@Test
	public void settings() {
		tapAndSettle(48, 6);
		assertEquals(41, UI_System.curUIState);
		boolean sound = SoundManage.isSoundON;
		// (41, 4) toggles sound, (41, 3) opens help, (7, 1) closes it and (41, 2) resumes.
		tap(41, 4);
		assertEquals(!sound, SoundManage.isSoundON);
		tap(41, 3);
		assertTrue(UI_System.ishelp);
		tap(7, 1);
		assertFalse(UI_System.ishelp);
		tapAndSettle(41, 2);
		assertEquals(4, CGame.gameState);
	}
}
