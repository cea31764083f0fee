/*
 * Wraps one picture string in a Serializable object whose toString shows it.
 */
package com.garlanix.secondcar.dealer.bean;

import java.io.Serializable;

public class BuyCarDetailPicModel  implements Serializable {

    /**
     * The field name is capitalized, so a name-based JSON mapper binds the key Pic, not pic.
     */
    private String Pic;

    public String getPic() {
        return Pic;
    }

    public void setPic(String Pic) {
        this.Pic = Pic;
    }

    @Override
    public String toString() {
        return "BuyCarDetailPicModel{" +
                "Pic='" + Pic + '\'' +
                '}';
    }
}
