/*
 * Static helpers for a 240x320 game screen: resource image loading, random ranges, integer
 * trigonometry over a 256-step angle circle backed by GameData tables, rectangle tests on short[4]
 * arrays ordered left, top, right, bottom, big-endian byte parsing, line-of-sight over the level
 * collision map, and text drawing and wrapping. Text drawing goes through drawOutlinedString,
 * which uses GameData.font. drawScrollingText keeps its text and offset in static fields between
 * calls, so alternating two strings restarts the scroll each time. Most drawing helpers reset the
 * clip to the full 240x320 area when done.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Various utility functions
 */
public class GameUtil {

  /**
   * Essential global class member objects
   */
  static public Random random = new Random();

  /**
   * Scrolling text state
   */
  private static String scrollCurrentText;
  /**
   * Pixels the scrolling text is shifted left; it grows by 6 per drawScrollingText call and
   * returns to 0 when the text changes.
   */
  private static int scrollOffset;  

  /**
   * Static initializer
   */
  static {
    scrollCurrentText = "";
    scrollOffset = 0;
    
  }

  /**
   * Offsets into the 36-character alphabet: letters start at index 0 and digits at index 26.
   */
  public static final int digitOffset    = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".indexOf('0');
  public static final int upperOffset    = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".indexOf('A');
  public static final int lowerOffset    = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".indexOf('a');
  public static final int alphabetSize   = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789".length();

  public static Vector items = new Vector(1);

  /**
   * Utility methods
   */
  public static final Image loadImage(String name)
  {
    Image image = null;
    try {
      // Images are looked up as "/bin/<name>.png" on the resource path; any failure is swallowed,
      // so callers get null and must check for it.
      image = Image.createImage("/bin/" + name + ".png");
    } catch (Exception e) {}
    return image;
  }

  public static int randomRange(int min, int max)
  {
    // Inclusive on both ends: for min 3 and max 5 the span is 3, the remainder lies in 0..2, and
    // the result lies in 3..5.
    return Math.abs(random.nextInt()) % (max-min+1) + min;
  }

  // Translate horizontal (first) and vertical (second) distance into angular value (0-255)
  public static int angleOf(int x, int y)
  {
    // A zero vector has no direction, and returning early also avoids dividing by zero below.
    if (x == 0 && y == 0) return 0;

    // Horizontal + Vertical
    int xAbs = (x >= 0) ? x : -x;
    // The smaller component divided by the larger is scaled by 4096 (the shift is by 12 because +
    // binds before <<), so it stays at or below 4096 and maps to an atanTable index 0..32; a steep
    // vector uses 64 minus that index. The quadrant step then mirrors it: x=-5, y=3 with
    // first-quadrant value a gives 128-a, and negative y with non-negative x gives 256-a.
    int yAbs = (y >= 0) ? y : -y;

    // Angle within the first quadrant
    int angPos;
    
    // "ARCTANGENT" Calculation of angle                            0-64
    if (xAbs >= yAbs)
      angPos = nearestTableIndex((yAbs << 4+8) / xAbs);
    else
      angPos = 64 - nearestTableIndex((xAbs << 4+8) / yAbs);
     
    // Adjust angle to correct quadrant                             0-255
    return ((x >= 0) ? (y >= 0) ? angPos : (256-angPos) : (y >= 0) ? (128-angPos) : (128+angPos));
  }

  /**
   * Binary search over atanTable indices 0..32: half runs 8, 4, 2, 1, 0, so five probes narrow
   * lowPos and highPos to the entries around value, and the nearer one wins, with ties going to
   * lowPos. The result is only meaningful if the table ascends over those indices.
   */
  public static int nearestTableIndex(int value)
  {
    int half = 16;
    int pos = 16;
    int highPos = 32;
    int lowPos  = 0;

    while (half > 0)
    {
      half >>= 1;
      if (GameData.atanTable[pos] > value)
      {
        highPos = pos;
        pos -= half; }
      else {
        lowPos  = pos;
        pos += half;
      }
    }

    return (GameData.atanTable[highPos] - value) < (value - GameData.atanTable[lowPos]) ? highPos : lowPos;
  }

  /**
   * Folds the angle into 0..64 by symmetry, then multiplies iScale by the sinTable entry and
   * shifts right 12, giving iScale*entry/4096; angles above 128 are negated. Example: iAngle 200
   * folds to 56 and returns -(iScale*sinTable[56]>>12).
   */
  public static int sinScaled(int iScale, int iAngle)
  {
    int sin = iAngle;
    if (sin >= 128)
      sin = 256 - sin;
    if (sin > 64)
      sin = 128 - sin;
    sin = iScale * GameData.sinTable[sin] >> 12;
    return ((iAngle <= 128)? sin : -sin);        
  }

  /**
   * Same fold as sinScaled, but the sign is negative for angles 65..191; iAngle 100 folds to 28
   * and returns the negated cosTable[28] product.
   */
  public static int cosScaled(int iScale, int iAngle) 
  {
    int cos = iAngle;
    if (cos >= 128)
      cos = 256 - cos;
    if (cos > 64)
      cos = 128 - cos;
    cos = iScale * GameData.cosTable[cos] >> 12;
    return ((iAngle > 64 && iAngle < 192)? -cos : cos);
  }

  // Area normalized cosine using parabolic function
  public static int parabolicCos(int iMode, int iAngle)
  {
    // Works in degrees and returns ±(8100 - a²), where 8100 is 90 squared. Mode 1 peaks at 0°:
    // angle 120 folds to 60 with its sign flipped, giving -4500. Mode 0 measures from 90 instead,
    // so angle 0 gives 0 and angle 90 gives 8100.
    int result = 1;
    
    // Angles above 360 are reduced by whole turns.
    while (iAngle > 360)
      iAngle -= 360;

    if (iAngle >= 180)
    {
      result  = -1;
      iAngle -= 180;
    }

    if (iAngle > 90)
    {
      iAngle = 180 - iAngle;
      if (iMode == 1)
        result *= -1;
    }

    if (iMode == 0)
      iAngle = (90 - iAngle);

    return (result)*(8100 - (iAngle*iAngle));
  }

  public static int approxLength(int x, int y)
  {
    if (x < 0) x = -x;
    if (y < 0) y = -y;

    int iSmallest = (x <= y) ? x : y;
      // Approximates sqrt(x²+y²) as x+y minus about 5/8 of the smaller value, using shifts; for 3
      // and 4 the shifts of 3 give 1, 0 and 0, so the result is 6.
      return (x + y) - (iSmallest >> 1) - (iSmallest >> 2) + (iSmallest >> 3);
  }

  /**
   * Edges are inclusive, so touching rectangles intersect; a rectangle whose left equals its right
   * counts as empty and never intersects.
   */
  public static boolean intersects(short[] xRect1, short[] xRect2)
  {
    boolean result = false;
    
    if (xRect1[0] != xRect1[2] && xRect2[0] != xRect2[2])
    {
      result = xRect1[0] <= xRect2[2] &&
               xRect1[2] >= xRect2[0] &&
               xRect1[1] <= xRect2[3] &&
               xRect1[3] >= xRect2[1];
    }

    return result;
  }

  public static final void moveRect(short[] xRect, int iDeltaX, int iDeltaY)
  {
    xRect[0] += iDeltaX;
    xRect[2] += iDeltaX;
    xRect[1] += iDeltaY;
    xRect[3] += iDeltaY;
  }

  public static void fillHorizontalBand(Graphics buffer, int iColor, int iY, int iSpan)
  {
    // Fills a full-width 240-pixel strip of height iSpan, then sets the clip to the whole 240x320
    // screen rather than the caller's previous clip.
    buffer.setClip(0, iY, 240, iSpan);
    buffer.setColor(iColor);
    buffer.fillRect(0, iY, 240, iSpan);
    buffer.setClip(0, 0, 240, 320);
  }
  
  public static boolean containsPoint(short[] xRect, int iX, int iY)
  {
    // Edges count as inside, matching intersects.
    return ( (xRect[0] <= iX) &&
             (xRect[2] >= iX) &&
             (xRect[1] <= iY) &&
             (xRect[3] >= iY) );
  }

  public static final void drawRectColored(Graphics r, int iX, int iY, int iWidth, int iHeight, int iColor)
  {
    // Saves and restores the current color so the caller's drawing color is unchanged.
    int iCurrentColor = r.getColor();
    r.setColor(iColor);
    r.drawRect(iX, iY, iWidth, iHeight);
    r.setColor(iCurrentColor);
    
  }
  /**
   * The byte at bufferOffset ends up most significant: the loop starts at the last byte with shift
   * 0, and the mask drops each byte's sign extension. Sizes 1 and 2 are then sign-extended by the
   * casts, so bytes 0xFF, 0xFE with size 2 build 0xFFFE and return -2, while 0x01, 0xFF return
   * 511.
   */
  public static final int readInt(byte[] buffer, int bufferOffset, int size)
  {
    // This method assumes big endian byte ordering
    int iVal = 0;
    int iShift = 0;
    
    for (int i = size-1; i >= 0; --i)
    {
      iShift = ((size-i-1) << 3);
      iVal = iVal | ((buffer[bufferOffset+i] << iShift) & (0x00ff << iShift));
    }

    switch (size)
    {
      case 1: iVal = (byte)iVal; break;
      case 2: iVal = (short)iVal; break;
      default: break;
    }
    
    return iVal;
  }

  public static final void drawScrollingText(Graphics graphics, String str,
                                             int iX, int iY, int iWidth, int iHeight, int iFore, int iBack)
  {
    // A null string draws nothing.
    if (str == null || str == "") return;
    if (!scrollCurrentText.equals(str))
    {
      scrollOffset = 0;
      scrollCurrentText = str;
    }

    // The clip is 3 px narrower than the box.
    graphics.setClip(iX, iY, iWidth-3, iHeight);
    drawOutlinedString(graphics, str, iX-scrollOffset, iY,
                       Graphics.TOP | Graphics.LEFT, iFore, iBack);
    scrollOffset = scrollOffset + 6;

    // Once the whole text has scrolled past the left edge, the offset jumps to -iWidth so the text
    // re-enters from the right. With iWidth 100 and a 150-px string, the drawn offsets run 0, 6,
    // ..., 150, then -100.
    if (scrollOffset > GameData.font.stringWidth(str))
      scrollOffset = -iWidth;

    graphics.setClip(0, 0, 240, 320);
  }

  /**
   * Expands xResult in place to the bounding box of both rectangles.
   */
  public static void unionInto(short[] xResult, short[] xRect)
  {
    xResult[0] = (xResult[0] < xRect[0]) ? xResult[0] : xRect[0];
    xResult[1] = (xResult[1] < xRect[1]) ? xResult[1] : xRect[1];
    xResult[2] = (xResult[2] > xRect[2]) ? xResult[2] : xRect[2];
    xResult[3] = (xResult[3] > xRect[3]) ? xResult[3] : xRect[3];
  }

  /**
   * img holds ten digit glyphs, 0 to 9, side by side, each (width+1)/10 pixels wide; xCoords[1]
   * and xCoords[2] give the top-left position, and str must hold only '0' to '9'.
   */
  public static final void drawDigits(Graphics r, Image img, String str, int[] xCoords)
  {
    int iWidth  = (img.getWidth() + 1) / 10;
    int iHeight = img.getHeight();
    int iDigit  = 0;
    int iX = xCoords[1];
    int iY = xCoords[2];

    for (int i = 0; i < str.length(); ++i)
    {
      iDigit = str.charAt(i) - '0';
      r.setClip(iX + (i*iWidth), iY, iWidth, iHeight);
      // The clip exposes one cell, and the strip is shifted left by iDigit cells so the wanted
      // glyph lands in it; with 8-px cells, digit 3 draws the strip 24 px left of the cell.
      r.drawImage(img, iX + (i*iWidth) - (iDigit*iWidth), iY,
                  Graphics.TOP | Graphics.LEFT);
    }

    r.setClip(0, 0, 240, 320);
  }

  public static short toShort(byte b0, byte b1)
  {
    // b0 is the signed high byte and b1 is masked to unsigned, so 0x12, 0x34 gives 0x1234 and
    // 0xFF, 0x80 gives -128.
    return (short)((b0 << 8) | (b1 & 0x00ff));
  }
  
 
  public static void drawOutlinedString(Graphics buffer, String str, int iX, int iY, int iAnchor,
                                        int iForeColor, int iBackColor)
  {
    // An iX of -1 requests horizontal centering on the 240-px screen, computed as a left edge.
    if (iX == -1) iX = (240 - GameData.font.stringWidth(str)) / 2;
               
    buffer.setFont(GameData.font);

    // A negative background color skips the outline; otherwise four copies offset by one pixel
    // form it, and the foreground copy is drawn last, on top. The font and the foreground color
    // stay set on buffer afterwards.
    if (iBackColor >= 0)
    {
      buffer.setColor(iBackColor);
      buffer.drawString(str, iX+1, iY, iAnchor);
      buffer.drawString(str, iX-1, iY, iAnchor);
      buffer.drawString(str, iX, iY+1, iAnchor);
      buffer.drawString(str, iX, iY-1, iAnchor);
    }
    
    buffer.setColor(iForeColor);
    buffer.drawString(str, iX, iY, iAnchor); 
  }
  
  /**
   * Walks from the start to the end point in 8.8 fixed point and returns false at the first sample
   * whose 16-px tile in GameCanvas.level.collisionMap holds 10; the start point itself is not
   * tested. The step count is twice the larger tile distance, at least 1, so samples fall about
   * half a tile apart: (0,0) to (64,16) gives 8 steps of 8 px by 2 px.
   */
  public static boolean isLineClear(int iX1, int iY1, int iX2, int iY2)
  {
    int iDeltaX = iX2 - iX1;
    int iDeltaY = iY2 - iY1;

    // We use an 8-bit fixed-point to divide the square tile into smaller sub-squares for an increase
    // in precision.

    // The deltas are shifted before dividing so the per-step increments keep their fractional part.
    int iSteps = (Math.max(Math.abs(iDeltaX / 16), Math.abs(iDeltaY / 16)) << 1);
        iSteps = (iSteps < 1) ? 1 : iSteps;
    iDeltaX = (iDeltaX << 8) / iSteps;
    iDeltaY = (iDeltaY << 8) / iSteps;
    iX1 <<= 8;
    iY1 <<= 8;

    for (int i = 0; i < iSteps; ++i)
    {
      iX1 += iDeltaX;
      iY1 += iDeltaY;

      // Truncate fixed-point value down to integer without any rounding and translate coords to tile
      // position.
      if (GameCanvas.level.collisionMap.getTile( (iX1>>8) / 16,
                                (iY1>>8) / 16) == 10) return false;
    }
        
    return true;
  }

  public static final void drawDialog(Graphics buffer, String message,
                                      String menuA, String menuB, int iForeground, int iBackground)
  {
    // The 220x106 box at (10,106) has its bottom edge at y 212, where the optional labels sit:
    // menuA left-aligned at x 15 and menuB right-aligned at x 225; a null label is skipped.
    drawRectColored(buffer, 10, 106, 220, 106, 0x80404040);
    drawOutlinedString(buffer, message, GameData.dialogTextX, GameData.dialogTextY,
                       Graphics.BOTTOM | Graphics.HCENTER, iForeground, iBackground);

    if (menuA != null)
      drawOutlinedString(buffer, menuA, 15, 212,
                         Graphics.BOTTOM | Graphics.LEFT, iForeground, iBackground);

    if (menuB != null)
      drawOutlinedString(buffer, menuB, 225, 212,
                         Graphics.BOTTOM | Graphics.RIGHT, iForeground, iBackground);
  }

  public static String[] wrapText(String str, Font font, int iMaxWidth)
  {
    // Builds lines character by character. At a space, the following word is measured with
    // GameData.font together with the current line, and a lone '|' counts as empty. If the result
    // would exceed iMaxWidth, the line is finished and the space dropped; otherwise the space is
    // kept unless the line is empty. A '|' breaks after a non-empty line, and the final character
    // always flushes the line. Empty input returns null.
    Vector lines = new Vector(10, 5);
    char breakChar = '|';
    int len = str.length();
    char ch = 0;
    String temp = "";
    String line = "";
    boolean completedLine = false;
    char spaceChar = ' ';
    String nextWord = "";
    int pos;

    for (int i = 0; i < len; ++i)
    {
      ch = str.charAt(i);

      if (ch == spaceChar)
      {
        // Grab the next word for reference
        temp = str.substring(i+1);

        if (temp != null && temp.length() > 0)
        {
          /*
           * Get the next word.
           * Exclude any delimited characters
           */
          pos = temp.indexOf(spaceChar);
          if (pos > -1)
          {
            nextWord = temp.substring(0,pos);
            if (nextWord.equals((new Character(breakChar)).toString()))
              nextWord = "";
          }
          else
            nextWord = temp;

          // See if a space + the next word will fit on the current line
          if (GameData.font.stringWidth(line + ch + nextWord) > iMaxWidth)
            completedLine = true;

          // Still have room on the line
          else
          {
            // don't leave spaces at beginning of lines
            if (line != "")
              line += ch;
          }
        }
      }
      // we have encountered a breakChar
      else if (ch == breakChar)
      {
        // flush to the next line
        if (line != "")
          completedLine = true;
      }
      // add the character to the current line
      else
        line += ch;

      // the line is full
      if (completedLine || i == str.length() - 1)
      {
        // append the line to the vector, empty the line
        lines.addElement(line);
        completedLine = false;
        line = "";
      }
    }
    // return vector as an array
    pos = lines.size();
    if (pos > 0)
    {
      String[] result = new String[pos];
      for (int i = 0; i < pos; ++i)
      {
        result[i] = (String)lines.elementAt(i);
      }
      return result;
    }

    return null;
  }

  public static void drawLines(String[] lines, int X, int Y, int foreColor, int backColor, int anchor)
  {
    // Draws each line into GameCanvas.bufferGraphics, moving down fontHeight+3 px per line.
    for (int i = 0; i < lines.length; ++i)
    {
      drawOutlinedString(GameCanvas.bufferGraphics, lines[i], X, Y+((GameData.fontHeight+3)*i), anchor, foreColor, backColor);
    }
  }
}
