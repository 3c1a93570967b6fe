/*
 * Binds data to a view. It reads the view's DinamicProperty and evaluates each expression
 * attribute with the given params. The results, merged with the entries of property.b, go to the
 * constructor registered for the view's type. If the view has extended attributes, it is then
 * tagged with params.a() and handed to the constructor's t method.
 */
package com.taobao.android.dinamic;

import android.view.View;

import com.taobao.android.dinamic.dinamic.DinamicViewAdvancedConstructor;
import com.taobao.android.dinamic.expression.DinamicExpression;
import com.taobao.android.dinamic.log.DinamicLog;
import com.taobao.android.dinamic.model.DinamicParams;
import com.taobao.android.dinamic.property.DinamicProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 负责数据绑定
 */
final class DinamicDataBinder {
    public DinamicDataBinder() {}

    @SuppressWarnings("unchecked")
    public static void bindData(View rootView, DinamicParams params) {
        DinamicProperty property = DinamicViewUtils.d(rootView);
        Map<String, String> expressions = property.c;
        Map<String, String> extendAttrs = property.d;
        DinamicViewAdvancedConstructor constructor = Dinamic.l(property.a);

        // When there are no expressions, evaluation is skipped and constructor.d is never called.
        if (!expressions.isEmpty()) {
            //绑定表达式
            Map<String, Object> resultMap = new HashMap<>();
            // The capacity of 10 only sets the starting size; the list grows if more attributes
            // are bound.
            ArrayList<String> bindDataList = new ArrayList<>(10);
            Set<String> attrSet = expressions.keySet();
            for (String attr : attrSet) {
                String expressionStr = expressions.get(attr);
                Object result = DinamicExpression.b(expressionStr, property.a, params);
                resultMap.put(attr, result);

                // A null result is still stored under its attribute. It is only logged, and only
                // when Dinamic.n() is true.
                if (result == null && Dinamic.n()) {
                    DinamicLog.e("Dinamic",
                            String.format("表达式 %s=%s 解析出来的结果为null", attr, expressions.get(attr)));
                }
            }
            // The list is filled before the merge, so it names only expression attributes. The
            // putAll that follows replaces an expression result whenever property.b holds the same
            // key.
            bindDataList.addAll(resultMap.keySet());
            resultMap.putAll(property.b);
            constructor.d(rootView, resultMap, bindDataList, params);
        }

        if (!extendAttrs.isEmpty()) {
            //解析扩展属性
            rootView.setTag(DinamicTagKey.f, params.a());
            // The tag with params.a() is set just before this call, so it is already on the view
            // when t runs.
            constructor.t(rootView, params);
        }

    }
}
