/*
 * A single seat in a voice room's seat grid, drawing an empty, locked or occupied seat from a
 * SeatListBean. A setMicRole method fixes the seat number and labels, and updateSeat then redraws
 * from each new bean. It compares the bean with lastSeat to skip unchanged data or to touch only
 * the charm text. Occupied seats can get an animated SVGA head frame, decoded asynchronously and
 * dropped if headFrameUrl changed meanwhile. The wave and the countdown are driven from outside.
 */
package com.alritec.room.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

import com.bytedance.applog.tracker.Tracker;
import com.alritec.module_base.account.AccountManager;
import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.base_util.AppUtil;
import com.alritec.module_base.base_util.ClickUtil;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_base.base_util.NumberFormatUtil;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_base.widget.waveview.SoundWaveView;
import com.alritec.module_network.codec.Logger;
import com.alritec.room.R;
import com.alritec.room.activity.CharmValueListDialog;
import com.opensource.svgaplayer.SVGACallback;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGADynamicEntity;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public class CommonMicItemView extends ConstraintLayout {
    private int micNo;
    /**
     * Empty seats whose micNo equals this value show the boss icon; it starts at 9 and
     * setMicRoleBoss replaces it, while micNo starts at 0.
     */
    private int bossMicNo = 9;

    private Context context;

    private ImageView micIcon;
    private ImageView emojiIcon;
    private TextView nameText;
    private LinearLayout charmLayout;
    private TextView charmText;
    private SoundWaveView waveView;
    private TextView statusText;
    private TextView defaultPosText;
    private TextView genderText;
    private TextView countDownText;
    private SVGAImageView frameSvga;

    private SVGAParser svgaParser;//svga解析类

    /**
     * Remaining countdown steps; at 0 the next tick hides the countdown text.
     */
    private int countDown = 0;
    /**
     * Bean whose user id the charm dialog reads; set for locked and occupied seats and left as it
     * was when the seat empties.
     */
    private SeatListBean seatBean;
    //麦上最近一次更新的数据
    SeatListBean lastSeat;
    /**
     * Frame URL the seat currently expects; a decode that finishes for any other URL is discarded.
     */
    String headFrameUrl = "";

    public CommonMicItemView(Context context) {
        super(context);

        this.context = context;

        initViews();
    }

    public CommonMicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initViews();
    }

    public CommonMicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initViews();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        // Clicks set on this seat go to the avatar icon only, so the rest of the seat area does
        // not fire them; the constructors inflate micIcon before this can be called.
        micIcon.setOnClickListener(l);
    }

    private void initViews() {

        // Inflated with attachToRoot true, so v is this view and the seat layout becomes its
        // child.
        View v = LayoutInflater.from(context).inflate(R.layout.room_layout_mic_item_view, this, true);
        countDownText = v.findViewById(R.id.tvCountDown);
        waveView = v.findViewById(R.id.item_mic_water);
        genderText = v.findViewById(R.id.tvGenderPositon);
        defaultPosText = v.findViewById(R.id.tv_default_position);
        micIcon = v.findViewById(R.id.item_mic_icon);
        nameText = v.findViewById(R.id.item_mic_text);
        charmLayout = v.findViewById(R.id.item_mic_charm_layout);
        charmText = v.findViewById(R.id.item_mic_charm_tv);
        statusText = v.findViewById(R.id.item_mic_status);
        emojiIcon = v.findViewById(R.id.item_emoji_icon);
        frameSvga = v.findViewById(R.id.item_mic_seat_svga);

        //波纹
        waveView.setDuration(1000);
        waveView.setSpeed(600);
        waveView.setColor(Color.parseColor("#FBD5FF"));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.setInitialRadius(5f);

        // The name text and the charm area share one handler, and updateSeat hides both for empty
        // and locked seats.
        charmLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                showCharmDialog();
            }
        });

        nameText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                showCharmDialog();
            }
        });
    }

    private void showCharmDialog() {
        // Each guard returns silently: no room id, no seated user, a quick repeated click, or a
        // context that is not an AppCompatActivity and so has no fragment manager.
        if (TextUtils.isEmpty(RoomManager.getInstance().getRoomId())) return;
        if (seatBean == null || seatBean.getUserId().isEmpty()) return;
        if (ClickUtil.isFastClick()) return;
        if ( getContext() instanceof AppCompatActivity ) {
            CharmValueListDialog charmValueListDialog = new CharmValueListDialog();
            // The dialog is shown first, then asked to load the list for this room and the seat's
            // user id.
            charmValueListDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager());
            charmValueListDialog.loadCharmList(RoomManager.getInstance().getRoomId(),seatBean.getUserId());
        }
    }

    public void setEmoji(String emoUrl) {
        // The emoji stays visible until updateSeat hides it for an empty or locked seat.
        emojiIcon.setVisibility(VISIBLE);
        ImageLoader.getInstance().loadImage(emojiIcon, emoUrl);
    }

    public void startWave() {
        waveView.setVisibility(VISIBLE);
        waveView.start();
    }

    /**
     * 设置倒计时循环
     */
    public void setCountDowntime(int time) {
        // Only stores the count; nothing changes on screen until the next tickCountDown.
        this.countDown = time;
    }

    /**
     * 通知倒计时刷新
     */
    public void tickCountDown() {
        // Example: after setCountDowntime(3), ticks show 2, 1 and 0, and the fourth tick hides the
        // text. The caller decides how often to tick.
        if (countDown == 0) {
            countDownText.setVisibility(GONE);
        } else {
            countDown--;
            countDownText.setVisibility(VISIBLE);
            countDownText.setText(String.valueOf(countDown));
        }
    }


    public void stopWave() {
        waveView.stop();
    }



    /**
     * 如果是房主麦序
     */
    public void setMicRoleHost(int micNo) {
        this.micNo = micNo;
        // Host and manager seats hide the number label here, but a full redraw of an occupied seat
        // in updateSeat shows it again with this text.
        genderText.setText("房主");
        defaultPosText.setText("房主麦");
        genderText.setVisibility(GONE);
    }

    /**
     * 如果是管理麦序
     */
    public void setMicRoleManager(int micNo) {
        this.micNo = micNo;
        genderText.setText("主持");
        defaultPosText.setText("主持麦");
        genderText.setVisibility(GONE);
    }

    /**
     * 如果是存在老板麦,则设置老板麦的坑位
     */
    public void setMicRoleBoss(int micNo) {
        // Recording bossMicNo makes the empty branch of updateSeat keep the boss icon for this
        // seat; the yellow text colour stays for the life of the view, since no other method sets
        // it.
        this.bossMicNo = micNo;
        this.micNo = micNo;
        defaultPosText.setTextColor(Color.parseColor("#FFDC46"));
        defaultPosText.setText("老板麦");
        genderText.setText(String.valueOf(micNo));
        micIcon.setImageResource(R.drawable.icoc_room_mic_8);
    }

    /**
     * 如果是普通麦序
     */
    public void setMicRoleCommon(int micNo) {
        this.micNo = micNo;
        // Example: micNo 3 shows 3 plus the seat suffix as the empty-seat text and "3" as the
        // number label.
        defaultPosText.setText(micNo + "号麦");
        genderText.setText(String.valueOf(micNo));
        genderText.setVisibility(VISIBLE);
    }

    /**
     * Handles three states: empty (null bean, or no user id and not locked), locked, or
     * occupied. Occupied seats do nothing when isEqule matches lastSeat, and refresh only the
     * charm text when only the charm value changed.
     */
    public void updateSeat(SeatListBean bean) {
        // Precedence makes this bean == null || (empty user id && !locked), so a locked seat with
        // no user still reaches the locked branch.
        if (bean == null || TextUtils.isEmpty(bean.getUserId()) && !bean.isLocked()) {

            // Clearing the expected frame URL makes any head-frame decode still in flight drop its
            // result.
            headFrameUrl = "";
            frameSvga.setVisibility(INVISIBLE);
            waveView.setVisibility(INVISIBLE);
            statusText.setVisibility(INVISIBLE);
            defaultPosText.setVisibility(VISIBLE);
            genderText.setVisibility(INVISIBLE);
            nameText.setVisibility(INVISIBLE);
            nameText.setText("");
            emojiIcon.setVisibility(INVISIBLE);

            // Example: with the default bossMicNo of 9, a seat given micNo 9 by another role still
            // shows the boss icon when empty.
            if(this.micNo == this.bossMicNo){
                micIcon.setImageResource(R.drawable.icoc_room_mic_8);
            }else{
                micIcon.setImageResource(R.drawable.chatting_mic_default);
            }

            charmText.setText("0");
            charmLayout.setVisibility(View.INVISIBLE);
            // lastSeat may become null here, so the next occupied bean is compared against null.
            lastSeat = bean;
            return;
        } else if (bean.isLocked()) {//锁麦
            // lastSeat becomes the locked state, so unlocking redraws the seat.
            this.seatBean = bean;
            lastSeat = bean;
            frameSvga.setVisibility(INVISIBLE);
            waveView.setVisibility(INVISIBLE);
            statusText.setVisibility(INVISIBLE);
            defaultPosText.setVisibility(VISIBLE);
            genderText.setVisibility(INVISIBLE);
            nameText.setVisibility(INVISIBLE);
            nameText.setText("");
            emojiIcon.setVisibility(INVISIBLE);
            charmText.setText("0");
            charmLayout.setVisibility(View.INVISIBLE);

            micIcon.setImageResource(R.drawable.room_icon_mic_lock);
            return;
        }

        // Set before the diff check, so the charm dialog follows the newest bean even when the
        // redraw is skipped.
        this.seatBean = bean;

        //数据做刷新逻辑判断
        if (bean.isEqule(lastSeat)) {
            Logger.log(bean.getNickname()+" 未刷新");
            //无用数据，不作任何刷新，结束
            return;
        }

        if (bean.isOnlyCharmValueChange(lastSeat)) {
            //仅魅力值改变
            Logger.log(bean.getNickname()+" 魅力值改变："+ NumberFormatUtil.formatNumber(bean.getCharmValue()));
            // Example: only the charm value moves from 120 to 130, so just the formatted number is
            // rewritten and the avatar is not reloaded.
            charmText.setText(NumberFormatUtil.formatNumber(bean.getCharmValue()));
        } else {
            Logger.log(bean.getNickname()+" 正常刷新麦序");
            //其他数据改变，正常刷新
            charmText.setText(NumberFormatUtil.formatNumber(bean.getCharmValue()));
            ImageLoader.getInstance().loadAvatar(micIcon, bean.getAvatar());
            genderText.setVisibility(VISIBLE);
            charmLayout.setVisibility(View.VISIBLE);
            nameText.setVisibility(VISIBLE);
            defaultPosText.setVisibility(INVISIBLE);
            nameText.setText(bean.getNickname());

            if (bean.isMute()) {
                waveView.setVisibility(INVISIBLE);
                statusText.setVisibility(VISIBLE);
            } else {
                waveView.setVisibility(VISIBLE);
                statusText.setVisibility(INVISIBLE);
            }

            // The number label is marked selected for gender 0, so its state-dependent drawables
            // can pick a different look.
            genderText.setSelected(bean.getGender() == 0);
            // With head frames turned off, the frame view keeps whatever visibility it had.
            if(AppUtil.isHeadFrameEnabled()){
                if (!TextUtils.isEmpty(bean.getHf())) {
                    Logger.log(bean.getNickname()+"刷新头像");
                    // The full URL is the configured dress prefix followed by the bean's hf value;
                    // only a result ending in .svga is played, and anything else hides the frame.
                    headFrameUrl = AccountManager.getInstance().getConfig().getDressUrlPrefix() + bean.getHf();
                    Logger.log("headFrame : " + headFrameUrl);
                    if (headFrameUrl.endsWith(".svga")) {
                        frameSvga.setVisibility(VISIBLE);
                        loadHeadFrame(headFrameUrl);
                    } else {
                        frameSvga.setVisibility(INVISIBLE);
                    }
                } else {
                    frameSvga.setVisibility(INVISIBLE);
                }
            }
        }

        // Both the charm-only path and the full redraw record the bean as the base for the next
        // comparison.
        lastSeat = bean;
    }

    private void loadHeadFrame(String url) {
        frameSvga.setVisibility(VISIBLE);
        // One parser is created lazily and reused for every later frame on this view.
        if (svgaParser == null) {
            svgaParser = new SVGAParser(getContext());
        }
        // The no-op callback replaces any callback set earlier on the frame view.
        frameSvga.setCallback(new SVGACallback() {
            @Override
            public void onStep(int currentFrame, double percentage) {
            }

            @Override
            public void onPause() {
            }

            @Override
            public void onFinished() {
            }

            @Override
            public void onRepeat() {
            }
        });

        try {
            svgaParser.decodeFromURL(new URL(url), new SVGAParser.ParseCompletion() {

                // The decoded frame is drawn with an empty dynamic entity, unless the seat has
                // moved on to another frame meanwhile.
                @Override
                public void onComplete(SVGAVideoEntity videoItem) {
                    if (!url.equals(headFrameUrl)) return;
                    SVGADynamicEntity dynamicEntity = new SVGADynamicEntity();
                    SVGADrawable svgaDrawable = new SVGADrawable(videoItem, dynamicEntity);
                    frameSvga.setImageDrawable(svgaDrawable);
                    frameSvga.startAnimation();
                }

                // A failed decode leaves the frame view with whatever drawable it already had.
                @Override
                public void onError() {
                    //请求失败
                }
            }, CommonMicItemView::ignoreList);
        } catch (MalformedURLException e) {
            // A URL that cannot be parsed only prints its stack trace; no decode starts.
            e.printStackTrace();
        }

    }

    /**
     * No-op given as the last argument of decodeFromURL, so the list it receives is discarded.
     */
    private static void ignoreList(List file) {
    }

}
