/*
 * Empty Serializable base that lets data beans be serialized, for example into Intents.
 */
package com.garlanix.secondcar.dealer.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
}
