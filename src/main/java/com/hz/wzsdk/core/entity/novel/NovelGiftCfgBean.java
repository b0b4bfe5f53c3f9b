package com.hz.wzsdk.core.entity.novel;

import com.hz.wzsdk.core.entity.quick.FuncInletListBean;

import java.io.Serializable;
import java.util.List;

/**
 * The novel reading gift: today's reading minutes the server counted, the gifts got, and the
 * quick entries.
 */
public class NovelGiftCfgBean implements Serializable {
    /**
     * Minutes counted by the server for today; 0 when unset.
     */
    private int playTime;
    private int receiveNum;
    /**
     * The entries are FuncInletBeans, so they open functions the same way as other quick entries.
     */
    private List<FuncInletListBean.FuncInletBean> funcList;

    public int getPlayTime() {
        return playTime;
    }

    public int getReceiveNum() {
        return receiveNum;
    }

    public List<FuncInletListBean.FuncInletBean> getFuncList() {
        return funcList;
    }
}
