/*
 * Declares three callbacks, each handed a single string: a token or a message.
 */
package com.garlanix.secondcar.dealer.view;

public interface ILoginView {
    void onNoLogin(String token);

    void onUserDisable(String message);

    void onSingleLoginView(String message);
}
