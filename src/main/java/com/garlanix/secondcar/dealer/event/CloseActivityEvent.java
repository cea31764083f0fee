/*
 * Event carrying an int close code, which is set only through the build factory.
 */
package com.garlanix.secondcar.dealer.event;

public class CloseActivityEvent extends BaseEvent {
    private int close;

    public static CloseActivityEvent build(int close){
        CloseActivityEvent ce = new CloseActivityEvent();
        ce.close=close;
        return ce;
    }
}
