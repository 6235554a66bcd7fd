/*
 * Reads mission definitions from a binary stream into the static missions table, indexed by each
 * record's id, and turns a loaded mission's fields into display strings. loadMissions must run
 * before any entry is used, since the table starts empty. getAwardInfo joins the two property
 * awards, the goods award and the equipment award into one line. Award slots the stream leaves out
 * keep INVALIDATE_VALUE and are skipped.
 */
package yc.game;

import java.io.DataInputStream;

public class Mission {
	/**
	 * Marks an award slot the stream did not supply. Each award check in getAwardInfo compares
	 * against it.
	 */
	final public static short INVALIDATE_VALUE = Short.MIN_VALUE;

	final public static byte TASK_VALUE_NOT_RECEIVED = 0;

	final public static byte TASK_VALUE_RECEIVED_NOT_ACCOMPLISHED = 1;

	final public static byte TASK_VALUE_ACCOMPLISHED_NOT_SUBMITED = 99;

	final public static byte TASK_VALUE_SUBMITED = 100;

	final public static byte TYPE_SM_MAIN_LINE = 0;// 主线剧情

	final public static byte TYPE_SM_BRANCH_LINE = 1;// 支线剧情

	final public static byte TYPE_SM_HIDE_LINE = 2;// 隐藏剧情

	final public static byte TYPE_SM_ASSISTANT_LINE = 3;// 辅助剧情

	/**
	 * Sizes missions. A byte id read by loadMissions outside 0..126 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	final public static byte COUNT_SYSTEM_TASK = 127;

	public byte type = -1;

	public short value;

	public String name;

	public String desc, acceptDlg, putInDlg;

	public short awardPropertyIndex0 = INVALIDATE_VALUE;

	public byte awardPropertyCondition0;

	public short awardPropertyValue0;

	public short awardPropertyIndex1 = INVALIDATE_VALUE;

	public byte awardPropertyCondition1;

	public short awardPropertyValue1;

	public short goodsID = INVALIDATE_VALUE;

	public short goodsValue;

	public short equipID = INVALIDATE_VALUE;

	public short equipValue;

	public static Mission[] missions = new Mission[COUNT_SYSTEM_TASK];

	/**
	 * All 32 bits set, which as an int equals -1.
	 */
	public static int maskMissionID = 0xffffffff;

	/**
	 * Reads a short count, then per record a byte id, a byte type and four UTF strings, then four
	 * optional blocks each led by a flag byte. Only a flag of exactly 1 reads its block.
	 * Exceptions propagate and leave the records already read in place.
	 */
	public static void loadMissions(DataInputStream dis) throws Exception {
		// The count is signed, so a negative value makes the loop run zero times.
		int dataLen = dis.readShort();
		for (int i = 0; i < dataLen; i++) {
			byte id = dis.readByte();
			byte type = dis.readByte();
			// A fresh object per record restores every INVALIDATE_VALUE default, and a repeated id
			// replaces the earlier entry.
			Mission currentMission = missions[id] = new Mission();
			currentMission.type = type;
			currentMission.name = dis.readUTF();
			currentMission.desc = dis.readUTF();
			currentMission.acceptDlg = dis.readUTF();
			currentMission.putInDlg = dis.readUTF();
			byte isHas = dis.readByte();
			if (isHas == 1) {
				currentMission.awardPropertyIndex0 = dis.readShort();
				currentMission.awardPropertyCondition0 = dis.readByte();
				currentMission.awardPropertyValue0 = dis.readShort();
			}
			isHas = dis.readByte();
			if (isHas == 1) {
				currentMission.awardPropertyIndex1 = dis.readShort();
				currentMission.awardPropertyCondition1 = dis.readByte();
				currentMission.awardPropertyValue1 = dis.readShort();
			}
			isHas = dis.readByte();
			if (isHas == 1) {
				currentMission.goodsID = dis.readShort();
				currentMission.goodsValue = dis.readShort();
			}

			isHas = dis.readByte();
			if (isHas == 1) {
				currentMission.equipID = dis.readShort();
				currentMission.equipValue = dis.readShort();
			}
		}
	}

	/**
	 * For example, awardPropertyIndex0 = PRO_OBJ_EXP with value 50 and goods value 2 gives
	 * "经验值+50;" followed by the goods name and " * 2;", with trailing spaces trimmed.
	 */
	public String getAwardInfo() {
		StringBuffer sb = new StringBuffer();

		if (awardPropertyIndex0 != INVALIDATE_VALUE) {
			switch (awardPropertyIndex0) {
			case XObject.PRO_OBJ_LEVEL:
				sb.append("等级+");
				break;
			case XObject.PRO_OBJ_EXP:
				sb.append("经验值+");
				break;
			case XObject.PRO_OBJ_MONEY:
				sb.append("金钱+");
				break;
				
			case XObject.PRO_OBJ_HP:
				sb.append("生命值+");
				break;
			case XObject.PRO_OBJ_MAXHP:
				sb.append("最大生命值+");
				break;
			case 4:
				sb.append("体力值+");
				break;
			case 5:
				sb.append("最大体力值+");
				break;
				
			default:
				break;
			}
			
			// An index matching no case still appends its value and separator, with no label.
			sb.append(this.awardPropertyValue0);
			sb.append(";");
			
		}

		if (awardPropertyIndex1 != INVALIDATE_VALUE) {
			switch (awardPropertyIndex1) {
			case XObject.PRO_OBJ_LEVEL:
				sb.append("等级+");
				break;
			case XObject.PRO_OBJ_EXP:
				sb.append("经验值+");
				break;
			case XObject.PRO_OBJ_MONEY:
				sb.append("金钱+");
				break;
				
			case XObject.PRO_OBJ_HP:
				sb.append("生命值+");
				break;
			case XObject.PRO_OBJ_MAXHP:
				sb.append("最大生命值+");
				break;
			case 4:
				sb.append("体力值+");
				break;
			case 5:
				sb.append("最大体力值+");
				break;
			default:
				break;
			}
			
			sb.append(this.awardPropertyValue1);
			sb.append(";");
		}

		if (goodsID != INVALIDATE_VALUE) {
			// Goods here and equipment below are built only to read the display name.
			sb.append(CGoods.createGoods(CGoods.TYPE_ITEM, goodsID, null)
					.getName());
			sb.append(" * ");
			sb.append(goodsValue);
			sb.append(";  ");
		}

		if (equipID != INVALIDATE_VALUE) {
			sb.append(CGoods.createGoods(CGoods.TYPE_EQUIP, equipID,
					null).getName());
			sb.append(" * ");
			sb.append(equipValue);
			sb.append(" ; ");
		}

		// Reached only when every slot was skipped.
		if (sb.length() == 0) {
			sb.append("没有奖励!");
		}

		// trim drops the trailing spaces left by the goods and equipment separators.
		return sb.toString().trim();
	}
	
	/**
	 * Appends "&&" after desc; a null desc yields "null&&".
	 */
	public String getTaskInfo(){
		StringBuffer sb = new StringBuffer();
		
		sb.append(this.desc);
		sb.append("&&");
		return sb.toString();
	}
	
	/**
	 * Returns acceptDlg, or "null" when it is null.
	 */
	public String getTaskPlace(){
		StringBuffer sb = new StringBuffer();
		
		sb.append(this.acceptDlg);
		return sb.toString();
	}
	
	/**
	 * Returns putInDlg, or "null" when it is null.
	 */
	public String getTaskNPC(){
		StringBuffer sb = new StringBuffer();
		
		sb.append(this.putInDlg);
		return sb.toString();
	}
}
