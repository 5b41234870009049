/*
 * Builds a PIN-style entry box. A hidden EditText fills the view and receives the digits; it has
 * no cursor, a text size of zero and no background. A row of TextView boxes, split by colored
 * lines, shows one character each. The constructors create nothing, so setup must run before any
 * other method, because it creates the input and the boxes the others use. Each change to the
 * hidden field is copied into the boxes by updateDots, and once the length reaches the configured
 * count the listener gets the trimmed text.
 */
package com.alritec.module_base.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PwdEditText extends RelativeLayout {

    private TextView[] pwdViews;
    private EditText pwdInput;
    /**
     * Replaced by setup's pwdCount. It caps the input's length and bounds the box loops in clear
     * and updateDots.
     */
    private int pwdLength = 4;//默认4位密码
    private OnTextFinishListener onTextFinishListener;
    private LinearLayout container;
    private Context context;

    public PwdEditText(Context context) {
        this(context, null);
    }

    public PwdEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PwdEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * 初始化所有子组件数据
     */
    public void setup(final int pwdItemBgResId, int pwdCount, float spLineWidth, final int spLineColorResId,
                      final int contentTextColor, final int contentTextSize) {
        // Must be assigned before initInput, because the LengthFilter built there reads pwdLength.
        pwdLength = pwdCount;
        initInput();
        initPwdViews(pwdItemBgResId, pwdCount, spLineWidth, spLineColorResId, contentTextColor, contentTextSize);
    }

    private void initInput() {
        pwdInput = new EditText(context);
        pwdInput.setCursorVisible(false);
        // Together with the hidden cursor and the cleared background, this keeps typed characters
        // out of the field itself, so only the boxes show them.
        pwdInput.setTextSize(0);
        pwdInput.setBackgroundResource(0);//清除背景资源
        pwdInput.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Keeps the text no longer than the box count, which updateDots relies on because it
        // indexes boxes by character position.
        pwdInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(pwdLength)});
        //监听文本框内容变化：改变密码框的值，以及在输完最后一个字符后回调输入完毕的接口
        pwdInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Before every change the caret is moved to the end, so each keypress appends or
                // deletes at the end, in step with the left-to-right boxes.
                Editable editable = pwdInput.getText();
                Selection.setSelection(editable, editable.length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                updateDots(s);

                // Fires every time the length reaches pwdLength, so deleting and retyping the last
                // digit fires again. With pwdLength 4, typing 1, 2, 3, 4 fires once, with "1234".
                if (s.length() == pwdLength && onTextFinishListener != null) {
                    onTextFinishListener.onTextFinished(s.toString().trim());
                }
            }
        });
        // The input fills the whole layout and is added before the box container.
        RelativeLayout.LayoutParams lpInput = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lpInput.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        addView(pwdInput, lpInput);
    }

    /**
     * @param pwdItemBgResId    密码框的背景资源
     * @param pwdCount          密码框的个数
     * @param spLineWidth       密码框之间的分隔线宽度，以dp为单位
     * @param spLineColorResId  密码框之间的分隔线颜色资源
     * @param contentTextColor  输入的文字颜色
     * @param contentTextSize   输入的文字大小
     */
    public void initPwdViews(final int pwdItemBgResId, int pwdCount, float spLineWidth, final int spLineColorResId,
                             final int contentTextColor, final int contentTextSize) {
        //1,添加一个LinearLayout容器
        container = new LinearLayout(context);
        RelativeLayout.LayoutParams lpContainer = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        container.setLayoutParams(lpContainer);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        // Added after the input, so the boxes draw on top of the hidden field.
        addView(container);
        //2,添加TextView数组，即添加密码框组
        pwdViews = new TextView[pwdCount];
        // Each box wraps its content, so its size comes from the background resource and the text.
        LinearLayout.LayoutParams lpPwdView = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lpPwdView.gravity = Gravity.CENTER;

        // Divider width in pixels. A width of 1 dp at density 2.0 gives (int)(2.0 + 0.5) = 2 px.
        LinearLayout.LayoutParams lpLine = new LinearLayout.LayoutParams(dpToPx(context, spLineWidth),
                LayoutParams.MATCH_PARENT);
        for (int i = 0; i < pwdViews.length; i++) {
            TextView textView = new TextView(context);
            textView.setGravity(Gravity.CENTER);
            pwdViews[i] = textView;
            pwdViews[i].setTextSize(contentTextSize);
            // contentTextColor is resolved as a color resource id, not as an ARGB value.
            pwdViews[i].setTextColor(context.getResources().getColor(contentTextColor));
            pwdViews[i].setInputType(InputType.TYPE_CLASS_NUMBER);
            pwdViews[i].setBackgroundResource(pwdItemBgResId);
            container.addView(textView, lpPwdView);
            //添加密码框之间的分隔线
            if (i < pwdViews.length - 1) {
                View line = new View(context);
                line.setBackgroundColor(context.getResources().getColor(spLineColorResId));
                container.addView(line, lpLine);
            }
        }
    }

    //设置是否以密码形式显示
    public void setShowPwd(boolean isShow) {
        // Only the display boxes change. HideReturnsTransformationMethod shows the characters and
        // PasswordTransformationMethod masks them.
        for (TextView tv : pwdViews) {
            if (isShow) {
                tv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                tv.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        }
    }

    //设置输入文本内容
    public void setText(String text) {
        // Null or empty text is ignored, so this cannot clear the field; clear does that. Other
        // text passes through the filter and the watcher, updating the boxes and possibly firing
        // the listener.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        pwdInput.setText(text);
    }

    //设置密码框的输入类型
    public void setInputType(int inputType) {
        // Applies only to the display boxes. The hidden input keeps TYPE_CLASS_NUMBER, so the
        // keyboard shown does not change.
        for (TextView tv : pwdViews) {
            tv.setInputType(inputType);
        }
    }

    //清除密码内容
    public void clear() {
        // Emptying the input runs the watcher, whose updateDots blanks every box.
        pwdInput.setText("");
        for (int i = 0; i < pwdLength; i++) {
            pwdViews[i].setText("");
        }
    }

    /**设置密码框输入完毕所有的回调接口
     * @param onTextFinishListener 回调接口
     */
    public void setOnTextFinishListener(OnTextFinishListener onTextFinishListener) {
        this.onTextFinishListener = onTextFinishListener;
    }

    /**输入完毕回调接口*/
    public interface OnTextFinishListener {
        void onTextFinished(String text);
    }

    /**更新密码框内的数据
     * @param text 输入的内容
     */
    public void updateDots(Editable text) {
        // Boxes below the text length get their characters, and the remaining ones are blanked.
        // With pwdLength 4 and "12", boxes 0 and 1 show "1" and "2", and boxes 2 and 3 are empty.
        int len = text.length();
        if (len > 0) {
            int size = text.length();
            for (int i = 0; i < pwdLength; i++) {
                if (i < size) {
                    for (int j = 0; j < size; j++) {
                        char ch = text.charAt(j);
                        pwdViews[j].setText(String.valueOf(ch));
                    }
                } else {
                    pwdViews[i].setText("");
                }
            }
        } else {
            for (int i = 0; i < pwdLength; i++) {
                pwdViews[i].setText("");
            }
        }
    }

    /**
     * 获取文本框的内容提供给外界
     */
    public String getPwdText() {
        // Returns an empty string before setup has created the input.
        if (pwdInput != null) {
            return pwdInput.getText().toString().trim();
        }
        return "";
    }

    /**
     * dp值转换成像素值
     */
    public static int dpToPx(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to the nearest pixel. For
        // example, 10 dp at density 2.75 is 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public void requestInputFocus() {
        pwdInput.requestFocus();
        pwdInput.setFocusable(true);
        showKeyboard(pwdInput);
    }

    public void showKeyboard(final View v) {
        // The keyboard request runs 100 ms later on the view's message queue, using the context
        // saved by the constructor.
        v.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(v, 0);
            }
        }, 100L);
    }
}
