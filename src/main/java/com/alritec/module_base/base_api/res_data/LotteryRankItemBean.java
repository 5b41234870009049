/*
 * Carries a ranked user's avatar and nickname through a Parcel. writeToParcel writes them and the
 * constructor reads them back in the same order, so LotteryRankBean's ArrayLists can be put into a
 * Bundle. CREATOR is the entry point Android uses to rebuild instances.
 */
package com.alritec.module_base.base_api.res_data;

import android.os.Parcel;
import android.os.Parcelable;

/** A user on a lottery rank list; Parcelable so a page keeps its list in its arguments. */
public class LotteryRankItemBean implements Parcelable {
    private String avatar;
    private String nickname;

    /**
     * Reads avatar then nickname, matching writeToParcel. If one order changes without the other,
     * the two fields swap on restore.
     */
    protected LotteryRankItemBean(Parcel in) {
        avatar = in.readString();
        nickname = in.readString();
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickname() {
        return nickname;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(avatar);
        dest.writeString(nickname);
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Android finds this field by the name CREATOR when unparcelling; renaming it breaks
     * restoring.
     */
    public static final Creator<LotteryRankItemBean> CREATOR = new Creator<LotteryRankItemBean>() {
        @Override
        public LotteryRankItemBean createFromParcel(Parcel in) {
            return new LotteryRankItemBean(in);
        }

        @Override
        public LotteryRankItemBean[] newArray(int size) {
            // Returns an array of the requested size, every slot null.
            return new LotteryRankItemBean[size];
        }
    };
}
