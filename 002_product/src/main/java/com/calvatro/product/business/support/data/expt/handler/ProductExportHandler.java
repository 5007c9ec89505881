/*
 * Builds each page of a product list export for one of three data kinds, chosen by the data type
 * of the ExportProductResultVO stored under "exportParam". listExportData puts the company in the
 * session, sets up paging, runs the matching mapper query and turns the rows into
 * ExportProductResultVO. It then enriches them per kind with dictionary names, merchant codes,
 * channel names, field permissions and store stock, and fills the medical display fields. Finally
 * it drops rows whose typeOfProduct is 3 and returns each remaining row as a DataExportItem map.
 * The parameters map is shared state: the VO's fields are merged into it, and for store products
 * the last row id is written back to it as maxPid.
 */
package com.calvatro.product.business.support.data.expt.handler;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.pagehelper.PageHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.facade.merchant.MerchantRpcService;
import com.calvatro.product.business.facade.merchant.dto.MerchantOrgOutDTO;
import com.calvatro.product.business.facade.merchant.dto.StoreOrgInfoOutDTO;
import com.calvatro.product.business.facade.ouser.OuserRpcService;
import com.calvatro.product.business.facade.ouser.dto.ChannelPO;
import com.calvatro.product.business.utils.ArrayUtil;
import com.calvatro.product.business.utils.MapUtil;
import com.calvatro.product.business.utils.ProductStockUtil;
import com.calvatro.product.model.dto.stock.StoreProductStockDTO;
import com.calvatro.product.model.dto.stock.StoreProductStockResultSwitch;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.vo.ExportProductResultVO;
import com.calvatro.product.model.vo.stock.StoreProductStockVO;
import com.calvatro.project.support.cache.DictUtils;
import com.calvatro.project.support.data.IDataStorage;
import com.calvatro.project.support.data.expt.IAsyncDataExportAware;
import com.calvatro.project.support.data.impl.DataTaskExportHandler;
import com.calvatro.project.support.data.model.DataExportItem;
import com.calvatro.project.support.data.model.DataExportParam;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.util.date.DateFormat;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.product.enums.ProductDataTypeEnum;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ProductExportHandler extends DataTaskExportHandler<DataExportItem> {
    private Logger logger = LoggerFactory.getLogger(this.getClass());

    @Resource
    private IDataStorage dataStorage;

    @Resource
    private IAsyncDataExportAware dataExportAware;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private MerchantRpcService merchantRpcService;

    @Autowired
    private OuserRpcService ouserRpcService;

    /**
     * 导出逻辑
     *
     * @param start
     * @param limit
     * @param param
     * @return
     */
    @Override
    public List<DataExportItem> listExportData(int start, int limit, DataExportParam param) {
        // 获取参数
        ExportProductResultVO exportParameterVO = (ExportProductResultVO) param.getParameters().get("exportParam");
        // The cast assumes "exportParam" holds an ExportProductResultVO; anything else fails here
        // with ClassCastException. A missing entry fails at the next line with a
        // NullPointerException.
        logger.info("商品列表导出 , param : {}", JSONObject.toJSONString(MapUtil.removeEntries(param.getParameters())));
        // 设置企业Id
        SessionHelper.setCompanyId(exportParameterVO.getCompanyId());
        // 转换页数
        // start 为偏移量，limit 为每页条数，false 表示不查询总数
        // 0,100 第一页
        // 100,100 第二页
        PageHelper.offsetPage(start, limit, false);
        // 门店商品不使用PageHelper分页，改由查询参数控制
        if (Objects.equals(3, exportParameterVO.getDataType())) {
            // PageHelper paging was registered just above for every data type, so it is cleared
            // here before any query can pick it up. The store query instead receives the page size
            // through the "pageNum" parameter.
            PageHelper.clearPage();
            param.getParameters().put("pageNum", limit);
        }
        // Starts empty so that a data type matching none of the branches ends in the empty-result
        // return below.
        List<Map<String, Object>> list = new ArrayList<>();
        try {
            // The export VO is flattened into the same parameters map, so each of its fields
            // becomes a named query parameter alongside any existing entries. This runs inside the
            // try block, so a failure here is rethrown like a query failure.
            param.getParameters().putAll(ArrayUtil.beanToMap(exportParameterVO));
            // 获取标品数据
            if (Objects.equals(ProductDataTypeEnum.STANDARD.getDataType(), exportParameterVO.getDataType())) {
                // Standard products run the caller-supplied select SQL; the other two kinds use
                // fixed mapper queries. A data type matching none of the three comparisons leaves
                // the list empty.
                list = productMapper.listMapBySql(param.getSelectSql(), param.getParameters());
            } else if (Objects.equals(ProductDataTypeEnum.MERCHANT_PRODUCT.getDataType(), exportParameterVO.getDataType())) {
                // 获取商家商品数据
                list = productMapper.merchantProductExport(param.getParameters());
            } else if (Objects.equals(ProductDataTypeEnum.STORE_PRODUCT.getDataType(), exportParameterVO.getDataType())) {
                // 获取门店商品数据
                list = productMapper.storeProductExport(param.getParameters());
            }
        } catch (Exception e) {
            // Query failures are logged and rethrown, so a failed page is not taken as the end of
            // the data.
            logger.error("导出查询sql失败,{},{}", e.getMessage(), e);
            throw new RuntimeException(e);
        }
        // An empty page returns at once, which also guarantees that the store branch below can
        // read the last row.
        if (CollectionUtils.isEmpty(list)) {
            logger.info("商品列表导出 , 查询结果为空");
            return Collections.emptyList();
        }
        // list的数据组装至 vo中
        List<ExportProductResultVO> exportProductResultVOList = list.stream().map(x -> JSON.parseObject(JSON.toJSONString(x), ExportProductResultVO.class)).collect(Collectors.toList());

        // 平台商品
        if (Objects.equals(1, exportParameterVO.getDataType())) {
            //组装平台商品导出列表
            exportProductResultVOList = assemblePlatformExportProductList(exportProductResultVOList);
        }
        // 商家商品
        if (Objects.equals(2, exportParameterVO.getDataType())) {
            //组装商家商品导出列表
            exportProductResultVOList = assembleMerchantExportProductList(exportProductResultVOList);
        }
        // 门店商品
        if (Objects.equals(3, exportParameterVO.getDataType())) {
            //组装门店商品导出列表
            //门店商品 通过pid 控制分页
            Object id = list.get(list.size() - 1).get("id");
            // The last row's id becomes maxPid in the parameters map; store pages move forward by
            // id rather than by offset. An id that is not a decimal long throws
            // NumberFormatException here.
            param.getParameters().put("maxPid", Long.valueOf(id.toString()));

            // When no "channelMap" was supplied, null is passed on, and the store assembler then
            // loads every channel itself.
            Map<String, ChannelPO> channelMap = (Map) param.getParameters().get("channelMap");
            exportProductResultVOList = assembleStoreExportProductList(exportProductResultVOList, channelMap);

            //组装门店商品库存
            exportProductResultVOList = assemblyStoreProductStock(exportProductResultVOList);
        }
        logger.info("商品列表导出 , size1 : {}", exportProductResultVOList.size());
        // Medical display fields are filled for every data type, after the per-kind enrichment and
        // before filtering.
        assembleMedicalInfo(exportProductResultVOList);
        // Rows with typeOfProduct 3 are dropped only at this point, after enrichment and stock
        // lookup. For example, a page of 100 rows with 5 such rows logs size1 100 and size2 95.
        // Each remaining VO is turned back into a property map for the export item.
        List<DataExportItem> returnList = exportProductResultVOList.stream().filter(item -> !Objects.equals(3, item.getTypeOfProduct())).map(x -> {
            Map<String,Object> map = ArrayUtil.beanToMap(x);
            return DataExportItem.of(map);
        }).collect(Collectors.toList());
        logger.info("商品列表导出 , size2 : {}", returnList.size());
        logger.info("商品列表导出 ,currentTime 4:{}", System.currentTimeMillis());
        return returnList;
    }

    /**
     * 关于医药信息导出字段处理
     * @param exportProductResultVOList
     */
    public void assembleMedicalInfo(List<ExportProductResultVO> exportProductResultVOList){
        // Only rows whose type equals the medical merchant-product code are changed; because the
        // comparison starts from the enum code, a null type is simply skipped. Null medical type,
        // OTC type or dates stay null, while the four flag fields become "Y" only for exactly 1
        // and "N" for anything else, including null.
        exportProductResultVOList.forEach(row->{
            if (MpTypeEnum.MERCHANT_PRODUCT_TYPE_MEDICAL.getCode().equals(row.getType())) {
                row.setMedicalTypeStr(Objects.equals(row.getMedicalType(), null) ? null : DictUtils.getName("MEDICAL_TYPE", row.getMedicalType()));
                row.setMedicalOtcTypeStr(Objects.equals(row.getMedicalOtcType(), null) ? null : DictUtils.getName("MEDICAL_OTC_TYPE", row.getMedicalOtcType()));
                row.setMedicalApprovalExpirationStr(row.getMedicalApprovalExpiration());
                row.setMedicalApproveDateStr(row.getMedicalApproveDate() == null ? null : DateFormat.DATE_DASH_TIME_COLON.format(row.getMedicalApproveDate()));
                row.setMedicalUpdateDateStr(row.getMedicalUpdateDate() == null ? null : DateFormat.DATE_DASH_TIME_COLON.format(row.getMedicalUpdateDate()));
                row.setMedicalEphedrineStr(Objects.equals(1, row.getMedicalEphedrine()) ? "Y" : "N");
                row.setMedicalAntibioticsStr(Objects.equals(1, row.getMedicalAntibiotics()) ? "Y" : "N");
                row.setMedicalAbortionStr(Objects.equals(1, row.getMedicalAbortion()) ? "Y" : "N");
                row.setMedicalMedicareStr(Objects.equals(1, row.getMedicalMedicare()) ? "Y" : "N");
            }
        });
    }


    /**
     * 组装平台商品导出列表
     *
     * @param exportProductResultVOList
     * @return
     */
    public List<ExportProductResultVO> assemblePlatformExportProductList(List<ExportProductResultVO> exportProductResultVOList) {
        // Rows are changed in place and the same list is returned; an empty or null list comes
        // back unchanged.
        if (CollectionUtils.isNotEmpty(exportProductResultVOList)) {
            // 组装前端需要展示的信息
            for (ExportProductResultVO exportProductResultVO : exportProductResultVOList) {
                //商品类型
                exportProductResultVO.setTypeStr(DictUtils.getName("PRODUCT_TYPE", exportProductResultVO.getType()));
                //商品属性
                exportProductResultVO.setTypeOfProductStr(DictUtils.getName("TYPE_OF_PRODUCT", exportProductResultVO.getTypeOfProduct()));
            }
        }
        return exportProductResultVOList;
    }

    /**
     * 组装商家商品导出列表
     *
     * @param exportProductResultVOList
     * @return
     */
    public List<ExportProductResultVO> assembleMerchantExportProductList(List<ExportProductResultVO> exportProductResultVOList) {
        if (CollectionUtils.isNotEmpty(exportProductResultVOList)) {
            //商家组织架构信息
            Set<Long> merchantIds = exportProductResultVOList.stream().map(ExportProductResultVO::getMerchantId).collect(Collectors.toSet());
            Map<Long, MerchantOrgOutDTO> merchantMap = getMerchantInfo(Lists.newArrayList(merchantIds));
            // 组装前端需要展示的信息
            for (ExportProductResultVO exportProductResultVO : exportProductResultVOList) {
                //商品类型
                exportProductResultVO.setTypeStr(DictUtils.getName("PRODUCT_TYPE", exportProductResultVO.getType()));
                //商品属性
                exportProductResultVO.setTypeOfProductStr(DictUtils.getName("TYPE_OF_PRODUCT", exportProductResultVO.getTypeOfProduct()));
                // 商家编码
                if (merchantMap.get(exportProductResultVO.getMerchantId()) != null) {
                    // Rows whose merchant was not returned by the lookup keep whatever merchant
                    // code they already had.
                    exportProductResultVO.setMerchantCode(merchantMap.get(exportProductResultVO.getMerchantId()).getMerchantCode());
                }
            }
        }
        return exportProductResultVOList;
    }

    /**
     * 组装门店商品导出列表
     *
     * @param exportProductResultVOList
     * @param channelMap
     * @return
     */
    public List<ExportProductResultVO> assembleStoreExportProductList(List<ExportProductResultVO> exportProductResultVOList, Map<String, ChannelPO> channelMap) {
        if (CollectionUtils.isNotEmpty(exportProductResultVOList)) {
            // 组装前端需要展示的信息
            Boolean authField = ouserRpcService.authPurchasePriceWithTaxField("PurchasePriceWithTax_field");
            Boolean authGrossProfitRateField = ouserRpcService.authPurchasePriceWithTaxField("GrossProfitRate_field");
            Boolean authReferenceSettlementPriceField = ouserRpcService.authPurchasePriceWithTaxField("ReferenceSettlementPrice_field");
            //没有传渠道的情况
            channelMap = channelMap == null ? getChannelMap() : channelMap;
            // Channel names are matched by channel code; unmatched rows keep their existing name.
            // Without permission, the tax-inclusive purchase price becomes zero, the gross profit
            // rate becomes "0", and the reference settlement price becomes null.
            for (ExportProductResultVO exportProductResultVO : exportProductResultVOList) {
                //渠道名称
                if (channelMap.get(exportProductResultVO.getChannelCode()) != null) {
                    exportProductResultVO.setChannelName(channelMap.get(exportProductResultVO.getChannelCode()).getChannelName());
                }
                //商品类型
                exportProductResultVO.setTypeStr(DictUtils.getName("PRODUCT_TYPE", exportProductResultVO.getType()));
                //商品属性
                exportProductResultVO.setTypeOfProductStr(DictUtils.getName("TYPE_OF_PRODUCT", exportProductResultVO.getTypeOfProduct()));
                // 含税采购价
                if (!authField) {
                    exportProductResultVO.setPurchasePriceWithTax(BigDecimal.ZERO);
                }
                //毛利率
                if (!authGrossProfitRateField) {
                    exportProductResultVO.setGrossProfitRate("0");
                }
                //参考结算价
                if (!authReferenceSettlementPriceField) {
                    exportProductResultVO.setReferenceSettlementPrice(null);
                }
            }
        }
        return exportProductResultVOList;
    }


    /**
     * 组装门店库存
     *
     * @param exportProductResultVOList
     */
    public List<ExportProductResultVO> assemblyStoreProductStock(List<ExportProductResultVO> exportProductResultVOList) {
        // Stock lookups take numeric product ids, so each row id is parsed with Long.valueOf; a
        // non-numeric id throws NumberFormatException.
        if (CollectionUtils.isEmpty(exportProductResultVOList)) {
            return exportProductResultVOList;
        }
        List<String> mpIds = exportProductResultVOList.stream().map(ExportProductResultVO::getId).collect(Collectors.toList());
        //组装查询条件
        List<StoreProductStockDTO.StoreProductStock> stocks = mpIds.stream().map(productId -> {
            StoreProductStockDTO.StoreProductStock stock = new StoreProductStockDTO.StoreProductStock();
            stock.setProductId(Long.valueOf(productId));
            return stock;
        }).collect(Collectors.toList());

        // key:mpId val: stock
        Map<Long, StoreProductStockVO> stockStockCacheMap = Maps.newHashMap();
        //分批
        List<List<StoreProductStockDTO.StoreProductStock>> partitions = Lists.partition(stocks, 100);
        // Requests go in batches of at most 100 products; 250 rows, for example, give three calls
        // of 100, 100 and 50. Each call asks for warehouse total, available and frozen stock plus
        // store frozen stock, and the results are merged into one map.
        for (List<StoreProductStockDTO.StoreProductStock> partition : partitions) {
            StoreProductStockDTO dto = new StoreProductStockDTO();
            dto.setStoreProductStockList(partition);

            StoreProductStockResultSwitch resultSwitch = new StoreProductStockResultSwitch();
            resultSwitch.setQueryWarehouseSumTotalStock(Boolean.TRUE);
            resultSwitch.setQueryWarehouseSumAvailableStock(Boolean.TRUE);
            resultSwitch.setQueryWarehouseSumFreezeStock(Boolean.TRUE);
            resultSwitch.setQueryStoreProductFreezeStock(Boolean.TRUE);
            dto.setStoreProductStockResultSwitch(resultSwitch);
            Map<Long, StoreProductStockVO> stockStockCache = ProductStockUtil.getStoreProductStock(dto);

            stockStockCacheMap.putAll(stockStockCache);
        }
        Map<String, StoreProductStockVO> stockMap = Maps.newHashMap();
        // The merged map is re-keyed by the id's string form so it can be matched against the
        // String ids of the rows. Rows with no stock entry keep their existing stock values.
        stockStockCacheMap.forEach((key, value) -> stockMap.put(String.valueOf(key), value));

        //填充库存
        for (ExportProductResultVO exportProductResultVO : exportProductResultVOList) {
            StoreProductStockVO stock = stockMap.get(exportProductResultVO.getId());
            if (stock != null) {
                exportProductResultVO.setStockNum(stock.getStockNum());
                exportProductResultVO.setVirtualAvailableStockNum(stock.getVirtualAvailableStockNum());
            }
        }

        return exportProductResultVOList;
    }

    /**
     * 获取商家组织架构信息
     *
     * @param merchantIds
     * @return
     */
    public Map<Long, MerchantOrgOutDTO> getMerchantInfo(List<Long> merchantIds) {
        //商家组织架构信息
        Map<Long, MerchantOrgOutDTO> merchantMap = Maps.newHashMap();
        // An empty id list returns an empty map without calling the remote service.
        // Collectors.toMap throws IllegalStateException if the service returns two entries with
        // the same merchant id.
        if (CollectionUtils.isNotEmpty(merchantIds)) {
            List<MerchantOrgOutDTO> merchantOrgOutList = merchantRpcService.queryStoreOrgById(merchantIds);
            if (CollectionUtils.isNotEmpty(merchantOrgOutList)) {
                merchantMap = merchantOrgOutList.stream().collect(Collectors.toMap(MerchantOrgOutDTO::getMerchantId, Function.identity()));
            }
        }
        return merchantMap;
    }

    /**
     * 获取门店信息
     *
     * @param storeIdList
     * @return
     */
    public Map<Long, StoreOrgInfoOutDTO> getStoreInfo(List<Long> storeIdList) {
        // Works like getMerchantInfo but keyed by store id: an empty input skips the remote call.
        // A repeated store id in the response throws IllegalStateException.
        Map<Long, StoreOrgInfoOutDTO> storeMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(storeIdList)) {
            List<StoreOrgInfoOutDTO> storeOrgOutList = merchantRpcService.queryStoreOrgByStoreIds(storeIdList);
            if (CollectionUtils.isNotEmpty(storeOrgOutList)) {
                storeMap = storeOrgOutList.stream().collect(Collectors.toMap(StoreOrgInfoOutDTO::getStoreId, Function.identity()));
            }
        }
        return storeMap;
    }

    /**
     * 渠道库
     *
     * @return
     */
    private Map<String, ChannelPO> getChannelMap() {
        return ouserRpcService.queryChannelMp();
    }

    @Override
    public String getTaskType(DataExportParam param) {
        // The task type is whatever string was stored under "template_code". A value of another
        // type fails the cast.
        return (String) (param.getParameters().get("template_code"));
    }

    @Override
    protected IDataStorage getDataStorage() {
        return dataStorage;
    }

    @Override
    public IAsyncDataExportAware getAsyncDataExportAware() {
        return dataExportAware;
    }
}
