/*
 * Binds HomeUserBean items to item_home_recommand_user rows. updateData replaces the whole list,
 * and convert fills each row's avatar through ImageLoader and its nickname.
 */
package com.alritec.module_home.adapters;

import com.alritec.module_base.base_api.res_data.HomeUserBean;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_home.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** The home feed's row of recommended users: avatar and nickname. */
public class RecommandUserListAdapter extends BaseQuickAdapter<HomeUserBean, BaseViewHolder> {

    public RecommandUserListAdapter() {
        super(R.layout.item_home_recommand_user);
    }

    public void updateData(List<HomeUserBean> list) {
        // setList replaces the current items rather than appending, so each call shows only the
        // list passed in.
        setList(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeUserBean item) {
        ImageLoader.getInstance().loadAvatar(helper.getView(R.id.ivAvatar), item.getAvatar());
        helper.setText(R.id.tvName, item.getNickname());
    }
}
