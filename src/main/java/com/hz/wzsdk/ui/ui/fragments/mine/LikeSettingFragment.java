/*
 * Lists the user's preference tags from getLoveTagList and toggles a tag when it is tapped. A tap
 * sends the tag id and the flipped status to updateLoveTagList. On success the list is reloaded
 * from the server instead of being changed locally, so the row shows the status the server now
 * holds.
 */
package com.hz.wzsdk.ui.ui.fragments.mine;

import com.hz.lib.xutil.tip.ToastUtils;
import com.hz.wzsdk.common.http.CommonObserver;
import com.hz.wzsdk.common.http.HttpClient;
import com.hz.wzsdk.common.http.HttpParamsUtil;
import com.hz.wzsdk.core.entity.ResultBean;
import com.hz.wzsdk.ui.httpservice.HzwzService;
import com.hz.wzsdk.ui.ui.fragments.RecordListBean;
import com.hz.wzsdk.ui.ui.fragments.RecordListFragment;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * The user's preference tags; a tap on a tag selects or unselects it (status 1 selected) and saves
 * the change.
 */
public class LikeSettingFragment extends RecordListFragment {

    @Override
    protected String getTitle() {
        return "偏好设置";
    }

    @Override
    protected boolean isPaged() {
        // The whole tag list comes back in one request, so no further pages are asked for.
        return false;
    }

    @Override
    protected Observable<ResultBean> request(Map<String, Object> params) {
        return service().getLoveTagList(params);
    }

    /**
     * The services used here for reading and for updating come from the shared HttpClient.
     */
    private HzwzService service() {
        return HttpClient.INSTANCE.getService(HzwzService.class);
    }

    @Override
    protected String[] getRowTexts(RecordListBean.Item item) {
        // The third column reads "已选" only for status 1, and "未选" for any other value, including
        // 0.
        return new String[]{item.getTitle(), item.getContent(), item.getStatus() == 1 ? "已选" : "未选"};
    }

    @Override
    protected void onItemClick(RecordListBean.Item item) {
        Map<String, Object> map = new HashMap<>();
        map.put("tagId", item.getId());
        // The status is flipped from the current row: status 1 sends 0, and any other value sends
        // 1, so a tag with status 2 would be sent as selected.
        map.put("status", item.getStatus() == 1 ? 0 : 1);
        HttpClient.INSTANCE.execute(service().updateLoveTagList(HttpParamsUtil.getHttpParams(map)), new CommonObserver<ResultBean>() {
            @Override
            public void onSuccess(ResultBean result) {
                super.onSuccess(result);
                // An error result still reaches getData below, so the list is reloaded even when
                // the server turns the change down and shows its message.
                if (result.getError()) {
                    ToastUtils.toast(result.getMsg());
                }
                getData();
            }

            @Override
            public void onFail(String msg) {
                super.onFail(msg);
                // On failure only the message is shown and the list is not reloaded, so the row
                // keeps its old status.
                ToastUtils.toast(msg);
            }
        });
    }
}
