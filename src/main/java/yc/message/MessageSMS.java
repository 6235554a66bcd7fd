/*
 * Runs the in-game shop's purchase flow. sendMessage checks a (type, index) pick and remembers it
 * in SMS_TYPE and SHOP_INDEX. It then either charges in-game gold directly or hands a pay code to
 * Billing. checkReslut later reads Billing's result: on 100 it calls doSMSReslut, which grants the
 * goods, adds to spending, marks one-time items as bought and saves to RMS, while -1 runs the
 * fallback paths for two items. The type picks a row in the parallel tables (CouldBugAgian,
 * hasBuy, smsPrice, the pay-code arrays, STR_SMSTIPShow) and the index picks a column, so
 * sendMessage must run before checkReslut.
 */
package yc.message;

import yc.game.AchievementRecord;
import yc.game.CGame;
import yc.game.CGoods;
import yc.game.Key;
import yc.game.Record;
import yc.game.UI_Mainmenu;
import yc.game.UI_System;
import yc.game.XHero;
import yc.game.dText;
import yc.lsyhzmm.app.CHCQAPP;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

public class MessageSMS {
	public static final int TYPE_WEAPON1 = 0;
	public static final int TYPE_WEAPON2 = 1;
	public static final int TYPE_WEAPON3 = 2;
	public static final int TYPE_WEAPON4 = 3;
	public static final int TYPE_WEAPON5 = 4;
	public static final int TYPE_LORICAE1 = 0;
	public static final int TYPE_LORICAE2 = 1;
	public static final int TYPE_LORICAE3 = 2;
	public static final int TYPE_LORICAE4 = 3;
	public static final int TYPE_LORICAE5 = 4;
	public final static int TYPE_MONEY = 1;
	public static final int TYPE_LEVELUP = 2;
	public final static int TYPE_RESUME = 3;
	public final static int TYPE_MOHUA = 4;
	public static final int TYPE_FUHUO = 5;
	public final static int TYPE_BUYITEM = 6;
	public final static int TYPE_BUYGAME = 7;
	public final static int TYPE_FUHUO1 = 8;
	public static final int TYPE_ITEMS = 9;
	public static final int TYPE_swb = 10;
	public static final int TYPE_CJBX = 11;
	/**
	 * Shop tab numbers, which double as the row index into every table below: 0 weapons, 1 armour,
	 * 2 functions, 3 gifts. The TYPE_ constants reuse the same values, so TYPE_MONEY and
	 * TYPE_WEAPON2 both select the armour row.
	 */
	public final static int shangchengType_weapon = 0;
	public final static int shangchengType_loricae = 1;
	public final static int shangchengType_function = 2;
	public final static int shangchengType_gifts = 3;
	public final static int TYPE_XUANTIE = 0;
	public static final int TYPRE_GIFTS1 = 0;
	public static final int TYPRE_GIFTS2 = 1;
	public static final int TYPRE_GIFTS3 = 2;
	public static final int TYPRE_GIFTS4 = 3;
	public static final int TYPRE_GIFTS5 = 4;

	public static int shangchengType;

	/**
	 * True means the item may be bought again and hasBuy is never set for it. In row 2 only
	 * columns 3 and 7 are one-time purchases.
	 */
	public static final boolean[][] CouldBugAgian = new boolean[][] {
			new boolean[] { false, false, false, false, false },
			new boolean[] { false, false, false, false, false },
			new boolean[] { true, true, true, false, true, true, true, false,
					true, true, false },
			new boolean[] { false, false, false, false, false }, };

	/**
	 * Set by doSMSReslut for one-time items. sendMessage refuses a second purchase once an entry
	 * is true.
	 */
	public static boolean[][] hasBuy = new boolean[][] {
			new boolean[] { false, false, false, false, false },
			new boolean[] { false, false, false, false, false },
			new boolean[] { false, false, false, false, false, false, false,
					false, false, false, false },
			new boolean[] { false, false, false, false, false }, };

	/**
	 * Values of 1000 or more are gold charged from CGame.totalMoney. Smaller values are added to
	 * consumption after a billed purchase. For example, type 2, index 4 adds 20.
	 */
	public static final int[][] smsPrice = new int[][] {
			new int[] { 5000, 6000, 6, 8, 10 },
			new int[] { 5000, 6000, 7000, 8000, 10000 },
			new int[] { 15, 12, 2, 4, 20, 2, 0, 4, 0, 0, 0 },

	};
	
	/**
	 * Pay code passed to Billing.sendMessage for each row and column. Only this primary table is
	 * read in the shown code.
	 */
	private static final String[][] smsCodesPrimary = new String[][] {
			new String[] { "", "", "PRIMARY_PAYCODE_06", "PRIMARY_PAYCODE_07", "PRIMARY_PAYCODE_08" },
			new String[] {},
			new String[] { "PRIMARY_PAYCODE_02", "PRIMARY_PAYCODE_03", "PRIMARY_PAYCODE_04", "PRIMARY_PAYCODE_05", "PRIMARY_PAYCODE_11", "PRIMARY_PAYCODE_09", "", "PRIMARY_PAYCODE_01", "", "", "PRIMARY_PAYCODE_10" },
	};
	private static final String[][] smsCodesSecondary = new String[][] {
			new String[] { "SECONDARY_PAYCODE_06", "SECONDARY_PAYCODE_07", "SECONDARY_PAYCODE_08", "SECONDARY_PAYCODE_09", "SECONDARY_PAYCODE_10" },
			new String[] {},
			new String[] { "SECONDARY_PAYCODE_03", "SECONDARY_PAYCODE_04", "SECONDARY_PAYCODE_02", "SECONDARY_PAYCODE_05", "", "SECONDARY_PAYCODE_11", "", "SECONDARY_PAYCODE_01" },
	};
    

	/**
	 * Description text for each item, laid out in the same rows and columns as the tables above.
	 */
	public final static String[][] STR_SMSTIPShow = new String[][] {
			new String[] { "飞翔双剑。攻击100，暴击10，特效眩晕。", "阴阳双剑。攻击120，暴击12。",
					"贯空双剑。攻击150，暴击15。", "干将莫邪。攻击180，暴击20，特效眩晕。",
					"天地一对剑。攻击210，暴击25，特效燃烧。" },
			new String[] { "风华战甲。防御30，生命加成150。。", "血月战甲。防御40，回避10，生命加成150。",
					"清风战甲。防御50，回避15，生命加成200。",
					"明镜战甲。防御50，生命加成300。", "乱世红颜甲。防御50，回避20，生命加成450。" },

			new String[] { "立即获得游戏中3000天罡石。",
					"立即获得游戏中50000金币。", "立即连升5级。", "自动拾取。自动拾取地上的金钱和装备物品。",
					"立即获得60000金币，5000天罡石。","立即复活项羽，仅需1元","立即获得10瓶天仙玉露（生命+500）。",
					"只需4元购买正版，开启魔王变身，经历垓下之战等著名战役，体验一代霸王项羽传奇一生，我们将会赠送您500金钱以感谢您的支持，您的支持将是我们最大的动力。"
					},
			new String[] {
					"消费满2元即可免费领取该宝箱。宝箱内包含：止血草（小）*10 ，体力药剂*10，金币1000",
					"消费满5元即可免费领取该宝箱。宝箱内包含：活络散（中）*5， 锁子甲*1，锁子靴*1",
					"消费满10元即可免费领取该宝箱。宝箱内包含：天罡石*300，金币5000，天仙玉露*3",
					"消费满15元即可免费领取该宝箱。宝箱内包含：飞翔双剑*1，风华战甲*1，九转再造丹*3",
					"消费满20元即可免费领取该宝箱。宝箱内包含：天地一对剑*1，乱世红颜甲*1，武魂吊坠*1，凤羽靴*1" } };

	/**
	 * Return codes of sendMessage. Callers compare against these values.
	 */
	public static int TIP_NOMONEY = 1;
	public static int TIP_SUCCESS = 2;
	public static int TIP_MAXLEV = 3;
	public static int TIP_HASBUY = 4;

	/**
	 * Returns one of the TIP_ codes. Gold purchases finish at once by setting Billing.sms_value to
	 * 100. Billed purchases only start a payment here and are completed in checkReslut.
	 */
	public static int sendMessage(int type, int itemIndex) {
		// The five-level boost (row 2, index 2) is refused before anything is stored, so a maxed
		// hero is never charged.
		if (type == TYPE_LEVELUP && itemIndex == 2) {
			if (CGame.curHero.isMaxLevel()) {
				CGame.addTips("等级已满");
				return TIP_MAXLEV;
			}
		}

		// Stored for checkReslut and doSMSReslut. A later call overwrites them, so only the most
		// recent pick is completed.
		SMS_TYPE = type;
		SHOP_INDEX = itemIndex;
		if (type == TYPE_LEVELUP) {
			// Repeatable items always go to billing. One-time items go only while hasBuy is still
			// false. The CouldBugAgian flag is also passed on to Billing.
			if (CouldBugAgian[type][itemIndex]) {
				Billing.sendMessage(CHCQAPP.hostActivity,
						smsCodesPrimary[type][itemIndex], CouldBugAgian[type][itemIndex]);
				return TIP_SUCCESS;
			} else if (!CouldBugAgian[type][itemIndex]
					&& !hasBuy[type][itemIndex]) {
				Billing.sendMessage(CHCQAPP.hostActivity,
						smsCodesPrimary[type][itemIndex], CouldBugAgian[type][itemIndex]);
				return TIP_SUCCESS;
			} else {
				CGame.addTips("已经购买");
				return TIP_HASBUY;
			}
		} else if (type == TYPE_RESUME) {
			Billing.sms_value = 100;
			return TIP_SUCCESS;
		} else if (type == TYPE_MONEY) {
			if (CGame.totalMoney >= smsPrice[type][itemIndex]) {
				CGame.totalMoney -= smsPrice[type][itemIndex];
				Billing.sms_value = 100;
			} else {
				CGame.tipToShow = "金币不足！";
				CGame.addTips(CGame.tipToShow);
			}
			return TIP_NOMONEY;
		} else if (type == TYPE_WEAPON1 && (itemIndex == 0 || itemIndex == 1)) {
			if (CGame.totalMoney >= smsPrice[type][itemIndex]) {
				CGame.totalMoney -= smsPrice[type][itemIndex];
				Billing.sms_value = 100;
				return TIP_SUCCESS;
			} else {
				CGame.tipToShow = "金币不足！";
				CGame.addTips(CGame.tipToShow);
				return TIP_NOMONEY;
			}
		} else {
			if (CouldBugAgian[type][itemIndex]) {
				Billing.sendMessage(CHCQAPP.hostActivity,
						smsCodesPrimary[type][itemIndex], CouldBugAgian[type][itemIndex]);
				return TIP_SUCCESS;
			} else if (!CouldBugAgian[type][itemIndex]
					&& !hasBuy[type][itemIndex]) {
				Billing.sendMessage(CHCQAPP.hostActivity,
						smsCodesPrimary[type][itemIndex], CouldBugAgian[type][itemIndex]);
				return TIP_SUCCESS;
			} else {
				CGame.addTips("已经购买");
				return TIP_HASBUY;
			}
		}
	}

	public static int SMS_TYPE = -1;
	public static int SHOP_INDEX = -1;

	/**
	 * Clears sms_value before acting, so that the same result is not handled again on a later
	 * call.
	 */
	public static void checkReslut() {
		if (Billing.getResult() == 100) {
			Billing.sms_value = 0;

			doSMSReslut(SMS_TYPE, SHOP_INDEX);
			CGame.isBuyGameFH = false;
		}
		// Runs for the two row-2 items that have extra handling, index 5 and index 7.
		if (Billing.getResult() == -1) {
			Billing.sms_value = 0;
			if (SHOP_INDEX == 7 && SMS_TYPE == 2)
				CGame.systemVariates[82] = 1;
			// For index 5 the hero's flags are cleared and oldMP/oldHP are taken from property[5]
			// and property[3]. The game then either reloads the city at the stored hero position
			// or resumes through the main menu, depending on systemVariates[71].
			if (SHOP_INDEX == 5 && SMS_TYPE == 2 )	{
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				CGame.isBuyGameFH = false;
				Key.initKey();
				CGame.curHero.clearFlag(16384);
				CGame.curHero.clearFlag(8192);
				CGame.oldMP = (short) CGame.curHero.property[5];
				CGame.oldHP = (short) CGame.curHero.property[3];
				CGame.systemVariates[65]=0;
				if ( CGame.systemVariates[71]  == 0 )
					CGame.initLoad_Common(UI_System.getRealCityID(), CGame.preHeroX, CGame.preHeroY, 1, false); 
				else
					UI_Mainmenu.option_resumeGame( ) ; 
			}
			// For index 7 this takes 500 from baseInfo[8] and sets state 4. The confirmed path in
			// doSMSReslut sets the same field to 520.
			if (SHOP_INDEX == 7 && SMS_TYPE == 2) {
				SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
				CGame.isBuyGameFH = false;
				CGame.systemVariates[82] = 1;
				CGame.systemVariates[51] = 0;
				CGame.curHero.baseInfo[8] -= 500;
				CGame.setState((byte) 4);
			}
		}
	}

	public static void callBuyGame() {
	}
	public static void doMoregame() {
		Billing.doMoreGame();
	}

	/**
	 * Running total of billed spending, increased by doSMSReslut. allConsume is not touched in
	 * this class.
	 */
	public static int consumption;
	public static int allConsume;

	/**
	 * Grants the goods for a confirmed purchase, then does the shared bookkeeping. It expects the
	 * same (type, index) pair that sendMessage stored.
	 */
	public static void doSMSReslut(int type, int index) {
		// Weapons and armour are looked up in UI_System.shangchengGood with the same row and
		// column.
		if (type == TYPE_WEAPON1) {

			CGame.curHero.addAEquip(UI_System.shangchengGood[type][index],
					false, null);
		}
		if (type == TYPE_WEAPON2) {
			CGame.curHero.addAEquip(UI_System.shangchengGood[type][index],
					false, null);
		}

		// Function row. Each index gives its own reward: currency, items, five levels, auto-pick,
		// a revive or unlocking the game.
		if (type == TYPE_LEVELUP) {
			if (index == 0)
				CGame.totalMojin += 3000;
			if (index == 4) {
				CGame.totalMoney += 60000;
				CGame.totalMojin += 5000;
			}
			if (index == 1)
				CGame.totalMoney += 50000;
			if (index == 9) {

				CGoods rcy = CGoods.createGoods((short) 0, (short) 0, null);
				CGame.curHero.addItem(rcy, 3, false);
				rcy = CGoods.createGoods((short) 0, (short) 1, null);
				CGame.curHero.addItem(rcy, 3, false);
			}
			if (index == 10) {
				CGame.totalMojin += 10;
				CGame.totalMoney += 300;
			}

			if (index == 2)
				CGame.curHero.LevelUp(5);
			if (index == 3)
				XHero.autoPick = true;
			// Revive: copies property[5] into property[4] and property[3] into property[2], sets
			// hero state 17, then sets game state 4 and resumes music.
			if (index == 5) {
				Key.initKey();
				CGame.curHero.clearFlag(16384);
				CGame.curHero.clearFlag(8192);
				CGame.curHero.property[4] = CGame.curHero.property[5];
				CGame.curHero.property[2] = CGame.curHero.property[3];
				CGame.curHero.setState((short) 17);
				CGame.setState((byte) 4);
				SoundManage.resumeMusic();

			}
			if (index == 6) {
				CGoods rcy = CGoods.createGoods((short) 0, (short) 4, null);
				CGame.curHero.addItem(rcy, 10, false);
				CGame.setState((byte) 4);
			}
			if (index == 7) {
				CGame.curHero.baseInfo[8] = 500 + 20;
				hasBuy[2][7] = true;
				CGame.systemVariates[51] = 2;
				CGame.totalMoney+=500;
				XHero.autoPick = false;
				CGame.setState((byte) 4);
			}

		}

		// Gift boxes give fixed bundles. Goods with first argument 0 are added as stackable items
		// with a count, and goods with 1 are added as equipment.
		if (type == shangchengType_gifts) {
			if (index == 0) {
				CGame.totalMoney += 1000;
				CGoods rcy = CGoods.createGoods((short) 0, (short) 0, null);
				CGame.curHero.addItem(rcy, 10, false);
				rcy = CGoods.createGoods((short) 0, (short) 6, null);
				CGame.curHero.addItem(rcy, 10, false);
			}
			if (index == 1) {

				CGoods rcy = CGoods.createGoods((short) 0, (short) 1, null);
				CGame.curHero.addItem(rcy, 5, false);
				rcy = CGoods.createGoods((short) 1, (short) 13, null);
				CGame.curHero.addAEquip(rcy, false, null);
				rcy = CGoods.createGoods((short) 1, (short) 25, null);
				CGame.curHero.addAEquip(rcy, false, null);
			}
			if (index == 2) {

				CGame.totalMoney += 5000;
				CGame.totalMojin += 300;
				CGoods rcy = CGoods.createGoods((short) 0, (short) 4, null);
				CGame.curHero
						.addItem(rcy, 3, false);
			}
			if (index == 3) {

				CGoods rcy = CGoods.createGoods((short) 0, (short) 5, null);
				CGame.curHero.addItem(rcy, 3, false);
				rcy = CGoods.createGoods((short) 1, (short) 6, null);
				CGame.curHero.addAEquip(rcy, false, null);
				rcy = CGoods.createGoods((short) 1, (short) 18, null);
				CGame.curHero.addAEquip(rcy, false, null);
			}
			if (index == 4) {

				CGoods rcy = CGoods.createGoods((short) 1, (short) 10, null);
				CGame.curHero.addAEquip(rcy, false, null);
				rcy = CGoods.createGoods((short) 1, (short) 22, null);
				CGame.curHero.addAEquip(rcy, false, null);
				rcy = CGoods.createGoods((short) 1, (short) 42, null);
				CGame.curHero.addAEquip(rcy, false, null);
				rcy = CGoods.createGoods((short) 1, (short) 32, null);
				CGame.curHero.addAEquip(rcy, false, null);
			}

		}
		// Prices of 1000 or more are gold, so they are not counted. Type 0, index 0 (5000) adds
		// nothing, while type 2, index 1 (12) adds 12.
		if (type != TYPE_RESUME && smsPrice[type][index] < 1000) {
			consumption += smsPrice[type][index];
		}

		// Once set, sendMessage answers TIP_HASBUY for this item from then on.
		if (!CouldBugAgian[type][index])
			hasBuy[type][index] = true;
		// The revive result is queued through addTips. Every other purchase shows its text by
		// setting isShowTip.
		CGame.tipToShow = dText.STR_SUCCESS[type][index];
		if (index == 5 && type == TYPE_LEVELUP)
			CGame.addTips(CGame.tipToShow);
		else
			CGame.isShowTip = true;
		AchievementRecord
				.updatePersonalRecord((byte) 8);
		AchievementRecord
				.updatePersonalRecord((byte) 3);
		// The purchase record is always saved. The second record is skipped only after a revive.
		Record.saveToRMS("RMS_SJF_SMS", Record.RECORD_CUR_ID);
		if (!(index == 5 && type == TYPE_LEVELUP))
			Record.saveToRMS("RMS_SJL_ROL_HD2", Record.RECORD_CUR_ID);

	}

	/**
	 * Column 7 of the function row is one-time, so this turns true after its first confirmed
	 * purchase.
	 */
	public static boolean hasBuyGame() {
		return hasBuy[TYPE_LEVELUP][7];
	}

	public static boolean hasBuyMohua() {
		return hasBuy[TYPE_LEVELUP][4];
	}

	public static boolean hasBuyAutoPick() {
		return hasBuy[TYPE_LEVELUP][3];
	}

}
