package yc.game;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * One animation: actions made of sequence entries (frame, delay, attack-frame data), the body
 * (collision) box and the attack box, AX/AY/VX/VY per action and the default MLG info.
 * Frames are shapes drawn with Graphics; the art faces right, the anchor is the feet.
 * The action-sequence controller is asc = {entry, tick}; it wraps to {0,0} when the action ends.
 *
 * Text file (one record a line, '#' comments):
 *   anim id shape colour x0 y0 x1 y1 [slots=9] [ws=weapon slot] [like=anim whose actions it shares] [face=left]
 *   act ids ax ay vx vy entries.. [c=colour] [s=shape] [t=label] [b=x0,y0,x1,y1]
 * ids: "n", "n-m" or a comma list of them. entries: "N*D" = N entries of D ticks;
 * "Ad,hurt,move,reserve,skip[,reach][*N]" = attack entries. shapes: rect oval lie spark text.
 * In a label '#' is the action minus the first id of its range, '_' a space.
 */
public class Animation extends AniData {

	/**
	 * Each shape code is its index in SHAPES; shapeOf relies on the two keeping the same order.
	 */
	static final byte SHAPE_RECT = 0, SHAPE_OVAL = 1, SHAPE_LIE = 2, SHAPE_SPARK = 3, SHAPE_TEXT = 4;
	static final String[] SHAPES = { "rect", "oval", "lie", "spark", "text" };

	// entry fields
	static final int E_DELAY = 0, E_ATK = 1, E_HURT = 2, E_MOVE = 3, E_RES = 4, E_SKIP = 5, E_REACH = 6;

	/**
	 * Chosen by the second byte of the suit's weapon slot, taken modulo the length, so any value
	 * lands on a colour.
	 */
	static final int[] WEAPON_COLOURS = { 0xe0e0e0, 0xffe080, 0x80ffff, 0xff80ff, 0xa0ff80 };

	short id;
	byte shape;
	int colour;
	short[] box;
	short[] mlgInfo;
	int weaponSlot = -1;
	/** the art faces left (XBOSS draws flipped when face==1) */
	boolean artLeft;

	/** [action] {ax, ay, vx, vy} */
	short[][] actInfo;
	/** [action][entry] E_* fields */
	short[][][] seqs;
	byte[] actShape;
	int[] actColour;
	String[] actLabel;
	short[][] actBox;

	//====================== loading
	/**
	 * Reads the animations of a text file into out[id]; ids == null reads every one.
	 * The frames use no images, so mlgs is left as it is.
	 */
	public static void load(String file, int[] ids, Animation[] out, Image[] mlgs) {
		try {
			DataInputStream in = Tools.getFileStream(file);
			BufferedReader r = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			Animation cur = null;
			Vector acts = null;
			Hashtable all = new Hashtable();
			String line;
			while ((line = r.readLine()) != null) {
				int c = line.indexOf('#');
				// A '#' starts a comment only at the line start or after whitespace, so a label
				// such as t=Lv# keeps its '#'.
				if (c == 0 || (c > 0 && Character.isWhitespace(line.charAt(c - 1)))) line = line.substring(0, c);
				// An empty or comment-only line splits into one empty token, which the next check
				// skips.
				String[] tk = line.trim().split("\\s+");
				if (tk[0].length() == 0) continue;
				if (tk[0].equals("anim")) {
					if (cur != null) cur.finish(acts, out, ids);
					cur = new Animation();
					acts = new Vector();
					cur.parseAnim(tk, all);
					// Stored once its anim line is parsed, so later like= tokens can find it; a
					// like= of an id not yet read throws.
					all.put(Short.valueOf(cur.id), cur);
				} else if (tk[0].equals("act")) {
					// Act lines belong to the last anim line above them; one before any anim line
					// throws and ends the load.
					cur.parseAct(tk, acts);
				}
			}
			if (cur != null) cur.finish(acts, out, ids);
			r.close();
		} catch (Exception e) {
			System.out.println("animation load failed: " + file);
			e.printStackTrace();
		}
	}

	/** drops the animations (ids == null: all) and the MLG set */
	public static void release(int[] ids, Animation[] out, Image[] mlgs) {
		if (out != null) {
			for (int i = 0; i < out.length; i++) {
				if (ids == null || has(ids, i)) out[i] = null;
			}
		}
		// Only the slots are cleared; the array itself stays with the caller.
		if (mlgs != null) {
			for (int i = 0; i < mlgs.length; i++) mlgs[i] = null;
		}
	}

	static boolean has(int[] ids, int id) {
		for (int i = 0; i < ids.length; i++) if (ids[i] == id) return true;
		return false;
	}

	void parseAnim(String[] tk, Hashtable all) {
		// Tokens 1..7 are required; fewer, or a non-number, throws and stops the whole file.
		id = Short.parseShort(tk[1]);
		shape = shapeOf(tk[2]);
		colour = Integer.parseInt(tk[3], 16);
		box = new short[] { Short.parseShort(tk[4]), Short.parseShort(tk[5]), Short.parseShort(tk[6]), Short.parseShort(tk[7]) };
		int slots = 9;
		for (int i = 8; i < tk.length; i++) {
			// A token without '=' gives indexOf -1, so v is the whole token.
			String v = tk[i].substring(tk[i].indexOf('=') + 1);
			if (tk[i].startsWith("slots=")) slots = Integer.parseInt(v);
			else if (tk[i].startsWith("ws=")) weaponSlot = Integer.parseInt(v);
			else if (tk[i].equals("face=left")) artLeft = true;
			else if (tk[i].startsWith("like=")) {
				// shares the actions of an animation read before it (same file)
				Animation o = (Animation) all.get(Short.valueOf(Short.parseShort(v)));
				// The arrays are shared, not copied; act lines of this animation make new ones in
				// finish, leaving the other untouched.
				actInfo = o.actInfo;
				seqs = o.seqs;
				actShape = o.actShape;
				actColour = o.actColour;
				actLabel = o.actLabel;
				actBox = o.actBox;
			}
		}
		// All zeros; getDefaultMLGInfo hands out copies of it.
		mlgInfo = new short[slots];
	}

	/** one act line: {ids[], info, entries, shape, colour, label, box, first id} kept until finish */
	void parseAct(String[] tk, Vector acts) {
		Vector ids = new Vector();
		String[] parts = tk[1].split(",");
		for (int i = 0; i < parts.length; i++) {
			int d = parts[i].indexOf('-');
			// Each id keeps its offset from its range start for the '#' in labels: "10-12" gives
			// 10/0, 11/1, 12/2.
			int a = Integer.parseInt(d < 0 ? parts[i] : parts[i].substring(0, d));
			int b = d < 0 ? a : Integer.parseInt(parts[i].substring(d + 1));
			for (int k = a; k <= b; k++) ids.addElement(new int[] { k, k - a });
		}
		short[] info = { Short.parseShort(tk[2]), Short.parseShort(tk[3]), Short.parseShort(tk[4]), Short.parseShort(tk[5]) };
		Vector entries = new Vector();
		// Shape and colour -1 mean the animation's own; a null label draws none, a null box uses
		// the animation box.
		Object[] rec = new Object[] { ids, info, entries, Byte.valueOf((byte) -1), Integer.valueOf(-1), null, null };
		for (int i = 6; i < tk.length; i++) {
			String t = tk[i];
			int eq = t.indexOf('=');
			// eq > 0 tells option tokens from entries; only the first letter picks the option and
			// other letters are ignored.
			if (eq > 0) {
				String v = t.substring(eq + 1);
				switch (t.charAt(0)) {
				case 'c': rec[4] = Integer.valueOf(Integer.parseInt(v, 16)); break;
				case 's': rec[3] = Byte.valueOf(shapeOf(v)); break;
				case 't': rec[5] = v.replace('_', ' '); break;
				case 'b': rec[6] = shorts(v); break;
				}
			} else if (t.charAt(0) == 'A') {
				int st = t.indexOf('*');
				// Fewer than five comma fields throws.
				short[] f = shorts(st < 0 ? t.substring(1) : t.substring(1, st));
				int n = st < 0 ? 1 : Integer.parseInt(t.substring(st + 1));
				for (int k = 0; k < n; k++) {
					// "A4,2,0,0,1*3" gives three entries: delay 4, hurt 2, move 0, reserve 0, skip
					// 1, reach 30 as none is given.
					entries.addElement(new short[] { f[0], 1, f[1], f[2], f[3], f[4], f.length > 5 ? f[5] : 30 });
				}
			} else {
				int st = t.indexOf('*');
				// A plain entry needs its '*': "3*2" gives three entries of 2 ticks with no attack
				// data.
				int n = Integer.parseInt(t.substring(0, st));
				short d = Short.parseShort(t.substring(st + 1));
				for (int k = 0; k < n; k++) entries.addElement(new short[] { d, 0, 0, 0, 0, 0, 0 });
			}
		}
		acts.addElement(rec);
	}

	void finish(Vector acts, Animation[] out, int[] ids) {
		if (acts.size() > 0) {
			int max = 0;
			for (int i = 0; i < acts.size(); i++) {
				Vector v = (Vector) ((Object[]) acts.elementAt(i))[0];
				for (int k = 0; k < v.size(); k++) max = Math.max(max, ((int[]) v.elementAt(k))[0]);
			}
			// Sized by the highest id of any act line; ids missing below it are filled from action
			// 0 further down.
			actInfo = new short[max + 1][];
			seqs = new short[max + 1][][];
			actShape = new byte[max + 1];
			actColour = new int[max + 1];
			actLabel = new String[max + 1];
			actBox = new short[max + 1][];
			for (int i = 0; i < acts.size(); i++) {
				Object[] rec = (Object[]) acts.elementAt(i);
				Vector v = (Vector) rec[0];
				Vector ev = (Vector) rec[2];
				// One sequence array per act line, shared by every id of that line.
				short[][] seq = new short[ev.size()][];
				ev.copyInto(seq);
				for (int k = 0; k < v.size(); k++) {
					int[] a = (int[]) v.elementAt(k);
					actInfo[a[0]] = (short[]) rec[1];
					seqs[a[0]] = seq;
					actShape[a[0]] = ((Byte) rec[3]).byteValue();
					actColour[a[0]] = ((Integer) rec[4]).intValue();
					String l = (String) rec[5];
					// Every '#' in the label becomes the id's offset in its range.
					actLabel[a[0]] = l == null ? null : l.replace("#", String.valueOf(a[1]));
					actBox[a[0]] = (short[]) rec[6];
				}
			}
			// an action the file leaves out plays action 0
			for (int i = 1; i <= max; i++) {
				// Action 0 has to be given: a gap copies its slots, so with no action 0 the gaps
				// stay null too.
				if (seqs[i] == null) {
					actInfo[i] = actInfo[0];
					seqs[i] = seqs[0];
					actShape[i] = actShape[0];
					actColour[i] = actColour[0];
					actLabel[i] = actLabel[0];
					actBox[i] = actBox[0];
				}
			}
		}
		// An id at or past out's length is dropped; with no act lines the animation keeps what
		// like= gave it, or nothing.
		if ((ids == null || has(ids, id)) && id < out.length) out[id] = this;
	}

	static byte shapeOf(String s) {
		for (byte i = 0; i < SHAPES.length; i++) if (SHAPES[i].equals(s)) return i;
		// Unknown shape names draw as rect.
		return SHAPE_RECT;
	}

	static short[] shorts(String s) {
		String[] p = s.split(",");
		short[] r = new short[p.length];
		for (int i = 0; i < p.length; i++) r[i] = Short.parseShort(p[i]);
		return r;
	}

	//====================== lookup
	/** the action index used: unknown actions play action 0 */
	int act(int action) {
		// Negative indexes and ones past the table play action 0.
		return action >= 0 && action < seqs.length ? action : 0;
	}

	/** the entry, or null when the index is outside the action */
	short[] entry(int action, int seqIdx) {
		short[][] s = seqs[act(action)];
		return seqIdx >= 0 && seqIdx < s.length ? s[seqIdx] : null;
	}

	short[] bodyBox(int action) {
		short[] b = actBox[act(action)];
		// An act line's b= box replaces the animation box for that action only.
		return b != null ? b : box;
	}

	//====================== action-sequence controller
	/** advances asc = {entry, tick} one tick; after the last tick of the last entry it is {0,0} */
	public void updateActionSquenceController(short action, short[] asc) {
		short[][] s = seqs[act(action)];
		// An entry index outside the action (after switching to a shorter one) restarts at {0,0}
		// without counting this tick.
		if (asc[0] < 0 || asc[0] >= s.length) {
			asc[0] = 0;
			asc[1] = 0;
			return;
		}
		asc[1]++;
		// Delays of 0 and 1 both advance every tick. Delays 3,2 run {0,0} {0,1} {0,2} {1,0} {1,1},
		// then {0,0}: 5 ticks.
		if (asc[1] >= s[asc[0]][E_DELAY]) {
			asc[1] = 0;
			asc[0]++;
			if (asc[0] >= s.length) asc[0] = 0;
		}
	}

	public int getSquenceCount(int action) {
		return seqs[act(action)].length;
	}

	public int getDelayCount(int action, int seqIdx) {
		short[] e = entry(action, seqIdx);
		// Entries outside the action count as one tick.
		return e == null ? 1 : e[E_DELAY];
	}

	/** ticks of the whole action */
	public int getAllSquenceCount(int action) {
		short[][] s = seqs[act(action)];
		int n = 0;
		for (int i = 0; i < s.length; i++) n += s[i][E_DELAY];
		return n;
	}

	/** ticks elapsed in the action at asc */
	public int getAllSquenceIndex(int action, short[] asc) {
		short[][] s = seqs[act(action)];
		int n = asc[1];
		// Delays 3,2 and asc {1,1} give 3 + 1 = 4.
		for (int i = 0; i < asc[0] && i < s.length; i++) n += s[i][E_DELAY];
		return n;
	}

	//====================== per action values
	public int getActionAX(int action) {
		return actInfo[act(action)][0];
	}

	public int getActionAY(int action) {
		return actInfo[act(action)][1];
	}

	public int getActionVX(int action) {
		return actInfo[act(action)][2];
	}

	public int getActionVY(int action) {
		return actInfo[act(action)][3];
	}

	/** a copy: callers change their own suit in it */
	public short[] getDefaultMLGInfo() {
		short[] r = new short[mlgInfo.length];
		System.arraycopy(mlgInfo, 0, r, 0, r.length);
		return r;
	}

	//====================== attack-frame data
	/** true when the entry carries attack-frame data (a key frame) */
	public boolean isAttackFrame(int action, int seqIdx) {
		short[] e = entry(action, seqIdx);
		// E_ATK is 1 only on entries read from 'A' tokens.
		return e != null && e[E_ATK] != 0;
	}

	public int getAttackFrameReserve(int action, int seqIdx) {
		short[] e = entry(action, seqIdx);
		return e == null ? 0 : e[E_RES];
	}

	public int getAttackFrameHurtID(int action, int seqIdx) {
		short[] e = entry(action, seqIdx);
		return e == null ? 0 : e[E_HURT];
	}

	public int getAttackFrameMoveDistance(int action, int seqIdx) {
		short[] e = entry(action, seqIdx);
		return e == null ? 0 : e[E_MOVE];
	}

	public int getAttackFrameSkipNum(int action, int seqIdx) {
		short[] e = entry(action, seqIdx);
		return e == null ? 0 : e[E_SKIP];
	}

	/**
	 * A new {x0,y0,x1,y1} relative to the anchor, art facing right: type 1 the body (collision),
	 * type 2 the attack box (zeros on entries without attack data).
	 */
	public short[] getBoxesInfo(byte type, int action, int seqIdx) {
		short[] b = bodyBox(action);
		// Type 1 is the body box of the action, the same for every entry.
		if (type == 1) return new short[] { b[0], b[1], b[2], b[3] };
		short[] e = entry(action, seqIdx);
		// Any type other than 1 or 2 also gets zeros.
		if (type != 2 || e == null || e[E_ATK] == 0) return new short[4];
		// From the anchor to the body's front edge plus reach: body x1 20 and reach 30 give 0..50.
		return new short[] { 0, b[1], (short) (b[2] + e[E_REACH]), b[3] };
	}

	//====================== drawing
	public void drawFrame(Graphics g, int action, int seqIdx, int x, int y, boolean flipX, short[] suitInfo, boolean b) {
		paintEntry(g, action, seqIdx, x, y, flipX, suitInfo);
	}

	public void drawFrame(Graphics g, int action, int seqIdx, int x, int y, boolean flipX, boolean b) {
		paintEntry(g, action, seqIdx, x, y, flipX, null);
	}

	public void drawFrameWithNoSuit(Graphics g, int action, int seqIdx, int x, int y, boolean flipX, boolean b) {
		paintEntry(g, action, seqIdx, x, y, flipX, null);
	}

	/** draws the entry asc[0] of the action and advances asc */
	public void drawAction(Graphics g, int action, short[] asc, int x, int y, boolean flipX) {
		paintEntry(g, action, asc[0], x, y, flipX, null);
		updateActionSquenceController((short) action, asc);
	}

	static int lighter(int c) {
		// Each channel moves halfway to 255: 0x204060 becomes 0x8f9faf.
		return ((((c >> 16) & 0xff) + 255) / 2 << 16) | ((((c >> 8) & 0xff) + 255) / 2 << 8) | (((c & 0xff) + 255) / 2);
	}

	void paintEntry(Graphics g, int action, int seqIdx, int x, int y, boolean flipX, short[] suit) {
		// Left-facing art turns flipX round, so callers pass the wanted facing whatever the art
		// faces.
		if (artLeft) flipX = !flipX;
		action = act(action);
		short[][] s = seqs[action];
		// A bad entry index draws entry 0.
		if (seqIdx < 0 || seqIdx >= s.length) seqIdx = 0;
		short[] e = s[seqIdx];
		byte sh = actShape[action] >= 0 ? actShape[action] : shape;
		int col = actColour[action] >= 0 ? actColour[action] : colour;
		String label = actLabel[action];
		short[] b = bodyBox(action);
		// Flipping mirrors the box about the anchor: x 0..20 becomes -20..0.
		int x0 = flipX ? -b[2] : b[0];
		int x1 = flipX ? -b[0] : b[2];
		int w = x1 - x0, h = b[3] - b[1];
		// texts rise, movers bob
		int dy = sh == SHAPE_TEXT ? -2 * seqIdx : (actInfo[action][2] != 0 ? -3 * (seqIdx & 1) : 0);
		int top = y + b[1] + dy;
		g.setColor(col);
		switch (sh) {
		case SHAPE_RECT:
			g.fillRect(x + x0, top, w, h);
			// a dark eye on the front side shows the facing
			g.setColor(col >> 2 & 0x3f3f3f);
			g.fillRect(flipX ? x + x0 + 2 : x + x1 - 8, top + h / 8, 6, 6);
			break;
		case SHAPE_OVAL:
			g.fillArc(x + x0, top, w, h, 0, 360);
			break;
		case SHAPE_LIE:
			// Lying: turned on its side, h wide and w/2 high, centred on the anchor x with its
			// bottom on the anchor line.
			g.fillRect(x - h / 2, y - w / 2, h, w / 2);
			break;
		case SHAPE_SPARK: {
			// The spark grows 2 px with each entry.
			int cx = x + (x0 + x1) / 2, cy = top + h / 2, r = Math.max(w, h) / 2 + 2 * seqIdx;
			g.fillTriangle(cx - r, cy, cx + r, cy, cx, cy - r / 3);
			g.fillTriangle(cx - r, cy, cx + r, cy, cx, cy + r / 3);
			g.fillTriangle(cx, cy - r, cx, cy + r, cx - r / 3, cy);
			g.fillTriangle(cx, cy - r, cx, cy + r, cx + r / 3, cy);
			break;
		}
		}
		if (label != null) {
			g.setColor(sh == SHAPE_TEXT ? col : 0xffffff);
			g.drawString(label, x + (x0 + x1) / 2, sh == SHAPE_TEXT ? y + b[3] + dy : top + h / 2 + 8, Graphics.HCENTER | Graphics.BOTTOM);
		}
		// Text shapes never get a weapon bar.
		if (e[E_ATK] != 0 && sh != SHAPE_TEXT) {
			// the weapon: a lighter bar over the attack box; the suit's weapon avatar picks its colour
			int wc = lighter(col);
			if (suit != null && weaponSlot >= 0 && weaponSlot < suit.length) {
				wc = WEAPON_COLOURS[((suit[weaponSlot] >> 8) & 0xff) % WEAPON_COLOURS.length];
			}
			int reach = b[2] + e[E_REACH];
			g.setColor(wc);
			// Flipped, the bar ends at the anchor instead of starting there.
			g.fillRect(flipX ? x - reach : x, top + h / 3, reach, 6);
		}
	}
}
