/*
 * Holds a tag's key, index and item text in public fields set by the constructor.
 */
package com.garlanix.secondcar.dealer.bean;

public class  TagFlowBean {

    public TagFlowBean(String key, int index,String item){
        this.key=key;
        this.index=index;
        this.item=item;
    }


    public String item;

    public int index;

    public String key;
}
