/*
 * Pages through stock journal records and saves new ones. listByPage passes the create-time bounds
 * through DateUtil, counts the matches, then fetches the page. For each row it derives the
 * after-quantity from the before-quantity and stock number and attaches the product's series
 * attribute text. importValues then turns process and bill type codes into display values from
 * config lookups, and fills merchant names and formatted create times. Saving stamps the company
 * id from the system context and a new message id before the insert.
 */
package com.calvatro.product.business.manage.stock.impl;

import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.stock.ImWarehouseStockJournalRecordMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.osc.OscRpcService;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.manage.stock.ImWarehouseStockJournalRecordManage;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.po.stock.ImWarehouseStockJournalRecordPO;
import com.calvatro.product.model.vo.stock.ImWarehouseStockJournalRecordVO;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service("imWarehouseStockJournalRecordManage")
public class ImWarehouseStockJournalRecordManageImpl implements ImWarehouseStockJournalRecordManage {

    @Autowired
    private ImWarehouseStockJournalRecordMapper imWarehouseStockJournalRecordMapper;
    @Autowired
    private OscRpcService oscRpcService;
    @Autowired
    private MerchantRpcService merchantRpcService;
    @Autowired
    private MpAttributeService mpAttributeService;

    @Override
    public PageResult<ImWarehouseStockJournalRecordVO> listByPage(ImWarehouseStockJournalRecordVO wsjrVO) {
        // A null query is rejected with business error 100062 instead of failing inside the
        // mapper.
        if (wsjrVO == null) {
            throw OdyExceptionFactory.businessException("100062");
        }
        // Both bounds are rewritten on the caller's object before counting, so the count and the
        // page query use the same range.
        wsjrVO.setCreateTimeStart(DateUtil.getBeginTime(wsjrVO.getCreateTimeStart()));
        wsjrVO.setCreateTimeEnd(DateUtil.getEndTime(wsjrVO.getCreateTimeEnd()));

        int count = imWarehouseStockJournalRecordMapper.countByParam(wsjrVO);
        // A zero count returns an empty page without running the page query or any of the lookups.
        if (Objects.equals(count, 0)) {
            return new PageResult(Collections.emptyList(), 0);
        }
        List<ImWarehouseStockJournalRecordVO> imWarehouseStockJournalRecordList = imWarehouseStockJournalRecordMapper.listByPage(wsjrVO);
        if (CollectionUtils.isNotEmpty(imWarehouseStockJournalRecordList)) {
            List<Long> mpIds = imWarehouseStockJournalRecordList.stream().map(ImWarehouseStockJournalRecordPO::getMerchantProductId).collect(Collectors.toList());
            //获取mp属性快照
            Map<Long, String> listMpAttributesForDisplay = mpAttributeService.listMpAttributesForDisplay(MpCommonConstant.ATT_TYPE_SERIES, mpIds);

            for (ImWarehouseStockJournalRecordVO warehouseRealStockVO : imWarehouseStockJournalRecordList) {
                // A missing before-quantity counts as zero, so the add or subtract below has a
                // value to work on.
                if (warehouseRealStockVO.getBeforeNum() == null) {
                    warehouseRealStockVO.setBeforeNum(BigDecimal.ZERO);
                }
                // Process type 4 adds the stock number and every other type subtracts it. With
                // before 10 and stock 3, type 4 gives 13 and any other type gives 7. A null
                // process type or stock number would throw here.
                if (warehouseRealStockVO.getProcessType() == 4) {
                    warehouseRealStockVO.setAfterNum(warehouseRealStockVO.getBeforeNum().add(warehouseRealStockVO.getStockNum()));
                } else {
                    warehouseRealStockVO.setAfterNum(warehouseRealStockVO.getBeforeNum().subtract(warehouseRealStockVO.getStockNum()));
                }
                // Products with no attribute entry get a null saleAttribute.
                warehouseRealStockVO.setSaleAttribute(listMpAttributesForDisplay.get(warehouseRealStockVO.getMerchantProductId()));

            }
        }
        // 导入值
        importValues(imWarehouseStockJournalRecordList);
        return new PageResult(imWarehouseStockJournalRecordList, count);
    }

    /**
     * Both config maps are fetched before the empty-list check, so an empty page still makes the
     * two config calls.
     */
    private void importValues(List<ImWarehouseStockJournalRecordVO> imWarehouseStockJournalRecordList) {
        // 处理类型
        Map<String, String> processTypeMap = oscRpcService.queryConfigCodeValue("STOCK_PROCESS_TYPE");
        // 单据类型
        Map<String, String> billTypeMap = oscRpcService.queryConfigCodeValue("STOCK_BILL_TYPE");

        if (CollectionUtils.isNotEmpty(imWarehouseStockJournalRecordList)) {

            List<Long> merchantIds = imWarehouseStockJournalRecordList.stream().map(ImWarehouseStockJournalRecordPO::getMerchantId)
                    .collect(Collectors.toList());
            List<MerchantOrgOutDTO> merchantInfoList = merchantRpcService.queryStoreOrgById(merchantIds);
            Map<Long, String> merchantId2Name = Maps.newHashMap();
            if (CollectionUtils.isNotEmpty(merchantInfoList)) {
                // Collectors.toMap throws if the reply repeats a merchant ID or carries a null
                // merchant name.
                merchantId2Name = merchantInfoList.stream()
                        .collect(Collectors.toMap(MerchantOrgOutDTO::getMerchantId, MerchantOrgOutDTO::getMerchantName));
            }
            for (ImWarehouseStockJournalRecordVO sjrVO : imWarehouseStockJournalRecordList) {

                if (sjrVO.getCreateTime() != null) {
                    sjrVO.setCreateTimeStr(DateUtil.getDateTimeStr(sjrVO.getCreateTime()));
                }
                // Merchants missing from the reply leave the name null.
                sjrVO.setMerchantName(merchantId2Name.get(sjrVO.getMerchantId()));

                // Config keys are strings, so the numeric process type is converted with toString.
                // The bill type is used as it is.
                String processType = processTypeMap.get(sjrVO.getProcessType().toString());
                sjrVO.setProcessTypeValue(processType);

                String billType = billTypeMap.get(sjrVO.getBillType());
                sjrVO.setBillTypeValue(billType);

            }

        }
    }

    @Override
    public void saveImWarehouseStockJournalRecord(ImWarehouseStockJournalRecordPO imWarehouseStockJournalRecord) {
        // Any company id set by the caller is overwritten, and every save gets a fresh UUID string
        // as its message id.
        imWarehouseStockJournalRecord.setCompanyId(SystemContext.getCompanyId());
        imWarehouseStockJournalRecord.setMessageId(UuidUtils.getUuid().toString());
        this.imWarehouseStockJournalRecordMapper.save(imWarehouseStockJournalRecord);
    }
}
