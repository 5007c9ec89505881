/*
 * Thin service over ImportTaskInfoMapper for reading single tasks, paging task lists and bulk
 * status updates, answering null or empty input without a query.
 */
package com.calvatro.product.business.manage.operation.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.product.business.dao.operation.ImportTaskInfoMapper;
import com.calvatro.product.business.manage.operation.ImportTaskInfoService;
import com.calvatro.product.model.dto.operation.ImportInfoQueryParam;
import com.calvatro.product.model.po.operation.ImportTaskInfoPo;

import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class ImportTaskInfoServiceImpl implements ImportTaskInfoService {

    @Resource
    private ImportTaskInfoMapper taskInfoMapper;

    @Override
    public ImportTaskInfoPo queryTaskById(Long taskId) {
        // A null id returns null rather than querying.
        if(taskId == null){
            return null;
        }
        return taskInfoMapper.queryTaskById(taskId);
    }

    @Override
    public Page<ImportTaskInfoPo> queryTaskPageByParam(ImportInfoQueryParam param) {
        // PageHelper.startPage applies to the next query run on the current thread, so the mapper
        // call must follow directly; the returned Page carries that page's rows and the total.
        PageHelper.startPage(param.getCurrentPage(), param.getItemsPerPage());
        return taskInfoMapper.queryTaskByParam(param);
    }

    @Override
    public int updateStatusWithTx(List<Long> idList, Integer status) {
        // An empty id list or a null status returns 0 and leaves the table unchanged; progress
        // relies on this when no task finished.
        if(CollectionUtils.isEmpty(idList) || status == null){
            return 0;
        }
        return taskInfoMapper.updateStatus(idList, status);
    }
}
