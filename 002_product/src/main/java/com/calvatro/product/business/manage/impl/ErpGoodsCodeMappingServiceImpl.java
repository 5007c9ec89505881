/*
 * Keeps the table that links product codes to ERP goods codes (delivery codes) and turns batches
 * of delivery codes from stores into store products and combination products. The two batch
 * mapping writers, one fed by stock sync rows carrying stock and cost price and one by goodsdoc
 * rows carrying goodsid, both end by re-reading the mappings of the codes they touched and pushing
 * the comma-joined ERP codes to the guarantee-product client. getCodeByGoodsCode runs preCheck,
 * then a chain of matchers that each remove what they claim from the shared input list and append
 * to a store-product list or a combination list, then dispatches both lists and records outcomes
 * in erpGoodsCodeSkus. syncStoreGoodsForMdt keeps the same frame but classifies codes by their
 * text shape instead of by lookup and dispatches with shared stock. Both flows end by
 * soft-deleting superseded store products, sparing any id returned as a result, and queueing a
 * delayed stock push.
 */
package com.calvatro.product.business.manage.impl;

import cn.hutool.core.collection.CollUtil;
import cn.hutool.core.util.NumberUtil;
import cn.hutool.core.util.ObjectUtil;
import cn.hutool.core.util.StrUtil;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.jzt.jk.center.odts.api.purchase.GuaranteeProductClientApi;
import com.jzt.jk.center.odts.model.dto.purchase.GoodscodeUpdateRequest;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.db.routing.annotation.DbWrite;
import com.calvatro.product.business.dao.ProductExtMapper;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.ErpGoodsCodeMappingMapper;
import com.calvatro.product.business.dao.mp.ItemChannelSkuMapper;
import com.calvatro.product.business.dao.mp.ItemChannelSkuMealMapper;
import com.calvatro.product.business.dao.mp.KTcdjhzMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.ProductCombineMapper;
import com.calvatro.product.business.dao.mp.ThirdMpSyncMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.manage.ErpGoodsCodeMappingService;
import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.product.business.manage.mp.SyncThirdProductManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.newCache.common.EventUtil;
import com.calvatro.product.business.newCache.event.StoreProductStockEvent;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.business.utils.ConvertUtil;
import com.calvatro.product.business.utils.DateUtil;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.business.utils.ProduceMessage;
import com.calvatro.product.business.utils.StrUtils;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.MerchantProductDispatchDTO;
import com.calvatro.product.model.dto.mp.CombineProductQueryDTO;
import com.calvatro.product.model.dto.mp.soa.MerchantProductForDismountDTO;
import com.calvatro.product.model.dto.mp.soa.ProductCombineQueryDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductQueryDTO;
import com.calvatro.product.model.dto.mp.soa.StoreProductResultDTO;
import com.calvatro.product.model.enums.common.MqProduceTopicEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.mp.ProductDispatchExceptionEnum;
import com.calvatro.product.model.enums.mp.ShareTypeEnum;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.itemdb.ItemChannelSku;
import com.calvatro.product.model.po.itemdb.ItemChannelSkuMeal;
import com.calvatro.product.model.po.mp.ErpGoodsCodeMappingPO;
import com.calvatro.product.model.po.mp.ProductCombine;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.ErpGoodsCodeItemVO;
import com.calvatro.product.model.vo.InitCombineProductVO;
import com.calvatro.product.model.vo.KTcdjhzVO;
import com.calvatro.product.model.vo.KTcdjmxVO;
import com.calvatro.product.model.vo.ProductThirdCodeVO;
import com.calvatro.product.model.vo.StoreCombineVO;
import com.calvatro.product.model.vo.stock.ErpGoodsCodeSyncRequest;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.RealStockDTO;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.RealStockSyncV1Request;
import com.calvatro.third.auth.service.auth.api.response.jiuzhou.ThirdMerchantCodeDTO;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.constant.SourceChannelEnum;
import ody.soa.constant.SourceTypeEnum;
import ody.soa.merchant.request.StoreQueryBasicInfoPageByRequest;
import ody.soa.merchant.response.StoreQueryStoreBasicInfoPageResponse;
import ody.soa.product.ProductErpService;
import ody.soa.product.backend.CombineProductWriteService;
import ody.soa.product.backend.request.CombineProductDTO;
import ody.soa.product.backend.request.ProductCombineDTO;
import ody.soa.product.backend.response.CombineProductResponse;
import ody.soa.product.backend.response.FailDataDTO;
import ody.soa.product.backend.response.SuccessDataDTO;
import ody.soa.product.common.StoreProductDispatchService;
import ody.soa.product.common.request.StoreProductDispatchDTO;
import ody.soa.product.common.request.StoreProductDispatchRequest;
import ody.soa.product.common.response.FailData;
import ody.soa.product.common.response.StoreProductDispatchResponse;
import ody.soa.product.enums.CanSaleEnum;
import ody.soa.product.enums.CombineCreateSourceEnum;
import ody.soa.product.enums.PriceLevelEnum;
import ody.soa.product.enums.ProductInitExceptionEnum;
import ody.soa.product.enums.StockLevelEnum;
import ody.soa.product.enums.TypeOfProductEnum;
import ody.soa.product.request.ErpGoodsCodeCheckForMdtRequest;
import ody.soa.product.request.ErpGoodsCodeCheckRequest;
import ody.soa.product.request.ErpGoodsCodeQueryRequest;
import ody.soa.product.request.model.ErpGoodsCodeDTO;
import ody.soa.product.request.model.ErpGoodsCodeSkuDTO;
import ody.soa.product.response.ErpGoodsCheckResponse;
import ody.soa.product.response.ErpGoodsProductResponse;
import ody.soa.util.CommonConstant;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.collections.MapUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 发货码关系 service
 */
@Service
@SoaServiceRegister(interfaceClass = ProductErpService.class)
public class ErpGoodsCodeMappingServiceImpl implements ErpGoodsCodeMappingService, ProductErpService {

    private static final Logger logger = LoggerFactory.getLogger(ErpGoodsCodeMappingServiceImpl.class);

    /**
     * Mapping rows link a product code to an ERP goods code; every removal in this class flags
     * isDeleted instead of deleting the row.
     */
    @Resource
    private ErpGoodsCodeMappingMapper erpGoodsCodeMappingMapper;
    @Resource
    private ProductMapper productMapper;
    /**
     * Reads store products for the matchers and for the read-backs after dispatch:
     * listByCondition, listByThirdProductCode, list and the MDT merchant-product query all go
     * through it.
     */
    @Autowired
    private ProductSoaMapper productSoaMapper;
    @Autowired
    private MpDispatchManage mpDispatchManage;
    @Resource
    private ProductManage productManage;
    @Autowired
    private SyncThirdProductManage syncThirdProductManage;
    @Autowired
    private ThirdMpSyncMapper thirdMpSyncMapper;

    @Autowired
    private NewMerchantProductMapper newMerchantProductMapper;
    @Autowired
    private MerchantProductPricesMapper merchantProductPricesMapper;
    @Autowired
    private ProductInfoMapper productInfoMapper;

    @Autowired
    private ItemChannelSkuMapper itemChannelSkuMapper;
    @Autowired
    private ItemChannelSkuMealMapper itemChannelSkuMealMapper;
    @Autowired
    private KTcdjhzMapper kTcdjhzMapper;
    /**
     * Creates combination products in bulk; its response carries success and failure lists that
     * the callers key back by store id and third product code.
     */
    @Autowired
    private CombineProductWriteService combineProductWriteService;
    @Autowired
    private ProductExtMapper productExtMapper;
    /**
     * Dispatches store products; the sub-product dispatches ignore its response, and the
     * single-product flows read only its fail list, relying on a read-back query for the real
     * outcome.
     */
    @Resource
    private StoreProductDispatchService storeProductDispatchService;

    @Resource
    private ProductCombineMapper productCombineMapper;
    /**
     * Receives, per product code, the comma-joined ERP goods codes after mapping changes; see
     * sendGuaranteeProductCodeChange.
     */
    @Resource
    private GuaranteeProductClientApi guaranteeProductClientApi;
    @Autowired
    private ProduceMessage produceMessage;

    /**
     * Applies a stock sync in which the ERP codes listed under each reported code become that
     * code's full mapping set. Pairs already stored get stock and cost price updated, new pairs
     * are inserted, stored pairs the report omits are soft-deleted, and rows binding a reported
     * ERP code to some other code are soft-deleted too. Example: stored A→X, A→Y and B→Z; report
     * A→[X, Z]. X is updated, A→Z inserted, A→Y deleted because it was not reported, and B→Z
     * deleted because Z now belongs to A.
     */
    @Override
    public Boolean saveOrUpdateGoodsCode(RealStockSyncV1Request data) {
        // A null body or an empty code list is a no-op that still reports success, so callers
        // cannot tell it from a real sync.
        if (data == null || CollectionUtils.isEmpty(data.getCodeInfoList())) {
            // 发货码对照，不处理
            return Boolean.TRUE;
        }
        // ERP code to the code that last listed it in this report. If two reported codes list the
        // same ERP code, the later one wins, and the earlier code's rows for it, including one
        // inserted moments before, are deleted in the second delete round.
        Map<String, String> erpCode2CodeMap = new HashMap<>(16);
        List<String> codes = data.getCodeInfoList().stream().map(RealStockDTO::getCode).collect(Collectors.toList());
        // 已经存在的关系
        List<ErpGoodsCodeMappingPO> erpGoodsCodeMappingPOList = erpGoodsCodeMappingMapper.list(new Q().in("code", codes));
        // Stored ERP codes per code. Matching pairs are taken out of these lists during the loop,
        // so afterwards each list holds exactly the stored pairs the report did not mention, and
        // those leftovers drive the first delete round.
        Map<String, List<String>> codeMaps = erpGoodsCodeMappingPOList.stream().collect(Collectors.groupingBy(ErpGoodsCodeMappingPO::getCode, Collectors.collectingAndThen(Collectors.toList(), i -> i.stream().map(ErpGoodsCodeMappingPO::getErpGoodsCode).collect(Collectors.toList()))));
        List<ErpGoodsCodeMappingPO> insertMappingList = new ArrayList<>();
        List<ErpGoodsCodeMappingPO> updateMappingList = new ArrayList<>();

        List<RealStockDTO> codeInfoList = data.getCodeInfoList();
        // 需要通知到保障品中的label
        Set<String> changeCodeSet = new HashSet<>();
        // One mapping row is built per (code, ERP code) pair, so a code reporting three ERP codes
        // yields three rows.
        for (RealStockDTO stockDTO : codeInfoList) {
            for (ThirdMerchantCodeDTO codeDTO : stockDTO.getThirdMerchantCodeList()) {
                // 已存在的关系更新库存和成本价，不存在的新增
                String thirdMerchantCode = codeDTO.getThirdMerchantCode();
                erpCode2CodeMap.put(thirdMerchantCode, stockDTO.getCode());
                // Three cases: pair already stored becomes an update; code stored but not with
                // this ERP code becomes an insert; code not stored at all also becomes an insert.
                if (codeMaps.containsKey(stockDTO.getCode())) {
                    List<String> hasCode = codeMaps.get(stockDTO.getCode());
                    // A matching pair is removed from the leftover list so it survives the delete
                    // round; reporting the same pair twice just adds a second update row with the
                    // later values.
                    if (hasCode.contains(codeDTO.getThirdMerchantCode())) {
                        // 关联关系正确，在已有关联关系中删除
                        hasCode.remove(codeDTO.getThirdMerchantCode());
                        codeMaps.put(stockDTO.getCode(), hasCode);
                        // 需要同步库存和价格
                        ErpGoodsCodeMappingPO po = new ErpGoodsCodeMappingPO();
                        po.setCode(stockDTO.getCode());
                        po.setErpGoodsCode(thirdMerchantCode);
                        // 存入成本价
                        po.setConstPrice(codeDTO.getCostPrice());
                        // Stock is truncated toward zero to a whole number and missing stock
                        // counts as zero: 12.7 becomes 12, null becomes 0.
                        po.setStockNum(ObjectUtil.defaultIfNull(codeDTO.getStockNum(), BigDecimal.ZERO).setScale(0, RoundingMode.DOWN));
                        updateMappingList.add(po);
                        changeCodeSet.add(po.getCode());
                    } else {
                        ErpGoodsCodeMappingPO po = new ErpGoodsCodeMappingPO();
                        po.setId(UuidUtils.getUuid());
                        po.setCode(stockDTO.getCode());
                        po.setErpGoodsCode(thirdMerchantCode);
                        // 存入成本价
                        po.setConstPrice(codeDTO.getCostPrice());
                        po.setStockNum(ObjectUtil.defaultIfNull(codeDTO.getStockNum(), BigDecimal.ZERO).setScale(0, RoundingMode.DOWN));
                        // New rows start with source type 0, version 0 and available, the same
                        // defaults getErpGoodsCodeMapping uses for goodsdoc inserts.
                        po.setSourceType(0);
                        po.setVersionNo(0);
                        po.setIsAvailable(1);
                        insertMappingList.add(po);
                        changeCodeSet.add(po.getCode());
                    }
                } else {
                    ErpGoodsCodeMappingPO po = new ErpGoodsCodeMappingPO();
                    po.setId(UuidUtils.getUuid());
                    po.setCode(stockDTO.getCode());
                    po.setErpGoodsCode(thirdMerchantCode);
                    po.setSourceType(0);
                    po.setIsAvailable(1);
                    po.setVersionNo(0);
                    po.setConstPrice(codeDTO.getCostPrice());
                    po.setStockNum(ObjectUtil.defaultIfNull(codeDTO.getStockNum(), BigDecimal.ZERO).setScale(0, RoundingMode.DOWN));
                    insertMappingList.add(po);
                    changeCodeSet.add(po.getCode());
                }
            }
        }
        // 批量入库
        if (CollectionUtils.isNotEmpty(insertMappingList)) {
            // Inserts run before the ERP-code lookup below, so that lookup also returns the new
            // rows; they carry the code the ERP code is mapped to, so they are not chosen for
            // deletion unless a later code claimed the same ERP code.
            erpGoodsCodeMappingMapper.batchAdd(new BatchInsertParam(insertMappingList));
        }
        // 处理删除的关系
        List<Long> deletedIds = new ArrayList<>();
        // First delete round: stored pairs whose ERP code was not reported under their code.
        // Example: stored A→X and A→Y with report A→[X] leaves [Y] in codeMaps, so the A→Y row is
        // flagged.
        for (ErpGoodsCodeMappingPO po : erpGoodsCodeMappingPOList) {
            // 删除id
            if (codeMaps.containsKey(po.getCode()) && codeMaps.get(po.getCode()).contains(po.getErpGoodsCode())) {
                deletedIds.add(po.getId());
            }
        }

        // Second delete round: each reported ERP code may belong to one code only, so every row
        // linking it to a different code is flagged as well.
        if (!erpCode2CodeMap.isEmpty()) {
            List<ErpGoodsCodeMappingPO> goodsCode2CodeList = erpGoodsCodeMappingMapper.list(new QueryParam().in("erpGoodsCode", erpCode2CodeMap.keySet()));
            Map<String, List<ErpGoodsCodeMappingPO>> goodsCode2CodeMap = goodsCode2CodeList.stream().collect(Collectors.groupingBy(ErpGoodsCodeMappingPO::getErpGoodsCode));
            Set<Map.Entry<String, String>> entries = erpCode2CodeMap.entrySet();
            for (Map.Entry<String, String> entry : entries) {
                String erpGoodsCode = entry.getKey();
                List<ErpGoodsCodeMappingPO> codeMappingList = goodsCode2CodeMap.getOrDefault(erpGoodsCode, new ArrayList<>());
                for (ErpGoodsCodeMappingPO codeMapping : codeMappingList) {
                    if (!codeMapping.getCode().equals(entry.getValue())) {
                        deletedIds.add(codeMapping.getId());
                    }
                }
            }
        }
        if (CollectionUtils.isNotEmpty(deletedIds)) {
            // Rows are flagged by id with isDeleted 1 in one statement covering both rounds.
            erpGoodsCodeMappingMapper.updateField(new UpdateFieldParam("isDeleted", 1L).in("id", deletedIds));
        }
        if (CollectionUtils.isNotEmpty(updateMappingList)) {
            // Updates match on erpGoodsCode rather than id and change only stockNum and
            // constPrice, so every row holding that ERP code receives the reported values.
            erpGoodsCodeMappingMapper.batchUpdate(new BatchUpdateParam(updateMappingList).eqField("erpGoodsCode").withUpdateFields("stockNum", "constPrice"));
        }
        // Notifies the guarantee-product client for every reported code that had a pair inserted
        // or updated; codes that only lost rows in the second delete round are not in the set.
        sendGuaranteeProductCodeChange(changeCodeSet);
        return Boolean.TRUE;
    }

    /**
     * 通过发货码查询映射码
     *
     * @param inputDTO
     * @return
     */
    @DbWrite
    @Override
    public OutputDTO<ErpGoodsCheckResponse> getCodeByGoodsCode(InputDTO<ErpGoodsCodeCheckRequest> inputDTO) {
        // Sets the company id in SystemContext for the rest of the call before any lookup runs;
        // syncStoreGoodsForMdt does the same.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        logger.info("getCodeByGoodsCode params:{}", JSONObject.toJSONString(inputDTO));
        if (Objects.isNull(inputDTO) || Objects.isNull(inputDTO.getData()) || CollectionUtils.isEmpty(inputDTO.getData().getGoodsCodeList())) {
            return SoaUtil.resultError("参数不能为空");
        }

        // 单次处理上限300
        if (inputDTO.getData().getGoodsCodeList().size() > 300) {
            // The 300 cap also keeps the store lookup within the single page of 500 that
            // getStoreInfoMap requests.
            return SoaUtil.resultError("单次处理数量超过上限300");
        }
        // 待处理发货码
        List<ErpGoodsCodeDTO> goodsCodeList = inputDTO.getData().getGoodsCodeList();
        ErpGoodsCheckResponse response = new ErpGoodsCheckResponse();
        List<ErpGoodsCodeSkuDTO> erpGoodsCodeSkus = new ArrayList<>();
        // goodsCodeList is the request's own list: preCheck and every matcher remove entries from
        // it in place, so it shrinks as the call proceeds. Store ids may repeat or be null here;
        // getStoreInfoMap keeps the first record per id and preCheck rejects null ids.
        List<Long> storeIds = goodsCodeList.stream().map(ErpGoodsCodeDTO::getStoreId).collect(Collectors.toList());
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeInfoMap = getStoreInfoMap(storeIds);
        // 参数校验
        preCheck(inputDTO, storeInfoMap, erpGoodsCodeSkus);
        // preCheck may have removed every entry; the rejections it recorded are then the whole
        // answer.
        if (CollectionUtils.isEmpty(goodsCodeList)) {
            response.setErpGoodsCodeSkus(erpGoodsCodeSkus);
            return OutputUtil.success(response);
        }
        // 整合完成的数据
        List<ErpGoodsCodeItemVO> storeProductList = new ArrayList<>();
        List<InitCombineProductVO> combineProductList = new ArrayList<>();
        List<ProductExtPO> productExtPOList = new ArrayList<>();
        List<Long> updateProductIds = new ArrayList<>();
        // Fills the store-product list, the combination list, the ext rows for blank combinations
        // and the ids of older store products to retire, and empties goodsCodeList; whatever no
        // matcher claims is recorded as NOT_EXISTS.
        matchingThirdProduct(goodsCodeList, storeProductList, combineProductList, erpGoodsCodeSkus, productExtPOList, updateProductIds);

        logger.info("数据校验结束店铺商品:" + JSONArray.toJSONString(storeProductList));
        logger.info("数据校验结束组合品:" + JSONArray.toJSONString(combineProductList));
        logger.info("数据校验结束未匹配数据:" + JSONArray.toJSONString(erpGoodsCodeSkus));

        if (CollectionUtils.isNotEmpty(productExtPOList)) {
            // Rewrites the ext rows of blank combination products claimed by
            // assemblyMiddleCombineProduct, stamping their mapping code, third product code,
            // status and an empty message before anything is dispatched.
            productExtMapper.batchUpdate(new BatchUpdateParam(productExtPOList, true).withUpdateFields("odtsMappingCode", "thirdProductCode", "status", "failedMessage").eqField("id"));
        }
        // Store products are processed before combinations; both append their outcomes to
        // erpGoodsCodeSkus, which already holds the rejections from preCheck and matching.
        if (CollectionUtils.isNotEmpty(storeProductList)) {
            // 处理店铺商品
            processStoreProduct(storeProductList, erpGoodsCodeSkus);
        }
        if (CollectionUtils.isNotEmpty(combineProductList)) {
            // 处理组合品商品
            processCombineProduct(combineProductList, erpGoodsCodeSkus);
        }
        // Ids that came back as results in this call are exempt from the soft-delete below even if
        // assemblyMiddleProduct listed them. Example: candidates [7, 8] and result id 8 leave only
        // 7 to be soft-deleted.
        List<Long> storeMpIds = erpGoodsCodeSkus.stream().filter(e -> Objects.nonNull(e.getStoreMpId())).map(ErpGoodsCodeSkuDTO::getStoreMpId).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(updateProductIds)) {
            // 删除之前的
            if (CollectionUtils.isNotEmpty(storeMpIds)) {
                // 不删除生成的
                updateProductIds.removeAll(storeMpIds);
            }
            if (CollectionUtils.isNotEmpty(updateProductIds)) {
                // 识别组合品初始化软删店铺商品
                productMapper.deleteByIds(updateProductIds, "初始化软删店铺商品");
            }
        }
        // delayStockPushMessage ignores an empty list, so no guard is needed here.
        delayStockPushMessage(storeMpIds);

        response.setErpGoodsCodeSkus(erpGoodsCodeSkus);
        logger.info("getCodeByGoodsCode result:{}", JSONObject.toJSONString(SoaUtil.resultSucess(response)));
        return SoaUtil.resultSucess(response);
    }

    /**
     * 通过发货码查询映射码
     *
     * @param inputDTO
     * @return
     */
    @DbWrite
    @Override
    public OutputDTO<ErpGoodsCheckResponse> syncStoreGoodsForMdt(InputDTO<ErpGoodsCodeCheckForMdtRequest> inputDTO) {
        // Same frame as getCodeByGoodsCode, but goods codes are classified by text shape in
        // fillPddProductDataToList instead of being looked up in the ERP sources, and dispatch
        // goes through the MDT variants with shared stock and store-level prices.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        logger.info("syncStoreGoodsForMdt params:{}", JSONObject.toJSONString(inputDTO));
        if (Objects.isNull(inputDTO) || Objects.isNull(inputDTO.getData()) || CollectionUtils.isEmpty(inputDTO.getData().getGoodsCodeList())) {
            return SoaUtil.resultError("参数不能为空");
        }

        // 单次处理上限300
        if (inputDTO.getData().getGoodsCodeList().size() > 300) {
            return SoaUtil.resultError("单次处理数量超过上限300");
        }
        // 待处理发货码
        List<ErpGoodsCodeDTO> goodsCodeList = inputDTO.getData().getGoodsCodeList();
        ErpGoodsCheckResponse response = new ErpGoodsCheckResponse();
        List<ErpGoodsCodeSkuDTO> erpGoodsCodeSkus = new ArrayList<>();
        List<Long> storeIds = goodsCodeList.stream().map(ErpGoodsCodeDTO::getStoreId).collect(Collectors.toList());
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeInfoMap = getStoreInfoMap(storeIds);

        // 适配preCheck方法
        InputDTO<ErpGoodsCodeCheckRequest> inputTmpDto = new InputDTO<>();
        ((InputDTO) inputTmpDto).setData(inputDTO.getData());
        // 参数校验
        preCheck(inputTmpDto, storeInfoMap, erpGoodsCodeSkus);
        // The raw cast above hands the MDT request body to preCheck, which reads it as an
        // ErpGoodsCodeCheckRequest; goodsCodeList is the same list object, so preCheck's removals
        // and trimming show up here.
        if (CollectionUtils.isEmpty(goodsCodeList)) {
            response.setErpGoodsCodeSkus(erpGoodsCodeSkus);
            return OutputUtil.success(response);
        }
        // 整合完成的数据
        List<ErpGoodsCodeItemVO> storeProductList = new ArrayList<>();
        List<InitCombineProductVO> combineProductList = new ArrayList<>();
        List<ProductExtPO> productExtPOList = new ArrayList<>();
        List<Long> updateProductIds = new ArrayList<>();
        // Only the soft-delete candidates are gathered here; this step does not remove anything
        // from goodsCodeList.
        assemblyMiddleProduct(goodsCodeList, updateProductIds);
        // Every remaining entry ends up either in one of the two lists or as an MP_FORMAT_ERROR
        // result; goodsCodeList itself is left as is.
        fillPddProductDataToList(goodsCodeList, storeProductList, combineProductList, erpGoodsCodeSkus);

        logger.info("数据校验结束店铺商品:" + JSONArray.toJSONString(storeProductList));
        logger.info("数据校验结束组合品:" + JSONArray.toJSONString(combineProductList));
        logger.info("数据校验结束未匹配数据:" + JSONArray.toJSONString(erpGoodsCodeSkus));

        if (CollectionUtils.isNotEmpty(productExtPOList)) {
            productExtMapper.batchUpdate(new BatchUpdateParam(productExtPOList, true).withUpdateFields("odtsMappingCode", "thirdProductCode", "status", "failedMessage").eqField("id"));
        }
        // The MDT store variant skips merchant-product creation and dispatches with shared stock.
        if (CollectionUtils.isNotEmpty(storeProductList)) {
            // 处理店铺商品,单品处理.
            processStoreProductForMdt(storeProductList, erpGoodsCodeSkus);
        }
        if (CollectionUtils.isNotEmpty(combineProductList)) {
            // 处理组合品商品
            processCombineProductForMdt(combineProductList, erpGoodsCodeSkus);
        }
        // Same exemption rule as getCodeByGoodsCode: ids that came back as results are never
        // soft-deleted.
        List<Long> storeMpIds = erpGoodsCodeSkus.stream().filter(e -> Objects.nonNull(e.getStoreMpId())).map(ErpGoodsCodeSkuDTO::getStoreMpId).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(updateProductIds)) {
            // 删除之前的
            if (CollectionUtils.isNotEmpty(storeMpIds)) {
                // 不删除生成的
                updateProductIds.removeAll(storeMpIds);
            }
            if (CollectionUtils.isNotEmpty(updateProductIds)) {
                // 识别组合品初始化软删店铺商品
                productMapper.deleteByIds(updateProductIds, "初始化软删店铺商品");
            }
        }
        delayStockPushMessage(storeMpIds);

        response.setErpGoodsCodeSkus(erpGoodsCodeSkus);
        logger.info("syncStoreGoodsForMdt result:{}", JSONObject.toJSONString(SoaUtil.resultSucess(response)));
        return SoaUtil.resultSucess(response);
    }

    /**
     * @param inputDTO
     * @description: 商家条码查询商品信息
     */
    @Override
    public OutputDTO<ErpGoodsProductResponse> getProductByDeliverCodes(InputDTO<ErpGoodsCodeQueryRequest> inputDTO) {
        // Returns one entry per mapping row whose code has product info; delivery codes without a
        // mapping, or mapped to codes without product info, are left out. Empty input or no
        // mapping yields a success whose product list is not set.
        ErpGoodsProductResponse erpGoodsProductResponse = new ErpGoodsProductResponse();
        if (Objects.isNull(inputDTO) || Objects.isNull(inputDTO.getData()) || CollectionUtils.isEmpty(inputDTO.getData().getDeliverCodes())) {
            return SoaUtil.resultSucess(erpGoodsProductResponse);
        }
        List<ErpGoodsCodeMappingPO> erpGoodsCodeList = erpGoodsCodeMappingMapper.list(new Q().in("erpGoodsCode", inputDTO.getData().getDeliverCodes()));
        List<String> codes = erpGoodsCodeList.stream().map(ErpGoodsCodeMappingPO::getCode).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(codes)) {
            return SoaUtil.resultSucess(erpGoodsProductResponse);
        }
        // Several info rows for one code collapse to the first; a code mapped from two delivery
        // codes yields two entries sharing the same names.
        List<ProductInfoPO> productPOList = productInfoMapper.list(new Q().in("code", codes));
        Map<String, ProductInfoPO> productInfoMap = productPOList.stream().collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity(), (i1, i2) -> i1));

        List<ErpGoodsProductResponse.ErpGoodsProductDTO> productList = new ArrayList<>();
        for (ErpGoodsCodeMappingPO po : erpGoodsCodeList) {
            if (productInfoMap.containsKey(po.getCode())) {
                ErpGoodsProductResponse.ErpGoodsProductDTO dto = new ErpGoodsProductResponse.ErpGoodsProductDTO();
                dto.setDeliverCode(po.getErpGoodsCode());
                dto.setGoodsCode(po.getCode());
                dto.setProductName(productInfoMap.get(po.getCode()).getChineseName());
                dto.setMedicalGeneralName(productInfoMap.get(po.getCode()).getMedicalGeneralName());
                productList.add(dto);
            }
        }
        erpGoodsProductResponse.setProductList(productList);
        return SoaUtil.resultSucess(erpGoodsProductResponse);
    }

    /**
     * Sorts MDT goods codes by shape with no lookup: a numeric string is a single store product
     * whose product code is the goods code itself; digits, '*', digits is a one-item combination;
     * anything else fails with MP_FORMAT_ERROR. Example: '1001*3' becomes a combination coded
     * '1001*3' holding sub code 1001 with quantity 3. Entries are not removed from goodsCodeList.
     */
    private void fillPddProductDataToList(List<ErpGoodsCodeDTO> goodsCodeList,
                                          List<ErpGoodsCodeItemVO> storeProductList,
                                          List<InitCombineProductVO> combineProductList,
                                          List<ErpGoodsCodeSkuDTO> erpGoodsCodeSkus) {
        for (ErpGoodsCodeDTO erpGoodsCodeDTO : goodsCodeList) {
            // Strings that hutool's NumberUtil accepts as numbers are taken as store products and
            // skip the pattern check.
            String goodsCode = erpGoodsCodeDTO.getGoodsCode();
            // 如果是纯数字,店铺品
            if (NumberUtil.isNumber(goodsCode)) {
                ErpGoodsCodeItemVO erpGoodsCodeItemVO = new ErpGoodsCodeItemVO();
                erpGoodsCodeItemVO.setGoodsCode(goodsCode);
                erpGoodsCodeItemVO.setStoreId(erpGoodsCodeDTO.getStoreId());
                erpGoodsCodeItemVO.setMerchantId(erpGoodsCodeDTO.getMerchantId());
                erpGoodsCodeItemVO.setChannelCode(erpGoodsCodeDTO.getChannelCode());
                erpGoodsCodeItemVO.setSinglePrice(erpGoodsCodeDTO.getSinglePrice());
                erpGoodsCodeItemVO.setSalePriceWithTax(erpGoodsCodeDTO.getSalePriceWithTax());
                erpGoodsCodeItemVO.setCanSale(erpGoodsCodeDTO.getCanSale());
                erpGoodsCodeItemVO.setThirdProductCode(erpGoodsCodeDTO.getThirdProductCode());
                erpGoodsCodeItemVO.setThirdMerchantProductCode(erpGoodsCodeDTO.getThirdMerchantProductCode());
                erpGoodsCodeItemVO.setCode(goodsCode);
                storeProductList.add(erpGoodsCodeItemVO);
                continue;
            }
            // 符合格式（编码*数字）,组合品
            if (!goodsCode.matches("[0-9]+\\*[0-9]+")) {
                // The pattern allows exactly one '*' between two runs of digits, so strings such
                // as '1001*2*3' or '1001*' are rejected here.
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(erpGoodsCodeDTO.getStoreId(), erpGoodsCodeDTO.getGoodsCode(), erpGoodsCodeDTO.getThirdProductCode(), ProductInitExceptionEnum.MP_FORMAT_ERROR));
                continue;
            }
            InitCombineProductVO e = new InitCombineProductVO();
            e.setGoodsCode(goodsCode);
            e.setStoreId(erpGoodsCodeDTO.getStoreId());
            e.setChineseName(erpGoodsCodeDTO.getChineseName());
            e.setMerchantId(erpGoodsCodeDTO.getMerchantId());
            e.setChannelCode(erpGoodsCodeDTO.getChannelCode());
            e.setSalePriceWithTax(erpGoodsCodeDTO.getSalePriceWithTax());
            e.setCanSale(erpGoodsCodeDTO.getCanSale());
            e.setThirdProductCode(erpGoodsCodeDTO.getThirdProductCode());
            // The combination's own code is the raw goods code;
            // doProductSaveAndFillChineseNameForMdt creates product info under that code when none
            // exists yet.
            e.setCode(goodsCode);

            List<StoreCombineVO> storeCombineList = new ArrayList<>();
            String[] skuArray = goodsCode.split("\\*");
            StoreCombineVO st = new StoreCombineVO();
            // The single sub is never a gift (isFree 0), and its quantity is the digits after '*'.
            String skuCode = StrUtil.trim(skuArray[0]);
            st.setIsFree(0);
            st.setCode(skuCode);
            st.setSubNum(Integer.parseInt(StrUtil.trim(skuArray[1])));
            storeCombineList.add(st);

            e.setStoreCombineVOList(storeCombineList);
            combineProductList.add(e);
        }
    }

    /**
     * 处理组合商品（Mdt流程）
     *
     * @param combineProductList
     */
    private void processCombineProductForMdt(List<InitCombineProductVO> combineProductList,
                                             List<ErpGoodsCodeSkuDTO> erpGoodsCodeSkus) {
        long start = System.currentTimeMillis();
        // Flattens every combination's subs so product info and merchant products are each fetched
        // in one query for the whole batch.
        List<StoreCombineVO> storeProductList = combineProductList.stream()
                .map(InitCombineProductVO::getStoreCombineVOList).flatMap(Collection::stream).collect(Collectors.toList());
        Set<String> codes = storeProductList.stream().map(StoreCombineVO::getCode).collect(Collectors.toSet());
        Map<String, ProductInfoPO> productInfoPOMap = productInfoMapper.list(new Q().in("code", codes))
                .stream().collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity()));
        Iterator<InitCombineProductVO> iterator = combineProductList.iterator();
        while (iterator.hasNext()) {
            InitCombineProductVO next = iterator.next();
            Set<String> subCodes = next.getStoreCombineVOList().stream()
                    .map(StoreCombineVO::getCode).collect(Collectors.toSet());
            // A combination fails SP_NOT_EXISTS when any sub code lacks product info; the failure
            // lists all of its sub codes, not only the missing one.
            if (!productInfoPOMap.keySet().containsAll(subCodes)){
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(next.getStoreId(), next.getGoodsCode(), next.getThirdProductCode()
                        , ProductInitExceptionEnum.SP_NOT_EXISTS, subCodes));
                iterator.remove();
            }
        }
        // Stops once every combination has failed, so no merchant-product query runs with an empty
        // merchant set.
        if (CollUtil.isEmpty(combineProductList)){
            return;
        }
        //处理组合商品商家商品基价
        //查询商家商品
        Set<Long> merchantIds = combineProductList.stream().map(InitCombineProductVO::getMerchantId)
                .collect(Collectors.toSet());
        // Merchant products are keyed by merchant id plus code; a combination passes only when its
        // own merchant has every sub, and the matching entry's sale price later becomes the sub's
        // dispatch price.
        Map<String, MerchantProductForDismountDTO> merchantProductMap = productSoaMapper.queryMerchantProductForDismountForMdt(codes, merchantIds).values()
                .stream().collect(Collectors.toMap(e -> StrUtils.joinWithDefault(e.getMerchantId().toString(), e.getCode())
                        , Function.identity(), (k1, k2) -> k1));
        Iterator<InitCombineProductVO> cit = combineProductList.iterator();
        while (cit.hasNext()) {
            InitCombineProductVO next = cit.next();
            Set<String> subMerchantIdCodes = next.getStoreCombineVOList().stream()
                    .map(e -> StrUtils.joinWithDefault(next.getMerchantId().toString(), e.getCode()))
                    .collect(Collectors.toSet());
            if (!merchantProductMap.keySet().containsAll(subMerchantIdCodes)) {
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(next.getStoreId(), next.getGoodsCode(), next.getThirdProductCode()
                        , ProductInitExceptionEnum.SUB_MP_NOT_EXISTS, subMerchantIdCodes));
                cit.remove();
            }
        }
        // Stops if every combination failed. Otherwise doProductSaveAndFillChineseNameForMdt runs
        // next and must precede the dispatches, since it sets the display names they send.
        if (CollUtil.isEmpty(combineProductList)){
            return;
        }
        // 补全组合品的标品信息及名称
        doProductSaveAndFillChineseNameForMdt(combineProductList, productInfoPOMap);
        // 下发子品flow
        List<StoreProductDispatchDTO> dispatchDTOList = Lists.newArrayList();
        Set<Long> storeIds = combineProductList.stream().map(InitCombineProductVO::getStoreId).collect(Collectors.toSet());
        Set<String> subCodes = Sets.newHashSet();
        // Subs go out as store products with shared stock and store-level prices; subCodes is
        // filled as a side effect and feeds the read-back below.
        doDispatchSubProductByStockLevelForMdt(combineProductList, dispatchDTOList, subCodes, StockLevelEnum.SHARE.getLevel(), PriceLevelEnum.STORE.getLevel(), merchantProductMap);

        // Reads back store products for every store and sub code in the batch, whether or not this
        // dispatch created them; an empty result fails every combination with
        // SUB_CP_DISPATCH_FAIL.
        QueryParam queryParam = new Q().in("storeId", storeIds).in("code", subCodes);
        List<ProductPO> productPOList = productSoaMapper.list(queryParam);
        if (CollectionUtils.isEmpty(productPOList)) {
            for (InitCombineProductVO initCombineProductVO : combineProductList) {
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(initCombineProductVO.getStoreId(), initCombineProductVO.getGoodsCode(), initCombineProductVO.getThirdProductCode()
                        , ProductInitExceptionEnum.SUB_CP_DISPATCH_FAIL));
            }
            return;
        }
        //下发组合品
        OutputDTO<CombineProductResponse> responseOutputDTO = doDispatchCombineProductForMdt(combineProductList, productPOList);
        logger.info("下发组合品结果:" + JSON.toJSONString(responseOutputDTO));
        // Results are keyed by store id and third product code, so that pair identifies a
        // combination within the batch; duplicate keys in the response keep the first entry.
        Map<String, FailDataDTO> failDataMap = Maps.newHashMap();
        Map<String, SuccessDataDTO> successDataMap = Maps.newHashMap();
        // A failure entry wins over a success entry for the same key; with neither, the
        // combination still gets a CP_DISPATCH_FAIL row so every surviving combination reports an
        // outcome.
        if (Objects.nonNull(responseOutputDTO) && Objects.nonNull(responseOutputDTO.getData()) && CollectionUtils.isNotEmpty(responseOutputDTO.getData().getFailDataDTOList())) {
            failDataMap = responseOutputDTO.getData().getFailDataDTOList().stream()
                    .collect(Collectors.toMap(e -> StrUtils.joinWithDefault(e.getStoreId().toString(), e.getThirdProductCode())
                            , Function.identity(), (k1, k2) -> k1));
        }
        if (Objects.nonNull(responseOutputDTO) && Objects.nonNull(responseOutputDTO.getData()) && CollectionUtils.isNotEmpty(responseOutputDTO.getData().getSuccessDataDTOList())) {
            successDataMap = responseOutputDTO.getData().getSuccessDataDTOList().stream()
                    .collect(Collectors.toMap(e -> StrUtils.joinWithDefault(e.getStoreId().toString(), e.getThirdProductCode())
                            , Function.identity(), (k1, k2) -> k1));
        }
        for (InitCombineProductVO combineProduct : combineProductList) {
            String key = StrUtils.joinWithDefault(combineProduct.getStoreId().toString(), combineProduct.getThirdProductCode());
            FailDataDTO failDataDTO = failDataMap.get(key);
            SuccessDataDTO successDataDTO = successDataMap.get(key);
            // The failure message from the combination service is passed through into the result
            // row.
            if (Objects.nonNull(failDataDTO)) {
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(combineProduct.getStoreId(), combineProduct.getGoodsCode(), combineProduct.getThirdProductCode()
                        , ProductInitExceptionEnum.CP_DISPATCH_FAIL, failDataDTO.getMessage()));
                continue;
            }
            // On success the result carries the id of the combination store product returned by
            // the service.
            if (Objects.nonNull(successDataDTO)) {
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.success(combineProduct.getStoreId(), combineProduct.getGoodsCode(),
                        successDataDTO.getId(), combineProduct.getThirdProductCode()));
                continue;
            }
            // Neither list mentioned this combination, so it is reported as a failure with a
            // no-return-value message.
            erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(combineProduct.getStoreId(), combineProduct.getGoodsCode(), combineProduct.getThirdProductCode()
                    , ProductInitExceptionEnum.CP_DISPATCH_FAIL, "组合品下发无返回值"));
        }
        logger.info("processCombineProduct cost:" + (System.currentTimeMillis() - start) + " ms");
    }

    /**
     * Creates product info for combination codes that have none, by cloning the first sub's info
     * under the new code with typeOfProduct 4, and takes the display name from that sub's
     * medicalName. Codes that already have info keep the name from the request. Example: a new
     * '1001*3' gets a copy of the info of 1001.
     */
    private void doProductSaveAndFillChineseNameForMdt(List<InitCombineProductVO> combineProductList,
                                                       Map<String, ProductInfoPO> productInfoPOMap) {
        List<ProductInfoPO> productInfoPOList = new ArrayList<>();
        Set<String> codes = combineProductList.stream().map(InitCombineProductVO::getCode).collect(Collectors.toSet());
        Map<String, ProductInfoPO> map = CollectionUtils.isEmpty(codes) ? Maps.newHashMap() : productInfoMapper.list(new Q().in("code", codes))
                .stream().collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity(), (k1, k2) -> k1));
        for (InitCombineProductVO combineProductVO : combineProductList) {
            String subCode = combineProductVO.getStoreCombineVOList().get(0).getCode();
            String code = combineProductVO.getCode();
            if (!map.containsKey(combineProductVO.getCode()) && productInfoPOMap.containsKey(subCode)) {
                ProductInfoPO productInfoPO = productInfoPOMap.get(subCode);
                // The clone gets a fresh id and the combination code so it is inserted as a new
                // row rather than touching the sub's record.
                ProductInfoPO clone = (ProductInfoPO) ObjectUtil.clone(productInfoPO);
                clone.setId(UuidUtils.getUuid());
                clone.setCode(code);
                clone.setTypeOfProduct(4);
                productInfoPOList.add(clone);
                combineProductVO.setChineseName(productInfoPO.getMedicalName());
            }
        }
        if (CollUtil.isNotEmpty(productInfoPOList)) {
            productInfoMapper.batchAdd(new BatchInsertParam(productInfoPOList));
        }
    }

    /**
     * 处理店铺商品（Mdt流程）
     *
     * @param storeProductList
     */
    private void processStoreProductForMdt(List<ErpGoodsCodeItemVO> storeProductList,
                                           List<ErpGoodsCodeSkuDTO> erpGoodsCodeSkus) {
        long start = System.currentTimeMillis();
        // Removes codes without product info, dispatches the rest with shared stock, then reads
        // back each store product to bind its delivery code and report it.
        Set<String> codes = storeProductList.stream().map(ErpGoodsCodeItemVO::getCode).collect(Collectors.toSet());
        Map<String, ProductInfoPO> productInfoPOMap = productInfoCheck(storeProductList, erpGoodsCodeSkus, codes);
        // productInfoCheck removes every item whose code has no info, so an empty map means all
        // items have already failed and been reported.
        if (MapUtils.isEmpty(productInfoPOMap)) {
            return;
        }
        // 下发商品
        StoreProductDispatchResponse storeProductDispatchResponse = doDispatchStoreProductByStockLevelForMdt(storeProductList, StockLevelEnum.SHARE.getLevel());
        // 下发失败信息
        Map<String, FailData> failDataMap = Maps.newHashMap();
        if (Objects.nonNull(storeProductDispatchResponse) && CollectionUtils.isNotEmpty(storeProductDispatchResponse.getFailDataList())) {
            // STORE_PRODUCT_EXISTS is not counted as a failure, because that product is found by
            // the read-back. Other failures are kept under store id plus code only to supply a
            // message when the read-back finds nothing.
            failDataMap = storeProductDispatchResponse.getFailDataList()
                    .stream().filter(e1 -> !Objects.equals(ProductDispatchExceptionEnum.STORE_PRODUCT_EXISTS.getErrorCode(), e1.getErrorCode()))
                    .collect(Collectors.toMap(e1 -> StrUtils.joinWithDefault(e1.getStoreId().toString(), e1.getCode())
                            , Function.identity(), (k1, k2) -> k1));
        }
        List<StoreProductQueryDTO> storeProductQueryDTOList = Lists.newArrayList();
        storeProductList.forEach(e -> storeProductQueryDTOList.add(StoreProductQueryDTO.build(e.getStoreId(), e.getCode())));
        // Read back by store id and code with no type filter; an empty result fails every item
        // with SP_DISPATCH_FAIL and the dispatch message when there was one.
        List<StoreProductResultDTO> productResultDTOList = productSoaMapper.listByCondition(null, storeProductQueryDTOList);
        if (CollectionUtils.isEmpty(productResultDTOList)) {
            for (ErpGoodsCodeItemVO e : storeProductList) {
                // Without a dispatch failure for the item the default FailData supplies whatever
                // error message it holds by default.
                FailData failData = failDataMap.getOrDefault(StrUtils.joinWithDefault(e.getStoreId().toString(), e.getCode()), new FailData());
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(e.getStoreId(), e.getGoodsCode(), e.getThirdProductCode()
                        , ProductInitExceptionEnum.SP_DISPATCH_FAIL, e.getCode(), failData.getErrorMessage()));
            }
            return;
        }
        // Channels listed under SP_REPEAT_DISPATCH_CHANNEL are matched on store id, code, third
        // merchant product code and third product code, because one store may hold several
        // products for one code there; other channels match on store id and code only.
        List<String> channelConfig = getSupportRepeatDispatchChannelConfig();
        Map<String, List<StoreProductResultDTO>> supportRepeatStoreProductMap = productResultDTOList.stream()
                .collect(Collectors.groupingBy(k -> StrUtils.joinWithDefault(k.getStoreId().toString(), k.getCode(), k.getThirdMerchantProductCode(), k.getThirdProductCode())));

        Map<String, List<StoreProductResultDTO>> noSupportRepeatStoreProductMap = productResultDTOList.stream()
                .collect(Collectors.groupingBy(k -> StrUtils.joinWithDefault(k.getStoreId().toString(), k.getCode())));
        List<Long> storeMpIds = new ArrayList<>();
        for (ErpGoodsCodeItemVO itemVO : storeProductList) {
            // Example: for a listed channel, an item with code 1001 and delivery code D1 only
            // matches the product stored with 1001, D1 and the same third product code; elsewhere
            // the first product for the store and 1001 is taken.
            String key = channelConfig.contains(itemVO.getChannelCode()) ? StrUtils.joinWithDefault(itemVO.getStoreId().toString(),
                    itemVO.getCode(), itemVO.getThirdMerchantProductCode(), itemVO.getThirdProductCode()) : StrUtils.joinWithDefault(itemVO.getStoreId().toString(), itemVO.getCode());
            List<StoreProductResultDTO> resultDTOList = channelConfig.contains(itemVO.getChannelCode()) ?
                    supportRepeatStoreProductMap.get(key) : noSupportRepeatStoreProductMap.get(key);
            // When several products share a key, the first one in query order is used.
            StoreProductResultDTO resultDTO = CollectionUtils.isEmpty(resultDTOList) ? null : resultDTOList.get(0);
            if (Objects.isNull(resultDTO)) {
                FailData failData = failDataMap.getOrDefault(StrUtils.joinWithDefault(itemVO.getStoreId().toString(), itemVO.getCode()), new FailData());
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(itemVO.getStoreId(), itemVO.getGoodsCode(), itemVO.getThirdProductCode()
                        , ProductInitExceptionEnum.SP_DISPATCH_FAIL, itemVO.getCode(), failData.getErrorMessage()));
                continue;
            }
            try {
                // Rebinds the product's delivery code to the item's third merchant product code,
                // passing -1L and true as given; a failure reports SUB_CP_CHANGE_DELIVERY_FAIL
                // with the product id and skips the lock below.
                productManage.chanageThirdCode(resultDTO.getId(), -1L, itemVO.getThirdMerchantProductCode(), true);
            } catch (Exception e) {
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(itemVO.getStoreId(), itemVO.getGoodsCode(), itemVO.getThirdProductCode()
                        , ProductInitExceptionEnum.SUB_CP_CHANGE_DELIVERY_FAIL, itemVO.getCode(), resultDTO.getId().toString(), e.getMessage()));
                continue;
            }
            ProductThirdCodeVO productThirdCodeVO = new ProductThirdCodeVO();
            productThirdCodeVO.setStoreProductId(resultDTO.getId());
            productThirdCodeVO.setThirdProductCode(itemVO.getThirdMerchantProductCode());
            // 锁定发货码
            productThirdCodeVO.setIsLockThirdCode(1);
            // Writes the delivery code again together with the lock flag, only after
            // chanageThirdCode succeeded.
            productMapper.updateById(Collections.singletonList(productThirdCodeVO), Collections.singletonList(productThirdCodeVO.getStoreProductId()));
            erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.success(itemVO.getStoreId(), itemVO.getGoodsCode(),
                    resultDTO.getId(), resultDTO.getThirdProductCode(), resultDTO.getThirdMerchantProductCode()));
            // Only bound and locked products are collected for the sync steps below.
            storeMpIds.add(resultDTO.getId());
        }
        try {
            if (CollectionUtils.isNotEmpty(storeMpIds)) {
                // Marks sync rows of type 0 for these products as synced, then fires the stock
                // event and the third-party sync; any exception is logged and swallowed, so
                // results already recorded are still returned.
                UpdateFieldParam param = new UpdateFieldParam().update("update_time", new Date()).update("status", 1).update("is_sync_product", 1).eq("type", 0).in("product_id", storeMpIds);
                thirdMpSyncMapper.updateField(param);
                // 推送库存
                EventUtil.sendEvent(new StoreProductStockEvent().setStoreProductIdList(storeMpIds));
                // 更新三方平台库存
                syncThirdProductManage.syncThirdMp(storeMpIds, 3, 2);
            }
        } catch (Exception e) {
            logger.info("同步失败 {}", e.getMessage());
        }
        logger.info("processStoreProductForMdt cost:" + (System.currentTimeMillis() - start) + " ms");
    }

    /**
     * Builds one dispatch DTO per item and sends all of them in a single request; the partition
     * into groups of 500 only splits the loop.
     */
    private StoreProductDispatchResponse doDispatchStoreProductByStockLevelForMdt(List<ErpGoodsCodeItemVO> storeProductList, Integer stockLevel) {
        List<StoreProductDispatchDTO> dispatchDTOList = Lists.newArrayList();
        List<List<ErpGoodsCodeItemVO>> groups = Lists.partition(storeProductList, 500);
        for (List<ErpGoodsCodeItemVO> group : groups) {
            for (ErpGoodsCodeItemVO itemVO : group) {
                StoreProductDispatchDTO dto = new StoreProductDispatchDTO();
                dto.setOptType(1);
                dto.setStoreId(itemVO.getStoreId());
                dto.setCode(itemVO.getCode());
                // A missing can-sale flag defaults to UP; preCheck has already rejected entries
                // without one, so this only matters for other callers.
                dto.setCanSale(Objects.isNull(itemVO.getCanSale()) ? CanSaleEnum.UP.getCanSale() : itemVO.getCanSale());
                dto.setSalePriceWithTax(itemVO.getSalePriceWithTax());
                dto.setStockLevel(stockLevel);
                dto.setPriceLevel(PriceLevelEnum.STORE.getLevel());
                dto.setThirdProductCode(itemVO.getThirdProductCode());
                dto.setThirdMerchantProductCode(itemVO.getThirdMerchantProductCode());
                // odtsMappingCode carries the incoming goods code, linking the store product back
                // to the code the caller sent.
                dto.setOdtsMappingCode(itemVO.getGoodsCode());
                dispatchDTOList.add(dto);
            }
        }
        InputDTO<StoreProductDispatchRequest> inputDTO = new InputDTO<>();
        StoreProductDispatchRequest request = new StoreProductDispatchRequest();
        request.setEager(0);
        request.setSourceChannel(SourceChannelEnum.ODTS.getSource());
        request.setSourceType(SourceTypeEnum.MERCHANT.getType());
        request.setAllowUpdate(MpCommonConstant.NO);
        request.setDispatchDTOList(dispatchDTOList);
        inputDTO.setData(request);
        return storeProductDispatchService.dispatch(inputDTO).getData();
    }

    /**
     * 延迟推送库存数据
     *
     * @param storeMpIds
     */
    private void delayStockPushMessage(List<Long> storeMpIds) {
        // Sends the ids as one delayed message on the THIRD_PRODUCT_MATCH_STOCK topic with tag
        // product_match; a send failure is logged and does not change the response.
        if (CollectionUtils.isNotEmpty(storeMpIds)) {
            try {
                produceMessage.sendDelayMessage(MqProduceTopicEnum.THIRD_PRODUCT_MATCH_STOCK.getCode(), storeMpIds, 5, "product_match");
            } catch (Exception e) {
                logger.error("商品匹配推送库存数据发送消息失败:{}", e.getMessage(), e);
            }

        }
    }

    /**
     * 处理组合商品
     *
     * @param combineProductList 组合品
     * @param erpGoodsCodeSkus   错误列表
     */
    private void processCombineProduct(List<InitCombineProductVO> combineProductList, List<ErpGoodsCodeSkuDTO> erpGoodsCodeSkus) {
        // Same checks as the MDT variant, but merchant products come from newMerchantProductMapper
        // and subs are dispatched with their configured ERP goods codes, which also narrow the
        // read-back.
        long start = System.currentTimeMillis();
        List<StoreCombineVO> storeProductList = combineProductList.stream()
                .map(InitCombineProductVO::getStoreCombineVOList).flatMap(Collection::stream).collect(Collectors.toList());
        Set<String> codes = storeProductList.stream().map(StoreCombineVO::getCode).collect(Collectors.toSet());
        Map<String, ProductInfoPO> productInfoPOMap = productInfoMapper.list(new Q().in("code", codes))
                .stream().collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity()));
        Iterator<InitCombineProductVO> iterator = combineProductList.iterator();
        while (iterator.hasNext()) {
            InitCombineProductVO next = iterator.next();
            Set<String> subCodes = next.getStoreCombineVOList().stream()
                    .map(StoreCombineVO::getCode).collect(Collectors.toSet());
            if (!productInfoPOMap.keySet().containsAll(subCodes)) {
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(next.getStoreId(), next.getGoodsCode(),
                        next.getThirdProductCode(), ProductInitExceptionEnum.SP_NOT_EXISTS, subCodes));
                iterator.remove();
            }
        }
        // 处理组合商品商家商品基价
        // 查询商家商品
        Set<Long> merchantIds = combineProductList.stream().map(InitCombineProductVO::getMerchantId)
                .collect(Collectors.toSet());
        // Key is merchant id plus code through StrUtils.joinWithDefault; several products for one
        // key keep the first.
        Map<String, MerchantProductPO> merchantProductMap = newMerchantProductMapper.list(new Q().in("code", codes)
                        .in("merchantId", merchantIds)).stream()
                .collect(Collectors.toMap(e -> StrUtils.joinWithDefault(e.getMerchantId().toString(), e.getCode())
                        , Function.identity(), (k1, k2) -> k1));
        Iterator<InitCombineProductVO> cit = combineProductList.iterator();
        while (cit.hasNext()) {
            InitCombineProductVO next = cit.next();
            Set<String> subMerchantIdCodes = next.getStoreCombineVOList().stream()
                    .map(e -> StrUtils.joinWithDefault(next.getMerchantId().toString(), e.getCode()))
                    .collect(Collectors.toSet());
            if (!merchantProductMap.keySet().containsAll(subMerchantIdCodes)) {
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(next.getStoreId(), next.getGoodsCode(), next.getThirdProductCode()
                        , ProductInitExceptionEnum.SUB_MP_NOT_EXISTS, subMerchantIdCodes));
                cit.remove();
            }
        }
        List<StoreProductDispatchDTO> dispatchDTOList = Lists.newArrayList();
        Set<Long> storeIds = combineProductList.stream().map(InitCombineProductVO::getStoreId).collect(Collectors.toSet());
        Set<String> subCodes = Sets.newHashSet();
        Set<String> thirdMerchantProductCodes = Sets.newHashSet();
        // Fills dispatchDTOList, subCodes and thirdMerchantProductCodes while building the sub
        // dispatch, so those sets must be read only after this call.
        doDispatchSubProduct(combineProductList, dispatchDTOList, subCodes, thirdMerchantProductCodes);


        QueryParam queryParam = new Q().in("storeId", storeIds).in("code", subCodes);
        // 有配置的发货码时按发货码查询子品
        if (CollectionUtils.isNotEmpty(thirdMerchantProductCodes)) {
            // When any sub has an ERP goods code, the read-back also filters by those codes, so a
            // sub stored under another delivery code is not picked up. The three IN filters apply
            // independently, so extra rows can come back; the key map in doDispatchCombineProduct
            // picks per store, code and ERP code.
            queryParam.in("thirdMerchantProductCode", thirdMerchantProductCodes);
        }
        List<ProductPO> productPOList = productSoaMapper.list(queryParam);
        if (CollectionUtils.isEmpty(productPOList)) {
            for (InitCombineProductVO initCombineProductVO : combineProductList) {
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(initCombineProductVO.getStoreId(), initCombineProductVO.getGoodsCode(), initCombineProductVO.getThirdProductCode()
                        , ProductInitExceptionEnum.SUB_CP_DISPATCH_FAIL));
            }
            return;
        }
        //下发组合品
        OutputDTO<CombineProductResponse> responseOutputDTO = doDispatchCombineProduct(combineProductList, productPOList);
        logger.info("下发组合品结果:" + JSON.toJSONString(responseOutputDTO));
        // Dispatch outcomes are matched exactly as in processCombineProductForMdt: failure first,
        // then success, otherwise a no-return-value failure.
        Map<String, FailDataDTO> failDataMap = Maps.newHashMap();
        Map<String, SuccessDataDTO> successDataMap = Maps.newHashMap();
        if (Objects.nonNull(responseOutputDTO) && Objects.nonNull(responseOutputDTO.getData()) && CollectionUtils.isNotEmpty(responseOutputDTO.getData().getFailDataDTOList())) {
            failDataMap = responseOutputDTO.getData().getFailDataDTOList().stream()
                    .collect(Collectors.toMap(e -> StrUtils.joinWithDefault(e.getStoreId().toString(), e.getThirdProductCode())
                            , Function.identity(), (k1, k2) -> k1));
        }
        if (Objects.nonNull(responseOutputDTO) && Objects.nonNull(responseOutputDTO.getData()) && CollectionUtils.isNotEmpty(responseOutputDTO.getData().getSuccessDataDTOList())) {
            successDataMap = responseOutputDTO.getData().getSuccessDataDTOList().stream()
                    .collect(Collectors.toMap(e -> StrUtils.joinWithDefault(e.getStoreId().toString(), e.getThirdProductCode())
                            , Function.identity(), (k1, k2) -> k1));
        }
        for (InitCombineProductVO combineProduct : combineProductList) {
            String key = StrUtils.joinWithDefault(combineProduct.getStoreId().toString(), combineProduct.getThirdProductCode());
            FailDataDTO failDataDTO = failDataMap.get(key);
            SuccessDataDTO successDataDTO = successDataMap.get(key);
            if (Objects.nonNull(failDataDTO)) {
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(combineProduct.getStoreId(), combineProduct.getGoodsCode(), combineProduct.getThirdProductCode()
                        , ProductInitExceptionEnum.CP_DISPATCH_FAIL, failDataDTO.getMessage()));
                continue;
            }
            if (Objects.nonNull(successDataDTO)) {
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.success(combineProduct.getStoreId(), combineProduct.getGoodsCode(),
                        successDataDTO.getId(), combineProduct.getThirdProductCode()));
                continue;
            }
            erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(combineProduct.getStoreId(), combineProduct.getGoodsCode(), combineProduct.getThirdProductCode()
                    , ProductInitExceptionEnum.CP_DISPATCH_FAIL, "组合品下发无返回值"));
        }
        logger.info("processCombineProduct cost:" + (System.currentTimeMillis() - start) + " ms");
    }

    /**
     * Builds a dispatch DTO per sub of every combination, carrying the sub's ERP goods code as its
     * third merchant product code, sends them in one request and ignores the response; callers
     * learn what exists by querying afterwards.
     */
    private void doDispatchSubProduct(List<InitCombineProductVO> combineProductList,
                                      List<StoreProductDispatchDTO> dispatchDTOList,
                                      Set<String> subCodes,
                                      Set<String> thirdMerchantProductCodes) {
        for (InitCombineProductVO productVO : combineProductList) {
            List<StoreCombineVO> storeCombineVOList = productVO.getStoreCombineVOList();
            for (StoreCombineVO storeCombineVO : storeCombineVOList) {
                StoreProductDispatchDTO dto = new StoreProductDispatchDTO();
                dto.setOptType(1);
                dto.setStoreId(productVO.getStoreId());
                dto.setCode(storeCombineVO.getCode());
                dto.setCanSale(Objects.isNull(productVO.getCanSale()) ? CanSaleEnum.UP.getCanSale() : productVO.getCanSale());
                // 组合品使用配置的发货码下发
                dto.setThirdMerchantProductCode(storeCombineVO.getErpGoodsCode());
                dispatchDTOList.add(dto);
            }
            // subCodes collects every sub code; the next step keeps only non-blank ERP codes so
            // the read-back filter never matches on empty values.
            subCodes.addAll(storeCombineVOList.stream().map(StoreCombineVO::getCode).collect(Collectors.toSet()));
            // 组合品使用配置的发货码下发
            thirdMerchantProductCodes.addAll(storeCombineVOList.stream().filter(e -> StringUtils.isNotBlank(e.getErpGoodsCode()))
                    .map(StoreCombineVO::getErpGoodsCode).collect(Collectors.toSet()));
        }
        InputDTO<StoreProductDispatchRequest> inputDTO = new InputDTO<>();
        StoreProductDispatchRequest request = new StoreProductDispatchRequest();
        request.setEager(0);
        request.setSourceChannel(SourceChannelEnum.ODTS.getSource());
        // Source type SOA here, while single store products are dispatched with source type
        // MERCHANT.
        request.setSourceType(SourceTypeEnum.SOA.getType());
        request.setAllowUpdate(MpCommonConstant.NO);
        request.setDispatchDTOList(dispatchDTOList);
        inputDTO.setData(request);
        storeProductDispatchService.dispatch(inputDTO);
    }

    /**
     * MDT variant of the sub dispatch: also sets stock and price level and the combination's
     * display name, and the merchant product's sale price when one exists for the merchant and sub
     * code; with none, the price stays unset.
     */
    private void doDispatchSubProductByStockLevelForMdt(List<InitCombineProductVO> combineProductList,
                                                        List<StoreProductDispatchDTO> dispatchDTOList,
                                                        Set<String> subCodes,
                                                        Integer stockLevel,
                                                        Integer priceLevel,
                                                        Map<String, MerchantProductForDismountDTO> merchantProductMap) {
        for (InitCombineProductVO productVO : combineProductList) {
            List<StoreCombineVO> storeCombineVOList = productVO.getStoreCombineVOList();
            for (StoreCombineVO storeCombineVO : storeCombineVOList) {
                MerchantProductForDismountDTO merchantProductForDismountDTO = merchantProductMap.get(StrUtils.joinWithDefault(productVO.getMerchantId().toString(), storeCombineVO.getCode()));
                StoreProductDispatchDTO dto = new StoreProductDispatchDTO();
                dto.setOptType(1);
                dto.setStoreId(productVO.getStoreId());
                dto.setCode(storeCombineVO.getCode());
                dto.setStockLevel(stockLevel);
                dto.setPriceLevel(priceLevel);
                // The map holds entries for every sub that passed the merchant check, so a null
                // here only arises for callers that skip it.
                if (merchantProductForDismountDTO != null) {
                    dto.setSalePriceWithTax(merchantProductForDismountDTO.getSalePriceWithTax());
                }
                dto.setChineseName(productVO.getChineseName());
                dto.setCanSale(Objects.isNull(productVO.getCanSale()) ? CanSaleEnum.UP.getCanSale() : productVO.getCanSale());
                // 组合品使用配置的发货码下发
                dto.setThirdMerchantProductCode(storeCombineVO.getErpGoodsCode());
                dispatchDTOList.add(dto);
            }
            subCodes.addAll(storeCombineVOList.stream().map(StoreCombineVO::getCode).collect(Collectors.toSet()));
        }
        InputDTO<StoreProductDispatchRequest> inputDTO = new InputDTO<>();
        StoreProductDispatchRequest request = new StoreProductDispatchRequest();
        request.setEager(0);
        request.setSourceChannel(SourceChannelEnum.ODTS.getSource());
        request.setSourceType(SourceTypeEnum.SOA.getType());
        request.setAllowUpdate(MpCommonConstant.NO);
        request.setDispatchDTOList(dispatchDTOList);
        inputDTO.setData(request);
        storeProductDispatchService.dispatch(inputDTO);
    }


    /**
     * Builds one create request per combination with new operate type 0, source type 3 and create
     * source 3, and sends the whole batch in one call.
     */
    private OutputDTO<CombineProductResponse> doDispatchCombineProduct(List<InitCombineProductVO> combineProductList,
                                                                       List<ProductPO> productPOList) {
        // Maps store id, code and third merchant product code to the store product id; each sub
        // looks itself up with its ERP goods code in the same position, so a sub whose combination
        // of values has no store product is sent with a null sub product id.
        Map<String, Long> storeProductMap = productPOList.stream().collect(Collectors.toMap(k -> StrUtils.joinWithDefault(k.getStoreId().toString(), k.getCode(), k.getThirdMerchantProductCode())
                , BaseEntity::getId, (k1, k2) -> k1));
        InputDTO<List<CombineProductDTO>> combineProductInputDTO = new InputDTO<>();
        List<CombineProductDTO> combineProductDTOList = new ArrayList<>();
        for (InitCombineProductVO vo : combineProductList) {
            CombineProductDTO combineProductDTO = new CombineProductDTO();
            combineProductDTO.setStoreId(vo.getStoreId());
            combineProductDTO.setMerchantId(vo.getMerchantId());
            combineProductDTO.setSourceType(3);
            combineProductDTO.setSourceChannel(SourceChannelEnum.ODTS.getSource());
            combineProductDTO.setCanSale(vo.getCanSale());
            combineProductDTO.setChineseName(vo.getChineseName());
            combineProductDTO.setOdtsMappingCode(vo.getGoodsCode());
            combineProductDTO.setSalePriceWithTax(vo.getSalePriceWithTax());
            combineProductDTO.setThirdProductCode(vo.getThirdProductCode());
            // isRepeatSame is always 1 and operateType 0 marks the request as a new combination;
            // the MDT variant sends operateType 1.
            combineProductDTO.setIsRepeatSame(1);
            // 默认新增
            combineProductDTO.setOperateType(0);
            combineProductDTO.setCode(vo.getCode());
            combineProductDTO.setCreateSource(CombineCreateSourceEnum.COMBINE_CREATE_SOURCE_3.getCode());
            List<ProductCombineDTO> productCombineDTOList = Lists.newArrayList();
            for (StoreCombineVO storeCombineVO : vo.getStoreCombineVOList()) {
                List<ProductCombineDTO> combineDTOList = productCombineDTOList.stream()
                        .filter(k -> Objects.equals(k.getSetMaster(), 1)).collect(Collectors.toList());
                String key = StrUtils.joinWithDefault(vo.getStoreId().toString(), storeCombineVO.getCode(), storeCombineVO.getErpGoodsCode());
                // The first sub becomes master and every later one not, because this checks for a
                // master among the subs built so far. Example: subs [A, B, C] give A master with
                // isFree 0, B and C non-master with their own isFree.
                Integer setMaster = CollectionUtils.isNotEmpty(combineDTOList) ? 0 : 1;
                ProductCombineDTO productCombineDTO = new ProductCombineDTO();
                productCombineDTO.setSetMaster(setMaster);
                // 主商品不设为赠品
                productCombineDTO.setIsFree(setMaster.equals(1) ? Integer.valueOf(0) : storeCombineVO.getIsFree());
                productCombineDTO.setSubNum(storeCombineVO.getSubNum());
                productCombineDTO.setSubProductId(storeProductMap.get(key));
                productCombineDTOList.add(productCombineDTO);
            }
            combineProductDTO.setProductCombineDTOList(productCombineDTOList);
            combineProductDTOList.add(combineProductDTO);
        }
        combineProductInputDTO.setData(combineProductDTOList);
        OutputDTO<CombineProductResponse> responseOutputDTO = combineProductWriteService.createCombineProduct(combineProductInputDTO);
        return responseOutputDTO;
    }

    /**
     * Like doDispatchCombineProduct, but sends operateType 1, the sale-price share type and
     * merchant-product data type 3, and marks every sub as not free.
     */
    private OutputDTO<CombineProductResponse> doDispatchCombineProductForMdt(List<InitCombineProductVO> combineProductList,
                                                                             List<ProductPO> productPOList) {
        Map<String, Long> storeProductMap = productPOList.stream().collect(Collectors.toMap(k -> StrUtils.joinWithDefault(k.getStoreId().toString(), k.getCode(), k.getThirdMerchantProductCode())
                , BaseEntity::getId, (k1, k2) -> k1));
        InputDTO<List<CombineProductDTO>> combineProductInputDTO = new InputDTO<>();
        List<CombineProductDTO> combineProductDTOList = new ArrayList<>();
        for (InitCombineProductVO vo : combineProductList) {
            CombineProductDTO combineProductDTO = new CombineProductDTO();
            combineProductDTO.setStoreId(vo.getStoreId());
            combineProductDTO.setMerchantId(vo.getMerchantId());
            combineProductDTO.setSourceType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode());
            combineProductDTO.setShareType(ShareTypeEnum.SALE_PRICE_SHARE.getType());
            combineProductDTO.setSourceChannel(SourceChannelEnum.ODTS.getSource());
            combineProductDTO.setCanSale(vo.getCanSale());
            combineProductDTO.setChineseName(vo.getChineseName());
            combineProductDTO.setOdtsMappingCode(vo.getGoodsCode());
            combineProductDTO.setSalePriceWithTax(vo.getSalePriceWithTax());
            combineProductDTO.setThirdProductCode(vo.getThirdProductCode());
            combineProductDTO.setIsRepeatSame(1);
            combineProductDTO.setOperateType(1);
            combineProductDTO.setCode(vo.getCode());
            combineProductDTO.setCreateSource(CombineCreateSourceEnum.COMBINE_CREATE_SOURCE_3.getCode());
            List<ProductCombineDTO> productCombineDTOList = Lists.newArrayList();
            for (StoreCombineVO storeCombineVO : vo.getStoreCombineVOList()) {
                List<ProductCombineDTO> combineDTOList = productCombineDTOList.stream()
                        .filter(k -> Objects.equals(k.getSetMaster(), 1)).collect(Collectors.toList());
                String key = StrUtils.joinWithDefault(vo.getStoreId().toString(), storeCombineVO.getCode(), storeCombineVO.getErpGoodsCode());
                Integer setMaster = CollectionUtils.isNotEmpty(combineDTOList) ? 0 : 1;
                ProductCombineDTO productCombineDTO = new ProductCombineDTO();
                productCombineDTO.setSetMaster(setMaster);
                productCombineDTO.setIsFree(0);
                productCombineDTO.setSubNum(storeCombineVO.getSubNum());
                productCombineDTO.setSubProductId(storeProductMap.get(key));
                productCombineDTOList.add(productCombineDTO);
            }
            combineProductDTO.setProductCombineDTOList(productCombineDTOList);
            combineProductDTOList.add(combineProductDTO);
        }
        combineProductInputDTO.setData(combineProductDTOList);
        OutputDTO<CombineProductResponse> responseOutputDTO = combineProductWriteService.createCombineProduct(combineProductInputDTO);
        return responseOutputDTO;
    }

    /**
     * Non-MDT single products: unknown codes fail, missing merchant products are created per
     * merchant, survivors are dispatched with independent stock and allowUpdate YES, then read
     * back, rebound to their delivery code, locked and synced as in processStoreProductForMdt.
     */
    private void processStoreProduct(List<ErpGoodsCodeItemVO> storeProductList, List<ErpGoodsCodeSkuDTO> erpGoodsCodeSkus) {
        long start = System.currentTimeMillis();
        Set<String> codes = storeProductList.stream().map(ErpGoodsCodeItemVO::getCode).collect(Collectors.toSet());
        Map<String, ProductInfoPO> productInfoPOMap = productInfoCheck(storeProductList, erpGoodsCodeSkus, codes);
        // Next, processMerchantProduct must run before dispatch: it creates missing merchant
        // products and drops items whose merchant product still cannot be found.
        if (MapUtils.isEmpty(productInfoPOMap)) {
            return;
        }
        //处理商家商品
        processMerchantProduct(storeProductList, codes, productInfoPOMap, erpGoodsCodeSkus);
        //下发商品
        StoreProductDispatchResponse storeProductDispatchResponse = doDispatchStoreProduct(storeProductList);
        // 下发失败信息
        Map<String, FailData> failDataMap = Maps.newHashMap();
        if (Objects.nonNull(storeProductDispatchResponse) && CollectionUtils.isNotEmpty(storeProductDispatchResponse.getFailDataList())) {
            failDataMap = storeProductDispatchResponse.getFailDataList()
                    .stream().filter(e1 -> !Objects.equals(ProductDispatchExceptionEnum.STORE_PRODUCT_EXISTS.getErrorCode(), e1.getErrorCode()))
                    .collect(Collectors.toMap(e1 -> StrUtils.joinWithDefault(e1.getStoreId().toString(), e1.getCode())
                            , Function.identity(), (k1, k2) -> k1));
        }
        // 查询
        List<StoreProductQueryDTO> storeProductQueryDTOList = Lists.newArrayList();
        storeProductList.forEach(e -> storeProductQueryDTOList.add(StoreProductQueryDTO.build(e.getStoreId(), e.getCode())));
        List<StoreProductResultDTO> productResultDTOList = productSoaMapper.listByCondition(null, storeProductQueryDTOList);
        if (CollectionUtils.isEmpty(productResultDTOList)) {
            for (ErpGoodsCodeItemVO e : storeProductList) {
                FailData failData = failDataMap.getOrDefault(StrUtils.joinWithDefault(e.getStoreId().toString(), e.getCode()), new FailData());
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(e.getStoreId(), e.getGoodsCode(), e.getThirdProductCode()
                        , ProductInitExceptionEnum.SP_DISPATCH_FAIL, e.getCode(), failData.getErrorMessage()));
            }
            return;
        }
        List<String> channelConfig = getSupportRepeatDispatchChannelConfig();
        Map<String, List<StoreProductResultDTO>> supportRepeatStoreProductMap = productResultDTOList.stream()
                .collect(Collectors.groupingBy(k -> StrUtils.joinWithDefault(k.getStoreId().toString(), k.getCode(), k.getThirdMerchantProductCode(), k.getThirdProductCode())));

        Map<String, List<StoreProductResultDTO>> noSupportRepeatStoreProductMap = productResultDTOList.stream()
                .collect(Collectors.groupingBy(k -> StrUtils.joinWithDefault(k.getStoreId().toString(), k.getCode())));
        List<Long> storeMpIds = new ArrayList<>();
        for (ErpGoodsCodeItemVO itemVO : storeProductList) {
            String key = channelConfig.contains(itemVO.getChannelCode()) ? StrUtils.joinWithDefault(itemVO.getStoreId().toString(),
                    itemVO.getCode(), itemVO.getThirdMerchantProductCode(), itemVO.getThirdProductCode()) : StrUtils.joinWithDefault(itemVO.getStoreId().toString(), itemVO.getCode());
            List<StoreProductResultDTO> resultDTOList = channelConfig.contains(itemVO.getChannelCode()) ?
                    supportRepeatStoreProductMap.get(key) : noSupportRepeatStoreProductMap.get(key);
            // First product for the key, as in the MDT flow; only its id is rebound and reported.
            StoreProductResultDTO resultDTO = CollectionUtils.isEmpty(resultDTOList) ? null : resultDTOList.get(0);
            if (Objects.isNull(resultDTO)) {
                FailData failData = failDataMap.getOrDefault(StrUtils.joinWithDefault(itemVO.getStoreId().toString(), itemVO.getCode()), new FailData());
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(itemVO.getStoreId(), itemVO.getGoodsCode(), itemVO.getThirdProductCode()
                        , ProductInitExceptionEnum.SP_DISPATCH_FAIL, itemVO.getCode(), failData.getErrorMessage()));
                continue;
            }
            try {
                // Same rebinding and failure handling as the MDT flow: an exception here reports
                // SUB_CP_CHANGE_DELIVERY_FAIL and the item is not locked.
                productManage.chanageThirdCode(resultDTO.getId(), -1L, itemVO.getThirdMerchantProductCode(), true);
            } catch (Exception e) {
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(itemVO.getStoreId(), itemVO.getGoodsCode(), itemVO.getThirdProductCode()
                        , ProductInitExceptionEnum.SUB_CP_CHANGE_DELIVERY_FAIL, itemVO.getCode(), resultDTO.getId().toString(), e.getMessage()));
                continue;
            }
            ProductThirdCodeVO productThirdCodeVO = new ProductThirdCodeVO();
            productThirdCodeVO.setStoreProductId(resultDTO.getId());
            productThirdCodeVO.setThirdProductCode(itemVO.getThirdMerchantProductCode());
            // 锁定发货码
            productThirdCodeVO.setIsLockThirdCode(1);
            productMapper.updateById(Collections.singletonList(productThirdCodeVO), Collections.singletonList(productThirdCodeVO.getStoreProductId()));
            erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.success(itemVO.getStoreId(), itemVO.getGoodsCode(),
                    resultDTO.getId(), resultDTO.getThirdProductCode(), resultDTO.getThirdMerchantProductCode()));
            storeMpIds.add(resultDTO.getId());
        }
        try {
            if (CollectionUtils.isNotEmpty(storeMpIds)) {
                // Same post-processing as the MDT flow; errors here are logged, not returned.
                UpdateFieldParam param = new UpdateFieldParam().update("update_time", new Date()).update("status", 1).update("is_sync_product", 1).eq("type", 0).in("product_id", storeMpIds);
                thirdMpSyncMapper.updateField(param);
                // 推送库存
                EventUtil.sendEvent(new StoreProductStockEvent().setStoreProductIdList(storeMpIds));
                // 更新三方平台库存
                syncThirdProductManage.syncThirdMp(storeMpIds, 3, 2);
            }
        } catch (Exception e) {
            logger.info("同步失败 {}", e.getMessage());
        }
        logger.info("processStoreProduct cost:" + (System.currentTimeMillis() - start) + " ms");
    }

    /**
     * Differs from doDispatchStoreProductByStockLevelForMdt only in the independent stock level
     * and allowUpdate YES; all groups still go into one request.
     */
    private StoreProductDispatchResponse doDispatchStoreProduct(List<ErpGoodsCodeItemVO> storeProductList) {
        List<StoreProductDispatchDTO> dispatchDTOList = Lists.newArrayList();
        List<List<ErpGoodsCodeItemVO>> groups = Lists.partition(storeProductList, 500);
        for (List<ErpGoodsCodeItemVO> group : groups) {
            for (ErpGoodsCodeItemVO itemVO : group) {
                StoreProductDispatchDTO dto = new StoreProductDispatchDTO();
                dto.setOptType(1);
                dto.setStoreId(itemVO.getStoreId());
                dto.setCode(itemVO.getCode());
                // A missing can-sale flag defaults to UP.
                dto.setCanSale(Objects.isNull(itemVO.getCanSale()) ? CanSaleEnum.UP.getCanSale() : itemVO.getCanSale());
                dto.setSalePriceWithTax(itemVO.getSalePriceWithTax());
                dto.setStockLevel(StockLevelEnum.INDEPENDENT.getLevel());
                dto.setPriceLevel(PriceLevelEnum.STORE.getLevel());
                dto.setThirdProductCode(itemVO.getThirdProductCode());
                dto.setThirdMerchantProductCode(itemVO.getThirdMerchantProductCode());
                dto.setOdtsMappingCode(itemVO.getGoodsCode());
                dispatchDTOList.add(dto);
            }
        }
        InputDTO<StoreProductDispatchRequest> inputDTO = new InputDTO<>();
        StoreProductDispatchRequest request = new StoreProductDispatchRequest();
        request.setEager(0);
        request.setSourceChannel(SourceChannelEnum.ODTS.getSource());
        request.setSourceType(SourceTypeEnum.MERCHANT.getType());
        request.setAllowUpdate(MpCommonConstant.YES);
        request.setDispatchDTOList(dispatchDTOList);
        inputDTO.setData(request);
        return storeProductDispatchService.dispatch(inputDTO).getData();
    }

    /**
     * Channel codes read from the configuration key SP_REPEAT_DISPATCH_CHANNEL; the store flows
     * and assemblyMiddleCombineProduct use it to decide how strictly existing products are
     * matched.
     */
    private List<String> getSupportRepeatDispatchChannelConfig() {
        return ConfigReadUtil.getStringValues("SP_REPEAT_DISPATCH_CHANNEL");
    }

    /**
     * Fetches product info for the codes, removes each item whose code has none with
     * SP_NOT_EXISTS, and returns the map; several info rows for one code keep the first.
     */
    private Map<String, ProductInfoPO> productInfoCheck(List<ErpGoodsCodeItemVO> storeProductList, List<ErpGoodsCodeSkuDTO> erpGoodsCodeSkus, Set<String> codes) {
        Map<String, ProductInfoPO> productInfoPOMap = productInfoMapper.list(new Q().in("code", codes))
                .stream().collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity(), (k1, k2) -> k1));
        Iterator<ErpGoodsCodeItemVO> sit = storeProductList.iterator();
        while (sit.hasNext()) {
            ErpGoodsCodeItemVO next = sit.next();
            if (Objects.isNull(productInfoPOMap.get(next.getCode()))) {
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(next.getStoreId(), next.getGoodsCode(), next.getThirdProductCode()
                        , ProductInitExceptionEnum.SP_NOT_EXISTS, next.getCode()));
                sit.remove();
            }
        }
        return productInfoPOMap;
    }

    /**
     * Ensures each merchant has a merchant product for each item's code. Missing pairs are grouped
     * per merchant and dispatched through mpDispatchManage with the item's price and can-sale
     * flag; the table is then read again and items still missing fail MP_DISPATCH_FAIL.
     */
    private void processMerchantProduct(List<ErpGoodsCodeItemVO> storeProductList, Collection<String> codes, Map<String, ProductInfoPO> productInfoPOMap, List<ErpGoodsCodeSkuDTO> erpGoodsCodeSkus) {
        // 查询商家商品
        Set<Long> merchantIds = storeProductList.stream().map(ErpGoodsCodeItemVO::getMerchantId)
                .collect(Collectors.toSet());
        // 开始处理商家
        Map<Long, Set<Long>> merchantAddLog = new HashMap<>();
        Map<String, BigDecimal> merchantPriceMap = new HashMap<>(16);
        Map<String, Integer> canSaleMap = new HashMap<>(16);
        // Existing merchant products keyed 'merchantId-code' with the first id found; merchant 5
        // and code 1001 give '5-1001'.
        Map<String, Long> merchantProductMap = newMerchantProductMapper.list(new Q().in("code", codes)
                        .in("merchantId", merchantIds)).stream()
                .collect(Collectors.groupingBy(item -> item.getMerchantId() + "-" + item.getCode(),
                        Collectors.collectingAndThen(Collectors.toList(), i -> i.get(0).getId())));
        for (ErpGoodsCodeItemVO vo : storeProductList) {
            // Pairs that already have a merchant product need no dispatch.
            if (Objects.nonNull(merchantProductMap.get(vo.getMerchantId() + "-" + vo.getCode()))) {
                continue;
            }
            // Product info ids per merchant; a set, so one code requested for two stores of the
            // same merchant is dispatched once.
            Set<Long> platformMpIdSet = merchantAddLog.getOrDefault(vo.getMerchantId(), new HashSet<>());
            platformMpIdSet.add(productInfoPOMap.get(vo.getCode()).getId());
            merchantAddLog.put(vo.getMerchantId(), platformMpIdSet);
            // Price and can-sale maps are keyed 'merchantId_code' with an underscore, unlike the
            // dash lookup keys, and the same maps go to every merchant's dispatch; a later item
            // for the same merchant and code overwrites the earlier values.
            merchantPriceMap.put(vo.getMerchantId() + "_" + vo.getCode(), vo.getSalePriceWithTax());
            canSaleMap.put(vo.getMerchantId() + "_" + vo.getCode(), vo.getCanSale());
        }
        // 按商家分别下发商家商品
        merchantAddLog.forEach((key, value) -> {
            MerchantProductDispatchDTO merchantProductDispatchDTO = new MerchantProductDispatchDTO();
            // 平台商品id集合
            merchantProductDispatchDTO.setMpIdList(new ArrayList<>(value));
            // 商家id集合
            merchantProductDispatchDTO.setMerchantIdList(Collections.singletonList(key));
            // 不同步商家库存
            merchantProductDispatchDTO.setMerchantStockFlag(Boolean.FALSE);
            merchantProductDispatchDTO.setMerchantPriceMap(merchantPriceMap);
            merchantProductDispatchDTO.setCanSaleMap(canSaleMap);
            // One dispatch per merchant, each passing 0 and TRUE as given.
            mpDispatchManage.logDispatchProductsWithTx(merchantProductDispatchDTO, 0, Boolean.TRUE);
        });
        logger.info("结束处理商家商品 {}", JSONArray.toJSONString(merchantAddLog));
        // 构建商家商品数据
        Map<String, Long> allMerchantProductMap = newMerchantProductMapper.list(new Q().in("code", codes)
                        .in("merchantId", merchantIds)).stream()
                .collect(Collectors.groupingBy(item -> item.getMerchantId() + "-" + item.getCode(),
                        Collectors.collectingAndThen(Collectors.toList(), i -> i.get(0).getId())));
        // The re-read decides the outcome: the dispatch results are not inspected, so any item
        // still without a merchant product fails here.
        Iterator<ErpGoodsCodeItemVO> iterator = storeProductList.iterator();
        while (iterator.hasNext()) {
            ErpGoodsCodeItemVO next = iterator.next();
            String key = next.getMerchantId() + "-" + next.getCode();
            // Failure is reported with the product code so callers can see which merchant product
            // is missing.
            if (Objects.isNull(allMerchantProductMap.get(key))) {
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(next.getStoreId(), next.getGoodsCode(), next.getThirdProductCode()
                        , ProductInitExceptionEnum.MP_DISPATCH_FAIL, next.getCode()));
                iterator.remove();

            }
        }
    }

    /**
     * 发货码匹配品生成
     *
     * @param goodsCodeList     发货码数据
     * @param storeProductList  店铺品已存在
     * @param combineProductList 组合品已存在
     * @param erpGoodsCodeSkus  错误数据
     */
    private void matchingThirdProduct(List<ErpGoodsCodeDTO> goodsCodeList, List<ErpGoodsCodeItemVO> storeProductList,
                                      List<InitCombineProductVO> combineProductList,
                                      List<ErpGoodsCodeSkuDTO> erpGoodsCodeSkus,
                                      List<ProductExtPO> productExtPOList, List<Long> updateProductIds) {
        // Matcher order sets priority: each step removes what it claims from goodsCodeList, so a
        // code claimed by an existing combination is never tried against the ERP sources, and
        // single matchers run before combination matchers of the same source.
        List<String> channelConfig = getSupportRepeatDispatchChannelConfig();
        // 单品待匹配中台组合商品
        assemblyMiddleProduct(goodsCodeList, updateProductIds);
        // 匹配中台组合商品
        assemblyMiddleCombineProduct(goodsCodeList, channelConfig, combineProductList, productExtPOList, erpGoodsCodeSkus);
        // 匹配九鼎单品
        assemblyJiuDingProduct(goodsCodeList, storeProductList);
        // 匹配九鼎组合品
        assemblyJiuDingCombineProduct(goodsCodeList, combineProductList);
        // 匹配成克 单品
        assemblyCKERPProduct(goodsCodeList, storeProductList);
        // 匹配成克 组合品
        assemblyCKERPCombineProduct(goodsCodeList, combineProductList);
        // 剩余发货码均为未匹配商品
        if (CollectionUtils.isNotEmpty(goodsCodeList)) {
            // Whatever no matcher removed fails NOT_EXISTS, leaving goodsCodeList empty.
            Iterator<ErpGoodsCodeDTO> iterator = goodsCodeList.iterator();
            while (iterator.hasNext()) {
                ErpGoodsCodeDTO next = iterator.next();
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(next.getStoreId(), next.getGoodsCode(), next.getThirdProductCode()
                        , ProductInitExceptionEnum.NOT_EXISTS));
                iterator.remove();
            }
        }

        // 用于商品主数据，需要校验数量
        if (CollectionUtils.isNotEmpty(combineProductList)) {
            Iterator<InitCombineProductVO> it = combineProductList.iterator();
            while (it.hasNext()) {
                InitCombineProductVO next = it.next();
                // More than 10 subs fails MORE_THAN_LIMIT; exactly 10 passes.
                if (next.getStoreCombineVOList().size() > 10) {
                    erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(next.getStoreId(), next.getGoodsCode(), next.getThirdProductCode(),
                            ProductInitExceptionEnum.MORE_THAN_LIMIT));
                    it.remove();
                }
            }

            if (CollectionUtils.isNotEmpty(combineProductList)) {
                // 子品存在性校验
                Set<String> combineCodes = combineProductList.stream().map(InitCombineProductVO::getStoreCombineVOList).flatMap(Collection::stream).collect(Collectors.toList()).stream().map(StoreCombineVO::getCode).collect(Collectors.toSet());
                // Every sub code must have product info; a combination missing any fails with
                // SUB_MP_NOT_EXISTS and lists all its sub codes.
                Map<String, ProductInfoPO> combineProductInfoPOMap = productInfoMapper.list(new Q().in("code", combineCodes))
                        .stream().collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity()));
                Iterator<InitCombineProductVO> cit = combineProductList.iterator();
                while (cit.hasNext()) {
                    InitCombineProductVO next = cit.next();
                    Set<String> subCodes = next.getStoreCombineVOList().stream()
                            .map(StoreCombineVO::getCode).collect(Collectors.toSet());
                    if (!combineProductInfoPOMap.keySet().containsAll(subCodes)) {
                        erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(next.getStoreId(), next.getGoodsCode(), next.getThirdProductCode()
                                , ProductInitExceptionEnum.SUB_MP_NOT_EXISTS, subCodes));
                        cit.remove();
                    }
                }
            }
            if (CollectionUtils.isNotEmpty(combineProductList)) {
                Set<Long> merchantIds = combineProductList.stream().map(InitCombineProductVO::getMerchantId)
                        .collect(Collectors.toSet());
                Set<String> combineCodes = combineProductList.stream().map(InitCombineProductVO::getStoreCombineVOList).flatMap(Collection::stream).collect(Collectors.toList())
                        .stream().map(StoreCombineVO::getCode).collect(Collectors.toSet());
                // 商品存在性校验
                Map<Long, List<MerchantProductPO>> merchantProductMap = newMerchantProductMapper.list(new Q().in("merchantId", merchantIds).in("code", combineCodes))
                        .stream().collect(Collectors.groupingBy(MerchantProductPO::getMerchantId));
                // Merchant products are grouped by merchant, so a combination passes only if its
                // own merchant carries every sub code.
                Iterator<InitCombineProductVO> iterator = combineProductList.iterator();
                while (iterator.hasNext()) {
                    InitCombineProductVO next = iterator.next();
                    // A merchant with no products at all gets an empty set, so all of its
                    // combinations fail here.
                    Set<String> merchantProductCodes = merchantProductMap.getOrDefault(next.getMerchantId(), Lists.newArrayList()).stream()
                            .map(MerchantProductPO::getCode).collect(Collectors.toSet());
                    Set<String> subCodes = next.getStoreCombineVOList().stream()
                            .map(StoreCombineVO::getCode).collect(Collectors.toSet());
                    if (!merchantProductCodes.containsAll(subCodes)) {
                        erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(next.getStoreId(), next.getGoodsCode(), next.getThirdProductCode()
                                , ProductInitExceptionEnum.SUB_MP_NOT_EXISTS, subCodes));
                        iterator.remove();
                    }
                }
            }
        }
    }

    /**
     * 单品待匹配中台组合商品
     *
     * @param goodsCodeList
     * @param updateProductIds
     */
    private void assemblyMiddleProduct(List<ErpGoodsCodeDTO> goodsCodeList, List<Long> updateProductIds) {
        // Collects store products already bound to the incoming third product codes so they can be
        // soft-deleted once the new products exist. Combination products are always collected;
        // plain products only when no combination uses them as a sub. Nothing is removed from
        // goodsCodeList.
        if (CollectionUtils.isEmpty(goodsCodeList)) {
            return;
        }
        List<ErpGoodsCodeDTO> erpGoodsCodeDTOList = goodsCodeList.stream()
                .filter(e -> StringUtils.isNotBlank(e.getThirdProductCode())).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(erpGoodsCodeDTOList)) {
            return;
        }
        logger.info("assemblyMiddleProduct productSoaMapper.listByThirdProductCode查询入参:" + JSONArray.toJSONString(erpGoodsCodeDTOList));
        List<StoreProductResultDTO> productResultDTOList = productSoaMapper.listByThirdProductCode(erpGoodsCodeDTOList);
        logger.info("assemblyMiddleProduct productSoaMapper.listByThirdProductCode查询结果:" + (CollectionUtils.isNotEmpty(productResultDTOList) ? JSONArray.toJSONString(productResultDTOList) : "[]"));
        if (CollectionUtils.isEmpty(productResultDTOList)) {
            return;
        }
        // Combination-type products bound to these third product codes are queued for soft-delete.
        List<Long> combineIds = productResultDTOList.stream()
                .filter(e -> Objects.equals(TypeOfProductEnum.COMBINE.getType(), e.getTypeOfProduct())).map(StoreProductResultDTO::getId).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(combineIds)) {
            // 软删中台的组合品
            updateProductIds.addAll(combineIds);
        }
        // Plain products start as candidates and are filtered next.
        List<Long> ids = productResultDTOList.stream()
                .filter(e -> Objects.equals(TypeOfProductEnum.NORMAL.getType(), e.getTypeOfProduct())).map(StoreProductResultDTO::getId).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(ids)) {
            // Plain products that serve as a sub of any combination are spared.
            List<ProductCombine> productCombineList = productCombineMapper.list(new Q().in("subProductId", ids));
            if (CollectionUtils.isNotEmpty(productCombineList)) {
                List<Long> subProductIds = productCombineList.stream().map(ProductCombine::getSubProductId).collect(Collectors.toList());
                ids.removeAll(subProductIds);
            }
        }
        if (CollectionUtils.isNotEmpty(ids)) {
            // 软删中台的单品
            updateProductIds.addAll(ids);
        }
    }

    /**
     * 匹配中台组合商品
     *
     * @param goodsCodeList
     * @param channelConfig
     * @param combineProductList
     * @param productExtPOList
     * @param erpGoodsCodeSkus
     */
    private void assemblyMiddleCombineProduct(List<ErpGoodsCodeDTO> goodsCodeList, List<String> channelConfig,
                                              List<InitCombineProductVO> combineProductList, List<ProductExtPO> productExtPOList,
                                              List<ErpGoodsCodeSkuDTO> erpGoodsCodeSkus) {
        // Looks for existing combination products (type 4 in listByCondition) whose code equals
        // the goods code in the same store, and claims them for the entry when they fit.
        long start = System.currentTimeMillis();
        List<StoreProductQueryDTO> storeProductQueryDTOList = Lists.newArrayList();
        goodsCodeList.stream().forEach(e -> {
            StoreProductQueryDTO storeProductQueryDTO = new StoreProductQueryDTO();
            storeProductQueryDTO.setCode(e.getGoodsCode());
            storeProductQueryDTO.setStoreId(e.getStoreId());
            storeProductQueryDTOList.add(storeProductQueryDTO);
        });
        logger.info("assemblyMiddleCombineProduct productSoaMapper.listByCondition查询入参:" + JSONArray.toJSONString(storeProductQueryDTOList));
        // An empty result leaves every entry for the later matchers.
        List<StoreProductResultDTO> productResultDTOList = productSoaMapper.listByCondition(4, storeProductQueryDTOList);
        logger.info("assemblyMiddleCombineProduct productSoaMapper.listByCondition查询结果:" + (CollectionUtils.isNotEmpty(productResultDTOList) ? JSONArray.toJSONString(productResultDTOList) : "[]"));
        if (CollectionUtils.isEmpty(productResultDTOList)) {
            return;
        }
        // Grouped by store id plus code so each entry finds its candidates in one lookup.
        Map<String, List<StoreProductResultDTO>> codeProductMap = productResultDTOList.stream()
                .collect(Collectors.groupingBy(e -> StrUtils.joinWithDefault(e.getStoreId().toString(), e.getCode())));
        Iterator<ErpGoodsCodeDTO> iterator = goodsCodeList.iterator();
        while (iterator.hasNext()) {
            ErpGoodsCodeDTO next = iterator.next();
            List<StoreProductResultDTO> storeProductResultDTOList = codeProductMap.get(StrUtils.joinWithDefault(next.getStoreId().toString(), next.getGoodsCode()));
            if (CollectionUtils.isEmpty(storeProductResultDTOList)) {
                continue;
            }
            // Outside repeat-dispatch channels the first existing combination is the answer,
            // whatever third product code it carries.
            if (!channelConfig.contains(next.getChannelCode())) {
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.success(next.getStoreId(), next.getGoodsCode(),
                        storeProductResultDTOList.get(0).getId(), next.getThirdProductCode(), null));
                iterator.remove();
                continue;
            }
            // In repeat-dispatch channels a combination already carrying this third product code
            // is preferred.
            List<StoreProductResultDTO> matchProductList = storeProductResultDTOList.stream()
                    .filter(e -> Objects.equals(e.getThirdProductCode(), next.getThirdProductCode())).collect(Collectors.toList());
            if (CollectionUtils.isNotEmpty(matchProductList)) {
                StoreProductResultDTO storeProductResultDTO = matchProductList.get(0);
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.success(next.getStoreId(), next.getGoodsCode(),
                        storeProductResultDTO.getId(), next.getThirdProductCode(), null));
                iterator.remove();
                continue;
            }
            // 查询白商品
            List<StoreProductResultDTO> whiteProductList = storeProductResultDTOList.stream()
                    .filter(e -> StringUtils.isBlank(e.getThirdProductCode())).collect(Collectors.toList());
            // Next a blank combination (no third product code) is claimed by writing this code and
            // goods code into its ext row with status 1.
            if (CollectionUtils.isNotEmpty(whiteProductList)) {
                StoreProductResultDTO productResultDTO = whiteProductList.get(0);
                productExtPOList.add(assemblyProductExtPO(productResultDTO.getExtId(), next.getThirdProductCode(), next.getGoodsCode(), "1", ""));
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.success(next.getStoreId(), next.getGoodsCode(),
                        productResultDTO.getId(), next.getThirdProductCode(), null));
                iterator.remove();
                continue;
            }
            // One non-blank combination: its composition is reused to build a new combination for
            // this third product code; if no composition can be read, the entry is left for the
            // later matchers.
            if (storeProductResultDTOList.size() == 1) {
                // 查询到非空白品且只有一个
                StoreProductResultDTO productResultDTO = storeProductResultDTOList.get(0);
                logger.info("查询到非空白品且只有一个:" + JSON.toJSONString(productResultDTO));
                // 需要看一下这个品是否跟待匹配的组合品组合是一致的
                CombineProductQueryDTO combineProductQueryDTO = productCombineMapper.listByProductId(productResultDTO.getId());
                logger.info("查询到非空白且只有一个结果:" + JSON.toJSONString(combineProductQueryDTO));
                // The stored combination is copied rather than reused, so a second store product
                // with the same subs is created under the new third product code.
                if (Objects.nonNull(combineProductQueryDTO)) {
                    // 一致直接补偿上去
                    fillingMiddleCombineProduct(next, combineProductQueryDTO, combineProductList);
                    iterator.remove();
                    continue;
                }
            }
            // Several non-blank combinations: they are reused only when all share the same subs
            // and quantities.
            if (storeProductResultDTOList.size() > 1) {
                List<Long> ids = storeProductResultDTOList.stream().map(StoreProductResultDTO::getId).collect(Collectors.toList());
                // 查询到非空白品且大于一个
                logger.info("查询到非空白品且大于一个:" + JSON.toJSONString(ids));
                // 需要看一下这个品是否跟待匹配的组合品组合是一致的
                List<CombineProductQueryDTO> productQueryDTOList = productCombineMapper.listByProductIds(ids);
                logger.info("查询到非空白品且大于一个结果:" + JSONArray.toJSONString(productQueryDTOList));
                // If none of the ids yields a composition, the entry is left for the later
                // matchers.
                if (CollectionUtils.isNotEmpty(productQueryDTOList)) {
                    Map<Long, List<ProductCombineQueryDTO>> idMap = productQueryDTOList.stream()
                            .collect(Collectors.toMap(CombineProductQueryDTO::getId, CombineProductQueryDTO::getProductCombineDTOList));
                    // Every ordered pair of compositions is compared, so sub sets are checked for
                    // containment in both directions. Example: {10:1, 11:2} against {10:1} differs
                    // in keys; {10:1, 11:2} against {10:1, 11:3} differs in quantity; either ends
                    // the check with diff true.
                    boolean diff = false;
                    if (MapUtils.isNotEmpty(idMap)) {
                        for (Map.Entry<Long, List<ProductCombineQueryDTO>> entry : idMap.entrySet()) {
                            Map<Long, Integer> subProductIdNumMap = entry.getValue().stream().collect(Collectors.toMap(ProductCombineQueryDTO::getSubProductId, ProductCombineQueryDTO::getSubNum));
                            for (Map.Entry<Long, List<ProductCombineQueryDTO>> compare : idMap.entrySet()) {
                                Map<Long, Integer> subProductIdNumCompareMap = compare.getValue().stream().collect(Collectors.toMap(ProductCombineQueryDTO::getSubProductId, ProductCombineQueryDTO::getSubNum));
                                // 子品不一致 说明非同一个品
                                diff = !subProductIdNumMap.keySet().containsAll(subProductIdNumCompareMap.keySet());
                                if (diff) {
                                    break;
                                }
                                // The assignment inside the condition records a quantity mismatch
                                // and leaves the loop at once.
                                for (Long subProductId : subProductIdNumMap.keySet()) {
                                    // 子品数量需一致
                                    if (diff = !Objects.equals(subProductIdNumMap.get(subProductId), subProductIdNumCompareMap.get(subProductId))) {
                                        break;
                                    }
                                }
                                if (diff) {
                                    break;
                                }
                            }
                            if (diff) {
                                break;
                            }
                        }
                    }
                    // All compositions agree, so the first serves as the template; any
                    // disagreement fails MULTI_SPEC_COMBINE_EXISTS and removes the entry.
                    if (!diff) {
                        // 一致姑且认为是一致的 直接补偿上去
                        CombineProductQueryDTO combineProductQueryDTO = productQueryDTOList.get(0);
                        fillingMiddleCombineProduct(next, combineProductQueryDTO, combineProductList);
                        iterator.remove();
                        continue;
                    }
                    erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(next.getStoreId(), next.getGoodsCode(),
                            next.getThirdProductCode(), ProductInitExceptionEnum.MULTI_SPEC_COMBINE_EXISTS));
                    iterator.remove();

                }
            }
        }
        logger.info("assemblyMiddleCombineProduct cost:" + (System.currentTimeMillis() - start) + " ms");
    }

    /**
     * @param id
     * @param thirdProductCode 发货码
     * @param odtsMappingCode  商品编码
     * @param status
     * @param failedMessage
     * @return
     */
    private static ProductExtPO assemblyProductExtPO(Long id, String thirdProductCode, String odtsMappingCode, String status, String failedMessage) {
        // Builds only the fields the ext batch update writes, keyed by the ext id.
        ProductExtPO productExtPO = new ProductExtPO();
        productExtPO.setId(id);
        productExtPO.setStatus(status);
        productExtPO.setFailedMessage(failedMessage);
        productExtPO.setThirdProductCode(thirdProductCode);
        productExtPO.setOdtsMappingCode(odtsMappingCode);
        return productExtPO;
    }

    /**
     * 填充中台组合商品
     *
     * @param next
     * @param combineProductQueryDTO
     * @param combineProductList
     */
    private void fillingMiddleCombineProduct(ErpGoodsCodeDTO next, CombineProductQueryDTO combineProductQueryDTO,
                                             List<InitCombineProductVO> combineProductList) {
        // Copies the stored combination's store, merchant, can-sale flag, code and subs with their
        // delivery codes and store product ids, but takes price, third product code, goods code
        // and name from the incoming entry.
        InitCombineProductVO initCombineProductVO = new InitCombineProductVO();
        initCombineProductVO.setStoreId(combineProductQueryDTO.getStoreId());
        initCombineProductVO.setMerchantId(combineProductQueryDTO.getMerchantId());
        initCombineProductVO.setSalePriceWithTax(next.getSalePriceWithTax());
        initCombineProductVO.setCanSale(combineProductQueryDTO.getCanSale());
        initCombineProductVO.setThirdProductCode(next.getThirdProductCode());
        initCombineProductVO.setGoodsCode(next.getGoodsCode());
        initCombineProductVO.setChineseName(next.getChineseName());
        initCombineProductVO.setCode(combineProductQueryDTO.getCode());
        List<StoreCombineVO> storeCombineVOList = new ArrayList<>();
        for (ProductCombineQueryDTO productCombineDTO : combineProductQueryDTO.getProductCombineDTOList()) {
            StoreCombineVO storeCombineVO = new StoreCombineVO();
            storeCombineVO.setCode(productCombineDTO.getCode());
            storeCombineVO.setErpGoodsCode(productCombineDTO.getDeliveryCode());
            storeCombineVO.setSubStoreProductId(productCombineDTO.getSubProductId());
            storeCombineVO.setSubNum(productCombineDTO.getSubNum());
            storeCombineVO.setIsFree(productCombineDTO.getIsFree());
            storeCombineVOList.add(storeCombineVO);
        }
        initCombineProductVO.setStoreCombineVOList(storeCombineVOList);
        combineProductList.add(initCombineProductVO);
    }

    /**
     * 匹配成克中台组合商品
     *
     * @param goodsCodeList
     * @param combineProductList
     */
    private void assemblyCKERPCombineProduct(List<ErpGoodsCodeDTO> goodsCodeList, List<InitCombineProductVO> combineProductList) {
        // Looks the goods codes up in kTcdjhzMapper by skuid; an entry whose record has detail
        // rows becomes a combination of those rows.
        long start = System.currentTimeMillis();
        Set<String> goodsCodes = goodsCodeList.stream().map(ErpGoodsCodeDTO::getGoodsCode)
                .filter(StringUtils::isNotBlank).collect(Collectors.toSet());
        if (CollectionUtils.isEmpty(goodsCodes)) {
            return;
        }
        logger.info("assemblyCKERPCombineProduct kTcdjhzMapper查询入参:" + JSONArray.toJSONString(goodsCodes));
        List<KTcdjhzVO> kTcdjhzVOList = kTcdjhzMapper.list(goodsCodes);
        logger.info("assemblyCKERPCombineProduct kTcdjhzMapper查询结果:" + (CollectionUtils.isNotEmpty(kTcdjhzVOList) ? JSONArray.toJSONString(kTcdjhzVOList) : "[]"));
        // Keyed by skuid, which must equal the goods code for the lookup below to hit.
        Map<String, KTcdjhzVO> kTcdjhzVOMap = kTcdjhzVOList.stream()
                .collect(Collectors.toMap(KTcdjhzVO::getSkuid, Function.identity()));
        if (MapUtils.isEmpty(kTcdjhzVOMap)) {
            return;
        }
        Iterator<ErpGoodsCodeDTO> iterator = goodsCodeList.iterator();
        while (iterator.hasNext()) {
            ErpGoodsCodeDTO next = iterator.next();
            KTcdjhzVO kTcdjhzVO = kTcdjhzVOMap.get(next.getGoodsCode());
            // Records without detail rows leave the entry unmatched, so it ends as NOT_EXISTS.
            if (Objects.isNull(kTcdjhzVO) || CollectionUtils.isEmpty(kTcdjhzVO.getkTcdjmxVOList())) {
                continue;
            }
            fillingCKERPCombineProduct(combineProductList, next, kTcdjhzVO);
            iterator.remove();
        }
        logger.info("assemblyCKERPCombineProduct cost:" + (System.currentTimeMillis() - start) + " ms");
    }

    /**
     * 填充成克组合商品
     *
     * @param combineProductList
     * @param next
     * @param kTcdjhzVO
     */
    private void fillingCKERPCombineProduct(List<InitCombineProductVO> combineProductList, ErpGoodsCodeDTO next, KTcdjhzVO kTcdjhzVO) {
        InitCombineProductVO initCombineProductVO = new InitCombineProductVO();
        initCombineProductVO.setStoreId(next.getStoreId());
        initCombineProductVO.setMerchantId(next.getMerchantId());
        initCombineProductVO.setChannelCode(next.getChannelCode());
        initCombineProductVO.setSalePriceWithTax(next.getSalePriceWithTax());
        initCombineProductVO.setCanSale(next.getCanSale());
        initCombineProductVO.setThirdProductCode(next.getThirdProductCode());
        initCombineProductVO.setGoodsCode(next.getGoodsCode());
        initCombineProductVO.setChineseName(next.getChineseName());
        List<StoreCombineVO> storeCombineVOList = new ArrayList<>();
        // Each detail row gives one sub: num becomes the quantity through
        // ConvertUtil.bigDecimal2IntegerDefaultNull, skuid the sub code and goodscode its ERP
        // goods code.
        for (KTcdjmxVO kTcdjmxVO : kTcdjhzVO.getkTcdjmxVOList()) {
            StoreCombineVO storeCombineVO = new StoreCombineVO();
            storeCombineVO.setSubNum(ConvertUtil.bigDecimal2IntegerDefaultNull(kTcdjmxVO.getNum()));
            storeCombineVO.setCode(kTcdjmxVO.getSkuid());
            storeCombineVO.setErpGoodsCode(kTcdjmxVO.getGoodscode());
            storeCombineVOList.add(storeCombineVO);
        }
        initCombineProductVO.setStoreCombineVOList(storeCombineVOList);
        combineProductList.add(initCombineProductVO);
    }

    /**
     * 匹配成克单品商品
     *
     * @param goodsCodeList
     * @param storeProductList
     */
    private void assemblyCKERPProduct(List<ErpGoodsCodeDTO> goodsCodeList, List<ErpGoodsCodeItemVO> storeProductList) {
        // Treats the goods code itself as an ERP goods code and maps it to a product code through
        // the mapping table.
        long start = System.currentTimeMillis();
        Set<String> goodsCodes = goodsCodeList.stream().map(ErpGoodsCodeDTO::getGoodsCode)
                .filter(StringUtils::isNotBlank).collect(Collectors.toSet());
        if (CollectionUtils.isEmpty(goodsCodes)) {
            return;
        }
        logger.info("assemblyCKERPProduct goodsDocs查询入参:" + JSONArray.toJSONString(goodsCodes));
        // Only the code and erpGoodsCode columns are named in the query, since nothing else is
        // read.
        List<ErpGoodsCodeMappingPO> erpGoodsCodeMappingList = erpGoodsCodeMappingMapper.list(new Q("code", "erpGoodsCode").in("erpGoodsCode", goodsCodes));
        logger.info("assemblyCKERPProduct goodsDocs查询结果:" + (CollectionUtils.isNotEmpty(erpGoodsCodeMappingList) ? JSONArray.toJSONString(erpGoodsCodeMappingList) : "[]"));
        if (CollectionUtils.isEmpty(erpGoodsCodeMappingList)) {
            return;
        }
        // Rows without a code are skipped so they cannot resolve an entry.
        Map<String, String> skuIdMap = erpGoodsCodeMappingList.stream()
                .filter(e -> Objects.nonNull(e.getCode()))
                .collect(Collectors.toMap(ErpGoodsCodeMappingPO::getErpGoodsCode, ErpGoodsCodeMappingPO::getCode));
        if (MapUtils.isEmpty(skuIdMap)) {
            return;
        }
        Iterator<ErpGoodsCodeDTO> iterator = goodsCodeList.iterator();
        while (iterator.hasNext()) {
            ErpGoodsCodeDTO next = iterator.next();
            String code = skuIdMap.get(next.getGoodsCode());
            // Set before the match test, so every remaining entry carries its goods code as third
            // merchant product code, replacing what assemblyJiuDingProduct set.
            next.setThirdMerchantProductCode(next.getGoodsCode());
            if (StringUtils.isBlank(code)) {
                continue;
            }
            // Dedup key store id, code and third product code: a second entry resolving to the
            // same store product is removed with no result row of its own.
            String key = StrUtils.joinWithDefault(next.getStoreId().toString(), code, next.getThirdProductCode());
            List<String> uniqKeys = storeProductList.stream().map(k -> StrUtils.joinWithDefault(k.getStoreId().toString(), k.getCode(), k.getThirdProductCode())).collect(Collectors.toList());
            if (uniqKeys.contains(key)) {
                iterator.remove();
                continue;
            }
            fillingStoreProduct(storeProductList, next, code);
            iterator.remove();
        }
        logger.info("assemblyCKERPProduct cost:" + (System.currentTimeMillis() - start) + " ms");
    }

    /**
     * 匹配九鼎组合商品
     *
     * @param goodsCodeList
     * @param combineProductList
     */
    private void assemblyJiuDingCombineProduct(List<ErpGoodsCodeDTO> goodsCodeList, List<InitCombineProductVO> combineProductList) {
        // Reads the goods codes as parent channel sku ids, loads their meal rows, and maps each
        // meal's pharmacy outer sku to a product code through the mapping table.
        long start = System.currentTimeMillis();
        Set<String> goodsCodes = goodsCodeList.stream().map(ErpGoodsCodeDTO::getGoodsCode)
                .filter(StringUtils::isNotBlank).collect(Collectors.toSet());
        if (CollectionUtils.isEmpty(goodsCodes)) {
            return;
        }
        logger.info("assemblyJiuDingCombineProduct 发货发货码转换:" + JSONArray.toJSONString(goodsCodes));
        // Conversion is done by ConvertUtil; an empty result ends the matcher.
        List<Long> parentChannelSkuIds = ConvertUtil.String2LongDefaultNull(goodsCodes);
        logger.info("assemblyJiuDingProduct 发货发货码转换结果:" + (CollectionUtils.isNotEmpty(parentChannelSkuIds) ? JSONArray.toJSONString(parentChannelSkuIds) : "[]"));
        if (CollectionUtils.isEmpty(parentChannelSkuIds)) {
            return;
        }
        logger.info("assemblyJiuDingCombineProduct itemChannelSkuMealMapper查询入参:" + JSONArray.toJSONString(parentChannelSkuIds));
        List<ItemChannelSkuMeal> itemChannelSkuMeals = itemChannelSkuMealMapper.listByParentChannelSkuIds(parentChannelSkuIds);
        logger.info("assemblyJiuDingCombineProduct itemChannelSkuMealMapper查询结果:" + (CollectionUtils.isNotEmpty(itemChannelSkuMeals) ? JSONArray.toJSONString(itemChannelSkuMeals) : "[]"));
        // Grouped by parent id as a string so it can be looked up by the goods code below.
        Map<String, List<ItemChannelSkuMeal>> itemChannelSkuMealMap = itemChannelSkuMeals.stream()
                .collect(Collectors.groupingBy(k -> String.valueOf(k.getParentChannelSkuId())));
        if (MapUtils.isEmpty(itemChannelSkuMealMap)) {
            return;
        }
        List<String> pharmacyOuterSkuList = itemChannelSkuMealMap.values().stream().flatMap(Collection::stream).collect(Collectors.toList())
                .stream().map(ItemChannelSkuMeal::getPharmacyOuterSku).collect(Collectors.toList());
        if (Objects.isNull(pharmacyOuterSkuList)) {
            return;
        }

        // Mapping from ERP goods code to product code, used to resolve each meal item.
        Map<String, String> skuIdMap = erpGoodsCodeMappingMapper.list(new Q().in("erpGoodsCode", pharmacyOuterSkuList))
                .stream().collect(Collectors.toMap(ErpGoodsCodeMappingPO::getErpGoodsCode, ErpGoodsCodeMappingPO::getCode));
        Iterator<ErpGoodsCodeDTO> iterator = goodsCodeList.iterator();
        while (iterator.hasNext()) {
            ErpGoodsCodeDTO next = iterator.next();
            List<ItemChannelSkuMeal> itemChannelSkuMealList = itemChannelSkuMealMap.get(next.getGoodsCode());
            if (CollectionUtils.isEmpty(itemChannelSkuMealList)) {
                continue;
            }
            List<String> mealPharmacyOuterSkuList = itemChannelSkuMealList.stream().map(ItemChannelSkuMeal::getPharmacyOuterSku)
                    .collect(Collectors.toList());
            // All or nothing: if any meal item lacks a mapping, the entry is left for the later
            // matchers.
            if (!skuIdMap.keySet().containsAll(mealPharmacyOuterSkuList)) {
                logger.info("itemdb子品无发货码:" + JSON.toJSONString(next));
                continue;
            }
            fillingJiuDingCombineProduct(combineProductList, next, skuIdMap, itemChannelSkuMealList);
            iterator.remove();
        }
        logger.info("assemblyJiuDingCombineProduct" + (System.currentTimeMillis() - start) + " ms");
    }

    /**
     * 填充九鼎组合商品
     *
     * @param combineProductList
     * @param next
     * @param skuIdMap
     * @param itemChannelSkuMealList
     */
    private void fillingJiuDingCombineProduct(List<InitCombineProductVO> combineProductList, ErpGoodsCodeDTO next,
                                              Map<String, String> skuIdMap, List<ItemChannelSkuMeal> itemChannelSkuMealList) {
        // Store, merchant, channel, price, can-sale flag, codes and name come from the incoming
        // entry.
        InitCombineProductVO initCombineProductVO = new InitCombineProductVO();
        initCombineProductVO.setStoreId(next.getStoreId());
        initCombineProductVO.setMerchantId(next.getMerchantId());
        initCombineProductVO.setChannelCode(next.getChannelCode());
        initCombineProductVO.setSalePriceWithTax(next.getSalePriceWithTax());
        initCombineProductVO.setCanSale(next.getCanSale());
        initCombineProductVO.setThirdProductCode(next.getThirdProductCode());
        initCombineProductVO.setGoodsCode(next.getGoodsCode());
        initCombineProductVO.setChineseName(next.getChineseName());
        List<StoreCombineVO> storeCombineVOList = new ArrayList<>();
        // One sub per meal row: pharmacy outer sku as ERP goods code, meal quantity as sub
        // quantity, mapped product code as code.
        for (ItemChannelSkuMeal itemChannelSkuMeal : itemChannelSkuMealList) {
            StoreCombineVO storeCombineVO = new StoreCombineVO();
            storeCombineVO.setErpGoodsCode(itemChannelSkuMeal.getPharmacyOuterSku());
            storeCombineVO.setSubNum(itemChannelSkuMeal.getQuantity());
            storeCombineVO.setCode(skuIdMap.get(itemChannelSkuMeal.getPharmacyOuterSku()));
            storeCombineVOList.add(storeCombineVO);
        }
        initCombineProductVO.setStoreCombineVOList(storeCombineVOList);
        combineProductList.add(initCombineProductVO);
    }

    /**
     * 填充店铺商品
     *
     * @param storeProductList 店铺品列表
     * @param next             发货码数据
     * @param code             商品编码
     */
    private static void fillingStoreProduct(List<ErpGoodsCodeItemVO> storeProductList,
                                            ErpGoodsCodeDTO next, String code) {
        // code is the resolved product code, while goodsCode keeps the incoming one for reporting
        // and odtsMappingCode.
        ErpGoodsCodeItemVO itemVO = new ErpGoodsCodeItemVO();
        itemVO.setGoodsCode(next.getGoodsCode());
        itemVO.setCode(code);
        itemVO.setStoreId(next.getStoreId());
        itemVO.setMerchantId(next.getMerchantId());
        itemVO.setChannelCode(next.getChannelCode());
        itemVO.setSalePriceWithTax(next.getSalePriceWithTax());
        itemVO.setSinglePrice(next.getSinglePrice());
        itemVO.setCanSale(next.getCanSale());
        itemVO.setThirdProductCode(next.getThirdProductCode());
        itemVO.setThirdMerchantProductCode(next.getThirdMerchantProductCode());
        storeProductList.add(itemVO);
    }

    /**
     * 匹配九鼎单品商品
     *
     * @param goodsCodeList    发货码
     * @param storeProductList 店铺品
     */
    private void assemblyJiuDingProduct(List<ErpGoodsCodeDTO> goodsCodeList, List<ErpGoodsCodeItemVO> storeProductList) {
        // Reads goods codes as channel sku ids; only rows with mealType 0 and skuType 0 count as
        // single items, and their pharmacy outer sku is resolved to a product code through the
        // mapping table.
        long start = System.currentTimeMillis();
        Set<String> goodsCodes = goodsCodeList.stream().map(ErpGoodsCodeDTO::getGoodsCode)
                .filter(StringUtils::isNotBlank).collect(Collectors.toSet());
        if (CollectionUtils.isEmpty(goodsCodes)) {
            return;
        }
        logger.info("assemblyJiuDingProduct 发货发货码转换:" + JSONArray.toJSONString(goodsCodes));
        List<Long> channelSkuIds = ConvertUtil.String2LongDefaultNull(goodsCodes);
        logger.info("assemblyJiuDingProduct 发货发货码转换结果:" + (CollectionUtils.isNotEmpty(channelSkuIds) ? JSONArray.toJSONString(channelSkuIds) : "[]"));
        if (CollectionUtils.isEmpty(channelSkuIds)) {
            return;
        }
        logger.info("assemblyJiuDingProduct itemChannelSkuMapper查询入参:" + JSONArray.toJSONString(channelSkuIds));
        List<ItemChannelSku> itemChannelSkus = itemChannelSkuMapper.listByChannelSkuIds(channelSkuIds);
        logger.info("assemblyJiuDingProduct itemChannelSkuMapper查询结果:" + (CollectionUtils.isNotEmpty(itemChannelSkus) ? JSONArray.toJSONString(itemChannelSkus) : "[]"));
        // Map from channel sku id as a string to pharmacy outer sku, for lookup by the goods code.
        Map<String, String> pharmacyOuterSkuMap = itemChannelSkus.stream()
                .filter(e -> Objects.equals(e.getMealType(), 0) && Objects.equals(e.getSkuType(), 0))
                .collect(Collectors.toMap(k -> String.valueOf(k.getChannelSkuId()), ItemChannelSku::getPharmacyOuterSku));
        if (MapUtils.isEmpty(pharmacyOuterSkuMap)) {
            return;
        }
        // Several mapping rows for one ERP code keep the first.
        Map<String, ErpGoodsCodeMappingPO> skuIdMap = erpGoodsCodeMappingMapper.list(new Q().in("erpGoodsCode", pharmacyOuterSkuMap.values()))
                .stream().collect(Collectors.toMap(ErpGoodsCodeMappingPO::getErpGoodsCode, Function.identity(), (k1, k2) -> k1));

        Iterator<ErpGoodsCodeDTO> iterator = goodsCodeList.iterator();
        while (iterator.hasNext()) {
            ErpGoodsCodeDTO next = iterator.next();
            // Runs for every remaining entry, setting null where no sku matched;
            // assemblyCKERPProduct later overwrites it for entries still left.
            next.setThirdMerchantProductCode(pharmacyOuterSkuMap.get(next.getGoodsCode()));
            ErpGoodsCodeMappingPO erpGoodsCodeMappingPO = skuIdMap.get(next.getThirdMerchantProductCode());
            if (Objects.isNull(erpGoodsCodeMappingPO)) {
                continue;
            }
            // Same dedup rule as the CK matcher: a repeat of store, code and third product code is
            // removed without a result row.
            String key = StrUtils.joinWithDefault(next.getStoreId().toString(), erpGoodsCodeMappingPO.getCode(), next.getThirdProductCode());
            List<String> uniqKeys = storeProductList.stream().map(k -> StrUtils.joinWithDefault(k.getStoreId().toString(), k.getCode(), k.getThirdProductCode())).collect(Collectors.toList());
            if (uniqKeys.contains(key)) {
                iterator.remove();
                continue;
            }
            fillingStoreProduct(storeProductList, next, erpGoodsCodeMappingPO.getCode());
            iterator.remove();
        }
        logger.info("assemblyJiuDingProduct cost:" + (System.currentTimeMillis() - start) + " ms");
    }

    /**
     * 前置校验
     *
     * @param inputDTO          请求参数
     * @param storeInfoMap      店铺
     * @param erpGoodsCodeSkus  未匹配的商品
     */
    private void preCheck(InputDTO<ErpGoodsCodeCheckRequest> inputDTO,
                          Map<Long, StoreQueryStoreBasicInfoPageResponse> storeInfoMap,
                          List<ErpGoodsCodeSkuDTO> erpGoodsCodeSkus) {
        ErpGoodsCodeCheckRequest data = inputDTO.getData();
        List<ErpGoodsCodeDTO> goodsCodeList = data.getGoodsCodeList();
        // Rejects, in this order, a missing store id, a missing can-sale flag, a missing third
        // product code, and stores not found or not at status 1; the first failing check decides
        // the reason. Survivors get channel code and merchant id from the store and a trimmed
        // goods code.
        Iterator<ErpGoodsCodeDTO> iterator = goodsCodeList.iterator();
        while (iterator.hasNext()) {
            ErpGoodsCodeDTO next = iterator.next();
            if (Objects.isNull(next.getStoreId())) {
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(next.getStoreId(), next.getGoodsCode(), next.getThirdProductCode()
                        , ProductInitExceptionEnum.STORE_ID_NOT_EXISTS));
                iterator.remove();
                continue;
            }
            if (Objects.isNull(next.getCanSale())) {
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(next.getStoreId(), next.getGoodsCode(), next.getThirdProductCode()
                        , ProductInitExceptionEnum.CAN_SALE_NOT_EXISTS));
                iterator.remove();
                continue;
            }
            if (Objects.isNull(next.getThirdProductCode())) {
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(next.getStoreId(), next.getGoodsCode(), next.getThirdProductCode()
                        , ProductInitExceptionEnum.THIRD_PRO_CODE_NOT_EXISTS));
                iterator.remove();
                continue;
            }
            // 商品赋值
            StoreQueryStoreBasicInfoPageResponse storeBasicInfo = storeInfoMap.get(next.getStoreId());
            // Status must equal 1L exactly; a store absent from the lookup, as when the store
            // query failed, is reported as STORE_NOT_EXISTS.
            if (Objects.isNull(storeBasicInfo) || !Objects.equals(storeBasicInfo.getStoreStatus(), 1L)) {
                erpGoodsCodeSkus.add(ErpGoodsCodeSkuDTO.fail(next.getStoreId(), next.getGoodsCode(), next.getThirdProductCode()
                        , ProductInitExceptionEnum.STORE_NOT_EXISTS));
                iterator.remove();
                continue;
            } else {
                // Channel and merchant come only from the store record, replacing anything the
                // caller sent.
                next.setChannelCode(storeBasicInfo.getChannelCode());
                next.setMerchantId(storeBasicInfo.getMerchantId());
            }
            // 去除首尾空格
            if (StringUtils.isNotBlank(next.getGoodsCode())) {
                // A null or blank goods code is left as is.
                next.setGoodsCode(next.getGoodsCode().trim());
            }
        }
    }

    /**
     * Requests one page of up to 500 stores; callers pass at most 300 ids.
     */
    private static Map<Long, StoreQueryStoreBasicInfoPageResponse> getStoreInfoMap(List<Long> storeIds) {
        Map<Long, StoreQueryStoreBasicInfoPageResponse> storeInfoMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(storeIds)) {
            StoreQueryBasicInfoPageByRequest request = new StoreQueryBasicInfoPageByRequest();
            request.setStoreIds(storeIds);
            request.setPageNum(1);
            request.setPageSize(500);
            PageResponse<StoreQueryStoreBasicInfoPageResponse> response = SoaSdk.invoke(request);
            // Only response code '0' with data counts; otherwise the empty map makes every entry
            // fail STORE_NOT_EXISTS in preCheck. Duplicate store ids keep the first record.
            if (Objects.equals(response.getCode(), "0") && CollectionUtils.isNotEmpty(response.getData())) {
                storeInfoMap = response.getData().stream()
                        .collect(Collectors.toMap(StoreQueryStoreBasicInfoPageResponse::getStoreId, Function.identity(), (k1, k2) -> k1));
            }
        }
        return storeInfoMap;
    }

    /**
     * goodsdoc传来的发货码和标品关系数据同步
     *
     * @param list 发货码和标品关系列表
     * @return 是否成功
     */
    @Override
    public boolean saveOrUpdateGoodsCode(List<ErpGoodsCodeSyncRequest> list) {
        // Makes the stored ERP goods codes of each requested code equal to the request's: missing
        // pairs are inserted, unrequested pairs soft-deleted with an update note, and pairs in
        // both only gain a goodsid when theirs is empty. Example: stored A→X and A→Y with empty
        // goodsid, request A→Y with goodsid g and A→Z: X is deleted, Z inserted, Y gets g.
        if (CollUtil.isEmpty(list)) {
            return true;
        }
        List<ErpGoodsCodeMappingPO> deleteList = new ArrayList<>();
        List<ErpGoodsCodeMappingPO> updateList = new ArrayList<>();
        List<ErpGoodsCodeMappingPO> insertList = new ArrayList<>();
        // 需要通知到保障品中的label
        Set<String> changeCodeSet = new HashSet<>();
        // Audit text written to updateUsername on each deleted or updated row, stamped with the
        // current time.
        String updateMsg = "goodsdoc同步发货码和标品关系变更，删除原有关系_" + DateUtil.getCurrentTime();
        // 查询已存在的
        List<ErpGoodsCodeMappingPO> existList = erpGoodsCodeMappingMapper.list(new Q().in("code", list.stream().map(ErpGoodsCodeSyncRequest::getCode).collect(Collectors.toSet())));
        // 已存在的分组
        Map<String, List<ErpGoodsCodeMappingPO>> existMap = existList.stream().collect(Collectors.groupingBy(ErpGoodsCodeMappingPO::getCode));
        // 新的list分组
        Map<String, List<ErpGoodsCodeSyncRequest>> newMap = list.stream().collect(Collectors.groupingBy(ErpGoodsCodeSyncRequest::getCode));
        // 需要比对的标品（已存在与新传入的并集）
        Collection<String> updateCodeList = CollUtil.union(existMap.keySet(), newMap.keySet());
        // 需要插入的标品
        Set<String> insertCodeList = newMap.keySet().stream().filter(item -> !CollUtil.contains(updateCodeList, item)).collect(Collectors.toSet());
        // 需要删除的标品
        Set<String> deleteCodeList = existMap.keySet().stream().filter(item -> !CollUtil.contains(updateCodeList, item)).collect(Collectors.toSet());
        for (String code : updateCodeList) {
            // Existing rows were fetched by the requested codes, so every code here has request
            // rows; stored rows may be absent, giving an empty map and pure inserts.
            List<ErpGoodsCodeMappingPO> existCodeList = existMap.get(code);
            List<ErpGoodsCodeSyncRequest> requestCodeList = newMap.get(code);
            // 已存在的发货码
            Map<String, ErpGoodsCodeMappingPO> existGoodsCodeMap = CollUtil.isEmpty(existCodeList) ? new HashMap<>() : existCodeList.stream().collect(Collectors.toMap(ErpGoodsCodeMappingPO::getErpGoodsCode, Function.identity(), (v1, v2) -> v1));
            // Duplicate ERP codes within one code keep the first request row, as the stored map
            // above does.
            Map<String, ErpGoodsCodeSyncRequest> requestGoodsCodeMap = requestCodeList.stream().collect(Collectors.toMap(ErpGoodsCodeSyncRequest::getThirdMerchantCode, Function.identity(), (v1, v2) -> v1));
            // Stored ERP codes missing from the request are deleted; requested ones not stored are
            // inserted; those in both are update candidates.
            Set<String> deleteGoodsCodeList = existGoodsCodeMap.keySet().stream().filter(item -> !CollUtil.contains(requestGoodsCodeMap.keySet(), item)).collect(Collectors.toSet());
            Set<String> insertGoodsCodeList = requestGoodsCodeMap.keySet().stream().filter(item -> !CollUtil.contains(existGoodsCodeMap.keySet(), item)).collect(Collectors.toSet());
            Set<String> updateGoodsCodeList = requestGoodsCodeMap.keySet().stream().filter(item -> CollUtil.contains(existGoodsCodeMap.keySet(), item)).collect(Collectors.toSet());
            for (String goodsCode : deleteGoodsCodeList) {
                ErpGoodsCodeMappingPO erpGoodsCodeMapping = existGoodsCodeMap.get(goodsCode);
                erpGoodsCodeMapping.setIsDeleted(1);
                erpGoodsCodeMapping.setUpdateTime(new Date());
                erpGoodsCodeMapping.setUpdateUsername(updateMsg);
                deleteList.add(erpGoodsCodeMapping);
                changeCodeSet.add(erpGoodsCodeMapping.getCode());
            }
            for (String goodsCode : insertGoodsCodeList) {
                ErpGoodsCodeSyncRequest erpGoodsCodeSyncRequest = requestGoodsCodeMap.get(goodsCode);
                insertList.add(getErpGoodsCodeMapping(erpGoodsCodeSyncRequest));
                changeCodeSet.add(erpGoodsCodeSyncRequest.getCode());
            }
            for (String goodsCode : updateGoodsCodeList) {
                ErpGoodsCodeMappingPO erpGoodsCodeMapping = existGoodsCodeMap.get(goodsCode);
                ErpGoodsCodeSyncRequest erpGoodsCodeSyncRequest = requestGoodsCodeMap.get(goodsCode);
                // goodsid is only filled, never overwritten, so a pair whose stored goodsid is
                // already set produces no update.
                if (StrUtil.isEmpty(erpGoodsCodeMapping.getGoodsid())) {
                    erpGoodsCodeMapping.setGoodsid(erpGoodsCodeSyncRequest.getGoodsid());
                    erpGoodsCodeMapping.setUpdateTime(new Date());
                    erpGoodsCodeMapping.setUpdateUsername(updateMsg);
                    updateList.add(erpGoodsCodeMapping);
                }
            }
        }
        for (String code : insertCodeList) {
            changeCodeSet.add(code);
            List<ErpGoodsCodeSyncRequest> erpGoodsCodeSyncRequestList = newMap.get(code);
            erpGoodsCodeSyncRequestList.forEach(item -> insertList.add(getErpGoodsCodeMapping(item)));
        }
        for (String code : deleteCodeList) {
            List<ErpGoodsCodeMappingPO> erpGoodsCodeMappingList = existMap.get(code);
            erpGoodsCodeMappingList.forEach(item -> {
                item.setIsDeleted(1);
                item.setUpdateTime(new Date());
                item.setUpdateUsername(updateMsg);
            });
            deleteList.addAll(erpGoodsCodeMappingList);
            changeCodeSet.add(code);
        }
        // Writes run as updates, then deletes, then inserts, and the guarantee client is notified
        // last so it reads the final state.
        if (CollectionUtils.isNotEmpty(updateList)) {
            erpGoodsCodeMappingMapper.batchUpdate(new BatchUpdateParam(updateList).withUpdateFields("goodsid", "updateTime", "updateUsername").eqField("id"));
        }
        if (CollectionUtils.isNotEmpty(deleteList)) {
            erpGoodsCodeMappingMapper.batchUpdate(new BatchUpdateParam(deleteList).withUpdateFields("isDeleted", "updateTime", "updateUsername").eqField("id"));
        }
        if (CollectionUtils.isNotEmpty(insertList)) {
            erpGoodsCodeMappingMapper.batchAdd(new BatchInsertParam(insertList));
        }
        sendGuaranteeProductCodeChange(changeCodeSet);
        return true;
    }

    /**
     * 调用保障品接口，通知是否发货码发生变更
     */
    private void sendGuaranteeProductCodeChange(Collection<String> changeCodeList) {
        // Re-reads mappings for the changed codes and sends one request per code with its ERP
        // codes joined by commas: A with X and Z gives goodsCode 'X,Z'. A non-'0' response is only
        // logged; an exception stops the remaining codes and is logged, never thrown.
        if (CollectionUtils.isNotEmpty(changeCodeList)) {
            try {
                Map<String, String> codeMap = erpGoodsCodeMappingMapper.list(new Q().in("code", changeCodeList)).stream().collect(Collectors.groupingBy(ErpGoodsCodeMappingPO::getCode, Collectors.collectingAndThen(Collectors.toList(), i -> i.stream().map(ErpGoodsCodeMappingPO::getErpGoodsCode).collect(Collectors.joining(",")))));
                for (Map.Entry<String, String> entry : codeMap.entrySet()) {
                    GoodscodeUpdateRequest request = new GoodscodeUpdateRequest();
                    request.setSkuId(entry.getKey());
                    request.setGoodsCode(entry.getValue());
                    logger.info("guaranteeProductClientApi.goodscodeUpdate param => {}", JSON.toJSONString(request));
                    com.jzt.jk.center.odts.model.dto.client.OutputDTO outputDTO = guaranteeProductClientApi.goodscodeUpdate(request);
                    logger.info("guaranteeProductClientApi.goodscodeUpdate response => {}", JSON.toJSONString(outputDTO));
                    // Only the response code is checked; anything but '0' is logged as an error
                    // and the loop goes on to the next code.
                    String code = outputDTO.getCode();
                    if (!StrUtil.equals("0", code)) {
                        logger.error("调用保障品切换发货码异常!");
                    }
                }
            } catch (Exception e) {
                logger.error("调用保障品切换发货码异常!", e);
            }
        }
    }

    private ErpGoodsCodeMappingPO getErpGoodsCodeMapping(ErpGoodsCodeSyncRequest request) {
        // New row with a fresh uuid id and the same defaults as the stock sync inserts; stock and
        // cost price are left unset.
        ErpGoodsCodeMappingPO po = new ErpGoodsCodeMappingPO();
        po.setId(UuidUtils.getUuid());
        po.setCode(request.getCode());
        po.setErpGoodsCode(request.getThirdMerchantCode());
        po.setGoodsid(request.getGoodsid());
        po.setSourceType(0);
        po.setVersionNo(0);
        po.setIsAvailable(1);
        return po;
    }

    /**
     * goodsdoc传来的删除商品中设置的发货码和标品关系数据
     *
     * @param list 发货码和标品关系列表
     * @return 是否成功
     */
    @Override
    public boolean delete(List<ErpGoodsCodeSyncRequest> list) {
        // Soft-deletes the stored rows matching the requested pairs found by
        // listByGoodscodeAndSkuId; requests that match nothing still return true.
        if (CollUtil.isEmpty(list)) {
            return true;
        }
        // 查询已存在的
        List<ErpGoodsCodeMappingPO> existList = erpGoodsCodeMappingMapper.listByGoodscodeAndSkuId(list);
        // No stored row matched, so nothing is written.
        if (CollUtil.isEmpty(existList)) {
            return true;
        }
        // Same audit-note format as the batch sync, marking deletions that came from goodsdoc.
        String updateMsg = "goodsdoc同步删除发货码和标品的关系_" + DateUtil.getCurrentTime();
        for (ErpGoodsCodeMappingPO erpGoodsCodeMapping : existList) {
            erpGoodsCodeMapping.setIsDeleted(1);
            erpGoodsCodeMapping.setUpdateTime(new Date());
            erpGoodsCodeMapping.setUpdateUsername(updateMsg);
        }
        // Only isDeleted, updateTime and updateUsername are written, matched by id.
        erpGoodsCodeMappingMapper.batchUpdate(new BatchUpdateParam(existList).withUpdateFields("isDeleted", "updateTime", "updateUsername").eqField("id"));
        return true;
    }

    /**
     * One pair of code and ERP goods code: added when it isn't stored, else its empty goodsid is
     * filled. The code's other ERP goods codes stay as they are.
     */
    @Override
    public void saveOrUpdateGoodsCodeSync(ErpGoodsCodeSyncRequest request) {
        // Only the first matching row is examined.
        List<ErpGoodsCodeMappingPO> existList = erpGoodsCodeMappingMapper.listByGoodscodeAndSkuId(Collections.singletonList(request));
        if (CollUtil.isEmpty(existList)) {
            // The guarantee client is notified only when a row is inserted here.
            erpGoodsCodeMappingMapper.batchAdd(new BatchInsertParam(Collections.singletonList(getErpGoodsCodeMapping(request))));
            sendGuaranteeProductCodeChange(Collections.singletonList(request.getCode()));
        } else if (StrUtil.isEmpty(existList.get(0).getGoodsid()) && StrUtil.isNotEmpty(request.getGoodsid())) {
            ErpGoodsCodeMappingPO erpGoodsCodeMapping = existList.get(0);
            erpGoodsCodeMapping.setGoodsid(request.getGoodsid());
            erpGoodsCodeMapping.setUpdateTime(new Date());
            // Only goodsid and updateTime are written; updateUsername is left as it was.
            erpGoodsCodeMappingMapper.batchUpdate(new BatchUpdateParam(Collections.singletonList(erpGoodsCodeMapping)).withUpdateFields("goodsid", "updateTime").eqField("id"));
        }
    }

}
