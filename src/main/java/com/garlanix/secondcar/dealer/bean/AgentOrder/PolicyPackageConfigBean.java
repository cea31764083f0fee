package com.garlanix.secondcar.dealer.bean.AgentOrder;

import java.io.Serializable;
import java.util.List;

/**
 * Extended-warranty limits and tips (/policyOrder/getPolicyConfigInfo). The mileage limit
 * (ten thousand km) and the time limit (years) come as text.
 */
public class PolicyPackageConfigBean implements Serializable {

    private String policyMileageLimit;
    private String policyTimeLimit;
    private PolicyTipsBean policyTips;

    public String getPolicyMileageLimit() {
        return policyMileageLimit;
    }

    public String getPolicyTimeLimit() {
        return policyTimeLimit;
    }

    public PolicyTipsBean getPolicyTips() {
        return policyTips;
    }

    public static class PolicyTipsBean implements Serializable {

        private String upTip;
        private String downTip;
        private List<ConditionBean> condition;

        public String getUpTip() {
            return upTip;
        }

        public String getDownTip() {
            return downTip;
        }

        public List<ConditionBean> getCondition() {
            return condition;
        }

        /**
         * type picks the row icon (car age or mileage) in YbConditionView.
         */
        public static class ConditionBean implements Serializable {

            private String title;
            private String type;
            private String content;

            public String getTitle() {
                return title;
            }

            public String getType() {
                return type;
            }

            public String getContent() {
                return content;
            }
        }
    }
}
