package yc.game;

import javax.microedition.lcdui.Graphics;

/**
 * A teaching step (TEACH layout). Once active it sets IsTeaching, which pauses object scripts and
 * the transform drain, shows its effect (baseInfo[21], an effect action) at itself and waits for
 * the key mask baseInfo[20] (0 = none). Then teaching ends and the object is done.
 */
public class XTeach extends XObject {
	public static boolean IsTeaching;

	private boolean started;

	public XTeach() {
	}

	@Override
	public void initProperty() {
		property = new int[PRO_OBJ_LENGTH];
		baseInfo[INFO_OBJ_STATE] = ST_OBJ_STOP;
	}

	@Override
	public boolean action() {
		// The effect is added once, on the first frame this object runs.
		if (!started) {
			started = true;
			IsTeaching = true;
			if (baseInfo[dActorClass.Index_Param_TEACH_EFFECT0ID] >= 0) {
				CartoonControlFactory.addACartoonControl(CGame.effectAniID, baseInfo[dActorClass.Index_Param_TEACH_EFFECT0ID], baseInfo[INFO_OBJ_X], baseInfo[INFO_OBJ_Y], (byte) 1);
			}
		}
		// A key mask of 0 ends teaching on the first frame. Otherwise it is checked every frame
		// until the key is pressed.
		if (baseInfo[dActorClass.Index_Param_TEACH_KEYARRAY0] == 0 || Key.IsKeyPressed(baseInfo[dActorClass.Index_Param_TEACH_KEYARRAY0])) {
			// IsTeaching is static, so this also lifts the pause for everything that reads it.
			IsTeaching = false;
			setFlag(FL_DEAD);
			clearFlag(FL_VISIBLE);
			clearFlag(FL_DO_LOGIC);
		}
		return false;
	}

	@Override
	public void paint(Graphics g, int x, int y) {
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
}
