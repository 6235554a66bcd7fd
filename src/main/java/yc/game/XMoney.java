/*
 * Handles a dropped money or xuantie item, driven by a state held in baseInfo[3]. State 1 moves
 * along an arc until it is back at its start height, then rests in state 0. In state 0, while
 * XHero.autoPick is set, the item homes in on the hero and credits him on arrival, then moves to
 * state 2, which hides it once its animation ends. pickup() credits the hero directly and moves
 * the item to state 3.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class XMoney extends Goods {
	public static final byte PI_GOODS_TYPE = 14;
	public static final byte PI_MONEY_COUNT = 15;
	public static final byte PI_XUANTIE_COUNT = 16;

	public static final byte PRO_LENGTH = 17;

	public static final int TYPE_MONEY = 0;
	public static final int TYPE_XUANTIE = 1;
	
	public  static final int action_jinbi=0;
	public  static final int action_xuantie=0;
	/**
	 * speedZ, speedAZ and hurtHappendY are set by setAction when state 1 begins.
	 */
	public  int speedZ; //Z轴下跌速度
	public int speedAZ;//Z轴加速
	public  int hurtHappendY; //打击时的Y坐标
	public boolean isHP = false;
	
	int speedX=2; //X轴运动速度

	XMoney() {

	}

	@Override
	public void initProperty() {
		property = new int[ PRO_LENGTH ];
		property[ PI_GOODS_TYPE ] = baseInfo[dActorClass.Index_Param_OBJ_MONEY_TYPE];
		property[ PI_MONEY_COUNT ] = baseInfo[dActorClass.Index_Param_OBJ_MONEYCOUNT];
		property[ PI_XUANTIE_COUNT ] = baseInfo[dActorClass.Index_Param_OBJ_XUANTIECOUNT];

		setLayer( (short)0 );
		// The item starts in state 0, at rest.
		this.baseInfo[3] = 0;
		this.baseInfo[4] = 0;
	}

	@Override
	public boolean action() {
		++actionTimer;
		// baseInfo[3]: state, baseInfo[8]: x, baseInfo[9]: z
		switch (baseInfo[3]) {
		case 0:
			if (XHero.autoPick) {				
				// The target is 20 below the hero's z, and each axis moves 16 per tick until
				// within 16. Example: hero z 100, item z 50, target 80: the item goes to 66, then
				// stops.
				if (Math.abs((CGame.curHero.baseInfo[9]-20)- baseInfo[9]) > 16)
				{
					if (CGame.curHero.baseInfo[9]-20 > baseInfo[9])
					{
						baseInfo[9] += 16;
					}
					else if (CGame.curHero.baseInfo[9]-20 < baseInfo[9])
					{
						baseInfo[9] -= 16;
					}
				}
				if (Math.abs(CGame.curHero.baseInfo[8] - baseInfo[8]) > 16)
				{
					if (CGame.curHero.baseInfo[8] > baseInfo[8])
					{
						baseInfo[8] += 16;
					}
					else if (CGame.curHero.baseInfo[8] < baseInfo[8])
					{
						baseInfo[8] -= 16;
					}
				}

				if (((Math.abs(CGame.curHero.baseInfo[9] - baseInfo[9]) <= 75) ||
					(Math.abs(CGame.curHero.baseInfo[8] - baseInfo[8]) <= 75)) &&
					(Math.abs((CGame.curHero.baseInfo[9] - 20) - baseInfo[9]) <= 16) &&
					(Math.abs(CGame.curHero.baseInfo[8] - baseInfo[8]) <= 16))
				{
					setState( ( short )2 );
					// Type 5 is credited as money too.
					if (property[PI_GOODS_TYPE]==TYPE_MONEY||property[PI_GOODS_TYPE]==5)
					CGame.curHero.addMoney(property[PI_MONEY_COUNT] * 1, this);
					if (property[PI_GOODS_TYPE]==TYPE_XUANTIE)
					CGame.curHero.addXuantie(property[PI_XUANTIE_COUNT] * 1, this);
					// Removes this item from CPet.GoodsPostion by matching hashCode, dropping only
					// the first match.
					for(int i=0;i<CPet.GoodsPostion.size();i++)
					{
						Goods goods=(Goods)CPet.GoodsPostion.elementAt(i);	
						if(goods!=null)
						{
							if(goods.hashCode()==hashCode())
							{
								CPet.GoodsPostion.removeElementAt(i);								
								break;
							}
						}
					}
					CGame.gameStateTimer = 0;
				}
			}
			break;
		case 1:
				// A step is taken only while the new z stays non-negative.
				if ((baseInfo[9] + speedZ >= 0)) {
					baseInfo[8] -= speedX;
					baseInfo[9] += speedZ;
					speedZ += speedAZ;
				}

			// speedZ starts negative and grows by 2 each tick, so z first falls then climbs back;
			// at the start height the item snaps there and rests.
			if (baseInfo[9] >= hurtHappendY) {
				baseInfo[9] = (short)this.hurtHappendY;
				this.setState( ( short )0);
			}

			break;
		case 2:
			if ( this.isActionOver() ) {
				this.clearFlag( FL_VISIBLE  );
				this.clearFlag( FL_DO_LOGIC );
				this.setFlag( FL_DEAD );
			}
			break;
		}
		return false;
	}

	@Override
	public void paint(Graphics g, int cx, int cy) {
		switch( baseInfo[ 3 ] ) {
			case 0:
				super.paint(g, cx, cy);
				break;
			case 1:
				super.paint(g, cx, cy);
				break;
			case 2:
				super.paint(g, cx, cy);
				break;
		}
	}

	@Override
	public void setAction() {
		if( 1 == baseInfo[3])
		{
			actionTimer=0;
			int randomInt=Tools.getRandomInt(9);
			speedZ=randomInt-18;
			speedAZ=2;
			int randomX=Tools.getRandomInt(5);
			// The sign of the sideways speed follows whether the z roll exceeded 4.
			speedX=(randomInt>4)?randomX:-randomX;		
			// With speedZ at 0, the previous landing height is kept.
			if (speedZ!=0) this.hurtHappendY=baseInfo[9];
		}
		// State 3, set by pickup, keeps its current animation.
		if( 3 != baseInfo[3])
		{			
			if (property[PI_GOODS_TYPE]==TYPE_MONEY)
				setAnimationAction( ( short )action_jinbi );
			if (property[PI_GOODS_TYPE]==TYPE_XUANTIE)
				setAnimationAction( ( short )1 );
		}		
	}

	@Override
	public void pickup( XHero hero ) {
		// A carried pet with role id 3 adds a bonus to money: rate = 10 + 10*level, so level 2 on
		// 200 coins gives 200 + 60 = 260.
		if ( CGame.curHero.carryPet != null && CGame.curHero.carryPet.property[ CPet.PRO_PET_ROLE_ID ] == 3 && property[PI_GOODS_TYPE] == TYPE_MONEY ) {//there is pet in which we carry
			
			CPet pet = CGame.curHero.carryPet;
			if ( pet.property[ CPet.PRO_PET_ROLE_ID ] == 3 ) {
				int rate = 10 + pet.property[ PRO_OBJ_LEVEL ] * 10;
				int money = property[PI_MONEY_COUNT] * 1;
				int count = property[PI_MONEY_COUNT] * 1;

				money = money + ( short )( ( count * rate ) / 100 );
				hero.addMoney( money, this );
			}
		}
		else {
			if (property[PI_GOODS_TYPE]==TYPE_MONEY) {
				hero.addMoney(property[PI_MONEY_COUNT] * 1,this);
			}				
			if (property[PI_GOODS_TYPE]==TYPE_XUANTIE) {
				hero.addXuantie(property[PI_XUANTIE_COUNT] * 1,this);
			}			
		}
		
		CGame.gameStateTimer = 0;
		this.clearFlag( FL_VISIBLE  );
		// action() has no case for state 3, so the item stays inert after pickup.
		this.setState((short)3);
	}
}
