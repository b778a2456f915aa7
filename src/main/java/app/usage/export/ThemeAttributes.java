/*
 * Holds two fixed int arrays of attribute ids, one with four entries and one with one.
 */
package app.usage.export;

public abstract class ThemeAttributes {

        public static final int[] attrsList = new int[]{
                2130969176,
                2130969455,
                2130969469,
                2130969976};

        public static final int[] attrsSingle = new int[]{
                2130969128};
    }
