/*
 * Event carrying a city name, an address and an int code. setShareInfo sets all three and returns
 * this for chaining; until it runs, the getters return null and 0. Unlike most of the events here,
 * it does not extend BaseEvent.
 */
package com.garlanix.secondcar.dealer.event;

public class GetCityInfoEvent {
    private String cityName;
    private String address;
    private int code;

    public String getCityName() {
        return cityName;
    }

    public String getAddress() {
        return address;
    }

    public int getCode() {
        return code;
    }

    public GetCityInfoEvent setShareInfo(String cityName, String address, int code) {
        this.cityName = cityName;
        this.address = address;
        this.code = code;
        return this;
    }

}
