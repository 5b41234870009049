/*
 * A seat in the game room's seat grid, drawn from a SeatListBean as empty, locked or occupied. It
 * uses a game layout that adds state, captain, state-description and total-score views, which this
 * class only ever hides, when the seat empties. A setMicRole method sets the seat number and
 * labels first, and updateSeat then redraws from each bean, diffing it against lastSeat. Clicking
 * the charm value opens the charm list for the seated user, and the wave is started and stopped
 * from outside.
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
import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.base_util.ClickUtil;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_base.base_util.NumberFormatUtil;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_base.widget.waveview.SoundWaveView;
import com.alritec.module_network.codec.Logger;
import com.alritec.room.R;
import com.alritec.room.activity.CharmValueListDialog;

public class GameMicItemView extends ConstraintLayout {
    private int micNo;
    /**
     * Empty seats whose micNo equals this value show the boss icon; it starts at 8 and
     * setMicRoleBoss replaces it.
     */
    private int bossMicNo = 8;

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

    /**
     * Game-specific views; the empty branch of updateSeat sets them GONE and the other branches
     * leave them as they are.
     */
    private ImageView stateIcon;
    private ImageView captainIcon;
    private TextView stateDescText;
    private TextView totalScoreText;

    /**
     * Bean whose user id the charm click reads; set for locked and occupied seats and kept
     * unchanged when the seat empties.
     */
    private SeatListBean seatBean;
    //麦上最近一次更新的数据
    SeatListBean lastSeat;
    String headFrameUrl = "";

    public GameMicItemView(Context context) {
        super(context);

        this.context = context;

        initViews();
    }

    public GameMicItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initViews();
    }

    public GameMicItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initViews();
    }


    private void initViews() {

        // Inflated with attachToRoot true into this view; every lookup below expects its id in the
        // game seat layout.
        View v = LayoutInflater.from(context).inflate(R.layout.room_layout_game_mic_item, this, true);
        stateIcon = v.findViewById(R.id.seat_usr_state);
        captainIcon = v.findViewById(R.id.seat_usr_captain);
        stateDescText = v.findViewById(R.id.seat_usr_statedesc);
        totalScoreText = v.findViewById(R.id.seat_usr_totalscore);

        waveView = v.findViewById(R.id.item_mic_water);
        genderText = v.findViewById(R.id.tvGenderPositon);
        defaultPosText = v.findViewById(R.id.tv_default_position);
        micIcon = v.findViewById(R.id.item_mic_icon);
        nameText = v.findViewById(R.id.item_mic_text);
        charmLayout = v.findViewById(R.id.item_mic_charm_layout);
        charmText = v.findViewById(R.id.item_mic_charm_tv);
        statusText = v.findViewById(R.id.item_mic_status);
        emojiIcon = v.findViewById(R.id.item_emoji_icon);

        //波纹
        waveView.setDuration(1000);
        waveView.setSpeed(600);
        waveView.setColor(Color.parseColor("#FBD5FF"));
        waveView.setInterpolator(new LinearOutSlowInInterpolator());
        waveView.setInitialRadius(5f);

        charmLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Silent returns for no room id, no seated user, a quick repeated click, or a
                // context that cannot supply a fragment manager.
                if (TextUtils.isEmpty(RoomManager.getInstance().getRoomId())) return;
                if (seatBean == null || seatBean.getUserId().isEmpty()) return;
                if (ClickUtil.isFastClick()) return;
                if ( getContext() instanceof AppCompatActivity ) {
                    CharmValueListDialog charmValueListDialog = new CharmValueListDialog();
                    // The dialog is shown first, then asked to load the list for this room and
                    // user.
                    charmValueListDialog.show(((AppCompatActivity) getContext()).getSupportFragmentManager());
                    charmValueListDialog.loadCharmList(RoomManager.getInstance().getRoomId(),seatBean.getUserId());
                }
            }
        });

    }

    public void setEmoji(String emoUrl) {
        // Stays visible until updateSeat hides it for an empty or locked seat.
        emojiIcon.setVisibility(VISIBLE);
        ImageLoader.getInstance().loadImage(emojiIcon, emoUrl);
    }

    public void startWave() {
        // Shows and starts the wave even on a muted seat; stopWave stops it but leaves it visible.
        waveView.setVisibility(VISIBLE);
        waveView.start();
    }

    public void stopWave() {
        waveView.stop();
    }



    /**
     * 如果是房主麦序
     */
    public void setMicRoleHost(int micNo) {
        this.micNo = micNo;
        genderText.setText("房主");
        defaultPosText.setText("房主麦");
        // Host and manager seats hide the number label, but a full redraw of an occupied seat
        // shows it again.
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
        // Recording bossMicNo makes empty redraws keep the boss icon for this seat.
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
        // Example: micNo 5 shows 5 plus the seat suffix as the empty-seat text and "5" as the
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
        // Parses as bean == null || (empty user id && !locked), so a locked seat without a user
        // still reaches the locked branch.
        if (bean == null || TextUtils.isEmpty(bean.getUserId()) && !bean.isLocked()) {
            headFrameUrl = "";
            stateIcon.setVisibility(View.GONE);
            captainIcon.setVisibility(View.GONE);
            stateDescText.setVisibility(View.GONE);
            totalScoreText.setVisibility(View.GONE);
            waveView.setVisibility(INVISIBLE);
            statusText.setVisibility(INVISIBLE);
            defaultPosText.setVisibility(VISIBLE);
            genderText.setVisibility(INVISIBLE);
            nameText.setVisibility(INVISIBLE);
            nameText.setText("");
            emojiIcon.setVisibility(INVISIBLE);

            // With the starting values micNo is 0 and bossMicNo is 8, so a view with no role set
            // shows the default icon.
            if(this.micNo == this.bossMicNo){
                micIcon.setImageResource(R.drawable.icoc_room_mic_8);
            }else{
                micIcon.setImageResource(R.drawable.chatting_mic_default);
            }

            charmText.setText("0");
            charmLayout.setVisibility(View.INVISIBLE);
            // lastSeat may be null afterwards, so the next occupied bean is compared against null.
            lastSeat = bean;
            return;
        } else if (bean.isLocked()) {//锁麦
            // lastSeat becomes the locked state, so unlocking redraws the seat.
            this.seatBean = bean;
            lastSeat = bean;
            waveView.setVisibility(INVISIBLE);
            statusText.setVisibility(INVISIBLE);
            defaultPosText.setVisibility(VISIBLE);
            genderText.setVisibility(INVISIBLE);
            nameText.setVisibility(INVISIBLE);
            nameText.setText("");
            emojiIcon.setVisibility(INVISIBLE);
            charmText.setText("0");
            charmLayout.setVisibility(View.INVISIBLE);

            // The lock icon replaces the avatar until a later bean redraws the seat.
            micIcon.setImageResource(R.drawable.room_icon_mic_lock);
            return;
        }

        // Set before the diff check, so the charm click uses the newest bean even when the redraw
        // is skipped.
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
            // Example: a charm change from 120 to 130 with nothing else different rewrites only
            // this text.
            charmText.setText(NumberFormatUtil.formatNumber(bean.getCharmValue()));
        } else {
            Logger.log(bean.getNickname()+" 正常刷新麦序");
            //其他数据改变，正常刷新
            charmText.setText(NumberFormatUtil.formatNumber(bean.getCharmValue()));
            // A full redraw reloads the avatar and turns on the name, number label and charm,
            // hiding the default seat text.
            ImageLoader.getInstance().loadAvatar(micIcon, bean.getAvatar());
            genderText.setVisibility(VISIBLE);
            charmLayout.setVisibility(View.VISIBLE);
            nameText.setVisibility(VISIBLE);
            defaultPosText.setVisibility(INVISIBLE);
            nameText.setText(bean.getNickname());

            // Muted seats show the status text in place of the wave.
            if (bean.isMute()) {
                waveView.setVisibility(INVISIBLE);
                statusText.setVisibility(VISIBLE);
            } else {
                waveView.setVisibility(VISIBLE);
                statusText.setVisibility(INVISIBLE);
            }

            // The number label is selected for gender 0, so a state-dependent drawable can change
            // its look.
            genderText.setSelected(bean.getGender() == 0);
        }

        // Recorded after both redraw paths as the base for the next comparison.
        lastSeat = bean;
    }

}
