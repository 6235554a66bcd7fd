/*
 * Wraps an Android SoundPool of up to 8 streams: addSfx loads a raw resource under the game's sfx
 * id, and playSfx looks that id up.
 */
package yc.soundmanager;

import java.util.HashMap;

import android.media.AudioManager;
import android.media.SoundPool;

import com.yc.framework.core.YiCaiGameActivity;

/**
 * 音效池：按 SfxID 播放已加载的短音效
 */
public class SFXPool {
	private final SoundPool pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	/** SfxID -> SoundPool 的音效 id */
	private final HashMap<Integer, Integer> sounds = new HashMap<Integer, Integer>();
	private boolean enabled = true;

	public void addSfx(int rawResId, int sfxId) {
		sounds.put(sfxId, pool.load(YiCaiGameActivity.hostActivity, rawResId, 1));
	}

	public void setEnable(boolean enable) {
		enabled = enable;
	}

	/** 未加载的 id 不播放 */
	public void playSfx(int sfxId, int loop) {
		Integer id = sounds.get(sfxId);
		// SoundPool takes repeats, so loop 1 plays once; loop 0 gives -1, which SoundPool repeats
		// endlessly.
		if (enabled && id != null)
			pool.play(id, 1f, 1f, 1, loop - 1, 1f);
	}
}
