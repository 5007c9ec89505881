package com.calvatro.product.business.manage.mp.product.impl;

import com.alibaba.fastjson.JSON;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.MpCombineGroupManage;
import com.calvatro.product.business.manage.mp.MpDispatchManage;
import com.calvatro.product.business.manage.mp.common.IProductClone;
import com.calvatro.product.business.manage.mp.common.IProductDispatchItem;
import com.calvatro.product.business.manage.mp.control.MpPurchaseControlManage;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.po.mp.MerchantProductBarCodePO;
import com.calvatro.product.model.po.mp.MpPlatformDispatchLogPO;
import com.calvatro.product.model.po.mp.MpPurchaseControlPO;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.DispatchParameterVO;
import com.calvatro.product.model.vo.mp.MpCombineVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.query.QueryArgs;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.base.service.OdyEntityService;
import com.calvatro.util.BeanUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;
import org.springframework.util.ObjectUtils;

@Service("productManage")
public class ProductManageImpl extends OdyEntityService<ProductPO, ProductPO, PageQueryArgs, QueryArgs, ProductMapper>
        implements ProductManage ,IProductDispatchItem, IProductClone {

    private static final Logger logger = LoggerFactory.getLogger(ProductManageImpl.class);
    @Resource
    private ProductMapper productMapper;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private ProductInfoMapper productInfoMapper;
    @Resource
    private MpPurchaseControlManage controlManage;
    @Resource
    private MpCombineGroupManage mpCombineGroupManage;
    @Resource
    private MpDispatchManage mpDispatchManage;


    @Override
    public void onPlatformDispatch(List<MpPlatformDispatchLogPO> logs) {
        if (CollectionUtils.isEmpty(logs)) {
            logger.error("没有要处理的下发日志信息" + JSON.toJSONString(logs));
            return;
        }
        List<Long> platformMpIdList = Lists.newArrayList();
        List<Long> dispatchMpIdList = Lists.newArrayList();
        for (MpPlatformDispatchLogPO mpPlatformDispatchLogPO : logs) {
            if (mpPlatformDispatchLogPO.getMerchantProductId() == null) {
                platformMpIdList.add(mpPlatformDispatchLogPO.getPlatformMpId());
            } else { //如果为商家商品，则修改为已下发
                dispatchMpIdList.add(mpPlatformDispatchLogPO.getMerchantProductId());
                // These logs are marked as dispatched in place. The caller sees the new status on
                // the same objects, and they are never looked up as platform products.
                mpPlatformDispatchLogPO.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_2.getCode());
                mpPlatformDispatchLogPO.setDispatchMessage("商家商品已下发");
            }
        }
        if (CollectionUtils.isNotEmpty(dispatchMpIdList)){
            // Only runs when at least one merchant-product log exists, so an all-platform batch
            // issues no status update.
            mpDispatchManage.changeDispatchStatusWithTx(dispatchMpIdList, 1);
        }
        // The merchant-product logs were already handled above, so returning here still leaves
        // them marked.
        if (CollectionUtils.isEmpty(platformMpIdList)) {
            logger.error("没有要处理的下发的商品信息" + JSON.toJSONString(platformMpIdList));
            return;
        }

        List<ProductPO> productList = new ArrayList<>();
        List<ProductInfoPO> productInfoList = productInfoMapper.list(new EQ<>(ProductInfoPO.class, "sp")
                .excludeSelectFields("createTime", "updateTime").in("id", platformMpIdList));
        //平台商品不存在的情况
        if (ObjectUtils.isEmpty(productInfoList)) {
            // Reached only when none of the requested platform ids exist. If only some are
            // missing, those logs are skipped at the loop below.
            for(MpPlatformDispatchLogPO mpPlatformDispatchLog : logs) { //更新下发错误状态
                mpPlatformDispatchLog.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_3.getCode());
                mpPlatformDispatchLog.setDispatchMessage("运营商品不存在");
            }
            return;
        } else {
            productList = productInfoList.stream().map(vo -> {
                ProductPO po = new ProductPO();
                BeanUtils.copyProperties(vo, po);
                // A null type becomes 0 so the product falls into the normal group at the grouping
                // step. Otherwise it would match no group and never be checked.
                if (po.getTypeOfProduct() == null) {
                    po.setTypeOfProduct(0);
                }
                return po;
            }).collect(Collectors.toList());
        }

        // toMap without a merge function throws IllegalStateException if two rows share an id.
        Map<Long, ProductPO> productPOMap = productList.stream().collect(Collectors.toMap(ProductPO::getId, vo -> vo));
        //采购控制
        Map<Long, MpPurchaseControlPO> controlPOMap = controlManage.listPO(new Q().selectAll()
                .in("merchantProductId", productPOMap.keySet().stream().collect(Collectors.toList())).eq("dataType", 1)).stream()
                .collect(Collectors.toMap(MpPurchaseControlPO::getMerchantProductId, v -> v));
        //普通商品 (可售商品,父商品附加商品)
        List<ProductPO> normalProductList = Lists.newArrayList();
        //复合商品
        List<ProductPO> multiplyProductList = Lists.newArrayList();
        //组合商品
        List<ProductPO> combineProductList = Lists.newArrayList();

        List<Long> allMerchantIdList = Lists.newArrayList();
        List<Long> normalMerchantIdList = Lists.newArrayList();
        List<Long> multiplyMerchantIdList = Lists.newArrayList();
        List<Long> combineMerchantIdList = Lists.newArrayList();

        // Each merchant id is added in step with its product, so each per-type merchant list runs
        // parallel to its product list. Types other than 0, 2, 3 and 4 still add their merchant to
        // allMerchantIdList but join no group.
        for (MpPlatformDispatchLogPO log : logs) {
            ProductPO po = productPOMap.get(log.getPlatformMpId());
            if (null == po) {
                continue;
            }
            allMerchantIdList.add(log.getMerchantId());
            if (Objects.equals(po.getTypeOfProduct(), 0) || Objects.equals(po.getTypeOfProduct(), 2)) { //普通商品分组
                normalProductList.add(po);
                normalMerchantIdList.add(log.getMerchantId());
            }
            if (Objects.equals(po.getTypeOfProduct(), 3)) { //复合商品分组
                multiplyProductList.add(po);
                multiplyMerchantIdList.add(log.getMerchantId());
            }
            if (Objects.equals(po.getTypeOfProduct(), 4)) { //组合商品分组
                combineProductList.add(po);
                combineMerchantIdList.add(log.getMerchantId());
            }
        }

        //检查这些商家是否已经下发过指定的商品
        List<MerchantProductPO> storeProductList = newMerchantProductMapper.list(new Q().selects("id", "merchantId", "code", "refId").in("refId", platformMpIdList)
                .in("merchantId", allMerchantIdList));
        Map<String, MerchantProductPO> merchantProductKeyMap = Maps.newHashMap();
        if (null != storeProductList && !storeProductList.isEmpty()) {
            // The key is the merchant id and refId joined with no separator. For example, merchant
            // 12 with refId 345 gives "12345". When two rows share a key, the later one is kept.
            merchantProductKeyMap = storeProductList.stream().collect(Collectors.toMap(po -> String.valueOf(po.getMerchantId()) + po.getRefId(), Function.identity(), (v1, v2) -> v2));
        }

        // A null VO means no product of that kind is in the batch. filterLogs receives it as null.
        DispatchParameterVO normalDispatchVO = null;
        DispatchParameterVO multiplyDispatchVO = null;
        DispatchParameterVO combineDispatchVO = null;
        //普通商品
        if (CollectionUtils.isNotEmpty(normalProductList)) {
            normalDispatchVO = new DispatchParameterVO();
            getCheckInfo(normalProductList, 0, normalMerchantIdList, normalDispatchVO);
        }
        //复合商品
        if (CollectionUtils.isNotEmpty(multiplyProductList)) {
            multiplyDispatchVO = new DispatchParameterVO();
            getCheckInfo(multiplyProductList, 3, multiplyMerchantIdList, multiplyDispatchVO);
        }
        //组合商品
        if (CollectionUtils.isNotEmpty(combineProductList)) {
            combineDispatchVO = new DispatchParameterVO();
            getCheckInfo(combineProductList, 4, combineMerchantIdList, combineDispatchVO);
        }

        //进行简单判断
        filterLogs(logs, productPOMap, controlPOMap, normalDispatchVO, multiplyDispatchVO, combineDispatchVO, merchantProductKeyMap);
    }

    /**
     * 获取检查相关参数
     *
     * @param productList
     * @param typeOfProduct
     * @param merchantIdList
     * @param resultVO
     */
    private DispatchParameterVO getCheckInfo(List<ProductPO> productList, Integer typeOfProduct, List<Long> merchantIdList, DispatchParameterVO resultVO) {
        //需要校验的商品编码,这里主要是父商品信息
        List<String> codeList = Lists.newArrayList();
        //获取父商品商品的id,主要是用来获取条形码和组合商品的情况
        List<Long> merchantProductIds = Lists.newArrayList();
        // Ids and codes of children are appended to the parent lists below, so the code and
        // barcode checks cover parents and children together.
        Set<Long> bindIdSet = Sets.newHashSet();
        for (ProductPO productPO : productList) {
            codeList.add(productPO.getCode());
            merchantProductIds.add(productPO.getId());
        }
        Map<Long, Map<Long, String>> childCodeMap = Maps.newHashMap(); //商品编码
        Map<Long, List<Long>> childMap = Maps.newHashMap(); //商品id
        Set<Long> childIdSet = Sets.newHashSet(); //这个商品id主要用来查询是否已经下发
        //复合商品操作
        if (Objects.equals(3, typeOfProduct)) {
            // Children of a composite product are the rows whose parentId is one of the parents.
            List<ProductPO> bindList = productMapper.list(new Q().selects("id", "code", "dataType", "parentId", "merchantId")
                    .in("parentId", merchantProductIds));
            if (CollectionUtils.isNotEmpty(bindList)) {
                for (ProductPO bindPO : bindList) {
                    codeList.add(bindPO.getCode());
                    merchantProductIds.add(bindPO.getId());
                    childIdSet.add(bindPO.getId());
                }
                // 父商品id -> 子商品编码
                childCodeMap = bindList.stream()
                        .collect(Collectors.groupingBy(ProductPO::getParentId, Collectors.toMap(ProductPO::getId, ProductPO::getCode)));
                // Inner toMap in childCodeMap has no merge function, so a child id repeated under
                // one parent throws.
                childMap = bindList.stream().collect(Collectors.groupingBy(ProductPO::getParentId, Collectors.mapping(ProductPO::getId, Collectors.toList())));
            }
        }
        //组合商品操作
        if (Objects.equals(4, typeOfProduct)) {
            //key:组合商品id
            MpCombineVO mpCombineVO = new MpCombineVO();
            // The list is read by the query before any children are appended to it.
            mpCombineVO.setMerchantProductIdList(merchantProductIds);
            List<MpCombineVO> combineChildList = mpCombineGroupManage.listCombineByParameter(mpCombineVO);
            if (CollectionUtils.isNotEmpty(combineChildList)) {
                for (MpCombineVO childVO : combineChildList) {
                    codeList.add(childVO.getSubMpCode());
                    merchantProductIds.add(childVO.getSubMpId());
                    childIdSet.add(childVO.getSubMpId());
                }
                // 父商品id -> 子商品编码
                childCodeMap = combineChildList.stream()
                        .collect(Collectors.groupingBy(MpCombineVO::getMerchantProductId,
                                Collectors.toMap(MpCombineVO::getSubMpId, MpCombineVO::getCode, (v1, v2) -> v2)));
                // Keys are the combine product ids. Each value lists the sub-product ids,
                // including repeats if a sub-product appears twice.
                childMap = combineChildList.stream().collect(Collectors.groupingBy(MpCombineVO::getMerchantProductId, Collectors.mapping(MpCombineVO::getSubMpId, Collectors.toList())));
            }
        }
        //查询商家已存在的商品编码
        List<String> existsCodeList = getMerchantExistsCodeList(codeList, merchantIdList);
        //商品条形码信息
        List<MerchantProductBarCodePO> productBarcodeList = listBarcodeInfo(merchantProductIds);
        // Both maps stay empty when no barcodes exist, and the existing-barcode lookup is then
        // skipped entirely.
        Map<Long, List<String>> existsBarCodeMap = Maps.newHashMap();
        Map<Long, List<String>> platformMpBarcodeMp = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(productBarcodeList)) {
            platformMpBarcodeMp = productBarcodeList.stream()
                    .collect(Collectors.groupingBy(MerchantProductBarCodePO::getMerchantProductId, Collectors.mapping(MerchantProductBarCodePO::getBarCode, Collectors.toList())));
            // Barcodes from all products are flattened into one list, so a barcode shared by
            // several products appears more than once.
            List<String> barcodeList = platformMpBarcodeMp.values().stream().flatMap(item -> item.stream()).collect(Collectors.toList());
            existsBarCodeMap = getExistsBarCodeList(barcodeList, merchantIdList);
        }
        //子商品列表下发状态
        Map<Long, List<Long>> childDispatchMap = getChildDispatchLog(childIdSet);
        // The bind map is always set to a fresh empty map here.
        resultVO.setBindProductMap(Maps.newHashMap());
        resultVO.setChildDispatchMap(childDispatchMap);
        resultVO.setExistsCodeList(existsCodeList);
        resultVO.setExistsBarCodeMap(existsBarCodeMap);
        resultVO.setMpBarcodeMap(platformMpBarcodeMp);
        resultVO.setChildCodeMap(childCodeMap);
        resultVO.setChildMap(childMap);
        // resultVO is filled in place. The caller relies on that side effect and ignores the
        // return value.
        return resultVO;
    }

    /**
     * 获取已存在的子商品下发日志列表
     *
     * @param childIdSet
     * @return
     */
    private Map<Long, List<Long>> getChildDispatchLog(Set<Long> childIdSet) {
        // An empty set returns an empty map without querying.
        Map<Long, List<Long>> childDispatchMap = Maps.newHashMap();
        if (CollectionUtils.isNotEmpty(childIdSet)) {
            // The set ensures each child is queried once, even when several parents share it.
            List<MpPlatformDispatchLogPO> childDispatchList = mpDispatchManage.listPlatformDispatchLog(new ArrayList<>(childIdSet));
            if (CollectionUtils.isNotEmpty(childDispatchList)) {
                // Maps a child platform product id to the merchant ids found in its dispatch logs.
                // A merchant with several logs appears once per log.
                childDispatchMap = childDispatchList.stream()
                        .collect(Collectors.groupingBy(MpPlatformDispatchLogPO::getPlatformMpId, Collectors.mapping(MpPlatformDispatchLogPO::getMerchantId, Collectors.toList())));
            }
        }
        return childDispatchMap;

    }

}
