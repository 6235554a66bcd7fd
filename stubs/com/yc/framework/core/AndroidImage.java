// Stand-in for the framework's back end of MIDP's javax.microedition.lcdui.Image, holding an
// android.graphics.Bitmap (ARGB_8888).
package com.yc.framework.core;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;

public class AndroidImage extends Image {
	private final Bitmap bitmap;

	// bitmap null: the factory instance (Image.factory)
	public AndroidImage(Bitmap b) {
		bitmap = b;
	}

	private static BitmapFactory.Options opts() {
		BitmapFactory.Options o = new BitmapFactory.Options();
		o.inPreferredConfig = Bitmap.Config.ARGB_8888;
		o.inScaled = false;
		return o;
	}

	// Reads through this class's own loader (the javax.* front is loaded outside the test sandbox).
	protected Image create(String path) throws IOException {
		InputStream in = getClass().getResourceAsStream(path);
		if (in == null)
			throw new IOException("no image " + path);
		try {
			Bitmap b = BitmapFactory.decodeStream(in, null, opts());
			if (b == null)
				throw new IOException("bad image " + path);
			return new AndroidImage(b);
		} finally {
			in.close();
		}
	}

	protected Image create(int w, int h) {
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.eraseColor(0xFFFFFFFF);
		return new AndroidImage(b);
	}

	protected Image create(byte[] data, int off, int len) {
		Bitmap b = BitmapFactory.decodeByteArray(data, off, len, opts());
		if (b == null)
			throw new IllegalArgumentException("bad image data");
		return new AndroidImage(b);
	}

	protected Image createRGB(int[] rgb, int w, int h, boolean alpha) {
		int[] px = rgb;
		if (!alpha) {
			px = new int[w * h];
			for (int i = 0; i < px.length; i++)
				px[i] = rgb[i] | 0xFF000000;
		}
		Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		b.setPixels(px, 0, w, 0, 0, w, h);
		return new AndroidImage(b);
	}

	/**
	 * There is no mutability check here; MIDP throws IllegalStateException for immutable images
	 * such as createRGBImage's.
	 */
	public Graphics getGraphics() {
		return new AndroidGraphics(new Canvas(bitmap));
	}

	public int getWidth() {
		return bitmap.getWidth();
	}

	public int getHeight() {
		return bitmap.getHeight();
	}

	public void getRGB(int[] rgb, int off, int scanlen, int x, int y, int w, int h) {
		bitmap.getPixels(rgb, off, scanlen, x, y, w, h);
	}

	public Bitmap getBitmap() {
		return bitmap;
	}
}
