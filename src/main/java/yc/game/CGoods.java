/*
 * Represents one inventory entry (an item, a piece of equipment, a skill or a money line) as a
 * short array `property` indexed by the PRO_* constants, plus a per-instance copy of twelve
 * affected stats. The static createGoods builds every entry from a type and data id, copying stat
 * rows out of the Data tables, and the shop methods fill their lists through it. randomEquip rolls
 * color tiers in a chain (green, then blue, then gold), and each tier's build method writes (id,
 * value) pair arrays that getShuXingParticular and getTooltip later render as '@'/'&'-marked text.
 * Most accessors pick a Data table by type and read a column by PRO_ID. The upgrade methods
 * (upLevel with stones, updateEquip with money or CGame.totalMojin) change property and
 * affectProperty, then call back into CGame.heros[0] to refresh stats or move items.
 */
package yc.game;

import java.util.Enumeration;

import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

public class CGoods {
	/**
	 * Indexed by the stone type constants ATT_STONE to QUINTESSENCE_STONE (0 to 6); getMakeInfo
	 * reads it with the value from getStoneType.
	 */
	public static final String[] STONE_TYPE = { "攻击石", "防御石", "回避石", "暴击石",
			"幸运之石", "宝箱之石", "精华之石" };
	public final static int EQUIP_MAX_COUNT = 100;// 装上装备的个数

	// 通用信息
	public final static byte PRO_TYPE = 0; // 0物品、1装备、2技能
	public final static byte PRO_ID = 1; // 物品、装备、技能
	public final static byte PRO_COUNT = 2; // 物品计数、装备等级、技能等级、金钱数目
	/**
	 * createGoods stores (type << 12) | id here, so type 1 with id 5 gives 4096 + 5 = 4101, and
	 * ids must stay below 4096 to keep the type bits apart.
	 */
	public final static byte PRO_KEY_ID = 3; // 在map中的键值

	// 物品属性
	public final static byte PRO_LEVEL = 4; // 当前镶嵌宝石的数目
	/**
	 * upLevel lets PRO_LEVEL rise only while it is below this value, and getMakeInfo shows both
	 * minus 1, so new equipment (level 1, max 10) displays 0/9.
	 */
	public final static byte PRO_MAX_LEVEL = 5; // 镶嵌宝石的最大数量，即宝石槽数量（这里是数量数值+1）
	/**
	 * upLevel treats a value of 1 as worn; new entries start at 0 because the array is
	 * zero-filled.
	 */
	public final static byte IS_PUT_ON = 6; // 是否已装上
	/**
	 * plusProperty writes the rolled percentage here, e.g. 20 for a +20% boost.
	 */
	public final static byte PRO_PLUS = 7; // 属性加成
	public final static byte PRO_PLUS_TYPE = 8; // 加成类型
	public final static byte PRO_PLUS_TIME_POISON = 9;
	/**
	 * Only plusProperty sets these two, and only for weapons: color 2 gives 10 + 5 = 15 and 5 + 3
	 * = 8.
	 */
	public final static byte PRO_PLUS_TIME_NOVA = 10;

	// 装备属性
	public final static byte PRO_PART_ID = 11; // 属于哪个部位
	/**
	 * Tier 0 white, 1 green, 2 blue, 3 gold; updateEquip(int) can raise it to 4. getIconID adds it
	 * to the base icon id.
	 */
	public final static byte PRO_COLOR = 12; // 属于哪个阶段

	/* 属于哪套装备 */
	public final static byte PRO_SUIT = 13;

	// 强化装备用到的属性(迷劲值)
	public final static byte PRO_EQUIP_LEVEL = 14;
	/**
	 * Mojin accumulated toward the threshold stored in affectProperty[GoodsPro_LEVIP];
	 * updateEquip() resets it to 0 on each promotion.
	 */
	public final static byte PRO_EQUIP_CUREXP = 15;
	// 装备是否来自充值信息
	public final static byte PRO_EQUIP_ISRMBRQUIP = 16;
	// 是否记录DEMO版本装备
	public final static byte PRO_EQUIP_ISDEMERQUIP = 17;
	/**
	 * Sizes `property`, so any new PRO_* index must stay below it.
	 */
	public final static byte PRO_LENGTH = 18; // 属性长度

	// 附加特效类型
	public static final int EFFECTADD_FIRE = 0;
	public static final int EFFECTADD_ICE = 1;
	public static final int EFFECTADD_TOXICOSIS = 2;
	public static final int EFFECTADD_SPIN = 3;
	public static final int EFFECTADD_SPEED_DOWN = 4;
	public static final int EFFECTADD_HEMATOPHAGIA = 5;
	/**
	 * Same order as addInfo, which getGoodAddInfo indexes with the effect id.
	 */
	public static final int EFFECTADD_XILAN = 6;

	// 物品属性索引
	public static final int GoodsPro_HP = 0;
	public static final int GoodsPro_MAXHP = 1;
	public static final int GoodsPro_MP = 2;
	public static final int GoodsPro_MAXMP = 3;
	public static final int GoodsPro_ATT = 4;
	public static final int GoodsPro_DEF = 5;
	public static final int GoodsPro_CIRL = 6;
	public static final int GoodsPro_HEDGE = 7;
	public static final int GoodsPro_LUCK = 8;
	public static final int GoodsPro_ATTADD = 9;
	public static final int GoodsPro_DEFADD = 10;
	/**
	 * These index affectProperty (twelve entries) and match attrNames position for position.
	 */
	public static final int GoodsPro_LEVIP = 11;

	/**
	 * Position i names affectProperty[i]; getShuXingParticular also indexes it with the ids stored
	 * in addAffectProperty.
	 */
	static String[] attrNames = { "生命值", // 0
			"最大生命值", // 1
			"魔法值", // 2
			"最大魔法值", // 3
			"攻击力", // 4
			"防御力", // 5
			"暴击率", // 6
			"回避值", // 7
			"幸运值", // 8
			"攻击加成", // 9
			"防御力加成",// 10
			"升级经验" // 11
	};

	/**
	 * Indexed by the ids that buildGreenEquip draws with getRandomInt(4).
	 */
	static String[] addAttrNames = { "力量", // 0
			"敏捷", // 1
			"耐力", // 2
			"精准", // 3
	};

	/**
	 * Indexed by the resistance ids that randomResistanceEquip draws with getRandomInt(5).
	 */
	static String[] resistNames = { "抗性燃烧", // 0
			"抗性冰冻", // 1
			"抗性中毒", // 2
			"抗性眩晕", // 3
			"抗性减速", // 4
	};
	/**
	 * getGoodAddInfo indexes this with column 6 of the data row, so those values must be -1 or 0
	 * to 6.
	 */
	public final static String[] addInfo = { "燃烧", "冰冻", "中毒", "眩晕", "减速",
			"吸红", "吸蓝" };// 物品，装备附加效果表
	// 物品
	public final static byte TYPE_ITEM = 0;
	// 装备
	public final static byte TYPE_EQUIP = 1;
	// 技能
	public final static byte TYPE_SKILL = 2;
	// 只用来显示在包中的金钱
	public final static byte TYPE_MONEY = 3;// 增加金钱项,仅作为包裹中的显示
	public static short[] NEED_LEVEL_APPEND = new short[] { 0, 30 };

	// 装备物品属性索引表
	public static final byte IDX_PRO_hp = 0; // 血
	public static final byte IDX_PRO_maxHp = 1; // 血上限
	public static final byte IDX_PRO_mp = 2; // 魔法
	public static final byte IDX_PRO_maxMp = 3; // 魔法上限
	public static final byte IDX_PRO_atk = 4; // 攻击
	public static final byte IDX_PRO_def = 5; // 防御
	public static final byte IDX_PRO_fire_rate = 6; // 放火率
	public static final byte IDX_PRO_fire_damage = 7; // 放火伤害
	public static final byte IDX_PRO_thunder_rate = 8; // 雷电概率
	public static final byte IDX_PRO_thunder_damage = 9; // 雷电伤害
	public static final byte IDX_PRO_ice_rate = 10; // 冰冻概率
	public static final byte IDX_PRO_ice_damage = 11; // 冰冻持续时间

	// 物品的返回值定义
	/** 宝石不足 */
	public final static byte STONE_NOT_ENOUGH = 1;
	/** 升级成功 */
	public final static byte UP_LEVEL_SUCC = 2;

	// 宝石类型
	public static final byte ATT_STONE = 0;
	public static final byte DEF_STONE = 1;
	public static final byte EVADE_STONE = 2;
	public static final byte DOU_STONE = 3;
	public static final byte LUCK_STONE = 4;
	public static final byte BOX_STONE = 5;
	public static final byte QUINTESSENCE_STONE = 6;
	public static final byte ID_BOXSTONE = (byte) 30;
	// 当前属性，四个部位具体对应升级属性
	public final static String[] CURRENT_PRO = { "攻击力", "防御力", "回避率", "暴击率",
			"幸运值", "宝箱等级", "宝箱随机概率" };
	// 升级成功后的结果文本说明
	public final static String[] STONE_RESULT = { "攻击+10%", "防御+5", "回避+1",
			"暴击+1%", "幸运值+1", "宝箱升一级", "" };
	// 升级装备后的结果返回值
	public final static String[] UP_RESULT = { "该装备已到顶级,不能升级了!", "宝石不足,不能升级!",
			"恭喜你,升级成功了!" };
	public static final String[] updateInfo = { "天罡石不足", "升级成功", "等级已满",
			"尚未购买此装备，请到商城购买" };

	// 各颜色的属性加成范围（基础值, 随机范围）
	private final static int[][] plusRanges = { { 15 + 0, 75 },
			{ 15 + 0, 75 },
			{ 10 + 0, 65 },
			{ 10 + 0, 55 },
			{ 10 + 0, 45 },
			{ 10 + 0, 35 },
			{ 10 + 0, 25 },
	};

	/**
	 * Serves as column 0 (base) of plusRanges, with MAX_LEVEL + 1 as column 1 (random span);
	 * updateEquip(int) also caps color at MAX_LEVEL + 4 = 4.
	 */
	public final static byte MAX_LEVEL = 0;// count上限下标

	// 附加受影响属性(属性id, 数值)成对存放
	public short[] addAffectProperty;
	// 附加属性(属性id, 数值)成对存放
	public short[] addProperty;
	// 抗性属性(抗性id, 数值)成对存放
	public short[] resistanceProperty;
	/**
	 * Zero-filled on construction, so every flag, level and counter starts at 0 unless createGoods
	 * or a build method sets it.
	 */
	public short[] property = new short[PRO_LENGTH];
	/**
	 * Twelve stats owned by this instance; createGoods copies values in with System.arraycopy, so
	 * the upgrade methods change only this entry and not the Data row.
	 */
	public short[] affectProperty = new short[12];

	/** 蓝色附加属性的随机 */
	public static void buildBlueEquip(CGoods equip) {
		// Doubles the drawn pair count because each pair takes two slots; a draw of 2 gives a
		// length-4 array.
		int n = (Tools.random(1, 2)) << 1;
		equip.addAffectProperty = new short[n];

		short property = -1;
		for (int i = 0; i < equip.addAffectProperty.length; i += 2) {
			int level = i / 2 + 1;

			// 这里生成一个精灵属性
			property = -1;
			// Starts from the -1 seed and rerolls until the id is neither 0 (hp) nor 2 (mp), so
			// blue bonuses never add those two stats.
			while (property == 0 || property == 2
					|| property == -1) {
				equip.addAffectProperty[i] = property = (short) Tools
						.getRandomInt(10);
			}

			// The value comes from hero 0's getRoleFormulaParam, given the stat id,
			// formulaLevel(level - 2, 2) and column 2 of this equipment's EQUIP_INFO row; level is
			// the 1-based pair number, so the first pair passes -1.
			equip.addAffectProperty[i + 1] = (short) CGame.heros[0]
					.getRoleFormulaParam(property, Tools.formulaLevel(level - (+2), 2),
							Data.EQUIP_INFO[equip.property[PRO_ID]][2]);
		}
	}

	public static void buildGreenEquip(CGoods equip) {
		// 绿色装备
		int n = (Tools.random(1, 2)) << 1;
		// Green writes addProperty, which the blue and gold builders leave alone, so a gold item
		// keeps its green pairs.
		equip.addProperty = new short[n];
		for (int i = 0; i < equip.addProperty.length; i += 2) {
			// Each value is level * EQUIP_INFO[id][2] / 2 with integer division; if column 2 is
			// 30, pair 1 gets 15 and pair 2 gets 30.
			int level = i / 2 + 1;

			// 这里生成一个猎人属性
			equip.addProperty[i] = (short) Tools
					.getRandomInt(4);

			// 这里是最关键的公式
			equip.addProperty[i + 1] = (short) (level
					* Data.EQUIP_INFO[equip.property[PRO_ID]][2] / 2);
		}
	}

	/** 紫色装备 */
	public static void buildPurpleEquip(CGoods equip) {
		// 紫色装备
		equip.property[PRO_SUIT] = 1;// 指定一套装备的索引
		// Sets the suit index first, then runs the default 40% chain, which may also raise the
		// color.
		randomEquip(equip, null);
	}

	/** 金色装备 */
	public static void buildYellowEquip(CGoods equip) {
		int n = (Tools.random(7, 9)) << 1;
		equip.addAffectProperty = new short[n];

		short property = -1;
		for (int i = 0; i < equip.addAffectProperty.length; i += 2) {
			int level = i / 2 + 1;

			// 这里生成一个精灵属性
			property = -1;
			// As in the blue case, ids 0 and 2 (hp and mp) are rerolled; 7 to 9 pairs are built.
			while (property == 0 || property == 2
					|| property == -1) {
				equip.addAffectProperty[i] = property = (short) Tools
						.getRandomInt(10);
			}

			// Passes level - 1 where the blue builder passes level - 2, so the first gold pair
			// uses formula level 0. This array replaces any blue pairs written earlier.
			equip.addAffectProperty[i + 1] = (short) CGame.heros[0]
					.getRoleFormulaParam(property, Tools.formulaLevel(level - (+1), 2),
							Data.EQUIP_INFO[equip.property[PRO_ID]][2]);
		}

		// 随机特效加成类型
		equip.property[PRO_PLUS_TYPE] = (short) Tools.getRandomInt(7);
	}

	/**
	 * 创建一个指定数据id的物品
	 */
	public static CGoods createGoods(short type, short id, int[] probabilities) {
		// Skills and money get only type, id and key here; their affectProperty stays all zeros.
		CGoods item = new CGoods();

		item.property[PRO_TYPE] = type;
		item.property[PRO_ID] = id;
		item.property[PRO_KEY_ID] = (short) ((type << 12) | id);// 类型放在高位

		// 读取信息
		if (item.property[PRO_TYPE] == TYPE_EQUIP) {
			// Copies 12 values, so each EQUIP_AFFECTED_PROPERTY row must hold at least 12 entries.
			System.arraycopy(
					Data.EQUIP_AFFECTED_PROPERTY[item.property[PRO_ID]], 0,
					item.affectProperty, 0, item.affectProperty.length);

			// 装备升级的默认最大等级
			item.property[PRO_LEVEL] = 1;
			// Ten as the cap allows nine stone upgrades through upLevel; items below get 6, which
			// upLevel reads as a highest box level of 5.
			item.property[PRO_MAX_LEVEL] = 10;

			// 装备属于哪个部位
			item.property[PRO_PART_ID] = (short) -1;
			// 装备属于哪个等级(这里默认都是白色,等级0)
			item.property[PRO_COLOR] = 0;

			// 装备强化等级
			item.property[PRO_EQUIP_LEVEL] = 0;

		} else if (item.property[PRO_TYPE] == TYPE_ITEM) {
			System.arraycopy(
					Data.GOODS_AFFECTED_PROPERTY[item.property[PRO_ID]], 0,
					item.affectProperty, 0, item.affectProperty.length);
			// 物品升级的默认最大等级
			item.property[PRO_LEVEL] = 1;
			item.property[PRO_MAX_LEVEL] = 6;
		}

		return item;
	}

	/**
	 * 获得商店的物品列表，包括物品、装备和技能
	 */
	public static final CGoods[] getShopGoods(byte shopId) {
		// Builds one array in the order equipment, goods, skills; `offset` runs across all three
		// loops, so each section starts where the previous one ended.
		int len1 = Data.DEALER_EQUIP[shopId].length;
		int len2 = Data.DEALER_GOODS[shopId].length;
		int len3 = Data.DEALER_SKILL[shopId].length;

		CGoods[] things = new CGoods[len1 + len2 + len3];

		// 装备
		int offset = 0;
		for (int i = 0; i < len1; i++)
			things[offset++] = createGoods(TYPE_EQUIP,
					Data.DEALER_EQUIP[shopId][i], null);

		// 物品
		for (int i = 0; i < len2; i++)
			things[offset++] = createGoods(TYPE_ITEM,
					Data.DEALER_GOODS[shopId][i], null);

		// 技能
		for (int i = 0; i < len3; i++)
			things[offset++] = createGoods(TYPE_SKILL,
					Data.DEALER_SKILL[shopId][i], null);

		return things;
	}

	/**
	 * 获取指定类型的商品列表
	 * 
	 * @param shopId
	 *            商店id
	 * @param type
	 *            物品类型
	 * @return 某一类物品列表
	 */
	public static final CGoods[] getShopGoodsType(byte shopId, byte type) {
		int len1 = Data.DEALER_EQUIP[shopId].length;
		int len2 = Data.DEALER_GOODS[shopId].length;
		int len3 = Data.DEALER_SKILL[shopId].length;
		CGoods[] things = null;

		// Any type other than item, equipment or skill, such as TYPE_MONEY, matches no case and
		// returns null.
		switch (type) {
		case CGoods.TYPE_ITEM: // 物品
			things = new CGoods[len2];
			for (int i = 0, offset = 0; i < len2; i++)
				things[offset++] = createGoods(TYPE_ITEM,
						Data.DEALER_GOODS[shopId][i], null);
			break;

		case CGoods.TYPE_EQUIP: // 装备
			things = new CGoods[len1];
			for (int i = 0, offset = 0; i < len1; i++)
				things[offset++] = createGoods(TYPE_EQUIP,
						Data.DEALER_EQUIP[shopId][i], null);
			break;

		case CGoods.TYPE_SKILL: // 技能
			things = new CGoods[len3];
			for (int i = 0, offset = 0; i < len3; i++)
				things[offset++] = createGoods(TYPE_SKILL,
						Data.DEALER_SKILL[shopId][i], null);
			break;
		}

		return things;
	}

	/**
	 * 检查两物品名字是否相同
	 */
	public static final boolean isTheSame(CGoods a, CGoods b) {
		// Compares display names only, so two entries with the same data id match whatever their
		// colors or upgrades.
		return a.getName().equals(b.getName());
	}

	/** 随机分配指定装备 */
	public static void randomEquip(CGoods equip, int[] probabilitys) {
		// All three rolls are drawn up front, even when an earlier tier fails and later ones go
		// unused.
		boolean[] result;

		// The null case gives each tier a 40 chance through the one-argument isHappened; otherwise
		// each value is read against 1000, so 250 means 250 in 1000.
		if (probabilitys == null) {
			result = new boolean[] { Tools.isHappened(40),// 绿色概率
					Tools.isHappened(40),// 蓝色概率
					Tools.isHappened(40), // 金色概率
			};
		} else {
			result = new boolean[] {
					Tools.isHappened(probabilitys[0], 1000),// 绿色概率
					Tools.isHappened(probabilitys[1], 1000),// 蓝色概率
					Tools.isHappened(probabilitys[2], 1000), // 金色概率
			};
		}

		// Each tier needs the previous one: blue checks for color 1 and gold for color 2. With
		// rolls {true, false, true} the item stays green.
		if (result[0]) {
			equip.property[PRO_COLOR] = 1;// 绿色
			buildGreenEquip(equip);
		}

		if (equip.property[PRO_COLOR] == 1) { // 要生成蓝色装备属性
			if (result[1]) {
				equip.property[PRO_COLOR] = 2;// 蓝色
				buildBlueEquip(equip);
			}
		}

		if (equip.property[PRO_COLOR] == 2) { // 要生成金色装备属性
			if (result[2]) {
				equip.property[PRO_COLOR] = 3;// 金色
				buildYellowEquip(equip);
				// Gold items also get 0 to 2 resistance pairs through Tools.random(0, 2).
				randomResistanceEquip(equip, Tools.random(0, 2));
			}
		}

	}

	public static void randomResistanceEquip(CGoods equip, int pairCount) {
		// Detail type 0 (column 3 of EQUIP_INFO, which plusProperty treats as a weapon) gets no
		// resistances and leaves resistanceProperty null; pairCount 0 gives an empty array.
		if (equip.getDetailType() != 0) {
			// pairCount pairs of (resist id 0–4, value); the value is 0–99 minus 0–79, so it can be
			// negative and such entries are hidden from the tooltip.
			int n = (pairCount) << 1;
			equip.resistanceProperty = new short[n];
			for (int i = 0; i < n; i += 2) {
				equip.resistanceProperty[i] = (short) Tools
						.getRandomInt(5);
				equip.resistanceProperty[i + 1] = (short) (Tools.getRandomInt(100) - Tools
						.getRandomInt(80));
			}
		}
	}

	/**
	 * 获得提示信息
	 */
	final String getTooltip() {
		// Lines are joined with '&', and each colored segment starts with '@' followed by the
		// color tier, the same markup getShuXingParticular produces.
		StringBuffer tips = new StringBuffer();
		switch (getType()) {

		case TYPE_ITEM: // 物品
			// Item detail types 1 and 4 show name plus description, type 2 shows the description
			// alone, and all others show a colored description.
			switch (getDetailType()) {
			case 1:
			case 4:
				tips.append(getName());
				tips.append("  ");
				tips.append(getDescParticular());
				break;
			case 2:// 任务物品
				tips.append(getDescParticular());
				break;

			default:
				tips.append("@" + property[PRO_COLOR]);
				tips.append(getDescParticular());
				tips.append("&");
				break;
			}
			break;

		case TYPE_EQUIP: // 装备
			tips.append("@" + property[PRO_COLOR]);
			tips.append(getDescParticular());
			tips.append("&");
			// Column 2 of EQUIP_INFO is shown as the required level; the blue, green and gold
			// builders use the same column as their base value.
			tips.append("@" + property[PRO_COLOR] + "需要等级: " + getInfo(2));
			tips.append("&");
			tips.append("@" + property[PRO_COLOR] + "级别: ");
			switch (property[PRO_COLOR]) {
			case 0:
				tips.append("白色");
				break;
			case 1:
				tips.append("绿色");
				break;
			case 2:
				tips.append("蓝色");
				break;
			case 3:
				tips.append("金色");
				break;
			case 4:
				tips.append("金色");
				break;
			default:
				break;
			}
			tips.append("&");
			tips.append(getShuXingParticular(true));
			tips.append("附加特效：" + getGoodAddInfo());
			break;
		}
		return tips.toString();

	}

	/*
	 * 返回受影响的属性
	 */
	public short[] getAffectedPro() {
		short[] v = null;
		// Equipment returns its own mutable affectProperty; items and skills return the shared
		// Data row, so callers must not write into those. Money returns null.
		switch (property[PRO_TYPE]) {
		case TYPE_ITEM: // 物品
			v = Data.GOODS_AFFECTED_PROPERTY[property[PRO_ID]];
			break;
		case TYPE_EQUIP: // 装备
			v = affectProperty;
			break;
		case TYPE_SKILL: // 技能
			v = Data.SKILL_AFFECTED_PROPERTY[property[PRO_ID]];
			break;
		}
		return v;
	}

	/*
	 * 返回受影响的状态 不包括装备
	 */
	public short[] getAffectedState() {
		// Equipment and money return null; skills read SKILL_AFFECTED_PROPERTY, the same table
		// getAffectedPro uses.
		short[] ret = null;
		switch (property[PRO_TYPE]) {
		case TYPE_ITEM: // 物品
			ret = Data.GOODS_AFFECTED_STATE[property[PRO_ID]];
			break;
		case TYPE_SKILL: // 技能
			ret = Data.SKILL_AFFECTED_PROPERTY[property[PRO_ID]];
			break;
		}
		return ret;
	}

	/**
	 * 返回物品、装备或技能对应于数据表中的数据id
	 */
	public short getDataID() {
		return property[PRO_ID];
	}

	/**
	 * 获得物品的详细描述
	 */
	public String getDescParticular() {
		// Reads column 1 of the name table; money and unknown types get "无描述".
		String desc = "";
		switch (property[PRO_TYPE]) {
		case TYPE_ITEM: // 物品
			desc = Data.STR_GOODS_NAMES[property[PRO_ID]][1];
			break;

		case TYPE_EQUIP: // 装备
			desc = Data.STR_EQUIP_NAMES[property[PRO_ID]][1];
			break;

		case TYPE_SKILL: // 技能
			desc = Data.STR_SKILL_NAMES[property[PRO_ID]][1];
			break;

		default:
			desc = "无描述";
			break;
		}
		return desc;
	}

	/**
	 * 获得物品的一般描述
	 */
	public String getDescPredigest() {
		// Column 2; for boxes and stones it holds a number that getMakeInfo, getStone and upLevel
		// parse with Integer.parseInt, which throws NumberFormatException on non-numeric text.
		String desc = "";
		switch (property[PRO_TYPE]) {
		case TYPE_ITEM: // 物品
			desc = Data.STR_GOODS_NAMES[property[PRO_ID]][2];
			break;

		case TYPE_EQUIP: // 装备
			desc = Data.STR_EQUIP_NAMES[property[PRO_ID]][2];
			break;

		case TYPE_SKILL: // 技能
			desc = Data.STR_SKILL_NAMES[property[PRO_ID]][2];
			break;

		default:
			desc = "无描述";
			break;
		}
		return desc;
	}

	/**
	 * 返回物品的具体类别
	 */
	public short getDetailType() {
		// Items and equipment read column 3, skills column 1; money stays -1.
		short t = -1;

		switch (property[PRO_TYPE]) {
		case TYPE_ITEM: // 物品
			t = Data.GOODS_INFO[property[PRO_ID]][3];
			break;

		case TYPE_EQUIP: // 装备
			t = Data.EQUIP_INFO[property[PRO_ID]][3];
			break;

		case TYPE_SKILL: // 技能
			t = Data.SKILL_INFO[property[PRO_ID]][1];
			break;
		}

		return t;
	}

	/* 强化装备用到的属性(迷劲值) */
	public String getEXP() {
		// Formats as "current/threshold", e.g. "30/35".
		return property[PRO_EQUIP_CUREXP] + "/" + affectProperty[GoodsPro_LEVIP];
	}

	/** 返回物品的五属相 */
	public short[] getFivePro() {
		short[] v = null;
		// Items and money fall through and return null.
		switch (property[PRO_TYPE]) {
		case TYPE_ITEM: // 物品
			break;
		case TYPE_EQUIP: // 装备
			v = Data.EQUIP_FIVE_PROPERTY[property[PRO_ID]];
			break;
		case TYPE_SKILL: // 技能
			v = Data.SKILL_FIVE_PROPERTY[property[PRO_ID]];
			break;
		}
		return v;
	}

	/** 获取物品的附加特效信息 */
	public String getGoodAddInfo() {
		// -1 in column 6 shows "无"; any other value must be a valid addInfo index.
		short addIndex = getGoodsAdd();
		return addIndex == -1 ? "无" : addInfo[addIndex];
	}

	/** 获取物品的附加特效索引 */
	public short getGoodsAdd() {
		short t = -1;

		switch (property[PRO_TYPE]) {
		case TYPE_ITEM: // 物品
			t = Data.GOODS_INFO[property[PRO_ID]][6];
			break;

		case TYPE_EQUIP: // 装备
			t = Data.EQUIP_INFO[property[PRO_ID]][6];
			break;

		case TYPE_SKILL: // 技能
			// For skills, column 6 is also what getPrice returns.
			t = Data.SKILL_INFO[property[PRO_ID]][6];
			break;

		}
		return t;
	}

	/** 获得宝箱等级 */
	public String getGoodsLevel() {
		// Returns the color tier as text, not a level read from the data tables.
		return String.valueOf(property[PRO_COLOR]);
	}

	/**
	 * 获得物品下一等级的属性值, 这里是装备升级时候用的
	 * 
	 * @param p
	 *            属性id,如生命值等
	 */
	public int getGoodsNextPro(int p) {
		// Integer math gives 110% of the current value without storing it: 25 gives 275 / 100 =
		// 27.
		return affectProperty[p] * 110 / 100;
	}

	/**
	 * 获得物品的某属性值
	 * 
	 * @param p
	 *            属性id,如生命值等
	 */
	public int getGoodsPro(int p) {
		return affectProperty[p];
	}

	/**
	 * 获得物品、装备或技能对应的图标id
	 */
	public short getIconID() {
		short iconID = 0;
		switch (property[PRO_TYPE]) {
		case TYPE_ITEM: // 物品
			iconID = Data.GOODS_INFO[property[PRO_ID]][0];
			break;

		case TYPE_EQUIP: // 装备
			// The icon is the base icon plus the color tier, so each equipment's tier icons must
			// follow one another in the icon set.
			iconID = (short) (Data.EQUIP_INFO[property[PRO_ID]][0] + property[PRO_COLOR]);
			break;

		case TYPE_SKILL: // 技能
			iconID = Data.SKILL_INFO[property[PRO_ID]][0];
			break;

		// Money keeps the initial 0; only an unknown type returns -1.
		case TYPE_MONEY:
			break;
		default:
			iconID = -1;
			break;
		}
		return iconID;
	}

	/**
	 * Generic column lookup on the type's info table; money and unknown types return -1.
	 */
	public short getInfo(int index) {
		short v = -1;
		switch (property[PRO_TYPE]) {
		case TYPE_ITEM: // 物品
			v = Data.GOODS_INFO[property[PRO_ID]][index];
			break;

		case TYPE_EQUIP: // 装备
			v = Data.EQUIP_INFO[property[PRO_ID]][index];
			break;

		case TYPE_SKILL: // 技能
			v = Data.SKILL_INFO[property[PRO_ID]][index];
			break;

		}
		return v;
	}

	public short getKey() {
		return property[PRO_KEY_ID];
	}

	/** 获取装备的等级(阶段*5+强化等级) */
	public int getLev() {
		// Each tier counts as five strengthening levels: color 2 at level 3 gives 13.
		return property[PRO_COLOR] * 5 + property[PRO_EQUIP_LEVEL];
	}

	// 取得一个升级描述
	public String getMakeInfo() {
		// Builds three '&'-ended lines: stones held, stones inlaid over capacity, and the stat the
		// stone raises.
		int stonetype = getStoneType();
		String info = "";
		info += "有";
		info += STONE_TYPE[stonetype];
		info += getStoneCount();
		info += "个&";

		info += "已镶嵌宝石";
		// Boxes report the level parsed from their description, capped at 5; equipment reports
		// PRO_LEVEL - 1 because the level starts at 1.
		if (stonetype != BOX_STONE)
			info += (property[PRO_LEVEL] - 1);
		else {
			int lv = Integer.parseInt(getDescPredigest());
			if (lv > 5) {
				lv = 5;
			}
			info += lv;
		}
		info += "/";
		info += (property[PRO_MAX_LEVEL] - 1);
		info += "个&";

		info += "当前";
		info += CURRENT_PRO[stonetype];
		info += "为";

		switch (stonetype) {
		case ATT_STONE:
			info += affectProperty[GoodsPro_ATT];
			break;
		case DEF_STONE:
			info += affectProperty[GoodsPro_DEF];
			break;
		case EVADE_STONE:
			info += affectProperty[GoodsPro_HEDGE];
			break;
		case DOU_STONE:
			info += affectProperty[GoodsPro_CIRL];
			break;
		case LUCK_STONE:
			info += affectProperty[GoodsPro_LUCK];
			break;
		case BOX_STONE:
			// Shows the parsed box level plus one, so description "2" displays as 3级.
			info += Integer.parseInt(getDescPredigest()) + 1;
			info += "级";
			break;
		}

		return info;
	}

	// 取得一个升级结果
	public String getMakeResult() {
		int stonetype = getStoneType();
		String info = "";
		info += STONE_RESULT[stonetype];
		return info;

	}

	/**
	 * 获得物品、装备、技能或金钱的显示名字
	 */
	public String getName() {
		// Money and unknown types get "未命名".
		StringBuffer tips = new StringBuffer();
		switch (property[PRO_TYPE]) {
		case TYPE_ITEM: // 物品

			tips.append(Data.STR_GOODS_NAMES[property[PRO_ID]][0]);

			break;

		case TYPE_EQUIP: // 装备
			tips.append(Data.STR_EQUIP_NAMES[property[PRO_ID]][0]);

			break;

		case TYPE_SKILL: // 技能
			tips.append(Data.STR_SKILL_NAMES[property[PRO_ID]][0]);

			break;
		default:
			tips.append("未命名");
			break;

		}
		return tips.toString();
	}

	/**
	 * 获得物品、装备、技能或金钱的彩色显示名字
	 */
	public String getNameWithColor() {
		// Only equipment gets the '@' color prefix.
		StringBuffer tips = new StringBuffer();

		switch (property[PRO_TYPE]) {
		case TYPE_ITEM: // 物品

			tips.append(Data.STR_GOODS_NAMES[property[PRO_ID]][0]);

			break;

		case TYPE_EQUIP: // 装备
			tips.append("@" + property[PRO_COLOR]
					+ Data.STR_EQUIP_NAMES[property[PRO_ID]][0]);

			break;

		case TYPE_SKILL: // 技能
			tips.append(Data.STR_SKILL_NAMES[property[PRO_ID]][0]);

			break;
		default:
			tips.append("未命名");
			break;

		}
		return tips.toString();
	}

	/** 获得装备所属部位 */
	public short getPartId() {
		return property[PRO_PART_ID];
	}

	/**
	 * 获得物品、装备和技能的价格
	 */
	public short getPrice() {
		// Items and equipment read column 1, skills column 6; money returns -1.
		short p = -1;
		switch (property[PRO_TYPE]) {
		case TYPE_ITEM: // 物品
			p = Data.GOODS_INFO[property[PRO_ID]][1];
			break;

		case TYPE_EQUIP: // 装备
			p = Data.EQUIP_INFO[property[PRO_ID]][1];
			break;

		case TYPE_SKILL: // 技能
			p = Data.SKILL_INFO[property[PRO_ID]][6];
			break;
		}

		return p;
	}

	/**
	 * 获得属性显示文本
	 * 
	 * @param hasReturn
	 *            是否需要回车
	 */
	public String getShuXingParticular(boolean hasReturn) {
		StringBuffer sb = new StringBuffer();
		String[] names = attrNames;

		short value = 0;
		// Stops before the last name, so the upgrade threshold at index 11 is never listed.
		for (int i = 0; i < (names.length - 1); i++) {

			// Equipment prefers its own upgraded value when it is positive and falls back to the
			// table base otherwise; other types always read the goods table.
			if (this.property[PRO_TYPE] == TYPE_EQUIP) {// 装备部分
				if (affectProperty[i] > 0) {
					value = affectProperty[i];
				} else {
					value = Data.EQUIP_AFFECTED_PROPERTY[property[PRO_ID]][i];
				}
			} else {
				value = Data.GOODS_AFFECTED_PROPERTY[property[PRO_ID]][i];
			}

			// The gate reads the equipment table by PRO_ID for every type, so a stat appears only
			// if that row's base at i is positive and the chosen value is positive.
			if ((property[PRO_ID] < Data.EQUIP_AFFECTED_PROPERTY.length)
					&& (0 < Data.EQUIP_AFFECTED_PROPERTY[property[PRO_ID]][i])
					&& value > 0) { // 黄金装备部位属性
				sb.append("@" + property[PRO_COLOR] + names[i] + ": +"
						+ value);
				if (names[i].equals("整体防御力")) {
					sb.append("%");
				}
				if (hasReturn)
					sb.append("&");
			}
		}
		// The header is added once, before the first extra section, when any of the three pair
		// arrays is non-empty.
		if ((addProperty != null && addProperty.length != 0)
				|| (addAffectProperty != null && addAffectProperty.length != 0)
				|| (resistanceProperty != null && resistanceProperty.length != 0)) {
			sb.append("@" + "附加数值: &");
		}

		if (addProperty != null) {
			for (int i = 0; i < addProperty.length; i += 2) {
				// Pairs with zero or negative values are left out.
				if (addProperty[i + 1] > 0) {
					sb.append(addAttrNames[addProperty[i]] + ": +" + addProperty[i + 1]);
					if (hasReturn)
						sb.append("&");
				}
			}
		}

		if (addAffectProperty != null) {
			for (int i = 0; i < addAffectProperty.length; i += 2) {
				// Hp (0) and mp (2) are skipped even if present; the blue and gold builders never
				// produce them.
				if (addAffectProperty[i] != 0
						&& addAffectProperty[i] != 2
						&& addAffectProperty[i + 1] > 0) {// 显示除血量、魔法值外的附加属性
					sb.append(names[addAffectProperty[i]] + ": +" + addAffectProperty[i + 1]);
					if (hasReturn)
						sb.append("&");
				}
			}
		}

		if (resistanceProperty != null) {
			for (int i = 0; i < resistanceProperty.length; i += 2) {
				if (resistanceProperty[i + 1] > 0) {
					sb.append(resistNames[resistanceProperty[i]] + ": +" + resistanceProperty[i + 1] + "%");
					if (hasReturn)
						sb.append("&");
				}
			}
		}

		return sb.toString();
	}

	public CGoods getStone() {
		CGoods c;
		// Scans hero 0's item list in enumeration order and returns the first detail-type-4 entry
		// whose numeric description equals this entry's stone type, or null if there is none;
		// empty descriptions are skipped before parsing.
		Enumeration it = CGame.heros[0].hsItemList.keys();
		int index;
		String descType;
		int type = getStoneType();
		while (it.hasMoreElements()) {
			c = (CGoods) CGame.heros[0].hsItemList.get(it.nextElement());
			if (c.getDetailType() != 4)
				continue;
			if ((descType = c.getDescPredigest()) == null
					|| ("").equals(descType)) {
				continue;
			}
			index = Integer.parseInt(descType);
			if (index == type) {
				return c;
			}

		}
		return null;
	}

	/**
	 * The count itself comes from the hero's getWeaponCount for the found stone entry.
	 */
	public int getStoneCount() {
		CGoods stone = getStone();
		if (stone != null) {
			return CGame.heros[0].getWeaponCount(stone);
		} else {
			return 0;
		}

	}

	// 根据物品类别取得对应的宝石类型
	public int getStoneType() {
		// Every item maps to BOX_STONE; equipment with detail types 1 to 4 maps to DEF to LUCK,
		// and detail 0 or any other value keeps ATT_STONE (0).
		int type = 0;
		if (getType() == CGoods.TYPE_ITEM) {
			type = BOX_STONE;

		} else {
			switch (getDetailType()) {
			case 1:
				type = DEF_STONE;
				break;
			case 2:
				type = EVADE_STONE;
				break;
			case 3:
				type = DOU_STONE;
				break;
			case 4:
				type = LUCK_STONE;
				break;
			}
		}
		return type;
	}

	/** 获得物品、装备、技能或金钱的类别 */
	public short getType() {
		return property[PRO_TYPE];
	}

	/**
	 * 获得强化装备花费的金钱数
	 */
	public int getUpdataPrice() {
		// The price grows 1500 per level: base price 200 at level 13 costs 200 + 19500 = 19700.
		return getPrice() + getLev() * 1500;
	}

	/**
	 * 获得消耗迷劲值时
	 */
	public int getUpdateMojin() {
		// Equals getLev() + 1.
		return property[PRO_COLOR] * 5 + property[PRO_EQUIP_LEVEL] + 1;
	}

	public boolean getisDemoEquip() {
		return property[PRO_EQUIP_ISDEMERQUIP] == 1;
	}

	public boolean getisRMBEquip() {
		return property[PRO_EQUIP_ISRMBRQUIP] == 1;
	}

	/** 是否装备阶段已是最高 */
	public boolean isMAXLev() {
		// True only at exactly 3, so color 4 from updateEquip(int) returns false.
		return property[PRO_COLOR] == 3;

	}

	/**
	 * 根据颜色随机属性加成
	 */
	public void plusProperty(int color) {
		int plus = 0;
		int index = color;
		// Base plus a random part drawn with the span as its argument; for color 0 that is 15 plus
		// getRandomInt(75). `color` must index plusRanges, so 0 to 6.
		plus = plusRanges[index][MAX_LEVEL]
				+ Tools.getRandomInt(plusRanges[index][MAX_LEVEL + 1]);

		for (int i = 0; i < affectProperty.length; i++) {
			if (i != GoodsPro_HEDGE) {
				// Scales every stat except evasion, e.g. 40 with a 20 boost becomes 40 * 120 / 100
				// = 48.
				affectProperty[i] = (short) (affectProperty[i] * (plus + 100) / 100);
			}
		}

		property[PRO_PLUS] = (short) plus;
		// Only weapons get an effect type and effect times; at color 1 these are 10 and 5.
		if (Data.EQUIP_INFO[property[PRO_ID]][3] == 0) { // 武器
			property[PRO_PLUS_TYPE] = (short) Tools.getRandomInt(4);
			property[PRO_PLUS_TIME_POISON] = (short) (10 + (color - 1) * 5);
			property[PRO_PLUS_TIME_NOVA] = (short) (5 + (color - 1) * 3);
		}
	}

	public void setIsDemoEquip() {
		property[PRO_EQUIP_ISDEMERQUIP] = 1;
	}

	public void setIsRMBEquip() {
		property[PRO_EQUIP_ISRMBRQUIP] = 1;
	}

	/**
	 * 装备的升级
	 * 
	 * @return 返回升级的状态说明 升级结果，宝石不足为1，升级成功后为2
	 */
	public int upLevel() {
		// The result indexes UP_RESULT: 0 means already at the top, 1 not enough stones, 2
		// success.
		int ret = 0;
		if (getType() == CGoods.TYPE_ITEM) {// 宝箱等级
			// Boxes upgrade only while their parsed level is below PRO_MAX_LEVEL - 1 (5 for
			// items). The stone count is checked before any item is dropped.
			if (Integer.parseInt(getDescPredigest()) < (property[PRO_MAX_LEVEL] - 1)) {
				if (getStoneCount() == 0)
					return STONE_NOT_ENOUGH;
				// 宝箱升级，获得一个新的宝箱,并删掉当前宝箱和对应宝石一个
				CGame.heros[0].dropItem(getKey(), 1);
				// The next box level is expected at the next data id, so box ids must run in
				// consecutive order.
				CGoods item = createGoods(CGoods.TYPE_ITEM,
						(short) (getDataID() + 1), null);

				CGame.heros[0].addAItem(item, false, null);

				// The stone is looked up again here, after the inventory changed, and one is
				// removed.
				CGame.heros[0].dropItem(getStone().getKey(), 1);

				ret = UP_LEVEL_SUCC;
			}
		} else {
			// Runs while PRO_LEVEL is below the cap; starting from 1 with cap 10 that allows nine
			// upgrades.
			if (property[PRO_LEVEL] < property[PRO_MAX_LEVEL]) {
				// 检查宝石是否足够
				if (getStoneCount() == 0)
					return STONE_NOT_ENOUGH;
				// The level is raised before hero 0's updateWeaponLevel runs, so that call sees
				// the new value.
				property[PRO_LEVEL] += 1;

				CGame.heros[0].updateWeaponLevel();

				switch (getStoneType()) {
				case ATT_STONE:
					// Adds a tenth with integer division: 45 becomes 49, and values below 10 do
					// not grow.
					affectProperty[GoodsPro_ATT] += affectProperty[GoodsPro_ATT] / 10;
					// The hero's stats are refreshed only when the item is worn.
					if (property[IS_PUT_ON] == 1) {
						CGame.heros[0].updatePro((byte) 1);
					}
					break;

				case DEF_STONE:
					affectProperty[GoodsPro_DEF] += 5;
					if (property[IS_PUT_ON] == 1) {
						CGame.heros[0].updatePro((byte) 1);
					}
					break;

				case EVADE_STONE:
					affectProperty[GoodsPro_HEDGE] += 1;

					if (property[IS_PUT_ON] == 1) {
						CGame.heros[0].updatePro((byte) 1);
					}
					break;

				case DOU_STONE:
					affectProperty[GoodsPro_CIRL] += 1;
					if (property[IS_PUT_ON] == 1) {
						CGame.heros[0].updatePro((byte) 1);
					}
					break;

				case LUCK_STONE:
					affectProperty[GoodsPro_LUCK] += 1;
					if (property[IS_PUT_ON] == 1) {
						CGame.heros[0].updatePro((byte) 1);
					}
					break;

				default:
					System.out.println("装备升级出现异常,请检查.");
					break;
				}

				// 删掉一颗宝石
				CGame.heros[0].dropItem(getStone().getKey(), 1);
				// A success is reported only after the stone has been removed.
				ret = UP_LEVEL_SUCC;
			}

		}
		return ret;
	}

	public void updataLoopEquip(int times) {
		// Each pass is a free updateEquip(-1), so `times` strengthening levels are added without
		// checking money.
		for (int i = 0; i < times; i++) {
			updateEquip(-1);
		}
	}

	/**
	 * 消耗迷劲值升级装备
	 * 
	 * @return 迷劲值不足为0，阶段已满为2，升级成功为1，其他为-1
	 */
	public int updateEquip() {
		// Returns 0 without mojin, 2 once the tier is 3 or higher, 1 on a promotion and -1
		// otherwise.
		int ret = 0;
		// Only acts when CGame.gameLogicTime is a multiple of 3; two of every three ticks return
		// -1 at once.
		if (CGame.gameLogicTime % 3 != 0)
			return -1;
		if (CGame.totalMojin < 10)
			return ret;
		if (property[PRO_COLOR] >= 3)
			return UP_LEVEL_SUCC;
		// Moves at most 10 mojin per call: threshold 35 with 30 stored moves 5.
		int cp = affectProperty[GoodsPro_LEVIP] - property[PRO_EQUIP_CUREXP];
		if (cp >= 10) {
			cp = 10;
		}
		property[PRO_EQUIP_CUREXP] += cp;
		CGame.totalMojin -= cp;

		// Reaching the threshold raises the tier and clears the counter; anything beyond it is not
		// carried over.
		if (property[PRO_EQUIP_CUREXP] >= affectProperty[GoodsPro_LEVIP]) {

			property[PRO_COLOR]++;
			if (property[PRO_COLOR] == 3) {
				AchievementRecord
						.updatePersonalRecord((byte) 10);
			}
			property[PRO_EQUIP_CUREXP] = 0;

			// Every positive stat gains 10% whatever the tier, including the threshold at index
			// 11, so 35 becomes 38 for the next tier.
			for (int i = 0; i < attrNames.length; i++) {
				if ((property[PRO_TYPE] == CGoods.TYPE_EQUIP)
						&& (affectProperty[i] > 0)) {
					switch (property[PRO_COLOR]) {
					case 0:
						affectProperty[i] += (affectProperty[i] * 10 / 100);
						break;
					case 1:
						affectProperty[i] += (affectProperty[i] * 10 / 100);
						break;
					case 2:
						affectProperty[i] += (affectProperty[i] * 10 / 100);
						break;
					case 3:
						affectProperty[i] += (affectProperty[i] * 10 / 100);
						break;
					case 4:
						affectProperty[i] += (affectProperty[i] * 10 / 100);
						break;
					}
				}
			}

			// Hero stats are refreshed here whether or not the item is worn.
			CGame.heros[0].updatePro((byte) 1);

			// 播放装备升级声音
			SoundManage.sfxpool.playSfx(SfxID.effect_weponlevelup, 1);

			return 1;
		}
		return -1;

	}

	/**
	 * 装备的升级
	 * 
	 * @param state
	 *            0:收费,-1:免费
	 * @return 已满级为1，金钱不足为2，其他为0
	 */
	public int updateEquip(int state) { // 装备升级算法
		// Returns 1 once at level 4 of tier 4, 2 when money is short for state 0, and 0 after any
		// upgrade.
		int ret = 0;
		if (property[PRO_EQUIP_LEVEL] == 4 && property[PRO_COLOR] == 4) {
			return 1;
		}
		if (state == 0) { // 收费升级
			if (CGame.totalMoney < getUpdataPrice())
				return 2; // 金钱不足。
			if (state != -1) {
				// The price is read before the level changes, so it uses the current getLev().
				CGame.totalMoney -= getUpdataPrice(); // 当前升级所需的花费
			}
		}

		if (property[PRO_EQUIP_LEVEL] < 5) { // 装备阶段
			property[PRO_EQUIP_LEVEL] += 1;
		}
		// Five strengthening levels roll over into one tier: tier 1 at level 4 becomes tier 2 at
		// level 0. The tier stops at 4.
		if (property[PRO_EQUIP_LEVEL] == 5) { // 每5个强化等级,就升一个阶段
			property[PRO_EQUIP_LEVEL] = 0;
			property[PRO_COLOR] += 1;
			if (property[PRO_COLOR] >= 4)
				property[PRO_COLOR] = MAX_LEVEL + 4;

		}
		for (int i = 0; i < attrNames.length; i++) {
			if ((property[PRO_TYPE] == CGoods.TYPE_EQUIP)
					&& (affectProperty[i] > 0)) {
				// The bonus uses the tier after the step, falling from 10% to 2%: at tier 1 a stat
				// of 100 becomes 106.
				switch (property[PRO_COLOR]) { // 属性阶
				case 0:// 每个属性+10%
					affectProperty[i] += (affectProperty[i] * 10 / 100);
					break;
				case 1:// 每个属性+6%
					affectProperty[i] += (affectProperty[i] * 6 / 100);
					break;
				case 2:// 每个属性+4%
					affectProperty[i] += (affectProperty[i] * 4 / 100);
					break;
				case 3:// 每个属性+3%
					affectProperty[i] += (affectProperty[i] * 3 / 100);
					break;
				case 4:// 每个属性+2%
					affectProperty[i] += (affectProperty[i] * 2 / 100);
					break;
				}
			}

		}
		return ret;
	}
}
