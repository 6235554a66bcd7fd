/*
 * Keeps the static state and logic for the main menu, the intro story, the help and about pages,
 * dialog windows and a small goods store. MM_State picks which page drawMainMenu draws and how
 * doPointer handles a tap. On the menu page, the delete-confirm and buy-tip overlays are layered
 * over the animated background. The story runs from initGameStory through doGameStory and
 * drawGameStory each frame, advancing storyTick and storyState until the new-game load starts.
 * initMainMenu loads the images and record flags that drawCG and doPointer read, and exitMainMenu
 * releases them, so the menu can only be drawn or tapped between those two calls.
 */
package yc.game;

import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.message.MessageSMS;
import yc.resource.ResName;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

public class UI_Mainmenu
{

    /**
     * Frame counter for the story page, incremented by doGameStory each frame. drawGameStory
     * reacts only at the exact ticks 5, 80, 155, 160 and 250, so every tick must be passed through
     * one by one.
     */
    private static int storyTick;
    /**
     * initGameStory sets this to 250. The story leaves state 0 once storyTick - 40 >=
     * storyEndFrame, which is at tick 290.
     */
    private static int storyEndFrame;
	public static final int DLG_BLOCK_BACK_COLOR = 0;

	public static boolean DialogKeyControl;

	/**
	 * LEFT and OP_2 share one value, so every switch on dlgType treats OP_2 exactly like LEFT.
	 */
	public static final int DLG_TYPE_LEFT = 327680;
	public static final int DLG_TYPE_OP_2 = 327680;

	public static final int DLG_TYPE_RIGHT = 327681;

	public static final int DLG_TYPE_OP_3 = 327682;

	public static final int DLG_TYPE_PROMPT = 327683;
	public static final int MAX_SELECT_HERO_NUM = 3;
    public static final int HERO_MAX_LOAD_PROCESS = 4;

    public static final byte MENU_STATE_PAGE = 0;
    public static final byte MENU_STATE_START_GAME = 1;
    public static final byte MENU_STATE_SETUP_PAGE = 2;
    public static final byte MENU_STATE_ABOUT_PAGE = 3;
    public static final byte MENU_STATE_HELP_PAGE = 4;
    public static final byte MENU_STATE_DELETERMS = 5;
    /**
     * Page selector read by drawMainMenu and doPointer. MENU_STATE_START_GAME has no case in
     * either switch, so in that state nothing is drawn by the switch and taps are ignored.
     */
    public static byte MM_State;
    
    /**
     * These values equal the loop index i in doPointer, and the tapped block is i + 1. So block 1
     * starts a game and block 5 toggles sound.
     */
    public static final byte OPTIONS_MM_START_GAME = 0;
    public static final byte OPTIONS_MM_RESUME_GAME = 1;
    public static final byte OPTIONS_MM_HELP = 2;
    public static final byte OPTIONS_MM_ABOUT = 3;
    public static final byte OPTIONS_MM_SETUP = 4;
    public static final byte OPTIONS_MM_MOREGAME = 5;
    public static String options_MainMenu[] = {
            "\u5f00\u59cb\u6e38\u620f", "\u7ee7\u7eed\u6e38\u620f", 
            "\u8bbe\u7f6e", "\u5e2e\u52a9", 
            "\u5173\u4e8e"
    };

    /**
     * While true, the menu page draws the purchase form, and doPointer sends taps only to its
     * confirm and cancel blocks.
     */
    public static boolean isDrawBuyTip = false;
    /**
     * A nonzero value highlights menu block 1, 2 or 3 for MMwaitTime frames. When the count runs
     * out, both fields are cleared and key code 7 is fed to the display once.
     */
    public static int MMWaitType = 0x0;
    public static int MMwaitTime = 0x0;
    public static Image img_renwu;
    public static Image img_swb;
    public static Image img_mainmen;
    public static Image img_moreGame;
    private static Image loadedImages[] = new Image[2];
    public static boolean bInRoleLoading;
    public static byte loadRoleProcess;
    public static byte loadRoleShowProcess;
    public static int loadAniID[];
    public static boolean ReFromBattle = false;
    public static Image img_help;
    /**
     * Set when Start is tapped while a role record exists. The menu page then draws the delete
     * prompt, and taps go to handleDeletePointer until it is cleared.
     */
    public static boolean isDeleteRMS;
    public static boolean gotoQQCenter;

    static int unusedCounterA = 0;
    static int unusedCounterB = 0;
    static int unusedCounterC = 0;
    static int unusedCounterD = 0;
    static int unusedCounterE = 0;
    static int unusedCounterF = 0;
    static boolean unusedFlagG = true;
    static int unusedCounterH = 0;

    private static int mainMenuSpacing;
    public static boolean showMMchar;
    static byte unusedByteI;
    public static int offset_dis;
    public static int preIndex;
    /**
     * Current selection, or the help page index. The exit methods restore it from preIndex.
     */
    public static int curIndex;
    
    private static final String soundToggleLabels[] = {
        "\u58f0\u97f3\u5f00\u542f", "\u58f0\u97f3\u5173\u95ed"
    };
    /**
     * Computed by initHelpAbout; doHelpAbout keeps curIndex within 0 to helpPageCount - 1.
     */
    private static int helpPageCount;
    public static short actionID;
    static boolean unusedFlagJ;
    static int cgState;
    public static Image renyi;
    /**
     * Frame controllers that drawCG advances each call for the menu animation; the timers are
     * driven by action actionID + 2.
     */
    static short cgActionFrames[] = new short[2];
    static short cgSequenceTimers[] = new short[2];
    static short cgSequenceCounters[] = new short[2];
    static short shortTable[][];
    /**
     * Whether the role record exists in the current slot. It decides between starting a new game
     * at once and asking to delete first.
     */
    public static boolean hasRecord;
    /**
     * Shared background image. drawAbout loads "mainmenu" into it and drawSetUp loads "pauseback".
     * Leaving a page nulls it so the next page loads its own image instead of reusing the other's.
     */
    public static Image back;
    static int cgOffsetX;
    static int cgOffsetY;
    static boolean introPlayed;
    static boolean introSkipped;
    /**
     * 0 after starting a new game, 1 after continuing a saved one.
     */
    public static byte start_continue;
    
    public static int DialogDrawFrameCount;
    public static int COLOR_WIN_BODY;
    public static int COLOR_WIN_BODER1;
    public static int COLOR_WIN_BODER2;

    /**
     * Slide offset for the speaker name, between -2 and 2. dlgNameNeedInit (100) is a sentinel
     * that the slide never reaches; setting the count to it restarts the slide.
     */
    public static byte dlgNameFrameCount;
    public static byte dlgNameNeedInit;


   // Slides the speaker name toward its rest position and draws it.
   public static void ShowdlgName(Graphics graphics, int dlgType)
   {
       short NAMEFRAME[] = UIdata.getBlock(4, 4);
       // Left names move -2, -1, 0 and right names 2, 1, 0, one step per call, then stay at 0. The
       // reset call itself sets the start offset.
       switch(dlgType) {
       case DLG_TYPE_LEFT:
           if(dlgNameFrameCount == dlgNameNeedInit) {
           	dlgNameFrameCount = -2;
           }else {
           	
           	dlgNameFrameCount++;
           	if(dlgNameFrameCount >= 0) {
           		dlgNameFrameCount = 0;
           	}
           }
           break;
       case DLG_TYPE_RIGHT:
           if(dlgNameFrameCount == dlgNameNeedInit) {
           	dlgNameFrameCount = 2;
           }else {
           	dlgNameFrameCount--;
           	if(dlgNameFrameCount <= 0) {
           		dlgNameFrameCount = 0;
           	}
           }
           break;
       default:
           break;
       }

       // m is taken from the block read above; the block is fetched again below before
       // its position fields are used.
       int m = NAMEFRAME[3] >> 1;
      
       NAMEFRAME = UIdata.getBlock(4, 4);
   	// Each step shifts the name by m, half of block field 3. At rest (count 0) x is the block's x
   	// + m + 7 - 150 and y is the block's y + 122.
   	FontDrawer.drawString(graphics, CGame.dlgName + "", NAMEFRAME[1] + m + 7 + m * dlgNameFrameCount - 150
   			, NAMEFRAME[2] - 18+140, 0x14,26367);
   	
   }

	/**
	 * Frame 52's block 4 confirms the delete, and blocks 5 and 3 cancel. Every path that acts
	 * returns to the menu page and clears isDeleteRMS.
	 */
	private static void handleDeletePointer(int pointX, int pointY)
	{
		if (UIUtil.isPointerInBlock(52, 4, pointX, pointY))
		{
			// Each save record is deleted only if it reads back in the current slot, and the
			// runtime data it fed is reset alongside it.
			Record.readRecordInfo();
			if (Record.readFromRMS("RMS_SJL_ROL_HD2", Record.RECORD_CUR_ID))
				Record.deleteRMS("RMS_SJL_ROL_HD2", Record.RECORD_CUR_ID);
			if (Record.readFromRMS("RMS_SJL_PUB_HD2", Record.RECORD_CUR_ID))
				Record.deleteRMS("RMS_SJL_PUB_HD2", Record.RECORD_CUR_ID);
			if (Record.readFromRMS("RMS_SJF_PEIYANG", Record.RECORD_CUR_ID))
			{
				Record.deleteRMS("RMS_SJF_PEIYANG", Record.RECORD_CUR_ID);
				XHero.peiyangChange = new int[4];
			}
			if (Record.readFromRMS("RMS_SJF_BATTLE", Record.RECORD_CUR_ID))
			{
				Record.deleteRMS("RMS_SJF_BATTLE", Record.RECORD_CUR_ID);
				CGame.initGameBattle();
				GameData.initGameData();
			}
			if (Record.readFromRMS("RMS_SJF_SMS", Record.RECORD_CUR_ID))
			{
				// The loop stops before the last row of hasBuy, so that row's flags survive. Row 2
				// entries 3 and 4 are cleared again, and entry 7 is set from hasBuyGame after the
				// clearing.
				for (int i = 0; i < MessageSMS.hasBuy.length - 1; i++)
				{
					for (int j = 0; j < MessageSMS.hasBuy[i].length; j++)
					{
						MessageSMS.hasBuy[i][j] = false;
					}
				}
				MessageSMS.hasBuy[2][4] = false;
				MessageSMS.hasBuy[2][3] = false;
				MessageSMS.hasBuy[2][7] = MessageSMS.hasBuyGame();
				CGame.totalMoney = 0;
				CGame.totalMojin = 0;
				// The SMS record is rewritten rather than deleted, so the cleared flags and the
				// zero totals persist.
				Record.saveToRMS("RMS_SJF_SMS", Record.RECORD_CUR_ID);
			}
			// hasRecord is read again after deletion so the menu shows the current state of the
			// role record.
			hasRecord = Record.readFromRMS("RMS_SJL_ROL_HD2", Record.RECORD_CUR_ID);
			MM_State = MENU_STATE_PAGE;
			CGame.addTips("\u5df2\u5220\u9664\u5b58\u6863\uff01");
			isDeleteRMS = false;
		} else if (UIUtil.isPointerInBlock(52, 5, pointX, pointY)) {
			MM_State = MENU_STATE_PAGE;
			isDeleteRMS = false;
		} else if (UIUtil.isPointerInBlock(52, 3, pointX, pointY)) {
			MM_State = MENU_STATE_PAGE;
			isDeleteRMS = false;
		}
	}

	/**
	 * Uses frame 52 so that its blocks line up with the hit tests in handleDeletePointer; the
	 * prompt goes in block 6.
	 */
	private static void drawDeleteConfirm(Graphics graphics)
	{
        UI_System.drawFrame(graphics, 52);
        UI_System.drawSelectUI(graphics, 52);
        UIdata.drawTxt(graphics, "\u5f00\u59cb\u65b0\u7684\u5f81\u7a0b\uff0c\u6e38\u620f\u5185\u91d1\u5e01\u53ca\u5176\u4ed6\u5df2\u8d2d\u4e70\u9879\u76ee\u5c06\u5168\u90e8\u91cd\u7f6e\uff0c\u662f\u5426\u5f00\u59cb\u65b0\u7684\u5f81\u7a0b\uff1f", 52, 6, 17, 0xFFF600, 0, 0);
	}

	/**
	 * Both maps are keyed by String.valueOf(getKey()). addAEquip replaces any equip with the same
	 * key, and both add methods always return true.
	 */
	public static Hashtable store_ItemList = new Hashtable();
	public static Hashtable store_EquipList = new Hashtable();
	public static boolean addAEquip(CGoods g){
		
		store_EquipList.put(String.valueOf(g.getKey()), g);
		
		return true;
	}
	/**
	 * Stacks onto the first stored item that CGoods.isTheSame matches. For example, adding 3 to a
	 * held stack of 2 gives property[2] = 5. Otherwise g itself is stored with its count cast to
	 * short.
	 */
	public static boolean addAItem(CGoods g, int count){
		Enumeration keys = store_ItemList.keys();

		while(keys.hasMoreElements()){
			String key = (String)keys.nextElement();
			CGoods goods = (CGoods)store_ItemList.get(key);
			if(CGoods.isTheSame(goods,g)){
				goods.property[2] += count;
				return true;
			}
		}
		g.property[2] = (short)count;
		store_ItemList.put(String.valueOf(g.getKey()), g);
		return true;
	}

    /**
     * Key 16 skips the story, restarting the fade from 255 and advancing storyState. From then on,
     * each call requests the new-game load for curLevelID.
     */
    public static void doGameStory() {
        if (Key.IsKeyPressed(16))
        {
            fadeAlpha = 255;
            storyFadeState = 1;
            storyTick = 0;
            storyState++;
        }
        if(storyState > 0) {
            CGame.initLoad_newGame(CGame.curLevelID);
        }
        storyTick++;
    } 

	/**
	 * Key 0x20000 leaves the page. Keys 8 and 4 turn the page forward and back, and do nothing at
	 * either end.
	 */
	public static void doHelpAbout()
	{
		if (Key.IsKeyPressed(0x20000))
		{
			Key.initKey();
			exitHelpAbout();
			UI_System.ishelp = false;
		}

		if (Key.IsKeyPressed(8))
		{
			if (curIndex < helpPageCount - 1)
				curIndex++;
		}else
		if (Key.IsKeyPressed(4))
		{
			if (curIndex > 0)
				curIndex--;
		}
	}

	/**
	 * Menu page taps are ignored while CGame.isFirstTime is set. Otherwise they are checked in
	 * this order: buy tip, corner badge, delete prompt, menu blocks.
	 */
	public static void doPointer(CGame game, int pointX, int pointY)
	{
		switch (MM_State)
		{
		case MENU_STATE_PAGE:
			if (!CGame.isFirstTime)
			{
				if (isDrawBuyTip)
				{
					// The confirm and cancel checks are separate ifs, so a tap is tested against
					// both.
					if (UIUtil.isPointerInBlock(52, 4, pointX, pointY))
					{
						SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
						MessageSMS.sendMessage(CGame.buyShangCheng,CGame. buyTipId);
						isDrawBuyTip = false;
					}
					if (UIUtil.isPointerInBlock(52, 5, pointX, pointY) || UIUtil.isPointerInBlock(52, 3, pointX, pointY))
					{
						SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
						isDrawBuyTip = false;
					}
				} else if ((MessageSMS.hasBuyGame()) && (!MessageSMS.hasBuy[2][10]) && (Tools.isPointInRect(pointX, pointY, 640 - UI_Mainmenu.img_swb.getWidth(), 384-UI_Mainmenu.img_swb.getHeight(), 640, 384)))
				{
					isDrawBuyTip = true;
					CGame.buyShangCheng = 2;
					CGame.buyTipId = 10;
				} else if (isDeleteRMS)
				{
					handleDeletePointer(pointX, pointY);
				} else {
					// The break after a hit means only the first matching block among 1 to 6 is
					// handled. The click sound plays for that hit.
					for (int i = 0; i < 6; i++)
					{
						if (UIUtil.isPointerInBlock(3, i + 1, pointX, pointY))
						{
							switch (i)
							{
							default:
								break;
							
							case OPTIONS_MM_START_GAME:
								// With no record, progress starts from level 0 with zero money.
								// The public and SMS records are loaded, the frame rate value is
								// set to 50 and the story begins. With a record, only the delete
								// prompt is raised.
								if (!hasRecord)
								{
									exitStart_Continue();
									CGame.curLevelID = 0;
									start_continue = 0;
									CGame.totalMoney = 0;
									Record.readFromRMS("RMS_SJL_PUB_HD2", Record.RECORD_CUR_ID);
									Record.readFromRMS("RMS_SJF_SMS", Record.RECORD_CUR_ID);
									CGame.FPS_RATE = 50L;
									CGame.setState(CGame.STATE_STORY);
								} else
								{
									isDeleteRMS = true;
								}
								MessageSMS.hasBuyGame();
								break;
							
							case OPTIONS_MM_RESUME_GAME:
								option_resumeGame();
								break;
							
							case OPTIONS_MM_HELP:
								MM_State = MENU_STATE_HELP_PAGE;
								img_help = Tools.loadImageJpg("help", img_help);
								break;
							
							case OPTIONS_MM_ABOUT:
								MM_State = MENU_STATE_ABOUT_PAGE;
								break;
							
							case OPTIONS_MM_SETUP:
								UI_Mainmenu.doSetUp();
								break;
							
							case OPTIONS_MM_MOREGAME:
								MessageSMS.doMoregame();
								break;
							}
							SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
							break;
						}
					}					
				}
			}
			break;
		
		case MENU_STATE_SETUP_PAGE:
			// A tap on frame 7's block 1 returns to the menu page and nulls back, so the next page
			// loads its own background.
			for (int j = 0; j < 2; j++)
			{
				if (!UIUtil.isPointerInBlock(7, 1, pointX, pointY))
					continue;
				MM_State = MENU_STATE_PAGE;
				SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
				back = null;
			}
			break;
		
		case MENU_STATE_ABOUT_PAGE:
			if (UIUtil.isPointerInBlock(7, 1, pointX, pointY))
			{
				exitHelpAbout();
				MM_State = MENU_STATE_PAGE;
				SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
			}
			break;
		
		case MENU_STATE_HELP_PAGE:
			if (UIUtil.isPointerInBlock(7, 1, pointX, pointY))
			{
				exitHelpAbout();
				MM_State = MENU_STATE_PAGE;
				SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
			}
			break;
		
		case MENU_STATE_DELETERMS:
			handleDeletePointer(pointX, pointY);
			break;
		}
	}
	/**
	 * Flips the sound state. drawCG then marks block 5 while sound is off.
	 */
	public static void doSetUp()
	{
		SoundManage.setSoundEnable(!SoundManage.isSoundON);
	}

	public static void drawAbout(Graphics graphics)
	{
		// back is loaded only when null, so the image is read once per visit to the page.
		CGame.cls(graphics, 0);
		if (back == null)
			back = Tools.loadImage("mainmenu");
		graphics.drawImage(back, 0, 0, 0);
        UI_System.drawFrame(graphics, 7);
        UITools.drawVScrollString(graphics, "\u6e38\u620f\uff1a\u5996\u59ec\u65e0\u53cc&\u6e38\u620f\u7c7b\u578b\uff1a\u52a8\u4f5c\u89d2\u8272&\u516c\u53f8\u540d\u79f0\uff1a\u793a\u4f8b\u5de5\u4f5c\u5ba4&\u5ba2\u670d\u7535\u8bdd\uff1a000 00000000&\u514d\u8d23\u58f0\u660e\uff1a\u672c\u6e38\u620f\u7684\u7248\u6743\u5f52\u793a\u4f8b\u5de5\u4f5c\u5ba4\u6240\u6709\uff0c\u6e38\u620f\u4e2d\u7684\u6587\u5b57\u3001\u56fe\u7247\u7b49\u5185\u5bb9\u5747\u4e3a\u6e38\u620f\u7248\u6743\u6240\u6709\u8005\u7684\u4e2a\u4eba\u6001\u5ea6\u6216\u7acb\u573a", 
                -1, 92, 85, 447, 299, 17, 0xFFCE78, 0);
	}

	/**
	 * Draws the menu background, animation 0 at (380, 70) and frame 3. Under pointer input, it
	 * highlights the block beneath the pointer unless the delete prompt is up.
	 */
	public static void drawCG(Graphics graphics)
	{
		CGame.cls(graphics, 0);
		CGame.cls(graphics, 0);
		Animation.setMlgs(CGame.CGaniMlgs);
		graphics.drawImage(img_mainmen, 0, 0, 0);
		int CGCordiante[][] = new int[4][2];
		CGCordiante[0] = (new int[] {
		        287, 270
		});
		CGCordiante[1] = (new int[] {
		        426, 250
		});
		CGCordiante[2] = (new int[] {
		        606, 110
		});
		CGCordiante[3] = (new int[] {
		        606, 230
		});

		actionID = 1;
		cgOffsetY = 97;
		// The frame is drawn before the controllers advance, so each call shows the frame computed
		// by the previous call.
		CGame.CGAnimations[0].drawFrame(graphics, actionID, cgActionFrames[0], 380, 70, false, false);
		CGame.CGAnimations[0].updateActionSquenceController((short)(actionID + 2), cgSequenceTimers);
		CGame.CGAnimations[0].updateActionSquenceController(actionID, cgActionFrames);
		if (UI_System.isPoint)
		{
			if (!isDeleteRMS)
			{
				for (int j = 1; j <= 6; j++)
				{
					if (UIUtil.isPointerInBlock(3, j, UI_System.pointX, UI_System.pointY))
						UIdata.drawSLAni(graphics, 3, j);
				}
			}
			UI_System.drawFrame(graphics, 3);
		} else
		{
			UI_System.drawFrame(graphics, 3);
		}
		if (MessageSMS.hasBuyGame() && !MessageSMS.hasBuy[2][10])
			graphics.drawImage(img_swb, 640, 384, 40);
		if (!SoundManage.isSoundON)
			UIdata.drawSLAni(graphics, 3, 5);
	}

	/**
	 * 0 shows the story images and 1 starts the new-game load.
	 */
	private static byte storyState;
	/**
	 * Alpha of the full-screen black fade, lowered by 5 per frame while storyFadeState is 1; -1
	 * ends the fade.
	 */
	private static short fadeAlpha = 255;
	private static byte storyFadeState;
	private static short storyImageAlpha = 255;
	private static byte storyImageAlphaStep = 0;
	/**
	 * Timeline for storyState 0. Tick 5 loads the first image with step 20, so the black overlay
	 * drops from 255 to 0 in about 13 frames. Tick 80 reverses it at 10 per frame. Tick 155 drops
	 * the image. Tick 160 loads the second image with step 40, and tick 250 fades it out. Tick 290
	 * advances the state.
	 */
	public static void drawGameStory(Graphics graphics)
	{
		CGame.cls(graphics, 0x000000);
        switch(storyState) {
        case 0:
            graphics.drawImage(CGame.storyFrameImage, 320, 130, 17);
            // Transform 3 rotates the frame image 180 degrees. Anchor 33 is BOTTOM|HCENTER, which
            // mirrors the top copy at the bottom edge.
            graphics.drawRegion(CGame.storyFrameImage, 0, 0, CGame.storyFrameImage.getWidth(), CGame.storyFrameImage.getHeight(), 3, 320, 374, 33);
            
            switch (storyTick) {
            case 5:
            	if(CGame.storyImage == null) {
            		storyImageAlpha = 255;
            		CGame.storyImage = Tools.loadImage("gushi1");
            		storyImageAlphaStep = 20;
            	}
            	break;
            case 80:
            	storyImageAlphaStep = -10;
            	break;
            case 155:
            	CGame.storyImage = null;
            	break;
            case 160:
            	if(CGame.storyImage == null) {
            		storyImageAlpha = 255;
            		CGame.storyImage = Tools.loadImage("gushi2");
            	}
            	storyImageAlphaStep = 40;
            	break;
            case 250:
            	storyImageAlphaStep = -10;
            	break;
            }
            if(CGame.storyImage != null) {
            	graphics.drawImage(CGame.storyImage, 320, 4, 17);
            	
            	// A positive step lowers the overlay alpha and reveals the image; a negative step
            	// raises it and hides the image. The result is clamped to 0..255 and used as the
            	// alpha byte of black.
            	storyImageAlpha -= storyImageAlphaStep;
            	if(storyImageAlpha < 0) {
            		storyImageAlpha = 0;
            	}
            	if(storyImageAlpha > 255) {
            		storyImageAlpha = 255;
            	}
            	Tools.fillPolygon(graphics, 0, 0, 640, 130, storyImageAlpha << 24);
            }
            
            if(storyTick - 40 >= storyEndFrame) {
            	storyTick = 0;
            	storyState ++;
            	storyFadeState = 1;
            }
            
            break;
        case 1:
        	CGame.initLoad_newGame(0);
        	break;
        }
        switch (storyFadeState) {
        case 1:
        	// Counting from 255, the overlay is drawn at 250, 245 and so on down to 0, which is 51
        	// frames. The next call goes negative and sets the state to -1.
        	if((fadeAlpha -= 5) >= 0) {
        		Tools.fillPolygon(graphics, 0, 0, 640, 384, fadeAlpha << 24);
        	}else {
        		storyFadeState = -1;
        	}
        	break;
        case -1:
        	break;
        }
        
	}
	public static void drawMainMenu(Graphics graphics)
	{
		switch (MM_State)
		{
		case MENU_STATE_PAGE:
			drawMenuPage(graphics);
			break;
		
		case MENU_STATE_SETUP_PAGE:
			drawSetUp(graphics);
			break;
		
		case MENU_STATE_ABOUT_PAGE:
			drawAbout(graphics);
			break;
		
		case MENU_STATE_HELP_PAGE:
			if (img_help != null)
				graphics.drawImage(img_help, 0, 0, 0);
            UI_System.drawFrame(graphics, 7);
			break;
		
		case MENU_STATE_DELETERMS:
			drawDeleteConfirm(graphics);
			break;
		}
		// Wait types outside 1 to 3 draw nothing but still count down.
		if (UI_Mainmenu.MMWaitType != 0)
		{
			switch (UI_Mainmenu.MMWaitType)
			{
			case 1:
				UIdata.drawSLAni(graphics, 3, 1);
				break;
			
			case 2:
				UIdata.drawSLAni(graphics, 3, 2);
				break;
			
			case 3:
				UIdata.drawSLAni(graphics, 3, 3);
				break;
			}
			UI_Mainmenu.MMwaitTime--;
			if (UI_Mainmenu.MMwaitTime <= 0)
			{
				UI_Mainmenu.MMWaitType = 0;
				UI_Mainmenu.MMwaitTime = 0;
				CMIDlet.display.keyPressed(0x7);
			}
		}
	}

	public static void drawMenuPage(Graphics graphics)
	{
		drawCG(graphics);
		// Both overlays are drawn after drawCG so that they sit on top of the menu.
		if (isDeleteRMS)
			drawDeleteConfirm(graphics);
		if (isDrawBuyTip)
		{
			UI_System.drawForm_bugGame(graphics);
		}
	}

	public static void drawSetUp(Graphics graphics)
	{
		CGame.cls(graphics, 0);
		if (back == null)
			back = Tools.loadImage("pauseback");
		graphics.drawImage(back, 0, 0, 0);
	}

	public static void exitCG()
	{
		cgState = 0;
		Tools.PolygonImage = null;
		// The animation is released only when both arrays exist.
		if (CGame.CGAnimations != null && CGame.CGaniMlgs != null)
			CGame.releaseAni(new int[1], CGame.CGAnimations, CGame.CGaniMlgs);
	}

	public static void exitGameExit()
	{
        MM_State = MENU_STATE_PAGE;
		curIndex = preIndex;
	}
    public static void exitGameStory() {
        storyState = 0;
    }
    
	public static void exitHelpAbout()
	{
		MM_State = MENU_STATE_PAGE;
		CGame.helpLines = null;
		curIndex = preIndex;
		if (img_help != null)
		{
			img_help = null;
		}
		back = null;
	}

	public static void exitMainMenu()
	{
		// initMainMenu must run again before drawCG or doPointer, because both use img_swb and the
		// menu images directly.
		img_mainmen = null;
		img_moreGame = null;
		img_swb = null;
		curIndex = 0;
		CGame.initFireFly = false;
		exitCG();
	}

	public static void exitSetUp()
	{
		curIndex = preIndex;
		MM_State = MENU_STATE_PAGE;
		back = null;
	}

	public static void exitStart_Continue()
	{
		curIndex = preIndex;
		MM_State = MENU_STATE_PAGE;
	}

	/**
	 * Any type other than the four handled ones returns null, and showDialog would then fail when
	 * indexing [0].
	 */
	public static final int[][] getDialogBlock(int dlgType)
	{
		int blocks[][] = null;
		switch (dlgType)
		{
		case DLG_TYPE_LEFT:
			blocks = dialogBlocks[0];
			break;
		
		case DLG_TYPE_RIGHT:
			blocks = dialogBlocks[1];
			break;
		
		case DLG_TYPE_OP_3:
			blocks = dialogBlocks[2];
			break;
		
		case DLG_TYPE_PROMPT:
			blocks = dialogBlocks[3];
			break;
		}
		return blocks;
	}

	public static void initCG()
	{
		CGame.loadAnimation(ResName.FN_CG, new int[1], CGame.CGAnimations, CGame.CGaniMlgs);
	}

	public static void initGameExit() {}
    public static void initGameStory() {
        storyTick = 0;
        storyEndFrame = 250;
        storyImageAlpha = 255;
        storyImageAlphaStep = 0;
        fadeAlpha = 255;
        storyFadeState = 0;
    }
    
	public static void initHelpAbout(String s)
	{
		CGame.helpLines = null;
		// Lines are broken to a width of 620 in the small default font.
		CGame.helpLines = Tools.breakLongMsg(s, dConfig.F_SMALL_DEFAULT, 620);
		// Six lines beyond the first fill a page, and a part page counts as one, e.g. 13 lines
		// gives 12 / 6 = 2 pages, and 2 lines give 1 / 6 + 1 = 1 page.
		if ((CGame.helpLines.length - 1) % 6 == 0)
		{
			helpPageCount = (CGame.helpLines.length - 1) / 6;
		} else
		{
			helpPageCount = (CGame.helpLines.length - 1) / 6 + 1;
		}
		curIndex = 0;
	}

    public static void initMainMenu() {
    	
		// Clearing isFirstTime at the end is what lets doPointer accept menu taps.
		CGame.tips.removeAllElements();
    	
        curIndex = 0;
        Record.isCheck = true;
        cgState = 0;
        initCG();
        CGame.systemVariates[44] = 0;
        img_mainmen = Tools.loadImageJpg("mainmenu", img_mainmen);
        img_moreGame = Tools.loadImage("moregame", img_moreGame);
        hasRecord = Record.readFromRMS("RMS_SJL_ROL_HD2", Record.RECORD_CUR_ID);
        img_swb = Tools.loadImage("shiwanb");
        Record.readFromRMS("RMS_SJF_SMS", Record.RECORD_CUR_ID);

        CGame.isFirstTime = false;
        isDrawBuyTip = false;
    }
	public static void initSetUp()
	{
		// Index 0 means sound on and 1 means off, matching the order of soundToggleLabels.
		curIndex = SoundManage.isSoundON ? 0 : 1;
	}

	public static void initStart_Continue()
	{
		CGame.init_GAME_DoUI();
		Record.readRecordInfo();
	}

	/**
	 * Key 10 moves forward and key 5 moves back, wrapping around and skipping null or empty
	 * entries. For example, with {"a", "", "b"} and i = 0, forward lands on 2. At least one entry
	 * must be non-empty, or the skip loop never ends.
	 */
	public static int navigateMenu(String s[], int i)
	{
		if (Key.IsKeyPressed(10))
			for (i = (i + 1) % s.length; s[i] == null || s[i].equals("");)
				i = (i + 1) % s.length;

		else
		if (Key.IsKeyPressed(5))
		{
			i--;
			if (i < 0)
				i = s.length - 1;
			for (; s[i] == null || s[i].equals("");)
			{
				i--;
				if (i < 0)
					i = s.length - 1;
			}

		}
		return i;
	}

	/**
	 * Money, the play timer and the played flag are cleared, and the public record is saved,
	 * before the role record is checked. Slot ids start at 1, hence the index RECORD_CUR_ID - 1.
	 */
	public static void option_resumeGame()
	{
        CGame.init_GAME_DoUI();
		Record.readRecordInfo();
		CGame.totalMoney = 0;
		Record.play_timer_totle[Record.RECORD_CUR_ID -1] = 0;
		CGame.played[Record.RECORD_CUR_ID -1] = false; 
		Record.saveToRMS("RMS_SJL_PUB_HD2", Record.RECORD_CUR_ID);
        if (!(hasRecord = Record.readFromRMS("RMS_SJL_ROL_HD2", Record.RECORD_CUR_ID)))
		{
			CGame.addTips("\u5b58\u6863\u4e3a\u7a7a");
		} else
		{
			exitStart_Continue();
			start_continue = 1;
			// Every save record is read for the slot before initLoad_continue builds the level
			// from them.
			Record.readFromRMS("RMS_SJL_SEN_HD2", Record.RECORD_CUR_ID);
			Record.readFromRMS("RMS_SJL_ROL_HD2", Record.RECORD_CUR_ID);
			Record.readFromRMS("RMS_SJL_PUB_HD2", Record.RECORD_CUR_ID);
			Record.readFromRMS("RMS_SJF_PEIYANG", Record.RECORD_CUR_ID);
			Record.readFromRMS("RMS_SJF_BATTLE", Record.RECORD_CUR_ID);
			Record.readFromRMS("RMS_SJF_SMS", Record.RECORD_CUR_ID);
			Record.readFromRMS("RMS_SJF_HEROSMS", Record.RECORD_CUR_ID);
			CGame.initLoad_continue(CGame.curLevelID);
		}
	}

	public static final void showDialog(Graphics g, int dlgType)
	{
		int dlgBlock[] = getDialogBlock(dlgType)[0];
		showWindow(g, dlgBlock);
	}
	private static int dialogBlocks[][][];
	static short slotBuffer[] = new short[2];
	
	/**
	 * Grows DialogDrawFrameCount by 8 per call toward half of dlgBlock[4], then clamps. For the
	 * left block (50) the target is 25, and the count goes 8, 16, 24, 32, then 25.
	 */
	public static final void showWindow(Graphics graphics, int dlgBlock[])
	{
		if (DialogDrawFrameCount < (dlgBlock[4] >> 1)) {
			DialogDrawFrameCount += 8;
		} else {
			DialogDrawFrameCount = (dlgBlock[4] >> 1);
			DialogKeyControl = true;
		}
		DialogKeyControl = true;
		UI_System.drawFrame(graphics, 54);
		DialogKeyControl = true;
	}

	static {
		shortTable = new short[4][2];
		mainMenuSpacing = 21;
		showMMchar = false;
		unusedByteI = 0;
		offset_dis = 0;
		actionID = 0;
		unusedFlagJ = true;
		cgState = 0;
		
		hasRecord = false;
		cgOffsetX = -533;
		cgOffsetY = -130;
		introPlayed = false;
		introSkipped = false;
		start_continue = 0;

        DialogDrawFrameCount = 8;
        // The top byte 0xAF is the alpha part of the ARGB color.
        COLOR_WIN_BODY = 0xAF0D002C;
        COLOR_WIN_BODER1 = 0xffffff;
        COLOR_WIN_BODER2 = 0x252437;

        dlgNameFrameCount = 0;
        dlgNameNeedInit = 100;

		// Rows follow the type order LEFT, RIGHT, OP_3, PROMPT used by getDialogBlock. The first
		// entry of a row is the one showDialog uses.
		dialogBlocks = (new int[][][] {
		        {
		                {
		                        -1, 225, 265, 400, 50
		                }, {
		                        -1, 2, 318, 103, 16
		                }
		        }, {
		                {
		                        -1, 10, 265, 450, 60
		                }, {
		                        -1, 523, 318, 103, 16
		                }
		        }, {
		                {
		                        -1, 0, 326, 640, 58
		                }, {
		                        -1, 0, 310, 16, 16
		                }
		        }, {
		                {
		                        -1, 8, 128, 624, 78
		                }
		        }
		});
		UI_Mainmenu.gotoQQCenter = false;
		UI_Mainmenu.ReFromBattle = false;
	}

}
