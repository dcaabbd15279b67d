/*
 * Holds four attribute resource ids in one shared static array.
 */
package app.attrs;

public final class StyleIds {
    // R.attr resource ids
    public static final int[] styleIds = new int[] {2130968742, 2130968743, 2130968744, 2130968745};
}
