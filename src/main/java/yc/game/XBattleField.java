/*
 * Runs a battle field as a scene object. The field holds the ids of the actors registered into it
 * and wakes them each tick under several trigger rules. It ends when every key-team actor is gone
 * or a countdown reaches zero. active() arms the countdowns and wakes the follow-field actors,
 * then activates the field itself and makes it CGame.curBF. action() then counts down each tick
 * and, at the end, either reloads the scene or waits out a pickup delay before suspending the
 * field and marking it dead. Times read from baseInfo are turned into tick counts using
 * CGame.FPS_RATE as milliseconds per tick.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class XBattleField extends XObject {

	static public final byte T_NORMAL = 0;// 普通
	static public final byte T_KEY = 1;// 关键
	static public final byte T_OTHER = 2;// 其它

	static public final byte B_FALSE = 0;
	static public final byte B_TRUE = 1;
	
	/**
	 * Outcome codes stored in fieldOverType by isFieldOver; the field is set to -1 while it is not
	 * over.
	 */
	static public final byte FOT_PASS = 0;//pass field
	static public final byte FOT_HERO_DIE = 1;
	static public final byte FOT_FIELD_DIE = 2;

	public static final byte INFO_LENGTH = 21;
	public static final byte ST_LENGHT = 12;
	public static final byte FL_LEGTH = 16;
	/**
	 * Size of the property array; every PRO_ index below must stay under it.
	 */
	public static final byte PRO_LENGTH = 42;

	public static final byte PRO_TYPE = 14;// 场景类型
	public static final byte PRO_CAN_BACK = 15;// 可否返回
	public static final byte PRO_ALL_OBJ_DIE_WHEN_DIE = 16;// 主角死亡怪物是否消失
	public static final byte PRO_HERO_TIME = 17;// 英雄时限
	public static final byte PRO_LIVE_TIME = 18;//场景生存时间
	public static final byte PRO_NEXT_FIELD = 19;// 下一个场景
	/**
	 * Counts down from PRO_HERO_TIME; when it reaches 0 with a nonzero limit, the field ends as
	 * FOT_HERO_DIE.
	 */
	public static final byte PRO_HERO_TIME_COUNT = 20;// 英雄时限判断时用
	public static final byte PRO_LIVE_TIME_COUNT = 21;//生存时限判断时用
	/**
	 * Nonzero only after a non-reloading end; while it is positive, action() does nothing but
	 * count it down.
	 */
	public static final byte PRO_PICKUP_TIME = 22;// 捡取物品时限
	public static final byte PRO_PICKUP_TIME_COUNT = 23;//捡取物品计时时用
	public static final byte PRO_LEVEL_ONE = 24;// 第一等级
	public static final byte PRO_LEVEL_ONE_MONEY = 25;
	public static final byte PRO_LEVEL_ONE_GOODS = 26;
	public static final byte PRO_LEVEL_ONE_EQUIP = 27;
	public static final byte PRO_LEVEL_TWO = 28;// 第二等级
	public static final byte PRO_LEVEL_TWO_MONEY = 29;
	public static final byte PRO_LEVEL_TWO_GOODS = 30;
	public static final byte PRO_LEVEL_TWO_EQUIP = 31;
	public static final byte PRO_LEVEL_THREE = 32;// 第三等级
	public static final byte PRO_LEVEL_THREE_MONEY = 33;
	public static final byte PRO_LEVEL_THREE_GOODS = 34;
	public static final byte PRO_LEVEL_THREE_EQUIP = 35;
	public static final byte PRO_LEVEL_ACTIVE_ENEMY1 = 36;//延迟激活1
	public static final byte PRO_LEVEL_ACTIVE_ENEMY2 = 37;//延迟激活2	
	public static final byte PRO_LEVEL_SHOW_SCORE = 38;// create the sence score to show?
	public static final byte PRO_LEVEL_SHOW_TIME = 39;//show time counter
	public static final byte PRO_LEVEL_PUBLIC_RATE = 40;
	public static final byte PRO_LEVEL_ALLDROP = 41;

	/**
	 * When nonzero, active() treats this as an index into CGame.objList and activates that battle
	 * field instead.
	 */
	public static int otherXBattleField = 0;

	public XBattleField() {

	}

	/**
	 * Number of used slots in actorInField; registerObject fills slots in order.
	 */
	public short pActor;
	public short[] actorInField = new short[300];
	public byte fieldOverType;

	/**
	 * Runs one logic tick and returns true only on the tick the pickup countdown expires and the
	 * field closes. Every other path returns false, including an early stop when scanScript
	 * reports the scene over.
	 */
	@Override
	public boolean action() {
		boolean fieldIsOver = false;

		if ( ( checkFlag(FL_DO_LOGIC) == false ) ){	//not active? omit this field
			return fieldIsOver;
		}
		// logicRunTime drives AT_TIME activation in activeActors, and battleFrameCount gives the
		// battle time used by batterEvaluate.
		logicRunTime++;
		CGame.heros[0].battleFrameCount++;
		if ( scanScript() ) {					//if sence is over, return
			return fieldIsOver;
		}
		
		activeActors(false);	//active actors int his field

		// Once the pickup countdown is running, the timers and the end check are skipped, so the
		// end is handled only once.
		if ( property[PRO_PICKUP_TIME_COUNT] > 0 ){	//waiting picking up time
			property[PRO_PICKUP_TIME_COUNT]--;
			if( property[PRO_PICKUP_TIME_COUNT] == 0 ){
				if( property[PRO_ALL_OBJ_DIE_WHEN_DIE]==B_TRUE ) {
					// Only live XEnemy entries are put into ST_DIE; other actor kinds are left as
					// they are.
					for( int i = 0 ; i < pActor ; i++ ) {	//it will make all enemy die.
						XObject xobj = CGame.getObject( actorInField[i] );
	
						if( xobj == null ) {
							continue;
						}
	
						if( xobj.checkFlag(FL_DEAD) ) {
							continue;
						}
						if(!(xobj instanceof XEnemy)){
							continue;
						}
						xobj.setState(XEnemy.ST_DIE);
					}
				}
				suspend();
				setFlag(FL_DEAD);
				fieldIsOver =true;
				return fieldIsOver;
			}
		}
		else{
			// The counters stop at 0 instead of going negative, because isFieldOver tests for
			// exactly 0.
			if ( property[PRO_HERO_TIME_COUNT] > 0 ) {
				property[PRO_HERO_TIME_COUNT]--;
			}
	
			if ( property[PRO_LIVE_TIME_COUNT] > 0 ) {
				property[PRO_LIVE_TIME_COUNT]--;
			}
			
			// A field flagged to reload (baseInfo[34] == 1) that ends by kills reloads the current
			// level's scene and empties CPet.GoodsPostion. fieldsCleared then limits follow-field
			// reactivation in activeActors.
			if ( isFieldOver() ){	//if the fiedl is over, do  what we shoiuld do.
				//如果进入下一关,先刷新场景
				//if enter next level, clear scene
				if( baseInfo.length>34&&
						baseInfo[34] == 1 &&
						fieldOverType == FOT_PASS) {
					fieldsCleared++;
					CGame.loadScene(CGame.curLevelID);
					CGame.curMap.setMapDrawMode(CGame.curLevelID);
					CPet.GoodsPostion.removeAllElements();
				}
				else{//不清关
					// A pickup time of 0 or less still gives a one-tick wait, so the closing
					// branch above runs on the next tick.
					if ( property[ PRO_PICKUP_TIME ] <= 0 )	{
						property[ PRO_PICKUP_TIME_COUNT ] = 1;
					}
					else{
						property[ PRO_PICKUP_TIME_COUNT ] = property[ PRO_PICKUP_TIME ];	
					}
					//when enemy collapse, show the score panel
					CGame.showBattleScore = CGame.curBF.property[ XBattleField.PRO_LEVEL_SHOW_SCORE ] == 1;

					// Only the non-reloading end sets FL_INTO_DIE.
					setFlag(FL_INTO_DIE);
				}
			}
		}
		
		return fieldIsOver;
	}

	// 激活或启动时被调用
	public void active() {
		// With otherXBattleField at 0 this field starts itself. Otherwise it hands activation to
		// that other field and turns the hero to stand facing left.
		if ( otherXBattleField == 0 ){
			fieldsCleared = 0;
			logicRunTime = 0;
			// Each activation restarts both countdowns from their configured limits.
			property[ PRO_HERO_TIME_COUNT  ] = property[ PRO_HERO_TIME ];// 作为时限计数器
			property[ PRO_LIVE_TIME_COUNT  ] = property[ PRO_LIVE_TIME ];// 作为时限计数器

			CGame.setLockBox( getActivateBox(), PRO_CAN_BACK );
				
			//whether allow hero to back
			CGame.setFollowFlag( property[PRO_CAN_BACK] == B_TRUE ? 15 : 14  );

			//only can active first actors.
			for ( int i = 0; i < pActor; i++ ) {			
				// Only AT_FOLLOW_FIELD actors wake here; every other activation type is left to
				// activeActors on later ticks.
				XObject xobj = CGame.getObject( actorInField[i] );

				if( xobj == null )	{
					continue;
				}

				if( xobj.checkFlag(FL_DEAD) ) {
					continue;
				}

				// activation type 0: active at field start
				if ( xobj.baseInfo[INFO_OBJ_ACTIVE_TYPE] != AT_FOLLOW_FIELD ) {
					continue;
				}

				// An enemy gets its path set up and ImMidTeam cleared before it is activated.
				if( xobj instanceof XEnemy ) {	//初始化行走路径
					XEnemy enemy = (XEnemy)xobj;
					enemy.initPath();
					enemy.ImMidTeam = false;
					clearFlag(FL_MID_TEAM);
				}
				xobj.activeMyself();
			}
			//active myself last
			activeMyself();//compulsive active
			// action() reads the score setting through CGame.curBF, so the field must be
			// registered here before its first tick.
			CGame.curBF=this;
			// A one-shot request: the hero's battle stats are reset here once, and the flag is
			// cleared so later activations keep them.
			if(CGame.clearBattleData){
				CGame.curHero.damageTaken=0;
				CGame.curHero.comboCount=0;
				CGame.curHero.spareCounterG=0;
				CGame.curHero.showHurtTime=49;
				CGame.clearBattleData=false;
			}
			return;
		}

		//otherLevel != 0, active other BF
		XObject other;
		other = CGame.objList[ otherXBattleField ];

		// The index is cleared before the recursive call so that the call takes the start path
		// instead of redirecting again.
		if ( other != null && other instanceof XBattleField ) {
			//clear otherLevel flag
			otherXBattleField = 0;
			//active other one.
			( (XBattleField)other ).active();
		}
		// The index is also cleared when it points to nothing or to a non-field, so a bad index
		// does not persist.
		otherXBattleField = 0;
		
		if ( CGame.curHero != null ){
			CGame.curHero.setDirection(DIR_LEFT);
			CGame.curHero.for_dir = CGame.curHero.getFaceWithDir(DIR_LEFT);
			
			CGame.curHero.nextFace = CGame.curHero.getFaceWithDir( DIR_LEFT);
			CGame.curHero.setState(XHero.ST_OBJ_STAND);
		}
	}

	/**
	 * Decides whether the field is over and records why in fieldOverType. Kills are checked first,
	 * then the hero time, then the live time. A limit of 0 disables its timer, and with no
	 * registered actors only a timer can end the field. Example: PRO_HERO_TIME 300 with its count
	 * at 0 gives FOT_HERO_DIE.
	 */
	public boolean isFieldOver() {
		boolean fieldIsOver = false;
		fieldOverType = -1;
		//if no enemy exist boss included, then level done
		if (pActor != 0) {
			boolean itDie = true;
			for (int i = 0; i < pActor; i++) {			
				XObject xobj = CGame.getObject(actorInField[i]);

				// Only live FL_ENEMY_KEY_TEAM actors keep the field going; null or dead entries
				// count as gone.
				if (xobj != null && (!xobj.checkFlag(FL_DEAD)) && xobj.checkFlag(FL_ENEMY_KEY_TEAM) ) {
					itDie = false;
					break;
				}
			}
			fieldIsOver = itDie;
		}

	if ( fieldIsOver ) {
			fieldOverType = FOT_PASS;
		}
		else
		{
			if ( property[ PRO_HERO_TIME ] > 0 && property[ PRO_HERO_TIME_COUNT ] == 0 ) {
				//time done, enemy wins
				fieldIsOver = true;
				fieldOverType = FOT_HERO_DIE;
			}
			//if time have been pass, level over
			else if ( property[ PRO_LIVE_TIME ] > 0 && property[ PRO_LIVE_TIME_COUNT ] == 0 ) {
				//time done, enemy wins
				fieldIsOver = true;
				fieldOverType = FOT_FIELD_DIE;
			}
		}
		return fieldIsOver;
	}

	@Override
	public void initProperty() {
		// A reloading field allows 10 clears; otherwise fieldLimit keeps its initial 3.
		if ( 1 == baseInfo[34] ){
			fieldLimit = 10;
		}
		else if ( 1 == baseInfo[34] ){
			fieldLimit = 3;
		}
		initialized = true;
		property = new int[ PRO_LENGTH ];

		property[ PRO_TYPE         ] = baseInfo[15];
		property[ PRO_CAN_BACK     ] = baseInfo[16];
		property[ PRO_ALL_OBJ_DIE_WHEN_DIE ] = baseInfo[17];
		// Seconds become ticks: with baseInfo[18] = 30 and FPS_RATE 100, the limit is 30*1000/100
		// = 300.
		property[ PRO_HERO_TIME    ] = (short)( baseInfo[18] * 1000 / CGame.FPS_RATE);
		property[ PRO_LIVE_TIME    ] = (short)( baseInfo[19] * 1000 / CGame.FPS_RATE );
		property[ PRO_NEXT_FIELD   ] = baseInfo[20];

		property[ PRO_PICKUP_TIME  ] = (short)( baseInfo[21] * 1000 / CGame.FPS_RATE );
		property[ PRO_LEVEL_SHOW_SCORE   ] = baseInfo[37];
		property[ PRO_LEVEL_SHOW_TIME   ] = baseInfo[39];
		property[ PRO_LEVEL_PUBLIC_RATE   ] = baseInfo[40];
		property[ PRO_LEVEL_ALLDROP   ] = baseInfo[38];

		// Copies baseInfo[22..33] into property[24..35], the three level blocks of level, money,
		// goods and equip.
		for ( int i = 0; i < XBattleField.ST_LENGHT; i++ ) {
			property[ i + XBattleField.PRO_LEVEL_ONE ] = baseInfo[ i + 22 ];
		}
		
		// The show time is in minutes: 2 with FPS_RATE 100 gives 2*1000*60/100 = 1200 ticks.
		// showTimer and hideTimer are always set as opposites.
		CGame.curBattleTimer = ( property[ PRO_LEVEL_SHOW_TIME ] * 1000 * 60 / CGame.FPS_RATE );
		if ( property[ PRO_LEVEL_SHOW_TIME ] > 0 ) {
			CGame.showTimer = true;
			CGame.hideTimer = false;
		}
		else {
			CGame.showTimer = false;
			CGame.hideTimer = true;
		}
	}

	/**
	 * Restarts only the hero countdown; the live countdown carries on.
	 */
	public void reset() {
		property[ PRO_HERO_TIME_COUNT  ] = property[ PRO_HERO_TIME ];// 作为时限计数器
	}

	@Override
	public byte[][] getSaveInfo() {
		return null;
	}

	@Override
	public void setAction() {
	}

	@Override
	public boolean canBeHurt() {
		return false;
	}

	@Override
	public boolean canBeChucked() {
		return false;
	}

	/**
	 * The field draws nothing of its own, only the tip text while CGame.isShowTip is set.
	 */
	@Override
	public void paint(Graphics g, int wcx, int wcy) {
		if( CGame.isShowTip == true ) {//paint tip puprpose string
			UIUtil.promptString(g, CGame.tipToShow);
		}
	}
	
	/**
	 * Static, so it is shared by every battle field; active() resets it when a field starts.
	 */
	static int fieldsCleared = 0;//times this field has been cleared and reloaded

	/**
	 * Wakes registered actors that are live, not yet running and not visible, when their trigger
	 * is met. With force, only AT_ACTIVE_ZONE actors are considered.
	 */
	public void activeActors( boolean force ) {
		int active;
		for ( int i = 0; i < pActor; i++ ) {
			XObject xobj = CGame.getObject( actorInField[i] );
			if ( xobj == null )	{
				continue;
			}
			if( xobj.checkFlag( FL_DEAD ) ) {
				continue;
			}

			if ( xobj.checkFlag( FL_DO_LOGIC ) ) {
				continue;
			}
			if ( xobj.checkFlag( FL_VISIBLE ) ) {
				continue;
			}
			if ( force == true && xobj.baseInfo[INFO_OBJ_ACTIVE_TYPE] != AT_ACTIVE_ZONE ) {
				continue;
			}

			active = 0;
			// baseInfo[17]: activation type
			switch ( xobj.baseInfo[INFO_OBJ_ACTIVE_TYPE] ) {
				case AT_FOLLOW_FIELD:
					// Follow-field actors wake again here only on a reloading field, while
					// fieldsCleared is below fieldLimit.
					if( 1 == baseInfo[34] && fieldsCleared < fieldLimit ){
						active = 1;
					}
					break;
				case AT_ACTIVE_ZONE:
					//whether it cross the reel-activity zoom0
					if ( Tools.isRectIntersect( CGame.cameraBox, xobj.getActivateBox() ) ){
						active = 1;
					}
					break;
				case AT_LINK_OBJ_DIE:
					// Wakes once the object with id PARAM1 is dead; a missing object never
					// triggers it.
					XObject preXObj = CGame.getObject( xobj.baseInfo[ INFO_OBJ_ACTIVE_PARAM1 ] );
					if ( preXObj != null && preXObj.checkFlag( FL_DEAD ) ) {
						active = 1;
					}
					break;
				case AT_TIME:
					// PARAM0 is converted with a fixed divisor of 50: PARAM0 = 3 needs
					// logicRunTime of at least 60.
					if( logicRunTime >= xobj.baseInfo[INFO_OBJ_ACTIVE_PARAM0] * 1000/50 ) {
						active = 1;
					}
					break;
				// Wakes once the HP of the object with id PARAM1 drops below PARAM0.
				case 4:
					preXObj = CGame.getObject( xobj.baseInfo[ INFO_OBJ_ACTIVE_PARAM1 ] );
					if ( preXObj != null && preXObj.property[PRO_OBJ_HP] < xobj.baseInfo[INFO_OBJ_ACTIVE_PARAM0] ) {
						active = 1;
					}
					break;
			}
			if( active == 1 ) {
				xobj.activeMyself();
			}
		}
	}
	/**
	 * Appends without checking for duplicates; once 300 ids are stored, further ones are dropped.
	 */
	public void registerObject( XObject object ) {
		short id = object.baseInfo[INFO_OBJ_ACTOR_ID];
		if ( pActor < 300 ){
			actorInField[pActor++] = id;
		}
	}
	
	/**
	 * Adds three bonuses of 0 to 50 each to CGame.totalScore, for combo count, battle time and
	 * damage taken. Example: combo 60 gives +20, 2000 frames at FPS_RATE 100 (200 s) gives +30,
	 * and 150 damage against 100 max HP (150%) gives +30, for +80 in total.
	 */
	public void batterEvaluate(){
		if(CGame.heros[0].comboCount>=200){
			CGame.totalScore+=50;
		}else if(CGame.heros[0].comboCount>=100){
			CGame.totalScore+=30;
		}else if(CGame.heros[0].comboCount>=50){
			CGame.totalScore+=20;
		}else if(CGame.heros[0].comboCount>=20){
			CGame.totalScore+=10;
		}else{
			CGame.totalScore+=0;
		}
		
		// The 1000L forces long arithmetic, so a large frame count times FPS_RATE cannot overflow
		// int.
		int battleSeconds=(int)(CGame.heros[0].battleFrameCount*CGame.FPS_RATE/1000L);
		if(battleSeconds>=480){
			CGame.totalScore+=0;
		}else if(battleSeconds>=360){
			CGame.totalScore+=10;
		}else if(battleSeconds>=240){
			CGame.totalScore+=20;
		}else if(battleSeconds>=120){
			CGame.totalScore+=30;
		}else{
			CGame.totalScore+=50;
		}
		int damageTakenPrecent=(CGame.heros[0].damageTaken*100)/CGame.heros[0].property[PRO_OBJ_MAXHP];
		if(damageTakenPrecent>=2000){
			CGame.totalScore+=0;
		}else if(damageTakenPrecent>=500){
			CGame.totalScore+=10;
		}else if(damageTakenPrecent>=300){
			// Exactly 100% damage falls through to +50 because this test is strict.
			CGame.totalScore+=20;
		}else if(damageTakenPrecent>100){
			CGame.totalScore+=30;
		}else{
			CGame.totalScore+=50;
		}
	}
	
	boolean initialized = true;
	/**
	 * Caps fieldsCleared for follow-field reactivation; initProperty raises it to 10 for reloading
	 * fields.
	 */
	byte fieldLimit = 3;
}
