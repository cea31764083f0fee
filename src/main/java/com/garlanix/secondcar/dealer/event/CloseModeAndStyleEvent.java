/*
 * Event carrying a public sourceFrom code that is 0 unless set through build, so receivers can
 * tell where the event came from.
 */
package com.garlanix.secondcar.dealer.event;

public class CloseModeAndStyleEvent extends BaseEvent {
    public int sourceFrom = 0;

    public static CloseModeAndStyleEvent build(int sourceFrom) {
        CloseModeAndStyleEvent closeModeAndStyleEvent = new CloseModeAndStyleEvent();
        closeModeAndStyleEvent.sourceFrom = sourceFrom;
        return closeModeAndStyleEvent;
    }
}
