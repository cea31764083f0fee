/*
 * Carries an outcome flag, which is false unless set, and a reason string.
 */
package com.garlanix.secondcar.dealer.bean;

import com.garlanix.secondcar.dealer.base.BaseBean;

/**
 * 认证返回结果类
 */
public class AuthResultBean extends BaseBean {

    public boolean result;
    public String reason;

}
