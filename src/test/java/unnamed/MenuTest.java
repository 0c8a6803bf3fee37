/*
 * Drives the Stage menu through key presses on the running canvas, checking the selection and what
 * each chosen item does.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;
import org.microemu.MIDletBridge;

/**
 * The Stage's menu, through the running game's keys; its last step ends the game
 */
public class MenuTest
{
  private GameCanvas canvas;

  private void press(int iAction) throws Exception
  {
    canvas.keyPressed(canvas.getKeyCode(iAction));
    // 300 ms spans several 50 ms frames, so the loop takes the key before the next check.
    Thread.sleep(300);
  }

  @Test
  public void menu() throws Exception
  {
    canvas = GameTest.startGame();
    BaseScreen stage = GameCanvas.screen;

    press(Canvas.UP);
    assertEquals(0, stage.selectedIndex);
    press(Canvas.DOWN);
    assertEquals(1, stage.selectedIndex);
    press(Canvas.UP);
    assertEquals(0, stage.selectedIndex);

    press(Canvas.FIRE);
    assertSame(stage, GameCanvas.screen);

    press(Canvas.DOWN);
    press(Canvas.FIRE);
    // Choosing the second item is expected to set the screen to null, which ends the run loop and
    // destroys the MIDlet.
    assertNull(GameCanvas.screen);
    assertFalse(MIDletBridge.getCurrentMIDlet() instanceof GameMIDlet);
  }
}
