package com.garlanix.secondcar.dealer.event;

/**
 * Posted once the account has been cancelled; the settings screen then logs out.
 */
public class LogOutEvent extends BaseEvent {
    public int status;

    public LogOutEvent(int status) {
        this.status = status;
    }
}
