// Stand-in: the support library's RecyclerView.ViewHolder under the name the files use.
package h1;

import android.view.View;

public abstract class ViewHolderBase extends android.support.v7.widget.RecyclerView.ViewHolder {

    public ViewHolderBase(View itemView) {
        super(itemView);
    }
}
