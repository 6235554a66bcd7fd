package yc.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/** Draws a string with the UI markup ('&' breaks, "@n"/"#n" colours) and a dark outline. */
public class FontDrawer {

	public static void drawString(Graphics g, String s, int x, int y, int anchor, int color) {
		Vector lines = UIdata.layout(s, 0x7fff, color);
		int lh = dConfig.F_SMALL_DEFAULT.getHeight();
		for (int i = 0; i < lines.size(); i++) {
			int w = UIdata.lineWidth(lines, i);
			int lx = (anchor & Graphics.HCENTER) != 0 ? x - w / 2 : (anchor & Graphics.RIGHT) != 0 ? x - w : x;
			UIdata.drawLine(g, lines, i, lx, y + i * lh, 0x000000);
		}
	}
}
