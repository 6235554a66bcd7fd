/*
 * Runs the in-game menu screens as one static state machine. The screens are the attribute bag,
 * suit upgrade, skills, achievements, missions, dealer shop, paid mall, battle level select,
 * battle results, save, settings and several purchase or revive prompts. drawUIForm is called
 * every frame and works in three modes. While isChangeState is set, it slides the current form's
 * panels out, calls exitUIForm and initUIForm, then slides the panels of nextUIState in and makes
 * that form current. While UIwaitTime is non-zero, it slides the current form out and returns the
 * game to CGame.preState. Otherwise it draws the current form in place. doPointerRelease sends
 * each tap to a per-form handler based on curUIState. The handlers change shared static fields,
 * such as selections, page indexes and tip flags, and the draw methods read those fields on the
 * next frame; setNextState starts an animated switch.
 */
package yc.game;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import yc.message.MessageSMS;
import yc.soundmanager.SfxID;
import yc.soundmanager.SoundManage;

/**
 * All members are static, so the menu has one shared state. The form and block ids used throughout
 * come from the implemented dFormID interface and from the UIdata tables.
 */
public class UI_System implements dFormID
{
  public static final int GoodState_packList = 0;
  public static final int GoodState_EquipList = 1;
  /**
   * Holds the page count of the list on screen. drawShopList recomputes it at 6 per page and
   * drawAttrPanelInfo at 16 per page; both the shop and the bag read it for their next-page limit.
   */
  private static int shopPageCount = 0;
  /**
   * Zero-based page shared by the shop list and the bag grid. Handlers reset it to 0 whenever a
   * tab or category changes, so a stale page never points past a shorter list.
   */
  private static int goodsPageIndex = 0;
  public static final byte GOODS_FIRST_MAIN = 0;
  public static final byte GOODS_FIRST_ALL = 1;
  public static final byte GOODS_ALL_BASE = 0;
  public static final byte GOODS_ALL_SHOW = 1;
  public static final byte GOODS_ALL_FUNCTION = 2;
  public static final byte GOODS_FUNCTION_BASE = 0;
  public static final byte GOODS_FUNCTION_MAKE = 1;
  public static final byte GOODS_FUNCTION_INFO = 2;
  public static final byte GOODS_FUNCTION_OPEN = 3;
  public static final byte GOODS_FUNCTION_DROP = 4;
  public static final byte GOODS_FUNCTION_REMOVE = 5;
  public static int GoodState;
  public static byte goodsFirstState;
  public static byte goodsSecondState;
  public static byte goodsThirdState;
  public static final byte SHOP_FIRST_MAIN = 0;
  public static final byte SHOP_FIRST_ALL = 1;
  public static final byte SHOP_FUNCTION_INTO_SMS = 3;
  /**
   * The form being shown, the form before the last direct switch, and the target of a running
   * transition; -1 means none.
   */
  public static int curUIState = -1;
  public static int preUIState = -1;
  public static int nextUIState = -1;
  /**
   * Transition flags. isChangeState marks a switch between forms, hasChangedOutOver becomes true
   * once the old panels are gone, and hasChangedInOver becomes true once the new panels have
   * arrived. drawUIForm clears all three when the switch completes.
   */
  public static boolean isChangeState;
  public static boolean hasChangedOutOver;
  public static boolean hasChangedInOver;
  public static boolean isPointDragged;
  public static boolean isMoving;
  public static int TouchX;
  public static int TouchY;
  public static int endX;
  public static int curX;
  public static int ajustX;
  public static int reward_index_yin;
  public static int reward_index_gin;
  public static int pointX;
  public static int pointY;
  /**
   * isPoint and pointX, pointY describe the current press. drawSelectUI and the tip buttons use
   * them to highlight the block under the finger while it is held.
   */
  public static boolean isPoint;
  public static final int Mode_Touch_UP = 1;
  public static final int Mode_Touch_DOWN = 2;
  public static final int Mode_Touch_MOVE = 3;
  public static int touchMode;
  /**
   * Slide direction for the next attribute-group tab. pointLogic_UI sets it to 2 when moving to a
   * tab with a higher index and to 3 for a lower one, and initUIForm passes it to
   * UITools.initUIPos.
   */
  public static int MOVE_DIR = 3;
  public static int selectFormID;
  public static int selectBlockID;
  /**
   * Indexed by shop_type to build the success tip after a buy or sell, so index 0 is used for
   * buying and 1 for selling.
   */
  private static final String[] shopActionNames = { "买入", "卖出", "存入", "取出" };
  /**
   * Shop mode. 0 lists the dealer's stock to buy, 1 and 2 list the hero's own goods, and 3 lists
   * the storage lists. The animated buy/sell switch toggles it between 0 and 1, and exitUIForm
   * resets it to 0.
   */
  public static byte shop_type;
  /**
   * Row into the Data.DEALER_INFO, DEALER_EQUIP and DEALER_GOODS tables, read by loadShopData.
   */
  public static byte dealer_index;
  public static int villageID = 0;
  public static int taskValue = 31;
  /**
   * Set by loadShopData to the dealer's first DEALER_INFO column times 10.
   */
  public static short disCount;
  /**
   * Current shop tab, 0 to 5. Tab 0 is the random discount list, tabs 1 to 4 hold equipment
   * grouped by EQUIP_INFO type, and tab 5 holds consumable items. Tabs 5 and 6 are the ones
   * treated as items when goods objects are built.
   */
  public static int shop_type_index;
  /**
   * Absolute index into shopItemIds[shop_type_index] of the selected shop slot, that is the page
   * times 6 plus the slot; -1 when nothing is selected.
   */
  public static int shop_weapon_index = -1;
  public static final int SHOPLIST_DAZHE = 0;
  public static final int SHOPLIST__WEAPON = 1;
  public static final int SHOPLIST__LORICAE = 2;
  public static final int SHOPLIST__SHOES = 3;
  public static final int SHOPLIST__JADE = 4;
  public static final int SHOPLIST__Goods = 5;
  /**
   * Selected bag entry and the one shown before it. The previous entry is kept so the tip panel
   * can keep drawing the old goods while it slides out.
   */
  public static CGoods curGoods;
  public static CGoods preGoods;
  /**
   * Goods chosen in the shop. In buy mode it is a fresh object built from a data id; in sell mode
   * it is the hero's own object looked up by key.
   */
  public static CGoods curShopGoods = null;
  public static CGoods curOnGoods;
  public static CGoods curUpgradeEquip;
  public static CGoods nextUpgradeEquip;
  public static CGoods[] shopGood;
  /**
   * Ten suit-screen slots filled by initUIForm. Slots 0 to 4 and 5 to 9 line up with the two
   * equipment tabs of the mall.
   */
  public static CGoods[] zhuangbeiGood;
  /**
   * Six shop tabs of short ids. For the dealer these are data ids; for the hero's and the storage
   * lists they are keys into the owning hashtable.
   */
  private static short[][] shopItemIds = new short[6][];
  static boolean equipFailed = false;
  static boolean unusedFlag = false;
  static boolean unusedSwitch = false;
  static boolean unusedMark = false;
  private static int[] shopGoodsIds = null;

  static boolean levelTooLow = false;

  static boolean unusedToggle = false;
  static boolean unusedState = false;
  static boolean unusedSignal = false;
  static boolean unusedHint = false;
  public static byte curShopType;
  /**
   * Info panel the shop draws into: Form_shandian_1 in buy mode and Form_shandian_3 otherwise. It
   * is assigned during the steady shop draw, before drawShopInfo reads it.
   */
  public static short curShopUI;
  public static boolean changeShopState;
  public static boolean isShopOut;
  public static short beforeBuyLevel = 0;

  /**
   * Close countdown. A handler sets it to MAXUIwaitTime, and drawUIForm then slides the form out
   * and counts it down once per frame before it leaves the menu.
   */
  public static int UIwaitTime = 0;
  public static int MAXUIwaitTime = 4;
  /**
   * Frame counter advanced by each setPause5s call. It is reset to 0 when a transition's out phase
   * ends, so the in phase's pause counts from zero.
   */
  public static int UILogicTime;
  public static int MAXCHANGETIME = 5;
  public static int MAXSHOWTIME = 3;

  public static byte shopFirstState;

  /**
   * Selected battle level, 0 to 7, or -1 when no open level could be chosen. Levels 0 to 5 are
   * shown on page 1 and 6 and 7 on page 2.
   */
  public static int curLevelIndex = 0;

  public static int battelLevelID;
  public static int battelCityID;
  public static int realCityID;
  public static int batteldif;
  public static int MAXDIF;
  /**
   * Battle select page, 1 or 2. BATTLEPAGECOUNT is not consulted; the page buttons set the value
   * directly.
   */
  public static int curBattlePageIndex;
  public static final int BATTLEPAGECOUNT = 3;
  /**
   * Selected mall slot 0 to 4, or -1. Every tab change resets it so a slot from one tab never
   * carries over to another.
   */
  public static int shangchengIndex = -1;

  public static final int maxShangchengType = 3;
  public static final int maxShangchengGoods = 5;
  /**
   * Mall goods per tab, built by initShangchengGoods. Tabs 2 and 3 are empty arrays because those
   * tabs are drawn from text tables instead.
   */
  public static CGoods[][] shangchengGood;

  /**
   * Flags for the mall's confirm dialog and its not-enough-money variant. While either is set,
   * doShangchengPointer handles only the dialog.
   */
  public static boolean shangchengtipToBuy;
  public static boolean shangchengtipToBuyMoney;

  public static int fuBenSPace;
  public static Image[] image_fuben;
  public static Image img_passed;
  public static Image img_weikq;
  public static final int dazheSpace = 2;
  public static Image img_help;
  public static Image img_loading;
  /**
   * Frames the battle result screen has been shown. After 50 of them couldPass lets a tap collect
   * the reward and close.
   */
  public static int tongjiLogic;
  public static boolean couldPass;

  public static int maxStar;
  public static int maxBattleHurt;
  public static int maxBattleLianji;
  /**
   * Battle time that drives both the star rating in initUIForm and the mm:ss text on the result
   * screen.
   */
  public static long maxBattleTime;

  /**
   * Reward per star count, indexed by maxStar - 1. Column 0 is added to totalMoney and column 1 to
   * totalMojin; for example, 2 stars give 200 and 10.
   */
  public static final int battelReward[][] = { { 100, 5 }, { 200, 10 }, { 300, 15 } };
  public static boolean hasGetReward;
  public static final byte SHOP_BUY = 0;
  public static final byte SHOP_SELL = 1;
  public static final byte SHOP_SAVE = 2;
  public static final byte SHOP_PICK = 3;

  public static final byte SHOP_ALL_FUNCTION = 2;
  private static int renwuPageIndex = 0;
  private static boolean unusedRenwuFlag = false;

  /**
   * Missions shown on the mission screen: in-progress entries first, then value 99, then value
   * 100, each group in array order.
   */
  public static Vector sortMission = null;
  public static final int MAXTASKLINE = 5;

  /**
   * Mission paging at 5 rows per page. missionSelectIndex is the row on the current page, or -1.
   */
  private static byte missionPageCount = 0;
  private static byte missionPageIndex = 0;
  private static int missionSelectIndex = -1;
  private static byte unusedMissionMark = -1;
  private static int missionLayoutMode = 1;

  private static int missionClickTimer = 0;

  public static boolean isShopIn = true;
  public static int curAchievenmentIndex = -1;
  public static int curAchievementPageIndex;
  public static int MAXACHIEVENTPAGE;
  /**
   * Cached discount picks, reused by loadShopData until the game-time threshold passes, so
   * reopening the shop keeps the same discount list.
   */
  private static short[] randomShopIds;
  /**
   * Quality tier for each of the 11 skill slots, indexed by skill * 3 + level - 1, because skill 0
   * level 0 has no slot. Tier 1, 2 or 3 selects the frame drawn around that slot.
   */
  private static int[] skillQuality = {1, 2, 1, 3, 1, 1, 3, 1, 1, 3, 1};

  public static final int MAXACHIEVEMENTLINE = 5;
  public static int curZhuangbeiIndex = -1;

  public static int goods_part_index = -1;
  public static int goods_shop_index = -1;
  public static int goods_weapon_index = -1;
  public static int goods_function_index = -1;
  public static int good_equip_index = -1;
  public static int good_equip_preindex = -1;

  /**
   * Bag lists built by initPackList. Entries 0 to 3 hold equipment keys for detail types 0, 1, 2
   * and 4, with worn pieces sorted first; entry 4 holds item keys of detail type 0.
   */
  public static int[][] showGoods_goodsUI = new int[5][];

  /**
   * Tip panel animation flags. isGoodsTipsChange marks a swap between two goods, and the In and
   * Out flags pick the slide direction of Form_erji_1.
   */
  public static boolean isGoodsTipsChange;
  public static boolean isGoodsTipsChangeIn;
  public static boolean isGoodsTipsChangeOut;
  public static boolean isShowTip;
  /**
   * Active attribute-group tab, 0 to 3. Its tab highlight is block stateUIIndex + 2 of
   * Form_shuxing_2.
   */
  public static int stateUIIndex;

  public static byte QQ_State = 0;
  public static byte QQ_Shop_index = -1;
  public static final byte State_SMS = 0;
  public static final byte State_LiBao = 1;
  public static final byte State_MoJin = -1;
  public static final int[] SAVE_NEED_MOENY = { 0, 100, 1500 };
  public static final int SellSpace = 10;
  public static byte showAchievementType = -1;
  public static boolean bAchieveShowWinMove = false;
  public static byte[] AchieveShowList = { -1, -1, -1, -1, -1 };

  public static int title_index = -1;
  public static int good_equiplist_index = -1;
  public static int state_equip_index = -1;

  /**
   * Animation sequence state shared by every hero preview; each draw passes it in and
   * updateActionSquenceController advances it.
   */
  public static short[] UIasc = new short[2];
  static Image hasBuyImg;
  static Image hasBuyImg1;
  static Image hasBuyImg2;
  static Image hasBuyImg3;
  public static int dealIndex = 0;
  public static boolean showSMSTip;
  public static String smsTips;
  public static boolean noEnoughMoJin;
  public static boolean noEnoughMoney;
  /**
   * Hero properties shown on the attribute panel, in the order of Form_shuxing_3 blocks 7 to 12.
   */
  public static short[] show_heroState_index = { XObject.PRO_OBJ_MAXHP, XObject.PRO_OBJ_MAXMP, XObject.PRO_OBJ_PHYSICS_ATTACK, XObject.PRO_OBJ_CRITIAL, XObject.PRO_OBJ_RECOVERY_PROBABILITY, XObject.PRO_OBJ_PHYSICS_DEFENCE };
  public static String tip = "";
  public static int curShowAction = 0;
  public static boolean hasTouchGin;
  public static boolean hasTouchYin;
  private static int systemCounter = 0;
  private static int systemTick = 0;
  public static boolean needUpdataShishi;
  public static CGoods loopGood_yin;
  public static CGoods loopGood_gin;
  public static boolean isUISelect;
  public static int uiSelectShowTime;
  public static boolean ishelp = false;

  public static byte goodsPutIndex_aid;
  public static byte goodsPutIndex;
  private static boolean teachingActive = false;
  /**
   * Keeps the upgrade tip in drawZhuangbeiInfo from repeating while the pointer is held;
   * doSuitPointer clears it on each release.
   */
  public static boolean onlyTipOnce;
  private static boolean unusedSystemFlag = false;
  public static boolean isGoodsTipInEar;
  private static int spareCounter = 0;
  public static boolean hasBuyAnything;
  public static boolean shouldSave;

  private static int spareTimer = 0;

  /**
   * Shows the form 52 purchase prompt over the mall. While it is set, taps go only to that prompt.
   */
  public static boolean isDrawBuyTip = false;
  public static int curSkill_index = -1;
  public static boolean isSkilldeal = false;
  /**
   * Unlocked state of the five free gifts. It is reset by initShangchengGoods and set each frame
   * of the steady mall draw from the purchase and consumption totals.
   */
  public static boolean[] giftshasdraw;
  static Image unusedImage = null;
  public static int[] needMoney;
  public static boolean needBuyMoney;
  public static int[] maxChangge;
  public static int[] newChange;
  public static final int SKILL_NUM = 4;
  public static final int MAXSKILLCOUNT = 12;
  public static final int MAXSKILLLEVEL = 3;
  public static int curSkillLevel;
  /**
   * Shows the learn-skill confirm dialog. While it is set, doSkillPointer handles only the dialog
   * buttons.
   */
  public static boolean showLearningSkill;
  /**
   * Selected skill 0 to 3, or -1, paired with curSkillLevel 0 to 2. Both come from the tapped slot
   * in doSkillPointer.
   */
  private static byte curSkillIndex = -1;
  private static byte unusedSkillMark = -1;
  private static byte unusedSkillSlot = -1;
  public static final int BOX_GOODS_TYPE_WEAPON = 0;
  public static final int BOX_GOODS_TYPE_LORICAE = 1;
  public static final int BOX_GOODS_TYPE_SHOES = 2;
  public static final int BOX_GOODS_TYPE_JADE = 3;
  public static final int BOX_GOODS_TYPE_ITEM = 4;
  public static final int BOX_GOODS_ROW = 5;
  public static final int LASTREWARDTIME = 10;
  public static long rewardTime;
  public static byte BOX_SHILL_COUNT = 4;
  public static byte MAXPAGE;
  public static byte curskillPage = 0;
  /**
   * Quantity for the next shop action. Taps keep it at least 1, and it goes back to 1 when a new
   * slot is chosen or after a sale.
   */
  private static short buyCount = 1;
  public static final int BOX_PAGE_EQUIP = 16;
  public static final int BOX_PER_GOODS_PAGE = 15;
  public static final int BOX_PER_SHOP_PAGE = 6;

  /**
   * Prepares the battle select form. It slides the form in, loads the eight level previews and
   * picks the default level and page from the current city's open and passed flags.
   */
  private static void initBattleLevels()
  {
    UITools.initUIPos(Form_fuben_C, 3);

    image_fuben = new Image[8];
    for (int i = 0; i < image_fuben.length; i++) {
      // The preview image number comes from column 1 of battleLevelInfo. The same column later
      // becomes CGame.sceneType when a level starts.
      image_fuben[i] = Tools.loadImage("battel/" + Integer.parseInt(CGame.battleLevelInfo[i][1]));
    }
    // The passed and locked marks are loaded once and kept for later visits.
    if (img_passed == null) img_passed = Tools.loadImage("passed");
    if (img_weikq == null) img_weikq = Tools.loadImage("weikq");
    batteldif = -1;
    curBattlePageIndex = 1;
    curLevelIndex = 0;
    // Scans the city's open flags. At the first closed slot the last open level becomes the
    // default, or -1 when slot 0 is closed; for example, open flags T,T,T,F give 2.
    for (int i = 0; i < GameData.isBattleOpen[(CGame.curLevelID - 1)].length; i++) {
      if (!GameData.isBattleOpen[(CGame.curLevelID - 1)][i]) {
        // The pre-decrement changes the loop variable too, which is harmless here because break
        // follows at once.
        curLevelIndex = --i;
        break;
      }
      // When every slot is open, the default is the last level unless it is already passed, in
      // which case selection starts over at level 0.
      if ((i == GameData.isBattleOpen[(CGame.curLevelID - 1)].length - 1) && 
        (GameData.isBattleOpen[(CGame.curLevelID - 1)][i])) {
        if (GameData.isBattlePass[(CGame.curLevelID - 1)][i]) {
          curLevelIndex = 0;
        } else {
          curLevelIndex = i;
        }
      }
    }
    // Levels 6 and up live on page 2, so the default page follows the default level.
    if (curLevelIndex > 5) {
      curBattlePageIndex = 2;
    }

    MAXDIF = 0;
  }

  /**
   * Handles taps on the battle select form. Blocks 3 to 8 are the six level slots, 9 and 10 the
   * page buttons, 11 closes, and 12 and 13 start the chosen level at difficulty 0 or 1.
   */
  private static void doBattlePointerRelease(int x, int y)
  {
    // The same slot block maps to level i on page 1 and to level i + 6 on page 2.
    for (int i = 0; i < 6; i++) {
      if ((UIUtil.isPointerInBlock(Form_fuben_C, i + 3, x, y)) && (curBattlePageIndex == 1)) {
        curLevelIndex = i;
        return;
      }
      if ((UIUtil.isPointerInBlock(Form_fuben_C, i + 3, x, y)) && (curBattlePageIndex == 2)) {
        // Page 2 slots map to indices 6 to 11; only the first two hold a level (8 a city).
        if (i + 6 >= GameData.isBattleOpen[0].length) return;
        curLevelIndex = (i += 6);
        return;
      }
    }
    if (UIUtil.isPointerInBlock(Form_fuben_C, 9, x, y)) {
      curBattlePageIndex = 1;
      return;
    }if (UIUtil.isPointerInBlock(Form_fuben_C, 10, x, y)) {
      curBattlePageIndex = 2;
      return;
    }if (UIUtil.isPointerInBlock(Form_fuben_C, 11, x, y)) {
      SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
      UIwaitTime = MAXUIwaitTime;
      exitUIForm(curUIState);

      CGame.systemVariates[80] = 0;
      CGame.showChuanSong = false;
      CGame.chuanSongTime = 0;
      return;
    }for (int i = 0; i < 2; i++) {
      if (UIUtil.isPointerInBlock(Form_fuben_C, i + 12, x, y)) {
        // Whether a level is selected and open is checked, rather than the tapped difficulty button.
        if (curLevelIndex < 0 || !GameData.isBattleOpen[(CGame.curLevelID - 1)][curLevelIndex]) {
          CGame.addTips("关卡尚未开启");
          SoundManage.sfxpool.playSfx(SfxID.effect_tip, 1);
          return;
        }
        // battelCityID is zero-based, while setRealCityID keeps the one-based id and records the
        // hero's current position. The revive paths in doPointerRelease later use that position to
        // reload the city.
        battelCityID = CGame.curLevelID - 1;
        setRealCityID(CGame.curLevelID);
        battelLevelID = curLevelIndex;
        batteldif = i;
        // HP and MP are copied before the load so they can be compared with or restored to their
        // values after the battle.
        CGame.oldMP = CGame.curHero.property[XObject.PRO_OBJ_MP];
        CGame.oldHP = CGame.curHero.property[XObject.PRO_OBJ_HP];

        CGame.sceneType = Integer.parseInt(CGame.battleLevelInfo[curLevelIndex][1]);

        // Column 0 of the level's battleLevelInfo row is the id passed to initLoad_Common,
        // together with the fixed arguments 146, 293, 1 and true.
        CGame.initLoad_Common(Integer.parseInt(CGame.battleLevelInfo[curLevelIndex][0]), 146, 293, 1, true);
        return;
      }
    }
  }

  /**
   * Draws the fixed prompt text STR_SMSTIP[2][6] into block 6 of form 52, used by form 96.
   */
  private static void drawSMSTip(Graphics g)
  {
    UIdata.drawTxt(g, dText.STR_SMSTIP[2][6], 52, 6, 20, 62203, -1, 0);
  }

  /**
   * Builds the mall goods. Tabs 0 and 1 get five equipment templates each, with data ids 6 to 10
   * and 18 to 22, the same ids initUIForm uses for the suit slots.
   */
  private static void initShangchengGoods() {
    shangchengGood = new CGoods[4][];
    shangchengGood[0] = new CGoods[5];
    for (int i = 0; i < 5; i++)
      shangchengGood[0][i] = 
        CGoods.createGoods((short)1, 
        (short)(i + 6), new int[3]);
    shangchengGood[1] = new CGoods[5];
    for (int i = 0; i < 5; i++)
      shangchengGood[1][i] = 
        CGoods.createGoods((short)1, 
        (short)(i + 18), new int[3]);
    // Tabs 2 and 3 stay empty here; drawShangchengForm draws them from dText.STR_SMSNAME and fixed
    // icon ids instead.
    shangchengGood[2] = new CGoods[0];
    shangchengGood[3] = new CGoods[0];
    shangchengIndex = -1;
    MessageSMS.shangchengType = 0;
    // Gift unlock flags start false on every visit and are filled again by the steady mall draw.
    giftshasdraw = new boolean[5];
  }

  /**
   * Handles taps on the mall. Taps go first to the purchase prompt, then to the confirm dialog,
   * then to close, tabs, item slots and the buy button; each stage returns so a tap is never
   * handled twice.
   */
  private static void doShangchengPointer(int x, int y) {
    // The prompt consumes every tap. Block 4 sends the stored purchase, and blocks 5 or 3 just
    // dismiss it.
    if (isDrawBuyTip) {
      if (UIUtil.isPointerInBlock(52, 4, x, y)) {
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        MessageSMS.sendMessage(CGame.buyShangCheng, CGame.buyTipId);
        isDrawBuyTip = false;
      }
      if ((UIUtil.isPointerInBlock(52, 5, x, y)) || 
        (UIUtil.isPointerInBlock(52, 3, x, y))) {
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        isDrawBuyTip = false;
      }return;
    }if ((shangchengtipToBuy) || (shangchengtipToBuyMoney)) {
      if (UIUtil.isPointerInBlock(37, 3, x, y)) {
        int result = 0;
        // Once the money variant is up, confirm does nothing and only cancel closes the dialog.
        if (!shangchengtipToBuyMoney) {
          result = MessageSMS.sendMessage(MessageSMS.shangchengType, 
            shangchengIndex);
          shangchengtipToBuy = false;
          if (result == MessageSMS.TIP_NOMONEY) {
            shangchengtipToBuyMoney = true;
          }
        }
      }
      else if ((UIUtil.isPointerInBlock(37, 4, x, y)) || 
        (UIUtil.isPointerInBlock(37, 2, x, y))) {
        shangchengtipToBuy = false;
        shangchengtipToBuyMoney = false;
      }return;
    }if (UIUtil.isPointerInBlock(17, 3, x, y)) {
      SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
      UIwaitTime = MAXUIwaitTime;
      exitUIForm(curUIState);
      return;
    }for (int i = 0; i < 3; i++) {
      if (UIUtil.isPointerInBlock(30, i + 4, x, y)) {
        MessageSMS.shangchengType = i;
        shangchengIndex = -1;
        return;
      }
    }
    if (UIUtil.isPointerInBlock(30, 37, x, y)) {
      MessageSMS.shangchengType = 3;
      shangchengIndex = -1;
      return;
    }for (int i = 0; i < 5; i++) {
      if (UIUtil.isPointerInBlock(30, i + 7, x, y)) {
        if (shangchengIndex == i) {
          // The gift tab claims for free, but only once a gift is unlocked and not already
          // claimed. Other tabs refuse goods already bought and otherwise raise the purchase
          // prompt.
          if (MessageSMS.shangchengType == 3) {
            if (!giftshasdraw[i]) {
              CGame.addTips("礼包未开启");
            } else if (MessageSMS.hasBuy[MessageSMS.shangchengType][i]) {
              CGame.addTips("已经领取");
            } else {
              MessageSMS.sendMessage(MessageSMS.shangchengType, shangchengIndex);
            }
          }
          else if (MessageSMS.hasBuy[MessageSMS.shangchengType][i]) {
            CGame.addTips("已经购买");
          }
          else {
            isDrawBuyTip = true;
            CGame.buyShangCheng = MessageSMS.shangchengType;
            CGame.buyTipId = shangchengIndex;
          }
        }
        shangchengIndex = i;
        // Tabs 0 and 1 preview the tapped item on the hero. doSetSuit acts only for type 0, so
        // only tab 0 changes the hero's look.
        if ((MessageSMS.shangchengType != 2) && (MessageSMS.shangchengType != 3)) {
          doSetSuit(MessageSMS.shangchengType, shangchengIndex + 1);
        }

        return;
      }
    }
    // Block 31 is the buy button and repeats the second-tap rules for the current selection. It
    // does nothing while no slot is selected.
    if ((UIUtil.isPointerInBlock(30, 31, x, y)) && (shangchengIndex != -1)) {
      if (MessageSMS.shangchengType == 3) {
        if (!giftshasdraw[shangchengIndex]) {
          CGame.addTips("礼包未开启");
          return; }
        if (MessageSMS.hasBuy[MessageSMS.shangchengType][shangchengIndex]) {
          CGame.addTips("已经领取");
          return;
        }
        MessageSMS.sendMessage(MessageSMS.shangchengType, shangchengIndex);
        return;
      }
      if (MessageSMS.hasBuy[MessageSMS.shangchengType][shangchengIndex]) {
        CGame.addTips("已经购买");
        return;
      }
      isDrawBuyTip = true;
      CGame.buyShangCheng = MessageSMS.shangchengType;
      CGame.buyTipId = shangchengIndex;
    }
  }

  /**
   * Highlights the action button. Block 38 is used on the gift tab and block 31 on the others,
   * matching the block drawFrame1 shows.
   */
  private static void drawShangchengAni(Graphics g)
  {
    if (MessageSMS.shangchengType == 3)
      UIdata.drawSLAni(g, 30, 38);
    else {
      UIdata.drawSLAni(g, 30, 31);
    }
  }

  /**
   * Builds the six shop tabs in shopItemIds for the current shop_type. The dealer path also fills
   * the discount tab and calls initShopGood; the storage path builds lists only.
   */
  private static void loadShopData()
  {
    shop_weapon_index = -1;
    shopItemIds = new short[6][];
    // Records the mode the lists were built for and clears any selection, because old indexes may
    // not fit the new lists.
    curShopType = shop_type;
    shop_weapon_index = -1;
    curShopGoods = null;
    switch (shop_type) {
    case 0: {
      // The assignment inside the expression stores the raw value first, then the multiply by 10
      // overwrites it.
      disCount = (short)((disCount = Data.DEALER_INFO[dealer_index][0]) * 10);
      shopItemIds[0] = new short[0];
      // Each dealer equipment id is bucketed by its EQUIP_INFO type in column 3. goodsCountBuffer
      // counts each bucket, so each bucket row only needs the full list length.
      short[][] tempIds = new short[5][Data.DEALER_EQUIP[dealer_index].length];
      short[] goodsCountBuffer = new short[5];
      for (int tp = 0; tp < tempIds[0].length; tp++) {
        short goodsId = Data.DEALER_EQUIP[dealer_index][tp];
        short goodsType = Data.EQUIP_INFO[goodsId][3];
        tempIds[goodsType][(goodsCountBuffer[goodsType]++)] = goodsId;
      }
      // Types 0 to 2 become tabs 1 to 3 and type 4 becomes tab 4. Type 3 entries are bucketed but
      // given no tab in this mode.
      for (int ii = 1; ii <= 3; ii++) {
        shopItemIds[ii] = new short[goodsCountBuffer[(ii - 1)]];
        System.arraycopy(tempIds[(ii - 1)], 0, shopItemIds[ii], 0, 
          goodsCountBuffer[(ii - 1)]);
      }
      shopItemIds[4] = new short[goodsCountBuffer[4]];
      System.arraycopy(tempIds[4], 0, shopItemIds[4], 0, 
        goodsCountBuffer[4]);
      // Dealer goods are split by detail type 0 and 2, and only detail type 0 is copied into tab
      // 5.
      short[][] itemIds = new short[2][Data.DEALER_GOODS[dealer_index].length];
      short[] itemCountBuffer = new short[2];
      for (int tp = 0; tp < itemIds[0].length; tp++) {
        short goodsId = Data.DEALER_GOODS[dealer_index][tp];
        CGoods tempGoods = CGoods.createGoods((short)0, goodsId, new int[3]);
        if (tempGoods.getDetailType() == 0) {
          itemIds[0][(itemCountBuffer[0]++)] = goodsId;
        } else if (tempGoods.getDetailType() == 2) {
          itemIds[1][(itemCountBuffer[1]++)] = goodsId;
        }
      }
      // The loop runs exactly once and fills only tab 5.
      for (int ii = 0; ii <= 0; ii++) {
        shopItemIds[5] = new short[itemCountBuffer[0]];
        System.arraycopy(itemIds[0], 0, shopItemIds[5], 0, 
          itemCountBuffer[0]);
      }
      // Collects the non-empty tabs among 0 to 4. Tab 5 is excluded by the length - 1 bound, and
      // tab 0 is still empty at this point.
      short[] tabBuffer = new short[6];
      int tabCount = 0;
      for (int idIter = 0; idIter < shopItemIds.length - 1; idIter++) {
        if (shopItemIds[idIter].length > 0) {
          tabBuffer[tabCount] = (short)idIter;
          tabCount++;
        }
      }
      // Joins the equipment tabs into one pool for the discount draw. For example, tabs of 3, 0
      // and 2 ids give a pool of 5 ids.
      short[] equipTabs = new short[tabCount];
      System.arraycopy(tabBuffer, 0, equipTabs, 0, tabCount);
      int pos = 0;
      for (int idIter = 0; idIter < equipTabs.length; idIter++) {
        pos += shopItemIds[equipTabs[idIter]].length;
      }
      short[] itemId = new short[pos];
      pos = 0;
      for (int idIter = 0; idIter < equipTabs.length; idIter++) {
        System.arraycopy(shopItemIds[equipTabs[idIter]], 0, itemId, pos, 
          shopItemIds[equipTabs[idIter]].length);
        pos += shopItemIds[equipTabs[idIter]].length;
      }
      // The cached discount list is reused while CGame.gameLogicTime stays below 1200 × (1000 /
      // FPS_RATE), which is 24000 at 50 ms a frame. Once past that, the timer resets and a new
      // list is drawn.
      if ((CGame.gameLogicTime < 1200L * (1000L / CGame.FPS_RATE)) && 
        (randomShopIds != null)) {
        shopItemIds[0] = new short[randomShopIds.length];
        shopItemIds[0] = randomShopIds;
      } else {
        // A count from Tools.random(3, 8) is taken at random from the pool. getCurGoodsPrice later
        // halves the price of everything shown on tab 0.
        CGame.gameLogicTime = 0L;
        int discountCount = Tools.random(3, 8);
        randomShopIds = new short[discountCount];
        randomShopIds = Tools.getRandomArrayInArray(itemId, discountCount);
        shopItemIds[0] = new short[discountCount];
        shopItemIds[0] = randomShopIds;
      }

      // Fills shopGood for the first page so names and prices can be drawn right away.
      initShopGood();
      break;
    }
    case 1:
    case 2: {
      // Sell mode has no discount tab, so tab 0 is moved to tab 1; doShopPointer also blocks
      // picking tab 0 in this mode.
      shop_type_index = shop_type_index == 0 ? 1 : shop_type_index;
      // The same type bucketing as the dealer path, but the values stored are the hero's hashtable
      // keys, so later lookups get the hero's own objects.
      short[][] tempIds = new short[5][CGame.heros[0].hsEquipList.size()];
      short[] goodsCountBuffer = new short[5];
      Enumeration tempEnum = CGame.heros[0].hsEquipList.elements();
      while (tempEnum.hasMoreElements()) {
        CGoods tempGoods = (CGoods)tempEnum.nextElement();
        short typeVal = Data.EQUIP_INFO[tempGoods.getDataID()][3];
        tempIds[typeVal][(goodsCountBuffer[typeVal]++)] = tempGoods.getKey();
      }

      for (int tp = 1; tp <= 3; tp++) {
        shopItemIds[tp] = new short[goodsCountBuffer[(tp - 1)]];
        System.arraycopy(tempIds[(tp - 1)], 0, shopItemIds[tp], 0, 
          goodsCountBuffer[(tp - 1)]);
      }
      shopItemIds[4] = new short[goodsCountBuffer[4]];
      System.arraycopy(tempIds[4], 0, shopItemIds[4], 0, 
        goodsCountBuffer[4]);
      // Hero items of detail type 0 go to tab 5; detail type 4 entries are counted in a second
      // bucket that no tab receives.
      tempIds = new short[2][CGame.heros[0].hsItemList.size()];
      goodsCountBuffer = new short[2];
      tempEnum = CGame.heros[0].hsItemList.elements();
      while (tempEnum.hasMoreElements()) {
        CGoods tempGoods = (CGoods)tempEnum.nextElement();
        if (tempGoods.getDetailType() == 0) {
          tempIds[0][(goodsCountBuffer[0]++)] = tempGoods.getKey();
        }
        if (tempGoods.getDetailType() == 4) {
          tempIds[1][(goodsCountBuffer[1]++)] = tempGoods.getKey();
        }
      }
      for (int ii = 0; ii <= 0; ii++) {
        shopItemIds[5] = new short[goodsCountBuffer[0]];
        System.arraycopy(tempIds[0], 0, shopItemIds[5], 0, 
          goodsCountBuffer[0]);
      }
      initShopGood();
      break;
    }
    case 3: {
      // The storage view puts detail type 0 items in tab 0, and equipment types 0 to 4 in tabs 1
      // to 5.
      shopItemIds[0] = new short[UI_Mainmenu.store_ItemList.size()];
      Enumeration tempEnum = UI_Mainmenu.store_ItemList.elements();
      int itemCount = 0;
      while (tempEnum.hasMoreElements()) {
        CGoods tempGoods = (CGoods)tempEnum.nextElement();
        if (tempGoods.getDetailType() == 0) {
          shopItemIds[0][(itemCount++)] = tempGoods.getKey();
        }
      }

      // The buckets are sized to the whole equipment list, so any type can hold every entry.
      short[][] tempIds = new short[5][UI_Mainmenu.store_EquipList.size()];
      short[] goodsCountBuffer = new short[5];
      tempEnum = UI_Mainmenu.store_EquipList.elements();
      while (tempEnum.hasMoreElements()) {
        CGoods tempGoods = (CGoods)tempEnum.nextElement();
        short tp = Data.EQUIP_INFO[tempGoods.getDataID()][3];
        tempIds[tp][(goodsCountBuffer[tp]++)] = tempGoods.getKey();
      }

      for (int ii = 0; ii < 5; ii++) {
        shopItemIds[(ii + 1)] = new short[goodsCountBuffer[ii]];
        System.arraycopy(tempIds[ii], 0, shopItemIds[(ii + 1)], 0, 
          goodsCountBuffer[ii]);
      }
      break;
    }
    default:
      break;
    }
  }

  /**
   * Handles taps on the mission screen. The close button leaves at once, rows 3 to 7 select a
   * mission, and blocks 8 and 9 page back and forward within missionPageCount.
   */
  private static void doRenwuPointer(int x, int y) {
    if (UIUtil.isPointerInBlock(Form_shuxing_1, 3, x, y)) {
      SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
      UIwaitTime = MAXUIwaitTime;
      exitUIForm(curUIState);
      return;
    }
    // Row selection does not return, so a tap is still checked against the page buttons below.
    for (int i = 0; i < 5; i++) {
      if (UIUtil.isPointerInBlock(Form_renwu_1, i + 3, x, y)) {
        missionSelectIndex = i;
      }
    }
    // Changing page clears the row selection, because the row index is relative to a page.
    if (UIUtil.isPointerInBlock(Form_renwu_1, 8, x, y)) {
      SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
      if (missionPageIndex > 0) {
        missionPageIndex = (byte)(missionPageIndex - 1);
        missionSelectIndex = -1;
      }
      return;
    }
    if (UIUtil.isPointerInBlock(Form_renwu_1, 9, x, y)) {
      SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
      if (missionPageIndex < missionPageCount - 1) {
        missionPageIndex = (byte)(missionPageIndex + 1);
        missionSelectIndex = -1;
      }
      return;
    }
  }

  /**
   * Draws the mall panel: balances, tab and slot highlights, five goods rows with price and bought
   * badge, the detail panel for the selection, and any confirm dialog on top.
   */
  private static void drawShangchengForm(Graphics g) {
    drawMoney(g, 30, 14);

    drawMoJin(g, 30, 15);

    // The tab highlight is block tab + 4 for tabs 0 to 2 and block 37 for the gift tab, matching
    // the blocks doShangchengPointer tests.
    if (MessageSMS.shangchengType != 3)
      UIdata.drawSLAni(g, 30, MessageSMS.shangchengType + 4);
    else {
      UIdata.drawSLAni(g, 30, 37);
    }
    // Press highlights are suppressed while the confirm dialog is up, so only the dialog's buttons
    // react.
    if (!shangchengtipToBuy) {
      drawSelectUI1(g, 30);
    }
    if (shangchengIndex != -1) {
      UIdata.drawSLAni(g, 30, shangchengIndex + 7);
    }

    // Only tabs 0 and 1 have goods objects; the empty arrays of tabs 2 and 3 make this loop draw
    // nothing for them.
    for (int i = 0; i < shangchengGood[MessageSMS.shangchengType].length; i++) {
      UIUtil.drawIconInBlock(g, 30, i % 10 + 16, shangchengGood[MessageSMS.shangchengType][i].getIconID());

      UIdata.drawTxt(g, shangchengGood[MessageSMS.shangchengType][i].getName(), 
        30, i + 21, 17, 16764023, 0, 0);
      // Prices below 100 get one unit suffix and prices of 100 or more get the other. Both are
      // read from MessageSMS.smsPrice for the same tab and slot.
      if (MessageSMS.smsPrice[MessageSMS.shangchengType][i] < 100) {
        UIdata.drawTxt(g, String.valueOf(
          MessageSMS.smsPrice[MessageSMS.shangchengType][i]) + "元", 
          30, i + 26, 17, 16764023, 0, 0);
      }
      else {
        UIdata.drawTxt(g, String.valueOf(
          MessageSMS.smsPrice[MessageSMS.shangchengType][i]) + "金币", 
          30, i + 26, 17, 16764023, 0, 0);
      }
      // Already bought goods get the hasBuyImg badge over their icon.
      if (MessageSMS.hasBuy[MessageSMS.shangchengType][i]) {
        UIUtil.drawImageInBlockWithPos(g, hasBuyImg, 30, i % 10 + 16, 0, 0, 20);
      }
      UIdata.drawSHopLAni(g, 30, i + 32, i);
    }

    // The detail panel in form 29 depends on detail type. Type 0 shows properties 4 and 6 and the
    // add-on text, and type 1 shows properties 5, 7 and 1.
    if ((shangchengIndex != -1) && (shangchengIndex < shangchengGood[MessageSMS.shangchengType].length)) {
      CGoods good = shangchengGood[MessageSMS.shangchengType][shangchengIndex];
      switch (shangchengGood[MessageSMS.shangchengType][shangchengIndex].getDetailType()) {
      case 0:
        UIdata.drawSLAni(g, 29, 15);
        UIdata.drawSLAni(g, 29, 16);
        UIdata.drawSLAni(g, 29, 20);
        UIdata.drawSLAni(g, 29, 18);
        UIdata.drawTxt(g, String.valueOf(good.getInfo(2)), 29, 10, 17, 
          16764023, 0, 0);
        UIdata.drawTxt(g, String.valueOf(good.getGoodsPro(4)), 29, 21, 17, 
          16764023, 0, 0);
        UIdata.drawTxt(g, String.valueOf(good.getGoodsPro(6)), 29, 22, 17, 
          16764023, 0, 0);
        UIdata.drawTxt(g, good.getGoodAddInfo(), 29, 23, 17, 16764023, 0, 0);

        break;
      case 1:
        UIdata.drawSLAni(g, 29, 15);
        UIdata.drawSLAni(g, 29, 19);
        UIdata.drawSLAni(g, 29, 17);
        UIdata.drawSLAni(g, 29, 25);
        UIdata.drawTxt(g, String.valueOf(good.getInfo(2)), 29, 10, 17, 
          16764023, 0, 0);
        UIdata.drawTxt(g, String.valueOf(good.getGoodsPro(5)), 29, 21, 17, 
          16764023, 0, 0);
        UIdata.drawTxt(g, String.valueOf(good.getGoodsPro(7)), 29, 22, 17, 
          16764023, 0, 0);
        UIdata.drawTxt(g, String.valueOf(good.getGoodsPro(1)), 29, 23, 17, 
          16764023, 0, 0);
        break;
      default:
        break;
      }

    }

    // Tab 2 draws fixed icons 135 to 139, names from the text table, and prices with the first
    // unit suffix.
    if (MessageSMS.shangchengType == 2) {
      for (int i = 0; i < 5; i++) {
        UIUtil.drawIconInBlock(g, 30, i % 10 + 16, 135 + i);

        UIdata.drawTxt(g, dText.STR_SMSNAME[MessageSMS.shangchengType][i], 30, i + 21, 
          17, 16764023, 0, 0);
        UIdata.drawTxt(g, String.valueOf(
          MessageSMS.smsPrice[MessageSMS.shangchengType][i]) + 
          "元", 30, i + 26, 17, 16764023, 0, 0);

        if (MessageSMS.hasBuy[MessageSMS.shangchengType][i]) {
          UIUtil.drawImageInBlockWithPos(g, hasBuyImg, 30, i % 10 + 16, 0, 0, 

            20);
        }
        UIdata.drawSHopLAni(g, 30, i + 32, i);
      }

      if (shangchengIndex != -1) {
        UIdata.drawTxt(g, MessageSMS.STR_SMSTIPShow[MessageSMS.shangchengType][shangchengIndex], 
          29, 24, 17, 16764023, 0, 0);
      }

    }

    // Gift tab rows use icons 140 to 144, and each row gets one of three badges: claimed, unlocked
    // but unclaimed, or still locked.
    if (MessageSMS.shangchengType == 3) {
      for (int i = 0; i < 5; i++) {
        UIUtil.drawIconInBlock(g, 30, i % 10 + 16, 140 + i);

        UIdata.drawTxt(g, dText.STR_SMSNAME[MessageSMS.shangchengType][i], 30, i + 21, 
          17, 16764023, 0, 0);
        UIdata.drawTxt(g, "免费", 30, i + 26, 17, 16764023, 0, 
          0);

        if ((MessageSMS.hasBuy[MessageSMS.shangchengType][i]) && 
          (giftshasdraw[i]))
          UIUtil.drawImageInBlockWithPos(g, hasBuyImg2, 30, i % 10 + 16, 0, 0, 
            20);
        else if (giftshasdraw[i]) {
          UIUtil.drawImageInBlockWithPos(g, hasBuyImg1, 30, i % 10 + 16, 0, 0, 
            20);
        } else {
          UIUtil.drawImageInBlockWithPos(g, hasBuyImg3, 30, i % 10 + 16, 0, 0, 
            20);
        }
        UIdata.drawSHopLAni(g, 30, i + 32, i);
      }

      if (shangchengIndex != -1) {
        UIdata.drawTxt(g, MessageSMS.STR_SMSTIPShow[MessageSMS.shangchengType][shangchengIndex], 
          29, 24, 17, 16764023, 0, 0);
      }
    }
    // The confirm dialogs in form 37 are drawn last so they cover the list.
    if (shangchengtipToBuy) {
      drawFrame(g, 37);

      UIdata.drawTxt(g, dText.STR_SMSTIP[MessageSMS.shangchengType][shangchengIndex], 
        37, 5, 17, 16764023, 0, 0);
      drawSelectUI(g, 37);
    }

    if (shangchengtipToBuyMoney) {
      drawFrame(g, 37);

      UIdata.drawTxt(g, "金钱不足", 37, 5, 17, 16764023, 0, 
        0);
      drawSelectUI(g, 37);
    }
  }

  /**
   * Handles taps on the shop. The order is close, buy/sell switch, tab, slot, quantity, page, and
   * finally the confirm button, which buys or sells curShopGoods times buyCount.
   */
  private static void doShopPointer(int x, int y) {
    // Only the countdown is set here; drawUIForm then slides the shop out and leaves the menu.
    if (UIUtil.isPointerInBlock(Form_shuxing_1, 3, x, y)) {
      SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
      UIwaitTime = MAXUIwaitTime;
      return;
    }

    // Blocks 18 and 19 are the buy and sell switches. Tapping the other mode starts a transition
    // back to the same form, and at its midpoint drawUIForm flips shop_type and initUIForm reloads
    // the lists.
    for (int i = 0; i < 2; i++) {
      if (UIUtil.isPointerInBlock(Form_shandian_2, i + 18, x, y)) {
        if (i != shop_type) {
          setNextState(Form_shandian_C);
        }

        return;
      }
    }

    // Blocks 4 to 9 are tabs 0 to 5. A new tab rebuilds shopGood for page 0 and drops the selected
    // goods.
    for (int i = 0; i < 6; i++)
      if (UIUtil.isPointerInBlock(Form_shandian_2, i + 4, x, y)) {
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);

        // Sell mode has no discount tab, so tapping tab 0 is ignored.
        if ((shop_type == 1) && (i == 0)) {
          return;
        }

        shop_type_index = i;
        goodsPageIndex = 0;
        initShopGood();
        curShopGoods = null;

        return;
      }
    // Slots are blocks 10 to 15. The bound skips empty slots on a partial last page; for example,
    // 8 ids on page 1 leave only slots 0 and 1 active.
    for (int i = 0; i < 6; i++) {
      if ((UIUtil.isPointerInBlock(Form_shandian_2, i + 10, x, y)) && 
        (i < shopItemIds[shop_type_index].length - goodsPageIndex * 6)) {
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);

        shop_weapon_index = i + goodsPageIndex * 6;
        if (shop_weapon_index < shopItemIds[shop_type_index].length) {
          buyCount = 1;

          // Buy mode builds a new goods object from the data id, as an item for tabs 5 and 6 and
          // as equipment otherwise. Other modes fetch the hero's object by its string key.
          curShopGoods = 
            (shop_type == 0) ? 
            CGoods.createGoods((shop_type_index == 5) || 
            (shop_type_index == 6) ? (short)0 : (short)1, 
            shopItemIds[shop_type_index][shop_weapon_index], new int[3]) : ((shop_type_index == 5) || 
            (shop_type_index == 6) ? 
            (CGoods)CGame.heros[0].hsItemList.get("" + shopItemIds[shop_type_index][shop_weapon_index]) : 
            (CGoods)CGame.heros[0].hsEquipList.get("" + shopItemIds[shop_type_index][shop_weapon_index]));
        }
        else {
          curShopGoods = null;
        }

        return;
      }

    }

    // Block 3 lowers the quantity but never below 1, and only on the item tab with goods selected.
    if (UIUtil.isPointerInBlock(Form_shandian_1, 3, x, y)) {
      if ((shop_type == 0) && (shop_type_index == 5) && (curShopGoods != null)) {
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        buyCount = ((buyCount > 1) ? 
          (short)(buyCount - 1) : buyCount);
      }
      if ((shop_type == 1) && (shop_type_index == 5) && (curShopGoods != null)) {
        buyCount = ((buyCount > 1) ? 
          (short)(buyCount - 1) : buyCount);
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
      }
      return;
    }if (UIUtil.isPointerInBlock(Form_shandian_1, 4, x, y)) {
      // In buy mode the count rises by one on each tap. In sell mode it stops at the stack's
      // PRO_COUNT, so at most the owned amount can be sold.
      if ((shop_type == 0) && (shop_type_index == 5)) {
        buyCount = ((short)(buyCount + 1));
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
      }
      if ((shop_type == 1) && (shop_type_index == 5) && (curShopGoods != null)) {
        buyCount = ((buyCount > curShopGoods.property[CGoods.PRO_COUNT] - 1) ? 
          buyCount : (short)(buyCount + 1));
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
      }
      return;
    }if (UIUtil.isPointerInBlock(Form_shandian_2, 16, x, y)) {
      if (goodsPageIndex > 0) {
        goodsPageIndex -= 1;
        initShopGood();

        shop_weapon_index = -1;
        curShopGoods = null;
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
      }

      return;
    }if (UIUtil.isPointerInBlock(Form_shandian_2, 17, x, y)) {
      if (goodsPageIndex < shopPageCount - 1) {
        goodsPageIndex += 1;
        initShopGood();

        shop_weapon_index = -1;
        curShopGoods = null;
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
      }

      return;
    }if (UIUtil.isPointerInBlock(Form_shandian_1, 5, x, y)) {
      SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
      if ((shop_type == 0) && (curShopGoods != null)) {
        // The unit price comes from getCurGoodsPrice, which halves it on the discount tab. For
        // example, 120 × 3 requires totalMoney of at least 360.
        short goodPrice = getCurGoodsPrice(curShopGoods);
        if (CGame.totalMoney >= buyCount * goodPrice)
        {
          // Items are created fresh for each unit. An equipment purchase adds the current object
          // and then builds a new one, so each bought piece is a separate instance and the
          // selection stays valid.
          for (int i = 0; i < buyCount; i++) {
            if (shop_type_index == 5) {
              CGoods item = 
                CGoods.createGoods(
                (short)0, 
                curShopGoods.property[CGoods.PRO_ID], null);
              CGame.heros[0].addAItem(item, false, null);
            } else {
              CGame.heros[0].addAEquip(curShopGoods, false, null);
              curShopGoods = 
                shop_type == 0 ? 
                CGoods.createGoods(
                shop_type_index == 5 ? (short)0 : (short)1, 
                shopItemIds[shop_type_index][shop_weapon_index], 
                new int[3]) : (shop_type_index == 5 ? 
                (CGoods)CGame.heros[0].hsItemList.get("" + shopItemIds[shop_type_index][shop_weapon_index]) : 
                (CGoods)CGame.heros[0].hsEquipList.get("" + shopItemIds[shop_type_index][shop_weapon_index]));
            }
          }

          // Money is taken once for the whole quantity after all units are added.
          CGame.heros[0].addMoney(-goodPrice * buyCount);
          CGame.addTips(tip = 
            new StringBuilder().append(shopActionNames[shop_type]).append("成功!")
            .toString());
          shopFirstState = 1;
        } else {
          tip = "金钱不足!";
          CGame.addTips("金钱不足!");
        }
        return;
      }
      if ((shop_type == 1) && (curShopGoods != null)) {
        // Paid equipment, demo equipment and goods priced 0 cannot be sold.
        if ((curShopGoods.getisRMBEquip()) || (curShopGoods.getisDemoEquip())) {
          tip = "当前物品不可卖出！";
          CGame.addTips("当前物品不可卖出！");
          return;
        }
        if (curShopGoods.getPrice() == 0) {
          tip = "当前物品不可卖出！";
          CGame.addTips("当前物品不可卖出！");
          return;
        }

        // The quantity is checked against the stack; if it is too large, the sale is refused and
        // the selection cleared.
        if (curShopGoods.property[CGoods.PRO_COUNT] < buyCount) {
          tip = "对不起,数量不足!";
          shopFirstState = 1;
          curShopGoods = null;
          CGame.addTips(tip);
          return;
        }

        // Items are removed through dropItem. Equipment goes through dropAEquip, and a failed drop
        // of a worn piece is refused with a tip before any money is paid.
        if (shop_type_index == 5)
          CGame.curHero.dropItem(curShopGoods, buyCount);
        else if ((!CGame.heros[0].dropAEquip(curShopGoods, buyCount)) && 
          (curShopGoods.property[CGoods.IS_PUT_ON] == 1)) {
          tip = "不能出售正在使用的装备!";
          CGame.addTips("不能出售正在使用的装备!");
          shopFirstState = 1;
          return;
        }
        // A sale pays a tenth of the full price per unit, using integer division; for example,
        // price 250 and count 2 pay 25 × 2 = 50.
        CGame.heros[0].addMoney(curShopGoods.getPrice() / 10 * 
          buyCount);
        CGame.addTips(tip = 
          new StringBuilder().append(shopActionNames[shop_type]).append("成功!")
          .toString());
        buyCount = 1;
        // Once the stack reaches zero, the selection is cleared and all tabs rebuilt, so the sold
        // entry leaves the list.
        if (curShopGoods != null) {
          if (curShopGoods.property[CGoods.PRO_COUNT] == 0) {
            curShopGoods = null;
            loadShopData();
          }
        }
        else loadShopData();
      }
    }
  }

  /**
   * Closing slide for the mall, shared by the transition and the close countdown. It returns true
   * once the mall panels and then the frame panel have all reached their exit positions.
   */
  private static boolean drawShangchengTransition(Graphics g) {
    boolean stateInEar = false;
    // UITools.checkUIMoveDest steps a panel and reports arrival. These calls run every frame,
    // before the branch, so the mall panels keep moving while they are drawn.
    boolean shopStateInEar = UITools.checkUIMoveDest(Form_jifei_1, true, false, true);
    boolean leftShopStateInEar = UITools.checkUIMoveDest(Form_jifei_2, true, false, true);
    // setPause5s is only reached after both mall panels arrive, because of the short-circuit, so
    // the pause counter starts from that frame.
    if ((!shopStateInEar) || (!leftShopStateInEar) || 
      (!setPause5s())) {
      drawFrame(g, Form_shuxing_1);
      drawFrame(g, Form_jifei_1);
      drawFrame(g, Form_jifei_2);
      drawShangchengForm(g);
      drawShangchengAni(g);
    } else {
      drawFrame(g, Form_shuxing_1);

      boolean stateOutEar = UITools.checkUIMoveDest(Form_shuxing_1, false, true, true);
      if ((leftShopStateInEar) && (shopStateInEar) && (stateOutEar))
      {
        stateInEar = true;
      }
    }
    return stateInEar;
  }

  /**
   * Drives the achievement popup. It returns true once cartoon slot 4 is empty or finished; from
   * then on, a key press matching mask 327680 closes the popup unless it is still moving.
   */
  public static boolean doAchieveShow() {
    boolean writeOver = false;
    if (showAchievementType >= 0) {
      if ((CartoonControlFactory.cartoonsUnderCtrl[4] == null) || 
        (CartoonControlFactory.cartoonsUnderCtrl[4].isActionOver())) {
        // Key.initKey runs before closing so the same press is not handled again elsewhere.
        if ((Key.IsKeyPressed(327680)) && (!bAchieveShowWinMove)) {
          Key.initKey();
          exitAchieveShow();
        }
        writeOver = true;
      }
    }
    return writeOver;
  }

  /**
   * Press events change nothing; every tap is handled on release in doPointerRelease.
   */
  public static void doPointer(CGame game, int x, int y) {
    int curState = curUIState;
  }

  /**
   * Entry point for taps, sent on by curUIState. Earlier guards swallow the tap while a transition
   * runs, while a tip is shown, or while an SMS or money prompt is open.
   */
  public static void doPointerRelease(CGame game, int x, int y) {
    if (isChangeState) {
      return;
    }

    // A shown tip is dismissed by passing key 6 to the game, and the tap goes no further.
    if (isShowTip) {
      game.keyPressed(6);

      SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
      isShowTip = false;
      return;
    }

    if ((showSMSTip) || (noEnoughMoJin) || (noEnoughMoney)) {
      return;
    }

    switch (curUIState) {
    case Form_shuxing_C:
      // pointLogic_UI handles close and the attribute-group tabs first; if it starts a transition,
      // the tests below can still run for the same tap.
      pointLogic_UI(x, y);
      // Blocks 23 and 24 page the bag; shopPageCount here was last set by drawAttrPanelInfo at 16
      // per page.
      if (UIUtil.isPointerInBlock(Form_shuxing_4, 23, x, y)) {
        if (goodsPageIndex > 0) {
          SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
          goodsPageIndex -= 1;
          good_equip_index = -1;
          SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
        }
        break;
      }
      if (UIUtil.isPointerInBlock(Form_shuxing_4, 24, x, y)) {
        if (goodsPageIndex < shopPageCount - 1) {
          SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
          goodsPageIndex += 1;
          good_equip_index = -1;
          SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
        }
        break;
      }
      // Blocks 3 to 7 pick bag categories 0 to 4. A new category goes back to page 0, drops the
      // slot selection and slides the tip out.
      for (int i = 0; i < 5; i++) {
        if (UIUtil.isPointerInBlock(Form_shuxing_4, i + 3, x, y)) {
          SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
          goodsPageIndex = 0;
          goods_shop_index = i;
          good_equip_index = -1;
          isGoodsTipsChangeOut = true;
          isGoodsTipsChangeIn = false;
          return;
        }
      }
      // Grid slots are blocks 8 to 22 for slots 0 to 14 and block 45 for slot 15, giving 16 slots
      // per page.
      for (int j = 0; j < 16; j++) {
        if (((UIUtil.isPointerInBlock(Form_shuxing_4, j + 8, x, y)) && (j != 15)) || 
          ((UIUtil.isPointerInBlock(Form_shuxing_4, 45, x, y)) && (j == 15))) {
          SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
          good_equip_preindex = good_equip_index;
          good_equip_index = j;
          // Tapping the slot whose tip is already shown does nothing.
          if ((good_equip_index == good_equip_preindex) && 
            (isGoodsTipsChangeIn)) {
            return;
          }
          // A slot past the end of the list hides the tip. preGoods keeps the old entry so the
          // panel can still draw it while it slides out.
          if (good_equip_index + goodsPageIndex * 16 >= showGoods_goodsUI[goods_shop_index].length) {
            preGoods = curGoods;
            curGoods = null;
            isGoodsTipsChangeOut = true;
            isGoodsTipsChangeIn = false;
          } else {
            CGoods goods;
            // Category 4 holds items and its keys are looked up in hsItemList; the other
            // categories use hsEquipList.
            if (goods_shop_index == 4) {
              goods = 
                (CGoods)CGame.heros[0].hsItemList.get(
                "" + 
                showGoods_goodsUI[goods_shop_index][(good_equip_index + goodsPageIndex * 16)]);
            }
            else {
              goods = 
                (CGoods)CGame.heros[0].hsEquipList.get(
                "" + 
                showGoods_goodsUI[goods_shop_index][(good_equip_index + goodsPageIndex * 16)]);
            }

            if (goods != null) {
              preGoods = curGoods;
              curGoods = goods;
              // With no tip showing, the tip simply slides in. With a tip already showing and both
              // goods present, the old tip slides out first and the new one slides in after it.
              if (!isGoodsTipsChangeIn) {
                isGoodsTipsChangeIn = true;
                isGoodsTipsChangeOut = false;
              }
              else if ((curGoods == null) || (preGoods == null)) {
                isGoodsTipsChangeOut = false;
                isGoodsTipsChangeIn = true;
              }
              else {
                isGoodsTipsChangeOut = true;
                isGoodsTipsChangeIn = false;
                isGoodsTipsChange = true;
              }

            }
          }
          return;
        }
      }

      // The tip buttons act only with goods selected: block 9 hides the tip, block 7 discards, and
      // block 3 equips or uses.
      if (curGoods != null)
      {
        if (UIUtil.isPointerInBlock(Form_erji_1, 9, x, y)) {
          SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
          isGoodsTipsChangeOut = true;
          isGoodsTipsChangeIn = false;
        }

        // Discarding removes one unit and rebuilds the bag lists, so the grid and the indexes stay
        // in step.
        if (UIUtil.isPointerInBlock(Form_erji_1, 7, x, y)) {
          SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
          if ((curGoods.getisRMBEquip()) || (curGoods.getisDemoEquip())) {
            return;
          }
          // only a worn piece comes off first: putOffEquip empties the slot of the piece's part
          if (curGoods.property[CGoods.IS_PUT_ON] != 0) CGame.heros[0].putOffEquip(curGoods, good_equip_index);
          CGame.heros[0].dropAEquip(curGoods, 1);
          initPackList();
          isGoodsTipsChangeOut = true;
          isGoodsTipsChangeIn = false;

          return;
        }if (UIUtil.isPointerInBlock(Form_erji_1, 3, x, y)) {
          SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
          if (curGoods != null) {
            // Equipment already worn is ignored. Otherwise the result code of testEquipOn picks
            // the outcome: 0 equips, 4 and 1 show a tip, 1 also sets levelTooLow, 2 opens a tip
            // dialog, and any other code sets equipFailed.
            if (curGoods.getType() == 1) {
              if (curGoods.property[CGoods.IS_PUT_ON] != 0) {
                return;
              }
              switch (CGame.heros[0].testEquipOn(curGoods)) {
              case 0:
                CGame.heros[0].putOnEquip(curGoods, 
                  good_equip_index);
                tip = "装备成功!";
                CGame.addTips("装备成功!");
                break;
              case 4:
                tip = "试玩装备无法替换!";
                CGame.addTips("试玩装备无法替换!");
                break;
              case 1:
                tip = "所需等级不够!";
                CGame.addTips("所需等级不够!");
                levelTooLow = true;
                break;
              case 2:
                isShowTip = true;
                tip = "当前职业无法装备!";
                break;
              default:
                equipFailed = true;
                break;
              }
            }
            else if (curGoods.getType() == 0) {
              SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
              tip = XHero.USE_RESULT[CGame.heros[0].useItem(curGoods)];
              // An emptied stack is removed from the lists and the tip slides away.
              if (curGoods.property[CGoods.PRO_COUNT] == 0) {
                initPackList();
                isGoodsTipsChangeOut = true;
                isGoodsTipsChangeIn = false;
              }
            }
          }
        }
      }
      break;
    case Form_zhuanbei_C:
      doSuitPointer(x, y);
      break;
    case Form_jineng_C:
      doSkillPointer(x, y);
      break;
    case Form_chengjiu_C:
      doAchievePointer(x, y);
      break;
    case Form_renwu_C:
      doRenwuPointer(x, y);
      break;
    case Form_shandian_C:
      doShopPointer(x, y);
      break;
    case Form_jifei_C:
      doShangchengPointer(x, y);
      break;
    case Form_fuben_C:
      doBattlePointerRelease(x, y);

      break;
    case Form_tongji_C:
      // The result screen accepts a tap only after 50 frames. The reward is paid once, guarded by
      // hasGetReward; for example, maxStar 3 reads row 2 and adds 300 money and 15 mojin.
      if (couldPass) {
        UIwaitTime = MAXUIwaitTime;

        if (!hasGetReward) {
          hasGetReward = true;
          CGame.totalMoney += battelReward[(maxStar - 1)][0];
          CGame.totalMojin += battelReward[(maxStar - 1)][1];
        }
      }break;
    case Form_cundang_1:
      // Save form buttons: block 5 closes, block 3 saves, block 4 cancels. Both save and cancel
      // also call CGame.exitShowSendTime.
      if (UIUtil.isPointerInBlock(Form_cundang_1, 5, x, y)) {
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        UIwaitTime = MAXUIwaitTime;
        exitUIForm();
      }
      else if (UIUtil.isPointerInBlock(Form_cundang_1, 3, x, y)) {
        // HP and MP are filled to their maximums before saveToRms, so the save holds a fully
        // healed hero.
        SoundManage.sfxpool.playSfx(SfxID.effect_save, 1);
        CGame.heros[0].property[XObject.PRO_OBJ_HP] = ((short)CGame.heros[0].property[XObject.PRO_OBJ_MAXHP]);
        CGame.heros[0].property[XObject.PRO_OBJ_MP] = ((short)CGame.heros[0].property[XObject.PRO_OBJ_MAXMP]);
        CGame.heros[0].adjustHPMP();
        CGame.saveToRms();

        CGame.addTips("成功存档");
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        UIwaitTime = MAXUIwaitTime;
        exitUIForm();

        CGame.exitShowSendTime();
      } else if (UIUtil.isPointerInBlock(Form_cundang_1, 4, x, y)) {
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        UIwaitTime = MAXUIwaitTime;
        exitUIForm();

        CGame.exitShowSendTime();
      }break;
    case Form_shezhi_1:
      // While the help image is up, only block 1 of Form_pause_N reacts; it closes the help and
      // drops the image so it is loaded again next time.
      if (UI_System.ishelp == true) {
        if (UIUtil.isPointerInBlock(Form_pause_N, 1, x, y)) {
          UI_System.ishelp = false;
          UI_System.img_help = null;
          SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
        }
      } else if (UIUtil.isPointerInBlock(Form_shuxing_1, 3, x, y)) {
        SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
        UIwaitTime = MAXUIwaitTime;
        exitUIForm();
      }
      else if (UIUtil.isPointerInBlock(Form_shezhi_1, 2, x, y)) {
        SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
        UIwaitTime = MAXUIwaitTime;
        exitUIForm();
      }
      else if (UIUtil.isPointerInBlock(Form_shezhi_1, 3, x, y)) {
        SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
        UI_System.ishelp = true;
      }
      else if (UIUtil.isPointerInBlock(Form_shezhi_1, 4, x, y)) {
        SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
        SoundManage.isSoundON = (!SoundManage.isSoundON);
        SoundManage.setSoundEnable(SoundManage.isSoundON);
      }
      else if (UIUtil.isPointerInBlock(Form_shezhi_1, 5, x, y)) {
        SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
        teachingActive = false;
        XTeach.IsTeaching = false;
        if (CGame.curHero != null) {
          CGame.curHero.clearSkillEffect();
        }
        if (CGame.curMap != null) {
          CGame.curMap.destoryBuffer();
        }
        CGame.destoryGameRun();
        CGame.releaseImage();
        UI_Mainmenu.ReFromBattle = false;
        CGame.setState(CGame.STATE_MENU);
        SoundManage.playMenu();
      }
      break;
    // Form 52 as a standalone state: block 4 sends purchase (2, 5) and block 3 declines.
    case 52:
      if (UIUtil.isPointerInBlock(52, 4, x, y)) {
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        MessageSMS.sendMessage(2, 5);
      }
      if (UIUtil.isPointerInBlock(52, 3, x, y)) {
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        Key.initKey();

        // Declining clears hero flags 16384 and 8192, keeps HP and MP from properties 5 and 3, and
        // clears systemVariates[65]. If systemVariates[71] is 0, the city is reloaded at the
        // position saved by setRealCityID; otherwise the game resumes.
        CGame.curHero.clearFlag(16384);
        CGame.curHero.clearFlag(8192);
        CGame.oldMP = (short)CGame.curHero.property[5];
        CGame.oldHP = (short)CGame.curHero.property[3];
        CGame.systemVariates[65] = 0;

        if (CGame.systemVariates[71] == 0) {
          CGame.initLoad_Common(getRealCityID(), CGame.preHeroX, 
            CGame.preHeroY, 1, false);
        } else {
          UI_Mainmenu.option_resumeGame();
        }

      }

      break;
    // Purchase prompt state. Block 4 sends the purchase chosen earlier; closing with blocks 5 or 3
    // acts only when buyTipId is 7 or 5.
    case 98:
      if (UIUtil.isPointerInBlock(52, 4, x, y)) {
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        MessageSMS.sendMessage(CGame.buyShangCheng, CGame.buyTipId);
      }
      if ((UIUtil.isPointerInBlock(52, 5, x, y)) || 
        (UIUtil.isPointerInBlock(52, 3, x, y))) {
        if (CGame.buyTipId == 7) {
          SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
          CGame.isBuyGameFH = false;
          CGame.systemVariates[82] = 1;
          CGame.systemVariates[51] = 0;
          // Closing the id 7 prompt takes 500 from baseInfo[8], sets systemVariates[82] to 1 and
          // [51] to 0, and switches to game state 4.
          CGame.curHero.baseInfo[8] -= 500;
          CGame.setState((byte)4);
        }
        // Closing the id 5 prompt follows the same decline path as form 52 above.
        if (CGame.buyTipId == 5) {
          SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
          CGame.isBuyGameFH = false;
          Key.initKey();

          CGame.curHero.clearFlag(16384);
          CGame.curHero.clearFlag(8192);
          CGame.oldMP = (short)CGame.curHero.property[5];
          CGame.oldHP = (short)CGame.curHero.property[3];
          CGame.systemVariates[65] = 0;

          if (CGame.systemVariates[71] == 0) {
            CGame.initLoad_Common(getRealCityID(), CGame.preHeroX, 
              CGame.preHeroY, 1, false);
          } else {
            UI_Mainmenu.option_resumeGame();
          }

        }

      }

      break;
    // Form 96 sends purchase (2, 6) from block 4, and blocks 5 or 3 return to game state 4.
    case 96:
      if (UIUtil.isPointerInBlock(52, 4, x, y)) {
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        MessageSMS.sendMessage(2, 6);
      }
      if ((UIUtil.isPointerInBlock(52, 5, x, y)) || 
        (UIUtil.isPointerInBlock(52, 3, x, y))) {
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);

        Key.initKey();
        CGame.setState((byte)4);
      }
      break;
    default:
      break;
    }
  }

  /**
   * Applies a suit preview. Only type 0 changes the hero, setting index on suit slot
   * XHero.wqindex; for example, suit slot 3 passes type 0 and index 4, while slots 5 to 9 pass
   * type 1 and change nothing.
   */
  public static void doSetSuit(int type, int index) {
    switch (type) {
    case 0:
      CGame.curHero.setSuit(XHero.wqindex, 
        index, 0);
      break;
    default:
      break;
    }
  }

  /**
   * Drags change nothing; the local copy of the state is not used.
   */
  public static void dopointerDragged(int x, int y) {
    if (isChangeState) {
      return;
    }

    int curState = curUIState;
  }

  /**
   * Draws the animation of one block positioned at another form's block plus xx, yy, so a piece of
   * one form can appear inside another.
   */
  public static void drawBlockInFrame(Graphics g, int frameId, 
    int blockId, int anotherFormId, int anotherBlockId, int xx, int yy)
  {
    short[] block = UIdata.getBlock(anotherFormId, anotherBlockId);

    UIdata.UIactionID = UIdata.getActionID(frameId, blockId);
    if (UIdata.getAniID(frameId, blockId) >= 0) {
      if (UIdata.UIanimationID < 0) {
        System.out.println("动画ID不存在");
        return;
      }

      UIdata.uianiPlayer.setSpriteX(xx + block[0]);
      UIdata.uianiPlayer.setSpriteY(yy + block[1]);
      UIdata.uianiPlayer.setAnimAction(UIdata.UIactionID);
      AniData
        .setMlgs(UIdata.UIaniMlgs);
    }
    UIdata.drawUIAni(g);
  }

  /**
   * Purchase prompt over the mall. The text row and column are the tab and slot saved when the
   * prompt was raised.
   */
  public static void drawForm_bugGame(Graphics g) {
    drawFrame(g, 52);

    UIdata.drawTxt(g, dText.STR_SMSTIP[CGame.buyShangCheng][CGame.buyTipId], 52, 6, 20, 
      62203, -1, 0);
  }

  /**
   * Draws the level previews. Page 1 shows levels 0 to 5 in blocks 3 to 8 and page 2 shows levels
   * 6 and 7 in blocks 3 and 4, each with passed and locked marks on top.
   */
  public static void drawForm_fuben_C_info(Graphics g) {
    for (int i = 0; i < image_fuben.length; i++) {
      // This loop draws only page 1 entries; the next loop handles page 2.
      if ((i >= 6) || (curBattlePageIndex != 1)) continue;
      short[] block = UIdata.getOffsetBlock(Form_fuben_C, i + 3);
      g.drawImage(image_fuben[i], block[0] + 4, block[1] + 8, 
        0);

      if (GameData.isBattlePass[(CGame.curLevelID - 1)][i]) {
        g.drawImage(img_passed, block[0] + 4, block[1] + 8, 0);
      }

      if (!GameData.isBattleOpen[(CGame.curLevelID - 1)][i]) {
        g.drawImage(img_weikq, block[0] + 4, block[1] + 8, 0);
      }

    }

    for (int i = 0; i < image_fuben.length; i++) {
      if ((i < 6) || (curBattlePageIndex != 2)) {
        continue;
      }
      // Subtracting 6 puts level 6 in block 3 and level 7 in block 4.
      short[] block = UIdata.getOffsetBlock(Form_fuben_C, i + 3 - 6);
      g.drawImage(image_fuben[i], block[0] + 4, block[1] + 8, 
        0);

      if (GameData.isBattlePass[(CGame.curLevelID - 1)][i]) {
        g.drawImage(img_passed, block[0] + 4, block[1] + 8, 0);
      }

      if (!GameData.isBattleOpen[(CGame.curLevelID - 1)][i]) {
        g.drawImage(img_weikq, block[0] + 4, block[1] + 8, 0);
      }
    }

    UIdata.drawTxt(g, new StringBuilder().append(curBattlePageIndex)
      .append("/2").toString(), Form_fuben_C, 21, 17, 16764023, 0, 0);

    // The selection frame is drawn only when the selected level is on the visible page.
    if (curLevelIndex >= 0) {
      if (curLevelIndex < 6) {
        if (curBattlePageIndex == 1)
          UIdata.drawSLAni(g, Form_fuben_C, curLevelIndex + 3);
      }
      else if (curBattlePageIndex == 2) {
        UIdata.drawSLAni(g, Form_fuben_C, curLevelIndex + 3 - 6);
      }

    }

  }

  /**
   * Steady draw of the attribute screen: four panels, the tab highlight, hero and equipment, then
   * the bag grid with its tip.
   */
  public static void drawForm_shuxing_C(Graphics g)
  {
    drawFrame(g, Form_shuxing_1);
    drawFrame(g, Form_shuxing_2);
    drawFrame(g, Form_shuxing_3);
    drawFrame(g, Form_shuxing_4);

    UIdata.drawSLAni(g, Form_shuxing_2, stateUIIndex + 2);
    drawAttrHero(g);

    drawAttrPanelInfo(g);
  }

  /**
   * Draws the bag tip panel and its slide. While swapping, it shows preGoods during the slide-out,
   * turns it into a slide-in once Form_erji_1 arrives, and ends the swap when the slide-in
   * arrives.
   */
  public static void drawForm_shuxing_C_GoodsTips(Graphics g) {
    // isGoodsTipsChange is set only when a second goods is chosen while a tip is already up.
    if (isGoodsTipsChange) {
      if ((curGoods != null) && (preGoods != null))
      {
        drawFrame(g, Form_erji_1);

        UIUtil.drawIconInBlock(g, Form_erji_1, 10, 
          isGoodsTipsChangeOut ? preGoods
          .getIconID() : curGoods
          .getIconID());
        if (goods_shop_index == 4) {
          UIdata.drawTxt(g, 
            isGoodsTipsChangeOut ? 
            preGoods.getName() : curGoods
            .getNameWithColor(), Form_erji_1, 11, 
            20, 16764536, -1, 0);
          UIdata.drawTxt(g, 
            isGoodsTipsChangeOut ? 
            preGoods.getTooltip() : curGoods
            .getTooltip(), Form_erji_1, 12, 
            20, 16764536, -1, 0);
        } else {
          UIdata.drawTxt(g, 
            isGoodsTipsChangeOut ? 
            preGoods.getName() : curGoods
            .getNameWithColor(), Form_erji_1, 11, 
            20, -1, -1, 0);
          UIdata.drawTxt(g, 
            isGoodsTipsChangeOut ? 
            preGoods.getTooltip() : curGoods
            .getTooltip(), Form_erji_1, 12, 
            20, -1, -1, 0);
        }
        // The equip or use button is shown only for goods not worn: block 5 for items and block 3
        // for equipment.
        if (isGoodsTipsChangeOut ? 
          preGoods.property[CGoods.IS_PUT_ON] == 0 : curGoods.property[CGoods.IS_PUT_ON] == 0) {
          if (goods_shop_index == 4)
            UIdata.drawSLAni(g, Form_erji_1, 5);
          else
            UIdata.drawSLAni(g, Form_erji_1, 3);
        }
        // Paid and demo equipment get no discard button, matching the refusal in doPointerRelease.
        if ((curGoods == null) || ((!curGoods.getisRMBEquip()) && (!curGoods.getisDemoEquip()))) {
          UIdata.drawSLAni(g, Form_erji_1, 7);
        }
      }
      // This check stops the swap once the panel is back in place.
      if ((isGoodsTipsChangeIn) && 
        (UITools.checkUIMoveDest(Form_erji_1, true, false, false))) {
        isGoodsTipsChange = false;
        return;
      }
      if ((isGoodsTipsChangeOut) && 
        (UITools.checkUIMoveDest(Form_erji_1, true, false, true)))
      {
        isGoodsTipsChangeIn = true;
        isGoodsTipsChangeOut = false;
        return;
      }

    }
    else {
      // Outside a swap, the panel shows curGoods, or preGoods once curGoods is cleared, so the
      // content stays visible while the tip slides away.
      if ((curGoods != null) || 
        ((preGoods != null) && (curGoods == null))) {
        drawFrame(g, Form_erji_1);

        UIUtil.drawIconInBlock(g, Form_erji_1, 10, 
          curGoods != null ? 
          curGoods.getIconID() : preGoods
          .getIconID());
        if (goods_shop_index == 4) {
          UIdata.drawTxt(g, 
            curGoods != null ? 
            curGoods.getName() : preGoods
            .getNameWithColor(), Form_erji_1, 11, 
            20, 16764536, -1, 0);
          UIdata.drawTxt(g, 
            curGoods != null ? 
            curGoods.getTooltip() : preGoods
            .getTooltip(), Form_erji_1, 12, 
            20, 16764536, -1, 0);
        } else {
          UIdata.drawTxt(g, 
            curGoods != null ? 
            curGoods.getName() : preGoods
            .getNameWithColor(), Form_erji_1, 11, 
            20, -1, -1, 0);
          UIdata.drawTxt(g, 
            curGoods != null ? 
            curGoods.getTooltip() : preGoods
            .getTooltip(), Form_erji_1, 12, 
            20, -1, -1, 0);
        }

        if (curGoods != null ? curGoods.property[CGoods.IS_PUT_ON] == 0 : 
          preGoods.property[CGoods.IS_PUT_ON] == 0) {
          if (goods_shop_index == 4)
            UIdata.drawSLAni(g, Form_erji_1, 5);
          else {
            UIdata.drawSLAni(g, Form_erji_1, 3);
          }
        }
        if ((curGoods == null) || ((!curGoods.getisRMBEquip()) && (!curGoods.getisDemoEquip()))) {
          UIdata.drawSLAni(g, Form_erji_1, 7);
        }
      }

      if (isGoodsTipsChangeOut) {
        UITools.checkUIMoveDest(Form_erji_1, true, false, true);
      }
      if (isGoodsTipsChangeIn) {
        UITools.checkUIMoveDest(Form_erji_1, true, false, false);
      }
    }

    // Press highlights follow the same rules as the buttons they cover: block 6 only for items,
    // and block 4 only for equipment not worn.
    if (isPoint) {
      if (UIUtil.isPointerInBlock(Form_erji_1, 9, pointX, pointY)) {
        UIdata.drawSLAni(g, Form_erji_1, 9);
      }

      if ((UIUtil.isPointerInBlock(Form_erji_1, 6, pointX, pointY)) && (goods_shop_index == 4)) {
        UIdata.drawSLAni(g, Form_erji_1, 6);
      }
      if ((UIUtil.isPointerInBlock(Form_erji_1, 4, pointX, pointY)) && 
        (goods_shop_index != 4)) {
        if ((curGoods != null ? 
          curGoods.property[CGoods.IS_PUT_ON] == 0 : 
          preGoods.property[CGoods.IS_PUT_ON] == 
          0))
          UIdata.drawSLAni(g, Form_erji_1, 4);
      }
      if ((UIUtil.isPointerInBlock(Form_erji_1, 8, pointX, pointY)) && 
        ((curGoods == null) || ((!curGoods.getisRMBEquip()) && (!curGoods.getisDemoEquip()))))
        UIdata.drawSLAni(g, Form_erji_1, 8);
    }
  }

  /**
   * Draws every block of a form in index order, so later blocks cover earlier ones, and advances
   * the form's shake state once per call.
   */
  public static void drawFrame(Graphics g, int formId)
  {
    // loadUI runs on every call, so drawing works even if no form data has been loaded yet.
    UIdata.loadUI();

    int blockNum = UIdata.m_formData[formId].length;
    // While shaking, the tick rises once a frame and the count drops on every third tick. When the
    // count has run out, the shake stops; a count of 2 lasts about six frames.
    if (UIdata.uiShake[formId].isShaking) {
      UIdata.uiShake[formId].shakeTick += 1;
      if (UIdata.uiShake[formId].shakeCount <= 0) {
        UIdata.uiShake[formId].shakeTick = 0;
        UIdata.uiShake[formId].isShaking = false;
      }

      if (UIdata.uiShake[formId].shakeTick % 3 == 0) {
        UIdata.uiShake[formId].shakeCount -= 1;
      }
    }

    for (int i = 0; i < blockNum; i++)
      UIdata.drawBlock(g, formId, i);
  }

  /**
   * Mall version of drawFrame. It draws block 38 only on the gift tab and block 31 only on the
   * other tabs, so one action button shows at a time.
   */
  public static void drawFrame1(Graphics g, int formId)
  {
    UIdata.loadUI();

    int blockNum = UIdata.m_formData[formId].length;
    if (UIdata.uiShake[formId].isShaking) {
      UIdata.uiShake[formId].shakeTick += 1;
      if (UIdata.uiShake[formId].shakeCount <= 0) {
        UIdata.uiShake[formId].shakeTick = 0;
        UIdata.uiShake[formId].isShaking = false;
      }

      if (UIdata.uiShake[formId].shakeTick % 3 == 0) {
        UIdata.uiShake[formId].shakeCount -= 1;
      }
    }

    for (int i = 0; i < blockNum; i++) {
      if ((i != 31) && (i != 38)) {
        UIdata.drawBlock(g, formId, i);
      }

      if ((MessageSMS.shangchengType == 3) && (i == 38)) {
        UIdata.drawBlock(g, formId, i);
      }

      if ((MessageSMS.shangchengType != 3) && (i == 31)) {
        UIdata.drawBlock(g, formId, i);
      }
    }
  }

  /**
   * Draws a whole form shifted to the position of another form's block.
   */
  public static void drawFrameInBlock(Graphics g, int frameId, int formId, 
    int blockId)
  {
    UIdata.loadUI();
    short[] block = UIdata.getBlock(formId, blockId);
    drawFrameInPos(g, frameId, block[0], block[1]);
  }

  public static void drawFrameInPos(Graphics g, int frameId, int xx, int yy)
  {
    UIdata.loadUI();
    for (int i = 0; i < UIdata.m_formData[frameId].length; i++)
      UIdata.drawBlockInPos(g, frameId, i, xx, yy);
  }

  /**
   * Both balance draws write the number as digits into the given block with deviation 7.
   */
  public static void drawMoJin(Graphics g, int formId, int blockId)
  {
    UntilNum.drawStringNumInBlockWithDeviation(g, 
      new StringBuilder().append(CGame.totalMojin).toString(), formId, blockId, 
      true, 7);
  }

  public static void drawMoney(Graphics g, int formId, int blockId)
  {
    UntilNum.drawStringNumInBlockWithDeviation(g, 
      new StringBuilder().append(CGame.totalMoney).toString(), formId, blockId, 
      true, 7);
  }

  /**
   * Highlights each block under a held press. The loop starts at block 1, and block 4 is skipped
   * in sell mode.
   */
  public static void drawSelectUI(Graphics g, int formId)
  {
    if (isPoint) {
      // drawSelectUI1 follows the same rules and adds the mall's 31 and 38 choice.
      for (int i = 1; i < UIdata.m_formData[formId].length; i++) {
        if ((!UIUtil.isPointerInBlock(formId, i, 
          pointX, pointY)) || 
          ((i == 4) && (shop_type == 1))) continue;

        UIdata.drawSLAni(g, formId, i);
      }

    }

  }

  public static void drawSelectUI1(Graphics g, int formId)
  {
    if (isPoint) {
      for (int i = 1; i < UIdata.m_formData[formId].length; i++) {
        if (!UIUtil.isPointerInBlock(formId, i, pointX, pointY)) {
          continue;
        }
        if ((((i != 4) || (shop_type != 1)) && (i != 38)) && (i != 31)) {
          UIdata.drawSLAni(g, formId, i);
        }

        if ((MessageSMS.shangchengType == 3) && (i == 38)) {
          UIdata.drawSLAni(g, formId, i);
        }

        if ((MessageSMS.shangchengType != 3) && (i == 31)) {
          UIdata.drawSLAni(g, formId, i);
        }
      }

    }

  }

  /**
   * Per-frame menu driver. It plays the out phase and then the in phase of a transition, plays the
   * close slide, or draws the steady form, depending on isChangeState and UIwaitTime.
   */
  public static void drawUIForm(Graphics g)
  {
    if (isChangeState) {
      if (!hasChangedOutOver) {
        // With no current form there is nothing to slide out, so the out phase finishes at once.
        if (curUIState == -1) {
          hasChangedOutOver = true;
        }

        switch (curUIState) {
        // Each out case steps the frame panels without waiting on them and ends the phase when the
        // content panels reach their exit positions; the frame panels stay for the next form.
        case Form_shuxing_C: {
          drawFrame(g, Form_shuxing_1);
          UITools.checkUIMoveDest(Form_shuxing_1, false, true, false);

          drawFrame(g, Form_shuxing_2);
          UIdata.drawSLAni(g, Form_shuxing_2, stateUIIndex + 2);
          UITools.checkUIMoveDest(Form_shuxing_2, false, true, false);

          drawFrame(g, Form_shuxing_3);
          drawAttrHero(g);
          boolean heroPosOutOver = 
            UITools.checkUIMoveDest(Form_shuxing_3, false, true, true);
          drawFrame(g, Form_shuxing_4);
          drawAttrPanelInfo(g);
          boolean attrOutOver = 
            UITools.checkUIMoveDest(Form_shuxing_4, false, true, true);
          hasChangedOutOver = (attrOutOver) && (heroPosOutOver);
          break;
        }
        case Form_zhuanbei_C: {
          drawFrame(g, Form_shuxing_1);
          UITools.checkUIMoveDest(Form_shuxing_1, false, true, false);

          drawFrame(g, Form_shuxing_2);
          UIdata.drawSLAni(g, Form_shuxing_2, stateUIIndex + 2);
          UITools.checkUIMoveDest(Form_shuxing_2, false, true, false);

          drawFrame(g, Form_zhuanbei_1);
          drawZhuangbeiUpgrade(g);
          boolean upgradePosOutOver = 
            UITools.checkUIMoveDest(Form_zhuanbei_1, false, true, true);

          drawFrame(g, Form_zhuanbei_2);
          drawZhuangbeiInfo(g);
          boolean infoOutOver = 
            UITools.checkUIMoveDest(Form_zhuanbei_2, false, true, true);
          hasChangedOutOver = (infoOutOver) && (upgradePosOutOver);
          break;
        }
        case Form_jineng_C: {
          drawFrame(g, Form_shuxing_1);
          UITools.checkUIMoveDest(Form_shuxing_1, false, true, false);

          drawFrame(g, Form_shuxing_2);
          UIdata.drawSLAni(g, Form_shuxing_2, stateUIIndex + 2);
          UITools.checkUIMoveDest(Form_shuxing_2, false, true, false);

          drawFrame(g, Form_jineng_1);
          drawSkillPreview(g);
          boolean skillPreOutOver = 
            UITools.checkUIMoveDest(Form_jineng_1, false, true, true);

          drawFrame(g, Form_jineng_2);
          drawSkillList(g);
          boolean skillListOutOver = 
            UITools.checkUIMoveDest(Form_jineng_2, false, true, true);
          hasChangedOutOver = (skillListOutOver) && (skillPreOutOver);
          break;
        }
        case Form_chengjiu_C: {
          drawFrame(g, Form_shuxing_1);
          UITools.checkUIMoveDest(Form_shuxing_1, false, true, false);

          drawFrame(g, Form_shuxing_2);
          UIdata.drawSLAni(g, Form_shuxing_2, stateUIIndex + 2);
          UITools.checkUIMoveDest(Form_shuxing_2, false, true, false);

          drawFrame(g, Form_chengjiu_1);
          drawAchieveList(g);
          boolean achiListOutOver = 
            UITools.checkUIMoveDest(Form_chengjiu_1, false, true, true);

          drawFrame(g, Form_chengjiu_2);
          drawAchieveDetail(g);
          boolean achiDetailOutOver = 
            UITools.checkUIMoveDest(Form_chengjiu_2, false, true, true);
          hasChangedOutOver = 
            (achiDetailOutOver) && (achiListOutOver);
          break;
        }
        case Form_renwu_C:
          hasChangedOutOver = drawRenwuTransition(g);

          break;
        case Form_shandian_C: {
          drawFrame(g, Form_shuxing_1);
          UITools.checkUIMoveDest(Form_shuxing_1, false, true, false);
          // Buy and sell modes use different panel pairs, so only the pair of the current mode is
          // drawn.
          if(shop_type == 0)
          {
            drawFrame(g, Form_shandian_1);
          }
          else
          {
            drawFrame(g, Form_shandian_3);
          }

          drawShopInfo(g);
          // Both pairs are stepped together, so the hidden pair ends in the same place as the
          // visible one; the phase ends on the results for Form_shandian_3 and Form_shandian_4.
          UITools.checkUIMoveDest(Form_shandian_1, true, false, true);

          boolean shopListOutEar = 
            UITools.checkUIMoveDest(Form_shandian_3, true, false, true);
          if(shop_type == 0)
          {
            drawFrame(g, Form_shandian_2);
          }
          else
          {
            drawFrame(g, Form_shandian_4);
          }

          drawShopList(g);
          UITools.checkUIMoveDest(Form_shandian_2, true, false, true);
          boolean shopListOutOver = 
            UITools.checkUIMoveDest(Form_shandian_4, true, false, true);
          hasChangedOutOver = (shopListOutOver) && (shopListOutEar);
          break;
        }
        case Form_jifei_C:
          hasChangedOutOver = drawShangchengTransition(g);
          break;
        case Form_tongji_C:
          hasChangedOutOver = drawTongjiForm(g);
          break;
        case Form_shezhi_1:
          hasChangedOutOver = drawSettingTransition(g);

          break;
        case Form_siwang:
          hasChangedOutOver = true;
          break;
        default:
          break;
        }

        // At the end of the out phase, the pause counter resets and the old form is torn down
        // before the new one is set up, so initUIForm sees the cleared state.
        if (hasChangedOutOver) {
          SoundManage.sfxpool.playSfx(SfxID.effect_ui, 1);
          UILogicTime = 0;
          // A shop-to-shop switch skips exitUIForm, which would reset shop_type to 0, and flips
          // the mode instead, so initUIForm loads the other list.
          if (curUIState == Form_shandian_C) {
            shop_type = (shop_type == 0 ? 
              (byte)1 : (byte)0);
          } else {
            exitUIForm(curUIState);
          }
          initUIForm(nextUIState);
        }
      } else if (nextUIState != -1) {
        boolean stateInEar = false;
        boolean stateOutEar;
        boolean shuXingStateOutEar;
        boolean pause;
        switch (nextUIState) {
        case Form_shuxing_C:
          drawFrame(g, Form_shuxing_1);
          stateOutEar = UITools.checkUIMoveDest(Form_shuxing_1, false, true, false);

          drawFrame(g, Form_shuxing_2);
          UIdata.drawSLAni(g, Form_shuxing_2, 2);
          shuXingStateOutEar = 
            UITools.checkUIMoveDest(Form_shuxing_2, false, true, false);
          // setPause5s is reached only after both frame panels arrive, because of the
          // short-circuit, so the delay counts from their arrival.
          pause = (!stateOutEar) || (!shuXingStateOutEar) || (
            (!setPause5s()));

          if (!pause) {
            drawFrame(g, Form_shuxing_3);
            drawAttrHero(g);

            boolean heroPosInEar = 
              UITools.checkUIMoveDest(Form_shuxing_3, false, true, false);
            drawFrame(g, Form_shuxing_4);
            drawAttrPanelInfo(g);
            boolean attrInEar = 
              UITools.checkUIMoveDest(Form_shuxing_4, false, true, false);
            stateInEar = (stateOutEar) && (shuXingStateOutEar) && 
              (heroPosInEar) && (attrInEar);
          }
          hasChangedInOver = stateInEar;
          break;
        case Form_zhuanbei_C:
          drawFrame(g, Form_shuxing_1);
          stateOutEar = UITools.checkUIMoveDest(Form_shuxing_1, false, true, false);

          drawFrame(g, Form_shuxing_2);
          UIdata.drawSLAni(g, Form_shuxing_2, stateUIIndex + 2);
          shuXingStateOutEar = UITools.checkUIMoveDest(Form_shuxing_2, false, true, false);
          pause = (!stateOutEar) || (!shuXingStateOutEar) || (
            (!setPause5s()));
          if (!pause) {
            drawFrame(g, Form_zhuanbei_1);
            drawZhuangbeiUpgrade(g);
            boolean upgradeStateInEar = 
              UITools.checkUIMoveDest(Form_zhuanbei_1, false, true, false);

            drawFrame(g, Form_zhuanbei_2);
            drawZhuangbeiInfo(g);
            boolean infoStateInEar = 
              UITools.checkUIMoveDest(Form_zhuanbei_2, false, true, false);
            stateInEar = (stateOutEar) && (shuXingStateOutEar) && 
              (upgradeStateInEar) && (infoStateInEar);
          }
          hasChangedInOver = stateInEar;
          break;
        case Form_jineng_C:
          drawFrame(g, Form_shuxing_1);
          stateOutEar = UITools.checkUIMoveDest(Form_shuxing_1, false, true, false);

          drawFrame(g, Form_shuxing_2);
          UIdata.drawSLAni(g, Form_shuxing_2, stateUIIndex + 2);
          shuXingStateOutEar = UITools.checkUIMoveDest(Form_shuxing_2, false, true, false);
          pause = (!stateOutEar) || (!shuXingStateOutEar) || (
            (!setPause5s()));
          if (!pause) {
            drawFrame(g, Form_jineng_1);
            drawSkillPreview(g);
            boolean preStateInEar = 
              UITools.checkUIMoveDest(Form_jineng_1, false, true, false);

            drawFrame(g, Form_jineng_2);
            drawSkillList(g);
            boolean skillStateInEar = 
              UITools.checkUIMoveDest(Form_jineng_2, false, true, false);
            stateInEar = (stateOutEar) && (shuXingStateOutEar) && 
              (preStateInEar) && (skillStateInEar);
          }
          hasChangedInOver = stateInEar;
          break;
        case Form_chengjiu_C:
          drawFrame(g, Form_shuxing_1);
          stateOutEar = UITools.checkUIMoveDest(Form_shuxing_1, false, true, false);

          drawFrame(g, Form_shuxing_2);
          UIdata.drawSLAni(g, Form_shuxing_2, stateUIIndex + 2);
          shuXingStateOutEar = UITools.checkUIMoveDest(Form_shuxing_2, false, true, false);
          pause = (!stateOutEar) || (!shuXingStateOutEar) || (
            (!setPause5s()));
          if (!pause) {
            drawFrame(g, Form_chengjiu_1);
            drawAchieveList(g);
            boolean listStateInEar = 
              UITools.checkUIMoveDest(Form_chengjiu_1, false, true, false);

            drawFrame(g, Form_chengjiu_2);
            drawAchieveDetail(g);
            boolean detailStateInEar = 
              UITools.checkUIMoveDest(Form_chengjiu_2, false, true, false);
            stateInEar = (stateOutEar) && (shuXingStateOutEar) && 
              (listStateInEar) && (detailStateInEar);
          }
          hasChangedInOver = stateInEar;
          break;
        case Form_renwu_C:
          drawFrame(g, Form_shuxing_1);
          stateOutEar = UITools.checkUIMoveDest(Form_shuxing_1, false, true, false);
          pause = (!stateOutEar) || (
            (!setPause5s()));
          if (!pause) {
            drawFrame(g, Form_renwu_1);
            drawRenwuForm(g);
            boolean shuXingStateInEar = 
              UITools.checkUIMoveDest(Form_renwu_1, true, false, false);

            drawFrame(g, Form_renwu_2);
            drawMissionList(g);
            boolean shopStateInEar = 
              UITools.checkUIMoveDest(Form_renwu_2, true, false, false);
            stateInEar = (stateOutEar) && (shuXingStateInEar) && 
              (shopStateInEar);
          }
          hasChangedInOver = stateInEar;
          break;
        case Form_shandian_C:
          drawFrame(g, Form_shuxing_1);
          stateOutEar = UITools.checkUIMoveDest(Form_shuxing_1, false, true, false);
          
          pause = (!stateOutEar) || (
            (!setPause5s()));
          if (!pause) {
        	  if(shop_type == 0)
        	  {
        		  drawFrame(g, Form_shandian_1);
        	  }
        	  else
        	  {
        		  drawFrame(g, Form_shandian_3);
        	  }

          drawShopInfo(g);
          UITools.checkUIMoveDest(Form_shandian_1, true, false, false);

          boolean shopListStateInEar = 
              UITools.checkUIMoveDest(Form_shandian_3, true, false, false);
          if(shop_type == 0)
          {
        	  drawFrame(g, Form_shandian_2);
          }
          else
          {
        	  drawFrame(g, Form_shandian_4);
          }

          drawShopList(g);
          UITools.checkUIMoveDest(Form_shandian_2, true, false, false);

          boolean shopListStateInEar1 = 
              UITools.checkUIMoveDest(Form_shandian_4, true, false, false);
            stateInEar = (stateOutEar) && (shopListStateInEar) && 
              (shopListStateInEar1);
          }
          hasChangedInOver = stateInEar;
          break;
        case Form_jifei_C:
          drawFrame(g, Form_shuxing_1);
          stateOutEar = UITools.checkUIMoveDest(Form_shuxing_1, false, true, false);
          pause = (!stateOutEar) || (
            (!setPause5s()));
          if (!pause) {
            drawFrame(g, Form_jifei_1);
            boolean shuXingStateInEar = 
              UITools.checkUIMoveDest(Form_jifei_1, true, false, false);

            drawFrame(g, Form_jifei_2);
            drawShangchengForm(g);
            drawShangchengAni(g);
            boolean shopStateInEar = 
              UITools.checkUIMoveDest(Form_jifei_2, true, false, false);
            stateInEar = (stateOutEar) && (shuXingStateInEar) && 
              (shopStateInEar);
          }
          hasChangedInOver = stateInEar;
          break;
        case Form_fuben_C:
          drawFrame(g, Form_fuben_C);
          hasChangedInOver = UITools.checkUIMoveDest(Form_fuben_C, false, true, false);

          break;
        // On the result screen the star panel appears only after the second panel arrives and
        // setPause5s(5) has run five times.
        case Form_tongji_C:
          drawFrame(g, Form_tongji_1);

          boolean battelStateInEar = 
            UITools.checkUIMoveDest(Form_tongji_1, true, false, false);

          drawFrame(g, Form_tongji_2);
          boolean starStateInEar;
          if ((!UITools.checkUIMoveDest(Form_tongji_2, true, false, false)) || 
            (!setPause5s(5)))
          {
            starStateInEar = false;
          } else {
            drawFrame(g, Form_tongji_3);
            starStateInEar = 
              UITools.checkUIMoveDest(Form_tongji_3, false, true, false);
          }
          hasChangedInOver = starStateInEar;
          break;
        case Form_cundang_1:
          drawFrame(g, Form_cundang_1);
          hasChangedInOver = UITools.checkUIMoveDest(Form_cundang_1, false, true, false);

          break;
        case Form_shezhi_1:
          drawFrame(g, Form_shuxing_1);
          stateOutEar = UITools.checkUIMoveDest(Form_shuxing_1, false, true, false);
          pause = (!stateOutEar) || (
            (!setPause5s()));
          if (!pause) {
            drawFrame(g, Form_shezhi_1);
            drawSettingForm(g);

            boolean formStateInEar = 
              UITools.checkUIMoveDest(Form_shezhi_1, true, false, false);
            stateInEar = (stateOutEar) && (formStateInEar);
          }
          hasChangedInOver = stateInEar;
          break;
        case Form_siwang:
        case Form_siwang1:
          drawFrame(g, Form_siwang);
          stateOutEar = UITools.checkUIMoveDest(Form_siwang, false, true, false);
          drawform_siwangTip(g);
          hasChangedInOver = stateOutEar;
          break;
        case 96:
          drawFrame(g, 52);
          stateOutEar = UITools.checkUIMoveDest(52, false, true, false);
          drawSMSTip(g);
          hasChangedInOver = stateOutEar;
          break;
        default:
          break;
        }
        // Completing the in phase makes nextUIState current and clears the three transition flags.
        if (hasChangedInOver) {
          UILogicTime = 0;
          isChangeState = false;
          hasChangedOutOver = false;
          hasChangedInOver = false;
          curUIState = nextUIState;
        }
      }
    } else if (UIwaitTime != 0) {
      if (!hasChangedOutOver) {
        boolean finish;
        boolean stateOutEar;
        boolean attrStateOutEar;
        boolean pause;
        switch (curUIState) {
        case Form_shuxing_C:
          stateOutEar = UITools.checkUIMoveDest(Form_shuxing_3, false, true, true);
          attrStateOutEar = UITools.checkUIMoveDest(Form_shuxing_4, false, true, 
            true);
          pause = (!stateOutEar) || (!attrStateOutEar) || (
            (!setPause5s()));

          // Until the content has left, the whole form is drawn unchanged, so the slide starts
          // from a full screen.
          if (pause) {
            drawFrame(g, Form_shuxing_1);
            drawFrame(g, Form_shuxing_2);
            drawFrame(g, Form_shuxing_3);
            drawAttrHero(g);
            drawFrame(g, Form_shuxing_4);
            drawAttrPanelInfo(g);
            UIdata.drawSLAni(g, Form_shuxing_2, stateUIIndex + 2);
            finish = false;
          } else {
            drawFrame(g, Form_shuxing_1);
            boolean frameOutEar = UITools.checkUIMoveDest(Form_shuxing_1, false, true, true);

            drawFrame(g, Form_shuxing_2);
            UIdata.drawSLAni(g, Form_shuxing_2, stateUIIndex + 2);
            boolean shuXingStateOutEar = 
              UITools.checkUIMoveDest(Form_shuxing_2, false, true, true);
            finish = (attrStateOutEar) && (stateOutEar) && 
              (frameOutEar) && (shuXingStateOutEar);
          }
          hasChangedOutOver = finish;
          break;
        case Form_zhuanbei_C:
          stateOutEar = UITools.checkUIMoveDest(Form_zhuanbei_1, false, true, true);
          attrStateOutEar = UITools.checkUIMoveDest(Form_zhuanbei_2, false, true, true);
          pause = (!stateOutEar) || (!attrStateOutEar) || (
            (!setPause5s()));

          if (pause) {
            drawFrame(g, Form_shuxing_1);
            drawFrame(g, Form_shuxing_2);
            UIdata.drawSLAni(g, Form_shuxing_2, stateUIIndex + 2);
            drawFrame(g, Form_zhuanbei_1);
            drawZhuangbeiUpgrade(g);
            drawFrame(g, Form_zhuanbei_2);
            drawZhuangbeiInfo(g);
            finish = false;
          } else {
            drawFrame(g, Form_shuxing_1);
            boolean frameOutEar = 
              UITools.checkUIMoveDest(Form_shuxing_1, false, true, true);

            drawFrame(g, Form_shuxing_2);
            UIdata.drawSLAni(g, Form_shuxing_2, stateUIIndex + 2);
            boolean shuXingStateOutEar = UITools.checkUIMoveDest(Form_shuxing_2, false, true, true);
            finish = (attrStateOutEar) && (stateOutEar) && 
              (shuXingStateOutEar) && (frameOutEar);
          }
          hasChangedOutOver = finish;
          break;
        case Form_jineng_C:
          stateOutEar = UITools.checkUIMoveDest(Form_jineng_1, false, true, true);
          attrStateOutEar = UITools.checkUIMoveDest(Form_jineng_2, false, true, true);
          pause = (!stateOutEar) || (!attrStateOutEar) || (
            (!setPause5s()));

          if (pause) {
            drawFrame(g, Form_shuxing_1);
            drawFrame(g, Form_shuxing_2);
            UIdata.drawSLAni(g, Form_shuxing_2, stateUIIndex + 2);
            drawFrame(g, Form_jineng_1);
            drawSkillPreview(g);
            drawFrame(g, Form_jineng_2);
            finish = false;
          } else {
            drawFrame(g, Form_shuxing_1);
            boolean frameOutEar = 
              UITools.checkUIMoveDest(Form_shuxing_1, false, true, true);

            drawFrame(g, Form_shuxing_2);
            UIdata.drawSLAni(g, Form_shuxing_2, stateUIIndex + 2);
            boolean shuXingStateOutEar = UITools.checkUIMoveDest(Form_shuxing_2, false, true, true);
            finish = (attrStateOutEar) && (stateOutEar) && 
              (frameOutEar) && (shuXingStateOutEar);
          }
          hasChangedOutOver = finish;
          break;
        case Form_chengjiu_C:
          stateOutEar = UITools.checkUIMoveDest(Form_chengjiu_1, false, true, true);
          attrStateOutEar = UITools.checkUIMoveDest(Form_chengjiu_2, false, true, true);
          pause = (!stateOutEar) || (!attrStateOutEar) || (
            (!setPause5s()));

          if (pause) {
            drawFrame(g, Form_shuxing_1);
            drawFrame(g, Form_shuxing_2);
            UIdata.drawSLAni(g, Form_shuxing_2, stateUIIndex + 2);
            drawFrame(g, Form_chengjiu_1);
            drawAchieveList(g);
            drawFrame(g, Form_chengjiu_2);
            drawAchieveDetail(g);
            finish = false;
          } else {
            drawFrame(g, Form_shuxing_1);
            boolean frameOutEar = 
              UITools.checkUIMoveDest(Form_shuxing_1, false, true, true);

            drawFrame(g, Form_shuxing_2);
            UIdata.drawSLAni(g, Form_shuxing_2, stateUIIndex + 2);
            boolean shuXingStateOutEar = UITools.checkUIMoveDest(Form_shuxing_2, false, true, true);
            finish = (attrStateOutEar) && (stateOutEar) && 
              (frameOutEar) && (shuXingStateOutEar);
          }
          hasChangedOutOver = finish;
          break;
        case Form_renwu_C:
          hasChangedOutOver = drawRenwuTransition(g);
          break;
        // The shop steps both panel pairs for both modes, so the visible pair leaves whichever
        // mode is active.
        case Form_shandian_C:
          UITools.checkUIMoveDest(Form_shandian_1, true, false, true);
          stateOutEar = UITools.checkUIMoveDest(Form_shandian_3, true, false, true);
          UITools.checkUIMoveDest(Form_shandian_2, true, false, true);
          attrStateOutEar = 
            UITools.checkUIMoveDest(Form_shandian_4, true, false, true);
          pause = (!stateOutEar) || (!attrStateOutEar) || (
            (!setPause5s()));

          if (pause) {
            drawFrame(g, Form_shuxing_1);
            if(shop_type == 0)
            {
            	  drawFrame(g, Form_shandian_1);
            }
            else
            {
            	  drawFrame(g, Form_shandian_3);
            }
            drawShopInfo(g);
            if(shop_type == 0)
            {
            	  drawFrame(g, Form_shandian_2);
            }
            else
            {
            	  drawFrame(g, Form_shandian_4);
            }
            drawShopList(g);
            finish = false;
          } else {
            drawFrame(g, Form_shuxing_1);
            boolean frameOutEar = UITools.checkUIMoveDest(Form_shuxing_1, false, true, true);
            finish = (attrStateOutEar) && (stateOutEar) && 
              (frameOutEar);
          }
          hasChangedOutOver = finish;
          break;
        case Form_jifei_C:
          hasChangedOutOver = drawShangchengTransition(g);
          break;
        case Form_fuben_C:
          drawFrame(g, Form_fuben_C);
          hasChangedOutOver = UITools.checkUIMoveDest(Form_fuben_C, false, true, true);

          break;
        case Form_tongji_C:
          hasChangedOutOver = drawTongjiForm(g);

          break;
        case Form_cundang_1:
          drawFrame(g, Form_cundang_1);
          hasChangedOutOver = UITools.checkUIMoveDest(Form_cundang_1, false, true, true);

          break;
        case Form_shezhi_1:
          hasChangedOutOver = drawSettingTransition(g);

          break;
        case Form_siwang:
          drawFrame(g, Form_siwang);
          stateOutEar = UITools.checkUIMoveDest(Form_siwang, false, true, true);
          drawform_siwangTip(g);
          hasChangedOutOver = stateOutEar;
          break;
        case 96:
          drawFrame(g, 52);
          stateOutEar = UITools.checkUIMoveDest(52, false, true, true);
          drawSMSTip(g);
          hasChangedOutOver = stateOutEar;
          break;
        default:
          break;
        }
      }

      // After the slide, the countdown drops once per frame. With MAXUIwaitTime 4, the game state
      // changes on the fourth frame counting the one where the slide ended, and nothing is drawn
      // by this method in between.
      if ((hasChangedOutOver) && 
        (--UIwaitTime <= 0)) {
        SoundManage.sfxpool.playSfx(SfxID.effect_ui, 1);

        hasChangedOutOver = false;
        UIwaitTime = 0;
        CGame.setState(CGame.preState);
        // Leaving the result screen also updates personal record 6.
        if (curUIState == Form_tongji_C) {
          AchievementRecord.updatePersonalRecord((byte)6);
        }
      }
    }
    else
    {
      // Steady draw of the current form. Panels come first and overlays such as highlights, tips
      // and dialogs are drawn after, so they appear on top.
      switch (curUIState) {
      case Form_shuxing_C:
        drawForm_shuxing_C(g);
        break;
      case Form_zhuanbei_C:
        drawFrame(g, Form_shuxing_1);
        drawFrame(g, Form_shuxing_2);
        drawFrame(g, Form_zhuanbei_1);
        drawFrame(g, Form_zhuanbei_2);

        UIdata.drawSLAni(g, Form_shuxing_2, stateUIIndex + 2);
        drawSelectUI(g, Form_shuxing_2);
        drawZhuangbeiUpgrade(g);
        drawZhuangbeiInfo(g);
        break;
      case Form_jineng_C:
        drawFrame(g, Form_shuxing_1);
        drawFrame(g, Form_shuxing_2);
        drawFrame(g, Form_jineng_1);
        drawFrame(g, Form_jineng_2);

        UIdata.drawSLAni(g, Form_shuxing_2, stateUIIndex + 2);
        drawSkillPreview(g);
        drawSkillList(g);
        if(!showLearningSkill) {
          drawSelectUI(g, Form_shuxing_2);
          drawSelectUI(g, Form_jineng_2);
        }
        break;
      case Form_chengjiu_C:
        drawFrame(g, Form_shuxing_1);
        drawFrame(g, Form_shuxing_2);
        drawFrame(g, Form_chengjiu_1);
        drawFrame(g, Form_chengjiu_2);

        UIdata.drawSLAni(g, Form_shuxing_2, stateUIIndex + 2);
        drawAchieveList(g);
        drawAchieveDetail(g);
        break;
      case Form_renwu_C:
        drawFrame(g, Form_shuxing_1);
        drawFrame(g, Form_renwu_1);
        drawFrame(g, Form_renwu_2);

        drawRenwuForm(g);
        drawMissionList(g);

        break;
      case Form_shandian_C:
        drawFrame(g, Form_shuxing_1);
        if(shop_type == 0)
        {
	        drawFrame(g, Form_shandian_1);
	        drawFrame(g, Form_shandian_2);
	        curShopUI = Form_shandian_1;		
        }
        else
        {
	        drawFrame(g, Form_shandian_3);
	        drawFrame(g, Form_shandian_4);
	        curShopUI = Form_shandian_3;		
        }

        drawShopList(g);
        drawShopInfo(g);
        break;
      // The mall shows the hero wearing the current equipment, with the same preview as the
      // attribute screen.
      case Form_jifei_C:
        drawFrame(g, Form_shuxing_1);
        drawFrame(g, Form_jifei_1);

        UIUtil.drawWeaponIcon(g, Form_jifei_1, 11, 
          CGame.heros[0]
          .getEquipPartKey(XHero.PRO_INDEX_WEAPON, 0));
        UIUtil.drawWeaponIcon(g, Form_jifei_1, 12, 
          CGame.heros[0]
          .getEquipPartKey(XHero.PRO_INDEX_LORICAE, 0));
        UIUtil.drawWeaponIcon(g, Form_jifei_1, 14, 
          CGame.heros[0]
          .getEquipPartKey(XHero.PRO_INDEX_SHOES, 0));
        UIUtil.drawWeaponIcon(g, Form_jifei_1, 13, 
          CGame.heros[0]
          .getEquipPartKey(XHero.PRO_INDEX_JADE, 0));

        short[] rbound = UIdata.getOffsetBlock(Form_jifei_1, 9);
        CGame.curHero.getAnimation().drawFrame(g, 0, 
          UIasc[0], rbound[0] + 50, 
          rbound[1] + rbound[3] - 15, false, 
          CGame.curHero.suitInfo, false);
        CGame.curHero.getAnimation().updateActionSquenceController((short)0, UIasc);

        UntilNum.drawStringNumInBlockWithDeviation(g, 
          new StringBuilder().append(CGame.curHero.property[XObject.PRO_OBJ_LEVEL]).toString(), Form_jifei_1, 7, 
          true, 2);

        drawFrame1(g, Form_jifei_2);
        drawShangchengForm(g);

        // Gift unlocks are set here on every frame. Gift 0 needs the game bought, and gifts 1 to 4
        // need a consumption of at least 5, 10, 15 and 20; a total of 12 unlocks gifts 1 and 2.
        if (MessageSMS.hasBuyGame()) {
          giftshasdraw[0] = true;
        }
        if (MessageSMS.consumption >= 5) {
          giftshasdraw[1] = true;
        }
        if (MessageSMS.consumption >= 10) {
          giftshasdraw[2] = true;
        }
        if (MessageSMS.consumption >= 15) {
          giftshasdraw[3] = true;
        }
        if (MessageSMS.consumption >= 20) {
          giftshasdraw[4] = true;
        }

        UIdata.drawTxt(g, 
          new StringBuilder().append(MessageSMS.consumption).toString(), 30, 
          39, 17, 16764023, 0, 0);

        // The purchase prompt is drawn last so it covers the mall.
        if (isDrawBuyTip) {
          drawForm_bugGame(g);
        }
        break;
      case Form_fuben_C:
        drawFrame(g, Form_fuben_C);
        drawSelectUI(g, Form_fuben_C);
        drawForm_fuben_C_info(g);
        break;
      case Form_tongji_C:
        // The counter rises each frame; from the 50th frame on, a tap may collect the reward.
        if (++tongjiLogic >= 50) {
          couldPass = true;
        }

        drawFrame(g, Form_tongji_1);
        drawFrame(g, Form_tongji_2);
        drawFrame(g, Form_tongji_3);
        UntilNum.drawStringNumInBlockWithDeviation(g, 
          new StringBuilder().append(maxBattleHurt).toString(), Form_tongji_3, 3, true, 
          6);

        UntilNum.drawStringNumInBlockWithDeviation(g, 
          new StringBuilder().append(maxBattleLianji).toString(), Form_tongji_3, 4, 
          true, 6);

        // Converts maxBattleTime from frames into seconds (1000 / FPS_RATE frames a second), then
        // formats it as mm:ss. For example, at 50 ms a frame the divisor is 20, so a value of 3725
        // gives 186 seconds, 3 minutes and 6 seconds.
        long totalSeconds = maxBattleTime / (1000L / CGame.FPS_RATE);
        // The frame total is split into whole minutes and seconds, and the next lines pad each to
        // two digits, so 65 seconds read as 01:05.
        long minitue = totalSeconds / 60L;
        long seconds = totalSeconds % 60L;

        String minuteText = new StringBuilder().append(minitue).append(":").toString();
        String secondText = new StringBuilder().append(seconds).toString();
        if (minitue < 10L) minuteText = new StringBuilder().append("0")
            .append(minitue).append(":").toString();
        if (seconds < 10L) secondText = new StringBuilder().append("0").append(seconds)
            .toString();
        String time = new StringBuilder().append(minuteText).append(secondText)
          .toString();
        UIdata.getOffsetBlock(Form_tongji_3, 5);
        UntilNum.drawStringNumInBlockWithDeviation(g, time, 
          Form_tongji_3, 5, true, 6);
        // The star animation block counts down as stars rise: 3 stars use block 3 and 1 star uses
        // block 5.
        UIdata.drawSLAni(g, Form_tongji_1, 5 - maxStar + 1);

        // The reward lines read the same battelReward row that the tap handler later pays out.
        UntilNum.drawStringNumInBlockWithDeviation(g, 
          new StringBuilder().append(battelReward[(maxStar - 1)][0]).toString(), 
          Form_tongji_3, 6, true, 7);

        UntilNum.drawStringNumInBlockWithDeviation(g, 
          new StringBuilder().append(battelReward[(maxStar - 1)][1]).toString(), 
          Form_tongji_3, 7, true, 7);

        break;
      case Form_cundang_1:
        drawFrame(g, Form_cundang_1);
        drawSelectUI(g, Form_cundang_1);
        UIdata.drawTxt(g, "是否存档？", Form_cundang_1, 6, 17, 62203, -1, 0);

        break;
      case Form_shezhi_1:
        drawFrame(g, Form_shuxing_1);
        drawFrame(g, Form_shezhi_1);
        drawSettingForm(g);

        break;
      case Form_siwang:
      case Form_siwang1:
        drawFrame(g, Form_siwang);
        drawform_siwangTip(g);
        break;
      case 96:
        drawFrame(g, 52);
        drawSMSTip(g);
        break;
      case 98:
        drawForm_bugGame(g);
        break;
      default:
        break;
      }
    }

  }

  /**
   * Draws the fixed revive prompt text STR_SMSTIP[2][5] into block 6 of Form_siwang.
   */
  public static void drawform_siwangTip(Graphics g) {
    UIdata.drawTxt(g, dText.STR_SMSTIP[2][5], Form_siwang, 6, 20, 62203, -1, 
      0);
  }

  /**
   * Handles taps on the achievement screen. Tab and close come first, then the page buttons 8 and
   * 9 within MAXACHIEVENTPAGE, then rows 3 to 7.
   */
  private static void doAchievePointer(int x, int y) {
    pointLogic_UI(x, y);

    if (UIUtil.isPointerInBlock(Form_chengjiu_1, 8, x, y)) {
      if (curAchievementPageIndex > 0) {
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        curAchievementPageIndex -= 1;
        curAchievenmentIndex = -1;
      }
    } else if (UIUtil.isPointerInBlock(Form_chengjiu_1, 9, x, y)) {
      if (curAchievementPageIndex < MAXACHIEVENTPAGE - 1) {
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        curAchievementPageIndex += 1;
        curAchievenmentIndex = -1;
      }
    } else {
      for (int i = 0; i < 5; i++)
        if (UIUtil.isPointerInBlock(Form_chengjiu_1, i + 3, x, y)) {
          SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
          curAchievenmentIndex = i;
        }
    }
  }

  /**
   * Draws the settings overlays. The help image is loaded on first use and drawn full screen, with
   * Form_pause_N on top as its close button.
   */
  private static void drawSettingForm(Graphics g)
  {
    if (!SoundManage.isSoundON) {
      UIdata.drawSLAni(g, Form_shezhi_1, 4);
    }
    drawSelectUI(g, Form_shezhi_1);
    if (UI_System.ishelp) {
      if (UI_System.img_help == null)
        UI_System.img_help = Tools.loadImage("help", 
          UI_System.img_help);
      g.drawImage(UI_System.img_help, 0, 0, 0);

      drawFrame(g, Form_pause_N);
    }
  }

  /**
   * Ends the achievement popup that doAchieveShow drives.
   */
  public static void exitAchieveShow()
  {
    showAchievementType = -1;
    bAchieveShowWinMove = false;
  }

  public static void exitForm_System()
  {
  }

  public static void exitForm_attribute()
  {
  }

  /**
   * Resets curSkill_index, a field separate from the curSkillIndex that doSkillPointer uses.
   */
  public static void exitForm_skill() {
    curSkill_index = 0;
  }

  public static void exitUIForm()
  {
    exitUIForm(curUIState);
  }

  /**
   * Tears down a form. It sets exit positions, clears selections and restores the hero's suit, so
   * a previewed suit never stays after leaving the mall or the suit screen.
   */
  public static void exitUIForm(int formId) {
    switch (formId) {
    // From the close button this runs before the slide, so exit direction 3 applies. During a tab
    // switch it runs after the slide, and the directions already set by pointLogic_UI apply.
    case Form_shuxing_C:
      UITools.setExitPos(Form_shuxing_3, 3);
      UITools.setExitPos(Form_shuxing_4, 3);
      isGoodsTipsChangeOut = false;
      isGoodsTipsChangeIn = false;
      isGoodsTipsChange = false;
      curGoods = null;
      preGoods = null;
      break;
    case Form_zhuanbei_C:
      exit_Form_zhuanbei_C();
      break;
    case Form_jineng_C:
      UITools.setExitPos(Form_jineng_1, 3);
      UITools.setExitPos(Form_jineng_2, 3);
      break;
    case Form_chengjiu_C:
      UITools.setExitPos(Form_chengjiu_1, 3);
      UITools.setExitPos(Form_chengjiu_2, 3);
      break;
    // Leaving the shop always returns it to buy mode.
    case Form_shandian_C:
      shop_type = 0;
      break;
    // The hero's suit returns to the value saved in GameData.curSuitIndex, which undoes any
    // preview from doSetSuit.
    case Form_jifei_C:
      CGame.curHero.setSuit(XHero.wqindex, 
        GameData.curSuitIndex[0][1], 0);

      break;
    // Object animations paused for the result screen resume here.
    case Form_tongji_C:
      XObject.isAllObjectAniPause = false;
      break;
    default:
      break;
    }
  }

  /**
   * Used when the suit screen closes; it restores the saved suit like the mall does.
   */
  public static void exit_Form_zhuanbei_C() {
    UITools.setExitPos(Form_zhuanbei_1, 3);
    UITools.setExitPos(Form_zhuanbei_2, 3);
    CGame.curHero.setSuit(XHero.wqindex, 
      GameData.curSuitIndex[0][1], 0);
  }

  /**
   * Handles taps on the skill screen. Slot i of blocks 3 to 14 is skill i / 3 at level i % 3; for
   * example, slot 7 is skill 2 level 1. The learn dialog opens only for the next level the order
   * rules allow.
   */
  private static void doSkillPointer(int x, int y) {
    // While the learn dialog is open, only its three buttons are checked.
    if (showLearningSkill == false) {
      pointLogic_UI(x, y);
      for (int i = 0; i < MAXSKILLCOUNT; i++) {
        if (UIUtil.isPointerInBlock(Form_jineng_2, i + 3, x, y)) {
          SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
          curSkillIndex = ((byte)(i / MAXSKILLLEVEL));
          curSkillLevel = (i % MAXSKILLLEVEL);
  
          // Skill 0 needs no other skill. Its next level opens the dialog, a learned level does
          // nothing, and a higher level shows a locked tip.
          if(curSkillIndex == 0)
          {
            if(CGame.curHero.skills[curSkillIndex].getLevel() > curSkillLevel)
            {
              showLearningSkill = false;
              return;
            }
            else if(CGame.curHero.skills[curSkillIndex].getLevel() == curSkillLevel)
            {
              showLearningSkill = true;
              return;
            }
            else if(CGame.curHero.skills[curSkillIndex].getLevel() < curSkillLevel)
            {
              showLearningSkill = false;
              CGame.addTips("该技能尚未开启");
            }
            return;
          }
          
          // Level 1 of skill 1 needs skill 0 at level 2 or more. Level 1 of skills 2 and 3 needs
          // the skill before it learned at all.
          if(curSkillLevel == 0)
          {
            if(curSkillIndex == 1)
            {
              if(CGame.curHero.skills[curSkillIndex].getLevel() > curSkillLevel)
              {
                showLearningSkill = false;
              }
              else if(CGame.curHero.skills[curSkillIndex].getLevel() == curSkillLevel && CGame.curHero.skills[curSkillIndex-1].getLevel() >= 2)
              {
                showLearningSkill = true;
              }
              else
              {
                showLearningSkill = false;
                CGame.addTips("请按照提示顺序学习技能");
              }
            }
            else
            {
              if(CGame.curHero.skills[curSkillIndex].getLevel() > curSkillLevel)
              {
                showLearningSkill = false;
              }
              else if(CGame.curHero.skills[curSkillIndex].getLevel() == curSkillLevel && CGame.curHero.skills[curSkillIndex-1].getLevel() > 0)
              {
                showLearningSkill = true;
              }
              else
              {
                showLearningSkill = false;
                CGame.addTips("请按照提示顺序学习技能");
              }
            }
          }
          
          // The second level needs only this skill's first level.
          if(curSkillLevel == 1)
          {
            if(CGame.curHero.skills[curSkillIndex].getLevel() > curSkillLevel)
            {
              showLearningSkill = false;
            }
            else if(CGame.curHero.skills[curSkillIndex].getLevel() == curSkillLevel)
            {
              showLearningSkill = true;
            }
            else if(CGame.curHero.skills[curSkillIndex].getLevel() < curSkillLevel)
            {
              showLearningSkill = false;
              CGame.addTips("请按照提示顺序学习技能");
            }
          }
          
          // The third level needs the skill before it at level 3 or more; for example, skill 2
          // level 3 needs skill 1 at level 3.
          if(curSkillLevel == 2)
          {
            if(CGame.curHero.skills[curSkillIndex].getLevel() > curSkillLevel)
            {
              showLearningSkill = false;
            }
            else if(CGame.curHero.skills[curSkillIndex].getLevel() == curSkillLevel && CGame.curHero.skills[curSkillIndex-1].getLevel() >= 3)
            {
              showLearningSkill = true;
            }
            else
            {
              showLearningSkill = false;
              CGame.addTips("请按照提示顺序学习技能");
            }
          }
          
          return;
        }
      }
    }
    else
    {
      if (UIUtil.isPointerInBlock(Form_erji_2, 2, x, y))
      {
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        showLearningSkill = false;
      }
      if (UIUtil.isPointerInBlock(Form_erji_2, 3, x, y))
      {
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        showLearningSkill = false;
	    // Learning calls upLevel, and its result code picks the tip text from dText.AddResult.
	    CGame.addTips(dText.AddResult[CGame.curHero.skills[curSkillIndex].upLevel()]);
      }
      if (UIUtil.isPointerInBlock(Form_erji_2, 4, x, y))
      {
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        showLearningSkill = false;
      }
    }
  }

  /**
   * Closing slide for settings, in the same pattern as the mall: the settings panel leaves first,
   * then Form_shuxing_1, and true is returned when both are out.
   */
  private static boolean drawSettingTransition(Graphics g)
  {
    boolean state = false;
    boolean stateOutEar = UITools.checkUIMoveDest(Form_shezhi_1, true, false, true);

    if ((!stateOutEar) || (!setPause5s())) {
      drawFrame(g, Form_shuxing_1);
      drawFrame(g, Form_shezhi_1);
      drawSettingForm(g);
    }
    else {
      drawFrame(g, Form_shuxing_1);
      boolean skillStateOutEar = UITools.checkUIMoveDest(Form_shuxing_1, false, true, 
        true);
      state = (stateOutEar) && (skillStateOutEar);
    }
    return state;
  }

  /**
   * Handles taps on the suit screen. Slots 5 to 14 map to suits 0 to 9; a new slot previews suit i
   * / 5 at index i % 5 + 1 through doSetSuit.
   */
  private static void doSuitPointer(int x, int y) {
    // Each release re-arms the upgrade tip that drawZhuangbeiInfo shows while the pointer is held.
    onlyTipOnce = false;
    pointLogic_UI(x, y);
    for (int i = 0; i < 10; i++) {
      if (UIUtil.isPointerInBlock(Form_zhuanbei_2, i + 5, x, y)) {
        SoundManage.sfxpool.playSfx(SfxID.effect_select, 1);
        if (curZhuangbeiIndex != i)
        {
          doSetSuit(i / 5, i % 5 + 1);
        }

        SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
        curZhuangbeiIndex = i;
      }
    }
  }

  /**
   * Closing slide for the results: panels 1 and 2 leave first, then panel 3 after the pause.
   */
  private static boolean drawTongjiForm(Graphics g) {
    boolean state = false;
    boolean shuXingStateOutEar = 
      UITools.checkUIMoveDest(Form_tongji_1, true, false, true);
    boolean attrStateOutEar = UITools.checkUIMoveDest(Form_tongji_2, true, false, true);
    boolean pause = (!shuXingStateOutEar) || (!attrStateOutEar) || 
      (!setPause5s());

    if (pause) {
      drawFrame(g, Form_tongji_1);
      drawFrame(g, Form_tongji_2);
      drawFrame(g, Form_tongji_3);
    }
    else {
      drawFrame(g, Form_tongji_3);
      boolean stateOutEar = UITools.checkUIMoveDest(Form_tongji_3, false, true, true);
      state = (attrStateOutEar) && (shuXingStateOutEar) && 
        (stateOutEar);
    }
    return state;
  }

  public static int getCityID()
  {
    return battelCityID;
  }

  /**
   * Tab 0 sells at half price using integer division, so 151 becomes 75; all other tabs use the
   * full price.
   */
  public static short getCurGoodsPrice(CGoods goods)
  {
    short price = goods.getPrice();
    return shop_type_index == 0 ? 
      (short)(price / 2) : price;
  }

  /**
   * Maps a goods detail type to an equipment part index. Detail type 4 splits on PRO_PART_ID, and
   * any other value gives -1.
   */
  public static int getGoodsPartIndex(CGoods goods) {
    switch (goods.getDetailType()) {
    case 0:
      return 0;
    case 1:
      return 1;
    case 2:
      return 4;
    case 3:
      return 3;
    case 4:
      short type = goods.property[CGoods.PRO_PART_ID];
      if (type == 0) return 2;

      if (type == 1) return 5;
    }

    return -1;
  }

  public static int getLevelDif()
  {
    return batteldif;
  }

  public static int getLevelID() {
    return battelLevelID;
  }

  public static int getRealCityID() {
    return realCityID;
  }

  /**
   * Only the selected row's mission gets its text and award lines; a value of 100 also shows the
   * finished mark.
   */
  private static void drawMissionList(Graphics g) {
    for (int i = 0; i < 5; i++)
      if (missionPageIndex * 5 + i < sortMission.size()) {
        Mission m = (Mission)sortMission.elementAt(
          missionPageIndex * 5 + i);
        if (missionSelectIndex == i) {
          // The clip is reset to the whole 640 × 384 area so earlier clipped drawing cannot cut
          // off the text.
          g.setClip(0, 0, 640, 384);
          UIdata.drawTxt(g, m.getTaskInfo(), Form_renwu_2, 3, 20, 16777215, 0, 0);
          UIdata.drawProString(g, m.getAwardInfo(), Form_renwu_2, 4, 20, 16777215, 
            0);

          if (m.value == 100) {
            UIdata.drawSLAni(g, Form_renwu_2, 5);
          }
        }
      }
  }

  /**
   * Returns true while a fully shown tip waits for dismissal, so the caller skips other key
   * handling. Any key clears the tip and its text.
   */
  public static boolean handlerTip() {
    boolean keyHandled = false;
    if (isShowTip) {
      if (UIUtil.showOver) {
        if (Key.IsAnyKeyPressed()) {
          isShowTip = false;
          UIUtil.clearData();
          tip = "";
        }
        keyHandled = true;
      }
    }
    return keyHandled;
  }

  /**
   * Draws the mission list. The selected row is highlighted, the page count shows when there is at
   * least one page, and names with value 100 use a different colour and offset.
   */
  private static void drawRenwuForm(Graphics g) {
    if (missionSelectIndex != -1) {
      UIdata.drawSLAni(g, Form_renwu_1, missionSelectIndex + 3);
    }

    drawSelectUI(g, Form_renwu_1);
    if (missionClickTimer != 0) missionClickTimer = 0;

    if (missionPageCount > 0) {
      UIdata.drawTxt(g, 
        new StringBuilder().append(missionPageIndex + 1).append("/").append(missionPageCount)
        .toString(), Form_renwu_1, 15, 17, 16764023, 0, 0);
    }

    for (int i = 0; i < 5; i++)
      if (missionPageIndex * 5 + i < sortMission.size()) {
        Mission m = (Mission)sortMission.elementAt(
          missionPageIndex * 5 + i);
        short v = m.value;
        if (m.value == 100)
          UIdata.drawProStringWithOFF(g, m.name, Form_renwu_1, i + 10, 17, 
            6906456, 0, 0, 9);
        else
          UIdata.drawProStringWithOFF(g, m.name, Form_renwu_1, i + 10, 17, 
            16777215, 0, 0, 7);
      }
  }

  /**
   * Starts the achievement popup as cartoon slot 4, placed at 320, 192, the middle of the 640 ×
   * 384 area setClip uses, with a screen shake of 3 and 200.
   */
  public static void initAchieveShow(byte achieveType)
  {
    showAchievementType = achieveType;
    bAchieveShowWinMove = true;

    CartoonControlFactory.produceACartoonControl((byte)4, 
      CGame.effectAniID, (short)41, 
      320, 192, null, (byte)1);
    CGame.setSysShakeScreen(3, 200);
  }

  public static void initForm_System() {
    systemCounter = 0;
    ishelp = false;
  }

  public static void initForm_attribute()
  {
  }

  /**
   * Builds the mission list and pages. Missions are grouped in-progress, then value 99, then value
   * 100; null entries and entries of 0 or less are left out.
   */
  public static void initForm_renwu_C()
  {
    UITools.initUIPos(Form_renwu_1, 1);
    UITools.initUIPos(Form_renwu_2, 0);

    missionSelectIndex = 0;
    missionLayoutMode = 0;
    missionClickTimer = 0;
    renwuPageIndex = 0;

    Mission[] missions = Mission.missions;

    sortMission = new Vector();
    int i;
    for (i = 0; i < missions.length; i++) {
      if (missions[i] == null) continue;
      if ((missions[i].value <= 0) || (missions[i].value >= 99))
      {
        continue;
      }

      sortMission.addElement(missions[i]);
    }

    for (i = 0; i < missions.length; i++) {
      if ((missions[i] == null) || (missions[i].value != 99))
      {
        continue;
      }

      sortMission.addElement(missions[i]);
    }

    for (i = 0; i < missions.length; i++) {
      if ((missions[i] == null) || (missions[i].value != 100))
      {
        continue;
      }

      sortMission.addElement(missions[i]);
    }

    // Page count rounds up at 5 per page; for example, 12 missions give 3 pages.
    missionPageCount = ((byte)((sortMission.size() % 5 == 0) ? 
      sortMission.size() / 5 : sortMission.size() / 5 + 1));
    // missionLayoutMode becomes 0 only when the mission count is a positive multiple of 3.
    if ((sortMission.size() % 3 != 0) || (missionPageCount == 0)) missionLayoutMode = 1; else {
      missionLayoutMode = 0;
    }

    missionPageIndex = 0;
    missionSelectIndex = 0;
  }

  public static void initGoodsTips() {
    UITools.initUIPos(Form_erji_1, 1);
  }

  /**
   * Rebuilds the bag lists from the hero's hashtables. It must run after any change to their
   * contents so the grid indexes match.
   */
  public static void initPackList() {
    int[] size = new int[4];

    // Each category row is sized to the whole equipment list, so any category can hold every
    // entry.
    int[][] typeGoodsId = new int[4][CGame.heros[0].hsEquipList.size()];
    Enumeration gsEnum = CGame.heros[0].hsEquipList.keys();
    while (gsEnum.hasMoreElements()) {
      String Key = (String)gsEnum.nextElement();
      CGoods good = (CGoods)CGame.heros[0].hsEquipList.get(Key);
      if (good.getDetailType() == 0) {
        typeGoodsId[0][(size[0]++)] = (short)Integer.parseInt(Key);
      }
      if (good.getDetailType() == 1) {
        typeGoodsId[1][(size[1]++)] = (short)Integer.parseInt(Key);
      }
      if (good.getDetailType() == 2) {
        typeGoodsId[2][(size[2]++)] = (short)Integer.parseInt(Key);
      }
      if (good.getDetailType() == 4) {
        typeGoodsId[3][(size[3]++)] = (short)Integer.parseInt(Key);
      }
    }

    for (int j = 0; j < 4; j++) {
      showGoods_goodsUI[j] = new int[size[j]];
      System
        .arraycopy(typeGoodsId[j], 0, showGoods_goodsUI[j], 0, size[j]);

      // Within each equipment category, worn pieces are moved to the front.
      showGoods_goodsUI[j] = sortEquip(showGoods_goodsUI[j]);
    }

    // Only items of detail type 0 appear in the item category.
    gsEnum = CGame.heros[0].hsItemList.keys();
    int[] itemIds = new int[CGame.heros[0].hsItemList.size()];
    int j = 0;
    while (gsEnum.hasMoreElements()) {
      String Key = (String)gsEnum.nextElement();
      CGoods good = (CGoods)CGame.heros[0].hsItemList.get(Key);
      if (good.getDetailType() == 0) {
        itemIds[(j++)] = Integer.parseInt(Key);
      }
    }

    showGoods_goodsUI[4] = new int[j];
    System.arraycopy(itemIds, 0, showGoods_goodsUI[4], 0, j);
  }

  /**
   * Fills the six name and price entries of the current shop page. Slots past the end of the tab
   * stay null; for example, page 1 of 8 ids fills slots 0 and 1.
   */
  public static void initShopGood()
  {
    shopGood = new CGoods[6];
    if (shop_type == 0) {
      for (int i = 0; i < shopGood.length; i++) {
        if (goodsPageIndex * 6 + i < shopItemIds[shop_type_index].length) {
          shopGood[i] = 
            CGoods.createGoods(
            shop_type_index == 5 ? (short)0 : (short)1, 
            shopItemIds[shop_type_index][(goodsPageIndex * 6 + i)], 
            new int[3]);
        }
      }
    }
    else
    {
      // Storage mode leaves every slot null, so the shop shows no names or prices there.
      if (shop_type != 1) {
        return;
      }
      for (int i = 0; i < shopGood.length; i++)
        if (goodsPageIndex * 6 + i < shopItemIds[shop_type_index].length)
          shopGood[i] = (
            shop_type_index == 5 ? 
            (CGoods)CGame.heros[0].hsItemList.get("" + 
            shopItemIds[shop_type_index][(goodsPageIndex * 6 + i)]) : 
            (CGoods)CGame.heros[0].hsEquipList.get("" + 

            shopItemIds[shop_type_index][(goodsPageIndex * 6 + i)]));
    }
  }

  /**
   * Sets up a form before it slides in. It sets start positions, resets selections and loads the
   * data the draw methods read.
   */
  public static void initUIForm(int formId)
  {
    switch (formId) {
    case Form_shuxing_C:
      UITools.initUIPos(Form_shuxing_3, MOVE_DIR);
      UITools.initUIPos(Form_shuxing_4, MOVE_DIR);
      UITools.initUIPos(Form_erji_1, 1);

      stateUIIndex = 0;
      goods_shop_index = 0;
      goods_weapon_index = -1;
      good_equip_index = -1;
      UI_System.initPackList();
      break;
    // Suit slots show the hero's own bought piece once bought; otherwise they show a template with
    // data id i + 6 or i + 18, the same ids as the mall tabs.
    case Form_zhuanbei_C:
      stateUIIndex = 1;
      UITools.initUIPos(Form_zhuanbei_1, MOVE_DIR);
      UITools.initUIPos(Form_zhuanbei_2, MOVE_DIR);

      curZhuangbeiIndex = -1;
      zhuangbeiGood = new CGoods[10];
      for (int i = 0; i < 5; i++) {
        if (GameData.hasBuyRMBEquip[i])
          zhuangbeiGood[i] = (CGoods)CGame.heros[0].hsEquipList.get(GameData.RMBEquipID[i] + "");
        else {
          zhuangbeiGood[i] = 
            CGoods.createGoods((short)1, 
            (short)(i + 6), new int[3]);
        }

      }

      for (int i = 0; i < 5; i++) {
        if (GameData.hasBuyRMBEquip[(i + 5)])
          zhuangbeiGood[(i + 5)] = (CGoods)CGame.heros[0].hsEquipList.get(GameData.RMBEquipID[(i + 5)] + "");
        else {
          zhuangbeiGood[(i + 5)] = 
            CGoods.createGoods((short)1, 
            (short)(i + 18), new int[3]);
        }

      }

      // The upgrade progress bar image is loaded once and kept.
      if (img_loading == null) img_loading = Tools.loadImage("eloading");
      break;
    case Form_jineng_C:
      stateUIIndex = 2;
      UITools.initUIPos(Form_jineng_1, MOVE_DIR);
      UITools.initUIPos(Form_jineng_2, MOVE_DIR);
      curSkillIndex = -1;
      curSkillLevel = 0;
      break;
    case Form_chengjiu_C:
      stateUIIndex = 3;
      UITools.initUIPos(Form_chengjiu_1, MOVE_DIR);
      UITools.initUIPos(Form_chengjiu_2, MOVE_DIR);
      curAchievementPageIndex = 0;
      curAchievenmentIndex = -1;
      break;
    case Form_renwu_C:
      initForm_renwu_C();
      break;
    // Both shop panel pairs are positioned so either mode can slide in; loadShopData then builds
    // the lists for the current shop_type.
    case Form_shandian_C:
      UITools.initUIPos(Form_shandian_1, 1);
      UITools.initUIPos(Form_shandian_2, 0);
      UITools.initUIPos(Form_shandian_3, 1);
      UITools.initUIPos(Form_shandian_4, 0);
      loadShopData();break;
    // The four badge images are loaded for the mall rows; isDrawBuyTip starts false so no old
    // prompt is shown.
    case Form_jifei_C:
      UITools.initUIPos(Form_jifei_1, 1);
      UITools.initUIPos(Form_jifei_2, 0);
      initShangchengGoods();

      hasBuyImg = Tools.loadImage("hasbuy", hasBuyImg);
      hasBuyImg1 = Tools.loadImage("hasbuy1", hasBuyImg1);
      hasBuyImg2 = Tools.loadImage("hasbuy2", hasBuyImg2);
      hasBuyImg3 = Tools.loadImage("hasbuy3", hasBuyImg3);
      isDrawBuyTip = false;
      break;
    case Form_fuben_C:
      initBattleLevels();
      break;
    // Stars come from maxBattleTime: above 3600 gives 1, 3600 or less gives 2, and 1800 or less
    // gives 3. At 20 frames a second, 1800 is 90 seconds.
    case Form_tongji_C:
      tongjiLogic = 0;
      maxStar = -1;
      hasGetReward = false;
      couldPass = false;

      SoundManage.sfxpool.playSfx(SfxID.effect_tongji, 1);
      UITools.initUIPos(Form_tongji_1, 0);
      UITools.initUIPos(Form_tongji_2, 1);

      if (maxBattleTime > 3600L) {
        maxStar = 1;
      }

      if (maxBattleTime <= 3600L) {
        maxStar = 2;
      }

      if (maxBattleTime <= 1800L) {
        maxStar = 3;
      }

      break;
    case Form_cundang_1:
      UITools.initUIPos(Form_cundang_1, 3);
      break;
    case Form_shezhi_1:
      UITools.initUIPos(Form_shezhi_1, 1);
      break;
    case Form_siwang:
      UITools.initUIPos(Form_siwang, 3);
      break;
    case Form_siwang1:
      UITools.initUIPos(Form_siwang1, 3);
      break;
    case 96:
      UITools.initUIPos(52, 3);
      break;
    default:
      break;
    }
  }

  /**
   * Closing slide for missions: both mission panels leave first, then Form_shuxing_1, and true is
   * returned when all three are out.
   */
  private static boolean drawRenwuTransition(Graphics g) {
    boolean state = false;
    boolean shuXingStateOutEar = UITools.checkUIMoveDest(Form_renwu_1, true, false, true);
    boolean attrStateOutEar = UITools.checkUIMoveDest(Form_renwu_2, true, false, true);

    if ((!shuXingStateOutEar) || (!attrStateOutEar) || (
      (!setPause5s())))
    {
      drawFrame(g, Form_shuxing_1);
      drawFrame(g, Form_renwu_1);
      drawRenwuForm(g);
      drawFrame(g, Form_renwu_2);
      drawMissionList(g);
    }
    else
    {
      drawFrame(g, Form_shuxing_1);
      boolean stateOutEar = UITools.checkUIMoveDest(Form_shuxing_1, false, true, true);
      if ((attrStateOutEar) && (shuXingStateOutEar) && (stateOutEar))
      {
        state = true;
      }
    }
    return state;
  }

  /**
   * Draws balances and the selected goods' icon, name, tooltip, total price and quantity into
   * curShopUI.
   */
  private static void drawShopInfo(Graphics g) {
    int color = 62203;
    drawMoJin(g, Form_shandian_1, 6);
    drawMoney(g, Form_shandian_1, 7);

    drawSelectUI(g, curShopUI);
    if (curShopGoods != null) {
      // Text colour follows PRO_COLOR 0 to 3, and suit pieces override it with their own colour.
      switch (curShopGoods.property[CGoods.PRO_COLOR]) {
      case 0:
        g.setColor(62203);
        color = 62203;
        break;
      case 1:
        g.setColor(3248705);
        color = 3248705;
        break;
      case 2:
        g.setColor(3057625);
        color = 3057625;
        break;
      case 3:
        g.setColor(16696880);
        color = 16696880;
        break;
      default:
        break;
      }

      if (curShopGoods.property[CGoods.PRO_SUIT] == 1) {
        g.setColor(8604854);
        color = 8604854;
      }

      UIUtil.drawIconInBlock(g, curShopUI, 8, curShopGoods.getIconID());
      UIdata.drawTxt(g, curShopGoods.getName(), curShopUI, 9, 20, color, 0, 0);
      UIdata.drawTxt(g, curShopGoods.getTooltip(), curShopUI, 10, 20, color, 0, 0);

      // Buy mode shows unit price × quantity; other modes show a tenth of it, as a sale pays. For
      // example, unit 200 and quantity 3 show 600 to buy and 60 to sell.
      UIdata.drawTxt(g, 
        new StringBuilder().append(
        shop_type == 0 ? 
        getCurGoodsPrice(curShopGoods) * buyCount : getCurGoodsPrice(curShopGoods) / 10 * buyCount)
        .toString(), curShopUI, 11, 17, color, 0, 0);

      UIdata.drawTxt(g, 
        new StringBuilder().append(buyCount).toString(), curShopUI, 12, 17, color, 

        0, 0);
    }
  }

  /**
   * Draws the shop grid for the current tab and page. It also recomputes shopPageCount, so the
   * next-page limit in doShopPointer follows the list on screen.
   */
  private static void drawShopList(Graphics g) {
    UIdata.drawSLAni(g, Form_shandian_2, shop_type + 18);
    if (shop_type_index != -1) {
      UIdata.drawSLAni(g, Form_shandian_2, shop_type_index + 4);
      if (curShopGoods != null) {
        UIdata.drawSLAni(g, Form_shandian_2, shop_weapon_index % 6 + 10);
      }

      // Pages round up at 6 per page, so 13 ids give 3 pages.
      shopPageCount = (shopItemIds[shop_type_index].length % 6 == 0 ? 
        shopItemIds[shop_type_index].length / 6 : 
        shopItemIds[shop_type_index].length / 6 + 1);
      if (shopPageCount > 0) {
        UIdata.drawTxt(g, 
          new StringBuilder().append(goodsPageIndex + 1).append("/").append(shopPageCount)
          .toString(), Form_shandian_2, 38, 17, 16764023, 0, 0);
      }

      drawSelectUI(g, Form_shandian_2);

      // The loop covers only the ids on the current page, which map to icon blocks 20 to 25.
      for (int i = goodsPageIndex * 6; 
        (i < shopItemIds[shop_type_index].length) && 
        (i < (goodsPageIndex + 1) * 6); i++)
      {
        short iconId = -1;
        CGoods good = null;

        // Buy mode reads the icon from column 0 of the data tables. Sell and other hero modes use
        // the hero's goods object, which also supplies the worn mark and the stack count.
        if (shop_type == 0) {
          iconId = shop_type_index == 5 ? 
            Data.GOODS_INFO[shopItemIds[shop_type_index][i]][0] : 
            Data.EQUIP_INFO[shopItemIds[shop_type_index][i]][0];
        } else if ((shop_type == 1) || (shop_type == 2)) {
          good = (
            shop_type_index == 5 ? 
            (CGoods)CGame.heros[0].hsItemList.get("" + 
            shopItemIds[shop_type_index][i]) : 
            (CGoods)CGame.heros[0].hsEquipList.get("" + 

            shopItemIds[shop_type_index][i]));
        }

        if (good != null) {
          iconId = good.getIconID();
          int shopnumber = i % 6;
          UIUtil.drawIconInBlock(g, Form_shandian_2, i % 6 + 20, iconId);

          // The worn mark sits at the bottom-right corner of the slot, with anchor 40.
          if (good.property[CGoods.IS_PUT_ON] == 1) {
            short[] blockbound = UIdata.getBlock(Form_shandian_2, 
              shopnumber + 20);
            g.drawImage(CGame.imgEquipMark, 
              blockbound[0] + blockbound[2] - UIdata.UI_offset_X, 
              blockbound[1] + blockbound[3] - UIdata.UI_offset_Y + 
              3, 40);
          }

          if (shop_type_index == 5) {
            UntilNum.drawStringNumInBlockWithPianyi(g, 
              new StringBuilder().append(good.property[CGoods.PRO_COUNT]).toString(), 
              Form_shandian_2, shopnumber + 20, 34, 35, 0);
          }
        } else {
          UIUtil.drawIconInBlock(g, Form_shandian_2, i % 6 + 20, iconId);
        }
      }

      // Names and prices come from shopGood, so initShopGood must have run for the same tab and
      // page.
      for (int i = 0; i < shopGood.length; i++) {
        if (shopGood[i] != null) {
          UIdata.drawTxt(g, shopGood[i].getName(), Form_shandian_2, i % 6 + 26, 20, 
            16764023, 0, 0);

          if (shop_type == 0) {
            UIdata.drawTxt(g, 
              new StringBuilder().append(
              getCurGoodsPrice(shopGood[i])).toString(), 
              Form_shandian_2, i % 6 + 32, 20, 16764023, 0, 0);
          }
          else
          {
            UIdata.drawTxt(g, 
              new StringBuilder().append(
              getCurGoodsPrice(shopGood[i]) / 10)
              .toString(), Form_shandian_2, i % 6 + 32, 20, 16764023, 0, 

              0);
          }
        }
      }
    }

    if (isShowTip) {
      UIUtil.promptString(g, tip);
    }
  }

  /**
   * Shows the detail of the selected achievement. Its id is row + page × 5, for example 13 for row
   * 3 on page 2, and ids of 28 and up are skipped.
   */
  private static void drawAchieveDetail(Graphics g) {
    if ((curAchievenmentIndex != -1) && 
      ((byte)(curAchievenmentIndex + curAchievementPageIndex * 5) < 28))
    {
      short[] bs = UIdata.getOffsetBlock(Form_chengjiu_2, 3);
      UITools.drawAutoHScrolStr(g, 
        AchievementRecord.getAchievementDesc((byte)(
        curAchievenmentIndex + curAchievementPageIndex * 5)), bs, 17, 982766);

      bs = UIdata.getOffsetBlock(Form_chengjiu_2, 4);
      UITools.drawAutoHScrolStr(g, 
        AchievementRecord.getAchievementResult((byte)(
        curAchievenmentIndex + curAchievementPageIndex * 5)), bs, 17, 982766);

      if (AchievementRecord.hasFinshAchievement((byte)(
        curAchievenmentIndex + curAchievementPageIndex * 5)))
        UIdata.drawSLAni(g, Form_chengjiu_2, 5);
    }
  }

  /**
   * Draws the achievement list, fixed at 6 pages of 5 because there are 28 achievements, the last
   * page holding 3. Finished names are highlighted and drawn in a different colour.
   */
  private static void drawAchieveList(Graphics g)
  {
    drawSelectUI(g, Form_shuxing_2);

    MAXACHIEVENTPAGE = 6;

    if (curAchievenmentIndex != -1) {
      UIdata.drawSLAni(g, Form_chengjiu_1, curAchievenmentIndex + 3);
    }
    if (MAXACHIEVENTPAGE > 0) {
      UIdata.drawTxt(g, 
        new StringBuilder().append(curAchievementPageIndex + 1).append("/")
        .append(MAXACHIEVENTPAGE).toString(), Form_chengjiu_1, 15, 17, 
        16764023, 0, 0);
    }

    drawSelectUI(g, Form_chengjiu_1);

    for (int aidIndex = curAchievementPageIndex * 5; 
      (aidIndex < curAchievementPageIndex * 5 + 5) && 
      (aidIndex < 28); aidIndex++) {
      UIdata.getBlock(Form_chengjiu_1, aidIndex % 5 + 10);

      if (AchievementRecord.hasFinshAchievement((byte)aidIndex))
      {
        short[] offsetBlock = UIdata.getOffsetBlock(Form_chengjiu_1, aidIndex % 5 + 10);
        UIdata.drawSLAni(g, Form_chengjiu_1, aidIndex % 5 + 10);

        UITools.drawAutoHScrolStr(g, 
          AchievementRecord.getAchievementName((byte)aidIndex), 
          offsetBlock, 17, 16711680);
      }
      else
      {
        short[] offsetBlock = UIdata.getOffsetBlock(Form_chengjiu_1, aidIndex % 5 + 10);

        UITools.drawAutoHScrolStr(g, 
          AchievementRecord.getAchievementName((byte)aidIndex), 
          offsetBlock, 17, 65535);
      }
    }
  }

  /**
   * Draws the skill grid: skill points, quality frames, learned-level markers, the selected slot
   * with its text, and the learn dialog on top.
   */
  private static void drawSkillList(Graphics g)
  {
    UntilNum.drawStringNumInBlockWithDeviation(g, 
      new StringBuilder().append(CGame.heros[0].property[XObject.PRO_OBJ_PPOINTS]).toString(), Form_jineng_2, 16, true, 8);
      
    // Frames go to blocks 20 to 30, one per slot except skill 0 level 0. For example, skill 2
    // level 1 uses block 25 and quality index 6.
    for (int i = 0; i < 4; i++) {				//四种技能
      for (int j = 0; j < 3; j++) {				//每种三个级别
        if (i != 0 || j != 0) {
          // Learned levels get the 237 to 239 frames by quality tier.
          if(j<CGame.curHero.skills[i].getLevel()) {
            UIdata.drawSLAniJN(g, Form_jineng_2, (j + 20 + i * 3 -1), 
              (skillQuality[i * 3 + j - 1] == 1 ? (short)237 : 
                skillQuality[i * 3 + j - 1] == 2 ? 
                (short)238 : (short)239));
          }

          // The next level the order rules in doSkillPointer allow gets the 234 to 236 frames, so
          // the grid shows what a tap would open.
          if (i == 0) {
            if (CGame.curHero.skills[i].getLevel() == j) {
              UIdata.drawSLAniJN(g, Form_jineng_2, j + 20 + i * 3 -1, 
                (skillQuality[i * 3 + j - 1] == 1 ? (short)234 : 
                  skillQuality[i * 3 + j - 1] == 2 ? 
                  (short)235 : (short)236));
            }
          }
          else {
            int drawId;

            if(skillQuality[i * 3 + j - 1] == 1) {
              drawId = 234;
            }
            else if(skillQuality[i * 3 + j - 1] == 2) {
              drawId = 235;
            }
            else {
              drawId = 236;
            }
            if(j==0)
            {
              if(i == 1)
              {
                if(CGame.curHero.skills[i].getLevel() == j && CGame.curHero.skills[i-1].getLevel() >= 2) {
                  UIdata.drawSLAniJN(g, Form_jineng_2, j + 20 + i * 3 -1, 
                      (short)drawId);
                }
              }
              else
              {
                if(CGame.curHero.skills[i].getLevel() == j && CGame.curHero.skills[i-1].getLevel() > 0) {
                  UIdata.drawSLAniJN(g, Form_jineng_2, j + 20 + i * 3 -1, 
                      (short)drawId);
                }
              }
            }
            if(j==1)
            {
              if(CGame.curHero.skills[i].getLevel() == j) {
                UIdata.drawSLAniJN(g, Form_jineng_2, j + 20 + i * 3 -1, 
                    (short)drawId);
              }
            }
            if(j==2)
            {
              if(CGame.curHero.skills[i].getLevel() == j && CGame.curHero.skills[i-1].getLevel() >= 3) {
                UIdata.drawSLAniJN(g, Form_jineng_2, j + 20 + i * 3 -1, 
                    (short)drawId);
              }
            }
          }
        }
      }
    }

    // Each learned level also gets the skill's marker animation, taken from block 17, 18, 19 or
    // 15, drawn into its tap block 3 to 14.
    for (int i = 0; i < 4; i++) {
        if (CGame.curHero.skills[i].getLevel() > 0) {
            for (int j = 0; j < CGame.curHero.skills[i].getLevel(); j++) {
                if (i == 0) {
                    UIdata.drawSLAniInBlock(g, Form_jineng_2, 17, Form_jineng_2, j + 3 + i * 3);
                }
                if (i == 1) {
                    UIdata.drawSLAniInBlock(g, Form_jineng_2, 18, Form_jineng_2, j + 3 + i * 3);
                }
                if (i == 2) {
                    UIdata.drawSLAniInBlock(g, Form_jineng_2, 19, Form_jineng_2, j + 3 + i * 3);
                }
                if (i == 3) {
                    UIdata.drawSLAniInBlock(g, Form_jineng_2, 15, Form_jineng_2, j + 3 + i * 3);
                }
            }
        }
    }
    if(curSkillIndex != -1) {
      UIdata.drawSLAni(g, Form_jineng_2, curSkillLevel+3+curSkillIndex*3);
      
      // Levels are shown one-based, so curSkillLevel 0 is shown as level 1.
      UIdata.drawTxt(g, CGame.curHero.skills[curSkillIndex].getName()+(curSkillLevel+1)+"级", Form_jineng_1, 11, 20, 62203, -1, 0);
      UIdata.drawTxt(g, CGame.curHero.skills[curSkillIndex].getName()+CGame.curHero.skills[curSkillIndex].getInfoWithLev(curSkillLevel), Form_jineng_1, 6, 20, 62203, -1, 0);
    }
    
    if(showLearningSkill)
    {
    	drawFrame(g, Form_erji_2);
        UIdata.drawTxt(g, "是否学习"+CGame.curHero.skills[curSkillIndex].getName()+CGame.curHero.skills[curSkillIndex].getSkillLevel()+","+
                          CGame.curHero.skills[curSkillIndex].getUpdatePoint(curSkillLevel), Form_erji_2, 5, 20, 62203, -1, 0);
      drawSelectUI(g, Form_erji_2);
    }
  }
  
  /**
   * Shows the hero preview. Selecting a skill plays action 21 + level + skill × 3, for example 26
   * for skill 1 level 2; otherwise the idle action 0 plays.
   */
  private static void drawSkillPreview(Graphics g)
  {
    short[] indexBlock = UIdata.getOffsetBlock(Form_jineng_1, 5);

    if (curSkillIndex != -1) {
      CGame.curHero.getAnimation().drawFrame(g, 21 + curSkillLevel+curSkillIndex*3, 
        UIasc[0], indexBlock[0] + 50, 
        indexBlock[1] + indexBlock[3] - 15, false, CGame.curHero.suitInfo, false);

      CGame.curHero.getAnimation().updateActionSquenceController((short)(21+curSkillLevel+curSkillIndex*3), UIasc);
    }
    else {
      CGame.curHero.getAnimation().drawFrame(g, 0, 
        UIasc[0], indexBlock[0] + 50, 
        indexBlock[1] + indexBlock[3] - 15, false, CGame.curHero.suitInfo, false);

      CGame.curHero.getAnimation().updateActionSquenceController((short)0, UIasc);
    }

    UntilNum.drawStringNumInBlockWithDeviation(g, 
      new StringBuilder().append(CGame.curHero.property[XObject.PRO_OBJ_LEVEL]).toString(), Form_jineng_1, 3, true, 2);
  }

  /**
   * Shared close and tab handler for the attribute-group forms and the achievement screen. Block 3
   * of Form_shuxing_1 closes, and blocks 2 to 5 of Form_shuxing_2 switch among the four groups.
   */
  public static void pointLogic_UI(int x, int y)
  {
    if (UIUtil.isPointerInBlock(Form_shuxing_1, 3, x, y)) {
      SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
      UIwaitTime = MAXUIwaitTime;
      exitUIForm(curUIState);
      return;
    }
    
    // Tapping the current tab does nothing.
    for (int i = 0; i < 4; i++) {
      if ((UIUtil.isPointerInBlock(Form_shuxing_2, i + 2, x, y)) && (i != stateUIIndex))
      {
        if (i > stateUIIndex) {
          MOVE_DIR = 2;
        }

        if (i < stateUIIndex) {
          MOVE_DIR = 3;
        }

        // The leaving panels exit to the side opposite the new slide direction, so the screens
        // appear to scroll past each other.
        if (stateUIIndex == 0) {
          UITools.setExitPos(Form_shuxing_3, MOVE_DIR == 2 ? 3 : 2);
          UITools.setExitPos(Form_shuxing_4, MOVE_DIR == 2 ? 3 : 2);
        }

        if (stateUIIndex == 1) {
          UITools.setExitPos(Form_zhuanbei_1, MOVE_DIR == 2 ? 3 : 2);
          UITools.setExitPos(Form_zhuanbei_2, MOVE_DIR == 2 ? 3 : 2);
        }

        if (stateUIIndex == 2) {
          UITools.setExitPos(Form_jineng_1, MOVE_DIR == 2 ? 3 : 2);
          UITools.setExitPos(Form_jineng_2, MOVE_DIR == 2 ? 3 : 2);
        }

        if (stateUIIndex == 3) {
          UITools.setExitPos(Form_chengjiu_1, MOVE_DIR == 2 ? 3 : 2);
          UITools.setExitPos(Form_chengjiu_2, MOVE_DIR == 2 ? 3 : 2);
        }
        stateUIIndex = i;
        isGoodsTipsChangeOut = true;
        isGoodsTipsChangeIn = false;

        // The target form is the tab index added to Form_shuxing_C, matching the stateUIIndex
        // values 0 to 3 that initUIForm gives the attribute, suit, skill and achievement forms.
        setNextState(i + Form_shuxing_C);
      }
    }
  }

  /**
   * Draws the suit details. It highlights the selected slot, shows its stats by detail type, draws
   * an experience bar, runs the upgrade while the upgrade block is held, and draws the ten slot
   * icons.
   */
  private static void drawZhuangbeiInfo(Graphics g)
  {
    UIdata.drawSLAni(g, Form_zhuanbei_2, 16);
    UIdata.drawSLAni(g, Form_zhuanbei_2, 17);
    if (curZhuangbeiIndex != -1) {
      UIdata.drawSLAni(g, Form_zhuanbei_2, curZhuangbeiIndex + 5);
      short imageId = zhuangbeiGood[curZhuangbeiIndex].getIconID();

      boolean isGM = GameData.hasBuyRMBEquip[curZhuangbeiIndex];
      CGoods good = zhuangbeiGood[curZhuangbeiIndex];
      switch (good.getDetailType()) {
      case 0:
        UIdata.drawSLAni(g, Form_zhuanbei_2, 40);
        UIdata.drawSLAni(g, Form_zhuanbei_2, 41);
        UIdata.drawSLAni(g, Form_zhuanbei_2, 42);
        UIdata.drawTxt(g, good.getName(), Form_zhuanbei_2, 20, 17, 16764023, 0, 0);

        UIdata.drawTxt(g, 
          new StringBuilder().append(good.getGoodsPro(4)).toString(), Form_zhuanbei_2, 21, 17, 
          16764023, 0, 0);
        UIdata
          .drawTxt(g, 
          new StringBuilder().append(good.getGoodsPro(6)).toString(), Form_zhuanbei_2, 22, 17, 
          16764023, 0, 0);

        UIdata.drawTxt(g, good.getGoodAddInfo(), Form_zhuanbei_2, 23, 17, 16764023, 0, 0);
        UIdata.drawTxt(g, good.getGoodsLevel(), Form_zhuanbei_2, 26, 17, 16764023, 0, 0);
        break;
      case 1:
        UIdata.drawSLAni(g, Form_zhuanbei_2, 43);
        UIdata.drawSLAni(g, Form_zhuanbei_2, 44);
        UIdata.drawSLAni(g, Form_zhuanbei_2, 45);
        UIdata.drawTxt(g, good.getName(), Form_zhuanbei_2, 20, 17, 16764023, 0, 0);

        UIdata.drawTxt(g, 
          new StringBuilder().append(good.getGoodsPro(5)).toString(), Form_zhuanbei_2, 21, 17, 
          16764023, 0, 0);
        UIdata
          .drawTxt(g, 
          new StringBuilder().append(good.getGoodsPro(7)).toString(), Form_zhuanbei_2, 22, 17, 
          16764023, 0, 0);

        UIdata.drawTxt(g, 
          new StringBuilder().append(good.getGoodsPro(1)).toString(), Form_zhuanbei_2, 23, 17, 
          16764023, 0, 0);
        UIdata.drawTxt(g, good.getGoodsLevel(), Form_zhuanbei_2, 26, 17, 16764023, 0, 0);
        break;
      default:
        break;
      }

      UIdata.drawTxt(g, 
        zhuangbeiGood[curZhuangbeiIndex].getEXP(), Form_zhuanbei_2, 27, 17, 
        16764023, 0, 0);
      short[] bs = UIdata
        .getOffsetBlock(Form_zhuanbei_2, 28);

      // The bar is skipped when the experience cap in affectProperty[11] is 0, which also avoids
      // dividing by zero.
      if (zhuangbeiGood[curZhuangbeiIndex].affectProperty[11] != 0) {
        int percent = 
          zhuangbeiGood[curZhuangbeiIndex].property[CGoods.PRO_EQUIP_CUREXP] * 
          100 / 
          zhuangbeiGood[curZhuangbeiIndex].affectProperty[11];

        // The bar is clipped to the filled share of the image width. For example, 30 of 120
        // experience is 25 percent, so 20 pixels of an 80-pixel image; the clip is then reset to
        // the full area.
        g.setClip(bs[0], bs[1], 
          percent * img_loading.getWidth() / 100, img_loading.getHeight());

        g.drawImage(img_loading, bs[0], bs[1], 0);
        g.setClip(0, 0, 640, 384);

        // While block 15 is held, a bought piece calls updateEquip on every frame and shows the
        // result tip once. A piece not bought shows tip 3 of CGoods.updateInfo.
        if ((isPoint) && (UIUtil.isPointerInBlock(Form_zhuanbei_2, 15, pointX, pointY)))
        {
          if (GameData.hasBuyRMBEquip[curZhuangbeiIndex])
          {
            UIdata.drawSLAni(g, Form_zhuanbei_2, 15);
            int value = 
              zhuangbeiGood[curZhuangbeiIndex].updateEquip();
            // onlyTipOnce keeps the upgrade tip from repeating every frame while the pointer stays
            // on the button; the release clears it for the next hold.
            if ((value != -1) && (onlyTipOnce == false)) {
              onlyTipOnce = true;
              CGame.addTips(CGoods.updateInfo[value]);
            }
          } else if (onlyTipOnce == false) {
            onlyTipOnce = true;
            CGame.addTips(CGoods.updateInfo[3]);
          }

        }

      }

    }

    for (int i = 0; i < zhuangbeiGood.length; i++) {
      int imageId = zhuangbeiGood[i].getIconID();
      // A slot not yet bought shows the icon one id below its goods icon.
      if (!GameData.hasBuyRMBEquip[i])
        imageId--;
      UIUtil.drawIconInBlock(g, Form_zhuanbei_2, i % 10 + 29, imageId);
    }
  }

  /**
   * Draws the upgrade side of the suit screen: balances, hero preview, level, and the next-level
   * stats of the selected piece unless it is at max level.
   */
  private static void drawZhuangbeiUpgrade(Graphics g) {
    drawMoney(g, Form_zhuanbei_2, 18);

    drawMoJin(g, Form_zhuanbei_2, 19);

    short[] indexBlock = UIdata.getOffsetBlock(Form_zhuanbei_1, 9);

    CGame.curHero.getAnimation().drawFrame(g, 0, 
      UIasc[0], indexBlock[0] + 50, 
      indexBlock[1] + indexBlock[3] - 15, false, CGame.curHero.suitInfo, false);

    CGame.curHero.getAnimation().updateActionSquenceController((short)0, UIasc);

    UntilNum.drawStringNumInBlockWithDeviation(g, 
      new StringBuilder().append(CGame.curHero.property[XObject.PRO_OBJ_LEVEL]).toString(), Form_zhuanbei_1, 14, true, 2);

    if (curZhuangbeiIndex != -1) {
      UIdata.drawSLAni(g, Form_zhuanbei_1, 15);
      CGoods good = zhuangbeiGood[curZhuangbeiIndex];

      if (!zhuangbeiGood[curZhuangbeiIndex].isMAXLev()) {
        switch (zhuangbeiGood[curZhuangbeiIndex].getDetailType()) {
        case 0:
          UIdata.drawSLAni(g, Form_zhuanbei_1, 16);
          UIdata.drawSLAni(g, Form_zhuanbei_1, 17);
          UIdata.drawSLAni(g, Form_zhuanbei_1, 18);
          UIdata
            .drawTxt(g, 
            new StringBuilder().append(good.getGoodsNextPro(4)).toString(), Form_zhuanbei_1, 21, 

            17, 16764023, 0, 0);

          UIdata
            .drawTxt(g, 
            new StringBuilder().append(good.getGoodsNextPro(6)).toString(), Form_zhuanbei_1, 22, 

            17, 16764023, 0, 0);

          UIdata
            .drawTxt(g, good.getGoodAddInfo(), Form_zhuanbei_1, 23, 17, 
            16764023, 0, 0);
          break;
        case 1:
          UIdata.drawSLAni(g, Form_zhuanbei_1, 19);
          UIdata.drawSLAni(g, Form_zhuanbei_1, 20);
          UIdata.drawSLAni(g, Form_zhuanbei_1, 24);
          UIdata
            .drawTxt(g, 
            new StringBuilder().append(good.getGoodsNextPro(5)).toString(), Form_zhuanbei_1, 21, 

            17, 16764023, 0, 0);

          UIdata
            .drawTxt(g, 
            new StringBuilder().append(good.getGoodsNextPro(7)).toString(), Form_zhuanbei_1, 22, 

            17, 16764023, 0, 0);

          UIdata
            .drawTxt(g, 
            new StringBuilder().append(good.getGoodsNextPro(1)).toString(), Form_zhuanbei_1, 23, 

            17, 16764023, 0, 0);
          break;
        default:
          break;
        }

      }

    }
  }

  /**
   * Draws the bag panel: category highlight, page count, the grid of the current 16-entry page
   * with counts or worn marks, then the goods tip on top.
   */
  private static void drawAttrPanelInfo(Graphics g)
  {
    drawSelectUI(g, Form_shuxing_4);

    UIdata.drawSLAni(g, Form_shuxing_4, 25);
    UIdata.drawSLAni(g, Form_shuxing_4, 26);

    drawMoney(g, Form_shuxing_4, 28);

    drawMoJin(g, Form_shuxing_4, 29);

    // The category highlight uses block category + 3, the same blocks doPointerRelease tests.
    UIdata.drawSLAni(g, Form_shuxing_4, goods_shop_index + 3);

    int length = showGoods_goodsUI[goods_shop_index].length;
    // The page indicator counts 16 per page, as the bag shows them, and a list with no entries
    // still shows as 1/1.
    shopPageCount = (length % 16 == 0 ? 
      length / 16 : 
      length / 16 + 1);
    if (shopPageCount == 0) {
      shopPageCount = 1;
    }
    if (shopPageCount > 0) {
      UIdata.drawTxt(g, 
        new StringBuilder().append(goodsPageIndex + 1).append("/").append(shopPageCount)
        .toString(), Form_shuxing_4, 27, 17, 16764023, 0, 0);
    }

    // Item icons go to blocks 30 to 44, and block 46 is used for the last slot of a page.
    // Equipment uses blocks 8 to 22 and block 45, while the selection frame uses the equipment
    // blocks in both cases.
    if (goods_shop_index == 4) {
      if (good_equip_index != -1) {
        if (good_equip_index == 15)
          UIdata.drawSLAni(g, Form_shuxing_4, 45);
        else
          UIdata.drawSLAni(g, Form_shuxing_4, 8 + good_equip_index);
      }
      for (int i = goodsPageIndex * 16; 
        (i < showGoods_goodsUI[goods_shop_index].length) && 
        (i < (goodsPageIndex + 1) * 16); i++) {
        CGoods good = 
          (CGoods)CGame.heros[0].hsItemList.get("" + 
          showGoods_goodsUI[goods_shop_index][i]);

        // For example, on page 0, entry 15 goes to block 46 and entry 3 to block 33.
        int slotBlock = i == (goodsPageIndex + 1) * 16 - 1 ? 46 : 
          i % 16 + 30;

        UIUtil.drawIconInBlock(g, Form_shuxing_4, slotBlock, good.getIconID());

        UntilNum.drawStringNumInBlock(g, 
          new StringBuilder().append(good.property[CGoods.PRO_COUNT]).toString(), Form_shuxing_4, slotBlock, 0);
      }
    } else {
      if (good_equip_index != -1) {
        if (good_equip_index == 15)
          UIdata.drawSLAni(g, Form_shuxing_4, 45);
        else
          UIdata.drawSLAni(g, Form_shuxing_4, 8 + good_equip_index);
      }
      for (int i = goodsPageIndex * 16; 
        (i < showGoods_goodsUI[goods_shop_index].length) && 
        (i < (goodsPageIndex + 1) * 16); i++) {
        CGoods good = 
          (CGoods)CGame.heros[0].hsEquipList.get("" + 
          showGoods_goodsUI[goods_shop_index][i]);

        int slotBlock = i == (goodsPageIndex + 1) * 16 - 1 ? 45 : 
          i % 16 + 8;

        if ((good.property[CGoods.PRO_COLOR] != 0) || (good.property[CGoods.PRO_SUIT] == 1))
        {
          UIdata.getBlock(Form_shuxing_4, slotBlock);
        }

        UIUtil.drawIconInBlock(g, Form_shuxing_4, slotBlock, 
          good.getIconID());

        // The worn mark sits at the slot's bottom-right corner, one pixel further right than in
        // the shop.
        if (good.property[CGoods.IS_PUT_ON] == 1) {
          short[] blockbound = UIdata.getBlock(Form_shuxing_4, 
            slotBlock);
          g.drawImage(CGame.imgEquipMark, 
            blockbound[0] + blockbound[2] - UIdata.UI_offset_X + 
            1, blockbound[1] + blockbound[3] - 
            UIdata.UI_offset_Y + 3, 40);
        }

        if (good_equip_index == i) {
          byte secondState = goodsSecondState;
        }
      }
    }
    // The tip is drawn after the grid so it covers it.
    drawForm_shuxing_C_GoodsTips(g);
  }

  public static void setCityID(int cityID)
  {
    battelCityID = cityID;
  }

  public static void setLevelDif(int dif) {
    batteldif = dif;
  }

  public static void setLevelID(int levelID) {
    battelLevelID = levelID;
  }

  /**
   * Starts an animated switch to nextState; drawUIForm carries it out over the following frames.
   */
  public static void setNextState(int nextState)
  {
    isChangeState = true;
    nextUIState = nextState;

    SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);
  }

  /**
   * Pause gate for transitions. Each call advances UILogicTime and returns true once the count
   * before the call reaches MAXCHANGETIME - 4, which is 1. So the first call after a reset returns
   * false and every later call returns true.
   */
  public static boolean setPause5s()
  {
    return UILogicTime++ >= MAXCHANGETIME - 4;
  }

  /**
   * Returns true from the call where UILogicTime has reached maxTime; with 5 after a reset, the
   * sixth call is the first true.
   */
  public static boolean setPause5s(int maxTime)
  {
    return UILogicTime++ >= maxTime;
  }

  /**
   * Stores the one-based city id and the hero's current position. The revive paths reload the city
   * there through CGame.preHeroX and preHeroY.
   */
  public static void setRealCityID(int cityID)
  {
    realCityID = cityID;
    CGame.preHeroX = CGame.curHero.baseInfo[XObject.INFO_OBJ_X];
    CGame.preHeroY = CGame.curHero.baseInfo[XObject.INFO_OBJ_Y];
  }

  /**
   * Swaps forms at once with no slide; preUIState keeps the old form.
   */
  public static void setUIResoureChange(int state)
  {
    preUIState = curUIState;
    exitUIForm(preUIState);

    initUIForm(curUIState = state);
  }

  /**
   * Enters a form directly. It tears down the old form, sets up the new one and resets the frame
   * panels, then marks the out phase as done so drawUIForm plays only the slide-in of the same
   * form.
   */
  public static void setUIState(int state_UI)
  {
    SoundManage.sfxpool.playSfx(SfxID.effect_click, 1);

    preUIState = curUIState;
    exitUIForm(curUIState);
    curUIState = state_UI;
    initUIForm(curUIState);

    UITools.initUIPos(Form_shuxing_1, 3);
    UITools.initUIPos(Form_shuxing_2, 3);

    isChangeState = true;
    hasChangedOutOver = true;
    // State 98, the purchase prompt, skips the slide and the close countdown and is drawn at once.
    if (state_UI == 98) {
      isChangeState = false;
      UIwaitTime = 0;
    }
    nextUIState = state_UI;
  }

  /**
   * Returns a reordered copy of the keys. Worn pieces fill the front in their original order and
   * the rest fill the back in reverse order; for example, a(worn), b, c(worn), d gives a, c, d, b.
   */
  public static int[] sortEquip(int[] sourceGoods)
  {
    int[] destGoods = new int[sourceGoods.length];

    int preIndex = 0;
    int nextIndex = destGoods.length - 1;
    for (int i = 0; i < destGoods.length; i++) {
      CGoods good = 
        (CGoods)CGame.heros[0].hsEquipList.get("" + sourceGoods[i]);
      // Keys with no entry in hsEquipList are treated as not worn.
      if ((good != null) && (good.property[CGoods.IS_PUT_ON] == 1)) {
        destGoods[preIndex] = sourceGoods[i];
        preIndex++;
      }
      else {
        destGoods[nextIndex] = sourceGoods[i];
        nextIndex--;
      }
    }
    return destGoods;
  }

  /**
   * Draws the hero side of the attribute screen: the four equipped icons, the preview, six
   * properties, the level and the press highlights.
   */
  private static void drawAttrHero(Graphics g)
  {
    UIUtil.drawWeaponIcon(g, Form_shuxing_3, 3, 
      CGame.heros[0]
      .getEquipPartKey(XHero.PRO_INDEX_WEAPON, 0));
    UIUtil.drawWeaponIcon(g, Form_shuxing_3, 4, 
      CGame.heros[0]
      .getEquipPartKey(XHero.PRO_INDEX_LORICAE, 0));
    UIUtil.drawWeaponIcon(g, Form_shuxing_3, 5, 
      CGame.heros[0]
      .getEquipPartKey(XHero.PRO_INDEX_JADE, 0));
    UIUtil.drawWeaponIcon(g, Form_shuxing_3, 6, 
      CGame.heros[0]
      .getEquipPartKey(XHero.PRO_INDEX_SHOES, 0));

    short[] rbound = UIdata.getOffsetBlock(Form_shuxing_3, 13);
    CGame.curHero.getAnimation().drawFrame(g, 0, 
      UIasc[0], rbound[0] + 50, 
      rbound[1] + rbound[3] - 15, false, CGame.curHero.suitInfo, false);

    CGame.curHero.getAnimation().updateActionSquenceController((short)0, UIasc);

    // Property values go to blocks 7 to 12 in the order of show_heroState_index.
    for (int i = 0; i < show_heroState_index.length; i++) {
      UntilNum.drawStringNumInBlockWithDeviation(g, 
        new StringBuilder().append(CGame.curHero.property[show_heroState_index[i]]).toString(), 
        Form_shuxing_3, i + 7, true, 8);
    }

    UntilNum.drawStringNumInBlockWithDeviation(g, 
      new StringBuilder().append(CGame.curHero.property[XObject.PRO_OBJ_LEVEL]).toString(), Form_shuxing_3, 14, 
      true, 2);

    drawSelectUI(g, Form_shuxing_2);
    drawSelectUI(g, Form_shuxing_3);
  }

  public static void updateForm_System()
  {
  }

  public static void updateForm_attribute()
  {
  }
}
