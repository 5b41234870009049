package com.alritec.module_home.adapters;

import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_home.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** The avatars of the users in a room, shown on its row. */
public class RoomItemMicListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public RoomItemMicListAdapter() {
        super(R.layout.item_home_recommand_user_photos);
    }

    public void setAvatars(List<String> avatars) {
        setList(avatars);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader.getInstance().loadAvatar(helper.getView(R.id.ivAvater), item);
    }
}
