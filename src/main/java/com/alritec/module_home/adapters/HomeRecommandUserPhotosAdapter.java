/*
 * Shows a list of image URL strings, loading each into the item's ivAvater view through the shared
 * avatar loader. It has no click handling and no state of its own.
 */
package com.alritec.module_home.adapters;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_home.R;

public class HomeRecommandUserPhotosAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public HomeRecommandUserPhotosAdapter() {
        super(R.layout.item_home_recommand_user_photos);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageLoader.getInstance().loadAvatar(helper.getView(R.id.ivAvater), item);
    }
}
