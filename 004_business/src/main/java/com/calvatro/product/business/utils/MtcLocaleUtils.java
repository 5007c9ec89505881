/*
 * Keeps the set of accepted locale codes, loaded once from the accept.locales config value. It
 * turns that set into LangVO entries for display and picks among per-language values. getLocales
 * calls initLocales first; containsLocale does not, and answers false until another call has
 * loaded the set. automatchLocale relies on the order of getLocales matching the order of the
 * values it is given.
 */
package com.calvatro.product.business.utils;

import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Splitter;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.swift.occ.client.spring.OccPropertiesLoaderUtils;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.LocaleUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MtcLocaleUtils {

    private static final Logger logger = LoggerFactory.getLogger(MtcLocaleUtils.class);

    /**
     * locales
     */
    public static final Set<String> LOCALES = new CopyOnWriteArraySet<>();

    public static void initLocales() {
        if (LOCALES == null || LOCALES.isEmpty()) {
            // Double-checked: the second emptiness test under the lock stops two threads from both
            // loading and logging.
            synchronized (LOCALES) {
                if (LOCALES == null || LOCALES.isEmpty()) {
                    logger.info("#####init locales####");
                    String locales = OccPropertiesLoaderUtils.getStringValue("accept.locales");
                    Set<String> loaded = new LinkedHashSet<>();
                    if (StringUtils.isNotBlank(locales)) {
                        // Comma-separated and trimmed, so "zh_CN, en_US" gives zh_CN and en_US;
                        // the config order becomes the display order.
                        loaded.addAll(Splitter.on(",").trimResults().splitToList(locales));
                    } else {
                        // With no value configured, Chinese then English are accepted.
                        loaded.add("zh_CN");
                        loaded.add("en_US");
                    }
                    LOCALES.addAll(loaded);

                    if (logger.isInfoEnabled()) {
                        logger.info("accept languages: {}", JSONObject.toJSONString(LOCALES));
                    }
                }
            }
        }
    }

    public static boolean containsLocale(String locale) {
        return CollectionUtils.isNotEmpty(LOCALES) && LOCALES.contains(locale);
    }

    /**
     * 根据当前的用户语言匹配相应顺序的数据
     * 为了兼容老逻辑,第一个参数，即values[0]为中文数据，当且仅当values.length == 1时生效
     *
     * @param values
     * @return
     */
    public static String automatchLocale(String... values) {
        // A single value is returned without consulting locales; otherwise values[i] belongs to
        // the i-th entry of getLocales(). Example: locales zh_CN, en_US, current locale en_US and
        // values ("中", "Eng") gives "Eng". If the second value were null, the first would be used
        // instead.
        if (values == null) {
            return null;
        } else if (values.length == 1) {
            return values[0];
        }
        List<LangVO> locales = getLocales();
        for (int i = 0; i < locales.size() && i < values.length; i++) {
            if (locales.get(i).getValue().equals(SystemContext.getLocale())) {
                return i > 0 && values[i] == null ? values[0] : values[i];
            }
        }
        // 当前系统语言不符合设定的语言,则默认第一个值
        return values[0];
    }

    /**
     * 获取语言列表
     *
     * @return
     */
    public static List<LangVO> getLocales(String currentLocale, boolean describeInCurrentLang, boolean hideCountry) {
        initLocales();
        Locale clientLocale = LocaleUtils.toLocale(currentLocale);
        List<LangVO> languages = new ArrayList<>(LOCALES.size());
        for (String lang : LOCALES) {
            Locale locale = LocaleUtils.toLocale(lang);
            if (locale != null) {
                LangVO langVO = new LangVO();
                langVO.setValue(locale.toString());
                String displayLanguage = locale.getDisplayLanguage(locale);
                String displayCountry = locale.getDisplayCountry(locale);
                // Names come from each locale's own language, unless describeInCurrentLang is set
                // and currentLocale parsed; then they are given in the client's language.
                if (describeInCurrentLang && null != clientLocale){
                    displayLanguage = locale.getDisplayLanguage(clientLocale);
                    displayCountry = locale.getDisplayCountry(clientLocale);
                }
                langVO.setName(displayLanguage);
                if (!hideCountry) {
                    // Without hideCountry the country is appended after a space, so en_US shown in
                    // English becomes English United States.
                    langVO.setName(langVO.getName().concat(" ").concat(displayCountry));
                }
                if(locale.toString().equals(currentLocale)){
                    langVO.setChecked(1);
                }
                else {
                    langVO.setChecked(0);
                }
                languages.add(langVO);
            }
        }
        return languages;
    }

    /**
     * get all locales
     *
     * @return
     */
    public static List<LangVO> getLocales() {
        return getLocales(SystemContext.getLocale(), true, true);
    }





}
