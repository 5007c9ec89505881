/*
 * Exports material product rows page by page. It reads its filter from a MaterialProductVO stored
 * under "exportParam", sets the company in the session and trims the permission ID lists according
 * to dataType. It then merges the VO's fields into the query parameters and runs the supplied SQL.
 * From the rows it collects ref IDs and merchant IDs and makes batched lookups for price,
 * calculation unit, barcode and merchant. It writes those values, plus display strings for the
 * warehouse and sync flags, back into each row map. getTaskType takes the task type from the
 * "template_code" parameter instead of a fixed value.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.alibaba.fastjson.JSON;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.utils.ArrayUtil;
import com.calvatro.product.model.constant.mp.MpTypeConstant;
import com.calvatro.product.model.vo.MaterialProductVO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.session.SessionHelper;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * @Description 原料导出
 */
@Component
public class MaterialExportHandler extends DataTaskExportHandler<DataExportItem> {
	private Logger logger = LoggerFactory.getLogger(this.getClass());
	
    @Resource
    private IDataStorage dataStorage;
    @Resource
    private IAsyncDataExportAware dataExportAware;
    @Resource
    private ProductMapper productMapper;
    @Autowired
    private ExportHelper exportHelper;
    @Resource
    private ProductManage productManage;


    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
    	// "exportParam" must hold a MaterialProductVO; the cast fails on any other type, and
    	// getCompanyId below fails if it is absent.
    	MaterialProductVO materialProductVO = ((MaterialProductVO) param.getParameters().get("exportParam"));
    	logger.info("导出原料信息入参："+JSON.toJSONString(materialProductVO));
    	logger.info("start ："+start);
    	logger.info("limit ："+limit);
        // Puts the export's company into the session before the query, since the export runs
        // outside the request that started it.
        SessionHelper.setCompanyId(materialProductVO.getCompanyId());
        // Paging is set before the dataType adjustments. None of the steps in between runs a
        // query, so it still binds to listMapBySql.
        PageHelper.offsetPage(start, limit, false);
        // dataType 1 empties both the merchant and store permission lists, and 2 empties only the
        // store list. Any other value, including null, keeps both lists.
        if ( Objects.equals(1,materialProductVO.getDataType())){
            materialProductVO.setAuthMerchantIds(Lists.newArrayList());
            materialProductVO.setAuthStoreIds(Lists.newArrayList());
        }
        if ( Objects.equals(2,materialProductVO.getDataType())){
            materialProductVO.setAuthStoreIds(Lists.newArrayList());
        }
        // Copies the adjusted VO fields into the parameter map so the SQL can bind them. Keys with
        // the same name replace the existing entries.
        param.getParameters().putAll(ArrayUtil.beanToMap(materialProductVO));
        List<Map<String, Object>> list = this.productMapper.listMapBySql(param.getSelectSql(), param.getParameters());
        if (CollectionUtils.isEmpty(list)) {
            return Collections.emptyList();
        }
        // The VOs are built only to collect ref IDs and merchant IDs. The exported rows are the
        // raw maps below, which get the looked-up values added.
        List<MaterialProductVO> materialProductVos = list.stream().map(x -> {
            MaterialProductVO mpVo = new MaterialProductVO();
            ArrayUtil.mapToBean(x,mpVo);
            return mpVo;
        }).collect(Collectors.toList());
        List<Long> refIds = materialProductVos.stream().map(MaterialProductVO::getRefId).collect(Collectors.toList());
        // Each lookup is a batch keyed by refId, or by merchantId for the merchant call, so the
        // page costs a fixed number of calls and not one per row.
        Map<Long, MerchantProductPriceVO> productPriceMap = this.exportHelper.getExportNormalProductPriceMap(refIds);
        Map<Long,String> mpCalcUnitMap = exportHelper.getExportCalcUnitMap(refIds);
        Map<Long, String> itemBarcodeMap = this.exportHelper.getExportBarcodeMap(refIds);
        Map<Long, MerchantOrgOutDTO> merchantMap = this.productManage.getMerchantInfo(materialProductVos.stream().map(MaterialProductVO::getMerchantId).collect(Collectors.toList()));
        return list.stream().map(x -> {
            // refId and merchantId must come back as Long values, or these casts fail.
            Long refId = (Long) x.get("refId");
            Long merchantId = (Long) x.get("merchantId");
            x.put("mainUnitName",mpCalcUnitMap.get(refId));
            // A row with no price entry exports 0 instead of leaving the cell empty.
            x.put("purchasePriceWithTax",productPriceMap.get(refId) == null?BigDecimal.ZERO:productPriceMap.get(refId).getPurchasePriceWithTax());
            x.put("skuBarcode",itemBarcodeMap.get(refId));
            Integer warehouseType = (Integer) x.get("warehouseType");
            // "Y" only when warehouseType equals MP_WAREHOUSE_TYPE_0. Any other value, including
            // null, gives "N".
            x.put("warehouseTypeStr",MpTypeConstant.MP_WAREHOUSE_TYPE_0.equals(warehouseType)? "Y":"N");

            // The flag text is added only when isSyncPrice is present. Values other than the two
            // known constants show "--". isSyncStock below follows the same rule.
            if(x.get("isSyncPrice") != null){
                Integer isSyncPrice = (Integer) x.get("isSyncPrice");
                if(MpTypeConstant.WAREHOUSE_PRICE_1.equals(isSyncPrice)){
                    x.put("isSyncPriceStr","同步");
                }else if(MpTypeConstant.WAREHOUSE_PRICE_0.equals(isSyncPrice)){
                    x.put("isSyncPriceStr","不同步");
                }else{
                    x.put("isSyncPriceStr","--");
                }
            }

            if(x.get("isSyncStock") != null){
                Integer isSyncStock = (Integer) x.get("isSyncStock");
                if(MpTypeConstant.WAREHOUSE_STUCK_1.equals(isSyncStock)){
                    x.put("isSyncStockStr","同步");
                }else if(MpTypeConstant.WAREHOUSE_STUCK_0.equals(isSyncStock)){
                    x.put("isSyncStockStr","不同步");
                }else{
                    x.put("isSyncStockStr","--");
                }
            }
            // merchantName is set only when the merchant lookup finds the ID, so rows without a
            // match lack the key.
            if(merchantMap.get(merchantId) != null){
                x.put("merchantName", merchantMap.get(merchantId).getMerchantName());
            }
            return DataExportItem.of(x);
        }).collect(Collectors.toList());
    }

    @Override
    public String getTaskType(DataExportParam param) {
        return (String)param.getParameters().get("template_code");
    }

    @Override
    protected IDataStorage getDataStorage() {
        return this.dataStorage;
    }

    @Override
    public IAsyncDataExportAware getAsyncDataExportAware() {
        return this.dataExportAware;
    }

    @Override
    public String getExportType() {
        return "materialProductExport";
    }

}
