/*
 * Stationary study object that never acts, cannot be hurt or chucked, and keeps no save data. It
 * draws itself through XObject.paint with the camera offset added to the given offsets.
 * initProperty copies its direction, form and block ids from baseInfo into a property array, and
 * doDie hides it and marks it dead.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class XStudy extends XObject{
	public static final byte PI_DIR = 14;			//移动方向

	public static final byte PI_FORMID = 15;			//层次id
	public static final byte PI_BLOCKID = 16;		//阻挡id

	public static final byte PRO_LENGTH = 17;

	public int hurtHappendY;

	public int speedAZ;
	public int speedZ;
	
	
	public static final short PICK_UP_MAX_TIME = 400;
	short pickUpTimer = 0;
	public int getActionIDBase(){
		return 4;
	}
	public static int ranItemID = 0;
	public static CGoods tempItem;
	public void paint(Graphics g,int mx,int my)
	{
		super.paint(g,mx + CGame.cameraTX ,my + CGame.cameraTY );
	}
	
	public boolean canBeHurt(){
		return false;
	}
	
	public boolean canBeChucked(){
		return false;
	}
	
	public void setState(short state)
	{
		super.setState(state);
	}
	public void setXY(short x,short y)
	{
		super.setXY(x,y);
	}
	public void setAction()
	{
		
	}
	public void hurt(){
	}
	public void doDie(){
		clearFlag(FL_VISIBLE);
		clearFlag(FL_DO_LOGIC);
		setFlag(FL_DEAD);
	}
	public boolean action(){
		return false;
	}
	public void initProperty()
	{
		// A length of 17 covers the highest slot written, PI_BLOCKID at 16.
		property = new int[PRO_LENGTH];
		property[PI_DIR] = baseInfo[dActorClass.Index_Param_Study_dir];
		property[PI_FORMID] = baseInfo[dActorClass.Index_Param_Study_form];
		property[PI_BLOCKID] = baseInfo[dActorClass.Index_Param_Study_block];
	}
	public byte[][] getSaveInfo()
	{
		return null;
	}
}
