/*
 * Connects a UserInfoEditAc to its inflated layout. The constructor first looks up each view the
 * activity keeps in a field and assigns it. It then attaches one forwarding click handler to every
 * view in CLICK_IDS, each calling target.onViewClicked. unbind undoes both steps and may run only
 * once after construction, since a second call throws. The activity's view fields are therefore
 * non-null only between the constructor and unbind.
 */
package com.alritec.module_mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.alritec.module_base.widget.TySoundView;
import com.alritec.module_mine.R;

/** ButterKnife's binding for UserInfoEditAc: its @BindView fields and the @OnClick views. */
public class UserInfoEditAc_ViewBinding implements Unbinder {
  /**
   * Views whose taps go to onViewClicked. Four of them (llSign, llBirth, llCity, llNickName) are
   * looked up only here and never stored on the target. Each index matches the same slot of
   * clickViews.
   */
  private static final int[] CLICK_IDS = {R.id.avaterIv, R.id.submitTv, R.id.llSign, R.id.llJob,
      R.id.llBirth, R.id.ivAddPhoto, R.id.llHeight, R.id.llCity, R.id.llNickName, R.id.llSound};

  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private UserInfoEditAc target;
  /**
   * Kept so unbind can detach the listeners it set. It is sized from CLICK_IDS so the two arrays
   * line up index by index.
   */
  private final View[] clickViews = new View[CLICK_IDS.length];

  public UserInfoEditAc_ViewBinding(final UserInfoEditAc target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. A layout change that drops or retypes one of these views therefore fails here,
    // at bind time.
    target.ivAddPhoto = Utils.findRequiredViewAsType(source, R.id.ivAddPhoto, "field 'ivAddPhoto'", ImageView.class);
    target.rvPhotos = Utils.findRequiredViewAsType(source, R.id.rvPhotos, "field 'rvPhotos'", RecyclerView.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.submitTv, "field 'submitTv'", TextView.class);
    target.avaterIv = Utils.findRequiredViewAsType(source, R.id.avaterIv, "field 'avaterIv'", ImageView.class);
    target.sexTv = Utils.findRequiredViewAsType(source, R.id.sexTv, "field 'sexTv'", TextView.class);
    target.birthTv = Utils.findRequiredViewAsType(source, R.id.birthTv, "field 'birthTv'", TextView.class);
    target.heightTv = Utils.findRequiredViewAsType(source, R.id.heightTv, "field 'heightTv'", TextView.class);
    target.jobTv = Utils.findRequiredViewAsType(source, R.id.jobTv, "field 'jobTv'", TextView.class);
    target.etSign = Utils.findRequiredViewAsType(source, R.id.etSign, "field 'etSign'", TextView.class);
    target.ereaTv = Utils.findRequiredViewAsType(source, R.id.ereaTv, "field 'ereaTv'", TextView.class);
    target.nickNameEt = Utils.findRequiredViewAsType(source, R.id.nickNameEt, "field 'nickNameEt'", TextView.class);
    target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", TextView.class);
    target.tvPhotoNumber = Utils.findRequiredViewAsType(source, R.id.tvPhotoNumber, "field 'tvPhotoNumber'", TextView.class);
    target.llHeight = Utils.findRequiredViewAsType(source, R.id.llHeight, "field 'llHeight'", LinearLayout.class);
    target.llJob = Utils.findRequiredViewAsType(source, R.id.llJob, "field 'llJob'", LinearLayout.class);
    target.llSound = Utils.findRequiredViewAsType(source, R.id.llSound, "field 'llSound'", LinearLayout.class);
    target.tvRecord = Utils.findRequiredViewAsType(source, R.id.tvRecord, "field 'tvRecord'", TextView.class);
    target.soundView = Utils.findRequiredViewAsType(source, R.id.soundView, "field 'soundView'", TySoundView.class);

    // Each id gets its own listener instance. A missing id throws, with the handler method named
    // in the message.
    for (int i = 0; i < CLICK_IDS.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, CLICK_IDS[i], "method 'onViewClicked'");
      // ButterKnife's debouncing listener ignores taps that arrive before it re-enables on a later
      // main-thread pass, so a quick double tap calls onViewClicked once.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // The tapped view is passed through so onViewClicked can tell the ids apart.
          target.onViewClicked(p0);
        }
      });
    }
  }

  @Override
  public void unbind() {
    UserInfoEditAc target = this.target;
    // this.target is cleared before the fields, so a second call reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAddPhoto = null;
    target.rvPhotos = null;
    target.submitTv = null;
    target.avaterIv = null;
    target.sexTv = null;
    target.birthTv = null;
    target.heightTv = null;
    target.jobTv = null;
    target.etSign = null;
    target.ereaTv = null;
    target.nickNameEt = null;
    target.tvDes = null;
    target.tvPhotoNumber = null;
    target.llHeight = null;
    target.llJob = null;
    target.llSound = null;
    target.tvRecord = null;
    target.soundView = null;

    // Clearing the listeners means the views stop referencing the anonymous listeners, which hold
    // the target.
    for (int i = 0; i < clickViews.length; i++) {
      clickViews[i].setOnClickListener(null);
      clickViews[i] = null;
    }
  }
}
