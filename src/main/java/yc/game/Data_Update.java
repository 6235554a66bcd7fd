/*
 * Holds fixed lookup tables as public static final arrays with no methods, so callers index them
 * directly. SKILL_NEED_LEV and SKILL_UP_PRICE share a 7-by-15 shape, so one row and column pair
 * addresses both. TitleNeed is filled once by the static block when the class loads.
 */
package yc.game;

public class Data_Update {

	/**
	 * Eight ascending amounts, so a valid index runs from 0 to 7.
	 */
	public static final int[] UpdateProMoney = { 100, 400, 1000, 3000, 6000, 10000, 20000, 30000 };

	/**
	 * Each row rises by 2 per column from its own start: row 1 at 0, row 4 at 4, row 0 at 9, then
	 * rows 2, 3, 5 and 6 at 19, 29, 39 and 49. For example, row 2, column 3 gives 25.
	 */
	public static final int[][] SKILL_NEED_LEV = {
		{9, 11,13, 15, 17, 19, 21, 23, 25, 27, 29, 31, 33, 35, 37},
		{0,2,4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 },
		{19, 21, 23, 25, 27, 29, 31, 33, 35, 37, 39, 41, 43, 45, 47},
		{29, 31, 33, 35, 37, 39, 41, 43, 45, 47, 49, 51, 53, 55, 57},
		{4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28, 30, 32},
		{39, 41, 43, 45, 47, 49, 51, 53, 55, 57, 59, 61, 63, 65, 67},
		{49, 51, 53, 55, 57, 59, 61, 63, 65, 67, 69, 71, 73, 75, 77}};
		
	/**
	 * Within each row the step jumps at columns 5 and 10. In row 0, column 4 to 5 goes from 1000
	 * to 3500, and column 9 to 10 goes from 12500 to 25000.
	 */
	public static final int[][] SKILL_UP_PRICE = {
		{200, 400, 600, 800, 1000, 3500, 5500, 7500, 10500, 12500, 25000, 35000, 45000,
			55000, 65000},
		{50, 250, 450, 650, 850, 1500, 3500, 5500, 7500, 9500, 15000, 25000,35000,
			45000, 55000 },
		{400, 600, 800, 1000, 1200, 5000, 7000, 9000, 11000, 13000, 30000,
			40000, 50000, 60000, 70000 },
		{600, 800, 1000, 1200, 1400, 6000, 8000, 10000, 12000, 14000, 40000,
			50000, 60000, 70000, 80000 },
		{100, 300, 500, 700, 900, 2000, 4000, 6000, 8000, 10000, 20000, 30000, 40000,
			50000, 60000 },
		{800, 1000, 1200, 1400, 1600, 7000, 9000, 11000, 13000, 15000, 50000,
			60000, 70000, 80000, 90000 },
		{1000, 2000, 3000, 4000, 5000, 8000, 10000, 12000, 14000, 16000,
			60000, 70000, 80000, 90000, 99999}};

	/**
	 * Java allocates every inner array as three zeros. The static block replaces only columns 1 to
	 * 9, so column 0 of each row stays {0, 0, 0}.
	 */
	public static final int[][][] TitleNeed = new int[5][10][3];

	static {
		{
			// The five braced groups are plain nested blocks holding identical values, so all five
			// rows read the same. In each triple the first value equals its column, the second
			// runs 500, 1000, 2000 up to 80000, and the third runs 1, 2, 4 and then up by 2 to 16.
			TitleNeed[0][1] = new int[] { 1, 500, 1 };
			TitleNeed[0][2] = new int[] { 2, 1000, 2 };
			TitleNeed[0][3] = new int[] { 3, 2000, 4 };
			TitleNeed[0][4] = new int[] { 4, 4000, 6 };
			TitleNeed[0][5] = new int[] { 5, 8000, 8 };
			TitleNeed[0][6] = new int[] { 6, 10000, 10 };
			TitleNeed[0][7] = new int[] { 7, 20000, 12 };
			TitleNeed[0][8] = new int[] { 8, 40000, 14 };
			TitleNeed[0][9] = new int[] { 9, 80000, 16 };
		}
		{
			TitleNeed[1][1] = new int[] { 1, 500, 1 };
			TitleNeed[1][2] = new int[] { 2, 1000, 2 };
			TitleNeed[1][3] = new int[] { 3, 2000, 4 };
			TitleNeed[1][4] = new int[] { 4, 4000, 6 };
			TitleNeed[1][5] = new int[] { 5, 8000, 8 };
			TitleNeed[1][6] = new int[] { 6, 10000, 10 };
			TitleNeed[1][7] = new int[] { 7, 20000, 12 };
			TitleNeed[1][8] = new int[] { 8, 40000, 14 };
			TitleNeed[1][9] = new int[] { 9, 80000, 16 };
		}
		{
			TitleNeed[2][1] = new int[] { 1, 500, 1 };
			TitleNeed[2][2] = new int[] { 2, 1000, 2 };
			TitleNeed[2][3] = new int[] { 3, 2000, 4 };
			TitleNeed[2][4] = new int[] { 4, 4000, 6 };
			TitleNeed[2][5] = new int[] { 5, 8000, 8 };
			TitleNeed[2][6] = new int[] { 6, 10000, 10 };
			TitleNeed[2][7] = new int[] { 7, 20000, 12 };
			TitleNeed[2][8] = new int[] { 8, 40000, 14 };
			TitleNeed[2][9] = new int[] { 9, 80000, 16 };
		}
		{
			TitleNeed[3][1] = new int[] { 1, 500, 1 };
			TitleNeed[3][2] = new int[] { 2, 1000, 2 };
			TitleNeed[3][3] = new int[] { 3, 2000, 4 };
			TitleNeed[3][4] = new int[] { 4, 4000, 6 };
			TitleNeed[3][5] = new int[] { 5, 8000, 8 };
			TitleNeed[3][6] = new int[] { 6, 10000, 10 };
			TitleNeed[3][7] = new int[] { 7, 20000, 12 };
			TitleNeed[3][8] = new int[] { 8, 40000, 14 };
			TitleNeed[3][9] = new int[] { 9, 80000, 16 };
		}
		{
			TitleNeed[4][1] = new int[] { 1, 500, 1 };
			TitleNeed[4][2] = new int[] { 2, 1000, 2 };
			TitleNeed[4][3] = new int[] { 3, 2000, 4 };
			TitleNeed[4][4] = new int[] { 4, 4000, 6 };
			TitleNeed[4][5] = new int[] { 5, 8000, 8 };
			TitleNeed[4][6] = new int[] { 6, 10000, 10 };
			TitleNeed[4][7] = new int[] { 7, 20000, 12 };
			TitleNeed[4][8] = new int[] { 8, 40000, 14 };
			TitleNeed[4][9] = new int[] { 9, 80000, 16 };
		}
	}
}
