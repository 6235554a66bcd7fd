/*
 * Particle objects built from the CFlyerData tables: each spawner turns every parameter row of a
 * particle group into one object, then fills property slots 21 to 31 with velocity, acceleration,
 * owner id and row data. Each frame, action runs updatePos, which moves the particle, lets
 * doAttack deal damage on attack frames and puts it in the die state when its animation ends.
 * setAction then plays a death animation or removes the particle at once. A particle owned by an
 * enemy or XBOSS2 damages the current hero, and one owned by an XHero damages enemy-team objects
 * on screen. A positive property[31] makes a finished particle spawn another group at its last
 * position through creatParticleXu.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class XParticle extends XObject
{
	public static final byte PRO_DELAY_TIME = 29;
	private int	startX = 0;					//绘制起始x坐标
	private int	startY = 0;					//绘制起始y坐标
	/**
	 * Object the particle acts for in doAttack. It is set right after creation to the spawner, or
	 * to the current hero when the spawner was a Decorate.
	 */
	private XObject owner;
	/**
	 * Spawns every particle of a group: for each entry, each parameter row becomes one object
	 * placed at para[9], para[10] from the owner, or from 110, 100 when owner is null.
	 */
	public static void creatParticle(short particleID ,XObject owner){
		// The first column of each group row is an index into particleParams, and each index names
		// a set of parameter rows.
		short[][] particlePro = CFlyerData.particleGroups[particleID];
		XObject parent = owner;
		for (int i = 0; i < particlePro.length; i++) {
			short value = particlePro[i][0];
			short[][] rows = CFlyerData.particleParams[value];
			for (byte j=0;j<rows.length;j++){
				short[] para = rows[j];
				// A fresh 17-slot baseInfo is built for each row. Slots 6 and 7 pick the animation
				// set and action that setAction and doAttack read through CGame.animations.
				short[] baseInfo1 = new short[17];
				baseInfo1[0] = 13;
				baseInfo1[5] = -1;
				baseInfo1[6] = para[1];
				baseInfo1[7] = para[2];
				// Example: with para[9] = 20 and the owner at x 300 the particle starts at 320;
				// with no owner it starts at 130.
				baseInfo1[8] = (short)(para[9] + (owner == null ? 110 : owner.baseInfo[8]));
				baseInfo1[9] = (short)(para[10] + (owner == null ? 100 : owner.baseInfo[9]));
				baseInfo1[2] = owner == null ? 0 : owner.baseInfo[2];//镜头id 测试代码
				// Only a para[13] of -1 is copied into slot 4; any other value sets 100.
				if(para[13] == -1){
					baseInfo1[4] = para[13];//移动速度
				}else{
					baseInfo1[4] = 100;//移动速度
				}
				XObject obj2;
				if(CGame.gameState == CGame.STATE_UI && UI_System.curUIState == dFormID.Form_jineng_C){
					obj2 = CGame.createObjectParticle(baseInfo1,false);
				}
				else{
					obj2 = CGame.createObject(baseInfo1,true);
				}
				// A para[13] of 44 sets collisionDie, so the particle enters its die state after
				// it hits the hero in doAttack.
				if(para != null && para[13] == 44){
					if(obj2 != null)obj2.collisionDie = true;
				}

				// A para[13] of 88 moves the new object onto the hero's current position,
				// replacing the offset placement above.
				if(obj2 != null && para[13] == 88){
					if(CGame.curHero != null){
						obj2.baseInfo[8] = CGame.curHero.baseInfo[8];
						obj2.baseInfo[9] = CGame.curHero.baseInfo[9];
					}
				}

				// A null object ends the whole call, so no later row or group entry of this
				// particle group is spawned.
				if(obj2 == null)return;
				
				// This must come before the property writes below, because initProperty allocates
				// a new 32-slot array and records the start position.
				obj2.initProperty();
				obj2.setFlag(FL_VISIBLE);
				obj2.setFlag(FL_DO_LOGIC);
				// Speed is para[5] and the angle is para[4] in degrees, mapped to a 256-step
				// circle: 90 degrees gives 90 * 256 / 360 = 64.
				obj2.property[21] = (short)Tools.lenCos(para[5],(para[4] * 256 / 360));
				obj2.property[22] = (short)Tools.lenSin(para[5],(para[4] * 256 / 360));
				// The y velocity is negated because screen y grows downward.
				obj2.property[22] = (short)(-obj2.property[22]);
				// para[7] and para[8] are the x and y acceleration that doMove adds to the
				// velocity each frame.
				obj2.property[23] = (short)para[7];
				obj2.property[24] = (short)para[8];
				if(parent != null){
					// A Decorate parent hands ownership, facing and damage to the current hero;
					// every row is still placed from the Decorate.
					if(parent instanceof Decorate){
						parent = CGame.curHero;
					}
					short dir = parent.baseInfo[INFO_OBJ_DIR];
					// Facing left mirrors the x velocity, x acceleration and x offset, so one data
					// row serves both directions.
					if(dir == DIR_LEFT){
						//调换方向
						obj2.property[21] = (short)(-obj2.property[21]);
						obj2.property[23] = (short)(-obj2.property[23]);
						// The mirrored x is measured from owner, not parent: with the owner at 300
						// and para[9] = 20 the particle starts at 280 instead of 320.
						obj2.baseInfo[8] = (short)(owner.baseInfo[8]+(-para[9]));
						// Slot 16 holds the facing, 0 for left and 1 for right. doAttack reads the
						// owner's slot 16 to turn the hero toward it.
						obj2.baseInfo[16] = 0;
					}else if(dir == DIR_RIGHT){
						obj2.baseInfo[16] = 1;
					}
					obj2.property[25] = (short)(parent.baseInfo[1]);//临时调试
				}
				// Slots 26 to 31 keep the row's data: the parameter set index, the death animation
				// (-1 means vanish at once), the flag bits for checkParticleFlag, para[12], extra
				// damage added to the hero's attack, and the special or chain code that updatePos
				// and doAttack read.
				obj2.property[26] = (short)value;
				obj2.property[27] = (short)para[6];
				obj2.property[28] = (short)para[11];
				obj2.property[29] = (short)para[12];
				obj2.property[30] = (short)para[3];
				obj2.property[31] = (short)para[13];
				// When a hit lands and the hurt cartoon is free, isBoss puts the hero into a hurt
				// state without the random Tools.isHappened(10) check.
				if(parent instanceof XBOSS2){
					obj2.isBoss = true;
				}
				XParticle p = (XParticle)obj2;
				p.owner = parent;
			}
			
		}
	}

	/**
	 * Spawns rows the same way as creatParticle, but every row starts at the given x and y with no
	 * per-row offset, and always through createObject. updatePos calls it to chain a follow-up
	 * group from a finished particle's last position. Facing left still mirrors velocity and
	 * acceleration but keeps x at the given value.
	 */
	public static void creatParticleXu(short particleID ,XObject owner,int x,int y){
		short[][] particlePro = CFlyerData.particleGroups[particleID];
		XObject parent = owner;
		for (int i = 0; i < particlePro.length; i++) {
			short value = particlePro[i][0];
			short[][] rows = CFlyerData.particleParams[value];
			for (byte j=0;j<rows.length;j++){
				short[] para = rows[j];
				short[] baseInfo1 = new short[17];
				baseInfo1[0] = 13;
				baseInfo1[5] = -1;
				baseInfo1[6] = para[1];
				baseInfo1[7] = para[2];
				baseInfo1[8] = (short)x;
				baseInfo1[9] = (short)y;
				baseInfo1[2] = parent == null ? 0 : parent.baseInfo[2];//镜头id 测试代码
				if(para[13] == -1){
					baseInfo1[4] = para[13];//移动速度
				}else{
					baseInfo1[4] = 100;//移动速度
				}
				
				XObject obj2 = CGame.createObject(baseInfo1,true);

				if(para != null && para[13] == 44){
					if(obj2 != null)obj2.collisionDie = true;
				}

				if(obj2 != null && para[13] == 88){
					if(CGame.curHero != null){
						obj2.baseInfo[8] = CGame.curHero.baseInfo[8];
						obj2.baseInfo[9] = CGame.curHero.baseInfo[9];
					}
				}
				//这里代表召唤列表已经满了，不能再召唤了
				if(obj2 == null)return;
				
				obj2.initProperty();
				obj2.setFlag(FL_VISIBLE);
				obj2.setFlag(FL_DO_LOGIC);
				obj2.property[21] = (short)Tools.lenCos(para[5],(para[4] * 256 / 360));
				obj2.property[22] = (short)Tools.lenSin(para[5],(para[4] * 256 / 360));
				obj2.property[22] = (short)(-obj2.property[22]);
				obj2.property[23] = (short)para[7];
				obj2.property[24] = (short)para[8];
				if(parent != null){
					if(parent instanceof Decorate){
						parent = CGame.curHero;
					}
					short dir = parent.baseInfo[INFO_OBJ_DIR];
					if(dir == DIR_LEFT){
						//调换方向
						obj2.property[21] = (short)(-obj2.property[21]);
						obj2.property[23] = (short)(-obj2.property[23]);
						obj2.baseInfo[8] = (short)x;
						obj2.baseInfo[16] = 0;
					}else if(dir == DIR_RIGHT){
						obj2.baseInfo[16] = 1;
					}
					obj2.property[25] = (short)(parent.baseInfo[1]);//临时调试
				}
				obj2.property[26] = (short)value;
				obj2.property[27] = (short)para[6];
				obj2.property[28] = (short)para[11];
				obj2.property[29] = (short)para[12];
				obj2.property[30] = (short)para[3];
				obj2.property[31] = (short)para[13];
				if(parent instanceof XBOSS2){
					obj2.isBoss = true;
				}
				XParticle p = (XParticle)obj2;
				p.owner = parent;
			}
			
		}
	}

	/**
	 * property[28] holds the flag bits from para[11]. Bit 1 skips the off-screen check, bit 2
	 * keeps the particle alive after hitting an enemy, and bit 16 selects the persistent path in
	 * updatePos.
	 */
	public boolean checkParticleFlag(int flag){
		return (property[28] & flag)!=0;
	}
	
	/**
	 * All per-frame logic is in updatePos; this always reports true.
	 */
	public boolean action() {
		updatePos();
		return true;
	}

	public boolean canBeHurt() {
		return false;
	}
	public boolean canBeChucked() {
		return false;
	}

	public void setAction() {
		// In the die state, property[27] names a death animation to play, and -1 removes the
		// particle immediately. Any other state plays the action in baseInfo[7].
		switch(baseInfo[INFO_OBJ_STATE]){
		case ST_OBJ_DIE:
			if(property[27] != -1){
				super.setAnimationAction((short)property[27]);
			}else{
				die();
			}
			break;
			
		default:
			super.setAnimationAction(baseInfo[7]);
			break;
		}
	}

	public void initProperty() {
		// The array is replaced, so property values written before this call are lost; both
		// spawners call it before filling slots 21 to 31.
		property = new int[32];
		startX = baseInfo[8];
		startY = baseInfo[9];
	}

	public byte[][] getSaveInfo() {
		return null;
	}
	
	public void paint(Graphics g, int mx, int my) {
		super.paint(g, mx, my);
	}
	
	/**
	 * Hides the particle, stops its logic and marks it dead, all at once.
	 */
	public void die(){
		setFlag(FL_DEAD);
		clearFlag(FL_VISIBLE);
		clearFlag(FL_DO_LOGIC);
	}
	
	public void doDie(){
		// Waits for the death animation to finish before removing the particle.
		if (isActionOver())//播放死亡动画结束
		{
			die();
		}
	}
	
	public void doMove(){
		// Position moves by the current velocity first and acceleration is added afterward, so the
		// new velocity applies next frame. With velocity 4 and acceleration -1 the steps are 4, 3,
		// 2 and so on.
		baseInfo[8] += property[21];
		baseInfo[9] += property[22];
		property[21] += property[23];
		property[22] += property[24];
	}
	
	public void doAttack(){
		// Damage is dealt only on frames that are both key frames and attack frames.
		if (!isKeyFrame() || !isAttackFrame()){
			return;
		}
		if(owner instanceof XEnemy || owner instanceof XBOSS2 ){
			// A code of 44 lets the particle hit regardless of isSameLine and, further down, even
			// when the hero is in the air.
			boolean small = property[31] == 44;
			if(CGame.curHero != null && CGame.curHero.canBeHurt() && 
					(isSameLine(CGame.curHero) || owner.property[50] == 100 || small) &&  
					Tools.isRectIntersect(getAttackBox(),CGame.curHero.getCollisionBox())){
				if(CGame.curHero.isNotInAir(owner) || property[31] == 44 ){
					XObject hurtOBJ = owner;
					// hurt stays 0 unless the owner's property[51] chance fires with property[43]
					// at 0 or 1. In that case it becomes 2% of the hero's HP: 500 HP gives 10.
					int hurt = 0;
					if(hurtOBJ instanceof XEnemy){
						XEnemy enemy = (XEnemy)hurtOBJ;
						short[] skill = enemy.PROS;
					}
					// The hero is turned toward the owner and given the face opposite to the
					// owner's slot 16 facing.
					CGame.curHero.for_dir = getLeftOrRight(CGame.curHero.baseInfo[8],owner.baseInfo[8]);
					CGame.curHero.nextFace = getOppositeFace(owner.baseInfo[16]);
					CartoonControlFactory factory = CartoonControlFactory.cartoonsUnderCtrl[8];
					// gotoState becomes 6 only when property[43] is 2; that case calls setASC2End
					// on the hero at the end of the hit.
					int gotoState = 2;
					// owner.property[51] is a chance, and 0 skips the extra effect entirely.
					if(owner.property[51] == 0){}
					else if(Tools.isHappened(owner.property[51])){
						// The effect position is the hero's world position minus the camera
						// offset.
						int headchar_x = CGame.curHero.baseInfo[8] - CGame.cameraTX;
						int headchar_y = CGame.curHero.baseInfo[9] - CGame.cameraTY;
						switch(owner.property[43]){
						case 0:
							hurt = CGame.curHero.property[PRO_OBJ_HP] * 2 / 100;
							// A cartoon is produced only when slot 8 is empty or its last cartoon
							// has finished, which keeps one such effect at a time.
							if(factory == null || factory.isActionOver()){
								CartoonControlFactory.produceACartoonControl((byte)8,CGame.effectAniID,(short)43,headchar_x,headchar_y,CGame.curHero,(byte)15);
							}
							break;
							case 1:
								hurt = CGame.curHero.property[PRO_OBJ_HP] * 2 / 100;
								if(factory == null || factory.isActionOver()){
									CartoonControlFactory.produceACartoonControl((byte)8,CGame.effectAniID,(short)44,headchar_x,headchar_y,CGame.curHero,(byte)15);
								}
							break;
							case 2://定格效果
								if(factory == null || factory.isActionOver()){
									CartoonControlFactory.produceACartoonControl((byte)8,CGame.effectAniID,(short)45,headchar_x,headchar_y+5,(byte)4,(byte)6);	
								}
							gotoState = 6;
							break;
							case 3:
								// This effect is drawn 70 pixels above the hero's position.
								headchar_y -= 70;
								if(factory == null || factory.isActionOver()){
									CartoonControlFactory.produceACartoonControl((byte)8,CGame.effectAniID,(short)48,headchar_x,headchar_y,(byte)10,(byte)5);
								}
								gotoState = 5;
							break;
						}
					}
					// The hurt state is set only when slot 8's cartoon has finished or is absent.
					// When one has finished, it also needs a boss particle or a passing
					// Tools.isHappened(10).
					if(factory == null || (factory.isActionOver() && (Tools.isHappened(10) || isBoss))){
						CGame.curHero.setState((short)(getAttackFrameHurtID() + XHero.ST_OBJ_STAND_HURT1));//受到攻击状态
					}
					// Damage is the extra HP-based hurt plus the owner's physical attack, and it
					// applies even when no hurt state was set.
					CGame.curHero.hurtBy(this,hurt+hurtOBJ.property[PRO_OBJ_PHYSICS_ATTACK]);//受到被攻击事件

					if(collisionDie)setState(ST_OBJ_DIE);
					
					if(gotoState == 6){
						CGame.curHero.setASC2End(true);
					}
				}
			}
		}else if(owner instanceof XHero){
			// Checks every actor on screen; each enemy-team object that can be hurt and overlaps
			// the attack box takes a hit.
			XHero curHero = CGame.curHero;
			curHero.hitSomething = false;
			// An attack-frame reserve value above 4 shakes the screen on each hit.
			int shakeLevel = CGame.animations[baseInfo[6]].getAttackFrameReserve(baseInfo[7],asc[0]);
			boolean small = property[31] == 44;
			for(int i2=0;i2<CGame.pActorInScreen;i2++){
				int oid = CGame.actorInScreen[i2];
				XObject obj2 = CGame.objList[oid];
				if(obj2==null || (!isSameLine(obj2) && !small))continue;
				{
					if(!obj2.isEnemyTeam() || !obj2.canBeHurt())continue;
					if(Tools.isRectIntersect(getAttackBox(),obj2.getCollisionBox())){
						// Without flag 2 the first hit puts the particle in its die state. It
						// still damages this target and keeps checking the rest of the targets.
						if(!checkParticleFlag(2) && cutInState != ST_OBJ_DIE)
						{
							setState(ST_OBJ_DIE);
						}
						
						if(obj2 instanceof XSummon){
							XSummon summon = (XSummon)obj2;
							summon.hurtBy(this);
						}else{
							int evaded = 0;
							
							// The dodge chance is property[13] percent, or a third of it for
							// targets whose baseInfo[3] is 3, 4, 5 or 7: a value of 30 gives 10%
							// for those.
							if(((obj2.baseInfo[3] == 3 ||obj2.baseInfo[3] == 4 ||obj2.baseInfo[3] == 5 ||obj2.baseInfo[3] == 7) && Tools.isHappened(obj2.property[13]/3, 100))
									||((obj2.baseInfo[3] != 3 &&obj2.baseInfo[3] != 4 &&obj2.baseInfo[3] != 5 &&obj2.baseInfo[3] != 7) && Tools.isHappened(obj2.property[13], 100))){
								boolean free = true;
								if(obj2 instanceof XEnemy){
									XEnemy enemy = (XEnemy)obj2;
									// An XEnemy whose y differs from hurtHappendY cannot dodge. It
									// is hit here with the hero's attack plus property[30], and
									// since evaded stays 0 the full hit below also runs.
									if(enemy.baseInfo[9] != enemy.hurtHappendY){
										free = false;
										obj2.hurtBy(this,curHero.property[PRO_OBJ_PHYSICS_ATTACK] + property[30]);
										if(shakeLevel>4){
											CGame.setSysShakeScreen(5,400);
										}
										curHero.hitSomething = true;
									}
								}
								// A dodge puts the target in ST_DODGE, shows an effect 40 pixels
								// above it and skips the damage block.
								if(free){
									evaded|=1;
									obj2.setState(XEnemy.ST_DODGE);
									CartoonControlFactory.addACartoonControl(CGame.effectAniID,(short)54,obj2.baseInfo[8],obj2.baseInfo[9] - 40,(byte)1);
								}
							}
							
							if((evaded&1)==0){
								obj2.for_dir =getLeftOrRight(obj2.baseInfo[8],baseInfo[8]);
								// Bosses and destructibles take damage but keep their state.
								if(obj2 instanceof XBOSS || obj2 instanceof XDestructible){
									
								}else{
									if(((obj2.baseInfo[3] == 3 ||obj2.baseInfo[3] == 4 ||obj2.baseInfo[3] == 5 ||obj2.baseInfo[3] == 7))){
										CartoonControlFactory.addACartoonControl(CGame.effectAniID,(short)(Tools.getRandomInt(3)+37),320,192,0,0,0,0,null,(byte) 1);
									}
									obj2.setState((short)(getAttackFrameHurtID() + XEnemy.ST_HURT));//受到攻击状态
								}
								// The random bonus is Tools.getRandomInt(10) percent of attack.
								// With attack 100 and a roll of 7, hurt is 107 plus property[30].
								int rand = Tools.getRandomInt(10)*curHero.property[PRO_OBJ_PHYSICS_ATTACK]/100;
								int hurt = curHero.property[PRO_OBJ_PHYSICS_ATTACK] + property[30] + rand;
								// The crit chance comes from the particle's own property slot. A
								// crit doubles hurt, sets the XHero hit flags and the enemy's
								// wasCriticalHit, and updates achievement 0.
								int critRate = property[PRO_OBJ_CRITIAL];
								XHero.hitX = obj2.baseInfo[8];
								XHero.hitY = obj2.baseInfo[9];
								if(Tools.isHappened(critRate)){
									hurt *= 2;
									XHero.isCriticalHit = true;
									AchievementRecord.update((byte)0);
									XHero.isNormalHit = false;
									//确定本次打击的类型
									if(obj2 instanceof XEnemy){
										XEnemy em = (XEnemy)obj2;
										em.wasCriticalHit = true;
									}
								}else{
									XHero.isCriticalHit = false;
									XHero.isNormalHit = true;
									CartoonControlFactory.addACartoonControl(CGame.effectAniID,(short)(Tools.getRandomInt(6) + 31),XHero.hitX,XHero.hitY,(byte)1);
									//确定本次打击的类型
									if(obj2 instanceof XEnemy){
										XEnemy em = (XEnemy)obj2;
										em.wasCriticalHit = false;
									}
								}

								// Combo bonus by hurtNumber / 50: 20 or more adds 5%, 50 adds 20%,
								// 100 adds 50%, 150 doubles, and 200 or more adds 150%.
								int numberScale = curHero.hurtNumber / 50;
								// Example: a hurtNumber of 7500 gives a numberScale of 150, so
								// hurt 200 becomes 400. boostedHurt is only added at 200 or more,
								// where 200 becomes 500.
								int boostedHurt = hurt * 150 / 100;
								if(numberScale >= 200){
									hurt += boostedHurt;
								}
								else if(numberScale >= 150){
									hurt += hurt;
								}
								else if(numberScale >= 100){
									hurt += hurt * 50 / 100;
								}
								else if(numberScale >= 50){
									hurt += hurt * 20 / 100;
								}
								else if(numberScale >= 20){
									hurt += hurt * 5 / 100;
								}									
								
								// Skill states come three per skill, so (state - ST_OBJ_SKILL1_1)
								// / 3 picks the skill; its level - 1 row adds skill[1] flat and
								// skill[2] percent of attack.
								if(curHero.baseInfo[INFO_OBJ_STATE] >= XHero.ST_OBJ_SKILL1_1 && curHero.baseInfo[INFO_OBJ_STATE] <= XHero.ST_OBJ_SKILL4_3){
									short[] skill = curHero.skills[(curHero.baseInfo[INFO_OBJ_STATE] - XHero.ST_OBJ_SKILL1_1)/3].changePro(curHero.skills[(curHero.baseInfo[INFO_OBJ_STATE] - XHero.ST_OBJ_SKILL1_1)/3].level - 1,true,false);
									hurt += skill[1];
									hurt += skill[2]*curHero.property[PRO_OBJ_PHYSICS_ATTACK]/100;
								}
								obj2.hurtBy(this,hurt);
							
								if(shakeLevel>4){
									CGame.setSysShakeScreen(5,400);
								}
								curHero.hitSomething = true;
								// Each hit adds 50 and numberScale divides by 50, so the 5% combo
								// bonus needs about 20 hits. A pet whose role is not 3 adds 2 or 3
								// more per hit.
								curHero.hurtNumber += 50;
								if(CGame.curHero.carryPet != null && CGame.curHero.carryPet.property[CPet.PRO_PET_ROLE_ID] != 3){
									//携带宠物时额外增加连击数
									if(CGame.curHero.carryPet.property[PRO_OBJ_LEVEL] < 6)
										curHero.hurtNumber += 2;
									else
										curHero.hurtNumber += 3;
								}
								curHero.showHurtTime = 0;
							}
							// Called for every overlapping target that is not a summon, whether it
							// dodged or not.
							curHero.hurtMidObject();
						}
					}
				}
			}
		}

	}
	
	public void updatePos() {
		short ox = baseInfo[8];//前一个坐标x
		short oy = baseInfo[9];//前一个坐标y
		
		// A positive property[31], including the 44 and 88 codes, chains: once the animation ends,
		// that group is spawned at the last position and this particle dies without a death
		// animation.
		if(property[31] > 0 && isActionOver()){
			XParticle.creatParticleXu((short)property[31],owner,ox,oy);
			die();
			return;
		}
		
		// The persistent path keeps moving and attacking after the animation ends. In the die
		// state it waits in doDie and can still hit during the death animation. Leaving cameraBox,
		// which is skipped with flag 1, removes it only when its animation has also ended.
		if((checkParticleFlag(16) || baseInfo[INFO_OBJ_STATE] == ST_OBJ_DIE)){
			switch(baseInfo[INFO_OBJ_STATE]){
			case ST_OBJ_DIE:
				doDie();
				doAttack();
				break;
			default:
				if(!checkParticleFlag(1)){
					if(!Tools.isPointInRect(baseInfo[8],baseInfo[9],CGame.cameraBox)){//只判断出屏幕
						doDie();
					}
				}
				doMove();
				doAttack();
				break;
			}
			return;
		}
		
		// The default path dies after one pass of its animation, and setAction then plays the
		// death animation from property[27].
		doMove();
		doAttack();
		if(isActionOver()){
			setState(ST_OBJ_DIE);
		}
		
	}

}
