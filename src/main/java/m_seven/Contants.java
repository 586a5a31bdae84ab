/*
 * Groups integer identifier constants, each a distinct value, alongside a game-name string.
 * Nothing is computed here. Declaration order does not follow numeric order: the block starting at
 * 20029 comes first, then 20050, then 10001, and then the run from 20008 to 20019. Any new
 * constant should be checked against every listed value so that it stays unique.
 */
package m_seven;

public class Contants {
	
	public static final String GAMENAME = "刀塔女神";
	
	public static final int PIPA=20029;
	//fl
	public static final int FL=20030;
	// youmi
	public static final int YOUMI = 20031;
	// yi wa
	public static final int YIWA = 20032;
	// le xun
	public static final int LEXUN = 20033;
	// you yi
	public static final int YOUYI = 20034;
	// yy
	public static final int YY = 20035;
	// d1
	public static final int D1 = 20036;
	// fz cm
	public static final int FZCM = 20037;
	// liqu
	public static final int LIQU = 20038;
	// mumayi
	public static final int MUMAYI = 20039;
	
	/**
	 * The eight numbered entries take consecutive values from 20040 to 20047, so each suffix maps
	 * to 20039 plus that number.
	 */
	public static final int JIESHUO_01 = 20040;
	public static final int JIESHUO_02 = 20041;
	public static final int JIESHUO_03 = 20042;
	public static final int JIESHUO_04 = 20043;
	public static final int JIESHUO_05 = 20044;
	public static final int JIESHUO_06 = 20045;
	public static final int JIESHUO_07 = 20046;
	public static final int JIESHUO_08 = 20047;

	// chaohaowan
	public static final int CHAOHAOWAN = 20050;

	// ylt
	public static final int YLT = 10001;
	// mm
	public static final int MM = 20008;
	// nduo
	public static final int NDUO = 20009;
	// sytx
	public static final int SYTX = 20010;
	// yqsy
	public static final int YQSY = 20011;
	// pp
	public static final int PP = 20012;
	public static final int E7WAN = 20013;
	// yi
	public static final int YI = 20014;
	// kingsoft
	public static final int KINGSOFT = 20015;
	// sscm
	public static final int SSCM = 20016;
	// paojiao
	public static final int PAOJIAO = 20017;
	// yuwan
	public static final int YUWAN = 20018;
	// 20019 = wandoujia
	public static final int WANDOUJIA = 20019;
	
}
