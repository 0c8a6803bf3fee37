/*
 * Screen that inherits BaseScreen's handling and painting; when super.update() returns true and
 * the selected item's action is 2, it closes itself.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public class Stage extends BaseScreen
{

	public boolean update()
	{
    if (super.update())
    {
      switch (MenuData.itemActions[selectedIndex])
      {
      case 2: closeScreen();
        break;
      default: break;
      }
    }
    return true;
	}
	
	public byte[][] getFrameData()
  {
    return new byte[][] {BaseScreen.baseFrames, new byte[0]};
  }
	
  public void paint(Graphics g)
  {
  	super.paint(g);		
  }

}
