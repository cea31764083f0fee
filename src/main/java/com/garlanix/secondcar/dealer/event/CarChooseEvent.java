package com.garlanix.secondcar.dealer.event;

import com.garlanix.pricechange.phone.JzgCarChooseStyle;

/**
 * Posted when a make, model or style has been picked. sourceFrom is the id of the screen that
 * opened the picker, so only that screen takes the result.
 */
public class CarChooseEvent extends BaseEvent {
    public JzgCarChooseStyle carChooseStyle;
    public int sourceFrom;

    public static CarChooseEvent build(JzgCarChooseStyle carChooseStyle, int sourceFrom) {
        CarChooseEvent event = new CarChooseEvent();
        event.carChooseStyle = carChooseStyle;
        event.sourceFrom = sourceFrom;
        return event;
    }
}
