package com.selsanix.cocos.creator.bridge.base;

import java.security.Permission;

/**
 * Turns System.exit into a SecurityException that keeps the status, so a test sees the app end
 * its process without the test JVM ending. Install in @Before, uninstall in @After.
 */
@SuppressWarnings("removal")
public class ExitTrap extends SecurityManager {

    public Integer status;

    public static ExitTrap install() {
        ExitTrap trap = new ExitTrap();
        System.setSecurityManager(trap);
        return trap;
    }

    public static void uninstall() {
        System.setSecurityManager(null);
    }

    /**
     * Grants every other permission, including the one uninstall needs to set the security manager
     * back to null.
     */
    @Override
    public void checkPermission(Permission perm) {
    }

    @Override
    public void checkExit(int status) {
        // Stored before the throw, because the exception is all the caller gets back.
        this.status = status;
        throw new SecurityException("System.exit(" + status + ")");
    }
}
