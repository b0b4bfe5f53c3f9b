/*
 * Lists the function entries of one category in a single unpaged load. The category key is the
 * quick param the page was opened with, and the entries come from the core service's more-entry
 * request. A row click hands the entry's function type, option and param to QuickManager.
 */
package com.hz.wzsdk.ui.ui.fragments.home.culling;

import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.core.entity.quick.FuncInletListBean;
import com.hz.wzsdk.core.httpservice.CoreService;
import com.hz.wzsdk.ui.ui.fragments.SimpleListFragment;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * All the earning entries of the category the page is opened with; an entry starts its function.
 */
public class QuickMoreFragment extends SimpleListFragment<FuncInletListBean.FuncInletBean> {

    @Override
    protected String getTitle() {
        return "更多赚钱";
    }

    @Override
    protected boolean isPaged() {
        return false;
    }

    @Override
    protected void addParams(Map<String, Object> params) {
        // cateKey is whatever quick param the page got; the request is sent even when that param
        // is empty.
        params.put("cateKey", getQuickParam());
    }

    @Override
    protected Observable<ResultBean> request(Map<String, Object> params) {
        return HttpClient.INSTANCE.getService(CoreService.class).funcMoreEntry(params);
    }

    @Override
    protected List<FuncInletListBean.FuncInletBean> parse(ResultBean result) {
        FuncInletListBean.FuncInletBeanList bean = result.getJavaBean(FuncInletListBean.FuncInletBeanList.class);
        // A result that parses to nothing gives null rather than an empty list, and handling it is
        // left to the base class.
        return bean == null ? null : bean.getFuncList();
    }

    @Override
    protected String[] getRowTexts(FuncInletListBean.FuncInletBean item) {
        // The third row text is left empty; the title and name fill the first two.
        return new String[]{item.getTitle(), item.getName(), ""};
    }

    @Override
    protected String getRowIcon(FuncInletListBean.FuncInletBean item) {
        return item.getIconPath();
    }

    @Override
    protected void onItemClick(FuncInletListBean.FuncInletBean item) {
        QuickManager.INSTANCE.start(getActivity(), item.getFuncType(), item.getFuncOpt(), item.getFuncParam());
    }
}
