/*
 * Defines the numeric identifiers for forms and for the named elements of each form, as
 * compile-time constants with no behaviour. The Form_ values make one flat space: the short ones
 * run 0 through 57 with each value used once, and three int values sit apart at 96, 97 and 98. The
 * B_ values are numbered separately per form, and each group restarts at 1, so one number appears
 * in many groups and a B_ value is only unique together with the form its name carries. The
 * compiler inlines these constants into every class that reads them, so changing a value means
 * rebuilding those classes.
 */
package yc.game;

/**
 * Every field of an interface is implicitly public, static and final, so the modifiers repeated
 * below change nothing. A class that implements dFormID can use the names unqualified, and other
 * code writes dFormID.Form_cover and so on. The interface declares no methods, so implementing it
 * adds no obligations. Because all values are constant expressions, each one can serve as a switch
 * case label.
 */
public interface dFormID {
	
	/**
	 * Declaration order does not follow value order: this first entry is 5, values 0 through 4
	 * come on the next lines, and the sequence resumes at 6 with Form_cover1_N. Counted together,
	 * the short Form_ IDs cover 0 to 57 with no gap and no repeat, so the next unused short value
	 * is 58.
	 */
	public static final	short Form_lording_N = 5;
	/**
	 * 0 is an assigned form ID here, so it is not free to act as a "no form" marker in any
	 * variable that holds these IDs.
	 */
	public static final	short Form_screen_UI = 0;
	public static final	short Form_s1_screen = 1;
	public static final	short Form_s2_screen = 2;
	public static final	short Form_cover = 3;
	public static final	short Form_task1_N = 4;
	/**
	 * Picks up at 6 after Form_lording_N took 5 out of declaration order; from here to
	 * Form_siwang1 the values rise by one per line.
	 */
	public static final	short Form_cover1_N = 6;
	public static final	short Form_pause_N = 7;
	/**
	 * The nine _C forms hold consecutive values 8 through 16 in declaration order, so a range test
	 * such as 8 <= id && id <= 16 selects exactly these nine and nothing else, as long as the
	 * block stays unbroken.
	 */
	public static final	short Form_shuxing_C = 8;
	public static final	short Form_zhuanbei_C = 9;
	public static final	short Form_jineng_C = 10;
	public static final	short Form_chengjiu_C = 11;
	public static final	short Form_renwu_C = 12;
	public static final	short Form_shandian_C = 13;
	public static final	short Form_jifei_C = 14;
	public static final	short Form_fuben_C = 15;
	public static final	short Form_tongji_C = 16;
	/**
	 * These numbered forms follow the same prefix order as the _C block: shuxing takes four values
	 * (17 to 20), tongji three (33 to 35), and the rest two each. shandian's numbered forms and
	 * tongji_4 are not here; they sit later at 42 to 46, so the forms sharing a prefix are not all
	 * adjacent.
	 */
	public static final	short Form_shuxing_1 = 17;
	public static final	short Form_shuxing_2 = 18;
	public static final	short Form_shuxing_3 = 19;
	public static final	short Form_shuxing_4 = 20;
	public static final	short Form_zhuanbei_1 = 21;
	public static final	short Form_zhuanbei_2 = 22;
	public static final	short Form_jineng_1 = 23;
	public static final	short Form_jineng_2 = 24;
	public static final	short Form_chengjiu_1 = 25;
	public static final	short Form_chengjiu_2 = 26;
	public static final	short Form_renwu_1 = 27;
	public static final	short Form_renwu_2 = 28;
	public static final	short Form_jifei_1 = 29;
	public static final	short Form_jifei_2 = 30;
	public static final	short Form_fuben_1 = 31;
	public static final	short Form_fuben_2 = 32;
	public static final	short Form_tongji_1 = 33;
	public static final	short Form_tongji_2 = 34;
	public static final	short Form_tongji_3 = 35;
	/**
	 * The erji forms take 36 and 37; no _C form shares this prefix.
	 */
	public static final	short Form_erji_1 = 36;
	public static final	short Form_erji_2 = 37;
	public static final	short Form_pingmu_1 = 38;
	public static final	short Form_cundang_1 = 39;
	public static final	short Form_cundang_2 = 40;
	public static final	short Form_shezhi_1 = 41;
	/**
	 * shandian_1 to shandian_4 take 42 to 45, well after Form_shandian_C at 13 and apart from the
	 * other numbered forms at 17 to 35.
	 */
	public static final	short Form_shandian_1 = 42;
	public static final	short Form_shandian_2 = 43;
	public static final	short Form_shandian_3 = 44;
	public static final	short Form_shandian_4 = 45;
	/**
	 * tongji_4 is 46, not 36, because 36 already belongs to Form_erji_1; its siblings tongji_1 to
	 * tongji_3 hold 33 to 35.
	 */
	public static final	short Form_tongji_4 = 46;
	public static final	short Form_duihua_1 = 47;
	/**
	 * pingmu2 to pingmu5 take 48 to 51 and are spelled without the underscore that Form_pingmu_1
	 * (38) has, so a lookup that joins prefix and number by text has to treat the two spellings
	 * separately.
	 */
	public static final	short Form_pingmu2 = 48;
	public static final	short Form_pingmu3 = 49;
	public static final	short Form_pingmu4 = 50;
	public static final	short Form_pingmu5 = 51;
	/**
	 * Values 52 to 57 close the short range; Form_siwang and Form_siwang1 are separate IDs (52 and
	 * 57) even though their names differ only by the trailing digit.
	 */
	public static final	short Form_siwang = 52;
	public static final	short Form_xuecao = 53;
	public static final	short Form_qiangzhi = 54;
	public static final	short Form_jifeix = 55;
	public static final	short Form_xianshi1 = 56;
	/**
	 * 57 is the highest short Form_ value.
	 */
	public static final	short Form_siwang1 = 57;
	/**
	 * These three are int, not short, and jump to 96, leaving 58 through 95 unassigned. In a
	 * switch on a short selector they are still valid case labels, because constant ints that fit
	 * in short are assignment-compatible. Passing one to a method parameter of type short,
	 * however, needs an explicit cast, since method arguments are never narrowed implicitly. No B_
	 * group below carries any of these three names.
	 */
	public static final	int Form_buyItem = 96;
	/**
	 * 97 lies between the two other int IDs; the three take 96, 97 and 98 with no gap.
	 */
	public static final	int Form_exitFuben = 97;
	/**
	 * 98 is the largest Form_ value, which matters to any array or table indexed directly by form
	 * ID: it needs at least 99 slots.
	 */
	public static final	int Form_buyGame = 98;


	
	
	/**
	 * Element IDs start here. Each group, named B_ plus a form name plus a member suffix, numbers
	 * its members from 1 upward, and every group shown covers 1 to its member count with no gap
	 * and no repeat. Many constants therefore share a value: B_lording_N_bt1, B_s1_screen_bt2,
	 * B_s2_screen_bt1 and B_cover_bt1 are all 1. Two of them can never be case labels in the same
	 * switch, since Java rejects duplicate labels, so a switch on element values works only within
	 * one form's group.
	 */
	public static final	short B_lording_N_bt1 = 1;
	/**
	 * The suffix is not the value: this group's only member is named bt2 but holds 1.
	 */
	public static final	short B_s1_screen_bt2 = 1;
	public static final	short B_s2_screen_bt1 = 1;
	/**
	 * In the cover group each suffix equals its value, bt1 = 1 through bt6 = 6.
	 */
	public static final	short B_cover_bt1 = 1;
	public static final	short B_cover_bt2 = 2;
	public static final	short B_cover_bt3 = 3;
	public static final	short B_cover_bt4 = 4;
	public static final	short B_cover_bt5 = 5;
	public static final	short B_cover_bt6 = 6;
	/**
	 * The or entries take 1 and 2 and the tb entries take 3 to 6. The values follow suffix order
	 * only up to tb2: tb3 is 6 and tb4 is 5. Computing a name's ID as B_task1_N_tb1 plus an offset
	 * therefore gives the wrong entry past tb2; for example, tb1 + 2 = 5 is tb4, not tb3.
	 */
	public static final	short B_task1_N_or1 = 1;
	public static final	short B_task1_N_or2 = 2;
	public static final	short B_task1_N_tb1 = 3;
	public static final	short B_task1_N_tb2 = 4;
	public static final	short B_task1_N_tb3 = 6;
	public static final	short B_task1_N_tb4 = 5;
	/**
	 * The cover1_N and pause_N groups each have a single member valued 1, like the other
	 * single-member groups above.
	 */
	public static final	short B_cover1_N_bt1 = 1;
	public static final	short B_pause_N_bt1 = 1;
	/**
	 * This group runs from 1 to 25. or7 and or8 take 1 and 2, bt5 to bt13 take 3 to 11 (each bt
	 * value is its suffix minus 2), and tb1 to tb8 take 12 to 19. The later entries bt14 to bt16,
	 * tb9, bt17 and tb10 continue at 20 to 25, with the kinds mixed, so no single range covers all
	 * bt or all tb entries of this form.
	 */
	public static final	short B_screen_UI_or7 = 1;
	public static final	short B_screen_UI_or8 = 2;
	/**
	 * Worked example of the offset: bt13 is 13 − 2 = 11, and the offset holds from bt5 through
	 * bt13 only, because bt14 is 20.
	 */
	public static final	short B_screen_UI_bt5 = 3;
	public static final	short B_screen_UI_bt6 = 4;
	public static final	short B_screen_UI_bt7 = 5;
	public static final	short B_screen_UI_bt8 = 6;
	public static final	short B_screen_UI_bt9 = 7;
	public static final	short B_screen_UI_bt10 = 8;
	public static final	short B_screen_UI_bt11 = 9;
	public static final	short B_screen_UI_bt12 = 10;
	public static final	short B_screen_UI_bt13 = 11;
	public static final	short B_screen_UI_tb1 = 12;
	public static final	short B_screen_UI_tb2 = 13;
	public static final	short B_screen_UI_tb3 = 14;
	public static final	short B_screen_UI_tb4 = 15;
	public static final	short B_screen_UI_tb5 = 16;
	public static final	short B_screen_UI_tb6 = 17;
	public static final	short B_screen_UI_tb7 = 18;
	public static final	short B_screen_UI_tb8 = 19;
	/**
	 * Past tb8, the rule "bt value = suffix − 2" no longer holds: bt14 is 20, and tb9 and tb10 (23
	 * and 25) sit between bt entries.
	 */
	public static final	short B_screen_UI_bt14 = 20;
	public static final	short B_screen_UI_bt15 = 21;
	public static final	short B_screen_UI_bt16 = 22;
	public static final	short B_screen_UI_tb9 = 23;
	public static final	short B_screen_UI_bt17 = 24;
	public static final	short B_screen_UI_tb10 = 25;
	/**
	 * Each or value here is its suffix minus 6, so or7 through or10 give 1 through 4.
	 */
	public static final	short B_shuxing_C_or7 = 1;
	public static final	short B_shuxing_C_or8 = 2;
	public static final	short B_shuxing_C_or9 = 3;
	public static final	short B_shuxing_C_or10 = 4;
	/**
	 * or1 to or5 hold 1 to 5, and every bt n holds n + 5; for example, bt20 = 25. The declarations
	 * are out of order (bt3 before bt1, bt19 before bt17), so reading the lines top to bottom does
	 * not give rising values.
	 */
	public static final	short B_zhuanbei_C_or1 = 1;
	public static final	short B_zhuanbei_C_or2 = 2;
	public static final	short B_zhuanbei_C_bt3 = 8;
	public static final	short B_zhuanbei_C_bt1 = 6;
	public static final	short B_zhuanbei_C_bt2 = 7;
	public static final	short B_zhuanbei_C_bt4 = 9;
	public static final	short B_zhuanbei_C_bt5 = 10;
	public static final	short B_zhuanbei_C_bt6 = 11;
	public static final	short B_zhuanbei_C_bt7 = 12;
	public static final	short B_zhuanbei_C_bt8 = 13;
	public static final	short B_zhuanbei_C_bt9 = 14;
	public static final	short B_zhuanbei_C_bt10 = 15;
	public static final	short B_zhuanbei_C_bt11 = 16;
	public static final	short B_zhuanbei_C_bt12 = 17;
	public static final	short B_zhuanbei_C_bt13 = 18;
	public static final	short B_zhuanbei_C_bt14 = 19;
	public static final	short B_zhuanbei_C_bt15 = 20;
	public static final	short B_zhuanbei_C_bt16 = 21;
	public static final	short B_zhuanbei_C_bt19 = 24;
	public static final	short B_zhuanbei_C_bt20 = 25;
	public static final	short B_zhuanbei_C_bt17 = 22;
	public static final	short B_zhuanbei_C_bt18 = 23;
	/**
	 * or3 to or5 are declared after all the bt entries but keep the low values 3 to 5, which
	 * completes 1 to 25 for this group.
	 */
	public static final	short B_zhuanbei_C_or3 = 3;
	public static final	short B_zhuanbei_C_or4 = 4;
	public static final	short B_zhuanbei_C_or5 = 5;
	/**
	 * or1 to or4 hold 1 to 4 (or2 and or3 are declared further down), and every bt n holds n + 4,
	 * up to bt22 = 26.
	 */
	public static final	short B_jineng_C_or4 = 4;
	public static final	short B_jineng_C_or1 = 1;
	public static final	short B_jineng_C_bt1 = 5;
	public static final	short B_jineng_C_bt2 = 6;
	public static final	short B_jineng_C_bt3 = 7;
	public static final	short B_jineng_C_bt4 = 8;
	public static final	short B_jineng_C_bt5 = 9;
	public static final	short B_jineng_C_bt6 = 10;
	public static final	short B_jineng_C_bt7 = 11;
	public static final	short B_jineng_C_bt8 = 12;
	public static final	short B_jineng_C_bt9 = 13;
	public static final	short B_jineng_C_bt10 = 14;
	public static final	short B_jineng_C_bt11 = 15;
	public static final	short B_jineng_C_bt12 = 16;
	public static final	short B_jineng_C_bt13 = 17;
	public static final	short B_jineng_C_bt14 = 18;
	public static final	short B_jineng_C_bt15 = 19;
	public static final	short B_jineng_C_bt16 = 20;
	public static final	short B_jineng_C_bt17 = 21;
	public static final	short B_jineng_C_bt18 = 22;
	public static final	short B_jineng_C_bt19 = 23;
	public static final	short B_jineng_C_or2 = 2;
	public static final	short B_jineng_C_or3 = 3;
	public static final	short B_jineng_C_bt20 = 24;
	public static final	short B_jineng_C_bt21 = 25;
	public static final	short B_jineng_C_bt22 = 26;
	/**
	 * Every bt n here is n + 4 (bt12 = 16), and or1 to or4 take 1 to 4 even though they are
	 * declared after the bt entries.
	 */
	public static final	short B_chengjiu_C_bt2 = 6;
	public static final	short B_chengjiu_C_bt1 = 5;
	public static final	short B_chengjiu_C_bt3 = 7;
	public static final	short B_chengjiu_C_bt4 = 8;
	public static final	short B_chengjiu_C_bt5 = 9;
	public static final	short B_chengjiu_C_bt6 = 10;
	public static final	short B_chengjiu_C_bt7 = 11;
	public static final	short B_chengjiu_C_bt8 = 12;
	public static final	short B_chengjiu_C_bt9 = 13;
	public static final	short B_chengjiu_C_bt10 = 14;
	public static final	short B_chengjiu_C_bt11 = 15;
	public static final	short B_chengjiu_C_bt12 = 16;
	public static final	short B_chengjiu_C_or1 = 1;
	public static final	short B_chengjiu_C_or2 = 2;
	public static final	short B_chengjiu_C_or3 = 3;
	public static final	short B_chengjiu_C_or4 = 4;
	/**
	 * renwu_C is the only _C group in which every suffix equals its value: or1 to or4 are 1 to 4,
	 * and bt5 to bt12 are 5 to 12.
	 */
	public static final	short B_renwu_C_or1 = 1;
	public static final	short B_renwu_C_or2 = 2;
	public static final	short B_renwu_C_or3 = 3;
	public static final	short B_renwu_C_or4 = 4;
	public static final	short B_renwu_C_bt5 = 5;
	public static final	short B_renwu_C_bt6 = 6;
	public static final	short B_renwu_C_bt7 = 7;
	public static final	short B_renwu_C_bt8 = 8;
	public static final	short B_renwu_C_bt9 = 9;
	public static final	short B_renwu_C_bt10 = 10;
	public static final	short B_renwu_C_bt11 = 11;
	public static final	short B_renwu_C_bt12 = 12;
	/**
	 * Every bt n holds n + 5 through bt17 = 22, and or1 to or5 hold 1 to 5, so the group spans 1
	 * to 22.
	 */
	public static final	short B_shandian_C_bt2 = 7;
	public static final	short B_shandian_C_bt1 = 6;
	public static final	short B_shandian_C_bt3 = 8;
	public static final	short B_shandian_C_bt4 = 9;
	public static final	short B_shandian_C_bt5 = 10;
	public static final	short B_shandian_C_bt6 = 11;
	public static final	short B_shandian_C_bt7 = 12;
	public static final	short B_shandian_C_bt8 = 13;
	public static final	short B_shandian_C_bt9 = 14;
	public static final	short B_shandian_C_bt10 = 15;
	public static final	short B_shandian_C_bt11 = 16;
	public static final	short B_shandian_C_bt12 = 17;
	public static final	short B_shandian_C_bt13 = 18;
	public static final	short B_shandian_C_bt14 = 19;
	public static final	short B_shandian_C_bt15 = 20;
	public static final	short B_shandian_C_bt16 = 21;
	public static final	short B_shandian_C_bt17 = 22;
	public static final	short B_shandian_C_or1 = 1;
	public static final	short B_shandian_C_or2 = 2;
	public static final	short B_shandian_C_or3 = 3;
	public static final	short B_shandian_C_or4 = 4;
	public static final	short B_shandian_C_or5 = 5;
	/**
	 * bt1 is 6, and the bt names then jump to bt7 = 7 through bt14 = 14. No bt2 to bt6 exist, so
	 * the group still fills 1 to 14 without a gap, with or1 to or5 at 1 to 5.
	 */
	public static final	short B_jifei_C_bt1 = 6;
	public static final	short B_jifei_C_bt7 = 7;
	public static final	short B_jifei_C_bt8 = 8;
	public static final	short B_jifei_C_bt9 = 9;
	public static final	short B_jifei_C_bt10 = 10;
	public static final	short B_jifei_C_bt11 = 11;
	public static final	short B_jifei_C_bt12 = 12;
	public static final	short B_jifei_C_bt13 = 13;
	public static final	short B_jifei_C_bt14 = 14;
	public static final	short B_jifei_C_or1 = 1;
	public static final	short B_jifei_C_or2 = 2;
	public static final	short B_jifei_C_or3 = 3;
	public static final	short B_jifei_C_or4 = 4;
	public static final	short B_jifei_C_or5 = 5;
	/**
	 * Each bt n holds n + 2 (bt11 = 13), or1 and or2 hold 1 and 2, and each tb n holds n + 13 (tb8
	 * = 21), for 21 values in all.
	 */
	public static final	short B_fuben_C_bt1 = 3;
	public static final	short B_fuben_C_bt2 = 4;
	public static final	short B_fuben_C_bt3 = 5;
	public static final	short B_fuben_C_bt4 = 6;
	public static final	short B_fuben_C_bt5 = 7;
	public static final	short B_fuben_C_bt6 = 8;
	public static final	short B_fuben_C_bt7 = 9;
	public static final	short B_fuben_C_bt8 = 10;
	public static final	short B_fuben_C_bt9 = 11;
	public static final	short B_fuben_C_bt10 = 12;
	public static final	short B_fuben_C_bt11 = 13;
	public static final	short B_fuben_C_or1 = 1;
	public static final	short B_fuben_C_or2 = 2;
	public static final	short B_fuben_C_tb1 = 14;
	public static final	short B_fuben_C_tb2 = 15;
	public static final	short B_fuben_C_tb3 = 16;
	public static final	short B_fuben_C_tb4 = 17;
	public static final	short B_fuben_C_tb5 = 18;
	public static final	short B_fuben_C_tb6 = 19;
	public static final	short B_fuben_C_tb7 = 20;
	public static final	short B_fuben_C_tb8 = 21;
	/**
	 * Here the bt entries take the low values 1 to 3, the single or entry is 4, and tb1 is 5.
	 */
	public static final	short B_tongji_C_or1 = 4;
	public static final	short B_tongji_C_bt1 = 1;
	public static final	short B_tongji_C_bt2 = 2;
	public static final	short B_tongji_C_bt3 = 3;
	public static final	short B_tongji_C_tb1 = 5;
	/**
	 * The shuxing_1 group is or1, or2 and bt1 at 1 to 3.
	 */
	public static final	short B_shuxing_1_or1 = 1;
	public static final	short B_shuxing_1_or2 = 2;
	public static final	short B_shuxing_1_bt1 = 3;
	/**
	 * The or entry takes 1 and each bt n takes n + 1, ending at bt4 = 5.
	 */
	public static final	short B_shuxing_2_or3 = 1;
	public static final	short B_shuxing_2_bt1 = 2;
	public static final	short B_shuxing_2_bt2 = 3;
	public static final	short B_shuxing_2_bt3 = 4;
	public static final	short B_shuxing_2_bt4 = 5;
	/**
	 * or6 is 1 and or3 is 2, so a higher suffix can mean a lower value. bt11 to bt14 take 3 to 6
	 * (suffix − 8), and each tb n takes n + 6, up to tb13 = 19.
	 */
	public static final	short B_shuxing_3_or6 = 1;
	public static final	short B_shuxing_3_or3 = 2;
	public static final	short B_shuxing_3_bt11 = 3;
	public static final	short B_shuxing_3_bt12 = 4;
	public static final	short B_shuxing_3_bt13 = 5;
	public static final	short B_shuxing_3_bt14 = 6;
	public static final	short B_shuxing_3_tb1 = 7;
	public static final	short B_shuxing_3_tb2 = 8;
	public static final	short B_shuxing_3_tb3 = 9;
	public static final	short B_shuxing_3_tb4 = 10;
	public static final	short B_shuxing_3_tb5 = 11;
	public static final	short B_shuxing_3_tb6 = 12;
	public static final	short B_shuxing_3_tb7 = 13;
	public static final	short B_shuxing_3_tb8 = 14;
	public static final	short B_shuxing_3_tb9 = 15;
	public static final	short B_shuxing_3_tb10 = 16;
	public static final	short B_shuxing_3_tb11 = 17;
	public static final	short B_shuxing_3_tb12 = 18;
	public static final	short B_shuxing_3_tb13 = 19;
	/**
	 * This is the largest group, spanning 1 to 46. or7 and or4 are 1 and 2, and bt6 to bt10 are 3
	 * to 7 (suffix − 3). Then the names skip to bt15, which holds 8, so the offset changes to
	 * suffix − 7 through bt33 = 26. tb1 to tb18 take 27 to 44, and bt34 and tb19 come last at 45
	 * and 46.
	 */
	public static final	short B_shuxing_4_or7 = 1;
	public static final	short B_shuxing_4_or4 = 2;
	public static final	short B_shuxing_4_bt6 = 3;
	public static final	short B_shuxing_4_bt7 = 4;
	public static final	short B_shuxing_4_bt8 = 5;
	public static final	short B_shuxing_4_bt9 = 6;
	public static final	short B_shuxing_4_bt10 = 7;
	/**
	 * No bt11 to bt14 exist in this group, so bt15 directly follows bt10's value 7; for example,
	 * bt20 = 20 − 7 = 13.
	 */
	public static final	short B_shuxing_4_bt15 = 8;
	public static final	short B_shuxing_4_bt16 = 9;
	public static final	short B_shuxing_4_bt17 = 10;
	public static final	short B_shuxing_4_bt18 = 11;
	public static final	short B_shuxing_4_bt19 = 12;
	public static final	short B_shuxing_4_bt20 = 13;
	public static final	short B_shuxing_4_bt21 = 14;
	public static final	short B_shuxing_4_bt22 = 15;
	public static final	short B_shuxing_4_bt23 = 16;
	public static final	short B_shuxing_4_bt24 = 17;
	public static final	short B_shuxing_4_bt25 = 18;
	public static final	short B_shuxing_4_bt26 = 19;
	public static final	short B_shuxing_4_bt27 = 20;
	public static final	short B_shuxing_4_bt28 = 21;
	public static final	short B_shuxing_4_bt29 = 22;
	public static final	short B_shuxing_4_bt30 = 23;
	public static final	short B_shuxing_4_bt31 = 24;
	public static final	short B_shuxing_4_bt32 = 25;
	public static final	short B_shuxing_4_bt33 = 26;
	/**
	 * Each tb n here holds n + 26, e.g. tb18 = 44.
	 */
	public static final	short B_shuxing_4_tb1 = 27;
	public static final	short B_shuxing_4_tb2 = 28;
	public static final	short B_shuxing_4_tb3 = 29;
	public static final	short B_shuxing_4_tb4 = 30;
	public static final	short B_shuxing_4_tb5 = 31;
	public static final	short B_shuxing_4_tb6 = 32;
	public static final	short B_shuxing_4_tb7 = 33;
	public static final	short B_shuxing_4_tb8 = 34;
	public static final	short B_shuxing_4_tb9 = 35;
	public static final	short B_shuxing_4_tb10 = 36;
	public static final	short B_shuxing_4_tb11 = 37;
	public static final	short B_shuxing_4_tb12 = 38;
	public static final	short B_shuxing_4_tb13 = 39;
	public static final	short B_shuxing_4_tb14 = 40;
	public static final	short B_shuxing_4_tb15 = 41;
	public static final	short B_shuxing_4_tb16 = 42;
	public static final	short B_shuxing_4_tb17 = 43;
	public static final	short B_shuxing_4_tb18 = 44;
	/**
	 * bt34 and tb19 are appended after the tb run, one each, rather than joining their own kind's
	 * run.
	 */
	public static final	short B_shuxing_4_bt34 = 45;
	public static final	short B_shuxing_4_tb19 = 46;
	/**
	 * or4 is 1 and or3 is 2. bt6 to bt9 take 3 to 6, and tb2 to tb9 take 7 to 14; there is no tb1.
	 * bt10 to bt15 take 15 to 20, tb10 to tb12 take 21 to 23, and bt16 ends the group at 24. The
	 * bt offset therefore shifts from suffix − 3 to suffix + 5 between bt9 and bt10.
	 */
	public static final	short B_zhuanbei_1_or4 = 1;
	public static final	short B_zhuanbei_1_or3 = 2;
	public static final	short B_zhuanbei_1_bt6 = 3;
	public static final	short B_zhuanbei_1_bt7 = 4;
	public static final	short B_zhuanbei_1_bt8 = 5;
	public static final	short B_zhuanbei_1_bt9 = 6;
	public static final	short B_zhuanbei_1_tb2 = 7;
	public static final	short B_zhuanbei_1_tb3 = 8;
	public static final	short B_zhuanbei_1_tb4 = 9;
	public static final	short B_zhuanbei_1_tb5 = 10;
	public static final	short B_zhuanbei_1_tb6 = 11;
	public static final	short B_zhuanbei_1_tb7 = 12;
	public static final	short B_zhuanbei_1_tb8 = 13;
	public static final	short B_zhuanbei_1_tb9 = 14;
	public static final	short B_zhuanbei_1_bt10 = 15;
	public static final	short B_zhuanbei_1_bt11 = 16;
	public static final	short B_zhuanbei_1_bt12 = 17;
	public static final	short B_zhuanbei_1_bt13 = 18;
	public static final	short B_zhuanbei_1_bt14 = 19;
	public static final	short B_zhuanbei_1_bt15 = 20;
	public static final	short B_zhuanbei_1_tb10 = 21;
	public static final	short B_zhuanbei_1_tb11 = 22;
	public static final	short B_zhuanbei_1_tb12 = 23;
	public static final	short B_zhuanbei_1_bt16 = 24;
	/**
	 * The or values are 1 for or11, 2 for or8, 3 for or4 and 4 for or5, declared in a different
	 * order than they count. Each bt n from bt10 to bt22 holds n − 5 (5 to 17), and tb1 to tb9
	 * hold 18 to 26. The group runs to 45 without a gap.
	 */
	public static final	short B_zhuanbei_2_or4 = 3;
	public static final	short B_zhuanbei_2_or5 = 4;
	public static final	short B_zhuanbei_2_or8 = 2;
	public static final	short B_zhuanbei_2_or11 = 1;
	public static final	short B_zhuanbei_2_bt10 = 5;
	public static final	short B_zhuanbei_2_bt11 = 6;
	public static final	short B_zhuanbei_2_bt12 = 7;
	public static final	short B_zhuanbei_2_bt13 = 8;
	public static final	short B_zhuanbei_2_bt14 = 9;
	public static final	short B_zhuanbei_2_bt15 = 10;
	public static final	short B_zhuanbei_2_bt16 = 11;
	public static final	short B_zhuanbei_2_bt17 = 12;
	public static final	short B_zhuanbei_2_bt18 = 13;
	public static final	short B_zhuanbei_2_bt19 = 14;
	public static final	short B_zhuanbei_2_bt20 = 15;
	public static final	short B_zhuanbei_2_bt21 = 16;
	public static final	short B_zhuanbei_2_bt22 = 17;
	public static final	short B_zhuanbei_2_tb1 = 18;
	public static final	short B_zhuanbei_2_tb2 = 19;
	public static final	short B_zhuanbei_2_tb3 = 20;
	public static final	short B_zhuanbei_2_tb4 = 21;
	public static final	short B_zhuanbei_2_tb5 = 22;
	public static final	short B_zhuanbei_2_tb6 = 23;
	public static final	short B_zhuanbei_2_tb7 = 24;
	public static final	short B_zhuanbei_2_tb8 = 25;
	public static final	short B_zhuanbei_2_tb9 = 26;
	/**
	 * tb20 and tb21 hold 27 and 28, between tb9 (26) and tb10 (29), so the tb suffixes are not
	 * monotonic in value; tb10 to tb19 each hold n + 19.
	 */
	public static final	short B_zhuanbei_2_tb20 = 27;
	public static final	short B_zhuanbei_2_tb21 = 28;
	public static final	short B_zhuanbei_2_tb10 = 29;
	public static final	short B_zhuanbei_2_tb11 = 30;
	public static final	short B_zhuanbei_2_tb12 = 31;
	public static final	short B_zhuanbei_2_tb13 = 32;
	public static final	short B_zhuanbei_2_tb14 = 33;
	public static final	short B_zhuanbei_2_tb15 = 34;
	public static final	short B_zhuanbei_2_tb16 = 35;
	public static final	short B_zhuanbei_2_tb17 = 36;
	public static final	short B_zhuanbei_2_tb18 = 37;
	public static final	short B_zhuanbei_2_tb19 = 38;
	/**
	 * The final bt run, bt23 to bt29, holds 39 to 45, each n + 16.
	 */
	public static final	short B_zhuanbei_2_bt23 = 39;
	public static final	short B_zhuanbei_2_bt24 = 40;
	public static final	short B_zhuanbei_2_bt25 = 41;
	public static final	short B_zhuanbei_2_bt26 = 42;
	public static final	short B_zhuanbei_2_bt27 = 43;
	public static final	short B_zhuanbei_2_bt28 = 44;
	public static final	short B_zhuanbei_2_bt29 = 45;
	/**
	 * or4 and or3 are 1 and 2. tb2 to tb5 are 3 to 6, with no tb1, and bt1 to bt4 are 7 to 10. tb6
	 * comes last at 11, after the bt entries rather than next to the other tb values.
	 */
	public static final	short B_jineng_1_or4 = 1;
	public static final	short B_jineng_1_or3 = 2;
	public static final	short B_jineng_1_tb2 = 3;
	public static final	short B_jineng_1_tb3 = 4;
	public static final	short B_jineng_1_tb4 = 5;
	public static final	short B_jineng_1_tb5 = 6;
	public static final	short B_jineng_1_bt1 = 7;
	public static final	short B_jineng_1_bt2 = 8;
	public static final	short B_jineng_1_bt3 = 9;
	public static final	short B_jineng_1_bt4 = 10;
	public static final	short B_jineng_1_tb6 = 11;
	/**
	 * or7 and or4 are 1 and 2, and bt10 to bt22 are 3 to 15 (suffix − 7). tb1 alone is 16, wedged
	 * before bt23 to bt25 at 17 to 19. tb2 to tb12 then take 20 to 30 (suffix + 18).
	 */
	public static final	short B_jineng_2_or7 = 1;
	public static final	short B_jineng_2_or4 = 2;
	public static final	short B_jineng_2_bt10 = 3;
	public static final	short B_jineng_2_bt11 = 4;
	public static final	short B_jineng_2_bt12 = 5;
	public static final	short B_jineng_2_bt13 = 6;
	public static final	short B_jineng_2_bt14 = 7;
	public static final	short B_jineng_2_bt15 = 8;
	public static final	short B_jineng_2_bt16 = 9;
	public static final	short B_jineng_2_bt17 = 10;
	public static final	short B_jineng_2_bt18 = 11;
	public static final	short B_jineng_2_bt19 = 12;
	public static final	short B_jineng_2_bt20 = 13;
	public static final	short B_jineng_2_bt21 = 14;
	public static final	short B_jineng_2_bt22 = 15;
	public static final	short B_jineng_2_tb1 = 16;
	public static final	short B_jineng_2_bt23 = 17;
	public static final	short B_jineng_2_bt24 = 18;
	public static final	short B_jineng_2_bt25 = 19;
	public static final	short B_jineng_2_tb2 = 20;
	public static final	short B_jineng_2_tb3 = 21;
	public static final	short B_jineng_2_tb4 = 22;
	public static final	short B_jineng_2_tb5 = 23;
	public static final	short B_jineng_2_tb6 = 24;
	public static final	short B_jineng_2_tb7 = 25;
	public static final	short B_jineng_2_tb8 = 26;
	public static final	short B_jineng_2_tb9 = 27;
	public static final	short B_jineng_2_tb10 = 28;
	public static final	short B_jineng_2_tb11 = 29;
	public static final	short B_jineng_2_tb12 = 30;
	/**
	 * or4 and or3 are 1 and 2, bt6 to bt12 are 3 to 9 (suffix − 3), and tb1 to tb6 are 10 to 15
	 * (suffix + 9).
	 */
	public static final	short B_chengjiu_1_or4 = 1;
	public static final	short B_chengjiu_1_or3 = 2;
	public static final	short B_chengjiu_1_bt6 = 3;
	public static final	short B_chengjiu_1_bt7 = 4;
	public static final	short B_chengjiu_1_bt8 = 5;
	public static final	short B_chengjiu_1_bt9 = 6;
	public static final	short B_chengjiu_1_bt10 = 7;
	public static final	short B_chengjiu_1_bt11 = 8;
	public static final	short B_chengjiu_1_bt12 = 9;
	public static final	short B_chengjiu_1_tb1 = 10;
	public static final	short B_chengjiu_1_tb2 = 11;
	public static final	short B_chengjiu_1_tb3 = 12;
	public static final	short B_chengjiu_1_tb4 = 13;
	public static final	short B_chengjiu_1_tb5 = 14;
	public static final	short B_chengjiu_1_tb6 = 15;
	/**
	 * or5 is 1 and or4 is 2, and then tb1, tb2 and bt1 take 3, 4 and 5.
	 */
	public static final	short B_chengjiu_2_or5 = 1;
	public static final	short B_chengjiu_2_or4 = 2;
	public static final	short B_chengjiu_2_tb1 = 3;
	public static final	short B_chengjiu_2_tb2 = 4;
	public static final	short B_chengjiu_2_bt1 = 5;
	/**
	 * This group also spans 1 to 15 with the tb run at 10 to 15 like chengjiu_1, but its bt
	 * entries are bt1 to bt7 at 3 to 9 (suffix + 2) rather than bt6 to bt12.
	 */
	public static final	short B_renwu_1_or1 = 1;
	public static final	short B_renwu_1_or2 = 2;
	public static final	short B_renwu_1_bt1 = 3;
	public static final	short B_renwu_1_bt2 = 4;
	public static final	short B_renwu_1_bt3 = 5;
	public static final	short B_renwu_1_bt4 = 6;
	public static final	short B_renwu_1_bt5 = 7;
	public static final	short B_renwu_1_bt6 = 8;
	public static final	short B_renwu_1_bt7 = 9;
	public static final	short B_renwu_1_tb1 = 10;
	public static final	short B_renwu_1_tb2 = 11;
	public static final	short B_renwu_1_tb3 = 12;
	public static final	short B_renwu_1_tb4 = 13;
	public static final	short B_renwu_1_tb5 = 14;
	public static final	short B_renwu_1_tb6 = 15;
	/**
	 * renwu_2 has the same layout as chengjiu_2: two or entries at 1 and 2, tb1 and tb2 at 3 and
	 * 4, and bt1 at 5. Only the or suffixes differ.
	 */
	public static final	short B_renwu_2_or1 = 1;
	public static final	short B_renwu_2_or2 = 2;
	public static final	short B_renwu_2_tb1 = 3;
	public static final	short B_renwu_2_tb2 = 4;
	public static final	short B_renwu_2_bt1 = 5;
	/**
	 * The kinds alternate in runs: or1 and or2 (1, 2), bt1 to bt4 (3 to 6), tb1 to tb8 (7 to 14),
	 * bt5 to bt10 (15 to 20), tb9 to tb12 (21 to 24), and bt11 (25). Each run keeps counting up,
	 * so a suffix maps to a value only through its own run's offset.
	 */
	public static final	short B_jifei_1_or1 = 1;
	public static final	short B_jifei_1_or2 = 2;
	public static final	short B_jifei_1_bt1 = 3;
	public static final	short B_jifei_1_bt2 = 4;
	public static final	short B_jifei_1_bt3 = 5;
	public static final	short B_jifei_1_bt4 = 6;
	public static final	short B_jifei_1_tb1 = 7;
	public static final	short B_jifei_1_tb2 = 8;
	public static final	short B_jifei_1_tb3 = 9;
	public static final	short B_jifei_1_tb4 = 10;
	public static final	short B_jifei_1_tb5 = 11;
	public static final	short B_jifei_1_tb6 = 12;
	public static final	short B_jifei_1_tb7 = 13;
	public static final	short B_jifei_1_tb8 = 14;
	public static final	short B_jifei_1_bt5 = 15;
	public static final	short B_jifei_1_bt6 = 16;
	public static final	short B_jifei_1_bt7 = 17;
	public static final	short B_jifei_1_bt8 = 18;
	public static final	short B_jifei_1_bt9 = 19;
	public static final	short B_jifei_1_bt10 = 20;
	public static final	short B_jifei_1_tb9 = 21;
	public static final	short B_jifei_1_tb10 = 22;
	public static final	short B_jifei_1_tb11 = 23;
	public static final	short B_jifei_1_tb12 = 24;
	public static final	short B_jifei_1_bt11 = 25;
	/**
	 * or6, or4 and or5 hold 1, 2 and 3. There is no bt1; bt2 to bt6 hold 4 to 8 (suffix + 2). tb1
	 * to tb17 take 14 to 30 (suffix + 13), bt12 to bt19 take 31 to 38, and tb18 ends the group at
	 * 39.
	 */
	public static final	short B_jifei_2_or6 = 1;
	public static final	short B_jifei_2_or4 = 2;
	public static final	short B_jifei_2_or5 = 3;
	public static final	short B_jifei_2_bt2 = 4;
	public static final	short B_jifei_2_bt3 = 5;
	public static final	short B_jifei_2_bt4 = 6;
	public static final	short B_jifei_2_bt5 = 7;
	public static final	short B_jifei_2_bt6 = 8;
	/**
	 * bt8 is 9 and bt7 is 10, the reverse of suffix order. From bt9 to bt11 the rule suffix + 2
	 * applies again (11 to 13).
	 */
	public static final	short B_jifei_2_bt8 = 9;
	public static final	short B_jifei_2_bt7 = 10;
	public static final	short B_jifei_2_bt9 = 11;
	public static final	short B_jifei_2_bt10 = 12;
	public static final	short B_jifei_2_bt11 = 13;
	public static final	short B_jifei_2_tb1 = 14;
	public static final	short B_jifei_2_tb2 = 15;
	public static final	short B_jifei_2_tb3 = 16;
	public static final	short B_jifei_2_tb4 = 17;
	public static final	short B_jifei_2_tb5 = 18;
	public static final	short B_jifei_2_tb6 = 19;
	public static final	short B_jifei_2_tb7 = 20;
	public static final	short B_jifei_2_tb8 = 21;
	public static final	short B_jifei_2_tb9 = 22;
	public static final	short B_jifei_2_tb10 = 23;
	public static final	short B_jifei_2_tb11 = 24;
	public static final	short B_jifei_2_tb12 = 25;
	public static final	short B_jifei_2_tb13 = 26;
	public static final	short B_jifei_2_tb14 = 27;
	public static final	short B_jifei_2_tb15 = 28;
	public static final	short B_jifei_2_tb16 = 29;
	public static final	short B_jifei_2_tb17 = 30;
	public static final	short B_jifei_2_bt12 = 31;
	public static final	short B_jifei_2_bt13 = 32;
	public static final	short B_jifei_2_bt14 = 33;
	public static final	short B_jifei_2_bt15 = 34;
	public static final	short B_jifei_2_bt16 = 35;
	public static final	short B_jifei_2_bt17 = 36;
	public static final	short B_jifei_2_bt18 = 37;
	public static final	short B_jifei_2_bt19 = 38;
	public static final	short B_jifei_2_tb18 = 39;
	/**
	 * or6 is 1 and or1 is 2, bt1 is 3, tb1 to tb4 are 4 to 7, and bt2 to bt4 resume at 8 to 10.
	 */
	public static final	short B_fuben_1_or6 = 1;
	public static final	short B_fuben_1_or1 = 2;
	public static final	short B_fuben_1_bt1 = 3;
	public static final	short B_fuben_1_tb1 = 4;
	public static final	short B_fuben_1_tb2 = 5;
	public static final	short B_fuben_1_tb3 = 6;
	public static final	short B_fuben_1_tb4 = 7;
	public static final	short B_fuben_1_bt2 = 8;
	public static final	short B_fuben_1_bt3 = 9;
	public static final	short B_fuben_1_bt4 = 10;
	/**
	 * This two-member group gives or3 the value 1 and or2 the value 2.
	 */
	public static final	short B_fuben_2_or3 = 1;
	public static final	short B_fuben_2_or2 = 2;
	/**
	 * tongji_1 has no or entry; bt1 to bt5 equal their suffixes, 1 to 5.
	 */
	public static final	short B_tongji_1_bt1 = 1;
	public static final	short B_tongji_1_bt2 = 2;
	public static final	short B_tongji_1_bt3 = 3;
	public static final	short B_tongji_1_bt4 = 4;
	public static final	short B_tongji_1_bt5 = 5;
	/**
	 * A two-member group: or4 is 1 and bt3 is 2.
	 */
	public static final	short B_tongji_2_or4 = 1;
	public static final	short B_tongji_2_bt3 = 2;
	/**
	 * or1 and or2 are 1 and 2, bt1 to bt7 are 3 to 9, and tb1 to tb3 are 10 to 12.
	 */
	public static final	short B_erji_1_or1 = 1;
	public static final	short B_erji_1_or2 = 2;
	public static final	short B_erji_1_bt1 = 3;
	public static final	short B_erji_1_bt2 = 4;
	public static final	short B_erji_1_bt3 = 5;
	public static final	short B_erji_1_bt4 = 6;
	public static final	short B_erji_1_bt5 = 7;
	public static final	short B_erji_1_bt6 = 8;
	public static final	short B_erji_1_bt7 = 9;
	public static final	short B_erji_1_tb1 = 10;
	public static final	short B_erji_1_tb2 = 11;
	public static final	short B_erji_1_tb3 = 12;
	/**
	 * The single or entry is 1, bt1 to bt3 are 2 to 4, and tb1 is 5.
	 */
	public static final	short B_erji_2_or1 = 1;
	public static final	short B_erji_2_bt1 = 2;
	public static final	short B_erji_2_bt2 = 3;
	public static final	short B_erji_2_bt3 = 4;
	public static final	short B_erji_2_tb1 = 5;
	/**
	 * The tb entries are declared first but take 3 to 8 (suffix + 2); the two or entries declared
	 * afterwards hold the low values, with or4 at 1 and or3 at 2.
	 */
	public static final	short B_tongji_3_tb1 = 3;
	public static final	short B_tongji_3_tb2 = 4;
	public static final	short B_tongji_3_tb3 = 5;
	public static final	short B_tongji_3_tb4 = 6;
	public static final	short B_tongji_3_tb5 = 7;
	public static final	short B_tongji_3_tb6 = 8;
	public static final	short B_tongji_3_or3 = 2;
	public static final	short B_tongji_3_or4 = 1;
	/**
	 * tongji_4 uses the same or names as tongji_3 but with the opposite values: here or3 is 1 and
	 * or4 is 2, while in tongji_3 or3 is 2 and or4 is 1.
	 */
	public static final	short B_tongji_4_or3 = 1;
	public static final	short B_tongji_4_or4 = 2;
	/**
	 * or2 is 1, and bt1 to bt4 are 2 to 5. The names then skip to bt12 to bt17 at 6 to 11, and tb1
	 * to tb4 take 12 to 15.
	 */
	public static final	short B_pingmu_1_or2 = 1;
	public static final	short B_pingmu_1_bt1 = 2;
	public static final	short B_pingmu_1_bt2 = 3;
	public static final	short B_pingmu_1_bt3 = 4;
	public static final	short B_pingmu_1_bt4 = 5;
	public static final	short B_pingmu_1_bt12 = 6;
	public static final	short B_pingmu_1_bt13 = 7;
	public static final	short B_pingmu_1_bt14 = 8;
	public static final	short B_pingmu_1_bt15 = 9;
	public static final	short B_pingmu_1_bt16 = 10;
	public static final	short B_pingmu_1_bt17 = 11;
	public static final	short B_pingmu_1_tb1 = 12;
	public static final	short B_pingmu_1_tb2 = 13;
	public static final	short B_pingmu_1_tb3 = 14;
	public static final	short B_pingmu_1_tb4 = 15;
	/**
	 * bt11 is 16, higher than bt12 to bt17 (6 to 11), and tb5 follows at 17 to close the group.
	 */
	public static final	short B_pingmu_1_bt11 = 16;
	public static final	short B_pingmu_1_tb5 = 17;
	/**
	 * or1 and or2 are 1 and 2, bt1 to bt3 are 3 to 5, and tb1 is 6. or3 comes last at 7, apart
	 * from the other or entries.
	 */
	public static final	short B_cundang_1_or1 = 1;
	public static final	short B_cundang_1_or2 = 2;
	public static final	short B_cundang_1_bt1 = 3;
	public static final	short B_cundang_1_bt2 = 4;
	public static final	short B_cundang_1_bt3 = 5;
	public static final	short B_cundang_1_tb1 = 6;
	public static final	short B_cundang_1_or3 = 7;
	/**
	 * The cundang_2 group holds only or1 and or2, at 1 and 2.
	 */
	public static final	short B_cundang_2_or1 = 1;
	public static final	short B_cundang_2_or2 = 2;
	/**
	 * or4 is 1, bt1 to bt4 are 2 to 5, and or3 is 6, so the two or entries sit at both ends of the
	 * range.
	 */
	public static final	short B_shezhi_1_or4 = 1;
	public static final	short B_shezhi_1_bt1 = 2;
	public static final	short B_shezhi_1_bt2 = 3;
	public static final	short B_shezhi_1_bt3 = 4;
	public static final	short B_shezhi_1_bt4 = 5;
	public static final	short B_shezhi_1_or3 = 6;
	/**
	 * The values are or1 and or2 at 1 and 2, bt1 to bt4 at 3 to 6, tb1 to tb4 at 7 to 10, then bt5
	 * = 11, tb5 = 12 and bt6 = 13.
	 */
	public static final	short B_pingmu2_or1 = 1;
	public static final	short B_pingmu2_or2 = 2;
	public static final	short B_pingmu2_bt1 = 3;
	public static final	short B_pingmu2_bt2 = 4;
	public static final	short B_pingmu2_bt3 = 5;
	public static final	short B_pingmu2_bt4 = 6;
	public static final	short B_pingmu2_tb1 = 7;
	public static final	short B_pingmu2_tb2 = 8;
	public static final	short B_pingmu2_tb3 = 9;
	public static final	short B_pingmu2_tb4 = 10;
	public static final	short B_pingmu2_bt5 = 11;
	public static final	short B_pingmu2_tb5 = 12;
	public static final	short B_pingmu2_bt6 = 13;
	/**
	 * Every member name here has the same value as the same name in the pingmu2 group (e.g. bt5 =
	 * 11 in both). The two forms share one numbering and are told apart only by Form_pingmu2 = 48
	 * and Form_pingmu4 = 50.
	 */
	public static final	short B_pingmu4_or1 = 1;
	public static final	short B_pingmu4_or2 = 2;
	public static final	short B_pingmu4_bt1 = 3;
	public static final	short B_pingmu4_bt2 = 4;
	public static final	short B_pingmu4_bt3 = 5;
	public static final	short B_pingmu4_bt4 = 6;
	public static final	short B_pingmu4_tb1 = 7;
	public static final	short B_pingmu4_tb2 = 8;
	public static final	short B_pingmu4_tb3 = 9;
	public static final	short B_pingmu4_tb4 = 10;
	public static final	short B_pingmu4_bt5 = 11;
	public static final	short B_pingmu4_tb5 = 12;
	public static final	short B_pingmu4_bt6 = 13;
	/**
	 * or1 is 1, bt1 to bt9 are 2 to 10 (suffix + 1), and or2 takes 11 in the middle of the bt run.
	 */
	public static final	short B_pingmu3_or1 = 1;
	public static final	short B_pingmu3_bt1 = 2;
	public static final	short B_pingmu3_bt2 = 3;
	public static final	short B_pingmu3_bt3 = 4;
	public static final	short B_pingmu3_bt4 = 5;
	public static final	short B_pingmu3_bt5 = 6;
	public static final	short B_pingmu3_bt6 = 7;
	public static final	short B_pingmu3_bt7 = 8;
	public static final	short B_pingmu3_bt8 = 9;
	public static final	short B_pingmu3_bt9 = 10;
	/**
	 * bt10 skips to 12 because 11 belongs to or2; from here to bt15 = 17 each bt n holds n + 2.
	 */
	public static final	short B_pingmu3_bt10 = 12;
	public static final	short B_pingmu3_bt11 = 13;
	public static final	short B_pingmu3_bt12 = 14;
	public static final	short B_pingmu3_bt13 = 15;
	public static final	short B_pingmu3_bt14 = 16;
	public static final	short B_pingmu3_bt15 = 17;
	public static final	short B_pingmu3_or2 = 11;
	/**
	 * pingmu5 matches pingmu3 for every shared name, including or2 = 11 and bt10 = 12, but stops
	 * at bt14 = 16, so it has one member fewer.
	 */
	public static final	short B_pingmu5_or1 = 1;
	public static final	short B_pingmu5_bt1 = 2;
	public static final	short B_pingmu5_bt2 = 3;
	public static final	short B_pingmu5_bt3 = 4;
	public static final	short B_pingmu5_bt4 = 5;
	public static final	short B_pingmu5_bt5 = 6;
	public static final	short B_pingmu5_bt6 = 7;
	public static final	short B_pingmu5_bt7 = 8;
	public static final	short B_pingmu5_bt8 = 9;
	public static final	short B_pingmu5_bt9 = 10;
	public static final	short B_pingmu5_bt10 = 12;
	public static final	short B_pingmu5_bt11 = 13;
	public static final	short B_pingmu5_bt12 = 14;
	public static final	short B_pingmu5_bt13 = 15;
	public static final	short B_pingmu5_bt14 = 16;
	public static final	short B_pingmu5_or2 = 11;
	/**
	 * or1 is 2 and or2 is 1, the reverse of suffix order, and bt1 to bt3 and tb1 follow at 3 to 6.
	 * The siwang1 group below reuses these bt and tb values but gives or1 the value 1.
	 */
	public static final	short B_siwang_or1 = 2;
	public static final	short B_siwang_or2 = 1;
	public static final	short B_siwang_bt1 = 3;
	public static final	short B_siwang_bt2 = 4;
	public static final	short B_siwang_bt3 = 5;
	public static final	short B_siwang_tb1 = 6;
	/**
	 * or6 is 1 and or3 is 2. There is no bt1; bt2 to bt4 hold 3 to 5 (suffix + 1), although bt3
	 * and bt4 are declared after the tb entries.
	 */
	public static final	short B_shandian_1_or3 = 2;
	public static final	short B_shandian_1_or6 = 1;
	public static final	short B_shandian_1_bt2 = 3;
	/**
	 * Each tb n holds n + 5 (tb7 = 12). shandian_3 gives its tb1 to tb7 the same values 6 to 12.
	 */
	public static final	short B_shandian_1_tb1 = 6;
	public static final	short B_shandian_1_tb2 = 7;
	public static final	short B_shandian_1_tb3 = 8;
	public static final	short B_shandian_1_tb4 = 9;
	public static final	short B_shandian_1_tb5 = 10;
	public static final	short B_shandian_1_tb6 = 11;
	public static final	short B_shandian_1_tb7 = 12;
	public static final	short B_shandian_1_bt3 = 4;
	public static final	short B_shandian_1_bt4 = 5;
	/**
	 * bt5 to bt20 each hold suffix − 1 (4 to 19), with bt6 declared before bt5. The or entries
	 * declared last take the lowest values: or6 is 1, or4 is 2 and or5 is 3.
	 */
	public static final	short B_shandian_2_bt6 = 5;
	public static final	short B_shandian_2_bt5 = 4;
	public static final	short B_shandian_2_bt7 = 6;
	public static final	short B_shandian_2_bt8 = 7;
	public static final	short B_shandian_2_bt9 = 8;
	public static final	short B_shandian_2_bt10 = 9;
	public static final	short B_shandian_2_bt11 = 10;
	public static final	short B_shandian_2_bt12 = 11;
	public static final	short B_shandian_2_bt13 = 12;
	/**
	 * The tb run is declared in the middle of the bt entries but holds 20 to 38 (suffix + 19),
	 * above every bt value.
	 */
	public static final	short B_shandian_2_tb1 = 20;
	public static final	short B_shandian_2_tb2 = 21;
	public static final	short B_shandian_2_tb3 = 22;
	public static final	short B_shandian_2_tb4 = 23;
	public static final	short B_shandian_2_tb5 = 24;
	public static final	short B_shandian_2_tb6 = 25;
	public static final	short B_shandian_2_tb7 = 26;
	public static final	short B_shandian_2_tb8 = 27;
	public static final	short B_shandian_2_tb9 = 28;
	public static final	short B_shandian_2_tb10 = 29;
	public static final	short B_shandian_2_tb11 = 30;
	public static final	short B_shandian_2_tb12 = 31;
	public static final	short B_shandian_2_tb13 = 32;
	public static final	short B_shandian_2_tb14 = 33;
	public static final	short B_shandian_2_tb15 = 34;
	public static final	short B_shandian_2_tb16 = 35;
	public static final	short B_shandian_2_tb17 = 36;
	public static final	short B_shandian_2_tb18 = 37;
	public static final	short B_shandian_2_tb19 = 38;
	/**
	 * Continuing the bt rule after the tb lines, bt14 holds 14 − 1 = 13, up to bt20 = 19.
	 */
	public static final	short B_shandian_2_bt14 = 13;
	public static final	short B_shandian_2_bt15 = 14;
	public static final	short B_shandian_2_bt16 = 15;
	public static final	short B_shandian_2_bt17 = 16;
	public static final	short B_shandian_2_bt18 = 17;
	public static final	short B_shandian_2_bt19 = 18;
	public static final	short B_shandian_2_bt20 = 19;
	/**
	 * The or values are 2 for or4, 3 for or5 and 1 for or6, so or6 is lowest despite the highest
	 * suffix.
	 */
	public static final	short B_shandian_2_or4 = 2;
	public static final	short B_shandian_2_or5 = 3;
	public static final	short B_shandian_2_or6 = 1;
	/**
	 * or1 and or2 are 1 and 2, and bt1 to bt3 are 3 to 5 (suffix + 2), declared in the order bt2,
	 * bt3, bt1.
	 */
	public static final	short B_shandian_3_bt2 = 4;
	public static final	short B_shandian_3_bt3 = 5;
	public static final	short B_shandian_3_or1 = 1;
	public static final	short B_shandian_3_bt1 = 3;
	public static final	short B_shandian_3_or2 = 2;
	public static final	short B_shandian_3_tb1 = 6;
	public static final	short B_shandian_3_tb2 = 7;
	public static final	short B_shandian_3_tb3 = 8;
	public static final	short B_shandian_3_tb4 = 9;
	public static final	short B_shandian_3_tb5 = 10;
	public static final	short B_shandian_3_tb6 = 11;
	public static final	short B_shandian_3_tb7 = 12;
	/**
	 * or3 is 3 and is declared first, while or1 and or2 are declared last at 1 and 2. bt1 to bt14
	 * hold 4 to 17 (suffix + 3), and tb1 to tb19 hold 18 to 36 (suffix + 17). Like shandian_2, the
	 * group has 38 members.
	 */
	public static final	short B_shandian_4_or3 = 3;
	public static final	short B_shandian_4_bt1 = 4;
	public static final	short B_shandian_4_bt2 = 5;
	public static final	short B_shandian_4_bt3 = 6;
	public static final	short B_shandian_4_bt4 = 7;
	public static final	short B_shandian_4_bt5 = 8;
	public static final	short B_shandian_4_bt6 = 9;
	public static final	short B_shandian_4_bt7 = 10;
	public static final	short B_shandian_4_bt8 = 11;
	public static final	short B_shandian_4_bt9 = 12;
	public static final	short B_shandian_4_bt10 = 13;
	public static final	short B_shandian_4_bt11 = 14;
	public static final	short B_shandian_4_bt12 = 15;
	public static final	short B_shandian_4_bt13 = 16;
	public static final	short B_shandian_4_bt14 = 17;
	public static final	short B_shandian_4_tb1 = 18;
	public static final	short B_shandian_4_tb2 = 19;
	public static final	short B_shandian_4_tb3 = 20;
	public static final	short B_shandian_4_tb4 = 21;
	public static final	short B_shandian_4_tb5 = 22;
	public static final	short B_shandian_4_tb6 = 23;
	public static final	short B_shandian_4_tb7 = 24;
	public static final	short B_shandian_4_tb8 = 25;
	public static final	short B_shandian_4_tb9 = 26;
	public static final	short B_shandian_4_tb10 = 27;
	public static final	short B_shandian_4_tb11 = 28;
	public static final	short B_shandian_4_tb12 = 29;
	public static final	short B_shandian_4_tb13 = 30;
	public static final	short B_shandian_4_tb14 = 31;
	public static final	short B_shandian_4_tb15 = 32;
	public static final	short B_shandian_4_tb16 = 33;
	public static final	short B_shandian_4_tb17 = 34;
	public static final	short B_shandian_4_tb18 = 35;
	public static final	short B_shandian_4_tb19 = 36;
	/**
	 * bt15 and bt16 are appended at 37 and 38, after the tb run, so for them the offset is suffix
	 * + 22.
	 */
	public static final	short B_shandian_4_bt15 = 37;
	public static final	short B_shandian_4_bt16 = 38;
	public static final	short B_shandian_4_or1 = 1;
	public static final	short B_shandian_4_or2 = 2;
	/**
	 * or1 and or2 are 1 and 2, and tb1 to tb4 are 3 to 6.
	 */
	public static final	short B_duihua_1_or1 = 1;
	public static final	short B_duihua_1_or2 = 2;
	public static final	short B_duihua_1_tb1 = 3;
	public static final	short B_duihua_1_tb2 = 4;
	public static final	short B_duihua_1_tb3 = 5;
	public static final	short B_duihua_1_tb4 = 6;
	/**
	 * The xuecao group has no or entry: bt1 is 1, and tb1 and tb2 are 2 and 3.
	 */
	public static final	short B_xuecao_bt1 = 1;
	public static final	short B_xuecao_tb1 = 2;
	public static final	short B_xuecao_tb2 = 3;
	/**
	 * or1 and or2 are 1 and 2, and tb1 is 3.
	 */
	public static final	short B_qiangzhi_or1 = 1;
	public static final	short B_qiangzhi_or2 = 2;
	public static final	short B_qiangzhi_tb1 = 3;
	/**
	 * or1 and or2 are 1 and 2, and bt1 and bt2 are 3 and 4.
	 */
	public static final	short B_jifeix_or1 = 1;
	public static final	short B_jifeix_or2 = 2;
	public static final	short B_jifeix_bt1 = 3;
	public static final	short B_jifeix_bt2 = 4;
	/**
	 * A two-member group: or1 is 1 and tb1 is 2.
	 */
	public static final	short B_xianshi1_or1 = 1;
	public static final	short B_xianshi1_tb1 = 2;
	/**
	 * The first six values follow the siwang group's layout for bt1 to bt3 and tb1 (3 to 6), but
	 * or1 and or2 are 1 and 2 here instead of 2 and 1.
	 */
	public static final	short B_siwang1_or1 = 1;
	public static final	short B_siwang1_or2 = 2;
	public static final	short B_siwang1_bt1 = 3;
	public static final	short B_siwang1_bt2 = 4;
	public static final	short B_siwang1_bt3 = 5;
	public static final	short B_siwang1_tb1 = 6;
	/**
	 * bt4 and tb2 are appended at 7 and 8 after tb1, so the bt and tb entries alternate at the end
	 * of the group.
	 */
	public static final	short B_siwang1_bt4 = 7;
	public static final	short B_siwang1_tb2 = 8;
			

}
