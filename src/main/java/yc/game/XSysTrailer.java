package yc.game;

import javax.microedition.lcdui.Graphics;

/**
 * The system object of a trailer (TRAILERCAMERA, class flag FL_CLASS_IS_SYSTEM_OBJECT): the
 * trailer moves it (XObject.updateTrailer leaves its visibility and facing alone), and with
 * baseInfo[15]==1 the camera follows it while the trailer runs. It draws nothing.
 */
public class XSysTrailer extends XObject {

	public XSysTrailer() {
	}

	@Override
	public void initProperty() {
		property = new int[PRO_OBJ_LENGTH];
	}

	@Override
	public boolean action() {
		// The camera follows only while a trailer is running and this object has a trailer index.
		if (baseInfo[dActorClass.Index_Param_TRAILERCAMERA_CAMERAFOLLOWTHIS] == 1 && CGame.m_currentTrailerID >= 0 && trailerIndex >= 0) {
			CGame.setCameraFollowBy(this, 15);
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
