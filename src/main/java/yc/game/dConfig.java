package yc.game;

import javax.microedition.lcdui.Font;

/** Screen and font settings of the UI. */
public class dConfig {
	/** the small UI font (14 px) */
	public static Font F_SMALL_DEFAULT = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);

	/** width of one HUD strip cell */
	public static int SF_WIDTH = 6;
}
