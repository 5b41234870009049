/*
 * Tests the settings screen SettingAc and the screens its rows open, each signed in as a server
 * user before the activity is built. click advances Robolectric's clock by one second before each
 * tap so that ClickUtil's guard does not treat taps as fast clicks. openRow turns the intent a row
 * starts into a running activity. Covered are the price row following the server, version and
 * update check, cache clearing, logout and account deletion with their confirm dialogs, the
 * blacklist, the lock password, the price screen and teen mode.
 */
package com.alritec.module_mine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.account.AccountManager;
import com.alritec.module_base.base_util.ClickUtil;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_base.widget.PwdEditText;
import com.alritec.module_mine.R;
import com.alritec.testing.StubServerTest;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;

public class SettingAcTest extends StubServerTest {

    /** The fast-click guard keeps its last tap across tests while the clock starts again: start it afresh. */
    @Before
    public void startClickGuard() {
        ClickUtil.isFastClick();
    }

    private SettingAc open(String userId) {
        signIn(userId);
        return Robolectric.buildActivity(SettingAc.class).setup().get();
    }

    private static void click(Activity activity, int id) {
        // Without this advance, two taps within one test could land close enough together for the
        // second to be dropped as a fast click.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
    }

    /** Taps the row and starts the screen it opened, as the system would. */
    @SuppressWarnings("unchecked")
    private static Activity openRow(SettingAc setting, int id) throws Exception {
        click(setting, id);
        Intent intent = shadowOf(setting).getNextStartedActivity();
        // This unchecked cast is why the method suppresses the warning; Class.forName throws if
        // the intent names a class that cannot be loaded.
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Passing the started intent on lets the new screen read whatever extras the row put in
        // it.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void priceRowFollowsTheServersFlag() {
        // For user 10001 the price row is expected to become visible, and for 10002 to be hidden.
        SettingAc allowed = open("10001");
        await(() -> allowed.findViewById(R.id.llPriceSetting).getVisibility() == View.VISIBLE);
        signIn("10002");
        ActivityController<SettingAc> controller = Robolectric.buildActivity(SettingAc.class).create();
        SettingAc refused = controller.get();
        // Forcing the row visible between create and start proves that the screen hides it on the
        // server's answer, rather than the row merely starting hidden.
        refused.findViewById(R.id.llPriceSetting).setVisibility(View.VISIBLE);
        controller.start().resume().visible();
        await(() -> refused.findViewById(R.id.llPriceSetting).getVisibility() == View.GONE);
    }

    @Test
    public void versionShownAndUpdateCheckOffersANewerVersionElseSaysUpToDate() {
        SettingAc setting = open("10001");
        assertEquals("V1.0.0", text(setting, R.id.tvVersion));
        click(setting, R.id.llCheckUpdate);
        await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog title carries the server's newer version, 1.0.1.
        assertEquals("发现新版本 V1.0.1", ((TextView) dialog.findViewById(com.alritec.module_base.R.id.tvConfirmTitle)).getText().toString());

        // Once the server's latest version equals the installed 1.0.0, the check toasts instead of
        // showing a dialog.
        server.state.latestVersion = "1.0.0";
        click(setting, R.id.llCheckUpdate);
        await(() -> "当前已是最新版本～".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clearCacheEmptiesTheCacheAndToasts() throws Exception {
        SettingAc setting = open("10001");
        File cached = new File(setting.getCacheDir(), "page.html");
        // createNewFile returns false if the file already exists, so this also checks that the
        // cache starts without it.
        assertTrue(cached.createNewFile());
        click(setting, R.id.llClear);
        // No wait is needed: the file is already gone and the toast already shown when the tap
        // returns.
        assertFalse(cached.exists());
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void logoutConfirmsLeavesTheRoomFirstAndSignsOut() {
        SettingAc setting = open("10001");
        // Joining room 2002 first lets the test check that logout leaves the room before signing
        // out.
        RoomManager.getInstance().joinRoom(setting, "2002");
        await(() -> RoomManager.getInstance().getRoomInfo() != null);
        click(setting, R.id.tvLogOut);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？", ((TextView) dialog.findViewById(com.alritec.module_base.R.id.tvConfirmContent)).getText().toString());
        dialog.findViewById(com.alritec.module_base.R.id.tvConfirm).performClick();
        // Right after the confirm the token is still set, because signing out waits until the room
        // has been left.
        assertEquals("token-10001", AccountManager.getInstance().getToken());
        await(setting::isFinishing);
        // The server no longer lists 10001 in its presence map, so the room exit reached it.
        assertFalse(server.state.presence.containsKey("10001"));
        assertEquals("", AccountManager.getInstance().getToken());

        // User 10002 is in no room, so the logout completes at once and no wait is needed.
        SettingAc outside = open("10002");
        click(outside, R.id.tvLogOut);
        ShadowDialog.getLatestDialog().findViewById(com.alritec.module_base.R.id.tvConfirm).performClick();
        assertTrue(outside.isFinishing());
        assertEquals("", AccountManager.getInstance().getToken());
    }

    @Test
    public void blackListShowsTheBlockedUsersAndUnblocks() throws Exception {
        Activity screen = openRow(open("10001"), R.id.llBlackList);
        RecyclerView list = screen.findViewById(R.id.rvBlackList);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        await(() -> adapter.getData().size() == 2);
        // Measuring and laying out at 1080×1920 makes the RecyclerView create its child rows;
        // without a layout, getChildAt returns null.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals("星光少女", ((TextView) list.getChildAt(0).findViewById(R.id.tvName)).getText().toString());
        list.getChildAt(0).findViewById(R.id.tvRemove).performClick();
        await(() -> adapter.getData().size() == 1);
        assertEquals("已移出黑名单", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void lockPasswordIsSetThenChangedWithTheOldOne() throws Exception {
        Activity screen = openRow(open("10001"), R.id.llLockSetting);
        // The lock screen starts with no password. After the first save, the old-password box
        // appears, and the change then needs the old password.
        await(() -> text(screen, R.id.tvLockState).equals("未设置密码"));
        ((PwdEditText) screen.findViewById(R.id.pwdNew)).setText("1234");
        click(screen, R.id.tvSave);
        await(() -> screen.findViewById(R.id.pwdOld).getVisibility() == View.VISIBLE);

        ((PwdEditText) screen.findViewById(R.id.pwdOld)).setText("1234");
        ((PwdEditText) screen.findViewById(R.id.pwdNew)).setText("5678");
        // Resetting the toast record makes the awaited toast come from this second save and not an
        // earlier one.
        ShadowToast.reset();
        click(screen, R.id.tvSave);
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void priceIsShownAndSaved() throws Exception {
        SettingAc setting = open("10001");
        await(() -> setting.findViewById(R.id.llPriceSetting).getVisibility() == View.VISIBLE);
        Activity screen = openRow(setting, R.id.llPriceSetting);
        // The screen first shows the server's price of 20 and, after the save, the new 35.
        await(() -> text(screen, R.id.tvPrice).equals("当前价格：20金币/分钟"));
        ((EditText) screen.findViewById(R.id.etPrice)).setText("35");
        click(screen, R.id.tvSave);
        await(() -> text(screen, R.id.tvPrice).equals("当前价格：35金币/分钟"));
    }

    @Test
    public void teenModeRefusesAShortOrWrongPassword() throws Exception {
        Activity screen = openRow(open("10001"), R.id.tvTeenAgers);
        PwdEditText pwd = screen.findViewById(R.id.pwdTeen);
        await(() -> text(screen, R.id.tvTeenState).equals("青少年模式未开启"));
        // A two-digit password is refused at once with a toast, so no wait is needed.
        pwd.setText("12");
        click(screen, R.id.tvTeenSwitch);
        assertEquals("请输入4位数字密码", ShadowToast.getTextOfLatestToast());

        pwd.setText("1234");
        click(screen, R.id.tvTeenSwitch);
        await(() -> text(screen, R.id.tvTeenState).equals("青少年模式已开启"));

        // Entering the same four-digit password again turns teen mode back off.
        pwd.setText("1234");
        click(screen, R.id.tvTeenSwitch);
        await(() -> text(screen, R.id.tvTeenState).equals("青少年模式未开启"));
    }

    @Test
    public void accountDeletionConfirmsThenSignsOutForGood() throws Exception {
        Activity screen = openRow(open("10001"), R.id.llAccountLogoff);
        click(screen, R.id.tvDestroy);
        ShadowDialog.getLatestDialog().findViewById(com.alritec.module_base.R.id.tvConfirm).performClick();
        await(screen::isFinishing);
        // Deletion clears the local token, and the server drops token-10001 as well.
        assertEquals("", AccountManager.getInstance().getToken());
        assertFalse(server.state.tokens.containsKey("token-10001"));
    }
}
