package yc.game;

import javax.microedition.lcdui.Image;

/**
 * Animation data side: the MLG set (image sets) that later draws use. The frames are drawn as
 * shapes, so the set is only held for the callers.
 */
public class AniData {

	/** current MLG set, chosen by setMlgs */
	public static Image[] mlgs;

	/** reached as AniData.setMlgs and Animation.setMlgs */
	public static void setMlgs(Image[] set) {
		// The array is kept as given, not copied, so later changes by the caller show through
		// here.
		mlgs = set;
	}
}
