/*
 * Holds the resource file paths as static strings and offers two helpers. breakLongMsg splits a
 * message into lines at each '&'. initResName opens one resource file through Tools.getFileStream
 * and reads it line by line until the end of the stream or a line containing an upper- or
 * lower-case closing HTML tag. It then closes the reader. Errors in that method are printed, not
 * thrown.
 */
package yc.resource;

import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.InputStreamReader;
import java.util.Vector;

import yc.game.Tools;

/**
 * 资源文件名定义 
 */
public class ResName {
	/** 动画路径 */
	public static String ANI_PATH = "/bin/split/";

	/** 脚本路径 */
	public static String SCRIPT_PATH = "/bin/Script/";

	///////////////// 按资源类别定义 /////////////////
	public static final int ResCount = 15;

	// //// 0.数据
	public static int resType = 0;

	/** 总资源文件 */
	public static String FN_ANIMATION = "/bin/ani/animation.bin";

	/** choice原始数据文件 */
	public static String FN_OP = "/bin/ani/choice.bin";

	/** 系统配置 */
	public static String FN_CONFIG = "/bin/ani/config.bin";

	/** css样式 */
	public static String STR_FN_CSS = "/bin/ani/CSS.bin";

	/** flyer的定义文件 */
	public static String FN_FLYDATA = "/bin/ani/flyer.bin";

	/** 游戏存档 */
	public static String FN_GAME_DATA = "/bin/ani/gameData.bin";

	/** 键盘资源 */
	public static String KEY_MAP_FILENAME = "/bin/ani/keyArray.bin";

	/** 地图文件路径 */
	public static String FN_MAP = "/bin/ani/map.bin";

	/** 游戏配置文件路径 */
	public static String FN_SCRIPT_CONFIG = "/bin/ani/questvar.bin";

	/** Dynamic效果文件 */
	public static String FN_CG = "/bin/ani/res.bin";

	/** 场景资源文件 */
	public static String FN_SCENE = "/bin/ani/scenes.bin";

	/** 脚本文件 */
	public static String FN_SCRIPT = "/bin/ani/script.bin";

	/** 字符串资源文件 */
	public static String FN_STRING = "/bin/ani/string.bin";

	/** ui相关定义文件 */
	public static String FILE_UIDATA = "/bin/ani/uiform.bin";

	/** ui资源文件 */
	public static String FILE_UIANI = "/bin/ani/uires.bin";

	// /////////////////////////////////////////////////////////////////////////////
	// //////////////////////////// Public Fields //////////////////////////////////
	// /////////////////////////////////////////////////////////////////////////////
	/** BufferedReader */
	public static BufferedReader bufread;

	//--------------------------------------------------------------
	// -----------------公共字符串打断方法--------------------------
	//--------------------------------------------------------------
	/**
	 * 将一串按 '&' 打断成多行
	 */
	public static String[] breakLongMsg(String msg) {
		// Finished pieces collect here, and the buffer holds the piece being built; both grow as
		// needed.
		Vector storages = new Vector(10, 5);
		StringBuffer stringBuffer = new StringBuffer();

		// A null msg throws NullPointerException here.
		int leng = msg.length(), index;

		for (index = 0; index < leng; index++) {
			char chr = msg.charAt(index);

			// Each '&' closes the current piece even if it is empty, so "a&&b" gives "a", "", "b".
			if (chr == '&') {
				storages.addElement(stringBuffer.toString());

				// Clearing the buffer instead of making a new one keeps one buffer for the whole
				// scan.
				stringBuffer.delete(0, stringBuffer.length());
			}

			else {
				stringBuffer.append(chr);
			}
		}

		if (index == leng) {
			// A trailing piece is kept only when non-empty, so "a&b&" gives just "a" and "b",
			// while "&" alone still gives one empty string.
			if (stringBuffer.length() > 0) {
				storages.addElement(stringBuffer.toString());
			}
		}

		int count = storages.size();

		// An empty msg yields no pieces and so returns null rather than an empty array; callers
		// must check for null.
		if (count > 0) {
			String strings[] = new String[count];

			for (int i = 0; i < count; i++) {
				strings[i] = (String) storages.elementAt(i);
			}

			return strings;
		}

		else {
			return null;
		}
	}

	public static void initResName() {
		BufferedReader reader = null;
		try {
			DataInputStream in = Tools.getFileStream("/bin/ani/reName");
			reader = new BufferedReader(new InputStreamReader(in));

			// 读到文件末尾或 </html> 结束标记为止
			while (true) {
				// readLine returns null at end of stream, which ends the loop through the else
				// branch.
				String str = reader.readLine();

				if (str != null) {
					// Both spellings are checked because indexOf is case-sensitive.
					if (str.indexOf("</HTML>") == -1
							&& str.indexOf("</html>") == -1) {
						continue;
					}

					break;
				} else {
					break;
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			try {
				// The reader is null when opening the stream failed, so there is nothing to close.
				if (reader != null)
					reader.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
}
