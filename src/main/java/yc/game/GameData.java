/*
 * Keeps game progress flags as public static arrays shared by all callers, and initGameData
 * returns them to a starting state. The 4-by-8 battle grids open only the first battle of each
 * row, while maps, achievements and suit indexes start as all false or zero.
 */
package yc.game;

import java.lang.reflect.Array;

public class GameData {

	/*-------以下游戏过程中的临时数据--------*/	
	
	//关卡开放(如果开放应该设为true)
	public static boolean [][] isBattleOpen = new boolean[][]{
			{true,false,false,false,false,false,false,false},
			{true,false,false,false,false,false,false,false},
			{true,false,false,false,false,false,false,false},
			{true,false,false,false,false,false,false,false},
	};
	//关卡通过(如果刚通关应为true 否则为false)
	public static boolean [][] isBattlePass = new boolean[4][8];


	//目前可能已经完成的成就
	public static boolean []ACHIEVEMENT_FINISHED = new boolean[28];
	
	//地图开放(如果开放应该设为true)
	public static boolean [] isMapOpen = new boolean[3];
	
	
	//保存每套衣服当前穿的衣服位置
	public static int [][] curSuitIndex = (int[][]) Array.newInstance(int.class, new int[]{6, 2});

	
	
	/*-------以下关于充值的一些变量--------*/
	
	//判断是否购买过某件衣服
	public static boolean hasBuyRMBEquip [] = new boolean[10];
	//保存衣服的物品ID
	public static int [] RMBEquipID=new int[10];
	//保存衣服对应的 ProID
	public static int [] RMBEquipProID=new int[10];
	
	
	/**
	 * 游戏数据初始化
	 */
	public static void initGameData(){

		// Each field gets a new array rather than being cleared in place, so any code still
		// holding an old reference keeps the old values. The purchase arrays hasBuyRMBEquip,
		// RMBEquipID and RMBEquipProID are not touched here.
		isBattleOpen = new boolean[][]{
				{true,false,false,false,false,false,false,false},
				{true,false,false,false,false,false,false,false},
				{true,false,false,false,false,false,false,false},
				{true,false,false,false,false,false,false,false},
		};
		
		isBattlePass = new boolean[][]{
				new boolean []{false,false,false,false,false,false,false,false},
				new boolean []{false,false,false,false,false,false,false,false},
				new boolean []{false,false,false,false,false,false,false,false},
				new boolean []{false,false,false,false,false,false,false,false}
		};
		
		isMapOpen = new boolean[]{false,false,false};
		
	
		ACHIEVEMENT_FINISHED = new boolean[28];

		maxDeadCount = 0;
		
	
		// Array.newInstance with dimensions {6, 2} builds the same zeroed grid as new int[6][2].
		curSuitIndex = (int[][]) Array.newInstance(int.class, new int[]{6, 2});
		
		
	}
	
	//保存当前关卡杀气值(这时应该保存的是临时杀气值）
	public static int maxDeadCount = 0;
	
	

	
	
	//保存游戏中一些关卡的信息
	public static final  int cityCount = 3;
	
}
