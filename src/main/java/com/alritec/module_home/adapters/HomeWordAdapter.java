/*
 * Shows MakeFreindChatListBean entries as rows, each with an avatar loaded from the item's avatar
 * URL and the item's content text. It has no clicks and no state of its own.
 */
package com.alritec.module_home.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_api.res_data.MakeFreindChatListBean;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_home.R;

public class HomeWordAdapter extends BaseQuickAdapter<MakeFreindChatListBean, BaseViewHolder> {
    public HomeWordAdapter() {
        super(R.layout.item_home_word);
    }

    @Override
    protected void convert(BaseViewHolder helper, MakeFreindChatListBean item) {
        ImageLoader.getInstance().loadAvatar(helper.getView(R.id.ivAvatar), item.getAvatar());

        helper.setText(R.id.tvContent, item.getContent());
    }
}
