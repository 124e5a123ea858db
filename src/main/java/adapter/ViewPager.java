/*
 * Keeps at most one adapter page attached at a time. Its key is held in currentObject and its
 * position in currentItem, where -1 means nothing is shown. setAdapter must run before
 * setCurrentItem, because setCurrentItem reads the adapter's count.
 */
package adapter;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Shows one page of its adapter at a time: changing the item detaches the old page through
 * destroyItem and attaches the new one through instantiateItem.
 */
public final class ViewPager extends FrameLayout {
    public PagerAdapter adapter;
    public Object currentObject;
    public int currentItem = -1;

    public ViewPager(Context context) {
        super(context);
    }

    public void setAdapter(PagerAdapter pagerAdapter) {
        if (currentObject != null) {
            // The old page is detached by the adapter that created it, before the field switches
            // to the new adapter.
            adapter.destroyItem(this, currentObject);
        }
        adapter = pagerAdapter;
        currentObject = null;
        // Resetting to -1 lets the next setCurrentItem attach a page even at position 0; with the
        // old value the equality check below could skip it.
        currentItem = -1;
    }

    /**
     * Positions outside the adapter's count, and the page already shown, are left alone.
     */
    public void setCurrentItem(int item) {
        if (item < 0 || item >= adapter.getCount() || item == currentItem) {
            return;
        }
        if (currentObject != null) {
            adapter.destroyItem(this, currentObject);
        }
        // The key returned here is the one destroyItem gets on the next change or adapter swap.
        currentObject = adapter.instantiateItem(this, item);
        currentItem = item;
    }

    public int getCurrentItem() {
        return currentItem;
    }
}
