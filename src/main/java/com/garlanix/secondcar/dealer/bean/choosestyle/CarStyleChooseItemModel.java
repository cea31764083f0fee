package com.garlanix.secondcar.dealer.bean.choosestyle;

import java.io.Serializable;

/**
 * One hit of the make/model search (/carStyle/getMakeOrModelSearch). modelId is 0 when the
 * hit is a make only.
 */
public class CarStyleChooseItemModel implements Serializable {

    private String groupName;
    private int makeId;
    private String makeName;
    private String logoUrl;
    private int modelId;
    private String name;

    public String getGroupName() {
        return groupName;
    }

    public int getMakeId() {
        return makeId;
    }

    public String getMakeName() {
        return makeName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getModelId() {
        return modelId;
    }

    public String getName() {
        return name;
    }
}
