/*
 * Serves special store config listings and inherits generic entity operations from the base
 * service, which reaches the mapper through getMapper. page runs the mapper query under PageHelper
 * paging and wraps the total with the rows. list calls the same mapper query without starting a
 * page.
 */
package com.calvatro.product.business.manage.mp.base.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.base.SpecialStoreConfigMapper;
import com.calvatro.product.business.manage.mp.base.SpecialStoreConfigService;
import com.calvatro.product.model.dto.mp.SpecialStoreConfigDTO;
import com.calvatro.product.model.po.mp.base.SpecialStoreConfigPO;
import com.calvatro.product.model.vo.mp.base.SpecialStoreConfigVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class SpecialStoreConfigServiceImpl extends OdyEntityService<SpecialStoreConfigPO, SpecialStoreConfigVO, PageQueryArgs, QueryArgs, SpecialStoreConfigMapper> implements SpecialStoreConfigService {

    @Autowired
    private SpecialStoreConfigMapper mapper;

    @Override
    protected SpecialStoreConfigMapper getMapper() {
        // The base class reaches the mapper only through this override.
        return mapper;
    }

    @Override
    public PageVO<SpecialStoreConfigVO> page(SpecialStoreConfigDTO param) {
        // 查询列表
        PageHelper.startPage(param.getCurrentPage(), param.getItemsPerPage());
        // startPage covers only the next query run on this thread, so it must come directly before
        // this call.
        Page<SpecialStoreConfigVO> resultList = mapper.page(param);
        return new PageVO<>(resultList.getTotal(), resultList);
    }

    @Override
    public List<SpecialStoreConfigVO> list(SpecialStoreConfigDTO param) {
        // No startPage comes before this call, so PageHelper does not page it and every matching
        // row is returned.
        return mapper.page(param);
    }
}
