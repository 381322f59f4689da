/*
 * Holds the permission name string declared for the third-party push service.
 */
package com.alrolix.gugureader;

//第三方推送权限配置类
public final class PushConfig {

    public static final class PermissionName {
        public static final String GETUI_SERVICE_PERMISSION = "getui.permission.GetuiService.com.alrolix.gugureader";
    }
}
