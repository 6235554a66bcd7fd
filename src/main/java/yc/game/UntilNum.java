/*
 * Draws numbers on UI screens as bitmap digits cut from horizontal strip images, one cell per
 * character. Block-based methods look up a block's position with UIdata.getBlock and subtract
 * UIdata.UI_offset_X/Y to get screen coordinates. Some of them then nudge that point before
 * handing off to the position-based drawers. Most digit strips are kept in CGame's static image
 * fields and loaded there on first use. The shared blockPos field is overwritten by each
 * block-based call and carries nothing between calls.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class UntilNum {
	public static final int img_black = 0;
	public static final int img_yellow = 1;
	public static final int img_red = 2;
	public static final int numCount = 15;
	static Image []numImages=new Image[numCount];
	static{
		for(int i=0;i<10;i++)
			numImages[i]=Tools.loadImage("num"+i,numImages[i]);
	}
	static Image redMarkImage=null;
	static Image greenMarkImage=null;
	static short []blockPos=new short[4];
	/**
	 * Draws only a 7x7 sign marker from source x 70, red when the string starts with '-' and green
	 * otherwise. The string must be non-empty, since charAt(0) throws on an empty one.
	 */
	public static void drawColorNumInBlock(Graphics g,String string,int form,int block)
	{
		if(redMarkImage==null)
			redMarkImage=Tools.loadImage("UI_shuzired");
		if(greenMarkImage==null)
			greenMarkImage=Tools.loadImage("UI_shuzigreen");
		blockPos=UIdata.getBlock(form,block);
		// The marker lands 30 pixels right of the block's left edge (3 + 27) and 4 pixels below
		// its top.
		int drawX=blockPos[0]+3-UIdata.UI_offset_X+27;
		int drawY=blockPos[1]+4-UIdata.UI_offset_Y;
		if(string.charAt(0)=='-')
		{
			g.drawRegion(redMarkImage, 70, 0, 7, 7, 0, drawX, drawY, Graphics.TOP|Graphics.LEFT);
		}
		else
		{
			g.drawRegion(greenMarkImage, 70, 0, 7, 7, 0, drawX, drawY, Graphics.TOP|Graphics.LEFT);
		}
		for(int i=1;i<string.length();i++)
		{
		}
	}
	public static void drawImageInBlock(Graphics g,Image img,int form,int block,int blockOffX,int blockOffY)
	{
		short[]pos=UIdata.getBlock(form,block);
		pos[0]-=UIdata.UI_offset_X;
		pos[1]-=UIdata.UI_offset_Y;
		// MIDP treats an anchor of 0 as TOP|LEFT, so the image's top-left corner lands at the
		// block position plus the given offsets.
		g.drawImage(img, pos[0]+blockOffX, pos[1]+blockOffY, 0); 
	}
	public static void drawImageNumInBlock(Graphics g,int num,int form,int block)
	{
		drawImageNumInBlockWithDeviation(g,num,form,block,false,img_black);
	}
	public static void drawImageNumInBlockWithDeviation(Graphics g,int num,int form,int block,boolean isHave,int style)
	{
		blockPos=UIdata.getBlock(form,block);
		int drawX= blockPos[0];
		int drawY=blockPos[1];
		// isHave moves the number 1 pixel left and 4 pixels down from the block origin before the
		// UI offset is removed.
		if(isHave)
		{
			drawX-=1;
			drawY+= 4;
		}
		drawX=drawX-UIdata.UI_offset_X;
		drawY=drawY-UIdata.UI_offset_Y;
		drawImageNumInPos(g,num,drawX,drawY,style);
	}
	public static void drawImageNumInPos(Graphics g,int num,int x,int y,int style)
	{
		// Negative values are drawn as 0, so no '-' character reaches the strip lookup below.
		if(num<0)
			num=0;
		switch (style) {
		case img_black:
			Image blackNumImage=CGame.img_shuzi;
			if(blackNumImage == null) {
				blackNumImage = CGame.img_shuzi = Tools.loadImage("UI_shuzi");
			}
			// Digit d is the 6x7 cell at source x d*6, and each digit advances 6 pixels. For 42,
			// '4' comes from source x 24 and is drawn at x, and '2' comes from source x 12 and is
			// drawn at x+6.
			int step=6;
			Image numImage=blackNumImage;
			String string=String.valueOf(num);
			for(int i=0;i<string.length();i++) {
				g.drawRegion(numImage,(string.charAt(i)-'0')*step, 0, step, 7, 0, x+i*step,y, Graphics.TOP|Graphics.LEFT);
			}
			break;
		case img_yellow:
			Image yellowNumImage=CGame.img_shuzi_down;
			if(yellowNumImage == null) {
				yellowNumImage = CGame.img_shuzi_down = Tools.loadImage("UI_shuzi_down");
			}
			int yellowStep=6;
			numImage=yellowNumImage;
			string=String.valueOf(num);
			for(int i=0;i<string.length();i++) {
				g.drawRegion(numImage,(string.charAt(i)-'0')*yellowStep, 0, yellowStep, 7, 0, x+i*yellowStep,y, Graphics.TOP|Graphics.LEFT);
			}
			break;
		case img_red:
				// Unlike the other styles, this one does not load CGame.img_shuzi_n when it is null.
				numImage=CGame.img_shuzi_n;
				// Red digits use 9x12 cells at source x d*9 with a 9-pixel advance.
				int redStep=9;
				string=String.valueOf(num);
				for(int i=0;i<string.length();i++) {
					g.drawRegion(numImage,(string.charAt(i)-'0')*redStep, 0, redStep, 12, 0, x+i*redStep,y, Graphics.TOP|Graphics.LEFT);
				}
			break;
			default:
			break;
			}
	}
	/**
	 * cellWidth is the image width divided by widthCount. Numbers with two or more digits start 5
	 * pixels left of x, and each further digit moves cellWidth minus rightOffset. Example: a
	 * 100-pixel strip with widthCount 10 gives 10-pixel cells. Drawing 20 with rightOffset 2 puts
	 * '2' from source 10 at x-5, and '0' from source 90 at x+3.
	 */
	public static void drawImageNumInPos(Graphics g,Image numImage,int widthCount,int num,int x,int y,int rightOffset)
	{
		String string=String.valueOf(num);
		int cellWidth=0;
		cellWidth=numImage.getWidth()/widthCount;
		if(string.length()>1) {
			x=x-5;
		}
		for(int i=0;i<string.length();i++)	{
			// the strip holds '1'..'9' first and '0' in the last cell
			int cellIndex=0;
			if(string.charAt(i)=='0'){
				cellIndex=9;
			}
			else cellIndex=string.charAt(i)-'0'-1;
			g.drawRegion(numImage,cellIndex*cellWidth, 0, cellWidth, numImage.getHeight(), 0, x+(cellWidth-rightOffset)*i,y, Graphics.TOP|Graphics.LEFT);
		}
	}
	
	
	public static void drawStringNumInBlock(Graphics g,String str,int form,int block,int colorID)
	{
		blockPos = UIdata.getBlock(form,block);
		drawStringNumInPos(g,str,blockPos[0]-UIdata.UI_offset_X,blockPos[1]-UIdata.UI_offset_Y,colorID,0);
	}
	public static void drawStringNumInBlockWithDeviation(Graphics g,String str,int form,int block,boolean isHave,int style)
	{
		blockPos = UIdata.getBlock(form,block);
		int drawX= blockPos[0];
		int drawY=blockPos[1];
		if(isHave)
		{
			drawX-=1;
			drawY+= 4;
		}
		drawX=drawX-UIdata.UI_offset_X;
		drawY=drawY-UIdata.UI_offset_Y;
		drawStringNumInPos(g,str,drawX,drawY,style,0);
	}
	public static void drawStringNumInBlockWithPianyi(Graphics g,String str,int form,int block,int pianyiX,int pianyiY,int colorID)
	{
		blockPos = UIdata.getBlock(form,block);
		int drawX=blockPos[0]-UIdata.UI_offset_X+pianyiX;
		int drawY=blockPos[1]-UIdata.UI_offset_Y+pianyiY;
		drawStringNumInPos(g,str,drawX,drawY,colorID,0);
	}
	/**
	 * Characters pick cells by their offset from '0'. Position follows the character index, so a
	 * skipped space still leaves a one-cell gap. colorID 0 to 2 use fixed cells with '/' in cell
	 * 10. colorID 3 to 6 split the strip into 11 equal cells, with the separator in the last one.
	 * colorID 7 and 8 split it into 10. Any other colorID draws nothing.
	 */
	public static void drawStringNumInPos(Graphics g,String str,int drawX,int drawY,int colorID,int anchor)
	{
		int cellWidth=0;
		for(int i=0;i<str.length();i++)
		{
			if(str.charAt(i)==' ')
				continue;
			switch (colorID) {
			case img_black:
				if(CGame.img_shuzi == null) {
					CGame.img_shuzi = Tools.loadImage("UI_shuzi");
				}
				Image blackImage=CGame.img_shuzi;
				cellWidth=6;
				// '/' reads from source x 60, the cell after the ten digits, while '5' reads from
				// 30.
				g.drawRegion(blackImage, str.charAt(i)=='/'?60:(str.charAt(i)-'0')*cellWidth, 0, cellWidth, 7, 0, drawX+i*cellWidth, drawY, anchor);
				break;
			case img_yellow:
				if(CGame.img_shuzi_down == null) {
					CGame.img_shuzi_down = Tools.loadImage("UI_shuzi_down");
				}
				Image downImage=CGame.img_shuzi_down;
				cellWidth=6;
				g.drawRegion(downImage, str.charAt(i)=='/'?60:(str.charAt(i)-'0')*cellWidth, 0, cellWidth, 7, 0, drawX+i*cellWidth, drawY, anchor);
				break;
			case img_red:
				if(CGame.img_shuzi_n == null) {
					CGame.img_shuzi_n = Tools.loadImage("UI_shuzi_n");
				}
				Image redImage=CGame.img_shuzi_n;
				cellWidth=9;
				g.drawRegion(redImage, str.charAt(i)=='/'?90:(str.charAt(i)-'0')*cellWidth, 0, cellWidth, 12, 0, drawX+i*cellWidth, drawY, anchor);
				break;
			case 3:
				if(CGame.img_peiyangdown == null) {
					CGame.img_peiyangdown = Tools.loadImage("num_peiyangdown");
				}
				Image peiyangDownImage=CGame.img_peiyangdown;
				// The cell width comes from the loaded image, width/11. A 110-pixel strip gives
				// 10-pixel cells, with '/' at source 100.
				g.drawRegion(peiyangDownImage, str.charAt(i)=='/'?peiyangDownImage.getWidth()/11*10:(str.charAt(i)-'0')*peiyangDownImage.getWidth()/11, 0, peiyangDownImage.getWidth()/11, peiyangDownImage.getHeight(), 0, drawX+i*peiyangDownImage.getWidth()/11, drawY, anchor);
				break;
			case 4:
				if(CGame.img_peiyangup == null) {
					CGame.img_peiyangup = Tools.loadImage("num_peiyangup");
				}
				Image peiyangUpImage=CGame.img_peiyangup;
				g.drawRegion(peiyangUpImage, str.charAt(i)=='/'?peiyangUpImage.getWidth()/11*10:(str.charAt(i)-'0')*peiyangUpImage.getWidth()/11, 0, peiyangUpImage.getWidth()/11, peiyangUpImage.getHeight(), 0, drawX+i*peiyangUpImage.getWidth()/11, drawY, anchor);
				break;
			case 5:
				if(CGame.img_peiyang == null) {
					CGame.img_peiyang = Tools.loadImage("num_peiyang");
				}
				Image peiyangImage=CGame.img_peiyang;
				g.drawRegion(peiyangImage, str.charAt(i)=='/'?peiyangImage.getWidth()/11*10:(str.charAt(i)-'0')*peiyangImage.getWidth()/11, 0, peiyangImage.getWidth()/11, peiyangImage.getHeight(), 0, drawX+i*peiyangImage.getWidth()/11, drawY, anchor);
				break;
			case 6:
				if(CGame.img_time == null) {
					CGame.img_time = Tools.loadImage("numtime");
				}
				Image timeImage=CGame.img_time;
				g.drawRegion(timeImage, str.charAt(i)==':'?timeImage.getWidth()/11*10:(str.charAt(i)-'0')*timeImage.getWidth()/11, 0, timeImage.getWidth()/11, timeImage.getHeight(), 0, drawX+i*timeImage.getWidth()/11, drawY, anchor);
				break;
			case 7:
				if(CGame.img_money == null) {
					CGame.img_money = Tools.loadImage("num_money2");
				}
				Image moneyImage=CGame.img_money;
				g.drawRegion(moneyImage, str.charAt(i)==':'?moneyImage.getWidth()/10*10:(str.charAt(i)-'0')*moneyImage.getWidth()/10, 0, moneyImage.getWidth()/10, moneyImage.getHeight(), 0, drawX+i*moneyImage.getWidth()/10, drawY, anchor);
				break;
			case 8:
				if(CGame.img_pro == null) {
					CGame.img_pro = Tools.loadImage("num_pro");
				}
				Image proImage=CGame.img_pro;
				g.drawRegion(proImage, str.charAt(i)==':'?proImage.getWidth()/10*10:(str.charAt(i)-'0')*proImage.getWidth()/10, 0, proImage.getWidth()/10, proImage.getHeight(), 0, drawX+i*proImage.getWidth()/10, drawY, anchor);
				break;
			}
			
		}
	}
}
