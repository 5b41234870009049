/*
 * Tests the profile editor UserInfoEditAc against the server's record for user 10001, held in me.
 * open writes the given photo names into me's photoList, copies me into AccountManager and builds
 * the activity. reload pauses and resumes the activity so that it loads the profile again. pick
 * answers the image picker with a temp file, and answerMicrophone answers the permission request.
 * The tests cover field editing and saving, the photo wall's add, replace, delete, reorder and
 * nine-photo limit, and voice recording, gender and submit.
 */
package com.alritec.module_mine.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.alritec.module_base.BigImgActivity;
import com.alritec.module_base.account.AccountManager;
import com.alritec.module_base.base_api.res_data.UserInfo;
import com.alritec.module_base.base_dialog.ConfirmDialog;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_mine.R;
import com.alritec.stub.StubServer;
import com.alritec.testing.StubServerTest;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Calendar;

public class UserInfoEditAcTest extends StubServerTest {
    /**
     * The platform's permission request intent lists the asked permissions under this extra;
     * answerMicrophone reads it and sends it back together with the results.
     */
    private static final String PERMISSION_NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    /**
     * The controller is kept so that reload can drive the same activity through pause and resume.
     */
    private ActivityController<UserInfoEditAc> controller;
    private UserInfoEditAc ac;
    private JsonObject me;

    private void open(String... photos) {
        signIn("10001");
        // me comes from server.state.users, so changes made here reach the server's answers, and
        // the server's saves can be read back through it.
        me = server.state.users.get("10001");
        JsonArray list = new JsonArray();
        for (String photo : photos) {
            // Each photo name becomes a URL under the server's files path.
            list.add(server.baseUrl + "files/" + photo);
        }
        me.add("photoList", list);
        // The account cache gets the same profile, so the screen's first render matches the
        // server.
        AccountManager.getInstance().setUserInfo(new Gson().fromJson(me, UserInfo.class));
        controller = Robolectric.buildActivity(UserInfoEditAc.class).setup();
        ac = controller.get();
        // An empty photo count means the profile is not shown yet; both open and reload wait on
        // it.
        await(() -> ac.tvPhotoNumber.length() > 0);
    }

    /** Back to the screen: onResume loads the profile again. */
    private void reload() {
        // Clearing the count first makes the wait detect the new load rather than the old text.
        ac.tvPhotoNumber.setText("");
        controller.pause().resume();
        await(() -> ac.tvPhotoNumber.length() > 0);
    }

    private void click(View view) {
        view.performClick();
        // Idling the main looper runs work the tap posted, such as showing a dialog fragment,
        // before the test looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void clickInDialog(String tag, int id) {
        // requireView throws if the dialog fragment has no view yet, which is why click drains the
        // looper first.
        click(((DialogFragment) ac.getSupportFragmentManager().findFragmentByTag(tag)).requireView().findViewById(id));
    }

    /** Answers the system's image picker with a new file. */
    private byte[] pick(String content) throws Exception {
        File file = File.createTempFile("pick", ".png");
        Files.write(file.toPath(), content.getBytes());
        // The picker was started for a result: the request must be ACTION_GET_CONTENT, and the
        // temp file's URI goes back as the result data.
        Intent request = shadowOf(ac).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(ac).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The written bytes are returned so that a caller can compare them with what the server
        // stored.
        return content.getBytes();
    }

    /** Answers the system's request for the microphone as its permission screen would. */
    private void answerMicrophone(boolean grant) {
        Intent asked = shadowOf(ac).getNextStartedActivityForResult().intent;
        String[] names = asked.getStringArrayExtra(PERMISSION_NAMES);
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO}, names);
        if (grant) {
            // Only a grant is recorded with the shadow application, so a later permission check
            // sees the microphone as granted.
            shadowOf(ac.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        }
        int answer = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        shadowOf(ac).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra(PERMISSION_NAMES, names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", new int[]{answer}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String[] photos() {
        // The list is read from me on each call, so it reflects the latest save on the server.
        return new Gson().fromJson(me.get("photoList"), String[].class);
    }

    private String stored(String key) {
        // A missing key reads as empty text, so a comparison never meets a null.
        return me.has(key) ? me.get(key).getAsString() : "";
    }

    /** nickname|gender|birthday|height|job|city|signature as the screen shows them. */
    private String shown() {
        return String.join("|", ac.nickNameEt.getText(), ac.sexTv.getText(), ac.birthTv.getText(),
                ac.heightTv.getText(), ac.jobTv.getText(), ac.ereaTv.getText(), ac.etSign.getText());
    }

    @Test
    public void profileLoadsAndEachFieldIsSavedAndShownAgain() {
        me = server.state.users.get("10001");
        // These fields are put on the server's record before open, so the very first load shows
        // them.
        me.addProperty("height", 175);
        me.addProperty("job", "程序员");
        me.addProperty("signature", "你好");
        me.addProperty("voiceUrl", "/v.aac");
        me.addProperty("voiceSec", 12);
        open("a.png", "b.png");
        // Height is shown with a cm suffix; the city and birthday come from the server's record
        // unchanged.
        assertEquals("星河|男|1995-06-01|175cm|程序员|杭州|你好", shown());
        assertEquals("2/9", ac.tvPhotoNumber.getText().toString());
        assertEquals(2, ac.rvPhotos.getAdapter().getItemCount());
        // With a voice set, its length shows in seconds and the record prompt is INVISIBLE.
        assertEquals("12s", ac.soundView.getText().toString());
        assertEquals(View.INVISIBLE, ac.tvRecord.getVisibility());

        click(ac.llJob);
        await(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // Item 3 of the job list saves 教师, item 40 of the height list saves 180, and item 1 of the
        // city list saves 上海.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        await(() -> "教师".equals(stored("job")));
        click(ac.llHeight);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(40);
        await(() -> me.get("height").getAsInt() == 180);
        click(ac.findViewById(R.id.llCity));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        await(() -> "上海".equals(stored("city")));

        click(ac.findViewById(R.id.llBirth));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        Calendar latest = Calendar.getInstance();
        latest.setTimeInMillis(picker.getDatePicker().getMaxDate());
        // The picker's latest selectable date falls in the year eighteen years back, so no later
        // birthday can be picked.
        assertEquals(Calendar.getInstance().get(Calendar.YEAR) - 18, latest.get(Calendar.YEAR));
        picker.updateDate(1990, 0, 2);
        // Months are zero-based in updateDate: (1990, 0, 2) is saved as "1990-01-02".
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> "1990-01-02".equals(stored("birthday")));

        // Nickname and signature are edited on their own screens.
        int[] rows = {R.id.llNickName, R.id.llSign};
        String[] values = {"新昵称", "新签名"};
        for (int i = 0; i < 2; i++) {
            click(ac.findViewById(rows[i]));
            Intent intent = shadowOf(ac).getNextStartedActivity();
            // EditSignAc fits this Class type, so it extends EditNickNameAc; i 0 opens the
            // nickname screen and i 1 the signature screen.
            Class<? extends EditNickNameAc> screen = i == 0 ? EditNickNameAc.class : EditSignAc.class;
            assertEquals(screen.getName(), intent.getComponent().getClassName());
            Activity edit = Robolectric.buildActivity(screen, intent).setup().get();
            EditText et = edit.findViewById(R.id.etContent);
            // Each screen opens with the current value already filled in.
            assertEquals(i == 0 ? "星河" : "你好", et.getText().toString());
            et.setText(values[i]);
            edit.findViewById(R.id.tvRight).performClick();
            await(edit::isFinishing);
        }
        // Only the latest toast is checked, the one from the signature save.
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        reload();
        // After reload, every edit, including the two made on their own screens, is read back from
        // the server.
        assertEquals("新昵称|男|1990-01-02|180cm|教师|上海|新签名", shown());
    }

    @Test
    public void photoWallAddsReplacesDeletesReordersAndStopsAtNine() throws Exception {
        open("a.png", "b.png");
        // a and b hold the full URLs of the two starting photos.
        String a = photos()[0];
        String b = photos()[1];

        click(ac.ivAddPhoto);
        byte[] added = pick("added");
        await(() -> ac.tvPhotoNumber.getText().toString().equals("3/9"));
        // The new photo's URL ends in the file name the server stored it under, and the stored
        // bytes must equal the picked bytes.
        assertArrayEquals(added, server.state.files.get(photos()[2].substring(photos()[2].lastIndexOf('/') + 1)));

        RecyclerView rv = ac.rvPhotos;
        // Tapping a photo opens PhotosEditDialog for that position.
        click(rv.findViewHolderForAdapterPosition(0).itemView);
        clickInDialog("PhotosEditDialog", R.id.tvPhotoReplace);
        pick("replaced");
        // A replace keeps the count at 3 and changes the URL at position 0.
        await(() -> photos().length == 3 && !photos()[0].equals(a));
        String c = photos()[2];
        String replaced = photos()[0];

        click(rv.findViewHolderForAdapterPosition(1).itemView);
        clickInDialog("PhotosEditDialog", R.id.tvPhotoDelete);
        await(() -> photos().length == 2);
        // Deleting position 1 leaves the replaced first photo and the added one, in that order.
        assertArrayEquals(new String[]{replaced, c}, photos());
        assertEquals("2/9", ac.tvPhotoNumber.getText().toString());

        // A drag hands each step to the touch helper's callback.
        shadowOf(Looper.getMainLooper()).idle();
        // The list's first item decoration is the ItemTouchHelper. Its callback is read from the
        // private mCallback field so that onMove can be called as one step of a drag would call
        // it.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        ((ItemTouchHelper.Callback) callback.get(rv.getItemDecorationAt(0))).onMove(rv,
                rv.findViewHolderForAdapterPosition(0), rv.findViewHolderForAdapterPosition(1));
        // Moving position 0 onto 1 swaps the two photos and saves the new order.
        await(() -> photos()[0].equals(c));
        assertArrayEquals(new String[]{c, replaced}, photos());

        click(ac.avaterIv);
        pick("avatar");
        await(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The avatar upload also lands under the files path and leaves the photo count at 2.
        assertTrue(stored("avatar").startsWith(server.baseUrl + "files/0_"));
        assertEquals(2, photos().length);

        // Seven copies of b bring the wall to nine: 2 + 7 = 9.
        for (int i = 0; i < 7; i++) {
            me.getAsJsonArray("photoList").add(b);
        }
        reload();
        assertEquals("9/9", ac.tvPhotoNumber.getText().toString());
        assertEquals(View.GONE, ac.ivAddPhoto.getVisibility());
        click(ac.ivAddPhoto);
        assertEquals("最多上传9张图片", ShadowToast.getTextOfLatestToast());
        // At nine photos an add tap only toasts and starts no picker.
        assertNull(shadowOf(ac).getNextStartedActivityForResult());

        // a full wall's photo is replaced in place
        String second = photos()[1];
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        clickInDialog("PhotosEditDialog", R.id.tvPhotoReplace);
        pick("last");
        await(() -> photos().length == 9 && !photos()[1].equals(second));
        // The replace happens in place: the count stays 9 and the last photo is still b.
        assertEquals(b, photos()[8]);

        click(rv.findViewHolderForAdapterPosition(1).itemView);
        clickInDialog("PhotosEditDialog", R.id.tvPhotoPreview);
        Intent preview = shadowOf(ac).getNextStartedActivity();
        assertEquals(BigImgActivity.class.getName(), preview.getComponent().getClassName());
        // The preview opens BigImgActivity at the tapped position, 1.
        assertEquals(1, preview.getIntExtra("index", -1));

        // below nine the add button shows again, and adding works
        click(rv.findViewHolderForAdapterPosition(1).itemView);
        clickInDialog("PhotosEditDialog", R.id.tvPhotoDelete);
        await(() -> ac.tvPhotoNumber.getText().toString().equals("8/9"));
        // Deleting one photo leaves 8 and brings back the add button; a further add then hides it
        // again.
        assertEquals(View.VISIBLE, ac.ivAddPhoto.getVisibility());
        click(ac.ivAddPhoto);
        pick("ninth");
        await(() -> ac.tvPhotoNumber.getText().toString().equals("9/9"));
        assertEquals(View.GONE, ac.ivAddPhoto.getVisibility());
    }

    @Test
    public void voiceIsRefusedInARoomThenRecordedAndSubmitKeepsTheAvatar() {
        me = server.state.users.get("10001");
        // A gender of -1 shows as 未设置; an avatar is set so that the test can check that submit
        // keeps it.
        me.addProperty("gender", -1);
        me.addProperty("avatar", server.baseUrl + "files/old.png");
        open();
        assertEquals("未设置", ac.sexTv.getText().toString());

        RoomManager.getInstance().joinRoom(ac, "2001");
        await(() -> RoomManager.getInstance().getRoomId() != null);
        click(ac.llSound);
        // While RoomManager reports a room, the voice row only toasts; clear leaves the room so
        // that the next tap goes on to the permission request.
        assertEquals("房间中，请退出后使用~", ShadowToast.getTextOfLatestToast());
        RoomManager.getInstance().clear();

        // the system asks for the microphone: refused, the app offers its settings page
        click(ac.llSound);
        answerMicrophone(false);
        // A denied microphone leads to a ConfirmDialog instead of the recorder.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
        click(ac.llSound);
        answerMicrophone(true);
        clickInDialog("CommonRecordDialog", R.id.tvRecordButton);
        // With 4.5 seconds of looper time between the start and stop taps, a length of 4 seconds
        // is expected to be saved.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4500));
        clickInDialog("CommonRecordDialog", R.id.tvRecordButton);
        await(() -> me.has("voiceSec") && me.get("voiceSec").getAsInt() == 4);
        assertTrue(stored("voiceUrl").endsWith(".aac"));
        assertEquals("4s", ac.soundView.getText().toString());
        assertEquals(View.VISIBLE, ac.soundView.getVisibility());

        click(ac.sexTv);
        clickInDialog("GenderSelectDialog", R.id.tvFemale);
        assertEquals("女", ac.sexTv.getText().toString());
        // Submit saves gender 0 for 女 and leaves the avatar and nickname as they were.
        click(ac.submitTv);
        await(ac::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, me.get("gender").getAsInt());
        assertEquals(server.baseUrl + "files/old.png", stored("avatar"));
        assertEquals("星河", stored("nickname"));

        // A fresh open shows the saved gender and voice length.
        open();
        assertEquals("女", ac.sexTv.getText().toString());
        assertEquals("4s", ac.soundView.getText().toString());

        // with the profile not loaded, a submit clears no avatar or city
        server.on("user/info", request -> {
            // Failing user/info leaves the next screen without a loaded profile.
            throw new StubServer.ApiError(1002001, "用户不存在");
        });
        // The activity is built directly rather than through open, because open would wait for a
        // photo count that never appears.
        ac = Robolectric.buildActivity(UserInfoEditAc.class).setup().get();
        click(ac.submitTv);
        await(ac::isFinishing);
        // Submitting without a loaded profile must not overwrite the stored avatar or city.
        assertEquals(server.baseUrl + "files/old.png", stored("avatar"));
        assertEquals("杭州", stored("city"));
    }
}
