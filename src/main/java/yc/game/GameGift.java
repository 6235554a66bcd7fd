package yc.game;

import javax.microedition.lcdui.Graphics;

public class GameGift {
	static public final int MAXTIME = 5;
	// 相隔时间
	static public long lastTime;

	//奖励道具信息
	final static public String []GiftInfo= {"获得5点体力","获得 ","获得"};
	
	//绘制离最大奖励差多少时出现的图片组（倒计时）
	public static void drawGiftTime(Graphics g){
		// lastTime counts ticks (one per updateTime call). Multiplying by FPS_RATE/1000 turns
		// ticks into whole seconds before the mm:ss split.
		long s = lastTime*CGame.FPS_RATE/1000;
		long m = s/60;
		s=s%60;
		String str = m+"",str2 = s+"";
		
		//格式调整
		if(m < 10){
			// Pads single digits, so 5 minutes 7 seconds shows as "05:07".
			str = "0"+m+":";
		}else{
			str = m+":";
		}
		if(s < 10){
			str2 = "0"+s;
		}else{
			str2 = s+"";
		}
		str = str+str2;
		
		short []giftBlock = UIdata.getBlock(0, 24);
		int x = giftBlock[0] + (giftBlock[2]) / 2 - UIdata.UI_offset_X;
		int y = giftBlock[1]+(giftBlock[3]) / 2 - UIdata.UI_offset_Y+30;
		UntilNum.drawStringNumInPos(g, str, x-30, y, 6,0);
	}
	
	public static void giveGift(){
		//奖励物品
		CGoods equip = null;
		int rand1 = Tools.random(40, 60);
		int rand2 = Tools.random(40, 60);
		// The hero's level / 10 is integer division. Below 10 the bonus term is 0 and money is just
		// rand1; at 25 it is rand1 + rand2*2.
		int money = rand1 + rand2*(CGame.curHero.property[XObject.PRO_OBJ_LEVEL]/10);
		int num = Tools.random(1, 3);
		equip = CGoods.createGoods((short) 0, (short) Tools.random(0, 5), null);
		
		// One tip per GiftInfo entry: 0 is text only, 1 appends the money, 2 appends the item
		// count and name.
		for (int i = 0; i < 3; i++) {
			StringBuffer tip = new StringBuffer();
			tip.append(GiftInfo[i]);
			if (i == 1) {
				tip.append(money + "金币");
			}
			if (i == 2) {
				tip.append(num + "个" +equip.getName());
			}
			GameTips gameTips = new GameTips(GameTips.GIFT,tip.toString() ,
					320, 200);
			CGame.tips.addElement(gameTips);
		}
		CGame.curHero.addTili(5);
		CGame.totalMoney += money;
		CGame.curHero.addItem(equip, num,false);
	}
	
	public static void reSetTime(){
		// Sets 6000 ticks; updateTime lowers it by one per call and stops at 0.
		lastTime = MAXTIME*1200;
	}
	
	public static void updateTime(){
		if (lastTime >0) 
			lastTime--;
	}
}
