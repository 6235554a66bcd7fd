package yc.game;

/** Holds the game canvas the host shows. */
public class CMIDlet {
	/**
	 * One static reference, so every caller shares the same game canvas.
	 */
	public static CGame display;
}
