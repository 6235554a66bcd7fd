package yc.game;

import javax.microedition.lcdui.Graphics;

/** Draws a string with the UI markup ('&' breaks, "@n"/"#n" colours) and a dark outline. */
public class FontDrawer {

	public static void drawString(Graphics g, String s, int x, int y, int anchor, int color) {
		// A width of 0x7fff means lines break only at markup. Line height is the small default
		// font's.
		UIdata.drawLines(g, UIdata.layout(s, 0x7fff, color), x, y, 0, dConfig.F_SMALL_DEFAULT.getHeight(), anchor, 0x000000);
	}
}
