/*
 * Builds one tab's list from three bundle arguments: which endpoint to call, and a key and int
 * value added to every page's parameters. request picks the service method from the api number on
 * each call. onItemClick opens the message detail for the MESSAGE list and otherwise falls back to
 * RecordListFragment's product detail.
 */
package com.hz.wzsdk.ui.ui.fragments;

import android.os.Bundle;

import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.core.bll.quick.QuickManager;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;

import java.util.Map;

import io.reactivex.Observable;

/**
 * The list of one tab: the entries of one of the list endpoints below, asked with the tab's value
 * under the tab's key (for example "type" 0 all, 1 apps, 2 games). A message opens its detail, a
 * product its detail page.
 */
public class TabListFragment extends RecordListFragment {

    /**
     * Endpoint selectors for newInstance's api argument; DISCOVER has no case of its own and is
     * served by the default branch, as is any unknown value.
     */
    public static final int PLAYING = 0;
    public static final int PRODUCT = 1;
    public static final int PROFIT_RANK = 2;
    public static final int HOT_RANK = 3;
    public static final int NEW_RANK = 4;
    public static final int RICH_RANK = 5;
    public static final int MESSAGE = 6;
    public static final int DISCOVER = 7;
    public static final int HOT = 8;

    private static final String API = "api";
    private static final String KEY = "key";
    private static final String VALUE = "value";

    /**
     * api is one of the constants above; key and value become one extra parameter, for example key
     * "type" with value 2 adds type=2 to every page.
     */
    public static TabListFragment newInstance(int api, String key, int value) {
        TabListFragment fragment = new TabListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(API, api);
        bundle.putString(KEY, key);
        bundle.putInt(VALUE, value);
        fragment.addSupportArguments(bundle);
        return fragment;
    }

    private int getApi() {
        return getSupportArguments().getInt(API);
    }

    @Override
    protected void addParams(Map<String, Object> params) {
        // Runs for every page, after pageNum and pageSize are set.
        params.put(getSupportArguments().getString(KEY), getSupportArguments().getInt(VALUE));
    }

    @Override
    protected Observable<ResultBean> request(Map<String, Object> params) {
        HzwzService service = HttpClient.INSTANCE.getService(HzwzService.class);
        switch (getApi()) {
            case PLAYING:
                return service.getPlayAppList(params);
            case PRODUCT:
                return service.getProductList(params);
            case PROFIT_RANK:
                return service.getProfitRank(params);
            case HOT_RANK:
                return service.getHotRank(params);
            case NEW_RANK:
                return service.getNewRank(params);
            case RICH_RANK:
                return service.getRichRank(params);
            case MESSAGE:
                return service.getMessageList(params);
            case HOT:
                return service.getHotList(params);
            default:
                return service.getDiscoverList(params);
        }
    }

    @Override
    protected void onItemClick(RecordListBean.Item item) {
        // Messages open by their string id; other lists go to the parent, which opens a product
        // detail only when appId is above 0.
        if (getApi() == MESSAGE) {
            QuickManager.INSTANCE.startWithAndroid(getActivity(), "MESSAGE_DETAIL", item.getId());
        } else {
            super.onItemClick(item);
        }
    }
}
