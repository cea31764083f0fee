/*
 * Pairs an account balance with a list of recharge cards, and is Serializable so it can be passed
 * as a whole.
 */
package com.garlanix.secondcar.dealer.bean.pay;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.List;

public class JBRechargeResult implements Serializable {


    /**
     * BigDecimal keeps the balance as an exact decimal instead of a binary floating-point value.
     */
    private BigDecimal balance;
    /**
     * Java serialization also writes this list, so its element type must be Serializable as well.
     */
    private List<JBRechargeBean> rechargeCard;

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }

    public List<JBRechargeBean> getRechargeCard() {
        return rechargeCard;
    }

    public void setRechargeCard(List<JBRechargeBean> rechargeCard) {
        this.rechargeCard = rechargeCard;
    }

}
