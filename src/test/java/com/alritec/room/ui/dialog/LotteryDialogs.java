package com.alritec.room.ui.dialog;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alritec.module_base.base_api.res_data.LotteryDrawBean;
import com.alritec.module_base.base_dialog.BaseDialog;
import com.alritec.module_base.base_util.ClickUtil;
import com.alritec.module_base.room.RoomManager;
import com.alritec.room.R;
import com.alritec.testing.StubServerTest;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;

/** A lottery home dialog shown in a room, with ways to read and tap its views and its children's. */
public abstract class LotteryDialogs extends StubServerTest {
    private ActivityController<AppCompatActivity> controller;
    protected BaseDialog home;

    /** Signs 10001 in, joins room 2001 and shows home with its account loaded. */
    protected void open(BaseDialog dialog) {
        signIn("10001");
        controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        RoomManager.getInstance().joinRoom(controller.get(), "2001");
        await(() -> RoomManager.getInstance().getRoomInfo() != null);
        ClickUtil.isFastClick();
        home = dialog;
        home.show(controller.get().getSupportFragmentManager());
        await(() -> text(home, R.id.tvJLJ).equals("0"));
    }

    /** Recreates the activity, as the system does on a configuration change; home is then the restored dialog. */
    protected void recreate() {
        controller.recreate();
        home = (BaseDialog) controller.get().getSupportFragmentManager().findFragmentByTag(home.getClass().getSimpleName());
    }

    @After
    public void close() {
        controller.destroy();
    }

    @SuppressWarnings("unchecked")
    protected <T extends Fragment> T child(String tag) {
        return (T) home.getChildFragmentManager().findFragmentByTag(tag);
    }

    protected static String text(Fragment f, int id) {
        return ((TextView) f.getView().findViewById(id)).getText().toString();
    }

    /** Taps a second after the last, so no tap is a fast click. */
    protected static void tap(Fragment f, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        f.getView().findViewById(id).performClick();
    }

    protected static List<?> rows(Fragment f, int id) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) f.getView().findViewById(id)).getAdapter()).getData();
    }

    protected static int prizeCount(Fragment reward) {
        int count = 0;
        for (Object prize : rows(reward, R.id.gv_gift)) {
            count += ((LotteryDrawBean) prize).getCount();
        }
        return count;
    }

    /** Turns the dialog's pager to a page and returns that page. */
    protected static Fragment page(Fragment dialog, int index) {
        ViewPager pager = dialog.getView().findViewById(R.id.viewPager);
        pager.setCurrentItem(index);
        shadowOf(Looper.getMainLooper()).idle();
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(index);
    }

    /** Set once the list shows new data. */
    protected static boolean[] watch(Fragment f, int id) {
        boolean[] changed = {false};
        ((RecyclerView) f.getView().findViewById(id)).getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changed[0] = true;
            }
        });
        return changed;
    }
}
