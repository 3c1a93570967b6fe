/*
 * Dialog that shows one row per account in the list it is given and reports the tapped account to
 * a listener the caller sets. Rows are built in onCreate from that list in the same order, so a
 * row's position equals its list index.
 */
package com.alibaba.jupiter.extension.sso.legal;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.jupiter.extension.sso.legal.model.LoginPrepareResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the legal-person accounts of an id card; a tap picks one and closes the dialog.
 */
public class ChooseCompanyDialog extends Dialog {

    /**
     * Receives the AccountInfo of the tapped row; the dialog is already dismissed when this runs.
     */
    public interface DialogItemClickListener {
        void onItemSelect(LoginPrepareResult.AccountInfo accountInfo);
    }

    private final List<LoginPrepareResult.AccountInfo> infoList;
    /**
     * Optional, and read at tap time, so it may be set any time before the user taps.
     */
    private DialogItemClickListener listener;

    public ChooseCompanyDialog(Context context, List<LoginPrepareResult.AccountInfo> infoList) {
        super(context);
        // A null list becomes an empty one, so onCreate shows an empty list instead of failing.
        this.infoList = infoList == null ? new ArrayList<>() : infoList;
    }

    public void setOnItemClickListener(DialogItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("选择法人账号");
        List<String> names = new ArrayList<>();
        for (LoginPrepareResult.AccountInfo info : infoList) {
            // The label falls back to userId when accountName is null or empty; for example, an
            // account with accountName "" and userId "u1" shows "u1".
            names.add(TextUtils.isEmpty(info.accountName) ? info.userId : info.accountName);
        }
        ListView listView = new ListView(getContext());
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // Dismissed before the callback, so the dialog is closed by the time the listener
            // runs.
            dismiss();
            if (listener != null) {
                // position can index infoList directly because names was filled in the same order.
                listener.onItemSelect(infoList.get(position));
            }
        });
        setContentView(listView);
    }
}
