package yc.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/** Hit tests, icons and the tip box of the UI forms. */
public class UIUtil {

	/** the tip box shows its whole text */
	public static boolean showOver;

	/** icon sheet: 16 columns of 32x32 cells, icon id = row * 16 + column */
	static Image icons;
	static final int ICON_SIZE = 32;
	static final int ICON_COLUMNS = 16;

	/** a point inside the block where it stands now (slide included); empty blocks take no taps */
	public static boolean isPointerInBlock(int form, int block, int x, int y) {
		short[] r = UIdata.getOffsetBlock(form, block);
		// Blocks with zero width or height, including NO_BLOCK for unknown ids, never take a tap.
		// The right and bottom edges are outside the block.
		return r[2] > 0 && r[3] > 0 && x >= r[0] && x < r[0] + r[2] && y >= r[1] && y < r[1] + r[3];
	}

	/** the same test for the HUD panels */
	public static boolean isPointerInBlock1(int form, int block, int x, int y) {
		return isPointerInBlock(form, block, x, y);
	}

	/** icon iconId centred in the block; ids below 0 draw nothing */
	public static void drawIconInBlock(Graphics g, int form, int block, int iconId) {
		if (iconId < 0)
			return;
		if (icons == null)
			icons = Tools.loadImage("icons");
		short[] r = UIdata.getOffsetBlock(form, block);
		// The count is the number of whole cells on the sheet. Ids past it wrap round instead of
		// reading outside the image.
		int count = icons.getWidth() / ICON_SIZE * (icons.getHeight() / ICON_SIZE);
		int id = iconId % count;
		g.drawRegion(icons, id % ICON_COLUMNS * ICON_SIZE, id / ICON_COLUMNS * ICON_SIZE, ICON_SIZE, ICON_SIZE, 0,
				r[0] + r[2] / 2, r[1] + r[3] / 2, Graphics.HCENTER | Graphics.VCENTER);
	}

	/** icon of the equipment with this key in the hero's bag; -1 = empty slot */
	public static void drawWeaponIcon(Graphics g, int form, int block, int equipKey) {
		if (equipKey < 0)
			return;
		// The bag is keyed by the decimal string of the key.
		CGoods good = (CGoods) CGame.heros[0].hsEquipList.get(String.valueOf(equipKey));
		if (good != null)
			drawIconInBlock(g, form, block, good.getIconID());
	}

	/** image at the block's top-left corner moved by (dx,dy) */
	public static void drawImageInBlockWithPos(Graphics g, Image img, int form, int block, int dx, int dy, int anchor) {
		if (img == null)
			return;
		short[] r = UIdata.getOffsetBlock(form, block);
		g.drawImage(img, r[0] + dx, r[1] + dy, anchor);
	}

	/** a box in the middle of the screen with the text wrapped in it */
	public static void promptString(Graphics g, String s) {
		if (s == null || s.length() == 0)
			return;
		Vector lines = UIdata.layout(s, 300, 0xffffff);
		int lh = dConfig.F_SMALL_DEFAULT.getHeight();
		int h = lines.size() * lh + 20;
		// The box is 320 px wide at x 160 and centred on y 192. Text wraps at 300 px, which leaves
		// at least 10 px on each side.
		int y = 192 - h / 2;
		g.setAlpha(220);
		g.setColor(0x101830);
		g.fillRect(160, y, 320, h);
		g.setAlpha(255);
		g.setColor(0xe0c060);
		// Width 319 and height h-1 make the 1 px frame cover exactly the filled pixels.
		g.drawRect(160, y, 319, h - 1);
		UIdata.drawLines(g, lines, 160, y + 10, 320, lh, Graphics.HCENTER, -1);
		// This is set on every draw and stays set until clearData.
		showOver = true;
	}

	public static void clearData() {
		showOver = false;
	}
}
