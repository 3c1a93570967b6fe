/*
 * Contract for parsing a JSON rule string with a strategy and deciding, per integer scope code,
 * whether to intercept.
 */
package com.alibaba.gov.android.api.flow;

public interface IFlowInterceptService {

    interface FlowScope{

        int SCOPE_APP=1;

        int SCOPE_URL=2;

        int SCOPE_API=3;
    }

    interface FlowAction{

        int ACTION_LIMIT=1;

    }

    boolean interceptByFlow(int scope, String jsonString);

    void parse(String jsonString,String strategy);
}
