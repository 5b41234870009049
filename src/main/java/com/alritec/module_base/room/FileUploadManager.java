package com.alritec.module_base.room;

import android.content.Context;
import android.util.ArrayMap;

import androidx.lifecycle.LifecycleOwner;

import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.Base64FileUtils;
import com.alritec.module_network.codec.RequestBodyBuilder;

import java.io.File;
import java.util.Map;

/** Uploads a local file to the server (as Base64 in the encrypted body) and hands back its URL. */
public class FileUploadManager {
    private static final FileUploadManager INSTANCE = new FileUploadManager();

    public interface OnUploadListener {
        void onSuccess(String url);

        void onFail();
    }

    public static FileUploadManager getInstance() {
        return INSTANCE;
    }

    /**
     * type: 0 avatar, 3 photo-wall picture. context is the screen (a LifecycleOwner) the answer is
     * delivered to; a file that cannot be read fails at once.
     */
    public void upload(Context context, String path, int type, OnUploadListener listener) {
        Map<String, Object> map = new ArrayMap<>();
        try {
            map.put("file", Base64FileUtils.readFileAsBase64(path));
        } catch (Exception e) {
            listener.onFail();
            return;
        }
        map.put("fileName", new File(path).getName());
        map.put("type", type);
        ApiServiceProvider.getConfigService().uploadFile(RequestBodyBuilder.buildEncryptedBody(map))
                .observe((LifecycleOwner) context, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<String>>() {
                    @Override
                    public void onSuccess(ApiResponse<String> data) {
                        listener.onSuccess(data.getData());
                    }

                    @Override
                    public void onFail(String msg) {
                        listener.onFail();
                    }
                }));
    }
}
