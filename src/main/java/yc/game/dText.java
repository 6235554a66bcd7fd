/*
 * Holds the game's player-facing Chinese text as static constants: prompts, failure messages,
 * story text, achievement entries and purchase dialogs. Several two-level arrays share a row
 * layout: row 0 is weapons, row 1 armour, row 2 items and services, and row 3 (where present)
 * chests. Rows with the same index differ in length across these arrays, so an index valid in one
 * row may not exist in another.
 */
package yc.game;

/**
 * Every member is static, so the text is read through the class name without creating an instance.
 */
public class dText {

	//==========================文字使用==========================
	public static final String STR_SELECTLEV = "请选择一个副本";
	public static final String STR_SELECTDIF = "请选择难度";
	public static final String STR_NOBIGMAP = "世界地图尚未开启";
	public static final String STR_EXIT = "是否退出游戏?";
	public static final String STR_SAVESUCCESS = "成功存档";
	public static final String STR_SURERETURN = "确定返回主菜单？";
	public static final String STR_SURERETURNFUBEN = "确定退出副本？";
	/**
	 * STR_OK and STR_SURE hold identical text, so either can label a confirm button.
	 */
	public static final String STR_OK = "确定";
	public static final String STR_SURE = "确定";
	public static final String STR_BACK = "返回";
	public static final String STR_TOUCH = "点击继续";

	/**
	 * These two task-panel labels are not final, unlike most of the strings here, so they can be
	 * reassigned at runtime.
	 */
	public static String PRE_TASK_INTRO = "任务简介:";
	public static String PRE_TASK_AWARD = "任务奖励:";

	public static final String STR_GAMESTORY = "滚滚长江东逝水 浪花淘尽英雄，东汉末年，" +
			"各路英杰横行天下，争夺那天下第一猛将的威名。乱世之中吕布开始征战天下，" +
			"三英战吕布，使得吕布公认为三国第一猛将，然吕布有虓虎之勇，而无英奇之略，" +
			"终得洪水滔滔淹下邳，当年吕布受擒时：空余赤兔马千里，漫有方天戟一枝。缚虎望宽今太懦，" +
			"养鹰休饱昔无疑。恋妻不纳陈宫谏，枉骂无恩大耳儿。此乃史书记载之吕布，" +
			"此刻我们要讲的吕布的女儿吕绮玲的故事，看她如何替自己的父亲报仇，如何以一己之力横扫三国英杰。";

	public static final String STR_LEVELUP = "点击系统按钮，在状态界面培养人物属性！";

	public static final String STR_NO = "功能尚未开启";
	public static final String STR_NOSHOP = "商店尚未开启";
	public static final String STR_NOMOJIN = "魔晶不足";
	public static final String STR_NOMONEY = "金钱不足";
	public static final String STR_NOCHUANSONG = "副本中无法传送";
	/**
	 * STR_MOJIN and STR_MONEY extend the plain shortage notices STR_NOMOJIN and STR_NOMONEY with a
	 * yes/no question offering to buy more.
	 */
	public static final String STR_MOJIN = "魔晶不足 ，是否购买魔晶？";
	public static final String STR_MONEY = "金钱不足 ，是否购买金钱？";
	public static final String STR_GUWUMAN = "鼓舞已满";
	public static final String STR_NOTILI = "体力不足";
	public static final String STR_HASBUY = "已经购买";
	public static final String STR_MAXLEV = "等级已满";

	/**
	 * The two leading spaces are part of the text and will appear wherever it is drawn.
	 */
	public static final String GAMEPASS_EXP = "  恭喜您已通关!";

	// 关于信息，各项以 & 分隔
	public static final String str_about = "游戏：妖姬无双&游戏类型：动作角色&公司名称：示例工作室&客服电话：000 00000000&免责声明：本游戏的版权归示例工作室所有，游戏中的文字、图片等内容均为游戏版权所有者的个人态度或立场";

	//===================存档==========================
	public static final String[][] saveInfo = { { " 保存游戏数据  " },
			{ "保存游戏数据", "恢复人物血量", "恢复人物魔法" },
			{ "保存游戏数据", "恢复人物血量", "恢复人物魔法", "恢复人物10点体力" } };

	//===================技能与升级==========================
	public static final String[] updateSkillInfo ={"学习成功","金钱不足","等级不足","已满级"};
	/**
	 * The index is the outcome: 0 for points added, 1 for too few skill points, 2 for maximum
	 * level, 3 for no such skill.
	 */
	public static final String[] AddResult ={"加点成功!","技能点不够!","等级已满!","无此技能"};
	/**
	 * Index 0 is success. Index 4 is a question offering a purchase rather than a plain notice.
	 */
	public static final String[] updateReslut =
			{"升级成功","已满级","金钱不足","魔晶不足","尚未学习装备最高等级，是否购买“突破-史诗”"};
	/**
	 * The same outcomes as updateReslut in a different order, with success last at index 4 instead
	 * of first. This array is not final.
	 */
	public static String[] title_reslut =
			{"已满级","等级不足","金钱不足","魔晶不足","升级成功"};

	//=======================游戏提示===================================
	public static final String[][] tip_game ={
		{
			"实时更新装备可以使游戏便的更加轻松。",
			"商店中限时打折优惠多多。",
			"关卡无双模式有一定难度，进入需谨慎。",
			"可随时进入以通关副本刷小怪提升主角等级。",
			"商城中装备属性十分强大。建议购买。",
			"一骑当千时需选择恰当的时机，以防发生反效果。",
			"技能会随着等级的提升获得更强大的技能效果。",
			"建议进早将一项技能升级至顶级。",
			"武器商人处也可以购买装备。"
		},
		{"",""}
	};

	//=======================成就======================================
	public static final String[] ACHIEVEMENT_DESC =
		{"骁勇善战|在战斗中暴击次数达到100次||经验：100，金钱：100  ",
		"嗜血战魂|在战斗中暴击次数达到300次||经验：100，金钱：100",
		"行走天下    |开启所有关卡地图||经验：100，金钱：100 ",
		"三国鼎立|完成全部关卡获得||经验：100，金钱：100 ",
		"小有结余|金币数量达到1000||经验：100，金钱：100 ",
		"家财万贯|金币数量达到5000||经验：100，金钱：100 ",
		"富可敌国|金币数量达到10000||经验：100，金钱：100 ",
		"华丽连击|连击数达80||经验：100，金钱：100 ",
		"完美连击|连击数达200||经验：100，金钱：100 ",
		"梦幻连击|连击数达500||经验：100，金钱：100 ",
		"渐入佳境|游戏时长超过20分钟||经验：100，金钱：100 ",
		"感谢支持|游戏时长超过1小时||经验：100，金钱：100 ",
		"尊贵玩家|游戏时长超过2小时||经验：100，金钱：100 ",
		"无双玩家|游戏时长超过3小时||经验：100，金钱：100 ",
		"游刃有余|不使用任意补给品完成任意一个副本关卡||经验：100，金钱：100 ",
		"速战速决|在3分钟之类完成任意一个副本关卡||经验：100，金钱：100 ",
		"千钧一发|在10%血量以下完成任意副本关卡||经验：100，金钱：100 ",
		"完美无伤|不受到任何伤害完成任意一个副本关卡||经验：100，金钱：100 ",
		"屡败屡战|累积死亡达到30次||经验：100，金钱：100 ",
		"一骑当千|任意一次副本关卡中召唤战马次数超过8次||经验：100，金钱：100 ",
		"千锤百炼|使用天罡石将一件装备升级至顶级||经验：100，金钱：100 ",
		"神兵出世|获得一件枪类神器||经验：100，金钱：100 ",
		"无双战甲|获得的一件防具神器||经验：100，金钱：100 ",
		"武器收集者|获得所有武器||经验：100，金钱：100 ",
		"铠甲收集者|获得所有铠甲||经验：100，金钱：100 ",
		"一人之军|击杀敌方士兵超过100人||经验：100，金钱：100 ",
		"无可匹敌|击杀敌方士兵超过200人||经验：100，金钱：100 ",
		"三国无双|击杀敌方士兵超过500人||经验：100，金钱：100 "
	};

	/**
	 * In row 0, entries 0 and 1 only describe a weapon, while entries 2 to 4 end with a price and
	 * a buy question. Row 2 has twelve entries, and indices 6, 8, 9 and 11 are empty strings.
	 */
	public static final String[][] STR_SMSTIP=
	{
		{"飞翔双剑。攻击100，暴击10，特效眩晕。",
		"阴阳双剑。攻击120，暴击12。",
		"购买贯空双剑。攻击150，暴击15。需花费6元，是否购买？",
		"购买干将莫邪。攻击180，暴击20，特效眩晕。需花费8元，是否购买？",
		"购买天地一对剑。攻击210，暴击25，特效燃烧。需花费10元，是否购买？"
		},
		{"风华战甲。防御30，生命加成150。。",
		"血月战甲。防御40，回避10，生命加成150。",
		"清风战甲。防御50，回避15，生命加成200。",
		"明镜战甲。防御50，生命加成300。",
		"乱世红颜甲。防御50，回避20，生命加成450。"
		},
		{"立即获得游戏中3000天罡石。需要15元，是否购买？",
		"立即获得游戏中50000金币。需要12元，是否购买？",
		"立即连升5级。需要2元，是否购买？",
		"自动拾取。自动拾取地上的金钱和装备物品。需要4元，是否购买？",
		"立即获得60000金币，5000天罡石。需要20元，是否购买？",
		"立即复活主角，需要2元，是否购买？",
		"",
		"游戏试玩已结束，更多精彩在后面，激活后续关卡，需4元，是否购买?",
		"",
		"",
		"获得10枚天罡石，300金币。需要0.01元，是否购买？",
		""
		},
		{"领取木制宝箱。止血草（小）*10 ，体力药剂*10，金币1000",
		"领取镔铁宝箱。活络散（中）*5， 锁子甲*1，锁子靴*1",
		"领取黄铜宝箱。玄铁晶石*300，金币5000，天仙玉露*3",
		"领取白银宝箱。真龙骑尖*1，腾龙甲*1，九转再造丹*3",
		"领取黄金宝箱。泗界屠龙枪*1，天狼逐月甲*1，武魂吊坠*1，龙魂靴*1"
		}
	};
	/**
	 * Alternate purchase text that prices gear in in-game gold rather than money. It has only
	 * three rows, and its row 2 holds eight entries.
	 */
	public static final String[][] STR_SMSTIPNoBuyGame=
	{
			{
			"购买真龙骑尖。攻击100，暴击10，特效眩晕。需花费2000金。",
			"购买霹雳锐锋枪。攻击120，暴击12，需花费5000金。",
			"购买煌刃获加武。攻击150，暴击15，需花费10000金。",
			"购买炎枪素戋鸣。攻击180，暴击20，特效眩晕。需花费15000金。",
			"购买泗界屠龙枪。攻击210，暴击25，特效燃烧。需花费20000金。"
			},
			{
			"购买腾龙甲。防御30，生命加成150。需花费2000金。",
			"购买雷霆甲。防御40，回避10，生命加成150。需花费5000金。",
			"购买麒麟甲。防御50，回避15，生命加成200。需花费10000金。",
			"购买狮蛮甲。防御50，生命加成300。需花费15000金。",
			"购买天狼涿月甲。防御50，回避20，生命加成450。需花费20000金。"
			},
			{
			"立即获得500枚玄铁晶石",
			"立即获得5000金币",
			"立即连升5级",
			"购买自动拾取",
			"购买一骑当千",
			"立即复活项羽",
			"立即获得10个补血药品",
			"只需4元购买正版，开启魔王变身，经历垓下之战等著名战役，体验一代霸王项羽传奇一生，我们将会赠送您500金钱以感谢您的支持，您的支持将是我们最大的动力。"
			}
	};
	/**
	 * Short item names using the same row layout; row 2 has seven names.
	 */
	public static final String[][] STR_SMSNAME=
	{
		{"飞翔双剑","阴阳双剑","贯空双剑","干将莫邪","天地一对剑"},
		{"风华战甲","血月战甲","清风战甲","明镜战甲","乱世红颜甲"},
		{"天罡石","金币宝箱","连升5级","自动拾取","超级宝箱","药水","硬卡"},
		{"木质宝箱","镔铁宝箱","黄铜宝箱","白银宝箱","黄金宝箱"}
	};
	/**
	 * Success messages using the same row layout. Row 2 has eleven entries, with empty strings at
	 * indices 8 and 9.
	 */
	public static final String[][] STR_SUCCESS=
	{
		{"飞翔双剑购买成功","阴阳双剑购买成功","贯空双剑购买成功","干将莫邪购买成功","天地一对剑购买成功"},
		{"风华战甲购买成功","血月战甲购买成功","清风战甲购买成功","明镜战甲购买成功","乱世红颜甲购买成功"},
		{"购买天罡石成功","购买金币宝箱成功","恭喜购买成功，人物等级已经提升5级","自动拾取地上的金钱和装备物品","购买超级宝箱成功","复活成功","购买药水成功","恭喜购买成功，继续畅游精彩冒险之旅","","","购买试玩包成功"},
		{"木制宝箱领取成功","镔铁宝箱领取成功","黄铜宝箱领取成功","白银宝箱领取成功","黄金宝箱领取成功"}
	};
}
