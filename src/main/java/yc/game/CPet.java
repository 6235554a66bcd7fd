/*
 * Runs a companion that follows the current hero. On each call, action() first drops dead goods
 * from the static GoodsPostion list. It then picks one order, by priority: jump back when 300 or
 * more from the hero, attack a hurtable enemy on screen while the hero attacks and HP is above 10,
 * fetch goods lying within 300 of the hero, or walk over when 80 or more away. The order drives a
 * stand/run/pick/deliver state machine kept in baseInfo[3]. Level, experience and hero bonuses
 * live in property slots 14 to 24, and levelUp recomputes them.
 */
package yc.game;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class CPet extends XObject {
	public static final byte ORDER_PICK_UP = 0;
	public static final byte ORDER_TO_HERO_FAR = 1;
	public static final byte ORDER_ATTACK = 2;
	public static final byte ORDER_HELP = 3;
	public static final byte ORDER_TO_HERO_NEAR = 4;
	
	public static final short PET_ST_STAND = 0;
	public static final short PET_ST_RUN = 1;
	public static final short PET_ST_PICK = 2;
	public static final short PET_ST_DELIVER = 16;

	/**
	 * Maps states 0 to 2 to animation ids; PET_ST_DELIVER (16) is past its end, so setAction keeps
	 * the current animation for it.
	 */
	public static final short[] ACTION_ID_MAP = { 0, 1, 2 };

	public int key;
	public int m_vX;
	public int m_vY;
	public int targetX;
	public int targetY;
	private byte targetType; // 0:英雄 1:敌人 2:物品
	/**
	 * Object whose position is copied into targetX/targetY while running: the hero, an enemy or a
	 * goods item, as targetType says.
	 */
	private XObject target;
	/**
	 * Reset to -1 at the start of every action() call, so an order only lasts for that call.
	 */
	public byte order;
	public boolean isCarryOn = false;

	/**
	 * Static, so all pets share it; action() drops dead entries and removes each item a pet picks
	 * up.
	 */
	public static Vector GoodsPostion = new Vector();

	public static final byte PET_AID_SKILL_COUNT = 22;
	public static final int PET_SKILL_START_INDEX = 40;

	public static final int PET_COUNT = 2;

	public final boolean[] skillHasLearn = new boolean[PET_AID_SKILL_COUNT];

	public static final int PRO_LENGTH = 25;

	public static final int PRO_PET_ROLE_ID = 14;
	public static final int PRO_PET_ROLE_EXP = 15;
	public static final int PRO_PET_ROLE_EXP_NEED = 16;
	public static final int PRO_PET_INTIMACY = 18;

	public static final int PRO_PET_HERO_EXP = 19;
	public static final int PRO_PET_HERO_MP = 20;
	public static final int PRO_PET_HERO_COMBO = 21;
	public static final int PRO_PET_HERO_MONEY = 22;
	public static final int	PRO_PET_LUCK		= 23;
	public static final int	PRO_PET_HERO_HP = 24;
	
	public static Hashtable allPet = new Hashtable(PET_COUNT);
	/**
	 * Static running speed shared by all pets; each initProperty call overwrites it.
	 */
	public static int VS_SP = 4;
	public CPet() {
		property = new int[PRO_LENGTH];
		m_vX = 0;
		m_vY = 0;
		targetX = 0;
		targetY = 0;
	}

	/**
	 * Centres the action horizontally in the block with its base on the block's bottom edge; block
	 * {10,20,40,30} with zero offsets draws at (30,50).
	 */
	public static void drawActionInBlock(Graphics g, CPet pet, int action, short[] actionParams, int blockX, int blockY)
	{
		short[] area = UIdata.getBlock(blockX, blockY);
		Animation animation = pet.getAnimation();
		animation.drawAction(g, action, actionParams,
				area[0] + area[2] / 2 - UIdata.UI_offset_X,
				area[1] + area[3] - UIdata.UI_offset_Y,
				false);
	}

	@Override
	public void paint(Graphics g, int pX, int pY) {
		// The pet is neither drawn nor updated while the hero is on the big map.
		if( checkFlag(FL_VISIBLE) && !checkFlag(FL_DEAD) && !CGame.curHero.bInBigMap){
		Animation animation = getAnimation();
		if ( animation != null ) {
			animation.drawFrameWithNoSuit(g, this.baseInfo[7],
					this.asc[0], pX, pY, baseInfo[16] == 0,
					false);
			if ( !checkFlag(FL_DEAD)) {
				showFaceInfo(g, pX, pY - 50);
			}
		}
		}
	}

	@Override
	public void initProperty() {
		int  vMax_Pet = 8;
		if(property==null){
			property =  new int[PRO_LENGTH];
		}
		property[PRO_PET_ROLE_ID] = baseInfo[17];
		property[PRO_PET_ROLE_EXP] = 0;
		property[PRO_OBJ_LEVEL] = 0;
		// Level is zeroed so levelUp lands on 1; updateExpNeed calls adjustHPMP, which must set
		// max HP before HP is copied from it below.
		levelUp();
		updateExpNeed();
		// 注意顺序
		property[PRO_OBJ_HP] = property[PRO_OBJ_MAXHP];
		if ( CGame.heros[0] != null) {
			// Offset is getRandomInt(11) minus 15, so a draw of 4 puts the pet 11 below the hero's
			// coordinate on that axis.
			short dx = (short) (Tools.getRandomInt(11) - 15);
			short dy = (short) (Tools.getRandomInt(11) - 15);
			this.baseInfo[8] = (short) (dx + CGame.heros[0].baseInfo[8]);
			this.baseInfo[9] = (short) (dy + CGame.heros[0].baseInfo[9]);
			m_vX = 0;
			m_vY = 0;
		}
		this.baseInfo[7] = 0;
		VS_SP = (short) getActionVX();
		// If the current action has no horizontal speed, running falls back to 8 per step.
		VS_SP = VS_SP != 0 ? VS_SP : vMax_Pet;
		setLayer((short) 0);
		setState(PET_ST_STAND);
	}

	@Override
	public void setState(short _state) {
		// With HP above 10 any state is accepted; at 10 or less, running toward an enemy
		// (targetType 1) is refused, since && binds tighter than ||.
		if ( property[PRO_OBJ_HP] > 10 || _state == PET_ST_STAND || _state == PET_ST_RUN&&targetType!=1 || _state == PET_ST_PICK ||_state==PET_ST_DELIVER) {
			this.cutInState = _state;
			this.cutOutState = this.baseInfo[3];
			this.preState = this.baseInfo[3];
			this.baseInfo[3] = _state;
			this.setAction();
			// Move speed follows the new state's action, so it must come after setAction.
			this.property[PRO_OBJ_MOVE_SPEED] = (short) this.getActionVX();
		}
	}

	@Override
	public void setAction() {
		if ( this.baseInfo[3] < ACTION_ID_MAP.length ) {
			this.setAnimationAction(ACTION_ID_MAP[this.baseInfo[3]]);
		}
	}

	@Override
	public boolean canBeHurt() {
		// Returning false keeps the attack scan in action() from picking pets as targets.
		return false;
	}

	@Override
	public boolean action() {
		// Dead goods are dropped before targeting so an expired item is not chosen below.
		for (int i = 0;i<GoodsPostion.size();i++ ) {
			Goods s = (Goods)GoodsPostion.elementAt(i);
			if(s!=null&&s.checkFlag(FL_DEAD)){
				GoodsPostion.removeElementAt(i);
			}
		}
		if (!checkFlag(FL_VISIBLE)||checkFlag(FL_DEAD)||CGame.curHero.bInBigMap) {
			return false;
		}
		order = -1;
		// Priority example: at distance 320 the far order wins even while the hero attacks; if
		// goods exist but none qualify, order stays -1 and the pet does not walk over.
		if ( this.getDistanceToHero() >= 300) {
			target = CGame.curHero;
			targetType = 0;
			order = ORDER_TO_HERO_FAR;
		} else if ( CGame.curHero.isAttacking() && property[PRO_OBJ_HP] > 10) {
			for (int i = 0; i < CGame.pActorInScreen; i++) {
				XObject o = CGame.objList[CGame.actorInScreen[i]];
				if ( o != null && o.isEnemyTeam() && o.canBeHurt()) {
					target = o;
					targetType = 1;
					order = ORDER_ATTACK;
					break;
				}
			}
		} else if ( 0!=GoodsPostion.size()) {
			for (int i = 0; i < GoodsPostion.size(); i++) {
				Goods o = (Goods) GoodsPostion.elementAt(i);
				// Only goods in state 0 qualify, and the 300 limit is measured from the hero, not
				// the pet.
				if(o.baseInfo[3]==0){
					int subX = CGame.curHero.baseInfo[8]
							- o.baseInfo[8];
					int subY = CGame.curHero.baseInfo[9]
							- o.baseInfo[9];
					if ( Tools.sqrt(subX * subX + subY * subY) < 300) {
						this.target = o;
						this.targetType = 2;
						this.order = ORDER_PICK_UP;
						break;
					}
				}
					
			}
		} else {
			if ( this.getDistanceToHero() >= 80) {
				this.order = ORDER_TO_HERO_NEAR;
			}
		}

		if (isKeyFrame()) {
			moveAttackDistance();
		}
		
			// Orders only start transitions from STAND; in other states the order is ignored until
			// the pet stands again.
			switch ( baseInfo[3] ) {
			case PET_ST_STAND:
				switch (this.order) {
				case ORDER_PICK_UP:
				case ORDER_ATTACK:
					this.setState(PET_ST_RUN);
					break;
				case ORDER_TO_HERO_FAR:
					// Far order teleports the pet next to the hero and copies the hero's facing
					// instead of running.
					this.setXY(
							(short) (CGame.curHero.baseInfo[8] + 15),
							(short) (CGame.curHero.baseInfo[9] - 2));
					this.nextFace = CGame.curHero.baseInfo[16];
					for_dir = this.getDirWithFace(this.nextFace);
					if (this.baseInfo[15] != for_dir) {
						this.setFace();
						this.setDir();
					}
					this.setState(PET_ST_DELIVER);
					break;
				case ORDER_TO_HERO_NEAR:
					this.target = CGame.curHero;
					targetType = 0;
					this.setState(PET_ST_RUN);
					break;
				}
				
				break;
			case PET_ST_RUN:
				// Position moves by the velocity from the previous call, so the first step after
				// entering RUN uses whatever m_vX/m_vY hold, often zero.
				this.baseInfo[8] = (short)(this.baseInfo[8]+m_vX);
				this.baseInfo[9] = (short)(this.baseInfo[9]+m_vY);
				// Arrival radius is 60 for the hero, 25 for an enemy, 6 for goods; e.g. 30 from an
				// enemy keeps the pet running.
				if ( this.getDistanceToTarget() < (targetType ==0 ? 60
						: (targetType ==1 ? 25 : 6)) ) {
					m_vX = 0;
					m_vY = 0;
					targetX=0;
					targetY=0;

					switch (targetType) {
					case 0:
						// Near the hero, the pet stands only when the hero's state is 0, 4, 5, 6
						// or 7. Otherwise it stays in run with zero velocity, measured from the
						// hero.
						if ( CGame.curHero.baseInfo[3] == XHero.ST_OBJ_STAND || CGame.curHero.baseInfo[3] == XHero.ST_OBJ_STAND_ATTACK1
								|| CGame.curHero.baseInfo[3] == XHero.ST_OBJ_STAND_ATTACK2 || CGame.curHero.baseInfo[3] == XHero.ST_OBJ_STAND_ATTACK3
								|| CGame.curHero.baseInfo[3] == XHero.ST_OBJ_STAND_ATTACK4 ) {
							this.setState(PET_ST_STAND);
						} else {
							targetX = target.baseInfo[8];
							targetY = target.baseInfo[9];
						}
						break;
					case 1:
						this.setState(PET_ST_STAND);
						break;
					case 2:
						// When no goods remain, the pet stays in RUN but retargets the hero.
						if(GoodsPostion.size()!=0){
							this.setState(PET_ST_PICK);
						}else{
							targetType = 0;
							target = CGame.curHero;
							this.order=ORDER_TO_HERO_NEAR;
						}
						break;
					}
				} else {
					targetX = target.baseInfo[8];
					targetY = target.baseInfo[9];
					// Velocity is recomputed each call as VS_SP along the angle to the target, so
					// the path bends as the target moves.
					int arcTan = Tools.arcTan(targetX
							- this.baseInfo[8], targetY
							- this.baseInfo[9]);
					m_vX = Tools.lenCos(VS_SP, arcTan);
					m_vY = Tools.lenSin(VS_SP, arcTan);
					// Face 0 when moving toward negative x, else 1; the sprite is re-oriented only
					// when the derived direction changes.
					this.baseInfo[16] = m_vX < 0 ? (byte) 0 : (byte) 1;
					for_dir = this.getDirWithFace(this.baseInfo[16]);
					if ( this.baseInfo[15] != for_dir ) {
						this.setFace();
						this.setDir();
					}
				}
				break;
			case PET_ST_PICK:
				if (isActionOver()) {
					// After the pick animation, only the first goods passing canBePickup(this) is
					// taken, credited to the hero and removed; the pet then stands whether or not
					// anything was picked.
					for (int i = 0; i < GoodsPostion.size(); i++) {
						Goods o = (Goods) GoodsPostion.elementAt(i);
						if(o!=null){
							if(o.checkFlag(FL_DEAD)){
								GoodsPostion.removeElementAt(i);
							}else if(o.canBePickup(this)){
								o.pickup(CGame.curHero);
								GoodsPostion.removeElementAt(i);
								break;
							}
						}
					}
					targetX =	0;
					targetY =	0;
					this.setState(PET_ST_STAND);
				}
				break;
			case PET_ST_DELIVER:
				if (isActionOver()) {
					this.setState(PET_ST_STAND);
				}
				break;
			}
		
		isKeyFrame();
		// Always returns false.
		return false;
	}

    public void updateProCausedByPet(XHero hero)
    {
    	    	
    }

	/**
	 * Measures to targetX/targetY, which are zeroed on arrival and refreshed from target only
	 * while still approaching.
	 */
	public int getDistanceToTarget() {
		int subX = this.baseInfo[8] - targetX;
		int subY = this.baseInfo[9] - targetY;
		return Tools.sqrt(subX * subX + subY * subY);
	}

	public int getDistanceToHero() {
		// Uses heros[0], while targeting in action() uses CGame.curHero.
		int subX = this.baseInfo[8] - CGame.heros[0].baseInfo[8];
		int subY = this.baseInfo[9] - CGame.heros[0].baseInfo[9];
		return Tools.sqrt(subX * subX + subY * subY);
	}

	@Override
	public void doHurt() {
		// A hurt pet returns to standing once the hurt action finishes.
		if (isActionOver()) {
			setState(PET_ST_STAND);
		}
	}

	@Override
	public boolean canBeChucked() {
		return false;
	}

	/**
	 * Parallel to skillTypeMap, both with PET_AID_SKILL_COUNT (22) entries, one per aid skill
	 * index.
	 */
	public static final int[] skillValueMap = { 0,
			1,
			0,
			1,
			0,
			0,
			0,
			1,
			0,
			1,
			0,
			1,
			0,
			1,
			2,
			3,
			0,
			1,
			2,
			3,
			4,
			5,
	};

	public static final int[] skillTypeMap = { 0,
			0,
			1,
			1,
			2,
			7,
			3,
			3,
			4,
			4,
			5,
			5,
			6,
			6,
			3,
			3,
			8,
			8,
			8,
			8,
			8,
			8,
	};

	/** 获得宠物的名字，文本数据由STR_ROLE_NAMES存放。 */
	public String getName() {
		// Takes the first column of the role-name row chosen by the role id slot.
		return Data.STR_ROLE_NAMES[property[PRO_PET_ROLE_ID]][0];
	}

	private void updateExpNeed()
	{ // 根据等级计算升级所需经验
		short level = (short) property[PRO_OBJ_LEVEL];
		short[] formula = Data.ROLE_FORMULA_PARAM[property[PRO_PET_ROLE_ID]][11];

		// Cubic in level with each term divided by 100 separately; formula {100,200,300,400} at
		// level 2 gives 8+8+6+4 = 26, truncated to short.
		property[PRO_PET_ROLE_EXP_NEED] = (short)(formula[0] *  level *  level *  level/ 100
				+ formula[1] *  level *  level / 100
				+ formula[2] *  level/ 100 + formula[3] / 100);
		this.adjustHPMP();
	}

	public void levelUp()
	{ // 升级：重算所需经验并更新对主角的加成属性
		// Role 3 sets luck equal to level, money (level+1)*10/100 (level 9 gives 1) and HP
		// level/100 (0 below 100); other roles get exp level*10/100 (level 15 gives 1), MP
		// level*3, and combo 3 up to level 5 then 2.
		short level = (short) (++property[PRO_OBJ_LEVEL]);
		property[PRO_PET_ROLE_EXP] = 0;
		updateExpNeed();
		if(property[PRO_PET_ROLE_ID]==3){
			property[PRO_PET_LUCK] = level;
			property[PRO_PET_HERO_MONEY] =(short) ((level+1)*10/100);
			property[PRO_PET_HERO_HP] =(short) (level/100);
		}else{
			property[PRO_PET_HERO_EXP] = (short) (level*10/100);
			property[PRO_PET_HERO_MP] = (short) (level*3);
			if(level>5){
				property[PRO_PET_HERO_COMBO] = 2;
			}else{			
				property[PRO_PET_HERO_COMBO] = 3;
			}
		}
	}

	public void	drawIcon(Graphics g, int blockX, int blockY)
	{
		short[] area = UIdata.getBlock(blockX, blockY);
		Animation animation = this.getAnimation();
		// Unlike drawActionInBlock, the icon is centred vertically as well, using action 0 with
		// zeroed parameters.
		animation.drawAction(g, 0, new short[2],
				area[0] + area[2] / 2 - UIdata.UI_offset_X,
				area[1] + area[3] / 2 - UIdata.UI_offset_Y,
				false);
	}
	
	@Override
	public byte[][] getSaveInfo() {
		// Returns null, so the pet adds no save rows.
		return null;
	}
}
