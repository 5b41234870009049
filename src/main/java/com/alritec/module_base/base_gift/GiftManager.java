package com.alritec.module_base.base_gift;

import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.SeatListBean;
import com.alritec.module_base.base_api.res_data.gift.GiftItemBean;
import com.alritec.module_base.base_api.res_data.gift.GiftTabBean;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The gift dialog's data: who can receive (the room's seats, or one target user, set by the room
 * screen), the gift categories loaded from the server, and the gift picked in each category.
 */
public class GiftManager {
    private static final GiftManager INSTANCE = new GiftManager();
    private List<SeatListBean> seatList = new ArrayList<>();
    private SeatListBean targetUser;
    private String coin;
    private final List<String> giftTabs = new ArrayList<>();
    private final List<Integer> categories = new ArrayList<>();
    private final Map<Integer, List<GiftItemBean>> gifts = new HashMap<>();
    private final Map<Integer, GiftItemBean> selectedGifts = new HashMap<>();

    public static GiftManager getInstance() {
        return INSTANCE;
    }

    public Collection<SeatListBean> getSeatList() {
        return seatList;
    }

    public void setSeatList(List<SeatListBean> seatList) {
        this.seatList = seatList;
    }

    /** The user the dialog was opened for (a seat's or a profile's user), null for the whole room. */
    public SeatListBean getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(SeatListBean targetUser) {
        this.targetUser = targetUser;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    /** Loads the gift categories (tabs) with their gifts for the scene (0: room). */
    public void loadGifts(LifecycleOwner owner, GiftManagerListener listener, int scene) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("scene", scene);
        ApiServiceProvider.getGiftService().getGiftList(RequestBodyBuilder.buildEncryptedBody(params))
                .observe(owner, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<List<GiftTabBean>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<GiftTabBean>> data) {
                        giftTabs.clear();
                        categories.clear();
                        gifts.clear();
                        selectedGifts.clear();
                        for (GiftTabBean tab : data.getData()) {
                            giftTabs.add(tab.getName());
                            categories.add(tab.getCategory());
                            gifts.put(tab.getCategory(), new ArrayList<>(tab.getGifts()));
                        }
                        listener.onGiftsLoaded();
                    }

                    @Override
                    public void onFail(String msg) {
                        listener.onError(msg);
                    }

                    @Override
                    public boolean showErrorMsg() {
                        return false;
                    }
                }));
    }

    /** The tab names, in page order. */
    public List<String> getGiftTabs() {
        return giftTabs;
    }

    /** The category of each tab, in page order. */
    public List<Integer> getCategories() {
        return categories;
    }

    public List<GiftItemBean> getGifts(int category) {
        List<GiftItemBean> list = gifts.get(category);
        return list == null ? new ArrayList<>() : list;
    }

    public int getGiftCount(int category) {
        return getGifts(category).size();
    }

    /** The category's gifts come with loadGifts, so a page has nothing more to ask for. */
    public void requestGiftList(int category) {
    }

    public GiftItemBean getSelectedGift(int category) {
        return selectedGifts.get(category);
    }

    public void setSelectedGift(int category, GiftItemBean item) {
        selectedGifts.put(category, item);
    }

    /** What the package (category 3) is worth in coins: price × count of each gift held. */
    public long getPackageValue() {
        long value = 0;
        for (GiftItemBean item : getGifts(3)) {
            value += (long) item.getPrice() * item.getRestCount();
        }
        return value;
    }

    public interface GiftManagerListener {
        void onGiftsLoaded();

        void onError(String error);
    }
}
