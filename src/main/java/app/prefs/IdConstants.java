package app.prefs;

/**
 * The three database callbacks (kinds 1, 2 and 3), created once at class load.
 */
public abstract class IdConstants {
  public static final DatabaseCallback typeOne = new DatabaseCallback(1);
  public static final DatabaseCallback typeTwo = new DatabaseCallback(2);
  public static final DatabaseCallback typeThree = new DatabaseCallback(3);
}
