package yc.game;

/**
 * An item lying on the ground (OBJ_ICON: baseInfo[15] 0 item / 1 equipment, [16] its data id).
 * Ground goods are listed in CPet.GoodsPostion, where the hero and the pet look for them.
 * State 0 = on the ground and pickable, 3 = picked up. XMoney extends it for money and xuantie.
 */
public class Goods extends XObject {
	public static final short ANIM_MONEY = 3;	//金币/天罡石动画
	public static final short ANIM_GOODS = 4;	//物品图标动画
	public static final int PICK_UP_W = 40;		//拾取范围
	public static final int PICK_UP_H = 30;

	public int actionTimer;

	public Goods() {
	}

	@Override
	public void initProperty() {
		property = new int[16];
		// Keep the goods type and data id in property so pickup can rebuild the CGoods after
		// baseInfo changes.
		property[14] = baseInfo[15];
		property[15] = baseInfo[16];
		setLayer(LAYER_BACK_GROUND);
		baseInfo[INFO_OBJ_STATE] = 0;
	}

	@Override
	public boolean action() {
		++actionTimer;
		// State 3 comes from pickup; the next tick stops logic and marks the object dead.
		if (baseInfo[INFO_OBJ_STATE] == 3) {
			clearFlag(FL_DO_LOGIC);
			setFlag(FL_DEAD);
		}
		return false;
	}

	/** 在地上且在 who 身边 */
	public boolean canBePickup(XObject who) {
		// Inclusive box test: at most 40 apart horizontally and 30 vertically.
		return baseInfo[INFO_OBJ_STATE] == 0 && !checkFlag(FL_DEAD)
				&& Math.abs(who.baseInfo[INFO_OBJ_X] - baseInfo[INFO_OBJ_X]) <= PICK_UP_W
				&& Math.abs(who.baseInfo[INFO_OBJ_Y] - baseInfo[INFO_OBJ_Y]) <= PICK_UP_H;
	}

	public void pickup(XHero hero) {
		CGoods cg = CGoods.createGoods((short) property[14], (short) property[15], null);
		if (property[14] == CGoods.TYPE_EQUIP) {
			hero.addAEquip(cg, true, this);
		} else {
			hero.addAItem(cg, true, this);
		}
		// Hidden at once; the dead flag follows on the next action tick.
		clearFlag(FL_VISIBLE);
		setState((short) 3);
	}

	@Override
	public void setAction() {
	}

	@Override
	public boolean canBeChucked() {
		return false;
	}

	@Override
	public boolean canBeHurt() {
		return false;
	}

	@Override
	public byte[][] getSaveInfo() {
		return null;
	}

	/**
	 * Drops money (aiID OBJ_MONEY: goodsType, the money in moneyOrId, xuantie) or goods
	 * (OBJ_ICON: goodsType, the data id in moneyOrId) at x,y through CGame.createObject and lists
	 * it in CPet.GoodsPostion.
	 */
	public static Goods drop(int aiID, int goodsType, int moneyOrId, int xuantie, int x, int y) {
		short[] info = new short[18];
		// Stays -1 unless a class has aiID as its AI id; with no such class nothing is dropped.
		info[INFO_OBJ_CLASS_IDX] = -1;
		for (int i = 0; i < CGame.classAIIDs.length; i++) {
			if (CGame.classAIIDs[i] == aiID) {
				info[INFO_OBJ_CLASS_IDX] = (short) i;
				break;
			}
		}
		if (info[INFO_OBJ_CLASS_IDX] < 0) return null;
		info[INFO_OBJ_FLAG] = FL_VISIBLE | FL_DO_LOGIC;
		info[INFO_OBJ_SCRIPT_ID] = -1;
		info[INFO_OBJ_ANIMATION_ID] = aiID == dActorClass.CLASS_ID_OBJ_MONEY ? ANIM_MONEY : ANIM_GOODS;
		info[INFO_OBJ_ACTION_ID] = (short) goodsType;
		info[INFO_OBJ_X] = (short) x;
		info[INFO_OBJ_Y] = (short) y;
		// Slots 15..17 carry goods type, money or data id, and xuantie; the array is 18 long to
		// hold them.
		info[15] = (short) goodsType;
		info[16] = (short) moneyOrId;
		info[17] = (short) xuantie;
		XObject obj = CGame.createObject(info, true);
		// createObject may build a non-goods object for this class; only goods are returned and
		// listed.
		if (!(obj instanceof Goods)) return null;
		if (obj instanceof XMoney) obj.setState((short) 1);	//弹起后落地
		CPet.GoodsPostion.addElement(obj);
		return (Goods) obj;
	}
}
