/*
 * Stand-in for MIDP's javax.microedition.lcdui.Font. Pure Java (no android.* here): fonts are made and measured
 * by the framework's back end (com.yc.framework.core.AndroidFont, an android.graphics.Paint).
 */
package javax.microedition.lcdui;

public abstract class Font {
	public static final int FACE_SYSTEM = 0;
	public static final int FACE_MONOSPACE = 32;
	public static final int FACE_PROPORTIONAL = 64;
	public static final int STYLE_PLAIN = 0;
	public static final int STYLE_BOLD = 1;
	public static final int STYLE_ITALIC = 2;
	public static final int STYLE_UNDERLINED = 4;
	public static final int SIZE_SMALL = 8;
	public static final int SIZE_MEDIUM = 0;
	public static final int SIZE_LARGE = 16;

	// The default font (system, plain, medium), which also makes the others; set by the framework
	// (YiCaiGameActivity.onCreate).
	public static Font factory;

	private final int face, style, size;

	protected Font(int face, int style, int size) {
		this.face = face;
		this.style = style;
		this.size = size;
	}

	protected abstract Font create(int face, int style, int size);

	/**
	 * Any face, style or size passes unchecked; MIDP throws IllegalArgumentException for unknown
	 * ones.
	 */
	public static Font getFont(int face, int style, int size) {
		return factory.create(face, style, size);
	}

	public static Font getDefaultFont() {
		return factory;
	}

	public int getFace() { return face; }
	public int getStyle() { return style; }
	public int getSize() { return size; }

	public abstract int getHeight();

	public abstract int getBaselinePosition();

	public abstract int stringWidth(String s);

	public abstract int substringWidth(String s, int offset, int len);

	public int charWidth(char c) {
		return stringWidth(String.valueOf(c));
	}

	public int charsWidth(char[] ch, int offset, int len) {
		return stringWidth(new String(ch, offset, len));
	}
}
