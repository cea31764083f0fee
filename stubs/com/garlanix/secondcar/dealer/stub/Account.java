/*
 * Plain stand-in for the dealer's servers (not the real service): a dealer account it keeps.
 */
package com.garlanix.secondcar.dealer.stub;

import java.math.BigDecimal;

/**
 * A dealer account. The public fields are the JSON names the app's UserInfo bean reads, so an
 * account is sent as is; transient fields stay on the server.
 */
public final class Account {
    public int customerId;
    public String userName;
    public String token;
    public String createTime;
    public int cityId;
    public String cityName;
    public int pushStatus = 1;
    public int memberStatus;
    public int authStatus;
    public BigDecimal balance = BigDecimal.ZERO;
    public String endTime;
    public boolean firstRecharge = true;
    public String inviteCode;
    public int memberLevel;
    public boolean setPayPassword;
    public int customerType;

    transient String password;
    transient String invitedBy;
    transient String payPassword;

}
