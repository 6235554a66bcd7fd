/*
 * Runs a boss enemy as a state machine whose state is kept in baseInfo[3]. Each action() tick may
 * choose an attack while the hero is near and lets an attack state play until its animation ends.
 * Once the animation ends, the boss returns to standing and the frame index advances. setState
 * changes the state and refreshes facing, direction and animation. hurtBy lowers HP and switches
 * to dying, and doDie removes the boss when that animation ends. paint publishes the HP bar
 * through CGame's shared curshowHP, maxshowHP and showName.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class XBOSS extends XEnemy {
	public static final byte ST_OBJ_STAND = 0;
	public static final byte ST_OBJ_ATTACK1 = 1;
	public static final byte ST_OBJ_ATTACK2 = 2;
	public static final byte ST_OBJ_ATTACK3 = 3;
	public static final byte ST_OBJ_ATTACK4 = 4;
	public static final byte ST_OBJ_ATTACK5 = 5;
	public static final byte ST_OBJ_HURT = 6;
	public static final byte ST_OBJ_DIE = 7;

	public static final byte ORDER_STAND = 0;
	public static final byte ORDER_ATTACK1 = 1;
	public static final byte ORDER_ATTACK2 = 2;
	public static final byte ORDER_ATTACK3 = 3;
	public static final byte ORDER_ATTACK4 = 4;
	public static final byte ORDER_ATTACK5 = 5;
	public static final byte ORDER_HURT = 6;
	public static final byte ORDER_DIE = 7;
	public static final short[][] ACTION_ID_MAP = {{0}, {1}, {2}, {3}, {4}, {5}, {6}, {7}};

	private int actionType;
	private boolean frameHold = false;

	public XBOSS() {
	}

	@Override
	public boolean action() {
		// When scanScript returns true nothing else runs this tick, and action() returns false on
		// every path.
		if (scanScript()) {
			return false;
		} else {
			getActionType();
			hurtHero();
			switch (baseInfo[3]) {
				case ST_OBJ_STAND: {
					doStand();
				}
				break;
				case ST_OBJ_ATTACK1: {
					if (isActionOver()) {
						// Attack 1 chains into attack 2 or attack 3 depending on
						// Tools.isHappened(50). The other attacks return to standing.
						if (Tools.isHappened(50)) {
							setState(ST_OBJ_ATTACK2);
						} else {
							setState(ST_OBJ_ATTACK3);
						}
					}
				}
				break;
				case ST_OBJ_ATTACK2: {
					if (isActionOver()) {
						setState(ST_OBJ_STAND);
					}
				}
				break;
				case ST_OBJ_ATTACK3: {
					if (isActionOver()) {
						setState(ST_OBJ_STAND);
					}
				}
				break;
				case ST_OBJ_ATTACK4: {
					if (isActionOver()) {
						setState(ST_OBJ_STAND);
					}
				}
				break;
				case ST_OBJ_ATTACK5: {
					if (isActionOver()) {
						setState(ST_OBJ_STAND);
					}
				}
				break;
				case ST_OBJ_HURT: {
					doHurt();
				}
				break;
				case ST_OBJ_DIE: {
					doDie();
				}
				break;
			}
			// On a key frame the boss moves its attack distance twice. An attack frame whose
			// reserve value is 7 spawns a particle whose ID is the frame's hurt ID plus 32.
			if (isKeyFrame()) {
				moveAttackDistance();
				moveAttackDistance();
				if (CGame.animations[baseInfo[6]].getAttackFrameReserve(baseInfo[7], asc[0]) == 7) {
					short id = (short) (CGame.animations[baseInfo[6]].getAttackFrameHurtID(baseInfo[7], asc[0]) + 32);
					XParticle.creatParticle(id, this);
				}
			}
			if (isKeyFrame() && !frameHold) {//遇到停留帧,不走帧索引asc[1]不增加
				asc[1] += getAttackFrameSkipNum();
			}
			return false;
		}
	}

	@Override
	public boolean canBeChucked() {
		return false;
	}

	@Override
	public boolean canBeHurt() {
		return baseInfo[3] != ST_OBJ_DIE;
	}

	@Override
	public void doDie() {
		// Waits for the death animation to finish before marking the boss dead, hiding it,
		// stopping its logic and clearing the shared HP bar.
		if (isActionOver()) {
			CGame.curHero.spareCounterG++;
			setFlag(FL_DEAD);
			clearFlag(FL_VISIBLE);
			clearFlag(FL_DO_LOGIC);
			CGame.curshowHP = 0;
			CGame.maxshowHP = 0;
			CGame.showName = "";
		}
	}

	@Override
	public void doHurt() {
		if (isActionOver()) {
			setState(ST_OBJ_STAND);
		}
	}

	@Override
	public void doStand() {

		switch (actionType) {
			case 0: {

			}
			break;
			case 1: {
				setState(ST_OBJ_ATTACK1);
			}
			break;
			case 2: {
				setState(ST_OBJ_ATTACK2);
			}
			break;
			case 3: {
				setState(ST_OBJ_ATTACK3);
			}
			break;
			case 4: {
				setState(ST_OBJ_ATTACK4);
			}
			break;
			case 5: {
				setState(ST_OBJ_ATTACK5);
			}
			break;
		}
	}

	private int actionTimer = 0;
	private int actionTimerLimit = 0;

	@Override
	public void getActionType() {
		// actionType is reset every tick, so doStand sees a chosen attack only on the tick it is
		// picked.
		actionType = 0;
		short[] rect = new short[4];
		// The AI area reaches 400 units either side of the boss position in x and 200 in y. It is
		// built as left, top, right, bottom.
		rect[0] = (short) (baseInfo[8] - 400);
		rect[1] = (short) (baseInfo[9] - 200);
		rect[2] = (short) (baseInfo[8] + 400);
		rect[3] = (short) (baseInfo[9] + 200);
		if (Tools.isRectIntersect(CGame.curHero.getCollisionBox(), rect)) {
			//判断真人是否在部分进入AI范围
			if (actionTimerLimit == 0) {
				actionTimerLimit = Tools.getRandomInt(50);
			}
			// While the hero overlaps the area, ticks are counted up to actionTimerLimit, which is
			// drawn from Tools.getRandomInt(50). After that the boss picks attack 1 when
			// Tools.isHappened(15) holds, otherwise 1 plus Tools.getRandomInt(5). A limit of 0
			// picks at once.
			if (actionTimer < actionTimerLimit) {
				actionTimer++;
			} else {
				if (Tools.isHappened(15)) {
					actionType = 1;
				} else {
					actionType = (byte) (Tools.getRandomInt(5) + 1);
				}
				actionTimer = 0;
				actionTimerLimit = 0;
			}
		}
	}

	@Override
	public byte[][] getSaveInfo() {
		return null;
	}

	@Override
	public boolean hurtBy(XObject obj, int totalPower) {
		boolean alive = true;
		int damage = (totalPower - property[PRO_OBJ_PHYSICS_DEFENCE]);
		// Damage is attack power minus physical defence, or Tools.getRandomInt(6) when that
		// difference is not positive. Example: power 120 against defence 45 deals 75.
		damage = damage > 0 ? damage : Tools.getRandomInt(6);
		showHpTime = SHOW_DEC_HP_TIME;
		isshowHpTime = true;
		property[PRO_OBJ_HP] -= damage;
		String string = String.valueOf(Math.abs(damage));
		// One effect cartoon is spawned per damage digit, with the digit's value as its ID, 15
		// pixels apart and 90 above the boss in screen coordinates. For 75 this gives cartoons 7
		// and 5.
		for (int i = 0; i < string.length(); i++) {
			CartoonControlFactory.addACartoonControl(CGame.effectAniID, (short) (0 + string.charAt(i) - 48), baseInfo[8] + i * 15 - CGame.cameraTX, baseInfo[9] - 90 - CGame.cameraTY, 0, 0, 0, 0, null, (byte) 1);
		}
		XHero.showComboNumber = true;
		if (property[PRO_OBJ_HP] <= 0) {
			setState(ST_OBJ_DIE);
			alive = false;
		}
		return alive;
	}

	@Override
	public void initProperty() {
		baseInfo[INFO_OBJ_STATE] = ST_OBJ_STAND;
		//基础属性
		property = new int[55];
		// Type and level must be set before updatePro, which reads both. The level is scaled by
		// XLevel.CurDifficulty.
		property[PRO_ENEMY_TYPE] = baseInfo[45];
		property[PRO_ENEMY_LEVEL] = baseInfo[46] * XLevel.CurDifficulty;
		property[43] = baseInfo[51];
		property[51] = baseInfo[52];
		updatePro();
	}

	@Override
	public void paint(Graphics g, int showX, int showY) {
		baseInfo[15] = 1;
		getAnimation().drawFrameWithNoSuit(g, baseInfo[7], asc[0], showX, showY, (baseInfo[16] == 1), false);
		if (!checkFlag(FL_DEAD)) {
			showFaceInfo(g, showX, showY - 50);
		}
		// hurtBy sets showHpTime, and each paint publishes this boss's HP and name while it is
		// positive. At 0 the shared fields are cleared once. Below 0 paint leaves them untouched.
		if (showHpTime >= 0) {
			if (showHpTime == 0) {
				CGame.curshowHP = 0;
				CGame.maxshowHP = 0;
				CGame.showName = "";
			} else {
				CGame.curshowHP = property[PRO_OBJ_HP];
				CGame.maxshowHP = property[PRO_OBJ_MAXHP];
				CGame.showName = this.getName(baseInfo[6]);
			}
			showHpTime--;
		}
	}

	//---------------------------------动作函数 STATE-----------------------------------------------
	@Override
	public void setAction() {
		// ACTION_ID_MAP maps each state to the action of the same number, and states outside it
		// keep the current animation.
		if (baseInfo[3] < ACTION_ID_MAP.length) {
			super.setAnimationAction(ACTION_ID_MAP[baseInfo[3]][0]);
		}
	}

	public void setState(byte newState) {
		preState = baseInfo[3];
		baseInfo[3] = newState;
		setFace();
		setDir();
		setAction();
	}

	@Override
	public void updatePro() {
		int lv = property[PRO_ENEMY_LEVEL];
		for (int idx = 0; idx < PRO_BASIC_LEN; idx++) {
			int n = Data.ROLE_FORMULA_PARAM[property[PRO_ENEMY_TYPE]][idx][0];
			int m = Data.ROLE_FORMULA_PARAM[property[PRO_ENEMY_TYPE]][idx][1];
			int k = Data.ROLE_FORMULA_PARAM[property[PRO_ENEMY_TYPE]][idx][2];
			int b = Data.ROLE_FORMULA_PARAM[property[PRO_ENEMY_TYPE]][idx][3];
			// Each stat is a cubic in the level with each term divided by 100 separately, so
			// truncation happens per term. Example: n 0, m 0, k 500, b 1000 at level 3 gives 15 +
			// 10 = 25, cast to short.
			PROS[idx] = (short) ((n * lv * lv * lv) / 100 + (m * lv * lv) / 100 + (k * lv) / 100 + b / 100);
		}
		property[PRO_OBJ_HP] = property[PRO_OBJ_MAXHP] = PROS[PRO_INDEX_MAX_HP];
		property[PRO_OBJ_MP] = property[PRO_OBJ_MAXMP] = PROS[PRO_INDEX_MAX_MP];
		property[PRO_OBJ_PHYSICS_ATTACK] = PROS[PRO_INDEX_ATT];
		property[PRO_OBJ_PHYSICS_DEFENCE] = PROS[PRO_INDEX_DEF];
		property[PRO_OBJ_CRITIAL] = PROS[PRO_INDEX_DOUBLE];
		property[PRO_OBJ_MOVE_SPEED] = PROS[PRO_INDEX_SPEED];
	}

	//---------------------------------属性函数-----------------------------------------------
	public static final int PRO_LENGTH = 34;
	public static final int PRO_ENEMY_TYPE = 14;
	public static final int PRO_ENEMY_LEVEL = 15;

	public static final byte PRO_BASIC_LEN = 12; //战斗时外显属性数
	public static final byte PRO_INDEX_HP = 0;//生命
	public static final byte PRO_INDEX_MAX_HP = 1;//最大生命
	public static final byte PRO_INDEX_MP = 2;//魔法
	public static final byte PRO_INDEX_MAX_MP = 3;//最大魔法
	public static final byte PRO_INDEX_ATT = 4;//攻击力
	public static final byte PRO_INDEX_DEF = 5;//防御力
	public static final byte PRO_INDEX_DOUBLE = 6;//暴击率
	public static final byte PRO_INDEX_SPEED = 7;//速度
	public static final byte PRO_INDEX_SPECIAL = 8;
	public static final byte PRO_INDEX_ATT_UP = 9;
	public static final byte PRO_INDEX_DEF_UP = 10;
	public static final byte PRO_INDEX_EXP_NEED = 11;
}
