/*
 * Turns a JSON array of attribute objects into one display string of their values, joined by "; ".
 */
package com.calvatro.product.business.utils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.apache.commons.lang.StringUtils;

public class BatchAttributeUtil {

    /**
     * 将批量的属性格式化成前台展示的
     * @param attrs
     * @return
     */
    public static String transToDisplayString(String attrs){
        // attrs must be a JSON array text; each element is read as an object with a value field.
        JSONArray attObj = JSON.parseArray(attrs);
        String attrStr="";
        for (int i = 0; i < attObj.size(); i++) {
            JSONObject one = attObj.getJSONObject(i);
            // Entries with a null or empty value are skipped, so they add no separator.
            if (StringUtils.isNotEmpty(one.getString("value"))) {
                attrStr += one.getString("value");
                String inputType = one.getString("inputType");
                // Only mp_date entries get a space plus unitValue and then unit. For values "red"
                // and "5", the second with unitValue "10" and unit "d", the result is "red; 5
                // 10d".
                if(inputType!=null && inputType.equals("mp_date")){// 日期格式是特殊处理
                    if(one.getString("unitValue")!=null){
                        attrStr += " "+one.getString("unitValue");
                    }
                    if(one.getString("unit")!=null){
                        attrStr += one.getString("unit");
                    }
                }
                attrStr += "; ";
            }
        }
        // Strips the trailing "; "; if no entry had a value the result is "".
        return attrStr.length()>2?attrStr.substring(0,attrStr.length()-2):attrStr;
    }

}
