/*
 * Converts the "list" array in a successful response's data object into an InternationInfo with
 * one InternationCodeBean per entry, then reports it through onCodeListReceived. A missing or
 * empty array goes to onFailure instead, so each call triggers one of the two callbacks.
 */
package com.selrovel.passport.processor;

import androidx.annotation.NonNull;

import com.selrovel.passport.Entity.InternationInfo;
import com.selrovel.passport.listener.ZbInternationListener;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InternationCodeGetProcessor implements JsonProcessor {
    public ZbInternationListener listener;

    public InternationCodeGetProcessor(@NonNull ZbInternationListener listener) {
        this.listener = listener;
    }

    @Override
    public void process(JSONObject dataObj) throws JSONException {
        JSONArray list = dataObj.optJSONArray("list");

        // A missing or non-array "list" and a zero-length array both take the failure path, with
        // code 10001 and an empty message.
        if (list != null && list.length() > 0) {
            InternationInfo info = new InternationInfo();

            ArrayList<InternationInfo.InternationCodeBean> infolist = new ArrayList<InternationInfo.InternationCodeBean>();

            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.optJSONObject(i);
                // Entries that are not JSON objects are skipped: three entries with one plain
                // string give two beans, and if every entry is skipped onCodeListReceived still
                // gets an empty list.
                if (item != null) {
                    String countryEnglish = item.optString("country_english");
                    String countryChinese = item.optString("country_chinese");
                    String countryShort = item.optString("country_short");
                    String internationalCode = item.optString("international_code");
                    String countrySpell = item.optString("country_spell");


                    InternationInfo.InternationCodeBean bean = new InternationInfo.InternationCodeBean();
                    bean.setInternational_code(internationalCode);
                    bean.setCountry_chinese(countryChinese);
                    bean.setCountry_english(countryEnglish);
                    bean.setCountry_short(countryShort);
                    bean.setCountry_spell(countrySpell);

                    infolist.add(bean);
                }

            }
            info.list = infolist;
            listener.onCodeListReceived(info);

        } else {
            listener.onFailure(10001, "");
        }
    }

}
