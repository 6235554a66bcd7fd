/*
 * Draws the on-screen control button at the pointer, but pulls it back onto a 60-pixel circle
 * around CGame.destX/destY whenever the pointer lies farther out.
 */
package yc.android;

import javax.microedition.lcdui.Graphics;

import yc.game.CGame;
import yc.game.Tools;
import yc.game.UI_System;

public class DrawPoint
{
	public static void drawPoint(Graphics g)
	{
			int cx=UI_System.pointX;
			int cy=UI_System.pointY;
			double dx=cx-CGame.destX,dy=cy-CGame.destY;
			// The squared distance is cast to int before Tools.sqrt, so the fraction is dropped. A
			// distance of exactly 60 still draws at the pointer.
			if(Tools.sqrt((int)Math.abs(dx*dx+dy*dy))<=60){
				g.drawImage(CGame.img_button,
						cx,
						cy,
						Graphics.VCENTER|Graphics.HCENTER);
			}
			else{
				// clamp the button to a circle of radius 60 around the destination point
				float curve=(float)((float)Math.atan2(dy, dx)+Math.PI/2);
				// curve adds PI/2 and this subtracts it again, so the angle is atan2(dy, dx). For
				// dx=80, dy=0 the button lands at destX+60, destY.
				double newX=CGame.destX+60*Math.cos(curve-Math.PI/2);
				double newY=CGame.destY+60*Math.sin(curve-Math.PI/2);
				
				g.drawImage(CGame.img_button,
						(int)newX,
						(int)newY,
						Graphics.VCENTER|Graphics.HCENTER);
			}
			
		

	}
	public static void showExit()
	{
		
		return ;
		
		
		
	}
}
