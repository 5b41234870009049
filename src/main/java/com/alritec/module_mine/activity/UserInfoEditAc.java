/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday, height, job,
 * city, signature, a strip of up to nine photos and a voice clip. Fields are first filled from the
 * AccountManager cache in initView, then refreshed from the server by loadUserInfo on every
 * onResume, which also resyncs the fields that later requests send. Most pickers save their one
 * field at once through postUpdate, while the submit button sends the whole form and closes the
 * screen. A photo is uploaded through FileUploadManager, registered by savePhotoUrl, and the
 * ordered list is posted by savePhotos; every request map goes through
 * RequestBodyBuilder.buildEncryptedBody.
 */
package com.alritec.module_mine.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.view.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.alritec.module_base.BigImgActivity;
import com.alritec.module_base.room.RoomManager;
import com.alritec.module_base.room.FileUploadManager;
import com.alritec.module_base.base_ac.BaseAc;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.JobsConfigBean;
import com.alritec.module_base.base_api.res_data.UserInfo;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_dialog.CommonRecordDialog;
import com.alritec.module_base.base_dialog.PhotosEditDialog;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_base.base_util.PhotoPicker;
import com.alritec.module_base.base_util.HeightPicker;
import com.alritec.module_base.base_util.DateUtil;
import com.alritec.module_base.base_util.NumberFormatUtil;
import com.alritec.module_base.base_util.CityPicker;
import com.alritec.module_base.base_util.PermissionHelper;
import com.alritec.module_base.base_util.ImageLoader;
import com.alritec.module_base.base_util.JobPicker;
import com.alritec.module_base.account.AccountManager;
import com.alritec.module_base.widget.RecycleItemTouchHelper;
import com.alritec.module_base.widget.TySoundView;
import com.alritec.module_mine.GenderSelectDialog;
import com.alritec.module_mine.R;
import com.alritec.module_mine.R2;
import com.alritec.module_mine.adapters.UserInfoEditAdapter;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;

import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class UserInfoEditAc extends BaseAc {

    @BindView(R2.id.ivAddPhoto)
    ImageView ivAddPhoto;
    @BindView(R2.id.rvPhotos)
    RecyclerView rvPhotos;
    @BindView(R2.id.submitTv)
    TextView submitTv;
    @BindView(R2.id.avaterIv)
    ImageView avaterIv;
    @BindView(R2.id.sexTv)
    TextView sexTv;
    @BindView(R2.id.birthTv)
    TextView birthTv;
    @BindView(R2.id.heightTv)
    TextView heightTv;
    @BindView(R2.id.jobTv)
    TextView jobTv;
    @BindView(R2.id.etSign)
    TextView etSign;
    @BindView(R2.id.ereaTv)
    TextView ereaTv;
    @BindView(R2.id.nickNameEt)
    TextView nickNameEt;

    /**
     * Holds the displayed photo URLs. Delete, replace and drag code change its getData list in
     * place, then pass that same list to setList and savePhotos.
     */
    private UserInfoEditAdapter photoAdapter;
    /**
     * Starts as the AccountManager cache and is swapped for each server result in loadUserInfo.
     * The add-photo limit check and the birthday picker's preselection read it.
     */
    private UserInfo userInfo;
    private TimePickerView pickerView;
    @BindView(R2.id.tvDes)
    TextView tvDes;
    @BindView(R2.id.tvPhotoNumber)
    TextView tvPhotoNumber;

    /**
     * Zero or below means no height is set, so saveHeight and submitInfo leave the height key out
     * of their maps.
     */
    private int height;
    /**
     * A value of -1 means the gender is not set yet. Only then does showGenderDialog open a
     * picker, so a stored gender cannot be changed here.
     */
    private int gender;

    @BindView(R2.id.llHeight)
    LinearLayout llHeight;
    @BindView(R2.id.llJob)
    LinearLayout llJob;
    @BindView(R2.id.llSound)
    LinearLayout llSound;
    @BindView(R2.id.tvRecord)
    TextView tvRecord;
    @BindView(R2.id.soundView)
    TySoundView soundView;

    private String avatarUrl = "";
    private String cityName = "";
    private String jobCode = "";
    private String voiceUrl = "";
    /**
     * Recording length from the recorder dialog. saveVoice sends it only together with a non-empty
     * voiceUrl.
     */
    private int voiceSec;

    /**
     * Launches with no extras, because the screen reads all its data from AccountManager and the
     * server.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserInfoEditAc.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_ac_edit_user_info;
    }


    @Override
    public void initView() {
        super.initView();

        photoAdapter = new UserInfoEditAdapter();

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal layout, so the photos scroll sideways in one row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);

        rvPhotos.setLayoutManager(manager);
        rvPhotos.setAdapter(photoAdapter);


        // 创建ItemTouchHelper
        photoAdapter.setOnItemMoveListener(new RecycleItemTouchHelper.OnItemMoveListener() {
            @Override
            public void onItemMove(int fromPosition, int toPosition) {

                // Each reported move posts the whole current adapter order, so the server's photo
                // order follows the drag.
                savePhotos(photoAdapter.getData());

            }

            @Override
            public void onItemDismiss(int position) {

            }
        });
        // Binds drag gestures on rvPhotos to photoAdapter, and RecycleItemTouchHelper reports
        // moves back through the listener set above.
        ItemTouchHelper.Callback callback = new RecycleItemTouchHelper(photoAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(rvPhotos);

        tvDes.setText(Html.fromHtml("上传<font color='#FF563C'>人像清晰</font>的真实照片，更容易结交朋友"));

        photoAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {

                // Tapping a photo opens a dialog with delete, preview and replace. Each action
                // dismisses the dialog first and uses the position captured at tap time.
                PhotosEditDialog photosDialog = new PhotosEditDialog();
                photosDialog.setOnActionListener(new PhotosEditDialog.OnActionListener() {
                    @Override
                    public void onDelete() {
                        photosDialog.dismiss();
                        // The adapter's own list is edited and then passed back to setList, so the
                        // row, the counter and the later savePhotos call all see the same list.
                        List<String> data = photoAdapter.getData();
                        data.remove(position);
                        photoAdapter.setList(data);
                        // Shows the count over the nine-photo cap; deleting one of five photos
                        // shows 4/9.
                        tvPhotoNumber.setText("" + data.size() + "/9");
                        // below nine the add button shows, and its check reads the cached list
                        userInfo.getPhotoList().remove(position);
                        ivAddPhoto.setVisibility(View.VISIBLE);
                        // 保存图片列表
                        savePhotos(data);
                    }

                    @Override
                    public void onPreview() {
                        photosDialog.dismiss();
                        // Passes the tapped position and the full list, so the preview opens on
                        // that photo and can page through the others.
                        BigImgActivity.start(UserInfoEditAc.this, position, photoAdapter.getData());
                    }

                    @Override
                    public void onReplace() {
                        photosDialog.dismiss();
                        // The picked local path is uploaded and then registered in place of the
                        // photo at the tapped position.
                        PhotoPicker.getInstance().pickPhoto(UserInfoEditAc.this, s -> {
                           replacePhoto(position, s);
                        });
                    }

                    private void replacePhoto(int index, String path) {
                        FileUploadManager.getInstance().upload(UserInfoEditAc.this,
                                path,
                                3,
                                new FileUploadManager.OnUploadListener() {
                            @Override
                            public void onFail() {
                            }

                            @Override
                            public void onSuccess(String url) {
                                // A non-negative index makes savePhotoUrl replace that slot and
                                // post the list, instead of reloading the profile.
                                savePhotoUrl(index, url);
                            }
                        });
                    }
                });
                photosDialog.show(getSupportFragmentManager());
            }
        });


        // Seeds the screen from the cached profile so the fields show something before
        // loadUserInfo answers. The gender copied here decides whether showGenderDialog opens at
        // all.
        userInfo = AccountManager.getInstance().getUserInfo();

        ImageLoader.getInstance().loadAvatar(avaterIv, userInfo.getAvatar());
        nickNameEt.setText(userInfo.getNickname());
        gender = userInfo.getGender();
        sexTv.setText(NumberFormatUtil.getGenderText(userInfo.getGender()));
        birthTv.setText(userInfo.getBirthday());
        // When height is zero or below, heightTv keeps its layout text instead of showing 0cm.
        if (userInfo.getHeight() > 0) {
            heightTv.setText(userInfo.getHeight() + "cm");
        }
        jobTv.setText(userInfo.getJob());
        etSign.setText(userInfo.getSignature());

        // Gender is wired here rather than through onViewClicked, so its tap goes only to
        // showGenderDialog.
        sexTv.setOnClickListener(v -> showGenderDialog(v));

    }

    /**
     * 选择性别
     */
    private void showGenderDialog(View view) {
        // 性别只能在未设置时选择
        if (gender != -1) return;

        GenderSelectDialog dialog = new GenderSelectDialog();
        dialog.show(getSupportFragmentManager());
        // A selection changes only the local gender and its label. Nothing is saved until
        // submitInfo sends the gender key.
        dialog.setOnGenderSelectedListener(new GenderSelectDialog.OnGenderSelectedListener() {
            @Override
            public void onGenderSelected(int genderSelected) {
                gender = genderSelected;
                sexTv.setText(NumberFormatUtil.getGenderText(gender));
            }
        });


    }

    @Override
    protected void onResume() {
        // Runs on first show and on every return from the nickname and signature screens, so the
        // fields show the server's copy each time the screen comes back.
        super.onResume();
        // 重新加载用户信息
        loadUserInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseResources();
    }

    private void submitInfo() {
        // Without a loaded profile nothing is sent.
        if (userInfo == null) return;

        Map<String, Object> map = new ArrayMap<>();
        // Avatar, job and city are sent only once known, so an empty one clears nothing.
        if (!TextUtils.isEmpty(avatarUrl)) {
            map.put("avatar", avatarUrl);
        }
        // Birthday, gender, nickname and signature are always sent and read from the shown text;
        // only the nickname is trimmed, so a nickname of spaces goes out empty.
        map.put("birthday", birthTv.getText().toString());
        map.put("gender", gender);
        map.put("nickname", nickNameEt.getText().toString().trim());
        map.put("signature", etSign.getText().toString());
        if (!TextUtils.isEmpty(jobCode)) {
            map.put("jobCode", jobCode);
        }
        if (!TextUtils.isEmpty(cityName)) {
            map.put("city", cityName);
        }
        if (height > 0) {
            map.put("height", height);
        }

        // On success this shows a toast and finishes the screen. Failures are left to
        // CommonBaseObserver's default handling.
        ApiServiceProvider.getUserService()
                .updateUser(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        ToastUtils.show(UserInfoEditAc.this, "修改成功");
                        finish();
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));

    }

    /**
     * Called only after uploadAvatarFile has set avatarUrl, so the posted map holds the new URL.
     */
    private void saveAvatar() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("avatar", avatarUrl);
        postUpdate(map);
    }

    private void saveBirthday() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("birthday", birthTv.getText().toString());
        postUpdate(map);
    }


    /**
     * jobCode is set by the job picker callback just before this runs.
     */
    private void saveJobCode() {

        Map<String, Object> map = new ArrayMap<>();
        map.put("jobCode", jobCode);
        postUpdate(map);
    }

    private void saveCity() {

        Map<String, Object> map = new ArrayMap<>();
        map.put("city", cityName);
        postUpdate(map);

    }

    /**
     * When height is zero or below, an empty map is still posted.
     */
    private void saveHeight() {
        Map<String, Object> map = new ArrayMap<>();
        if (height > 0) {
            map.put("height", height);

        }
        postUpdate(map);
    }

    /**
     * Sends the path and length reported by the recorder dialog; when voiceUrl is empty the map
     * stays empty and is posted anyway.
     */
    private void saveVoice() {
        Map<String, Object> map = new ArrayMap<>();
        if (!TextUtils.isEmpty(voiceUrl)) {
            map.put("voiceUrl", voiceUrl);
            map.put("voiceSec", voiceSec);

        }
        postUpdate(map);
    }

    /**
     * Shared request for the one-field saves. Unlike submitInfo, it shows the success toast but
     * keeps the screen open.
     */
    private void postUpdate(Map<String, Object> map) {
        ApiServiceProvider.getUserService()
                .updateUser(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        ToastUtils.show(UserInfoEditAc.this, "修改成功");
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));

    }

    /**
     * Selectable range runs from the fixed start date in the code to the same month and day
     * eighteen years before today. If today is the 10th of the fifth month of year Y, the latest
     * selectable day is the 10th of the fifth month of Y minus 18.
     */
    private void showBirthPicker() {
        final Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        startDate.set(1962, 0, 1);
        endDate.set(Calendar.getInstance().get(Calendar.YEAR) - 18, Calendar.getInstance().get(Calendar.MONTH),
                Calendar.getInstance().get(Calendar.DAY_OF_MONTH));

        // The stored birthday is split on dashes; the month is reduced by one because Calendar
        // months start at zero, so 1998-05-15 becomes month index 4. A value that does not split
        // into three numbers throws here.
        if (!TextUtils.isEmpty(userInfo.getBirthday())) {
            // 按 yyyy-MM-dd 拆分
            String[] birth = userInfo.getBirthday().split("-");
            selectedDate.set(Integer.parseInt(birth[0]), Integer.parseInt(birth[1]) - 1, Integer.parseInt(birth[2]));
        } else {
            // Default preselection when no birthday is stored, written with the same zero-based
            // month.
            selectedDate.set(1998, 4, 15);
        }
        pickerView = new com.bigkoo.pickerview.builder.TimePickerBuilder(this, (date, v) -> {
            onBirthSelected(date, v);
        }).setDate(selectedDate).setRangDate(startDate, endDate).setContentTextSize(20)
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLineSpacingMultiplier(1.2f)
                .isCenterLabel(false)
                .build();

        pickerView.show();

    }


    /**
     * Writes the formatted date to the label and to the cached userInfo, so reopening the picker
     * preselects the new date before saveBirthday's request returns.
     */
    private void onBirthSelected(Date date, View v) {
        birthTv.setText(DateUtil.formatDate(date.getTime()));
        userInfo.setBirthday(DateUtil.formatDate(date.getTime()));
        saveBirthday();
    }

    private void loadUserInfo() {
        Map<String, Object> map = new ArrayMap<>();
        map.put("targetUserId", "");

        ApiServiceProvider.getUserService()
                .getUserInfo(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<UserInfo>>() {
                    @Override
                    public void onSuccess(ApiResponse<UserInfo> response) {
                        // Updates the shared AccountManager cache too, so other screens reading it
                        // get the fresh profile.
                        AccountManager.getInstance().setUserInfo(response.getData());
                        userInfo = response.getData();
                        ImageLoader.getInstance().loadAvatar(avaterIv, response.getData().getAvatar());
                        photoAdapter.setList(response.getData().getPhotoList());
                        // Nine photos is the cap; the add button shows below nine and hides at
                        // nine, and onViewClicked also refuses to add past nine.
                        ivAddPhoto.setVisibility(response.getData().getPhotoList().size() >= 9 ? View.GONE : View.VISIBLE);
                        tvPhotoNumber.setText(response.getData().getPhotoList().size() + "/9");
                        nickNameEt.setText(response.getData().getNickname());
                        sexTv.setText(NumberFormatUtil.getGenderText(response.getData().getGender()));
                        birthTv.setText(response.getData().getBirthday());
                        if (response.getData().getHeight() > 0) {
                            heightTv.setText(response.getData().getHeight() + "cm");
                        }
                        jobTv.setText(response.getData().getJob());
                        etSign.setText(response.getData().getSignature());
                        ereaTv.setText(response.getData().getCity());
                        // Keeps avatarUrl, height, jobCode and cityName in step with the server so
                        // later per-field saves and submitInfo send current values. jobCode is kept
                        // as the string form of the server value.
                        avatarUrl = response.getData().getAvatar();
                        height = response.getData().getHeight();
                        jobCode = String.valueOf(response.getData().getJobCode());
                        cityName = response.getData().getCity();
                        // With no voice clip the record prompt shows. Otherwise the player gets
                        // the URL and length, and the prompt goes INVISIBLE, keeping its layout
                        // space.
                        if(TextUtils.isEmpty(response.getData().getVoiceUrl())){
                            soundView.setVisibility(View.GONE);
                            tvRecord.setVisibility(View.VISIBLE);
                        }else{
                            soundView.setVisibility(View.VISIBLE);
                            soundView.setPath(response.getData().getVoiceUrl());
                            soundView.setDuration(response.getData().getVoiceSec());
                            tvRecord.setVisibility(View.INVISIBLE);
                        }

                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));
    }

    /**
     * One handler for all bound views. The checks are separate ifs, matching either by id or by
     * view instance, and a click runs the branch whose view was tapped.
     */
    @OnClick({R2.id.avaterIv, R2.id.submitTv, R2.id.llSign, R2.id.llJob, R2.id.llBirth,
            R2.id.ivAddPhoto, R2.id.llHeight, R2.id.llCity, R2.id.llNickName, R2.id.llSound})
    public void onViewClicked(View view) {
        int id = view.getId();

        if (view == submitTv) {

            submitInfo();

        }

        if (id == R.id.llSound) {
            // Caps a recording at 30 seconds.
            startRecord(30);
        }

        if (id == R.id.ivAddPhoto) {

            // The limit is read from userInfo's list, which loadUserInfo refreshes after each
            // added photo.
            if(userInfo.getPhotoList().size() >= 9){
                ToastUtils.show(this, "最多上传9张图片");
                return;
            }
            // A new photo is uploaded, then registered with index -1, which reloads the profile.
            PhotoPicker.getInstance().pickPhoto(this, s -> uploadPhoto(s));

        }

        if (id == R.id.llBirth) {
            showBirthPicker();
        }

        if (id == R.id.llCity) {
            // The chosen city is shown and saved at once, and kept in cityName for later
            // submitInfo calls.
            CityPicker.show(this, new CityPicker.OnCitySelectedListener() {
                @Override
                public void onCitySelected(String cityName) {
                    UserInfoEditAc.this.cityName = cityName;
                    ereaTv.setText(cityName);
                    saveCity();
                }
            });
        }

        if (view == avaterIv) {
            PhotoPicker.getInstance().pickPhoto(this, s -> {
                uploadAvatarFile(s);
            });

        }

        if (id == R.id.llNickName) {

            // Passes the current nickname for editing; the result shows up through the reload in
            // onResume.
            EditNickNameAc.start(this, nickNameEt.getText().toString());

        }


        if (id == R.id.llSign) {

            EditSignAc.start(this, etSign.getText().toString());

        }

        if (id == R.id.llHeight) {

            // Gets heightTv and the current height to start from. A chosen value is stored, then
            // saved on its own.
            HeightPicker.show(this, heightTv, new HeightPicker.OnHeightSelectedListener() {
                @Override
                public void onHeightSelected(int heightValue) {
                    UserInfoEditAc.this.height = heightValue;
                    saveHeight();
                }
            }, height);
        }


        if (id == R.id.llJob) {
            // The job list is fetched on each tap. The loading indicator is cleared in onFinish,
            // whether the request succeeds or fails.
            showLoading();
            ApiServiceProvider.getConfigService().getJobList()
                    .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<List<JobsConfigBean>>>() {
                        @Override
                        public void onSuccess(ApiResponse<List<JobsConfigBean>> response) {
                            JobPicker.show(UserInfoEditAc.this, jobTv, response.getData(), new JobPicker.OnJobSelectedListener() {
                                @Override
                                public void onJobSelected(String code) {
                                    UserInfoEditAc.this.jobCode = code;
                                    saveJobCode();
                                }
                            }, jobCode);
                        }

                        @Override
                        public boolean showErrorMsg() {
                            // Returns false from showErrorMsg and shows the server message itself
                            // in onErrorCode.
                            return false;
                        }

                        @Override
                        public void onErrorCode(int code, String msg) {
                            super.onErrorCode(code, msg);

                            ToastUtils.show(UserInfoEditAc.this, msg);
                        }

                        @Override
                        public void onFinish() {
                            super.onFinish();
                            dismissLoading();

                        }
                    }));
        }
    }

    /**
     * Uploads a newly picked photo. A failed upload is dropped without a message, and a successful
     * one goes to savePhotoUrl with index -1.
     */
    private void uploadPhoto(String path) {
        FileUploadManager.getInstance().upload(this,
                path,
                3,
                new FileUploadManager.OnUploadListener() {
                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void onSuccess(String url) {
                        savePhotoUrl(-1, url);
                    }
                });
    }

    private void uploadAvatarFile(String path) {
        FileUploadManager.getInstance().upload(this,
                path,
                0,
                new FileUploadManager.OnUploadListener() {
                    @Override
                    public void onFail() {

                    }

                    @Override
                    public void onSuccess(String url) {
                        // Shows the uploaded avatar before the save request runs.
                        ImageLoader.getInstance().loadAvatar(avaterIv, url);
                        // saveAvatar and submitInfo send avatarUrl.
                        avatarUrl = url;
                        saveAvatar();
                    }
                });
    }

    // index < 0 为新增图片，成功后重新加载；否则替换该位置的图片并保存列表
    private void savePhotoUrl(int index, String url) {
        Map<String, Object> map = new ArrayMap<>();
        map.put("url", url);

        // Registers the uploaded URL with the server first. For a new photo the profile is then
        // reloaded, which refreshes the list, the counter and the add button. For a replacement
        // the slot is overwritten and the full list is posted.
        ApiServiceProvider.getUserService()
                .uploadPhoto(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        if (index < 0) {
                            loadUserInfo();
                        } else {
                            List<String> data = photoAdapter.getData();
                            data.set(index, url);
                            photoAdapter.setList(data);
                            savePhotos(data);
                        }

                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        // Clears any loading indicator if registering the photo fails.
                        dismissLoading();
                    }
                }));
    }

    /**
     * 保存上传的图片地址列表
     */
    private void savePhotos(List<String> files) {
        Map<String, Object> map = new ArrayMap<>();
        // Sends the whole list in display order, so this one call serves deletion, replacement and
        // reordering.
        map.put("urlList", files);

        ApiServiceProvider.getUserService()
                .setPhoto(RequestBodyBuilder.buildEncryptedBody(map))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<Boolean>>() {
                    @Override
                    public void onSuccess(ApiResponse<Boolean> response) {
                        // On success only redraws; the list was already changed locally before the
                        // request.
                        photoAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                        dismissLoading();
                    }
                }));
    }

    private void startRecord(int maxSec) {
        // Recording is refused while getRoomId is non-empty, so this screen's recorder never runs
        // during a room session.
        if (!TextUtils.isEmpty(RoomManager.getInstance().getRoomId())) {
            ToastUtils.show(this, "房间中，请退出后使用~");
            return;
        }

        // Asks for microphone access with the shown title and explanation. The recorder opens only
        // in onGranted, and a denial does nothing.
        PermissionHelper.request(this, "麦克风权限申请", "为了发送语音消息、语音通话或连麦功能目的，需获取麦克风权限，不授权将无法使用上述功能。",
                new PermissionHelper.PermissionCallback() {
                    @Override
                    public void onGranted() {
                        // The recorder dialog gets the maximum length passed to startRecord.
                        CommonRecordDialog dialog = new CommonRecordDialog(maxSec);
                        dialog.setOnRecordListener((path, sec) -> {
                                dialog.dismiss();
                                // Stores the recording, swaps the record prompt for the player,
                                // then saves right away, so the clip needs no submit.
                                voiceUrl = path;
                                voiceSec = sec;
                                soundView.setVisibility(View.VISIBLE);
                                soundView.setPath(voiceUrl);
                                soundView.setDuration(voiceSec);
                                tvRecord.setVisibility(View.INVISIBLE);

                                saveVoice();
                        });
                        dialog.show(getSupportFragmentManager());
                    }

                    @Override
                    public void onDenied() {

                    }
                }, Manifest.permission.RECORD_AUDIO);
    }


    private void releaseResources() {

    }
}
