/*
 * Runs the search list of RecordListFragment with the text of the input field as the keyword. The
 * field is filled from the page's opening parameter. The first load runs only when that text is
 * not empty. Later searches start from the search button.
 */
package com.hz.wzsdk.ui.ui.fragments.search;

import android.text.TextUtils;
import android.widget.EditText;

import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.RecordListFragment;
import com.hzappwz.wzsdkzip.R;

import java.util.Map;

import io.reactivex.Observable;

/**
 * Search of the products by a keyword: the one the page is opened with, or the one typed in. A
 * product found opens its detail page.
 */
public class SearchFragment extends RecordListFragment {

    /**
     * This field is the only source of the keyword, read on every load by addParams.
     */
    private EditText mEtInput;

    @Override
    protected String getTitle() {
        return "搜索";
    }

    @Override
    protected int getChildLayoutId() {
        return R.layout.hzwz_ui_fragment_search;
    }

    @Override
    protected void initView() {
        super.initView();
        mEtInput = findChildViewById(R.id.et_input);
        // The opening parameter is written here so that onFirstLoadRemoteData can decide whether
        // to load straight away.
        mEtInput.setText(getQuickParam());
    }

    @Override
    protected void initListener() {
        super.initListener();
        findChildViewById(R.id.tv_ok).setOnClickListener(v -> {
            // The page is reset to 1 so that a new keyword starts from the first page and does not
            // continue the previous search's paging.
            page = 1;
            showLoading(null);
            getData();
        });
    }

    @Override
    protected void onFirstLoadRemoteData() {
        // With an empty field nothing is requested at open, and the list waits for the search
        // button.
        if (!TextUtils.isEmpty(mEtInput.getText())) {
            super.onFirstLoadRemoteData();
        }
    }

    @Override
    protected void addParams(Map<String, Object> params) {
        // The keyword is trimmed, so "  abc " is sent as "abc", and a field of only spaces sends
        // an empty keyword.
        params.put("keyword", mEtInput.getText().toString().trim());
    }

    @Override
    protected Observable<ResultBean> request(Map<String, Object> params) {
        return HttpClient.INSTANCE.getService(HzwzService.class).search(params);
    }
}
