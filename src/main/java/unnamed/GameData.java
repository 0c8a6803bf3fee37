/*
 * Holds shared constants: fixed-point trigonometry tables scaled by 4096 with 256 steps to a full
 * turn, the small system font and its height, and the dialog text anchor. The tan table spans
 * steps 0 to 32, an eighth of a turn, and the sin and cos tables span 0 to 64, a quarter turn.
 */
package unnamed;

import javax.microedition.lcdui.Font;

/**
 * Game data tables
 */
public class GameData
{
  /**
   * round(4096 * tan(i * PI / 128)), i = 0..32
   */
  public static final int[] atanTable = {
    0, 101, 201, 302, 403, 505, 608, 711, 815, 920, 1026,
    1134, 1243, 1353, 1466, 1580, 1697, 1816, 1937, 2062, 2189, 2320,
    2455, 2594, 2737, 2885, 3038, 3197, 3362, 3533, 3712, 3900, 4096
  };

  /**
   * round(4096 * cos(i * PI / 128)), i = 0..64
   */
  public static final int[] cosTable = {
    4096, 4095, 4091, 4085, 4076, 4065, 4052, 4036, 4017, 3996, 3973,
    3948, 3920, 3889, 3857, 3822, 3784, 3745, 3703, 3659, 3612, 3564,
    3513, 3461, 3406, 3349, 3290, 3229, 3166, 3102, 3035, 2967, 2896,
    2824, 2751, 2675, 2598, 2520, 2440, 2359, 2276, 2191, 2106, 2019,
    1931, 1842, 1751, 1660, 1567, 1474, 1380, 1285, 1189, 1092, 995,
    897, 799, 700, 601, 501, 401, 301, 201, 101, 0
  };

  /**
   * round(4096 * sin(i * PI / 128)), i = 0..64
   */
  public static final int[] sinTable = {
    0, 101, 201, 301, 401, 501, 601, 700, 799, 897, 995,
    1092, 1189, 1285, 1380, 1474, 1567, 1660, 1751, 1842, 1931, 2019,
    2106, 2191, 2276, 2359, 2440, 2520, 2598, 2675, 2751, 2824, 2896,
    2967, 3035, 3102, 3166, 3229, 3290, 3349, 3406, 3461, 3513, 3564,
    3612, 3659, 3703, 3745, 3784, 3822, 3857, 3889, 3920, 3948, 3973,
    3996, 4017, 4036, 4052, 4065, 4076, 4085, 4091, 4095, 4096
  };

  /**
   * Text
   */
  public static final Font font = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
  /**
   * Read once when the class loads; BaseScreen spaces its menu rows this height plus 3 pixels
   * apart.
   */
  public static final int fontHeight = font.getHeight();

  /**
   * Anchor of the dialog message: the middle of the dialog box 10,106,220,106
   */
  public static final int dialogTextX = 120;
  /**
   * Worked from the dialog box: x = 10 + 220 / 2 = 120 and y = 106 + 106 / 2 = 159.
   */
  public static final int dialogTextY = 159;
}
