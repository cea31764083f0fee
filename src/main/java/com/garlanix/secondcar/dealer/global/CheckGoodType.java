/*
 * Shared integer goods-type codes: 1, 2, 3, then 5.
 */
package com.garlanix.secondcar.dealer.global;

public interface CheckGoodType {
    int CHECK = 1;
    int YB = 2;
    int CHECK2CB = 3;
    int TWO_CHECK = 5;
}
