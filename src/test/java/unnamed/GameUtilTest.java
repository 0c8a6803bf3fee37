/*
 * Checks GameUtil's angle, rectangle, byte-reading, text and image helpers against worked values,
 * inside a started game so the emulator's display and font exist. Drawing tests render into fresh
 * 240x320 mutable images, which start white, and compare the raw ARGB pixels read back.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * GameUtil's functions, in the running game
 */
public class GameUtilTest
{
  @BeforeClass
  public static void start() throws Exception
  {
    GameTest.startGame();
  }

  private static int[] pixels(Image img)
  {
    int[] argb = new int[240 * 320];
    img.getRGB(argb, 0, 240, 0, 0, 240, 320);
    return argb;
  }

  /**
   * Asserts that something was drawn on the white image, and only inside the box
   */
  private static void assertDrawnInside(Image img, int iX, int iY, int iWidth, int iHeight)
  {
    int[] argb = pixels(img);
    int iDrawn = 0;
    for (int i = 0; i < argb.length; ++i)
    {
      // Any pixel that is not opaque white counts as drawn and must fall in the box, whose right
      // and bottom edges are exclusive.
      if (argb[i] != 0xffffffff)
      {
        int x = i % 240, y = i / 240;
        assertTrue("pixel " + x + "," + y, x >= iX && x < iX + iWidth && y >= iY && y < iY + iHeight);
        ++iDrawn;
      }
    }
    assertTrue(iDrawn > 0);
  }

  @Test
  public void angles()
  {
    // Angles use 256 steps to a turn; each case gives x, y and the expected angle, stepping an
    // eighth of a turn (32) through the axes and diagonals.
    int[][] xCases = {{10, 0, 0}, {10, 10, 32}, {0, 10, 64}, {-10, 10, 96},
                      {-10, 0, 128}, {-10, -10, 160}, {0, -10, 192}, {10, -10, 224}};
    for (int i = 0; i < xCases.length; ++i)
      assertEquals(xCases[i][2], GameUtil.angleOf(xCases[i][0], xCases[i][1]));

    for (int a = 0; a < 256; ++a)
    {
      int iBack = GameUtil.angleOf(GameUtil.cosScaled(1000, a), GameUtil.sinScaled(1000, a));
      // Adding 256 before the modulo keeps the difference nonnegative; 255 means the angle came
      // back one step low.
      int iDiff = (iBack - a + 256) % 256;
      assertTrue("angle " + a + " gave " + iBack, iDiff <= 1 || iDiff == 255);
    }

    // Step 96 is 135 degrees, whose sine is about 0.7071, so radius 1000 gives 707.
    assertEquals(707, GameUtil.sinScaled(1000, 96));
    assertEquals(-1000, GameUtil.cosScaled(1000, 128));

    // Parabolic curves in degrees with a peak of 90 * 90 = 8100. Flag 1 gives the cosine shape, so
    // 300 degrees, 60 from zero, gives 8100 - 3600; flag 0 gives the sine shape.
    assertEquals(8100, GameUtil.parabolicCos(1, 0));
    assertEquals(0, GameUtil.parabolicCos(1, 90));
    assertEquals(-8100, GameUtil.parabolicCos(1, 180));
    assertEquals(8100 - 60 * 60, GameUtil.parabolicCos(1, 300));
    assertEquals(0, GameUtil.parabolicCos(0, 0));
    assertEquals(8100, GameUtil.parabolicCos(0, 90));
    assertEquals(-8100, GameUtil.parabolicCos(0, 270));

    assertEquals(51, GameUtil.approxLength(-30, 40));
    assertEquals(100, GameUtil.approxLength(0, -100));

    boolean bLow = false, bHigh = false;
    for (int i = 0; i < 1000; ++i)
    {
      int r = GameUtil.randomRange(3, 5);
      assertTrue(r >= 3 && r <= 5);
      bLow |= r == 3;
      bHigh |= r == 5;
    }
    assertTrue(bLow && bHigh);
  }

  @Test
  public void rectangles()
  {
    // Rectangles are corner pairs x1, y1, x2, y2, as moveRect shows by shifting both corners.
    // Touching at the corner 10,10 counts as intersecting.
    short[] a = {0, 0, 10, 10};
    assertTrue(GameUtil.intersects(a, new short[] {10, 10, 20, 20}));
    assertFalse(GameUtil.intersects(a, new short[] {11, 0, 20, 10}));
    assertFalse(GameUtil.intersects(a, new short[] {5, 0, 5, 10}));

    assertTrue(GameUtil.containsPoint(a, 10, 0));
    assertFalse(GameUtil.containsPoint(a, 5, 11));

    GameUtil.moveRect(a, 5, -2);
    assertArrayEquals(new short[] {5, -2, 15, 8}, a);

    // The union takes the smaller first corner and the larger second corner: {5,-2,15,8} with
    // {0,0,12,20} gives {0,-2,15,20}.
    GameUtil.unionInto(a, new short[] {0, 0, 12, 20});
    assertArrayEquals(new short[] {0, -2, 15, 20}, a);
  }

  @Test
  public void binaryReads()
  {
    byte[] buffer = {0x12, 0x34, 0x56, 0x78, (byte)0x80, 0x01, (byte)0xff};
    // Bytes are read big-endian and sign-extended from the given width: 0x80 0x01 is 0x8001 -
    // 0x10000 = -32767, and a single 0xff is -1.
    assertEquals(0x12345678, GameUtil.readInt(buffer, 0, 4));
    assertEquals(0x3456, GameUtil.readInt(buffer, 1, 2));
    assertEquals(-32767, GameUtil.readInt(buffer, 4, 2));
    assertEquals(0x78, GameUtil.readInt(buffer, 3, 1));
    assertEquals(-1, GameUtil.readInt(buffer, 6, 1));
    assertEquals(0x8001 - 0x10000, GameUtil.toShort((byte)0x80, (byte)0x01));
  }

  @Test
  public void text()
  {
    int iWidth = GameData.font.stringWidth("aaa bbb");
    // The width fits "aaa bbb" exactly, so "ccc" wraps to a second line. " | " forces a break and
    // may leave a trailing space on the first line, hence the trim.
    assertArrayEquals(new String[] {"aaa bbb", "ccc"}, GameUtil.wrapText("aaa bbb ccc", GameData.font, iWidth));
    String[] lines = GameUtil.wrapText("aaa | bbb", GameData.font, 200);
    assertEquals(2, lines.length);
    assertEquals("aaa", lines[0].trim());
    assertEquals("bbb", lines[1]);

    Image centred = Image.createImage(240, 320);
    Image placed = Image.createImage(240, 320);
    // An x of -1 centres the string across the 240-pixel width, so both images must match pixel
    // for pixel.
    GameUtil.drawOutlinedString(centred.getGraphics(), "Hello", -1, 10, Graphics.TOP | Graphics.LEFT, 0, -1);
    GameUtil.drawOutlinedString(placed.getGraphics(), "Hello", (240 - GameData.font.stringWidth("Hello")) / 2, 10,
                                Graphics.TOP | Graphics.LEFT, 0, -1);
    assertArrayEquals(pixels(placed), pixels(centred));

    Image dialog = Image.createImage(240, 320);
    GameUtil.drawDialog(dialog.getGraphics(), "A long message here", "Yes", "No", 0xff0000, 0x00ff00);
    assertDrawnInside(dialog, 10, 106, 221, 107);
    Image scrolling = Image.createImage(240, 320);
    GameUtil.drawScrollingText(scrolling.getGraphics(), "A text much wider than its box", 50, 200, 100, 20, 0xff0000, 0x00ff00);
    assertDrawnInside(scrolling, 50, 200, 97, 20);
  }

  @Test
  public void images()
  {
    Image digits = GameUtil.loadImage("digits");
    assertEquals(79, digits.getWidth());
    assertNull(GameUtil.loadImage("nothing"));

    // a strip of ten cells, 8 pixels wide (the last 7), each its own colour
    int[] strip = new int[79];
    for (int x = 0; x < 79; ++x)
      strip[x] = 0xff000000 | ((x / 8 + 1) * 0x111111);
    Image img = Image.createImage(240, 320);
    GameUtil.drawDigits(img.getGraphics(), Image.createRGBImage(strip, 79, 1, false), "907", new int[] {0, 20, 30});

    int[] argb = pixels(img);
    // Expected colours from x 20 on row 30. Digit 9 is the 7-pixel last cell (colour 10), followed
    // by one background pixel because digits sit 8 pixels apart. Then come 0 (colour 1) and 7
    // (colour 8); 0 in this array means background.
    int[] xExpected = {10, 10, 10, 10, 10, 10, 10, 0, 1, 1, 1, 1, 1, 1, 1, 1, 8, 8, 8, 8, 8, 8, 8, 8, 0};
    for (int i = 0; i < xExpected.length; ++i)
    {
      int iColor = (xExpected[i] == 0) ? argb[0] : 0xff000000 | (xExpected[i] * 0x111111);
      assertEquals("x " + (20 + i), iColor, argb[30 * 240 + 20 + i]);
    }
    assertEquals(argb[0], argb[31 * 240 + 20]);
  }
}
