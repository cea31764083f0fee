package com.garlanix.secondcar.dealer.event;

/**
 * Common parent of the events posted on EventBus and RxBus.
 */
public class BaseEvent {
}
