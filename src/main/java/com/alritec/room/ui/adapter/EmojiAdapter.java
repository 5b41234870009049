/*
 * Binds emoji items into the shared dialog entry layout, each row showing the emoji's image and
 * name. A row tap becomes onEmojiClick with that row's item. setData replaces the entire list, and
 * a tap made before a listener is set is ignored.
 */
package com.alritec.room.ui.adapter;

import com.alritec.module_base.base_api.res_data.EmojiItemBean;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.room.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** The emoji grid of the emoji dialog: image and name; a tap picks the emoji. */
public class EmojiAdapter extends BaseQuickAdapter<EmojiItemBean, BaseViewHolder> {
    private OnEmojiClickListener onEmojiClickListener;

    public EmojiAdapter() {
        super(R.layout.room_item_dialog_entry);
        // Registered in the constructor, so tap handling is in place before any data is bound.
        setOnItemClickListener((adapter, view, position) -> {
            if (onEmojiClickListener != null) {
                onEmojiClickListener.onEmojiClick(getItem(position));
            }
        });
    }

    public void setOnEmojiClickListener(OnEmojiClickListener onEmojiClickListener) {
        this.onEmojiClickListener = onEmojiClickListener;
    }

    public void setData(List<EmojiItemBean> list) {
        setList(list);
    }

    @Override
    protected void convert(BaseViewHolder holder, EmojiItemBean item) {
        // ivIcon and tvName are the views supplied by room_item_dialog_entry, the layout shared
        // with the other room adapters.
        ImageLoader.getInstance().loadImage(holder.getView(R.id.ivIcon), item.getUrl());
        holder.setText(R.id.tvName, item.getName());
    }

    public interface OnEmojiClickListener {
        void onEmojiClick(EmojiItemBean bean);
    }
}
