// Stand-in for the framework's back end of MIDP's javax.microedition.lcdui.Font, measuring with an
// android.graphics.Paint.
package com.yc.framework.core;

import javax.microedition.lcdui.Font;

import android.graphics.Paint;
import android.graphics.Typeface;

public class AndroidFont extends Font {
	private final Paint paint;
	private final int height, baseline;

	public AndroidFont(int face, int style, int size) {
		super(face, style, size);
		// Face is ignored, so FACE_MONOSPACE gets the default typeface, not a monospace one.
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(size == SIZE_SMALL ? 14 : size == SIZE_LARGE ? 20 : 16);
		paint.setTypeface((style & STYLE_BOLD) != 0 ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
		if ((style & STYLE_ITALIC) != 0)
			paint.setTextSkewX(-0.25f);
		paint.setUnderlineText((style & STYLE_UNDERLINED) != 0);
		Paint.FontMetricsInt fm = paint.getFontMetricsInt();
		height = fm.descent - fm.ascent;
		baseline = -fm.ascent;
	}

	protected Font create(int face, int style, int size) {
		return new AndroidFont(face, style, size);
	}

	Paint getPaint() {
		return paint;
	}

	public int getHeight() { return height; }
	public int getBaselinePosition() { return baseline; }

	public int stringWidth(String s) {
		return (int) Math.ceil(paint.measureText(s));
	}

	public int substringWidth(String s, int offset, int len) {
		return (int) Math.ceil(paint.measureText(s, offset, offset + len));
	}
}
