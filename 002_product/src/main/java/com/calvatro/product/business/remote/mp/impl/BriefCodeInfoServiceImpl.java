/*
 * Serves a paged lookup of brief code records over the SOA layer. It builds a query that keeps
 * only rows flagged available and not deleted, and optionally narrows it by codes to include or
 * exclude. It then runs the query through the mapper under PageHelper paging, copies each row into
 * a response object and attaches the overall match count so callers can page through the results.
 */
package com.calvatro.product.business.remote.mp.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.base.ProductBriefCodeMapper;
import com.calvatro.product.model.po.mp.base.ProductBriefCodePO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.BriefCodeInfoService;
import ody.soa.product.request.BriefCodeQueryRequest;
import ody.soa.product.response.BriefCodeListResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@SoaServiceRegister(interfaceClass = BriefCodeInfoService.class)
@Service("briefCodeInfoService")
public class BriefCodeInfoServiceImpl implements BriefCodeInfoService {
    @Resource
    private ProductBriefCodeMapper productBriefCodeMapper;

    @Override
    public OutputDTO<PageResponse<BriefCodeListResponse>> queryBriefCode(InputDTO<BriefCodeQueryRequest> request) {
        BriefCodeQueryRequest queryRequest = request.getData();

        QueryParam queryParam = new QueryParam();
        // Both flags are always applied, so an unavailable or deleted code never comes back,
        // whatever the code lists say.
        queryParam.eq("is_available", 1).eq("is_deleted", 0);

        // A null or empty list adds no condition, so the query does not narrow to nothing.
        if (CollectionUtils.isNotEmpty(queryRequest.getBriefCodeListIn())) {
            queryParam.in("code", queryRequest.getBriefCodeListIn());
        }

        if (CollectionUtils.isNotEmpty(queryRequest.getBriefCodeListNotIn())) {
            queryParam.notIn("code", queryRequest.getBriefCodeListNotIn());
        }

        // startPage has to come right before the mapper call, because PageHelper pages the next
        // query run on this thread. Both paging values are unboxed here, so they must be non-null.
        PageHelper.startPage(queryRequest.getCurrentPage().intValue(), queryRequest.getItemsPerPage().intValue());
        Page<ProductBriefCodePO> result = (Page<ProductBriefCodePO>) productBriefCodeMapper.list(queryParam);
        PageResponse<BriefCodeListResponse> pageResponse = new PageResponse<>(result.getResult().stream().map(i -> {
            return new BriefCodeListResponse().copyFrom(i);
        }).collect(Collectors.toList()));
        // The total counts every matching row, not just the rows on this page, so a caller can
        // work out the page count.
        pageResponse.setTotal(result.getTotal());
        return SoaUtil.resultSucess(pageResponse);
    }
}
