package app.adapter;

import a.l.b.c0;
import a.l.b.h0;

/**
 * Stores the tab count given at construction. fm is passed to the superclass unchanged.
 */
public class TabPagerAdapter extends h0 {

    public final int tabCount;

    public TabPagerAdapter(c0 fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }


}
