package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the holders of a BaseRecyclerAdapter: inflates the adapter's item layout into the list
 * and lets the subclass find its views once, then bind each item it is given.
 */
public abstract class BaseRecyclerViewHolder extends RecyclerView.ViewHolder {

    public BaseRecyclerViewHolder(BaseRecyclerAdapter adapter, ViewGroup parent) {
        super(LayoutInflater.from(adapter.context).inflate(adapter.layoutId, parent, false));
        initViews(itemView);
    }

    public abstract void initViews(View itemView);

    public abstract void bindData(Object data, int position);
}
