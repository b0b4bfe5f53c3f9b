/*
 * Holds one notice to show the user (title, text and image) and the function it opens, named by
 * funcType, funcOpt and funcParam; it is read-only, with getters only.
 */
package com.hz.wzsdk.core.entity.dialog;

import java.io.Serializable;

/**
 * A splash notice to the user, with the function it opens.
 */
public class UserNoticeBean implements Serializable {
    private int id;
    private String title;
    private String content;
    private String imgUrl;
    /**
     * The same funcType, funcOpt and funcParam trio opens a function from FuncInletBean too.
     */
    private int funcType;
    private String funcOpt;
    private String funcParam;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getFuncType() {
        return funcType;
    }

    public String getFuncOpt() {
        return funcOpt;
    }

    public String getFuncParam() {
        return funcParam;
    }
}
