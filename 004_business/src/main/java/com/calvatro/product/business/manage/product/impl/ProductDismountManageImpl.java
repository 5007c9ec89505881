/*
 * Keeps one split-unit (dismount) record per product, holding a system and an optional manual
 * dismount number plus the before-split price and stock values, and derives after-split values
 * from them through CalcUtil. calculateSystemDismount resolves the effective number against the
 * stored record and fills the after-split fields of a VO. addOrUpdateProductDismountWithTx
 * compares incoming VOs with stored rows, then batch-inserts new rows and batch-updates changed
 * ones. updateProductDismountPrice and updateProductDismountStock store incoming values as
 * before-split values and rewrite the caller's objects with after-split values. Each write path
 * ends with an operation log through DoLogUtil and history rows through the log mapper, and audit
 * fields are taken from SessionHelper.
 */
package com.calvatro.product.business.manage.product.impl;

import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.db.mybatis.BatchUpdateParam;
import com.calvatro.db.mybatis.QueryParam;
import com.calvatro.product.business.dao.mp.product.ProductDismountLogMapper;
import com.calvatro.product.business.dao.mp.product.ProductDismountMapper;
import com.calvatro.product.business.manage.product.ProductDismountManage;
import com.calvatro.product.business.utils.CalcUtil;
import com.calvatro.product.business.utils.DoLogUtil;
import com.calvatro.product.business.utils.UuidUtils;
import com.calvatro.product.model.po.mp.base.ProductDismountLogPO;
import com.calvatro.product.model.po.mp.base.ProductDismountPO;
import com.calvatro.product.model.vo.mp.UpdateStockVO;
import com.calvatro.product.model.vo.product.ProductDismountVO;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.util.BeanUtils;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.stream.Collectors;

import ody.soa.product.enums.NodeEnum;
import ody.soa.product.model.DoLogContextDTO;
import ody.soa.product.model.DoLogTagDTO;
import ody.soa.product.request.model.PriceUpdateDataDTO;

import org.apache.commons.collections.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * <p>
 * 商品拆分管理类
 */
@Service
public class ProductDismountManageImpl implements ProductDismountManage {
    private static final Logger logger = LoggerFactory.getLogger(ProductDismountManageImpl.class);

    /**
     * Reads and writes the dismount table, looking rows up by product id or by code plus merchant;
     * every method except the two-argument getDismountNum and the comparison helpers goes through
     * it.
     */
    @Autowired
    private ProductDismountMapper productDismountMapper;
    /**
     * Only used by saveProductDismountLogList to insert history rows.
     */
    @Autowired
    private ProductDismountLogMapper productDismountLogMapper;

    /**
     * 计算系统拆分后的价格和库存
     *
     * @param productDismount productDismount
     * @return 拆分结果
     */
    @Override
    public ProductDismountVO calculateSystemDismount(ProductDismountVO productDismount) {
        // A missing system number defaults to one before getDismountNum reads it, so the resolved
        // number is never null on this path.
        if (productDismount.getSystemDismountNum() == null) {
            productDismount.setSystemDismountNum(BigDecimal.ONE);
        }
        // This call also changes the VO: it may copy the stored manual number into it, sets
        // dismountFlag and may set isSkipPriceAudit, so it must run before the operateType
        // fallback below.
        BigDecimal dismountNum = getDismountNum(productDismount);
        // Only a positive dismount number produces after-split values; zero or a negative number
        // leaves every after field as it came in.
        if (BigDecimal.ZERO.compareTo(dismountNum) < 0) {
            // Each before value is optional: a null one leaves its after field untouched instead
            // of clearing it.
            BigDecimal beforeDismountPrice = productDismount.getBeforeDismountPrice();
            if (beforeDismountPrice != null) {
                BigDecimal afterDismountPrice = CalcUtil.calcDismountPrice(beforeDismountPrice, dismountNum);
                productDismount.setAfterDismountPrice(afterDismountPrice);
            }
            BigDecimal beforeDismountCostPrice = productDismount.getBeforeDismountCostPrice();
            if (beforeDismountCostPrice != null) {
                BigDecimal afterDismountCostPrice = CalcUtil.calcDismountPrice(beforeDismountCostPrice, dismountNum);
                productDismount.setAfterDismountCostPrice(afterDismountCostPrice);
            }
            BigDecimal beforeReferenceSettlementPrice = productDismount.getBeforeDismountReferenceSettlementPrice();
            if (beforeReferenceSettlementPrice != null) {
                BigDecimal afterReferenceSettlementPrice = CalcUtil.calcDismountPrice(beforeReferenceSettlementPrice, dismountNum);
                productDismount.setAfterDismountReferenceSettlementPrice(afterReferenceSettlementPrice);
            }
            BigDecimal beforeDismountStock = productDismount.getBeforeDismountStock();
            if (beforeDismountStock != null) {
                // Stock fields go through calcDismountStock, while the three price fields go
                // through calcDismountPrice.
                BigDecimal afterDismountStock = CalcUtil.calcDismountStock(beforeDismountStock, dismountNum);
                productDismount.setAfterDismountStock(afterDismountStock);
            }
            BigDecimal beforeWholesaleStockNum = productDismount.getBeforeDismountWholesaleStock();
            if (beforeWholesaleStockNum != null) {
                BigDecimal afterWholesaleStockNum = CalcUtil.calcDismountStock(beforeWholesaleStockNum, dismountNum);
                productDismount.setAfterDismountWholesaleStock(afterWholesaleStockNum);
            }
        }
        // operateType falls back to the dismountFlag set in getDismountNum: 0 when the system
        // number equals one and there is no manual number, otherwise 1.
        if (productDismount.getOperateType() == null) {
            productDismount.setOperateType(productDismount.getDismountFlag());
        }
        return productDismount;
    }

    /**
     * 新增或更新拆分前后价格
     *
     * @param productDismountList 系统重新计算的商品拆分单位信息
     */
    @Override
    public void addOrUpdateProductDismountWithTx(Long merchantId, List<ProductDismountVO> productDismountList, String pid) {
        // A null or empty list returns before any query or write.
        if(org.apache.commons.collections.CollectionUtils.isEmpty(productDismountList)){
            return;
        }
        List<Long> productIds=productDismountList.stream().map(ProductDismountVO::getProductId).collect(Collectors.toList());
        // One query for all product ids. If stored rows share a product id, the merge function
        // keeps the first one instead of throwing.
        List<ProductDismountPO> existProductDismountList = productDismountMapper.listDismountNumByProductId(productIds);
        Map<Long,ProductDismountPO>  existProductDismountMap=existProductDismountList.stream().collect(Collectors.toMap(ProductDismountPO::getProductId,Function.identity(),(x, y)->x));
        ArrayList<ProductDismountPO> addProductDismountList = new ArrayList<>();
        ArrayList<ProductDismountPO> updateProductDismountList = new ArrayList<>();
        // Collects the VOs that were inserted or updated, which are the only ones that get history
        // rows at the end.
        ArrayList<ProductDismountVO> updateDismountList = new ArrayList<>();
        List<String> addDismountCodeList=new ArrayList<>();
        List<String> updateDismountCodeList=new ArrayList<>();
        //区分新增和更新的拆分记录
        for (ProductDismountVO productDismountVO : productDismountList) {
            ProductDismountPO productDismount = new ProductDismountPO();
            BeanUtils.copyProperties(productDismountVO,productDismount);
            ProductDismountPO dismount =existProductDismountMap.get(productDismountVO.getProductId());
            //拆分规则没变动，拆分前价格库存没变动则不更新
            if(dismount!=null&&compareBigDecimal(dismount.getSystemDismountNum(),productDismountVO.getSystemDismountNum())&&compareBigDecimal(dismount.getManualDismountNum(),productDismountVO.getManualDismountNum())&&
                    checkPriceStockWhetherToChange(dismount,productDismountVO)){
                // Skips the item when a stored row exists and both dismount numbers and all five
                // before values compare equal (null matches only null). Skipped VOs get no id and
                // no history row.
                continue;
            }
            // The update path needs a stored row that has an id. A stored row without an id falls
            // through to the insert path.
            if(dismount!=null&&dismount.getId()!=null) {
                dismount.setSystemDismountNum(productDismountVO.getSystemDismountNum());
                dismount.setManualDismountNum(productDismountVO.getManualDismountNum());
                // A null incoming before value keeps the stored value. The equality check above
                // still treats that null as a change, so such an item is updated with its stored
                // values kept.
                if(productDismountVO.getBeforeDismountPrice() != null){
                    dismount.setBeforeDismountPrice(productDismountVO.getBeforeDismountPrice());
                }
                if(productDismountVO.getBeforeDismountCostPrice() != null){
                    dismount.setBeforeDismountCostPrice(productDismountVO.getBeforeDismountCostPrice());
                }
                if(productDismountVO.getBeforeDismountReferenceSettlementPrice() != null){
                    dismount.setBeforeDismountReferenceSettlementPrice(productDismountVO.getBeforeDismountReferenceSettlementPrice());
                }
                if(productDismountVO.getBeforeDismountStock() != null){
                    dismount.setBeforeDismountStock(productDismountVO.getBeforeDismountStock());
                }
                if(productDismountVO.getBeforeDismountWholesaleStock() != null){
                    dismount.setBeforeDismountWholesaleStock(productDismountVO.getBeforeDismountWholesaleStock());
                }
                dismount.setVersionNo(dismount.getVersionNo() + 1);
                dismount.setUpdateUserid(SessionHelper.getUserId());
                dismount.setUpdateUsername(SessionHelper.getUsername());
                dismount.setUpdateTime(new Timestamp(System.currentTimeMillis()));
                // The record id is copied back to the VO so its history row can point at the
                // record through dismountId.
                productDismountVO.setId(dismount.getId());
                updateProductDismountList.add(dismount);
                updateDismountCodeList.add(productDismountVO.getCode());
            }else {
                //系统拆分数为1且没有手动拆分数的商品不新增
                if(compareBigDecimal(productDismountVO.getSystemDismountNum(),BigDecimal.ONE)&&productDismountVO.getManualDismountNum()==null){
                    // A new product whose system number equals one (1 or 1.00) and that has no
                    // manual number is not stored at all.
                    continue;
                }
                // The new row already holds every VO field from the copy above; only the id,
                // delete flag, version and creator fields are added here.
                productDismount.setId(UuidUtils.getUuid());
                productDismount.setIsDeleted(0);
                productDismount.setVersionNo(0);
                productDismount.setCreateTime(new Timestamp(System.currentTimeMillis()));
                productDismount.setCreateUserid(SessionHelper.getUserId());
                productDismount.setCreateUsername(SessionHelper.getUsername());
                productDismountVO.setId(productDismount.getId());
                addProductDismountList.add(productDismount);
                addDismountCodeList.add(productDismountVO.getCode());
            }
            updateDismountList.add(productDismountVO);
        }
        if (org.apache.commons.collections.CollectionUtils.isNotEmpty(addProductDismountList)) {
            // Inserts run before updates. A failure inside addMpDismountLog is only logged, so it
            // does not undo the insert.
            productDismountMapper.batchAdd(new BatchInsertParam(addProductDismountList));
            addMpDismountLog(merchantId,pid,addProductDismountList,addDismountCodeList, NodeEnum.ADD_MP_DISMOUNT);
        }
        //更新拆分规则或拆分前价格库存有变动的商品
        if (org.apache.commons.collections.CollectionUtils.isNotEmpty(updateProductDismountList)) {
            // Only the listed fields are written, matched on id. Any other field changed on the PO
            // is not persisted by this call.
            productDismountMapper.batchUpdate(new BatchUpdateParam(updateProductDismountList).withUpdateFields("systemDismountNum","manualDismountNum",
                    "beforeDismountStock", "beforeDismountWholesaleStock", "beforeDismountPrice","beforeDismountCostPrice","beforeDismountReferenceSettlementPrice",
                    "updateUserid", "updateUsername", "updateTime").eqField("id"));
            addMpDismountLog(merchantId,pid,updateProductDismountList,updateDismountCodeList,NodeEnum.UPDATE_MP_DISMOUNT);
        }
        // Writes one history row per VO in updateDismountList, covering both inserted and updated
        // items.
        saveProductDismountLogList(updateDismountList);
    }

    /**
     * Builds one child operation log under pid: a tag with the merchant, the given codes and the
     * product ids, and one context entry per record carrying its dismount numbers and before
     * values.
     */
    private void addMpDismountLog(Long merchantId,String pid,Collection<ProductDismountPO> productDismountList,Collection<String> addDismountCodeList,NodeEnum node){
        // Every exception is caught and logged, so a logging failure never propagates to the
        // database writes made by the caller.
        try {
            DoLogUtil.createChildOptLog(pid, node, DoLogTagDTO.DoLogTagDTOBuilder.
                    create().merchantId(merchantId).codeList(addDismountCodeList)
                            .merchantProductIdList(productDismountList.stream().map(ProductDismountPO::getProductId).collect(Collectors.toList())).build(),
                    productDismountList.stream().map(item -> DoLogContextDTO.DoLogContextDTOBuilder.create().merchantId(merchantId).mpId(item.getProductId())
                            .systemDismountNum(item.getSystemDismountNum()).manualDismountNum(item.getManualDismountNum())
                            .beforeDismountPrice(item.getBeforeDismountPrice()).beforeDismountCostPrice(item.getBeforeDismountCostPrice())
                            .beforeDismountReferenceSettlementPrice(item.getBeforeDismountReferenceSettlementPrice()).beforeDismountStock(item.getBeforeDismountStock())
                            .beforeDismountWholesaleStock(item.getBeforeDismountWholesaleStock()).build()).collect(Collectors.toList()));
        } catch (Exception e) {
            logger.error("记录dolog日志异常", e);
        }
    }

    /**
     * 更新拆分前价格
     *
     * @param priceUpdateDataList 价格信息
     * @return 价格信息
     */
    @Override
    public List<PriceUpdateDataDTO> updateProductDismountPrice(List<PriceUpdateDataDTO> priceUpdateDataList,Long merchantId,String pid) {
        List<ProductDismountPO> updateProductDismountList = new ArrayList<>();
        // Keyed by skuId, which is matched against the dismount code. For duplicate skus the last
        // entry wins, but every list element is still returned.
        Map<String, PriceUpdateDataDTO> priceMap = priceUpdateDataList.stream().collect(Collectors.toMap(PriceUpdateDataDTO::getSkuId, Function.identity(), (v1, v2) -> v2));
        Set<String> codeList = priceMap.keySet();
        // An empty map returns the input list unchanged without querying.
        if(CollectionUtils.isEmpty(codeList)) {
            return priceUpdateDataList;
        }
        // Records are matched by code within the merchant. Skus that have no match keep their
        // original prices.
        List<ProductDismountVO> productDismountList = productDismountMapper.listDismountNumByCode(codeList,merchantId);
        if(CollectionUtils.isEmpty(productDismountList)){
            return priceUpdateDataList;
        }
        // For duplicate codes the last row wins.
        Map<String, ProductDismountVO> productDismountMap = productDismountList.stream().collect(Collectors.toMap(ProductDismountVO::getCode, Function.identity(), (v1, v2) -> v2));
        priceMap.forEach((code, price) -> {
            ProductDismountVO productDismountVO = productDismountMap.get(code);
            if (productDismountVO != null) {
                // Uses the manual number if present, otherwise the system number, otherwise one.
                BigDecimal dismountNum = getDismountNum(productDismountVO.getSystemDismountNum(), productDismountVO.getManualDismountNum());
                // Rows returned without an id have no stored record to update. They are removed
                // from productDismountList below, so no history row is written for them.
                if (productDismountVO.getId() != null){
                    productDismountVO.setOperateType(1);
                    //1、更新拆分前价格
                    BigDecimal beforePrice = price.getPrice();
                    if (beforePrice != null) {
                        // 1.1、更新拆分后价格
                        BigDecimal afterPrice = CalcUtil.calcDismountPrice(beforePrice, dismountNum);
                        // The caller's DTO is changed in place: the incoming value is saved on the
                        // record as the before-split price, and the DTO now carries the
                        // after-split price. The returned list holds these same objects.
                        price.setPrice(afterPrice);
                        productDismountVO.setBeforeDismountPrice(beforePrice);
                    }
                    BigDecimal beforeCostPrice = price.getCostPrice();
                    if (beforeCostPrice != null) {
                        BigDecimal afterCostPrice = CalcUtil.calcDismountPrice(beforeCostPrice, dismountNum);
                        price.setCostPrice(afterCostPrice);
                        productDismountVO.setBeforeDismountCostPrice(beforeCostPrice);
                    }
                    BigDecimal beforeReferenceSettlementPrice = price.getReferenceSettlementPrice();
                    if (beforeReferenceSettlementPrice != null) {
                        BigDecimal afterReferenceSettlementPrice = CalcUtil.calcDismountPrice(beforeReferenceSettlementPrice, dismountNum);
                        price.setReferenceSettlementPrice(afterReferenceSettlementPrice);
                        productDismountVO.setBeforeDismountReferenceSettlementPrice(beforeReferenceSettlementPrice);
                    }
                    // The PO carries every VO field, but the batch update below writes only the
                    // three before prices and the audit fields.
                    ProductDismountPO productDismount = new ProductDismountPO();
                    BeanUtils.copyProperties(productDismountVO,productDismount);
                    productDismount.setUpdateUserid(SessionHelper.getUserId());
                    productDismount.setUpdateUsername(SessionHelper.getUsername());
                    productDismount.setUpdateTime(new Date());
                    updateProductDismountList.add(productDismount);
                }else {
                    // Removing from productDismountList is allowed here because the loop iterates
                    // priceMap, not that list.
                    productDismountList.remove(productDismountVO);
                }
            }
        });
        // 2、更新拆分表并记录更新拆分商品日志
        if (CollectionUtils.isNotEmpty(updateProductDismountList)) {
            // Runs only when at least one matched record has an id. A record whose three incoming
            // prices were all null is still written, with its stored before prices unchanged.
            productDismountMapper.batchUpdate(new BatchUpdateParam(updateProductDismountList,true).withUpdateFields("beforeDismountPrice", "beforeDismountCostPrice", "beforeDismountReferenceSettlementPrice",
                    "updateUserid", "updateUsername", "updateTime").eqField("id"));
            // History rows cover every remaining record, meaning those with an id, each with
            // operateType 1 set above.
            saveProductDismountLogList(productDismountList);
            // The log is given every requested code, including codes that matched no record.
            addMpDismountLog(merchantId,pid,updateProductDismountList,codeList,NodeEnum.UPDATE_MP_DISMOUNT);
        }
        return priceUpdateDataList;

    }

    /**
     * 更新拆分前库存
     *
     * @param stockMap 库存map，key-商品编码，value.virtualStockNum-虚拟库存，value.wholesaleStockNum-批发库存
     * @return 库存
     */
    @Override
    public Map<String, UpdateStockVO> updateProductDismountStock(Map<String, UpdateStockVO> stockMap,Long merchantId,String pid) {
        List<ProductDismountPO> updateProductDismountList = new ArrayList<>();
        // The codes are the map keys. Values in stockMap are rewritten in place and the same map
        // is returned.
        Set<String> codeList = stockMap.keySet();
        //1、获取拆分单位表
        if(CollectionUtils.isEmpty(codeList)){
            return stockMap;
        }
        List<ProductDismountVO> productDismountList = productDismountMapper.listDismountNumByCode(codeList,merchantId);
        if(CollectionUtils.isEmpty(productDismountList)){
            return stockMap;
        }
        Map<String, ProductDismountVO> productDismountMap = productDismountList.stream().collect(Collectors.toMap(ProductDismountVO::getCode, Function.identity(), (v1, v2) -> v2));
        stockMap.forEach((code, stock) -> {
            // Both incoming stocks are read before the map value is changed, so the before values
            // saved on the record are the caller's originals.
            BigDecimal beforeDismountStock = stock.getVirtualStockNum();
            BigDecimal beforeWholesaleStock = stock.getWholesaleStockNum();
            ProductDismountVO productDismountVO = productDismountMap.get(code);
            if (productDismountVO != null) {
                // Resolved the same way as in the price path: manual number, else system number,
                // else one.
                BigDecimal dismountNum = getDismountNum(productDismountVO.getSystemDismountNum(),productDismountVO.getManualDismountNum());
                //1.1.1、更新拆分后的库存
                if (productDismountVO.getId() != null){
                    productDismountVO.setOperateType(1);
                    //1、更新拆分前库存
                    if (beforeDismountStock != null) {
                        // 1.1、更新拆分后库存
                        BigDecimal afterDismountStock = CalcUtil.calcDismountStock(beforeDismountStock, dismountNum);
                        // The map value now holds the after-split virtual stock, and the record
                        // keeps the incoming value as its before-split stock.
                        stock.setVirtualStockNum(afterDismountStock);
                        productDismountVO.setBeforeDismountStock(beforeDismountStock);
                    }
                    if (beforeWholesaleStock != null) {
                        // 1.2、更新拆分后批发库存
                        BigDecimal afterWholesaleStock =  CalcUtil.calcDismountStock(beforeWholesaleStock, dismountNum);
                        stock.setWholesaleStockNum(afterWholesaleStock);
                        productDismountVO.setBeforeDismountWholesaleStock(beforeWholesaleStock);
                    }
                    ProductDismountPO productDismount = new ProductDismountPO();
                    BeanUtils.copyProperties(productDismountVO,productDismount);
                    productDismount.setUpdateUserid(SessionHelper.getUserId());
                    productDismount.setUpdateUsername(SessionHelper.getUsername());
                    productDismount.setUpdateTime(new Date());
                    // Added even when both incoming stocks are null, so the audit fields are still
                    // refreshed for that record.
                    updateProductDismountList.add(productDismount);
                }else {
                    //1.1.1.1 当前拆分表没有数据，移除该商品
                    productDismountList.remove(productDismountVO);
                }
            }
        });
        // 2、记录更新拆分商品日志
        if (CollectionUtils.isNotEmpty(updateProductDismountList)) {
            // Writes only the two before-split stock fields and the audit fields, matched on id.
            productDismountMapper.batchUpdate(new BatchUpdateParam(updateProductDismountList,true).withUpdateFields("beforeDismountStock", "beforeDismountWholesaleStock",
                    "updateUserid", "updateUsername", "updateTime").eqField("id"));
            saveProductDismountLogList(productDismountList);
            addMpDismountLog(merchantId,pid,updateProductDismountList,codeList,NodeEnum.UPDATE_MP_DISMOUNT);
        }
        return stockMap;
    }

    private BigDecimal getDismountNum(ProductDismountVO productDismount) {
        // Looks up the stored, non-deleted record for the product. The result drives both the
        // manual-number carry-over and the change check.
        ProductDismountPO dismount = productDismountMapper.get(new QueryParam().eq("productId", productDismount.getProductId()).eq("isDeleted", 0));
        // Carries the stored manual number into the VO when the VO has none, unless operateType is
        // 0, in which case the VO's null manual number is kept.
        if (dismount!= null && dismount.getManualDismountNum() != null && productDismount.getManualDismountNum() == null
                && (productDismount.getOperateType() == null || productDismount.getOperateType() != 0)) {
            productDismount.setManualDismountNum(dismount.getManualDismountNum());
        }
        // Without a stored record the old values count as system one and no manual number.
        BigDecimal oldSystemDismountNum = BigDecimal.ONE;
        BigDecimal oldManualDismountNum = null;
        if (dismount != null) {
            oldSystemDismountNum = dismount.getSystemDismountNum();
            oldManualDismountNum = dismount.getManualDismountNum();
        }
        BigDecimal manualDismountNum = productDismount.getManualDismountNum();
        BigDecimal systemDismountNum = productDismount.getSystemDismountNum();
        Integer dismountFlag = 1;
        // Example: system 1.00 with no manual number gives flag 0; system 1 with manual 3 gives
        // flag 1.
        if (compareBigDecimal(systemDismountNum, BigDecimal.ONE) && manualDismountNum == null) {
            dismountFlag = 0;
        }
        productDismount.setDismountFlag(dismountFlag);
        // Marks the VO to skip price audit when either number differs from the stored one.
        // Example: stored system 6 with no manual, incoming system 6 with manual 12, gives 1.
        // Without a stored record, incoming system 1 and no manual leaves the flag unset. The flag
        // is never reset to 0 here.
        if(!compareBigDecimal(oldSystemDismountNum,systemDismountNum)||!compareBigDecimal(oldManualDismountNum,manualDismountNum)){
            productDismount.setIsSkipPriceAudit(1);
        }
        // Uses the manual number after any carry-over from the stored record.
        return getDismountNum(systemDismountNum,manualDismountNum);
    }

    private BigDecimal getDismountNum(BigDecimal systemDismountNum,BigDecimal manualDismountNum){
        // Manual takes precedence: manual 12 with system 6 gives 12, no manual with system 6 gives
        // 6, and both null gives 1.
        BigDecimal dismountNum =manualDismountNum == null ? systemDismountNum : manualDismountNum;
        return dismountNum == null ? BigDecimal.ONE : dismountNum;
    }

    /**
     * Turns each VO into one history row. A null or empty list writes nothing.
     */
    private void saveProductDismountLogList(List<ProductDismountVO> productDismountList) {
        if (CollectionUtils.isNotEmpty(productDismountList)) {
            List<ProductDismountLogPO> productDismountLogList = new ArrayList<>();
            for (ProductDismountVO productDismount : productDismountList) {
                ProductDismountLogPO productDismountLog = new ProductDismountLogPO();
                // The VO id is excluded from the copy so the log row gets its own uuid, while the
                // record id is kept as dismountId.
                BeanUtils.copyProperties(productDismount,productDismountLog,"id");
                productDismountLog.setId(UuidUtils.getUuid());
                productDismountLog.setProductId(productDismount.getProductId());
                productDismountLog.setDismountId(productDismount.getId());
                // A missing operateType is logged as 1.
                productDismountLog.setOperateType(productDismount.getOperateType() == null ? 1: productDismount.getOperateType());
                productDismountLogList.add(productDismountLog);
            }
            if (CollectionUtils.isNotEmpty(productDismountLogList)) {
                productDismountLogMapper.batchAdd(new BatchInsertParam(productDismountLogList));
            }
        }
    }


    /**
     * Returns true only when all five before-split values match the stored row, meaning nothing
     * changed. The addOrUpdate method uses true as its skip condition.
     */
    private boolean checkPriceStockWhetherToChange(ProductDismountPO dismount,ProductDismountVO productDismountVO){
        boolean price=compareBigDecimal(dismount.getBeforeDismountPrice(),productDismountVO.getBeforeDismountPrice());
        boolean costPrice=compareBigDecimal(dismount.getBeforeDismountCostPrice(),productDismountVO.getBeforeDismountCostPrice());
        boolean referencePrice=compareBigDecimal(dismount.getBeforeDismountReferenceSettlementPrice(),productDismountVO.getBeforeDismountReferenceSettlementPrice());
        boolean stock=compareBigDecimal(dismount.getBeforeDismountStock(),productDismountVO.getBeforeDismountStock());
        boolean wholesaleStock=compareBigDecimal(dismount.getBeforeDismountWholesaleStock(),productDismountVO.getBeforeDismountWholesaleStock());
        return price&&costPrice&&referencePrice&&stock&&wholesaleStock;
    }

    /**
     * Null-safe equality based on compareTo, so scale is ignored: 2.0 equals 2.00, and null equals
     * only null.
     */
    private boolean compareBigDecimal(BigDecimal v1,BigDecimal v2){
        if(v1==null&&v2==null){
            return true;
        }
        if(v1==null||v2==null){
            return false;
        }
        return v1.compareTo(v2)==0;
    }
}
