package yc.game;

import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.message.MessageSMS;
import yc.resource.ResName;
import yc.soundmanager.SoundManage;

/**
 * The level map (tile layers, collision, drawing) and the world behind it: the scene loader
 * (scenes.bin, map.bin), the script engine and the trailers (script.bin), the camera and the
 * places the code implies (save points, teleporters, the big map, the trial end).
 * Data files are UTF-8 text, one record a line, '#' comments.
 */
public class Map {

	/** screen-effect alpha (0 = none); XObject.openAll resets it */
	public static int alpha;

	// tile codes of map.bin
	static final String TILE_CHARS = ".#=STX";
	/**
	 * One colour per TILE_CHARS index; tile codes must stay in 0..5.
	 */
	static final int[] TILE_COLORS = { 0x5f8a3c, 0x3b3b46, 0xa08a5a, 0x3a6ea5, 0x8a4fb0, 0xd8b030 };
	static final int[] TILE_COLORS_DUNGEON = { 0x6b5a48, 0x2a2228, 0x8a7560, 0x3a6ea5, 0x8a4fb0, 0xd8b030 };
	static final int[] TILE_COLORS_BIGMAP = { 0x4f7fa8, 0x28405a, 0xc8b070, 0x3a6ea5, 0x8a4fb0, 0xd8b030 };

	int mapID;
	int tileSize;
	int cols, rows;
	/**
	 * Row-major: the cell at column c, row r is at index r * cols + c.
	 */
	byte[][] layers;			// [0] ground tile, [1] occupancy, [2] collision (1 = blocked)
	int drawMode;				// 0 city, 1 dungeon, 2 big map
	Image buffer;

	public Map(int id, int tile, int cols, int rows) {
		mapID = id;
		tileSize = tile;
		this.cols = cols;
		this.rows = rows;
		layers = new byte[3][cols * rows];
	}

	public int getLayerData(byte layer, int x, int y) {
		// x and y are pixels. Negative values are tested separately because Java division rounds
		// toward zero: -5 / 32 is 0.
		int c = x / tileSize, r = y / tileSize;
		// Outside the map reads as blocked on layer 2 and 0 on the other layers, so nothing walks
		// off the edge.
		if (x < 0 || y < 0 || c >= cols || r >= rows) return layer == 2 ? 1 : 0;
		return layers[layer][r * cols + c];
	}

	public void setLayerData(byte layer, int x, int y, byte v) {
		int c = x / tileSize, r = y / tileSize;
		if (x < 0 || y < 0 || c >= cols || r >= rows) return;
		layers[layer][r * cols + c] = v;
	}

	public int getMapWidth() {
		return cols * tileSize;
	}

	public int getMapHeight() {
		return rows * tileSize;
	}

	public boolean isCollision(int x, int y) {
		return getLayerData((byte) 2, x, y) == 1;
	}

	/** picks the tile colours for the level's kind and rebuilds the buffer */
	public void setMapDrawMode(int levelID) {
		Level lv = getLevel(levelID);
		// With no level found, city colours are used.
		drawMode = lv == null ? 0 : lv.kind == KIND_BIGMAP ? 2 : lv.kind == KIND_CITY ? 0 : 1;
		// Drop the buffer so paint redraws it in the new colours.
		destoryBuffer();
	}

	public void destoryBuffer() {
		buffer = null;
	}

	/** draws the ground at the camera (tiles are plain filled shapes) */
	public void paint(Graphics g) {
		int w = getMapWidth(), h = getMapHeight();
		if (buffer == null) {
			// The whole map is drawn once into one image of getMapWidth by getMapHeight pixels and
			// reused until destoryBuffer.
			buffer = Image.createImage(w, h);
			Graphics bg = buffer.getGraphics();
			int[] colors = drawMode == 2 ? TILE_COLORS_BIGMAP : drawMode == 1 ? TILE_COLORS_DUNGEON : TILE_COLORS;
			for (int r = 0; r < rows; r++) {
				for (int c = 0; c < cols; c++) {
					int t = layers[0][r * cols + c];
					bg.setColor(colors[t]);
					bg.fillRect(c * tileSize, r * tileSize, tileSize, tileSize);
					if (t >= 3) {	// markers: a lighter square inside
						bg.setColor(0xffffff);
						// Inset 4 pixels: a 32-pixel tile gives an outline from 4 to 27.
						bg.drawRect(c * tileSize + 4, r * tileSize + 4, tileSize - 9, tileSize - 9);
					}
				}
			}
		}
		int sx = CGame.cameraTX, sy = CGame.cameraTY;
		// The 640x384 view is cut at the map's right and bottom edges. A negative camera draws
		// nothing.
		int vw = Math.min(640, w - sx), vh = Math.min(384, h - sy);
		if (vw > 0 && vh > 0 && sx >= 0 && sy >= 0) {
			g.drawRegion(buffer, sx, sy, vw, vh, 0, 0, 0, Graphics.TOP | Graphics.LEFT);
		}
	}

	//=========================================================== level data

	static final int KIND_CITY = 0, KIND_DUNGEON = 1, KIND_TRIAL = 2, KIND_BIGMAP = 3;

	static class Level {
		int id, map, kind;
		Vector objs = new Vector();		// short[] baseInfo templates
	}

	static Hashtable levels;
	static Hashtable maps;				// id -> Map template
	static Hashtable cityLevels;		// city level id -> String[8][2]
	/**
	 * Default new-game level and start x, y; a newgame line in scenes.bin replaces them.
	 */
	static int[] newGame = { 1, 200, 300 };
	static short[] classLen;

	static Level getLevel(int id) {
		loadData();
		return (Level) levels.get(new Integer(id));
	}

	static String[] lines(String path) {
		Vector v = new Vector();
		try {
			DataInputStream in = Tools.getFileStream(path);
			byte[] buf = new byte[4096];
			java.io.ByteArrayOutputStream bo = new java.io.ByteArrayOutputStream();
			int n;
			while ((n = in.read(buf)) > 0) bo.write(buf, 0, n);
			in.close();
			// The whole file is decoded in one go, so a UTF-8 character is never split across
			// 4096-byte reads.
			String all = new String(bo.toByteArray(), "UTF-8");
			int p = 0;
			while (p < all.length()) {
				int e = all.indexOf('\n', p);
				if (e < 0) e = all.length();
				String l = all.substring(p, e).trim();
				// "# ..." is a comment; map rows of '#' tiles are not
				if (l.length() > 0 && !l.equals("#") && !l.startsWith("# ")) v.addElement(l);
				p = e + 1;
			}
		} catch (Exception e) {
			// An unreadable file gives no lines, and loading goes on with empty tables.
			System.out.println("Map: cannot read " + path + " " + e);
		}
		String[] r = new String[v.size()];
		v.copyInto(r);
		return r;
	}

	static String[] split(String s) {
		Vector v = new Vector();
		int p = 0, n = s.length();
		while (p < n) {
			while (p < n && s.charAt(p) <= ' ') p++;
			int b = p;
			while (p < n && s.charAt(p) > ' ') p++;
			if (p > b) v.addElement(s.substring(b, p));
		}
		String[] r = new String[v.size()];
		v.copyInto(r);
		return r;
	}

	/** the text after the first n tokens of a line */
	static String rest(String line, int n) {
		int p = 0;
		for (int k = 0; k < n; k++) {
			while (p < line.length() && line.charAt(p) <= ' ') p++;
			while (p < line.length() && line.charAt(p) > ' ') p++;
		}
		return line.substring(p).trim();
	}

	static int num(String s) {
		// Hex needs a lowercase "0x" prefix; anything else goes to parseInt and must be a plain
		// decimal.
		if (s.startsWith("0x")) return Integer.parseInt(s.substring(2), 16);
		return Integer.parseInt(s);
	}

	/** reads scenes.bin, map.bin and script.bin once */
	static void loadData() {
		// Built once: levels being non-null means the tables exist, even if a file could not be
		// read.
		if (levels != null) return;
		levels = new Hashtable();
		maps = new Hashtable();
		cityLevels = new Hashtable();
		// classes
		String[] ls = lines(ResName.FN_SCENE);
		// The first pass sizes the class tables from the highest class number, so class lines may
		// come in any order.
		int maxClass = 0;
		for (int i = 0; i < ls.length; i++) {
			String[] t = split(ls[i]);
			if (t[0].equals("class")) maxClass = Math.max(maxClass, num(t[1]));
		}
		CGame.classAIIDs = new short[maxClass + 1];
		CGame.classFlags = new byte[maxClass + 1];
		classLen = new short[maxClass + 1];
		Level cur = null;
		for (int i = 0; i < ls.length; i++) {
			String[] t = split(ls[i]);
			if (t[0].equals("class")) {
				int c = num(t[1]);
				CGame.classAIIDs[c] = (short) num(t[2]);
				CGame.classFlags[c] = (byte) num(t[3]);
				classLen[c] = (short) num(t[4]);
			} else if (t[0].equals("newgame")) {
				newGame = new int[] { num(t[1]), num(t[2]), num(t[3]) };
			} else if (t[0].equals("city")) {
				// Each token after the city id must be "a,b"; it becomes a two-string row.
				String[][] rows = new String[t.length - 2][];
				for (int k = 0; k < rows.length; k++) {
					int c = t[k + 2].indexOf(',');
					rows[k] = new String[] { t[k + 2].substring(0, c), t[k + 2].substring(c + 1) };
				}
				cityLevels.put(new Integer(num(t[1])), rows);
			} else if (t[0].equals("level")) {
				cur = new Level();
				cur.id = num(t[1]);
				cur.map = num(t[2]);
				// Any kind word other than city, dungeon or bigmap makes a trial level.
				cur.kind = "city".equals(t[3]) ? KIND_CITY : "dungeon".equals(t[3]) ? KIND_DUNGEON : "bigmap".equals(t[3]) ? KIND_BIGMAP : KIND_TRIAL;
				levels.put(new Integer(cur.id), cur);
			} else if (t[0].equals("use")) {
				Level from = (Level) levels.get(new Integer(num(t[1])));
				// "use" shares the earlier level's template arrays; that level must be defined
				// above, inside a current level. buildObjects copies the arrays before use.
				for (int k = 0; k < from.objs.size(); k++) cur.objs.addElement(from.objs.elementAt(k));
			} else if (t[0].equals("obj")) {
				int c = num(t[1]);
				// At least 15 entries, so the positional values fit even for a short class.
				short[] bi = new short[Math.max(classLen[c], 15)];
				int pos = 0;
				for (int k = 1; k < t.length; k++) {
					int eq = t[k].indexOf('=');
					if (eq > 0) {
						// "k=v" sets index k directly; bare values fill from index 0 up, starting
						// with the class number itself.
						bi[num(t[k].substring(0, eq))] = (short) num(t[k].substring(eq + 1));
					} else {
						if (pos == 14) pos = 15;	// data id stays 0
						bi[pos++] = (short) num(t[k]);
					}
				}
				cur.objs.addElement(bi);
			}
		}
		// maps
		ls = lines(ResName.FN_MAP);
		for (int i = 0; i < ls.length; i++) {
			String[] t = split(ls[i]);
			if (!t[0].equals("map")) continue;
			Map m = new Map(num(t[1]), num(t[2]), num(t[3]), num(t[4]));
			for (int r = 0; r < m.rows; r++) {
				// Map rows follow the map line. A short row is padded with '#' (wall); an unknown
				// character becomes tile 0.
				String row = ls[i + 1 + r];
				for (int c = 0; c < m.cols; c++) {
					int tile = TILE_CHARS.indexOf(c < row.length() ? row.charAt(c) : '#');
					if (tile < 0) tile = 0;
					m.layers[0][r * m.cols + c] = (byte) tile;
					// Only tile 1 ('#') blocks movement.
					m.layers[2][r * m.cols + c] = (byte) (tile == 1 ? 1 : 0);
				}
			}
			maps.put(new Integer(m.mapID), m);
			// Skip the rows just read.
			i += m.rows;
		}
		loadScripts();
		String[][] rows = (String[][]) cityLevels.get(new Integer(newGame[0]));
		// Start with the new-game level's city info.
		if (rows != null) CGame.battleLevelInfo = rows;
	}

	static Map copyMap(int id) {
		Map t = (Map) maps.get(new Integer(id));
		// A fresh copy per load, so setLayerData never changes the template. Layer 1 starts empty.
		Map m = new Map(t.mapID, t.tileSize, t.cols, t.rows);
		System.arraycopy(t.layers[0], 0, m.layers[0], 0, t.layers[0].length);
		System.arraycopy(t.layers[2], 0, m.layers[2], 0, t.layers[2].length);
		return m;
	}

	//=========================================================== loading a level

	static boolean inDungeon;			// a dungeon level: its end goes back to the city
	static boolean returnToCity;		// the dungeon is over: go back once the result form closes
	static boolean levelOver;
	static boolean levelStarted;		// the first play frame has started the level
	static boolean demoCleaned;

	/**
	 * The scene part of initLoad_Common: the map, the level's objects (not the hero) and
	 * herosBaseInfo. Level 0 is a new game: the first level at its new-game place. The level
	 * starts (first field, big map, city) on the first play frame, once the hero is placed.
	 */
	static void loadLevel(int levelId, boolean dungeon) {
		loadData();
		// Level 0 means a new game.
		Level lv = getLevel(levelId == 0 ? newGame[0] : levelId);
		if (lv == null) {
			System.out.println("Map: no level " + levelId);
			return;
		}
		// Stored as a byte, so level ids must stay within 127.
		CGame.curLevelID = (byte) lv.id;
		CGame.curMap = copyMap(lv.map);
		CGame.curMap.setMapDrawMode(lv.id);
		XBattleField.otherXBattleField = 0;
		XLevel.levelResult = XLevel.LR_NONE;
		CPet.GoodsPostion.removeAllElements();
		stopScript();
		XTeach.IsTeaching = false;	// a teaching step left unfinished stays in its level
		CGame.m_currentTrailerID = -1;
		CGame.trailerShowStrID = -1;
		trailerObjs = null;
		levelOver = false;
		levelStarted = false;
		returnToCity = false;
		inDungeon = dungeon || lv.kind == KIND_DUNGEON;
		// a hero put down on a save point, teleporter or door must step off it first
		savePointArmed = teleportArmed = doorArmed = true;

		for (int i = 0; i < lv.objs.size(); i++) {
			short[] bi = (short[]) lv.objs.elementAt(i);
			// The hero is copied into herosBaseInfo, not built. A new-game level must contain a
			// hero entry.
			if (CGame.classAIIDs[bi[XObject.INFO_OBJ_CLASS_IDX]] == dActorClass.CLASS_ID_HERO_1) {
				CGame.herosBaseInfo = new short[1][];
				CGame.herosBaseInfo[0] = copy(bi);
			}
		}
		if (levelId == 0) {
			CGame.herosBaseInfo[0][XObject.INFO_OBJ_X] = (short) newGame[1];
			CGame.herosBaseInfo[0][XObject.INFO_OBJ_Y] = (short) newGame[2];
		}
		if (CGame.curHero == null) demoCleaned = false;	// a new hero
		buildObjects(lv, -1);
		SoundManage.playGameRun(XLevel.CurMusicID);	// the level object's music
		if (lv.kind == KIND_CITY) {
			String[][] rows = (String[][]) cityLevels.get(new Integer(lv.id));
			if (rows != null) CGame.battleLevelInfo = rows;
		}
	}

	/** the first play frame of a level: its first field, the city's return point, the big map */
	static void startLevel(XHero hero) {
		levelStarted = true;
		Level lv = getLevel(CGame.curLevelID);
		// Only the first XLevel object counts, because of the break below.
		for (int i = 1; i < CGame.objList.length; i++) {
			if (!(CGame.objList[i] instanceof XLevel)) continue;
			XObject f = CGame.getObject(CGame.objList[i].property[XLevel.PRO_OBJ_START_FIELD]);
			if (f instanceof XBattleField) {
				if (inDungeon) {	// the dungeon's battle statistics start again
					UI_System.maxBattleTime = 0;
					CGame.clearBattleData = true;
				}
				((XBattleField) f).active();
			}
			break;
		}
		if (lv.kind == KIND_CITY) UI_System.setRealCityID(lv.id);
		// The hero's big-map mode changes only when it differs from the level's kind.
		if (lv.kind == KIND_BIGMAP && !hero.bInBigMap) hero.intoNewLevMap(true);
		else if (lv.kind != KIND_BIGMAP && hero.bInBigMap) hero.intoNewLevMap(false);
	}

	static short[] copy(short[] a) {
		short[] r = new short[a.length];
		System.arraycopy(a, 0, r, 0, a.length);
		return r;
	}

	/** creates the level's objects (not the hero, not the object keepID) and registers them with their fields */
	static void buildObjects(Level lv, int keepID) {
		Vector made = new Vector();
		for (int i = 0; i < lv.objs.size(); i++) {
			short[] bi = (short[]) lv.objs.elementAt(i);
			// With keepID -1, only an object whose actor id is -1 is skipped.
			if (CGame.classAIIDs[bi[XObject.INFO_OBJ_CLASS_IDX]] == dActorClass.CLASS_ID_HERO_1 || bi[XObject.INFO_OBJ_ACTOR_ID] == keepID) continue;
			// Built from a copy so the level template stays unchanged for the next load.
			XObject o = CGame.createObject(copy(bi), false);	// the data's flags say what starts active
			if (o == null) continue;
			made.addElement(o);
			if (o instanceof Goods) CPet.GoodsPostion.addElement(o);
		}
		// actors name their field in INFO_OBJ_BELONG
		for (int i = 0; i < made.size(); i++) {
			XObject o = (XObject) made.elementAt(i);
			// An object too short to hold INFO_OBJ_BELONG belongs to no field.
			if (o.baseInfo.length <= XObject.INFO_OBJ_BELONG) continue;
			int ai = CGame.classAIIDs[o.baseInfo[XObject.INFO_OBJ_CLASS_IDX]];
			// Only classes from E_1 to ROCK and summons are registered with a field.
			if ((ai < dActorClass.CLASS_ID_E_1 || ai > dActorClass.CLASS_ID_ROCK) && ai != dActorClass.CLASS_ID_SUMMON) continue;
			XObject f = CGame.getObject(o.baseInfo[XObject.INFO_OBJ_BELONG]);
			if (f instanceof XBattleField) ((XBattleField) f).registerObject(o);
		}
	}

	/** loadScene: the level's objects again, for a field that clears and reloads; the hero and the running field stay */
	static void reloadScene(int levelId) {
		Level lv = getLevel(levelId);
		if (lv == null) return;
		// The running field's actor id is also used as its objList index below.
		int keep = CGame.curBF == null ? -1 : CGame.curBF.baseInfo[XObject.INFO_OBJ_ACTOR_ID];
		for (int i = 1; i < CGame.objList.length; i++) {
			XObject o = CGame.objList[i];
			// Keep the hero and the running field; every other slot is emptied and rebuilt.
			if (o != null && o != CGame.curHero && i != keep) CGame.objList[i] = null;
		}
		buildObjects(lv, keep);
	}

	//=========================================================== the world, once a frame

	static boolean savePointArmed, teleportArmed, doorArmed;
	static final int CHUANSONG_FRAMES = 20;

	/** camera, trailers, scripts, level flow and the places the hero can walk into */
	static void update() {
		XHero hero = CGame.curHero;
		if (hero == null || CGame.curMap == null) return;
		// the camera follows its object; setCameraXY keeps it in the map and the running field
		XObject f = CGame.cameraFollow;
		// Centres the object in the 640x384 view, then lifts the view a further 40 pixels.
		if (f != null && f.baseInfo != null) CGame.setCameraXY(f.baseInfo[XObject.INFO_OBJ_X] - 320, f.baseInfo[XObject.INFO_OBJ_Y] - 192 - 40);
		boolean fx = XObject.BLACK_OPEN || XObject.RED_OPEN || XObject.WHITE_OPEN;
		// Fades up 32 a frame to at most 160 (five frames) and drops to 0 at once.
		alpha = fx ? Math.min(alpha + 32, 160) : 0;
		if (CGame.gameState == CGame.STATE_TRAILER) {
			updateTrailerClock();
			return;
		}
		if (CGame.gameState == CGame.STATE_DIALOG) {
			// Mask 16 is OK.
			if (Key.IsKeyPressed(16)) dialogTap();
			return;
		}
		if (CGame.gameState != CGame.STATE_PLAY) return;
		if (!levelStarted) startLevel(hero);
		if (runObj != null) {
			runScript();
			// While a script runs or waits, fields, trial checks and places are not updated.
			if (runObj != null) return;
		}
		if (returnToCity) {		// the result form has closed
			returnToCity = false;
			inDungeon = false;
			CGame.initLoad_Common(UI_System.getRealCityID(), CGame.preHeroX, CGame.preHeroY, 1, false);
			return;
		}
		updateFields();
		// trial: level 10's snapshot is taken, the demo is cleaned into level 11
		if (CGame.curLevelID == 10 && hero.hasSavedVariables && !demoCleaned && !MessageSMS.hasBuyGame()) {
			demoCleaned = true;
			XHero.cleanDemo();
			return;
		}
		// trial end: the unbought game stops at buyGamePos of level buyGameLevel
		if (CGame.curLevelID == XHero.buyGameLevel && !MessageSMS.hasBuyGame() && hero.baseInfo[8] >= XHero.buyGamePos) {
			CGame.buyShangCheng = 2;
			CGame.buyTipId = 7;
			CGame.isBuyGameFH = true;
			CGame.setState((byte) 17);
			UI_System.setUIState(98);
			return;
		}
		updatePlaces(hero);
	}

	/** a finished field hands over to the next; the last one ends the level */
	static void updateFields() {
		XBattleField bf = CGame.curBF;
		// Acts once, when the current field is dead; levelOver keeps it from repeating.
		if (bf == null || levelOver || !bf.checkFlag(XObject.FL_DEAD)) return;
		XObject next = CGame.getObject(bf.property[XBattleField.PRO_NEXT_FIELD]);
		// Hand over only to a different field that is still alive; otherwise the level ends.
		if (bf.fieldOverType == XBattleField.FOT_PASS && next instanceof XBattleField && next != bf && !next.checkFlag(XObject.FL_DEAD)) {
			((XBattleField) next).active();
			return;
		}
		levelOver = true;
		XLevel.levelResult = bf.fieldOverType == XBattleField.FOT_PASS ? XLevel.LR_WIN : XLevel.LR_FAIL;
		// Outside a dungeon the level simply stays over.
		if (!inDungeon) return;
		if (XLevel.levelResult == XLevel.LR_WIN) {
			int city = UI_System.getCityID(), lvl = UI_System.getLevelID();
			// Eight levels per city. Winning level 7 opens no next level; it opens the map
			// instead.
			if (city >= 0 && city < GameData.isBattlePass.length && lvl >= 0 && lvl < 8) {
				GameData.isBattlePass[city][lvl] = true;
				if (lvl + 1 < 8) {
					GameData.isBattleOpen[city][lvl + 1] = true;
				} else {	// the city's last dungeon: the big map and the next city's marker open
					if (city < GameData.isMapOpen.length) GameData.isMapOpen[city] = true;
					// systemVariates[8] only grows.
					if (CGame.systemVariates[8] < city + 1) CGame.systemVariates[8] = (short) (city + 1);
				}
			}
			CGame.setState(CGame.STATE_UI);
			UI_System.setUIState(dFormID.Form_tongji_C);
		}
		// Set on a loss too; then the city is reloaded on the next play frame.
		returnToCity = true;
	}

	static boolean heroIn(XHero hero, XObject o) {
		return Tools.isPointInRect(hero.baseInfo[XObject.INFO_OBJ_X], hero.baseInfo[XObject.INFO_OBJ_Y], o.getActivateBox());
	}

	/** save points, teleporters, doors and the big map's markers */
	static void updatePlaces(XHero hero) {
		boolean onSave = false, onTeleport = false, onDoor = false;
		for (int i = 1; i < CGame.objList.length; i++) {
			XObject o = CGame.objList[i];
			// Places need parameters from index 15 on; shorter objects are skipped.
			if (o == null || o == hero || !o.checkFlag(XObject.FL_VISIBLE) || o.baseInfo.length < 15) continue;
			int ai = CGame.classAIIDs[o.baseInfo[XObject.INFO_OBJ_CLASS_IDX]];
			if (ai != dActorClass.CLASS_ID_ZS_CHUANSONG && ai != dActorClass.CLASS_ID_MAP_DIBIAO && ai != dActorClass.CLASS_ID_ZSQIAN && ai != dActorClass.CLASS_ID_ZSBIAN && ai != dActorClass.CLASS_ID_SAVED) continue;
			if (!heroIn(hero, o)) continue;
			switch (ai) {
			case dActorClass.CLASS_ID_SAVED:	// save point: form 39
				onSave = true;
				// A true flag blocks the trigger until the hero has stepped off the place.
				if (!savePointArmed) {
					savePointArmed = true;
					CGame.setState(CGame.STATE_UI);
					UI_System.setUIState(dFormID.Form_cundang_1);
					return;
				}
				break;
			case dActorClass.CLASS_ID_ZS_CHUANSONG:	// teleporter: stand on it a moment, then the dungeon select
				onTeleport = true;
				// Charging counts play frames on the teleporter; CHUANSONG_FRAMES of them (20)
				// open the dungeon select.
				if (teleportArmed) break;
				// Inside a dungeon only a tip is shown, once per visit.
				if (inDungeon) {
					teleportArmed = true;
					CGame.addTips(dText.STR_NOCHUANSONG);
					break;
				}
				CGame.showChuanSong = true;
				CGame.systemVariates[80] = 1;
				if (++CGame.chuanSongTime >= CHUANSONG_FRAMES) {
					teleportArmed = true;
					CGame.setState(CGame.STATE_UI);
					UI_System.setUIState(dFormID.Form_fuben_C);
					return;
				}
				break;
			case dActorClass.CLASS_ID_ZSQIAN:	// door: to level param15 at (param16, param17)
				onDoor = true;
				if (!doorArmed) {
					doorArmed = true;
					CGame.initLoad_Common(o.baseInfo[15], o.baseInfo[16], o.baseInfo[17], 1, false);
					return;
				}
				break;
			case dActorClass.CLASS_ID_ZSBIAN:	// edge of the city: the big map, once it is open
				onDoor = true;
				if (!doorArmed) {
					doorArmed = true;
					// Only the first entry of isMapOpen decides whether the big map is open.
					if (!GameData.isMapOpen[0]) {
						CGame.addTips(dText.STR_NOBIGMAP);
					} else {
						CGame.initLoad_Common(o.baseInfo[15], o.baseInfo[16], o.baseInfo[17], 1, false);
						return;
					}
				}
				break;
			case dActorClass.CLASS_ID_MAP_DIBIAO:	// big-map marker: stage param15, city param16
				if (!hero.bInBigMap) break;
				onDoor = true;
				if (!doorArmed) {
					doorArmed = true;
					// The marker's stage must not be above the progress in systemVariates[8].
					if (CGame.systemVariates[8] < o.baseInfo[15]) {
						CGame.addTips("关卡尚未开启");
					} else {
						CGame.initLoad_Common(o.baseInfo[16], o.baseInfo[17], o.baseInfo[18], 1, false);
						return;
					}
				}
				break;
			}
		}
		// A flag resets only when the hero stands on no place of that kind.
		if (!onSave) savePointArmed = false;
		if (!onDoor) doorArmed = false;
		if (!onTeleport) {
			// Leaving the teleporter loses the charge.
			teleportArmed = false;
			if (CGame.showChuanSong && CGame.gameState == CGame.STATE_PLAY) {
				CGame.showChuanSong = false;
				CGame.chuanSongTime = 0;
				CGame.systemVariates[80] = 0;
			}
		}
	}

	//=========================================================== scripts (script.bin)

	/** one "when" entry: conditions, then actions */
	static class Entry {
		Vector conds = new Vector();	// String[]
		Vector acts = new Vector();		// String[]
	}

	static Hashtable scripts;			// id -> Vector of Entry
	/**
	 * 9 bytes a frame: time (2 bytes, high first), action, string id, x (2), y (2), cmd.
	 */
	static Hashtable trailerData;		// id -> Vector of byte[] tracks (9 bytes a frame)
	static Hashtable trailerActors;		// id -> Vector of the tracks' actor ids
	static Hashtable trailerStrings;	// id -> String

	static void loadScripts() {
		scripts = new Hashtable();
		trailerData = new Hashtable();
		trailerActors = new Hashtable();
		trailerStrings = new Hashtable();
		String[] ls = lines(ResName.FN_SCRIPT);
		Vector curScript = null;
		Entry cur = null;
		Vector tracks = null, actors = null;
		int maxTrailer = -1;
		for (int i = 0; i < ls.length; i++) {
			String[] t = split(ls[i]);
			if (t[0].equals("script")) {
				curScript = new Vector();
				scripts.put(new Integer(num(t[1])), curScript);
				cur = null;
			} else if (t[0].equals("when")) {
				cur = new Entry();
				curScript.addElement(cur);
				String[] c = new String[t.length - 1];
				System.arraycopy(t, 1, c, 0, c.length);
				// "near 80 sv 8 == 0" -> ["near","80"], ["sv","8","==","0"]
				int p = 0;
				while (p < c.length) {
					String k = c[p];
					// sv, mission and item take 4 tokens; herox and kills take 3; always takes 1;
					// others take 2. The last condition on a line must be complete.
					int n = k.equals("sv") || k.equals("mission") || k.equals("item") ? 4 : k.equals("herox") || k.equals("kills") ? 3 : k.equals("always") ? 1 : 2;
					String[] one = new String[n];
					System.arraycopy(c, p, one, 0, n);
					cur.conds.addElement(one);
					p += n;
				}
			} else if (t[0].equals("tstr")) {
				trailerStrings.put(new Integer(num(t[1])), rest(ls[i], 2));
			} else if (t[0].equals("cutscene")) {
				tracks = new Vector();
				actors = new Vector();
				int id = num(t[1]);
				maxTrailer = Math.max(maxTrailer, id);
				trailerData.put(new Integer(id), tracks);
				trailerActors.put(new Integer(id), actors);
				curScript = null;
				cur = null;
			} else if (t[0].equals("track")) {
				// track <actor> then frames "t action str x y cmd" separated by ';'
				actors.addElement(new Integer(num(t[1])));
				String body = ls[i].substring(ls[i].indexOf(t[1]) + t[1].length());
				Vector frames = new Vector();
				int p = 0;
				while (p < body.length()) {
					int e = body.indexOf(';', p);
					if (e < 0) e = body.length();
					String[] f = split(body.substring(p, e));
					// Frames without exactly six fields are dropped.
					if (f.length == 6) frames.addElement(f);
					p = e + 1;
				}
				byte[] data = new byte[frames.size() * 9];
				for (int k = 0; k < frames.size(); k++) {
					String[] f = (String[]) frames.elementAt(k);
					int b = k * 9, time = num(f[0]), x = num(f[3]), y = num(f[4]);
					// time, x and y keep their low 16 bits, high byte first. Example: x 300 gives
					// 0x01, 0x2C.
					data[b] = (byte) (time >> 8);
					data[b + 1] = (byte) time;
					// action, string id and cmd keep only their low byte.
					data[b + 2] = (byte) num(f[1]);
					data[b + 3] = (byte) num(f[2]);
					data[b + 4] = (byte) (x >> 8);
					data[b + 5] = (byte) x;
					data[b + 6] = (byte) (y >> 8);
					data[b + 7] = (byte) y;
					data[b + 8] = (byte) num(f[5]);
				}
				tracks.addElement(data);
			} else if (cur != null) {
				// Any other line is an action of the current "when"; lines before the first "when"
				// are ignored.
				cur.acts.addElement(t);
			}
		}
		// Indexed by trailer id up to the highest one; missing ids stay null.
		CGame.m_trailers = new byte[maxTrailer + 1][][];
		for (int id = 0; id <= maxTrailer; id++) {
			Vector v = (Vector) trailerData.get(new Integer(id));
			if (v == null) continue;
			CGame.m_trailers[id] = new byte[v.size()][];
			v.copyInto(CGame.m_trailers[id]);
		}
	}

	/** initObjectScript: an object starts with no script running */
	static void initScript(XObject obj) {
		obj.isInScriptRunning = false;
		obj.conditionIndex = 0;
		obj.scanStartSubScriptID = obj.baseInfo[XObject.INFO_OBJ_SCRIPT_ID];
	}

	static XObject runObj;
	static Entry runEntry;
	static int runPos;
	static int runWait;

	/** scanScript: the first entry whose conditions hold starts to run */
	static void scan(XObject obj) {
		if (runObj != null || CGame.gameState != CGame.STATE_PLAY || CGame.curHero == null) return;
		loadData();
		Vector sc = (Vector) scripts.get(new Integer(obj.baseInfo[XObject.INFO_OBJ_SCRIPT_ID]));
		if (sc == null) return;
		// "near" fires when the hero comes near, not while he stays
		XHero h = CGame.curHero;
		// conditionIndex is nonzero when the hero was near at the last scan, or after an entry
		// started.
		boolean wasNear = obj.conditionIndex != 0;
		boolean nearNow = false;
		for (int i = 0; i < sc.size(); i++) {
			Entry e = (Entry) sc.elementAt(i);
			boolean ok = true;
			// Conditions are ANDed; an unknown condition word leaves ok true.
			for (int k = 0; k < e.conds.size() && ok; k++) {
				String[] c = (String[]) e.conds.elementAt(k);
				if (c[0].equals("near")) {
					int d = num(c[1]);
					boolean n = Math.abs(h.baseInfo[XObject.INFO_OBJ_X] - obj.baseInfo[XObject.INFO_OBJ_X]) <= d && Math.abs(h.baseInfo[XObject.INFO_OBJ_Y] - obj.baseInfo[XObject.INFO_OBJ_Y]) <= d;
					nearNow |= n;
					// "near" holds only on the scan in which the hero arrives.
					ok = n && !wasNear;
				} else if (c[0].equals("sv")) {
					ok = compare(CGame.systemVariates[num(c[1])], c[2], num(c[3]));
				} else if (c[0].equals("herox")) {
					ok = compare(h.baseInfo[XObject.INFO_OBJ_X], c[1], num(c[2]));
				} else if (c[0].equals("bought")) {
					ok = MessageSMS.hasBuyGame() == (num(c[1]) == 1);
				} else if (c[0].equals("mission")) {
					Mission m = Mission.missions[num(c[1])];
					ok = m != null && compare(m.value, c[2], num(c[3]));
				} else if (c[0].equals("kills")) {	// enemies killed since the mission was taken
					ok = compare(CGame.num_killedEnemy - CGame.systemVariates[SV_KILL_BASE], c[1], num(c[2]));
				} else if (c[0].equals("item")) {
					ok = compare(itemCount(h, num(c[1])), c[2], num(c[3]));
				} else if (c[0].equals("dead")) {
					XObject o = CGame.getObject(num(c[1]));
					ok = o != null && o.checkFlag(XObject.FL_DEAD);
				}
			}
			if (ok) {
				// Only the first matching entry runs, and it starts in this same frame.
				obj.conditionIndex = 1;
				obj.isInScriptRunning = true;
				runObj = obj;
				runEntry = e;
				runPos = 0;
				runWait = 0;
				runScript();
				return;
			}
		}
		// Remember nearness for the next scan.
		obj.conditionIndex = (short) (nearNow ? 1 : 0);
	}

	/** systemVariates slot holding the kill count when a mission was taken */
	static final int SV_KILL_BASE = 21;

	static int itemCount(XHero h, int dataID) {
		int n = 0;
		java.util.Enumeration e = h.hsItemList.elements();
		while (e.hasMoreElements()) {
			CGoods g = (CGoods) e.nextElement();
			if (g.getDataID() == dataID) n += g.property[CGoods.PRO_COUNT];
		}
		return n;
	}

	/** a mission's rewards (level, exp, money; goods; equipment), then it is handed in */
	static void award(int id) {
		Mission m = Mission.missions[id];
		if (m == null) return;
		XHero h = CGame.curHero;
		short[][] pro = { { m.awardPropertyIndex0, m.awardPropertyValue0 }, { m.awardPropertyIndex1, m.awardPropertyValue1 } };
		for (int i = 0; i < 2; i++) {
			// Only level, exp and money indices give anything; other indices are ignored.
			if (pro[i][0] == XObject.PRO_OBJ_LEVEL) h.LevelUp(pro[i][1]);
			else if (pro[i][0] == XObject.PRO_OBJ_EXP) h.addEXP(pro[i][1]);
			else if (pro[i][0] == XObject.PRO_OBJ_MONEY) h.addMoney(pro[i][1]);
		}
		if (m.goodsID != Mission.INVALIDATE_VALUE) h.addItem(CGoods.createGoods(CGoods.TYPE_ITEM, m.goodsID, null), m.goodsValue, true);
		if (m.equipID != Mission.INVALIDATE_VALUE) {
			for (int i = 0; i < m.equipValue; i++) h.addAEquip(CGoods.createGoods(CGoods.TYPE_EQUIP, m.equipID, null), true, null);
		}
		m.value = Mission.TASK_VALUE_SUBMITED;
	}

	static boolean compare(int a, String op, int b) {
		if (op.equals(">")) return a > b;
		if (op.equals(">=")) return a >= b;
		if (op.equals("<")) return a < b;
		if (op.equals("<=")) return a <= b;
		if (op.equals("!=")) return a != b;
		// Any other operator means equality.
		return a == b;
	}

	static String dlgText;
	static int dlgSide;

	/** runs actions until one has to wait (a line of dialogue, a trailer, a pause) or the entry ends */
	static void runScript() {
		// "wait n" skips n calls before the next action.
		if (runWait > 0) {
			runWait--;
			return;
		}
		while (runObj != null && runPos < runEntry.acts.size()) {
			// runPos moves on first, so an action that returns resumes after itself.
			String[] a = (String[]) runEntry.acts.elementAt(runPos++);
			String op = a[0];
			if (op.equals("say")) {
				dlgSide = a[1].equals("R") ? UI_Mainmenu.DLG_TYPE_RIGHT : UI_Mainmenu.DLG_TYPE_LEFT;
				// A speaker of "-" shows no name.
				CGame.dlgName = a[2].equals("-") ? "" : a[2];
				StringBuffer sb = new StringBuffer();
				// Words after the speaker are joined with single spaces; the original spacing is
				// not kept.
				for (int k = 3; k < a.length; k++) sb.append(k > 3 ? " " : "").append(a[k]);
				dlgText = sb.toString();
				UI_Mainmenu.dlgNameFrameCount = UI_Mainmenu.dlgNameNeedInit;
				UI_Mainmenu.DialogDrawFrameCount = 8;
				// Clears keys so the OK press that led here does not close the line at once.
				Key.initKey();
				CGame.setState(CGame.STATE_DIALOG);
				return;
			} else if (op.equals("set")) {
				CGame.systemVariates[num(a[1])] = (short) num(a[2]);
			} else if (op.equals("add")) {
				CGame.systemVariates[num(a[1])] += num(a[2]);
			} else if (op.equals("money")) {
				CGame.curHero.addMoney(num(a[1]));
			} else if (op.equals("mission")) {
				Mission m = Mission.missions[num(a[1])];
				if (m != null) {
					m.value = (short) num(a[2]);
					if (m.value == Mission.TASK_VALUE_RECEIVED_NOT_ACCOMPLISHED) {
						CGame.quest = num(a[1]);
						// Kills are counted from now for the "kills" condition.
						CGame.systemVariates[SV_KILL_BASE] = CGame.num_killedEnemy;
					}
				}
			} else if (op.equals("award")) {
				award(num(a[1]));
			} else if (op.equals("trailer")) {
				startTrailer(num(a[1]));
				return;
			} else if (op.equals("form")) {
				CGame.setState(CGame.STATE_UI);
				UI_System.setUIState(num(a[1]));
				return;
			} else if (op.equals("load")) {
				XObject o = runObj;
				stopScript();
				// stopScript leaves the object's running flag set, so it is cleared here before
				// the level changes.
				o.isInScriptRunning = false;
				CGame.initLoad_Common(num(a[1]), num(a[2]), num(a[3]), 1, false);
				return;
			} else if (op.equals("hide") || op.equals("show")) {
				XObject o = CGame.getObject(num(a[1]));
				if (o != null) {
					if (op.equals("hide")) o.suspend();
					else o.activeMyself();
				}
			} else if (op.equals("tip")) {
				CGame.addTips(a[1]);
			} else if (op.equals("wait")) {
				runWait = num(a[1]);
				return;
			}
		}
		// The end of the entry frees the object so it can be scanned again; runObj may already be
		// null after "load".
		if (runObj != null && runPos >= runEntry.acts.size()) {
			runObj.isInScriptRunning = false;
			stopScript();
		}
	}

	static void stopScript() {
		runObj = null;
		runEntry = null;
		// runPos and runWait are not reset here; scan sets them when an entry starts.
		dlgText = null;
	}

	/** the next line of dialogue */
	public static void dialogTap() {
		if (CGame.gameState != CGame.STATE_DIALOG || dlgText == null) return;
		// Cleared before runScript, so the next "say" can set a new line.
		dlgText = null;
		CGame.setState(CGame.STATE_PLAY);
		Key.initKey();
		runScript();
	}

	/** the dialogue window (form 54 and the speaker's name) and the trailer's caption */
	public static void paintScript(Graphics g) {
		if (alpha > 0) {	// the black, red and white screens of XObject.setRes
			// alpha is at most 160, so the play field stays visible.
			g.setAlpha(alpha);
			g.setColor(XObject.RED_OPEN ? 0xff0000 : XObject.WHITE_OPEN ? 0xffffff : 0);
			g.fillRect(0, 0, 640, 384);
			g.setAlpha(255);
		}
		if (CGame.showChuanSong && CGame.gameState == CGame.STATE_PLAY && CGame.curHero != null) {	// the teleporter charging
			int x = CGame.curHero.baseInfo[XObject.INFO_OBJ_X] - CGame.cameraTX - 30, y = CGame.curHero.baseInfo[XObject.INFO_OBJ_Y] - CGame.cameraTY - 110;
			g.setColor(0x202020);
			g.fillRect(x, y, 60, 6);
			g.setColor(0x8a4fb0);
			// The bar fills 60 pixels over 20 frames: 10 frames give 30.
			g.fillRect(x, y, 60 * Math.min(CGame.chuanSongTime, CHUANSONG_FRAMES) / CHUANSONG_FRAMES, 6);
		}
		if (CGame.gameState == CGame.STATE_DIALOG && dlgText != null) {
			UI_Mainmenu.showDialog(g, dlgSide);
			UI_Mainmenu.ShowdlgName(g, dlgSide);
			int[] b = UI_Mainmenu.getDialogBlock(dlgSide)[0];
			// 12-pixel margins left and right, 8 from the top of the block.
			drawText(g, dlgText, b[1] + 12, b[2] + 8, b[3] - 24);
		} else if (CGame.gameState == CGame.STATE_TRAILER && CGame.trailerShowStrID >= 0) {
			String s = (String) trailerStrings.get(new Integer(CGame.trailerShowStrID));
			if (s != null) {
				g.setColor(0);
				// A caption band over the bottom 54 pixels of the 384-high screen.
				g.fillRect(0, 330, 640, 54);
				drawText(g, s, 20, 340, 600);
			}
		}
	}

	static void drawText(Graphics g, String s, int x, int y, int w) {
		Font f = Font.getDefaultFont();
		g.setFont(f);
		g.setColor(0xffffff);
		String[] ls = Tools.breakLongMsg(s, f, w);
		for (int i = 0; i < ls.length; i++) {
			g.drawString(ls[i], x, y + i * (f.getHeight() + 2), Graphics.TOP | Graphics.LEFT);
		}
	}

	//=========================================================== trailers

	static XObject[] trailerObjs;
	static int trailerEnd;

	/** starts trailer id: each track drives the object of its actor id; game state 9 until all tracks end */
	static void startTrailer(int id) {
		Vector actors = (Vector) trailerActors.get(new Integer(id));
		if (actors == null) return;
		CGame.m_currentTrailerID = id;
		CGame.m_currentTrailerTimer = 0;
		CGame.m_currentTrailerTimerX3 = 0;
		CGame.trailerShowStrID = -1;
		trailerObjs = new XObject[actors.size()];
		trailerEnd = 0;
		for (int i = 0; i < trailerObjs.length; i++) {
			XObject o = CGame.getObject(((Integer) actors.elementAt(i)).intValue());
			trailerObjs[i] = o;
			byte[] tr = CGame.m_trailers[id][i];
			// The end time is the last frame of the longest track. Every track needs at least one
			// frame.
			trailerEnd = Math.max(trailerEnd, CGame.CombineShort(tr[tr.length - 9], tr[tr.length - 8]));
			// An actor that is not in objList keeps its track unplayed.
			if (o == null) continue;
			o.trailerIndex = i;
			o.trailerFrame = 0;
			// a trailer camera that asks for it takes the camera while the trailer runs
			if (CGame.classAIIDs[o.baseInfo[XObject.INFO_OBJ_CLASS_IDX]] == dActorClass.CLASS_ID_TRAILERCAMERA && o.baseInfo.length > 15 && o.baseInfo[15] == 1) CGame.cameraFollow = o;
		}
		CGame.setState(CGame.STATE_TRAILER);
	}

	/** advances the trailer clock (three sub-steps a tick) and moves its objects */
	static void updateTrailerClock() {
		if (CGame.m_currentTrailerID < 0 || trailerObjs == null) {
			CGame.setState(CGame.STATE_PLAY);
			return;
		}
		boolean running = false;
		for (int i = 0; i < trailerObjs.length; i++) {
			XObject o = trailerObjs[i];
			if (o == null || o.trailerIndex < 0) continue;
			o.updateTrailer();
			if (o.trailerIndex >= 0) running = true;
		}
		// Three ticks per trailer time unit: 30 ticks give time 10.
		CGame.m_currentTrailerTimerX3++;
		CGame.m_currentTrailerTimer = CGame.m_currentTrailerTimerX3 / 3;
		// a tap skips the rest
		if (!running || CGame.m_currentTrailerTimer > trailerEnd + 1 || Key.IsKeyPressed(16)) {
			for (int i = 0; i < trailerObjs.length; i++) {
				if (trailerObjs[i] != null) trailerObjs[i].trailerIndex = -1;
			}
			CGame.m_currentTrailerID = -1;
			CGame.trailerShowStrID = -1;
			trailerObjs = null;
			// The camera goes back to the hero.
			CGame.cameraFollow = CGame.curHero;
			CGame.setState(CGame.STATE_PLAY);
			// The script that started the trailer continues.
			runScript();
		}
	}
}
