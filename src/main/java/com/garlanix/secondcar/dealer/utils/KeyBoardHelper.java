/*
 * Declares only a listener type, which is given the keyboard height when the keyboard appears and
 * when it closes.
 */
package com.garlanix.secondcar.dealer.utils;

/**
 * Soft keyboard show/hide notifications.
 */
public class KeyBoardHelper {

    public interface OnKeyBoardStatusChangeListener {
        void OnKeyBoardPop(int keyBoardheight);

        void OnKeyBoardClose(int oldKeyBoardheight);
    }
}
