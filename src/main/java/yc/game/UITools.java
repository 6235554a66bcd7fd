package yc.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Slide-in/out of the forms and scrolling strings. Every form has a slide offset (added to all its
 * blocks by UIdata) and an exit side. Sides: 0 left, 1 right, 2 top, 3 bottom.
 */
public class UITools {

	static final int FORM_COUNT = 58;

	/** current slide offset of each form, 0 = at home */
	static int[] posX = new int[FORM_COUNT];
	static int[] posY = new int[FORM_COUNT];
	/** side each form leaves by */
	static byte[] exitDir = new byte[FORM_COUNT];

	static {
		// Every form leaves by the bottom until initUIPos or setExitPos picks another side.
		for (int i = 0; i < FORM_COUNT; i++)
			exitDir[i] = 3;
	}

	/** offset of a form that stands just outside the screen on side dir */
	static int sideX(int dir) {
		// The shift is one whole screen: 640 px sideways or 384 px up and down. Sides 2 and 3 give
		// 0 here, and sides 0 and 1 give 0 in sideY.
		return dir == 0 ? -640 : dir == 1 ? 640 : 0;
	}

	static int sideY(int dir) {
		return dir == 2 ? -384 : dir == 3 ? 384 : 0;
	}

	/** puts the form outside the screen on side dir; it later leaves by the same side */
	public static void initUIPos(int form, int dir) {
		posX[form] = sideX(dir);
		posY[form] = sideY(dir);
		exitDir[form] = (byte) dir;
	}

	public static void setExitPos(int form, int dir) {
		exitDir[form] = (byte) dir;
	}

	/** one step of a slide: a third of the way, at least 32 px */
	static int step(int cur, int dest) {
		int d = dest - cur;
		// Example from 0 toward 640: 213, 355, 450, 513, 555, 587, 619, 640. The 32 px floor
		// shortens the tail, and the last step lands exactly on dest so the equality test in
		// checkUIMoveDest can succeed.
		int m = Math.max(Math.abs(d) / 3, 32);
		if (m >= Math.abs(d))
			return dest;
		return d > 0 ? cur + m : cur - m;
	}

	/**
	 * Moves the form one step home (out false) or toward its exit side (out true) along the given
	 * axes; an axis not moved is set at once. True when the form stands at the destination.
	 */
	public static boolean checkUIMoveDest(int form, boolean horiz, boolean vert, boolean out) {
		int dx = out ? sideX(exitDir[form]) : 0;
		int dy = out ? sideY(exitDir[form]) : 0;
		// An axis that is not animated jumps straight to its target, so a horizontal-only slide
		// also clears any vertical offset.
		posX[form] = horiz ? step(posX[form], dx) : dx;
		posY[form] = vert ? step(posY[form], dy) : dy;
		return posX[form] == dx && posY[form] == dy;
	}

	/** one line in rect {x,y,w,h}; a line wider than the rect runs by as a marquee */
	public static void drawAutoHScrolStr(Graphics g, String s, short[] rect, int anchor, int color) {
		if (s == null)
			return;
		int w = dConfig.F_SMALL_DEFAULT.stringWidth(s);
		int y = rect[1] + (rect[3] - dConfig.F_SMALL_DEFAULT.getHeight()) / 2;
		int x;
		if (w <= rect[2]) {
			x = (anchor & Graphics.HCENTER) != 0 ? rect[0] + (rect[2] - w) / 2 : rect[0];
		} else {
			// 40 px a second, with a gap of 40 px before the text comes round again
			x = rect[0] - (int) (System.currentTimeMillis() / 25 % (w + 40));
		}
		// The caller's clip is saved and restored around the call. clipRect only narrows it to the
		// rect.
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		g.clipRect(rect[0], rect[1], rect[2], rect[3]);
		// A width of 0x7fff keeps layout from wrapping, but '&' still starts a new line.
		Vector lines = UIdata.layout(s, 0x7fff, color);
		int lh = dConfig.F_SMALL_DEFAULT.getHeight();
		UIdata.drawLines(g, lines, x, y, 0, lh, 0, -1);
		// A second copy trails the first by w+40 px, so the text comes back in from the right
		// while the first copy leaves.
		if (w > rect[2])
			UIdata.drawLines(g, lines, x + w + 40, y, 0, lh, 0, -1);
		g.setClip(cx, cy, cw, ch);
	}

	/**
	 * Text with '&' breaks wrapped into the rect; when taller than the rect it scrolls up by
	 * itself and starts over.
	 */
	public static void drawVScrollString(Graphics g, String s, int line, int x, int y, int w, int h, int anchor, int color, int outline) {
		Vector lines = UIdata.layout(s, w, color);
		int lh = dConfig.F_SMALL_DEFAULT.getHeight() + 2;
		int total = lines.size() * lh;
		int top = y;
		if (total > h)
			top = y + h - (int) (System.currentTimeMillis() / 50 % (total + h));
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		g.clipRect(x, y, w, h);
		UIdata.drawLines(g, lines, x, top, w, lh, anchor, outline);
		g.setClip(cx, cy, cw, ch);
	}
}
