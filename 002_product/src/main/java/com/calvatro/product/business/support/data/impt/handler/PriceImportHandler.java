/*
 * Imports price changes from spreadsheet rows for platform, merchant or store products, picked by
 * the dataType parameter. importData collects every SPU and SKU code and resolves the
 * organisations under the requested departments through an SOA call. It then loads the matching
 * product rows in one joined query into a map from code to org id to row. validate checks each row
 * against that map, expands it into one import item per organisation that passes, and collects
 * per-row error messages. doImport turns those items into price records: platform prices are
 * written directly and the product cache is refreshed, while merchant and store prices go through
 * the price audit manager.
 */
package com.calvatro.product.business.support.data.impt.handler;

import cn.hutool.core.util.ObjectUtil;

import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.calvatro.db.mybatis.AbstractQueryFilterParam;
import com.calvatro.db.mybatis.EntityQueryParam;
import com.calvatro.db.mybatis.ext.IEntityExt;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.dao.mp.product.NewMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.MerchantProductPriceManage;
import com.calvatro.product.business.manage.ProductInfoManage;
import com.calvatro.product.business.manage.UpdateLoadingProductCache;
import com.calvatro.product.business.manage.mp.MpPriceAuditManage;
import com.calvatro.product.business.support.data.impt.model.PriceImportDTO;
import com.calvatro.product.model.constant.common.InitializedMpCommonConstant;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.dto.mp.OptMetaDTO;
import com.calvatro.product.model.enums.common.MpCommonEnum;
import com.calvatro.product.model.enums.common.SubOptTypeEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.enums.price.PriceStatusEnum;
import com.calvatro.product.model.enums.price.PriceTypeEnum;
import com.calvatro.product.model.po.mp.base.MerchantProductPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.po.price.MerchantProductPricePO;
import com.calvatro.product.model.po.price.MerchantProductPricesPO;
import com.calvatro.product.model.vo.price.MerchantProductPriceVO;
import com.calvatro.project.support.base.db.EQ;
import com.calvatro.project.support.base.model.BaseEntity;
import com.calvatro.project.support.data.impt.DataImportExt;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.util.DaoUtils;
import com.calvatro.util.value.ValueUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.SoaSdk;
import ody.soa.constant.SourceChannelEnum;
import ody.soa.merchant.request.QureyMerchantsByDepartmentIdRequest;
import ody.soa.merchant.request.QureyStoresByDepartmentIdRequest;
import ody.soa.merchant.response.QueryMerchantsByDepartmentIdResponse;
import ody.soa.merchant.response.QueryStoresByDepartmentIdResponse;
import ody.soa.util.PageResponse;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;
import org.springframework.util.StringUtils;

/**
 * Registered as a Spring bean so the async import framework can find it by the key returned from
 * getImportType.
 */
@Component
public class PriceImportHandler implements IAsyncDataImportHandler<PriceImportDTO> {
    /**
     * Lower bound checked in validate, after the scale check, so a price of 0.00 passes the
     * two-decimal rule but is rejected here.
     */
    private static final BigDecimal MIN_PRICE = new BigDecimal("0.01");
    /**
     * Upper bound; together with the two-decimal scale rule, 9999999.99 is the largest accepted
     * value.
     */
    private static final BigDecimal MAX_PRICE = new BigDecimal("9999999.99");

    protected Logger logger = LoggerFactory.getLogger(PriceImportHandler.class);

    /**
     * Handed back to the import framework through getAsyncDataImportAware; this class does not use
     * it itself.
     */
    @Resource
    private IAsyncDataImportAware<PriceImportDTO> dataImportAware;

    @Resource
    private ProductMapper productMapper;

    @Resource
    private NewMerchantProductMapper newMerchantProductMapper;

    @Resource
    private ProductInfoMapper productInfoMapper;

    @Resource
    private MerchantProductPriceManage merchantProductPriceManage;

    @Resource
    private MpPriceAuditManage mpPriceAuditManage;

    @Resource
    private MerchantProductPriceMapper merchantProductPriceMapper;

    @Resource
    private UpdateLoadingProductCache updateLoadingProductCache;

    @Resource
    private ProductInfoManage productInfoManage;


    @Override
    public IAsyncDataImportAware<PriceImportDTO> getAsyncDataImportAware() {
        return dataImportAware;
    }

    /**
     * Runs the import in three steps: look up the organisations, then load the products, then
     * validate and write. The returned list holds only validation errors; rows that pass
     * validation produce no message.
     */
    @Override
    public List<ExcelMsg> importData(List<PriceImportDTO> data, DataImportParam param) throws Exception {
        logger.info("批量改价时间统计, start : {}", System.currentTimeMillis());
        // dataType picks the tables, the organisation field and the write path in every later
        // step, so each method receives it instead of reading it again.
        int dataType = ValueUtils.convert(param.getParameters().get("dataType"), int.class);

        // SPU and SKU codes go into one set so a single query loads both, because validate later
        // looks up SKU rows in the same map as SPU rows. Blank SKUs are left out.
        Set<String> codes = Sets.newHashSet();
        for (PriceImportDTO dto : data) {
            codes.add(dto.getSpu());
            if (StringUtils.hasText(dto.getSku())) {
                codes.add(dto.getSku());
            }
        }
        //获取入参部门ID所包括下属的所有商家Id或门店Id，<id,code>
        Map<Long, String> orgCodeMap = queryOrgCodeMapByParam(param);
        // The result is keyed by product code, then by merchant or store id, and the innermost map
        // is that organisation's product row. For merchant and store imports it is empty when no
        // organisation was resolved.
        Map<Object, Map<Long, Map<String, Object>>> exists = listProductData(codes, dataType, param, orgCodeMap);

        // Output parameter: validate fills it with the per-organisation items that passed all
        // checks.
        List<PriceImportDTO> preImportData = Lists.newArrayList();
        List<ExcelMsg> errors = validate(data, dataType, exists, preImportData);
        logger.info("批量改价时间统计, validate end : {}", System.currentTimeMillis());
        // doImport reads data.get(0) to decide whether prices carry extension data, so it is
        // called only when at least one item passed.
        if (!preImportData.isEmpty()) {
            doImport(preImportData, param, dataType, exists);
        }
        logger.info("批量改价时间统计, doImport end : {}", System.currentTimeMillis());
        return errors;
    }

    /**
     * Checks are ordered from cheapest to most specific, and the first failed row-level check ends
     * that row with a single message. Org-level failures do not stop the loop. They add to one
     * combined message, so a row can partly succeed for some organisations and report errors for
     * the others.
     */
    private List<ExcelMsg> validate(List<PriceImportDTO> data, int dataType, Map<Object, Map<Long, Map<String, Object>>> exists, List<PriceImportDTO> preImportData) {
        List<ExcelMsg> errors = Lists.newArrayList();

        // Stays empty for platform imports, where no organisation label is added to messages.
        String noticeStr = "";
        if (dataType == MpCommonConstant.DATA_TYPE_MERCHANT) {
            noticeStr = "商家编码:";
        } else if (dataType == MpCommonConstant.DATA_TYPE_STORE) {
            noticeStr = "店铺编码:";
        }
        // Product info is fetched in one batch up front and keyed by refId, which is how each
        // product row points to its product info.
        Map<Long, ProductInfoPO> productInfoMap = batchGetProductInfoPoMap(data,exists);
        for (PriceImportDTO dto : data) {
            // A row whose SPU is not found in exists is rejected for every organisation at once.
            if (StringUtils.isEmpty(dto.getSpu())) {
                errors.add(new ExcelMsg(dto.getRow(), "SPU编码不能为空"));
                continue;
            }
            Map<Long, Map<String, Object>> codeProductMap = exists.get(dto.getSpu());
            if (codeProductMap == null) {
                errors.add(new ExcelMsg(dto.getRow(), "SPU编码无效"));
                continue;
            }
            // Scale counts the digits after the point as written, so 12.50 (scale 2) passes and
            // 12.505 (scale 3) is rejected even though it lies within range.
            if (dto.getPrice().scale() > 2) {
                errors.add(new ExcelMsg(dto.getRow(), "价格最多支持小数点后两位"));
                continue;
            }

            if (dto.getPrice().compareTo(MIN_PRICE) < 0) {
                errors.add(new ExcelMsg(dto.getRow(), "价格小于最小值" + MIN_PRICE.toString()));
                continue;
            }
            if (dto.getPrice().compareTo(MAX_PRICE) > 0) {
                errors.add(new ExcelMsg(dto.getRow(), "价格大于最大值" + MAX_PRICE.toString()));
                continue;
            }

            // Each entry is one organisation's copy of the SPU. Every passing entry becomes its
            // own import item, so one spreadsheet row can update prices in several stores or
            // merchants.
            Iterator<Map.Entry<Long, Map<String, Object>>> iterator = codeProductMap.entrySet().iterator();
            StringBuilder errorMsg = new StringBuilder();
            while (iterator.hasNext()) {
                Map.Entry<Long, Map<String, Object>> next = iterator.next();
                Map<String, Object> productData = next.getValue();

                Long orgId = next.getKey();
                StringBuilder orgInfoMsg = new StringBuilder();
                String orgCode = ValueUtils.convert(productData.get("orgCode"),String.class);
                // The label uses the organisation code from the department lookup and falls back
                // to the numeric id when the code is missing, e.g. "  店铺编码:S001" or "  店铺编码:42".
                if(dataType != MpCommonConstant.DATA_TYPE_PLATFORM){
                    orgInfoMsg.append("  ").append(noticeStr).append(StringUtils.isEmpty(orgCode) ? orgId : orgCode).append("\n");
                }

                Long mpId = ValueUtils.convert(productData.get("id"), Long.class);
                Integer priceLevel = ValueUtils.convert(productData.get("priceLevel"), Integer.class);
                Integer typeOfProduct = ValueUtils.convert(productData.get("typeOfProduct"), Integer.class);
                Integer sourceType = ValueUtils.convert(productData.get("sourceType"), Integer.class);
                // A missing sourceType is treated as the merchant-created type, so the merchant
                // ownership check below passes for such rows.
                if(sourceType == null) {
                    sourceType = MpTypeEnum.MERCHANT_PRODUCT_SOURE_TYPE_2.getCode();
                }
                Integer useType = ValueUtils.convert(productData.get("useType"), Integer.class);

                Long priceId = ValueUtils.convert(productData.get("priceId"), Long.class);
                Long refId = ValueUtils.convert(productData.get("refId"), Long.class);
                String channelCode = ValueUtils.convert(productData.get("channelCode"), String.class);

                //错误信息拼接商家编码+此商家下的错误信息
                // O2O药品不支持操作价格库存
                ProductInfoPO productInfoPO = productInfoMap.get(refId);
                // Product types and gift flags can only be checked when the product info was
                // loaded; without it these two rules are skipped.
                if(null != productInfoPO){
                    if(MpCommonConstant.PRODUCT_INFO_TYPE_YIYAO.equals(productInfoPO.getType()) && InitializedMpCommonConstant.O2O_CHANNEL_CODE_LIST.contains(channelCode)) {
                        errorMsg.append("O2O药品暂时需在门店通操作价格库存").append(orgInfoMsg);
                        continue;
                        }
                    if (ObjectUtil.equal(1, productInfoPO.getIsGift())) {
                        // 赠品禁止修改
                        errorMsg.append("此商品是赠品，无法改价！").append(orgInfoMsg);
                        continue;
                    }
                }
                // Raw-material products are refused whatever their organisation or product type.
                if (MpCommonConstant.USE_TYPE_RAW.equals(useType)) {
                    // 原料禁止修改
                    errorMsg.append("不支持更新原料价格").append(orgInfoMsg);
                    continue;
                }
                // 3: 多规格商品
                if (3 == typeOfProduct) {
                    // For multi-spec SPUs the price is set on the SKU, so the SKU row has to be
                    // resolved within the same organisation as the SPU entry.
                    if (StringUtils.isEmpty(dto.getSku())) {
                        errorMsg.append("多规格商品的SKU编码必填").append(orgInfoMsg);
                        continue;
                    }
                    // The SKU is looked up under the same orgId as the current SPU entry, so an
                    // SKU that only exists in another store counts as missing here.
                    Map<Long, Map<String, Object>> skuOrgMap = exists.get(dto.getSku());
                    Map<String, Object> skuProductMap = skuOrgMap == null ? null : skuOrgMap.get(orgId);
                    if (skuProductMap == null || skuProductMap.containsKey(dto.getSku())) {
                        errorMsg.append("SKU编码不存在于该SPU下").append(orgInfoMsg);
                        continue;
                    }
                    // The item takes the SKU's product id and price id in place of the SPU's, so
                    // doImport writes the SKU price.
                    mpId = ValueUtils.convert(skuProductMap.get("id"), Long.class);
                    priceId = ValueUtils.convert(skuProductMap.get("priceId"), Long.class);
                }
                // Merchant imports may only change products whose sourceType is 2; other source
                // types are reported per organisation.
                if (dataType == MpCommonConstant.DATA_TYPE_MERCHANT && 2 != sourceType) {
                    errorMsg.append("该商品不是所选商家创建，无法修改").append(orgInfoMsg);
                    continue;
                }
                // Store imports are only allowed where the store controls the price level; other
                // price levels are reported per organisation.
                if (dataType == MpCommonConstant.DATA_TYPE_STORE && !MpCommonEnum.MERCHANT_PRODUCT_PRICE_LEVEL_2.getCode().equals(priceLevel)) {
                    errorMsg.append("该商品不是店铺管控价格，无法修改").append(orgInfoMsg);
                    continue;
                }
                // A fresh copy is made for each organisation so that mpId, priceId and orgId stay
                // separate for every target of the same row.
                PriceImportDTO item = new PriceImportDTO();
                BeanUtils.copyProperties(dto, item);
                item.setMpId(mpId);
                item.setPriceId(priceId);
                item.setOrgId(orgId);
                preImportData.add(item);
            }
            // All org-level failures of one row are reported together as one message under that
            // row number.
            if (!StringUtils.isEmpty(errorMsg.toString())) {
                errors.add(new ExcelMsg(dto.getRow(), errorMsg.toString()));
            }
        }
        return errors;
    }

    /**
     * Builds one price record per item, then either writes prices directly (platform) or submits
     * them through the audit manager (merchant and store). Every write runs inside the
     * DataImportExt add or update wrappers with the import parameters.
     */
    private void doImport(List<PriceImportDTO> data, DataImportParam param, int dataType, Map<Object, Map<Long, Map<String, Object>>> exists) throws Exception {
        // Only platform imports compare against the current price and skip unchanged rows.
        boolean isProductOss = dataType == MpCommonConstant.DATA_TYPE_PLATFORM;
        List<MerchantProductPriceVO> list = Lists.newArrayListWithExpectedSize(data.size());
        Class<?> merchantProductPriceVOClass = null;
        // Whether records carry extension data is decided once, from the first item, and the same
        // extended class is used for every record.
        if (data.get(0) instanceof IEntityExt) {
            merchantProductPriceVOClass = IEntityExt.extend(MerchantProductPriceVO.class);
        }
        for (PriceImportDTO dto : data) {
            Long orgId  = dto.getOrgId();
            Map<String, Object> productData = null;
            // The SKU's row is preferred so that merchantId, storeId and priceLevel come from the
            // SKU that validate chose; the SPU row of the same organisation is the fallback.
            if (StringUtils.hasText(dto.getSku())) {
                Map<Long, Map<String, Object>> orgProductMaps = exists.get(dto.getSku());
                productData = orgProductMaps == null ? null : orgProductMaps.get(orgId);
            }
            // The assignment inside the condition loads the SPU row; items with no row for their
            // organisation are dropped silently.
            if (productData == null && (exists.get(dto.getSpu()) == null || (productData = exists.get(dto.getSpu()).get(orgId)) == null)) {
                continue;
            }

            // Set by validate, so for multi-spec products it is already the SKU's product id.
            Long mpId = dto.getMpId();
            Long merchantId = ValueUtils.convert(productData.get("merchantId"), Long.class);
            Long storeId = ValueUtils.convert(productData.get("storeId"), Long.class);
            String channelCode = ValueUtils.convert(productData.get("channelCode"), String.class);
            Integer priceLevel = ValueUtils.convert(productData.get("priceLevel"), Integer.class);

            MerchantProductPriceVO vo;
            if (merchantProductPriceVOClass != null) {
                vo = (MerchantProductPriceVO)merchantProductPriceVOClass.newInstance();
                ((IEntityExt) vo).setExt(((IEntityExt) dto).getExt());
            } else {
                vo = new MerchantProductPriceVO();
            }

            vo.setMerchantId(merchantId);
            vo.setStoreId(storeId);
            vo.setChannelCode(channelCode);
            vo.setMerchantProductId(mpId);
            vo.setDataType(dataType);
            vo.setPriceLevel(priceLevel);
            // Every record is created as waiting for audit with the current time as the
            // application time.
            vo.setStatus(PriceStatusEnum.AUDIT_STATUS_WAIT.getCode());
            vo.setApplicationTime(new Date());
            vo.setModifyType(PriceTypeEnum.AUDIT_DETAIL_MODIFY_TYPE_1.getCode());
            // A null priceId means the product had no price row in the left join; on the platform
            // path such records become inserts.
            vo.setId(dto.getPriceId());
            if (dto.getPrice() != null) {
                vo.setSalePriceWithTax(dto.getPrice());
                // BigDecimal.equals also compares scale, so an imported 10.0 against a stored
                // 10.00 is not equal and is still written.
                if (isProductOss) {
                    BigDecimal salePriceWithTax = ValueUtils.convert(productData.get("salePriceWithTax"), BigDecimal.class);
                    if (dto.getPrice().equals(salePriceWithTax)) {
                        continue;
                    }
                }
            }
            list.add(vo);
        }
        // Platform records are split by whether a price id exists: updates change only
        // salePriceWithTax, and the rest are inserted.
        if (dataType == MpCommonConstant.DATA_TYPE_PLATFORM) {
            List<MerchantProductPricePO> preAdd = Lists.newArrayList();
            List<MerchantProductPricePO> preMod = Lists.newArrayList();
            for (MerchantProductPriceVO vo : list) {
                MerchantProductPricePO po = vo.convertTo(MerchantProductPricePO.class);
                if (po.getId() != null) {
                    preMod.add(po);
                } else {
                    preAdd.add(po);
                }
            }
            if (!preMod.isEmpty()) {
                // After the update, the cached prices for exactly those price ids are reloaded so
                // readers see the new value.
                DataImportExt.doUpdateExt(MerchantProductPricePO.class, param, merchantProductPriceMapper, preMod, () -> this.merchantProductPriceManage.batchUpdateFieldsByIdWithTx(preMod, "salePriceWithTax"));
                updateLoadingProductCache.updatePrices(preMod.stream().map(BaseEntity::getId).collect(Collectors.toList()),1);
            }
            if (!preAdd.isEmpty()) {
                // New price rows are inserted in one batch; no cache refresh is called for them.
                DataImportExt.doAddExt(MerchantProductPricePO.class, param, merchantProductPriceMapper, preAdd, () -> this.merchantProductPriceManage.batchAddWithTx(preAdd));
            }
        } else {
            // Merchant and store changes go to the audit manager as one list. Merchant changes
            // also carry an operation tag naming the source channel and the batch price-change
            // operation.
            DataImportExt.doUpdateExt(MerchantProductPricePO.class, param, merchantProductPriceMapper, list, () -> {
                if (dataType == MpCommonConstant.DATA_TYPE_MERCHANT) {
                    OptMetaDTO optMetaDTO = new OptMetaDTO();
                    // 数据标记
                    optMetaDTO.setSourceChannel(SourceChannelEnum.MIDDLE.getSource());
                    optMetaDTO.setSubOptType(SubOptTypeEnum.MIDDLE_WEB_MERCHANT_PRICE_BATCH_CHANGE.getOptType());
                    mpPriceAuditManage.batchUpdateMerchantProductPriceWithTx(list, optMetaDTO);
                } else {
                    mpPriceAuditManage.batchUpdateMerchantProductPriceWithTx(list, null);
                }
            });
        }
    }

    /**
     * Builds one query that joins the product table with product info (inner) and price (left),
     * filtered by code, dataType and, for merchants and stores, the resolved organisations. It
     * then groups the rows by code and, within each code, by organisation.
     */
    protected Map<Object, Map<Long, Map<String, Object>>> listProductData(Set<String> codes, int dataType, DataImportParam param, Map<Long, String> orgCodeMap) {
        // Store imports group rows by storeId and all others by merchantId; the same field is used
        // to look up orgCode below.
        String orgStr = dataType == MpCommonConstant.DATA_TYPE_STORE ? "storeId" : "merchantId";
        // Platform and store imports read ProductPO with MerchantProductPricePO; merchant imports
        // replace both with the merchant-specific tables just below.
        EntityQueryParam p = new EQ(ProductPO.class, "p")
                .selects("id", "code", "refId", "priceLevel", "typeOfProduct", "sourceType", "merchantId", "storeId", "channelCode")
                .in("code", codes)
                .eq("dataType", dataType);
        EntityQueryParam pp = new EQ(MerchantProductPricePO.class, "pp")
                .select("id", "priceId")
                .select("sale_price_with_tax", "salePriceWithTax");
        if (dataType == MpCommonConstant.DATA_TYPE_MERCHANT) {
            p = new EQ(MerchantProductPO.class, "p")
                    .selects("id", "code", "refId", "priceLevel", "typeOfProduct", "sourceType", "merchantId", "storeId", "channelCode")
                    .in("code", codes)
                    .eq("dataType", dataType);
            pp = new EQ(MerchantProductPricesPO.class, "pp")
                    .select("id", "priceId")
                    .select("sale_price_with_tax", "salePriceWithTax");
        }
        // With no resolved organisations the query is skipped, so every row then fails validation
        // as an invalid SPU.
        if (dataType == MpCommonConstant.DATA_TYPE_MERCHANT || dataType == MpCommonConstant.DATA_TYPE_STORE) {
            if (orgCodeMap.size() <= 0) {
                return new HashMap<>();
            }
            p.in(orgStr, orgCodeMap.keySet());
        }
        // Inner join: products without a product info row are left out of the result, and use_type
        // is brought in for the raw-material check.
        EntityQueryParam pi = new EQ(ProductInfoPO.class, "pi")
                .select("use_type", "useType");
        p.join(pi).on("refId", "id");
        // Left join, so products without a price row still appear with a null priceId and
        // salePriceWithTax.
        p.leftJoin(pp).on("id", "merchantProductId");
        List<Map<String, Object>> maps = Lists.newArrayList();
        if (dataType == MpCommonConstant.DATA_TYPE_MERCHANT) {
            maps = this.newMerchantProductMapper.listForMap(p.withSelectAsAlias());
        } else {
            maps = this.productMapper.listForMap(p.withSelectAsAlias());
        }

        // orgCode is null for platform rows and for organisations missing from the department
        // lookup.
        maps.forEach(row -> row.put("orgCode", orgCodeMap.get(row.get(orgStr))));

        // Rows are grouped by code first, so SPU and SKU codes share one map and validate can look
        // up either kind.
        Map<Object, List<Map<String, Object>>> codeGroups = maps.stream().collect(Collectors.groupingBy(row -> row.get("code")));
        Map<Object, Map<Long, Map<String, Object>>> existsMap = new HashMap<>();
        for (Iterator<Map.Entry<Object, List<Map<String, Object>>>> iterator = codeGroups.entrySet().iterator(); iterator.hasNext(); ) {
            Map.Entry<Object, List<Map<String, Object>>> next = iterator.next();
            // Each code's rows are re-keyed by the organisation field chosen above, keeping only
            // the listed columns, which gives the org id to row map that validate and doImport
            // read.
            existsMap.put(next.getKey(), DaoUtils.listMapToMapMap(next.getValue(), orgStr, "id", "refId", "priceLevel",
                    "typeOfProduct", "sourceType", "merchantId", "storeId", "channelCode", "useType", "priceId",
                    "salePriceWithTax", "orgCode"));
        }
        return existsMap;
    }


    /**
     * Key under which the import framework routes price-import tasks to this handler.
     */
    @Override
    public String getImportType() {
        return "priceImport";
    }

    /**
     * The task type is passed through from the import parameters without any check.
     */
    @Override
    public String getTaskType(DataImportParam param) {
        return ValueUtils.convert(param.getParameters().get("taskType"), String.class);
    }


    /**
     * 通过入参根据部门ID查询所属商家或门店<Id,Code>
     * 若查询异常则返回空
     * 若查询为空默认返回空
     */
    public Map<Long, String> queryOrgCodeMapByParam(DataImportParam param){
        // Platform imports fall through to the empty map at the end, which listProductData does
        // not use for that dataType.
        try {
            int dataType = ValueUtils.convert(param.getParameters().get("dataType"), int.class);
            String channelCode = ValueUtils.convert(param.getParameters().get("channelCode"), String.class);
            // The department ids are sent to the SOA service as they are; the list element type is
            // not checked here.
            List<Long> departmentIdList = (List<Long>) ValueUtils.convert(param.getParameters().get("departmentIds"), List.class);
            if (dataType == MpCommonConstant.DATA_TYPE_MERCHANT) {
                QureyMerchantsByDepartmentIdRequest request = new QureyMerchantsByDepartmentIdRequest();
                request.setDepartmentIds(departmentIdList);
                PageResponse<QueryMerchantsByDepartmentIdResponse> invoke = SoaSdk.invoke(request); //根据部门id获取商家
                List<QueryMerchantsByDepartmentIdResponse> data = invoke.getData();
                // Collectors.toMap throws on a duplicate orgId, and the catch below then turns
                // that into an empty map.
                return data.stream().collect(Collectors.toMap(QueryMerchantsByDepartmentIdResponse::getOrgId, QueryMerchantsByDepartmentIdResponse::getOrgCode));
            } else if (dataType == MpCommonConstant.DATA_TYPE_STORE) {
                QureyStoresByDepartmentIdRequest request = new QureyStoresByDepartmentIdRequest();
                request.setDepartmentIds(departmentIdList);
                // Unlike the merchant lookup, the store lookup is also narrowed by the channel
                // code from the import parameters.
                request.setChannelCode(channelCode);
                PageResponse<QueryStoresByDepartmentIdResponse> invoke = SoaSdk.invoke(request);//通过部门ID查询门店
                List<QueryStoresByDepartmentIdResponse> data = invoke.getData();
                return data.stream().collect(Collectors.toMap(QueryStoresByDepartmentIdResponse::getOrgId, QueryStoresByDepartmentIdResponse::getOrgCode));
            }
        }catch (Exception e){
            // Any failure, whether in the remote call or in the conversion, is logged and gives an
            // empty map, which makes every merchant or store row invalid.
            logger.error("根据部门ID查询商家或门店失败", e);
            return new HashMap<>();
        }
        return new HashMap<>();
    }

    /**
     * Gathers the refIds of every organisation's row for each known SPU and loads all their
     * product info with one batch select, keyed by product info id. Rows with a blank or unknown
     * SPU add nothing.
     */
    private Map<Long, ProductInfoPO> batchGetProductInfoPoMap(List<PriceImportDTO> data, Map<Object, Map<Long, Map<String, Object>>> exists) {
        Map<Long,ProductInfoPO> typeMap = new HashMap<>();
        if (!CollectionUtils.isEmpty(data)) {
            Set<Long> refIdAll= Sets.newHashSet();
            for (PriceImportDTO dto : data) {
                if (StringUtils.isEmpty(dto.getSpu()) || !exists.containsKey(dto.getSpu())) {
                    continue;
                }
                // Null refIds are filtered out so that the batch select receives only real ids.
                List<Long> refIdList  = exists.get(dto.getSpu()).values().stream().map(item -> ValueUtils.convert(item.get("refId"), Long.class)).filter(item->item!=null).collect(Collectors.toList());
                refIdAll.addAll(refIdList);
            }
            // The select is skipped when no refId was found, leaving an empty map, so validate
            // skips the product-info checks.
            if(!CollectionUtils.isEmpty(refIdAll)){
                List<ProductInfoPO> infoPOList = productInfoMapper.batchSelectById(new ArrayList<>(refIdAll));
                for (ProductInfoPO p:
                        infoPOList) {
                    typeMap.put(p.getId(),p);
                }
            }
        }
        return typeMap;
    }
}
