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
		property[14] = baseInfo[15];
		property[15] = baseInfo[16];
		setLayer((short) 0);
		baseInfo[3] = 0;
	}

	@Override
	public boolean action() {
		++actionTimer;
		if (baseInfo[3] == 3) {
			clearFlag(8);
			setFlag(8192);
		}
		return false;
	}

	/** 在地上且在 who 身边 */
	public boolean canBePickup(XObject who) {
		return baseInfo[3] == 0 && !checkFlag(8192)
				&& Math.abs(who.baseInfo[8] - baseInfo[8]) <= PICK_UP_W
				&& Math.abs(who.baseInfo[9] - baseInfo[9]) <= PICK_UP_H;
	}

	public void pickup(XHero hero) {
		CGoods cg = CGoods.createGoods((short) property[14], (short) property[15], null);
		if (property[14] == CGoods.TYPE_EQUIP) {
			hero.addAEquip(cg, true, this);
		} else {
			hero.addAItem(cg, true, this);
		}
		clearFlag(16);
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
	 * Drops money (aiID OBJ_MONEY: p15 type, p16 money, p17 xuantie) or goods (OBJ_ICON: p15
	 * type, p16 id) at x,y through CGame.createObject and lists it in CPet.GoodsPostion.
	 */
	public static Goods drop(int aiID, int p15, int p16, int p17, int x, int y) {
		short[] info = new short[18];
		info[0] = -1;
		for (int i = 0; i < CGame.classAIIDs.length; i++) {
			if (CGame.classAIIDs[i] == aiID) {
				info[0] = (short) i;
				break;
			}
		}
		if (info[0] < 0) return null;
		info[2] = FL_VISIBLE | FL_DO_LOGIC;
		info[5] = -1;
		info[6] = aiID == dActorClass.CLASS_ID_OBJ_MONEY ? ANIM_MONEY : ANIM_GOODS;
		info[7] = (short) p15;
		info[8] = (short) x;
		info[9] = (short) y;
		info[15] = (short) p15;
		info[16] = (short) p16;
		info[17] = (short) p17;
		XObject obj = CGame.createObject(info, true);
		if (!(obj instanceof Goods)) return null;
		if (obj instanceof XMoney) obj.setState((short) 1);	//弹起后落地
		CPet.GoodsPostion.addElement(obj);
		return (Goods) obj;
	}
}
