/*
 * Serves negative-gross-margin records: it pages them and fills in store names, counts records by
 * status, and marks records as handled. Store names come from one SOA store-info call per page
 * rather than from the record query.
 */
package com.calvatro.product.business.manage.price.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.db.mybatis.UpdateParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.price.NegativeGrossMarginRecordMapper;
import com.calvatro.product.business.manage.price.NegativeGrossMarginRecordService;
import com.calvatro.product.model.po.price.NegativeGrossMarginRecordPO;
import com.calvatro.product.model.vo.price.NegativeGrossMarginRecordVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.session.SessionHelper;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.ouser.request.StoreQueryStoreInfoByStoreIdsRequest;
import ody.soa.ouser.response.StoreQueryStoreInfoByStoreIdsResponse;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class NegativeGrossMarginRecordServiceImpl extends OdyEntityService<NegativeGrossMarginRecordPO, NegativeGrossMarginRecordVO, PageQueryArgs, QueryArgs, NegativeGrossMarginRecordMapper> implements NegativeGrossMarginRecordService {

    @Resource
    private NegativeGrossMarginRecordMapper mapper;

    @Override
    protected NegativeGrossMarginRecordMapper getMapper() {
        return mapper;
    }

    @Override
    public PageVO<NegativeGrossMarginRecordVO> queryRecordPage(PageQueryArgs args) {
        // Must come directly before `selectRecordList` so that PageHelper pages that query.
        PageHelper.startPage(args.getPage(), args.getLimit());
        List<NegativeGrossMarginRecordVO> list = mapper.selectRecordList(args.getFilters());
        if (CollectionUtils.isNotEmpty(list)) {
            // Store ids are taken from every row, so repeated stores appear more than once in the
            // request.
            List<Long> storeIds = list.stream().map(x -> x.getStoreId()).collect(Collectors.toList());
            StoreQueryStoreInfoByStoreIdsRequest storeInDTOListRequest = new StoreQueryStoreInfoByStoreIdsRequest();
            storeInDTOListRequest.setStoreIds(storeIds);
            // A single remote call fetches all the stores on this page.
            List<StoreQueryStoreInfoByStoreIdsResponse> store = SoaSdk.invoke(storeInDTOListRequest);
            if (CollectionUtils.isNotEmpty(store)) {
                // The merge function keeps the first entry, so a repeated store id in the response
                // does not make `toMap` throw.
                Map<Long, StoreQueryStoreInfoByStoreIdsResponse> responseMap = store.stream().collect(Collectors.toMap(StoreQueryStoreInfoByStoreIdsResponse::getStoreId, Function.identity(), (k1, k2) -> k1));
                for (NegativeGrossMarginRecordVO negativeGrossMarginRecordVO : list) {
                    // A row whose store is missing from the response keeps a null store name.
                    if (responseMap != null && !responseMap.isEmpty() && responseMap.get(negativeGrossMarginRecordVO.getStoreId()) != null) {
                        negativeGrossMarginRecordVO.setStoreName(responseMap.get(negativeGrossMarginRecordVO.getStoreId()).getStoreName());
                    }
                }
            }
        }

        // The list is still PageHelper's `Page`, since only its elements were changed, so the
        // total and page count stay available.
        Page<NegativeGrossMarginRecordVO> page = (Page) list;
        return new PageVO<>(page.getTotal(), page.getPages(), list);
    }

    @Override
    public List<Map<String, Integer>> countStatusMap(Map<String, Object> filters) {
        return this.mapper.countStatusMap(filters);
    }

    @Override
    public int batchMarkAsHandledWithTx(List<Long> ids) {
        NegativeGrossMarginRecordPO po = new NegativeGrossMarginRecordPO();
        po.setStatus(1);
        po.setUpdateTime(new Date());
        po.setUpdateUsername(SessionHelper.getUsername());
        po.setUpdateUserid(SessionHelper.getUserId());
        // Only rows still at status 0 change, so handled rows keep their earlier audit data; with
        // ids [1,2,3] where 2 is already 1, only 1 and 3 are updated.
        return mapper.update(new UpdateParam(po).withUpdateFields("status", "updateTime", "updateUsername", "updateUserid").in("id", ids).eq("status", 0));
    }
}
