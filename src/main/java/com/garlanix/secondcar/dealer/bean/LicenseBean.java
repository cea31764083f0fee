package com.garlanix.secondcar.dealer.bean;

/**
 * Plain holder. Even registerDate and issueDate are kept as raw strings.
 */
public class LicenseBean {
    public String plateNo;//车牌号
    public String owner;//所有人
    public String address;//住址
    public String model;//品牌型号
    public String vehicleType;//车辆类型
    public String engineNo;//发动机号码
    public String vIN;//车辆识别代码
    public String registerDate;//注册日期
    public String issueDate;//发证日期
    public String useCharacter;//使用性质
}
