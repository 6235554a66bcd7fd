package yc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import yc.message.MessageSMS;

/** The levels: scenes, fields, save points, teleporters and the trial end, played through the main loop. */
public class WorldTest extends GameTest {

	@Before
	public void boot() throws Exception {
		bootToMenu();
		newGame();	// a new game in the first level
	}

	/** taps once a running form transition has ended */
	@Override
	void tap(int form, int block) {
		// A tap during a transition would hit a form still moving; wait up to 60 frames first.
		for (int i = 0; i < 60 && UI_System.isChangeState; i++) frames(1);
		super.tap(form, block);
	}

	void heroTo(int x, int y) {
		// x and y of the hero; the next frame triggers whatever stands at that place.
		CGame.curHero.baseInfo[8] = (short) x;
		CGame.curHero.baseInfo[9] = (short) y;
	}

	/** every actor of the running field dies, and its pickup time runs out */
	void clearField() {
		XBattleField bf = CGame.curBF;
		// Only the first pActor slots of actorInField are used; a slot with no object is skipped.
		for (int i = 0; i < bf.pActor; i++) {
			XObject o = CGame.getObject(bf.actorInField[i]);
			if (o != null) o.setFlag(XObject.FL_DEAD);
		}
		// The field dies over frames; stop once it does or another field has replaced it, at most
		// 100 frames.
		for (int i = 0; i < 100 && CGame.curBF == bf && !bf.checkFlag(XObject.FL_DEAD); i++) frames(1);
		frames(2);
	}

	// a new game starts in the start city, hero at its new-game place, its field running
	@Test
	public void newGameEntersFirstLevel() {
		assertEquals(4, CGame.gameState);
		assertEquals(1, CGame.curLevelID);
		assertNotNull(CGame.curMap);
		assertEquals(200, CGame.curHero.baseInfo[8]);
		assertTrue(CGame.curBF != null && CGame.curBF.checkFlag(XObject.FL_DO_LOGIC));
		// The first dungeon's level ID is kept as the string "20".
		assertEquals("20", CGame.battleLevelInfo[0][0]);
	}

	// the dungeon's first field ends when its three soldiers are dead and hands over to the next
	@Test
	public void fieldWavesEnd() {
		CGame.initLoad_Common(20, 146, 293, 1, true);
		frames(2);
		XBattleField first = CGame.curBF;
		// The first field carries 3 in baseInfo[1] and the next 4, which shows the handover.
		assertEquals(3, first.baseInfo[1]);
		assertEquals(3, first.pActor);
		clearField();
		assertTrue(first.checkFlag(XObject.FL_DEAD));
		assertEquals(4, CGame.curBF.baseInfo[1]);
	}

	// the field score gives damage within the hero's max HP the top damage tier
	@Test
	public void lightDamageScoresTheTopTier() {
		XHero h = CGame.heros[0];
		h.comboCount = 0;
		h.battleFrameCount = 0;
		// Half the max HP taken, no combo and no frames: the top damage tier and the top time
		// tier.
		h.damageTaken = h.property[3] / 2;
		CGame.totalScore = 0;
		CGame.curBF.batterEvaluate();
		assertEquals(50 + 50, CGame.totalScore);	// the time tier and the damage tier
	}

	// the save point opens form 39; yes saves, and Continue puts the hero back there with the money saved
	@Test
	public void savePointSavesAndContinueRestores() {
		// (400, 290) is the save point; stepping on it opens form 39 at once.
		heroTo(400, 290);
		frames(2);
		assertEquals(17, CGame.gameState);
		assertEquals(39, UI_System.curUIState);
		int money = CGame.totalMoney;
		tap(39, 3);
		for (int i = 0; i < 30 && CGame.gameState != 4; i++) frames(1);
		// Loading level 10 moves away, so Continue must restore both the level and the place.
		CGame.initLoad_Common(10, 100, 290, 1, false);
		frames(2);
		UI_Mainmenu.option_resumeGame();
		frames(2);
		assertEquals(1, CGame.curLevelID);
		assertEquals(400, CGame.curHero.baseInfo[8]);
		assertEquals(4, CGame.gameState);	// put down on the save point, it does not open again
		frames(30);
		assertEquals(money, CGame.totalMoney);	// the city pays nothing again
	}

	// the teleporter opens the dungeon select; a difficulty loads the dungeon; its end returns to the city;
	// 困难 makes the enemies stronger than 普通 by the level's values (1, 2)
	@Test
	public void dungeonSelectLoadsAndReturns() {
		heroTo(700, 290);
		// The teleporter fires only after the hero has stood on it for CHUANSONG_FRAMES frames.
		frames(Map.CHUANSONG_FRAMES + 2);
		assertEquals(17, CGame.gameState);
		assertEquals(15, UI_System.curUIState);
		// Block 13 loads the harder difficulty; enemies 10 and 15 are read right away for the
		// comparison.
		tap(15, 13);
		int[] hard = { CGame.getObject(10).property[3], CGame.getObject(10).property[6], CGame.getObject(15).property[3] };
		// Back to level 1 to take the teleporter again for block 12's load.
		CGame.initLoad_Common(1, 640, 290, 1, false);
		frames(2);
		heroTo(700, 290);
		frames(Map.CHUANSONG_FRAMES + 2);
		tap(15, 12);
		assertEquals(20, CGame.curLevelID);
		assertTrue(hard[0] > CGame.getObject(10).property[3] && hard[1] > CGame.getObject(10).property[6]);
		assertTrue(hard[2] > CGame.getObject(15).property[3]);
		frames(2);
		clearField();
		// Two clears for the dungeon's two fields; only then does the result form 16 open.
		clearField();
		assertEquals(16, UI_System.curUIState);
		assertTrue(GameData.isBattlePass[0][0]);
		assertTrue(GameData.isBattleOpen[0][1]);
		// The result screen waits before it can be left.
		frames(60);
		tap(17, 3);
		for (int i = 0; i < 30 && CGame.curLevelID != 1; i++) frames(1);
		assertEquals(1, CGame.curLevelID);
		// Back in the city at the teleporter's x, 700.
		assertEquals(700, CGame.curHero.baseInfo[8]);
	}

	// the trial road's end cleans the demo into level 11; past buyGamePos of the trial-end level the unbought
	// game opens form 98; billing declines, the hero is pushed back
	@Test
	public void trialEndOpensBuyPromptAndDeclinePushesBack() {
		CGame.initLoad_Common(10, 100, 290, 1, false);
		frames(2);
		clearField();
		// With the demo field cleared, reaching x 1850 ends the trial road and loads level 11.
		heroTo(1850, 290);
		frames(3);
		assertEquals(11, CGame.curLevelID);
		CGame.initLoad_Common(XHero.buyGameLevel, 100, 290, 1, false);
		frames(2);
		heroTo(XHero.buyGamePos + 10, 290);
		frames(2);
		assertEquals(17, CGame.gameState);
		assertEquals(98, UI_System.curUIState);
		assertEquals(7, CGame.buyTipId);
		tap(52, 4);
		assertFalse(MessageSMS.hasBuyGame());
		// Declined, the hero is pushed 500 back: from buyGamePos + 10 to buyGamePos - 490.
		assertEquals(XHero.buyGamePos + 10 - 500, CGame.curHero.baseInfo[8]);
		assertEquals(1, CGame.systemVariates[82]);
		// 8 is the state the elder's talk runs in; the push back may land in either.
		assertTrue(CGame.gameState == 4 || CGame.gameState == 8);
	}

	// the elder's first talk: lines (a tap goes on), a trailer, the mission, then the teaching step
	@Test
	public void elderTalksThenTeaches() {
		heroTo(560, 290);
		frames(2);
		assertEquals(8, CGame.gameState);
		assertEquals("村长", CGame.dlgName);
		// Each tap advances the talk; four taps at most must reach play.
		for (int i = 0; i < 4 && CGame.gameState != 4; i++) {
			game.pointerPressed(320, 200);
			game.pointerReleased(320, 200);
			frames(2);
		}
		assertEquals(4, CGame.gameState);
		assertEquals(1, Mission.missions[0].value);
		assertTrue(XTeach.IsTeaching);
		tap(49, 2);	// the HUD attack button
		frames(2);
		assertFalse(XTeach.IsTeaching);
	}

	// once the countdown is over, the gift button gives the gift; its three messages show one after another
	@Test
	public void giftMessagesShowOneAfterAnother() {
		GameGift.lastTime = 0;
		CGame.tips.removeAllElements();
		// Block 24 of form 0 is the gift button; lastTime at 0 means the countdown is over.
		tap(0, 24);
		assertEquals(3, CGame.tips.size());
		// The second tip waits at 0 elapsed while the first shows.
		assertEquals(0, ((GameTips) CGame.tips.elementAt(1)).elapsed);
		frames(GameTips.FRAME_COUNT);
		assertEquals(2, CGame.tips.size());
		// After FRAME_COUNT frames the first is gone and the next still waits, so they run one
		// after another.
		assertEquals(0, ((GameTips) CGame.tips.elementAt(1)).elapsed);
	}

	// the city's west edge leads to the big map once it is open; a city marker leads back
	@Test
	public void bigMapAndBack() {
		GameData.isMapOpen[0] = false;
		heroTo(20, 290);
		frames(2);
		assertEquals(1, CGame.curLevelID);
		assertEquals(dText.STR_NOBIGMAP, ((GameTips) CGame.tips.lastElement()).text);
		// Off the edge first, so stepping on it again triggers anew.
		heroTo(100, 290);
		frames(1);
		GameData.isMapOpen[0] = true;
		heroTo(20, 290);
		frames(3);
		assertEquals(30, CGame.curLevelID);
		assertTrue(CGame.curHero.bInBigMap);
		// (272, 320) on the big map is the marker that leads back to level 1.
		heroTo(272, 320);
		frames(3);
		assertEquals(1, CGame.curLevelID);
		assertFalse(CGame.curHero.bInBigMap);
	}
}
