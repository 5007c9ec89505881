/*
 * Manages batch strategy records per merchant on top of the generic entity service. Listing
 * applies paging and restricts results to the session's company. Unless the q filter is "all", it
 * also restricts them to the session's authorized merchants, then fills in merchant names through
 * a merchant RPC lookup. Saving validates the strategy first, then updates when an id is present
 * and adds otherwise. Deleting is refused while any product info row still references one of the
 * ids.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.stock.BatchStrategyMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.manage.stock.BatchStrategyService;
import com.calvatro.product.model.po.stock.BatchStrategyPO;
import com.calvatro.product.model.vo.stock.BatchStrategyVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.project.support.session.SessionHelper;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.mockito.internal.util.collections.Sets;
import org.springframework.stereotype.Service;

@Service
public class BatchStrategyServiceImpl extends OdyEntityService<BatchStrategyPO, BatchStrategyVO, PageQueryArgs, QueryArgs, BatchStrategyMapper> implements BatchStrategyService {
    @Resource
    private BatchStrategyMapper mapper;

    @Resource
    private ProductInfoMapper productInfoMapper;

    @Resource
    private MerchantRpcService merchantRpcService;

    /**
     * Supplies the injected mapper to the inherited entity service.
     */
    @Override
    protected BatchStrategyMapper getMapper() {
        return mapper;
    }

    @Override
    public PageVO<BatchStrategyVO> listPage2(PageQueryArgs args) {
        // PageHelper pages the next query run on this thread, so mapper.listPage must be the first
        // query after this call; that is also why its result can be cast to Page.
        PageHelper.startPage(args.getPage(), args.getLimit());
        Map<String, Object> filters = args.getFilters();
        // The caller's filter map is modified in place and must not be null.
        if (!"all".equals(filters.get("q"))) {
            filters.put("authMerchantIds", SessionHelper.getMerchantIds());
        }
        filters.put("companyId", SessionHelper.getCompanyId());
        Page<BatchStrategyVO> page = (Page<BatchStrategyVO>)mapper.listPage(filters);
        // Merchant names are written onto the page's own result list before it is wrapped with the
        // total.
        batchSetMerchantName(page.getResult());
        return new PageVO<>(page.getTotal(), page.getResult());
    }

    /**
     * Looks up all merchants of the page in one RPC call and copies each matching name onto the
     * strategies; a strategy with no match keeps its name unset.
     */
    private void batchSetMerchantName(List<BatchStrategyVO> list){
        if (CollectionUtils.isEmpty(list)) {
            return;
        }
        List<Long> merchantIds = list.stream().map(i -> i.getMerchantId()).collect(Collectors.toList());
        List<MerchantOrgOutDTO> merchantOrgOutList = merchantRpcService.queryStoreOrgById(merchantIds);
        // With no lookup result, names are left as they are rather than failing the listing.
        if (CollectionUtils.isEmpty(merchantOrgOutList)) {
            return;
        }
        for (BatchStrategyVO vo: list) {
            for (MerchantOrgOutDTO outDTO: merchantOrgOutList) {
                if (Objects.equals(vo.getMerchantId(), outDTO.getMerchantId())) {
                    vo.setMerchantName(outDTO.getMerchantName());
                }
            }
        }
    }

    @Override
    public int saveOrUpdateWithTX(BatchStrategyVO batchStrategy) {
        // Validation throws before any write, so invalid input changes nothing.
        valid(batchStrategy);
        if (null != batchStrategy.getId()) {
            updateWithTx(batchStrategy);
        } else {
            addWithTx(batchStrategy);
        }
        // Returns 0 whether it added or updated.
        return 0;
    }

    @Override
    public int batchDeleteWithTx(Long[] ids) {
        // If any product references any of the ids, the whole batch is rejected with 105237 and
        // nothing is deleted.
        if (productInfoMapper.count(new Q().in("batchStrategyId", ids)) > 0) {
            throw OdyExceptionFactory.businessException("105237");
        }
        deletesWithTx(ids);
        return 0;
    }

    /**
     * Requires a merchant id and a non-blank name, otherwise throws 100007. Checks the batch
     * attribute JSON and enforces that a name is unique within its merchant.
     */
    private void valid(BatchStrategyVO batchStrategy) {
        if (null == batchStrategy || null == batchStrategy.getMerchantId()) {
            throw OdyExceptionFactory.businessException("100007");
        }
        if (StringUtils.isBlank(batchStrategy.getBatchStrategyName())) {
            throw OdyExceptionFactory.businessException("100007");
        }
        // batchAttrs must be a JSON array of objects. For example, two entries with "default":1
        // fail with 105234, and two entries named "a" fail with 105235.
        if (StringUtils.isNotBlank(batchStrategy.getBatchAttrs())) {
            JSONArray attrs = JSON.parseArray(batchStrategy.getBatchAttrs());
            if (attrs.stream().filter(attr -> Integer.valueOf(1).equals(((JSONObject) attr).getInteger("default"))).count() > 1) {
                throw OdyExceptionFactory.businessException("105234");
            }
            Set<String> nameSet = Sets.newSet();
            for (int i = 0; i < attrs.size(); i++) {
                JSONObject attr = attrs.getJSONObject(i);
                if (!nameSet.add(attr.getString("name"))) {
                    throw OdyExceptionFactory.businessException("105235");
                }
            }
        }
        // Finds any existing strategy of the same merchant with the same name.
        BatchStrategyVO original = get(new Q().eq("merchantId", batchStrategy.getMerchantId()).eq("batchStrategyName", batchStrategy.getBatchStrategyName()));
        // On update the id must exist (100007), and a same-name record is allowed only if it is
        // this record. On add, any same-name record fails with 105236.
        if (null != batchStrategy.getId()) {
            BatchStrategyVO old = getById(batchStrategy.getId());
            if (null == old) {
                throw OdyExceptionFactory.businessException("100007");
            }
            if (null != original && !original.getId().equals(old.getId())) {
                throw OdyExceptionFactory.businessException("105236");
            }
        } else if (null != original) {
            throw OdyExceptionFactory.businessException("105236");
        }
    }
}
