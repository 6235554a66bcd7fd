package yc.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Effect cartoons: an action of an animation played at a place a number of times.
 * produceACartoonControl keeps it in cartoonsUnderCtrl[slot] (queryable) until it ends;
 * addACartoonControl plays a one-shot. Forms with an XObject (it may be null) or with the two
 * bytes (plays, actionType) take screen coordinates; the others take map coordinates.
 * With an XObject to follow, the cartoon keeps its offset from that object.
 */
public class CartoonControlFactory {

	/**
	 * Ten slots; a slot index outside 0..9 throws. Storing into a used slot replaces the cartoon
	 * already there.
	 */
	public static CartoonControlFactory[] cartoonsUnderCtrl = new CartoonControlFactory[10];
	/** live one-shots */
	static Vector cartoons = new Vector();

	int aniID;
	short action;
	short[] asc = new short[2];
	int x, y;
	boolean onMap;
	XObject follow;
	int vx, vy, ax, ay;
	/** plays left; <0 loops for ever */
	int plays;
	boolean over;
	/** what the cartoon stands for (5 = stun, 6 = freeze) */
	public byte actionType;

	CartoonControlFactory(int aniID, short action, int x, int y, boolean onMap, XObject follow, int plays) {
		this.aniID = aniID;
		this.action = action;
		this.x = x;
		this.y = y;
		this.onMap = onMap;
		// A play count of 0 is taken as one play; a negative count never reaches zero, so the
		// cartoon loops.
		this.plays = plays == 0 ? 1 : plays;
		if (follow != null) {
			this.follow = follow;
			// Store only the offset from the followed object's screen position; paint adds the
			// current position back. Example: x 200, object at map x 500, camera 400 gives an
			// offset of 100.
			this.x = x - (follow.baseInfo[XObject.INFO_OBJ_X] - CGame.cameraTX);
			this.y = y - (follow.baseInfo[XObject.INFO_OBJ_Y] - CGame.cameraTY);
		}
	}

	public boolean isActionOver() {
		return over;
	}

	//====================== kept in a slot
	public static void produceACartoonControl(byte slot, int aniID, short action, int x, int y, XObject follow, byte plays) {
		cartoonsUnderCtrl[slot] = new CartoonControlFactory(aniID, action, x, y, false, follow, plays);
	}

	public static void produceACartoonControl(byte slot, int aniID, short action, int x, int y, byte plays, byte actionType) {
		CartoonControlFactory c = new CartoonControlFactory(aniID, action, x, y, false, null, plays);
		c.actionType = actionType;
		cartoonsUnderCtrl[slot] = c;
	}

	public static void produceACartoonControl(byte slot, int aniID, short action, int x, int y, byte plays) {
		cartoonsUnderCtrl[slot] = new CartoonControlFactory(aniID, action, x, y, true, null, plays);
	}

	//====================== one-shots
	public static void addACartoonControl(int aniID, short action, int x, int y, byte plays) {
		cartoons.addElement(new CartoonControlFactory(aniID, action, x, y, true, null, plays));
	}

	/** vx, vy, ax, ay move it each tick */
	public static void addACartoonControl(int aniID, short action, int x, int y, int vx, int vy, int ax, int ay, XObject follow, byte plays) {
		CartoonControlFactory c = new CartoonControlFactory(aniID, action, x, y, false, follow, plays);
		c.vx = vx;
		c.vy = vy;
		c.ax = ax;
		c.ay = ay;
		cartoons.addElement(c);
	}

	/**
	 * a5 and a6 have no effect.
	 */
	public static void addACartoonControl(int aniID, short action, int x, int y, int vx, int vy, int ax, int ay, int a5, int a6, XObject follow, byte plays) {
		addACartoonControl(aniID, action, x, y, vx, vy, ax, ay, follow, plays);
	}

	//====================== every frame
	/** advances and draws every live cartoon; ended ones leave their slot */
	public static void paintAll(Graphics g) {
		for (int i = 0; i < cartoonsUnderCtrl.length; i++) {
			CartoonControlFactory c = cartoonsUnderCtrl[i];
			if (c != null) {
				c.paint(g);
				// Clear the slot only if it still holds this cartoon, so one stored there in its
				// place is kept.
				if (c.over && cartoonsUnderCtrl[i] == c) cartoonsUnderCtrl[i] = null;
			}
		}
		for (int i = 0; i < cartoons.size(); i++) {
			CartoonControlFactory c = (CartoonControlFactory) cartoons.elementAt(i);
			c.paint(g);
			// Step i back so the element that moved into index i is not skipped.
			if (c.over) cartoons.removeElementAt(i--);
		}
	}

	void paint(Graphics g) {
		if (over) return;
		// An animation id that is out of range or not loaded ends the cartoon at once.
		Animation ani = aniID >= 0 && aniID < CGame.animations.length ? CGame.animations[aniID] : null;
		if (ani == null) {
			over = true;
			return;
		}
		int sx = x, sy = y;
		if (follow != null) {
			sx += follow.baseInfo[XObject.INFO_OBJ_X] - CGame.cameraTX;
			sy += follow.baseInfo[XObject.INFO_OBJ_Y] - CGame.cameraTY;
		} else if (onMap) {
			sx -= CGame.cameraTX;
			sy -= CGame.cameraTY;
		}
		// Draw before advancing so the first frame of the action is shown.
		ani.drawFrameWithNoSuit(g, action, asc[0], sx, sy, false, false);
		ani.updateActionSquenceController(action, asc);
		// The move applies to x,y as stored: map coordinates, screen coordinates or the offset of
		// a followed object. Acceleration is added after the move.
		x += vx;
		y += vy;
		vx += ax;
		vy += ay;
		// One play ends when the sequence controller is back at 0,0. Counting stops at zero, so a
		// negative count never ends the cartoon.
		if (asc[0] == 0 && asc[1] == 0 && plays > 0 && --plays == 0) over = true;
	}
}
