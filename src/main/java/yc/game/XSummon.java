/*
 * Runs a summoning totem driven once per logic tick by action(). Standing, it counts ticks toward
 * an optional timed death, and when CGame.curSummonTimer has reached zero it clones a template
 * enemy at its own spot and re-arms that timer. hurtBy takes one point per hit and switches to
 * hurt or die. The die state hides the object only after its animation ends. The timer is a static
 * read and written here, so totems running together space their summons by one timer.
 */
package yc.game;

/**
 * A summoning totem (SUMMON layout): while alive it brings out up to baseInfo[23] copies of the
 * enemy whose actor id is baseInfo[29] at level baseInfo[30], one each baseInfo[24] seconds
 * (CGame.curSummonTimer). Each hit takes one of its baseInfo[25] points; baseInfo[28]==1 makes it
 * invincible, baseInfo[27]>0 ends it after that many seconds. States = actions: 0 stand, 1 hurt,
 * 2 die.
 */
public class XSummon extends XObject {
	public static final short ST_STAND = 0;
	public static final short ST_HURT = 1;
	public static final short ST_DIE = 2;

	public short hurtHappendY;
	/**
	 * Clones made so far, never reset, so a totem summons at most SUMMON_COUNT over its life.
	 */
	private int summonCount;
	private int lifeTime;

	public XSummon() {
	}

	@Override
	public void initProperty() {
		property = new int[PRO_OBJ_LENGTH];
		// HP equals hits needed, since each hit removes exactly 1.
		property[PRO_OBJ_HP] = property[PRO_OBJ_MAXHP] = baseInfo[dActorClass.Index_Param_SUMMON_MAXHP];
		hurtHappendY = baseInfo[INFO_OBJ_Y];
		baseInfo[INFO_OBJ_STATE] = ST_STAND;
	}

	@Override
	public boolean action() {
		// While a script step runs, the totem does nothing, not even count ticks.
		if (scanScript()) {
			return false;
		}
		logicRunTime++;
		lifeTime++;
		switch (baseInfo[INFO_OBJ_STATE]) {
			case ST_STAND:
				// A limit of 0 or less means no timed death; seconds become 50 ms ticks, e.g. 3 s
				// gives 60 ticks. This is checked before summoning, so no clone appears on the
				// expiring tick.
				if (baseInfo[dActorClass.Index_Param_SUMMON_TIMEDIE] > 0 && lifeTime >= baseInfo[dActorClass.Index_Param_SUMMON_TIMEDIE] * 1000 / 50) {
					setState(ST_DIE);
				} else if (summonCount < baseInfo[dActorClass.Index_Param_SUMMON_COUNT] && CGame.curSummonTimer <= 0) {
					summon();
					summonCount++;
					// E.g. a spacing of 2 s sets 40 ticks.
					CGame.curSummonTimer = baseInfo[dActorClass.Index_Param_SUMMON_SPACETIME] * 1000 / 50;
				}
				break;
			case ST_HURT:
				if (logicRunTime > 1 && isActionOver()) setState(ST_STAND);
				break;
			case ST_DIE:
				doDie();
				break;
		}
		return false;
	}

	/** 复制模板敌人并放在自己的位置 */
	private void summon() {
		XObject model = CGame.getObject(baseInfo[dActorClass.Index_Param_SUMMON_ACTIVEENMEY0_ID]);
		// No template means no clone, yet action() still counts the summon and re-arms the timer.
		if (model == null) return;
		short[] info = new short[model.baseInfo.length];
		System.arraycopy(model.baseInfo, 0, info, 0, info.length);
		// Zeroed id and -1 script keep the clone from carrying the template's id or script.
		info[INFO_OBJ_ACTOR_ID] = 0;
		info[INFO_OBJ_SCRIPT_ID] = -1;
		// Forces visible and logic on and dead off, so a hidden or dead template still yields a
		// live clone.
		info[INFO_OBJ_FLAG] = (short) ((info[INFO_OBJ_FLAG] | FL_VISIBLE | FL_DO_LOGIC) & ~FL_DEAD);
		info[INFO_OBJ_X] = baseInfo[INFO_OBJ_X];
		info[INFO_OBJ_Y] = baseInfo[INFO_OBJ_Y];
		// The level slot is written only if the copied array is long enough to hold it.
		if (info.length > dActorClass.Index_Param_E_1_LEVEL) info[dActorClass.Index_Param_E_1_LEVEL] = baseInfo[dActorClass.Index_Param_SUMMON_ACTIVEENMEY0_LV];
		XObject obj = CGame.createObject(info, true);
		if (obj != null && CGame.curBF != null) CGame.curBF.registerObject(obj);
	}

	public boolean hurtBy(XObject attacker) {
		if (!canBeHurt()) return false;
		property[PRO_OBJ_HP]--;
		// E.g. HP 1 drops to 0 and goes straight to die, skipping hurt.
		setState(property[PRO_OBJ_HP] <= 0 ? ST_DIE : ST_HURT);
		return true;
	}

	@Override
	public void doDie() {
		// Called every tick in the die state; the object is hidden once the die action has
		// finished.
		if (logicRunTime > 1 && isActionOver()) {
			setFlag(FL_DEAD);
			clearFlag(FL_VISIBLE);
			clearFlag(FL_DO_LOGIC);
		}
	}

	@Override
	public boolean canBeHurt() {
		return baseInfo[dActorClass.Index_Param_SUMMON_ISINVINCIBLE] != 1 && checkFlag(FL_VISIBLE) && checkFlag(FL_DO_LOGIC) && !checkFlag(FL_DEAD) && baseInfo[INFO_OBJ_STATE] != ST_DIE;
	}

	@Override
	public boolean canBeChucked() {
		return false;
	}

	@Override
	public void setAction() {
		setAnimationAction(baseInfo[INFO_OBJ_STATE]);
	}

	@Override
	public byte[][] getSaveInfo() {
		return null;
	}
}
