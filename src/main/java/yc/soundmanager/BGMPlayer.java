package yc.soundmanager;

/**
 * 背景音乐开关：音乐本身由 SoundManage 的 MediaPlayer 播放，开关时由它暂停和恢复
 */
public class BGMPlayer {

	/**
	 * Has an empty body: calling it changes nothing.
	 */
	public static void setSoundEnable(boolean enable) {
	}
}
