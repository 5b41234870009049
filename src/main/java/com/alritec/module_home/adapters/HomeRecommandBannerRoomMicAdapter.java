/*
 * Shows a list of avatar URL strings as mic seats. Each avatar is loaded into ivAvatar and
 * labelled with its seat number, counting from one.
 */
package com.alritec.module_home.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_home.R;

public class HomeRecommandBannerRoomMicAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HomeRecommandBannerRoomMicAdapter() {
        super(R.layout.item_home_recommand_banner_room_mic);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader.getInstance().loadAvatar(helper.getView(R.id.ivAvatar), item);

        // Addition runs left to right, so the two numbers are summed before the suffix is
        // appended: position 0 gives "1号麦" and position 2 gives "3号麦".
        helper.setText(R.id.tvPosition, helper.getPosition()  + 1 + "号麦");
    }
}
