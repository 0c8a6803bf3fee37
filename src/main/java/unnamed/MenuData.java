package unnamed;

/**
 * Menu items and their actions, side by side
 */
public class MenuData
{
  /**
   * Must match itemActions in length and order.
   */
  public static final String[] itemNames = {"Start", "Exit"};
  public static final byte[] itemActions = {1, 2};
}
