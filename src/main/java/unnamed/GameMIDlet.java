/*
 * Starts the game canvas and its loop thread when the phone starts the MIDlet.
 */
package unnamed;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * The MIDlet the phone starts
 */
public class GameMIDlet extends MIDlet
{
  private GameCanvas canvas;

  protected void startApp()
  {
    // Only the first start creates the canvas and thread; a resume just shows the canvas again.
    if (canvas == null)
    {
      canvas = new GameCanvas(this);
      new Thread(canvas).start();
    }
    Display.getDisplay(this).setCurrent(canvas);
  }

  protected void pauseApp()
  {
  }

  protected void destroyApp(boolean unconditional)
  {
  }
}
