/*
 * Stand-in for MIDP's javax.microedition.lcdui.Image. Pure Java (no android.* here): the static factories go to
 * `factory`, an instance of the framework's back end (com.yc.framework.core.AndroidImage, a Bitmap).
 */
package javax.microedition.lcdui;

import java.io.IOException;

public abstract class Image {
	// Makes the images; set by the framework (YiCaiGameActivity.onCreate).
	public static Image factory;

	protected abstract Image create(String path) throws IOException;

	protected abstract Image create(int w, int h);

	protected abstract Image create(byte[] data, int off, int len);

	protected abstract Image createRGB(int[] rgb, int w, int h, boolean alpha);

	public static Image createImage(String path) throws IOException {
		return factory.create(path);
	}

	// Mutable image, white as in MIDP.
	public static Image createImage(int w, int h) {
		return factory.create(w, h);
	}

	public static Image createImage(byte[] data, int off, int len) {
		return factory.create(data, off, len);
	}

	public static Image createRGBImage(int[] rgb, int w, int h, boolean alpha) {
		return factory.createRGB(rgb, w, h, alpha);
	}

	public abstract Graphics getGraphics();

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract void getRGB(int[] rgb, int off, int scanlen, int x, int y, int w, int h);
}
