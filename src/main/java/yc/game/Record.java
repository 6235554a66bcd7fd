/*
 * Saves and loads game state in J2ME record stores, where each store name selects one section of
 * the save. For saving, writeRecord serializes shared static game state and the current hero into
 * a byte array. storeRecordBytes then pads the store until the requested record id exists and
 * overwrites that record. For loading, loadRecordBytes fetches the bytes and readFromRMS skips
 * one-byte placeholders; readRecord then reads the fields back into static state and into
 * savedHeroTemp in the order writeRecord wrote them. readRecordInfo turns loaded slots into
 * summary strings in recordInfo, and deleteRMS removes a whole store or blanks a single slot.
 */
package yc.game;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;

import javax.microedition.rms.RecordStore;

import yc.message.MessageSMS;

/**
 * Every member is static, so the whole game shares one set of slot caches, summaries and flags.
 * For each store, the branch in writeRecord and the branch in readRecord must agree field by field
 * in type and order, or every later read is misaligned.
 */
public class Record {
	// constants

	// rms rec name
	public static final String DB_ROL ="RMS_SJL_ROL_HD2";
	public static final String DB_SCE ="RMS_SJL_SEN_HD2";
	public static final String DB_PUB ="RMS_SJL_PUB_HD2";
	/**
	 * Unlike the other store names this one is not final. The branches compare it with equals at
	 * call time, so reassigning it changes which name reaches the DB_ACTIVE branch.
	 */
	public static String DB_ACTIVE ="RMS_SJL_ACTIVE_HD2";
	public static final String DB_CFG = "RMS_SJL_CFG_HD2";
	public static final String DB_BATTLE ="RMS_SJF_BATTLE";
	public static final String DB_PEIYANG ="RMS_SJF_PEIYANG";
	public static final String DB_SMS = "RMS_SJF_SMS";
	public static final String DB_HERO = "RMS_SJF_HEROSMS";
	// rec opt
	public static final byte NUM_RMS_RECORD = 1;

	public static final byte RECORD_ID_0 = 1; // RMS record ids start at 1
	public static final byte RECORD_ID_1 = 2; // RMS record ids start at 1
	public static final byte RECORD_ID_2 = 3; // RMS record ids start at 1

	/**
	 * When isCheck is false, readRecord takes the hero slot as RECORD_CUR_ID - RECORD_ID_0, so the
	 * default value gives slot 0.
	 */
	public static byte RECORD_CUR_ID = RECORD_ID_0;

	// variables
	public static XHero[] savedHeroTemp = new XHero[NUM_RMS_RECORD];

	/**
	 * Filled from the end of a DB_ROL record, where writeRecord puts the current hero's HP and MP
	 * properties.
	 */
	static short savedMP = 0, savedHP = 0;

	/**
	 * Stays null until readRecordInfo allocates NUM_RMS_RECORD entries; deleteRMS(name, id) and
	 * checkRecordInfo index it directly, so readRecordInfo must have run before them.
	 */
	public static String[] recordInfo = null;
	/**
	 * One total play time per slot. It is saved and loaded with DB_PUB and split into hours,
	 * minutes and seconds by readRecordInfo.
	 */
	public static int[] play_timer_totle = new int[NUM_RMS_RECORD];

	public static boolean readEach = false;
	/**
	 * When true, readRecord turns the caller's 1-based record id into a 0-based slot by
	 * decrementing it; when false, the slot comes from RECORD_CUR_ID instead.
	 */
	public static boolean isCheck = false;
	/**
	 * 读档
	 * 
	 * @param filename
	 * @param savedIndex
	 * @param in
	 * @return
	 * @throws Exception
	 */
	static private boolean readRecord(String filename, int savedIndex,
			DataInputStream in) throws Exception {
		// Dispatches on the store name and reads fields in exactly the order the matching
		// writeRecord branch wrote them. Example: with isCheck true, record id 1 becomes
		// savedIndex 0.
		if (filename.equals(DB_ROL)) {
			CGame.isInShiWan = in.readBoolean();
			if(isCheck)
				savedIndex--;
			else
				savedIndex = RECORD_CUR_ID - RECORD_ID_0;

			// Suit info is length-prefixed. The writer writes a count of 0 when the hero has no
			// suitInfo, so a load then sets an empty array rather than null.
			int len = in.readInt();
			short[] suitInfo = new short[len];
			for (int i = 0; i < len; ++i) {
				suitInfo[i] = in.readShort();
			}
			CGame.suitInfo = suitInfo;

			XHero.isShapeShift = in.readBoolean();

			// The selected skills and skill levels are read with a fixed count of four and no
			// prefix, so the writer's arrays must each hold exactly four entries for the record to
			// stay aligned.
			short[] skillSelected = new short[4];
			for (int i = 0; i < skillSelected.length; i++)
				skillSelected[i] = in.readShort();

			short[] skillsLevel = new short[4];
			for (int i = 0; i < skillsLevel.length; i++)
				skillsLevel[i] = in.readShort();
			// Six parts are read, while the writer loops over equipsPart.length, so the hero's
			// array must have six entries.
			int[] equipsPart = new int[6];
			for (int i = 0; i < equipsPart.length; i++)
			{
				// each part is preceded by the array length, which is skipped
				in.readInt();
				equipsPart[i] = in.readInt();
			}
			
			XHero.maxComboRecord = in.readInt();
			XHero.maxHurt = in.readInt();
			CGame.num_killedEnemy = in.readShort();
			// 先创建这个hero的实例
			savedHeroTemp[savedIndex] = null;
			savedHeroTemp[savedIndex] = new XHero();
			savedHeroTemp[savedIndex].equipsPart = equipsPart;
			savedHeroTemp[savedIndex].skillSelected = skillSelected;
			savedHeroTemp[savedIndex].skillsLevel = skillsLevel;
			// Experience, needed experience and play time follow the kill count in the same order
			// the writer emits them.
			savedHeroTemp[savedIndex].curExp = in.readInt();
			savedHeroTemp[savedIndex].curNeedExp = in.readInt();
			savedHeroTemp[savedIndex].play_timer = in.readInt();

			// 读hero property
			int propertyCount = in.readInt();
			// The property array is allocated only when absent. A freshly built XHero with a
			// preset array shorter than propertyCount would overflow here.
			if (savedHeroTemp[savedIndex].property == null) {
				savedHeroTemp[savedIndex].property = new int[propertyCount];
			}
			// Properties are stored as shorts and widened to int on read.
			for (int i = 0; i < propertyCount; ++i) {
				savedHeroTemp[savedIndex].property[i] = in.readShort();
			}

			// 读hero hsEquipList
			int equipCount = in.readInt();
			// Each equipment entry is five array reads, one per property group. Entries are keyed
			// by the string form of getKey, so a later entry with the same key replaces an earlier
			// one.
			for (int i = 0; i < equipCount; i++) {
				CGoods cg = new CGoods();
				cg.property = Tools.readArrayShort1(in);
				cg.affectProperty = Tools.readArrayShort1(in);
				cg.addProperty = Tools.readArrayShort1(in);
				cg.addAffectProperty = Tools.readArrayShort1(in);
				cg.resistanceProperty = Tools.readArrayShort1(in);
				
				savedHeroTemp[savedIndex].hsEquipList.put("" + (cg.getKey()), cg);
			}

			// 读hero hsItemList
			int itemCount = in.readInt();
			// Items carry only their property array, which is the one array the writer saves for
			// them.
			for (int i = 0; i < itemCount; i++) {
				CGoods cg = new CGoods();
				cg.property = Tools.readArrayShort1(in);
				savedHeroTemp[savedIndex].hsItemList.put("" + (cg.getKey()),
						cg);
			}
			// 读hero skills
			int count = in.readInt();
			short[] skillIds = new short[count];
			Skill[] skill = new Skill[count];
			// For each skill the record holds the skillIds entry, then the skill id, level,
			// learned flag, point count, hotkey index and CD max time. Each Skill is constructed
			// with its position i.
			for (int i = 0; i < count; i++) {
				skillIds[i] = in.readShort();
				Skill cSkill = new Skill(i);
				cSkill.setSkillID(in.readShort());
				cSkill.setLevel(in.readShort());
				cSkill.setHasLearn(in.readBoolean());
				cSkill.setPointCount(in.readShort());
				cSkill.setHotKeyIndex(in.readShort());
				cSkill.setCDMaxTime(in.readShort());
				skill[i] = cSkill;
			}
			savedHeroTemp[savedIndex].skills = skill;
			savedHeroTemp[savedIndex].skillIds = skillIds;
			// 读hero baseInfo
			int baseInfoCount = in.readInt();
			// baseInfo, PROS and propertyChangeByItem are each replaced by a new array sized by
			// their own prefix, so a count of 0 gives an empty array.
			savedHeroTemp[savedIndex].baseInfo = new short[baseInfoCount];
			for (int i = 0; i < baseInfoCount; i++) {
				savedHeroTemp[savedIndex].baseInfo[i] = in.readShort();
			}
			// 读hero PROS
			int prosCount = in.readInt();
			savedHeroTemp[savedIndex].PROS = new short[prosCount];
			for (int i = 0; i < prosCount; i++) {
				savedHeroTemp[savedIndex].PROS[i] = in.readShort();
			}
			// 读hero propertyChangeByItem
			int changeCount = in.readInt();
			savedHeroTemp[savedIndex].propertyChangeByItem = new short[changeCount];
			for (int i = 0; i < changeCount; i++) {
				savedHeroTemp[savedIndex].propertyChangeByItem[i] = in.readShort();
			}
			
			// 读addPetIndex
			savedHeroTemp[savedIndex].addPetIndex = in.readInt();
			// 读hero hsPetList
			int petCount = in.readInt();
			// The pet key is saved as an int parsed from the table's string key. Here it is turned
			// back into the string form to rebuild the same table key.
			for (int i = 0; i < petCount; i++) {
				int petKey = in.readInt();
				CPet cp = new CPet();
				cp.key = petKey;
				cp.property = Tools.readArrayInt1(in);
				cp.baseInfo = Tools.readArrayShort1(in);

				int skillNum = in.readInt();
				for (int k = 0; k < skillNum; k++){
					cp.skillHasLearn[k] = in.readBoolean();
				}
				savedHeroTemp[savedIndex].hsPetList.put(""+petKey, cp);
			}

			// 读carryPet
			int key = in.readInt();
			// The carried pet is found by its saved key. The writer saves 0 when no pet is
			// carried, so the lookup gives null unless a pet is stored under "0".
			savedHeroTemp[savedIndex].carryPet = (CPet)savedHeroTemp[savedIndex].hsPetList.get(""+key);

			// 读ACTION_ORDER

			for (int i = 0; i < savedHeroTemp[savedIndex].ACTION_ORDER.length; i++) {
				savedHeroTemp[savedIndex].ACTION_ORDER[i] = Tools
						.readArrayInt1(in);
			}

			// 自动打怪
			CGame.bOneKeyAttackOn = in.readBoolean();

			// 金钱
			CGame.totalMoney = in.readInt();
			CGame.totalMojin = in.readInt();
			// The hero's money mirrors the global total just restored.
			savedHeroTemp[savedIndex].money = CGame.totalMoney;
			
			//成就系统
			for (int i = 0; i < GameData.ACHIEVEMENT_FINISHED.length; i++){
				GameData.ACHIEVEMENT_FINISHED[i] = in.readBoolean();
			}
			
			//最大死亡次数
			GameData.maxDeadCount = in.readInt();
			//生命
			savedHP = in.readShort();
			//魔法
			savedMP = in.readShort();
			
			GameGift.lastTime = in.readLong();
			
			// Two ints are read per curSuitIndex row, matching the writer's inner loop over j from
			// 0 to 1.
			for (int i = 0; i < GameData.curSuitIndex.length; i++){
				for (int j = 0; j < 2; j++){
					GameData.curSuitIndex[i][j] = in.readInt();
				}
			}


			return true;
		} else if (filename.equals(DB_SCE)) {

			// The scene record holds the level id, the quest, the two variable arrays and then the
			// mission values.
			CGame.curLevelID = in.readByte();

			// A positive quest also sets the mask mission id and switches the quest mode to 2 with
			// parameter 194. Zero or a negative value leaves those fields as they were.
			if ((CGame.quest = in.readInt()) > 0) {
				Mission.maskMissionID = CGame.quest;
				CGame.questMode = 2;
				CGame.questModeParam = 194;
			}
			// 读变量
			int len = in.readInt();
			for (int i = 0; i < len; i++) {
				CGame.systemVariates[i] = in.readShort();
			}
			for (int i = 0; i < len; i++) {
				CGame.systemVariatesLinshi[i] = in.readShort();
			}

			// 读任务
			int speMListLen = in.readInt();
			// Null missions are skipped without consuming a value, just as the writer writes
			// nothing for them. Alignment therefore holds only if the same slots are null when
			// saving and when loading.
			for (int i = 0; i < speMListLen; i++) {
				if (Mission.missions[i] == null) {
					continue;
				}
				Mission.missions[i].value = in.readShort();
			}
			return true;
		} else if (filename.equals(DB_PUB)) {
			// The public record holds the score, system variable 52, the played flags, the
			// per-slot play times, and then the stored item and equipment lists.
			CGame.QQ_score = in.readInt();
			CGame.systemVariates[52] = in.readShort();
			for (int i = 0; i < CGame.played.length; i++){
				CGame.played[i] = in.readBoolean();
			}
			for (int i = 0; i < play_timer_totle.length; i++)
				play_timer_totle[i] = in.readInt();
				int storeItemCount = in.readInt();
			
			// A count of zero or less reads nothing for that list.
			if(storeItemCount > 0){
				for (int i = 0; i < storeItemCount; i++) {
					CGoods cg = new CGoods();
					cg.property = Tools.readArrayShort1(in);
					UI_Mainmenu.store_ItemList.put("" + (cg.getKey()), cg);
				}
			}

			
			// Stored equipment uses the same five-array layout as the hero's equipment list.
			int storeEquipCount = in.readInt();
			if(storeEquipCount > 0){
				for (int i = 0; i < storeEquipCount; i++) {
					CGoods cg = new CGoods();
					cg.property = Tools.readArrayShort1(in);
						cg.affectProperty = Tools.readArrayShort1(in);
					cg.addProperty = Tools.readArrayShort1(in);
					cg.addAffectProperty = Tools.readArrayShort1(in);
					cg.resistanceProperty = Tools.readArrayShort1(in);
					UI_Mainmenu.store_EquipList.put("" + (cg.getKey()), cg);
				}
			}
			return true;

		} else if (filename.equals(DB_ACTIVE)){
			
			// Nothing is stored for DB_ACTIVE, so its load reads no fields.
			return true;
			
		} else if (filename.equals(DB_PEIYANG)){
			// The four training values are read as ints, in the order the writer saved them.
			for (int i = 0; i < 4; i++){
				XHero.peiyangChange[i] = in.readInt();
			}
		} else if (filename.equals(DB_BATTLE)){		
			// Open and pass flags are interleaved per cell and follow the shape of isBattleOpen,
			// so isBattlePass needs at least that shape.
			for (int i = 0; i < GameData.isBattleOpen.length; i++){
				for (int j = 0; j < GameData.isBattleOpen[i].length; j++){
					GameData.isBattleOpen[i][j] = in.readBoolean();
					GameData.isBattlePass[i][j] = in.readBoolean();
				}				
			}
			for (int i = 0; i < GameData.isMapOpen.length; i++)
				GameData.isMapOpen[i] = in.readBoolean();
			
			return true;
		} else if (filename.equals(DB_SMS)){
			// totalMoney and totalMojin are also restored from DB_ROL, so whichever of the two
			// stores is read last decides their values.
			XHero.autoPick = in.readBoolean();
			MessageSMS.allConsume = in.readInt();
			CGame.totalMoney = in.readInt();
			CGame.totalMojin = in.readInt();
			
			for (int i = 0; i < MessageSMS.hasBuy.length; i++){
				for (int j = 0; j < MessageSMS.hasBuy[i].length; j++){
					MessageSMS.hasBuy[i][j] = in.readBoolean();
				}
			}
			
			for (int i = 0; i < GameData.hasBuyRMBEquip.length; i++){
				GameData.hasBuyRMBEquip[i] = in.readBoolean();
			}
			
			for (int i = 0; i < GameData.RMBEquipID.length; i++){
				GameData.RMBEquipID[i] = in.readInt();
			}
			
			for (int i = 0; i < GameData.RMBEquipProID.length; i++){
				GameData.RMBEquipProID[i] = in.readInt();
			}
			
			return true;
		} else if(filename.equals(DB_HERO)){
			// Restores the two shorts that the writer takes from the hero's X and Y base info.
			CGame.pointerFirstBornX = in.readShort();
			CGame.pointerFirstBornY = in.readShort();
		} else if (filename.equals(DB_CFG)){
			
		}
		// DB_PEIYANG, DB_HERO, DB_CFG and unknown names end here. Every path that does not throw
		// returns true, and readFromRMS ignores this value.
		return true;
	}

	/**
	 * Removes only the hero, scene and config stores whole; the other stores are kept.
	 */
	public static void deleteAll() {
		try {
			deleteRMS(DB_ROL);
			deleteRMS(DB_SCE);
			deleteRMS(DB_CFG);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 删除rec
	 * 
	 * @param name
	 */
	public static void deleteRMS(String name) {
		RecordStore rs = null;
		try {
			// The store is opened with create set to false, so a missing store throws and the
			// empty catch ignores it. The store is closed before deleteRecordStore is called.
			rs = RecordStore.openRecordStore(name, false);
			if (rs != null) {
				rs.closeRecordStore();
				RecordStore.deleteRecordStore(name);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Blanks one slot instead of deleting the store. The slot's summary and cached hero are
	 * cleared, then the record is overwritten with one byte, which readFromRMS treats as empty.
	 */
	public static void deleteRMS(String name, int recordId) {
		RecordStore rs = null;
		RecordStore rs1 = null;

		try {
			// The slot index is recordId - 1, so record id 1 maps to index 0.
			recordInfo[recordId - RECORD_ID_0] = "此存档尚未使用!";
			savedHeroTemp[recordId - RECORD_ID_0] = null;
			// Deleting the hero store clears the slot in the scene store too.
			if (name.equals(DB_ROL)) {
				rs = RecordStore.openRecordStore(DB_ROL, false);
				if (rs != null) {
					byte[] dummy = new byte[1];
					rs.setRecord(recordId, dummy, 0, dummy.length);
				}

				rs1 = RecordStore.openRecordStore(DB_SCE, false);
				if (rs1 != null) {
					byte[] dummy = new byte[1];
					rs1.setRecord(recordId, dummy, 0, dummy.length);
				}
			} else {
				rs = RecordStore.openRecordStore(name, false);

				if (rs != null) {
					byte[] dummy = new byte[1];
					rs.setRecord(recordId, dummy, 0, dummy.length);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			// Both stores are closed here whatever happened above, because each open must be
			// matched by a close.
			try {
				if (rs != null)
					rs.closeRecordStore();
				if (rs1 != null)
					rs1.closeRecordStore();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 读档
	 * 
	 * @param filename
	 * @return
	 */
	public static boolean readFromRMS(String filename, int recordId) {
		// Returns true only when a record longer than one byte was parsed without an exception. A
		// missing store is created empty by loadRecordBytes, so this returns false.
		boolean result = false;
		try {
			byte[] bs = loadRecordBytes(filename, recordId);
			// a one-byte record is an empty placeholder
			if(bs!=null&&bs.length>1)
			{
				DataInputStream in = new DataInputStream(new ByteArrayInputStream(
					bs));
				// The record id is passed as savedIndex. readRecord uses it only when isCheck is
				// true, after decrementing it.
				readRecord(filename, recordId, in);
				in.close();
				result = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * recordNo is 1-based. The text is set only when the slot holds no hero; otherwise the
	 * existing summary is left as it was.
	 */
	public static final void checkRecordInfo(byte recordNo) {
        final int rid = recordNo - 1;
        if (savedHeroTemp[rid] == null) {
            recordInfo[rid] = "存档尚未使用!";
        }
	}
	
	/**
	 * The loop runs for i = 0 only, since RECORD_ID_0 - 1 is 0. DB_ROL and DB_PUB are loaded
	 * first, so the played flags, play times and cached hero are current before the slot is
	 * checked.
	 */
	public static final void readRecordInfo() {
        if (recordInfo == null) {
            recordInfo = new String[NUM_RMS_RECORD];
        }
        for (int i = 0; i <= RECORD_ID_0 - 1; ++i) {
            Record.readFromRMS(Record.DB_ROL, i + 1);
            Record.readFromRMS(Record.DB_PUB, i + 1);

            // DB_ROL is read again here only to get the boolean result. A slot counts as used if
            // the hero record loaded or the played flag is set from DB_PUB, and a hero is held for it.
            if ((!Record.readFromRMS(Record.DB_ROL, i + 1) && !CGame.played[i])
                    || savedHeroTemp[i] == null) {
                recordInfo[i] = "存档尚未使用!";
            } else {
                StringBuffer infoBuff = new StringBuffer();
                // The summary is the hero's level followed by hours, minutes and seconds.
                // Tools.getTime extracts each unit from the slot's total play time, selected by 2,
                // 1 and 0.
                infoBuff.append(savedHeroTemp[i].property[XObject.PRO_OBJ_LEVEL] + "级 ");
                infoBuff.append(Tools.getTime((byte) 2, play_timer_totle[i]) + "小时");
                infoBuff.append(Tools.getTime((byte) 1, play_timer_totle[i]) + "分钟");
                infoBuff.append(Tools.getTime((byte) 0, play_timer_totle[i]) + "秒");

                recordInfo[i] = infoBuff.toString();
            }
        }
	}

	/**
	 * Creates the store if it is missing. Because record ids are handed out in sequence from 1,
	 * the store is padded with one-byte records until recordId exists. Example: an empty store and
	 * recordId 3 get ids 1, 2 and 3, then record 3 is overwritten.
	 */
	private static boolean storeRecordBytes(String filename, int recordId,
			byte[] bs) {
		RecordStore rs = null;
		try {
			rs = RecordStore
					.openRecordStore(filename, true);
			if (rs == null) {
				return false;
			}

			while (rs.getNumRecords() < recordId) {
				rs.addRecord(new byte[1], 0, 1);
			}
			rs.setRecord(recordId, bs, 0, bs.length);
			return true;

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (rs != null)
					rs.closeRecordStore();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * Opens the store with create set to true and returns null when the store holds fewer records
	 * than recordId.
	 */
	private static byte[] loadRecordBytes(String filename, int recordId) {
		byte[] bs = null;
		try {
			RecordStore rs = RecordStore
					.openRecordStore(filename, true);
			if (rs == null) {
				return null;
			}

			if (rs.getNumRecords() >= recordId) {
				bs = rs.getRecord(recordId);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bs;
	}

	/**
	 * Writes the section named by filename into out and returns the bytes collected in baos, so
	 * out must wrap that baos.
	 */
	private static byte[] writeRecord(String filename, int recordId,
			ByteArrayOutputStream baos, DataOutputStream out) throws Exception {

		if (filename.equals(DB_ROL)) {
			// The hero record's field order here is the one readRecord's DB_ROL branch follows.
			out.writeBoolean(CGame.isInShiWan);
			
			//出场时装信息
			if(CGame.curHero.suitInfo == null)
			{
				out.writeInt(0);	
			}
			else
			{
				out.writeInt(CGame.curHero.suitInfo.length);	
				for (int i = 0; i < CGame.curHero.suitInfo.length; i++){
					out.writeShort(CGame.curHero.suitInfo[i]);
				}
			}			
			
			out.writeBoolean(XHero.isShapeShift);
			
			short[] skillSelected = CGame.curHero.skillSelected;
			for(int i = 0; i < skillSelected.length; i++)
				out.writeShort(skillSelected[i]);
			for (int i = 0; i < CGame.curHero.skillsLevel.length; i++)
				out.writeShort(CGame.curHero.skillsLevel[i]);
			
			int[] equipsPart = CGame.curHero.equipsPart;
			for(int i = 0; i < equipsPart.length; i++)
			{
				// the array length is written before each part
				out.writeInt(equipsPart.length);	
				out.writeInt(equipsPart[i]);
			}
			
			out.writeInt(XHero.maxComboRecord);
			out.writeInt(XHero.maxHurt);
			out.writeShort(CGame.num_killedEnemy);
			// 保存hero经验属性
			out.writeInt(CGame.curHero.curExp);
			out.writeInt(CGame.curHero.curNeedExp);
			out.writeInt(CGame.curHero.play_timer);

			// 保存hero property
			out.writeInt(CGame.curHero.property.length);
			for (int i = 0; i < CGame.curHero.property.length; i++) {
				out.writeShort(CGame.curHero.property[i]);
			}

			// 保存hero hsEquipList
			Enumeration equipKeys = CGame.curHero.hsEquipList.keys();
			out.writeInt(CGame.curHero.hsEquipList.size());
			while (equipKeys.hasMoreElements()) {
				Object key = equipKeys.nextElement();
				CGoods cg = (CGoods) CGame.curHero.hsEquipList.get(key);
				Tools.saveArrayShort1(cg.property, out);
				Tools.saveArrayShort1(cg.affectProperty, out);
				// A missing optional array is written as a single short 0 in place of the array.
				if(cg.addProperty != null)
					Tools.saveArrayShort1(cg.addProperty, out);
				else
					out.writeShort(0);
				if(cg.addAffectProperty != null)
					Tools.saveArrayShort1(cg.addAffectProperty, out);
				else
					out.writeShort(0);
				if(cg.resistanceProperty != null)
					Tools.saveArrayShort1(cg.resistanceProperty, out);
				else
					out.writeShort(0);
			}

			// 保存hero hsItemList
			Enumeration itemKeys = CGame.curHero.hsItemList.keys();
			// Items save only their property array, which is the one array readRecord reads back
			// for them.
			out.writeInt(CGame.curHero.hsItemList.size());
			while (itemKeys.hasMoreElements()) {
				Object key = itemKeys.nextElement();
				CGoods cg = (CGoods) CGame.curHero.hsItemList.get(key);
				Tools.saveArrayShort1(cg.property, out);

			}
			// 保存hero skills
			out.writeInt(CGame.curHero.skills.length);
			for (int i = 0; i < CGame.curHero.skills.length; i++) {
				
				out.writeShort(CGame.curHero.skillIds[i]);
				Skill cSkill = CGame.curHero.skills[i];
				out.writeShort(cSkill.getSkillID());
				out.writeShort(cSkill.getLevel());
				out.writeBoolean(cSkill.hasLearn());
				out.writeShort(cSkill.getPointCount());
				out.writeShort(cSkill.getHotKeyIndex());
				out.writeShort(cSkill.getCDMaxTime());
			}
			// 保存hero baseInfo
			out.writeInt(CGame.curHero.baseInfo.length);
			for (int i = 0; i < CGame.curHero.baseInfo.length; i++) {
				out.writeShort(CGame.curHero.baseInfo[i]);
			}
			// 保存hero PROS
			out.writeInt(CGame.curHero.PROS.length);
			for (int i = 0; i < CGame.curHero.PROS.length; i++) {
				out.writeShort(CGame.curHero.PROS[i]);
			}
			// 保存hero propertyChangeByItem
			out.writeInt(CGame.curHero.propertyChangeByItem.length);
			for (int i = 0; i < CGame.curHero.propertyChangeByItem.length; i++) {
				out.writeShort(CGame.curHero.propertyChangeByItem[i]);
			}
						
			// 保存hero hsPetList
			Enumeration petKeys = CGame.curHero.hsPetList.keys();
			// addPetIndex is written before the pet count, the same order readRecord uses.
			out.writeInt(CGame.curHero.addPetIndex);	//hero加pet的总数
			out.writeInt(CGame.curHero.hsPetList.size());
			while (petKeys.hasMoreElements()) {
				String key = (String) petKeys.nextElement();
				CPet cp = (CPet) CGame.curHero.hsPetList.get(key);
				// Pet table keys are strings holding ints. A non-numeric key throws
				// NumberFormatException, which aborts the save through saveToRMS's catch.
				out.writeInt(Integer.parseInt(key));	//key值
				Tools.saveArrayShort1(cp.property, out);
				Tools.saveArrayShort1(cp.baseInfo, out);
				out.writeInt(cp.skillHasLearn.length);
				for (int i = 0; i < cp.skillHasLearn.length; i++){
					out.writeBoolean(cp.skillHasLearn[i]);
				}
			}
			
			// 保存carryPet
			if (CGame.curHero.carryPet != null){
				out.writeInt(CGame.curHero.carryPet.key);
			}
			else{
				out.writeInt(0);
			}

			// 保存ACTION_ORDER
			for (int i = 0; i < CGame.curHero.ACTION_ORDER.length; i++) {
				Tools.saveArrayInt1(CGame.curHero.ACTION_ORDER[i], out);
			}
			out.writeBoolean(CGame.bOneKeyAttackOn);			
			out.writeInt(CGame.totalMoney);
			out.writeInt(CGame.totalMojin);
			
			for (int i = 0; i < GameData.ACHIEVEMENT_FINISHED.length; i++){
				out.writeBoolean( GameData.ACHIEVEMENT_FINISHED[i]);
			}
			
			//最大死亡次数
			out.writeInt(GameData.maxDeadCount);
			//生命
			out.writeShort(CGame.curHero.property[XObject.PRO_OBJ_HP]);
			//魔法
			out.writeShort(CGame.curHero.property[XObject.PRO_OBJ_MP]);
			out.writeLong(GameGift.lastTime);
			
			for (int i = 0; i < GameData.curSuitIndex.length; i++){
				for (int j = 0; j < 2; j++){
					out.writeInt(GameData.curSuitIndex[i][j]);
				}
			}
			
			return baos.toByteArray();
		} else if (filename.equals(DB_SCE)) {
			out.writeByte(CGame.curLevelID);

			out.writeInt(CGame.quest);
			// 保存变量
			out.writeInt(200);
			for (int i = 0; i < 200; i++) {
				out.writeShort(CGame.systemVariates[i]);
			}
			for (int i = 0; i < 200; i++) {
				out.writeShort(CGame.systemVariatesLinshi[i]);
			}
			// 保存任务
			out.writeInt(Mission.missions.length);
			for (int i = 0; i < Mission.missions.length; i++) {
				if (Mission.missions[i] == null) {
					continue;
				}
				out.writeShort(Mission.missions[i].value);
			}
			// Saving the scene also puts the current hero object itself into the slot cache and
			// refreshes the summary. Record id 1 maps to slot 0.
			savedHeroTemp[recordId - RECORD_ID_0] = CGame.curHero;
			checkRecordInfo((byte)recordId);
			return baos.toByteArray();

		} else if (filename.equals(DB_PUB)) {
			// The public record's order here matches readRecord's DB_PUB branch.
			out.writeInt(CGame.QQ_score);
			
			out.writeShort((CGame.systemVariates[52]));
			
			for (int i = 0; i < CGame.played.length; i++){
				out.writeBoolean(CGame.played[i]);
			}
			
			for (int i = 0; i < play_timer_totle.length; i++)
				out.writeInt(play_timer_totle[i]);
			
			
				Enumeration storeItemKeys = UI_Mainmenu.store_ItemList.keys();
				out.writeInt(UI_Mainmenu.store_ItemList.size());
				while (storeItemKeys.hasMoreElements()) {
					Object key = storeItemKeys.nextElement();
					CGoods cg = (CGoods) UI_Mainmenu.store_ItemList.get(key);
					Tools.saveArrayShort1(cg.property, out);
				}
			
				Enumeration storeEquipKeys = UI_Mainmenu.store_EquipList.keys();
				out.writeInt(UI_Mainmenu.store_EquipList.size());
				while (storeEquipKeys.hasMoreElements()) {
					Object key = storeEquipKeys.nextElement();
					CGoods cg = (CGoods) UI_Mainmenu.store_EquipList.get(key);
					Tools.saveArrayShort1(cg.property, out);
				
					Tools.saveArrayShort1(cg.affectProperty, out);
				
					if(cg.addProperty != null)
						Tools.saveArrayShort1(cg.addProperty, out);
					else
						out.writeShort(0);
					if(cg.addAffectProperty != null)
						Tools.saveArrayShort1(cg.addAffectProperty, out);
					else
						out.writeShort(0);
					if(cg.resistanceProperty != null)
						Tools.saveArrayShort1(cg.resistanceProperty, out);
					else
						out.writeShort(0);			
							
				}
	
			

			return baos.toByteArray();
		} else if (filename.equals(DB_ACTIVE)){

		} else if (filename.equals(DB_CFG)){
			// The config store gets an empty array. That is stored as a zero-length record, which
			// readFromRMS then treats as empty.
			return baos.toByteArray();
		} else if (filename.equals(DB_PEIYANG)){
			// Exactly four training values are written as ints.
			for (int i = 0; i < 4; i++){
				out.writeInt(XHero.peiyangChange[i]);
			}
			return baos.toByteArray();
		} else if (filename.equals(DB_BATTLE)){
			for (int i = 0; i < GameData.isBattleOpen.length; i++){
				for (int j = 0; j < GameData.isBattleOpen[i].length; j++){
					out.writeBoolean(GameData.isBattleOpen[i][j]);
					out.writeBoolean(GameData.isBattlePass[i][j]);
				}				
			}
			for (int i = 0; i < GameData.isMapOpen.length; i++){
				out.writeBoolean(GameData.isMapOpen[i]);
			}
			
			return baos.toByteArray();
		} else if (filename.equals(DB_SMS)){
			// The SMS record's order here matches readRecord's DB_SMS branch.
			out.writeBoolean(XHero.autoPick);
			out.writeInt(MessageSMS.allConsume);
			out.writeInt(CGame.totalMoney);
			out.writeInt(CGame.totalMojin);
			for (int i = 0; i < MessageSMS.hasBuy.length; i++){
				for (int j = 0; j < MessageSMS.hasBuy[i].length; j++){
					out.writeBoolean(MessageSMS.hasBuy[i][j]);
				}
			}
			for (int i = 0; i < GameData.hasBuyRMBEquip.length; i++){
				out.writeBoolean(GameData.hasBuyRMBEquip[i]);
			}
			
			for (int i = 0; i < GameData.RMBEquipID.length; i++){
				out.writeInt(GameData.RMBEquipID[i]);
			}
			
			for (int i = 0; i < GameData.RMBEquipProID.length; i++){
				out.writeInt(GameData.RMBEquipProID[i]);
			}
			
			return baos.toByteArray();
		} else if(filename.equals(DB_HERO)){
			// Only the hero's X and Y base info are saved, and they are loaded back as the
			// first-born pointer position.
			out.writeShort(CGame.curHero.baseInfo[XObject.INFO_OBJ_X]);
			out.writeShort(CGame.curHero.baseInfo[XObject.INFO_OBJ_Y]);
			return baos.toByteArray();
		}
		// DB_ACTIVE and unknown names return null. storeRecordBytes then fails on bs.length, and
		// saveToRMS reports the failure.
		return null;
	}

	/**
	 * Serializes the section, then stores it. The result is true only when storeRecordBytes
	 * succeeds; if writeRecord throws, the store is left untouched and false is returned.
	 */
	public static boolean saveToRMS(String filename, int recordId) {
		boolean result = false;
		try {
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			DataOutputStream out = new DataOutputStream(baos);

			byte[] bs = writeRecord(filename, recordId, baos, out);
			// storeRecordBytes catches its own errors and tells whether the record was stored.
			result = storeRecordBytes(filename, recordId, bs);
			baos.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

}
