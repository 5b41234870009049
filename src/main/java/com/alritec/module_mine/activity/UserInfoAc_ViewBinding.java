/*
 * Looks up the views of the user info screen by resource id and stores each one in a field of a
 * UserInfoAc activity, then clears those same fields when unbind is called. The constructor casts
 * each found view to the field's type. The same set of fields is nulled in unbind. A binding must
 * be built only after the activity's layout is in its window, and unbind may run only once.
 */
package com.alritec.module_mine.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.alritec.module_base.widget.LevelView;
import com.alritec.module_base.widget.LiangView;
import com.alritec.module_base.widget.SexAndAgeView;
import com.alritec.module_mine.R;
import com.alritec.module_mine.widget.TyUserInfoToolBar;
import com.opensource.svgaplayer.SVGAImageView;
import com.youth.banner.Banner;

public class UserInfoAc_ViewBinding implements Unbinder {
    /**
     * The only state held here; a non-null value means the fields are bound, and unbind sets it to
     * null to record that the bindings are cleared.
     */
    private UserInfoAc target;

    /**
     * Searches the whole window through its decor view, so the activity's content view must
     * already be set, or the first required lookup fails.
     */
    public UserInfoAc_ViewBinding(UserInfoAc target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup finds the id inside the source view's subtree and casts it to the given class;
     * the quoted field text goes into the exception message when the id is absent or the view has
     * another type.
     */
    public UserInfoAc_ViewBinding(UserInfoAc target, View source) {
        this.target = target;

        target.llBottomLayout = Utils.findRequiredViewAsType(source, R.id.llBottomLayout, "field 'llBottomLayout'", LinearLayout.class);
        target.tvNickName = Utils.findRequiredViewAsType(source, R.id.tvNickName, "field 'tvNickName'", TextView.class);
        // The field and id differ in case: tvId is filled from R.id.tvID, so the layout id must
        // keep that spelling.
        target.tvId = Utils.findRequiredViewAsType(source, R.id.tvID, "field 'tvId'", LiangView.class);
        target.tvCity = Utils.findRequiredViewAsType(source, R.id.tvCity, "field 'tvCity'", TextView.class);
        target.tvSign = Utils.findRequiredViewAsType(source, R.id.tvSign, "field 'tvSign'", TextView.class);
        // levelMl is filled from lvCharm and levelCf from lvWeath; the id, not the field name,
        // decides which view lands in which field.
        target.levelMl = Utils.findRequiredViewAsType(source, R.id.lvCharm, "field 'levelMl'", LevelView.class);
        target.levelCf = Utils.findRequiredViewAsType(source, R.id.lvWeath, "field 'levelCf'", LevelView.class);
        target.ivFollow = Utils.findRequiredViewAsType(source, R.id.ivFollow, "field 'ivFollow'", ImageView.class);
        target.bannerCover = Utils.findRequiredViewAsType(source, R.id.bannerCover, "field 'bannerCover'", Banner.class);
        target.sexAndAge = Utils.findRequiredViewAsType(source, R.id.sexAndAge, "field 'sexAndAge'", SexAndAgeView.class);
        target.tvToolBar = Utils.findRequiredViewAsType(source, R.id.tvToolBar, "field 'tvToolBar'", TyUserInfoToolBar.class);
        target.ivTalk = Utils.findRequiredViewAsType(source, R.id.ivTalk, "field 'ivTalk'", ImageView.class);
        target.llInRoom = Utils.findRequiredViewAsType(source, R.id.llInRoom, "field 'llInRoom'", ConstraintLayout.class);
        target.ivCopy = Utils.findRequiredViewAsType(source, R.id.ivCopy, "field 'ivCopy'", ImageView.class);
        target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
        target.flContent = Utils.findRequiredViewAsType(source, R.id.flContent, "field 'flContent'", FrameLayout.class);

        // These lookups are required too: a layout missing any of these ids, for example
        // rvGiftWall, makes construction throw rather than leave the field null.
        target.ivRoomCover = Utils.findRequiredViewAsType(source, R.id.ivRoomCover, "field 'ivRoomCover'", ImageView.class);
        target.rvGiftWall = Utils.findRequiredViewAsType(source, R.id.rvGiftWall, "field 'rvGiftWall'", RecyclerView.class);
        target.rvFeed = Utils.findRequiredViewAsType(source, R.id.rvFeed, "field 'rvFeed'", RecyclerView.class);
        target.tvFeedCount = Utils.findRequiredViewAsType(source, R.id.tvFeedCount, "field 'tvFeedCount'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.tvAll, "field 'tvAll'", TextView.class);

        target.tvFamilyName = Utils.findRequiredViewAsType(source, R.id.tvFamilyName, "field 'tvFamilyName'", TextView.class);
        target.tvFamilyId = Utils.findRequiredViewAsType(source, R.id.tvFamilyId, "field 'tvFamilyId'", TextView.class);
        target.tvFamilyHotValue = Utils.findRequiredViewAsType(source, R.id.tvFamilyHotValue, "field 'tvFamilyHotValue'", TextView.class);
        target.ivFamilyCover = Utils.findRequiredViewAsType(source, R.id.ivFamilyCover, "field 'ivFamilyCover'", ImageView.class);
        target.tvRoomName = Utils.findRequiredViewAsType(source, R.id.tvRoomName, "field 'tvRoomName'", TextView.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.ivAvatar, "field 'ivAvatar'", ImageView.class);
        target.llFeed = Utils.findRequiredViewAsType(source, R.id.llFeed, "field 'llFeed'", LinearLayout.class);
        target.ivNoble = Utils.findRequiredViewAsType(source, R.id.ivNoble, "field 'ivNoble'", ImageView.class);
        target.ivAvatarSvga = Utils.findRequiredViewAsType(source, R.id.ivAvatarSvga, "field 'ivAvatarSvga'", SVGAImageView.class);


        // When adding a view, add both a lookup here and a matching clear in unbind, so no field
        // outlives the binding.
        target.llInFamily = Utils.findRequiredViewAsType(source, R.id.llInFamily, "field 'llInFamily'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        // Copied into a local so this.target can be cleared before the fields are touched.
        UserInfoAc target = this.target;
        // A second call throws, so each binding must be unbound exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views so they can be garbage
        // collected; this list mirrors the constructor's lookups one for one.
        target.llBottomLayout = null;
        target.tvNickName = null;
        target.tvId = null;
        target.tvCity = null;
        target.tvSign = null;
        target.levelMl = null;
        target.levelCf = null;
        target.ivFollow = null;
        target.bannerCover = null;
        target.sexAndAge = null;
        target.tvToolBar = null;
        target.ivTalk = null;
        target.llInRoom = null;
        target.ivCopy = null;
        target.appBarLayout = null;
        target.flContent = null;

        target.ivRoomCover = null;
        target.rvGiftWall = null;
        target.rvFeed = null;
        target.tvFeedCount = null;
        target.tvAll = null;

        target.tvFamilyName = null;
        target.tvFamilyId = null;
        target.tvFamilyHotValue = null;
        target.ivFamilyCover = null;
        target.tvRoomName = null;
        target.ivAvatar = null;

        target.llFeed = null;
        target.ivNoble = null;
        target.ivAvatarSvga = null;

        target.llInFamily = null;
    }
}
