package com.hz.wzsdk.core.entity.assets;

import android.text.TextUtils;
import com.hz.lib.xutil.app.AppUtils;
import com.hz.wzsdk.common.hzfinal.ContentConfig;

import java.io.Serializable;
import java.util.List;

/**
 * The apps (nodes) in which a node withdrawal can be made.
 */
public class WithdrawalNodeListBean implements Serializable {
    private List<NodeListItemBean> list;

    public List<NodeListItemBean> getList() {
        return list;
    }

    /**
     * The package name of the node app with the package name, or null when it is no node app.
     */
    public String isExistPackage(String packageName) {
        // A null list or package name gives null rather than an exception.
        if (list == null || packageName == null) {
            return null;
        }
        for (NodeListItemBean item : list) {
            if (packageName.equals(item.getPackageName())) {
                // Returns the list's own string, equal to the argument, so a non-null result only
                // confirms membership.
                return item.getPackageName();
            }
        }
        return null;
    }

    /**
     * The first node app installed on the device, or null.
     */
    public NodeListItemBean hasInstallPackage() {
        if (list == null) {
            return null;
        }
        for (NodeListItemBean item : list) {
            // Empty package names are skipped before the install check; the first installed node
            // app in list order wins.
            if (!TextUtils.isEmpty(item.getPackageName()) && AppUtils.isInstallApp(item.getPackageName())) {
                return item;
            }
        }
        return null;
    }

    /**
     * The package name of the first node app installed on the device, or null.
     */
    public String isInstallPackage() {
        NodeListItemBean item = hasInstallPackage();
        // Same search as hasInstallPackage, reduced to the package name.
        return item == null ? null : item.getPackageName();
    }

    /**
     * The node app that is the earn app of the platform (the configured wz package), or null.
     */
    public NodeListItemBean findWzPackage() {
        // Read before the list check, so ContentConfig.mBaseFinalBean must be set even when the
        // list is null.
        String wzPackage = ContentConfig.mBaseFinalBean.getWz_package_name();
        if (list == null || wzPackage == null) {
            return null;
        }
        for (NodeListItemBean item : list) {
            if (wzPackage.equals(item.getPackageName())) {
                return item;
            }
        }
        return null;
    }

    /**
     * A node app.
     */
    public static class NodeListItemBean implements Serializable {
        private String appName;
        private String appIcon;
        private String packageName;

        public String getAppName() {
            return appName;
        }

        public String getAppIcon() {
            return appIcon;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
