/*
 * Draws the HUD panels as a pair of forms per state, 48 and 49 for normal and 50 and 51 for mohua.
 * Switching states is a two-phase slide spread over frames: the current pair moves out, then the
 * next pair is placed and moves in. The static flags carry progress between calls, so drawScreenUI
 * must run every frame for a transition to finish. drawUI picks which blocks and animations of a
 * pair to draw from system variables, learned skills and hero flags.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;

import yc.message.MessageSMS;

public class ScreenUI {
	public static final int state_screenUI_normal = 0;// 普通状态

	public static final int state_screenUI_mohua = 1;// 魔化状态

	public static int curScreenUIState = state_screenUI_normal;

	public static int nextScreenUIState = state_screenUI_normal;

	/**
	 * Set once the slide-out is done or skipped; it selects the slide-in branch.
	 */
	public static boolean isChangeUI_OUT = false;// 人物界面转变UI

	/**
	 * True on the frame both forms finish sliding in.
	 */
	public static boolean isChangeUI_IN = false;// 人物界面转变UI

	/**
	 * True from a request until the slide-in completes.
	 */
	public static boolean isChange = false;// 人物界面转变UI

	/**
	 * Places the given state's panels and slides them in, with no slide-out first, as when a level
	 * starts; setNextUI runs the whole transition, out and then in.
	 */
	public static void setScreenUIState(int state) {
		nextScreenUIState = state;
		initScreenUI(state);
		isChange = true;
		isChangeUI_OUT = true;
	}

	/**
	 * Any other state value positions nothing.
	 */
	public static void initScreenUI(int state) {
		// 初始化要中间UI位置
		switch (state) {
		case state_screenUI_normal:
			UITools.initUIPos(48, 3);
			UITools.initUIPos(49, 2);
			break;
		case state_screenUI_mohua:
			UITools.initUIPos(50, 3);
			UITools.initUIPos(51, 2);
			break;
		}
	}

	/**
	 * It leaves isChangeUI_OUT false, so drawScreenUI starts with the slide-out. A request for the
	 * current state is ignored.
	 */
	public static void setNextUI(int state) {
		if (state != curScreenUIState) {
			isChange = true;
			nextScreenUIState = state;

		}
	}

	public static void drawScreenUI(Graphics g) {
		// With variable 66 not equal to 1, nothing is drawn and a pending transition does not
		// advance.
		if (CGame.systemVariates[66] == 1) {
			CGame.updateInterface(g);
			if (isChange) {
				if (!isChangeUI_OUT) {
					switch (curScreenUIState) {
					case state_screenUI_normal:
						boolean isL = UITools
								.checkUIMoveDest(48, false, true, true);
						boolean isR = UITools
								.checkUIMoveDest(49, false, true, true);
						drawUI(g, (short) 48, (short) 49);
						CGame.drawHeroPro(g, 48, 49);
						// The phase ends only when both sides report arrival on the same frame, so
						// an early side keeps being checked.
						isChangeUI_OUT = isL && isR ? true : false;
						break;
					case state_screenUI_mohua:
						isL = UITools.checkUIMoveDest(50, false, true, true);
						drawUI(g, (short) 50, (short) 51);
						CGame.drawHeroPro(g, 50, 51);
						isR = UITools.checkUIMoveDest(51, false, true, true);
						isChangeUI_OUT = isL && isR ? true : false;
						break;
					}
					// The next state's forms are positioned only now, after the old pair has left.
					if (isChangeUI_OUT) {
						initScreenUI(nextScreenUIState);
					}
				} else {
					// The slide-in calls checkUIMoveDest with false as the last argument, where
					// the slide-out passed true.
					switch (nextScreenUIState) {
					case state_screenUI_normal:
						boolean isL = UITools.checkUIMoveDest(48, false, true,
								false);
						boolean isR = UITools.checkUIMoveDest(49, false, true,
								false);
						drawUI(g, (short) 48, (short) 49);
						CGame.drawHeroPro(g, 48, 49);
						isChangeUI_IN = isL && isR ? true : false;
						break;
					case state_screenUI_mohua:
						isL = UITools.checkUIMoveDest(50, false, true, false);
						isR = UITools.checkUIMoveDest(51, false, true, false);
						drawUI(g, (short) 50, (short) 51);
						CGame.drawHeroPro(g, 50, 51);
						isChangeUI_IN = isL && isR ? true : false;
						break;
					}
					// Clearing both flags readies the class for the next setNextUI.
					if (isChangeUI_IN) {
						isChange = false;
						isChangeUI_OUT = false;
						curScreenUIState = nextScreenUIState;
					}
				}
			} else {
				switch (curScreenUIState) {
				case state_screenUI_normal:
					drawUI(g, (short) 48, (short) 49);
					break;
				case state_screenUI_mohua:
					drawUI(g, (short) 50, (short) 51);
					break;
				}
			}
		}
	}

	/**
	 * Variables 62 to 64 are set to 1 before drawing, so the blocks gated on them are drawn unless
	 * a call in between changes them.
	 */
	public static void drawUI(Graphics g, short formL, short formR) {
		for (int i = 0; i < 3; i++) {
			CGame.systemVariates[62 + i] = 1;
		}
		drawPosUI(g, formL, 1, true);
		drawPosUI(g, formL, 2, true);
		drawPosUI(g, formL, 3, CGame.systemVariates[62] == 1);
		drawPosUI(g, formL, 4, CGame.systemVariates[63] == 1);
		drawPosUI(g, formL, 5, CGame.systemVariates[64] == 1);
		if (CGame.systemVariates[64] == 1) {
			UIdata.drawSLAni(g, formL, 13);
		}
		drawPosUI(g, formL, 6, true);

		drawPosUI(g, formR, 2, true);
		drawSelectUI(g, formR, 13, CGame.curHero.skills[0].hasLearn() ? false
				: true);
		drawSelectUI(g, formR, 14, CGame.curHero.skills[1].hasLearn() ? false
				: true);
		drawSelectUI(g, formR, 15, CGame.curHero.skills[2].hasLearn() ? false
				: true);
		drawSelectUI(g, formR, 16, CGame.curHero.skills[3].hasLearn() ? false
				: true);
		drawPosUI(g, formR, 3, CGame.curHero.skills[0].hasLearn());
		drawPosUI(g, formR, 4, CGame.curHero.skills[1].hasLearn());
		drawPosUI(g, formR, 5, CGame.curHero.skills[2].hasLearn());
		drawPosUI(g, formR, 6, CGame.curHero.skills[3].hasLearn());
		drawPosUI(g, formR, 7, true);
		drawPosUI(g, formR, 8, true);
		drawPosUI(g, formR, 9, true);
		drawPosUI(g, formR, 10, true);
		if (!XHero.isMoHua3
				&& !(XHero.isShapeShift && MessageSMS.hasBuyMohua())) {
			drawPosUI(g, formR, 11, CGame.systemVariates[65] == 1); // 变身
		}
		
		// Called on both sides of drawHeroPro, so its animations land both beneath and on top of
		// what drawHeroPro draws.
		drawChange(g, formR);
		CGame.drawHeroPro(g, formL, formR);
		drawChange(g, formR);
		// Highlights appear only while a pointer is active and the game is outside the UI and
		// trailer states.
		if (UI_System.isPoint
				&& CGame.gameState != CGame.STATE_UI
				&& CGame.gameState != CGame.STATE_TRAILER) {
			drawPosSelectUI(g, formL, 3, (CGame.systemVariates[62] == 1));
			drawPosSelectUI(g, formL, 4, (CGame.systemVariates[63] == 1));
			drawPosSelectUI(g, formL, 5, (CGame.systemVariates[64] == 1));
			drawPosSelectUI(g, formL, 6, true);

			drawPosSelectUI(g, formR, 2, true);
			if (!XHero.isMoHua3
					&& !(XHero.isShapeShift && MessageSMS.hasBuyMohua())) {
				drawPosSelectUI(g, formR, 7, (XHero.isMoHua3 && CGame.systemVariates[65] == 1));
				drawPosSelectUI(g, formR, 8, (XHero.isMoHua3 && CGame.systemVariates[65] == 1));
				drawPosSelectUI(g, formR, 9, (XHero.isMoHua3 && CGame.systemVariates[65] == 1));
				drawPosSelectUI(g, formR, 10, (XHero.isMoHua3  && CGame.systemVariates[65] == 1));
			}
		}
	}

	public static void drawPosUI(Graphics g, int table, int line, boolean isAdd) {
		if (isAdd) {
			UIdata.drawBlock(g, table, line);
		}
	}

	/**
	 * Draws the highlight only when the pointer lies inside that block.
	 */
	public static void drawPosSelectUI(Graphics g, int table, int line,
			boolean isAdd) {
		if (isAdd) {
			if (UIUtil.isPointerInBlock1(table, line, UI_System.pointX,
					UI_System.pointY)) {
				UIdata.drawSLAni(g, table, line);
			}

		}

	}

	public static void drawSelectUI(Graphics g, int table, int line,
			boolean isAdd) {
		if (isAdd) {
			UIdata.drawSLAni(g, table, line);
		}

	}

	/**
	 * Runs only when variable 65 is 1 and isMoHua3 is false. Animation 8 shows when not
	 * shape-shifted, and 9 when shape-shifted.
	 */
	public static void drawChange(Graphics g, short form) {
		if (CGame.systemVariates[65] == 1 && !XHero.isMoHua3) {
			if (! XHero.isShapeShift) {
				UIdata.drawSLAni(g, form, 8);
			} else {
				UIdata.drawSLAni(g, form, 9);
			}
			short[] gauge = UIdata.getOffsetBlock(form, 12);
			// bar width scaled by current / max value
			int barWidth = CGame.curHero.property[XHero.PRO_MOHUA] * gauge[2]
					/ CGame.curHero.property[XHero.PRO_MAX_MOHUA];
			// The clip reveals only the left part of animation 12, in proportion to the gauge
			// value.
			g.setClip(gauge[0], gauge[1], barWidth + 1, gauge[3]);
			if (! XHero.isMoHua3 && !(XHero.isShapeShift && MessageSMS.hasBuyMohua())) {
				UIdata.drawSLAni(g, form, 12);
			}
			// Restores a 640 by 384 clip from the origin so later drawing is not cut to the bar.
			g.setClip(0, 0, 640, 384);
		}
	}
}
