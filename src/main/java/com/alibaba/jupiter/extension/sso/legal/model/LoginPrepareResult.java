package com.alibaba.jupiter.extension.sso.legal.model;

import java.util.List;

/**
 * extData of the legal-person login prepare answer: the accounts the id card may log in as.
 */
public class LoginPrepareResult {
    public boolean noAccount;
    public String accountType;
    public List<AccountInfo> infoList;

    public static class AccountInfo {
        public String userId;
        public String accountName;
    }
}
