/*
 * Provides the remote write operations for merchant products: setting a manual dismount quantity
 * for one SKU across several merchants, cancelling it, and creating service combination products
 * in batches. Both dismount operations follow the same path. They check the input, open a root
 * operation log whose pid is carried forward, merge the merchant ids, load the matching rows
 * through queryMerchantProductForDismount, and send one remote sync request per row through
 * updateMerchantProductStockAndPrice. Creation first loads the main standard products by code.
 * preCheck then moves invalid requests into a failure list, and the assembly methods build linked
 * rows that all hang off one generated merchant product id. Six batch inserts and a product info
 * update run inside one transaction.
 */
package com.calvatro.product.business.remote.mp.impl;

import com.alibaba.fastjson.JSONObject;
import com.google.common.base.Joiner;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.calvatro.architecture.caddy.SystemContext;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.UpdateFieldParam;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.dao.ProductExtMapper;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPricesMapper;
import com.calvatro.product.business.dao.mp.MpCombineGroupMapper;
import com.calvatro.product.business.dao.mp.MpCombineMapper;
import com.calvatro.product.business.dao.mp.control.MerchantProductControlMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductSoaMapper;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.OutputUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.dto.mp.soa.MerchantProductForDismountDTO;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.ProductExtPO;
import com.calvatro.product.model.po.mp.MerchantProductControlPO;
import com.calvatro.product.model.po.mp.MpCombineGroupPO;
import com.calvatro.product.model.po.mp.MpCombinePO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.BeanUtils;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.annotation.SoaServiceRegister;

import java.math.BigDecimal;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.SoaSdk;
import ody.soa.SoaSdkException;
import ody.soa.merchant.request.MerchantInfoByChannelRequest;
import ody.soa.merchant.response.MerchantInfoByChannelResponse;
import ody.soa.product.backend.MerchantProductWriteService;
import ody.soa.product.backend.request.ManualDismountCancelRequest;
import ody.soa.product.backend.request.ManualDismountRequest;
import ody.soa.product.backend.request.MerchantProductDTO;
import ody.soa.product.backend.request.MerchantProductPricesDTO;
import ody.soa.product.backend.request.MpCombineDTO;
import ody.soa.product.backend.request.MpCombineGroupDTO;
import ody.soa.product.backend.request.ServiceMerchantProductDTO;
import ody.soa.product.backend.response.FailDataDTO;
import ody.soa.product.backend.response.ServiceMerchantProductCreateResponse;
import ody.soa.product.backend.response.SuccessDataDTO;
import ody.soa.product.enums.NodeEnum;
import ody.soa.product.enums.SceneEnum;
import ody.soa.product.request.SyncProductInfoAddMerchantProductRequest;
import ody.soa.util.CommonConstant;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.ObjectUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * Registered both as a Spring bean and as the SOA implementation of MerchantProductWriteService,
 * so remote callers reach these public methods through the SOA layer.
 */
@Service
@SoaServiceRegister(interfaceClass = MerchantProductWriteService.class)
public class MerchantProductWriteServiceImpl implements MerchantProductWriteService {

    private final Logger logger = LoggerFactory.getLogger(MerchantProductWriteServiceImpl.class);

    /**
     * Used only by the two dismount operations, to load merchant product rows together with their
     * current and pre-dismount prices and stock.
     */
    private final ProductSoaMapper productMapper;

    /**
     * Reads standard product info by code for both main products and sub products, and marks the
     * created codes with typeOfProduct 4 after insertion.
     */
    private final ProductInfoMapper productInfoMapper;

    /**
     * Serves three roles during creation: loading sub merchant products by id, counting existing
     * rows for the code uniqueness check, and batch inserting the new merchant products.
     */
    private final NewMerchantProductMapper merchantProductMapper;

    private final ProductExtMapper productExtMapper;

    private final MerchantProductControlMapper merchantProductControlMapper;

    private final MerchantProductPricesMapper merchantProductPricesMapper;

    private final MpCombineGroupMapper mpCombineGroupMapper;

    private final MpCombineMapper mpCombineMapper;

    /**
     * Constructor injection fills all eight mapper fields, which are final and never reassigned
     * afterwards.
     */
    @Autowired
    public MerchantProductWriteServiceImpl(ProductSoaMapper productMapper, ProductInfoMapper productInfoMapper, NewMerchantProductMapper merchantProductMapper, ProductExtMapper productExtMapper, MerchantProductControlMapper merchantProductControlMapper, MerchantProductPricesMapper merchantProductPricesMapper, MpCombineGroupMapper mpCombineGroupMapper, MpCombineMapper mpCombineMapper) {
        this.productMapper = productMapper;
        this.productInfoMapper = productInfoMapper;
        this.merchantProductMapper = merchantProductMapper;
        this.productExtMapper = productExtMapper;
        this.merchantProductControlMapper = merchantProductControlMapper;
        this.merchantProductPricesMapper = merchantProductPricesMapper;
        this.mpCombineGroupMapper = mpCombineGroupMapper;
        this.mpCombineMapper = mpCombineMapper;
    }

    /**
     * 人工拆零
     * @param inputDTO
     * @return
     */
    @Override
    public OutputDTO<String> manualDismount(InputDTO<ManualDismountRequest> inputDTO) {
        // getData() must be checked before anything else because the log call below dereferences
        // it to read the operator.
        if (Objects.isNull(inputDTO) || Objects.isNull(inputDTO.getData())) {
            return OutputUtil.fail("入参不能为空");
        }

        // The pid returned here ties every sync request sent for this call to one root log entry,
        // and it is passed down to updateMerchantProductStockAndPrice.
        String pid = DoLogUtil.createRootOptLog(SceneEnum.manualDismount, NodeEnum.PARAM, inputDTO.getData().getOperator(), inputDTO);

        logger.info("manualDismount invoke params: " + JSONObject.toJSONString(inputDTO));

        ManualDismountRequest request = inputDTO.getData();

        //请求参数判空
        String preCheck = preCheck(request);
        // preCheck returns null when the request is valid; StringUtils.isNotBlank treats null as
        // blank, so only a real message fails the call.
        if (StringUtils.isNotBlank(preCheck)) {
            return OutputUtil.fail(preCheck);
        }

        // Combines the single merchantId with merchantIdList without removing duplicates; for
        // example, merchantId 5 with list [5, 7] yields [5, 5, 7] as the query argument.
        List<Long> merchantIdList = new ArrayList<>();
        if (request.getMerchantId() != null) {
            merchantIdList.add(request.getMerchantId());
        }
        if (CollectionUtils.isNotEmpty(request.getMerchantIdList())) {
            merchantIdList.addAll(request.getMerchantIdList());
        }
        //中台药店不能为空
        if (CollectionUtils.isEmpty(merchantIdList)) {
            return OutputUtil.fail("中台药店ID不能为空");
        }

        //根据货号、多个商家ID查询商家商品
        List<MerchantProductForDismountDTO> merchantProductList = productMapper.queryMerchantProductForDismount(request.getSkuId(), merchantIdList);

        //商家商品判空
        if (CollectionUtils.isEmpty(merchantProductList)) {
            // Fails only when none of the listed merchants has a product for this SKU; if some
            // merchants match, the call goes ahead for those alone.
            return OutputUtil.fail("商家商品信息不存在");
        }

        //是否拆零
        List<MerchantProductForDismountDTO> manualDismountMerchantProductForDismountDTOList = merchantProductList.stream().filter(merchantProduct -> Objects.nonNull(merchantProduct.getManualDismountNum())).collect(Collectors.toList());
        // A single row that already holds a manual dismount quantity rejects the whole request, so
        // no merchant is updated; for merchants 5 and 7 where only 7 is already dismounted,
        // nothing is sent and the message names 7.
        if (CollectionUtils.isNotEmpty(manualDismountMerchantProductForDismountDTOList)) {
            // Despite the variable name that follows, the joined string holds distinct merchant
            // ids, such as "7,9", not SKUs.
            List<String> merchantList = manualDismountMerchantProductForDismountDTOList.stream().map(o -> ObjectUtils.toString(o.getMerchantId())).distinct().collect(Collectors.toList());
            String skuStr = Joiner.on(",").join(merchantList);
            return OutputUtil.fail("药店【" + skuStr + "】已经进行人工拆零,请先取消拆零再操作!");
        }

        //同步更新人工拆零数量、成本价、销售价等信息
        for (MerchantProductForDismountDTO merchantProduct : merchantProductList) {
            // The requested quantity is written onto the loaded row so that
            // updateMerchantProductStockAndPrice copies it into the sync request.
            merchantProduct.setManualDismountNum(request.getManualDismountNum());
            // Each row is a separate remote call without a surrounding transaction, so an
            // exception on a later row propagates after earlier rows have already been sent.
            updateMerchantProductStockAndPrice(merchantProduct, MpCommonConstant.DISMOUNT_OPERATE_TYPE_YES, pid);
        }

        return OutputUtil.success();
    }

    @Override
    public OutputDTO<String> manualDismountCancel(InputDTO<ManualDismountCancelRequest> inputDTO) {
        // Must run before the log call below, which reads the operator from getData().
        if (Objects.isNull(inputDTO) || Objects.isNull(inputDTO.getData())) {
            return OutputUtil.fail("入参不能为空");
        }

        logger.info("manualDismountCancel invoke params: " + JSONObject.toJSONString(inputDTO));

        // Unlike manualDismount, the parameters are logged before the root operation log is
        // created; the pid still reaches every sync request.
        String pid = DoLogUtil.createRootOptLog(SceneEnum.manualDismountCancel, NodeEnum.PARAM, inputDTO.getData().getOperator(), inputDTO);

        ManualDismountCancelRequest request = inputDTO.getData();

        //请求参数判空
        String preCheck = preCheck(request);
        if (StringUtils.isNotBlank(preCheck)) {
            return OutputUtil.fail(preCheck);
        }
        // Merges ids the same way as manualDismount, keeping duplicates.
        List<Long> merchantIdList = new ArrayList<>();
        if (request.getMerchantId() != null) {
            merchantIdList.add(request.getMerchantId());
        }
        if (CollectionUtils.isNotEmpty(request.getMerchantIdList())) {
            merchantIdList.addAll(request.getMerchantIdList());
        }
        //中台药店不能为空
        if (CollectionUtils.isEmpty(merchantIdList)) {
            return OutputUtil.fail("中台药店ID不能为空");
        }

        //根据货号、多个商家ID查询商家商品
        List<MerchantProductForDismountDTO> merchantProductList = productMapper.queryMerchantProductForDismount(request.getSkuId(), merchantIdList);

        //商家商品判空
        if (CollectionUtils.isEmpty(merchantProductList)) {
            return OutputUtil.fail("商家商品信息不存在");
        }

        //是否拆零
        List<MerchantProductForDismountDTO> manualDismountMerchantProductForDismountDTOList = merchantProductList.stream().filter(merchantProduct -> Objects.nonNull(merchantProduct.getManualDismountNum())).collect(Collectors.toList());
        // When no row has a manual dismount quantity there is nothing to cancel, so the call
        // reports success without sending anything.
        if (CollectionUtils.isEmpty(manualDismountMerchantProductForDismountDTOList)) {
            return OutputUtil.success();
        }

        //取消人工拆零
        for (MerchantProductForDismountDTO merchantProduct : manualDismountMerchantProductForDismountDTOList) {
            // Only rows that are currently dismounted are sent, and a null quantity goes into the
            // sync request together with the cancel operate type.
            merchantProduct.setManualDismountNum(null);
            updateMerchantProductStockAndPrice(merchantProduct, MpCommonConstant.DISMOUNT_OPERATE_TYPE_CANCEL, pid);
        }

        return OutputUtil.success();
    }

    /**
     * Any exception, including a SoaSdk failure during validation or a failing batch insert, rolls
     * back every insert and the typeOfProduct update. Validation failures are not exceptions; they
     * travel back in the response while the valid items are still saved.
     */
    @Override
    @Transactional(value = "transactionManager", rollbackFor = Exception.class)
    public OutputDTO<ServiceMerchantProductCreateResponse> saveServiceMerchantCombineProduct(InputDTO<List<ServiceMerchantProductDTO>> inputDTO) {
        // The company id is set before any query because assemblyMerchantProduct later reads it
        // back from SystemContext into each new row.
        SystemContext.setCompanyId(CommonConstant.COMPANY_ID);
        // An empty list is rejected as well as a null one, so the queries below always receive at
        // least one item.
        if (Objects.isNull(inputDTO) || CollectionUtils.isEmpty(inputDTO.getData())) {
            return OutputUtil.fail("入参不能为空");
        }

        logger.info("createServiceMerchantCombineProduct invoke params: " + JSONObject.toJSONString(inputDTO));

        // Collected by preCheck, then returned next to the success list so the caller sees
        // per-item outcomes.
        List<FailDataDTO> failDataDTOList = Lists.newArrayList();
        List<SuccessDataDTO> successDataDTOList = Lists.newArrayList();
        //查询主品标品信息
        Map<String, ProductInfoPO> mainStandardProductInfoMap = queryMainStandardProductInfos(inputDTO.getData());
        // The main product map is built first because preCheck uses it to reject unknown codes and
        // the assembly loop reads it again. The returned list is a filtered copy, and the caller's
        // list is left untouched.
        List<ServiceMerchantProductDTO> requestList = preCheck(inputDTO.getData(), failDataDTOList, mainStandardProductInfoMap);
        // When every item failed validation, the call still returns a success output that carries
        // only the failures.
        if (CollectionUtils.isEmpty(requestList)) {
            return OutputUtil.success(ServiceMerchantProductCreateResponse.buildWithoutSuccess(failDataDTOList));
        }

        List<MerchantProductPO> merchantProductPOList = Lists.newArrayList();
        List<ProductExtPO> productExtPOList = Lists.newArrayList();
        List<MerchantProductControlPO> mpPurchaseControlPOList = Lists.newArrayList();
        List<MerchantProductPricesPO> merchantProductPricesPOList = Lists.newArrayList();
        List<MpCombineGroupPO> mpCombineGroupPOList = Lists.newArrayList();
        List<MpCombinePO> mpCombinePOList = Lists.newArrayList();

        for (ServiceMerchantProductDTO serviceMerchantProductDTO : requestList) {
            // This lookup cannot miss, because validProductInfoRequire already removed every item
            // whose code is absent from the map.
            ProductInfoPO productInfoPO = mainStandardProductInfoMap.get(serviceMerchantProductDTO.getCode());
            // The merchant product is assembled first because its generated id and merchant id are
            // copied into the ext, control, price and group rows built next.
            MerchantProductPO merchantProductPO = assemblyMerchantProduct(serviceMerchantProductDTO, productInfoPO);
            // The merchant's own Chinese name takes precedence, and the standard product name is
            // the fallback.
            ProductExtPO productExtPO = assemblyProductExt(merchantProductPO, serviceMerchantProductDTO.getMerchantProductDTO().getChineseName(), productInfoPO.getChineseName());
            MerchantProductControlPO merchantProductControlPO = assemblyMpPurchaseControl(merchantProductPO);
            MerchantProductPricesPO merchantProductPricesPO = assemblyMerchantProductPrices(serviceMerchantProductDTO, merchantProductPO);
            MpCombineGroupPO mpCombineGroupPO = assemblyCombineGroup(serviceMerchantProductDTO, merchantProductPO);
            // Combine rows take their group id from the group built just above, so the two calls
            // must stay in this order.
            List<MpCombinePO> mpCombinePOs = assemblyCombine(serviceMerchantProductDTO, mpCombineGroupPO);
            SuccessDataDTO successDataDTO = assemblySuccessDataList(merchantProductPO);

            merchantProductPOList.add(merchantProductPO);
            productExtPOList.add(productExtPO);
            mpPurchaseControlPOList.add(merchantProductControlPO);
            merchantProductPricesPOList.add(merchantProductPricesPO);
            mpCombineGroupPOList.add(mpCombineGroupPO);
            mpCombinePOList.addAll(mpCombinePOs);
            successDataDTOList.add(successDataDTO);
        }

        //批量插入
        merchantProductMapper.batchAdd(new BatchInsertParam<>(merchantProductPOList));
        productExtMapper.batchAdd(new BatchInsertParam<>(productExtPOList));
        merchantProductControlMapper.batchAdd(new BatchInsertParam<>(mpPurchaseControlPOList));
        merchantProductPricesMapper.batchAdd(new BatchInsertParam<>(merchantProductPricesPOList));
        mpCombineGroupMapper.batchAdd(new BatchInsertParam<>(mpCombineGroupPOList));
        // Each surviving item passed validCombineMaster, which requires exactly one master entry,
        // so every item adds at least one combine row here.
        mpCombineMapper.batchAdd(new BatchInsertParam<>(mpCombinePOList));
        // Codes are deduplicated, so two merchants creating products for the same code produce one
        // entry in the update.
        List<String> codeList = successDataDTOList.stream().map(SuccessDataDTO::getSkuId).distinct().collect(Collectors.toList());
        // Every standard product whose code was used for a created merchant product gets
        // typeOfProduct set to 4.
        productInfoMapper.updateField(new UpdateFieldParam().update("typeOfProduct", 4).in("code", codeList));
        return OutputUtil.success(ServiceMerchantProductCreateResponse.build(failDataDTOList, successDataDTOList));
    }

    /**
     * The success entry carries the generated merchant product id, the standard code and the
     * merchant id; the code is later read back as skuId to build the update list.
     */
    private SuccessDataDTO assemblySuccessDataList(MerchantProductPO merchantProductPO) {
        return SuccessDataDTO.merchantProductBuild(merchantProductPO.getId(), merchantProductPO.getCode(), merchantProductPO.getMerchantId());
    }

    /**
     * 组装服务组合关系
     * @param serviceMerchantProductDTO
     * @param mpCombineGroupPO
     * @return
     */
    private List<MpCombinePO> assemblyCombine(ServiceMerchantProductDTO serviceMerchantProductDTO, MpCombineGroupPO mpCombineGroupPO) {
        // This list is assumed non-null; preCheck already streamed it while loading sub products,
        // and validCombineMaster required it to contain a master entry.
        List<MpCombineDTO> mpCombineDTOList = serviceMerchantProductDTO.getCombineGroupDTO().getMpCombineDTOList();
        List<MpCombinePO> mpCombinePOList = new ArrayList<>();
        mpCombineDTOList.stream().forEach(x -> {
            MpCombinePO mpCombinePO = new MpCombinePO();
            // Properties are copied first and then the id and group id are overwritten, so any id
            // sent in the request is discarded.
            BeanUtils.copyProperties(x, mpCombinePO);
            mpCombinePO.setId(UuidUtils.getUuid());
            // Links each combine row to its group, and through the group to the new merchant
            // product.
            mpCombinePO.setCombineGroupId(mpCombineGroupPO.getId());
            mpCombinePOList.add(mpCombinePO);
        });
        return mpCombinePOList;
    }

    /**
     * 组装服务组合分组
     * @param serviceMerchantProductDTO
     * @param merchantProductPO
     * @return
     */
    private MpCombineGroupPO assemblyCombineGroup(ServiceMerchantProductDTO serviceMerchantProductDTO, MerchantProductPO merchantProductPO) {
        MpCombineGroupDTO combineGroupDTO = serviceMerchantProductDTO.getCombineGroupDTO();
        MpCombineGroupPO mpCombineGroupPO = new MpCombineGroupPO();
        // The group receives its own generated id, which assemblyCombine then copies into every
        // combine row.
        mpCombineGroupPO.setId(UuidUtils.getUuid());
        mpCombineGroupPO.setGroupName(combineGroupDTO.getGroupName());
        mpCombineGroupPO.setMerchantId(merchantProductPO.getMerchantId());
        mpCombineGroupPO.setMerchantProductId(merchantProductPO.getId());
        mpCombineGroupPO.setIsRepeatSame(combineGroupDTO.getIsRepeatSame());
        // New groups start out not deleted and available.
        mpCombineGroupPO.setIsDeleted(0);
        mpCombineGroupPO.setIsAvailable(1);
        return mpCombineGroupPO;
    }

    /**
     * 组装商家商品价格
     * @param serviceMerchantProductDTO
     * @param merchantProductPO
     * @return
     */
    private MerchantProductPricesPO assemblyMerchantProductPrices(ServiceMerchantProductDTO serviceMerchantProductDTO, MerchantProductPO merchantProductPO) {
        // validPriceRequire has already ensured that this DTO and its sale price are non-null.
        MerchantProductPricesDTO merchantProductPricesDTO = serviceMerchantProductDTO.getMerchantProductPricesDTO();
        MerchantProductPricesPO merchantProductPricesPO = new MerchantProductPricesPO();
        merchantProductPricesPO.setId(UuidUtils.getUuid());
        merchantProductPricesPO.setSalePriceWithTax(merchantProductPricesDTO.getSalePriceWithTax());
        merchantProductPricesPO.setPurchasePriceWithTax(merchantProductPricesDTO.getPurchasePriceWithTax());
        // The purchase price may still be null here, because validation rejects only negative
        // values, so CalcUtil receives whatever the caller supplied.
        merchantProductPricesPO.setGrossProfitRate(CalcUtil.calcGrossProfileRate(merchantProductPricesDTO.getSalePriceWithTax(), merchantProductPricesDTO.getPurchasePriceWithTax()));
        merchantProductPricesPO.setMerchantId(merchantProductPO.getMerchantId());
        merchantProductPricesPO.setDataType(merchantProductPO.getDataType());
        merchantProductPricesPO.setMerchantProductId(merchantProductPO.getId());
        // The default store id and channel "-1" match those used on the merchant product and
        // control rows, so the price applies at the merchant level rather than to a store or
        // channel.
        merchantProductPricesPO.setStoreId(com.calvatro.product.model.constant.common.MpCommonConstant.DEFAULT_ID);
        merchantProductPricesPO.setChannelCode("-1");
        return merchantProductPricesPO;
    }

    /**
     * 组装商家商品进销控制信息
     * @param merchantProductPO
     * @return
     */
    private MerchantProductControlPO assemblyMpPurchaseControl(MerchantProductPO merchantProductPO) {
        // Builds one control row per merchant product, scoped like the price row to the default
        // store and channel "-1".
        MerchantProductControlPO controlPO = new MerchantProductControlPO();
        controlPO.setMerchantId(merchantProductPO.getMerchantId());
        controlPO.setMerchantProductId(merchantProductPO.getId());
        controlPO.setDataType(com.calvatro.product.model.constant.common.MpCommonConstant.DATA_TYPE_MERCHANT);
        // Purchasing is always disabled for these products, while canSale is copied from the
        // merchant product, where validMerchantProductRequire required it to be present.
        controlPO.setCanPurchase(0);
        controlPO.setCanSale(merchantProductPO.getCanSale());
        controlPO.setStoreId(com.calvatro.product.model.constant.common.MpCommonConstant.DEFAULT_ID);
        controlPO.setChannelCode("-1");
        return controlPO;
    }

    /**
     * 组装商家商品扩展
     * @param merchantProductPO
     * @param merchantProductChineseName
     * @param standardProductChineseName
     * @return
     */
    private ProductExtPO assemblyProductExt(MerchantProductPO merchantProductPO, String merchantProductChineseName, String standardProductChineseName) {
        // A blank merchant name, including one made only of spaces, falls back to the standard
        // product name; for example, "  " gives the standard name.
        String chineseName = StringUtils.isNotBlank(merchantProductChineseName) ? merchantProductChineseName : standardProductChineseName;
        ProductExtPO productExtPO = new ProductExtPO();
        productExtPO.setDataType(merchantProductPO.getDataType());
        productExtPO.setProductId(merchantProductPO.getId());
        productExtPO.setChineseName(chineseName);
        // replaceAll with a single space pattern removes ASCII spaces only; other whitespace such
        // as tabs is kept in the ext name.
        productExtPO.setChineseNameExt(chineseName.replaceAll(" ", ""));
        productExtPO.setIsDeleted(0L);
        // The sync flag is YES only when the merchant supplied its own non-blank name; when the
        // standard name was used it is NO.
        productExtPO.setChineseSyncFlag(StringUtils.isNotBlank(merchantProductChineseName) ? com.calvatro.product.model.constant.common.MpCommonConstant.YES : com.calvatro.product.model.constant.common.MpCommonConstant.NO);
        return productExtPO;
    }

    /**
     * 组装商家商品
     * @param serviceMerchantProductDTO
     * @param productInfoPO
     * @return
     */
    private MerchantProductPO assemblyMerchantProduct(ServiceMerchantProductDTO serviceMerchantProductDTO, ProductInfoPO productInfoPO) {
        // One generated id serves as the row id, parentId and merchantProductId, so each new
        // product is its own parent.
        Long uuid = UuidUtils.getUuid();
        MerchantProductPO merchantProductPO = new MerchantProductPO();
        // Request fields are copied first, and every field set below overrides whatever the
        // request carried for it.
        BeanUtils.copyProperties(serviceMerchantProductDTO.getMerchantProductDTO(), merchantProductPO);
        merchantProductPO.setId(uuid);
        merchantProductPO.setParentId(uuid);
        merchantProductPO.setMerchantProductId(uuid);
        // Code and refId tie the merchant product to the standard product found by code.
        merchantProductPO.setCode(productInfoPO.getCode());
        merchantProductPO.setRefId(productInfoPO.getId());
        merchantProductPO.setMerchantId(serviceMerchantProductDTO.getMerchantId());
        merchantProductPO.setChannelCode("-1");
        merchantProductPO.setStoreId(com.calvatro.product.model.constant.common.MpCommonConstant.DEFAULT_ID);
        merchantProductPO.setVersionNo(0);
        merchantProductPO.setIsAvailable(com.calvatro.product.model.constant.common.MpCommonConstant.YES);
        merchantProductPO.setDataType(com.calvatro.product.model.constant.common.MpCommonConstant.DATA_TYPE_MERCHANT);
        merchantProductPO.setCreateTime(new Date());
        // This reads the company id that saveServiceMerchantCombineProduct set at its start.
        merchantProductPO.setCompanyId(SystemContext.getCompanyId());
        //定价方式
        merchantProductPO.setPricingMethod(com.calvatro.product.model.constant.common.MpCommonConstant.YES);
        //仓库类型
        merchantProductPO.setWarehouseType(com.calvatro.product.model.constant.common.MpCommonConstant.WAREHOUSE_TYPE_1);
        //商品状态
        merchantProductPO.setStatus(MpStatusEnum.MERCHANT_PRODUCT_STATUS_2.getCode());
        //是否展示
        merchantProductPO.setIsShow(com.calvatro.product.model.constant.common.MpCommonConstant.YES);
        //库存等级
        merchantProductPO.setStockLevel(MpTypeEnum.MERCHANT_PRODUCT_STOCK_STOCK_LEVEL_1.getCode());
        //是否同步价格
        merchantProductPO.setIsSyncPrice(com.calvatro.product.model.constant.common.MpCommonConstant.YES);
        //是否同步库存
        merchantProductPO.setIsSyncStock(com.calvatro.product.model.constant.common.MpCommonConstant.YES);
        return merchantProductPO;
    }

    /**
     * 校验请求数据，不合法的数据移入失败列表
     * @param request
     * @param failDataDTOList
     * @param mainStandardProductInfoMap
     * @return
     */
    private List<ServiceMerchantProductDTO> preCheck(List<ServiceMerchantProductDTO> request, List<FailDataDTO> failDataDTOList, Map<String, ProductInfoPO> mainStandardProductInfoMap) {
        //根据商家ID查询商家信息
        Map<Long, MerchantInfoByChannelResponse> merchantInfoMap = queryMerchantInfos(request);

        //请求参数中的所有子品的信息
        Map<Long, MerchantProductPO> merchantProductPOMap = querySubMerchantProductInfos(request);

        //请求参数中的子品对应的标品信息
        Map<String, ProductInfoPO> subStandardProductInfoMap = querySubStandardProductInfos(merchantProductPOMap);

        // A copy-on-write list lets the loop remove items while iterating over a snapshot, so no
        // ConcurrentModificationException occurs, and the caller's list is left unchanged.
        CopyOnWriteArrayList<ServiceMerchantProductDTO> requestList = new CopyOnWriteArrayList<>(request);
        // Checks run in a fixed order, and the first failure is recorded before moving to the next
        // item, so each item contributes at most one FailDataDTO.
        for (ServiceMerchantProductDTO serviceMerchantProductDTO : requestList) {
            //code判空且主品是否存在
            FailDataDTO validProductInfoRequire = validProductInfoRequire(serviceMerchantProductDTO, mainStandardProductInfoMap);
            if (Objects.nonNull(validProductInfoRequire)) {
                requestList.remove(serviceMerchantProductDTO);
                failDataDTOList.add(validProductInfoRequire);
                continue;
            }
            //判断商家信息是否为空
            FailDataDTO validMerchantProductRequire = validMerchantProductRequire(serviceMerchantProductDTO, merchantInfoMap);
            if (Objects.nonNull(validMerchantProductRequire)) {
                requestList.remove(serviceMerchantProductDTO);
                failDataDTOList.add(validMerchantProductRequire);
                continue;
            }
            //校验零售价和成本价是否合法
            FailDataDTO validPriceRequire = validPriceRequire(serviceMerchantProductDTO);
            if (Objects.nonNull(validPriceRequire)) {
                requestList.remove(serviceMerchantProductDTO);
                failDataDTOList.add(validPriceRequire);
                continue;
            }
            //校验主品及子品是否符合要求
            FailDataDTO validCombineMaster = validCombineMaster(serviceMerchantProductDTO, merchantProductPOMap, subStandardProductInfoMap);
            if (Objects.nonNull(validCombineMaster)) {
                requestList.remove(serviceMerchantProductDTO);
                failDataDTOList.add(validCombineMaster);
                continue;
            }
            //判断商家商品编码是否相同
            FailDataDTO validCodeUnique = validCodeUnique(serviceMerchantProductDTO);
            if (Objects.nonNull(validCodeUnique)) {
                requestList.remove(serviceMerchantProductDTO);
                failDataDTOList.add(validCodeUnique);
            }
        }
        return requestList;
    }

    /**
     * 查mainStandardProductInfo
     * @param request
     * @return
     */
    private Map<String, ProductInfoPO> queryMainStandardProductInfos(List<ServiceMerchantProductDTO> request) {
        // A null list yields an empty map, so callers can look up codes without a null check.
        if (Objects.isNull(request)) {
            return Maps.newHashMap();
        }
        // Codes are collected into a set, so each distinct code is queried once.
        Set<String> codes = request.stream().map(ServiceMerchantProductDTO::getCode).collect(Collectors.toSet());
        // Collectors.toMap throws IllegalStateException if the query returns two product info rows
        // with the same code.
        return CollectionUtils.isEmpty(codes)
                ? Maps.newHashMap()
                : productInfoMapper.list(new Q().in("code", codes)).stream().collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity()));
    }

    /**
     * 查subStandardProductInfo
     * @param merchantProductPOMap
     * @return
     */
    private Map<String, ProductInfoPO> querySubStandardProductInfos(Map<Long, MerchantProductPO> merchantProductPOMap) {
        // A null map yields an empty result.
        if (Objects.isNull(merchantProductPOMap)) {
            return Maps.newHashMap();
        }
        // The codes of the sub merchant products are used to find their standard products, which
        // validCombineMaster checks for the service type.
        Set<String> codes = merchantProductPOMap.values().stream().map(MerchantProductPO::getCode).collect(Collectors.toSet());
        // As with the main products, duplicate codes among the returned rows would make toMap
        // throw.
        return CollectionUtils.isEmpty(codes)
                ? Maps.newHashMap()
                : productInfoMapper.list(new Q().in("code", codes)).stream().collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity()));
    }

    /**
     * 查子品信息
     * @param request
     * @return
     */
    private Map<Long, MerchantProductPO> querySubMerchantProductInfos(List<ServiceMerchantProductDTO> request) {
        // Reads the combine group of every request, including items that validation later rejects.
        List<MpCombineGroupDTO> groupDTOList = request.stream().map(ServiceMerchantProductDTO::getCombineGroupDTO).collect(Collectors.toList());
        // The three-argument collect flattens the per-group lists into one list, and the set
        // removes duplicates; groups with sub ids [1, 2] and [2, 3] give {1, 2, 3}.
        Set<Long> subMpIds = groupDTOList.stream().map(MpCombineGroupDTO::getMpCombineDTOList).collect(Collectors.toList()).stream()
                .collect(ArrayList<MpCombineDTO>::new, ArrayList::addAll, ArrayList::addAll)
                .stream().map(MpCombineDTO::getSubMpId).collect(Collectors.toSet());
        // Keyed by merchant product id, so validCombineMaster can test each sub id with
        // containsKey and get.
        return CollectionUtils.isEmpty(subMpIds)
                ? Maps.newHashMap()
                : merchantProductMapper.list(new Q().in("id", subMpIds)).stream().collect(Collectors.toMap(MerchantProductPO::getId, Function.identity()));
    }

    /**
     * 查询商家信息
     * @param request
     * @return
     */
    private static Map<Long, MerchantInfoByChannelResponse> queryMerchantInfos(List<ServiceMerchantProductDTO> request) {
        // Ids are taken as given, duplicates included, and sent in one remote request.
        List<Long> merchantIds = request.stream().map(ServiceMerchantProductDTO::getMerchantId).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(merchantIds)) {
            return Maps.newHashMap();
        }
        MerchantInfoByChannelRequest merchantInfoByChannelRequest = new MerchantInfoByChannelRequest();
        // Only merchants returned under business status "1" end up in the map; any other merchant
        // later fails validation as missing.
        merchantInfoByChannelRequest.setBusinessStatus("1");
        merchantInfoByChannelRequest.setMerchantIds(merchantIds);
        // The maximum page size is meant to fetch every requested merchant in one page, because
        // only getData() of this response is read.
        merchantInfoByChannelRequest.setPageSize(Integer.MAX_VALUE);
        List<MerchantInfoByChannelResponse> responses = ((PageResponse<MerchantInfoByChannelResponse>) SoaSdk.invoke(merchantInfoByChannelRequest)).getData();
        // Keyed by merchant id for the per-item lookup in validMerchantProductRequire; toMap
        // throws if two responses share a merchant id.
        return CollectionUtils.isEmpty(responses)
                ? Maps.newHashMap()
                : responses.stream().collect(Collectors.toMap(MerchantInfoByChannelResponse::getMerchantId, Function.identity()));
    }

    /**
     * Returns null when the combine group is valid; otherwise it returns the first failure found,
     * checking the master count, sub existence, sub ownership and sub type in that order.
     */
    private FailDataDTO validCombineMaster(ServiceMerchantProductDTO serviceMerchantProductDTO, Map<Long, MerchantProductPO> merchantProductPOMap, Map<String, ProductInfoPO> subStandardProductInfoMap) {
        String skuId = serviceMerchantProductDTO.getCode();
        Long merchantId = serviceMerchantProductDTO.getMerchantId();
        List<MpCombineDTO> mpCombineDTOList = serviceMerchantProductDTO.getCombineGroupDTO().getMpCombineDTOList();
        // Exactly one entry must have setMaster equal to 1; zero or two such entries both fail.
        List<MpCombineDTO> mpCombineDTOS = mpCombineDTOList.stream().filter(x -> Objects.equals(x.getSetMaster(), 1)).collect(Collectors.toList());
        if (CollectionUtils.isEmpty(mpCombineDTOS) || mpCombineDTOS.size() > 1) {
            return FailDataDTO.merchantProductBuild(skuId, merchantId, "xxx", "只能存在1个主品");
        }

        //请求参数中的子品编码不存在
        List<MpCombineDTO> noExistsMpCombineDTOS = mpCombineDTOList.stream().filter(x -> !merchantProductPOMap.containsKey(x.getSubMpId())).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(noExistsMpCombineDTOS)) {
            Set<Long> subMpIds = noExistsMpCombineDTOS.stream().map(MpCombineDTO::getSubMpId).collect(Collectors.toSet());
            return FailDataDTO.merchantProductBuild(skuId, merchantId, "xxx", MessageFormat.format("{0}不存在的子品", subMpIds));
        }
        //请求参数中的子品不属于商家
        List<MpCombineDTO> subMpMerchantErrorDTO = mpCombineDTOList.stream().filter(x -> !Objects.equals(merchantProductPOMap.get(x.getSubMpId()).getMerchantId(), merchantId)).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(subMpMerchantErrorDTO)) {
            Set<Long> subMpIds = subMpMerchantErrorDTO.stream().map(MpCombineDTO::getSubMpId).collect(Collectors.toSet());
            return FailDataDTO.merchantProductBuild(skuId, merchantId, "xxx", MessageFormat.format("{0}不存在的子品", subMpIds));
        }

        //请求参数中的子品非服务类型
        List<MpCombineDTO> filterList = mpCombineDTOList.stream().filter(x -> {
            // A sub product whose standard product was not found counts as the wrong type, just
            // like one whose type is not service type 40.
            ProductInfoPO productInfoPO = subStandardProductInfoMap.get(merchantProductPOMap.get(x.getSubMpId()).getCode());
            return Objects.isNull(productInfoPO) || !Objects.equals(MpTypeEnum.MERCHANT_PRODUCT_TYPE_SERVICE_40.getCode(), productInfoPO.getType());
        }).collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(filterList)) {
            Set<Long> subMpIds = filterList.stream().map(MpCombineDTO::getSubMpId).collect(Collectors.toSet());
            return FailDataDTO.merchantProductBuild(skuId, merchantId, "xxx", MessageFormat.format("{0}子品类型错误", subMpIds));
        }

        return null;
    }

    /**
     * The sale price is required and must be at least zero, so 0 passes while -1 fails. The
     * purchase price is optional, but if present it must not be negative.
     */
    private FailDataDTO validPriceRequire(ServiceMerchantProductDTO serviceMerchantProductDTO) {
        String skuId = serviceMerchantProductDTO.getCode();
        Long merchantId = serviceMerchantProductDTO.getMerchantId();
        MerchantProductPricesDTO merchantProductPricesDTO = serviceMerchantProductDTO.getMerchantProductPricesDTO();
        if (Objects.isNull(merchantProductPricesDTO)) {
            return FailDataDTO.merchantProductBuild(skuId, merchantId, "150000", "价格信息不能为空");
        }
        if (Objects.isNull(merchantProductPricesDTO.getSalePriceWithTax()) || merchantProductPricesDTO.getSalePriceWithTax().compareTo(BigDecimal.ZERO) < 0) {
            return FailDataDTO.merchantProductBuild(skuId, merchantId, "150000", "零售价不合法");
        }
        if (Objects.nonNull(merchantProductPricesDTO.getPurchasePriceWithTax()) && merchantProductPricesDTO.getPurchasePriceWithTax().compareTo(BigDecimal.ZERO) < 0) {
            return FailDataDTO.merchantProductBuild(skuId, merchantId, "150000", "成本价不合法");
        }
        return null;
    }

    /**
     * Fails when a merchant product with this code already exists for this merchant.
     */
    private FailDataDTO validCodeUnique(ServiceMerchantProductDTO serviceMerchantProductDTO) {
        String skuId = serviceMerchantProductDTO.getCode();
        Long merchantId = serviceMerchantProductDTO.getMerchantId();

        // Counts stored rows matching both code and merchantId; a match for a different merchant
        // does not count.
        Integer count = merchantProductMapper.count(new Q("id").eq("code", skuId).eq("merchantId", merchantId));
        return count > 0 ? FailDataDTO.merchantProductBuild(skuId, merchantId, "100011", "存在相同的编码") : null;
    }

    /**
     * Validates the merchant and the basic merchant product fields in order, returning on the
     * first missing one; the merchant product DTO itself is assumed non-null.
     */
    private FailDataDTO validMerchantProductRequire(ServiceMerchantProductDTO serviceMerchantProductDTO, Map<Long, MerchantInfoByChannelResponse> merchantInfoMap) {
        MerchantProductDTO merchantProductDTO = serviceMerchantProductDTO.getMerchantProductDTO();
        Long merchantId = serviceMerchantProductDTO.getMerchantId();
        String skuId = serviceMerchantProductDTO.getCode();
        if (Objects.isNull(merchantId)) {
            return FailDataDTO.merchantProductBuild(skuId, merchantId, "xxx", "商家id不能为空");
        }
        // A merchant that is absent from the queried map, because it is unknown or filtered out by
        // business status, fails here.
        if (Objects.isNull(merchantInfoMap.get(merchantId))) {
            return FailDataDTO.merchantProductBuild(skuId, merchantId, "xxx", "商家不存在");
        }
        if (Objects.isNull(merchantProductDTO.getSourceType())) {
            return FailDataDTO.merchantProductBuild(skuId, merchantId, "xxx", "商品来源类型不能为空");
        }
        if (StringUtils.isBlank(merchantProductDTO.getSourceChannel())) {
            return FailDataDTO.merchantProductBuild(skuId, merchantId, "xxx", "商品来源渠道不能为空");
        }
        if (Objects.isNull(merchantProductDTO.getTypeOfProduct())) {
            return FailDataDTO.merchantProductBuild(skuId, merchantId, "xxx", "商品类型不能为空");
        }
        if (Objects.isNull(merchantProductDTO.getCanSale())) {
            return FailDataDTO.merchantProductBuild(skuId, merchantId, "xxx", "禁售可售状态不能为空");
        }
        return null;
    }

    /**
     * A blank code fails first, so the map lookup below only runs with a non-blank code.
     */
    private FailDataDTO validProductInfoRequire(ServiceMerchantProductDTO serviceMerchantProductDTO, Map<String, ProductInfoPO> mainStandardProductInfoMap) {
        Long merchantId = serviceMerchantProductDTO.getMerchantId();
        String skuId = serviceMerchantProductDTO.getCode();
        if (StringUtils.isBlank(skuId)) {
            return FailDataDTO.merchantProductBuild(skuId, merchantId, "xxx", "标品code不能为空");
        }
        // The code must match a standard product that was loaded in queryMainStandardProductInfos.
        if (Objects.isNull(mainStandardProductInfoMap.get(skuId))) {
            return FailDataDTO.merchantProductBuild(skuId, merchantId, "xxx", "标品不存在");
        }
        return null;
    }

    /**
     * 同步更新人工拆零数量、成本价、销售价等信息
     * @param merchantProduct
     * @param operateType
     * @param pid
     */
    private void updateMerchantProductStockAndPrice(MerchantProductForDismountDTO merchantProduct, int operateType, String pid) {
        // Builds a one-item sync request for a single merchant and SKU, and sends it through
        // SoaSdk.
        SyncProductInfoAddMerchantProductRequest merchantProductRequest = new SyncProductInfoAddMerchantProductRequest();
        merchantProductRequest.setMerchantId(merchantProduct.getMerchantId());
        // A fresh serial number is generated for each call, so every row sent from one dismount
        // operation gets a distinct serial.
        merchantProductRequest.setSerialNo(UuidUtils.getUuid().toString());
        SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO syncProductDataDTO = new SyncProductInfoAddMerchantProductRequest.SyncProductDataDTO();
        syncProductDataDTO.setSkuId(merchantProduct.getCode());
        // The system dismount quantity is passed through unchanged, while the manual quantity is
        // whatever the caller set on the row: the requested value for dismount, or null for
        // cancel.
        syncProductDataDTO.setSystemDismountNum(merchantProduct.getSystemDismountNum());
        syncProductDataDTO.setManualDismountNum(merchantProduct.getManualDismountNum());
        syncProductDataDTO.setOperateType(operateType);

        // 已有拆零记录时使用拆零前的价格和库存
        syncProductDataDTO.setCostPrice(Objects.isNull(merchantProduct.getDismountId()) ? merchantProduct.getPurchasePriceWithTax() : merchantProduct.getBeforeDismountCostPrice());
        syncProductDataDTO.setPrice(Objects.isNull(merchantProduct.getDismountId()) ? merchantProduct.getSalePriceWithTax() : merchantProduct.getBeforeDismountPrice());
        syncProductDataDTO.setReferenceSettlementPrice(Objects.isNull(merchantProduct.getDismountId()) ? merchantProduct.getReferenceSettlementPrice() : merchantProduct.getBeforeDismountReferenceSettlementPrice());
        syncProductDataDTO.setStock(Objects.isNull(merchantProduct.getDismountId()) ? merchantProduct.getVirtualStockNum() : merchantProduct.getBeforeDismountStock());
        // 批发库存
        syncProductDataDTO.setWholesaleStockNum(Objects.isNull(merchantProduct.getDismountId()) ? merchantProduct.getWholesaleStockNum() : merchantProduct.getBeforeDismountWholesaleStock());

        // Always exactly one data entry per request.
        merchantProductRequest.setDataList(Arrays.asList(syncProductDataDTO));
        // The operator here comes from the session, while the request's own operator was used only
        // for the root operation log.
        merchantProductRequest.setOperator(SessionHelper.getUsername());
        merchantProductRequest.setPid(pid);

        try {
            logger.info("MerchantProductWriteServiceImpl invoke addMerchantProduct request:" + JSONObject.toJSONString(merchantProductRequest));
            // The response is only logged when it is non-null and is not otherwise inspected;
            // failures surface as exceptions.
            Optional.ofNullable(SoaSdk.invoke(merchantProductRequest))
                    .ifPresent(x -> logger.info("MerchantProductWriteServiceImpl invoke addMerchantProduct response: " + JSONObject.toJSONString(x)));
        } catch (SoaSdkException e) {
            //050263 转为业务异常抛出
            if (e.getCode() != null && "050263".equals(e.getCode())) {
                throw new OdyBusinessException("050263");
            } else {
                throw e;
            }
        }
    }

    /**
     * 请求参数判空
     * @param request
     * @return
     */
    private String preCheck(ManualDismountCancelRequest request) {
        // Merges the two id sources only to test that at least one merchant id was given.
        List<Long> merchantIdList = new ArrayList<>();
        if (Objects.nonNull(request.getMerchantId())) {
            merchantIdList.add(request.getMerchantId());
        }
        if (CollectionUtils.isNotEmpty(request.getMerchantIdList())) {
            merchantIdList.addAll(request.getMerchantIdList());
        }
        // Requires at least one merchant id and a non-blank SKU; the returned message is the same
        // for either failure.
        if (CollectionUtils.isEmpty(merchantIdList) || StringUtils.isBlank(request.getSkuId())) {
            return "请求参数不能为空";
        }
        return null;
    }

    /**
     * 请求参数判空
     * @param request
     * @return
     */
    private String preCheck(ManualDismountRequest request) {
        // Merges ids the same way as the cancel variant, only to test for presence.
        List<Long> merchantIdList = new ArrayList<>();
        if (Objects.nonNull(request.getMerchantId())) {
            merchantIdList.add(request.getMerchantId());
        }
        if (CollectionUtils.isNotEmpty(request.getMerchantIdList())) {
            merchantIdList.addAll(request.getMerchantIdList());
        }
        // Beyond the cancel checks, a manual dismount quantity must be present.
        if (CollectionUtils.isEmpty(merchantIdList) || Objects.isNull(request.getManualDismountNum()) || StringUtils.isBlank(request.getSkuId())) {
            return "请求参数不能为空";
        }else {
            // compareTo treats 0, 0.0 and 0.00 alike, so every zero scale is rejected; zero is the
            // only value this check refuses.
            if (request.getManualDismountNum().compareTo(BigDecimal.ZERO) == 0) {
                return "人工拆零数量不能为0";
            }
        }
        return null;
    }
}
