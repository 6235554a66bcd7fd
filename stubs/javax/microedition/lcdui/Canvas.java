/*
 * Stand-in for MIDP's javax.microedition.lcdui.Canvas: the screen a game draws on and gets its touches and keys
 * through. The framework's view (com.yc.framework.core.YiCaiGameActivity) shows it and calls these methods.
 */
package javax.microedition.lcdui;

public abstract class Canvas {

	public abstract void paint(Graphics g);

	public void pointerPressed(int x, int y) {}

	public void pointerDragged(int x, int y) {}

	public void pointerReleased(int x, int y) {}

	public void keyPressed(int keyCode) {}

	public void keyReleased(int keyCode) {}

	/**
	 * Fixed at 640x384 here; MIDP reports the size of the displayable area.
	 */
	public int getWidth() {
		return 640;
	}

	public int getHeight() {
		return 384;
	}
}
