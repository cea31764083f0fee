/*
 * Holds one search result item as six strings: group name, make id, make name, make logo, model id
 * and name. Each has a getter and setter, and toString prints all six.
 */
package com.garlanix.secondcar.dealer.bean.choosestyle;

import java.io.Serializable;

public class ChooseStylrSearchItemModel implements Serializable {
    /**
     * The field names are capitalised. Setters whose parameter has exactly the field's name, such
     * as setGroupName, need this. so that the field is assigned rather than the parameter.
     */
    private String GroupName;
    private String MakeId;
    private String MakeName;
    private String MakeLogo;
    private String ModelId;
    private String Name;

    public String getGroupName() {
        return GroupName;
    }

    public void setGroupName(String GroupName) {
        this.GroupName = GroupName;
    }

    public String getMakeId() {
        return MakeId;
    }

    public void setMakeId(String MakeId) {
        this.MakeId = MakeId;
    }

    public String getModelId() {
        return ModelId;
    }

    public void setModelId(String ModelId) {
        this.ModelId = ModelId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String Name) {
        this.Name = Name;
    }

    public String getMakeLogo() {
        return MakeLogo;
    }

    /**
     * The parameter makeLogo differs from the field MakeLogo in case, so the plain assignment
     * already targets the field; setMakeName works the same way.
     */
    public void setMakeLogo(String makeLogo) {
        MakeLogo = makeLogo;
    }

    public String getMakeName() {
        return MakeName;
    }

    public void setMakeName(String makeName) {
        MakeName = makeName;
    }

    @Override
    public String toString() {
        return "ChooseStylrSearchItemModel{" +
                "GroupName='" + GroupName + '\'' +
                ", MakeId='" + MakeId + '\'' +
                ", MakeName='" + MakeName + '\'' +
                ", MakeLogo='" + MakeLogo + '\'' +
                ", ModelId='" + ModelId + '\'' +
                ", Name='" + Name + '\'' +
                '}';
    }
}
