/*
 * Skill tracks one hero skill's level, learned flag, points spent, hot-key slot and cooldown, and
 * reads its cost, icon and description from rows of the Data and Data_Update tables. The tables
 * hold one row per skill per level at index skillId + level * 4, so skill 1 at level 2 reads row
 * 9. learn and upLevel charge the first hero's PRO_OBJ_PPOINTS and add the charge to pointCount,
 * and clear refunds that sum. The description getters pass through changePro, which collects the
 * values that getChangeInfo puts in place of the markers in the description text.
 */
package yc.game;

public class Skill
{
	public static final int MAX_LEVEL = 2;
	public static final int NO_SKILL = 3;
	public static final int UP_LEVEL_SUCC = 0;
	public static final int POINTS_NOT_ENOUGH = 1;
	public static final int MAXLEVEL = 15;
	/**
	 * Indexed by the codes upLevel returns: UP_LEVEL_SUCC 0, POINTS_NOT_ENOUGH 1, MAX_LEVEL 2, and
	 * NO_SKILL 3.
	 */
	public static final String[] AddResult = { "加点成功!", "技能点不够!", "等级已满!", "无此技能" };
	private final byte stateNone = 0;
	private final byte stateOne = stateNone + 1;
	private final byte stateTwo = stateNone + 2;
	private final byte stateThree = stateNone + 3;
	private final byte stateFour = stateNone + 4;
	private final byte stateFive = stateNone + 5;
	private final byte stateSix = stateNone + 6;
	/**
	 * setCDTime sets this to 0 while a cooldown is running and to -1 once a negative time clamps
	 * it to zero.
	 */
	byte cdActive = -1;

	private int skillId;

	public int level;

	private boolean hasLearned;

	private int pointCount;

	private int hotKeyIndex;

	private int cdMaxTime;

	private int cdTime;

	public Skill(int id)
	{
		this(id, 5);
	}
	
	/**
	 * A new skill starts unlearned at level 0, with no points spent, a 60-tick maximum cooldown
	 * and no cooldown running.
	 */
	public Skill(int id, int hot)
	{
		skillId = id;
		level = 0;
		hasLearned = false;
		pointCount = 0;
		this.hotKeyIndex = hot;
		this.cdMaxTime = 60;
		this.cdTime = 0;
	}
		
	public void changeHotKey(int nexIndex)
	{
		// The value stored in the first hero's slot is this skill's hot-key index plus 21, so
		// index 5 stores 26.
		CGame.heros[0].skillSelected[nexIndex] = (short) (hotKeyIndex + 21);
	}
		
	public short[] changePro(int lvl, boolean targetSelf, boolean add)
	{
		// Only entries 0, 1, 2 and 6 are filled; the rest stay 0.
		short[] values = new short[8];
		int skillIndex = 0;
		// When targetSelf is false and lvl is 0 or less, the returned array is all zeros.
		if (  targetSelf || lvl > 0 )
		{
			while ( ( ( skillIndex < CGame.curHero.skillIds.length ) && ( CGame.curHero.skillIds[skillIndex] != skillId )))
			{
				skillIndex++;
			}
			// Entry 0 feeds the M and X markers and entry 2 feeds the Y marker in getChangeInfo.
			values[0] = Data.SKILL_INFO[skillId + (lvl) * 4][9];
			values[1] = Data.SKILL_AFFECTED_PROPERTY[skillId + lvl * 4][4];
			values[2] = Data.SKILL_AFFECTED_PROPERTY[skillId + lvl * 4][9];
			values[6] = (short) getPrice();
			getPrice(lvl);
		}
		return values;
	}

	public boolean clear()
	{
		boolean changeSuccess = false;
		// At level 1 nothing is refunded and false is returned; at any other level the skill drops
		// to 1 and its recorded points go back to the pool.
		if ( level != 1 )	
		{
			// Points are refunded to PRO_OBJ_PPOINTS before pointCount is zeroed, so the refund uses
			// the full spent amount.
			CGame.heros[0].property[ XObject.PRO_OBJ_PPOINTS ] += pointCount;
			pointCount = 0;
			level = 1;
			changePro( level, true, true );
			CGame.curHero.updatePro( (byte) 2 );
			changeSuccess = true;
		}
		return changeSuccess;
	}

	public void close()
	{
		if ( hasLearned )
		{
			level = 0;
			hasLearned = false;
		}
	}

	public short[] getAffectProperty()
	{
		return Data.SKILL_AFFECTED_PROPERTY[skillId];
	}
	
	public int getCDMaxTime()
	{
		return cdMaxTime;
	}

	public int getCDTime()
	{
		return cdTime;
	}
	
	// Replaces the M, X and Y markers in the description with the level's values
	public String getChangeInfo(int lvl) {
		short values[] = changePro(lvl, true, false);
		String tempStr = Data.STR_SKILL_NAMES[this.skillId][1];
		// Only the first M, X and Y are replaced, each searched in the text left by the step
		// before.
		int cursor = Data.STR_SKILL_NAMES[this.skillId][1].indexOf("M");
		if (cursor != -1) {
			tempStr = Data.STR_SKILL_NAMES[this.skillId][1].substring(0, cursor);
			tempStr += values[0]
					+ Data.STR_SKILL_NAMES[this.skillId][1].substring(++cursor,
							Data.STR_SKILL_NAMES[this.skillId][1].length());
		}
		{
			cursor = tempStr.indexOf("X");
			if (cursor != -1) {
				String stmp = tempStr.substring(0, cursor);
				stmp += values[0] + tempStr.substring(++cursor, tempStr.length());
				tempStr = stmp;
			}
		}{
			cursor = tempStr.indexOf("Y");
			if (cursor != -1) {
				String stmp = tempStr.substring(0, cursor);
				// A zero Y value is shown as 100.
				if(values[2] == 0){
					values[2] = 100;
				}
				stmp += values[2] + tempStr.substring(++cursor, tempStr.length());
				tempStr = stmp;
			}
		}
		return tempStr;
	}

	public String getChangeInfo_next(int lvl) {
		// Same substitution as getChangeInfo, using the values of the level after lvl.
		short values[] = changePro(lvl+1, true, false);
		String tempStr = Data.STR_SKILL_NAMES[this.skillId][1];
		int cursor = Data.STR_SKILL_NAMES[this.skillId][1].indexOf("M");
		if (cursor != -1) {
			tempStr = Data.STR_SKILL_NAMES[this.skillId][1].substring(0, cursor);
			tempStr += values[0]
					+ Data.STR_SKILL_NAMES[this.skillId][1].substring(++cursor,
							Data.STR_SKILL_NAMES[this.skillId][1].length());
		}
		{
			cursor = tempStr.indexOf("X");
			if (cursor != -1) {
				String stmp = tempStr.substring(0, cursor);
				stmp += values[0] + tempStr.substring(++cursor, tempStr.length());
				tempStr = stmp;
			}
		}
		{
			cursor = tempStr.indexOf("Y");
			if (cursor != -1) {
				String stmp = tempStr.substring(0, cursor);
				if(values[2] == 0){
					values[2] = 100;
				}
				stmp += values[2] + tempStr.substring(++cursor, tempStr.length());
				tempStr = stmp;
			}
		}
		return tempStr;
	}

	public String getCurInfo()
	{
		return new StringBuffer().append(getInfo(false)).toString();
	}

	public int getHotKeyIndex()
	{
		return hotKeyIndex;
	}
	
	public int getIconID()
	 {
	 int iconId = 0;
	 if (skillId >= 0) {
		 // The icon is the base icon plus one per five levels, and level 14 adds one more: level 7
		 // gives base + 1 and level 14 gives base + 3. Levels above 14 and negative ids give 0.
		 if(this.getLevel() < 14){
			 iconId = Data.SKILL_INFO[skillId][0] + level/5;
		 }else if(this.getLevel() == 14){
			 iconId = Data.SKILL_INFO[skillId][0] + level/5 +1;
		 }
	 }
	 return iconId;
	 }
	
	public int getIconID_Lerning()
	 {
	 int iconId = 0;
	 if (skillId >= 0) {
			// If the first hero's level meets the requirement for this skill's current level, the
			// icon follows level / 5; otherwise it is the icon one below the base.
			if(CGame.heros[0].property[XObject.PRO_OBJ_LEVEL] >= Data_Update.SKILL_NEED_LEV[skillId][level]){
				 iconId = Data.SKILL_INFO[skillId][0] + level/5;
			}else{
				iconId = Data.SKILL_INFO[skillId][0] - 1;
			}
	 }
	 return iconId;
	 }
	
	public int getIconID_SKILL()
	 {
	 int iconId = 0;
	 if (skillId >= 0) {
		 // Level 0 shows the icon one below the base; higher levels follow getIconID.
		 if(this.getLevel() == 0){
			 iconId = Data.SKILL_INFO[skillId][0] - 1;
		 }else if(this.getLevel() < 14){
			 iconId = Data.SKILL_INFO[skillId][0] + level/5;
		 }else if(this.getLevel() == 14){
			 iconId = Data.SKILL_INFO[skillId][0] + level/5 +1;
		 }
	 }
	 return iconId;
	 }
	
	public String getInfo(boolean showNext)
	{
		// With showNext, a skill at level 3 or higher returns a fixed message instead of a
		// description.
		if ( showNext && ( level >= ( MAX_LEVEL + 1 ) ) )
		{
			return "已到最高等级!";
		}
		else
		{
			StringBuffer info = new StringBuffer();
			String strCurInfo = "";

			// The "&" prefix depends only on the price in the skill's level-0 row.
			if ( getUpPrice() > 0 )
			{
				info.append( "&" );
			}
			if ( showNext )
			{
				// Level 0 describes level 1 in both modes; otherwise showNext describes level + 1
				// and the current mode describes level.
				if ( level == 0 )
				{
					info.append(Data.STR_SKILL_NAMES[skillId][2] + "&");
					strCurInfo = getChangeInfo(1);
				}
				else if ( level > 0 )
				{
					info.append(Data.STR_SKILL_NAMES[skillId][2] + "&");
					strCurInfo = getChangeInfo(level + 1);
				}
			}
			else
			{
				if(level == 0)
				{
					info.append(Data.STR_SKILL_NAMES[skillId][2]+ "&");
					strCurInfo = getChangeInfo(1);
				}
				else
				{
					info.append(Data.STR_SKILL_NAMES[skillId][2]+ "&");
					strCurInfo = getChangeInfo(level);
				}
			}

			info.append( strCurInfo );
			return info.toString();
			
		}
	}
	
	public String getInfoWithLev(int lev)
	{
		StringBuffer info = new StringBuffer();
		info.append(Data.STR_SKILL_NAMES[skillId+lev*4][2]+ "&");
		info.append( getChangeInfo( lev ) );
		return info.toString();
	}

	public int getLevel()
	{
		return level;
	}

	public short getMpNeed()
	{
		return Data.SKILL_INFO[skillId][9];
	}
	
	public String getName()
	{
		return Data.STR_SKILL_NAMES[skillId][0];
	}
	
	public int getNeedLev()
	 {
	 return Data_Update.SKILL_NEED_LEV[skillId][level];
	 }

	public String getNeedinfo() {

		StringBuffer info = new StringBuffer();
		// The required level is shown one higher than the stored value, and the "#" codes differ
		// by whether the first hero meets it.
		if(CGame.heros[0].property[XObject.PRO_OBJ_LEVEL] >= Data_Update.SKILL_NEED_LEV[skillId][level]){
		info.append("#" + 0 + "技能：" + this.getName() + "&");
		info.append("#" + 0 + "需求等级：" + (Data_Update.SKILL_NEED_LEV[skillId][level]+1));
		}else{
			info.append("#" + 1 + "技能：" + this.getName() + "&");
			info.append("#" + 2 + "需求等级：" + (Data_Update.SKILL_NEED_LEV[skillId][level]+1));
		}
		
		return info.toString();
	}
	
	public int getPointCount()
	{
		return pointCount;
	}
	
	public int getPrice()
	{
		// The price is read from the row for the current level, so it changes as the skill levels
		// up.
		return Data.SKILL_INFO[skillId+level*4][6];
	}
	
	public int getPrice(int lvl)
	{
		return Data.SKILL_INFO[skillId+lvl*4][6];
	}

	public int getRequiredPointsStart()
	{
		return Data.SKILL_INFO[skillId][6];
	}
	
	public int getSkillID()
	{
		return skillId;
	}
	
	public String getSkillLevel()
	{
		return ( level + 1 ) + "级";
	}
	
	public int getUpPrice()
	{
		return Data.SKILL_INFO[skillId][6];
	}
	
	public String getUpdatePoint(int lev)
	{
		return new StringBuffer().append( Data.STR_SKILL_NAMES[skillId+lev*4][2]).append("").toString();
	}

	public boolean hasLearn()
	{
		// A positive level counts as learned even when the flag is false.
		return ( ( level > 0 ) ? true : hasLearned );
	}
		
	public boolean isHasLearn()
	{
		return hasLearned;
	}

	public boolean isMAXLev()
	{
		return level >= ( MAX_LEVEL + 1 );
	}

	public boolean isPassive()
	{
		return Data.SKILL_INFO[skillId][1] == 2;
	}

	public boolean learn()
	{
		boolean succeedLearn = false;
		// PRO_OBJ_PPOINTS holds the hero's unspent skill points. The price is taken at the current
		// level, before the increment.
		if ( CGame.heros[0].property[XObject.PRO_OBJ_PPOINTS] >= getPrice() )
		{
			CGame.heros[0].property[XObject.PRO_OBJ_PPOINTS] -= getPrice();
			pointCount += getPrice();
			level ++;
			hasLearned = true;
			changePro( level, true, true );
			CGame.heros[0].updatePro( (byte) 2 );
			succeedLearn = true;
		}
		return succeedLearn;
	}

	public void open()
	{
		// Only the first call while unlearned raises the level, and never past 3; later calls do
		// nothing until close resets the flag.
		if ( !hasLearned )
		{
			if ( !isMAXLev() )
			{
				level++;
			}
			hasLearned = true;
		}
	}
	
	public void setCDMaxTime(int maxTime)
	{
		 cdMaxTime = maxTime;
	}
	
	public void setCDTime(int time)
	{
		cdTime = time;
		// A negative time clamps to 0 and sets cdActive to -1, a positive time sets it to 0, and
		// exactly 0 leaves it unchanged.
		if( cdTime < 0 )
		{
			cdTime = 0;
			cdActive = -1;
		}
		if( time > 0 )
		{
			cdActive = 0;
		}
	}
	
	public void setHasLearn(boolean has)
	{
		hasLearned = has;
	}

	public void setHotKeyIndex(int hotKeyIndex)
	{
		this.hotKeyIndex = hotKeyIndex;
	}

	public void setLevel(int level)
	{
		this.level = level;
	}

	public void setPointCount(int count)
	{
		pointCount = count;
	}

	public void setSkillID(int skillID)
	{
		this.skillId = skillID;
	}

	public int upLevel()
	{
		int result = POINTS_NOT_ENOUGH;
		// At level 3 or above the result is code 2 and no points are charged.
		if ( level >= MAX_LEVEL + 1 )
		{
			result = MAX_LEVEL;
		}
		else
		{
			// The charge is the price in the current level's row, taken before the level rises: at
			// level 0 with 5 points and a price of 3, the pool drops to 2 and the level becomes 1.
			if ( CGame.heros[0].property[XObject.PRO_OBJ_PPOINTS] >= getPrice(level) )
			{
				CGame.heros[0].property[XObject.PRO_OBJ_PPOINTS] -= getPrice(level);
				// pointCount grows by the amount just charged; clear refunds this recorded sum.
				pointCount += getPrice(level);
				level++;
				if( level > 0 )
				{
					hasLearned = true;
				}
				// changePro is always called with level 1 here, whatever level the skill has
				// reached.
				changePro( 1, true, true );
				AchievementRecord.updatePersonalRecord((byte) 7);
				result = UP_LEVEL_SUCC;
			}
		}
		return result;
	}

	
}
