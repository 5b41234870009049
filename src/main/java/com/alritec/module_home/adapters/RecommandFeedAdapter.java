/*
 * Shows a list of image URL strings as photos in ivPhoto. Each photo is drawn with corners rounded
 * by 8 dp, converted to pixels for the current screen density.
 */
package com.alritec.module_home.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_util.DensityUtils;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_home.R;

public class RecommandFeedAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public RecommandFeedAdapter() {
        super(R.layout.item_recommand_feed);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader.getInstance().loadRounded(helper.getView(R.id.ivPhoto), item, DensityUtils.dp2px(8f));
    }
}
