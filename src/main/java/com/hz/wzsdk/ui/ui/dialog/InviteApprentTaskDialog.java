package com.hz.wzsdk.ui.ui.dialog;

import android.app.Activity;

import com.hz.wzsdk.ui.entity.invite.InviteApprentTaskBean;

import java.util.ArrayList;

/**
 * The tasks of one invited friend, each with the reward it pays the inviter and whether it is
 * done. Without tasks the dialog is not shown and the callback hears the failure.
 */
public class InviteApprentTaskDialog extends TipsDialog {

    private final InviteApprentTaskBean mBean;
    private final OnInviteApprentTaskDialogCallback mCallback;

    public InviteApprentTaskDialog(Activity activity, InviteApprentTaskBean bean, OnInviteApprentTaskDialogCallback callback) {
        super(activity);
        mBean = bean;
        mCallback = callback;
        setTexts("好友任务", null, null, "我知道了");
        // The rows are built here, before show checks them.
        mRows = new ArrayList<>();
        if (bean != null && bean.getList() != null) {
            for (InviteApprentTaskBean.TaskBean task : bean.getList()) {
                // For example, task "注册" with reward "0.5" and status 1 reads "注册    +0.5    已完成".
                // Any status other than 1 shows "未完成".
                mRows.add(task.getTaskName() + "    +" + task.getShowReward() + "    " + (task.getStatus() == 1 ? "已完成" : "未完成"));
            }
        }
        // The callback is called on every dismiss, so it must not be null.
        setOnDismissListener(dialog -> mCallback.onDismiss());
    }

    @Override
    public void show() {
        // A null bean, a null list or an empty list all lead here: onFail is called and nothing is
        // shown.
        if (mRows.isEmpty()) {
            mCallback.onFail("暂无任务记录");
            return;
        }
        super.show();
        // onShow comes only after the dialog is shown.
        mCallback.onShow(mBean);
    }

    public interface OnInviteApprentTaskDialogCallback {
        void onShow(InviteApprentTaskBean bean);

        void onDismiss();

        void onFail(String msg);
    }
}
