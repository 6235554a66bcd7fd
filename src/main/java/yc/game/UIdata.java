package yc.game;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * UI forms: every form is a list of blocks {x,y,w,h} read from /bin/ani/uiform.bin. Each block
 * has a normal graphic (drawBlock) and a select/overlay graphic (drawSLAni), both plain shapes
 * with an optional word. All block positions include the form's slide offset (UITools).
 */
public class UIdata {

	/** one block graphic: a shape, its fill and frame colours and a word */
	static class Style {
		char kind;		// r rect, R rect with a 2 px frame, o oval, O oval with a 2 px frame, t word only
		int fill = -1;	// ARGB (alpha 0 = opaque), -1 none
		int frame = -1;	// RGB, -1 none
		String word;
		char align;		// 0 centre, '<' left, '>' right, '|' left of the block
	}

	public static class UIShake {
		public boolean isShaking;
		public int shakeTick;
		public int shakeCount;
	}

	/** the UI animation player: it keeps the place and action it is given; the forms draw plain shapes */
	public static class UIAniPlayer {
		int x, y, action;

		public void setSpriteX(int x) {
			this.x = x;
		}

		public void setSpriteY(int y) {
			this.y = y;
		}

		public void setAnimAction(int a) {
			action = a;
		}
	}

	public static int UI_offset_X = 0;
	public static int UI_offset_Y = 0;

	/** [form][block] = {x, y, w, h} */
	public static short[][][] m_formData;
	static Style[][] normStyles;
	static Style[][] slStyles;

	public static UIShake[] uiShake;
	public static UIAniPlayer uianiPlayer = new UIAniPlayer();
	public static short UIactionID;
	/** no UI animation is loaded */
	public static short UIanimationID = -1;
	public static Image[] UIaniMlgs;

	/**
	 * This one zero rect is shared by every missing block slot and returned by rawBlock, so it
	 * must never be written. getBlock hands out copies.
	 */
	static final short[] NO_BLOCK = new short[4];

	//====================== loading
	/** reads the forms once; every later call returns at once */
	public static void loadUI() {
		// m_formData is assigned only after every line has parsed, so it doubles as the loaded
		// flag. A bad line throws and leaves it null.
		if (m_formData != null)
			return;
		// If reading fails, the text stays empty and gives one blank line. Every form then gets
		// zero blocks, so lookups return NO_BLOCK or no style.
		String text = "";
		try {
			DataInputStream in = Tools.getFileStream(yc.resource.ResName.FILE_UIDATA);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] b = new byte[4096];
			int r;
			while ((r = in.read(b)) > 0)
				out.write(b, 0, r);
			in.close();
			// The whole file is decoded at once, so a UTF-8 character split across two 4096-byte
			// reads stays intact.
			text = out.toString("UTF-8");
		} catch (Exception e) {
			System.out.println("uiform.bin: " + e);
		}
		// line: form block x y w h normal sl
		String[] lines = text.split("\n");
		int n = UITools.FORM_COUNT;
		int[] count = new int[n];
		for (int i = 0; i < lines.length; i++) {
			lines[i] = lines[i].trim();
			if (lines[i].length() == 0 || lines[i].charAt(0) == '#')
				lines[i] = null;
			else {
				String[] f = lines[i].split("\\s+");
				int form = Integer.parseInt(f[0]);
				// This first pass only sizes the arrays: highest block index + 1 per form. Skipped
				// indices stay NO_BLOCK. A form number of FORM_COUNT or more throws.
				count[form] = Math.max(count[form], Integer.parseInt(f[1]) + 1);
			}
		}
		short[][][] data = new short[n][][];
		normStyles = new Style[n][];
		slStyles = new Style[n][];
		uiShake = new UIShake[n];
		for (int i = 0; i < n; i++) {
			data[i] = new short[count[i]][];
			java.util.Arrays.fill(data[i], NO_BLOCK);
			normStyles[i] = new Style[count[i]];
			slStyles[i] = new Style[count[i]];
			uiShake[i] = new UIShake();
		}
		for (int i = 0; i < lines.length; i++) {
			if (lines[i] == null)
				continue;
			String[] f = lines[i].split("\\s+");
			int form = Integer.parseInt(f[0]), block = Integer.parseInt(f[1]);
			// A later line for the same form and block replaces the earlier one.
			data[form][block] = new short[] { Short.parseShort(f[2]), Short.parseShort(f[3]),
					Short.parseShort(f[4]), Short.parseShort(f[5]) };
			normStyles[form][block] = parseStyle(f[6]);
			slStyles[form][block] = parseStyle(f[7]);
		}
		m_formData = data;
	}

	/** "-" or kind:fill:frame[:word], colours in hex, "-" for none */
	static Style parseStyle(String s) {
		if (s.equals("-"))
			return null;
		Style st = new Style();
		// Example: "o:ff000000:-" gives a=1, b=10, c=-1, which means no word. The kind is always
		// the first character.
		int a = s.indexOf(':'), b = s.indexOf(':', a + 1), c = s.indexOf(':', b + 1);
		st.kind = s.charAt(0);
		String fill = s.substring(a + 1, b);
		String frame = c < 0 ? s.substring(b + 1) : s.substring(b + 1, c);
		if (!fill.equals("-"))
			st.fill = (int) Long.parseLong(fill, 16);
		if (!frame.equals("-"))
			st.frame = Integer.parseInt(frame, 16);
		if (c >= 0) {
			st.word = s.substring(c + 1);
			// A word after the third ':' needs at least one character. A leading <, > or | is
			// taken as the alignment, not as text.
			char p = st.word.charAt(0);
			if (p == '<' || p == '>' || p == '|') {
				st.align = p;
				st.word = st.word.substring(1);
			}
		}
		return st;
	}

	//====================== blocks
	static short[] rawBlock(int form, int block) {
		loadUI();
		// Out-of-range ids give the empty rect, so drawing and hit tests on them do nothing.
		if (form < 0 || form >= m_formData.length || block < 0 || block >= m_formData[form].length)
			return NO_BLOCK;
		return m_formData[form][block];
	}

	/** the block's rect {x,y,w,h} where it stands now (a copy) */
	public static short[] getBlock(int form, int block) {
		short[] r = rawBlock(form, block);
		int sx = 0, sy = 0;
		// Only forms below FORM_COUNT have a slide offset. Any other form is drawn where the file
		// puts it.
		if (form >= 0 && form < UITools.FORM_COUNT) {
			sx = UITools.posX[form];
			sy = UITools.posY[form];
		}
		// The result is a fresh array, so callers such as getOffsetBlock may change it.
		return new short[] { (short) (r[0] + sx), (short) (r[1] + sy), r[2], r[3] };
	}

	/** the block's rect in screen coordinates */
	public static short[] getOffsetBlock(int form, int block) {
		short[] r = getBlock(form, block);
		r[0] -= UI_offset_X;
		r[1] -= UI_offset_Y;
		return r;
	}

	public static short getAniID(int form, int block) {
		return -1;
	}

	public static short getActionID(int form, int block) {
		return 0;
	}

	static Style style(Style[][] styles, int form, int block) {
		loadUI();
		if (form < 0 || form >= styles.length || block < 0 || block >= styles[form].length)
			return null;
		return styles[form][block];
	}

	/** a shaking form jitters sideways */
	static int shakeX(int form) {
		if (uiShake == null || form < 0 || form >= uiShake.length || !uiShake[form].isShaking)
			return 0;
		// The jitter flips between +3 and -3 px on shakeTick parity. This method never advances
		// shakeTick.
		return (uiShake[form].shakeTick & 1) == 0 ? 3 : -3;
	}

	public static void drawBlock(Graphics g, int form, int block) {
		short[] r = getOffsetBlock(form, block);
		paint(g, style(normStyles, form, block), r[0] + shakeX(form), r[1], r[2], r[3]);
	}

	public static void drawBlockInPos(Graphics g, int form, int block, int x, int y) {
		short[] r = rawBlock(form, block);
		// Here the block sits at its file position plus (x, y), with no slide, UI offset or shake.
		paint(g, style(normStyles, form, block), r[0] + x, r[1] + y, r[2], r[3]);
	}

	public static void drawSLAni(Graphics g, int form, int block) {
		short[] r = getOffsetBlock(form, block);
		paint(g, style(slStyles, form, block), r[0] + shakeX(form), r[1], r[2], r[3]);
	}

	/** skill marks: 234..236 a slot that can be learned, 237..239 a learned one, by quality */
	public static void drawSLAniJN(Graphics g, int form, int block, short actionId) {
		short[] r = getOffsetBlock(form, block);
		// Quality cycles every 3 ids: 234/237 green, 235/238 blue, 236/239 purple. Ids from 237
		// get a translucent fill; lower ids get a double frame.
		int q = (actionId - 234) % 3;
		int color = q == 0 ? 0x40d040 : q == 1 ? 0x40a0ff : 0xc060ff;
		if (actionId >= 237) {
			g.setAlpha(90);
			g.setColor(color);
			g.fillRect(r[0], r[1], r[2], r[3]);
			g.setAlpha(255);
		} else {
			g.setColor(color);
			// Two nested 1 px rects, inset 2 and 3 px, make a 2 px frame. drawRect covers w+1
			// pixels, hence w-5 and w-7.
			g.drawRect(r[0] + 2, r[1] + 2, r[2] - 5, r[3] - 5);
			g.drawRect(r[0] + 3, r[1] + 3, r[2] - 7, r[3] - 7);
		}
	}

	/** the select graphic of one block drawn over another block */
	public static void drawSLAniInBlock(Graphics g, int srcForm, int srcBlock, int dstForm, int dstBlock) {
		short[] r = getOffsetBlock(dstForm, dstBlock);
		paint(g, style(slStyles, srcForm, srcBlock), r[0], r[1], r[2], r[3]);
	}

	/** the mall's per-row label */
	public static void drawSHopLAni(Graphics g, int form, int block, int index) {
		drawSLAni(g, form, block);
	}

	public static void drawUIAni(Graphics g) {
	}

	static void paint(Graphics g, Style s, int x, int y, int w, int h) {
		if (s == null || w <= 0 || h <= 0)
			return;
		boolean oval = s.kind == 'o' || s.kind == 'O';
		if (s.fill != -1) {
			// Alpha 0 is treated as opaque, so six-digit colours without an alpha byte draw solid.
			int a = s.fill >>> 24;
			if (a != 0)
				g.setAlpha(a);
			g.setColor(s.fill & 0xffffff);
			if (oval)
				g.fillArc(x, y, w, h, 0, 360);
			else if (s.kind != 't')
				g.fillRect(x, y, w, h);
			g.setAlpha(255);
		}
		if (s.frame != -1 && s.kind != 't') {
			g.setColor(s.frame);
			// The 2 px frame is two nested 1 px outlines. Each shrinks by 2 px because drawRect
			// and drawArc cover w+1 pixels.
			int t = (s.kind == 'R' || s.kind == 'O') ? 2 : 1;
			for (int i = 0; i < t; i++) {
				if (oval)
					g.drawArc(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i, 0, 360);
				else
					g.drawRect(x + i, y + i, w - 1 - 2 * i, h - 1 - 2 * i);
			}
		}
		if (s.word != null) {
			Font f = dConfig.F_SMALL_DEFAULT;
			g.setFont(f);
			// Kind 't' draws no shape, so its fill colour becomes the word colour. Words of every
			// other kind are white.
			g.setColor(s.kind == 't' && s.fill != -1 ? s.fill & 0xffffff : 0xffffff);
			int ty = y + (h - f.getHeight()) / 2;
			switch (s.align) {
			case '<':
				g.drawString(s.word, x + 4, ty, Graphics.TOP | Graphics.LEFT);
				break;
			case '>':
				g.drawString(s.word, x + w - 4, ty, Graphics.TOP | Graphics.RIGHT);
				break;
			case '|':
				// '|' right-aligns the word 4 px left of the block, outside it.
				g.drawString(s.word, x - 4, ty, Graphics.TOP | Graphics.RIGHT);
				break;
			default:
				g.drawString(s.word, x + w / 2, ty, Graphics.TOP | Graphics.HCENTER);
				break;
			}
		}
	}

	//====================== text
	/** colour of "@n" (goods colour) and "#n" marks; #0 keeps the caller's colour */
	static int markColor(char mark, int n, int color) {
		if (mark == '@') {
			switch (n) {
			case 1: return 0x50d050;
			case 2: return 0x50a0ff;
			case 3: return 0xffd040;
			case 4: return 0xd070ff;
			default: return 0xffffff;
			}
		}
		// For '#': 0 keeps the caller's colour, 1 is gold, 2 is red, and any other digit is green.
		switch (n) {
		case 0: return color;
		case 1: return 0xffd040;
		case 2: return 0xff5050;
		default: return 0x50ff50;
		}
	}

	/**
	 * Lays s out in lines no wider than width px. '&' starts a new line, "@n"/"#n" change the
	 * colour of the text after them. Each line is a Vector of colour (Integer) and text pairs.
	 */
	static Vector layout(String s, int width, int color) {
		Font f = dConfig.F_SMALL_DEFAULT;
		Vector lines = new Vector();
		Vector line = new Vector();
		StringBuffer run = new StringBuffer();
		int col = color, lw = 0;
		int n = s == null ? 0 : s.length();
		for (int i = 0; i < n; i++) {
			char c = s.charAt(i);
			if (c == '&' || c == '\n') {
				endRun(line, run, col);
				lines.addElement(line);
				line = new Vector();
				lw = 0;
				continue;
			}
			// Only one digit is read, so "#12" is mark #1 followed by the text "2". An '@' or '#'
			// without a digit after it is printed as is.
			if ((c == '@' || c == '#') && i + 1 < n && Character.isDigit(s.charAt(i + 1))) {
				endRun(line, run, col);
				// Marks are resolved against the caller's colour, not the current one, so #0
				// always goes back to it.
				col = markColor(c, s.charAt(++i) - '0', color);
				continue;
			}
			int cw = f.charWidth(c);
			// lw > 0 makes every line take at least one character, even one wider than width.
			// Wrapping can split a word.
			if (lw > 0 && lw + cw > width) {
				endRun(line, run, col);
				lines.addElement(line);
				line = new Vector();
				lw = 0;
			}
			run.append(c);
			lw += cw;
		}
		endRun(line, run, col);
		// A trailing '&' adds no blank last line, but "a&&b" gives an empty line between a and b.
		// An empty string gives no lines.
		if (line.size() > 0)
			lines.addElement(line);
		return lines;
	}

	static void endRun(Vector line, StringBuffer run, int col) {
		if (run.length() == 0)
			return;
		// A line is a flat list of (Integer colour, String text) pairs. Empty runs are skipped, so
		// a line can be an empty Vector.
		line.addElement(new Integer(col));
		line.addElement(run.toString());
		run.setLength(0);
	}

	static int lineWidth(Vector lines, int i) {
		Vector line = (Vector) lines.elementAt(i);
		int w = 0;
		// Text sits at the odd slots of a line.
		for (int k = 1; k < line.size(); k += 2)
			w += dConfig.F_SMALL_DEFAULT.stringWidth((String) line.elementAt(k));
		return w;
	}

	/** draws line i at (x,y) top-left, with a 1 px outline unless outline is -1 */
	static void drawLine(Graphics g, Vector lines, int i, int x, int y, int outline) {
		Vector line = (Vector) lines.elementAt(i);
		g.setFont(dConfig.F_SMALL_DEFAULT);
		for (int k = 0; k < line.size(); k += 2) {
			String t = (String) line.elementAt(k + 1);
			// The outline is the text drawn four times, 1 px off in each direction, underneath the
			// coloured text.
			if (outline != -1) {
				g.setColor(outline);
				g.drawString(t, x - 1, y, Graphics.TOP | Graphics.LEFT);
				g.drawString(t, x + 1, y, Graphics.TOP | Graphics.LEFT);
				g.drawString(t, x, y - 1, Graphics.TOP | Graphics.LEFT);
				g.drawString(t, x, y + 1, Graphics.TOP | Graphics.LEFT);
			}
			g.setColor(((Integer) line.elementAt(k)).intValue());
			g.drawString(t, x, y, Graphics.TOP | Graphics.LEFT);
			x += dConfig.F_SMALL_DEFAULT.stringWidth(t);
		}
	}

	/**
	 * Draws the lines from y down, lh px apart, each placed in [x, x+w] by the anchor (left,
	 * HCENTER or RIGHT; with w 0 the anchor works on the point x).
	 */
	static void drawLines(Graphics g, Vector lines, int x, int y, int w, int lh, int anchor, int outline) {
		for (int i = 0; i < lines.size(); i++) {
			int lx = x;
			// HCENTER is tested first, so an anchor that also has RIGHT centres the line.
			if ((anchor & Graphics.HCENTER) != 0)
				lx = x + (w - lineWidth(lines, i)) / 2;
			else if ((anchor & Graphics.RIGHT) != 0)
				lx = x + w - lineWidth(lines, i);
			drawLine(g, lines, i, lx, y + i * lh, outline);
		}
	}

	/** text wrapped into rect {x,y,w,h} and clipped to it; vcenter centres it vertically */
	static void drawText(Graphics g, String s, short[] r, int anchor, int color, int outline, boolean vcenter) {
		if (s == null)
			return;
		if (color == -1)
			color = 0xffffff;
		Vector lines = layout(s, r[2] - 4, color);
		int lh = dConfig.F_SMALL_DEFAULT.getHeight();
		// The top margin is 2 px unless the block is shorter than a line plus 4. Example: h 14
		// with lh 16 gives -1, so the text starts 1 px above the block.
		int y = r[1] + Math.min(2, (r[3] - lh) / 2);
		// Text is centred only when it fits. Taller text stays at the top so its first lines show.
		if (vcenter && lines.size() * lh < r[3])
			y = r[1] + (r[3] - lines.size() * lh) / 2;
		int cx = g.getClipX(), cy = g.getClipY(), cw = g.getClipWidth(), ch = g.getClipHeight();
		g.clipRect(r[0], r[1], r[2], r[3]);
		// 2 px padding on each side, matching the r[2]-4 wrap width.
		drawLines(g, lines, r[0] + 2, y, r[2] - 4, lh, anchor, outline);
		g.setClip(cx, cy, cw, ch);
	}

	/** the text wrapped into the block, outlined in the outline colour (-1 none) */
	public static void drawTxt(Graphics g, String s, int form, int block, int anchor, int color, int outline, int a8) {
		drawText(g, s, getOffsetBlock(form, block), anchor, color, outline, false);
	}

	public static void drawProString(Graphics g, String s, int form, int block, int anchor, int color, int outline) {
		drawText(g, s, getOffsetBlock(form, block), anchor, color, outline, false);
	}

	/** one name in a list row, moved by (offX, offY) and centred in the row */
	public static void drawProStringWithOFF(Graphics g, String s, int form, int block, int anchor, int color, int offX, int offY, int a9) {
		short[] r = getOffsetBlock(form, block);
		r[0] += offX;
		r[1] += offY;
		// An outline of 0 is a black outline here, not none.
		drawText(g, s, r, anchor, color, 0, true);
	}
}
