/*
 * Binds game items into the shared dialog entry layout, each row showing the game's icon and name.
 * A row tap becomes onGameClick with that row's item. setData replaces the entire list, and a tap
 * made before a listener is set is ignored.
 */
package com.alritec.room.ui.adapter;

import com.alritec.module_base.base_api.res_data.GameItemBean;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.room.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** The games of the game picker: icon and name; a tap picks the game. */
public class GameSelectedAdapter extends BaseQuickAdapter<GameItemBean, BaseViewHolder> {
    private OnGameClickListener onGameClickListener;

    public GameSelectedAdapter() {
        super(R.layout.room_item_dialog_entry);
        // Registered in the constructor, so tap handling is in place before any data is bound.
        setOnItemClickListener((adapter, view, position) -> {
            if (onGameClickListener != null) {
                onGameClickListener.onGameClick(getItem(position));
            }
        });
    }

    public void setOnGameClickListener(OnGameClickListener onGameClickListener) {
        this.onGameClickListener = onGameClickListener;
    }

    public void setData(List<GameItemBean> list) {
        setList(list);
    }

    @Override
    protected void convert(BaseViewHolder holder, GameItemBean item) {
        // Uses the item's icon field, where the emoji adapter uses url; both load into the same
        // ivIcon view.
        ImageLoader.getInstance().loadImage(holder.getView(R.id.ivIcon), item.getIcon());
        holder.setText(R.id.tvName, item.getName());
    }

    public interface OnGameClickListener {
        void onGameClick(GameItemBean bean);
    }
}
