/*
 * Known server status codes with their display texts; ResponseSubscriber compares a response's
 * status with getValue to choose success, login-related or error handling.
 */
package com.garlanix.secondcar.dealer.network;

/**
 * This is ResponseStatus
 */
public enum ResponseStatus {

    OK(200, "响应成功"),
    COMPANY_NAME_EXITS(8004, "店铺名称已存在"),
    SINGLE_LOGIN(700,"单点登录被踢"),
    NO_LOGIN(701 , "未登录"),
    USER_DISABLE(730 , "封禁用户")
    ;

    private int value;
    private String text;

    ResponseStatus(int value, String text) {
        this.value = value;
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public String getText() {
        return text;
    }
}
