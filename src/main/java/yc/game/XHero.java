/*
 * Drives the player character's per-frame logic, combat, stats and inventory. Each frame action()
 * turns key input into one order through getActionType, helped by the ACTION_ORDER and ACTION_INFO
 * key-sequence tables. It then dispatches on the state in baseInfo[3] to a do* handler, which
 * moves the hero, resolves hits through hurtEnemyS and switches state through setState; setState
 * also charges MP, starts cooldowns and picks the animation. updatePro rebuilds stats from the
 * per-vocation level formula, the equipment in equipsPart and permanent item bonuses, and
 * equipment, items and pets live in three Hashtables keyed by String.valueOf of the goods or pet
 * key. Shape shift runs through the ST_OBJ_RUN_SKILL_SHOW state: it swaps the animation, shortens
 * the attack chain and drains a gauge, and paint() forces the way back when the gauge is empty.
 */
package yc.game;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import yc.message.MessageSMS;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

/**
 * Works on XObject's shared arrays. baseInfo[3] is the state, baseInfo[6] the animation id,
 * baseInfo[7] the animation action, baseInfo[8] and baseInfo[9] the position, baseInfo[15] the
 * direction and baseInfo[16] the facing. property[0] is the level, property[1] the move speed,
 * property[2] and property[3] HP and max HP, and property[4] and property[5] MP and max MP, as
 * LevelUp, setSpeed, addHP, addMP and useItem use them.
 */
public class XHero extends XObject {
	public static final int GOODS_NUM = 5000;
	/**
	 * Length of the combo window. hurtEnemyS zeroes showHurtTime on each hit, and paint() counts
	 * it up to 49 and stops there. action() zeroes hurtNumber whenever showHurtTime % 50 is 49, so
	 * 49 painted frames without a hit end the combo.
	 */
	public static final int HURTBASETIME = 50;
	/**
	 * Cap for the stamina entry property[PRO_TILI]; addTili clamps to it, and initProperty and
	 * cleanHero start there.
	 */
	public static final int MAXTILI = 300;
	public static final byte PRO_BASIC_LEN = 12;
	/**
	 * The PRO_INDEX_* values 0 to 11 index PROS, propertyChangeByItem and the rows of
	 * Data.ROLE_FORMULA_PARAM, not property, where index 0 is the level; the constants from 14 up
	 * index property directly.
	 */
	public static final byte PRO_INDEX_HP = 0;
	public static final byte PRO_INDEX_MAX_HP = 1;
	public static final byte PRO_INDEX_MP = 2;
	public static final byte PRO_INDEX_MAX_MP = 3;
	public static final byte PRO_INDEX_ATT = 4;
	public static final byte PRO_INDEX_DEF = 5;
	public static final byte PRO_INDEX_DOUBLE = 6;
	public static final byte PRO_INDEX_EVADE = 7;
	public static final byte PRO_INDEX_LUCK = 8;
	public static final byte PRO_INDEX_ATT_UP = 9;
	public static final byte PRO_INDEX_DEF_UP = 10;
	/**
	 * Formula row for the experience needed; updatePro and LevelUp write it to curNeedExp instead
	 * of PROS.
	 */
	public static final byte PRO_INDEX_EXP_NEED = 11;
	public static final int PRO_EXTRA_SPEED = 21;
	public static final byte PRO_INDEX_EXP = 19;
	/**
	 * property[22] to property[27] hold slot numbers into equipsPart, set to 0 to 5 by
	 * initProperty and cleanHero. putOffEquip clears property[number + 6], which for these slots
	 * lands on the *_LEVEL entries from 28 up.
	 */
	public static final byte PRO_INDEX_WEAPON = 22;
	public static final byte PRO_INDEX_LORICAE = 23;
	public static final byte PRO_INDEX_SHOES = 24;
	public static final byte PRO_INDEX_RING = 25;
	public static final byte PRO_INDEX_JADE = 26;
	public static final byte RPO_INDEX_JADE2 = 27;
	public static final byte PRO_CARTRIDGE_CLIP = 14;
	public static final byte PRO_OBJ_LIFT = 15;
	public static final byte PRO_OBJ_ISDRIVE = 16;
	public static final byte PRO_OBJ_MPDELETE = 17;
	public static final byte PRO_OBJ_MPRECOVERY = 18;
	public static final int PRO_OBJ_VOCATION = 20;
	public static final int PRO_WEAPON_LEVEL = 28;
	public static final int PRO_LORICAE_LEVEL = 29;
	/**
	 * Orders produced by getActionType for the current frame and read by the do* state handlers.
	 * Held direction keys give the MOVE values and completed double-press sequences the RUN
	 * values.
	 */
	public static final int ORDER_STAND = 0;
	public static final int ORDER_MOVE_UP = 1;
	public static final int ORDER_MOVE_DOWN = 2;
	public static final int ORDER_MOVE_LEFT = 3;
	public static final int ORDER_MOVE_RIGHT = 4;
	public static final int ORDER_MOVE_UP_LEFT = 5;
	public static final int ORDER_MOVE_UP_RIGHT = 6;
	public static final int ORDER_MOVE_DOWN_LEFT = 7;
	private static final int hudStripWidth = dConfig.SF_WIDTH * 3;
	public static final int ORDER_MOVE_DOWN_RIGHT = 8;
	public static final int ORDER_RUN_UP = 9;
	public static final int ORDER_RUN_DOWN = 10;
	public static final int ORDER_RUN_LEFT = 11;
	public static final int ORDER_RUN_RIGHT = 12;
	public static final int ORDER_RUN_UP_LEFT = 13;
	public static final int ORDER_RUN_UP_RIGHT = 14;
	public static final int ORDER_RUN_DOWN_LEFT = 15;
	public static final int ORDER_RUN_DOWN_RIGHT = 16;
	public static final int ORDER_JUMP = 17;
	public static final int ORDER_ATTACK = 18;
	public static final int ORDER_SKILL1 = 19;
	public static final int ORDER_SKILL2 = 20;
	public static final int ORDER_SKILL3 = 21;
	public static final int ORDER_SKILL4 = 22;
	public static final int ORDER_UP_ATTACK = 23;
	public static final int ORDER_DOWN_ATTACK = 24;
	public static final int ORDER_LEFT_ATTACK = 25;
	public static final int ORDER_RIGHT_ATTACK = 26;
	public static final int ORDER_GRASP = 29;
	public static final int ORDER_SKILL5 = 30;
	public static final int ORDER_SKILL6 = 31;
	/**
	 * States stored in baseInfo[3]. setState writes them, action() dispatches on them, and
	 * ACTION_ID_MAP turns each into the animation action with the same number.
	 */
	public static final byte ST_OBJ_STAND = 0;
	public static final byte ST_OBJ_MOVE = 1;
	public static final byte ST_OBJ_WAIT = 2;
	public static final byte ST_OBJ_RUN = 3;
	public static final byte ST_OBJ_STAND_ATTACK1 = 4;
	public static final byte ST_OBJ_STAND_ATTACK2 = 5;
	public static final byte ST_OBJ_STAND_ATTACK3 = 6;
	public static final byte ST_OBJ_STAND_ATTACK4 = 7;
	public static final byte ST_OBJ_RUN_STAND_ATTACK1 = 8;
	public static final byte ST_OBJ_RUN_STAND_ATTACK2 = 9;
	public static final byte ST_OBJ_RUN_STAND_ATTACK3 = 10;
	public static final byte ST_OBJ_RUN_STAND_ATTACK4 = 11;
	public static final byte ST_OBJ_COLLECT = 12;
	public static final byte ST_OBJ_RECOVERY = 13;
	public static final byte ST_OBJ_STAND_HURT1 = 14;
	public static final byte ST_OBJ_STAND_HURT2 = 15;
	public static final byte ST_OBJ_STAND_HURT3 = 16;
	public static final byte ST_OBJ_UP = 17;
	public static final byte ST_OBJ_DIE = 18;
	public static final byte ST_OBJ_LIE = 19;
	public static final byte ST_OBJ_RUN_SKILL_SHOW = 20;
	public static final byte ST_OBJ_SKILL1_1 = 21;
	public static final byte ST_OBJ_SKILL1_2 = 22;
	public static final byte ST_OBJ_SKILL1_3 = 23;
	public static final byte ST_OBJ_SKILL2_1 = 24;
	public static final byte ST_OBJ_SKILL2_2 = 25;
	public static final byte ST_OBJ_SKILL2_3 = 26;
	public static final byte ST_OBJ_SKILL3_1 = 27;
	public static final byte ST_OBJ_SKILL3_2 = 28;
	public static final byte ST_OBJ_SKILL3_3 = 29;
	public static final byte ST_OBJ_SKILL4_1 = 30;
	public static final byte ST_OBJ_SKILL4_2 = 31;
	public static final byte ST_OBJ_SKILL4_3 = 32;
	public static final byte ST_BIGMAP_STAND_U = 0;
	public static final byte ST_BIGMAP_STAND_D = 1;
	public static final byte ST_BIGMAP_STAND_L = 2;
	public static final byte ST_BIGMAP_STAND_R = 3;
	public static final byte ST_BIGMAP_RUN_U = 5;
	public static final byte ST_BIGMAP_RUN_D = 6;
	public static final byte ST_BIGMAP_RUN_L = 7;
	public static final byte ST_BIGMAP_RUN_R = 8;
	public static final int PRO_SHOES_LEVEL = 30;
	public static final int PRO_RING_LEVEL = 31;
	public static final int PRO_JADE_LEVEL = 32;
	public static final int PRO_JADE2_LEVEL = 33;
	public static final int PRO_LUCKY = 34;
	public static final int PRO_PROTENCIAL = 35;
	public static final int PRO_STRENGTH = 36;
	public static final int PRO_DEXTERITY = 37;
	public static final int PRO_ENDURANCE = 38;
	public static final int PRO_PRECISION = 39;
	/**
	 * While property[PRO_PROPERTY_POINTS] is above zero, paint() keeps a cartoon in control slot
	 * 1; otherwise it clears that slot.
	 */
	public static final int PRO_PROPERTY_POINTS = 40;
	public static final int PRO_EVADE = 41;
	public static final int PRO_SLOW = 42;
	public static final int PRO_DIZZINESS = 43;
	public static final int PRO_BURN = 44;
	public static final int PRO_FROZEN = 45;
	public static final int PRO_POISON = 46;
	public static final int PRO_TILI = 47;
	/**
	 * Shape-shift gauge: property[PRO_MOHUA] ranges from 0 to property[PRO_MAX_MOHUA], which is
	 * 100 after init. It rises one step every PRO_MohuaAdd battle frames while unshifted and falls
	 * one step every PRO_MohuaSub frames while shifted, and each fall also costs PRO_MohuaSubHP
	 * HP.
	 */
	public static final int PRO_MOHUA = 48;
	public static final int PRO_MAX_MOHUA = 49;
	public static final int PRO_WeaponADD = 50;
	public static final int PRO_MohuaSub = 51;
	public static final int PRO_MohuaAdd = 52;
	public static final int PRO_MohuaSubHP = 53;
	/**
	 * Size of the property array allocated by initProperty and cleanHero.
	 */
	public static final byte PRO_LENGTH = 54;
	/**
	 * Reasons passed to updatePro; only TYPE_LEVEL_UP and TYPE_REVIVE make it refill HP and MP to
	 * the new maximums.
	 */
	public static final byte TYPE_LEVEL_UP = 0;
	public static final byte TYPE_EQUIP = 1;
	public static final byte TYPE_SKILL = 2;
	public static final byte TYPE_LOAD_MAP = 3;
	public static final byte TYPE_INTO_TEACH_MODE = 4;
	public static final byte TYPE_OTHER = 4;
	public static final byte TYPE_PET_SKILL = 5;
	public static final byte TYPE_USE_ITEM = 6;
	/**
	 * Results of testEquipOn; PUT_ON_RESULT holds a tip string for each of the first four.
	 */
	public static final int PUT_ON_SUCC = 0;
	public static final int NO_LEVEL = 1;
	public static final int NOT_VOCATION = 2;
	public static final int HAS_PUT_ON = 3;
	public static final int IS_DEMO_EQUIP = 4;
	/**
	 * Order chosen for the current frame. doStand resets it to ORDER_STAND after acting, so later
	 * code in the same frame sees no pending order.
	 */
	public int order;
	public static final byte PILL_BLUE = 1;
	public static final byte PILL_RED = 0;
	public static final int buyGamePos = 530;
	public static final byte PILL_RED_BLUE = 3;
	/**
	 * Six equipment slots, indexed by the slot numbers in property[22..27]. Each holds the
	 * equipment's key in hsEquipList, or -1 when empty.
	 */
	public int[] equipsPart = new int[6];
	/**
	 * Number of carried type-0 items whose data id is 0 to 7. addAItem, addItem and useItem adjust
	 * it, and updatePillCount recounts it from hsItemList.
	 */
	public static int curPillCount;
	static int maxComboRecord;
	public short animationInBigMap;
	public boolean bInBigMap;
	public int money;
	/**
	 * Position in the basic attack chain. The next attack state is ST_OBJ_STAND_ATTACK1 or
	 * ST_OBJ_RUN_STAND_ATTACK1 plus attackId, and the chain ends once attackId passes MAXLIANJI.
	 */
	public int attackId;
	int battleFrameCount;
	int spareCounterG;
	int damageTaken;
	/**
	 * Highest combo (hurtNumber / 50) reached so far. action() raises it and copies it to
	 * UI_System.maxBattleLianji and maxComboRecord.
	 */
	int comboCount;
	int spareValue;
	/**
	 * Y the hero returns to after a knock-up. action() copies the current y into it while the hero
	 * is not airborne, so it holds the ground line at the moment hurtBy starts the flight.
	 */
	public short hurtHappendY;
	/**
	 * Set by updataFaceAndForDir when the requested direction is opposite the current one. doMove
	 * and doRun then drop to standing for a frame instead of reversing in place.
	 */
	public boolean haveAthwart;
	public boolean beHurt;
	/**
	 * Vertical speed and acceleration of a knock-up, taken from the current action in hurtBy;
	 * action() applies them every second frame while beHurt is set.
	 */
	public short speedZ;
	public short speedAZ;
	public int speedZLogicRuntime;
	public int play_timer;
	public int guwu_X;
	public int guwu_Y;
	/**
	 * Skill slot for each of ORDER_SKILL1 to ORDER_SKILL4, as an index into skills; -1 makes that
	 * button do nothing.
	 */
	public short[] skillSelected = { -1, -1, -1, -1 };
	public short[] skillsLevel = new short[4];
	public boolean changeSkill;
	public static final int SKILL_COUNT = 4;
	/**
	 * First state of each skill's three states. Handlers start SKILL_ID[s] + level % 4 - 1, so
	 * levels 1, 2 and 3 pick the first, second and third state.
	 */
	public static final short[] SKILL_ID = { ST_OBJ_SKILL1_1, ST_OBJ_SKILL2_1, ST_OBJ_SKILL3_1, ST_OBJ_SKILL4_1 };
	/**
	 * Flat additions to max HP, max MP, attack and defence, applied last by updatePro.
	 */
	public static int[] peiyangChange = new int[4];
	public static final int buyGameLevel = 12;
	public final int SHOW_HURTNUMBER_BASE;
	public static final int TEACH_LEVEL_SV = 5;
	public static final byte USE_SUCC = 0;
	public static final byte USE_NO_ITEM = 1;
	public static final byte USE_MP_ENOUGHT = 2;
	public static final byte USE_HP_ENOUGHT = 3;
	public static final byte USE_TILI_ENOUGHT = 4;
	/**
	 * Skill bonuses read by updatePro: entry 3 adds to max HP, entry 5 to max MP, entry 6 to
	 * critical and entry 7 to the defence percentage.
	 */
	public static short[] SKILL_PROS = new short[12];
	/**
	 * Frames of invulnerability. canBeHurt and hurtBy refuse damage while it is above zero,
	 * action() counts it down to -1, and hurtBy sets it to 10 after each accepted hit.
	 */
	public int wudiTime;
	public static final byte TYPE_PEIYANG = 8;
	public static final byte TYPE_REVIVE = 7;

	/**
	 * 猛击连击次数
	 */
	public static int MAXLIANJI = 3;
	/**
	 * Task ids stored as strings; addTask keeps them unique.
	 */
	public Vector vTask;
	public Skill[] skills;
	/**
	 * Column indices into each ACTION_INFO row.
	 */
	public static int INDEX = 0;
	public static int LEVEL = 1;
	public static int TIME = 2;
	public static int IS_CONT = 3;
	public static int ORDER_ID = 4;
	public static int KEY_DELAY = 5;
	/**
	 * Derived values at the PRO_INDEX_* positions, rebuilt from scratch by each updatePro call.
	 */
	public short[] PROS;
	/**
	 * Permanent bonuses from consumed items at the PRO_INDEX_* positions, added by useItem.
	 * updatePro adds only entries 0 and 1 of it to PROS.
	 */
	public short[] propertyChangeByItem;
	public static int runAttackStreak;
	public static int standAttackStreak;
	/**
	 * Guards the one-time copy of CGame.systemVariates made by action().
	 */
	boolean hasSavedVariables;
	static boolean spareFlag;
	/**
	 * paint() calls LevelUp(1) once curExp exceeds curNeedExp; curNeedExp comes from the formula
	 * row PRO_INDEX_EXP_NEED.
	 */
	public int curExp;
	public int curNeedExp;
	boolean isCartoon2Playing;
	boolean isCartoon5Playing;
	boolean isCartoon0Playing;
	boolean isLevelUp;
	/**
	 * Lets doLie wait for its animation to finish twice before the hero gets up.
	 */
	boolean lieToggle;
	public int shiping_X;
	public int shiping_Y;
	public String Hero_tipToShow;
	static boolean showComboNumber;
	static boolean isCriticalHit;
	static boolean isNormalHit;
	/**
	 * Frames since the last level-up started. paint() clears isLevelUp only after at least one
	 * frame, and only once cartoon slot 0 has stopped playing.
	 */
	static int levelUpTimer;
	/**
	 * Position of the last hit target, where paint() places the critical-hit effect.
	 */
	static int hitX;
	static int hitY;
	/**
	 * Set by setState when a new skill state starts; paint() then spawns cartoon slot 2 on the
	 * hero once that slot is free.
	 */
	boolean needCartoon2;
	/**
	 * Maps a state to an animation action. Every row holds its own index, so setAction plays the
	 * action with the state's number.
	 */
	public static final short[][] ACTION_ID_MAP = { { 0 }, { 1 }, { 2 },
			{ 3 }, { 4 }, { 5 }, { 6 }, { 7 }, { 8 }, { 9 }, { 10 }, { 11 },
			{ 12 }, { 13 }, { 14 }, { 15 }, { 16 }, { 17 }, { 18 }, { 19 },
			{ 20 }, { 21 }, { 22 }, { 23 }, { 24 }, { 25 }, { 26 }, { 27 },
			{ 28 }, { 29 }, { 30 }, { 31 }, { 32 }, { 33 }, { 34 }, { 35 },
			{ 36 }, { 37 }, { 38 }, { 39 }, { 40 }, { 41 }, { 42 } };
	/**
	 * Key sequences, one row per ACTION_INFO row; each entry is a key value that must be held at
	 * that step. Rows 9 to 12 repeat the key that getActionType treats as a held direction, so
	 * pressing it twice gives the matching RUN order.
	 */
	public int[][] ACTION_ORDER;
	/**
	 * Per-sequence progress. INDEX is the next step (-2 disabled, -1 completed) and LEVEL the
	 * priority against other orders. TIME counts frames since the last step, IS_CONT says whether
	 * a completed sequence keeps firing while its last key stays held, ORDER_ID is the order it
	 * yields, and KEY_DELAY is the frame count after which a half-done sequence resets.
	 */
	public int[][] ACTION_INFO;
	public static short MAXLEVEL = 99;
	int lastOrder;
	public int AIR_DIR = -1;
	public static int maxHurt = 0;
	/**
	 * Percentage bonus added to every damage roll in hurtEnemyS; 20 turns 100 into 120.
	 */
	public static int guwuADD;
	/**
	 * While set, action() refills HP and MP to their maximums every frame.
	 */
	public static boolean isWuDi = false;
	public static boolean isShapeShift;
	public static boolean needNoHP = false;
	public static boolean isAutoCure = true;
	public static byte petSkillTimeCount = 0;
	/**
	 * Frames since the hero was last in an attack, skill or die state; doRest regains 1 HP each
	 * time it is a multiple of 30.
	 */
	int restTimer;
	/**
	 * While above zero, getActionType counts it down and yields ORDER_STAND without reading keys.
	 */
	int actionCooldown;
	/**
	 * Whether the current attack frame hit anything. It is cleared at the start of each hurtEnemyS
	 * pass. action() checks it to skip ahead on missed key frames, and the chain rules check it to
	 * cut the chain at the third attack.
	 */
	boolean hitSomething;
	/**
	 * Attack presses queued during an attack animation. Each frame with ORDER_ATTACK adds one, and
	 * the end of the animation uses one to continue the chain.
	 */
	int comboChain;
	/**
	 * objList index of the enemy held by the grab logic, or -1.
	 */
	int grabTargetIndex;
	public static boolean enemyNearByHero = false;
	private int reservedCounter;
	/**
	 * Sequence controller for the light effect that paint() draws over the shifted hero.
	 */
	public short[] effAsc;
	short[] skillIds;
	public short[] titleAsc;
	public short[] ShipingAsc;
	public short[] guwuAsc;
	/**
	 * When true, doPick takes any pickable goods each frame; when false, doPick1 takes only money
	 * and other goods wait for an attack press. action() forces it to true while the game is not
	 * bought.
	 */
	public static boolean autoPick = false;
	public static boolean isFromBox = false;
	public static final String[] PUT_ON_RESULT = { "装备成功!", "等级不够!", "这是其它职业的装备!", "这件装备你已经穿上了!" };
	/**
	 * Suit parts passed to setSuit and switched by shape shift: unshifted uses wqindex 1 and
	 * zbindex 0, shifted uses 0 and 8.
	 */
	public static int wqindex = 1;
	public static int zbindex = 0;
	public static final String[] USE_RESULT = { "使用成功!", "没有此物品!", "魔法值已满!", "生命值已满!", "体力值已满" };
	public boolean Hero_isShowTip;
	/**
	 * Inventories keyed by String.valueOf of the goods or pet key.
	 */
	public Hashtable hsEquipList;
	public Hashtable hsItemList;
	public Hashtable hsPetList;
	public CPet carryPet;
	/**
	 * The next pet key is addPetIndex + 2, so the first pet gets key 3.
	 */
	public int addPetIndex;
	boolean spareEnabled;
	/**
	 * Set by putOnEquip while it swaps equipment: the key and data id of the replaced item, and
	 * the data id of the new one. When the two data ids match, putOffEquip and putOnEquip leave
	 * the suit look unchanged. putOnEquip resets them to -1 and -2, which never match, before it
	 * returns normally.
	 */
	public int swapGoodKey;
	public int swapGoodID;
	public int curGoodID;
	/**
	 * Combo counter in steps of 50. Each hit adds 50 (plus 2 or 3 with a carried pet), so
	 * hurtNumber / 50 is the hit count shown as the combo and used for the damage tiers.
	 */
	public int hurtNumber;
	public int showHurtTime;

	/**
	 * Only sets defaults. skills is created later by initProperty or cleanHero, and action() needs
	 * it.
	 */
	public XHero() {
		SHOW_HURTNUMBER_BASE = 2;
		wudiTime = -1;
		vTask = new Vector();
		skills = null;
		skillIds = null;
		PROS = new short[PRO_BASIC_LEN];
		propertyChangeByItem = new short[PRO_BASIC_LEN];
		restTimer = (int) (CGame.FPS_RATE - 1L);
		actionCooldown = 0;
		hitSomething = false;
		comboChain = 0;
		effAsc = new short[2];
		titleAsc = new short[2];
		ShipingAsc = new short[2];
		guwuAsc = new short[2];
		// 49 is one below HURTBASETIME, so no combo is pending at start, and action() keeps
		// hurtNumber at zero until the first hit.
		showHurtTime = 49;
		// Rows line up with ACTION_INFO below. Row 0 is empty and stays disabled because its INDEX
		// is -2.
		ACTION_ORDER = new int[][] { {}, { 32 }, { 128 }, { 2048 }, { 8192 }, { 16384 }, { 32768 }, { 262656 },
				{ 262656 }, { 260, 260 }, { 1032, 1032 }, { 65, 65 }, { 4098, 4098 } };
		// 列: INDEX, LEVEL, TIME, IS_CONT, ORDER_ID, KEY_DELAY
		ACTION_INFO = new int[][] { { -2, -1, 0, 1, 0, 1 },
				{ 0, 1, 0, 0, ORDER_SKILL1, 6 },
				{ 0, 1, 0, 0, ORDER_SKILL2, 6 },
				{ 0, 1, 0, 0, ORDER_SKILL3, 6 },
				{ 0, 1, 0, 0, ORDER_SKILL4, 6 },
				{ 0, 1, 0, 0, ORDER_SKILL5, 6 },
				{ 0, 1, 0, 0, ORDER_SKILL6, 6 },
				{ 0, 2, 0, 0, ORDER_ATTACK, 1 },
				{ 0, 2, 0, 1, ORDER_ATTACK, 1 },
				{ 0, 1, 0, 1, ORDER_RUN_LEFT, 6 },
				{ 0, 1, 0, 1, ORDER_RUN_RIGHT, 6 },
				{ 0, 1, 0, 1, ORDER_RUN_UP, 6 },
				{ 0, 1, 0, 1, ORDER_RUN_DOWN, 6 } };
		grabTargetIndex = -1;
		Hero_isShowTip = false;
		hsEquipList = new Hashtable();
		hsItemList = new Hashtable();
		hsPetList = new Hashtable(2);
		carryPet = null;
		addPetIndex = 1;
		spareEnabled = true;
		swapGoodKey = -1;
		swapGoodID = -1;
		curGoodID = -2;
		reservedCounter = 0;
	}

	/**
	 * Raises the level by up, capped at 100, and moves each stat by the difference between the
	 * formula at the old and the new level. Example: at level 98, up 5 becomes up 2. At level 100,
	 * up becomes 0, a tip is shown after the level-up sound, and nothing changes.
	 */
	public void LevelUp(int up) {
		SoundManage.sfxpool.playSfx(SfxID.effect_levelup, 1);
		if (property[0] + up > 100) {
			up = 100 - property[0];
		}
		if (up == 0) {
			CGame.addTips("等级已满");
			return;
		}
		// Formula values at the old level. The experience row is skipped because it feeds
		// curNeedExp, not a stat.
		short[] oldPros = new short[PRO_BASIC_LEN];
		for (int i = 0; i < PRO_BASIC_LEN; i++) {
			if (i != PRO_INDEX_EXP_NEED)
				oldPros[i] = (short) getRoleFormulaParam(i, -1, -1);
		}
		property[0] += up;
		short[] newPros = new short[PRO_BASIC_LEN];

		for (int i = 0; i < PRO_BASIC_LEN; i++) {

			int result = getRoleFormulaParam(i, -1, -1);
			if (i == PRO_INDEX_EXP_NEED) {
				curNeedExp = result;
			} else
				newPros[i] = (short) result;
		}
		// Differences are added rather than assigned so that other bonuses already in property
		// stay. updatePro at the end reassigns max HP, max MP, attack, defence and critical from
		// scratch, so for those entries its result is what remains; PRO_LUCKY and PRO_EVADE keep
		// the added differences.
		property[PRO_LUCKY] += newPros[PRO_INDEX_LUCK] - oldPros[PRO_INDEX_LUCK];
		property[PRO_OBJ_MAXHP] += newPros[PRO_INDEX_MAX_HP] - oldPros[PRO_INDEX_MAX_HP];
		property[PRO_OBJ_MAXMP] += newPros[PRO_INDEX_MAX_MP] - oldPros[PRO_INDEX_MAX_MP];
		property[PRO_OBJ_PHYSICS_ATTACK] += newPros[PRO_INDEX_ATT] - oldPros[PRO_INDEX_ATT];
		property[PRO_OBJ_PHYSICS_DEFENCE] += newPros[PRO_INDEX_DEF] - oldPros[PRO_INDEX_DEF];
		// Percentage growth acts on the value already raised above: attack 200 with ATT_UP rising
		// by 3 gains 200 * 3 / 100 = 6.
		property[PRO_OBJ_PHYSICS_ATTACK] += property[PRO_OBJ_PHYSICS_ATTACK] * (newPros[PRO_INDEX_ATT_UP] - oldPros[PRO_INDEX_ATT_UP]) / 100;
		property[PRO_OBJ_PHYSICS_DEFENCE] += property[PRO_OBJ_PHYSICS_DEFENCE] * (newPros[PRO_INDEX_DEF_UP] - oldPros[PRO_INDEX_DEF_UP]) / 100;
		property[PRO_OBJ_CRITIAL] += newPros[PRO_INDEX_DOUBLE] - oldPros[PRO_INDEX_DOUBLE];
		property[PRO_EVADE] += newPros[PRO_INDEX_EVADE] - oldPros[PRO_INDEX_EVADE];
		// Experience restarts at zero, so any surplus over curNeedExp is dropped.
		curExp = 0;
		property[11] += 1 * up;
		// isLevelUp, together with levelUpTimer, lets paint() track the level-up effect.
		CGame.levelUpCounter = 0;
		isLevelUp = true;
		updatePro(XHero.TYPE_LEVEL_UP);
	}

	public static boolean isMoHua3 = false;

	@Override
	public boolean action() {
		// Runs once per hero, for a game not bought, when the battle field is over on level 10 and
		// the hero stands at x 1800 or more. It snapshots the first 200 system variables.
		// cleanDemo copies them back over systemVariates.length entries, so systemVariates needs
		// exactly 200 entries for both copies to stay in range.
		if (MessageSMS.hasBuyGame() == false && CGame.curBF != null && CGame.curBF.isFieldOver() && !hasSavedVariables && CGame.curLevelID == 10 && baseInfo[8] >= 1800) {
			hasSavedVariables = true;
			CGame.systemVariatesLinshi = new short[200];
			for (int i = 0; i < CGame.systemVariatesLinshi.length; i++) {
				CGame.systemVariatesLinshi[i] = CGame.systemVariates[i];
			}
		}
		if (!MessageSMS.hasBuyGame()) {
			autoPick = true;
		}

		// Both timers count down once per frame; the gauge and regeneration steps below fire when
		// curBattleTimer is a multiple of their period.
		CGame.curBattleTimer--;
		CGame.curSummonTimer--;
		// 关卡战斗计时
		UI_System.maxBattleTime++;
		if (!bInBigMap) {
			if (isWuDi) {
				property[2] = (short) property[3];
				property[4] = (short) property[5];
			}
			// Gauge upkeep runs unless isMoHua3 is set or flag 8192 or 16384 is raised, and it
			// pauses while the transform animation plays.
			if (isMoHua3 == false) {
				if (!checkFlag(8192) && !checkFlag(16384)) {
					if (isShapeShift) {

						// Shifted: every PRO_MohuaSub frames (5 after init) one gauge point and
						// PRO_MohuaSubHP HP are lost, unless MessageSMS.hasBuyMohua() is true or
						// teaching is on. A full gauge of 100 lasts 500 frames, after which
						// paint() forces the way back.
						int moHuaSub = property[PRO_MohuaSub];
						if (!MessageSMS.hasBuyMohua() && CGame.curBattleTimer % moHuaSub == 0 && !isChangeBody() && XTeach.IsTeaching == false) {
							addMohua(-1);
							addHP(-property[PRO_MohuaSubHP], false);
						}
					} else {
						// Unshifted: one point every PRO_MohuaAdd frames, which is 30 after init
						// or 15 when MessageSMS.hasBuyMohua() is true, so filling 100 points takes
						// 3000 or 1500 frames.
						int moHuaAdd = property[PRO_MohuaAdd];
						if (MessageSMS.hasBuyMohua()) {
							moHuaAdd = moHuaAdd / 2;
						}

						if (CGame.curBattleTimer % moHuaAdd == 0 && !isChangeBody()) {

							addMohua(1);
						}
					}
				}
			}
			// Knock-up flight: on even frames y moves by speedZ and speedZ by speedAZ. Landing at
			// or below hurtHappendY, or a zero acceleration, snaps y back, turns
			// ST_OBJ_STAND_HURT2 into lying and clears baseInfo[4].
			if (beHurt) {
				if (speedZLogicRuntime % 2 == 0) {
					baseInfo[9] += speedZ;
					speedZ += speedAZ;
				}
				if (baseInfo[9] >= hurtHappendY || speedAZ == 0) {
					baseInfo[9] = hurtHappendY;
					if (baseInfo[3] == ST_OBJ_STAND_HURT2) {
						setState(ST_OBJ_LIE);
					}
					baseInfo[4] = 0;
					beHurt = false;
				}
				speedZLogicRuntime++;
			} else {
				// Tracks the ground line while the hero is not airborne, so hurtBy can read it
				// when a flight starts.
				hurtHappendY = baseInfo[9];
			}
			restTimer++;
			// Attack, skill and death states restart the rest counter.
			switch (baseInfo[3]) {
			case ST_OBJ_STAND_ATTACK1:
			case ST_OBJ_STAND_ATTACK2:
			case ST_OBJ_STAND_ATTACK3:
			case ST_OBJ_STAND_ATTACK4:
			case ST_OBJ_RUN_STAND_ATTACK1:
			case ST_OBJ_RUN_STAND_ATTACK2:
			case ST_OBJ_RUN_STAND_ATTACK3:
			case ST_OBJ_DIE:
			case ST_OBJ_RUN_SKILL_SHOW:
			case ST_OBJ_SKILL1_1:
			case ST_OBJ_SKILL1_2:
			case ST_OBJ_SKILL1_3:
			case ST_OBJ_SKILL2_1:
			case ST_OBJ_SKILL2_2:
			case ST_OBJ_SKILL2_3:
			case ST_OBJ_SKILL3_1:
			case ST_OBJ_SKILL3_2:
			case ST_OBJ_SKILL3_3:
			case ST_OBJ_SKILL4_1:
			case ST_OBJ_SKILL4_2:
			case ST_OBJ_SKILL4_3:
				restTimer = 0;
				break;
			default:
			}
			// Ticks every learned skill's cooldown once per frame and marks the skill ready
			// (cdActive 1) on the frame the cooldown reaches zero.
			for (int i = 0; i < skills.length; i++) {

				if (skills[i].hasLearn()) {

					skills[i].setCDTime(skills[i].getCDTime() - 1);
					if (skills[i].cdActive == 0 && skills[i].getCDTime() == 0) {
						skills[i].cdActive = 1;
					}
				}
			}
			// Sequence progress advances only on frames with a key press. getActionType must then
			// run before the state handlers below so they see this frame's order, and
			// updataFaceAndForDir turns that order into facing and direction.
			if (Key.IsAnyKeyPressed()) {
				updataActionOreder();
			}
			getActionType();
			updataFaceAndForDir();

			// Reserve 7 and 6 on the current frame spawn a particle whose id is the frame's hurt
			// id, plus 16 for vocation 1 and another 16 for reserve 6. Hurt id 2 at reserve 6
			// gives 18 for vocation 0 and 34 for vocation 1.
			int reserve = getAttackFrameReserve();

			if (reserve == 7 || reserve == 6) {

				int id = CGame.animations[baseInfo[6]].getAttackFrameHurtID(baseInfo[7], asc[0]);
				if (property[PRO_OBJ_VOCATION] == 1) {
					id = id + 16;
				}
				if (reserve == 6) {
					id = id + 16;
					XParticle.creatParticle((short) (id), this);
				} else {
					XParticle.creatParticle((short) (id), this);
				}
			}
			// Raises the recorded combo when hurtNumber passes the next multiple of 50.
			if (hurtNumber / 50 > comboCount) {
				comboCount = hurtNumber / 50;
				UI_System.maxBattleLianji = comboCount;
				AchievementRecord.updatePersonalRecord((byte) 4);
			}
			if (comboCount > maxComboRecord) {
				maxComboRecord = comboCount;
			}

			// showHurtTime sticks at 49 once paint() has counted 49 frames without a hit, and from
			// then on the combo stays at zero.
			if (showHurtTime % HURTBASETIME == 49) {
				hurtNumber = 0;
			}

			// On key frames the hero advances by the attack move distance, three times on frames
			// marked with reserve 3.
			if (isKeyFrame()) {

				if (getAttackFrameReserve() == 3) {

					for (int i = 0; i < 3; i++) {

						moveAttackDistance();
					}
				} else {
					moveAttackDistance();
				}
			}
			if (wudiTime >= 0) {

				wudiTime--;
			}

			// Dispatch on state. ST_OBJ_STAND_HURT1 uses doStandHurt3, which ends lying;
			// ST_OBJ_AUTOMOVE comes from XObject.
			switch (baseInfo[3]) {
			case ST_OBJ_STAND:
			case ST_OBJ_WAIT:
				doStand();
				break;
			case ST_OBJ_MOVE:
				doMove();
				break;
			case ST_OBJ_RUN:
				doRun();
				break;
			case ST_OBJ_STAND_ATTACK1:
			case ST_OBJ_STAND_ATTACK2:
			case ST_OBJ_STAND_ATTACK3:
			case ST_OBJ_STAND_ATTACK4:
				doStandAttack();
				break;
			case ST_OBJ_RUN_STAND_ATTACK1:
			case ST_OBJ_RUN_STAND_ATTACK2:
			case ST_OBJ_RUN_STAND_ATTACK3:
			case ST_OBJ_RUN_STAND_ATTACK4:
				doRunStandAttack();
				break;
			case ST_OBJ_COLLECT:
				doCollect();
				break;
			case ST_OBJ_STAND_HURT1:
				doStandHurt3();
				break;
			case ST_OBJ_STAND_HURT2:
			case ST_OBJ_STAND_HURT3:
				doStandHurt();
				break;
			case ST_OBJ_UP:
				doUp();
				break;
			case ST_OBJ_DIE:
				doDie();
				break;
			case ST_OBJ_LIE:
				doLie();
				break;
			case ST_OBJ_RUN_SKILL_SHOW:
				// Invulnerability is held at 5 for the whole transform animation.
				wudiTime = 5;

				doChangge();

				break;
			case ST_OBJ_SKILL1_1:
			case ST_OBJ_SKILL1_2:
			case ST_OBJ_SKILL1_3:
			case ST_OBJ_SKILL2_1:
			case ST_OBJ_SKILL2_2:
			case ST_OBJ_SKILL2_3:
			case ST_OBJ_SKILL3_1:
			case ST_OBJ_SKILL3_2:
			case ST_OBJ_SKILL3_3:
			case ST_OBJ_SKILL4_1:
			case ST_OBJ_SKILL4_2:
			case ST_OBJ_SKILL4_3:
				doSkill();
				break;
			case ST_OBJ_AUTOMOVE:
				doAutoMove();
				break;
			}

			// On key frames with reserve 4 an attack sound plays, chosen by hurt id counting from
			// SfxID.effect_att1. Shifted frames with hurt id 0 also play SfxID.ma2.
			if (isShapeShift && isKeyFrame() && getAttackFrameReserve() == 4 && getAttackFrameHurtID() == 0) {

				SoundManage.sfxpool.playSfx(SfxID.ma2, 1);
			}
			if (isKeyFrame() && getAttackFrameReserve() == 4) {
				SoundManage.sfxpool.playSfx(SfxID.effect_att1 + getAttackFrameHurtID() - 1, 1);
			}

			// / 血回复
			if (CGame.curBattleTimer % 10 == 0 && CGame.curBattleTimer != 0) {
				// Every 10 battle frames the hero regains 1 HP and 1 MP, clamped by adjustHPMP.
				property[2]++;
				property[4]++;
				adjustHPMP();
			}
			if (checkFlag(FL_DO_LOGIC)) {
				// Key frames that hit nothing skip ahead by the frame's skip count, so missed
				// swings finish faster.
				if (isKeyFrame() && !hitSomething) {
					asc[1] += getAttackFrameSkipNum();
				}
				// Exactly one of the two pickup passes runs, and each takes at most one goods item
				// per frame.
				if (autoPick == false) {

					doPick1();
				}
				if (autoPick == true) {

					doPick();
				}
			}
			return false;
		} else {
			actionInBigMap();
			return false;
		}
	}

	/**
	 * Overworld movement at a fixed speed of 6. Only the four straight moves set a new direction,
	 * and left and right set the facing opposite to what getFaceWithDir gives for that direction.
	 * ORDER_STAND leaves without moving, and any other order moves on in the previous direction.
	 */
	public void actionInBigMap() {
		property[1] = 6;
		getActionType();
		switch (order) {
		case ORDER_STAND:
			return;
		case ORDER_MOVE_UP:
			baseInfo[7] = 0;
			for_dir = 2;
			break;
		case ORDER_MOVE_DOWN:
			baseInfo[7] = 0;
			for_dir = 3;
			break;
		case ORDER_MOVE_LEFT:
			baseInfo[7] = 0;
			for_dir = 0;
			nextFace = (short) ((getFaceWithDir(for_dir) + 1) % 2);
			setFace();
			break;
		case ORDER_MOVE_RIGHT:
			baseInfo[7] = 0;
			for_dir = 1;
			nextFace = (short) ((getFaceWithDir(for_dir) + 1) % 2);
			setFace();
			break;
		}
		if (baseInfo[15] != for_dir) {
			setDir();
		}
		moveAStepTowards(baseInfo[15], property[1], property[1]);
	}

	/**
	 * Adds one equipment item and always returns true. The item's property[3] is raised by 100
	 * plus the highest key among held equipment with the same data id (just 100 when there is
	 * none), and the item is stored under its key with count 1.
	 */
	public boolean addAEquip(CGoods goods, boolean showTip, Goods goodImg) {
		Enumeration enumeration = hsEquipList.elements();
		CGoods tempGoods;
		int num = 0;
		while (enumeration.hasMoreElements()) {
			tempGoods = (CGoods) enumeration.nextElement();
			if (tempGoods.getDataID() == goods.getDataID()) {
				num = tempGoods.getKey() > num ? tempGoods.getKey() : num;
			}
		}
		goods.property[3] += num + 100;
		goods.property[2] = 1;
		hsEquipList.put(String.valueOf(goods.getKey()), goods);
		if (showTip) {
			CGame.tips.addElement(new GameTips(5, goods.getName(), baseInfo[8], baseInfo[9], goodImg));
		}
		// Items whose property[1] is 6 to 10 or 18 to 22 are recorded once in GameData purchase
		// slots 0 to 4 and 5 to 9, so addRMBEquip can recreate them. For example, property[1] 20
		// uses slot 7 and MessageSMS.hasBuy[1][2].
		for (int i = 6; i < 11; i++) {
			if (goods.property[1] == i && GameData.hasBuyRMBEquip[i - 6] == false) {
				GameData.hasBuyRMBEquip[i - 6] = true;
				GameData.RMBEquipID[i - 6] = goods.property[3];
				GameData.RMBEquipProID[i - 6] = goods.property[1];
				goods.setIsRMBEquip();
				MessageSMS.hasBuy[0][i - 6] = true;
			}
		}
		for (int i = 18; i < 23; i++) {
			if (goods.property[1] == i && GameData.hasBuyRMBEquip[i - 18 + 5] == false) {
				GameData.hasBuyRMBEquip[i - 18 + 5] = true;
				GameData.RMBEquipID[i - 18 + 5] = goods.property[3];
				GameData.RMBEquipProID[i - 18 + 5] = goods.property[1];
				goods.setIsRMBEquip();
				MessageSMS.hasBuy[1][i - 18] = true;
			}
		}
		return true;
	}

	/**
	 * Adds one unit. The first stack that CGoods.isTheSame reports as matching gets its count
	 * raised; otherwise goods itself is stored with its own count raised by one. Type-0 items with
	 * data id 0 to 7 also raise curPillCount, and the result is always true.
	 */
	public boolean addAItem(CGoods goods, boolean showTip, Goods goodsImg) {
		Enumeration enumeration = hsItemList.keys();
		String key;
		CGoods tempGoods;
		while (enumeration.hasMoreElements()) {
			key = (String) enumeration.nextElement();
			tempGoods = (CGoods) hsItemList.get(key);
			if (CGoods.isTheSame(tempGoods, goods)) {
				tempGoods.property[2]++;
				if (showTip) {
					CGame.tips.addElement(new GameTips(4, goods.getName(), baseInfo[8], baseInfo[9], goodsImg));
				}
				if (goods.getType() == 0 && goods.getDataID() >= 0 && goods.getDataID() <= 7)
					curPillCount++;
				return true;
			}
		}
		goods.property[2]++;
		hsItemList.put(String.valueOf(goods.getKey()), goods);

		if (goods.getType() == 0 && goods.getDataID() >= 0 && goods.getDataID() <= 7)
			curPillCount++;
		if (showTip) {
			CGame.tips.addElement(new GameTips(4, goods.getName(), baseInfo[8], baseInfo[9], goodsImg));
		}

		return true;
	}

	/**
	 * 插入宠物 若数量超过界限就返回false
	 * 
	 * @param goods
	 *            宠物
	 * @return 是否成功
	 */
	public boolean addAPet(CPet goods) {
		// Refuses null and a seventh pet. Keys come from addPetIndex + 2, so they start at 3 and
		// are not reused after dropAPet.
		boolean result = false;
		if (goods != null && hsPetList.size() < 6) {
			goods.key = addPetIndex + 2;
			hsPetList.put(String.valueOf(goods.key), goods);
			addPetIndex++;
			result = true;
		}
		return result;
	}

	/**
	 * 增加经验
	 * 
	 * @param up
	 */
	public void addEXP(int up) {
		// At level 100 with a full bar, experience is clamped. Below that it grows without limit,
		// and paint() does the levelling.
		if (curExp >= curNeedExp && property[0] == 100) {
			curExp = curNeedExp;
			return;
		} else {
			curExp += up;

		}
	}

	/**
	 * 增加玩家血量
	 * 
	 * @param add
	 * @param showTip
	 */
	public void addHP(int add, boolean showTip) {
		// A zero amount is ignored, so no tip is shown for it; the result is clamped to the HP
		// range by adjustHPMP.
		if (add != 0) {
			property[2] += add;
			if (showTip) {
				CGame.tips.addElement(new GameTips(0, add, baseInfo[8], baseInfo[9]));
			}
			adjustHPMP();
		}
	}

	/**
	 * Goods with detail type 2 or 3 are split into num fresh type-0 goods with the same
	 * property[1], each added with addAItem. Other goods merge num units into the first matching
	 * stack, or are stored themselves. No tip is added on either path, and the result is always
	 * true.
	 */
	public boolean addItem(CGoods goods, int num, boolean showTip) {
		if (goods.getDetailType() == 3 || goods.getDetailType() == 2) {
			for (int j = 0; j < num; j++) {
				addAItem(CGoods.createGoods((short) 0, goods.property[1], null), false, null);
			}
			return true;
		}

		Enumeration enumeration = hsItemList.keys();
		String key;
		CGoods tempGoods;
		boolean has = false;
		while (enumeration.hasMoreElements()) {
			key = (String) enumeration.nextElement();
			tempGoods = (CGoods) hsItemList.get(key);
			if (CGoods.isTheSame(tempGoods, goods)) {
				tempGoods.property[2] += num;
				has = true;
				if (goods.getType() == 0 && goods.getDataID() >= 0 && goods.getDataID() <= 7)
					curPillCount += num;
				break;
			}
		}
		if (!has) {
			goods.property[2] += num;
			hsItemList.put(String.valueOf(goods.getKey()), goods);
			if (goods.getType() == 0 && goods.getDataID() >= 0 && goods.getDataID() <= 7)
				curPillCount += num;
		}
		return true;
	}

	/**
	 * 增加玩家蓝量
	 * 
	 * @param add
	 * @param showTip
	 */
	public void addMP(int add, boolean showTip) {

		// Unlike addHP, a zero amount still adds a tip when asked; adjustHPMP clamps the result.
		property[4] += add;
		if (showTip) {
			CGame.tips.addElement(new GameTips(1, add, baseInfo[8], baseInfo[9]));
		}
		adjustHPMP();
	}

	public void addMohua(int add) {
		property[PRO_MOHUA] += add;
		ajustMoHua();
	}

	@Override
	public void addMoney(int sum) {
		// The full amount lives in CGame.totalMoney, property[10] holds a short copy capped at
		// 32767, and money holds the full value. Example: a total of 40000 leaves property[10] at
		// 32767 and money at 40000.
		if (money < property[10]) {
			money = property[10];
		}
		CGame.totalMoney += sum;
		if (CGame.totalMoney < Integer.MAX_VALUE) {
			if (CGame.totalMoney <= 32767) {
				property[10] = (short) CGame.totalMoney;
			} else {
				property[10] = 32767;
			}

			money = CGame.totalMoney;
		} else {
			money = Integer.MAX_VALUE;
		}

		AchievementRecord.updatePersonalRecord((byte) 3);
	}

	public void addMoney(int sum, Goods imgGoods) {
		addMoney(sum);
		// Shows a gain tip only for positive sums; losses are silent.
		if (sum > 0)
			CGame.tips.addElement(new GameTips(3, "+ " + sum + "金币", baseInfo[8], baseInfo[9], imgGoods));

	}

	/**
	 * Recreates every recorded purchased equipment item from GameData and adds it without a tip.
	 * addAEquip finds the purchase flags already set, so the records are not written twice.
	 */
	public void addRMBEquip() {

		// / 初始化购买装备

		for (int i = 0; i < GameData.hasBuyRMBEquip.length; i++) {
			if (GameData.hasBuyRMBEquip[i]) {

				CGoods g = CGoods.createGoods((short) 1, (short) GameData.RMBEquipProID[i], null);
				g.setIsRMBEquip();
				addAEquip(g, false, null);

			}
		}
	}

	public final void addTask(int taskID) {

		if (!vTask.contains(String.valueOf(taskID)))
			vTask.addElement(String.valueOf(taskID));
	}

	/**
	 * Only the upper bound is enforced; negative amounts can take stamina below zero.
	 */
	public void addTili(int add) {
		property[PRO_TILI] += add;
		if (property[PRO_TILI] >= MAXTILI) {
			property[PRO_TILI] = MAXTILI;
		}

	}

	/**
	 * Adds to the global CGame.totalMojin counter without any cap.
	 */
	public void addXuantie(int sum) {
		CGame.totalMojin += sum;
	}

	public void addXuantie(int sum, Goods imgGoods) {
		addXuantie(sum);
		if (sum > 0)
			CGame.tips.addElement(new GameTips(3, "+ " + sum + "天罡石", baseInfo[8], baseInfo[9], imgGoods));
	}

	/**
	 * Clamps the gauge into the range 0 to property[PRO_MAX_MOHUA].
	 */
	public void ajustMoHua() {
		if (property[PRO_MOHUA] < 0) {
			property[PRO_MOHUA] = 0;
		}
		if (property[PRO_MOHUA] > property[PRO_MAX_MOHUA]) {
			property[PRO_MOHUA] = property[PRO_MAX_MOHUA];
		}

	}

	/**
	 * Reports whether the first stand attack (action ACTION_ID_MAP[4][0]) would hit an on-screen
	 * enemy from here. It steps the hero's own asc through that action with
	 * updateActionSquenceController until the sequence returns to frame 0 or a hit is found,
	 * testing each attack frame with reserve 1 to 7 at the start of the frame. doStand and doMove
	 * use it to prefer collecting goods only when nothing is in reach.
	 */
	public boolean attcanatted() {
		boolean result = false;
		boolean hasAtted = false;

		short animationID = baseInfo[6];
		short action = ACTION_ID_MAP[4][0];
		Animation animation = CGame.animations[animationID];
		do {
			animation.updateActionSquenceController(action, asc);
			if (asc[0] == 0 && asc[1] == 0) {
				break;
			}
			boolean isAF = animation.isAttackFrame(action, asc[0]);
			if (asc[1] != 0 || !isAF) {
				continue;
			}
			int reserve = animation.getAttackFrameReserve(action, asc[0]);
			if (asc[1] != 0) {
				continue;
			}

			if (reserve > 0 && reserve < 8) {
				for (int i = 0; i < CGame.pActorInScreen; i++) {
					XObject target = CGame.objList[CGame.actorInScreen[i]];
					short[] attackBox = animation.getBoxesInfo((byte) 2, action, asc[0]);
					// Mirrors the box's entries 0 and 2 when the box is empty on that axis or the
					// hero faces 0, so a span of 10 to 40 becomes -40 to -10. The box is then
					// moved to map coordinates at the hero.
					if (attackBox[0] == 0 && attackBox[0] == attackBox[2] || baseInfo.length <= 16 || baseInfo[16] == 0) {
						short tmp = attackBox[0];
						attackBox[0] = (short) (-attackBox[2]);
						attackBox[2] = (short) (-tmp);
					}

					Tools.translate2MapCoordinate(attackBox, baseInfo[8], baseInfo[9]);
					if (target != null && isSameLine(target)
							&& (target.isEnemyTeam() && target.canBeHurt() && Tools.isRectIntersect(attackBox, target.getCollisionBox()))) {
						result = true;
						hasAtted = true;
						break;
					}

				}

			}

		} while (!hasAtted);

		return result;
	}

	/**
	 * Walks toward (autoMoveEndX, autoMoveEndY) one axis at a time, x first: direction 1 when x is
	 * smaller, 0 when it is larger, then 3 or 2 for y. After each step, a position that passed the
	 * target on the current axis is snapped to it.
	 */
	public final void autoMove2() {

		int desDir = 1;
		if (baseInfo[8] < autoMoveEndX) {
			desDir = 1;
		} else if (baseInfo[8] > autoMoveEndX) {
			desDir = 0;
		} else {

			if (baseInfo[9] < autoMoveEndY) {
				desDir = 3;
			} else if (baseInfo[9] > autoMoveEndY) {
				desDir = 2;
			}
		}

		if (desDir != baseInfo[15]) {
			setDirection((short) desDir);
		}
		nextFace = getFaceWithDir((short) desDir);
		setFace();
		if (!moveAStepTowards(baseInfo[15], 0, 0)) {
			autoMoveDirChangeCounter++;
		}

		switch (baseInfo[15]) {
		case 0: {
			if (dstX < autoMoveEndX) {
				baseInfo[8] = autoMoveEndX;
			}
			break;
		}
		case 1: {
			if (dstX > autoMoveEndX) {
				baseInfo[8] = autoMoveEndX;
			}
			break;
		}
		case 2: {
			if (dstY < autoMoveEndY) {
				baseInfo[9] = autoMoveEndY;
			}
			break;
		}
		case 3: {
			if (dstY > autoMoveEndY) {
				baseInfo[9] = autoMoveEndY;
			}
			break;
		}
		}

		// Stops after four steps that moveAStepTowards reports as not taken, or on arrival. It
		// then turns to autoEndMoveDir and, for script-driven moves, lowers the count of pending
		// script moves.
		if (autoMoveDirChangeCounter >= 4 || (baseInfo[8] == autoMoveEndX && baseInfo[9] == autoMoveEndY)) {
			setState(ST_OBJ_STAND);
			setDirection(autoEndMoveDir);
			nextFace = getFaceWithDir(autoEndMoveDir);
			setFace();

			if (checkFlag(FL_AUTOMOVE_IN_SCRIPT)) {
				clearFlag(FL_AUTOMOVE_IN_SCRIPT);
				autoMoveNumInScript--;
			}
		}

	}

	@Override
	public boolean canBeChucked() {
		// HP of exactly -1 marks a hero that cannot be grabbed; states 22 to 34 are excluded as
		// well.
		if (property != null && property[2] == -1) {
			return false;
		} else if (!checkFlag(FL_VISIBLE) || !checkFlag(FL_DO_LOGIC) || checkFlag(FL_DEAD) || baseInfo[3] >= 22 && baseInfo[3] <= 34) {
			return false;
		} else
			return true;
	}

	@Override
	public boolean canBeHurt() {

		// Besides the flags, the hero is immune while dying, in ST_OBJ_STAND_HURT1 or
		// ST_OBJ_SKILL1_1, while getting up, and during invulnerability frames.
		if (property != null && property[2] == -1) {
			return false;
		} else if (!checkFlag(FL_VISIBLE) || !checkFlag(FL_DO_LOGIC) || checkFlag(FL_DEAD) || baseInfo[3] == ST_OBJ_DIE || baseInfo[3] == ST_OBJ_STAND_HURT1 || baseInfo[3] == ST_OBJ_SKILL1_1 || baseInfo[3] == ST_OBJ_UP || wudiTime > 0) {
			return false;
		} else
			return true;
	}

	/**
	 * Refuses null and pets already carried. A current pet is disbanded first, then checkPet
	 * places the new one.
	 */
	public boolean carryAPet(CPet pet) {
		boolean result = false;
		if (pet == null || pet.isCarryOn) {
			result = false;
		} else {
			if (carryPet != null) {
				disbandPet();
			}
			carryPet = pet;
			checkPet();
			result = true;
		}
		return result;

	}

	/**
	 * Makes sure the carried pet owns an objList slot. If its recorded index is out of range or
	 * holds something else, the pet takes a free extended slot; with none free, the method returns
	 * and leaves the pet unchanged. It then revives the pet, shows it, resets it to state 0 and
	 * puts it 10 pixels above the hero.
	 */
	public void checkPet() {
		if (carryPet != null) {
			if (carryPet.baseInfo[1] >= CGame.objList.length || !(CGame.objList[carryPet.baseInfo[1]] instanceof CPet)) {
				int objListID = CGame.getExtendActorID();
				if (objListID == -1) {
					return;
				}
				CGame.objList[objListID] = carryPet;
				carryPet.baseInfo[1] = (short) objListID;
			}
			carryPet.clearFlag(FL_DEAD);
			carryPet.isCarryOn = true;
			if (!carryPet.checkFlag(FL_VISIBLE)) {
				carryPet.setFlag(FL_VISIBLE);
			}
			if (!carryPet.checkFlag(FL_DO_LOGIC)) {
				carryPet.setFlag(FL_DO_LOGIC);
			}
			carryPet.setState((short) 0);
			carryPet.setXY(baseInfo[8], (short) (baseInfo[9] - 10));
		}
	}

	/**
	 * Leaves shape shift at once without the transform animation, using the same settings as the
	 * way back in doChangge, including 20 invulnerable frames.
	 */
	public void cleanBody() {
		XHero.isShapeShift = false;
		// 变身为魔化的无敌时间
		wudiTime = 20;
		if (isMoHua3) {
			isMoHua3 = !isMoHua3;
		}
		XHero.MAXLIANJI = 3;
		zbindex = 0;
		wqindex = 1;
		baseInfo[6] = dActorClass.Animation_ID_HERO_1;
		ScreenUI.setNextUI(0);
		suitInfo = CGame.animations[baseInfo[6]].getDefaultMLGInfo();
		UI_System.exit_Form_zhuanbei_C();
		CGame.systemVariates[60] = 0;
	}

	/**
	 * Resets the hero to a fresh level-1 character of vocation 0. It builds a new property array
	 * seeded from baseInfo[23] to baseInfo[27], sets gauge and slot defaults, takes off worn
	 * items, clears all equipment and rebuilds the skills.
	 */
	public void cleanHero() {
		autoPick = false;
		XHero.isWuDi = false;
		XHero.enemyNearByHero = false;
		property = new int[XHero.PRO_LENGTH];
		property[15] = baseInfo[23];
		property[16] = baseInfo[24];
		property[12] = baseInfo[25];
		property[17] = baseInfo[26];
		property[18] = baseInfo[27];
		property[PRO_TILI] = MAXTILI;
		property[PRO_OBJ_VOCATION] = 0;
		property[PRO_MOHUA] = 0;
		property[PRO_MAX_MOHUA] = 100;
		property[PRO_MohuaSub] = 5;
		property[PRO_MohuaAdd] = 30;
		property[PRO_INDEX_WEAPON] = 0;
		property[PRO_INDEX_LORICAE] = 1;
		property[PRO_INDEX_SHOES] = 2;
		property[PRO_INDEX_RING] = 3;
		property[PRO_INDEX_JADE] = 4;
		property[RPO_INDEX_JADE2] = 5;
		// Taking off must happen before hsEquipList is cleared, because putOffEquip looks the
		// items up there; the keys come from CGame.heros[0].
		putOffEquip(CGame.heros[0].getEquipPartKey(PRO_INDEX_WEAPON, 0), 0);
		putOffEquip(CGame.heros[0].getEquipPartKey(PRO_INDEX_LORICAE, 0), 1);
		putOffEquip(CGame.heros[0].getEquipPartKey(PRO_INDEX_SHOES, 0), 3);
		putOffEquip(CGame.heros[0].getEquipPartKey(PRO_INDEX_JADE, 0), 2);

		// Purchased items added here are removed by the clear below; the second addRMBEquip call
		// at the end is the one that leaves them in the inventory.
		addRMBEquip();
		for (int i = 0; i < 6; i++) {

			equipsPart[i] = -1;
		}
		hsEquipList.clear();

		skills = new Skill[SKILL_COUNT];
		skillIds = new short[SKILL_COUNT];
		// Data.CLASS_SKILL rows store pairs; the skill id is the even-index entry of each pair.
		short[] vid = Data.CLASS_SKILL[property[PRO_OBJ_VOCATION]];
		for (int i = 0; i < skills.length; i++) {
			skills[i] = new Skill(vid[2 * i], i);
			skillIds[i] = vid[2 * i];
		}

		// Level 1 followed by updatePro(TYPE_LEVEL_UP) builds the stats and fills HP and MP.
		property[0] = 1;
		curExp = 0;
		updatePro(TYPE_LEVEL_UP);

		baseInfo[3] = ST_OBJ_STAND;
		for_dir = baseInfo[15];
		nextFace = baseInfo[16];
		wudiTime = -1;
		property[4] = property[5];
		addRMBEquip();
	}

	public void clearSkillEffect() {
	}

	/**
	 * Hides and kills the carried pet but leaves it in hsPetList.
	 */
	public void disbandPet() {
		if (carryPet != null) {
			carryPet.isCarryOn = false;
			carryPet.clearFlag(FL_VISIBLE);
			carryPet.clearFlag(FL_DO_LOGIC);
			carryPet.setFlag(FL_DEAD);
			carryPet = null;
		}
	}

	public void doAriHurt() {

		if (isActionOver()) {
			setState(ST_OBJ_LIE);
		}
		moveAStepTowards(baseInfo[15], property[1], property[1]);

	}

	@Override
	public void doAutoMove() {
		autoMove2();
	}

	public void doChange() {

		if (isActionOver() == true) {
			setState(ST_OBJ_STAND);
		}

	}

	/**
	 * Runs while ST_OBJ_RUN_SKILL_SHOW plays. When the animation ends, it flips isShapeShift,
	 * swaps the animation, suit data, UI and attack-chain limit (2 shifted, 3 normal), and then
	 * stands. Only entering without isMoHua3 counts toward the achievement, and leaving grants 20
	 * invulnerable frames.
	 */
	public void doChangge() {

		if (isActionOver() == true) {
			isShapeShift = (!isShapeShift) ? true : false;
			if (XHero.isShapeShift) {
				com.yc.framework.plugin.feedback.FeedbackPlugin.trigger();
				XHero.MAXLIANJI = 2;
				zbindex = 8;
				wqindex = 0;
				baseInfo[6] = dActorClass.Animation_ID_HERO_MOHUA;
				ScreenUI.setNextUI(1);
				suitInfo = CGame.animations[baseInfo[6]].getDefaultMLGInfo();
				UI_System.exit_Form_zhuanbei_C();
				if (XHero.isMoHua3 == true) {
					CGame.systemVariates[60] = 1;
				}

				if (XHero.isMoHua3 == false) {
					CGame.systemVariates[60] = 1;
					AchievementRecord.changeBodyCount++;
					AchievementRecord.updatePersonalRecord((byte) 7);
				}
			} else {
				if (XHero.isMoHua3 == true) {
					XHero.isMoHua3 = !XHero.isMoHua3;
				}
				XHero.MAXLIANJI = 3;
				// 变身为魔化的无敌时间
				wudiTime = 20;
				zbindex = 0;
				wqindex = 1;
				baseInfo[6] = dActorClass.Animation_ID_HERO_1;
				ScreenUI.setNextUI(0);
				suitInfo = CGame.animations[baseInfo[6]].getDefaultMLGInfo();
				UI_System.exit_Form_zhuanbei_C();
				CGame.systemVariates[60] = 0;
			}

			setState(ST_OBJ_STAND);
		}
	}

	public void doChuck() {

		isAttackFrame();
		if (isActionOver()) {
			setState(ST_OBJ_SKILL1_2);
		}
	}

	/**
	 * Picks up at most one goods item when the collect animation ends.
	 */
	public void doCollect() {
		if (isActionOver()) {
			doPick();
			setState(ST_OBJ_STAND);
		}
	}

	/**
	 * When the death animation ends, leaves shape shift, counts the death and puts the hero lying.
	 * It also clears the on-screen target display and switches CGame and UI_System into the states
	 * set here.
	 */
	@Override
	public void doDie() {
		XHero.enemyNearByHero = false;
		if (isActionOver()) {
			if (isShapeShift) {
				cleanBody();
			}
			GameData.maxDeadCount++;
			AchievementRecord.updatePersonalRecord((byte) 7);
			CGame.curHero.setState(ST_OBJ_LIE);
			CGame.curshowHP = 0;
			CGame.maxshowHP = 0;
			CGame.showName = "";
			CGame.setState((byte) 17);
			UI_System.setUIState(98);
			CGame.buyShangCheng = 2;
			CGame.buyTipId = 5;
		}
	}

	public void doDownhorse() {
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}

	}

	/**
	 * Every order sets speed 12. Stand, left and right all give for_dir 1, the up group gives 5
	 * and the down group 7, so this mode never moves in directions 0, 2, 3, 4 or 6. It calls
	 * hurtEnemyS every frame before moving.
	 */
	public void doDrive() {
		switch (order) {
		case ORDER_STAND:
			property[1] = 12;
			for_dir = 1;
			setDir();
			break;
		case ORDER_MOVE_UP:
		case ORDER_MOVE_UP_RIGHT:
		case ORDER_RUN_UP:
		case ORDER_RUN_UP_RIGHT:
			property[1] = 12;
			for_dir = 5;
			setDir();
			break;
		case ORDER_MOVE_DOWN:
		case ORDER_MOVE_DOWN_RIGHT:
		case ORDER_RUN_DOWN:
		case ORDER_RUN_DOWN_RIGHT:
			property[1] = 12;
			for_dir = 7;
			setDir();
			break;
		case ORDER_MOVE_LEFT:
		case ORDER_RUN_LEFT:
			property[1] = 12;
			for_dir = 1;
			setDir();
			break;
		case ORDER_MOVE_RIGHT:
		case ORDER_RUN_RIGHT:
			property[1] = 12;
			for_dir = 1;
			setDir();
			break;
		case ORDER_MOVE_UP_LEFT:
		case ORDER_RUN_UP_LEFT:
			property[1] = 12;
			for_dir = 5;
			setDir();
			break;
		case ORDER_MOVE_DOWN_LEFT:
		case ORDER_RUN_DOWN_LEFT:
			property[1] = 12;
			for_dir = 7;
			setDir();
			break;
		}
		hurtEnemyS();
		moveAStepTowards(baseInfo[15], property[1], property[1]);

	}

	/**
	 * Refills MP and keeps the hero at CGame.cameraTX + 320 unless map layer 2 holds 1 there. On
	 * each attack key frame it shakes the screen and hits every hurtable on-screen enemy for
	 * (reserve - 1) * 20 (60 at reserve 4), putting the enemy into state hurt id + 12.
	 */
	public void doFH() {
		property[4] = (short) property[5];
		int x = CGame.cameraTX + 320;
		if (CGame.curMap.getLayerData((byte) 2, x, baseInfo[9]) != 1) {
			baseInfo[8] = (short) (CGame.cameraTX + 320);
		}

		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}
		if (isKeyFrame() && isAttackFrame()) {
			// 屏幕抖动
			CGame.setSysShakeScreen(1, 400);
			hitSomething = false;
			for (int i = 0; i < CGame.pActorInScreen; i++) {
				XObject target = CGame.objList[CGame.actorInScreen[i]];

				if (target != null && target.isEnemyTeam() && target.canBeHurt()) {

					target.for_dir = getLeftOrRight(target.baseInfo[8], baseInfo[8]);

					target.setState((short) (getAttackFrameHurtID() + 12));
					target.hurtBy(this, (getAttackFrameReserve() - 1) * 20);
				}
			}
		}

	}

	public void doFireHurt() {
		if (isActionOver()) {
			setState(ST_OBJ_UP);
		}
		moveAStepTowards(baseInfo[15], property[1], property[1]);

	}

	/**
	 * After the first 3 frames, movement orders only turn the hero. Attack-direction orders turn
	 * at once, and the first two skill orders start state skillSelected + skillsLevel.
	 */
	public void doGrasp() {
		logicRunTime++;
		switch (order) {
		case ORDER_MOVE_LEFT:
		case ORDER_RUN_LEFT:
			if (logicRunTime > 3) {
				nextFace = 0;
				for_dir = 0;
				setFace();
				setDir();
			}
			break;
		case ORDER_MOVE_RIGHT:
		case ORDER_RUN_RIGHT:
			if (logicRunTime > 3) {
				nextFace = 1;
				for_dir = 1;
				setFace();
				setDir();
			}
			break;
		case ORDER_SKILL1:
			setState((short) (skillSelected[0] + skillsLevel[0]));
			break;
		case ORDER_SKILL2:
			setState((short) (skillSelected[1] + skillsLevel[1]));
			break;
		case ORDER_LEFT_ATTACK:
			nextFace = 0;
			for_dir = 0;
			setFace();
			setDir();
			break;
		case ORDER_RIGHT_ATTACK:
			nextFace = 1;
			for_dir = 1;
			setFace();
			setDir();
			break;
		}
	}

	/**
	 * Each key frame turns the held enemy to face the hero, puts it into state hurt id + 12 and
	 * calls hurtBy with 0. Each time the animation ends, attackId advances; past MAXLIANJI the
	 * chain stops, and a held enemy in state 20 is released.
	 */
	public void doGraspAttack() {
		for_dir = baseInfo[15];
		nextFace = baseInfo[16];

		if (isKeyFrame() && grabTargetIndex != -1) {

			CGame.objList[grabTargetIndex].for_dir = getDirWithFace(baseInfo[16]);
			CGame.objList[grabTargetIndex].nextFace = getOppositeFace(baseInfo[16]);

			CGame.objList[grabTargetIndex].setState((byte) (getAttackFrameHurtID() + 12));
			CGame.objList[grabTargetIndex].hurtBy(this, 0);
		}

		if (isActionOver()) {
			attackId++;
			if (attackId > MAXLIANJI) {
				attackId = 0;
				setState(ST_OBJ_STAND);
			}

			if (CGame.objList[grabTargetIndex].baseInfo[3] == ST_OBJ_RUN_SKILL_SHOW) {
				grabTargetIndex = -1;
				setState(ST_OBJ_STAND);
			}

		}
	}

	/**
	 * Left and right orders turn on a key frame and start state skillSelected[2] + skillsLevel[2].
	 * This is a plain sum of the two arrays, not the SKILL_ID formula the other handlers use.
	 */
	public void doJump() {
		switch (order) {
		case ORDER_STAND:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		case ORDER_MOVE_UP:
		case ORDER_MOVE_DOWN:
		case ORDER_MOVE_UP_LEFT:
		case ORDER_MOVE_UP_RIGHT:
		case ORDER_MOVE_DOWN_LEFT:
		case ORDER_MOVE_DOWN_RIGHT:
			if (isActionOver()) {
				setState(ST_OBJ_MOVE);
			}
			if (baseInfo[15] != for_dir) {
				setFace();
				setDir();
			}
			moveAStepTowards(baseInfo[15], property[1], property[1]);
			break;
		case ORDER_MOVE_LEFT:
		case ORDER_RUN_LEFT:
		case ORDER_LEFT_ATTACK:
			if (isKeyFrame()) {
				nextFace = 0;
				for_dir = 0;
				setFace();
				setDir();
				setState((short) (skillSelected[2] + skillsLevel[2]));
			}
			break;
		case ORDER_MOVE_RIGHT:
		case ORDER_RUN_RIGHT:
		case ORDER_RIGHT_ATTACK:
			if (isKeyFrame()) {
				nextFace = 1;
				for_dir = 1;
				setFace();
				setDir();
				setState((short) (skillSelected[2] + skillsLevel[2]));
			}
			break;
		case ORDER_RUN_UP:
		case ORDER_RUN_DOWN:
		case ORDER_RUN_UP_LEFT:
		case ORDER_RUN_UP_RIGHT:
		case ORDER_RUN_DOWN_LEFT:
		case ORDER_RUN_DOWN_RIGHT:
			if (isActionOver()) {
				setState(ST_OBJ_RUN);
			}
			if (baseInfo[15] != for_dir) {
				setFace();
				setDir();
			}
			moveAStepTowards(baseInfo[15], property[1], property[1]);
			break;
		case ORDER_JUMP:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		case ORDER_ATTACK:
			if (isKeyFrame()) {
				for_dir = getDirWithFace(baseInfo[16]);
				setDir();
			}
			break;
		case ORDER_SKILL1:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		case ORDER_SKILL2:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		case ORDER_SKILL3:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		}
	}

	/**
	 * Needs the lie animation to end twice: the first end sets lieToggle, and the second moves to
	 * ST_OBJ_UP and clears it. Key frames can still hit enemies while lying.
	 */
	public void doLie() {
		if (isActionOver()) {
			if (lieToggle) {
				setState(ST_OBJ_UP);
				lieToggle = false;
				return;
			}
			lieToggle = true;
		}
		if (isKeyFrame()) {
			hurtEnemyS();
		}

	}

	/**
	 * Writes 5000 into property[6], the base damage hurtEnemyS reads, and does not restore it
	 * here.
	 */
	public void doMiji() {
		property[6] = 5000;
		hurtEnemyS();
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}
	}

	/**
	 * On key frames, clamps HP and MP, tries a hit and realigns direction with facing. If no enemy
	 * is grabbed and one is inside the attack box, getCanHurtOneEnemy stores it in grabTargetIndex
	 * and it is pulled 1 pixel to the facing side and 1 above the hero; otherwise the order is
	 * handled.
	 */
	@Override
	public void doMove() {
		boolean hasTarget = false;
		if (isKeyFrame()) {
			adjustHPMP();
			hurtEnemyS();

			for_dir = getDirWithFace(baseInfo[16]);
			setDir();
			if (baseInfo[15] != for_dir) {
				setFace();
				setDir();
			}

		}
		if (baseInfo[15] != for_dir) {
			setFace();
			setDir();
		}
		if (isKeyFrame() && grabTargetIndex == -1 && getCanHurtOneEnemy(0)) {

			CGame.objList[grabTargetIndex].nextFace = getOppositeFace(baseInfo[16]);

			if (baseInfo[16] == 0) {
				CGame.objList[grabTargetIndex].baseInfo[8] = (short) (baseInfo[8] - 1);
			} else {
				CGame.objList[grabTargetIndex].baseInfo[8] = (short) (baseInfo[8] + 1);
			}
			CGame.objList[grabTargetIndex].baseInfo[9] = (short) (baseInfo[9] - 1);
		} else {
			if (haveAthwart) {
				setState(ST_OBJ_STAND);
			} else {
				switch (order) {
				case ORDER_STAND:

					setState(ST_OBJ_STAND);
					break;
				case ORDER_MOVE_UP:
				case ORDER_MOVE_UP_LEFT:
				case ORDER_MOVE_UP_RIGHT:
				case ORDER_MOVE_DOWN:
				case ORDER_MOVE_DOWN_LEFT:
				case ORDER_MOVE_DOWN_RIGHT:
				case ORDER_MOVE_RIGHT:
				case ORDER_MOVE_LEFT:
					if (baseInfo[15] != for_dir) {
						setFace();
						setDir();
					}
					moveAStepTowards(baseInfo[15], property[1], property[1]);
					break;

				case ORDER_RUN_UP:
				case ORDER_RUN_UP_LEFT:
				case ORDER_RUN_UP_RIGHT:
				case ORDER_RUN_DOWN:
				case ORDER_RUN_DOWN_LEFT:
				case ORDER_RUN_DOWN_RIGHT:
				case ORDER_RUN_RIGHT:
				case ORDER_RUN_LEFT:
					if (baseInfo[15] != for_dir) {
						setFace();
						setDir();
					}
					moveAStepTowards(baseInfo[15], property[1], property[1]);
					break;
				// An attack collects instead of swinging only when autoPick is off, some goods are
				// pickable, and attcanatted finds no enemy in reach.
				case ORDER_ATTACK: {
					if (!autoPick) {

						for (int i = 0; i < CPet.GoodsPostion.size(); i++) {
							Goods g = (Goods) CPet.GoodsPostion.elementAt(i);
							if (g != null && g.canBePickup(this)) {
								hasTarget = true;
								break;
							}

						}
					}
					if (hasTarget && !attcanatted()) {
						setState(ST_OBJ_COLLECT);
					} else {
						doRandomAtt();

					}
				}
					break;
				// Skill orders need a selected skill with a level above zero; SKILL_ID explains
				// the state formula.
				case ORDER_SKILL1: {
					if (skillSelected[0] != -1 && CGame.curHero.skills[skillSelected[0]].level > 0) {
						setState((short) (SKILL_ID[skillSelected[0]] + CGame.curHero.skills[skillSelected[0]].level % 4 - 1));
					}
				}
					break;
				case ORDER_SKILL2:
					if (skillSelected[1] != -1 && CGame.curHero.skills[skillSelected[1]].level > 0) {
						setState((short) (SKILL_ID[skillSelected[1]] + CGame.curHero.skills[skillSelected[1]].level % 4 - 1));
					}
					break;
				case ORDER_SKILL3:
					if (skillSelected[2] != -1 && CGame.curHero.skills[skillSelected[2]].level > 0) {
						setState((short) (SKILL_ID[skillSelected[2]] + CGame.curHero.skills[skillSelected[2]].level % 4 - 1));
					}
					break;
				case ORDER_SKILL4:
					if (skillSelected[3] != -1 && CGame.curHero.skills[skillSelected[3]].level > 0) {
						setState((short) (SKILL_ID[skillSelected[3]] + CGame.curHero.skills[skillSelected[3]].level % 4 - 1));
					}
					break;
				}
			}
		}

	}

	/**
	 * 捡东西
	 */
	public boolean doPick() {
		// Picks up the first goods item the current hero can take and removes it from
		// CPet.GoodsPostion; at most one item per call.
		boolean picked = false;
		for (int i = 0; i < CPet.GoodsPostion.size(); i++) {
			Goods g = (Goods) CPet.GoodsPostion.elementAt(i);
			if (g != null && g.canBePickup(CGame.curHero)) {
				g.pickup(CGame.curHero);
				CPet.GoodsPostion.removeElementAt(i);
				picked = true;
				break;
			}

		}
		return picked;
	}

	/**
	 * Same as doPick, but takes only XMoney goods.
	 */
	public boolean doPick1() {
		boolean picked = false;

		for (int i = 0; i < CPet.GoodsPostion.size(); i++) {
			Goods g = (Goods) CPet.GoodsPostion.elementAt(i);
			if (g != null && g instanceof XMoney && g.canBePickup(CGame.curHero)) {
				g.pickup(CGame.curHero);
				CPet.GoodsPostion.removeElementAt(i);
				picked = true;
				break;
			}

		}
		return picked;

	}

	public void doRandomAtt() {
		// Picks between the two attack chains at random, but the same chain never runs more than
		// twice in a row. standAttackStreak and runAttackStreak count consecutive uses.
		boolean useStandChain = Tools.isHappened(Tools.random(0, 100), 50) && standAttackStreak < 2 || runAttackStreak >= 2;
		if (useStandChain) {

			setState(ST_OBJ_STAND_ATTACK1);
			standAttackStreak++;
			runAttackStreak = 0;
		} else {
			setState(ST_OBJ_RUN_STAND_ATTACK1);
			runAttackStreak++;
			standAttackStreak = 0;
		}
	}

	/**
	 * Regains 1 HP on multiples of 30 rest frames, and stands up on any order other than
	 * ORDER_STAND.
	 */
	public void doRest() {
		if (restTimer % 30 == 0) {
			property[2]++;
			adjustHPMP();
			restTimer = 0;
		}
		if (order > 0) {
			setState(ST_OBJ_STAND);
		}
	}

	/**
	 * ORDER_STAND lets the run coast. logicRunTime counts down from 0, and the hero stops on the
	 * frame it reaches -6, the sixth stand frame, moving on each of those frames.
	 */
	public void doRun() {
		if (haveAthwart) {

			setState(ST_OBJ_STAND);
		} else {
			switch (order) {
			case ORDER_STAND:
				if (logicRunTime > 0) {
					logicRunTime = -1;
				} else {
					logicRunTime--;
				}
				if (logicRunTime < -5) {
					setState(ST_OBJ_STAND);
				}
				moveAStepTowards(baseInfo[15], property[1], property[1]);
				break;
			case ORDER_MOVE_UP:
			case ORDER_MOVE_DOWN:
			case ORDER_MOVE_LEFT:
			case ORDER_MOVE_RIGHT:
				if (baseInfo[15] != for_dir) {
					setFace();
					setDir();
				}
				moveAStepTowards(baseInfo[15], property[1], property[1]);
				break;
			case ORDER_RUN_UP:
			case ORDER_RUN_DOWN:
			case ORDER_RUN_LEFT:
			case ORDER_RUN_RIGHT:
				if (baseInfo[15] != for_dir) {
					setFace();
					setDir();
				}
				moveAStepTowards(baseInfo[15], property[1], property[1]);
				break;
			case ORDER_ATTACK:
				for_dir = getDirWithFace(baseInfo[16]);
				setDir();

				setState(ST_OBJ_RUN_STAND_ATTACK1);
				break;
			// Skill orders here use skillSelected + skillsLevel directly rather than SKILL_ID.
			case ORDER_SKILL1:
				setState((short) (skillSelected[0] + skillsLevel[0]));
				break;
			case ORDER_SKILL2:
				setState((short) (skillSelected[1] + skillsLevel[1]));
				break;
			case ORDER_SKILL3:
				setState((short) (skillSelected[2] + skillsLevel[2]));
				break;
			case ORDER_SKILL4:
				setState((short) (skillSelected[3] + skillsLevel[3]));
				break;
			}
		}
	}

	public void doRunJump() {
		switch (order) {
		case ORDER_STAND:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			moveAStepTowards(baseInfo[15], property[1], property[1]);
			break;
		case ORDER_MOVE_UP:
		case ORDER_MOVE_UP_LEFT:
		case ORDER_MOVE_UP_RIGHT:
		case ORDER_MOVE_RIGHT:
		case ORDER_MOVE_DOWN:
		case ORDER_MOVE_DOWN_LEFT:
		case ORDER_MOVE_DOWN_RIGHT:
		case ORDER_MOVE_LEFT:
			if (isActionOver()) {
				setState(ST_OBJ_RUN);
			}
			moveAStepTowards(baseInfo[15], property[1], property[1]);
			break;
		case ORDER_RUN_UP:
		case ORDER_RUN_UP_LEFT:
		case ORDER_RUN_UP_RIGHT:
		case ORDER_RUN_DOWN:
		case ORDER_RUN_DOWN_LEFT:
		case ORDER_RUN_DOWN_RIGHT:
		case ORDER_RUN_LEFT:
		case ORDER_RUN_RIGHT:
			if (isActionOver()) {
				setState(ST_OBJ_RUN);
			}
			moveAStepTowards(baseInfo[15], property[1], property[1]);
			break;
		case ORDER_JUMP:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		case ORDER_ATTACK:
			if (isKeyFrame()) {
				for_dir = getDirWithFace(baseInfo[16]);
				setDir();
			}
			break;
		case ORDER_SKILL1:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		case ORDER_SKILL2:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		case ORDER_SKILL3:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		case ORDER_SKILL4:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		case ORDER_SKILL5:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		case ORDER_SKILL6:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		}
	}

	public void doRunJumpAttack() {
		hurtEnemyS();
		switch (order) {
		case ORDER_STAND:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			moveAStepTowards(baseInfo[15], property[1], property[1]);
			break;
		case ORDER_MOVE_UP:
		case ORDER_MOVE_UP_LEFT:
		case ORDER_MOVE_UP_RIGHT:
		case ORDER_MOVE_RIGHT:
		case ORDER_MOVE_DOWN:
		case ORDER_MOVE_DOWN_LEFT:
		case ORDER_MOVE_DOWN_RIGHT:
		case ORDER_MOVE_LEFT:
			if (isActionOver()) {
				setState(ST_OBJ_RUN);
			}
			moveAStepTowards(baseInfo[15], property[1], property[1]);
			break;
		case ORDER_RUN_UP:
		case ORDER_RUN_UP_LEFT:
		case ORDER_RUN_UP_RIGHT:
		case ORDER_RUN_DOWN:
		case ORDER_RUN_DOWN_LEFT:
		case ORDER_RUN_DOWN_RIGHT:
		case ORDER_RUN_LEFT:
		case ORDER_RUN_RIGHT:
			if (isActionOver()) {
				setState(ST_OBJ_RUN);
			}
			moveAStepTowards(baseInfo[15], property[1], property[1]);
			break;
		case ORDER_JUMP:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		case ORDER_ATTACK:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		case ORDER_SKILL1:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		case ORDER_SKILL2:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		case ORDER_SKILL3:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		case ORDER_SKILL4:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		case ORDER_SKILL5:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		case ORDER_SKILL6:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		}
	}

	/**
	 * Follows the same chain rules as doStandAttack on the running attack states, but standing
	 * still keeps sliding. setState has no case for these states, so comboChain and attackId are
	 * not reset when one starts.
	 */
	public void doRunStandAttack() {
		if (isKeyFrame()) {
			adjustHPMP();

			hurtEnemyS();

			for_dir = getDirWithFace(baseInfo[16]);
			setDir();
			if (baseInfo[15] != for_dir) {
				setFace();
				setDir();
			}

		}

		switch (order) {
		case ORDER_STAND:
			if (isActionOver()) {
				// At the end of a swing, a queued press moves to the next attack. The chain is cut
				// when attackId reaches 3 with nothing hit this swing, the hero unshifted and
				// att3hasatt clear; it also ends once attackId passes MAXLIANJI. With MAXLIANJI 3
				// the chain runs attack ids 0 to 3; shifted, with MAXLIANJI 2, ids 0 to 2.
				if (comboChain > 0) {
					comboChain--;
					attackId++;
					if (hitSomething == false && attackId == 3 && isShapeShift == false && att3hasatt == false) {
						attackId = 0;
						setState(ST_OBJ_STAND);
					} else {
						if (attackId > MAXLIANJI) {
							attackId = 0;
							setState(ST_OBJ_STAND);
						} else {
							att3hasatt = false;
							setState((short) (attackId + ST_OBJ_RUN_STAND_ATTACK1));
						}
					}
				} else {
					setState(ST_OBJ_STAND);
				}
			}
			moveAStepTowards(baseInfo[15], property[1], property[1]);
			break;
		case ORDER_MOVE_UP:
		case ORDER_MOVE_UP_LEFT:
		case ORDER_MOVE_UP_RIGHT:
		case ORDER_MOVE_RIGHT:
		case ORDER_MOVE_DOWN:
		case ORDER_MOVE_DOWN_LEFT:
		case ORDER_MOVE_DOWN_RIGHT:
		case ORDER_MOVE_LEFT:
			setState(ST_OBJ_STAND);
			break;
		case ORDER_RUN_UP:
		case ORDER_RUN_UP_LEFT:
		case ORDER_RUN_UP_RIGHT:
		case ORDER_RUN_DOWN:
		case ORDER_RUN_DOWN_LEFT:
		case ORDER_RUN_DOWN_RIGHT:
		case ORDER_RUN_RIGHT:
		case ORDER_RUN_LEFT:
			if (isActionOver()) {
				setState(ST_OBJ_RUN);
			}
			if (baseInfo[15] != for_dir) {
				setFace();
				setDir();
			}
			moveAStepTowards(baseInfo[15], property[1], property[1]);
			break;

		case ORDER_ATTACK:
			// A held or repeated attack queues a press every frame. When the swing ends, the chain
			// continues, restarting at 0 after the last attack instead of standing.
			comboChain++;
			if (isActionOver()) {
				if (comboChain > 0) {
					comboChain--;
					attackId++;
					if (hitSomething == false && attackId == 3 && isShapeShift == false && att3hasatt == false) {
						attackId = 0;
					}
				} else {
					attackId = 0;
				}

				if (attackId > MAXLIANJI) {
					attackId = 0;
				}
				att3hasatt = false;
				setState((short) (attackId + ST_OBJ_RUN_STAND_ATTACK1));
			}
			break;
		case ORDER_JUMP:
			if (isActionOver()) {
				setState(ST_OBJ_STAND);
			}
			break;
		case ORDER_SKILL1:
			if (skillSelected[0] != -1 && CGame.curHero.skills[skillSelected[0]].level > 0) {
				setState((short) (SKILL_ID[skillSelected[0]] + CGame.curHero.skills[skillSelected[0]].level % 4 - 1));
			}
			break;
		case ORDER_SKILL2:
			if (skillSelected[1] != -1 && CGame.curHero.skills[skillSelected[1]].level > 0) {
				setState((short) (SKILL_ID[skillSelected[1]] + CGame.curHero.skills[skillSelected[1]].level % 4 - 1));
			}
			break;
		case ORDER_SKILL3:
			if (skillSelected[2] != -1 && CGame.curHero.skills[skillSelected[2]].level > 0) {
				setState((short) (SKILL_ID[skillSelected[2]] + CGame.curHero.skills[skillSelected[2]].level % 4 - 1));
			}
			break;
		case ORDER_SKILL4:
			if (skillSelected[3] != -1 && CGame.curHero.skills[skillSelected[3]].level > 0) {
				setState((short) (SKILL_ID[skillSelected[3]] + CGame.curHero.skills[skillSelected[3]].level % 4 - 1));
			}
			break;
		}
	}

	/**
	 * Starts the transform animation with 60 invulnerable frames unless it is already playing.
	 * Entering also fixes the HP cost per gauge step at half the current HP spread over the gauge:
	 * 1000 HP and a gauge of 100 give 1000 / 2 / 100 = 5, so draining a full gauge costs 500 HP.
	 */
	public void doShapeshift() {
		if (isShapeShift == false && baseInfo[3] != ST_OBJ_RUN_SKILL_SHOW) {
			wudiTime = 60;

			SoundManage.sfxpool.playSfx(SfxID.ma1, 1);
			setState(ST_OBJ_RUN_SKILL_SHOW);
			property[PRO_MohuaSubHP] = property[2] / 2 / property[PRO_MAX_MOHUA];

		} else if (isShapeShift == true && baseInfo[3] != ST_OBJ_RUN_SKILL_SHOW) {
			wudiTime = 60;

			SoundManage.sfxpool.playSfx(SfxID.ma3, 1);
			setState(ST_OBJ_RUN_SKILL_SHOW);

		}
	}

	/**
	 * Skill orders during a skill start another skill at once. setState then sets changeSkill, so
	 * the next animation end clears the flag instead of standing.
	 */
	public void doSkill() {
		logicRunTime++;
		switch (order) {
		case ORDER_SKILL1:
			if (skillSelected[0] != -1 && CGame.curHero.skills[skillSelected[0]].level > 0) {
				setState((short) (SKILL_ID[skillSelected[0]] + CGame.curHero.skills[skillSelected[0]].level % 4 - 1));
			}
			break;
		case ORDER_SKILL2:
			if (skillSelected[1] != -1 && CGame.curHero.skills[skillSelected[1]].level > 0) {
				setState((short) (SKILL_ID[skillSelected[1]] + CGame.curHero.skills[skillSelected[1]].level % 4 - 1));
			}
			break;
		case ORDER_SKILL3:
			if (skillSelected[2] != -1 && CGame.curHero.skills[skillSelected[2]].level > 0) {
				setState((short) (SKILL_ID[skillSelected[2]] + CGame.curHero.skills[skillSelected[2]].level % 4 - 1));
			}
			break;
		case ORDER_SKILL4:
			if (skillSelected[3] != -1 && CGame.curHero.skills[skillSelected[3]].level > 0) {
				setState((short) (SKILL_ID[skillSelected[3]] + CGame.curHero.skills[skillSelected[3]].level % 4 - 1));
			}
			break;
		}

		hurtEnemyS();
		if (isActionOver()) {
			if (changeSkill == false)
				setState(ST_OBJ_STAND);
			else {
				changeSkill = false;
			}

		}
	}

	/**
	 * ORDER_STAND counts idle frames and plays the wait state after 40 of them. The wait state
	 * returns to standing when its animation ends.
	 */
	public void doStand() {
		switch (order) {
		case ORDER_STAND:
			logicRunTime++;
			if (baseInfo[3] == ST_OBJ_WAIT) {
				if (isActionOver()) {
					setState(ST_OBJ_STAND);
				}
			} else if (logicRunTime > 40) {
				setState(ST_OBJ_WAIT);
			}
			break;
		case ORDER_MOVE_UP:
		case ORDER_MOVE_UP_LEFT:
		case ORDER_MOVE_UP_RIGHT:
		case ORDER_MOVE_RIGHT:
		case ORDER_MOVE_DOWN:
		case ORDER_MOVE_DOWN_LEFT:
		case ORDER_MOVE_DOWN_RIGHT:
		case ORDER_MOVE_LEFT:
		case ORDER_RUN_UP_LEFT:
		case ORDER_RUN_UP_RIGHT:
		case ORDER_RUN_DOWN_LEFT:
		case ORDER_RUN_DOWN_RIGHT:
			if (baseInfo[15] != for_dir) {
				setFace();
				setDir();
				setState(ST_OBJ_MOVE);
			} else
				setState(ST_OBJ_MOVE);
			break;
		// setState ignores ST_OBJ_RUN, so run orders from standing end up in ST_OBJ_MOVE.
		case ORDER_RUN_UP:
		case ORDER_RUN_DOWN:
		case ORDER_RUN_RIGHT:
		case ORDER_RUN_LEFT:
			setState(ST_OBJ_RUN);
			if (baseInfo[15] != for_dir) {
				setFace();
				setDir();
				setState(ST_OBJ_MOVE);
			} else
				setState(ST_OBJ_MOVE);
			break;
		case ORDER_ATTACK: {
			boolean hasTarget = false;
			if (autoPick == false) {

				for (int i = 0; i < CPet.GoodsPostion.size(); i++) {
					Goods g = (Goods) CPet.GoodsPostion.elementAt(i);
					if (g != null && g.canBePickup(this)) {
						hasTarget = true;
						break;
					}

				}
			}
			if (hasTarget && !attcanatted()) {
				setState(ST_OBJ_COLLECT);
			} else {
				doRandomAtt();

			}
		}
			break;
		case ORDER_SKILL1:
			if (skillSelected[0] != -1 && CGame.curHero.skills[skillSelected[0]].level > 0) {
				setState((short) (SKILL_ID[skillSelected[0]] + CGame.curHero.skills[skillSelected[0]].level % 4 - 1));
			}
			break;
		case ORDER_SKILL2:
			if (skillSelected[1] != -1 && CGame.curHero.skills[skillSelected[1]].level > 0) {
				setState((short) (SKILL_ID[skillSelected[1]] + CGame.curHero.skills[skillSelected[1]].level % 4 - 1));
			}
			break;
		case ORDER_SKILL3:
			if (skillSelected[2] != -1 && CGame.curHero.skills[skillSelected[2]].level > 0) {
				setState((short) (SKILL_ID[skillSelected[2]] + CGame.curHero.skills[skillSelected[2]].level % 4 - 1));
			}
			break;
		case ORDER_SKILL4:
			if (skillSelected[3] != -1 && CGame.curHero.skills[skillSelected[3]].level > 0) {
				setState((short) (SKILL_ID[skillSelected[3]] + CGame.curHero.skills[skillSelected[3]].level % 4 - 1));
			}
			break;

		}
		order = XHero.ORDER_STAND;

	}

	/**
	 * On key frames, clamps HP and MP, tries a hit and realigns direction with facing. setState on
	 * each ST_OBJ_STAND_ATTACK state resets comboChain to 0 and sets attackId to match, so at most
	 * one queued press carries into the next swing.
	 */
	public void doStandAttack() {

		if (isKeyFrame()) {
			adjustHPMP();
			hurtEnemyS();

			for_dir = getDirWithFace(baseInfo[16]);

			setDir();
			if (baseInfo[15] != for_dir) {
				setFace();
				setDir();
			}

		}
		switch (order) {
		case ORDER_STAND:
			if (isActionOver()) {
				if (comboChain > 0) {
					comboChain--;
					attackId++;
					if (hitSomething == false && attackId == 3 && isShapeShift == false && att3hasatt == false) {
						attackId = 0;
						setState(ST_OBJ_STAND);
					} else {
						if (attackId > MAXLIANJI) {
							attackId = 0;
							setState(ST_OBJ_STAND);
						} else {
							att3hasatt = false;

							setState((short) (attackId + ST_OBJ_STAND_ATTACK1));
						}
					}
				} else {
					setState(ST_OBJ_STAND);
				}
			}
			break;
		// Movement during a swing waits for the animation to end before walking, but the facing
		// can still change.
		case ORDER_MOVE_UP:
		case ORDER_MOVE_UP_LEFT:
		case ORDER_MOVE_UP_RIGHT:
		case ORDER_MOVE_RIGHT:
		case ORDER_MOVE_DOWN:
		case ORDER_MOVE_DOWN_LEFT:
		case ORDER_MOVE_DOWN_RIGHT:
		case ORDER_MOVE_LEFT:
			if (isActionOver()) {
				setState(ST_OBJ_MOVE);
			}
			if (baseInfo[15] != for_dir) {
				setFace();
				setDir();
			}
			break;
		case ORDER_RUN_UP:
		case ORDER_RUN_DOWN:
		case ORDER_RUN_RIGHT:
		case ORDER_RUN_LEFT:
			if (isActionOver()) {
				setState(ST_OBJ_MOVE);
			}
			if (baseInfo[15] != for_dir) {
				setFace();
				setDir();
			}
			break;

		case ORDER_ATTACK:
			comboChain++;
			if (isActionOver()) {
				if (comboChain > 0) {
					comboChain--;
					attackId++;
					if (hitSomething == false && attackId == 3 && isShapeShift == false && att3hasatt == false) {
						attackId = 0;
					}
				} else {
					attackId = 0;
				}

				if (attackId > MAXLIANJI) {
					attackId = 0;
				}
				att3hasatt = false;
				setState((short) (attackId + ST_OBJ_STAND_ATTACK1));
			}
			break;
		case ORDER_SKILL1:
			if (skillSelected[0] != -1 && CGame.curHero.skills[skillSelected[0]].level > 0) {
				setState((short) (SKILL_ID[skillSelected[0]] + CGame.curHero.skills[skillSelected[0]].level % 4 - 1));
			}
			break;
		case ORDER_SKILL2:
			if (skillSelected[1] != -1 && CGame.curHero.skills[skillSelected[1]].level > 0) {
				setState((short) (SKILL_ID[skillSelected[1]] + CGame.curHero.skills[skillSelected[1]].level % 4 - 1));
			}
			break;
		case ORDER_SKILL3:
			if (skillSelected[2] != -1 && CGame.curHero.skills[skillSelected[2]].level > 0) {
				setState((short) (SKILL_ID[skillSelected[2]] + CGame.curHero.skills[skillSelected[2]].level % 4 - 1));
			}
			break;
		case ORDER_SKILL4:
			if (skillSelected[3] != -1 && CGame.curHero.skills[skillSelected[3]].level > 0) {
				setState((short) (SKILL_ID[skillSelected[3]] + CGame.curHero.skills[skillSelected[3]].level % 4 - 1));
			}
			break;
		}
	}

	/**
	 * Returns to standing only after the knock-up has landed, restoring y to the ground line; the
	 * hero keeps sliding meanwhile.
	 */
	public void doStandHurt() {

		if (isActionOver()) {
			if (beHurt == false) {
				baseInfo[9] = hurtHappendY;
				setState(ST_OBJ_STAND);
			}
		}
		moveAStepTowards(baseInfo[15], property[1], property[1]);
	}

	public void doStandHurt3() {

		if (isActionOver()) {
			setState(ST_OBJ_LIE);
		}
		moveAStepTowards(baseInfo[15], property[1], property[1]);
	}

	public void doStandJumpAttack() {
		isAttackFrame();
		hurtEnemyS();
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}
	}

	public void doUp() {
		hurtEnemyS();
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}

		moveAStepTowards(baseInfo[15], property[1], property[1]);

	}

	public void doUpHurt() {
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}
		moveAStepTowards(baseInfo[15], property[1], property[1]);

	}

	public void doUphorse() {
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}

	}

	@Override
	public void doWait() {
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}
		moveAStepTowards(baseInfo[15], property[1], property[1]);
	}

	public void doWin() {
		hurtEnemyS();
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}
	}

	/**
	 * 丢弃物品
	 * 
	 * @param id
	 * @param num
	 * @return 是否成功
	 */
	public boolean dropAEquip(int id, int num) {
		// Removes num units from an equipment stack. Negative counts, unknown keys and worn items
		// (property[6] equal to 1) are refused. The new count is stored even when it drops to zero
		// or below, and then the entry is removed: count 1 minus 1 removes it, while minus 0 keeps
		// it.
		if (num < 0) {
			return false;
		}
		CGoods equips = (CGoods) hsEquipList.get(String.valueOf(id));
		if (equips == null) {
			return false;
		} else if (equips.property[6] == 1) {
			return false;
		} else {
			if (equips != null) {

				int tempNum = equips.property[2] - num;
				if (tempNum > 0) {
					equips.property[2] = (short) tempNum;
				} else {
					equips.property[2] = (short) tempNum;
					hsEquipList.remove(String.valueOf(id));
				}
				return true;
			}
		}
		return false;
	}

	/**
	 * 丢弃物品
	 * 
	 * @param equip
	 * @param num
	 * @return 是否成功
	 */
	public boolean dropAEquip(CGoods equip, int num) {
		// A null item is refused; otherwise the work goes to the key-based overload.
		if (equip == null) {
			return false;
		}
		return dropAEquip(equip.getKey(), num);
	}

	/**
	 * Refuses the carried pet; otherwise removes the pet from hsPetList and marks it dead. goods
	 * must not be null.
	 */
	public boolean dropAPet(CPet goods) {
		boolean result = false;
		if (goods.isCarryOn) {
			result = false;
		} else {
			hsPetList.remove(String.valueOf(goods.key));
			goods.isCarryOn = false;
			goods.setFlag(FL_DEAD);
			result = true;
		}
		return result;
	}

	/**
	 * 丢弃物品
	 * 
	 * @param id
	 * @param num
	 * @return 是否成功
	 */
	public boolean dropItem(int id, int num) {
		// Works like dropAEquip but does not check num, so a negative num adds units. A missing
		// key prints the masked id and returns false.
		CGoods goods = (CGoods) hsItemList.get(String.valueOf(id));
		if (goods == null) {
			System.out.println("丢弃的物品不存在，id =  " + (id & 0x0fff));
			return false;
		}
		int tempNum = (goods.property[2]) - num;
		if (tempNum > 0) {
			goods.property[2] = (short) tempNum;
		} else {
			goods.property[2] = (short) tempNum;
			hsItemList.remove(String.valueOf(id));
		}
		return true;
	}

	public boolean dropItem(CGoods goods, int num) {

		return dropItem(goods.getKey(), num);
	}

	/**
	 * Adds to this hero's play time and to the current save slot's total, with RECORD_CUR_ID
	 * counted from 1.
	 */
	public void fixPlayTime(int timer) {
		play_timer += timer;
		Record.play_timer_totle[Record.RECORD_CUR_ID - 1] += timer;
	}

	/**
	 * Decides the order for this frame. A running cartoon in control slot 8 with action type 5
	 * freezes the previous order, and outside CGame.STATE_PLAY or during actionCooldown the order
	 * is ORDER_STAND. Otherwise CGame.getOrder() is read, a held direction key overrides it
	 * (checked in the order up, down, left, right), and completed key sequences may override that.
	 */
	public void getActionType() {

		if (CartoonControlFactory.cartoonsUnderCtrl[8] != null && CartoonControlFactory.cartoonsUnderCtrl[8].actionType == 5) {

			return;
		}
		lastOrder = order;
		if (CGame.gameState != CGame.STATE_PLAY) {
			order = ORDER_STAND;
			return;
		}
		order = ORDER_STAND;
		if (actionCooldown > 0) {
			actionCooldown--;
			return;
		}
		order = CGame.getOrder();

		if (Key.IsKeyHold(65)) {
			order = ORDER_MOVE_UP;
		} else if (Key.IsKeyHold(4098)) {
			order = ORDER_MOVE_DOWN;
		} else if (Key.IsKeyHold(260)) {
			order = ORDER_MOVE_LEFT;
		} else if (Key.IsKeyHold(1032)) {
			order = ORDER_MOVE_RIGHT;
		}
		int orderLevelCache = 0;
		// Completed rows (INDEX -1) compete by LEVEL. A row replaces the current order when none
		// is set, or when its LEVEL beats that of the row cached so far; orderLevelCache starts at
		// row 0, whose LEVEL is -1. Example: holding left gives ORDER_MOVE_LEFT, and a completed
		// row 9 (LEVEL 1 > -1) turns it into ORDER_RUN_LEFT.
		for (int i = 0; i < ACTION_INFO.length; i++) {
			if (ACTION_INFO[i][INDEX] == -1) {

				if (order == ORDER_STAND) {
					order = ACTION_INFO[i][ORDER_ID];
					// A continuous row whose last key is still held keeps INDEX -1 and fires again
					// next frame. With one-key attack off, continuous ORDER_ATTACK rows yield
					// ORDER_STAND and are reset instead.
					if (ACTION_INFO[i][IS_CONT] == 1 && Key.IsKeyHold(ACTION_ORDER[i][ACTION_ORDER[i].length - 1])) {

						if (!CGame.bOneKeyAttackOn) {

							if (ACTION_INFO[i][ORDER_ID] == ORDER_ATTACK) {
								order = ORDER_STAND;
								initActionOreder(i);
								orderLevelCache = i;
								continue;
							}
						}
					} else {
						if (!CGame.bOneKeyAttackOn && ACTION_INFO[i][IS_CONT] == 1 && ACTION_INFO[i][ORDER_ID] == ORDER_ATTACK) {
							order = ORDER_STAND;
						}

						// A non-continuous row, or a continuous one whose key was released, fires
						// once and is reset to its start.
						initActionOreder(i);
						orderLevelCache = i;
						continue;
					}
				} else {
					if (ACTION_INFO[i][LEVEL] > ACTION_INFO[orderLevelCache][LEVEL]) {
						initActionOreder(orderLevelCache);
						order = ACTION_INFO[i][ORDER_ID];
						if (ACTION_INFO[i][IS_CONT] == 1 && Key.IsKeyHold(ACTION_ORDER[i][ACTION_ORDER[i].length - 1])) {
							if (!CGame.bOneKeyAttackOn) {

								if (ACTION_INFO[i][ORDER_ID] == ORDER_ATTACK) {
									order = ORDER_STAND;
									initActionOreder(i);
									orderLevelCache = i;
									continue;
								}
							}
						} else {
							if (!CGame.bOneKeyAttackOn && ACTION_INFO[i][IS_CONT] == 1 && ACTION_INFO[i][ORDER_ID] == ORDER_ATTACK) {
								order = ORDER_STAND;
							}

							initActionOreder(i);
							orderLevelCache = i;
							continue;
						}
					} else {
						continue;
					}
				}
				orderLevelCache = i;
			} else if (ACTION_INFO[i][INDEX] >= 0) {
				ACTION_INFO[i][TIME]++;

				if (ACTION_INFO[i][TIME] % ACTION_INFO[i][KEY_DELAY] == 0) {
					initActionOreder(i);
				}
			}

		}

	}

	@Override
	public final int getAttackFrameHurtID() {
		return CGame.animations[baseInfo[6]].getAttackFrameHurtID(baseInfo[7], asc[0]);
	}

	/**
	 * Finds the first on-screen enemy inside the attack box; mode 0 needs canBeHurt and mode 1
	 * needs canBeChucked. It always overwrites grabTargetIndex, writing -1 when nothing matches or
	 * the mode is unknown.
	 */
	public boolean getCanHurtOneEnemy(int mode) {
		boolean result = false;
		grabTargetIndex = -1;
		switch (mode) {
		case 0:
			for (int j = 0; j < CGame.pActorInScreen; j++) {
				if (CGame.objList[CGame.actorInScreen[j]] != null && isSameLine(CGame.objList[CGame.actorInScreen[j]]) && (CGame.objList[CGame.actorInScreen[j]].isEnemyTeam() && CGame.objList[CGame.actorInScreen[j]].canBeHurt() && Tools.isRectIntersect(getAttackBox(), CGame.objList[CGame.actorInScreen[j]].getCollisionBox()))) {
					grabTargetIndex = CGame.actorInScreen[j];
					result = true;
					break;
				}
			}
			break;
		case 1:
			for (int j = 0; j < CGame.pActorInScreen; j++) {
				if (CGame.objList[CGame.actorInScreen[j]] != null
						&& isSameLine(CGame.objList[CGame.actorInScreen[j]])
						&& (CGame.objList[CGame.actorInScreen[j]].isEnemyTeam()
								&& CGame.objList[CGame.actorInScreen[j]].canBeChucked() && Tools.isRectIntersect(
								getAttackBox(),
								CGame.objList[CGame.actorInScreen[j]].getCollisionBox()))) {
					grabTargetIndex = CGame.actorInScreen[j];
					result = true;
					break;
				}
			}
			break;
		}
		return result;

	}

	/**
	 * 通过物品获得该装备改变的属性
	 * 
	 * @param goods
	 * @return
	 */
	public short[] getChangeInfo(CGoods goods) {
		// Returns the affected-property array of whatever is worn in the slot matching the goods'
		// detail type, or a zero array when the slot is empty; the goods only select the slot.
		// Detail types other than 0 to 4 leave number at -1, and property[-1] throws.
		int number = -1;
		switch (goods.getDetailType()) {
		case 0:
			number = PRO_INDEX_WEAPON;
			break;
		case 1:
			number = PRO_INDEX_LORICAE;
			break;
		case 2:
			number = PRO_INDEX_SHOES;
			break;
		case 3:
			number = PRO_INDEX_RING;
			break;
		case 4:
			number = PRO_INDEX_JADE;
			break;
		}
		short[] result = new short[PRO_BASIC_LEN];
		int slot = property[number];
		int equipKey = equipsPart[slot];

		short[] tempResult = goods.property;
		CGoods tempGoods;
		if (number != -1) {
			tempGoods = (CGoods) hsEquipList.get(String.valueOf(equipKey));
			if (tempGoods != null) {
				result = tempGoods.getAffectedPro();
			}
		}
		return result;

	}

	/**
	 * Same lookup, by slot property index (22 to 27).
	 */
	public short[] getChangeInfo(CGoods goods, int number) {

		short[] result = new short[PRO_BASIC_LEN];
		CGoods tempGoods;
		if (number != -1) {

			tempGoods = (CGoods) hsEquipList.get(String.valueOf(equipsPart[property[number]]));
			if (tempGoods != null) {
				result = tempGoods.getAffectedPro();
			}
		}
		return result;
	}

	public int getCurWeapon() {
		return property[XHero.PRO_WeaponADD];
	}

	/**
	 * index is not read. equipType is a slot property index, so testEquipOn's detailType + 22 maps
	 * detail types 0 to 4 onto PRO_INDEX_WEAPON through PRO_INDEX_JADE.
	 */
	public int getEquipPartKey(int equipType, int index) {
		int key = property[equipType];
		int equipKey = equipsPart[key];
		return equipKey;
	}

	/**
	 * 通过物品获得该装备位原来的装备信息
	 * 
	 * @param goods
	 * @return
	 */
	public CGoods getOnEquip(CGoods goods) {
		// Returns the equipment worn in the slot for the goods' detail type, or null when the slot
		// is empty. Other detail types throw on property[-1], as in getChangeInfo.
		int number = -1;
		switch (goods.getDetailType()) {
		case 0:
			number = PRO_INDEX_WEAPON;
			break;
		case 1:
			number = PRO_INDEX_LORICAE;
			break;
		case 2:
			number = PRO_INDEX_SHOES;
			break;
		case 3:
			number = PRO_INDEX_RING;
			break;
		case 4:
			number = PRO_INDEX_JADE;
			break;
		}
		int slot = property[number];
		int equipKey = equipsPart[slot];
		if (equipKey != -1) {
			return (CGoods) hsEquipList.get(String.valueOf(equipKey));
		}
		return null;
	}

	/**
	 * 通过角色属性 return 该项的值
	 * @param proIndex 哪个属性
	 * @param spare 取特定随机值
	 * @param level 为-1时按当前等级计算
	 * @return
	 */
	public int getRoleFormulaParam(int proIndex, int spare, int level) {
		// With level -1, evaluates the cubic a*L^3/100 + b*L^2/100 + c*L/100 + d/100 at the
		// current level L from Data.ROLE_FORMULA_PARAM, truncating each term separately. L 10 with
		// a 1, b 20, c 300 and d 5000 gives 10 + 20 + 30 + 50 = 110.
		int ret = 1;
		if (level == -1) {
			int curLevel = property[0];

			int a = Data.ROLE_FORMULA_PARAM[property[PRO_OBJ_VOCATION]][proIndex][0];
			int b = Data.ROLE_FORMULA_PARAM[property[PRO_OBJ_VOCATION]][proIndex][1];
			int c = Data.ROLE_FORMULA_PARAM[property[PRO_OBJ_VOCATION]][proIndex][2];
			int d = Data.ROLE_FORMULA_PARAM[property[PRO_OBJ_VOCATION]][proIndex][3];

			int a1 = a * (curLevel * curLevel * curLevel) / 100;
			int b1 = b * (curLevel * curLevel) / 100;
			int c1 = curLevel * c / 100;
			int d1 = d / 100;
			return a1 + b1 + c1 + d1;
		}
		// Otherwise the result is (100 / spare) * level / 100 plus a random value, with the factor
		// 1 when spare is -1 or 0. Spare 4 and level 200 give 25 * 200 / 100 = 50 plus
		// Tools.getRandomInt(16).
		if (spare != -1 && spare != 0) {
			ret = 100 / spare;
		}
		return ret * level / 100 + Tools.getRandomInt(16);

	}

	@Override
	public byte[][] getSaveInfo() {
		return null;
	}

	/**
	 * For type 1, counts equipment entries with that data id, one per entry; otherwise returns the
	 * count of the first item stack with that id, or 0.
	 */
	public short getWeaponCount(int type, int id) {
		short num = 0;
		if (type == 1) {
			CGoods tempGoods;
			Enumeration enumeration = hsEquipList.elements();
			while (enumeration.hasMoreElements()) {
				tempGoods = (CGoods) enumeration.nextElement();
				if (tempGoods.getDataID() == id) {
					num++;
				}
			}
			return num;
		}

		CGoods tempGoods;
		Enumeration enumeration = hsItemList.elements();
		while (enumeration.hasMoreElements()) {
			tempGoods = (CGoods) enumeration.nextElement();
			if (tempGoods.getDataID() == id) {
				num = tempGoods.property[2];
				break;
			}
		}

		return num;

	}

	public short getWeaponCount(CGoods goods) {
		return getWeaponCount(goods.getType(), goods.getDataID());
	}

	/**
	 * Direct HP loss with no defence, invulnerability or knock-up, and reaching 0 starts dying.
	 * Dead heroes are ignored.
	 */
	public void hurt(int currHP) {

		if (!checkFlag(FL_DEAD)) {
			property[2] -= currHP;

			if (property[2] <= 0) {
				setState(ST_OBJ_DIE);
				setFlag(FL_INTO_DIE);
			}
		}
	}

	/**
	 * Each accepted hit starts 10 invulnerable frames, so the hero can take at most one hit per 10
	 * frames.
	 */
	@Override
	public boolean hurtBy(XObject otherActor, int subHP) {

		if (checkFlag(FL_DEAD)) {
			return false;
		}

		if (wudiTime > 0) {

			return false;
		} else {
			wudiTime = 10;
		}
		// A nonzero vertical speed from the current action starts a knock-up from the present y.
		this.speedZ = (short) getActionVY();

		speedAZ = (short) getActionAY();
		if (beHurt == false && speedZ != 0) {
			beHurt = true;
			speedZLogicRuntime = 0;
			baseInfo[4] = 100;
			hurtHappendY = baseInfo[9];
		}

		// Damage is subHP minus property[7], or a small random amount when that is not positive.
		// 50 against 30 deals 20, while 20 against 30 deals Tools.getRandomInt(6).
		int damage = subHP - property[7];
		damage = damage > 0 ? damage : Tools.getRandomInt(6);

		// With system variable 44 above zero, a hit larger than the HP leaves 1 HP; a hit exactly
		// equal to the HP still reaches 0.
		if (CGame.systemVariates[44] > 0) {
			if (property[2] < damage) {
				property[2] = 1;
			} else {
				property[2] -= damage;
			}
		} else {
			property[2] -= damage;
		}
		AchievementRecord.beHurt = true;

		CGame.sethurttime(10);
		damageTaken += damage;
		CGame.tips.addElement(new GameTips(14, damage, baseInfo[8] - 20, baseInfo[9]));

		// Before the game is bought the hero cannot die from damage: HP stays at 1 or more.
		if (MessageSMS.hasBuyGame() == false && property[2] <= 0) {
			property[2] = 1;
		}
		if (property[2] <= 0) {
			SoundManage.stopAllSound();
			SoundManage.sfxpool.playSfx(SfxID.effect_dead, 1);
			SoundManage.sfxpool.playSfx(SfxID.sound_dead, 1);
			setState(ST_OBJ_DIE);
			setFlag(FL_INTO_DIE);
			ScreenUI.setNextUI(0);
		}
		// Any hit releases a grabbed enemy back to standing.
		if (grabTargetIndex != -1) {
			CGame.objList[grabTargetIndex].setState(ST_OBJ_STAND);
			grabTargetIndex = -1;
		}
		CGame.heroWasHurt = true;
		return true;
	}

	/**
	 * Resolves the current frame's attack against on-screen enemies, but only on a key frame that
	 * is an attack frame; it then also hits mid-team objects through hurtMidObject.
	 */
	public void hurtEnemyS() {
		if (isKeyFrame() && isAttackFrame()) {

			int reserve = getAttackFrameReserve();
			/**
			 * 攻击时移动距离
			 */
			if (reserve == 2) {
				CGame.animations[baseInfo[6]].getAttackFrameMoveDistance(baseInfo[7], asc[0]);
				// Reserve 2 lunges by the frame's move distance, toward +x when the direction is 0
				// and toward -x otherwise, but only if the destination stays inside
				// CGame.cameraBox.
				short distance = (short) getAttackFrameMoveDistance();
				boolean inCamera;
				if (baseInfo[15] == 0) {
					inCamera = Tools.isPointInRect((baseInfo[8] + distance), baseInfo[9], CGame.cameraBox);
				} else {
					inCamera = Tools.isPointInRect((baseInfo[8] - distance), baseInfo[9], CGame.cameraBox);
				}
				if (inCamera) {
					setXY((short) (baseInfo[8] + (baseInfo[15] != 0 ? -distance
							: distance)), baseInfo[9]);
				}
			}

			hitSomething = false;

			for (int j = 0; j < CGame.pActorInScreen; j++) {
				XObject target = CGame.objList[CGame.actorInScreen[j]];
				if (target != null && isSameLine(target) && target.isEnemyTeam() && target.canBeHurt() && Tools.isRectIntersect(getAttackBox(), target.getCollisionBox())) {

					// Summons have their own hurtBy and skip all the damage rules below.
					if (target instanceof XSummon) {
						((XSummon) target).hurtBy(this);
						continue;
					}

					// Evasion roll: the chance is target.property[13] percent, or a third of that
					// in states 3, 4, 5 and 7. For XEnemy targets the roll never stops the normal
					// hit below, and an airborne one (y differs from its hurtHappendY) takes an
					// extra hit first. Other targets that pass the roll go to state 10, get effect
					// 54 and take no damage.
					boolean needShadow = false;
					if ((((target.baseInfo[3] == 3) || (target.baseInfo[3] == 4)
							|| (target.baseInfo[3] == 5) || (target.baseInfo[3] == 7))
							&& Tools.isHappened(target.property[13] / 3, 100))
							|| ((target.baseInfo[3] != 3) && (target.baseInfo[3] != 4)
									&& (target.baseInfo[3] != 5)
									&& (target.baseInfo[3] != 7) && Tools.isHappened(target.property[13], 100))) {
						// 闪避
						if (target instanceof XEnemy) {
							XEnemy enemy = (XEnemy) target;
							if (enemy.baseInfo[9] != enemy.hurtHappendY) {

								target.hurtBy(
										this,
										Tools.getRandomInt(10)
												* property[6] / 100 + property[6]);
								if (reserve > 4) {
									CGame.setSysShakeScreen(5, 400);
								}
								hitSomething = true;
							}
							needShadow = false;
						} else {
							needShadow = true;

						}
						if (needShadow) {
							target.setState((short) 10);
							CartoonControlFactory.addACartoonControl(
									CGame.effectAniID, (short) 54,
									target.baseInfo[8], target.baseInfo[9] - 40,
									(byte) 1);
						}

					}
					if (!needShadow) {
						target.for_dir = getLeftOrRight(target.baseInfo[8], baseInfo[8]);
						// Bosses and destructibles keep their state; other targets enter state
						// hurt id + 12.
						if (target instanceof XBOSS || target instanceof XDestructible) {

						} else {
							if (target.baseInfo[3] != 3 && target.baseInfo[3] != 4 && target.baseInfo[3] != 5) {
								short[] targetInfo = target.baseInfo;
							}
							target.setState((short) (getAttackFrameHurtID() + 12));
						}

						// Damage is base property[6] plus Tools.getRandomInt(10) percent of it,
						// then raised by guwuADD percent. It is doubled on a critical, raised by
						// the combo tier and skill bonuses, and doubled again when shifted outside
						// move and run. Example: property[6] 100 with a roll of 7 gives 107,
						// guwuADD 20 gives 128, and a critical makes 256.
						int result = Tools.getRandomInt(10) * property[6] / 100
								+ property[6];
						result = XHero.guwuADD * result / 100 + result;

						int critRate = property[PRO_OBJ_CRITIAL];

						hitX = target.baseInfo[8];
						hitY = target.baseInfo[9];
						if (Tools.isHappened(critRate)) {
							com.yc.framework.plugin.feedback.FeedbackPlugin.trigger();
							// / 暴击计算
							result <<= 1;
							isCriticalHit = true;
							AchievementRecord.update((byte) 0);
							isNormalHit = false;
							if (target instanceof XEnemy) {
								XEnemy enemy = (XEnemy) target;
								enemy.wasCriticalHit = true;
							}
						} else {
							isCriticalHit = false;
							isNormalHit = true;

							CartoonControlFactory.addACartoonControl(
									CGame.effectAniID, (short) (Tools.getRandomInt(6) + 31), hitX, hitY,
									(byte) 1);
							if (target instanceof XEnemy) {
								XEnemy enemy = (XEnemy) target;
								enemy.wasCriticalHit = false;
							}

						}
						// Combo tiers on hurtNumber / 50: 20 or more adds 5 percent, 50 adds 10,
						// 100 adds 30, 150 adds 50, and 200 doubles the damage. At combo 60, 128
						// becomes 140.
						int combo = hurtNumber / 50;
						if (combo >= 200) {

							result += result * 100 / 100;
						} else if (combo >= 150) {

							result += result * 50 / 100;
						} else if (combo >= 100) {

							result += result * 30 / 100;
						} else if (combo >= 50) {

							result += result * 10 / 100;
						} else if (combo >= 20) {

							result += result * 5 / 100;
						}

						// In a skill state the skill index is (state - 21) / 3, so state 26 gives
						// 1. The skill's level row adds skillPro[1] flat and then skillPro[2]
						// percent.
						if (baseInfo[3] >= XHero.ST_OBJ_SKILL1_1 && baseInfo[3] <= XHero.ST_OBJ_SKILL4_3) {
							int id = (baseInfo[3] - ST_OBJ_SKILL1_1) / 3;

							short[] skillPro = skills[id].changePro(skills[id].level - 1, true, false);

							int flatAdd = skillPro[1];
							int percentAdd = skillPro[2];
							result = result + flatAdd;
							result = result + percentAdd * result / 100;
						}

						// With weapon add value 5, 30 percent of hits heal a tenth of the damage.
						if (Tools.isHappened(30)) {

							if (getCurWeapon() == 5) {
								addHP(result / 10);
							}
						}

						if (isShapeShift && baseInfo[3] != ST_OBJ_MOVE && baseInfo[3] != ST_OBJ_RUN) {

							target.hurtBy(this, result * 2);
						} else {
							target.hurtBy(this, result);
						}

						if (reserve > 4) {
							CGame.setSysShakeScreen(5, 400);
						}

						hitSomething = true;

						// Each hit extends the combo by 50 and restarts the combo window. A
						// carried pet adds 2 when its property[0] is below 6 and 3 at 6 or above,
						// unless the pet's property[14] is 3.
						hurtNumber += 50;
						if (carryPet != null && (carryPet.property[14] != 3)) {
							if (carryPet.property[0] < 6) {
								hurtNumber += 2;
							} else {
								hurtNumber += 3;
							}
						}
						showHurtTime = 0;
					}
				}
				// Marks that the third chain attack landed. The chain rules let attackId reach 3,
				// the fourth attack, only when this flag or hitSomething is set.
				if (hitSomething && (baseInfo[3] == ST_OBJ_STAND_ATTACK3 || baseInfo[3] == ST_OBJ_RUN_STAND_ATTACK3)) {
					att3hasatt = true;
				}
			}
			hurtMidObject();
		}

	}

	public static boolean att3hasatt;

	/**
	 * Hits every mid-team object except pets inside the attack box for (reserve - 1) * 20, and
	 * plays a random hit effect on it.
	 */
	public void hurtMidObject() {
		for (int i = 0; i < CGame.pActorMidTeam; i++) {
			XObject target = CGame.objList[CGame.actorMidTeam[i]];
			if (target != null && !(target instanceof CPet) && isSameLine(target) && target.canBeHurt() && Tools.isRectIntersect(getAttackBox(), target.getCollisionBox())) {
				target.hurtBy(this, (CGame.animations[baseInfo[6]].getAttackFrameReserve(baseInfo[7], asc[0]) - 1) * 20);
				CartoonControlFactory.addACartoonControl(CGame.effectAniID, (short) (Tools.getRandomInt(6) + 31), target.baseInfo[8], target.baseInfo[9], (byte) 1);
				hitSomething = true;
			}
		}
	}

	/**
	 * -1 resets every row. Rows marked -2 are never touched, so they stay disabled.
	 */
	public void initActionOreder(int index) {
		if (index == -1) {
			for (int i = 0; i < ACTION_INFO.length; i++) {

				if (ACTION_INFO[i][INDEX] != -2) {
					ACTION_INFO[i][INDEX] = 0;
					ACTION_INFO[i][TIME] = 0; // 时间初始化
				}

			}
		} else {
			if (ACTION_INFO[index][INDEX] != -2) {
				ACTION_INFO[index][INDEX] = 0;
				ACTION_INFO[index][TIME] = 0; // 时间初始化
			}
		}

	}

	/**
	 * Builds a starting hero for vocation 0 at level 1 with full HP and MP, all four skills at
	 * level 3 and selected in slot order, and the four demo equipment items with data ids 43 to 46
	 * worn. It also clears the suit indices and purchase flags in GameData.
	 */
	@Override
	public void initProperty() {
		XHero.isWuDi = false;
		XHero.enemyNearByHero = false;
		property = new int[XHero.PRO_LENGTH];
		property[15] = baseInfo[23];
		property[16] = baseInfo[24];
		property[12] = baseInfo[25];
		property[17] = baseInfo[26];
		property[18] = baseInfo[27];
		property[PRO_TILI] = MAXTILI;
		property[PRO_MOHUA] = 0;
		property[PRO_MAX_MOHUA] = 100;
		property[PRO_WeaponADD] = -1;
		property[PRO_MohuaSub] = 5;
		property[PRO_MohuaAdd] = 30;
		property[PRO_OBJ_VOCATION] = 0;

		property[PRO_INDEX_WEAPON] = 0;
		property[PRO_INDEX_LORICAE] = 1;
		property[PRO_INDEX_SHOES] = 2;
		property[PRO_INDEX_RING] = 3;
		property[PRO_INDEX_JADE] = 4;
		property[RPO_INDEX_JADE2] = 5;

		GameData.curSuitIndex = new int[6][2];
		for (int i = 0; i < GameData.curSuitIndex.length; i++) {
			for (int j = 0; j < 2; j++) {
				GameData.curSuitIndex[i][j] = 0;
			}
		}
		for (int i = 0; i < GameData.hasBuyRMBEquip.length; i++) {
			GameData.hasBuyRMBEquip[i] = false;
		}
		for (int i = 0; i < 6; i++) {

			equipsPart[i] = -1;
		}
		money = CGame.totalMoney;

		skills = new Skill[SKILL_COUNT];
		skillIds = new short[SKILL_COUNT];
		short[] vid = Data.CLASS_SKILL[property[PRO_OBJ_VOCATION]];
		for (int i = 0; i < skills.length; i++) {
			skills[i] = new Skill(vid[2 * i], i);
			skillIds[i] = vid[2 * i];
		}

		property[0] = 1;
		updatePro(TYPE_LEVEL_UP);

		baseInfo[3] = ST_OBJ_STAND;
		for_dir = baseInfo[15];
		nextFace = baseInfo[16];
		wudiTime = -1;
		property[4] = property[5];

		property[2] = property[3];

		for (int i = 0; i < SKILL_COUNT; i++) {
			skills[i].level = 3;
		}
		for (int i = 0; i < skillSelected.length; i++) {
			skillSelected[i] = (short) i;
		}
		// Each item is added, marked as demo equipment and put on. putOnEquip reads the item back
		// from hsEquipList by key, so adding must come first.
		short[] equips = new short[] { 43, 44, 45, 46 };

		for (int i = 0; i < equips.length; i++) {
			CGoods g = CGoods.createGoods((short) 1, equips[i], null);
			addAEquip(g, false, null);
			g.setIsDemoEquip();
			putOnEquip(g, 0);
		}

		addRMBEquip();
		// HP and MP are refilled again because equipping changed the maximums.
		property[2] = property[3];
		property[4] = property[5];

	}

	/**
	 * true enters the overworld: the hero becomes visible, active and standing, and the camera
	 * follows it from 320 left and 192 above the hero. false returns to a battle map, grounded,
	 * with the first-born point taken from CGame.herosBaseInfo[0].
	 */
	public void intoNewLevMap(boolean isExt) {
		if (isExt) {
			bInBigMap = true;
			setFlag(FL_VISIBLE);
			setFlag(FL_DO_LOGIC);
			setState(ST_OBJ_STAND);
			CGame.setCameraFollowBy(this, 15);
			CGame.setCameraXY(baseInfo[8] - 320, baseInfo[9] - 192);
		} else {
			bInBigMap = false;
			baseInfo[4] = 0;
			setState(ST_OBJ_STAND);
			pointerFirstBornX = CGame.herosBaseInfo[0][8];
			pointerFirstBornY = CGame.herosBaseInfo[0][9];
		}
	}

	public boolean isAttacking() {
		return (baseInfo[3] == ST_OBJ_STAND_ATTACK1 || baseInfo[3] == ST_OBJ_STAND_ATTACK2 || baseInfo[3] == ST_OBJ_STAND_ATTACK3 || baseInfo[3] == ST_OBJ_STAND_ATTACK4 || baseInfo[3] == ST_OBJ_RUN_STAND_ATTACK1 || baseInfo[3] == ST_OBJ_RUN_STAND_ATTACK2 || baseInfo[3] == ST_OBJ_RUN_STAND_ATTACK3 || baseInfo[3] == ST_OBJ_SKILL1_1 || baseInfo[3] == ST_OBJ_SKILL1_2 || baseInfo[3] == ST_OBJ_SKILL1_3 || baseInfo[3] == ST_OBJ_SKILL2_1 || baseInfo[3] == ST_OBJ_SKILL2_2 || baseInfo[3] == ST_OBJ_SKILL2_3 || baseInfo[3] == ST_OBJ_SKILL3_1 || baseInfo[3] == ST_OBJ_SKILL3_2 || baseInfo[3] == ST_OBJ_SKILL3_3 || baseInfo[3] == ST_OBJ_SKILL4_1
				|| baseInfo[3] == ST_OBJ_SKILL4_2 || baseInfo[3] == ST_OBJ_SKILL4_3);
	}

	public boolean isChangeBody() {
		if (baseInfo[3] == ST_OBJ_RUN_SKILL_SHOW) {
			return true;
		} else {

			return false;
		}
	}

	public boolean isMaxLevel() {
		return property[0] == 100;
	}

	/**
	 * True for XEnemy targets with property[50] equal to 100, for XBOSS and XBOSS2 targets, and
	 * for enemies whose y lies within 14 of the hero's own hurtHappendY; everything else counts as
	 * airborne.
	 */
	public boolean isNotInAir(XObject target) {
		if (target instanceof XEnemy) {
			if (target.property[50] == 100) {
				return true;
			}
			XEnemy enemy = (XEnemy) target;

			if (target instanceof XBOSS) {
				return true;
			} else if (target instanceof XBOSS2) {
				return true;
			} else if (Math.abs(hurtHappendY - enemy.baseInfo[9]) <= 14) {
				return true;
			}
		}
		if (target instanceof XBOSS2) {
			if (target.property[50] == 100) {
				return true;
			}
			XBOSS2 boss = (XBOSS2) target;

			if (target instanceof XBOSS2) {
				return true;
			} else if (Math.abs(hurtHappendY - boss.baseInfo[9]) <= 14) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Besides drawing, runs per-frame upkeep: play time, the property-point cartoon, the forced
	 * return from shape shift when the gauge is empty, level-ups, combo digits, critical and skill
	 * effects, and the combo window counter. On the overworld it only records play time.
	 */
	@Override
	public void paint(Graphics g, int cx, int cy) {
		fixPlayTime(CGame.curCycleTimer);
		if (bInBigMap) {
			return;
		}
		AchievementRecord.updatePersonalRecord((byte) 5);

		if (property[PRO_PROPERTY_POINTS] > 0) {
			if (CartoonControlFactory.cartoonsUnderCtrl[1] == null) {
				CartoonControlFactory.produceACartoonControl(
						(byte) 1, CGame.effectAniID,
						(short) 50, 45, 50, null, (byte) -1);
			}
		} else {
			CartoonControlFactory.cartoonsUnderCtrl[1] = null;
		}

		Animation anima;
		anima = getAnimation();

		if (anima != null) {
			if (isShapeShift) {
				// Shifted heroes also get the light effect animated on top, which spawns particles
				// on its reserve-6 frames.
				anima.drawFrame(g, baseInfo[7], asc[0], cx, cy, baseInfo[16] == 0 ? true : false, suitInfo, false);
				if (baseInfo[3] != ST_OBJ_RUN_SKILL_SHOW) {
					Animation effAnima = CGame.animations[dActorClass.Animation_ID_Light];
					effAnima.drawFrameWithNoSuit(g, 0, effAsc[0], baseInfo[8] - CGame.cameraTX, baseInfo[9] - CGame.cameraTY - 10, (baseInfo[15] == 0 ? true : false), false);
					effAnima.updateActionSquenceController((short) 0, effAsc);
					effAnima.isAttackFrame(0, effAsc[0]);
					if (effAnima.getAttackFrameReserve(0, effAsc[0]) == 6) {

						XParticle.creatParticle((short) (effAnima.getAttackFrameHurtID(0, effAsc[0]) + 16), this);

					}
				}
			} else {
				anima.drawFrame(g, baseInfo[7], asc[0], cx, cy,
						baseInfo[16] == 0 ? true : false, suitInfo, false);

			}

		}

		if (property[PRO_MOHUA] == 0 && isShapeShift && !isChangeBody()) {
			setState(ST_OBJ_RUN_SKILL_SHOW);
			SoundManage.sfxpool.playSfx(SfxID.ma3, 1);

		}
		if (!checkFlag(FL_DEAD)) {
			showFaceInfo(g, cx, cy - 50);
		}

		// At most one level is gained per frame.
		if (curExp > curNeedExp) {
			LevelUp(1);
			CartoonControlFactory.produceACartoonControl(
					(byte) 0, CGame.effectAniID,
					(short) 40, cx, cy, null, (byte) 1);
			levelUpTimer = 0;
		}

		isCartoon0Playing = CartoonControlFactory.cartoonsUnderCtrl[0] != null
				&& !CartoonControlFactory.cartoonsUnderCtrl[0].isActionOver();
		if (isLevelUp && !isCartoon0Playing && levelUpTimer != 0) {
			isLevelUp = false;

		}
		levelUpTimer++;

		if (showComboNumber) {
			showComboNumber = false;
			// Each combo digit is drawn as effect digit + 20, ending at x 615 and spaced 30 apart,
			// with the label effect 30 at 540. Combo 27 puts '2' at 555 and '7' at 585.
			String comboString = String.valueOf(hurtNumber / 50);
			// / 记录战斗连击
			if (hurtNumber / 50 > UI_System.maxBattleLianji) {
				UI_System.maxBattleLianji = hurtNumber / 50;
			}

			if (hurtNumber / 50 != 0) {
				for (int i = 0; i < comboString.length(); i++) {
					CartoonControlFactory.addACartoonControl(
							CGame.effectAniID,
							(short) (comboString.charAt(i) + 20 - '0'),
							615 - 30 * (comboString.length() - i), 90, 0, 0, 0,
							0, 0, 0, null, (byte) 1);
					if (i == comboString.length() - 1) {

						CartoonControlFactory
								.addACartoonControl(CGame.effectAniID,
										(short) 30, 540, 90, 0, 0, 0, 0, 0, 0,
										null, (byte) 1);
					}
				}

			}
		}

		isCartoon5Playing = CartoonControlFactory.cartoonsUnderCtrl[5] != null
				&& !CartoonControlFactory.cartoonsUnderCtrl[5].isActionOver();
		// A critical hit spawns one of three effects at the last hit point once cartoon slot 5 is
		// free.
		if (isCriticalHit && !isCartoon5Playing) {
			CartoonControlFactory.produceACartoonControl(
					(byte) 5,
					CGame.effectAniID, (short) (37 + Tools.getRandomInt(3)), hitX, hitY, (byte) 1);
			CGame.setSysShakeScreen(2, 400);
			isCriticalHit = false;
		}

		isCartoon2Playing = CartoonControlFactory.cartoonsUnderCtrl[2] != null
				&& !CartoonControlFactory.cartoonsUnderCtrl[2].isActionOver();
		if (needCartoon2 && !isCartoon2Playing) {
			CartoonControlFactory.produceACartoonControl(
					(byte) 2,
					CGame.effectAniID, (short) 53, baseInfo[8] - CGame.cameraTX, baseInfo[9] - CGame.cameraTY, this, (byte) 1);
			needCartoon2 = false;
		}
		// Counts frames since the last hit up to 49, where action() ends the combo.
		if (showHurtTime % HURTBASETIME < HURTBASETIME - 1) {

			showHurtTime++;
		}
		if (Hero_isShowTip) {
			UIUtil.promptString(g, Hero_tipToShow);
		}
	}

	public void paintInBigMap(Graphics g, int cx, int cy) {

		super.paint(g, cx, cy);

	}

	/**
	 * 脱下装备
	 * 
	 * @param id
	 * @param key
	 * @return
	 */
	public boolean putOffEquip(int id, int key) {
		// Slot lookup: rings (type 3) keep number 25, which is PRO_INDEX_RING. Jades, whatever their
		// data id, use the first jade slot, as putOnEquip does. Unknown types give -1 and fail on
		// property[-1].
		int number = 25;
		// Takes off the equipment stored under key id and returns true; returns false when the key
		// is not in hsEquipList.
		boolean result = false;
		CGoods equip = (CGoods) hsEquipList.get(String.valueOf(id));
		if (equip != null) {
			switch (equip.getDetailType()) {
			case 0:
				number = PRO_INDEX_WEAPON;
				break;
			case 1:
				number = PRO_INDEX_LORICAE;
				break;
			case 2:
				number = PRO_INDEX_SHOES;
				break;
			case 3:
				break;
			case 4:
				if (equip.getDataID() != 25 && equip.getDataID() != 26 && equip.getDataID() != 27
						&& equip.getDataID() != 28 && equip.getDataID() != 29) {
					number = PRO_INDEX_JADE;
					break;
				}
				number = PRO_INDEX_JADE;
				break;
			default:
				number = -1;
				break;
			}
			// Empties the slot and zeroes its level entry at property[number + 6]; taking off a
			// weapon also clears the weapon add value.
			int slot = property[number];
			equipsPart[slot] = -1;
			property[number + 6] = 0;

			if (equip.getDetailType() == 0) {
				property[XHero.PRO_WeaponADD] = -1;
			}
			equip.property[11] = -1;

			// Add-on pairs (type, amount) are subtracted: type 0 from strength, 1 from dexterity,
			// 2 from endurance and 3 from precision.
			short[] tempInfo = equip.addProperty;
			if (tempInfo != null) {

				for (int i = 0; i < tempInfo.length; i += 2) {
					short typeInfo = tempInfo[i];
					short amount = tempInfo[i + 1];

					switch (typeInfo) {
					case 0:
						property[PRO_STRENGTH] -= amount;
						break;
					case 1:
						property[PRO_DEXTERITY] -= amount;
						break;
					case 2:
						property[PRO_ENDURANCE] -= amount;
						break;
					case 3:
						property[PRO_PRECISION] -= amount;
						break;
					}
				}
			}

			// All five resistances from PRO_SLOW to PRO_POISON are zeroed first, so after the
			// subtraction they hold minus this item's amounts rather than what other worn items
			// gave.
			for (int i = 0; i < 5; i++) {

				property[PRO_SLOW + i] = 0;
			}
			tempInfo = equip.resistanceProperty;
			if (tempInfo != null) {
				for (int i = 0; i < tempInfo.length; i += 2) {
					short typeInfo = tempInfo[i];
					short amount = tempInfo[i + 1];
					switch (typeInfo) {
					case 0:
						property[PRO_BURN] -= amount;
						break;
					case 1:
						property[PRO_FROZEN] -= amount;
						break;
					case 2:
						property[PRO_POISON] -= amount;
						break;
					case 3:
						property[PRO_DIZZINESS] -= amount;
						break;
					case 4:
						property[PRO_SLOW] -= amount;
						break;
					}
				}
			}
			// Stats are rebuilt from what remains, and equip.property[6] set to 0 marks the item
			// as not worn for dropAEquip and testEquipOn.
			updatePro(TYPE_EQUIP);

			equip.property[6] = 0;
			// For vocation 0, taking off a weapon resets the weapon suit look, unless the weapon
			// is being swapped for an item with the same data id.
			if (swapGoodID != curGoodID)
				switch (property[PRO_OBJ_VOCATION]) {
				case 0:

					switch (equip.getDetailType()) {
					case 0:
						setSuit(wqindex, 0, 0);
						GameData.curSuitIndex[equip.getDetailType()][0] = 0;
						GameData.curSuitIndex[equip.getDetailType()][1] = 0;
						break;

					}

					break;
				}
			result = true;
		}
		return result;
	}

	public boolean putOffEquip(CGoods equips, int index) {
		return putOffEquip(equips.getKey(), index);
	}

	/**
	 * 穿戴装备
	 * 
	 * @param id
	 *            装备
	 * @param index
	 * @return
	 */
	public int putOnEquip(int id, int index) {
		// Equips the item with key id into its slot, taking off whatever was there first, and
		// always returns 0. The key must be in hsEquipList.
		int number = -1;
		CGoods goods = (CGoods) hsEquipList.get(String.valueOf(id));
		swapGoodID = -1;
		curGoodID = -2;

		curGoodID = goods.getDataID();
		switch (goods.getDetailType()) {
		case 0:
			number = PRO_INDEX_WEAPON;
			break;
		case 1:
			number = PRO_INDEX_LORICAE;
			break;
		case 2:
			number = PRO_INDEX_SHOES;
			break;
		case 3:
			number = PRO_INDEX_RING;
			break;
		case 4:
			number = PRO_INDEX_JADE;
			break;
		default:
			number = -1;
			break;
		}
		int slot = property[number];
		int oldEquipKey = equipsPart[slot];
		if (oldEquipKey != -1) {
			swapGoodKey = oldEquipKey;
			swapGoodID = ((CGoods) hsEquipList.get(String.valueOf(oldEquipKey))).getDataID();
			putOffEquip(oldEquipKey, index);
		}

		// The slot stores the key cast to short.
		equipsPart[slot] = (short) id;

		goods.property[11] = 0;
		if (goods.getDetailType() == 0) {

			property[XHero.PRO_WeaponADD] = goods.getGoodsAdd();
		}
		updatePro(TYPE_EQUIP);
		goods.property[6] = 1;

		if (swapGoodID != curGoodID)

		{
			// The description text is parsed as an integer and divided by 1000 to get the suit id,
			// so "12034" gives suit 12. An empty description returns before the swap fields are
			// reset.
			String suitIDString = goods.getDescPredigest();
			if (suitIDString.trim().equals("")) {
				return 0;
			}
			int suitID = Integer.parseInt(suitIDString) / 1000;

			switch (property[XHero.PRO_OBJ_VOCATION]) {
			case 0:

				switch (goods.getDetailType()) {
				case 0:
					setSuit(wqindex, suitID, 0);
					GameData.curSuitIndex[goods.getDetailType()][0] = suitID;
					GameData.curSuitIndex[goods.getDetailType()][1] = suitID;
					break;

				}

				break;
			case 1:

				setSuit(6, suitID, 0);

				break;

			}
		}
		swapGoodID = -1;
		curGoodID = -2;
		return 0;
	}

	public int putOnEquip(CGoods goods, int index) {
		return putOnEquip(goods.getKey(), index);
	}

	/**
	 * Auto-move plays action 1 and dying plays action 18; other states play the action with their
	 * own number from ACTION_ID_MAP.
	 */
	@Override
	public void setAction() {
		if (baseInfo[3] == ST_OBJ_AUTOMOVE) {
			super.setAnimationAction((short) 1);
		} else if (baseInfo[3] == XHero.ST_OBJ_DIE) {
			super.setAnimationAction((short) 18);
		} else {
			if (ACTION_ID_MAP[baseInfo[3]][0] >= 0) {
				super.setAnimationAction(ACTION_ID_MAP[baseInfo[3]][0]);
			}
		}

	}

	public void setSpeed(short add) {
		property[1] = add;
	}

	/**
	 * Negative states and ST_OBJ_RUN are ignored, and while shifted the three hurt states are
	 * ignored too. While doFUHUOSkill is set, any request only runs hurtEnemyS; when the animation
	 * ends, it clears the flag and writes state 0 directly.
	 */
	@Override
	public void setState(short newState) {
		if (newState >= 0) {
			if (newState != ST_OBJ_RUN) {
				if (isShapeShift == false || (newState != ST_OBJ_STAND_HURT1 && newState != ST_OBJ_STAND_HURT2 && newState != ST_OBJ_STAND_HURT3)) {
					if (doFUHUOSkill) {

						hurtEnemyS();
						if (isActionOver()) {
							doFUHUOSkill = false;
							baseInfo[3] = 0;
						}
						return;
					}
					// From here the state really changes: logicRunTime restarts, facing and
					// direction are applied, and leaving ST_OBJ_STAND resets attackId.
					cutInState = newState;
					cutOutState = baseInfo[3];
					int id = 21;
					openAll();

					preState = baseInfo[3];
					baseInfo[3] = newState;
					logicRunTime = 0;
					setFace();
					setDir();
					switch (preState) {
					case ST_OBJ_STAND:
						attackId = 0;
						break;

					}
					switch (baseInfo[3]) {

					case ST_OBJ_MOVE:
						grabTargetIndex = -1;
						break;

					// Starting a stand attack sets attackId to its place in the chain and empties
					// the queued presses.
					case ST_OBJ_STAND_ATTACK1:
						comboChain = 0;
						attackId = 0;
						grabTargetIndex = -1;
						break;
					case ST_OBJ_STAND_ATTACK2:
						comboChain = 0;
						attackId = 1;
						grabTargetIndex = -1;
						break;
					case ST_OBJ_STAND_ATTACK3:
						comboChain = 0;
						attackId = 2;
						grabTargetIndex = -1;
						break;
					case ST_OBJ_STAND_ATTACK4:
						comboChain = 0;
						attackId = 3;
						grabTargetIndex = -1;
						break;

					case ST_OBJ_DIE:
						wudiTime = 40;
						break;
					case ST_OBJ_SKILL1_1:
					case ST_OBJ_SKILL1_2:
					case ST_OBJ_SKILL1_3:
					case ST_OBJ_SKILL2_1:
					case ST_OBJ_SKILL2_2:
					case ST_OBJ_SKILL2_3:
					case ST_OBJ_SKILL3_1:
					case ST_OBJ_SKILL3_2:
					case ST_OBJ_SKILL3_3:
					case ST_OBJ_SKILL4_1:
					case ST_OBJ_SKILL4_2:
					case ST_OBJ_SKILL4_3: {
						// Skill states map to skill index 0 to 3. An unlearned skill shows a tip
						// and returns to standing. A skill still cooling down, or one the hero
						// lacks MP for, shows a tip and returns early, leaving baseInfo[3] set to
						// the skill state without setAction or a speed update.
						if (baseInfo[3] == ST_OBJ_SKILL1_1 || baseInfo[3] == ST_OBJ_SKILL1_2 || baseInfo[3] == ST_OBJ_SKILL1_3) {
							id = 0;
						}
						if (baseInfo[3] == ST_OBJ_SKILL2_1 || baseInfo[3] == ST_OBJ_SKILL2_2 || baseInfo[3] == ST_OBJ_SKILL2_3) {
							id = 1;
						}
						if (baseInfo[3] == ST_OBJ_SKILL3_1 || baseInfo[3] == ST_OBJ_SKILL3_2 || baseInfo[3] == ST_OBJ_SKILL3_3) {
							id = 2;
						}
						if (baseInfo[3] == ST_OBJ_SKILL4_1 || baseInfo[3] == ST_OBJ_SKILL4_2 || baseInfo[3] == ST_OBJ_SKILL4_3) {
							id = 3;
						}
						for_dir = getDirWithFace(baseInfo[16]);
						setDir();
						short mpCost = skills[id].changePro(skills[id].getLevel() - 1, true, false)[0];

						if (skills[id].hasLearn() == false) {
							CGame.tips.addElement(new GameTips(13, -1, baseInfo[8], baseInfo[9]));
							setState(ST_OBJ_STAND);
							return;
						}

						if (skills[id].getCDTime() > 0) {
							CGame.addTips("技能还在冷却中");
							return;
						}
						if (property[4] - mpCost < 0) {
							CGame.tips.addElement(new GameTips(9, -1, baseInfo[8], baseInfo[9]));
							return;
						}
						// A skill that starts restarts its cooldown and falls through into the
						// ST_OBJ_LIE case, so it also grants 40 invulnerable frames.
						skills[id].setCDTime(skills[id].getCDMaxTime());
					}
					case ST_OBJ_LIE:
						wudiTime = 40;
						break;
					}
					switch (baseInfo[3]) {
					case ST_OBJ_STAND_ATTACK1:
					case ST_OBJ_STAND_ATTACK2:
					case ST_OBJ_STAND_ATTACK3:
						needCartoon2 = false;

						// The first three stand attacks need MP of at least property[17];
						// otherwise the hero stands and a tip is shown. No MP is taken here.
						if (property[4] < property[17]) {
							setState(ST_OBJ_STAND);
							CGame.tips.addElement(new GameTips(9, -1, baseInfo[8], baseInfo[9]));

							return;

						}

						break;
					case ST_OBJ_SKILL1_1:
					case ST_OBJ_SKILL1_2:
					case ST_OBJ_SKILL1_3:
					case ST_OBJ_SKILL2_1:
					case ST_OBJ_SKILL2_2:
					case ST_OBJ_SKILL2_3:
					case ST_OBJ_SKILL3_1:
					case ST_OBJ_SKILL3_2:
					case ST_OBJ_SKILL3_3:
					case ST_OBJ_SKILL4_1:
					case ST_OBJ_SKILL4_2:
					case ST_OBJ_SKILL4_3:
						// The skill cost is taken from MP, using the skill index id set above; a
						// skill started from another skill raises changeSkill.
						if (preState != newState) {
							needCartoon2 = true;
						}
						this.addMP(-skills[id].changePro(skills[id].getLevel() - 1, true, false)[0]);
						if (preState >= ST_OBJ_SKILL1_1 && preState <= ST_OBJ_SKILL4_3) {
							changeSkill = true;
						}

						break;

					default:
						needCartoon2 = false;
						break;
					}
					// After the animation action is set, the speed becomes the new action's
					// horizontal speed, doubled.
					setAction();

					/**
					 * 速度
					 */

					property[1] = (short) (getActionVX() * 2);
				}
			}
		}
	}

	/**
	 * Returns HAS_PUT_ON for worn items, and NO_LEVEL when the level is below goods.getInfo(2).
	 * Returns IS_DEMO_EQUIP when the item now in that slot of CGame.heros[0] has property[17]
	 * equal to 1, and PUT_ON_SUCC otherwise.
	 */
	public int testEquipOn(CGoods goods) {
		int result = 0;
		if (goods.property[6] == 1)
			return HAS_PUT_ON;
		else {

			short[] heroEu = Data.CLASS_EQUIP_USED[property[PRO_OBJ_VOCATION]];
			if (property[0] < goods.getInfo(2)) {
				return NO_LEVEL;
			}
			short detailType = goods.getDetailType();
			int key2 = CGame.heros[0].getEquipPartKey(detailType + 22, 0);
			CGoods insteadEquip = (CGoods) CGame.heros[0].hsEquipList.get(String.valueOf(key2));
			if (insteadEquip != null && insteadEquip.property[17] == 1) {
				result = IS_DEMO_EQUIP;
			}

			return result;
		}
	}

	/**
	 * For each row in progress, a held next key advances the row and restarts its timer,
	 * completing it (-1) after the last key; any other key state resets the row.
	 */
	public void updataActionOreder() {
		for (int i = 0; i < ACTION_INFO.length; i++) {
			int index = ACTION_INFO[i][INDEX];

			if (index >= 0) {
				if (Key.IsKeyHold(ACTION_ORDER[i][index])) {
					ACTION_INFO[i][INDEX]++;
					ACTION_INFO[i][TIME] = 0;
					if (ACTION_INFO[i][INDEX] >= ACTION_ORDER[i].length) {
						ACTION_INFO[i][INDEX] = -1;
					}
				} else {

					initActionOreder(i);
				}
			}
		}
	}

	/**
	 * Acts only in the stand, move, wait and run states. It maps the order to facing (0 for
	 * left-type, 1 for right-type orders) and to for_dir (0 left, 1 right, 2 up, 3 down, 4 to 7
	 * for up-left, up-right, down-left and down-right). It sets haveAthwart when for_dir is the
	 * opposite of the current direction baseInfo[15].
	 */
	public void updataFaceAndForDir() {
		if (baseInfo[3] != ST_OBJ_STAND && baseInfo[3] != ST_OBJ_MOVE && baseInfo[3] != ST_OBJ_WAIT && baseInfo[3] != ST_OBJ_RUN) {
			return;
		}
		this.haveAthwart = false;
		switch (order) {
		case ORDER_MOVE_LEFT:
		case ORDER_MOVE_UP_LEFT:
		case ORDER_MOVE_DOWN_LEFT:
		case ORDER_RUN_LEFT:
		case ORDER_RUN_UP_LEFT:
		case ORDER_RUN_DOWN_LEFT:
			nextFace = 0;
			break;
		case ORDER_MOVE_RIGHT:
		case ORDER_MOVE_UP_RIGHT:
		case ORDER_MOVE_DOWN_RIGHT:
		case ORDER_RUN_RIGHT:
		case ORDER_RUN_UP_RIGHT:
		case ORDER_RUN_DOWN_RIGHT:
			nextFace = 1;
			break;
		}

		switch (order) {
		case ORDER_MOVE_UP:
		case ORDER_RUN_UP:
			for_dir = 2;
			break;
		case ORDER_MOVE_DOWN:
		case ORDER_RUN_DOWN:
			for_dir = 3;
			break;
		case ORDER_MOVE_LEFT:
		case ORDER_RUN_LEFT:
			for_dir = 0;
			break;
		case ORDER_MOVE_RIGHT:
		case ORDER_RUN_RIGHT:
			for_dir = 1;
			break;
		case ORDER_MOVE_UP_LEFT:
		case ORDER_RUN_UP_LEFT:
			for_dir = 4;
			break;
		case ORDER_MOVE_UP_RIGHT:
		case ORDER_RUN_UP_RIGHT:
			for_dir = 5;
			break;
		case ORDER_MOVE_DOWN_LEFT:
		case ORDER_RUN_DOWN_LEFT:
			for_dir = 6;
			break;
		case ORDER_MOVE_DOWN_RIGHT:
		case ORDER_RUN_DOWN_RIGHT:
			for_dir = 7;
			break;
		}

		if (for_dir == 2 && baseInfo[15] == 3) {
			haveAthwart = true;
		} else if (for_dir == 3 && baseInfo[15] == 2) {
			haveAthwart = true;
		} else if (for_dir == 0 && baseInfo[15] == 1) {
			haveAthwart = true;
		} else if (for_dir == 1 && baseInfo[15] == 0) {
			haveAthwart = true;

		} else if (for_dir == 4 && baseInfo[15] == 7) {
			haveAthwart = true;
		} else if (for_dir == 7 && baseInfo[15] == 4) {
			haveAthwart = true;
		} else if (for_dir == 5 && baseInfo[15] == 6) {
			haveAthwart = true;
		} else if (for_dir == 6 && baseInfo[15] == 5) {
			haveAthwart = true;

		}
	}

	/**
	 * Recounts curPillCount by summing every item stack whose data id is 0 to 7. A goods object is
	 * created for each id only to read its data id.
	 */
	public void updatePillCount() {
		int num = 0;

		for (short i = 0; i <= 7; i++) {

			CGoods goods = CGoods.createGoods((short) 0, i, null);
			CGoods tempGoods;
			Enumeration enumeration = hsItemList.elements();
			while (enumeration.hasMoreElements()) {
				tempGoods = (CGoods) enumeration.nextElement();
				if (tempGoods.getDataID() == goods.getDataID()) {
					num = num + (tempGoods.property[2]);
				}
			}
		}
		curPillCount = num;
	}

	/**
	 * Rebuilds the derived stats from the formula values at the current level, every worn item's
	 * affected properties and extra (index, amount) pairs, item bonuses 0 and 1, and the skill and
	 * peiyang bonuses. It then writes max HP and MP, attack, defence, critical and property[13].
	 */
	public void updatePro(byte type) {
		PROS = new short[XHero.PRO_BASIC_LEN];
		int level = property[0];

		for (int i = 0; i < XHero.PRO_BASIC_LEN; i++) {
			int a = Data.ROLE_FORMULA_PARAM[property[XHero.PRO_OBJ_VOCATION]][i][0];
			int b = Data.ROLE_FORMULA_PARAM[property[XHero.PRO_OBJ_VOCATION]][i][1];
			int c = Data.ROLE_FORMULA_PARAM[property[XHero.PRO_OBJ_VOCATION]][i][2];
			int d = Data.ROLE_FORMULA_PARAM[property[XHero.PRO_OBJ_VOCATION]][i][3];

			int result = a * (level * level * level) / 100 + b * (level * level) / 100 + level * c / 100 + d / 100;
			if (i == XHero.PRO_INDEX_EXP_NEED) {
				curNeedExp = result;
			} else {
				PROS[i] = (short) result;
			}
		}

		for (int i = 0; i < 6; i++) {
			int slot = property[i + PRO_INDEX_WEAPON];// 武器装备位
			int equipKey = equipsPart[slot]; // 物品id
			if (equipKey != -1) {
				CGoods g = (CGoods) hsEquipList.get(String.valueOf(equipKey));
				short[] affectedPro = g.getAffectedPro();

				short[] pro = new short[affectedPro.length];
				for (int j = 0; j < pro.length; j++) {
					pro[j] = affectedPro[j];
				}
				short[] extraPro = g.addAffectProperty;
				if (extraPro != null) {
					for (int j = 0; j < extraPro.length; j += 2) {
						pro[extraPro[j]] = (short) (extraPro[j + 1] + pro[extraPro[j]]);
					}
				}

				for (int j = 0; j < PRO_BASIC_LEN; j++) {
					PROS[j] += pro[j];
				}
			}
		}

		// Only the first two item-bonus entries join PROS; the other entries of
		// propertyChangeByItem are kept but not used here.
		for (int i = 0; 2 != i; i++) {
			PROS[i] += propertyChangeByItem[i];

		}

		property[PRO_OBJ_MAXHP] = (short) (PROS[PRO_INDEX_MAX_HP] + SKILL_PROS[3]);
		property[PRO_OBJ_MAXMP] = (short) (PROS[PRO_INDEX_MAX_MP] + SKILL_PROS[5]);
		if (type == XHero.TYPE_LEVEL_UP || type == XHero.TYPE_REVIVE) {
			property[PRO_OBJ_HP] = property[PRO_OBJ_MAXHP];
		}
		property[PRO_OBJ_PHYSICS_ATTACK] = PROS[PRO_INDEX_ATT];
		property[PRO_OBJ_PHYSICS_DEFENCE] = PROS[PRO_INDEX_DEF];
		// Percent bonuses act on the flat value: attack 150 with PROS[PRO_INDEX_ATT_UP] 10 becomes
		// 165.
		property[PRO_OBJ_PHYSICS_ATTACK] += property[PRO_OBJ_PHYSICS_ATTACK] * PROS[PRO_INDEX_ATT_UP] / 100;
		property[PRO_OBJ_PHYSICS_DEFENCE] += property[PRO_OBJ_PHYSICS_DEFENCE] * (PROS[PRO_INDEX_DEF_UP] + SKILL_PROS[7]) / 100;
		property[PRO_OBJ_CRITIAL] = (short) (PROS[PRO_INDEX_DOUBLE] + SKILL_PROS[6]);
		property[13] = PROS[PRO_INDEX_EVADE];

		property[PRO_OBJ_MAXHP] += peiyangChange[0];
		property[PRO_OBJ_MAXMP] += peiyangChange[1];
		property[PRO_OBJ_PHYSICS_ATTACK] += peiyangChange[2];
		property[PRO_OBJ_PHYSICS_DEFENCE] += peiyangChange[3];
		if (type == XHero.TYPE_LEVEL_UP || type == XHero.TYPE_REVIVE) {
			property[PRO_OBJ_HP] = property[PRO_OBJ_MAXHP];
			property[PRO_OBJ_MP] = property[PRO_OBJ_MAXMP];
		}
		// Clamps HP and MP to the new maximums.
		adjustHPMP();
	}

	public void updateSkillEffect() {
	}

	public void updateWeapon() {
	}

	public void updateWeaponLevel() {
	}

	/**
	 * Enters shape shift at once, without the transform animation, the achievement count or
	 * invulnerability frames.
	 */
	public void useBody() {
		isShapeShift = true;
		MAXLIANJI = 2;
		zbindex = 8;
		wqindex = 0;
		baseInfo[6] = dActorClass.Animation_ID_HERO_MOHUA;
		suitInfo = CGame.animations[baseInfo[6]].getDefaultMLGInfo();
		UI_System.exit_Form_zhuanbei_C();
		CGame.systemVariates[60] = 1;
		ScreenUI.setNextUI(1);
	}

	/**
	 * Applies each nonzero affected entry of one unit and consumes the unit. Entry 0 heals, entry
	 * 1 restores MP (and heals by entry 0), entry 2 adds stamina, and any other entry becomes a
	 * permanent bonus through propertyChangeByItem and updatePro.
	 */
	public byte useItem(int key) {
		int result = USE_SUCC;
		CGoods goods = (CGoods) hsItemList.get(String.valueOf(key));
		if (goods == null) {
			result = USE_NO_ITEM;
		} else {
			if (goods.property[2] > 0) {
				short[] affectedPro = goods.getAffectedPro();
				for (int i = 0; i < affectedPro.length; i++) {
					if (affectedPro[i] != 0) {
						switch (i) {
						case 0:
							// A full HP, MP or stamina bar returns at once without consuming the
							// unit, but the effects of earlier entries in the loop have already
							// been applied.
							if (!(property[2] < property[3])) {
								CGame.addTips(USE_RESULT[3]);
								return USE_HP_ENOUGHT;
							}
							addHP(affectedPro[0], true);
							SoundManage.sfxpool.playSfx(SfxID.effect_useitem, 1);
							curPillCount--;
							break;
						case 1:
							if (property[4] == property[5]) {
								CGame.addTips(USE_RESULT[2]);
								return USE_MP_ENOUGHT;
							}
							addHP(affectedPro[0], true);
							addMP(affectedPro[i], true);
							SoundManage.sfxpool.playSfx(SfxID.effect_useitem, 1);
							curPillCount--;
							break;
						case 2:
							if (property[PRO_TILI] == MAXTILI) {
								CGame.addTips(USE_RESULT[4]);
								return USE_TILI_ENOUGHT;
							}
							addTili(affectedPro[i]);
							break;
						default:
							propertyChangeByItem[i] += affectedPro[i];
							updatePro(TYPE_USE_ITEM);
							break;
						}
					}
				}
				adjustHPMP();
				if (carryPet != null) {
					carryPet.adjustHPMP();
				}
				// The stack is removed when its count reaches zero; a stack already at zero
				// reports USE_NO_ITEM.
				goods.property[2]--;
				if (goods.property[2] <= 0) {
					hsItemList.remove(String.valueOf(key));
				}
				AchievementRecord.hasUsePill = true;
				return (byte) result;
			}
			result = USE_NO_ITEM;
		}
		return (byte) result;
	}

	public byte useItem(CGoods goods) {
		return useItem(goods.getKey());
	}

	/**
	 * Uses the first stack found, trying data ids 0 to 7 for red and 3 to 5 for blue, and returns
	 * true once one is used, whatever useItem reports. Other types, and dead or dying heroes, give
	 * false.
	 */
	public boolean usePill(byte type) {
		if (!checkFlag(FL_DEAD) && !checkFlag(FL_INTO_DIE)) {
			switch (type) {
			case PILL_RED: {
				for (short s = 0; s <= 7; s++) {
					CGoods goods = CGoods.createGoods((short) 0, s, null);
					Enumeration enumeration = hsItemList.elements();
					while (enumeration.hasMoreElements()) {
						CGoods tempGoods = (CGoods) enumeration.nextElement();
						if (tempGoods.getDataID() == goods.getDataID()) {
							useItem(tempGoods);
							return true;
						}
					}
				}
				CGame.addTips("药品不足");
				break;
			}
			case PILL_BLUE: {
				for (short s = 3; s <= 5; s++) {
					CGoods goods = CGoods.createGoods((short) 0, s, null);
					Enumeration enumeration = hsItemList.elements();
					while (enumeration.hasMoreElements()) {
						CGoods tempGoods = (CGoods) enumeration.nextElement();
						if (tempGoods.getDataID() == goods.getDataID()) {
							useItem(tempGoods);
							return true;
						}
					}
				}
				CGame.addTips("药品不足");
				break;
			}
			}
			return false;
		}
		return false;
	}

	public static void achievementSuit(int id) {
	}

	/**
	 * Restores the system variables saved by action(), reloads through CGame.initLoad_Common, and
	 * gives the current hero the demo gear and skill setup again; it expects that snapshot to
	 * exist.
	 */
	public static void cleanDemo() {
		for (int i = 0; i < CGame.systemVariates.length; i++) {
			short temp = CGame.systemVariatesLinshi[i];
			CGame.systemVariates[i] = temp;

		}
		CGame.initLoad_Common(11, 100, 250, 1, false);

		short[] equips = new short[] { 43, 44, 45, 46 };

		for (int i = 0; i < equips.length; i++) {
			CGoods g = CGoods.createGoods((short) 1, equips[i], null);

			CGame.curHero.addAEquip(g, false, null);
			g.setIsDemoEquip();
			CGame.curHero.putOnEquip(g, 0);
		}
		for (int i = 0; i < 4; i++) {
			CGame.curHero.skills[i].level = 3;
		}
		for (int i = 0; i < CGame.curHero.skillSelected.length; i++) {
			CGame.curHero.skillSelected[i] = (short) i;
		}

	}

	/**
	 * While true, setState only runs hurtEnemyS until the current animation ends.
	 */
	public static boolean doFUHUOSkill = false;

	/**
	 * Returns its argument unchanged, null included.
	 */
	public static XHero getSavedInfo(XHero demoHero) {
		if (demoHero == null) {
			return null;
		}
		return demoHero;
	}

}
