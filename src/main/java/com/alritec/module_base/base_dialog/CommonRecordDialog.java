/*
 * A bottom dialog that drives one MediaRecorder, where recorder is null exactly when no recording
 * is running. start prepares and starts the recorder, then schedules tick once a second on the
 * main thread. tick advances the counter and calls stop when the limit is reached. stop finishes
 * the file and calls release, which cancels the timer and frees the recorder, and only then is the
 * listener called. onDestroyView releases a recording that is still running, so the recorder does
 * not outlive the dialog's view.
 */
package com.alritec.module_base.base_dialog;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.alritec.module_base.R;
import com.alritec.module_base.base_im.common.ToastUtils;

import java.io.File;
import java.io.IOException;

/**
 * Records a voice clip into the cache dir: the button starts, and tapped again stops; at maxSec the
 * recording stops by itself. Stopping hands the file's path and length in seconds to the listener.
 */
public class CommonRecordDialog extends BaseBottomDialog {
    private final int maxSec;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRecordListener onRecordListener;
    private MediaRecorder recorder;
    private String path;
    /**
     * The number of whole seconds counted by tick, which start resets to 0.
     */
    private int sec;
    private TextView tvTime;
    private TextView tvButton;

    public interface OnRecordListener {
        void onRecord(String path, int sec);
    }

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            sec++;
            tvTime.setText(sec + "s/" + maxSec + "s");
            // With maxSec 60, the sixtieth tick shows 60s/60s and calls stop instead of scheduling
            // itself again.
            if (sec >= maxSec) {
                stop();
            } else {
                // The runnable posts itself again, so the count advances once a second until the
                // limit.
                handler.postDelayed(this, 1000);
            }
        }
    };

    public CommonRecordDialog(int maxSec) {
        this.maxSec = maxSec;
    }

    public void setOnRecordListener(OnRecordListener onRecordListener) {
        this.onRecordListener = onRecordListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_dialog_record;
    }

    @Override
    public void initView(View view) {
        tvTime = view.findViewById(R.id.tvRecordTime);
        tvButton = view.findViewById(R.id.tvRecordButton);
        tvTime.setText("0s/" + maxSec + "s");
        tvButton.setOnClickListener(v -> {
            if (recorder == null) {
                start();
            } else if (sec > 0) {
                // MediaRecorder.stop throws when nothing was recorded yet
                stop();
            }
        });
    }

    private void start() {
        // The timestamp gives each recording its own file name in the cache dir.
        path = new File(requireContext().getCacheDir(), "voice_" + System.currentTimeMillis() + ".aac").getPath();
        recorder = new MediaRecorder();
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        recorder.setOutputFile(path);
        try {
            recorder.prepare();
        } catch (IOException e) {
            // The recorder is released and set to null before the dialog is dismissed, so a
            // recorder that failed to prepare is not kept.
            release();
            ToastUtils.show(requireContext(), "录音失败");
            dismiss();
            return;
        }
        recorder.start();
        // The counter resets only after the recorder has started, so each recording shows from 0s.
        sec = 0;
        tvButton.setText("完成");
        handler.postDelayed(tick, 1000);
    }

    private void stop() {
        // MediaRecorder.stop has to run before release, because release sets recorder to null.
        recorder.stop();
        release();
        // The listener gets the path and the counted seconds, so it has to be set before any
        // recording ends.
        onRecordListener.onRecord(path, sec);
    }

    private void release() {
        // The pending tick is removed first, so it cannot fire after recorder has been set to
        // null.
        handler.removeCallbacks(tick);
        recorder.release();
        recorder = null;
    }

    @Override
    public void onDestroyView() {
        // After stop or a failed start the recorder is already released and null, so release runs
        // only for a recording still in progress.
        if (recorder != null) {
            release();
        }
        super.onDestroyView();
    }
}
