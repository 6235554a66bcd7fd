package yc.game;

/**
 * Key state as bit masks (1 UP, 2 DOWN, 4 LEFT, 8 RIGHT, 16 OK, 0x20000 back ...).
 * CGame sets the bits; "pressed" lasts one frame, "hold" until released.
 */
public class Key {

	/** keys held now */
	static int keyHold;
	/** keys pressed since the last frame */
	static int keyPressed;
	/** keys pressed during the current frame, become keyPressed next frame */
	static int keyPressedNext;
	/** keys released before their press was seen; let go after that frame */
	static int keyReleaseNext, keyReleaseLate;

	public static void initKey() {
		keyHold = 0;
		keyPressed = 0;
		keyPressedNext = 0;
		keyReleaseNext = 0;
		keyReleaseLate = 0;
	}

	public static boolean IsKeyPressed(int mask) {
		return (keyPressed & mask) != 0;
	}

	public static boolean IsKeyHold(int mask) {
		return (keyHold & mask) != 0;
	}

	public static boolean IsAnyKeyPressed() {
		return keyPressed != 0;
	}

	/** a key goes down */
	static void press(int mask) {
		keyHold |= mask;
		keyPressedNext |= mask;
		// A new press cancels a late release still pending for that key.
		keyReleaseNext &= ~mask;
	}

	/** a key goes up; a key pressed since the last frame stays held through the next one */
	static void release(int mask) {
		// A key pressed and released in the same frame keeps its hold bit until endFrame of the
		// next frame, so IsKeyHold sees it at least once.
		int late = mask & keyPressedNext;
		keyReleaseNext |= late;
		keyHold &= ~(mask & ~late);
	}

	/** at the start of a frame: the presses since the last frame become visible */
	static void update() {
		// Overwrites the old value, so a press lasts exactly one frame.
		keyPressed = keyPressedNext;
		keyPressedNext = 0;
		keyReleaseLate = keyReleaseNext;
		keyReleaseNext = 0;
	}

	/** at the end of a frame: keys released early are let go */
	static void endFrame() {
		keyHold &= ~keyReleaseLate;
		keyReleaseLate = 0;
	}
}
