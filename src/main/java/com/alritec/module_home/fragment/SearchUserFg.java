/*
 * Runs a user search screen. Tapping the search button or using the keyboard's search action reads
 * the text field, and searchUser posts that key to the user service. The result then switches the
 * screen between the empty-state layout and the result list. initView has to run before any
 * search, because the success callback writes into searchAdapter and the bound views that it
 * prepares.
 */
package com.alritec.module_home.fragment;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.applog.tracker.Tracker;
import com.alritec.module_base.base_api.net.CommonBaseObserver;
import com.alritec.module_base.base_api.res_data.UserInfo;
import com.alritec.module_base.base_api.service.ApiServiceProvider;
import com.alritec.module_base.base_fg.BaseFg;
import com.alritec.module_base.base_im.common.ToastUtils;
import com.alritec.module_home.R;
import com.alritec.module_home.R2;
import com.alritec.module_home.adapters.SearchUserAdapter;
import com.alritec.module_network.api1.livedata.ResponseCallback;
import com.alritec.module_network.bean.ApiResponse;
import com.alritec.module_network.codec.RequestBodyBuilder;
import com.alritec.widget.ClearEditText;

import java.util.List;
import java.util.Map;

public class SearchUserFg extends BaseFg {
    @BindView(R2.id.tvSearch)
    TextView tvSearch;
    @BindView(R2.id.etContent)
    ClearEditText etContent;
    @BindView(R2.id.rvSearch)
    RecyclerView rvSearch;
    @BindView(R2.id.llEmpty)
    LinearLayout llEmpty;
    /**
     * Created in initView and refilled by each successful non-empty search, so it keeps the last
     * shown rows until a new non-empty response replaces them.
     */
    private SearchUserAdapter searchAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fg_search;
    }

    @Override
    protected void initView() {
        super.initView();
        // A vertical list: LinearLayoutManager defaults to vertical when given only a context.
        rvSearch.setLayoutManager(new LinearLayoutManager(getContext()));
        searchAdapter = new SearchUserAdapter();
        rvSearch.setAdapter(searchAdapter);

        // The button passes the field text trimmed, as the keyboard path does.
        tvSearch.setOnClickListener(v -> {
            Tracker.onClick(v);
            searchUser(etContent.getText().toString().trim());
        });
        // The trimmed text is read for every editor action but used only for the search action.
        // Returning true consumes that action, and returning false for any other action leaves it
        // to the default handling.
        etContent.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                String content = etContent.getText().toString().trim();
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //处理搜索关键字
                    searchUser(content);
                    return true;
                }
                return false;
            }
        });

    }

    public void searchUser(String searchKey) {
        // A null or empty key stops here with a toast and sends no request.
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtils.show(getContext(), "请输入要搜索的内容");
            return;
        }
        // The key is sent under "content", and the map goes through buildEncryptedBody to become
        // the request body.
        Map<String, Object> params = new ArrayMap<>();
        params.put("content", searchKey);
        // The response is observed with the fragment itself as the lifecycle owner, not its view's
        // lifecycle owner.
        ApiServiceProvider.getUserService().searchUsers(RequestBodyBuilder.buildEncryptedBody(params))
                .observe(this, new CommonBaseObserver<>(new ResponseCallback<ApiResponse<List<UserInfo>>>() {
                    @Override
                    public void onSuccess(ApiResponse<List<UserInfo>> response) {
                        // A zero-size list shows llEmpty and hides the list without clearing the
                        // adapter. For example, a search with three matches followed by one with
                        // none keeps the three rows in the adapter, hidden until a non-empty
                        // result replaces them.
                        if (response.getData().size() == 0) {
                            llEmpty.setVisibility(View.VISIBLE);
                            rvSearch.setVisibility(View.GONE);
                        } else {
                            llEmpty.setVisibility(View.GONE);
                            rvSearch.setVisibility(View.VISIBLE);
                            searchAdapter.updateData(response.getData());
                        }
                    }

                    // Failure and completion add nothing beyond the base callback's handling, so a
                    // failed search leaves the views as they were.
                    @Override
                    public void onFail(String errMsg) {
                        super.onFail(errMsg);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                    }
                }));


    }

}
