/*
 * Runs the game on its own thread. run updates and paints the current screen into the shared back
 * buffer every 50 ms, and paint copies that buffer to the display. keyPressed leaves the key's
 * game action for the screen's update to take. Setting screen to null ends the loop and the
 * MIDlet.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas: runs the current screen about 20 times a second
 */
public class GameCanvas extends Canvas implements Runnable
{
  public static Graphics bufferGraphics;
  public static Level level;
  public static BaseScreen screen;

  /**
   * Game action of the last key pressed, 0 once taken
   */
  public static int keyAction;

  private Image buffer = Image.createImage(240, 320);
  private GameMIDlet midlet;

  public GameCanvas(GameMIDlet midlet)
  {
    setFullScreenMode(true);
    this.midlet = midlet;
    bufferGraphics = buffer.getGraphics();
    level = new Level("/bin/level.bin");
    screen = new Stage();
  }

  public void run()
  {
    while (screen != null)
    {
      // Copied so that the screen that updated is the one painted, even if update closes it.
      BaseScreen current = screen;
      current.update();
      current.paint(bufferGraphics);
      repaint();
      try
      {
        Thread.sleep(50);
      }
      catch (InterruptedException e) {}
    }
    midlet.notifyDestroyed();
  }

  protected void paint(Graphics g)
  {
    g.drawImage(buffer, 0, 0, Graphics.TOP | Graphics.LEFT);
  }

  protected void keyPressed(int keyCode)
  {
    keyAction = getGameAction(keyCode);
  }
}
