// Stand-in for androidx RecyclerView: the support library's RecyclerView as a vertical list.
package androidx.recyclerview.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

public class RecyclerView extends android.support.v7.widget.RecyclerView {

    public RecyclerView(Context context) {
        super(context);
        // The real RecyclerView has no layout manager until one is set; this one always starts as
        // a vertical list.
        setLayoutManager(new LinearLayoutManager(context));
    }
}
