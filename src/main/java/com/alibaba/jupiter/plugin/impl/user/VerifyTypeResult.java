/*
 * Holds the verification methods returned by the server. parse takes an array of arrays of strings
 * and turns each inner array into a VerifyType, which keeps its non-empty names and folds them
 * into bit flags, face as 1 and sms as 2. For example, [["face","sms"],["sms"]] gives two entries
 * with typeInt 3 and 2.
 */
package com.alibaba.jupiter.plugin.impl.user;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//查询认证方式接口响应
public class VerifyTypeResult implements Serializable {

  public List<VerifyType> verifyTypes = new ArrayList<>();//认证类型列表

  public void parse(JSONArray array) {
    if (array == null || array.size() <= 0) {
      return;
    }
    for (int i = 0; i < array.size(); ++i) {
      // Null elements are skipped, so the list can be shorter than the input array.
      JSONArray array1 = array.getJSONArray(i);
      if (array1 != null) {
        VerifyType verifyType = new VerifyType();
        verifyType.parse(array1);
        verifyTypes.add(verifyType);
      }
    }
  }

  //具体的一种认证方式
  public class VerifyType implements Serializable {

    public int typeInt = 0;//认证方式的类型，按位组合：人脸为1，短信为2
    public List<String> types = new ArrayList<>();//具体认证的列表

    public void parse(JSONArray array) {
      for (int i = 0; i < array.size(); ++i) {
        String one = array.getString(i);
        if (!TextUtils.isEmpty(one)) {
          types.add(one);
        }
      }
      typeInt = getTypeInt(types);
    }

    private Integer getTypeInt(List<String> types) {
      Integer typeInt = 0;

      // Names other than face and sms add 0, so ["face","pin"] gives 1 and ["pin"] gives 0.
      if (types.size() == 1) { //单个类型直接转换
        typeInt = formatType(types.get(0));
      } else {
        for (String type : types) {
          typeInt |= formatType(type);
        }
      }
      return typeInt;
    }

    private int formatType(String type) {
      int typeFlag = 0;
      switch (type) {
        case "face":
          typeFlag = 0B1;
          break;
        case "sms":
          typeFlag = 0B10;
          break;
      }
      return typeFlag;
    }

  }
}
