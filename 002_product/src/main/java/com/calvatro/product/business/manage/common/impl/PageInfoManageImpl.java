/*
 * Reads page configuration entries by key through IPageInfoRead and turns their string values into
 * lists, integers, strings or a RangeConfig. Every public lookup goes through getKey or getOne.
 * These build a PageQueryArgs filtered on "key" and pass it to listPage, which adds the pool and
 * isDeleted filters before querying. The typed getters all take the first matching entry from
 * getOne and parse its value, using fastjson for JSON arrays and objects.
 */
package com.calvatro.product.business.manage.common.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.google.common.collect.Lists;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.common.PageInfoManage;
import com.calvatro.product.model.dto.RangeConfig;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.config.code.ConfigManager;
import com.calvatro.project.support.config.page.IPageInfoRead;
import com.calvatro.project.support.config.page.PageInfo;

import java.util.List;
import java.util.Objects;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PageInfoManageImpl implements PageInfoManage {

    private Logger logger = LoggerFactory.getLogger(this.getClass());

    private final IPageInfoRead pageInfoRead;

    private final ConfigManager configManager;

    @Autowired
    public PageInfoManageImpl(IPageInfoRead pageInfoRead, ConfigManager configManager) {
        this.configManager = configManager;
        this.pageInfoRead = pageInfoRead;
    }

    @Override
    public List<PageInfo> getKey(String key) {
        // A blank key returns a new empty list without querying, so callers never receive null.
        if(StringUtils.isBlank(key)){
            return Lists.newArrayList();
        }
        PageQueryArgs args = (PageQueryArgs) new PageQueryArgs().with("key", key);
        PageVO<PageInfo> pageInfoPageVO = listPage(args);
        if(!Objects.isNull(pageInfoPageVO) && !CollectionUtils.isEmpty(pageInfoPageVO.getList())) {
            return pageInfoPageVO.getList();
        } else {
            return Lists.newArrayList();
        }
    }

    @Override
    public PageInfo getOne(String key) {
        if(StringUtils.isBlank(key)){
            return null;
        }
        PageQueryArgs args = (PageQueryArgs) new PageQueryArgs().with("key", key);
        PageVO<PageInfo> pageInfoPageVO = listPage(args);
        if(!Objects.isNull(pageInfoPageVO) && !CollectionUtils.isEmpty(pageInfoPageVO.getList())) {
            // When several entries share a key, only the first one in the order the query returns
            // is used.
            return pageInfoPageVO.getList().get(0);
        } else {
            return null;
        }
    }

    @Override
    public List<String> getArrayValues(String key) {
        PageInfo pageInfo = getOne(key);
        // A missing entry or a blank value gives an empty list; a value such as ["a","b"] is
        // parsed as a JSON array into two strings.
        return !Objects.isNull(pageInfo) && !StringUtils.isBlank(pageInfo.getValue()) ? JSONArray.parseArray(pageInfo.getValue(), String.class) : Lists.newArrayList();
    }

    @Override
    public List<Long> getArrayLongValues(String key){
        PageInfo pageInfo = getOne(key);
        // This works like getArrayValues, but each element is converted to Long, so a value like
        // [1,2] gives 1L and 2L.
        return !Objects.isNull(pageInfo) && !StringUtils.isBlank(pageInfo.getValue()) ? JSONArray.parseArray(pageInfo.getValue(), Long.class) : Lists.newArrayList();
    }

    @Override
    public Integer getIntegerValue(String key) {
        PageInfo pageInfo = getOne(key);
        // The value must be a plain decimal integer: "12" gives 12, while any other text makes
        // Integer.valueOf throw NumberFormatException, which is not caught here.
        return !Objects.isNull(pageInfo) && !StringUtils.isBlank(pageInfo.getValue()) ? Integer.valueOf(pageInfo.getValue()) : null;
    }

    @Override
    public String getStringValue(String key){
        PageInfo pageInfo = getOne(key);
        // Unlike the other getters, a blank value is returned as it is, not mapped to null.
        return Objects.isNull(pageInfo) ? null : pageInfo.getValue();
    }

    @Override
    public Integer getIntegerValueDefault(String key, Integer defaultValue) {
        Integer integerValue = getIntegerValue(key);
        // The default applies only when the entry is missing or its value is blank; a non-numeric
        // value still throws from getIntegerValue.
        return Objects.isNull(integerValue) ? defaultValue : integerValue;
    }

    @Override
    public RangeConfig getRangeConfig() {
        RangeConfig rangeConfig = new RangeConfig();
        // Any failure in the lookup or the parse is logged, and the empty RangeConfig created
        // above is returned instead.
        try {
            PageInfo pageInfo = getOne("RANGE_CONFIG");
            if(pageInfo != null && StringUtils.isNotBlank(pageInfo.getValue())){
                rangeConfig = JSON.parseObject(pageInfo.getValue(), RangeConfig.class);
            }
        } catch (Exception e) {
            logger.error("获取权限查询阈值配置异常", e);
        }

        return rangeConfig;
    }

    private PageVO<PageInfo> listPage(PageQueryArgs args){
        // Filters the caller already set take priority, so the pool from ConfigManager is added
        // only when absent.
        if(!args.hasFilter("pool")){
            args.with("pool", configManager.getPool());
        }
        if(!args.hasFilter("isDeleted")){
            // This limits the query to rows whose isDeleted flag is 0, unless the caller set that
            // filter.
            args.with("isDeleted", 0);
        }
        return pageInfoRead.listPage(args);
    }
}
