/*
 * Supplies the tab fragments: position 0 gives images, 1 gives videos, and any other position
 * gives saved files. The tab count comes from the caller, and each getItem call creates a new
 * fragment instance.
 */
package app.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.ui.status.ImagesFragment;
import app.ui.status.SavedFilesFragment;
import app.ui.status.VideosFragment;

public class TabPagerAdapter extends FragmentPagerAdapter {

    public final int tabCount;

    public TabPagerAdapter(FragmentManager fm, int tabCount) {
        super(fm);
        this.tabCount = tabCount;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ImagesFragment();
            case 1:
                return new VideosFragment();
            // Covers position 2 and any higher position the count allows.
            default:
                return new SavedFilesFragment();
        }
    }

    @Override
    public int getCount() {
        return tabCount;
    }
}
