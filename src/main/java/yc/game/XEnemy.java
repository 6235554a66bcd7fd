/*
 * Runs one enemy per tick and settles hits on it. action first checks the script, then applies
 * launch physics, picks an actionType from the distance to the hero, lands melee hits on the hero,
 * and finally steps the state machine. hurtBy subtracts defence, spawns floating damage digits,
 * may launch the enemy into the air and, at 0 HP, hands out rewards through killed. paint shows
 * the HP bar for a while after each hit; for XBOSS2 it fills the shared CGame boss-bar fields
 * instead, and doDie and the bar timeout clear them again.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

/**
 * A normal enemy (E_1 layout, baseInfo slots 15..58). baseInfo[3] is the state and the state
 * number is also the animation action. The hero forces 10 (dodge) and 12+hurtID (hurt), the
 * battle field forces 20 (die). Money, items and experience are given when a hit kills it.
 */
public class XEnemy extends XObject {
	public static final short ST_STAND = 0;
	public static final short ST_WALK = 1;
	public static final short ST_AIR = 3;		//被击飞
	public static final short ST_LIE = 4;		//倒地
	public static final short ST_UP = 5;		//起身
	public static final short ST_ATTACK1 = 6;
	public static final short ST_FALL = 7;		//下落
	public static final short ST_ATTACK2 = 8;
	public static final short ST_SHOOT = 9;
	public static final short ST_DODGE = 10;
	public static final short ST_HURT = 12;		//12+hurtID
	public static final short ST_DIE = 20;

	public static final byte PRO_ENEMY_TYPE = 14;
	public static final byte PRO_ENEMY_LEVEL = 15;
	public static final byte PRO_BASIC_LEN = 12;
	public static final byte PRO_INDEX_EXP_NEED = 11;	//敌人给的经验

	// 在空中受伤时, 被阻挡的横向移动仍然生效
	public static boolean dropInAirHurt;

	/**
	 * Stats derived from the level by updatePro: 1 HP, 3 MP, 4 attack, 5 defence, 6 critical, 7
	 * move speed, 11 experience given on death.
	 */
	public short[] PROS = new short[PRO_BASIC_LEN];
	public int showHpTime;
	public boolean isshowHpTime;
	public boolean ImMidTeam;
	public boolean wasCriticalHit;	//本次打击是否暴击
	public short hurtHappendY;		//击飞前的地面Y

	public int speedZ;
	public int speedAZ;
	public boolean inAir;

	protected int actionType;		//0 站立 1 追击 2 近战 3 射击
	protected int actionTimer;
	protected int actionTimerLimit;

	public XEnemy() {
	}

	@Override
	public void initProperty() {
		baseInfo[INFO_OBJ_STATE] = ST_STAND;
		property = new int[55];
		property[PRO_ENEMY_TYPE] = baseInfo[dActorClass.Index_Param_E_1_TYPE];
		// The level is the base level times the difficulty multiplier: base 5 at difficulty 2
		// gives 10.
		property[PRO_ENEMY_LEVEL] = property[PRO_OBJ_LEVEL] = baseInfo[dActorClass.Index_Param_E_1_LEVEL] * XLevel.CurDifficulty;
		property[13] = baseInfo[dActorClass.Index_Param_E_1_DEFENCERATE];	//闪避率
		updatePro();
		hurtHappendY = baseInfo[INFO_OBJ_Y];
		for_dir = baseInfo[INFO_OBJ_DIR];
		nextFace = baseInfo[INFO_OBJ_FACE];
	}

	public void updatePro() {
		int lv = property[PRO_ENEMY_LEVEL];
		for (int idx = 0; idx < PRO_BASIC_LEN; idx++) {
			short[] f = Data.ROLE_FORMULA_PARAM[property[PRO_ENEMY_TYPE]][idx];
			// A cubic in the level, with each term divided by 100 on its own before summing. For
			// example f={0,0,500,1000} at lv 10 gives 0+0+50+10 = 60; the sum is truncated to
			// short.
			PROS[idx] = (short) ((f[0] * lv * lv * lv) / 100 + (f[1] * lv * lv) / 100 + (f[2] * lv) / 100 + f[3] / 100);
		}
		// HP and MP are refilled to their new maximum on every call.
		property[PRO_OBJ_HP] = property[PRO_OBJ_MAXHP] = PROS[1];
		property[PRO_OBJ_MP] = property[PRO_OBJ_MAXMP] = PROS[3];
		property[PRO_OBJ_PHYSICS_ATTACK] = PROS[4];
		property[PRO_OBJ_PHYSICS_DEFENCE] = PROS[5];
		property[PRO_OBJ_CRITIAL] = PROS[6];
		property[PRO_OBJ_MOVE_SPEED] = PROS[7];
	}

	/** 初始化行走路径: 战场开始时从站立开始 */
	public void initPath() {
		actionTimer = 0;
		setState(ST_STAND);
	}

	@Override
	public boolean action() {
		if (scanScript()) {
			return false;
		}
		logicRunTime++;
		// Air physics runs before the state switch, so a landing that sets ST_LIE is handled in
		// the same tick, and actionType is fresh before doStand or doMove reads it.
		updateInAir();
		getActionType();
		hurtHero();
		switch (baseInfo[INFO_OBJ_STATE]) {
			case ST_STAND:
				doStand();
				break;
			case ST_WALK:
				doMove();
				break;
			case ST_LIE:
				if (actionDone()) setState(ST_UP);
				break;
			case ST_UP:
			case ST_ATTACK1:
			case ST_ATTACK2:
			case ST_SHOOT:
			case ST_DODGE:
				if (actionDone()) setState(ST_STAND);
				break;
			case ST_DIE:
				doDie();
				break;
			default:
				if (baseInfo[INFO_OBJ_STATE] >= ST_HURT) doHurt();
				break;
		}
		// On a key frame the attack's own movement is applied; a reserve value of 7 marks a
		// shooting frame, which spawns particle id hurtID + 32.
		if (isKeyFrame()) {
			moveAttackDistance();
			// 射击帧: 粒子id = 伤害id + 32 (同 XBOSS)
			if (getAttackFrameReserve() == 7) {
				XParticle.creatParticle((short) (getAttackFrameHurtID() + 32), this);
			}
		}
		return false;
	}

	/** 动作播完; 新状态的动作至少先播放一帧 (状态可能在本帧刚被设置) */
	protected boolean actionDone() {
		return logicRunTime > 1 && isActionOver();
	}

	/** 击飞的抛物线: 落回 hurtHappendY 后倒地 */
	private void updateInAir() {
		if (!inAir) {
			// While grounded, hurtHappendY follows the current Y, so a later launch knows which
			// ground line to land back on.
			hurtHappendY = baseInfo[INFO_OBJ_Y];
			return;
		}
		// Y moves by speedZ and then speedZ gains speedAZ. With speedZ -12 and speedAZ 3 the steps
		// are -12, -9, -6 ...; once speedZ turns positive, ST_AIR becomes ST_FALL.
		baseInfo[INFO_OBJ_Y] += speedZ;
		speedZ += speedAZ;
		if (baseInfo[INFO_OBJ_STATE] == ST_AIR && speedZ > 0) setState(ST_FALL);
		// Landing happens on reaching the ground line, or at once when there is no acceleration; a
		// dying enemy keeps ST_DIE instead of lying down.
		if (baseInfo[INFO_OBJ_Y] >= hurtHappendY || speedAZ == 0) {
			baseInfo[INFO_OBJ_Y] = hurtHappendY;
			baseInfo[INFO_OBJ_LAYER] = LAYER_BACK_GROUND;
			inAir = false;
			if (baseInfo[INFO_OBJ_STATE] != ST_DIE) setState(ST_LIE);
		}
	}

	/** 0 看不见主角, 1 追击, 2 近战, 3 射击 */
	public void getActionType() {
		actionType = 0;
		XHero hero = CGame.curHero;
		// With no hero, or as a mid-team member, the result stays 0.
		if (hero == null || ImMidTeam) return;
		int dx = Math.abs(hero.baseInfo[INFO_OBJ_X] - baseInfo[INFO_OBJ_X]);
		int dy = Math.abs(hero.baseInfo[INFO_OBJ_Y] - baseInfo[INFO_OBJ_Y]);
		boolean melee = dx <= baseInfo[dActorClass.Index_Param_E_1_ATTACKW] && dy <= baseInfo[dActorClass.Index_Param_E_1_ATTACKH];
		boolean shoot = dx <= baseInfo[dActorClass.Index_Param_E_1_SHOOTW] && dy <= baseInfo[dActorClass.Index_Param_E_1_SHOOTH];
		// In range, the timer counts up to a random limit below 30 and only then rolls. Melee is
		// tried first, and shooting only if melee was not chosen; a failed roll leaves 0 until the
		// next expiry. Out of range but within sight gives 1.
		if (melee || shoot) {
			// 两次出招之间随机等 0..29 帧
			if (actionTimer < actionTimerLimit) {
				actionTimer++;
			} else {
				actionTimer = 0;
				actionTimerLimit = Tools.getRandomInt(30);
				if (melee && Tools.isHappened(baseInfo[dActorClass.Index_Param_E_1_ATTACKRATE])) actionType = 2;
				else if (shoot && Tools.isHappened(baseInfo[dActorClass.Index_Param_E_1_SHOOTRATE])) actionType = 3;
			}
		} else if (dx <= baseInfo[dActorClass.Index_Param_E_1_SEEW] && dy <= baseInfo[dActorClass.Index_Param_E_1_SEEH]) {
			actionType = 1;
		}
	}

	/** 面向主角 */
	private void faceHero() {
		// Face 0 when the hero is to the left, otherwise 1; for_dir follows the face.
		nextFace = (short) (CGame.curHero.baseInfo[INFO_OBJ_X] < baseInfo[INFO_OBJ_X] ? 0 : 1);
		for_dir = getDirWithFace(nextFace);
	}

	public void doStand() {
		switch (actionType) {
			case 1:
				setState(ST_WALK);
				break;
			case 2:
				faceHero();
				// An even chance between the two melee actions.
				setState(Tools.isHappened(50) ? ST_ATTACK1 : ST_ATTACK2);
				break;
			case 3:
				faceHero();
				setState(ST_SHOOT);
				break;
		}
	}

	@Override
	public void doMove() {
		// When no longer chasing, it drops to stand and reacts in the same tick.
		if (actionType != 1) {
			setState(ST_STAND);
			doStand();
			return;
		}
		int dx = CGame.curHero.baseInfo[INFO_OBJ_X] - baseInfo[INFO_OBJ_X];
		int dy = CGame.curHero.baseInfo[INFO_OBJ_Y] - baseInfo[INFO_OBJ_Y];
		int dir;
		// A horizontal gap wider than the attack width moves diagonally if the vertical gap
		// exceeds the attack height, otherwise sideways; within the attack width it moves straight
		// up or down. Example: dx -200, dy -80, width 60, height 40 gives DIR_UP_LEFT.
		if (Math.abs(dx) > baseInfo[dActorClass.Index_Param_E_1_ATTACKW]) {
			if (dy < -baseInfo[dActorClass.Index_Param_E_1_ATTACKH]) dir = dx < 0 ? DIR_UP_LEFT : DIR_UP_RIGHT;
			else if (dy > baseInfo[dActorClass.Index_Param_E_1_ATTACKH]) dir = dx < 0 ? DIR_DOWN_LEFT : DIR_DOWN_RIGHT;
			else dir = dx < 0 ? DIR_LEFT : DIR_RIGHT;
		} else {
			dir = dy < 0 ? DIR_UP : DIR_DOWN;
		}
		faceHero();
		// faceHero set for_dir from the face; here it is replaced by the move direction before
		// setDir and setFace apply it.
		for_dir = (short) dir;
		setDir();
		setFace();
		moveAStepTowards(dir, 0, 0);
	}

	@Override
	public void doHurt() {
		// Hurt lasts until its animation is done and the enemy is back on the ground; a landing
		// already turns the state into ST_LIE.
		if (actionDone() && !inAir) {
			setState(ST_STAND);
		}
	}

	@Override
	public void doDie() {
		if (actionDone()) {
			setFlag(FL_DEAD);
			clearFlag(FL_VISIBLE);
			clearFlag(FL_DO_LOGIC);
			// A boss clears the shared HP bar once it is gone.
			if (this instanceof XBOSS2) clearBossHP();
		}
	}

	/** 清除共用的BOSS血条 */
	static void clearBossHP() {
		CGame.curshowHP = 0;
		CGame.maxshowHP = 0;
		CGame.showName = "";
	}

	/** 近战攻击帧: 攻击框碰到同一条线上的主角时伤害主角 */
	public void hurtHero() {
		XHero hero = CGame.curHero;
		if (hero == null || !isKeyFrame() || !isAttackFrame()) return;
		// A hit needs all four tests: the hero can be hurt, stands on the same line, counts as not
		// in the air against this enemy, and the attack box meets his collision box. The hero's
		// hurt state is chosen by the frame's hurt id before his hurtBy runs.
		if (hero.canBeHurt() && isSameLine(hero) && hero.isNotInAir(this)
				&& Tools.isRectIntersect(getAttackBox(), hero.getCollisionBox())) {
			hero.for_dir = getLeftOrRight(hero.baseInfo[INFO_OBJ_X], baseInfo[INFO_OBJ_X]);
			hero.nextFace = getOppositeFace(baseInfo[INFO_OBJ_FACE]);
			hero.setState((short) (getAttackFrameHurtID() + XHero.ST_OBJ_STAND_HURT1));
			hero.hurtBy(this, property[PRO_OBJ_PHYSICS_ATTACK]);
		}
	}

	@Override
	public boolean hurtBy(XObject obj, int totalPower) {
		if (!canBeHurt()) {
			return false;
		}
		// Damage is power minus defence, for example 120 - 45 = 75; at 0 or below, a small random
		// value from Tools.getRandomInt(6) is used instead.
		int damage = totalPower - property[PRO_OBJ_PHYSICS_DEFENCE];
		damage = damage > 0 ? damage : Tools.getRandomInt(6);
		showHpTime = SHOW_DEC_HP_TIME;
		isshowHpTime = true;
		property[PRO_OBJ_HP] -= damage;
		if (damage > UI_System.maxBattleHurt) UI_System.maxBattleHurt = damage;	// 战斗评价的最大伤害
		String string = String.valueOf(damage);
		// Each digit becomes an effect whose action is the digit's value, 15 px apart and 90 px
		// above the enemy, in camera space: 75 spawns actions 7 and 5 at x and x+15.
		for (int i = 0; i < string.length(); i++) {
			CartoonControlFactory.addACartoonControl(CGame.effectAniID, (short) (string.charAt(i) - '0'), baseInfo[INFO_OBJ_X] + i * 15 - CGame.cameraTX, baseInfo[INFO_OBJ_Y] - 90 - CGame.cameraTY, 0, 0, 0, 0, null, (byte) 1);
		}
		XHero.showComboNumber = true;
		// 暴击把敌人打飞
		if (wasCriticalHit && !inAir) {
			setState(ST_AIR);
		}
		// 当前(受伤)动作有纵向速度时被击飞, 同 XHero.hurtBy
		if (!inAir && getActionVY() != 0) {
			speedZ = getActionVY();
			speedAZ = getActionAY();
			inAir = true;
			dropInAirHurt = true;
			hurtHappendY = baseInfo[INFO_OBJ_Y];
			baseInfo[INFO_OBJ_LAYER] = LAYER_SKY;
		}
		// At zero HP, rewards are handed out before the switch to ST_DIE, and false tells the
		// caller the hit killed.
		if (property[PRO_OBJ_HP] <= 0) {
			property[PRO_OBJ_HP] = 0;
			killed();
			setState(ST_DIE);
			return false;
		}
		return true;
	}

	/** 被打死: 杀敌数, 经验, 掉落 */
	public void killed() {
		CGame.num_killedEnemy++;
		AchievementRecord.updatePersonalRecord(AchievementRecord.TYPE_KILL);
		CGame.curHero.addEXP(PROS[PRO_INDEX_EXP_NEED]);
		int x = baseInfo[INFO_OBJ_X];
		// Drops use the ground line, so an enemy killed in mid-air drops its loot where it would
		// land.
		int y = hurtHappendY;
		if (Tools.isHappened(baseInfo[dActorClass.Index_Param_E_1_MONEYRATE])) Goods.drop(dActorClass.CLASS_ID_OBJ_MONEY, XMoney.TYPE_MONEY, baseInfo[dActorClass.Index_Param_E_1_DROPMONEY], 0, x, y);
		if (Tools.isHappened(baseInfo[dActorClass.Index_Param_E_1_XUANTIERATE])) Goods.drop(dActorClass.CLASS_ID_OBJ_MONEY, XMoney.TYPE_XUANTIE, 0, baseInfo[dActorClass.Index_Param_E_1_DROPXUANTIE], x, y);
		if (Tools.isHappened(baseInfo[dActorClass.Index_Param_E_1_DROPRATE])) Goods.drop(dActorClass.CLASS_ID_OBJ_ICON, CGoods.TYPE_ITEM, baseInfo[dActorClass.Index_Param_E_1_DROPGOODS], 0, x, y);
		if (Tools.isHappened(baseInfo[dActorClass.Index_Param_E_1_DROPRATE1])) Goods.drop(dActorClass.CLASS_ID_OBJ_ICON, CGoods.TYPE_EQUIP, baseInfo[dActorClass.Index_Param_E_1_DROPEQUIOS], 0, x, y);
	}

	@Override
	public boolean canBeHurt() {
		// Dodging makes the enemy immune, as does dying.
		return checkFlag(FL_VISIBLE) && checkFlag(FL_DO_LOGIC) && !checkFlag(FL_DEAD) && baseInfo[INFO_OBJ_STATE] != ST_DIE && baseInfo[INFO_OBJ_STATE] != ST_DODGE;
	}

	@Override
	public boolean canBeChucked() {
		return false;
	}

	@Override
	public void setAction() {
		setAnimationAction(baseInfo[INFO_OBJ_STATE]);
	}

	/** 状态切换时采用 for_dir / nextFace (主角打中时先写 for_dir) */
	@Override
	public void setState(short newState) {
		// The pending direction and face are applied before the state changes, so the for_dir
		// written by the hero's hit takes effect with the hurt action.
		setDir();
		setFace();
		super.setState(newState);
	}

	@Override
	public void paint(Graphics g, int showX, int showY) {
		super.paint(g, showX, showY);
		// The timer runs down once per paint call; for a boss, the shared bar fields are rewritten
		// every frame until it expires.
		if (isshowHpTime) {
			if (this instanceof XBOSS2) {
				CGame.curshowHP = property[PRO_OBJ_HP];
				CGame.maxshowHP = property[PRO_OBJ_MAXHP];
				CGame.showName = getName(baseInfo[INFO_OBJ_ANIMATION_ID]);
			} else if (baseInfo[dActorClass.Index_Param_E_1_SHOWHP] != 0) {
				showHPMPInfo(g, property[PRO_OBJ_HP], property[PRO_OBJ_MAXHP]);
			}
			if (--showHpTime <= 0) {
				isshowHpTime = false;
				if (this instanceof XBOSS2) clearBossHP();
			}
		}
	}

	/** 血条上显示的名字 */
	public String getName(short animID) {
		// The argument is ignored; the name comes from the enemy type's first name entry.
		return Data.STR_ROLE_NAMES[property[PRO_ENEMY_TYPE]][0];
	}

	@Override
	public byte[][] getSaveInfo() {
		return null;
	}
}
