/*
 * Provides the shared base for the game's on-map objects. Each object keeps its runtime data in
 * the short array baseInfo, indexed by the INFO_OBJ_* constants, packs its status bits into
 * baseInfo[INFO_OBJ_FLAG], and keeps combat values in the int array property, indexed by PRO_*.
 * Each tick, action() dispatches on the stored state to an overridable do* hook; setState records
 * the old state and calls setAction so a subclass can pick an animation. Movement goes through
 * moveAStepTowards, which tests map and object collision one axis at a time before committing
 * through setXY. The static *_OPEN effect switches and autoMoveNumInScript are shared by every
 * object.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

/**
 * Subclasses must supply canBeChucked, canBeHurt, initProperty, setAction and getSaveInfo. Every
 * other method reads baseInfo, so init must run before any of them.
 */
public abstract class XObject
{

	/**
	 * These bits are ORed into the short baseInfo[INFO_OBJ_FLAG]. FL_INVINCIBILITY (0x8000) lands
	 * on the sign bit of that short, and checkFlag still finds it because the test is only for a
	 * non-zero result.
	 */
	public static final int FL_CREATE =0x02;
	public static final int FL_GLOBAL_LOGIC =0x04;
	public static final int FL_DO_LOGIC =0x08;
	public static final int FL_VISIBLE =0x10;
	public static final int FL_NEED_SAVE =0x20;				// 需要存储该对象.
	public static final int FL_MY_TEAM =0x40;				// 在我方的队伍中. 跟英雄属于同一队伍(玩家的怪物归为此队).
	public static final int FL_MY_KEY_TEAM =0x80;				// 在我方的队伍中. 跟英雄属于同一队伍，不可死亡(如英雄的宠物).
	public static final int FL_ENEMY_TEAM =0x100;				// 在敌方的队伍中. 跟英雄属于敌对队伍.
	public static final int FL_ENEMY_KEY_TEAM =0x200;			// 在敌方的队伍中. 跟英雄属于敌对队伍，不可死亡.
	public static final int FL_MID_TEAM =0x400;				// 在中立的队伍中. 
	public static final int FL_FREEZE_SQUENCE =0x1000;		// 该对象的动画序列或时间停止.
	public static final int FL_DEAD =0x2000;					// 对象是否已经死亡了
	public static final int FL_INTO_DIE =0x4000;				// 对象进入 死亡状态
	public static final int FL_INVINCIBILITY =0x8000;			// 对象进入 无敌状态
	public static final int FL_AUTOMOVE_IN_SCRIPT =0x800;		// 该对象自动移动(是在剧情中)
	public static final int FL_flipX =0x01;
	public static final byte FL_OBJ_LEGTH = 16;


	/**
	 * moveAStepTowards treats LAYER_SKY specially: only enemies are collision-checked there, and
	 * only along X.
	 */
	public static final short LAYER_BACK_GROUND =	0;
	public static final short LAYER_MIDDLE		=	50;
	public static final short LAYER_SKY			=	100;

	/**
	 * Class-level bits come from CGame.classFlags, indexed by the object's class id, and are
	 * tested with checkClassFlag(int).
	 */
	public static final byte FL_CLASS_IS_SYSTEM_OBJECT = 0x1;
	public static final byte FL_CLASS_NEED_EXACT_COLLISION = 0x2;
	public static final byte FL_CLASS_IS_HERO = 0x4;
	public static final byte FL_CLASS_IS_ENEMY = 0x8;
	public static final byte FL_CLASS_IS_BOSS = 0x10;

	


	/**
	 * The eight DIR_* values equal the ACT_MOVE_* values 0..7. baseInfo[INFO_OBJ_DIR] is passed
	 * straight into moveAStepTowards and switched on ACT_MOVE_* cases, so both sets must stay
	 * equal.
	 */
	public static final byte	DIR_LEFT				= 0 ; 
	public static final byte	DIR_RIGHT				= 1 ; 
	public static final byte	DIR_UP					= 2 ; 
	public static final byte	DIR_DOWN				= 3 ; 
	public static final byte	DIR_UP_LEFT				= 4 ; 
	public static final byte	DIR_UP_RIGHT			= 5 ; 
	public static final byte	DIR_DOWN_LEFT			= 6 ; 
	public static final byte	DIR_DOWN_RIGHT			= 7 ; 
	
	public static final short DEFAULT_EXACT_COLLISION[] = { -10, -10, 4, 4};
	/**
	 * Holds seven baseInfo indexes. It includes INFO_OBJ_DIR (15), a slot that exists only in
	 * arrays longer than INFO_OBJ_BASE_LENGTH.
	 */
	public static final byte  SAVED_INFO_DEFAULT[] = { XObject.INFO_OBJ_FLAG, XObject.INFO_OBJ_STATE, XObject.INFO_OBJ_LAYER, XObject.INFO_OBJ_ACTION_ID, XObject.INFO_OBJ_X, XObject.INFO_OBJ_Y, XObject.INFO_OBJ_DIR };

	
	// 玩家/系统相关属性定义(应对照数据表中的 属性表——属性值 的id来定义)
	public static final byte	PRO_OBJ_LEVEL		 = 0 ; // 等级
	public static final byte	PRO_OBJ_MOVE_SPEED	 = 1 ; // 移动速度
	public static final byte	PRO_OBJ_HP			 = 2 ; // 生命
	public static final byte	PRO_OBJ_MAXHP		 = 3 ; // 最大生命
	public static final byte	PRO_OBJ_MP			 = 4 ; // 魔法
	public static final byte	PRO_OBJ_MAXMP		 = 5 ; // 最大魔法
	public static final byte	PRO_OBJ_PHYSICS_ATTACK  = 6 ; // 物理攻击
	public static final byte	PRO_OBJ_PHYSICS_DEFENCE  = 7 ; // 物理防御
	public static final byte	PRO_OBJ_CRITIAL		 = 8; // 暴击率
	public static final byte	PRO_OBJ_EXP			 = 9; // 经验值
	public static final byte	PRO_OBJ_MONEY		 = 10; // 钱数
	public static final byte	PRO_OBJ_PPOINTS		 = 11; // 属性点
	public static final byte	PRO_LINK_PET		 = 12; // 与宠物功能相关
	public static final byte	PRO_OBJ_RECOVERY_PROBABILITY		 = 13; //恢复力	
	/**
	 * Subclass property arrays can reach past this length: moveAStepTowards reads property[53] on
	 * XEnemy and XBOSS2 objects.
	 */
	public static final byte	PRO_OBJ_LENGTH		 = 14 ; //属性.只要是成为队伍中的一份子，就必须具备的属性.
	

	// 对象属性定义(应对照数据表中的 OBJ个性信息表——exValue 来定义)
	public static final byte INFO_OBJ_CLASS_IDX		  = 0 ;// 对象类别id
	public static final byte INFO_OBJ_ACTOR_ID		  = 1 ;// 对象ActorEditor中的act值
	public static final byte INFO_OBJ_FLAG    		  = 2 ;// 对象状态flag
	public static final byte INFO_OBJ_STATE	          = 3 ;// 对象当前状态
	public static final byte INFO_OBJ_LAYER     	  = 4 ;// 对象被画的层次
	public static final byte INFO_OBJ_SCRIPT_ID		  = 5 ;// 对象当前脚本其实ID
	public static final byte INFO_OBJ_ANIMATION_ID    = 6 ;// 对象所关联的动画资源序号
	public static final byte INFO_OBJ_ACTION_ID       = 7 ;// 对象当前所表现的动作序号
	public static final byte INFO_OBJ_X      		  = 8 ;// 对象X坐标
	public static final byte INFO_OBJ_Y      		  = 9 ;// 对象Y坐标
	public static final byte INFO_OBJ_ACTIVE_X0       = 10;// 对象激活范围X0
	public static final byte INFO_OBJ_ACTIVE_Y0       = 11;// 对象激活范围Y0
	public static final byte INFO_OBJ_ACTIVE_X1       = 12;// 对象激活范围X1
	public static final byte INFO_OBJ_ACTIVE_Y1       = 13;// 对象激活范围Y1
	public static final byte INFO_OBJ_DATA_ID         = 14;// 对象地图属性数据中的id

	/**
	 * The base length equals INFO_OBJ_DIR on purpose. A baseInfo of exactly 15 entries has no
	 * direction or facing slot, so setFace and setDirection check the length and skip the write
	 * for such short arrays.
	 */
	public static final byte INFO_OBJ_BASE_LENGTH     = 15;// 对象基本属性长度
	public static final byte INFO_OBJ_DIR     		  = 15;// 对象当前方向
	public static final byte INFO_OBJ_FACE     		  = 16;// 对象当前朝向

	public static final byte INFO_OBJ_ACTIVE_TYPE	  = 17;// 对象激活方式
	public static final byte INFO_OBJ_ACTIVE_PARAM0	  = 18;// 对象激活参数0
	public static final byte INFO_OBJ_ACTIVE_PARAM1	  = 19;// 对象激活参数1
	public static final byte INFO_OBJ_BELONG  	      = 20;// 对象所属队伍

	public static final byte INFO_OBJ_LENGTH          = 21;// 对象属性总数

	/**
	 * action() dispatches on these values and on ST_OBJ_AUTOMOVE (100), which sits outside
	 * ST_OBJ_LENGHT. A stored state with no case, such as 4, does nothing for that tick.
	 */
	public static final byte ST_OBJ_STOP     = 0;  // 不做任何事, 某些情况下会暂停做该状态
	public static final byte ST_OBJ_MOVE     = 1;  // 移动
	public static final byte ST_OBJ_WAIT     = 2;  // 等待(不是正在做动画就是被握住)
	public static final byte ST_OBJ_DIALOG   = 3;  // 对话，等待完成对话
	public static final byte ST_OBJ_ATTACK   = 5;  // 攻击
	public static final byte ST_OBJ_HURT     = 6;  // 受伤
	public static final byte ST_OBJ_DEFENCE  = 7;  // 防卫
	public static final byte ST_OBJ_DIE      = 8;//死亡
	public static final byte ST_OBJ_LENGHT   = 9 ;
	public static final byte ST_OBJ_AUTOMOVE = 100 ;//剧情自动移动...
	
	// 方向定义相关. 注意以下定义相当于这个数组的元素的下标. 所以请不要修改这些值.
	public static final byte	ACT_MOVE_LEFT			= 0 ; // 行走（站立不动也是行走）
	public static final byte	ACT_MOVE_RIGHT			= 1 ; 
	public static final byte	ACT_MOVE_UP				= 2 ; 
	public static final byte	ACT_MOVE_DOWN			= 3 ; 
	public static final byte	ACT_MOVE_UP_LEFT		= 4 ; 
	public static final byte	ACT_MOVE_UP_RIGHT		= 5 ; 
	public static final byte	ACT_MOVE_DOWN_LEFT		= 6 ; 
	public static final byte	ACT_MOVE_DOWN_RIGHT		= 7 ; 
	public static final byte	ACT_ATTACK				= 10;  // 发动连击中的攻击(有的攻击是热血连击的倒数第二招，也有可能是第一招..不一而足)
	public static final byte	ACT_EAT					= 12;
	public static final byte	ACT_RIDE				= 13;
	/**
	 * When ACT_AIR is passed as the direction, moveAStepTowards moves horizontally by its x
	 * argument instead of by the object's speed.
	 */
	public static final byte	ACT_AIR					= 14;
	public static final byte	ACT_NONE				= 100;
	
	public static final byte AT_FOLLOW_FIELD = 0;	// 对象跟随场景出现，玩家进入该地图什么时候，对象就随之出现/消失.
	public static final byte AT_ACTIVE_ZONE = 1;		// 对象玩家进入该地图后，不会立即出现/消失，必须玩家正好经过在此对象出现区域
	public static final byte AT_LINK_OBJ_DIE = 2;	// 对象在AT_ACTIVE_ZONE的基础上，还因为其所关联的标记对象死亡而激活.
	public static final byte AT_TIME = 3;
	public static final byte AT_OTHER = 4;			// 其他方式，可被脚本调用而激活.


	/**
	 * These are the effect codes that setRes understands. isAttackFrame feeds it the per-frame
	 * reserve value from the animation data.
	 */
	public static final int SYS_DIR = 2;
	public static final int SYS_ENLARGE = 7;		//放大
	public static final int SYS_RES_BLACK = 12;		//黑屏
	public static final int SYS_RES_OPENALL = 15;

	public static final int SYS_RES_SHAKE = 8;		//摇晃
	public static final int SYS_RES_SLOW = 9;		//慢动作
	public static final int SYS_RES_SLEEP = 10;		//休眠1
	public static final int SYS_RES_SLEEP2 = 11;		//休眠2
	public static final int SYS_RES_RED = 13;		//变红
	public static final int SYS_RES_WHITE = 14;		//变白

	public static final int SHOW_DEC_HP_TIME = 30;

	/**
	 * Indexed by the PRO_* constants. HP and MP are kept within [0, max] by adjustHPMP after every
	 * addHP and addMP.
	 */
	public int[] property;                    // 对象的 用于战斗属性/升级属性 等
	/**
	 * Declared as a two-dimensional array with six shop pages, which initLoopID fills. Page 0 is
	 * always left empty.
	 */
	public short[] showGoods_shopUI[] = new short[6][];
	/**
	 * Lists, in ascending order, the indexes of the pages that have at least one item. getLoopID
	 * draws only from these.
	 */
	public short[] shopNotNull;
	public short[] property_withNoTitle;

	
	public short[] baseInfo;
	/**
	 * Both entries are zero only at the start of an action, which is what isActionOver tests.
	 * setAnimationAction resets both, and updateAnimation lets the Animation advance them.
	 */
	public short[] asc = new short[2];	   // actionSquenceController = {各帧序列移动的位置，当前帧已播放次数}
	/**
	 * getActivateBox returns this same array on every call, so a caller must copy it before
	 * calling again if it needs to keep the old values.
	 */
	public short[] tempBox = new short[4];
	/**
	 * resolveObjectCollision shifts this box by each tentative step and tests it against other
	 * objects' boxes. It stays shifted when the step is accepted.
	 */
	public short[] moveECBox = new short[4];
	/**
	 * Created lazily by setSuit from the animation's defaults. It is passed to drawFrame only for
	 * objects whose class has FL_CLASS_IS_HERO.
	 */
	public short[] suitInfo;

	/**
	 * Set by setHurt from the attacking frame's hurt id.
	 */
	public byte hurtID;

	/**
	 * 初始化对象.
	 * @param baseInfo 对象的基本数据.
	 */
	public void init(short[] baseInfo)
	{
		// baseInfo must be assigned before the script setup, which receives this object. The spawn
		// point is then copied from the initial X/Y, and the abstract initProperty runs last, once
		// the other data is in place.
		this.baseInfo = baseInfo;
		CGame.initObjectScript(this);
		pointerFirstBornX = this.baseInfo[INFO_OBJ_X];
		pointerFirstBornY = this.baseInfo[INFO_OBJ_Y];
		initProperty();
	}

	/**
	 * 按商人的装备和物品列表整理商店界面中各页的商品
	 * @param dealerID
	 */
	public void initLoopID(int dealerID)
	{
		// Page 0 gets an empty array, so it never appears in shopNotNull.
		showGoods_shopUI[0] = new short[0];

		// 装备按类型分组
		short[][] equipsByType = new short[5][Data.DEALER_EQUIP[dealerID].length];
		short[] equipCount = new short[5];
		for(int i = 0; i < equipsByType[0].length; i++)
		{
			short equipID = Data.DEALER_EQUIP[dealerID][i];
			short type = Data.EQUIP_INFO[equipID][3];
			equipsByType[type][equipCount[type]++] = equipID;
		}
		// Pages 1 to 3 take equipment types 0 to 2, and page 4 takes type 4. Items of type 3 are
		// grouped but copied to no page.
		for(int i = 1; i <= 3; i++)
		{
			showGoods_shopUI[i] = new short[equipCount[i - 1]];
			System.arraycopy(equipsByType[i - 1], 0, showGoods_shopUI[i], 0, equipCount[i - 1]);
		}
		showGoods_shopUI[4] = new short[equipCount[4]];
		System.arraycopy(equipsByType[4], 0, showGoods_shopUI[4], 0, equipCount[4]);

		// 物品按细分类型分组
		short[][] goodsByType = new short[2][Data.DEALER_GOODS[dealerID].length];
		short[] goodsCount = new short[2];
		for(int i = 0; i < goodsByType[0].length; i++)
		{
			short goodsID = Data.DEALER_GOODS[dealerID][i];
			// A goods object is built only to read its detail type. Type 0 goods are collected for
			// page 5, type 2 goods into a second group, and any other type is ignored.
			CGoods goods = CGoods.createGoods((short)0, goodsID, new int[3]);
			if(goods.getDetailType() == 0)
			{
				goodsByType[0][goodsCount[0]++] = goodsID;
			}
			else if(goods.getDetailType() == 2)
			{
				goodsByType[1][goodsCount[1]++] = goodsID;
			}
		}
		// This loop runs exactly once and fills page 5 from the type 0 group.
		for(int i = 0; i <= 0; i++)
		{
			showGoods_shopUI[5] = new short[goodsCount[0]];
			System.arraycopy(goodsByType[0], 0, showGoods_shopUI[5], 0, goodsCount[0]);
		}

		// 记录非空的页
		short[] notNull = new short[6];
		int count = 0;
		for(int i = 0; i < showGoods_shopUI.length; i++)
		{
			if(showGoods_shopUI[i].length > 0)
			{
				notNull[count] = (short)i;
				count++;
			}
		}
		shopNotNull = new short[count];
		System.arraycopy(notNull, 0, shopNotNull, 0, count);
	}

	public byte[] curScriptConditions;
	public byte[][] currentConditions;
	public byte[][] currentConducts;
	public short conditionIndex;
	/**
	 * scanScript starts a script only while this is false, and treats it turning true as proof
	 * that CGame.scanScript began one.
	 */
	public boolean isInScriptRunning;
	public static boolean isAllObjectAniPause = false;
	public boolean isObjectAniPause = false;
	public static boolean isAllObjectActPause = false;
	public boolean isObjectActPause = false;
	/**
	 * Counts objects currently in a script-driven auto-move. setAutoMove(..., true) increments it,
	 * and the end of an auto-move decrements it once while clearing FL_AUTOMOVE_IN_SCRIPT.
	 */
	public static byte autoMoveNumInScript = 0;
	/**
	 * -1 means no face icon. showFaceInfo draws any other id and resets it to -1 once the draw
	 * call reports completion.
	 */
	public int faceIndex = -1;
	public static int[] shankCount = new int[16];

	/**
	 * Records the object's position as it was when init ran.
	 */
	protected short pointerFirstBornX;
	protected short pointerFirstBornY;

	public short scanStartSubScriptID;

	/**
	 * Adds the change first and then clamps. Example: HP 30, MAXHP 100, addHP(-50) gives -20,
	 * which adjustHPMP raises to 0.
	 */
	public void addHP(int offsetHP)
	{
		this.property[PRO_OBJ_HP]     +=  offsetHP ;
		adjustHPMP();
	}

	public void addMP(int offsetMP)
	{
		// In the demo game only non-negative changes are applied, so MP can be restored but never
		// spent.
		if(!CGame.isInDemoGame() || offsetMP >= 0)
		{
			this.property[PRO_OBJ_MP]     +=  offsetMP ;
			adjustHPMP();
		}
	}
	
	public void addMoney(int money)
	{
	}

	/**
	 * HP and MP are each clamped separately to the range [0, max]. Example: MP 90 with MAXMP 80
	 * becomes 80.
	 */
	public final void adjustHPMP()
	{
		if( this.property[PRO_OBJ_HP]     < 0 )
			this.property[PRO_OBJ_HP]     = 0 ;
		else if( this.property[PRO_OBJ_HP]    > this.property[PRO_OBJ_MAXHP]  )
			this.property[PRO_OBJ_HP] = (short)this.property[PRO_OBJ_MAXHP] ;

		if( this.property[PRO_OBJ_MP]     < 0 )
			this.property[PRO_OBJ_MP]     = 0 ;
		else if( this.property[PRO_OBJ_MP]    > this.property[PRO_OBJ_MAXMP]  )
			this.property[PRO_OBJ_MP] = (short)this.property[PRO_OBJ_MAXMP] ;
	}

	/**
	 * 对象做一次动作. 如 攻击.. 移动.. 对话.. 模式
	 * @return 这次行动后, 对象是否带动了整个战场的改变. (例如死了一个对象同时造成剧情事件而改变) 如果是, 则跳到下一个对象的行动.
	 */
	public boolean action()
	{
		// Each tick runs the hook for the current state. The base version always returns false,
		// and a state without a case runs nothing.
		switch(baseInfo[INFO_OBJ_STATE])
		{
		case ST_OBJ_STOP:  doStop();  break;
		case ST_OBJ_MOVE:  doMove();  break;
		case ST_OBJ_WAIT:  doWait();  break;
		case ST_OBJ_DIALOG:  doDialog();  break;
		case ST_OBJ_ATTACK: doAttack();   break;
		case ST_OBJ_HURT:   doHurt();     break;    // 对象进入被攻击状态.
		case ST_OBJ_DEFENCE: doDefence();  break;
		case ST_OBJ_DIE:    doDie();      break;
		case ST_OBJ_AUTOMOVE: doAutoMove();  break;
		}

		return false;
	}
	
	/**
	 * 对象激活自己，使自己从无到有
	 */
	public void activeMyself()
	{
		// Makes the object both drawn and updated. suspend clears the same two flags.
		setFlag(FL_VISIBLE);
		setFlag(FL_DO_LOGIC);
	}

	public abstract boolean canBeChucked();

	public abstract boolean canBeHurt();
	/**
	 * setState resets this to 0 for every object except XBattleField.
	 */
	public short logicRunTime;


	/**
	 * 对象做停止时的行为
	 */
	public void doStop()
	{

	}

	/**
	 * 对象做移动时的行为
	 */
	public void doMove()
	{

	}

	/**
	 * 对象做等待时的行为
	 */
	public void doWait()
	{
	}

	/**
	 * 对象做对话时的行为
	 */
	public void doDialog()
	{

	}

	/**
	 * 对象做攻击时的行为
	 */
	public void doAttack()
	{
	}

	/**
	 * 对象做被攻击时的行为
	 */
	public void doHurt()
	{

	}

	/**
	 * 对象做防卫时的行为
	 */
	public void doDefence()
	{
	}

	/**
	 * 对象做死亡时的行为
	 */
	public void doDie()
	{
	}

	/**
	 * 对象动画行为: 不断自动动作
	 */
	public final void autoMove()
	{
		// Picks the axis to close first: X before Y. Example: at (100,50) heading for (100,80), X
		// already matches and Y is smaller, so the direction is 3 (down). At the target itself it
		// falls back to 1.
		int expectedMoveDir = 0;
		if( this.baseInfo[INFO_OBJ_X] < this.autoMoveEndX )
		{

			expectedMoveDir = 1;
		}
		else if( this.baseInfo[INFO_OBJ_X] > this.autoMoveEndX )
		{
			expectedMoveDir = 0;
		}
		else if( this.baseInfo[INFO_OBJ_Y] < this.autoMoveEndY )
		{
			expectedMoveDir = 3;
		}
		else if( this.baseInfo[INFO_OBJ_Y] > this.autoMoveEndY )
		{
			expectedMoveDir = 2;
		} else{
			expectedMoveDir = 1;
		}


		// The direction is rewritten only when it changes, because setDirection also calls
		// setAction. The facing is derived from the direction every tick.
		if( expectedMoveDir != this.baseInfo[INFO_OBJ_DIR] )
			setDirection((short)expectedMoveDir);
		this.nextFace = getFaceWithDir((short)expectedMoveDir);
		setFace();

		// Fixes the speed at 4 for this walk and leaves it at 4 afterwards. A step blocked by
		// collision adds one to the failure counter.
		this.property[PRO_OBJ_MOVE_SPEED] = 4;
		if( !moveAStepTowards(this.baseInfo[INFO_OBJ_DIR] , 0,0) )
		{
			this.autoMoveDirChangeCounter++;
		}

		// Snaps past-target steps onto the target. Example: X 98, target 100, speed 4 heading
		// right gives dstX 102, which is above 100, so X is set to 100.
		switch( this.baseInfo[INFO_OBJ_DIR] )
		{ 
		case 0: if( this.dstX     < this.autoMoveEndX )      this.baseInfo[INFO_OBJ_X]    = this.autoMoveEndX; break;
		case 1: if( this.dstX     > this.autoMoveEndX )      this.baseInfo[INFO_OBJ_X]    = this.autoMoveEndX; break;
		case 2: if( this.dstY     < this.autoMoveEndY )      this.baseInfo[INFO_OBJ_Y]    = this.autoMoveEndY; break;
		case 3: if( this.dstY     > this.autoMoveEndY )      this.baseInfo[INFO_OBJ_Y]    = this.autoMoveEndY; break;
		}

		// The walk ends after four blocked steps or on reaching the exact target. The object then
		// stops, turns to autoEndMoveDir, and leaves the script count. The count is decremented
		// only if the flag was still set, so each walk decrements it at most once.
		if( this.autoMoveDirChangeCounter       >= 4
				|| ( this.baseInfo[INFO_OBJ_X] == this.autoMoveEndX && this.baseInfo[INFO_OBJ_Y] == this.autoMoveEndY ) )
		{
			setState(XObject.ST_OBJ_STOP);
			setDirection(this.autoEndMoveDir);
			this.nextFace =  getFaceWithDir(this.autoEndMoveDir);
			setFace();
			if(this.checkFlag(FL_AUTOMOVE_IN_SCRIPT))
			{
				this.clearFlag(FL_AUTOMOVE_IN_SCRIPT);
				autoMoveNumInScript--;
			}
		}
	}

	/**
	 * nextFace is the facing that setFace copies into baseInfo. dstX and dstY hold the candidate
	 * position from the last moveAStepTowards call, which the auto-move code reads to snap
	 * overshoots. for_dir is the direction that setDir copies.
	 */
	public short nextFace;
	public short dstX;
	public short dstY;
	public short for_dir;

	/**
	 * 对象动画行为: 不断自动动作
	 */
	public void doAutoMove()
	{
		// Reached from action() while in ST_OBJ_AUTOMOVE. It chooses the direction the same way as
		// autoMove, but keeps the object's own speed, and defaults to 1 when already at the
		// target.
		int expectedMoveDir = 1;
		if( this.baseInfo[INFO_OBJ_X] < this.autoMoveEndX )  expectedMoveDir = 1;
		else if( this.baseInfo[INFO_OBJ_X] > this.autoMoveEndX )  expectedMoveDir = 0;
		else if( this.baseInfo[INFO_OBJ_Y] < this.autoMoveEndY )  expectedMoveDir = 3;
		else if( this.baseInfo[INFO_OBJ_Y] > this.autoMoveEndY )  expectedMoveDir = 2;

		if( expectedMoveDir != this.baseInfo[INFO_OBJ_DIR] )
			setDirection((short)expectedMoveDir);
		this.nextFace = getFaceWithDir((short)expectedMoveDir);
		setFace();

		if( !moveAStepTowards(this.baseInfo[INFO_OBJ_DIR] , 0,0) )   this.autoMoveDirChangeCounter++;

		switch( this.baseInfo[INFO_OBJ_DIR] )
		{ 
		case 0: if( this.dstX < this.autoMoveEndX )  this.baseInfo[INFO_OBJ_X] = this.autoMoveEndX; break;
		case 1: if( this.dstX > this.autoMoveEndX )	 this.baseInfo[INFO_OBJ_X] = this.autoMoveEndX; break;
		case 2: if( this.dstY < this.autoMoveEndY )	 this.baseInfo[INFO_OBJ_Y] = this.autoMoveEndY; break;
		case 3: if( this.dstY > this.autoMoveEndY )	 this.baseInfo[INFO_OBJ_Y] = this.autoMoveEndY; break;
		}

		// Uses the same stop rule as autoMove: four blocked steps or arrival at both target
		// coordinates.
		if( this.autoMoveDirChangeCounter   >= 4   || ( this.baseInfo[INFO_OBJ_X] == this.autoMoveEndX && this.baseInfo[INFO_OBJ_Y] == this.autoMoveEndY ) )
		{
			setState(XObject.ST_OBJ_STOP);
			setDirection(this.autoEndMoveDir);
			this.nextFace =  getFaceWithDir(this.autoEndMoveDir);
			setFace();

			if(this.checkFlag(FL_AUTOMOVE_IN_SCRIPT))
			{
				this.clearFlag(FL_AUTOMOVE_IN_SCRIPT);
				autoMoveNumInScript--;
			}
		}
	}

	/**
	 * Returns true if either axis was allowed to update. An axis whose candidate equals the origin
	 * keeps its flag true, so a step stopped only by a map-edge bound still returns true, and only
	 * collision or a later veto makes the result false.
	 */
	public final boolean moveAStepTowards(int iDir, int x, int y)
	{
		// The candidate starts at the current position. Each branch below moves only dstX and
		// dstY, and nothing is committed until setXY at the end.
		this.dstX = this.baseInfo[XObject.INFO_OBJ_X];
		this.dstY = this.baseInfo[XObject.INFO_OBJ_Y];

		final short originX = this.dstX;
		final short originY = this.dstY;
		boolean updateX = true;
		boolean updateY = true;
		// 暂时清除自身所在位置的碰撞数据, 移动结束后恢复
		int srcDepth = CGame.curMap.getLayerData((byte)1,originX, originY);
		// The origin cell is restored after the move. No return statement lies between here and
		// that restore.
		CGame.curMap.setLayerData((byte)1,originX, originY, (byte)-1);

		// In this case x is the horizontal shift and y is ignored. x is forced to 0 when the
		// object is within 25 pixels of either side of the battlefield's activate box. Example: a
		// box starting at 0 with dstX 20 gives 20 - 25 < 0, so there is no shift.
		if(iDir == XObject.ACT_AIR)
		{
			short dir = this.baseInfo[XObject.INFO_OBJ_DIR];
			short[] activeBox = CGame.curBF.getActivateBox();
			if(this.dstX-25<activeBox[0] || this.dstX+25>activeBox[2]){		
				x=0;
			}
			
			
			// The hero's AIR_DIR is recorded from its current direction the first time it is used
			// (-1 means unset). For up or down, the object then shifts opposite to that recorded
			// side.
			if(CGame.curHero.AIR_DIR == -1)CGame.curHero.AIR_DIR = CGame.curHero.baseInfo[INFO_OBJ_DIR];
			switch( dir     )
			{	
			case DIR_LEFT: if( this.dstX > x)        this.dstX -= x;break;
			case DIR_RIGHT: if(  this.dstX < (CGame.curMap.getMapWidth() -x)  )  this.dstX += x; break;
			case DIR_UP: case DIR_DOWN:
				switch(CGame.curHero.AIR_DIR)
				{   
				case DIR_LEFT: if(   this.dstX < (CGame.curMap.getMapWidth() -x)   )  this.dstX += x; break;
				case DIR_RIGHT: if( this.dstX > x)         this.dstX -= x;break;
				}
				break;
			case DIR_UP_LEFT: if(  this.dstX > x)         this.dstX -= x;break;
			case DIR_UP_RIGHT: if(   this.dstX < (CGame.curMap.getMapWidth() -x)   )  this.dstX += x; break;
			case DIR_DOWN_LEFT:if( this.dstX > x)         this.dstX -= x;break;
			case DIR_DOWN_RIGHT: if(    this.dstX < (CGame.curMap.getMapWidth() -x)  )  this.dstX += x; break;
			}                                        
		}
		else if(iDir != -1)
		{
			// The step length is the speed. It is halved for XEnemy and XBOSS2 objects whose
			// property[53] is 3. A negative speed makes the step go backwards: facing left with -5
			// adds 5 to X.
			int moveDist = getSpeed();
			if((this instanceof XEnemy || this instanceof XBOSS2) && this.property[53] == 3)moveDist/=2;
			// For the hero, cardinal moves use the full speed within map bounds. Diagonal moves
			// follow the angle from (CGame.destX, destY) to the pointer, with Y halved. Example:
			// speed 8 at 45 degrees gives stepX = (int)5.657 = 5 and stepY = 5 / 2 = 2. Diagonals
			// have no map-bound test here, but the camera-box veto below still applies.
			if( this instanceof XHero){
			//-------------根据点就算方向-----------------              
			            float rad = (float)java.lang.Math.atan2(UI_System.pointY-CGame.destY, UI_System.pointX-CGame.destX);
			            int stepX = (int)(moveDist*java.lang.Math.cos(rad));
			          int stepY = (int)(moveDist*java.lang.Math.sin(rad))/2;
								switch( iDir )
								{	               
									case ACT_MOVE_LEFT:      if(  this.dstX > moveDist  )            this.dstX -= moveDist;    break;
									case ACT_MOVE_RIGHT:     if(  this.dstX < (CGame.curMap.getMapWidth() - moveDist)  )  this.dstX += moveDist;    break;
									case ACT_MOVE_UP:        if(  this.dstY > moveDist  )            this.dstY -= moveDist;    break;
									case ACT_MOVE_DOWN:      if(  this.dstY < (CGame.curMap.getMapHeight()- moveDist)  )  this.dstY += moveDist;    break;  
									case ACT_MOVE_UP_LEFT:
									case ACT_MOVE_UP_RIGHT:  
									case ACT_MOVE_DOWN_LEFT: 
									case ACT_MOVE_DOWN_RIGHT:    
										this.dstX += stepX;
										this.dstY += stepY;                                                     

										break;  
		                     default:  break;                  
								}                                                                                              
			}
			else{
				// For other objects, diagonals move the full speed in X and half in Y. Example:
				// speed 6 up-left gives X-6 and Y-3. Each move is taken only while the coordinate
				// stays more than one step from the edge, so dstX 5 with speed 8 does not move
				// left.
				switch( iDir )
				{	                  
					case ACT_MOVE_LEFT: if( this.dstX > moveDist )            this.dstX -= moveDist;    break;
					case ACT_MOVE_RIGHT: if(  this.dstX < (CGame.curMap.getMapWidth() - moveDist)  )  this.dstX = (short)(this.dstX + moveDist);    break;
					case ACT_MOVE_UP: if(  this.dstY > moveDist )            this.dstY -= moveDist;    break;
					case ACT_MOVE_DOWN: if(   this.dstY < (CGame.curMap.getMapHeight() -moveDist)   )  this.dstY = (short)(this.dstY + moveDist);    break;
					case ACT_MOVE_UP_LEFT: if(  this.dstY > moveDist  )            this.dstY -= moveDist/2;
						if( this.dstX > moveDist)         this.dstX -= moveDist;
						break;
					case ACT_MOVE_UP_RIGHT: if(  this.dstY > moveDist  )            this.dstY -= moveDist/2;
						if(  this.dstX < (CGame.curMap.getMapWidth() - moveDist)  )  this.dstX = (short)(this.dstX + moveDist); 
						break;
					case ACT_MOVE_DOWN_LEFT: if( this.dstY < (CGame.curMap.getMapHeight() -moveDist)  )  this.dstY = (short)(this.dstY + moveDist/2);                                                            
						if( this.dstX > moveDist)         this.dstX -= moveDist;
						
						break;
					case ACT_MOVE_DOWN_RIGHT: if( this.dstY < (CGame.curMap.getMapHeight() -moveDist)  )  this.dstY = (short)(this.dstY + moveDist/2);                                                            
						if(   this.dstX < (CGame.curMap.getMapWidth() -moveDist)   )  this.dstX = (short)(this.dstX + moveDist);
						break;
					default:  break;	
				}  		
			}
		}
		else // iDir==-1，也就是只在乎被击中后退多远
		{
			// For knockback, the offset is applied, and any coordinate that reaches or passes an
			// edge is put 8 pixels inside it. Example: dstX 3 with x = -10 gives -7, which becomes
			// 8.
			this.dstX += x;
			this.dstY += y;
			if( this.dstX <= 0 )  this.dstX = 8;                             
			else  if( this.dstX >= CGame.curMap.getMapWidth()  )  this.dstX = (short)(CGame.curMap.getMapWidth()  - 8);
			if( this.dstY <= 0 )  this.dstY = 8;					
			else if( this.dstY >= CGame.curMap.getMapHeight() )  this.dstY = (short)(CGame.curMap.getMapHeight() - 8);
		}

		// X is tested at (dstX, originY) and Y at (originX, dstY), each against the map and then
		// against objects. This way a wall blocking one axis still lets the object slide along the
		// other.
		if(  this.baseInfo[INFO_OBJ_LAYER]  != XObject.LAYER_SKY   )
		{
			if( originX !=   this.dstX     ){
				updateX =	!CGame.curMap.isCollision(   this.dstX,originY   );
				if( updateX )
					updateX = !resolveObjectCollision(true,   this.dstX-originX );
				// XEnemy.dropInAirHurt is static and shared. When it is set, a blocked X move is
				// still allowed, and an allowed X move clears the flag.
				if( this instanceof XEnemy){
					if( updateX && XEnemy.dropInAirHurt)  XEnemy.dropInAirHurt = false;
					else if( !updateX && XEnemy.dropInAirHurt)     updateX = true;
				}
			}
			if( originY !=   this.dstY     ){

				updateY = !CGame.curMap.isCollision( originX,   this.dstY   );
				if( updateY )
					updateY = !resolveObjectCollision(false,   this.dstY-originY );
			}
		}
		else{

			// On the sky layer, only an enemy's X step is checked. Every other object, and every Y
			// step, passes unchecked.
			if( this instanceof XEnemy   &&  originX !=   this.dstX    ){
				updateX =	!CGame.curMap.isCollision(   this.dstX,originY   );
				if( updateX )
					updateX = !resolveObjectCollision(true,   this.dstX-originX );
			}
		}



		// The hero never commits a position outside CGame.cameraBox. Both axes are vetoed
		// together, so it does not slide along the camera edge.
		if(     this instanceof XHero     &&  !Tools.isPointInRect(   this.dstX,   this.dstY, CGame.cameraBox) ){
			updateX = false;
			updateY = false;                                  
		}

		if( (   this instanceof XEnemy || this instanceof XHero  )&& checkFlag(FL_FREEZE_SQUENCE) )
		{
			updateX = false;
			updateY = false;
		}
		// X is committed with the old Y first. The Y commit then reads the updated X from
		// baseInfo, so the two commits combine correctly.
		if( updateX )
			setXY(   this.dstX,   this.baseInfo[INFO_OBJ_Y] );


		if( updateY )
			setXY(   this.baseInfo[INFO_OBJ_X],   this.dstY );

		CGame.curMap.setLayerData((byte)1,originX, originY, (byte)srcDepth);
		return updateX || updateY;
	}


	public boolean isInAir_hurt = false;
	public boolean collisionDie = false;


	public int logTime;
	/**
	 * These switches are static and shared by every object. setRes toggles them and openAll clears
	 * them.
	 */
	public static boolean SLOW_OPEN;
	public static boolean SLEEP_OPEN;
	public static boolean SLEEP2_OPEN;
	public static boolean BLACK_OPEN;
	public static boolean RED_OPEN;

	public static boolean WHITE_OPEN;
	public static boolean OPENALL_OPEN;
	public static boolean DIR_OPEN;
	public static boolean SHAKE_OPEN;
	public boolean isBoss;
	public byte attackID;
	public static boolean ENLARGE_OPEN;


	public static void openAll()
	{


		// Resets every effect switch except ENLARGE_OPEN. FPS_RATE goes back to 50 only if slow
		// motion was on, and Map.alpha is zeroed.
		SHAKE_OPEN = false;
		if(SLOW_OPEN)
			CGame.FPS_RATE=50;
		SLOW_OPEN=false;
		SLEEP_OPEN=false;
		SLEEP2_OPEN=false;
		BLACK_OPEN=false;
		RED_OPEN=false;

		WHITE_OPEN=false;
		OPENALL_OPEN = false;
		DIR_OPEN = false;
		Map.alpha = 0;
	}

	public static void setRes(int effect)
	{                                 
		// Each listed code other than shake, enlarge and open-all flips its switch, so two calls
		// with the same code restore the earlier state. SLOW also sets FPS_RATE to 150 when on and
		// to 50 when off. ENLARGE is only ever turned on here. A code with no case does nothing.
		switch (effect){
		case SYS_RES_SHAKE:  CGame.setSysShakeScreen(1, 400);   break;
		case SYS_RES_RED: RED_OPEN=!RED_OPEN ? true : false; break;
		case SYS_RES_BLACK: BLACK_OPEN=!BLACK_OPEN ? true : false; break;
		case SYS_RES_WHITE: WHITE_OPEN=!WHITE_OPEN ? true : false; break;
		case SYS_DIR: DIR_OPEN=!DIR_OPEN ? true : false; break;
		case SYS_RES_SLOW:    SLOW_OPEN=!SLOW_OPEN ? true : false; if(SLOW_OPEN)CGame.FPS_RATE=150;else CGame.FPS_RATE=50; break;
		case SYS_RES_SLEEP:    SLEEP_OPEN=!SLEEP_OPEN ? true : false; break;
		case SYS_RES_SLEEP2:    SLEEP2_OPEN=!SLEEP2_OPEN ? true : false; break;  
		case SYS_ENLARGE: 
			ENLARGE_OPEN = true;
			break; 
		case SYS_RES_OPENALL: openAll();
		}
	}

	// 每帧数据9字节: [0-1]时间 [2]动作 [3]字符串ID [4-5]X [6-7]Y [8]命令
	final void updateTrailer()
	{
		// trailerIndex selects this object's track in the current trailer, and fence is its record
		// count. The loop moves trailerFrame backward or forward until the record fits the current
		// timer, then either applies it or falls through to interpolation.
		byte[] curTrailer = CGame.m_trailers[CGame.m_currentTrailerID][trailerIndex];
		final int fence = curTrailer.length / 9;
		final int timeNow = CGame.m_currentTrailerTimer;
		while (true)
		{
			final int base = trailerFrame * 9;
			final byte cmd = curTrailer[base + 8];

			if( timeNow == CGame.CombineShort(curTrailer[base+0],curTrailer[base+1]) )
			{

				// The code treats m_currentTrailerTimerX3 as the timer counted in thirds, so a
				// record is applied only on the first third of its matching tick.
				if(   CGame.m_currentTrailerTimerX3 % 3 == 0 )
				{
					if( !(this instanceof XSysTrailer) )
					{
						// Command bits 2 or 4 hide the object, and bit 4 also stops its logic.
						// Otherwise it is made visible. Bit 1 selects direction and facing 0;
						// without it both are 1. XSysTrailer objects skip all of this handling.
						if( (cmd & 2) == 2 || (cmd & 4) == 4 )
						{
							clearFlag(FL_VISIBLE);
							if( (cmd & 4) == 4 )
								clearFlag(FL_DO_LOGIC);
						}
						else setFlag(FL_VISIBLE);
						if( (cmd & 1) != 1   )
						{
							this.for_dir = 1;
							setDir();
							this.nextFace = 1;
							setFace();
							setAction();
						}

						else{
							this.for_dir = 0;
							setDir();
							this.nextFace = 0;
							setFace();
							setAction();
						}
					}

					// Bit 8 ends the track. trailerIndex becomes -1, and the return comes before
					// this record's position or animation is applied.
					if(  (cmd & 8) == 8  )
					{
						trailerIndex = -1;
						return;
					}


					final int newAniID = curTrailer[base + 2] & 0xFF;

					baseInfo[INFO_OBJ_X ] = CGame.CombineShort(curTrailer[base+4],curTrailer[base+5]);
					baseInfo[INFO_OBJ_Y ] = CGame.CombineShort(curTrailer[base+6],curTrailer[base+7]);

					byte strID = curTrailer[base + 3];
					boolean valid = ( strID >= 0 );
					// Only a class whose CGame.classAIIDs entry is 1 drives
					// CGame.trailerShowStrID. A negative string byte clears it to -1.
					if ( CGame.classAIIDs[baseInfo[INFO_OBJ_CLASS_IDX]] == 1 )
					{
						if ( valid )
							CGame.trailerShowStrID = strID;
						else
							CGame.trailerShowStrID = -1;
					}

					setAnimationAction((short)newAniID);

				}
				break;
			}
			else if( CGame.m_currentTrailerTimer > CGame.CombineShort(curTrailer[curTrailer.length-9+0],curTrailer[curTrailer.length-9+1])
					|| ( CGame.m_currentTrailerTimer > CGame.CombineShort(curTrailer[base+0],curTrailer[base+1]) && CGame.m_currentTrailerTimer < CGame.CombineShort(curTrailer[base+9+0],curTrailer[base+9+1])) )
			{
				break;
			}
			else if( CGame.m_currentTrailerTimer < CGame.CombineShort(curTrailer[base+0],curTrailer[base+1])  )
			{
				// Steps back while the timer is earlier than the record. Before the first record,
				// the object is hidden and trailerFrame resets to 0.
				trailerFrame--;
				if( trailerFrame >= 0 )  continue;
				clearFlag(FL_VISIBLE);
				trailerFrame = 0;
				return;
			}

			// Reaching this line means the timer is at or past the next record's time, so the
			// frame always advances here.
			if( CGame.m_currentTrailerTimer >= CGame.CombineShort(curTrailer[base+9+0],curTrailer[base+9+1]) )
				trailerFrame++;
		}

		// Linear interpolation between this record and the next, in thirds of a tick. Example:
		// records at times 10 (x 100) and 12 (x 160) give count 6. With X3 at 33, i is 3, and x =
		// 100 + 60 * 3 / 6 = 130.
		if( trailerFrame < fence-1 )
		{
			int base = trailerFrame*9;

			final short fromX = CGame.CombineShort(curTrailer[base+4],curTrailer[base+5]);
			final short fromY = CGame.CombineShort(curTrailer[base+6],curTrailer[base+7]);


			final short toX   = CGame.CombineShort(curTrailer[base+4+9],curTrailer[base+5+9]);
			final short toY   = CGame.CombineShort(curTrailer[base+6+9],curTrailer[base+7+9]);

			final int count  = ( CGame.CombineShort(curTrailer[base+9+0],curTrailer[base+9+1]) - CGame.CombineShort(curTrailer[base+0],curTrailer[base+1]) )*3;
			int i =   CGame.m_currentTrailerTimerX3 - CGame.CombineShort(curTrailer[base+0],curTrailer[base+1])*3;

			i = fromX + ( (toX-fromX) * i/count );

			baseInfo[INFO_OBJ_X ] = (short)i;

			i = fromY + ( (toY-fromY) *  ( CGame.m_currentTrailerTimerX3 - CGame.CombineShort(curTrailer[base+0],curTrailer[base+1])*3 ) / count );

			baseInfo[INFO_OBJ_Y ] = (short)i;

			return;
		}

		return;
	}

	public boolean isinvincible;
	/**
	 * Set by setState to the state being left.
	 */
	public short preState;
	public short autoEndMoveDir;
	/**
	 * Counts blocked steps during an auto-move. setAutoMove resets it, and four stop the walk.
	 */
	public int autoMoveDirChangeCounter;
	public short autoMoveEndX;
	public short autoMoveEndY;


	/**
	 * setState stores the new state in cutInState and the old one in cutOutState.
	 * clearCutInOutState sets both to -1.
	 */
	public int cutInState;
	public int cutOutState ;

	/**
	 * True when any bit of flag is set in classInfo.
	 */
	public static final boolean checkClassFlag(int classInfo, int flag)
	{
		return (classInfo & flag) != 0;
	}

	/**
	 * Looks up the class flags by baseInfo[INFO_OBJ_CLASS_IDX].
	 */
	public final boolean checkClassFlag(int flag)
	{
		return checkClassFlag(CGame.classFlags[baseInfo[INFO_OBJ_CLASS_IDX]], flag);
	}

	public final boolean checkFlag(int flag)
	{
		return (baseInfo[INFO_OBJ_FLAG] & flag) != 0;
	}

	public void clearCutInOutState()
	{
		cutInState = -1 ;
		cutOutState =-1;
	}

	/**
	 * The compound assignment narrows the result back to short, so the sign-bit flag clears like
	 * any other.
	 */
	public final void clearFlag(int flagToClear)
	{
		baseInfo[INFO_OBJ_FLAG] &= ~flagToClear;
	}

	public static final short getDirectionAngle(int iDir)
	{
		// Down is 90 and up is 270, since screen Y grows downward. Right and the four diagonals
		// all give 0.
		int angle=0;
		switch(iDir)
		{
		case DIR_LEFT: angle=180;break;		

		case DIR_UP:
			angle=270	;
			break;

		case DIR_DOWN:
			angle=90	 ;break;
		}


		return (short)angle;
	}

	public static final short getDirectionTo(int x, int y)
	{
		// Maps the Tools.arcTan result by range: [32, 96] gives 3, (96, 160] gives 0, (160, 224)
		// gives 2, and anything else gives 1. Only the four cardinal values can come out.
		int angle = Tools.arcTan(x, y);
		if(32<=angle&&angle<=96)return 3;
		if(96<angle&&angle<=160)return 0;
		if(160<angle&&angle<224)return 2;
		else return 1;
	}

	/**
	 * The angle from the attack point to this object. moveHurtDistance_AnyDirect uses it to push
	 * the object away from the hit.
	 */
	private int hurtAngle;
	/**
	 * 被攻击方: 设置被攻击信息和进入被攻击状态
	 */
	public final void setHurt(int x, int y, int attackFrameHurtID, short hurtMoveDirection )
	{
		 // The vector runs from (x, y) to this object, so knockback points away from the attacker.
		 // setState is called last, and it triggers setAction for the hurt state.
		 hurtAngle = Tools.arcTan(this.baseInfo[INFO_OBJ_X]-x,this.baseInfo[INFO_OBJ_Y]-y);
		 
	    hurtID = (byte) attackFrameHurtID;
		this.hurtMoveDirection = hurtMoveDirection;

		setState(XObject.ST_OBJ_HURT);
	}

	/**
	 * 根据朝向取得镜值 (即取得原来在左，变成了在右)
	 * @param dir
	 * @return
	 */
	public static final byte getCounterDirection(int dir)
	{
		// Gives the opposite direction, e.g. DIR_UP_LEFT returns DIR_DOWN_RIGHT. Any value outside
		// 0..7 returns -1.
		switch( dir )
		{
		case XObject.DIR_DOWN: return XObject.DIR_UP ;

		case XObject.DIR_UP_LEFT:  return XObject.DIR_DOWN_RIGHT;
		case XObject.DIR_DOWN_RIGHT: return XObject.DIR_UP_LEFT;
		case XObject.DIR_UP:   return XObject.DIR_DOWN;
		case XObject.DIR_DOWN_LEFT:  return XObject.DIR_UP_RIGHT;                                                               
		case XObject.DIR_UP_RIGHT:  return XObject.DIR_DOWN_LEFT;                                                               
		case XObject.DIR_RIGHT: return XObject.DIR_LEFT ;
		case XObject.DIR_LEFT:  return XObject.DIR_RIGHT;
		}

		return -1;
	}


	/**
	 * The direction used by moveHurtDistance. setHurt sets it.
	 */
	public short hurtMoveDirection;
	public final byte getBackDirection()
	{
		// Reads slot INFO_OBJ_DIR, so baseInfo must be longer than INFO_OBJ_BASE_LENGTH.
		return getCounterDirection(baseInfo[INFO_OBJ_DIR]);
	}

	/**
	 * 返回相同面的类别
	 */
	public short getLeftOrRight(int dir1,int dir2)
	{
		// Returns 1 only when dir1 is strictly greater, so equal values give 0.
		if( dir1 > dir2 )
		{
			return 1;
		}
		else
			return 0;
	} 

	public short getLoopID(){
		// initLoopID must have run first. The page is drawn from shopNotNull, so the chosen page
		// has at least one item.
		int page = Tools.random(0, shopNotNull.length-1);
		int item = Tools.random(0,showGoods_shopUI[shopNotNull[page]].length-1);
		return showGoods_shopUI[shopNotNull[page]][item];
	}

	/**
	 * 取得距离最近的可攻击目标(敌方取英雄和我方队伍, 我方取敌方队伍)
	 * @return
	 */
	public XObject getMyAim()
	{
		XObject aim = null;
		// Distances are Manhattan, |dx| + |dy|, and a target counts only if it is strictly below
		// 10000. Example: dx 30 and dy -40 give 70. Because the test is strict, the first target
		// found at the smallest distance is kept on ties.
		int minDist = 10000;
		// An enemy considers the heroes and the my-team list. An object in neither team, such as a
		// mid-team one, gets null. An object flagged as both enemy and my team takes the enemy
		// branch and returns early.
		if( isEnemyTeam() )
		{
			for( int i = CGame.heros.length; --i >= 0; )
			{
				XObject t = CGame.heros[i];
				if( t != null && t.canBeHurt() )
				{
					int dx = this.baseInfo[INFO_OBJ_X] - t.baseInfo[INFO_OBJ_X];
					int dy = this.baseInfo[INFO_OBJ_Y] - t.baseInfo[INFO_OBJ_Y];
					if( dx < 0 ) dx = -dx;
					if( dy < 0 ) dy = -dy;
					int dist = dy + dx;
					if( dist < minDist )
					{
						aim = t;
						minDist = dist;
					}
				}
			}
			for( int i = CGame.pActorMyTeam; --i >= 0; )
			{
				XObject t = CGame.objList[CGame.actorMyTeam[i]];
				if( t != null && t.canBeHurt() )
				{
					int dx = this.baseInfo[INFO_OBJ_X] - t.baseInfo[INFO_OBJ_X];
					int dy = this.baseInfo[INFO_OBJ_Y] - t.baseInfo[INFO_OBJ_Y];
					if( dx < 0 ) dx = -dx;
					if( dy < 0 ) dy = -dy;
					int dist = dy + dx;
					if( dist < minDist )
					{
						aim = t;
						minDist = dist;
					}
				}
			}
			return aim;
		}
		if( isMyTeam() )
		{
			for( int i = CGame.pActorEnemyTeam; --i >= 0; )
			{
				XObject t = CGame.objList[CGame.actorEnemyTeam[i]];
				if( t != null && t.canBeHurt() )
				{
					int dx = this.baseInfo[INFO_OBJ_X] - t.baseInfo[INFO_OBJ_X];
					int dy = this.baseInfo[INFO_OBJ_Y] - t.baseInfo[INFO_OBJ_Y];
					if( dx < 0 ) dx = -dx;
					if( dy < 0 ) dy = -dy;
					int dist = dy + dx;
					if( dist < minDist )
					{
						aim = t;
						minDist = dist;
					}
				}
			}
		}
		return aim;
	}



	public abstract void initProperty();

	public final boolean isActionOver()
	{
		// At the end of an action, a hero also resets CGame.curHero.order, which is the current
		// hero's field rather than necessarily this object's.
		boolean over = asc[0] == 0 && asc[1] == 0;
		if(over && this instanceof XHero)
		{
			CGame.curHero.order = 0;
		}
		return over;
	}	    

	public boolean isAttackFrame()
	{
		// The reserve value is sent to setRes on every call: any value for heroes, only values
		// below 10 for others. So calling this method toggles screen effects.
		int attackReserve = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAttackFrameReserve(baseInfo[INFO_OBJ_ACTION_ID], asc[0] );

		if(this instanceof XHero)
		{
			setRes(attackReserve);
		}
		else{
			if(attackReserve < 10) setRes(attackReserve);
		}

	
		// True only on the first tick of a frame whose reserve is 1..7. Example: reserve 8
		// (SYS_RES_SHAKE) starts a shake but returns false.
		return
		asc[1] == 0 && attackReserve > 0 && attackReserve < 8;
	}

	public boolean isDead()
	{
		// Dead when flagged, or when HP is at or below zero.
		return
		(   checkFlag(FL_DEAD)    || this.property[PRO_OBJ_HP]<=0 )  ;
	}

	public boolean isEnemyTeam()
	{
		return
		( checkFlag(FL_ENEMY_TEAM)    || checkFlag(FL_ENEMY_KEY_TEAM) )   ;
	}

	public boolean isKeyFrame()
	{
		boolean bKeyFrame = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].isAttackFrame( baseInfo[INFO_OBJ_ACTION_ID], asc[0] );

		// True only on the first tick of a frame marked as an attack frame, so per-frame work
		// happens once per frame.
		return asc[1] == 0 && bKeyFrame;
	}

	public final void setAnimationAction(short actionID)
	{
		// Switching actions always unfreezes the sequence and restarts it from its first frame.
		if( checkFlag(FL_FREEZE_SQUENCE) ) clearFlag(FL_FREEZE_SQUENCE);
		this.baseInfo[INFO_OBJ_ACTION_ID] = actionID;
		this.asc[1] = 0;
		this.asc[0] = 0;
	}	    

	public final void setASC(short squenceIndex, short delayCount)
	{
		this.asc[0] = squenceIndex;
		this.asc[1] = delayCount;
	}

	/**
	 * 将动画序列置于当前动作的最后一帧
	 * @param freeze 是否同时停止动画序列
	 */
	public final void setASC2End(boolean freeze)
	{
		// Example: an action with 5 sequences whose last one has a delay count of 3 gives asc =
		// {4, 2}, the final tick of the action.
		Animation animation = getAnimation();
		int squenceCount = animation.getSquenceCount(baseInfo[INFO_OBJ_ACTION_ID]);
		setASC((short)(squenceCount - 1), (short)(animation.getDelayCount(baseInfo[INFO_OBJ_ACTION_ID], squenceCount - 1) - 1));
		if( freeze ) setFlag(FL_FREEZE_SQUENCE);
	}

	public final void setASC2Start()
	{
		setASC((short)0, (short)0);
	}

	public final void setAutoMove(int endX, int endY, int endDir, boolean inScript)
	{
		// The failure counter is reset for the new walk. setState puts the object in
		// ST_OBJ_AUTOMOVE so that action() calls doAutoMove. The in-script count is matched by the
		// decrement when the walk ends.
		this.autoMoveEndX = (short)endX;
		this.autoMoveEndY = (short)endY;
		this.autoEndMoveDir = (short)endDir;
		this.autoMoveDirChangeCounter = 0;
		setState(ST_OBJ_AUTOMOVE);
		if( inScript )
		{
			setFlag(FL_AUTOMOVE_IN_SCRIPT);
			autoMoveNumInScript++;
		}
	}


	public boolean isMidTeam()
	{
		// Only FL_MID_TEAM counts here; it is separate from both the my-team and enemy tests.
		return
		( checkFlag(FL_MID_TEAM)  )   ;
	}

	public boolean isMyTeam()
	{
		return
		( checkFlag(FL_MY_TEAM ) || checkFlag(FL_MY_KEY_TEAM ) )   ;
	}

	public abstract void setAction();

	public boolean isSameLine(XObject t)
	{
		 // Tests vertical closeness with limits that depend on t's class. Bosses compare Y-10
		 // within 32; other enemies compare hurtHappendY within 28. Example: this Y 100 and boss Y
		 // 135 give 135 - 10 - 100 = 25, which is within 32.
		 if(t instanceof XEnemy)
		 {	
			 XEnemy t2 = (XEnemy)t;
			 boolean t2EnemyIsBoss = t instanceof XBOSS || t instanceof XBOSS2;
			                                                                                          
			 if( t2EnemyIsBoss && Math.abs(t.baseInfo[INFO_OBJ_Y]- 10 - this.baseInfo[INFO_OBJ_Y])<=32 )
				 return true;
			
			 return Math.abs(t2.hurtHappendY- this.baseInfo[INFO_OBJ_Y])<=28;
		 }else 
	    if(t instanceof XBOSS2)
		 {	
			 XBOSS2 b2 = (XBOSS2)t;
			 return Math.abs(t.baseInfo[INFO_OBJ_Y]- 10 - this.baseInfo[INFO_OBJ_Y])<=32||(Math.abs(b2.hurtHappendY-this.baseInfo[INFO_OBJ_Y])<=14);                                                                                                                                                                                                                                          

		 }else if(t instanceof XSummon)
		 {
			 boolean t2EnemyIsBoss = t instanceof XBOSS;                                                                                          
			 return  (t2EnemyIsBoss&&Math.abs(t.baseInfo[INFO_OBJ_Y]- 10 - this.baseInfo[INFO_OBJ_Y])<=32)||(Math.abs(((XSummon)t).hurtHappendY-this.baseInfo[INFO_OBJ_Y])<=14);                                                                                                                                                                                                                                          
		 }
		 else if(t instanceof XHero)
		 { 
			 // For heroes the limit is 25 pixels from hurtHappendY. For any other object the
			 // result comes down to plain Y within 40.
			 return Math.abs(((XHero)t).hurtHappendY-this.baseInfo[INFO_OBJ_Y])<=25;
		 }else return  Math.abs(t.baseInfo[INFO_OBJ_Y]-this.baseInfo[INFO_OBJ_Y])<=40?true:Math.abs(t.baseInfo[INFO_OBJ_Y]-this.baseInfo[INFO_OBJ_Y])<=14;
    }
 
 

	public void updateAnimation()
	{
		// System-class objects, frozen sequences, negative ids and unloaded animations all leave
		// asc unchanged.
		if(  this.checkClassFlag(FL_CLASS_IS_SYSTEM_OBJECT) )     return;

		// 要播放的动画id

		final short newAnimationId    = this.baseInfo[INFO_OBJ_ANIMATION_ID ];
		final short newAnimationAction= this.baseInfo[INFO_OBJ_ACTION_ID    ];
		if(  this.checkFlag(FL_FREEZE_SQUENCE) ) return;
		if( newAnimationId < 0 || newAnimationAction < 0 )  return;

		final Animation animation = CGame.animations[newAnimationId];
		if( animation == null ) return;

		animation.updateActionSquenceController(newAnimationAction, this.asc);
	}	
	public void paint(Graphics g, int drawX, int drawY)
	{
		Animation animation = getAnimation();

		if( animation != null )
		{	
			if(checkClassFlag(FL_CLASS_IS_HERO))
			{
				// The flip flag is set when baseInfo has no facing slot or the facing is 0.
				// Hero-class objects are drawn with their suitInfo, and all others without.
				final boolean flipXY = !(this.baseInfo.length > INFO_OBJ_FACE && this.baseInfo[INFO_OBJ_FACE]!=0);
				animation.drawFrame(g, this.baseInfo[INFO_OBJ_ACTION_ID], this.asc[0], drawX, drawY,flipXY, this.suitInfo, false);
			}
			else
			{
				final boolean flipXY = !(this.baseInfo.length > INFO_OBJ_FACE && this.baseInfo[INFO_OBJ_FACE]!=0);
				animation.drawFrameWithNoSuit(g, this.baseInfo[INFO_OBJ_ACTION_ID], this.asc[0], drawX,drawY, flipXY,false);	
			}

			if( !checkFlag(FL_DEAD) )
			{
				// Draws the face icon 50 pixels above the draw point, and only while not dead.
				showFaceInfo(g, drawX, drawY - 50);
			}
		}
	}

	public void showHPMPInfo(Graphics g, int hp, int totalhp)
	{
		// Hidden during trailers and once HP is at or below zero.
		if( CGame.gameState == CGame.STATE_TRAILER || hp<=0 )return;

		final short[] box = getCollisionBox();
		final int px =baseInfo[INFO_OBJ_X]-  CGame.cameraTX;
		final int boxHeight = box[3]-box[1];
		// Converts to screen space by subtracting the camera, then places the bar 20 pixels above
		// the collision box's height.
		final int py =baseInfo[INFO_OBJ_Y]- CGame.cameraTY- boxHeight- 20;

		final int w = 42;
		final int h = 4;
		g.setColor(0x4a3642);
		g.fillRect(px-w/2-1, py-h/2-1, w+2, h+2);
		g.setColor(0xffdc75);
		g.fillRect(px-w/2, py-h/2, w, h);
		g.setColor(0x4a3642);
		g.fillRect(px-w/2+1, py-h/2+1, w-2, h-2);
		g.setColor(0xFF0000);
		// The fill width is scaled to the 40-pixel inner bar. Example: hp 50 of 200 gives 50 * 40
		// / 200 = 10 pixels.
		g.fillRect(px-w/2+1, py-h/2+1, hp*(w-2)/totalhp, h-2);

		// Resets the clip to a fixed 640x384 area after drawing.
		g.setClip(0, 0, 640, 384);
	}

	public final void moveAttackDistance()
	{
		short moveDistance = (short)this.getAttackFrameMoveDistance();

		if( moveDistance == 0 )  return;


		// 当前移动速度
		final short movespd = (short)this.property[PRO_OBJ_MOVE_SPEED];

		// Temporarily uses the frame's move distance as the speed. When DIR_OPEN is on it is
		// negated, so the step goes backwards. The saved speed is restored after the step.
		if(  DIR_OPEN  ) this.property[PRO_OBJ_MOVE_SPEED] = (short)-moveDistance;
		else this.property[PRO_OBJ_MOVE_SPEED] = moveDistance;

		moveAStepTowards(this.baseInfo[INFO_OBJ_DIR],0,0);

		this.property[PRO_OBJ_MOVE_SPEED] = movespd;                    
	}

	public final void moveHurtDistance()
	{
		short moveDistance = (short)this.getAttackFrameMoveDistance();

		if( moveDistance == 0 )  return;


		// 当前移动速度
		final short movespd = (short)this.property[PRO_OBJ_MOVE_SPEED];
		// Uses the same temporary speed swap, but moves along hurtMoveDirection and ignores
		// DIR_OPEN.
		this.property[PRO_OBJ_MOVE_SPEED] = moveDistance;

		moveAStepTowards(this.hurtMoveDirection,0,0);

		this.property[PRO_OBJ_MOVE_SPEED] = movespd;                    
	}
	public final void moveHurtDistance_AnyDirect()
	{
		final short moveDistance =      (short)this.getAttackFrameMoveDistance();

		if( moveDistance == 0 )  return;




		// Uses the knockback path (direction -1) with a vector of the frame distance at hurtAngle,
		// so the speed property is left untouched.
		moveAStepTowards(-1,Tools.lenCos(moveDistance,hurtAngle),Tools.lenSin(moveDistance,hurtAngle));
	}	  	    

	public boolean hurtBy(XObject whoHurt, int attackStrength)
	{
		return true;
	}

	public void putOnAPiece(int[] Item)
	{
		// Item holds slot, avatar and palette. A negative slot is ignored.
		if(Item[0] < 0)return;
		for(int i = 0;i<Item.length;i++)
		{
			this.setSuit(Item[0],Item[1],Item[2]);
		}
	}


	public void putOnASuit(short[][] newSuit)
	{
		// Each row is a triple of slot, avatar and palette passed to setSuit.
		for(int i = 0;i<newSuit.length;i++)
		{
			this.setSuit(newSuit[i][0],newSuit[i][1],newSuit[i][2]);
		}
	}

	// 检测精确碰撞框移动后是否与其他对象相交, 相交则还原碰撞框
	private boolean resolveObjectCollision(boolean moveX, int moveDistance)
	{
		// Objects without FL_CLASS_NEED_EXACT_COLLISION always get false, and their box is not
		// moved.
		boolean getCollision = false;
		if( checkClassFlag(FL_CLASS_NEED_EXACT_COLLISION)     )
		{
			translateExactCollisionBox( moveX ? moveDistance : 0, moveX ? 0 :   moveDistance   );

			XObject hero =CGame.curHero;
			getCollision = hero!=null && hero!=this && hero.checkFlag(XObject.FL_VISIBLE) && hero.checkClassFlag(FL_CLASS_NEED_EXACT_COLLISION)&& Tools.isRectIntersect( moveECBox, hero.moveECBox);	    
			// The hero is tested first. objList is then walked from the end down to index 1, so
			// index 0 is never tested. Invisible objects and objects without exact collision are
			// skipped.
			if( getCollision == false )for( int i = CGame.objList.length;--i>=1; )
			{
				XObject obj = CGame.objList[i];
				if( obj == null     || obj == this || obj.checkFlag(XObject.FL_VISIBLE) == false || !obj.checkClassFlag(FL_CLASS_NEED_EXACT_COLLISION)  )
					continue;

				if( Tools.isRectIntersect( moveECBox, obj.moveECBox) )
				{
					getCollision = true;
					break;
				}
			}                              
			if(  getCollision  )
			{
				// On a hit the box is shifted back, so it keeps tracking only the accepted
				// positions.
				translateExactCollisionBox( moveX ? -moveDistance:0, moveX ?0: -moveDistance   );
				getCollision = true;

			}
		}	    

		return getCollision;
	}

	public final boolean scanScript()
	{

		// A script is looked for only when the object has a script id, none is already running,
		// and no teaching is in progress.
		if( baseInfo[INFO_OBJ_SCRIPT_ID] >= 0 && isInScriptRunning == false &&!XTeach.IsTeaching  )
		{
			CGame.scanScript(this);
			if( isInScriptRunning )  return true;
		}
		return false;
	}


	public void setFace()
	{
		// Objects with a base-length baseInfo have no facing slot and are left unchanged.
		if(baseInfo.length==INFO_OBJ_BASE_LENGTH)return;
		baseInfo[INFO_OBJ_FACE] = nextFace;
	}
	public void setDir()
	{
		// No length check is made here, so baseInfo must be longer than INFO_OBJ_BASE_LENGTH.
		baseInfo[INFO_OBJ_DIR] = for_dir;
	}
	public void setDirection(short iDir)
	{
		// Base-length objects neither store a direction nor get setAction called.
		if(baseInfo.length != INFO_OBJ_BASE_LENGTH){		
			baseInfo[INFO_OBJ_DIR] = iDir;
			setAction();

		}

	}    
	public final void setFlag(int flagToSet)
	{
		baseInfo[INFO_OBJ_FLAG] |=     flagToSet;
	}

	public void setLayer(short layer)
	{                                                                
		baseInfo[INFO_OBJ_LAYER] = layer;
	}     

	public void setSpeed(int speed)
	{
		property[PRO_OBJ_MOVE_SPEED] = speed;
	}

	public void setState(short newState)
	{
		// The old state is recorded before it is overwritten, and setAction runs last so that it
		// sees the new state.
		cutInState = newState;
		cutOutState = baseInfo[INFO_OBJ_STATE];
		preState = baseInfo[INFO_OBJ_STATE];
		baseInfo[INFO_OBJ_STATE] = newState;
		
		if( !(this instanceof XBattleField) )logicRunTime = 0;                                                                
		setAction();
	}	

	public void setSuit(int suitIndex, int avatarIndex,int palIndex)
	{
		// Created from the animation's default suit data the first time it is needed.
		if(suitInfo==null&&baseInfo[INFO_OBJ_ANIMATION_ID]!=-1)
			suitInfo = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getDefaultMLGInfo();
		// Packs the avatar into the high byte and the palette into the low byte. Example: avatar 3
		// and palette 5 give 0x0305 (773).
		suitInfo[suitIndex] = (short)((avatarIndex<<8)|(palIndex&0xff));
	}

	public void setXY(short x, short y)
	{
		this.baseInfo[INFO_OBJ_X] = x;
		this.baseInfo[INFO_OBJ_Y] = y;
	}

	public final Animation getAnimation()
	{
		final short animationID = baseInfo[INFO_OBJ_ANIMATION_ID];

		// A negative id means no animation, and null is returned. An empty slot also returns null,
		// after printing a diagnostic.
		if( animationID < 0 ) return null;
		Animation animation = CGame.animations[animationID];
		if(animation==null)
			System.out.println(">>ERROR：动画资源没有载入 =null!! getAnimation(): Cant paint! maybe you don't set \"Pack Anim?\" to \"No\"!! Or you dont select this animation into this scene! Or has error in load animation"+"\n\tactorID="+baseInfo[INFO_OBJ_ACTOR_ID]+"\n\tclassID="+baseInfo[INFO_OBJ_CLASS_IDX]);
		return animation;
	}

	public final short[] getActivateBox()
	{
		// Copies the four activate coordinates into the shared tempBox.
		tempBox[0]         = baseInfo[INFO_OBJ_ACTIVE_X0];
		tempBox[1]         = baseInfo[INFO_OBJ_ACTIVE_Y0];
		tempBox[2]         = baseInfo[INFO_OBJ_ACTIVE_X1];
		tempBox[3]         = baseInfo[INFO_OBJ_ACTIVE_Y1];

		return tempBox;
	}

	public int getActionAX()
	{           
		return CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getActionAX( baseInfo[INFO_OBJ_ACTION_ID]);
	}

	public int getActionAY()
	{
		return CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getActionAY(baseInfo[INFO_OBJ_ACTION_ID]);
	}

	public int getActionVX()
	{
		Animation animation = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]];
		int re = 0;
		// Any exception from the animation is printed, and 0 is returned instead.
		try{
			re = animation.getActionVX(baseInfo[INFO_OBJ_ACTION_ID]);
		}catch(Exception e){
			e.printStackTrace();
		}
		return re;
	}

	public int getActionVY()
	{
		return CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getActionVY(baseInfo[INFO_OBJ_ACTION_ID]);
	}

	public int getAllSquenceCount()
	{
		return CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAllSquenceCount(baseInfo[INFO_OBJ_ACTION_ID]);
	}

	public int getAllSquenceIndex()
	{
		return CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAllSquenceIndex(baseInfo[INFO_OBJ_ACTION_ID],asc);
	}

	public short[] getAttackBox()
	{
		// Box type 2 of the current frame. Entries 0 and 2 are treated as the left and right
		// edges.
		final short[] attackbox = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getBoxesInfo((byte)2, baseInfo[INFO_OBJ_ACTION_ID], asc[0]);
		// Mirrors horizontally when facing 0, when there is no facing slot, or when both edges are
		// 0. Example: {5, -8, 20, 10} becomes {-20, -8, -5, 10}.
		if((attackbox[0]==0&& attackbox[0]==attackbox[2])||baseInfo.length <= INFO_OBJ_FACE || baseInfo[INFO_OBJ_FACE]==0){
			short temp = attackbox[0];
			attackbox[0] = (short)-attackbox[2];
			attackbox[2] = (short)-temp;
		}

		final int x = baseInfo[INFO_OBJ_X];
		final int y = baseInfo[INFO_OBJ_Y];
		Tools.translate2MapCoordinate(attackbox,  x,  y);
		return attackbox;
	}

	public int getAttackFrameHurtID()
	{                                                                                                              
		return CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAttackFrameHurtID(baseInfo[INFO_OBJ_ACTION_ID],asc[0]);
	}

	public int getAttackFrameMoveDistance()
	{                                                                                                              
		return CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAttackFrameMoveDistance(baseInfo[INFO_OBJ_ACTION_ID],asc[0]);
	}

	public int getAttackFrameReserve()
	{                                                                                                              
		return CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAttackFrameReserve(baseInfo[INFO_OBJ_ACTION_ID],asc[0]);
	}

	public final int getAttackFrameSkipNum()
	{                                                                                                              
		return CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAttackFrameSkipNum(baseInfo[INFO_OBJ_ACTION_ID],asc[0]);
	}	

	public short getAttackPower()
	{
		return (short)this.property[PRO_OBJ_PHYSICS_ATTACK];
	}

	public final short[] getCollisionBox()
	{

		short[] box = null;
		// Returns null when the animation is not loaded; otherwise it uses box type 1 with the
		// same mirroring as getAttackBox.
		if( CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]]==null ) return box;

		box = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getBoxesInfo((byte)1, baseInfo[INFO_OBJ_ACTION_ID], asc[0]);
		if((box[0]==0 && box[0]==box[2])|| baseInfo.length<=INFO_OBJ_FACE || baseInfo[INFO_OBJ_FACE]==0){
			short temp = box[0];
			box[0] = (short)-box[2];
			box[2] = (short)-temp;
		}
		final int x = baseInfo[INFO_OBJ_X];
		final int y = baseInfo[INFO_OBJ_Y];
		Tools.translate2MapCoordinate(box,  x,  y);   

		return box;
	}

	public short[] getDefaultAttackBox()
	{       
		// A new array on each call, so callers may keep it.
		short[] attackbox = { -10, -10, 20, 20 };

		// 转换为相对于地图的坐标
		Tools.translate2MapCoordinate(  attackbox  , baseInfo[INFO_OBJ_X ], baseInfo[INFO_OBJ_Y ] );
		return attackbox;
	}

	public short[] getDefaultCollisionBox()
	{
		short[] box = { -10, -10, 20, 20 };

		// 转换为相对于地图的坐标
		Tools.translate2MapCoordinate(box,  baseInfo[INFO_OBJ_X],  baseInfo[INFO_OBJ_Y]);
		return box;
	} 


	public final short getDirFaceWith(XObject t)
	{        
		// Direction from this object toward t, reduced by getDirectionTo to one of the four
		// cardinal values.
		return getDirectionTo(t.baseInfo[INFO_OBJ_X]-this.baseInfo[INFO_OBJ_X],t.baseInfo[INFO_OBJ_Y]-this.baseInfo[INFO_OBJ_Y]);
	}
	public final short getDirFaceWith(int tx, int ty)
	{                                                                                                   
		return getDirectionTo(tx-this.baseInfo[INFO_OBJ_X],ty-this.baseInfo[INFO_OBJ_Y]);	
	}
	/**
	 * 根据当前人物的朝向取得： 为了面向对方，人物该有的朝向
	 * @param t
	 * @return
	 */
	public short getDirWithFace(short t)
	{
		// Facing 1 gives DIR_RIGHT, and any other facing gives DIR_LEFT.
		return t==1?(short) DIR_RIGHT:(short) DIR_LEFT;
	}  

	public short getFaceWithDir(short t)
	{
		// Right, up-right and down-right give facing 1. Every other value gives 0.
		int f = 0;
		switch(t)
		{
		case ACT_MOVE_RIGHT:  f = 1;break; 
		case ACT_MOVE_DOWN_RIGHT:f =  1;break; 
		case ACT_MOVE_UP_RIGHT: f = 1;break; 
		}
		return (short)f;
	}  
	public short getOppositeFace(short t)
	{
		// Facing 0 gives DIR_RIGHT, and any other facing gives DIR_LEFT, the same result as
		// getOppositeDirWithFace.
		return t==0?(short) DIR_RIGHT:(short) DIR_LEFT;
	}  
	
	

	public short getOppositeDirWithFace(short t)
	{
		return t==0?(short) DIR_RIGHT:(short) DIR_LEFT;
	}


	/**
	 * 取得左右的方向(基本就是左转90度，但如果是朝上朝下，还是得区分左右的)
	 * @return
	 */
	public final byte getLeftDirection()
	{
		// Only the four cardinal directions map, so diagonals return -1. Left gives down, right
		// gives up, up gives left, down gives right.
		byte dir = -1;
		switch(baseInfo[INFO_OBJ_DIR]    )
		{
		case ACT_MOVE_LEFT:
			dir =  ACT_MOVE_DOWN ;
			break;                                                                                                                            
		case ACT_MOVE_RIGHT:
			dir =  ACT_MOVE_UP ;
			break;                          
		case ACT_MOVE_UP:
			dir =    ACT_MOVE_LEFT;
			break;
		case                ACT_MOVE_DOWN:
			dir = XObject.ACT_MOVE_RIGHT; 

			break;                                                                                                
		}

		return dir;
	}              

	public final byte getRightDirection()
	{
		// The mirror of getLeftDirection: left gives up, right gives down, up gives right, down
		// gives left, and diagonals give -1.
		byte dir = -1;
		switch(baseInfo[INFO_OBJ_DIR   ]  )
		{
		case ACT_MOVE_LEFT:
			dir =  ACT_MOVE_UP  ;
			break;                                                                                                                            
		case ACT_MOVE_RIGHT:
			dir =  ACT_MOVE_DOWN ;
			break;                          
		case ACT_MOVE_UP:
			dir =    ACT_MOVE_RIGHT;
			break;
		case                ACT_MOVE_DOWN:
			dir = XObject.ACT_MOVE_LEFT; 

			break;                                                                                                
		}

		return dir;
	}      

	public int getSpeed()
	{
		return property[PRO_OBJ_MOVE_SPEED];
	}

	/**
	 * updateTrailer reads the track at trailerIndex and sets it to -1 on an end command.
	 * trailerFrame is the current 9-byte record of that track.
	 */
	int trailerIndex;
	int trailerFrame;

	public abstract byte[][] getSaveInfo();	    

	public final void showFaceInfo(Graphics g, int x, int y)
	{
		final int id = faceIndex;

		if( id != -1 )
		{
			// The face icon is cleared when the draw call returns true.
			if( CGame.drawPublicFrame(g, (byte)0, id, x, y, false)  == true )
			{
				setFaceInfo(-1);
			}
		}
	}	    
	public final void setFaceInfo(final int id)
	{
		if( this.faceIndex != id )
			this.faceIndex = id;
	}

	/**
	 * Undoes activeMyself: the object is neither drawn nor updated.
	 */
	public void suspend()
	{
		clearFlag(FL_VISIBLE);
		clearFlag(FL_DO_LOGIC);
	}

	public   final void translateActivateBox(int moveX, int moveY)
	{
		// Shifts both corners by the same amount, so the activate area keeps its size.
		this.baseInfo[INFO_OBJ_ACTIVE_X0] += moveX;
		this.baseInfo[INFO_OBJ_ACTIVE_Y0] += moveY;
		this.baseInfo[INFO_OBJ_ACTIVE_X1] += moveX;
		this.baseInfo[INFO_OBJ_ACTIVE_Y1] += moveY;
	}

	public   final void translateExactCollisionBox(int moveX, int moveY)
	{
		// Shifts both corners, keeping the box's size. resolveObjectCollision calls it with
		// opposite signs to undo a rejected step.
		this.moveECBox[0] += moveX;
		this.moveECBox[1] += moveY;                     
		this.moveECBox[2] += moveX; 
		this.moveECBox[3] += moveY;
	}	

	/**
	 * baseInfo stays null until init runs, so init must be called before any other method.
	 */
	public XObject() {}

}
