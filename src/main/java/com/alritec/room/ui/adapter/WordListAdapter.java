/*
 * Binds live chat-room messages into a multi-type list, picking a row layout from each message's
 * item type and filling its name, avatar, badges and content. convert switches on the row's view
 * type and, for user-sent rows, calls applyUserBadges and attaches click and long-click handlers
 * that report to a WordActionListener. The overridden single-item addData drops any message whose
 * type is outside the current filterType. Clicking a welcome prompt on an enter-room row feeds a
 * new message back through that same addData.
 */
package com.alritec.room.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bytedance.applog.tracker.Tracker;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritec.module_base.account.AccountManager;
import com.alritec.module_base.base_api.res_data.EmojiTyMsgBean;
import com.alritec.module_base.base_api.res_data.RedpacketTyMsgBean;
import com.alritec.module_base.base_api.res_data.RoomRedpacketBean;
import com.alritec.module_base.base_api.res_data.TyMsgBean;
import com.alritec.module_base.base_im.ImManager;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.base_im.custom.chatroom.helper.RoomMessageHelper;
import com.alritec.module_base.base_util.ClipboardUtils;
import com.alritec.module_base.base_util.DensityUtils;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_base.base_util.NumberFormatUtil;
import com.alritec.module_base.constants.EmojiResources;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_base.widget.EmojiHtmlParser;
import com.alritec.module_base.widget.EmojiImageGetter;
import com.alritec.module_base.widget.LevelView;
import com.alritec.room.R;
import com.netease.nimlib.sdk.chatroom.model.ChatRoomMessage;

/**
 * Rows must be TyMsgBean objects whose item type was registered in the constructor; types 7 and 8
 * must also be the matching subclasses, because convert casts them.
 */
public class WordListAdapter extends BaseMultiItemQuickAdapter<TyMsgBean, BaseViewHolder> {
    /**
     * May stay null; every handler checks it first, so clicks and long clicks do nothing until
     * setOnActionListener is called.
     */
    private WordActionListener listener;
    /**
     * Read only by addData. The default 1 admits every type except 14, and a value other than 1 to
     * 4 admits nothing.
     */
    private int filterType = 1;

    public WordListAdapter() {
        // Starts with no items; rows arrive later through addData.
        super(null);
        // Each call maps an item-type number to a row layout. Types 11 and 1 share the system
        // layout, so their rows look alike but bind differently in convert.
        addItemType(8, R.layout.room_word_item_redpack);
        addItemType(11, R.layout.room_word_item_system);
        addItemType(0, R.layout.room_word_item_normal);
        addItemType(7, R.layout.room_word_item_emoji);
        //通知
        addItemType(1, R.layout.room_word_item_system);
        //全服消息
        addItemType(14, R.layout.room_word_item_full_txt);

        addItemType(12, R.layout.room_word_item_sjbh);
        addItemType(15, R.layout.room_word_item_mfhy);
        addItemType(3, R.layout.room_word_item_gift);
        addItemType(4, R.layout.room_word_item_notice);
        addItemType(5, R.layout.room_word_item_enter_room);
        addItemType(9,R.layout.room_word_item_gift_box);
        addItemType(13,R.layout.room_word_item_one_key_send);
    }

    public void setOnActionListener(WordActionListener listener) {
        this.listener = listener;
    }

    public int getFilterType() {
        return filterType;
    }

    /**
     * Only assigns the field, so rows already in the list stay; the new filter applies to later
     * addData calls.
     */
    public void setFilterType(int filterType) {
        this.filterType = filterType;
    }

    @Override
    protected void convert(BaseViewHolder helper, TyMsgBean item) {
        // Handlers are set again on every bind because row views are recycled. Each anonymous
        // handler captures the item being bound now, so a click acts on the row's current message
        // rather than one shown earlier in the same view.
        switch (helper.getItemViewType()) {
            case 5: // enter room
                helper.setText(R.id.tvNickname, item.getNickName());
                helper.getView(R.id.tvNickname).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        if (listener != null) {
                            listener.onAvatarClick(NumberFormatUtil.asString(item.getUserId()));
                        }
                    }
                });
                //显示欢迎内容
                if (item.isVisible()){
                    helper.getView(R.id.tvWelcome).setVisibility(View.VISIBLE);
                }else {
                    helper.getView(R.id.tvWelcome).setVisibility(View.GONE);
                }
                //点击欢迎
                helper.getView(R.id.tvWelcome).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        // The flag is cleared before the view is hidden, so a later rebind of this
                        // item also keeps the prompt hidden.
                        item.setVisible(false);
                        helper.getView(R.id.tvWelcome).setVisibility(View.GONE);
                        // Builds a local echo of the welcome as a self-sent normal (type 0)
                        // message whose content is the newcomer's nickname. It goes through this
                        // adapter's filtered addData, so with filterType 3 or 4 it is not shown
                        // here. It is still appended to RoomManager's message list and sent as
                        // text, in that order.
                        TyMsgBean bean = new TyMsgBean();
                        bean.setSelf(true);
                        bean.setItemType(0);
                        bean.setContent(item.getNickName()+"");
                        addData(bean);
                        RoomManager.getInstance().getMessages().add(bean);
                        ImManager.getInstance().sendText(item.getNickName() + "");
                    }
                });
                break;
            case 12:
                helper.setText(R.id.tvContent, Html.fromHtml(item.getContent()));
                break;
            case 8: // red packet
                applyUserBadges(item.getChatRoomMessage(),
                        helper.getView(R.id.lvRich),
                        helper.getView(R.id.lvCharm),
                        helper.getView(R.id.ivNoble),
                        helper.getView(R.id.ivLiang),
                        helper.getView(R.id.ivChecker));
                // Valid only because type-8 rows carry a RedpacketTyMsgBean; any other class here
                // would throw ClassCastException.
                RedpacketTyMsgBean bean = (RedpacketTyMsgBean) item;
                if (bean.getRoomRedpacketBean().isNotifyAll()) {
                    ((ImageView) helper.getView(R.id.ivContent)).setImageResource(R.drawable.icon_word_list_red_pack_full);
                } else {
                    ((ImageView) helper.getView(R.id.ivContent)).setImageResource(R.drawable.icon_word_list_red_pack);
                }
                helper.getView(R.id.ivContent).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        if (listener != null) {
                            // Expiry is compared with the wall clock in milliseconds. With an
                            // expire time of 1000 and a clock of 1500 the toast is shown and
                            // onRedpacketClick is skipped; at 1000 or earlier the packet bean is
                            // passed on. Nothing happens at all when no listener is set.
                            if (System.currentTimeMillis() > bean.getRoomRedpacketBean().getExpireTime()) {
                                ToastUtils.show(helper.itemView.getContext(), "");
                                return;
                            }
                            listener.onRedpacketClick(bean.getRoomRedpacketBean());
                        }
                    }
                });
                helper.setText(R.id.tvName, bean.getNickName());
                ImageLoader.getInstance().loadAvatar(helper.getView(R.id.ivAvtar), bean.getAvtar());
                helper.getView(R.id.ivAvtar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        if (listener != null) {
                            listener.onAvatarClick(NumberFormatUtil.asString(item.getUserId()));
                        }
                    }
                });
                break;
            case 11:
                helper.setText(R.id.tvContent, Html.fromHtml(item.getContent()));
                break;
            case 7: // emoji
                applyUserBadges(item.getChatRoomMessage(), helper.getView(R.id.lvRich), helper.getView(R.id.lvCharm), helper.getView(R.id.ivNoble), helper.getView(R.id.ivLiang), helper.getView(R.id.ivChecker));
                bindMessageView(item.getChatRoomMessage(), helper.getView(R.id.ivEmoji));

                EmojiTyMsgBean emojiBean = (EmojiTyMsgBean) item;
                // Ids 1 and 2 show a local image chosen from an EmojiResources table indexed by
                // the result number, with upper bounds 5 and 8. A larger result loads no new
                // image. Any other id treats the message content as the image source.
                if (emojiBean.getId() == 1) {
                    if (emojiBean.getResult() <= 5) {
                        ImageLoader.getInstance().loadResource(helper.getView(R.id.ivEmoji), EmojiResources.EMOJI_ONE_RESULT_IMAGES.get(emojiBean.getResult()));
                    }
                } else if (emojiBean.getId() == 2) {
                    if (emojiBean.getResult() <= 8) {
                        ImageLoader.getInstance().loadResource(helper.getView(R.id.ivEmoji), EmojiResources.EMOJI_TWO_RESULT_IMAGES.get(emojiBean.getResult()));
                    }
                } else {
                    ImageLoader.getInstance().loadImage(helper.getView(R.id.ivEmoji), item.getContent());
                }

                helper.setText(R.id.tvName, item.getNickName());
                ImageLoader.getInstance().loadAvatar(helper.getView(R.id.ivAvtar), item.getAvtar());
                helper.getView(R.id.ivAvtar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        if (listener != null) {
                            listener.onAvatarClick(NumberFormatUtil.asString(item.getUserId()));
                        }
                    }
                });
                break;
            case 0: // normal message
                applyUserBadges(item.getChatRoomMessage(), helper.getView(R.id.lvRich), helper.getView(R.id.lvCharm), helper.getView(R.id.ivNoble), helper.getView(R.id.ivLiang), helper.getView(R.id.ivChecker));
                bindMessageView(item.getChatRoomMessage(), helper.getView(R.id.tvContent));
                // Normal messages show content as plain text, unlike the HTML-parsed gift and
                // system rows.
                helper.setText(R.id.tvContent, item.getContent());
                helper.setText(R.id.tvName, item.getNickName());
                ImageLoader.getInstance().loadAvatar(helper.getView(R.id.ivAvtar), item.getAvtar());
                helper.getView(R.id.ivAvtar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        if (listener != null) {
                            listener.onAvatarClick(NumberFormatUtil.asString(item.getUserId()));
                        }
                    }
                });
                // Returning true consumes the long press, so no ordinary click fires after the
                // copy.
                helper.getView(R.id.tvContent).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardUtils.copy(getContext(), item.getContent());
                        return true;
                    }
                });
                // Passes the sender's nickname, not the message content, to onNameLongClick.
                helper.getView(R.id.tvName).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            listener.onNameLongClick(item.getNickName());
                        }
                        return true;
                    }
                });
                break;
            case 3: // gift
                applyUserBadges(item.getChatRoomMessage(),
                        helper.getView(R.id.lvRich),
                        helper.getView(R.id.lvCharm),
                        helper.getView(R.id.ivNoble),
                        helper.getView(R.id.ivLiang),
                        helper.getView(R.id.ivChecker));
                bindMessageView(item.getChatRoomMessage(), helper.getView(R.id.tvContent));
                // Gift content is parsed as HTML. Each embedded image source is loaded by a new
                // EmojiImageGetter tied to tvContent, with a 20dp size converted to pixels. The
                // tag handler is null, so there is no custom tag handling.
                helper.setText(R.id.tvContent, EmojiHtmlParser.fromHtml(item.getContent(), new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        return new EmojiImageGetter(helper.getView(R.id.tvContent), getContext(), DensityUtils.dp2px(20f)).loadDrawable(source);
                    }
                }, null));
                helper.setText(R.id.tvName, item.getNickName());
                ImageLoader.getInstance().loadAvatar(helper.getView(R.id.ivAvtar), item.getAvtar());
                helper.getView(R.id.ivAvtar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        if (listener != null) {
                            listener.onAvatarClick(NumberFormatUtil.asString(item.getUserId()));
                        }
                    }
                });
                break;
            case 1:
                helper.setText(R.id.tvContent, item.getContent());
                break;
            case 4:
                helper.setText(R.id.tvContent, item.getContent());
                break;
            case 14: // full-server message
                applyUserBadges(item.getChatRoomMessage(),
                        helper.getView(R.id.lvRich),
                        helper.getView(R.id.lvCharm),
                        helper.getView(R.id.ivNoble),
                        helper.getView(R.id.ivLiang),
                        helper.getView(R.id.ivChecker));
                helper.setText(R.id.tvContent, item.getContent());
                helper.setText(R.id.tvName, item.getNickName());
                ImageLoader.getInstance().loadAvatar(helper.getView(R.id.ivAvtar), item.getAvtar());
                // Only gender 1 leaves the avatar unselected. Any other value, including 0,
                // selects it, which lets the avatar's drawable state vary by gender.
                if (item.getGender() == 1) {
                    helper.getView(R.id.ivAvtar).setSelected(false);
                } else {
                    helper.getView(R.id.ivAvtar).setSelected(true);
                }
                helper.getView(R.id.ivAvtar).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Tracker.onClick(v);
                        if (listener != null) {
                            listener.onAvatarClick(NumberFormatUtil.asString(item.getUserId()));
                        }
                    }
                });

                helper.getView(R.id.tvContent).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        ClipboardUtils.copy(getContext(), item.getContent());
                        return true;
                    }
                });
                helper.getView(R.id.tvName).setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (listener != null) {
                            listener.onNameLongClick(item.getNickName());
                        }
                        return true;
                    }
                });
                break;
            case 13:
                helper.setText(R.id.tvContent, Html.fromHtml(item.getContent()));
                break;
            case 15:
                helper.setText(R.id.tvContent, Html.fromHtml(item.getContent()));
                break;
            case 9:
                helper.setText(R.id.tvContent, Html.fromHtml(item.getContent()));
                break;
        }
    }


    /**
     * Called for emoji, normal and gift rows before their content is bound.
     */
    private void bindMessageView(ChatRoomMessage message, View view) {
        // Intentionally does nothing.
    }

    /**
     * Used by the rows that show a sender: red packet, emoji, normal, gift and full-server. The
     * three level badges show only when a message is present and its level is nonzero.
     */
    private void applyUserBadges(ChatRoomMessage message, LevelView wealthView, LevelView charmView, ImageView nobleView, ImageView liangView, ImageView checkerView) {
        // All five badges are hidden first so a recycled row never keeps badges from the message
        // it showed before.
        wealthView.setVisibility(View.GONE);
        charmView.setVisibility(View.GONE);
        nobleView.setVisibility(View.GONE);
        liangView.setVisibility(View.GONE);
        checkerView.setVisibility(View.GONE);
        // With no message attached, the current user's own account is used instead. An empty
        // account returns here and leaves every badge hidden.
        String account = message != null ? message.getFromAccount() : AccountManager.getInstance().getAccount();

        if (TextUtils.isEmpty(account)) return;
        // A zero level means no badge. For example, a message with charm level 3 and wealth level
        // 0 shows only the charm view, set to 3.
        if (message != null && RoomMessageHelper.getCharmLevel(message) != 0) {
            charmView.setVisibility(View.VISIBLE);
            charmView.setCharmLevel(RoomMessageHelper.getCharmLevel(message));
        }
        if (message != null && RoomMessageHelper.getNobleLevel(message) != 0) {
            //如果是贵族身份，直接取贵族身份
            nobleView.setVisibility(View.VISIBLE);
            nobleView.setImageLevel(RoomMessageHelper.getNobleLevel(message));
        }
        if (message != null && RoomMessageHelper.getWealthLevel(message) != 0) {
            wealthView.setVisibility(View.VISIBLE);
            wealthView.setWealthLevel(RoomMessageHelper.getWealthLevel(message));
        }
        if ("checker".equals(RoomMessageHelper.getRole(message))) {
            checkerView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Callbacks for user actions on rows, made from the handlers attached in convert.
     */
    public interface WordActionListener {
        void onRedpacketClick(RoomRedpacketBean packetBean);

        /**
         * Receives the user id converted to a string by NumberFormatUtil.
         */
        void onAvatarClick(String account);
        void onNameLongClick(String content);

        void onCancel();
    }

    // Only adds messages whose item type matches the current filter.
    @Override
    public void addData(TyMsgBean data) {
        // Filter 1 takes everything except full-server messages (type 14), and filter 3 takes only
        // those. Filter 4 takes types 12 and 15 only. Filter 2 takes types 0, 11, 7, 8, 5 and 9.
        // For example, a gift message (type 3) is kept under filter 1 but dropped under filters 2,
        // 3 and 4.
        if (filterType == 1) {
            if (data.getItemType() != 14)
                super.addData(data);
        } else if (filterType == 3) {
            if (data.getItemType() == 14)
                super.addData(data);
        } else if (filterType == 4) {
            if (data.getItemType() == 12 || data.getItemType() == 15)
                super.addData(data);
        } else if (filterType == 2) {

            // Types 1, 3, 4, 12, 13, 14 and 15 fall outside this set and are dropped under filter
            // 2.
            if (data.getItemType() == 0 ||
                    data.getItemType() == 11 ||
                    data.getItemType() == 7 ||
                    data.getItemType() == 8 ||
                    data.getItemType() == 5 ||
                    data.getItemType() == 9) {
                super.addData(data);
            }
        }
    }

}
