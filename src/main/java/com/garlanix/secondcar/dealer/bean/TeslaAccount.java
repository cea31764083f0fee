/*
 * Stores an account's city, creation time, customer type, contact details, names, token and a
 * login flag. Every setter returns this, so values can be chained in one expression. For example,
 * new TeslaAccount().setMobile(m).setToken(t).setLogin(true) fills three fields and yields the
 * same object.
 */
package com.garlanix.secondcar.dealer.bean;

import java.io.Serializable;

public class TeslaAccount implements Serializable {

    private int cityId;
    private String createTime;
    private int custTypeId;
    private String email;
    private String mobile;
    private String nickName;
    private String realName;
    /**
     * The token is a plain string field and is not marked transient, so it is written into
     * serialized output along with the other fields.
     */
    private String token;

    /**
     * Defaults to false, so a new account reads as not logged in until setLogin(true) is called.
     */
    private boolean isLogin;

    public int getCityId() {
        return cityId;
    }

    public TeslaAccount setCityId(int cityId) {
        this.cityId = cityId;
        return this;
    }

    public String getCreateTime() {
        return createTime;
    }

    public TeslaAccount setCreateTime(String createTime) {
        this.createTime = createTime;
        return this;
    }

    public int getCustTypeId() {
        return custTypeId;
    }

    public TeslaAccount setCustTypeId(int custTypeId) {
        this.custTypeId = custTypeId;
        return this;
    }

    public String getEmail() {
        return email;
    }

    public TeslaAccount setEmail(String email) {
        this.email = email;
        return this;
    }

    public String getMobile() {
        return mobile;
    }

    public TeslaAccount setMobile(String mobile) {
        this.mobile = mobile;
        return this;
    }

    public String getNickName() {
        return nickName;
    }

    public TeslaAccount setNickName(String nickName) {
        this.nickName = nickName;
        return this;
    }

    public String getRealName() {
        return realName;
    }

    public TeslaAccount setRealName(String realName) {
        this.realName = realName;
        return this;
    }

    public String getToken() {
        return token;
    }

    public TeslaAccount setToken(String token) {
        this.token = token;
        return this;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public TeslaAccount setLogin(boolean login) {
        isLogin = login;
        return this;
    }

}
