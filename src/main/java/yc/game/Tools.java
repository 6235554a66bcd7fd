package yc.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Common helpers: images, files, random, geometry, fixed-point trigonometry. */
public class Tools {

	public static Image PolygonImage;

	private static final Random rnd = new Random();

	//====================== images and files
	/** loads /img/<name>.png; null when absent */
	public static Image loadImage(String name) {
		try {
			return Image.createImage("/img/" + name + ".png");
		} catch (Exception e) {
			System.out.println("image not found: " + name);
			return null;
		}
	}

	/** returns cached when already loaded */
	public static Image loadImage(String name, Image cached) {
		if (cached != null) return cached;
		return loadImage(name);
	}

	public static Image loadImageJpg(String name, Image cached) {
		return loadImage(name, cached);
	}

	/** opens a bundled resource, e.g. "/bin/ani/questvar.bin"; null when absent */
	public static DataInputStream getFileStream(String path) {
		InputStream is = Tools.class.getResourceAsStream(path);
		if (is == null) return null;
		return new DataInputStream(is);
	}

	//====================== random
	/** 0..n-1 */
	public static int getRandomInt(int n) {
		if (n <= 0) return 0;
		return rnd.nextInt(n);
	}

	/** lo..hi, both included */
	public static int random(int lo, int hi) {
		// Reversed bounds are swapped, so random(5, 3) behaves like random(3, 5).
		if (hi < lo) { int t = lo; lo = hi; hi = t; }
		return lo + rnd.nextInt(hi - lo + 1);
	}

	/** happens with pct/100 */
	public static boolean isHappened(int pct) {
		return isHappened(pct, 100);
	}

	/** happens with num/den */
	public static boolean isHappened(int num, int den) {
		if (den <= 0) return false;
		// num >= den is always true, and num <= 0 is never true.
		return rnd.nextInt(den) < num;
	}

	/** n distinct random entries of src */
	public static short[] getRandomArrayInArray(short[] src, int n) {
		if (n > src.length) n = src.length;
		short[] pool = new short[src.length];
		System.arraycopy(src, 0, pool, 0, src.length);
		short[] out = new short[n];
		int left = pool.length;
		for (int i = 0; i < n; i++) {
			int k = rnd.nextInt(left);
			out[i] = pool[k];
			// Moves the last unpicked entry into the taken slot so no index is drawn twice. Equal
			// values in src can still repeat in the result.
			pool[k] = pool[--left];
		}
		return out;
	}

	//====================== geometry (boxes are {left,top,right,bottom})
	public static boolean isRectIntersect(short[] a, short[] b) {
		// Edges are inclusive, so boxes that only touch count as intersecting.
		return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
	}

	public static boolean isPointInRect(int x, int y, short[] box) {
		return x >= box[0] && x <= box[2] && y >= box[1] && y <= box[3];
	}

	public static boolean isPointInRect(int px, int py, int x1, int y1, int x2, int y2) {
		return px >= x1 && px <= x2 && py >= y1 && py <= y2;
	}

	public static void translate2MapCoordinate(short[] box, int x, int y) {
		box[0] += x;
		box[2] += x;
		box[1] += y;
		box[3] += y;
	}

	public static int sqrt(int n) {
		if (n <= 0) return 0;
		int r = (int) Math.sqrt(n);
		while (r * r > n) r--;
		while ((r + 1) * (r + 1) <= n) r++;
		return r;
	}

	/** sin of 64 steps of a quarter turn, scaled by 1024 */
	private static final short[] SIN = new short[65];
	static {
		for (int i = 0; i <= 64; i++) {
			// i = 64 is PI/2, so the entries run 0..1024.
			SIN[i] = (short) Math.round(Math.sin(i * Math.PI / 128) * 1024);
		}
	}

	/** sin(ang) * 1024, ang on a 256-step circle (y down: 64 = down) */
	private static int sin1024(int ang) {
		ang &= 255;
		if (ang <= 64) return SIN[ang];
		// The angle is folded onto the quarter-turn table. For example, 100 reads SIN[28] and 200
		// reads -SIN[56].
		if (ang <= 128) return SIN[128 - ang];
		if (ang <= 192) return -SIN[ang - 128];
		return -SIN[256 - ang];
	}

	/** len * cos(ang), ang on a 256-step circle */
	public static int lenCos(int len, int ang) {
		// Cos is sin a quarter turn (64 steps) ahead. For example, lenCos(100, 0) = 100 * 1024 /
		// 1024 = 100.
		return len * sin1024(ang + 64) / 1024;
	}

	/** len * sin(ang), ang on a 256-step circle */
	public static int lenSin(int len, int ang) {
		return len * sin1024(ang) / 1024;
	}

	/** angle 0..255 of (dx,dy), y down: 64 = down, 128 = left, 192 = up */
	public static int arcTan(int dx, int dy) {
		if (dx == 0 && dy == 0) return 0;
		// atan2 scaled by 128/PI gives -128..128, and &255 wraps negatives: -64 becomes 192 (up),
		// while 128 stays 128.
		int a = (int) Math.round(Math.atan2(dy, dx) * 128 / Math.PI);
		return a & 255;
	}

	//====================== time and formulas
	/** unit 0 = seconds part, 1 = minutes part, 2 = hours of a timer in ms */
	public static int getTime(byte unit, int timer) {
		int sec = timer / 1000;
		// For example, timer 3725000 gives sec 3725: unit 0 returns 5, unit 1 returns 2, unit 2
		// returns 1.
		switch (unit) {
		case 0:
			return sec % 60;
		case 1:
			return sec / 60 % 60;
		default:
			return sec / 3600;
		}
	}

	/** the level step (a / b), at least 1 */
	public static int formulaLevel(int a, int b) {
		// For example, (25, 10) gives 2.
		if (b <= 0 || a < b) return 1;
		return a / b;
	}

	//====================== drawing
	public static void afficheSmall(Graphics g, String s, int x, int y, int anchor, int color, int outline) {
		if (s == null) return;
		g.setFont(dConfig.F_SMALL_DEFAULT);
		if (anchor == 0) anchor = Graphics.TOP | Graphics.LEFT;
		// -1 means no outline. The four offset copies are drawn first so the main text lands on
		// top.
		if (outline != -1) {
			g.setColor(outline);
			g.drawString(s, x - 1, y, anchor);
			g.drawString(s, x + 1, y, anchor);
			g.drawString(s, x, y - 1, anchor);
			g.drawString(s, x, y + 1, anchor);
		}
		g.setColor(color);
		g.drawString(s, x, y, anchor);
	}

	/** fills a rectangle with an ARGB colour (translucent) */
	public static void fillPolygon(Graphics g, int x, int y, int w, int h, int argb) {
		int a = (argb >>> 24) & 0xFF;
		if (a == 0) return;
		g.setAlpha(a);
		g.setColor(argb & 0xFFFFFF);
		g.fillRect(x, y, w, h);
		// Resets the alpha so later drawing is opaque.
		g.setAlpha(255);
	}

	/** wraps s into lines no wider than width px; '&' forces a break */
	public static String[] breakLongMsg(String s, Font font, int width) {
		Vector lines = new Vector();
		if (s != null) {
			StringBuffer line = new StringBuffer();
			for (int i = 0; i < s.length(); i++) {
				char c = s.charAt(i);
				// Consecutive breaks each add an empty line.
				if (c == '&' || c == '\n') {
					lines.addElement(line.toString());
					line.setLength(0);
					continue;
				}
				// The non-empty check lets a single character wider than width still take a line
				// instead of looping on empty ones.
				if (line.length() > 0 && font.stringWidth(line.toString() + c) > width) {
					lines.addElement(line.toString());
					line.setLength(0);
				}
				line.append(c);
			}
			// Keeps text after the last break. A null s yields an empty array.
			if (line.length() > 0) lines.addElement(line.toString());
		}
		String[] out = new String[lines.size()];
		lines.copyInto(out);
		return out;
	}

	//====================== saving (length prefix is a short)
	public static short[] readArrayShort1(DataInputStream in) throws IOException {
		int n = in.readShort();
		// A zero length comes back as null, so an empty array saved by saveArrayShort1 reloads as
		// null.
		if (n == 0) return null;	//written for a null array
		short[] a = new short[n];
		for (int i = 0; i < n; i++) a[i] = in.readShort();
		return a;
	}

	public static void saveArrayShort1(short[] a, DataOutputStream out) throws IOException {
		out.writeShort(a.length);
		for (int i = 0; i < a.length; i++) out.writeShort(a[i]);
	}

	/** int elements, read back with readArrayInt1 */
	public static void saveArrayShort1(int[] a, DataOutputStream out) throws IOException {
		saveArrayInt1(a, out);
	}

	public static int[] readArrayInt1(DataInputStream in) throws IOException {
		// Unlike readArrayShort1, a zero length gives an empty array here, not null.
		int n = in.readShort();
		int[] a = new int[n];
		for (int i = 0; i < n; i++) a[i] = in.readInt();
		return a;
	}

	public static void saveArrayInt1(int[] a, DataOutputStream out) throws IOException {
		out.writeShort(a.length);
		for (int i = 0; i < a.length; i++) out.writeInt(a[i]);
	}
}
