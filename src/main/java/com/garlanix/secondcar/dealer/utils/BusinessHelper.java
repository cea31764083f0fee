/*
 * Builds fixed sample records for driving-licence and insurance-order displays, checks
 * licence-plate format, and looks up a title by goods id. Each sample builder returns a new object
 * filled with constant, partly masked text.
 */
package com.garlanix.secondcar.dealer.utils;

import android.text.TextUtils;

import com.garlanix.secondcar.dealer.bean.DrivingLicenseDetail;
import com.garlanix.secondcar.dealer.bean.InsuranceOrderDetail;

public class BusinessHelper {
    /**
     * The same masked VIN, engine number and plate text appear in both sample builders, so the two
     * samples describe one vehicle.
     */
    public static DrivingLicenseDetail makeSampleData(){
        DrivingLicenseDetail m = new DrivingLicenseDetail();

        m.setCarColorName("灰");
        m.setCarTypeName("其他");
        m.setCheckoutValidTime("2010-03-17");
        m.setEngineNumber("A4****25");
        m.setFirstRecordTime("2010-03-17");
        m.setLicenseOwner("样例车商");
        m.setVin("LS5A3ABE5****1069");
        m.setUsedNatureName("非营运");
        m.setLicenseStatusName("正常");
        m.setEngineType("M16A");
        m.setPlateNumber("京HS****");

        return m;
    }

    public static InsuranceOrderDetail makeSampleData2(){
        InsuranceOrderDetail m = new InsuranceOrderDetail();

        m.setPlateNumber("京HS****");// 车牌号码
        m.setLicenseOwner("样例车商");// 车主
        m.setIdTypeName("组织机构代码证"); // 车主证件类型
        m.setCredentislasNum("374**72"); // 证件号码

        m.setInsuredName("样例车商");// 被保人姓名
        m.setInsuredIdTypeName("组织机构代码证");// 被保人证件类型
        m.setInsuredMobile("139****0003");// 被保人手机号
        m.setInsuredIdCard("374**72");// 被保人证件号

        m.setPostedName("样例车商");// 投保人姓名
        m.setHolderIdTypeName("组织机构代码证");// 投保人证件类型
        m.setHolderMobile("139****0003"); // 投保人手机号
        m.setHolderIdCard("374**72");// 投保人证件号
        m.setModleName("长安SC7162A4轿车");// 车型名

        m.setVin("LS5A3ABE5****1069");
        m.setEngineNum("A4****25");// 发动机号

        m.setSeatCount(5);// 车座数
        m.setRegisterDate("2010-03-17");// 注册日期
        // Policy numbers and expiry dates are set to empty strings, not left null.
        m.setBizNo(""); // 商业险单号
        m.setForceExpireDate("");// 交强险到期日期

        m.setBusinessExpireDate(""); // 商业险到期日期
        m.setForceNo(""); // 交强险单号

        return m;
    }

    /**
     * Accepts only 7 or 8 characters. The plate must be one character in the CJK range 一–龥, then
     * one uppercase Latin letter, then 5 or 6 uppercase letters, digits or underscores. Lowercase
     * letters or any other length fail.
     */
    public static boolean CarPlateRegx(String plateNo){
        if(TextUtils.isEmpty(plateNo)){
            return false;
        }

        // For example, "京A1234B" has 7 characters and matches the first pattern; the same plate
        // with one more digit is checked by the 8-character pattern.
        if(plateNo.length()==7){
            String regx="^[一-龥]{1}[A-Z]{1}[A-Z_0-9]{5}$";
            return plateNo.matches(regx);
        }

        if (plateNo.length()==8){
            String regx="^[一-龥]{1}[A-Z]{1}[A-Z_0-9]{6}$";
            return plateNo.matches(regx);
        }
        return false;
    }

    /**
     * Only ids 16 and 17 have titles; any other id returns "".
     */
    public static String getTitleByGoodsId(int id) {
        String title = "";
        switch (id) {
            case 16: {
                title = "保单查询";
                break;
            }
            case 17: {
                title = "行驶证查询";
                break;
            }

        }
        return title;
    }
}
