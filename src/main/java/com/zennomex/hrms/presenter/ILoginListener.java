package com.zennomex.hrms.presenter;

/**
 * What LoginPresenter reports back to the screen that started the login.
 */
public interface ILoginListener {

    /**
     * @param code one of LoginPresenter's CODE_ values
     * @param msg  the message, or the values the next step needs (e.g. mobile, token)
     */
    void loginError(int code, String... msg);

    void loginSuccess();
}
