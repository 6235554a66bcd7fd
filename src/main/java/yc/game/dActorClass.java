/*
 * Defines the numeric codes for a game's actor classes and animations, plus the slot position of
 * each parameter that a given actor class carries. It has no methods, fields with state or
 * instances; every member is a static final short. Each class's parameter block starts at
 * INDEX_PARAMS_BASE, so one index such as 17 means a different field depending on the class that
 * owns the actor. These are compile-time constants, so Java copies their values into every class
 * that uses them, and changing one means rebuilding those classes as well.
 */
package yc.game;

public class dActorClass {

	/**
	 * HERO_1 shares the value 0 with CLASS_ID_MAP_MAN further down. A test against either name
	 * matches both, and Java rejects both as case labels in one switch.
	 */
	public static final short CLASS_ID_HERO_1 = 0;
	public static final short CLASS_ID_TRAILERCAMERA = 1;
	public static final short CLASS_ID_BATTLEFIELD = 2;
	public static final short CLASS_ID_FLYER = 3;
	public static final short CLASS_ID_SCRIPT = 5;
	public static final short CLASS_ID_OBJ_ICON = 6;
	public static final short CLASS_ID_OBJ_MONEY = 7;
	public static final short CLASS_ID_ZS_BINGCHUAN = 8;;
	public static final short CLASS_ID_ZS_CHUANSONG = 10;
	public static final short CLASS_ID_OBJ_CHONGWU = 11;
	public static final short CLASS_ID_ZS_RENMING = 12;
	public static final short CLASS_ID_BAOXIANG = 15;
	public static final short CLASS_ID_MAP_DIBIAO = 16;
	/**
	 * SMALL_MAP (300) and HERO_X (200) are the only class IDs above 127. They need the short type,
	 * since a byte would wrap them to negative values.
	 */
	public static final short CLASS_ID_SMALL_MAP = 300;
	/**
	 * Same value as CLASS_ID_MAP_DIBIAO just above, so the two names cannot be told apart wherever
	 * a class ID is compared.
	 */
	public static final short CLASS_ID_ZS_ANNIU = 16;
	public static final short CLASS_ID_E_1 = 17;
	public static final short CLASS_ID_BOSS_1 = 18;
	public static final short CLASS_ID_BOSS_2 = 19;	
	public static final short CLASS_ID_MOVE_NPC = 20;
	public static final short CLASS_ID_STAND_NPC = 21;
	public static final short CLASS_ID_MOVE_SET = 22;
	public static final short CLASS_ID_STAND_BAR = 23;
	public static final short CLASS_ID_DICI = 24;
	public static final short CLASS_ID_ROCK = 25;
	/**
	 * The IDs 87 to 89 and 90 to 94 form separate runs from the low IDs 0 to 25. No constant here
	 * uses 4, 9, 13 or 14.
	 */
	public static final short CLASS_ID_BACKGROUND = 87;
	public static final short CLASS_ID_LOOP = 88;
	public static final short CLASS_ID_ROBOT = 89;
	public static final short CLASS_ID_HERO_X = 200;///不要用
	public static final short CLASS_ID_MAP_MAN = 0;
	/**
	 * Equals CLASS_ID_STAND_BAR (23), so a stand set and a stand bar carry the same class ID.
	 * Their parameter blocks below also share one layout.
	 */
	public static final short CLASS_ID_STAND_SET = 23;	
	public static final short CLASS_ID_LEVEL = 50;
	public static final short CLASS_ID_CANATTACKBOX = 35;	
	public static final short CLASS_ID_SHUZI = 36;
	public static final short CLASS_ID_SUMMON = 90;	
	public static final short CLASS_ID_Study = 91;
	public static final short CLASS_ID_ZSQIAN = 92;
	public static final short CLASS_ID_ZSBIAN = 93;
	public static final short CLASS_ID_SAVED = 94;
	public static final short CLASS_ID_TEACH = 100;
	//--------------------动画ID Animation_ID....
	public static final short Animation_ID_HERO_1 = 0;
	/**
	 * Animation IDs are a separate number space from class IDs. For example,
	 * Animation_ID_SMALL_MAP is 10 while CLASS_ID_SMALL_MAP is 300. Inside this group, 10 is
	 * shared by SMALL_MAP and CAMERA_EFFECT, 13 by LOADING and ZS_ANNIU, and 50 by HERO_MOHUA and
	 * MUXIANG.
	 */
	public static final short Animation_ID_Menu = 38;
	public static final short Animation_ID_LOADING = 13;
	public static final short Animation_ID_BIG_MAP = 49;
	public static final short Animation_ID_SMALL_MAP = 10;
	public static final short Animation_ID_HERO_MOHUA = 50;
	public static final short Animation_ID_YINXIANG = 51;
	public static final short Animation_ID_JINXINAG = 52;
	public static final short Animation_ID_CAMERA_EFFECT = 10;
	public static final short Animation_ID_Light = 63;
	public static final short Animation_ID_MUXIANG = 50;
	public static final short Animation_ID_MAP_MAN = 75;
	public static final short Animation_ID_ZS_ANNIU = 13;
	//-------------------------------------------
	public static final short INDEX_PARAMS_BASE		= 15;
	public static final short SIGN_BASE_INFO		= 0;
	/**
	 * OBJ_ICON and OBJ_MONEY reuse slots 15 and 16 with different meanings: icon type and item
	 * number versus money type and count. Only the money block goes on to 17.
	 */
	public static final short Index_Param_OBJ_ICON_TYPE	= 15;
	public static final short Index_Param_OBJ_ICON_ITEMNUMBER	= 16;
	public static final short Index_Param_OBJ_MONEY_TYPE	= 15;
	public static final short Index_Param_OBJ_MONEYCOUNT	= 16;
	public static final short Index_Param_OBJ_XUANTIECOUNT	= 17;
	/**
	 * CHONGWU keeps direction and facing at 15 and 16 like the enemy blocks, but puts its own type
	 * at 17, where the enemy blocks put ACTIVETYPE.
	 */
	public static final short Index_Param_OBJ_CHONGWU_INFO_OBJ_DIR	= 15;
	public static final short Index_Param_OBJ_CHONGWU_INFO_OBJ_FACE_DIR	= 16;
	public static final short Index_Param_OBJ_CHONGWU_TYPE	= 17;
	/**
	 * ZS_ANNIU and ZS_CHUANSONG each use only the first slot, 15.
	 */
	public static final short Index_Param_ZS_ANNIU_OPENSTAGE	= 15;
	public static final short Index_Param_ZS_CHUANSONG_LINK	= 15;
	/**
	 * The six BAOXIANG slots run from 15 to 20. The items list and the equipment list are each
	 * followed by their number slot: 17 then 18, and 19 then 20.
	 */
	public static final short Index_Param_BAOXIANG_NAME	= 15;
	public static final short Index_Param_BAOXIANG_MONEY	= 16;
	public static final short Index_Param_BAOXIANG_ITEMS	= 17;
	public static final short Index_Param_BAOXIANG_ITEMSNUMBER	= 18;
	public static final short Index_Param_BAOXIANG_EQUIPMENT	= 19;
	public static final short Index_Param_BAOXIANG_EQUIPMENTNUMBER	= 20;
	/**
	 * Slot 40 falls inside the E_1 and B_ENEMYEX blocks, where it is AFOULRATE. The BATTLEFIELD
	 * block stops at 39, just below it.
	 */
	public static final short Index_Param_PUBLIC_DATA	= 40;
		/**
		 * The E_1 block fills every slot from 15 to 58 (44 slots). Its first six slots, 15 to 20,
		 * hold direction, facing, active type, two active params and belongs-to. ROCK, DICI,
		 * STAND_SET, STAND_BAR, HERO_1, SUMMON and B_ENEMYEX use that same opening layout.
		 */
		public static final short Index_Param_E_1_INFO_OBJ_DIR	= 15;
		public static final short Index_Param_E_1_INFO_OBJ_FACE_DIR	= 16;
		public static final short Index_Param_E_1_ACTIVETYPE	= 17;// //-2封印0正常人物，1正常怪物,2臭鼬，3飞行怪,4远程怪,5boss1，6地豆 ，7 boss2
		public static final short Index_Param_E_1_ACTIVEPARAM0	= 18;
		public static final short Index_Param_E_1_ACTIVEPARA1	= 19;
		public static final short Index_Param_E_1_BELONGTO	= 20;// //所属的BOSS层
		public static final short Index_Param_E_1_SHOWPATH	= 21;
		public static final short Index_Param_E_1_BULLETID	= 22;
		public static final short Index_Param_E_1_DEFENCERATE	= 23;
		public static final short Index_Param_E_1_FALLHP	= 24;
		/**
		 * The slots from 25 to 36 form six width/height pairs in the order SEE, AFOUL, ATTACK,
		 * JUMP, RUN, SHOOT. Each width is odd and its height is the next even slot, so pair n
		 * starts at 25+2n. For example, SHOOT is pair 5, giving 35 and 36.
		 */
		public static final short Index_Param_E_1_SEEW	= 25;
		public static final short Index_Param_E_1_SEEH	= 26;
		public static final short Index_Param_E_1_AFOULW	= 27;
		public static final short Index_Param_E_1_AFOULH	= 28;
		public static final short Index_Param_E_1_ATTACKW	= 29;
		public static final short Index_Param_E_1_ATTACKH	= 30;
		public static final short Index_Param_E_1_JUMPW	= 31;
		/**
		 * Under the packing noted beside it, x has to stay below 128 for the value to split back
		 * into y and x. For example, y 3 and x 10 give 3*128+10 = 394.
		 */
		public static final short Index_Param_E_1_JUMPH	= 32;//跳字节  y＊128＋x攻击
		public static final short Index_Param_E_1_RUNW	= 33;
		public static final short Index_Param_E_1_RUNH	= 34;//跳字节  y＊128＋x攻击
		public static final short Index_Param_E_1_SHOOTW	= 35;
		public static final short Index_Param_E_1_SHOOTH	= 36;//跳字节  y＊128＋x攻击
		/**
		 * The rates from 37 to 42 run CHASE, JUMP, RUN, AFOUL, ATTACK, SHOOT, which is not the
		 * order of the width/height pairs above. A rate's slot therefore cannot be worked out from
		 * its pair's offset and must be taken by name.
		 */
		public static final short Index_Param_E_1_CHASERATE	= 37;
		public static final short Index_Param_E_1_JUMPRATE	= 38;
		public static final short Index_Param_E_1_RUNRATE	= 39;
		public static final short Index_Param_E_1_AFOULRATE	= 40;
		public static final short Index_Param_E_1_ATTACKRATE	= 41;
		public static final short Index_Param_E_1_SHOOTRATE	= 42;
		public static final short Index_Param_E_1_MOVETYPE	= 43;
		public static final short Index_Param_E_1_INITSTATE	= 44;
		public static final short Index_Param_E_1_TYPE	= 45;// //NPC种类0杀怪小兵，1杀怪boss，2不杀怪NPC ,3杀怪栅栏,4Debuff块
		public static final short Index_Param_E_1_LEVEL	= 46;
		/**
		 * Each drop amount is followed by its rate: goods 47/48, equipment 49/50, shop 51/52,
		 * money 55/56 and xuantie 57/58. SHOWHP and LIFE sit between them at 53 and 54.
		 */
		public static final short Index_Param_E_1_DROPGOODS	= 47;
		public static final short Index_Param_E_1_DROPRATE	= 48;
		public static final short Index_Param_E_1_DROPEQUIOS	= 49;
		public static final short Index_Param_E_1_DROPRATE1	= 50;
		public static final short Index_Param_E_1_DROPSHOP	= 51;
		public static final short Index_Param_E_1_DROPRATE2	= 52;
		public static final short Index_Param_E_1_SHOWHP	= 53;
		public static final short Index_Param_E_1_LIFE	= 54;
		public static final short Index_Param_E_1_DROPMONEY	= 55;
		public static final short Index_Param_E_1_MONEYRATE	= 56;
		public static final short Index_Param_E_1_DROPXUANTIE	= 57;
		public static final short Index_Param_E_1_XUANTIERATE	= 58;
		
		
		/**
		 * The CANATTACKBOX block uses slots 15 to 24. The general DROPRATE at 18 is followed by
		 * three more rates with single-letter suffixes at 19 to 21, and then the HP display and
		 * money slots.
		 */
		public static final short Index_Param_CANATTACKBOX_HP	= 15;
		public static final short Index_Param_CANATTACKBOX_DIE_EFFECT	= 16;
		public static final short Index_Param_CANATTACKBOX_DROPGOODS	= 17;
		public static final short Index_Param_CANATTACKBOX_DROPRATE	= 18;
		public static final short Index_Param_CANATTACKBOX_DROPRATE_G	= 19;
		public static final short Index_Param_CANATTACKBOX_DROPRATE_B	= 20;
		public static final short Index_Param_CANATTACKBOX_DROPRATE_Y	= 21;
		public static final short Index_Param_CANATTACKBOX_SHOWHP	= 22;
		public static final short Index_Param_CANATTACKBOX_DROPMONEY	= 23;
		public static final short Index_Param_CANATTACKBOX_MONEYRATE	= 24;
		
		
		/**
		 * The ROCK block and the DICI block below give the same names to the same slots, 15 to 24.
		 * A slot added to one does not appear in the other unless it is declared there too.
		 */
		public static final short Index_Param_ROCK_INFO_OBJ_DIR	= 15;
		public static final short Index_Param_ROCK_INFO_OBJ_FACE_DIR	= 16;
		public static final short Index_Param_ROCK_ACTIVETYPE	= 17;
		public static final short Index_Param_ROCK_ACTIVEPARAM0	= 18;
		public static final short Index_Param_ROCK_ACTIVEPARA1	= 19;
		public static final short Index_Param_ROCK_BELONGTO	= 20;
		public static final short Index_Param_ROCK_MAXHP	= 21;
		public static final short Index_Param_ROCK_PHYSICSATTACK	= 22;
		public static final short Index_Param_ROCK_DEFENCERATE	= 23;
		public static final short Index_Param_ROCK_REDORGREEN	= 24;
		
		public static final short Index_Param_DICI_INFO_OBJ_DIR	= 15;
		public static final short Index_Param_DICI_INFO_OBJ_FACE_DIR	= 16;
		public static final short Index_Param_DICI_ACTIVETYPE	= 17;
		public static final short Index_Param_DICI_ACTIVEPARAM0	= 18;
		public static final short Index_Param_DICI_ACTIVEPARA1	= 19;
		public static final short Index_Param_DICI_BELONGTO	= 20;
		public static final short Index_Param_DICI_MAXHP	= 21;
		public static final short Index_Param_DICI_PHYSICSATTACK	= 22;
		public static final short Index_Param_DICI_DEFENCERATE	= 23;
		public static final short Index_Param_DICI_REDORGREEN	= 24;
		
		/**
		 * Study has three slots, 15 to 17. The block directions listed beside 17 are coded 0 to 3.
		 */
		public static final short Index_Param_Study_dir	= 15;
		public static final short Index_Param_Study_form	= 16;
		public static final short Index_Param_Study_block	= 17;//0 下 1 上 2左 3右
		
		/**
		 * STAND_SET and STAND_BAR have the same nine slots, 15 to 23. Their class IDs are also
		 * both 23.
		 */
		public static final short Index_Param_STAND_SET_INFO_OBJ_DIR	= 15;
		public static final short Index_Param_STAND_SET_INFO_OBJ_FACE_DIR	= 16;
		public static final short Index_Param_STAND_SET_ACTIVETYPE	= 17;
		public static final short Index_Param_STAND_SET_ACTIVEPARAM0	= 18;
		public static final short Index_Param_STAND_SET_ACTIVEPARA1	= 19;
		public static final short Index_Param_STAND_SET_BELONGTO	= 20;
		public static final short Index_Param_STAND_SET_DROPGOODS	= 21;
		public static final short Index_Param_STAND_SET_DROPRATE	= 22;
		public static final short Index_Param_STAND_SET_HP	= 23;
		
		public static final short Index_Param_STAND_BAR_INFO_OBJ_DIR	= 15;
		public static final short Index_Param_STAND_BAR_INFO_OBJ_FACE_DIR	= 16;
		public static final short Index_Param_STAND_BAR_ACTIVETYPE	= 17;
		public static final short Index_Param_STAND_BAR_ACTIVEPARAM0	= 18;
		public static final short Index_Param_STAND_BAR_ACTIVEPARA1	= 19;
		public static final short Index_Param_STAND_BAR_BELONGTO	= 20;
		public static final short Index_Param_STAND_BAR_DROPGOODS	= 21;
		public static final short Index_Param_STAND_BAR_DROPRATE	= 22;
		public static final short Index_Param_STAND_BAR_HP	= 23;		
		
		
		/**
		 * HERO_1 fills slots 15 to 28 with no gaps. MAXHP (21) and PHYSICSATTACK (22) sit where
		 * ROCK and DICI keep them, but from 23 on the layout differs: the hero has LIFE at 23
		 * where those classes have DEFENCERATE.
		 */
		public static final short Index_Param_HERO_1_INFO_OBJ_DIR	= 15;
		public static final short Index_Param_HERO_1_INFO_OBJ_FACE_DIR	= 16;
		public static final short Index_Param_HERO_1_ACTIVETYPE	= 17;
		public static final short Index_Param_HERO_1_ACTIVEPARAM0	= 18;
		public static final short Index_Param_HERO_1_ACTIVEPARA1	= 19;
		public static final short Index_Param_HERO_1_BELONGTO	= 20;
		public static final short Index_Param_HERO_1_MAXHP	= 21;
		public static final short Index_Param_HERO_1_PHYSICSATTACK	= 22;
		public static final short Index_Param_HERO_1_LIFE	= 23;
		public static final short Index_Param_HERO_1_DRIVE	= 24;
		public static final short Index_Param_HERO_1_PET	= 25;
		public static final short Index_Param_HERO_1_MPDEL	= 26;
		public static final short Index_Param_HERO_1_MPRECOVERY	= 27;
		public static final short Index_Param_HERO_1_MAXTILI	= 28;
		//--------------普通摄像头 CLASS_ID_TRAILERCAMERA         
		public static final short  Index_Param_TRAILERCAMERA_CAMERAFOLLOWTHIS	= 15;
		//------------------1 battlefiled
		public static final short  Index_Param_BATTLEFIELD_TYPE	= 15;//0 都不用，1 正常关,  2 只限制左右,3自定义摄像机,  4 定位摄像机
		/**
		 * After the two flags and the four timing and next-field slots (16 to 21), the rewards
		 * repeat as three tiers of four slots each: level, money, items, equipment. Tier n starts
		 * at 22+4(n-1). For example, tier 2's level is at 26 and tier 3's equipment at 30+3 = 33.
		 */
		public static final short  Index_Param_BATTLEFIELD_CANBACK	= 16;
		public static final short  Index_Param_BATTLEFIELD_OBJDIEWHENDIE	= 17;
		public static final short  Index_Param_BATTLEFIELD_HEROTIME	= 18;
		public static final short  Index_Param_BATTLEFIELD_LIVETIME	= 19;
		public static final short  Index_Param_BATTLEFIELD_NEXTFIELD	= 20;
		public static final short  Index_Param_BATTLEFIELD_PICKUPTIME	= 21;
		public static final short  Index_Param_BATTLEFIELD_LEVEL1	= 22;
		public static final short  Index_Param_BATTLEFIELD_GIVEMONEY1	= 23;
		public static final short  Index_Param_BATTLEFIELD_GIVEITEMS1	= 24;
		public static final short  Index_Param_BATTLEFIELD_GIVEEQUI1	= 25;
		public static final short  Index_Param_BATTLEFIELD_LEVEL2	= 26;
		public static final short  Index_Param_BATTLEFIELD_GIVEMONEY2	= 27;
		public static final short  Index_Param_BATTLEFIELD_GIVEITEMS2	= 28;
		public static final short  Index_Param_BATTLEFIELD_GIVEEQUI2	= 29;
		public static final short  Index_Param_BATTLEFIELD_LEVEL3	= 30;
		public static final short  Index_Param_BATTLEFIELD_GIVEMONEY3	= 31;
		public static final short  Index_Param_BATTLEFIELD_GIVEITEMS3	= 32;
		public static final short  Index_Param_BATTLEFIELD_GIVEEQUI3	= 33;
		/**
		 * The tiers end at 33, and the remaining slots run from 34 to 39, so this block stops one
		 * below Index_Param_PUBLIC_DATA.
		 */
		public static final short  Index_Param_BATTLEFIELD_CHALLENGE	= 34;
		public static final short  Index_Param_BATTLEFIELD_ACTIVE1	= 35;
		public static final short  Index_Param_BATTLEFIELD_ACTIVE2	= 36;
		public static final short  Index_Param_BATTLEFIELD_SHOWSCORE	= 37;
		public static final short  Index_Param_BATTLEFIELD_ALLDROP	= 38;
		public static final short  Index_Param_BATTLEFIELD_TIME	= 39;
		//------------------CLASS_ID_TEACH
		public static final short  Index_Param_TEACH_UITEACH	= 15;
		public static final short  Index_Param_TEACH_LOCKKEY	= 16;
		public static final short  Index_Param_TEACH_TEACHLEN	= 17;
		public static final short  Index_Param_TEACH_ENDINFO	= 18;
		public static final short  Index_Param_TEACH_STARTINFO0	= 19;
		public static final short  Index_Param_TEACH_KEYARRAY0	= 20;
		public static final short  Index_Param_TEACH_EFFECT0ID	= 21;
		//------------------CLASS_ID_SUMMON
		public static final short  Index_Param_SUMMON_INFO_OBJ_DIR	= 15;
		public static final short  Index_Param_SUMMON_INFO_OBJ_FACE_DIR	= 16;
		public static final short  Index_Param_SUMMON_ACTIVETYPE	= 17;
		public static final short  Index_Param_SUMMON_ACTIVEPARAM0	= 18;
		public static final short  Index_Param_SUMMON_ACTIVEPARA1	= 19;
		public static final short  Index_Param_SUMMON_BELONGTO	= 20;
		public static final short  Index_Param_SUMMON_SHOWPATH	= 21;
		public static final short  Index_Param_SUMMON_BULLETID	= 22;
		public static final short  Index_Param_SUMMON_COUNT	= 23;
		public static final short  Index_Param_SUMMON_SPACETIME	= 24;
		public static final short  Index_Param_SUMMON_MAXHP	= 25;
		public static final short  Index_Param_SUMMON_ACTIVEENMEY0_ID	= 29;
		public static final short  Index_Param_SUMMON_ACTIVEENMEY0_LV	= 30;
		public static final short  Index_Param_SUMMON_ISINVINCIBLE	= 28;
		public static final short  Index_Param_SUMMON_TIMEDIE	= 27;
		public static final short  Index_Param_SUMMON_BEATT	= 26;
		//-----------------------------------CLASS_ID_LEVEL
		public static final short  Index_Param_LEVEL_CAMERAFOLLOW	= 15;
		public static final short  Index_Param_LEVEL_STARTFIELD	= 16;
		public static final short  Index_Param_LEVEL_ENDFIELD = 17;
		public static final short  Index_Param_LEVEL_SMALL_MAP = 18;
		public static final short  Index_Param_LEVEL_difficulty_common = 19;
		public static final short  Index_Param_LEVEL_difficulty_hard = 20;
		public static final short  Index_Param_LEVEL_difficulty_expert = 21;
		public static final short  Index_Param_LEVEL_background  = 22;
		public static final short  Index_Param_LEVEL_MUSIC  = 23;
		//---------------------------------E1\Baoxiang
		public static final short  Index_Param_B_ENEMYEX_INFO_OBJ_DIR	= 15;

		public static final short  Index_Param_B_ENEMYEX_INFO_OBJ_FACE_DIR	= 16;
		public static final short  Index_Param_B_ENEMYEX_ACTIVETYPE	= 17;// //-2封印0正常人物，1正常怪物,2臭鼬，3飞行怪,4远程怪,5boss1，6地豆 ，7 boss2
		public static final short  Index_Param_B_ENEMYEX_ACTIVEPARAM0	= 18;

		public static final short  Index_Param_B_ENEMYEX_ACTIVEPARA1	= 19;

		public static final short  Index_Param_B_ENEMYEX_BELONGTO	= 20;// //所属的BOSS层

		public static final short  Index_Param_B_ENEMYEX_SHOWPATH	= 21;

		public static final short  Index_Param_B_ENEMYEX_BULLETID	= 22;

		public static final short  Index_Param_B_ENEMYEX_DEFENCERATE	= 23;

		public static final short  Index_Param_B_ENEMYEX_FALLHP	= 24;

		public static final short  Index_Param_B_ENEMYEX_SEEW	= 25;

		public static final short  Index_Param_B_ENEMYEX_SEEH	= 26;

		public static final short  Index_Param_B_ENEMYEX_AFOULW	= 27;

		public static final short  Index_Param_B_ENEMYEX_AFOULH	= 28;

		public static final short  Index_Param_B_ENEMYEX_ATTACKW	= 29;

		public static final short  Index_Param_B_ENEMYEX_ATTACKH	= 30;

		public static final short  Index_Param_B_ENEMYEX_JUMPW	= 31;

		public static final short  Index_Param_B_ENEMYEX_JUMPH	= 32;//跳字节  y＊128＋x攻击

		public static final short  Index_Param_B_ENEMYEX_RUNW	= 33;

		public static final short  Index_Param_B_ENEMYEX_RUNH	= 34;//跳字节  y＊128＋x攻击

		public static final short  Index_Param_B_ENEMYEX_SHOOTW	= 35;

		public static final short  Index_Param_B_ENEMYEX_SHOOTH	= 36;//跳字节  y＊128＋x攻击

		public static final short  Index_Param_B_ENEMYEX_CHASERATE	= 37;

		public static final short  Index_Param_B_ENEMYEX_JUMPRATE	= 38;

		public static final short  Index_Param_B_ENEMYEX_RUNRATE	= 39;

		public static final short  Index_Param_B_ENEMYEX_AFOULRATE	= 40;

		public static final short  Index_Param_B_ENEMYEX_ATTACKRATE	= 41;

		public static final short  Index_Param_B_ENEMYEX_SHOOTRATE	= 42;

		public static final short  Index_Param_B_ENEMYEX_MOVETYPE	= 43;

		public static final short  Index_Param_B_ENEMYEX_INITSTATE	= 44;

		public static final short  Index_Param_B_ENEMYEX_TYPE	= 45;// //NPC种类0杀怪小兵，1杀怪boss，2不杀怪NPC ,3杀怪栅栏,4Debuff块

		public static final short  Index_Param_B_ENEMYEX_LEVEL	= 46;

		public static final short  Index_Param_B_ENEMYEX_DROPGOODS	= 47;

		public static final short  Index_Param_B_ENEMYEX_DROPRATE	= 48;

		public static final short  Index_Param_B_ENEMYEX_DROPEQUIOS	= 49;//装备   0000     000 时间（0表示无期限，1表示24小时，2表示2天..   000 属性（0无倍率，属性有偏移）

		public static final short  Index_Param_B_ENEMYEX_DROPRATE1	= 50;

		/**
		 * Slots 51 and 52 hold SPECIALID and SPECIALRATE here, while E_1 uses the same slots for
		 * DROPSHOP and DROPRATE2. Reading an actor with the wrong block's names gives the other
		 * meaning.
		 */
		public static final short  Index_Param_B_ENEMYEX_SPECIALID	= 51;

		public static final short  Index_Param_B_ENEMYEX_SPECIALRATE	= 52;

		public static final short  Index_Param_B_ENEMYEX_SHOWHP	= 53;

		public static final short  Index_Param_B_ENEMYEX_LIFE	= 54;

		/**
		 * The block stops at MONEYRATE (56). E_1 goes on to the xuantie drop and rate at 57 and
		 * 58, which have no counterpart here.
		 */
		public static final short  Index_Param_B_ENEMYEX_DROPMONEY	= 55;

		public static final short  Index_Param_B_ENEMYEX_MONEYRATE	= 56;

}
