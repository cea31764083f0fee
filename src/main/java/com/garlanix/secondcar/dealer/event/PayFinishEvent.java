/*
 * Event carrying an int paystatus in a public field, set through build.
 */
package com.garlanix.secondcar.dealer.event;

public class PayFinishEvent extends BaseEvent {
    public int paystatus;

    public static PayFinishEvent build(int paystatus){
        PayFinishEvent pe = new PayFinishEvent();
        pe.paystatus=paystatus;
        return pe;
    }
}
