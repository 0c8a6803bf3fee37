package unnamed;

import java.io.DataInputStream;

/**
 * A level and its maps
 */
public class Level
{
  public TileMap collisionMap;

  /**
   * Loads the collision map: width and height as 2-byte numbers, then one byte a tile
   */
  public Level(String name)
  {
    // Any failure, such as a missing resource or a short file, is swallowed and leaves
    // collisionMap null.
    try
    {
      DataInputStream in = new DataInputStream(getClass().getResourceAsStream(name));
      byte[] header = new byte[4];
      in.readFully(header);
      // The 2-byte read is signed, so sizes above 32767 come out negative.
      int iWidth = GameUtil.readInt(header, 0, 2);
      byte[] tiles = new byte[iWidth * GameUtil.readInt(header, 2, 2)];
      in.readFully(tiles);
      in.close();
      collisionMap = new TileMap(iWidth, tiles);
    }
    catch (Exception e) {}
  }

  /**
   * Tiles of 16x16 pixels, row by row
   */
  public static class TileMap
  {
    private int width;
    private byte[] tiles;

    public TileMap(int iWidth, byte[] xTiles)
    {
      width = iWidth;
      tiles = xTiles;
    }

    public int getTile(int iCol, int iRow)
    {
      // No bounds check: a column past the width lands in the next row.
      return tiles[iRow * width + iCol];
    }
  }
}
