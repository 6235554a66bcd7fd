package yc.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

import yc.soundmanager.SoundManage;

/** The main loop driven as the host drives it: frames at FPS_RATE, touches in game coordinates. */
public class MainLoopTest extends GameTest {

	@Before
	public void boot() throws Exception {
		bootToMenu();
		frames(2);
	}

	// boot loading ends in the main menu with its data ready
	@Test
	public void bootShowsMainMenu() {
		assertFalse(CGame.isFirstTime);
		assertEquals(200, CGame.systemVariates.length);
		assertEquals(-1, AchievementRecord.ShowAchievement[0]);
		assertNotNull(CGame.CGAnimations[0]);
	}

	/** from the menu with no saved role: new game, the story, a tap skips it */
	void startNewGame() {
		Record.deleteRMS(Record.DB_ROL);
		UI_Mainmenu.initMainMenu();
		tap(3, 1);
		assertEquals(15, CGame.gameState);
		// Any tap skips the story; (320, 200) is just a point on the screen.
		game.pointerPressed(320, 200);
		game.pointerReleased(320, 200);
		frames(3);
		// The screen change after the skip runs over frames; wait up to 60 for it.
		for (int i = 0; i < 60 && ScreenUI.isChange; i++) frames(1);
	}

	// new game -> story -> a tap skips it -> play with the new hero
	@Test
	public void newGameThroughStory() {
		startNewGame();
		assertEquals(4, CGame.gameState);
		assertNotNull(CGame.curHero);
		// Identity: the hero in play must be the object in slot 0.
		assertTrue(CGame.curHero == CGame.heros[0]);
		assertEquals(1, CGame.curHero.property[0]);
	}

	// with no tap the story shows its two pictures in turn, then the new game starts by itself
	@Test
	public void storyMovesOnByItself() {
		Record.deleteRMS(Record.DB_ROL);
		UI_Mainmenu.initMainMenu();
		tap(3, 1);
		frames(40);
		Object first = CGame.storyImage;
		assertNotNull(first);
		frames(160);
		assertNotNull(CGame.storyImage);
		assertTrue(CGame.storyImage != first);
		for (int i = 0; i < 150 && CGame.gameState == 15; i++) frames(1);
		assertEquals(4, CGame.gameState);
	}

	// the HUD's settings button opens form 41, whose (41,5) returns to the menu without saving
	@Test
	public void settingsBackToMenu() {
		startNewGame();
		tap(48, 6);
		assertEquals(17, CGame.gameState);
		assertEquals(41, UI_System.curUIState);
		for (int i = 0; i < 60 && UI_System.isChangeState; i++) frames(1);
		tap(41, 5);
		assertEquals(2, CGame.gameState);
		assertTrue(CGame.curHero == null);
		// The role was deleted before the new game, so false here shows the return did not save.
		assertFalse(Record.readFromRMS(Record.DB_ROL, Record.RECORD_CUR_ID));
	}

	/** in play: the HUD's settings, then (41,5) back to the menu */
	void backToMenu() {
		tap(48, 6);
		for (int i = 0; i < 60 && UI_System.isChangeState; i++) frames(1);
		tap(41, 5);
		assertEquals(2, CGame.gameState);
	}

	// yes on the save prompt saves; Continue brings back the level, the place and the money
	@Test
	public void saveThenContinueRestores() {
		startNewGame();
		frames(5);
		CGame.curHero.baseInfo[8] = 1000;
		CGame.curHero.baseInfo[9] = 310;
		CGame.totalMoney = 777;
		// Opens the save prompt directly in the form state, as stepping on a save point does.
		CGame.setState((byte) 17);
		UI_System.setUIState(39);
		for (int i = 0; i < 60 && UI_System.isChangeState; i++) frames(1);
		tap(39, 3);
		assertEquals("成功存档", ((GameTips) CGame.tips.lastElement()).text);
		// The prompt closes over frames; wait for play before leaving through the settings.
		for (int i = 0; i < 60 && CGame.gameState != 4; i++) frames(1);
		backToMenu();
		// (3, 2) is Continue, which must bring back what was set before the save.
		tap(3, 2);
		assertEquals(4, CGame.gameState);
		assertEquals(1, CGame.curLevelID);
		assertEquals(1000, CGame.curHero.baseInfo[8]);
		assertEquals(310, CGame.curHero.baseInfo[9]);
		assertEquals(777, CGame.totalMoney);
	}

	// with a save, New game asks first; yes deletes the save, zeroes the money and tips;
	// Continue then finds the slot empty
	@Test
	public void newGameDeletesSave() {
		startNewGame();
		// Saved directly so New game has a save to ask about.
		CGame.saveToRms();
		backToMenu();
		tap(3, 1);
		// Still in the menu: with a save, New game asks before starting.
		assertEquals(2, CGame.gameState);
		assertTrue(UI_Mainmenu.isDeleteRMS);
		// (52, 4) is yes on the delete prompt.
		tap(52, 4);
		assertFalse(Record.readFromRMS(Record.DB_ROL, Record.RECORD_CUR_ID));
		assertEquals(0, CGame.totalMoney);
		assertEquals("已删除存档！", ((GameTips) CGame.tips.lastElement()).text);
		tap(3, 2);
		assertEquals("存档为空", ((GameTips) CGame.tips.lastElement()).text);
	}

	// continue with no saved role: the tip "存档为空" shows and the menu stays
	@Test
	public void continueWithoutSaveTips() {
		Record.deleteRMS(Record.DB_ROL);
		tap(3, 2);
		assertEquals(2, CGame.gameState);
		assertEquals("存档为空", ((GameTips) CGame.tips.lastElement()).text);
	}

	// help and about pages open from the menu and (7,1) goes back
	@Test
	public void helpAndAboutPages() {
		tap(3, 3);
		assertEquals(UI_Mainmenu.MENU_STATE_HELP_PAGE, UI_Mainmenu.MM_State);
		tap(7, 1);
		assertEquals(UI_Mainmenu.MENU_STATE_PAGE, UI_Mainmenu.MM_State);
		tap(3, 4);
		assertEquals(UI_Mainmenu.MENU_STATE_ABOUT_PAGE, UI_Mainmenu.MM_State);
		tap(7, 1);
		assertEquals(UI_Mainmenu.MENU_STATE_PAGE, UI_Mainmenu.MM_State);
	}

	// the menu's sound button switches the sound off and on
	@Test
	public void soundToggle() {
		boolean on = SoundManage.isSoundON;
		tap(3, 5);
		assertEquals(!on, SoundManage.isSoundON);
		tap(3, 5);
		assertEquals(on, SoundManage.isSoundON);
	}

	// a text tip is painted for a while, then removed
	@Test
	public void tipShowsThenGoes() {
		// Cleared so the size counts only this tip.
		CGame.tips.removeAllElements();
		CGame.addTips("成功存档");
		frames(5);
		assertEquals(1, CGame.tips.size());
		// Still shown at 5 frames, gone by 45.
		frames(40);
		assertEquals(0, CGame.tips.size());
	}
}
