package com.garlanix.pricechange.phone;

/**
 * Shared state of the car chooser module. The app's Application is DealerApp, so this only holds
 * the chooser's static values: the chooser screens store the model year of the last picked style.
 */
public final class PhoneJzgApplication {

    /**
     * Model year of the style picked last; 0 until a style is chosen.
     */
    public static int mQueryCarYear;

    private PhoneJzgApplication() {
    }
}
