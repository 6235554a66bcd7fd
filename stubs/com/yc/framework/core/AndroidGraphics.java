// Stand-in for the framework's back end of MIDP's javax.microedition.lcdui.Graphics, drawing over android.graphics
// (Canvas + Paint).
package com.yc.framework.core;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

public class AndroidGraphics extends Graphics {
	private final Canvas canvas;
	private final Paint fill = new Paint();
	private final Paint stroke = new Paint();
	private final Paint img = new Paint();
	private final Matrix matrix = new Matrix();
	private final Rect src = new Rect();
	private final Rect dst = new Rect();
	private final RectF rectF = new RectF();
	// canvas save count to restore to before a new clip is applied
	private int baseSave;
	private int color, alpha = 255;
	private int tx, ty;
	// clip in untranslated coordinates
	private int clipX, clipY, clipW, clipH;
	private Font font = Font.getDefaultFont();

	public AndroidGraphics(Canvas c) {
		canvas = c;
		fill.setStyle(Paint.Style.FILL);
		stroke.setStyle(Paint.Style.STROKE);
		stroke.setStrokeWidth(0);
		img.setFilterBitmap(false);
		Rect r = c.getClipBounds();
		clipX = r.left;
		clipY = r.top;
		clipW = r.width();
		clipH = r.height();
		baseSave = c.save();
		applyColor();
	}

	public Canvas getCanvas() {
		return canvas;
	}

	private void applyColor() {
		int argb = (alpha << 24) | (color & 0xFFFFFF);
		fill.setColor(argb);
		stroke.setColor(argb);
		img.setAlpha(alpha);
	}

	public void setColor(int rgb) {
		color = rgb & 0xFFFFFF;
		applyColor();
	}

	public int getColor() {
		return color;
	}

	public void setAlpha(int a) {
		alpha = a < 0 ? 0 : a > 255 ? 255 : a;
		applyColor();
	}

	public void setFont(Font f) {
		font = f == null ? Font.getDefaultFont() : f;
	}

	public Font getFont() {
		return font;
	}

	public void translate(int x, int y) {
		tx += x;
		ty += y;
	}

	public int getTranslateX() { return tx; }
	public int getTranslateY() { return ty; }

	public int getClipX() { return clipX - tx; }
	public int getClipY() { return clipY - ty; }
	public int getClipWidth() { return clipW; }
	public int getClipHeight() { return clipH; }

	// Replaces the clip (MIDP semantics).
	public void setClip(int x, int y, int w, int h) {
		clipX = x + tx;
		clipY = y + ty;
		clipW = w < 0 ? 0 : w;
		clipH = h < 0 ? 0 : h;
		canvas.restoreToCount(baseSave);
		baseSave = canvas.save();
		canvas.clipRect(clipX, clipY, clipX + clipW, clipY + clipH);
	}

	// Intersects the clip with the rect.
	public void clipRect(int x, int y, int w, int h) {
		int x0 = Math.max(clipX, x + tx), y0 = Math.max(clipY, y + ty);
		int x1 = Math.min(clipX + clipW, x + tx + w), y1 = Math.min(clipY + clipH, y + ty + h);
		setClip(x0 - tx, y0 - ty, x1 - x0, y1 - y0);
	}

	public void fillRect(int x, int y, int w, int h) {
		x += tx;
		y += ty;
		canvas.drawRect(x, y, x + w, y + h, fill);
	}

	public void drawRect(int x, int y, int w, int h) {
		float fx = x + tx + 0.5f, fy = y + ty + 0.5f;
		canvas.drawRect(fx, fy, fx + w, fy + h, stroke);
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		canvas.drawLine(x1 + tx + 0.5f, y1 + ty + 0.5f, x2 + tx + 0.5f, y2 + ty + 0.5f, stroke);
	}

	public void fillTriangle(int x1, int y1, int x2, int y2, int x3, int y3) {
		Path p = new Path();
		p.moveTo(x1 + tx, y1 + ty);
		p.lineTo(x2 + tx, y2 + ty);
		p.lineTo(x3 + tx, y3 + ty);
		p.close();
		canvas.drawPath(p, fill);
	}

	// MIDP angles run counter-clockwise from 3 o'clock; Android's run clockwise.
	public void fillArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		rectF.set(x + tx, y + ty, x + tx + w, y + ty + h);
		canvas.drawArc(rectF, -startAngle, -arcAngle, true, fill);
	}

	public void drawArc(int x, int y, int w, int h, int startAngle, int arcAngle) {
		rectF.set(x + tx + 0.5f, y + ty + 0.5f, x + tx + w + 0.5f, y + ty + h + 0.5f);
		canvas.drawArc(rectF, -startAngle, -arcAngle, false, stroke);
	}

	public void fillRoundRect(int x, int y, int w, int h, int arcWidth, int arcHeight) {
		rectF.set(x + tx, y + ty, x + tx + w, y + ty + h);
		canvas.drawRoundRect(rectF, arcWidth / 2f, arcHeight / 2f, fill);
	}

	public void drawString(String s, int x, int y, int anchor) {
		Paint p = ((AndroidFont) font).getPaint();
		p.setColor((alpha << 24) | color);
		if (anchor == 0)
			anchor = TOP | LEFT;
		int w = font.stringWidth(s);
		if ((anchor & HCENTER) != 0)
			x -= w / 2;
		else if ((anchor & RIGHT) != 0)
			x -= w;
		// VCENTER is accepted for text and centres it; MIDP rejects it with
		// IllegalArgumentException.
		if ((anchor & TOP) != 0)
			y += font.getBaselinePosition();
		else if ((anchor & BOTTOM) != 0)
			y -= font.getHeight() - font.getBaselinePosition();
		else if ((anchor & VCENTER) != 0)
			y += font.getBaselinePosition() - font.getHeight() / 2;
		canvas.drawText(s, x + tx, y + ty, p);
	}

	public void drawImage(Image image, int x, int y, int anchor) {
		Bitmap b = ((AndroidImage) image).getBitmap();
		int w = b.getWidth(), h = b.getHeight();
		if ((anchor & HCENTER) != 0)
			x -= w / 2;
		else if ((anchor & RIGHT) != 0)
			x -= w;
		// BASELINE, which MIDP rejects for images, is not checked and places the image by its top.
		if ((anchor & VCENTER) != 0)
			y -= h / 2;
		else if ((anchor & BOTTOM) != 0)
			y -= h;
		canvas.drawBitmap(b, x + tx, y + ty, img);
	}

	// Transforms as MIDP Sprite: 0 NONE, 1 MIRROR_ROT180, 2 MIRROR, 3 ROT180,
	// 4 MIRROR_ROT270, 5 ROT90, 6 ROT270, 7 MIRROR_ROT90.
	public void drawRegion(Image image, int sx, int sy, int w, int h, int transform, int x, int y, int anchor) {
		boolean swap = transform >= 4;
		int dw = swap ? h : w, dh = swap ? w : h;
		if ((anchor & HCENTER) != 0)
			x -= dw / 2;
		else if ((anchor & RIGHT) != 0)
			x -= dw;
		if ((anchor & VCENTER) != 0)
			y -= dh / 2;
		else if ((anchor & BOTTOM) != 0)
			y -= dh;
		x += tx;
		y += ty;
		// The region is not checked against the image; MIDP throws IllegalArgumentException when
		// it exceeds the bounds.
		src.set(sx, sy, sx + w, sy + h);
		if (transform == 0) {
			dst.set(x, y, x + w, y + h);
			canvas.drawBitmap(((AndroidImage) image).getBitmap(), src, dst, img);
			return;
		}
		// maps (u,v) of the region to x' = a*u + b*v + c, y' = d*u + e*v + f
		float a, b, c, d, e, f;
		switch (transform) {
		case 1: a = 1; b = 0; c = 0; d = 0; e = -1; f = h; break;
		case 2: a = -1; b = 0; c = w; d = 0; e = 1; f = 0; break;
		case 3: a = -1; b = 0; c = w; d = 0; e = -1; f = h; break;
		case 4: a = 0; b = 1; c = 0; d = 1; e = 0; f = 0; break;
		case 5: a = 0; b = -1; c = h; d = 1; e = 0; f = 0; break;
		case 6: a = 0; b = 1; c = 0; d = -1; e = 0; f = w; break;
		// An out-of-range transform gets this mapping instead of the IllegalArgumentException that
		// MIDP throws.
		default: a = 0; b = -1; c = h; d = -1; e = 0; f = w; break;
		}
		matrix.setValues(new float[] { a, b, c + x, d, e, f + y, 0, 0, 1 });
		int save = canvas.save();
		canvas.concat(matrix);
		dst.set(0, 0, w, h);
		canvas.drawBitmap(((AndroidImage) image).getBitmap(), src, dst, img);
		canvas.restoreToCount(save);
	}

	public void drawRGB(int[] rgb, int offset, int scanlen, int x, int y, int w, int h, boolean processAlpha) {
		if (w <= 0 || h <= 0)
			return;
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.setPixels(rgb, offset, scanlen, 0, 0, w, h);
		if (!processAlpha) {
			int[] row = new int[w];
			for (int j = 0; j < h; j++) {
				b.getPixels(row, 0, w, 0, j, w, 1);
				for (int i = 0; i < w; i++)
					row[i] |= 0xFF000000;
				b.setPixels(row, 0, w, 0, j, w, 1);
			}
		}
		canvas.drawBitmap(b, x + tx, y + ty, img);
		b.recycle();
	}
}
