/*
 * Holds the level-wide settings: it copies baseInfo[15..23] into property slots 14..22, stays
 * hidden and does nothing each tick. The chosen music id and the enemy difficulty factor are
 * published through static fields.
 */
package yc.game;

public class XLevel extends XObject {
	public static byte levelResult = 0;

	static public final byte LR_FAIL = -1;

	static public final byte LR_NONE = 0;

	static public final byte LR_WIN = 1;

	public static final short List_ID_no_use = -1;
	public static final short List_ID_hero_live = 0;
	public static final short List_ID_hero_die = 1;
	public static final short List_ID_larger_than = 0;
	public static final short List_ID_larger_equal_than = 1;
	public static final short List_ID_equal_than = 2;
	public static final short List_ID_smaller_equal_than = 3;
	public static final short List_ID_smaller_than = 4;
	public static final short List_ID_not_equal_than = 5;

	public static final byte PRO_OBJ_CAMERA_FIRST_FOLLOW =14;//开始时相机是否对准目标
	public static final byte PRO_OBJ_START_FIELD = 15;// 开始于第几个场景
	public static final byte PRO_OBJ_END_FIELD = 16;//到此结束
	public static final byte PRO_OBJ__SMALL_MAP = 17;// 那个小图
	public static final byte PRO_OBJ__LEVEL_DIFFICULTY_COMMON = 18;//难度
	public static final byte PRO_OBJ__LEVEL_DIFFICULTY_HARD = 19;//难度
	public static final byte PRO_OBJ__LEVEL_DIFFICULTY_EXPERT = 20;//难度
	public static final byte PRO_OBJ__LEVEL_BACKGROUND = 21;//背景
	public static final byte PRO_OBJ__LEVEL_music = 22;//背景音乐
	public static int CurMusicID;
	/** the enemy level factor: in a dungeon entered from form 15, the level's value for the chosen difficulty; else 1 */
	public static int CurDifficulty = 1;
	
	/**
	 * Covers property indices up to 22, the highest slot used.
	 */
	public static final byte PRO_LENGTH = 24;

	public XLevel() {
		super();

	}

	@Override
	public byte[][] getSaveInfo() {
		return null;
	}
	
	@Override
	public boolean action() {
		return false;
	}

	@Override
	public void initProperty() {
		property = new int[ PRO_LENGTH ];
		property[ PRO_OBJ_CAMERA_FIRST_FOLLOW ] = baseInfo[15];
		property[ PRO_OBJ_START_FIELD ] = baseInfo[16];
		property[ PRO_OBJ_END_FIELD ] = baseInfo[17];
		property[ PRO_OBJ__SMALL_MAP ] = baseInfo[18];
		property[ PRO_OBJ__LEVEL_DIFFICULTY_COMMON ] = baseInfo[19];
		property[ PRO_OBJ__LEVEL_DIFFICULTY_HARD ] = baseInfo[20];
		property[ PRO_OBJ__LEVEL_DIFFICULTY_EXPERT ] = baseInfo[21];
		property[ PRO_OBJ__LEVEL_BACKGROUND ] = baseInfo[22];
		property[ PRO_OBJ__LEVEL_music ] = baseInfo[23]; 
		CurMusicID=property[ PRO_OBJ__LEVEL_music ];
		// The difficulty from getLevelDif is an offset from the common slot: 0 reads slot 18, 1
		// reads slot 19, 2 reads slot 20.
		CurDifficulty = Map.inDungeon && UI_System.getLevelDif() >= 0 ? property[ PRO_OBJ__LEVEL_DIFFICULTY_COMMON + UI_System.getLevelDif() ] : 1;
		// Hidden from drawing.
		clearFlag( FL_VISIBLE );
	}

	@Override
	public boolean canBeChucked() {
		return false;
	}

	@Override
	public boolean canBeHurt() {
		return false;
	}

	@Override
	public void setAction() {
	}
}
