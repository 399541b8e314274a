package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import java.util.List;

/**
 * Base of the RecyclerView adapters: one item layout for every row, whose holders, subclasses of
 * BaseRecyclerViewHolder, bind the item at their position.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected final Context context;

    protected final List listDatas;

    protected final int layoutId;

    public BaseRecyclerAdapter(Context context, List listDatas, int layoutId) {
        this.context = context;
        this.listDatas = listDatas;
        this.layoutId = layoutId;
    }

    @Override
    public int getItemCount() {
        return listDatas == null ? 0 : listDatas.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseRecyclerViewHolder) holder).bindData(listDatas.get(position), position);
    }
}
