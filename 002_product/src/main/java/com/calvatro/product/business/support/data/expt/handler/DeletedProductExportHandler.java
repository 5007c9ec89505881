/*
 * Exports deleted product rows page by page as DataExportItem maps. listExportData runs the export
 * parameter's SQL through ProductInfoMapper under PageHelper offset paging. For each row that
 * carries an updateTime, it adds a formatted updateTimeStr column.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * 已删除商品导出
 */
@Component
public class DeletedProductExportHandler extends DataTaskExportHandler<DataExportItem> {

    private Logger logger = LoggerFactory.getLogger(this.getClass());


    @Resource
    private IAsyncDataExportAware dataExportAware;

    @Resource
    private IDataStorage dataStorage;

    @Resource
    private ProductInfoMapper productInfoMapper;

    /**
     * 列出导出数据
     */
    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        // 设置分页参数
        PageHelper.offsetPage(start, limit, false);
        // PageHelper applies the page to the next MyBatis query on this thread, so no other query
        // may run between offsetPage and this call. The false argument skips the count query.
        List<Map<String, Object>> mapList = productInfoMapper.listMapBySql(param.getSelectSql(), param.getParameters());

        if (CollectionUtils.isNotEmpty(mapList)) {
            // Sized to the page so the list does not grow while rows are copied.
            List<DataExportItem> resultList = Lists.newArrayListWithCapacity(mapList.size());
            for (Map<String, Object> map : mapList) {
                DataExportItem item = DataExportItem.of(map);
                // Rows with no updateTime get no updateTimeStr key at all, rather than an empty
                // value.
                if (item.getDate("updateTime") != null) {
                    item.put("updateTimeStr", DateUtil.getDateTimeStr(item.getDate("updateTime")));
                }
                resultList.add(item);
            }
            return resultList;
        }
        // A null or empty page returns an empty list.
        return Collections.emptyList();
    }

    @Override
    protected IDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public IAsyncDataExportAware getAsyncDataExportAware() {
        return dataExportAware;
    }

    @Override
    public String getExportType() {
        // Export type key for this handler, distinct from the detail export's key.
        return "deletedProductExport";
    }
}
