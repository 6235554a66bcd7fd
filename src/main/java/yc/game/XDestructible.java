/*
 * A breakable object or chest whose hits come through hurtBy and whose per-tick logic runs in
 * action. initProperty picks the HP slot by asking isBar, and the same test decides which drop
 * slots hurtBy reads and whether paint may show a bar. A surviving hit switches to the hurt state;
 * a killing hit drops loot and switches to broken. action later returns hurt to stand, or retires
 * a broken object once its animation has played.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

/**
 * A breakable object or chest (CANATTACKBOX layout; STAND_BAR/STAND_SET keep HP in 23 and drops in 21/22).
 * Hits take HP like a boss, with no hurt state forced by the attacker. At 0 HP it plays its die
 * effect, drops goods and money and breaks. States = actions: 0 stand, 1 hurt, 2 broken.
 */
public class XDestructible extends XObject {
	public static final short ST_STAND = 0;
	public static final short ST_HURT = 1;
	public static final short ST_BROKEN = 2;

	public XDestructible() {
	}

	/** 栅栏类的参数位置不同 */
	private boolean isBar() {
		// The object's class index is looked up in CGame.classAIIDs; only the STAND_BAR class
		// counts as a bar.
		return CGame.classAIIDs[baseInfo[INFO_OBJ_CLASS_IDX]] == dActorClass.CLASS_ID_STAND_BAR;
	}

	@Override
	public void initProperty() {
		property = new int[PRO_OBJ_LENGTH];
		// HP and max HP start equal, read from the STAND_BAR_HP slot for bars and from the
		// CANATTACKBOX_HP slot for everything else.
		property[PRO_OBJ_HP] = property[PRO_OBJ_MAXHP] = baseInfo[isBar() ? dActorClass.Index_Param_STAND_BAR_HP : dActorClass.Index_Param_CANATTACKBOX_HP];
		baseInfo[INFO_OBJ_STATE] = ST_STAND;
	}

	@Override
	public boolean action() {
		if (scanScript()) {
			return false;
		}
		logicRunTime++;
		// Both transitions wait until logicRunTime is past 1 and the current animation has
		// finished.
		if (baseInfo[INFO_OBJ_STATE] == ST_HURT && logicRunTime > 1 && isActionOver()) {
			setState(ST_STAND);
		} else if (baseInfo[INFO_OBJ_STATE] == ST_BROKEN && logicRunTime > 1 && isActionOver()) {
			// A broken object is retired by marking it dead, hiding it and stopping its logic.
			setFlag(FL_DEAD);
			clearFlag(FL_VISIBLE);
			clearFlag(FL_DO_LOGIC);
		}
		return false;
	}

	@Override
	public boolean hurtBy(XObject obj, int totalPower) {
		if (!canBeHurt()) return false;
		// The whole power comes off HP, with no defence subtracted: HP 50 hit for 20 leaves 30 and
		// plays hurt; a hit for 60 gives -10, which is clamped to 0 and breaks it.
		property[PRO_OBJ_HP] -= totalPower;
		if (property[PRO_OBJ_HP] > 0) {
			setState(ST_HURT);
			return true;
		}
		property[PRO_OBJ_HP] = 0;
		int x = baseInfo[INFO_OBJ_X];
		int y = baseInfo[INFO_OBJ_Y];
		if (isBar()) {
			if (Tools.isHappened(baseInfo[dActorClass.Index_Param_STAND_BAR_DROPRATE])) Goods.drop(dActorClass.CLASS_ID_OBJ_ICON, CGoods.TYPE_ITEM, baseInfo[dActorClass.Index_Param_STAND_BAR_DROPGOODS], 0, x, y);
		} else {
			CartoonControlFactory.addACartoonControl(CGame.effectAniID, baseInfo[dActorClass.Index_Param_CANATTACKBOX_DIE_EFFECT], x, y, (byte) 1);
			if (Tools.isHappened(baseInfo[dActorClass.Index_Param_CANATTACKBOX_DROPRATE])) Goods.drop(dActorClass.CLASS_ID_OBJ_ICON, CGoods.TYPE_ITEM, baseInfo[dActorClass.Index_Param_CANATTACKBOX_DROPGOODS], 0, x, y);
			if (Tools.isHappened(baseInfo[dActorClass.Index_Param_CANATTACKBOX_MONEYRATE])) Goods.drop(dActorClass.CLASS_ID_OBJ_MONEY, XMoney.TYPE_MONEY, baseInfo[dActorClass.Index_Param_CANATTACKBOX_DROPMONEY], 0, x, y);
		}
		setState(ST_BROKEN);
		// False means the hit broke it; canBeHurt refuses every later hit while the state stays
		// broken.
		return false;
	}

	@Override
	public void paint(Graphics g, int showX, int showY) {
		super.paint(g, showX, showY);
		// Bars never show an HP bar; other objects show one only when their SHOWHP slot is
		// nonzero.
		if (!isBar() && baseInfo[dActorClass.Index_Param_CANATTACKBOX_SHOWHP] != 0) {
			showHPMPInfo(g, property[PRO_OBJ_HP], property[PRO_OBJ_MAXHP]);
		}
	}

	@Override
	public boolean canBeHurt() {
		return checkFlag(FL_VISIBLE) && checkFlag(FL_DO_LOGIC) && !checkFlag(FL_DEAD) && baseInfo[INFO_OBJ_STATE] != ST_BROKEN;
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
