package com.garlanix.secondcar.dealer.bean.AgentOrder;

import java.io.Serializable;

/**
 * One policy configuration offered for an accepted-insurance order, with its agreement page.
 */
public class ConditionAddBean implements Serializable {

    private int id;
    private String policyName;
    private String protocolUrl;

    public int getId() {
        return id;
    }

    public String getPolicyName() {
        return policyName;
    }

    public String getProtocolUrl() {
        return protocolUrl;
    }
}
