package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/**
 * A menu screen: frames, and the items of MenuData
 */
public abstract class BaseScreen
{
  /**
   * The window frame: x, y, width, height in 8-pixel units
   */
  public static byte[] baseFrames = {1, 1, 28, 38};

  /**
   * Top of the item list
   */
  private static final int menuY = 140;

  public int selectedIndex;

  /**
   * Frame lists to draw, 4 bytes a frame
   */
  public abstract byte[][] getFrameData();

  /**
   * Takes the last key: UP and DOWN move the selection, FIRE chooses (returns true)
   */
  public boolean update()
  {
    // Read and cleared in one step, so each key press acts in at most one update.
    int iAction = GameCanvas.keyAction;
    GameCanvas.keyAction = 0;

    // Bounds come from MenuData.itemNames, so every screen shares that item count.
    if (iAction == Canvas.UP && selectedIndex > 0)
      --selectedIndex;
    else if (iAction == Canvas.DOWN && selectedIndex < MenuData.itemNames.length - 1)
      ++selectedIndex;

    return iAction == Canvas.FIRE;
  }

  public void closeScreen()
  {
    GameCanvas.screen = null;
  }

  public void paint(Graphics g)
  {
    g.setColor(0x000000);
    g.fillRect(0, 0, 240, 320);

    int iSpan = GameData.fontHeight + 3;
    // Highlight band for the selected row. With fontHeight 12, the span is 15, so item 1 starts at
    // 140 + 15 = 155.
    GameUtil.fillHorizontalBand(g, 0x404080, menuY + selectedIndex * iSpan, iSpan);

    byte[][] frames = getFrameData();
    for (int i = 0; i < frames.length; ++i)
    {
      // Each frame takes 4 bytes, so every list's length must be a multiple of 4.
      for (int j = 0; j < frames[i].length; j += 4)
      {
        GameUtil.drawRectColored(g, frames[i][j] * 8, frames[i][j+1] * 8,
                                 frames[i][j+2] * 8, frames[i][j+3] * 8, 0xffffff);
      }
    }

    GameUtil.drawLines(MenuData.itemNames, -1, menuY + 1, 0xffffff, 0x000000, Graphics.TOP | Graphics.LEFT);
  }
}
