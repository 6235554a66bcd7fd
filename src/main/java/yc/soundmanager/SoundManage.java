/*
 * Plays background music and sound effects. One static MediaPlayer, bgm_gamerun, is shared by menu
 * and map music. Each play call releases the old player before it creates a new looping one.
 * setSoundEnable keeps the two flags equal and passes the setting on to the effect pool and
 * BGMPlayer. Effects must be loaded before setSoundEnable runs, because it uses sfxpool. The host
 * activity must exist before any music is created.
 */
package yc.soundmanager;

import android.media.MediaPlayer;
import android.util.Log;

import com.yc.framework.core.YiCaiGameActivity;

public class SoundManage {
	/**
	 * Null until loadAllSFX runs.
	 */
	public static SFXPool sfxpool;
	
	/**
	 * Checked before new music starts.
	 */
	public static boolean isSoundON = true;
	
	/**
	 * Checked by resumeMusic; setSoundEnable writes both flags together.
	 */
	static boolean soundEnabled;
	
	
	
	//播放背景音乐
	public static MediaPlayer bgm_gamerun;
	
	
	/** 系统音乐 */
	public static final int[] soundBG = {
		R.raw.bgm0,R.raw.bgm0,R.raw.bgm0,R.raw.bgm0,R.raw.bgm0,R.raw.bgm0
	};
	
	/**
	 * loadAllSFX must come first, or setSoundEnable would call into a null pool.
	 */
	public SoundManage (){
		loadAllSFX();
		setSoundEnable(true);
	}
	
	public static boolean isSoundEnable() {
		return soundEnabled;
	}
	
	
	/** 加载所有语音 */
    public static void loadAllSFX ()
    {
    	// Each call builds a new pool, so effects registered earlier are dropped.
    	sfxpool = new SFXPool();
    	sfxpool.addSfx(R.raw.effect_att1, SfxID.effect_att1);
    	sfxpool.addSfx(R.raw.effect_att3, SfxID.effect_att3);
    	sfxpool.addSfx(R.raw.effect_att4, SfxID.effect_att4);
    	sfxpool.addSfx(R.raw.effect_att5, SfxID.effect_att5);
    	sfxpool.addSfx(R.raw.effect_click, SfxID.effect_click);
    	sfxpool.addSfx(R.raw.effect_dead, SfxID.effect_dead);
    	sfxpool.addSfx(R.raw.effect_tongji, SfxID.effect_tongji);    	    	
    	sfxpool.addSfx(R.raw.effect_ui, SfxID.effect_ui);
    	sfxpool.addSfx(R.raw.effect_weponlevelup, SfxID.effect_weponlevelup);
    	sfxpool.addSfx(R.raw.effect_getquest, SfxID.effect_getTask);
    	sfxpool.addSfx(R.raw.effect_finishquest, SfxID.effect_finishTask);
    	sfxpool.addSfx(R.raw.effect_guwu, SfxID.effect_guwu);
    	sfxpool.addSfx(R.raw.effect_levelup, SfxID.effect_levelup);    	    	
    	sfxpool.addSfx(R.raw.effect_select, SfxID.effect_select); 
    	sfxpool.addSfx(R.raw.effect_tip, SfxID.effect_tip); 
    	sfxpool.addSfx(R.raw.effect_useitem, SfxID.effect_useitem);
    	sfxpool.addSfx(R.raw.effect_savegame, SfxID.effect_save);
    	sfxpool.addSfx(R.raw.effect_battle, SfxID.effect_battel);    	    	
    	sfxpool.addSfx(R.raw.effect_achievement, SfxID.effect_achievement);
    	sfxpool.addSfx(R.raw.sound_dead, SfxID.sound_dead);    	
    	sfxpool.addSfx( R.raw.sound_loading, SfxID.sound_loading);
    }
    /**
     * Any index outside 0 to 5, for example 6 or -1, stops the current music and leaves silence.
     * Failures are logged and swallowed.
     */
    public static void loadGameRunMusic (int map_area)
    {
        try
        {   
        	// The second call finds the field already null after the first one, so calling both is
        	// harmless.
        	removeMenuMusic();
        	removeGameMusic();
            if(map_area < soundBG.length && map_area >= 0){
            	bgm_gamerun = MediaPlayer.create(YiCaiGameActivity.hostActivity.getApplicationContext(), soundBG[map_area]);
            	bgm_gamerun.setLooping(true);
                // A freshly created player is not playing yet, so in practice this depends only on
                // isSoundON.
                if(!bgm_gamerun.isPlaying() && isSoundON){		
                	bgm_gamerun.seekTo(0);
                	bgm_gamerun.start();				
                }
            }
        }
        catch (Exception e)
        {
        	Log.d("music", "load music error!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!111");
        }
    }
    public static void pauseMusic(){
    	if(bgm_gamerun != null)
    	bgm_gamerun.pause();    	
    }
    public static void playGameRun (int map_area)
    {    	
    	loadGameRunMusic(map_area);
    }
    /**
     * Always plays bgm0. Unlike map music, it has no try block.
     */
    public static void playMenu ()
    {
    	removeGameMusic();
    	bgm_gamerun = MediaPlayer.create(YiCaiGameActivity.hostActivity.getApplicationContext(), R.raw.bgm0);
		bgm_gamerun.setLooping(true);
		if(!bgm_gamerun.isPlaying()&& isSoundON){		
			bgm_gamerun.seekTo(0);
			bgm_gamerun.start();				
		}
    }
    
    /**
     * Setting the field to null after release makes pause, resume and later removals skip the dead
     * player.
     */
    public static void removeGameMusic()
    {
        if (bgm_gamerun != null)
        {
            bgm_gamerun.stop();
            bgm_gamerun.release();
            bgm_gamerun = null;
        }
    }
    public static void removeMenuMusic()
    {
    	if (bgm_gamerun != null)
        {
            bgm_gamerun.stop();
            bgm_gamerun.release();
            bgm_gamerun = null;
        }
    }
    /** 恢复声音 */
    public static void resumeMusic ()
    {
        // start on a paused player continues from where it stopped.
        if (bgm_gamerun != null && soundEnabled)
        {
        	bgm_gamerun.start();
        }
    }

    /** 音效开关设置 */
    public static void setSoundEnable (boolean enabled)
    {
    	// Both flags are set before resumeMusic runs, so it sees the new value of soundEnabled.
    	SoundManage.isSoundON = enabled;
        soundEnabled = enabled;        			
        sfxpool.setEnable(soundEnabled);
        BGMPlayer.setSoundEnable(soundEnabled);
        if(isSoundON)
        	resumeMusic();
        else
        	pauseMusic();
    }

    /** 暂停背景音乐 */
    public static void stopAllSound ()
    {    							
		// The player is only paused, not released, so resumeMusic can continue it.
		if(bgm_gamerun != null)
			bgm_gamerun.pause();
    }

	/**
	 * -1 means no music type has been recorded yet.
	 */
	public static int pretype = -1;// 上一个音乐类型
	public static int curtype = -1;// 当前音乐类型
	/**
	 * Music type codes 0 to 3 for city, normal scene and boss-city scene.
	 */
	public static final int TYPE_CITY0 = 0;
    public static final int TYPE_CITY = 1;
	public static final int TYPE_SCENENORMAL = 2;
	public static final int TYPE_SCENENBOSS = 3;//scene in boss city
}
