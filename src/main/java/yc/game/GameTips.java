/*
 * Each GameTips object is one on-screen notice, and paint both draws it and advances it by one
 * frame, returning true once it has expired. The type decides placement and motion: floating tips
 * rise from a world position, item and money tips slide in from the right into stacked banner
 * rows, task tips slide in from the left, and game tips slide into fixed rows. Constructors claim
 * rows in the static itemEquipsMoney and taskInfo tables and paint frees them, while cleanTip
 * resets both tables and empties CGame.tips.
 */
package yc.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameTips {
	public final static byte ADD_HP = 0;
	public final static byte ADD_MP = 1;
	public final static byte ADD_EXP = 2;
	public final static byte ADD_MONEY = 3;
	public final static byte ADD_ITEM = 4;
	public final static byte ADD_EQIPS = 5;
	public final static byte ADD_NOTHING_TO_EAT = 6;
	public final static byte ADD_NOTHING_TO_DRINK = 7;
	public final static byte HP_NOT_ENOUGH = 8;
	public final static byte MP_NOT_ENOUGH = 9;
	public final static byte TASK_RECIVE = 10;// 任务接取
	public final static byte TASK_DONE = 11;// 任务完成
	public final static byte TASK_HANDIN = 12;// 任务提交
	public final static byte NOT_LEARN = 13;// 技能未学会
	public final static byte ONLY_NUM = 14;// 其他提示
	public final static byte MISS = 15;// 闪避
	public final static byte ONLY_STRING = 16;// 仅显示文字
	public final static byte TASKINFO = 17;
	public final static byte GIFT = 18;// 礼包
	public final static byte GAMETIP = 19;// 游戏提示
	public final static byte GAMETIP_LEVELUP = 20;// 游戏提示

	/**
	 * This is the lifetime in paint calls for floating and item tips. Task tips hold for twice
	 * this, and game tips for twice this plus 10.
	 */
	public final static int FRAME_COUNT = 30;// 帧数；

	public static Image tipImage;// 主要的文字图片；
	
	

	public static Image giftImage;// 领取礼包的图片；
	public static Image numImage;// 数字的图片；
	public static Image tiaoImage;
	/**
	 * Occupancy flags for eight banner rows used by item, equipment and money tips, where 1 means
	 * taken. taskInfo uses the same scheme for TASKINFO rows.
	 */
	public static int[] itemEquipsMoney = new int[8];
	public static int[] taskInfo = new int[8];
	public int taskindex = 0;
	private int slotIndex = 0;
	public static Image missImage;

	int elapsed;
	String text = "";
	public int y;
	/**
	 * Floating tips add velocityY to y each frame. It starts at -10 and grows by accelerationY
	 * until it reaches -1, so the tip rises 10, 9 down to 2 pixels over nine frames, then 1 pixel
	 * per frame.
	 */
	int velocityY = -10;
	int accelerationY = +1;
	int targetX;
	int posX;
	int slideSpeed = 18;
	int slideDeceleration = 1;
	int textWidth = 0;

	public static void CleanTaskInfo() {
		for (int i = 0; i < taskInfo.length; i++) {
			taskInfo[i] = 0;
		}
	}

	int number;
	int type;// type = ADD_HP 加血 ; type = ADD_MP 加蓝 ;type = HP_NOT_ENOUGH 血不足;
				// type = MP_NOT_ENOUGH 蓝不足;

	private Goods goods;

	private boolean isItemTip() {
		return (type == ADD_ITEM || type == ADD_EQIPS || type == ADD_MONEY);
	}

	/**
	 * Shifts the anchor 25 pixels left and 55 pixels up from the point the caller passes.
	 */
	private GameTips(int type, int targetX, int targetY) {
		super();
		this.type = type;
		this.targetX = targetX - 25;
		this.y = targetY - 55;
	}

	public static void cleanTip() {
		CGame.tips.removeAllElements();
		itemEquipsMoney = new int[8];
		taskInfo = new int[8];
	}

	public static void releaseImage() {
		tipImage = null;
		numImage = null;
		tiaoImage = null;
		missImage = null;
	}

	public GameTips(int type, int number, int targetX, int targetY) {
		this(type, targetX, targetY);
		this.number = number;
	}

	public GameTips(int type, String str, int targetX, int targetY) {
		this(type, targetX, targetY);
		this.text = str;
		if (type == TASKINFO) {
			taskindex=0;
			for(int m=0;m<taskInfo.length;m++) {
				// Claims the first free task row. If all eight rows are taken, taskindex stays 0
				// and the tip shares row 0.
				if(taskInfo[m]==0) {
					taskindex=m;
					taskInfo[m]=1;
					break;
				}
			}			
			textWidth = dConfig.F_SMALL_DEFAULT.stringWidth(str);
			this.targetX = 0;
			// Starts left of the screen by the width of a fixed long sample string, so the text is
			// hidden before it slides right to x 0.
			posX = 0-dConfig.F_SMALL_DEFAULT.stringWidth("这么多字够了把。还不够你也太恶心了把 ");
		}
		else if (type == GAMETIP) {
			textWidth = dConfig.F_SMALL_DEFAULT.stringWidth(str);
			// Right-aligns the text to a 640-pixel width and starts at 680, off the right side.
			// These types use fixed rows 2 and 3 and claim no slot.
			this.targetX = 640 - textWidth;

			posX = 680;
			taskindex = 2;
			
		}
		else if (type == GAMETIP_LEVELUP) {
			textWidth = dConfig.F_SMALL_DEFAULT.stringWidth(str);
			this.targetX = 640 - textWidth;

			posX = 680;
			taskindex = 3;
			
		}
		
	}

	public GameTips(int type, String str, int targetX, int targetY, Goods goods) {
		this(type, targetX, targetY);
		this.text = str;
		this.goods = goods;
		
		if (isItemTip()) {
			slotIndex = 0;
			for (int i = 0; i < itemEquipsMoney.length; i++) {
				// Uses the same first-free-slot rule over itemEquipsMoney, so a full table leaves
				// slotIndex at 0.
				if (itemEquipsMoney[i] == 0) {					
					slotIndex = i;
				
					itemEquipsMoney[i] = 1;
					break;
				}
			}			
			if (tiaoImage == null)
				tiaoImage = Tools.loadImage("tiao");
			textWidth = dConfig.F_SMALL_DEFAULT.stringWidth(str);
			this.targetX = 640 - textWidth-20;
				
			// The start lies tiao width plus 20 pixels right of targetX, and that gap is the slide
			// distance.
			posX = tiaoImage.getWidth() - textWidth+640;
		}
	}

	/**
	 * Returns true for HP, MP, EXP, money, eat, drink, not-enough, MISS and NOT_LEARN tips, and
	 * false for every other type.
	 */
	public boolean canShowNextTip() {
		return (type == ADD_HP || type == ADD_MP || type == ADD_EXP
				|| type == ADD_MONEY || type == ADD_NOTHING_TO_EAT
				|| type == ADD_NOTHING_TO_DRINK || type == HP_NOT_ENOUGH
				|| type == MP_NOT_ENOUGH || type == MISS || type == NOT_LEARN);
	}

	public boolean paint(Graphics g) {
		boolean dead = false;
		
		if (tipImage == null) {
			tipImage = Tools.loadImage("tishiwenzi");
		}
		if (numImage == null) {
			numImage = Tools.loadImage("suzi");
		}
		if (tiaoImage==null) {
			tiaoImage=Tools.loadImage("tiao");
		}
		
		
		
		if (type != ONLY_NUM && type != ADD_ITEM && type != ADD_EQIPS
				&& type != MISS&&type != GIFT&&type != ADD_MONEY&&type!=ONLY_STRING&&type!=GAMETIP&&type!=GAMETIP_LEVELUP&&type!=TASKINFO) {
			// Each remaining type draws a 13-pixel strip of tipImage at row type times 13; for
			// example, HP_NOT_ENOUGH uses offset 104.
			g.drawRegion(tipImage, 0, type * 13, tipImage.getWidth(), 13, 0,
					targetX - CGame.cameraTX-38, y - CGame.cameraTY, 0);
			
		}
		if (type == MISS) {
			if (missImage == null) {
				missImage = Tools.loadImage("miss");
			}
			
			g.drawImage(missImage, targetX - CGame.cameraTX+12 , y
					- CGame.cameraTY, 0);
		}
		if (type == GIFT) {
			if (giftImage == null) {
				giftImage = Tools.loadImage("gift");
			}
			g.drawImage(giftImage, 320 - (dConfig.F_SMALL_DEFAULT.stringWidth(text)+giftImage.getWidth())/2, y, 0);
		}

		int j = number;
		byte numIndex;
		// Draws number from its lowest digit leftward at 13 pixels per digit, using row 0 of the
		// digit image for HP and EXP and row 13 otherwise. Money tips skip the digits, and a
		// number of 0 or less draws nothing. For 345 the digits 5, 4 and 3 land at targetX plus
		// 38, 25 and 12.
		for (int i = 0; j > 0; i++) {
			if (type != ADD_MONEY) {
				numIndex = (byte) (type != ADD_HP && type != ADD_EXP ? 13 : 0);
				g.drawRegion(numImage, (j % 10) * 13, numIndex, 13, 13, 0,
						(targetX + 38) -i * 13 - CGame.cameraTX, y + 2
								- CGame.cameraTY, 0);

			}
			j = j / 10;
		}

		if (!text.equals("")) {
			if (isItemTip()) {
				// Each slot sits one tiao height above the previous one, counting up from a base
				// of 320.
				g.drawImage(tiaoImage, 640-tiaoImage.getWidth(), (320-slotIndex*tiaoImage.getHeight())-126-2-3, 0);
				if (goods != null) {
					if (type == ADD_MONEY) {
						goods.getAnimation().drawFrame(g, goods.baseInfo[7], 2, textWidth + posX + 10,  (320-slotIndex*tiaoImage.getHeight()) + 28-140, false, false);
					}
					else {
						goods.getAnimation().drawFrame(g, goods.baseInfo[7], 0, textWidth + posX, (320-slotIndex*tiaoImage.getHeight()) + 5-124+10+20, false, false);
					}
				}
				Tools.afficheSmall(g, text, posX-8, (320-slotIndex*tiaoImage.getHeight()) -120-2, 0, type == ADD_ITEM ? 0xffadf9 : 0xaddfff, type == ADD_ITEM ? 0x5c0537 : 0x51c5c);
			}
			
			else if(type != TASKINFO&&type != GAMETIP&&type != GAMETIP_LEVELUP)
			{if (type == GIFT) {
				Tools.afficheSmall(g, text, 320 - dConfig.F_SMALL_DEFAULT.stringWidth(text)/2+giftImage.getWidth()/2+10, 
						y - CGame.cameraTY+1, 0, 0xaddfff, 0x51c5c);
				
			}
			else if(type==ONLY_STRING){
				Tools.afficheSmall(g, text, 320 - dConfig.F_SMALL_DEFAULT.stringWidth(text)/2, 
						y - CGame.cameraTY+1, 0, 0xaddfff, 0x51c5c);
			}
			else {
				if (type == ADD_ITEM || type == ADD_EQIPS) {

					Tools.afficheSmall(g, text, targetX + 58 - CGame.cameraTX,
							y - CGame.cameraTY - 2, 0, 0xaddfff, 0x51c5c);
				} else {
					
					Tools.afficheSmall(
							g,
							text,
							targetX + 34 - CGame.cameraTX ,
							y - CGame.cameraTY - 2, 0, 0xaddfff, 0x51c5c);
				}}}
			else  if (type==TASKINFO){
				// Ignores the camera and the y field, placing text 100 pixels down plus one font
				// line per row index.
				int y = (100+taskindex*dConfig.F_SMALL_DEFAULT.getHeight());
				Tools.afficheSmall(g, text, posX , y, 20, 0xaddfff, 0x51c5c);
			}
			else if (type==GAMETIP){				
				int y = (100+taskindex*dConfig.F_SMALL_DEFAULT.getHeight());
				Tools.afficheSmall(g, text, posX, y , 20, 0xfbf3a7, -1);
				
			}else if (type==GAMETIP_LEVELUP){				
				int y = (100+taskindex*dConfig.F_SMALL_DEFAULT.getHeight());
				Tools.afficheSmall(g, text, posX, y , 20, 0xfbf3a7, -1);
				
			}
		}
		if (isItemTip()) {
			// Slides left at a shrinking speed: 18, 17 down to 1 covers 171 pixels in 18 frames,
			// then 1 pixel per frame. Once at or past targetX the tip counts 30 frames, then frees
			// its slot.
			if (posX > targetX) {
				posX -= (slideSpeed);
				if (slideSpeed!=1) {
					slideSpeed-=slideDeceleration;
				}
			} else {
				elapsed++; // 指将持续 30 帧
				if (elapsed <= FRAME_COUNT) {
					if (velocityY != -1) {
						velocityY += accelerationY;
					}
				} else {
					dead = true;
					itemEquipsMoney[slotIndex]=0;
				}
			}
		} else if(type==TASKINFO){
			// Slides right at 18 pixels per frame, clamped to targetX, then holds for 60 frames
			// and frees its task row.
			if (posX < targetX) {
				posX += slideSpeed;
				if (posX > targetX){
					posX = targetX;
				}
				
				
			}else{
				posX = targetX;
				elapsed++;
				if (elapsed <= FRAME_COUNT*2) {
					if (velocityY != -1) {
						velocityY += accelerationY;
					}
				} else {
					dead = true;
					taskInfo[taskindex]=0;
				}
			}	
		}
		else if(type==GAMETIP||type==GAMETIP_LEVELUP){
			// Slides left to targetX and clamps there, then holds for 70 frames; no slot is freed
			// because none was claimed.
			if (posX > targetX) {
				posX -= slideSpeed;
				if (posX < targetX){
					posX = targetX;
				}

				
			}else{
				posX = targetX;
				elapsed++;
				if (elapsed <= FRAME_COUNT*2+10) {
					if (velocityY != -1) {
						velocityY += accelerationY;
					}
				} else {
					dead = true;
					
				}
			}
			
		}
		else {
			// Expires on the 31st call; over those 30 frames the tip rises 54 pixels in the first
			// nine and 75 pixels in total.
			elapsed++; // 指将持续 30 帧
			if (elapsed <= FRAME_COUNT) {
				y += velocityY;
				if (velocityY != -1) {
					velocityY += accelerationY;
				}
			} else {
				dead = true;
			}
		}
		return dead;
	}
}
