/*
 * Binds UserInfo search results to item_home_user rows. updateData replaces the whole list with
 * the latest results, and convert fills in the avatar, the nickname and an id line.
 */
package com.alritec.module_home.adapters;

import com.alritec.module_base.base_api.res_data.UserInfo;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_home.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

/** Users found by a search: avatar, nickname and user id. */
public class SearchUserAdapter extends BaseQuickAdapter<UserInfo, BaseViewHolder> {

    public SearchUserAdapter() {
        super(R.layout.item_home_user);
    }

    public void updateData(List<UserInfo> list) {
        setList(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserInfo item) {
        ImageLoader.getInstance().loadAvatar(helper.getView(R.id.ivAvatar), item.getAvatar());
        helper.setText(R.id.tvName, item.getNickname());
        // The id gets the prefix "ID:", so user 1024 shows as "ID:1024".
        helper.setText(R.id.tvInfo, "ID:" + item.getUserId());
    }
}
