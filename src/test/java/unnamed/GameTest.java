package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/**
 * The game started in MicroEmulator: start and line of sight
 */
public class GameTest
{
  /**
   * Starts the MIDlet in this JVM and waits until its canvas is shown
   */
  static GameCanvas startGame() throws Exception
  {
    // Headless emulator with a 240x320 screen, the size of the canvas buffer.
    Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "240", "320", "unnamed.GameMIDlet"});
    // Waits up to 200 × 50 ms = 10 s. If the canvas never shows, the cast gives null or throws.
    for (int i = 0; i < 200 && !(current() instanceof GameCanvas); ++i)
      Thread.sleep(50);
    return (GameCanvas)current();
  }

  static Displayable current()
  {
    return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
  }

  @BeforeClass
  public static void start() throws Exception
  {
    startGame();
  }

  @Test
  public void startsOnStage()
  {
    assertTrue(current() instanceof GameCanvas);
    assertTrue(GameCanvas.screen instanceof Stage);
  }

  @Test
  public void lineOfSight()
  {
    // the inner wall fills row 10 from column 0 to 9
    assertFalse(GameUtil.isLineClear(40, 120, 40, 200));
    // Tiles are 16 px, so x 200 is column 12, past the wall's column 9.
    assertTrue(GameUtil.isLineClear(200, 120, 200, 200));
    // From tile 2,2 to tile 12,7, staying above row 10.
    assertTrue(GameUtil.isLineClear(40, 40, 200, 120));
  }
}
