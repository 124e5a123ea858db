// Stand-in: the support library's RecyclerView.Adapter under the name the files use.
package h1;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerAdapterBase extends android.support.v7.widget.RecyclerView.Adapter<ViewHolderBase> {

    public abstract ViewHolderBase onCreateViewHolder(RecyclerView parent, int viewType);

    /** The parent is always the RecyclerView the adapter is set on. */
    @Override
    public final ViewHolderBase onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }
}
