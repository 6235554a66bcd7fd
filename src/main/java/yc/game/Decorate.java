/*
 * Defines a map object that cannot be hurt or chucked and saves nothing, whose per-frame logic
 * only runs its script. The frame it draws comes from baseInfo[7], which initProperty may set once
 * through ai_map_tar.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

public class Decorate extends XObject {
	
	// 普通摆设
	public static final int TYPE_NORMAL = 0;
	// 会变化的摆设
	public static final int TYPE_TRANSFORM = 1;
	// 占用保存单元的摆设
	public static final int TYPE_SAVED = 2;
	
	public int curType;
	
	public Decorate() {
	}

	public Decorate(int type) {
		curType = type;
	}
	
	@Override
	public boolean action() {
		scanScript();
		return false;
	}
	
    /**
     * Acts only when the class AI ID is 16. It compares system variable 8 with baseInfo[15] and
     * stores 1 when they are equal, 2 when the variable is larger and 0 when it is smaller. Other
     * objects keep baseInfo[7] unchanged.
     */
    public void ai_map_tar() {
        if (16 == CGame.classAIIDs[baseInfo[0]]) {
            if (CGame.systemVariates[8] == baseInfo[15]) {
                 baseInfo[7] = 1;
              }else if (CGame.systemVariates[8] > baseInfo[15]) {
                  baseInfo[7]=2;
              }else {
              baseInfo[7] = 0;}
           }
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

	@Override
	public void initProperty() {
        ai_map_tar();
	}

	@Override
	public void paint(Graphics g, int x, int y) {
        // Objects with class AI ID 12 are not drawn while a dialog or trailer is showing.
        if(12==CGame.classAIIDs[baseInfo[INFO_OBJ_CLASS_IDX]] && (CGame.STATE_DIALOG==CGame.gameState || CGame.STATE_TRAILER==CGame.gameState) ){
        	return;
        	}
		Animation ac = getAnimation();
		if (ac != null) {
			ac.drawFrameWithNoSuit(g, baseInfo[7], asc[0], x, y, checkFlag(FL_flipX) , false);
			if (!checkFlag(FL_DEAD)) {
				showFaceInfo(g, x, y - 50);
			}
			// Advances its own animation only when neither logic flag is set.
			if (!checkFlag(FL_DO_LOGIC)
					&& !checkFlag(FL_GLOBAL_LOGIC)) {
				updateAnimation();
			}
		}
	}

	@Override
	public void setAction() {

	}

	@Override
	public void setDirection(short dir) {

	}
	
	@Override
	public void setFace() {

	}

}
