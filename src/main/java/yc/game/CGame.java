package yc.game;

import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.android.DrawPoint;
import yc.message.MessageSMS;
import yc.resource.ResName;
import yc.soundmanager.SoundManage;

/**
 * The game canvas and main loop. The host view calls paint(g) once a frame
 * (every FPS_RATE ms): the logic of the current state runs and it is drawn.
 * Touches (640x384 game coordinates) and keys come through the instance handlers.
 */
public class CGame extends Canvas {

	//====================== timing and states
	/** ms per frame; 150 in slow motion */
	public static long FPS_RATE = 50L;
	/** logic frames since start */
	public static long gameLogicTime = 0L;
	/** ms of the last cycle, added to the play time */
	public static int curCycleTimer;
	/** 0 boot loading, 2 main menu, 4 play, 8 dialogue, 9 trailer, 15 story, 17 UI form over the play scene */
	public static byte gameState;
	public static byte preState;
	public static int gameStateTimer;
	/** loading progress 0..100, advanced by runStep */
	public static volatile int progress;

	static final byte STATE_LOADING = 0;
	static final byte STATE_MENU = 2;
	static final byte STATE_PLAY = 4;
	static final byte STATE_DIALOG = 8;
	static final byte STATE_TRAILER = 9;
	static final byte STATE_STORY = 15;
	static final byte STATE_UI = 17;

	//====================== images
	public static Image img_shuzi, img_shuzi_n, img_shuzi_down, img_peiyangdown, img_peiyangup, img_peiyang;
	public static Image img_time, img_money, img_pro;
	public static Image img_button;
	public static Image imgEquipMark;
	public static Image storyFrameImage;
	public static Image storyImage;

	//====================== animations
	public static Image[] CGaniMlgs = new Image[8];
	public static Animation[] CGAnimations = new Animation[1];
	public static Animation[] animations = new Animation[128];
	/** the shared effect animation */
	public static short effectAniID = 1;

	//====================== objects
	/** all scene objects by actor id; slot 0 unused */
	public static XObject[] objList = new XObject[256];
	public static short[] actorInScreen = new short[256];
	public static short[] actorMyTeam = new short[256];
	public static short[] actorEnemyTeam = new short[256];
	public static short[] actorMidTeam = new short[256];
	public static int pActorInScreen, pActorMyTeam, pActorEnemyTeam, pActorMidTeam;
	public static XHero curHero;
	public static XHero[] heros = new XHero[1];
	public static short[][] herosBaseInfo;
	/** class index -> AI id (dActorClass.CLASS_ID_*) */
	public static short[] classAIIDs;
	/** class index -> FL_CLASS_* bits */
	public static byte[] classFlags;
	public static XBattleField curBF;
	public static Map curMap;
	/** objects made by createObjectParticle (skill preview in form 10) */
	static XObject[] uiParticles = new XObject[32];

	//====================== camera
	public static int cameraTX, cameraTY;
	/** visible world box {left,top,right,bottom} */
	public static short[] cameraBox = new short[4];
	/** joystick centre on screen */
	public static int destX = 100, destY = 290;
	/** what the camera follows (the world's update moves the camera) */
	static XObject cameraFollow;
	/** bit 0: the camera may scroll back (left) */
	static int followFlag = 15;
	/** battle field box the camera stays in, null = whole map */
	static short[] lockBox;
	static int shakeTime, shakePower;
	static int hurtTime;

	//====================== level / game data
	public static byte curLevelID;
	public static int sceneType;
	/** per dungeon level: [0] level id, [1] scene type / image number */
	public static String[][] battleLevelInfo;
	public static short[] systemVariates;
	public static short[] systemVariatesLinshi;
	public static boolean[] played;
	public static int quest, questMode, questModeParam;
	public static int QQ_score;
	public static short num_killedEnemy;
	public static boolean isInShiWan;
	public static short[] suitInfo;
	public static short pointerFirstBornX, pointerFirstBornY;
	public static short preHeroX, preHeroY;
	/** HP/MP set into the hero after the next load (0 = none) */
	public static int oldHP, oldMP;
	public static boolean bOneKeyAttackOn;
	public static int totalMoney, totalMojin, totalScore;
	public static int levelUpCounter;
	public static boolean heroWasHurt;

	//====================== battle
	public static long curBattleTimer;
	public static int curSummonTimer;
	public static boolean showTimer, hideTimer, showBattleScore, clearBattleData;
	/** boss bar; 0 hides it */
	public static int curshowHP, maxshowHP;
	public static String showName;
	public static boolean showChuanSong;
	public static int chuanSongTime;

	//====================== purchase
	public static int buyShangCheng, buyTipId;
	public static boolean isBuyGameFH;
	public static boolean isShowTip;
	public static String tipToShow;

	//====================== tips / texts
	public static Vector tips = new Vector();
	public static String dlgName = "";
	public static String[] helpLines;
	public static boolean initFireFly;
	public static boolean isFirstTime = true;

	//====================== trailers
	public static byte[][][] m_trailers;
	public static int m_currentTrailerID = -1;
	public static int m_currentTrailerTimer;
	public static int m_currentTrailerTimerX3;
	public static byte trailerShowStrID = -1;

	//====================== touch
	static final byte TOUCH_NONE = 0;
	static final byte TOUCH_STICK = 1;
	static final byte TOUCH_KEY = 2;
	static final byte TOUCH_BUTTON = 3;
	/** what the finger holds on the play screen */
	static byte touchKind;
	/** key mask held by the finger (TOUCH_KEY) */
	static int touchKeyMask;
	/** form and block under the finger (TOUCH_BUTTON) */
	static int touchForm, touchBlock;
	/** the transform button was tapped: the hero transforms in the next frame */
	static boolean shapeshiftTapped;

	/** attack key (ACTION_ORDER rows 7/8) */
	static final int KEY_ATTACK = 262656;
	/** the skill keys of ACTION_ORDER rows 1..4 */
	static final int[] KEY_SKILL = { 32, 128, 2048, 8192 };
	/** HUD left blocks 3..6 -> UI forms: attributes/bag, missions, mall, settings */
	static final int[] HUD_MENU_FORM = { dFormID.Form_shuxing_C, dFormID.Form_renwu_C, dFormID.Form_jifei_C, dFormID.Form_shezhi_1 };

	static int loadStep;
	static String loadingTip;
	static int achieveShowTimer;

	public CGame() {
		systemVariates = new short[200];
		systemVariatesLinshi = new short[200];
		played = new boolean[Record.NUM_RMS_RECORD];
		tips = new Vector();
		fillShowAchievement();
		try {
			DataInputStream in = Tools.getFileStream(ResName.FN_SCRIPT_CONFIG);
			if (in != null) {
				Mission.loadMissions(in);
				in.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		String[] t = dText.tip_game[0];
		loadingTip = t[Tools.getRandomInt(t.length)];
		gameState = STATE_LOADING;
		progress = 0;
		loadStep = 0;
		new GameThread().start();
	}

	//====================== host entry points
	/** one frame: logic of the current state, then its drawing */
	public void paint(Graphics g) {
		// The frame is taken to last FPS_RATE ms; the real time is not measured.
		curCycleTimer = (int) FPS_RATE;
		Key.update();
		gameStateTimer++;
		g.setClip(0, 0, 640, 384);
		switch (gameState) {
		case STATE_LOADING:
			drawLoading(g);
			if (progress >= 100) {
				setState(STATE_MENU);
				SoundManage.playMenu();
			}
			break;
		case STATE_MENU:
			UI_Mainmenu.drawMainMenu(g);
			break;
		case STATE_STORY:
			UI_Mainmenu.drawGameStory(g);
			// The story logic runs only if drawing it left the state unchanged.
			if (gameState == STATE_STORY) {
				UI_Mainmenu.doGameStory();
			}
			break;
		case STATE_PLAY:
		case STATE_DIALOG:
		case STATE_TRAILER:
			updateGame();
			// updateGame may change the state; the scene is drawn only if it is still one that
			// shows it.
			if (gameState == STATE_PLAY || gameState == STATE_DIALOG || gameState == STATE_TRAILER || gameState == STATE_UI) {
				drawGame(g);
				drawPlayHud(g);
			}
			break;
		case STATE_UI:
			drawGame(g);
			updateUIParticles(g);
			UI_System.drawUIForm(g);
			break;
		default:
			cls(g, 0);
			break;
		}
		MessageSMS.checkReslut();
		// The state's drawing may leave a narrower clip; the tips use the whole screen.
		g.setClip(0, 0, 640, 384);
		paintTips(g);
		Key.endFrame();
	}

	public void pointerPressed(int x, int y) {
		setPoint(x, y, UI_System.Mode_Touch_DOWN);
		UI_System.isPoint = true;
		UI_System.isPointDragged = false;
		UI_System.TouchX = x;
		UI_System.TouchY = y;
		switch (gameState) {
		case STATE_STORY:
		case STATE_DIALOG:
		case STATE_TRAILER:
			// Any tap here is a one-frame centre key (16).
			tapKey(16);
			break;
		case STATE_UI:
			UI_System.doPointer(this, x, y);
			break;
		case STATE_PLAY:
			pressPlay(x, y);
			break;
		}
	}

	public void pointerDragged(int x, int y) {
		setPoint(x, y, UI_System.Mode_Touch_MOVE);
		UI_System.isPointDragged = true;
		if (gameState == STATE_UI) {
			UI_System.dopointerDragged(x, y);
		}
	}

	public void pointerReleased(int x, int y) {
		setPoint(x, y, UI_System.Mode_Touch_UP);
		switch (gameState) {
		case STATE_MENU:
			UI_Mainmenu.doPointer(this, x, y);
			break;
		case STATE_UI:
			UI_System.doPointerRelease(this, x, y);
			break;
		case STATE_PLAY:
			releasePlay(x, y);
			break;
		}
		// Cleared only after the handlers, which may read isPoint for this touch.
		UI_System.isPoint = false;
		UI_System.isPointDragged = false;
	}

	/**
	 * A key goes down. Android key codes (dpad, enter, back) map to Key bits; the codes the
	 * files send (6 closes a tip, 7 ends the menu wait) are a one-frame press of a bit that
	 * only IsAnyKeyPressed sees. A press counts for the next frame.
	 */
	public void keyPressed(int keyCode) {
		int mask = keyMask(keyCode);
		Key.press(mask);
		if (keyCode == 6 || keyCode == 7) {
			Key.release(mask);
		}
	}

	/** a touch that stands for a key: pressed for one frame */
	static void tapKey(int mask) {
		Key.press(mask);
		Key.release(mask);
	}

	public void keyReleased(int keyCode) {
		Key.release(keyMask(keyCode));
	}

	static int keyMask(int keyCode) {
		switch (keyCode) {
		case 19: return 1;			//dpad up
		case 20: return 2;			//dpad down
		case 21: return 4;			//dpad left
		case 22: return 8;			//dpad right
		case 23: case 66: return 16;	//centre / enter
		case 4: return 0x20000;		//back
		// Every other code gives the same bit, so all unknown keys read as one key.
		default: return 0x1000000;
		}
	}

	static void setPoint(int x, int y, int mode) {
		UI_System.pointX = x;
		UI_System.pointY = y;
		UI_System.touchMode = mode;
	}

	//====================== states
	/** changes the game state, runs the exit hook of the old one and the init hook of the new one */
	public static void setState(byte state) {
		// Setting the current state again runs no hooks and keeps gameStateTimer counting.
		if (state == gameState) return;
		switch (gameState) {
		case STATE_MENU:
			UI_Mainmenu.exitMainMenu();
			break;
		case STATE_STORY:
			UI_Mainmenu.exitGameStory();
			storyFrameImage = null;
			storyImage = null;
			break;
		case STATE_UI:
			for (int i = 0; i < uiParticles.length; i++) uiParticles[i] = null;
			break;
		}
		preState = gameState;
		gameState = state;
		gameStateTimer = 0;
		// Keys and the touch hold are reset so nothing held in the old state carries into the new
		// one.
		Key.initKey();
		touchKind = TOUCH_NONE;
		switch (state) {
		case STATE_MENU:
			UI_Mainmenu.initMainMenu();
			break;
		case STATE_STORY:
			storyFrameImage = Tools.loadImage("storyframe", storyFrameImage);
			UI_Mainmenu.initGameStory();
			break;
		}
	}

	/** one boot loading step (GameThread calls it until progress is 100) */
	public static void runStep() throws Exception {
		// Counted up before the work, so a step that throws is never run again.
		int step = loadStep++;
		try {
			switch (step) {
			case 0:
				UIdata.loadUI();
				break;
			case 1:
				Animation.load(ResName.FN_ANIMATION, null, animations, null);
				break;
			case 2:
				loadGameData();
				break;
			case 3:
				img_button = Tools.loadImage("button", img_button);
				imgEquipMark = Tools.loadImage("equipmark", imgEquipMark);
				// drawImageNumInPos reads img_shuzi_n without loading it
				img_shuzi_n = Tools.loadImage("UI_shuzi_n", img_shuzi_n);
				break;
			}
		} finally {
			// In finally, so a failed step still moves progress on; four steps reach 100 and end
			// the loading screen.
			progress = (step + 1) * 25;
		}
	}

	static void drawLoading(Graphics g) {
		cls(g, 0);
		// The bar stops at full if progress runs past 100.
		int p = progress > 100 ? 100 : progress;
		g.setColor(0x808080);
		g.drawRect(120, 300, 400, 12);
		g.setColor(0xE0B040);
		// Progress 50 fills 198 of the 396 px.
		g.fillRect(122, 302, 396 * p / 100, 9);
		g.setColor(0xFFFFFF);
		g.drawString(loadingTip, 320, 330, Graphics.TOP | Graphics.HCENTER);
	}

	//====================== loading
	/** starts a new game at a level (from the story screen) */
	public static void initLoad_newGame(int levelId) {
		init_GAME_DoUI();
		GameData.initGameData();
		initGameBattle();
		// 66 = 1 turns on the HUD buttons and the gift timer in pressPlay and drawPlayHud.
		systemVariates[66] = 1;
		GameGift.reSetTime();
		initLoad_Common(levelId, -1, -1, 1, false);
	}

	/** starts the saved game after Record has read every store */
	public static void initLoad_continue(int levelId) {
		// A null result leaves curHero as it is.
		XHero h = XHero.getSavedInfo(Record.savedHeroTemp[Record.RECORD_CUR_ID - Record.RECORD_ID_0]);
		if (h != null) {
			heros[0] = curHero = h;
		}
		initLoad_Common(levelId, pointerFirstBornX, pointerFirstBornY, 1, false);
	}

	/**
	 * Loads a level with the hero at (x,y) (negative: the scene's spawn point), facing k.
	 * dungeon is true when entering a dungeon from the level-select form.
	 */
	public static void initLoad_Common(int levelId, int x, int y, int k, boolean dungeon) {
		// Every object goes, the hero included; it is put back below.
		clearObjects();
		curLevelID = (byte) levelId;
		XObject.openAll();
		// the scene part (map, scene objects, herosBaseInfo, the hero's place)
		Map.loadLevel(levelId, dungeon);
		// Neither a hero nor the level's base info: nothing is loaded and the state stays as it
		// was.
		if (curHero == null && herosBaseInfo == null) {
			return;		//no such level
		}
		if (curHero == null) {
			// A copy, so the actor id createObject may write stays out of herosBaseInfo.
			short[] bi = new short[herosBaseInfo[0].length];
			System.arraycopy(herosBaseInfo[0], 0, bi, 0, bi.length);
			curHero = (XHero) createObject(bi, true);
		} else if (objList[curHero.baseInfo[XObject.INFO_OBJ_ACTOR_ID]] != curHero) {
			putObject(curHero);
			curHero.activeMyself();
		}
		heros[0] = curHero;
		// Either coordinate negative takes both from the scene's spawn point.
		if (x < 0 || y < 0) {
			x = herosBaseInfo[0][XObject.INFO_OBJ_X];
			y = herosBaseInfo[0][XObject.INFO_OBJ_Y];
		}
		curHero.baseInfo[XObject.INFO_OBJ_X] = (short) x;
		curHero.baseInfo[XObject.INFO_OBJ_Y] = (short) y;
		if (curHero.baseInfo.length > XObject.INFO_OBJ_FACE) {
			curHero.baseInfo[XObject.INFO_OBJ_FACE] = (short) k;
		}
		if (suitInfo != null) {
			curHero.suitInfo = suitInfo;
		}
		// oldHP and oldMP carry over one load only and are cleared either way.
		if (oldHP > 0) {
			curHero.property[XObject.PRO_OBJ_HP] = oldHP;
			curHero.property[XObject.PRO_OBJ_MP] = oldMP;
			curHero.adjustHPMP();
		}
		oldHP = 0;
		oldMP = 0;
		curHero.intoNewLevMap(false);	//the world puts it on the big map on the first frame
		setCameraFollowBy(curHero, 15);
		ScreenUI.setScreenUIState(XHero.isShapeShift ? ScreenUI.state_screenUI_mohua : ScreenUI.state_screenUI_normal);
		setState(STATE_PLAY);
	}

	/** prepares the game data before the save records are read (new game or continue) */
	public static void init_GAME_DoUI() {
		for (int i = 0; i < systemVariates.length; i++) {
			if (i != 52) {	//52 lives in the shared PUB store
				systemVariates[i] = 0;
			}
			systemVariatesLinshi[i] = 0;
		}
		clearObjects();
		heros[0] = curHero = null;
		suitInfo = null;
		quest = 0;
		num_killedEnemy = 0;
		totalScore = 0;
		isShowTip = false;
		XHero.isShapeShift = false;
		tips.removeAllElements();
		fillShowAchievement();
	}

	/** resets the dungeon progress of the running game */
	public static void initGameBattle() {
		curBF = null;
		lockBox = null;
		curBattleTimer = 0;
		showTimer = false;
		hideTimer = false;
		showBattleScore = false;
		totalScore = 0;
	}

	/** tears the play down when quitting to the main menu */
	public static void destoryGameRun() {
		clearObjects();
		heros[0] = curHero = null;
		curMap = null;
		cameraFollow = null;
		curshowHP = 0;
		isShowTip = false;
		XObject.openAll();
		tips.removeAllElements();
		GameTips.cleanTip();
		GameTips.CleanTaskInfo();
	}

	public static void releaseImage() {
		GameTips.releaseImage();
		storyImage = null;
		storyFrameImage = null;
	}

	/** saves every store of the current slot */
	public static void saveToRms() {
		int id = Record.RECORD_CUR_ID;
		// played counts from RECORD_ID_0; the stores take the record id itself.
		played[id - Record.RECORD_ID_0] = true;
		isInShiWan = isInDemoGame();
		Record.saveToRMS(Record.DB_ROL, id);
		Record.saveToRMS(Record.DB_SCE, id);
		Record.saveToRMS(Record.DB_PUB, id);
		Record.saveToRMS(Record.DB_PEIYANG, id);
		Record.saveToRMS(Record.DB_BATTLE, id);
		Record.saveToRMS(Record.DB_SMS, id);
		Record.saveToRMS(Record.DB_HERO, id);
	}

	// classAIIDs, classFlags, battleLevelInfo and the other shared world data, at boot
	static void loadGameData() {
		Map.loadData();
	}

	// the scene's objects again (a field that clears and reloads)
	public static void loadScene(int levelId) {
		Map.reloadScene(levelId);
	}

	public static void scanScript(XObject obj) {
		Map.scan(obj);
	}

	public static void initObjectScript(XObject obj) {
		Map.initScript(obj);
	}

	// the trailer update (camera, scripts, level flow), once a frame in states 4, 8 and 9 after the objects act
	static void updateTrailer() {
		Map.update();
	}

	public static void loadAnimation(String file, int[] ids, Animation[] out, Image[] mlgs) {
		Animation.load(file, ids, out, mlgs);
	}

	public static void releaseAni(int[] ids, Animation[] out, Image[] mlgs) {
		Animation.release(ids, out, mlgs);
	}

	//====================== objects
	/**
	 * Makes the object of class index baseInfo[0] (its AI id picks the Java class), stores
	 * it in objList[baseInfo[1]] or a free slot, and runs init. active: visible and doing logic.
	 */
	public static XObject createObject(short[] baseInfo, boolean active) {
		int id = baseInfo[XObject.INFO_OBJ_ACTOR_ID];
		// Id 0, out of range or taken: the first free slot is used and written back into baseInfo.
		if (id <= 0 || id >= objList.length || objList[id] != null) {
			id = getExtendActorID();
			// Every slot from 1 up is taken: no object is made.
			if (id < 0) {
				System.out.println("召唤列表已经满了");
				return null;
			}
			baseInfo[XObject.INFO_OBJ_ACTOR_ID] = (short) id;
		}
		XObject obj = newObject(baseInfo[XObject.INFO_OBJ_CLASS_IDX]);
		objList[id] = obj;
		obj.init(baseInfo);
		if (active) {
			obj.activeMyself();
		}
		return obj;
	}

	/** a skill-preview particle of form 10: kept apart from objList */
	public static XObject createObjectParticle(short[] baseInfo, boolean active) {
		// At most 32 at once; with none free no object is made.
		for (int i = 0; i < uiParticles.length; i++) {
			if (uiParticles[i] == null) {
				XObject obj = newObject(baseInfo[XObject.INFO_OBJ_CLASS_IDX]);
				uiParticles[i] = obj;
				obj.init(baseInfo);
				obj.activeMyself();
				return obj;
			}
		}
		return null;
	}

	/** the Java class of a class index */
	static XObject newObject(int classIdx) {
		// No table yet or an index past it gives -1, which builds a Decorate.
		int ai = classAIIDs != null && classIdx < classAIIDs.length ? classAIIDs[classIdx] : -1;
		// Class index 13 is always a particle, whatever its AI id.
		if (classIdx == 13) return new XParticle();
		switch (ai) {
		case dActorClass.CLASS_ID_HERO_1:
			return new XHero();
		case dActorClass.CLASS_ID_TRAILERCAMERA:
			return new XSysTrailer();
		case dActorClass.CLASS_ID_BATTLEFIELD:
			return new XBattleField();
		case dActorClass.CLASS_ID_FLYER:
			return new XParticle();
		case dActorClass.CLASS_ID_OBJ_ICON:
			return new Goods();
		case dActorClass.CLASS_ID_OBJ_MONEY:
			return new XMoney();
		case dActorClass.CLASS_ID_OBJ_CHONGWU:
			return new CPet();
		case dActorClass.CLASS_ID_E_1:
		case dActorClass.CLASS_ID_MOVE_NPC:
		case dActorClass.CLASS_ID_STAND_NPC:
			return new XEnemy();
		case dActorClass.CLASS_ID_BOSS_1:
			return new XBOSS();
		case dActorClass.CLASS_ID_BOSS_2:
			return new XBOSS2();
		case dActorClass.CLASS_ID_BAOXIANG:
		case dActorClass.CLASS_ID_MOVE_SET:
		case dActorClass.CLASS_ID_STAND_BAR:
		case dActorClass.CLASS_ID_DICI:
		case dActorClass.CLASS_ID_ROCK:
		case dActorClass.CLASS_ID_CANATTACKBOX:
			return new XDestructible();
		case dActorClass.CLASS_ID_LEVEL:
			return new XLevel();
		case dActorClass.CLASS_ID_SUMMON:
			return new XSummon();
		case dActorClass.CLASS_ID_Study:
			return new XStudy();
		case dActorClass.CLASS_ID_TEACH:
			return new XTeach();
		default:
			return new Decorate();
		}
	}

	public static XObject getObject(int id) {
		if (id <= 0 || id >= objList.length) return null;
		return objList[id];
	}

	/** a free objList slot, or -1 */
	public static int getExtendActorID() {
		for (int i = 1; i < objList.length; i++) {
			if (objList[i] == null) return i;
		}
		return -1;
	}

	/** puts an existing object back into objList (its id slot or a free one) */
	static void putObject(XObject obj) {
		int id = obj.baseInfo[XObject.INFO_OBJ_ACTOR_ID];
		// A slot held by another object moves this one to the first free slot.
		if (id <= 0 || id >= objList.length || (objList[id] != null && objList[id] != obj)) {
			id = getExtendActorID();
			obj.baseInfo[XObject.INFO_OBJ_ACTOR_ID] = (short) id;
		}
		objList[id] = obj;
	}

	static void clearObjects() {
		for (int i = 0; i < objList.length; i++) objList[i] = null;
		pActorInScreen = pActorMyTeam = pActorEnemyTeam = pActorMidTeam = 0;
		curBF = null;
		lockBox = null;
		followFlag = 15;
		curshowHP = 0;
	}

	/** rebuilds the actor lists from the object flags */
	static void buildActorLists() {
		pActorInScreen = pActorMyTeam = pActorEnemyTeam = pActorMidTeam = 0;
		for (int i = 1; i < objList.length; i++) {
			XObject obj = objList[i];
			if (obj == null || obj.baseInfo == null) continue;
			// Objects without logic, and dead ones, are in no list.
			if (!obj.checkFlag(XObject.FL_DO_LOGIC) || obj.checkFlag(XObject.FL_DEAD)) continue;
			short id = (short) i;
			if (obj.checkFlag(XObject.FL_MY_TEAM | XObject.FL_MY_KEY_TEAM)) actorMyTeam[pActorMyTeam++] = id;
			if (obj.checkFlag(XObject.FL_ENEMY_TEAM | XObject.FL_ENEMY_KEY_TEAM)) actorEnemyTeam[pActorEnemyTeam++] = id;
			if (obj.checkFlag(XObject.FL_MID_TEAM)) actorMidTeam[pActorMidTeam++] = id;
			int x = obj.baseInfo[XObject.INFO_OBJ_X], y = obj.baseInfo[XObject.INFO_OBJ_Y];
			// The screen box with 100 px around it and 200 below: camera x 0..640 takes objects at
			// x -100..740.
			if (x >= cameraBox[0] - 100 && x <= cameraBox[2] + 100 && y >= cameraBox[1] - 100 && y <= cameraBox[3] + 200) {
				actorInScreen[pActorInScreen++] = id;
			}
		}
	}

	//====================== the play frame
	/** states 4, 8, 9: (in 4) every object doing logic, then the world */
	static void updateGame() {
		gameLogicTime++;
		levelUpCounter++;
		heroWasHurt = false;
		if (gameState == STATE_PLAY) {
			GameGift.updateTime();
			buildActorLists();
			// Stops as soon as an object's action leaves the play state.
			for (int i = 1; i < objList.length && gameState == STATE_PLAY; i++) {
				XObject obj = objList[i];
				if (obj != null && obj.baseInfo != null && obj.checkFlag(XObject.FL_DO_LOGIC)) {
					obj.action();
					if (obj == curHero && shapeshiftTapped) {
						// in the frame, before the hero's animation advances, so its show plays
						shapeshiftTapped = false;
						curHero.doShapeshift();
					}
					obj.updateAnimation();
				}
			}
		}
		if (gameState == STATE_PLAY || gameState == STATE_DIALOG || gameState == STATE_TRAILER) {
			updateTrailer();
		}
	}

	/** the play scene: map, objects sorted by y, cartoons, screen effects */
	static void drawGame(Graphics g) {
		int sx = 0, sy = 0;
		if (shakeTime > 0) {
			shakeTime--;
			// x flips sign every frame, y every two frames at half the power.
			sx = (shakeTime & 1) == 0 ? shakePower : -shakePower;
			sy = (shakeTime & 2) == 0 ? shakePower / 2 : -shakePower / 2;
		}
		cls(g, 0);
		g.translate(sx, sy);
		if (curMap != null) {
			curMap.paint(g);
		}
		// Insertion sort by y, so lower objects draw later and cover higher ones; equal y keeps
		// objList order.
		XObject[] list = new XObject[objList.length];
		int n = 0;
		for (int i = 1; i < objList.length; i++) {
			XObject obj = objList[i];
			if (obj != null && obj.baseInfo != null && obj.checkFlag(XObject.FL_VISIBLE)) {
				int j = n++;
				while (j > 0 && list[j - 1].baseInfo[XObject.INFO_OBJ_Y] > obj.baseInfo[XObject.INFO_OBJ_Y]) {
					list[j] = list[j - 1];
					j--;
				}
				list[j] = obj;
			}
		}
		for (int i = 0; i < n; i++) {
			XObject obj = list[i];
			int x = obj.baseInfo[XObject.INFO_OBJ_X] - cameraTX, y = obj.baseInfo[XObject.INFO_OBJ_Y] - cameraTY;
			if (obj == curHero && curHero.bInBigMap) {
				curHero.paintInBigMap(g, x, y);
			} else {
				obj.paint(g, x, y);
			}
		}
		// Undone before the cartoons and the hurt border, which do not shake.
		g.translate(-sx, -sy);
		g.setClip(0, 0, 640, 384);
		CartoonControlFactory.paintAll(g);
		g.setClip(0, 0, 640, 384);
		if (hurtTime > 0) {
			hurtTime--;
			g.setColor(0xC00000);
			g.drawRect(0, 0, 639, 383);
			g.drawRect(1, 1, 637, 381);
			g.drawRect(2, 2, 635, 379);
		}
	}

	/** the play HUD: panels, joystick knob, gift, achievement pop-up */
	static void drawPlayHud(Graphics g) {
		if (gameState == STATE_UI || curHero == null) return;
		ScreenUI.drawScreenUI(g);
		g.setClip(0, 0, 640, 384);
		Map.paintScript(g);
		g.setClip(0, 0, 640, 384);
		// Dialogue and trailer frames show only the panels and scripts.
		if (gameState != STATE_PLAY) return;
		if (systemVariates[66] == 1) {
			UIdata.drawBlock(g, 0, 24);
			GameGift.drawGiftTime(g);
		}
		if (UI_System.isPoint && touchKind == TOUCH_STICK) {
			DrawPoint.drawPoint(g);
		}
		updateAchieveShow(g);
	}

	static void updateUIParticles(Graphics g) {
		for (int i = 0; i < uiParticles.length; i++) {
			XObject obj = uiParticles[i];
			if (obj == null) continue;
			if (obj.checkFlag(XObject.FL_DEAD) || !obj.checkFlag(XObject.FL_DO_LOGIC)) {
				uiParticles[i] = null;
				continue;
			}
			obj.action();
			obj.paint(g, obj.baseInfo[XObject.INFO_OBJ_X] - cameraTX, obj.baseInfo[XObject.INFO_OBJ_Y] - cameraTY);
		}
	}

	/** shows the queued achievements one by one (a tap closes each) */
	static void updateAchieveShow(Graphics g) {
		int[] queue = AchievementRecord.ShowAchievement;
		if (UI_System.showAchievementType < 0) {
			if (queue[0] != -1) {
				int type = queue[0];
				// Shifts the queue one to the left and ends it with -1; -1 at the head means
				// empty.
				System.arraycopy(queue, 1, queue, 0, queue.length - 1);
				queue[queue.length - 1] = -1;
				achieveShowTimer = 0;
				UI_System.initAchieveShow((byte) type);
			}
			return;
		}
		achieveShowTimer++;
		// Slides in over ten frames: frame 1 at y -48, frame 9 at 48, from frame 10 held at 60.
		int y = achieveShowTimer < 10 ? achieveShowTimer * 12 - 60 : 60;
		if (achieveShowTimer >= 10) {
			UI_System.bAchieveShowWinMove = false;
		}
		Tools.fillPolygon(g, 170, y, 300, 40, 0xC0000000);
		g.setColor(0xFFCE78);
		g.drawRect(170, y, 300, 40);
		g.drawString(AchievementRecord.getAchievementName(UI_System.showAchievementType), 320, y + 12, Graphics.TOP | Graphics.HCENTER);
		UI_System.doAchieveShow();
	}

	static void paintTips(Graphics g) {
		for (int i = 0; i < tips.size(); i++) {
			GameTips t = (GameTips) tips.elementAt(i);
			boolean dead = t.paint(g);
			g.setClip(0, 0, 640, 384);
			if (dead) {
				// i steps back so the tip moved into this place is not skipped.
				tips.removeElementAt(i);
				i--;
			} else if (!t.canShowNextTip()) {
				break;	// shown alone: the tips after it wait until it ends
			}
		}
	}

	//====================== touch on the play screen
	static int hudLeft() {
		// The left panel's form is 50 in the mohua state and 48 otherwise; the right panel is the
		// next form.
		return ScreenUI.curScreenUIState == ScreenUI.state_screenUI_mohua ? 50 : 48;
	}

	static boolean canShapeshift() {
		return systemVariates[65] == 1 && !XHero.isMoHua3 && !(XHero.isShapeShift && MessageSMS.hasBuyMohua());
	}

	/**
	 * HUD right panel: block 2 attack, 3..6 skills, 7/10 red/blue pill, 11 transform; left
	 * panel blocks 3..6 open forms; form 0 block 24 the gift; elsewhere on the left half the
	 * joystick (left block 2).
	 */
	void pressPlay(int x, int y) {
		touchKind = TOUCH_NONE;
		// An open achievement pop-up takes the tap as a one-frame key and nothing else.
		if (UI_System.showAchievementType >= 0) {
			tapKey(0x10000);
			return;
		}
		if (isShowTip) {
			isShowTip = false;
			return;
		}
		if (curHero == null) return;
		if (systemVariates[66] == 1) {
			int formL = hudLeft(), formR = formL + 1;
			if (UIUtil.isPointerInBlock(formR, 2, x, y)) {
				touchKey(KEY_ATTACK);
				return;
			}
			for (int i = 0; i < KEY_SKILL.length; i++) {
				if (UIUtil.isPointerInBlock(formR, 3 + i, x, y)) {
					touchKey(KEY_SKILL[i]);
					return;
				}
			}
			if (canShapeshift() && UIUtil.isPointerInBlock(formR, 11, x, y)) {
				shapeshiftTapped = true;
				return;
			}
			if (UIUtil.isPointerInBlock(formR, 7, x, y)) {
				curHero.usePill(XHero.PILL_RED);
				return;
			}
			if (UIUtil.isPointerInBlock(formR, 10, x, y)) {
				curHero.usePill(XHero.PILL_BLUE);
				return;
			}
			for (int i = 0; i < HUD_MENU_FORM.length; i++) {
				if (UIUtil.isPointerInBlock(formL, 3 + i, x, y)) {
					touchButton(formL, 3 + i);
					return;
				}
			}
			if (UIUtil.isPointerInBlock(0, 24, x, y)) {
				touchButton(0, 24);
				return;
			}
		}
		// A touch on the left half that hit no button becomes the joystick.
		if (x < 320) {
			// the joystick: its centre is the middle of the left panel's block 2
			short[] c = UIdata.getOffsetBlock(hudLeft(), 2);
			// A block with no width keeps the last centre.
			if (c[2] > 0) {
				destX = c[0] + c[2] / 2;
				destY = c[1] + c[3] / 2;
			}
			touchKind = TOUCH_STICK;
		}
	}

	void touchKey(int mask) {
		touchKind = TOUCH_KEY;
		touchKeyMask = mask;
		Key.press(mask);
	}

	static void touchButton(int form, int block) {
		touchKind = TOUCH_BUTTON;
		touchForm = form;
		touchBlock = block;
	}

	void releasePlay(int x, int y) {
		byte kind = touchKind;
		touchKind = TOUCH_NONE;
		if (kind == TOUCH_KEY) {
			Key.release(touchKeyMask);
		} else if (kind == TOUCH_BUTTON && UIUtil.isPointerInBlock(touchForm, touchBlock, x, y)) {
			if (touchForm == 0) {
				takeGift();
			} else {
				setState(STATE_UI);
				// touchBlock is 3..6 here, so the index is 0..3.
				UI_System.setUIState(HUD_MENU_FORM[touchBlock - 3]);
			}
		}
	}

	/** the online-time gift: given when the countdown is over */
	static void takeGift() {
		if (GameGift.lastTime > 0) return;
		GameGift.giveGift();
		GameGift.reSetTime();
	}

	/** the hero's order from the joystick (XHero.ORDER_*), 0 = stand */
	public static int getOrder() {
		if (!UI_System.isPoint || touchKind != TOUCH_STICK) return XHero.ORDER_STAND;
		int dx = UI_System.pointX - destX, dy = UI_System.pointY - destY;
		// Within 15 px of the centre the hero stands.
		if (dx * dx + dy * dy < 15 * 15) return XHero.ORDER_STAND;
		// The angle is taken modulo 256 as a full turn; adding 16 makes each 32-wide sector
		// centred on its direction, so 240..255 and 0..15 are right.
		int a = (Tools.arcTan(dx, dy) + 16) & 255;
		switch (a / 32) {
		case 0: return XHero.ORDER_MOVE_RIGHT;
		case 1: return XHero.ORDER_MOVE_DOWN_RIGHT;
		case 2: return XHero.ORDER_MOVE_DOWN;
		case 3: return XHero.ORDER_MOVE_DOWN_LEFT;
		case 4: return XHero.ORDER_MOVE_LEFT;
		case 5: return XHero.ORDER_MOVE_UP_LEFT;
		case 6: return XHero.ORDER_MOVE_UP;
		default: return XHero.ORDER_MOVE_UP_RIGHT;
		}
	}

	//====================== camera
	/** the camera's top-left corner, kept inside the map and the running field's box */
	public static void setCameraXY(int x, int y) {
		int lastX = cameraTX;
		cameraTX = x;
		cameraTY = y;
		if (lockBox != null && curBF != null && curBF.checkFlag(XObject.FL_DO_LOGIC) && !curBF.checkFlag(XObject.FL_DEAD)) {
			// With bit 0 of followFlag clear the camera never moves left of where it was.
			if ((followFlag & 1) == 0 && cameraTX < lastX) {
				cameraTX = lastX;	//the field allows no going back
			}
			// A field narrower than the screen does not clamp x.
			if (lockBox[2] - lockBox[0] >= 640) {
				cameraTX = clamp(cameraTX, lockBox[0], lockBox[2] - 640);
			}
		}
		if (curMap != null) {
			// The map clamp runs last, so it wins over the field box.
			cameraTX = clamp(cameraTX, 0, curMap.getMapWidth() - 640);
			cameraTY = clamp(cameraTY, 0, curMap.getMapHeight() - 384);
		}
		cameraBox[0] = (short) cameraTX;
		cameraBox[1] = (short) cameraTY;
		cameraBox[2] = (short) (cameraTX + 640);
		cameraBox[3] = (short) (cameraTY + 384);
	}

	public static void setCameraFollowBy(XObject obj, int flags) {
		cameraFollow = obj;
		followFlag = flags;
	}

	/** 15: the camera may scroll back, 14: only forward */
	public static void setFollowFlag(int flag) {
		followFlag = flag;
	}

	/** keeps the camera inside a battle field box while the field runs */
	public static void setLockBox(short[] box, int flag) {
		lockBox = box;
	}

	static int clamp(int v, int lo, int hi) {
		// A map smaller than the screen pins the camera at 0.
		if (hi < lo) return lo;
		return v < lo ? lo : (v > hi ? hi : v);
	}

	public static void setSysShakeScreen(int strength, int ms) {
		shakePower = strength * 2;
		// Milliseconds to frames: 1000 ms at 50 ms a frame shakes 20 frames.
		shakeTime = (int) (ms / FPS_RATE);
	}

	/** red screen edge for t frames after the hero is hurt */
	public static void sethurttime(int t) {
		hurtTime = t;
	}

	//====================== misc
	/** a short text tip in the middle of the screen */
	public static void addTips(String s) {
		tips.addElement(new GameTips(GameTips.ONLY_STRING, s, 320, cameraTY + 180));
	}

	static void fillShowAchievement() {
		for (int i = 0; i < AchievementRecord.ShowAchievement.length; i++) {
			AchievementRecord.ShowAchievement[i] = -1;
		}
		UI_System.exitAchieveShow();
	}

	public static void cls(Graphics g, int rgb) {
		g.setClip(0, 0, 640, 384);
		g.setColor(rgb);
		g.fillRect(0, 0, 640, 384);
	}

	/** two trailer bytes, high byte first */
	public static short CombineShort(byte high, byte low) {
		// low is masked so its sign does not spill into the high byte: 0x01 and 0xFF give 0x01FF.
		return (short) ((high << 8) | (low & 0xFF));
	}

	/** shared face frames are not drawn here: reports done at once */
	public static boolean drawPublicFrame(Graphics g, byte set, int id, int x, int y, boolean b) {
		return true;
	}

	/** hero HP, MP and EXP bars (left panel blocks 7, 8, 10) and the level (portrait block 9) */
	public static void drawHeroPro(Graphics g, int formL, int formR) {
		if (curHero == null || curHero.property == null) return;
		drawBlockBar(g, formL, 7, curHero.property[XObject.PRO_OBJ_HP], curHero.property[XObject.PRO_OBJ_MAXHP], 0xD02020);
		drawBlockBar(g, formL, 8, curHero.property[XObject.PRO_OBJ_MP], curHero.property[XObject.PRO_OBJ_MAXMP], 0x2060E0);
		drawBlockBar(g, formL, 10, curHero.curExp, curHero.curNeedExp, 0xE0C020);
		short[] p = UIdata.getOffsetBlock(formL, 9);
		if (p[2] > 0) {
			g.setColor(0xFFE080);
			g.drawString("Lv" + curHero.property[XObject.PRO_OBJ_LEVEL], p[0] + p[2] / 2, p[1] + p[3], Graphics.BOTTOM | Graphics.HCENTER);
		}
	}

	static void drawBlockBar(Graphics g, int form, int block, int v, int max, int color) {
		short[] b = UIdata.getOffsetBlock(form, block);
		if (b[2] <= 0 || b[3] <= 0) return;
		drawBar(g, b[0], b[1], b[2], b[3], v, max, color);
		if (b[3] >= 12) {
			g.setColor(0xFFFFFF);
			g.drawString(v + "/" + max, b[0] + b[2] / 2, b[1] + b[3] / 2, Graphics.VCENTER | Graphics.HCENTER);
		}
	}

	static void drawBar(Graphics g, int x, int y, int w, int h, int v, int max, int color) {
		g.setColor(0x202020);
		g.fillRect(x, y, w, h);
		if (max > 0 && v > 0) {
			g.setColor(color);
			// Capped at max: 30 of 120 on a 100 px bar fills 25 px.
			g.fillRect(x, y, (v > max ? max : v) * w / max, h);
		}
	}

	/** once a HUD frame: the boss bar and the battle countdown */
	public static void updateInterface(Graphics g) {
		if (curshowHP > 0 && maxshowHP > 0) {
			// below the HUD's top row (y 4..68) and the tips under it
			drawBar(g, 170, 100, 300, 10, curshowHP, maxshowHP, 0xC02020);
			g.setColor(0xFFFFFF);
			g.drawRect(170, 100, 300, 10);
			if (showName != null) {
				g.drawString(showName, 320, 112, Graphics.TOP | Graphics.HCENTER);
			}
		}
		if (showTimer && !hideTimer && curBattleTimer > 0) {
			// The timer counts frames: 1300 frames at 50 ms is 65 s, shown as 01:05.
			long s = curBattleTimer * FPS_RATE / 1000;
			String t = (s / 60 < 10 ? "0" : "") + s / 60 + ":" + (s % 60 < 10 ? "0" : "") + s % 60;
			g.setColor(0xFFFFFF);
			g.drawString(t, 320, 40, Graphics.TOP | Graphics.HCENTER);
		}
	}

	/** after the save form closes; nothing is pending here */
	public static void exitShowSendTime() {
	}

	/** the trial: the full game is not bought */
	public static boolean isInDemoGame() {
		return !MessageSMS.hasBuyGame();
	}
}
