/*
 * Holds just one field, the order number, as a string.
 */
package com.garlanix.secondcar.dealer.bean;

public class OrderNoBean {
    public String orderNo;
}
