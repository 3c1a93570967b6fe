package com.alibaba.jupiter.extension.sso;

/**
 * Supplied by the app: the account (1 natural person, 2 legal person) whose name and id card the
 * SSO authorization uses.
 */
public interface ISSOAccountProvider {
    int getAccountType();

    void setAccountType(int accountType);

    String getPublicKey();

    String getUserName();

    String getIdCard();
}
