/*
 * Converts a request object into an application/x-www-form-urlencoded body by reading its fields
 * through reflection and joining non-empty name=value pairs with '&'.
 */
package com.nornezo.cbn.network.base.converter;

import com.nornezo.cbn.common.utilcode.util.ObjectUtils;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Builds a form body from the fields declared on the value's own class only; inherited fields are
 * not sent. Values are written with toString() and URL-encoded as UTF-8.
 */
final class FormRequestBodyConverter<T> implements Converter<T, RequestBody> {
    public static final MediaType MEDIA_TYPE_FORM = MediaType.parse("application/x-www-form-urlencoded; charset=UTF-8");
    public static final Charset CHARSET_UTF8 = Charset.forName("UTF-8");

    public FormRequestBodyConverter() {
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        StringBuilder forms = new StringBuilder();

        //遍历当前类声明的成员变量给表单提交元素赋值
        Field[] fields = value.getClass().getDeclaredFields();
        // Access must be enabled before field.get can read private fields. getDeclaredFields also
        // returns static fields, which are sent like the rest.
        AccessibleObject.setAccessible(fields,true);

        for (Field field : fields){
            try {
                String fieldKey = field.getName();
                Object fieldValue = field.get(value);
                // Null or empty values are skipped, as judged by ObjectUtils. A field that throws
                // is logged and skipped, and the other fields are still sent.
                if(ObjectUtils.isNotEmpty(fieldKey) && ObjectUtils.isNotEmpty(fieldValue)){
                    Object[] params = null;
                    if(fieldValue instanceof File){
                        params = new Object[]{fieldKey,fieldValue};
                    }else{
                        params = new Object[]{fieldKey,fieldValue.toString()};
                    }
                    String k = params[0].toString();
                    String v = params[1].toString();
                    if(ObjectUtils.isNotEmpty(v)){
                        forms.append(URLEncoder.encode(k, "UTF-8")).append("=").append(URLEncoder.encode(v, "UTF-8")).append("&");
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        // Each pair ends with '&', so the last character is removed when anything was written, and
        // an object with no sendable fields gives an empty body. Example: a="1" and b="x y" give
        // "a=1&b=x+y&", which is sent as "a=1&b=x+y".
        int endPos = forms.length() - 1;
        byte[] formBody = endPos >= 0 ? forms.deleteCharAt(endPos).toString().getBytes(CHARSET_UTF8) : forms.toString().getBytes(CHARSET_UTF8);
        return RequestBody.create(MEDIA_TYPE_FORM, formBody);
    }


}
