/*
 * Serves stock batch journal records through the generic entity service by supplying the mapper,
 * the columns to select and the filter conditions, then enriching the results. Both
 * toQueryFilterParam overloads share buildEntityQueryParam for filtering and differ only in their
 * select lists. afterList and afterListPage pass each journal VO through setOtherValue, which
 * derives afterNum and a display string for the batch attributes. listPage additionally looks up
 * series attribute text for each merchant product id. The only state is the two injected beans.
 */
package com.calvatro.product.business.manage.impl;

import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.dao.ImWarehouseStockBatchJournalRecordMapper;
import com.calvatro.product.business.manage.ImWarehouseStockBatchJournalRecordService;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.utils.BatchAttributeUtil;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.po.ImWarehouseStockBatchJournalRecordPO;
import com.calvatro.product.model.vo.ImWarehouseStockBatchJournalRecordVO;
import com.calvatro.project.base.IEntity;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.query.QueryParamBuilder;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.service.OdyEntityService;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ImWarehouseStockBatchJournalRecordServiceImpl extends OdyEntityService<
        ImWarehouseStockBatchJournalRecordPO,
        ImWarehouseStockBatchJournalRecordVO,
        PageQueryArgs,
        QueryArgs,
        ImWarehouseStockBatchJournalRecordMapper>
        implements ImWarehouseStockBatchJournalRecordService {

    @Resource
    private ImWarehouseStockBatchJournalRecordMapper mapper;
    @Autowired
    private MpAttributeService mpAttributeService;

    /**
     * Hands the injected mapper to the base service.
     */
    @Override
    protected ImWarehouseStockBatchJournalRecordMapper getMapper() {
        return mapper;
    }

    /**
     * Plain list queries also select the source warehouse columns and productId, which the paged
     * overload leaves out; both overloads apply the same filters.
     */
    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(QueryArgs queryArgs) {
        EntityQueryParam main = buildEntityQueryParam(queryArgs);
        main.select("id").select("batchAttrs").select("batchNo").select("merchantProductId")
                .select("mpCode").select("mpName").select("artNo").select("spuCode").select("barCode")
                .select("calculationUnitName").select("processType").select("billType").select("billCode")
                .select("subBillCode").select("stockNum").select("sourceWarehouseId").select("sourceWarehouseName")
                .select("sourceWarehouseCode").select("messageId").select("beforeNum")
                .select("warehouseId").select("warehouseName").select("warehouseCode").select("merchantId")
                .select("merchantName").select("productId").select("createTime");
        return main;
    }


    @Override
    protected AbstractQueryFilterParam<?> toQueryFilterParam(PageQueryArgs filterParam) {
        EntityQueryParam main = buildEntityQueryParam(filterParam);
        // Each column is given an alias equal to its own name, except id, which is selected
        // without one.
        main.select("id").select("batchAttrs", "batchAttrs").select("batchNo", "batchNo")
                .select("merchantProductId", "merchantProductId").select("mpCode", "mpCode")
                .select("mpName", "mpName").select("artNo", "artNo").select("spuCode", "spuCode")
                .select("barCode", "barCode").select("calculationUnitName", "calculationUnitName")
                .select("processType", "processType").select("billType", "billType")
                .select("billCode", "billCode").select("subBillCode", "subBillCode")
                .select("stockNum", "stockNum").select("messageId", "messageId").select("beforeNum", "beforeNum")
                .select("warehouseId", "warehouseId").select("warehouseName", "warehouseName")
                .select("warehouseCode", "warehouseCode").select("merchantId", "merchantId")
                .select("merchantName", "merchantName").select("createTime", "createTime");
        return main;
    }


    /**
     * The builder takes only the listed keys from the filters, with mpName registered as a like
     * key. The conditions below are added by hand because each one goes beyond a single-field
     * match.
     */
    private EntityQueryParam buildEntityQueryParam(QueryArgs queryArgs) {
        String[] mainSearchFields = new String[]{"batchNo", "mpCode", "mpName", "artNo", "spuCode", "barCode", "billType", "billCode",
                "stockNum", "beforeNum", "warehouseId", "warehouseCode", "merchantId", "processType",
                "startCreateTime", "endCreateTime"
        };
        EntityQueryParam main = new QueryParamBuilder(queryArgs, mainSearchFields)
                .withLikeKeys("mpName").withDateEndKeys("time", "Time")
                .buildParam(new EQ<ImWarehouseStockBatchJournalRecordVO>(ImWarehouseStockBatchJournalRecordVO.class, "main"));


        // startStockNum and endStockNum form an inclusive range on stockNum, e.g. 10 and 50 keep
        // rows where 10 <= stockNum <= 50; a blank or missing value adds no bound.
        Object obj = queryArgs.getFilters().get("startStockNum");
        if (obj != null && StringUtils.isNotBlank(obj.toString())) {
            main.gte("stockNum", obj);
        }
        obj = queryArgs.getFilters().get("endStockNum");
        if (obj != null && StringUtils.isNotBlank(obj.toString())) {
            main.lte("stockNum", obj);
        }
        obj = queryArgs.getFilters().get("batchAttrs");
        if (obj != null && StringUtils.isNotBlank(obj.toString())) {
            // Matches the text against the value entries extracted from the batch_attrs JSON
            // array, so a fragment of any batch attribute value finds the row whatever the
            // attribute's name.
            main.like("json_extract(batch_attrs , '$[*].value')", obj);
        }
        obj = queryArgs.getFilters().get("keyword");
        if (obj != null && StringUtils.isNotBlank(obj.toString())) {
            // The brackets keep the OR alternatives grouped apart from the other conditions: an
            // exact match on mpCode, barCode or artNo, or a like match on mpName.
            main.leftBracket()
                    .eq("mpCode", obj)
                    .or()
                    .eq("barCode", obj)
                    .or()
                    .eq("artNo", obj)
                    .or()
                    .like("mpName", obj)
                    .rightBracket();
        }
        return main;
    }


    /**
     * Receives a wildcard page, so each element is type-checked first; anything other than the
     * journal VO is left untouched.
     */
    protected void afterListPage(PageVO<? extends IEntity> pageVO) {
        List<?> list = pageVO.getList();
        for (Object one : list) {
            if (one instanceof ImWarehouseStockBatchJournalRecordVO) {
                setOtherValue((ImWarehouseStockBatchJournalRecordVO) one);
            }
        }
    }

    /**
     * Applies the same per-record enrichment as afterListPage, for lists that are not paged.
     */
    protected void afterList(List<? extends IEntity> list) {
        for (Object one : list) {
            if (one instanceof ImWarehouseStockBatchJournalRecordVO) {
                setOtherValue((ImWarehouseStockBatchJournalRecordVO) one);
            }
        }
    }

    /**
     * 设置其他值
     *
     * @param record
     */
    private void setOtherValue(ImWarehouseStockBatchJournalRecordVO record) {
        int processType = record.getProcessType();
        // Type 4 adds the moved quantity to the before amount, while types 3 and 5 subtract it;
        // e.g. before 10 and stock 3 give 13 or 7. Any other type leaves afterNum unset, and these
        // branches need beforeNum and stockNum to be non-null.
        if (processType == 4) {
            record.setAfterNum(record.getBeforeNum().add(record.getStockNum()));
        } else if (processType == 3 || processType == 5) {
            record.setAfterNum(record.getBeforeNum().subtract(record.getStockNum()));
        }
        // The display string is set on every record, whatever its processType.
        record.setBatchAttrsStr(BatchAttributeUtil.transToDisplayString(record.getBatchAttrs()));
    }

    @Override
    public PageVO<ImWarehouseStockBatchJournalRecordVO> listPage(AbstractQueryFilterParam<?> queryFilterParam, int current, int size) {
        // The base page is fetched first, and the attribute lookup then runs once for the whole
        // page rather than once per row.
        PageVO<ImWarehouseStockBatchJournalRecordVO> pageVO = super.listPage(queryFilterParam, current, size);
        if (CollectionUtils.isNotEmpty(pageVO.getList())) {
            // Ids are passed exactly as collected, duplicates included; a record whose id has no
            // entry in the returned map gets a null saleAttribute.
            List<Long> mpIds = pageVO.getList().stream().map(ImWarehouseStockBatchJournalRecordVO::getMerchantProductId).collect(Collectors.toList());
            Map<Long, String> listMpAttributesForDisplay = mpAttributeService.listMpAttributesForDisplay(MpCommonConstant.ATT_TYPE_SERIES, mpIds);
            pageVO.getList().forEach( i-> i.setSaleAttribute(listMpAttributesForDisplay.get(i.getMerchantProductId())) );
        }
        return pageVO;
    }
}
