/*
 * Declares what ViewPager needs from a page source. getCount bounds the valid positions,
 * instantiateItem returns a key for the page it attaches, and that same key is later handed back
 * to destroyItem.
 */
package adapter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Supplies the pages a ViewPager shows. instantiateItem attaches page position to the container
 * and returns its key; destroyItem detaches the page of that key again.
 */
public abstract class PagerAdapter {

    public abstract int getCount();

    public abstract boolean isViewFromObject(View view, Object object);

    public abstract void destroyItem(ViewGroup container, Object object);

    public abstract void reset();

    public abstract Object instantiateItem(ViewGroup container, int position);
}
