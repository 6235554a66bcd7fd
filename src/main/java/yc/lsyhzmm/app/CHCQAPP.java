/*
 * Android entry activity: after the framework's onCreate, it builds the sound manager, stores a
 * new CGame as CMIDlet.display and starts it at CGame.FPS_RATE.
 */
package yc.lsyhzmm.app;

import android.os.Bundle;

import com.yc.framework.core.YiCaiGameActivity;

import yc.game.CGame;
import yc.game.CMIDlet;
import yc.soundmanager.SoundManage;

/**
 * 启动界面：建立声音管理和游戏画布，交给框架的视图
 */
public class CHCQAPP extends YiCaiGameActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new SoundManage();
		CMIDlet.display = new CGame();
		startGame(CMIDlet.display, () -> CGame.FPS_RATE);
	}
}
