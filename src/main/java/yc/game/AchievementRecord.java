/*
 * Tracks achievement unlocks. Callers pass a TYPE_ category to updatePersonalRecord, which
 * compares counters held here or in CGame, GameData, UI_System and MessageSMS against thresholds
 * and calls finishAchievement for each one met. AC_ constants index the per-achievement flags in
 * GameData.ACHIEVEMENT_FINISHED, while TYPE_ constants only select a category. finishAchievement
 * sets the flag once, pays a reward, shows a tip, plays a sound and records the id in
 * ShowAchievement. Each id's text is one dText.ACHIEVEMENT_DESC entry laid out as
 * name|description||result, which the three getters split.
 */
package yc.game;

import yc.message.MessageSMS;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

/**
 * 该类记录一下玩家所有成就，以及相关计数和显示相关内容
 */
public class AchievementRecord
{
	//成就類型
	public static final byte TYPE_CIRL							=	0;
	public static final byte TYPE_OPENMAP					=	1;
	public static final byte TYPE_FINISHMAP				=	2;
	public static final byte TYPE_MONEY						=	3;
	public static final byte TYPE_LIANJI							=	4;
	public static final byte TYPE_GAMETIME			=	5;
	public static final byte TYPE_PASSBattel_TYPE			=	6;
	public static final byte TYPE_OTHER						=	7;
	public static final byte TYPE_EQUIP							=	8;
	public static final byte TYPE_KILL								=	9;
	public static final byte TYPE_UPDATE					=	10;
	
	//---
	public static final byte MAX_ACHIEVEMENT				=	28;
	
	//循環多少次
	public static final byte AC_CIRL_100							=	0;
	public static final byte AC_CIRL_300							=	1;
	
	//打開所有地區
	public static final byte AC_OPEN_ALLMAP					=	2;
	
	//通過所有地圖
	public static final byte AC_FINISH_ALLMAP				=	3;
	
	//當前擁有金錢 達到  1000   5000  10000 之時
	public static final byte AC_MONEY_1000						=	4;
	public static final byte AC_MONEY_5000						=	5;
	public static final byte AC_MONEY_10000					=	6;
	
	//戰鬥連擊 達到  80   200  500 之時
	public static final byte AC_LIANJI_80											=	7;
	public static final byte AC_LIANJI_200										=	8;
	public static final byte AC_LIANJI_500										=	9;
	
	//遊戲有成效時間達到 20分鐘   1小時   2小時   3小時 
	public static final byte AC_GAMETIME_20M						=	10;
	public static final byte AC_GAMETIME_1H						=	11;
	public static final byte AC_GAMETIME_2H						=	12;
	public static final byte AC_GAMETIME_3H						=	13;
	
	//不使用血瓶通過一關
	public static final byte AC_PASS_NOPILL							=	14;
	
	//3分钟内通过一关
	public static final byte AC_PASS_3M										=	15;
	
	//血只剩10%通過一關
	public static final byte AC_PASS_10HEATHEL					=	16;
	
	//无伤通过一关
	public static final byte AC_PASS_NOHURT 							=	17;
	
	//单局累计死亡数达到30个
	public static final byte AC_DEAD_30 										=	18;
	
	//变身次数达到8次
	public static final byte AC_CHANGE_8 										=	19;
	
	//升階任一巔峰裝備
	public static final byte AC_UPDATE_EQUIP								=	20;
	
	//购买一件武器
	public static final byte AC_GET_WEAPON							=	21;
	
	//解锁一套装备
	public static final byte AC_GET_LORICAE							=	22;
	
	//全部买下武器
	public static final byte AC_GET_ALLWEAPON			=	23;
	
	//全部买下套装
	public static final byte AC_GET_ALLLORICAE 		=	24;
	
	//累计杀死敌人100
	public static final byte AC_KILL_100                =     25;
	
	//累计杀死敌人200
	public static final byte AC_KILL_200                =     26;
	
	//累计杀死敌人500
	public static final byte AC_KILL_500                =     27;
	
	//记录要显示的成就
	public static  int[] ShowAchievement=new int[30];
	
	
	//相關計數
	public static int cirlCount;
	/**
	 * updatePersonalRecord increments cirlCount and recomputes lowTime and lowHeath on each pass
	 * check. Within this class, beHurt, hasUsePill and changeBodyCount are only read.
	 */
	public static int changeBodyCount;
	public static boolean beHurt;
	public static boolean lowTime;
	public static boolean hasUsePill;
	public static boolean lowHeath;
	
	
	public  static byte added_PPOINTS;
	
	/**
	 * Returns true only on the first completion of an id; later calls see the flag and do nothing.
	 * The id goes into the first ShowAchievement slot holding -1, and if no slot holds -1 it is
	 * not recorded. type must be a valid index into both ACHIEVEMENT_FINISHED and
	 * dText.ACHIEVEMENT_DESC.
	 */
	public static boolean finishAchievement(byte type)
	{
		boolean finish=false;
		if(!GameData.ACHIEVEMENT_FINISHED[type])
		{
			GameData.ACHIEVEMENT_FINISHED[type]=true;
			doAchievementResult(type);
			CGame.addTips(getAchievementName(type));
			SoundManage.sfxpool.playSfx(SfxID.effect_achievement,1);
			finish=true;
			for(int i=0;AchievementRecord.ShowAchievement.length>i;i++){
				if(AchievementRecord.ShowAchievement[i]==-1){
					AchievementRecord.ShowAchievement[i]=type;
					break;
				}
			}
			
		}
		return finish;		
		
	}
	
	/**
	 * Every id pays the same 100 experience and 100 money. With no current hero nothing is paid,
	 * yet the caller has already marked the id finished.
	 */
	public static void doAchievementResult(byte type)
	{
		if(CGame.curHero!=null)
		{
			CGame.curHero.addEXP(100);
			CGame.curHero.addMoney(100);
		}
				
	}
	
	/**
	 * Takes the text before the first bar, so A|B||C gives A. An entry with no bar makes indexOf
	 * return -1, and then substring throws.
	 */
	public static String  getAchievementName(byte type)
	{
		if(type<0) return "";
		String msg="";
		int index0=dText.ACHIEVEMENT_DESC[type].indexOf("|");
		msg+=dText.ACHIEVEMENT_DESC[type].substring(0,index0);
		
		return msg;
	}
	
	/**
	 * Takes the text between the first bar and the double bar. For A|B||C, index0 is 2 and index1
	 * is 3, giving B. Unlike the other getters, it has no check for a negative type.
	 */
	public static String  getAchievementDesc(byte type)
	{
		
		int index0=dText.ACHIEVEMENT_DESC[type].indexOf("|")+1;
		int index1=dText.ACHIEVEMENT_DESC[type].indexOf("||");
	  
		return dText.ACHIEVEMENT_DESC[type].substring(index0,index1);
	}
	
	/**
	 * Takes the text after the double bar. For A|B||C, index0 is 3+2=5, giving C.
	 */
	public static String  getAchievementResult(byte type)
	{
		if(type<0) return "";
		String msg="";
		int index0=dText.ACHIEVEMENT_DESC[type].indexOf("||")+2;
		int index1=dText.ACHIEVEMENT_DESC[type].length();
		msg+=dText.ACHIEVEMENT_DESC[type].substring(index0,index1);
		
		return msg;
	}
		
	public static boolean hasFinshAchievement(byte type)
	{
		return GameData.ACHIEVEMENT_FINISHED[type];
	}
	
	public static void checkAchievement(byte type)
	{
		
		
	}

	/**
	 * 交由各个事件处理函数完成成就检测
	 */
	public static void update(byte checkType)
	{
		// Only TYPE_CIRL is routed; every other category does nothing here.
		switch(checkType)
		{
			case TYPE_CIRL: 
				updatePersonalRecord(checkType);
				break;
		}
				
	}
	public static boolean updatePersonalRecord(byte type)
	{
		
		boolean finish=false;
		// Nothing is checked or counted, not even cirlCount, unless hasBuyGame() is true and
		// systemVariates[31] is positive.
		if(!MessageSMS.hasBuyGame()||CGame.systemVariates[31]<=0){
			return finish;
		}
		
		switch(type)
		{
		
			case TYPE_CIRL: 
			{
				// Each counted call adds one, so the 100th counted call completes AC_CIRL_100.
				cirlCount++;
				
				if(!GameData.ACHIEVEMENT_FINISHED[AC_CIRL_100]&&cirlCount>=100)
				{
					finishAchievement(AC_CIRL_100);
					
				}
				if(!GameData.ACHIEVEMENT_FINISHED[AC_CIRL_300]&&cirlCount>=300)
				{
					finishAchievement(AC_CIRL_300);
					
				}
				

			}break;	
			// The checks are independent, so a jump to 5200 completes the 1000 and 5000 ids in one
			// call, in that order.
			case TYPE_MONEY:
			{
				if(!GameData.ACHIEVEMENT_FINISHED[AC_MONEY_1000]&&CGame.totalMoney>=1000)
				{
					finishAchievement(AC_MONEY_1000);
					
				}
				if(!GameData.ACHIEVEMENT_FINISHED[AC_MONEY_5000]&&CGame.totalMoney>=5000)
				{
					finishAchievement(AC_MONEY_5000);
				}
				if(!GameData.ACHIEVEMENT_FINISHED[AC_MONEY_10000]&&CGame.totalMoney>=10000)
				{
					finishAchievement(AC_MONEY_10000);
				}
			}break;
			case TYPE_OPENMAP:
			{
				boolean mapOpen=true;
				// The loop starts at 1, so isMapOpen[0] does not affect the result.
				for(int i=1;i<GameData.isMapOpen.length;i++)
				{
					if(!GameData.isMapOpen[i])
						mapOpen=false;	
				}
				if(!GameData.ACHIEVEMENT_FINISHED[AC_OPEN_ALLMAP]&&mapOpen)
					finishAchievement(AC_OPEN_ALLMAP);
			}break;
			case TYPE_FINISHMAP:
			{
				boolean mapFinish=true;
				// Any false entry in any row clears mapFinish. With no rows, it stays true.
				for(int i=0;i<GameData.isBattleOpen.length;i++)
				{
					for(int j=0;j<GameData.isBattleOpen[i].length;j++)
						mapFinish=(GameData.isBattleOpen[i][j]==false)?false:mapFinish;	
				}
				if(!GameData.ACHIEVEMENT_FINISHED[AC_FINISH_ALLMAP]&&mapFinish)
					finishAchievement(AC_FINISH_ALLMAP);

			}break;	
			case TYPE_LIANJI:
			{
				if(!GameData.ACHIEVEMENT_FINISHED[AC_LIANJI_80]&&UI_System.maxBattleLianji>=80)
					finishAchievement(AC_LIANJI_80);
				if(!GameData.ACHIEVEMENT_FINISHED[AC_LIANJI_200]&&UI_System.maxBattleLianji>=200)
					finishAchievement(AC_LIANJI_200);
				if(!GameData.ACHIEVEMENT_FINISHED[AC_LIANJI_500]&&UI_System.maxBattleLianji>=500)
					finishAchievement(AC_LIANJI_500);

			}break;
			case TYPE_GAMETIME:
			{
				// Requires CGame.curHero to be non-null. The one-hour check uses hour>0, which for
				// integers equals hour>=1.
				int hour=Tools.getTime((byte)2,CGame.curHero.play_timer);
				int min=Tools.getTime((byte)1,CGame.curHero.play_timer);
				
				if(!GameData.ACHIEVEMENT_FINISHED[AC_GAMETIME_20M]&&min>=20)
					finishAchievement(AC_GAMETIME_20M);
				if(!GameData.ACHIEVEMENT_FINISHED[AC_GAMETIME_1H]&&hour>0)
					finishAchievement(AC_GAMETIME_1H);
				if(!GameData.ACHIEVEMENT_FINISHED[AC_GAMETIME_2H]&&hour>=2)
					finishAchievement(AC_GAMETIME_2H);
				if(!GameData.ACHIEVEMENT_FINISHED[AC_GAMETIME_3H]&&hour>=3)
					finishAchievement(AC_GAMETIME_3H);

			}break;
			case TYPE_PASSBattel_TYPE:
			{
				// These two flags are recomputed on each pass, while hasUsePill and beHurt keep
				// whatever values they had before this call.
				lowHeath=false;
				lowTime=false;
				
				
				// maxBattleTime is counted in frames and FPS_RATE is the milliseconds per frame, so
				// 1000/FPS_RATE is the frames per second; dividing by it, then by 60, gives minutes.
				// At 50 ms per frame that is 20, so 3600 frames gives 3600/20/60 = 3.
				long _time=(UI_System.maxBattleTime/(1000L/CGame.FPS_RATE))/(60L);
				// Integer division rounds down, so any battle under four whole minutes qualifies.
				// At 20 frames a second, 4799 frames gives 239 seconds, and then 3.
				if(_time<=3)
					lowTime=true;
				// HP at or below 10% of max HP sets lowHeath. For example, 9*100/100 = 9. Integer
				// division rounds down, and a max HP of 0 would throw.
				if(CGame.curHero.property[XObject.PRO_OBJ_HP]*100/CGame.curHero.property[XObject.PRO_OBJ_MAXHP]<=10)
					lowHeath=true;
				//不使用血瓶通过一关									
				if(!GameData.ACHIEVEMENT_FINISHED[AC_PASS_NOPILL]&&!hasUsePill)
					finishAchievement(AC_PASS_NOPILL);
				//3分钟内通过一关
				if(!GameData.ACHIEVEMENT_FINISHED[AC_PASS_3M]&&lowTime)
					finishAchievement(AC_PASS_3M);
				//10%血量通过一关
				if(!GameData.ACHIEVEMENT_FINISHED[AC_PASS_10HEATHEL]&&lowHeath)
					finishAchievement(AC_PASS_10HEATHEL);
				//无伤通过一关
				if(!GameData.ACHIEVEMENT_FINISHED[AC_PASS_NOHURT] && !beHurt)
					finishAchievement(AC_PASS_NOHURT);
				
			}break;
			case TYPE_KILL:
			{
			
								
				// Each threshold is compared independently, so one call may complete several ids.
				if(!GameData.ACHIEVEMENT_FINISHED[AC_KILL_100] && CGame.num_killedEnemy>=100 )
				     finishAchievement(AC_KILL_100);
				
				if(!GameData.ACHIEVEMENT_FINISHED[AC_KILL_200] && CGame.num_killedEnemy>=200 )
				     finishAchievement(AC_KILL_200);
				
				if(!GameData.ACHIEVEMENT_FINISHED[AC_KILL_500] && CGame.num_killedEnemy>=500 )
				     finishAchievement(AC_KILL_500);
			}break;
			case TYPE_OTHER:
			{
				//單局累計死亡數達到30個
				if(!GameData.ACHIEVEMENT_FINISHED[AC_DEAD_30]&&GameData.maxDeadCount>=30)
				{
					finishAchievement(AC_DEAD_30);
				}
				
				for(int i=0;i<4;i++)
				{
					CGame.curHero.skills[i].isMAXLev();
				}
				
				//通關使用8次變身
				if(!GameData.ACHIEVEMENT_FINISHED[AC_CHANGE_8]&&changeBodyCount>=8)
			    {
					finishAchievement(AC_CHANGE_8);
			    }
				
				
			}break;	
			case TYPE_UPDATE:
			{
				// Only the equipment at curZhuangbeiIndex is examined.
				boolean maxLev=UI_System.zhuangbeiGood[UI_System.curZhuangbeiIndex].isMAXLev();
				if(!GameData.ACHIEVEMENT_FINISHED[AC_UPDATE_EQUIP]&&maxLev){
					finishAchievement(AC_UPDATE_EQUIP);
				}
			}
				break;	
			case TYPE_EQUIP:
			{
			   // Row 0 of hasBuy feeds the weapon ids and row 1 the set ids. A true entry sets the
			   // any flag, and a false entry clears the all flag. For a row [true, false], the any
			   // flag is true and the all flag false; an empty row leaves the all flag true.
			   boolean getweapon=false,getLoricae=false;
			   
			   boolean getweaponall=true,getLoricaeall=true;
			   for(int i = 0;i<MessageSMS.hasBuy[0].length;i++){
				   if(MessageSMS.hasBuy[0][i])getweapon=true;
				   if(!MessageSMS.hasBuy[0][i])getweaponall=false;
			   }
			   for(int i = 0;i<MessageSMS.hasBuy[1].length;i++){				   
				   if(MessageSMS.hasBuy[1][i])getLoricae=true;
				   if(!MessageSMS.hasBuy[1][i])getLoricaeall=false;
			   }
			   //购买一件武器
			   if(!GameData.ACHIEVEMENT_FINISHED[AC_GET_WEAPON]&&getweapon)
				   finishAchievement(AC_GET_WEAPON);
			   //解锁一套装备
			   if(!GameData.ACHIEVEMENT_FINISHED[AC_GET_LORICAE]&&getLoricae)
				   finishAchievement(AC_GET_LORICAE);
			   //全部买下武器
			   if(!GameData.ACHIEVEMENT_FINISHED[AC_GET_ALLWEAPON]&&getweaponall)
				   finishAchievement(AC_GET_ALLWEAPON);
			   //全部买下套装				
			   if(!GameData.ACHIEVEMENT_FINISHED[AC_GET_ALLLORICAE]&&getLoricaeall)
				   finishAchievement(AC_GET_ALLLORICAE);
			   
			}break;
				
		}
		
				
		// finish is never reassigned, so this returns false on every path. Completions appear in
		// GameData.ACHIEVEMENT_FINISHED and ShowAchievement instead.
		return finish;
	}
	
}
