/*
 * Groups static helpers that take a displacement (dx, dy), or a speed with an angle in radians,
 * and keep no shared state.
 */
package yc.android;

public class ToolsAndroid
{

    public static float getRadian(int dx, int dy)
	{
    	
		Math.atan2(dy, dx);
		return 0.0F;
		
	}
	
	public static int getVx(int speed, float radian)
	{
		return 0;
			
	}
	
	public static int getVy(int speed, float radian)
	{
		return 0;
	}
	
	
	
	
}
