/*
 * Numeric slots for sound effects. SoundManage.loadAllSFX passes them to SFXPool.addSfx to
 * register each raw sound.
 */
package yc.soundmanager;

public class SfxID {
	/**
	 * The numbers are not contiguous (1, 5 to 8 and 11 to 14 are skipped), and the fields are not
	 * final.
	 */
	public static int effect_att1 = 0;
	public static int effect_att3 = 2;
	public static int effect_att4 = 3;
	public static int effect_att5 = 4;
	public static int effect_click = 9;
	public static int effect_dead = 10;
	public static int effect_tongji = 15;
	public static int effect_ui = 16;
	public static int effect_weponlevelup = 17;
	public static int effect_getTask = 18;
	public static int effect_finishTask = 19;
	public static int effect_guwu = 20;
	public static int effect_levelup = 21;
	public static int effect_select = 22;
	public static int effect_tip = 23;
	public static int effect_useitem = 24;
	public static int effect_save = 25;
	public static int sound_dead = 26;
	public static int sound_gameworld = 27;
	public static int sound_loading = 28;
	public static int effect_battel = 29;
	public static int effect_achievement = 30;
	
	public static int ma1 = 31;
	public static int ma2 = 32;
	public static int ma3 = 33;
}
