/*
 * Fills item_home_user rows from HomeUserBean items. It shares the row layout with the search
 * results but puts the signature where those rows show the id. No update method is defined here,
 * so callers add data through the base adapter's own methods.
 */
package com.alritec.module_home.adapters;

import com.alritec.module_base.base_api.res_data.HomeUserBean;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_home.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

/** The home feed's paged user list: avatar, nickname and signature. */
public class VideoRecommandUserListAdapter extends BaseQuickAdapter<HomeUserBean, BaseViewHolder> {

    public VideoRecommandUserListAdapter() {
        super(R.layout.item_home_user);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeUserBean item) {
        ImageLoader.getInstance().loadAvatar(helper.getView(R.id.ivAvatar), item.getAvatar());
        helper.setText(R.id.tvName, item.getNickname());
        helper.setText(R.id.tvInfo, item.getSignature());
    }
}
