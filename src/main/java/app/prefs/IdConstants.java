package app.prefs;

import i2.y_2;

/**
 * Three fixed instances built with 1, 2 and 3, created once at class load.
 */
public abstract class IdConstants {
  public static final y_2 typeOne = new y_2(1);
  public static final y_2 typeTwo = new y_2(2);
  public static final y_2 typeThree = new y_2(3);
}
