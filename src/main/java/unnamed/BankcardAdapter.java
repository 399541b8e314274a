/*
 * RecyclerView adapter over an untyped list of bank card entries. For every view type it builds a
 * BankcardViewHolder from this adapter and the parent group; the list and the layout id are handed
 * to BaseRecyclerAdapter.
 */
package unnamed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.List;

public class BankcardAdapter extends BaseRecyclerAdapter {

    /**
     * Items in listDatas must be ValidateCardInfoNetRecevier.BankcardInfo, because
     * BankcardViewHolder casts each one to that type.
     */
    public BankcardAdapter(Context context, List listDatas, int layoutId) {
        super(context, listDatas, layoutId);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createBankcardHolder(viewGroup, viewType);
    }

    @NonNull
    public BankcardViewHolder createBankcardHolder(@NonNull ViewGroup parent, int viewType) {
        return new BankcardViewHolder(this, parent);
    }

}
