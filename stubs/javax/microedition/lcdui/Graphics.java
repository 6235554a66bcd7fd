/*
 * Stand-in for MIDP's javax.microedition.lcdui.Graphics. Pure Java (no android.* here): the framework's back end
 * com.yc.framework.core.AndroidGraphics draws over android.graphics.
 */
package javax.microedition.lcdui;

/**
 * Unlike MIDP's Graphics, this stub has no drawRoundRect, drawChars, copyArea, grayscale,
 * stroke-style or colour-component methods, and no SOLID or DOTTED constants.
 */
public abstract class Graphics {
	public static final int HCENTER = 1;
	public static final int VCENTER = 2;
	public static final int LEFT = 4;
	public static final int RIGHT = 8;
	public static final int TOP = 16;
	public static final int BOTTOM = 32;
	public static final int BASELINE = 64;

	public abstract void setColor(int rgb);

	public void setColor(int r, int g, int b) {
		// Masks each component to its low 8 bits, where MIDP throws IllegalArgumentException for a
		// component outside 0..255.
		setColor(((r & 0xFF) << 16) | ((g & 0xFF) << 8) | (b & 0xFF));
	}

	public abstract int getColor();

	// Extra: alpha 0..255 for the following drawing.
	public abstract void setAlpha(int a);

	public abstract void setFont(Font f);

	public abstract Font getFont();

	public abstract void translate(int x, int y);

	public abstract int getTranslateX();

	public abstract int getTranslateY();

	public abstract int getClipX();

	public abstract int getClipY();

	public abstract int getClipWidth();

	public abstract int getClipHeight();

	// Replaces the clip (MIDP semantics).
	public abstract void setClip(int x, int y, int w, int h);

	// Intersects the clip with the rect.
	public abstract void clipRect(int x, int y, int w, int h);

	public abstract void fillRect(int x, int y, int w, int h);

	public abstract void drawRect(int x, int y, int w, int h);

	public abstract void drawLine(int x1, int y1, int x2, int y2);

	public abstract void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3);

	public abstract void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle);

	public abstract void drawArc(int x, int y, int w, int h, int startAngle, int arcAngle);

	public abstract void fillRoundRect(int x, int y, int w, int h, int arcWidth, int arcHeight);

	public abstract void drawString(String s, int x, int y, int anchor);

	public void drawSubstring(String s, int offset, int len, int x, int y, int anchor) {
		drawString(s.substring(offset, offset + len), x, y, anchor);
	}

	public void drawChar(char c, int x, int y, int anchor) {
		drawString(String.valueOf(c), x, y, anchor);
	}

	public abstract void drawImage(Image image, int x, int y, int anchor);

	// Transforms as MIDP Sprite: 0 NONE, 1 MIRROR_ROT180, 2 MIRROR, 3 ROT180,
	// 4 MIRROR_ROT270, 5 ROT90, 6 ROT270, 7 MIRROR_ROT90.
	public abstract void drawRegion(Image image, int sx, int sy, int w, int h, int transform, int x, int y, int anchor);

	public abstract void drawRGB(int[] rgb, int offset, int scanlen, int x, int y, int w, int h, boolean processAlpha);
}
