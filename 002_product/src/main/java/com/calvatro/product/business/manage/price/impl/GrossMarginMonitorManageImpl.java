/*
 * Checks store product prices against each channel's gross margin monitoring rule and
 * batch-inserts one record per product that crosses its threshold. Rules are loaded once per call
 * and indexed by channel code. Each product's margin is measured either as a percentage of the
 * sale price or as an absolute amount, and getNegativeGrossMarginRecordPO builds the stored row.
 * Nothing is written when the input is empty, when no rule exists or when no product crosses a
 * threshold.
 */
package com.calvatro.product.business.manage.price.impl;

import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.product.business.dao.price.NegativeGrossMarginMonitorRuleMapper;
import com.calvatro.product.business.dao.price.NegativeGrossMarginRecordMapper;
import com.calvatro.product.business.manage.price.GrossMarginMonitorManage;
import com.calvatro.product.business.manage.stock.StockManage;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.po.price.NegativeGrossMarginRecordPO;
import com.calvatro.product.model.vo.price.NegativeGrossMarginMonitorRuleVO;
import com.calvatro.product.model.vo.stock.ProductNegativeVO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GrossMarginMonitorManageImpl implements GrossMarginMonitorManage{

    private final Logger logger = LoggerFactory.getLogger(StockManage.class);

    @Autowired
    private NegativeGrossMarginRecordMapper marginRecordMapper;

    @Autowired
    private NegativeGrossMarginMonitorRuleMapper monitorRuleMapper;

    @Override
    public void thirdNegative(List<ProductNegativeVO> storeProductPriceList) {
        // An empty or null input returns before any rule query.
        if (CollectionUtils.isEmpty(storeProductPriceList)){
            return;
        }
        List<NegativeGrossMarginMonitorRuleVO> queryRule = monitorRuleMapper.queryRuleList();
        if (CollectionUtils.isNotEmpty(queryRule)){
            List<NegativeGrossMarginRecordPO>  marginRecordPOList = new ArrayList();
            // When two rules share a channel code, the first in query order is kept.
            Map<String,NegativeGrossMarginMonitorRuleVO> monitorRuleVOMap = queryRule.stream().collect(Collectors.toMap(NegativeGrossMarginMonitorRuleVO::getChannelCode,Function.identity(),
                    (x1, x2)->(x1)));
            for (ProductNegativeVO productPrice:storeProductPriceList){
                if (monitorRuleVOMap.get(productPrice.getChannelCode())==null){
                    continue;
                }
                NegativeGrossMarginMonitorRuleVO rule = monitorRuleVOMap.get(productPrice.getChannelCode());
                // A product is skipped when either tax-inclusive price is null or zero. The zero
                // check on the sale price also keeps the divisions below from dividing by zero.
                if (null==productPrice.getSalePriceWithTax() || productPrice.getSalePriceWithTax().compareTo(BigDecimal.ZERO)==0 || null==productPrice.getPurchasePriceWithTax() || productPrice.getPurchasePriceWithTax().compareTo(BigDecimal.ZERO)==0){
                    continue;
                }
                BigDecimal proportion = BigDecimal.ZERO;
                logger.info("SalePriceWithTax:{}  PurchasePriceWithTax:{}    MonitorThreshold:{}",productPrice.getSalePriceWithTax(),productPrice.getPurchasePriceWithTax(),rule.getMonitorThreshold());
                // Monitor type 1 compares the margin as a percentage: (sale - purchase) / sale,
                // rounded to 4 places HALF_UP, then times 100. Any other type compares the raw
                // difference. Example: sale 100 and purchase 120 give -0.2000, so -20.0000.
                if (rule.getMonitorType() == 1) {
                    proportion = productPrice.getSalePriceWithTax().subtract(productPrice.getPurchasePriceWithTax()).divide(productPrice.getSalePriceWithTax(), 4, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal(100) ) ;
                }else{
                    proportion = productPrice.getSalePriceWithTax().subtract(productPrice.getPurchasePriceWithTax());
                }
                // 判断毛利是否达到监控阈值
                if (rule.getMonitorThreshold().compareTo(BigDecimal.ZERO)>0){
                	// A positive threshold records margins at or above it, and a negative
                	// threshold records margins at or below it. A zero threshold records nothing,
                	// and a margin of exactly zero is never recorded. With threshold -10, the -20
                	// above is recorded.
                	if (proportion.compareTo(BigDecimal.ZERO)!=0 && proportion.compareTo(rule.getMonitorThreshold())>=0){
	                    NegativeGrossMarginRecordPO po = getNegativeGrossMarginRecordPO(productPrice, rule);
	                	marginRecordPOList.add(po);
	                }
                }else if (rule.getMonitorThreshold().compareTo(BigDecimal.ZERO)<0){
                	if (proportion.compareTo(BigDecimal.ZERO)!=0 && proportion.compareTo(rule.getMonitorThreshold())<=0){
                		NegativeGrossMarginRecordPO po = getNegativeGrossMarginRecordPO(productPrice, rule);
                        marginRecordPOList.add(po);
                	}
                }
            }
            if (CollectionUtils.isNotEmpty(marginRecordPOList)){
                // All records collected in this call are written in one batch insert.
                marginRecordMapper.batchAdd(new BatchInsertParam(marginRecordPOList));
            }
        }

    }

    /**
     * The gross profit amount is sale minus purchase. The rate is (sale - purchase) / sale at 4
     * places with rounding mode 4 (HALF_UP), times 100, set to 2 places and suffixed with %.
     * Example: sale 100 and purchase 120 give "-20.00%". The rate is stored as a percentage even
     * for absolute-type rules.
     */
    private NegativeGrossMarginRecordPO getNegativeGrossMarginRecordPO(ProductNegativeVO productPrice,
																	   NegativeGrossMarginMonitorRuleVO rule) {
		NegativeGrossMarginRecordPO po = new NegativeGrossMarginRecordPO();
		// Each record gets a fresh id from UuidUtils. Status, availability and version number are
		// filled from MpCommonConstant.
		po.setId(UuidUtils.getUuid());
		po.setRuleId(rule.getId());
		po.setProductId(productPrice.getId());
		po.setStoreId(productPrice.getStoreId());
		po.setCode(productPrice.getCode());
		po.setChannelCode(productPrice.getChannelCode());
		po.setThirdProductCode(productPrice.getThirdMerchantProductCode());
		po.setSalePrice(productPrice.getSalePriceWithTax());
		po.setCostPrice(productPrice.getPurchasePriceWithTax());
		po.setGrossProfitAmount(productPrice.getSalePriceWithTax().subtract(productPrice.getPurchasePriceWithTax()));
		BigDecimal rate = productPrice.getSalePriceWithTax().subtract(productPrice.getPurchasePriceWithTax()).divide(
				productPrice.getSalePriceWithTax(), 4, 4).multiply(new BigDecimal(100));
		po.setGrossProfitRate(rate.setScale(2,4).toString() + "%");
		po.setStatus(MpCommonConstant.NO);
		po.setIsAvailable(MpCommonConstant.YES);
		po.setVersionNo(MpCommonConstant.NO);
		return po;
	}

}
