/*
 * Validates rows of a store product spreadsheet against the current employee's authorized stores
 * and the database, then saves each accepted row as a pending dispatch log. importData runs
 * validate first. validate builds one StoreProductData per row and fills it with store, merchant
 * product, existing store product, prescription and third-party SKU facts from a few batch
 * lookups. It then checks each row in a fixed order and stops at the first failure. doImport
 * writes the accepted rows in batches of 1000. Both phases append to one shared ExcelMsg list, so
 * the returned list holds validation errors and save failures together, each keyed by spreadsheet
 * row.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.google.common.collect.Lists;
import com.calvatro.db.mybatis.BatchInsertParam;
import com.calvatro.product.business.dao.mp.product.MpMerchantDispatchLogMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.support.data.impt.model.StoreProductData;
import com.calvatro.product.business.support.data.impt.model.StoreProductImportDTO;
import com.calvatro.product.business.utils.ConfigReadUtil;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.enums.mp.MpStatusEnum;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.po.mp.MpMerchantDispatchLogPO;
import com.calvatro.product.model.po.mp.base.ProductPO;
import com.calvatro.product.model.vo.ProductErrorMessageVO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthStoreDTO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.merchant.StoreService;
import ody.soa.merchant.request.StoreQueryStoreStatusByOrgIdRequest;
import ody.soa.merchant.response.StoreQueryStoreStatusByOrgIdResponse;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;
import org.springframework.util.CollectionUtils;

/**
 * Handler for the storeProductImport type; it keeps no per-import state in fields, because every
 * working list is created inside the call.
 */
@Component
public class StoreProductImportHandler implements IAsyncDataImportHandler<StoreProductImportDTO> {
    protected Logger logger = LoggerFactory.getLogger(StoreProductImportHandler.class);


    @Resource
    private IAsyncDataImportAware<StoreProductImportDTO> dataImportAware;
    @Resource
    private MpMerchantDispatchLogMapper mpMerchantDispatchLogMapper;
    @Resource
    private ProductMapper productMapper;
    @Resource
    private ProductManage productManage;
    @Resource
    private ThirdSkuMapper thirdSkuMapper;
    @Resource
    private StoreService storeService;

    @Override
    public String getImportType() {
        return "storeProductImport";
    }

    @Override
    public IAsyncDataImportAware<StoreProductImportDTO> getAsyncDataImportAware() {
        return dataImportAware;
    }

    @Override
    public List<ExcelMsg> importData(List<StoreProductImportDTO> list, DataImportParam param) throws Exception {
        // The timestamps logged here and after each phase are epoch milliseconds, so the time a
        // phase took is the difference between two log lines.
        logger.info("批量导入店铺商品时间统计 , listSize : {}, import start : {}", list.size(), System.currentTimeMillis());
        List<StoreProductData> successData = new ArrayList<>();
        List<ExcelMsg> errors = validate(list, successData);
        logger.info("批量导入店铺商品时间统计 , validate end : {}", System.currentTimeMillis());
        // Skipped when every row failed validation, so a file with only invalid rows causes no
        // database write.
        if (!CollectionUtils.isEmpty(successData))
            doImport(successData, param, errors);
        logger.info("批量导入店铺商品时间统计 , doImport end : {}", System.currentTimeMillis());
        return errors;
    }

    public void doImport(List<StoreProductData> data, DataImportParam dataImportParam, List<ExcelMsg> errors) {

        // Lists.partition gives consecutive views of at most 1000 rows, so 2500 accepted rows
        // become groups of 1000, 1000 and 500, each inserted by its own batch call.
        List<List<StoreProductData>> groups = Lists.partition(data, 1000);

        groups.forEach(group -> {
            doImportGroup(group, errors);
        });


    }

    /**
     * Builds one dispatch log per accepted row and inserts the whole group in one batch; if that
     * batch fails, every row in the group is marked failed, while the groups before and after it
     * are still attempted.
     */
    private void doImportGroup(List<StoreProductData> data, List<ExcelMsg> errors) {

        List<MpMerchantDispatchLogPO> logs = Lists.newArrayList();

        for (StoreProductData dto : data) {

            MpMerchantDispatchLogPO po = new MpMerchantDispatchLogPO();

            // These parses get ids that validate already resolved: the store and merchant ids come
            // from the authorized store, and the row was accepted only if a merchant product id
            // was found.
            po.setMpId(Long.parseLong(dto.getMerchantProductId()));
            po.setMerchantId(Long.parseLong(dto.getMerchantId()));
            // Uses the store's first channel, the same channel validate checked against the
            // third-party SKU channels; validate has already rejected stores with no channel.
            po.setChannelCode(dto.getChannelInfoList().get(0).getChannelCode());
            po.setStoreId(Long.parseLong(dto.getStoreId()));
            po.setShelfType(1);
            po.setDispatchStatus(MpStatusEnum.MP_DISPATCH_STATUS_1.getCode());
            // A null import price passes validation and is passed on here as null.
            po.setSalePriceWithTax(dto.getPrice());

            logs.add(po);
        }
        try {
            if (!CollectionUtils.isEmpty(logs)) {
                mpMerchantDispatchLogMapper.batchAdd(new BatchInsertParam(logs));
                logs.clear();
            }
        } catch (Exception exception) {
            // Any exception, not only a database one, is reported as a save failure for each row
            // of this group, and the exception itself is not logged.
            data.forEach(x -> {
                errors.add(new ExcelMsg(x.getRow(), "【保存数据库失败】"));
            });
        }

    }


    /**
     * Returns the row errors and fills successData with the enriched record of each accepted row;
     * successData should be empty on entry, because the duplicate check counts everything already
     * in it.
     */
    private List<ExcelMsg> validate(List<StoreProductImportDTO> data, List<StoreProductData> successData) {
        List<ExcelMsg> errors = Lists.newArrayList();
        List<String> errorCodeList = Lists.newArrayList();
        // Without any authorized store, the whole file is rejected with one message tagged as row
        // 1, and no row is checked on its own.
        List<AuthStoreDTO> authStoreList = EmployeeContainer.getStoreInfo().getAuthStoreList();
        if (CollectionUtils.isEmpty(authStoreList)) {
            errors.add(new ExcelMsg(1, "用户不存在操作可用店铺权限"));
            return errors;
        }

        // Rows whose store code is not among the authorized stores map to an empty record, and the
        // filter below drops them along with rows that have no sku id; distinct() removes only the
        // records that StoreProductData.equals treats as equal.
        List<StoreProductData> dataList = data.stream().map(item -> {
            StoreProductData authStoreDTO = new StoreProductData();
            List<AuthStoreDTO> list = authStoreList.stream().filter(n -> n.getStoreCode().equals(item.getStoreCode())).collect(Collectors.toList());

            if (!CollectionUtils.isEmpty(list)) {
                authStoreDTO.setStoreCode(item.getStoreCode());
                authStoreDTO.setSkuId(item.getSkuId());
                authStoreDTO.setStoreName(list.get(0).getStoreName());
                authStoreDTO.setStoreId(list.get(0).getStoreId().toString());
                authStoreDTO.setMerchantId(list.get(0).getMerchantId().toString());
                authStoreDTO.setStoreStatus(list.get(0).getStoreStatus());
                authStoreDTO.setChannelInfoList(list.get(0).getChannelInfoList());
                authStoreDTO.setPrice(item.getPrice());
            }
            return authStoreDTO;
        }).distinct().filter(a -> StringUtils.isNotEmpty(a.getStoreId()) && a.getSkuId() != null).collect(Collectors.toList());
        if (!CollectionUtils.isEmpty(dataList)) {
            List<Long> merchantIdList = dataList.stream().map(a -> Long.parseLong(a.getMerchantId())).distinct().collect(Collectors.toList());
            List<String> codeList = dataList.stream().map(a -> a.getSkuId().toString()).distinct().collect(Collectors.toList());
            long time11 = System.currentTimeMillis();
            List<ProductResultVO> productList = productMapper.selectProductByCodeAndMerchantList(codeList, merchantIdList);
            long time22 = System.currentTimeMillis();
            logger.info("批量导入店铺商品时间统计 ,  1 : {}", time22 - time11);
            dataList.stream().forEach(item -> {
                productList.stream().forEach(a -> {
                    // Pairs each row with the product that has the same merchant and code; when
                    // several products match, the last one in productList wins.
                    if (item.getMerchantId().equals(a.getMerchantId().toString()) && item.getSkuId().toString().equals(a.getCode())) {
                        item.setMerchantProductId(a.getId().toString());
                        item.setMerchantProductStatus(a.getStatus().toString());
                        item.setMedicalType(a.getMedicalType());
                        item.setType(a.getType());
                    }
                });
            });

            //2.获取商家商品经营简码与标品的匹配状态
            long time3 = System.currentTimeMillis();
            // Brief-code matching is checked for every product found, and the codes of the
            // mismatched products are later compared with each row's sku id.
            List<ProductErrorMessageVO> briefCodeErrorList = productManage.checkBriefCodeMatched(productList, false);
            long time4 = System.currentTimeMillis();
            logger.info("批量导入店铺商品时间统计 ,  2 : {}", time4 - time3);
            errorCodeList = briefCodeErrorList.stream().map(ProductErrorMessageVO::getCode).distinct().collect(Collectors.toList());

            //4.获取商家商品是否存在对应的店铺商品数据
            long time5 = System.currentTimeMillis();
            // Loads undeleted records with data_type 3 for the rows' stores and codes; a match
            // sets storeProductId, which later rejects the row as already existing. Store ids and
            // codes are filtered separately, so the query can return store-code pairs that are not
            // in the file, and the loop below keeps only exact pairs.
            List<ProductPO> listStore = productMapper.list(new Q().selects("id", "code", "storeId")
                    .in("store_id", dataList.stream().map(a -> a.getStoreId()).distinct().collect(Collectors.toList()))
                    .in("code", dataList.stream().map(a -> a.getSkuId()).distinct().collect(Collectors.toList()))
                    .eq("data_type", 3)
                    .eq("is_deleted", 0));
            long time6 = System.currentTimeMillis();
            logger.info("批量导入店铺商品时间统计 ,  3 : {}", time6 - time5);
            dataList.stream().forEach(item -> {
                listStore.stream().forEach(a -> {
                    if (item.getStoreId().equals(a.getStoreId().toString()) && item.getSkuId().toString().equals(a.getCode())) {
                        item.setStoreProductId(a.getId().toString());
                    }
                });
            });
            //验证处方笺状态
            List<Long> miStoreId = dataList.stream().map(a -> Long.parseLong(a.getStoreId())).distinct().collect(Collectors.toList());
            if (!CollectionUtils.isEmpty(miStoreId)) {
                StoreQueryStoreStatusByOrgIdRequest request = new StoreQueryStoreStatusByOrgIdRequest();
                request.setOrgId(miStoreId);
                InputDTO<StoreQueryStoreStatusByOrgIdRequest> inputDTO = new InputDTO();
                inputDTO.setData(request);
                long time7 = System.currentTimeMillis();
                OutputDTO<List<StoreQueryStoreStatusByOrgIdResponse>> listOutputDTO = storeService.queryStoreStatusByOrgId(inputDTO);
                long time8 = System.currentTimeMillis();
                logger.info("批量导入店铺商品时间统计 ,  4 : {}", time8 - time7);
                // A null response or empty data leaves prescriptionStatus null on every row, which
                // later rejects any row whose medicalType is 1.
                if (listOutputDTO != null && !CollectionUtils.isEmpty(listOutputDTO.getData())) {
                    dataList.stream().forEach(item -> {
                        listOutputDTO.getData().stream().forEach(a -> {
                            if (item.getStoreId().equals(a.getOrgId().toString())) {
                                item.setPrescriptionStatus(a.getPrescriptionStatus());
                            }
                        });
                    });
                }
            }

        }
        // 批量查询第三方标品
        Set<String> skuIds = data.stream().map(item -> String.valueOf(item.getSkuId())).collect(Collectors.toSet());
        long time9 = System.currentTimeMillis();
        // Looked up for every input row, including rows that fail earlier checks; a null sku id
        // becomes the string "null" in the key set.
        List<ThirdSkuDTO> thirdSkuDTOList = thirdSkuMapper.getBySkuId(skuIds);
        long time10 = System.currentTimeMillis();
        logger.info("批量导入店铺商品时间统计 ,  5 : {}", time10 - time9);
        // Maps each sku id to the channel codes it is listed under: two ThirdSkuDTO rows for sku
        // 100 with channels A and B give 100 -> [A, B].
        Map<String, List<String>> thirdSkuMap = thirdSkuDTOList.stream().collect(Collectors.groupingBy(ThirdSkuDTO::getSkuId, Collectors.mapping(ThirdSkuDTO::getChannelCode, Collectors.toList())));
        // The configured channels in which a medical-type product must have a third-party SKU
        // entry before it can be dispatched.
        List<String> channelCodes = ConfigReadUtil.getStringValues("THIRD_SKU_CHANNEL");

        // The checks run in this order, and the first failure records one message for the row and
        // skips the rest, so each rejected row gets exactly one error.
        for (StoreProductImportDTO dto : data) {
            if (dto.getSkuId() == null) {
                errors.add(new ExcelMsg(dto.getRow(), "标品ID不能为空"));
                continue;
            }
            if (StringUtils.isBlank(dto.getStoreCode())) {
                errors.add(new ExcelMsg(dto.getRow(), "店铺编码不能为空"));
                continue;
            }
            if (dto.getPrice() != null) {
                // Accepts prices from 0.01 to 9999999.00 with at most two decimals: 12.5 passes,
                // 12.345 fails on scale, 0.001 fails on both scale and the lower bound, and
                // 10000000 fails the upper bound.
                if (dto.getPrice().scale() > 2 || BigDecimal.valueOf(0.01).compareTo(dto.getPrice()) > 0 || BigDecimal.valueOf(9999999.00).compareTo(dto.getPrice()) < 0) {
                    errors.add(new ExcelMsg(dto.getRow(), "请输入数字，最多2位小数"));
                    continue;
                }
            }
            //以标品ID和店铺编码是否重复
            if (successData.stream().filter(a -> a.getSkuId().equals(dto.getSkuId()) && a.getStoreCode().equals(dto.getStoreCode())).count() > 0) {
                // Only rows already accepted count here, so the first accepted row for a sku id
                // and store code pair wins, and later rows with the same pair are reported as
                // duplicates.
                errors.add(new ExcelMsg(dto.getRow(), "重复数据"));
                continue;
            }
            // An empty match means the store code was not among the employee's authorized stores,
            // because only those rows reached dataList.
            List<StoreProductData> storeList = dataList.stream().filter(a -> a.getStoreCode().equals(dto.getStoreCode())).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(storeList)) {
                errors.add(new ExcelMsg(dto.getRow(), "店铺编码不存在或无此店铺的操作权限"));
                continue;
            } else {
                // Narrows to the record for this sku, which carries the merchant product id and
                // store product id looked up above.
                storeList=storeList.stream().filter(a->a.getSkuId().equals(dto.getSkuId())).collect(Collectors.toList());
            }
            StoreProductData storeProductData = storeList.get(0);
            if (CollectionUtils.isEmpty(storeList) || StringUtils.isEmpty(storeProductData.getMerchantProductId())) {
                errors.add(new ExcelMsg(dto.getRow(), "根据标品ID没有查询到商家商品"));
                continue;
            }

            // Only a merchant product whose status is "2" can be dispatched; the status was copied
            // as a string from the product query.
            if (!"2".equals(storeProductData.getMerchantProductStatus())) {
                errors.add(new ExcelMsg(dto.getRow(), "对应的商家商品必须审核通过"));
                continue;
            }
            // A store product already recorded for this store and sku blocks the row.
            if (StringUtils.isNotEmpty(storeProductData.getStoreProductId())) {
                errors.add(new ExcelMsg(dto.getRow(), "已存在对应的店铺商品"));
                continue;
            }
            List<String> collect = storeProductData.getChannelInfoList().stream().map(a -> a.getChannelCode()).collect(Collectors.toList());
            if (CollectionUtils.isEmpty(collect)) {
                errors.add(new ExcelMsg(dto.getRow(), "未开通渠道"));
                continue;
            }

            //处方笺
            if (storeProductData.getMedicalType() != null && storeProductData.getMedicalType() == 1) {
                // A medicalType of 1 requires the store's prescriptionStatus to be exactly 1; a
                // null status from the store service also rejects the row.
                if (storeProductData.getPrescriptionStatus() == null || (storeProductData.getPrescriptionStatus() != 1)) {
                    errors.add(new ExcelMsg(dto.getRow(), "{" + storeProductData.getStoreName() + "}暂未开通处方服务，暂不可上架处方药"));
                    continue;
                }
            }


            // errorCodeList holds the product codes whose brief code did not match, compared as
            // strings with the sku id.
            if (errorCodeList.contains(dto.getSkuId().toString())) {
                errors.add(new ExcelMsg(dto.getRow(), "商家经营简码与标品不匹配"));
                continue;
            }
            // 验证店铺中的渠道是否包含在第三方标品支持的渠道中
            String storeChannelCode = collect.get(0);
            List<String> thirdSkus = thirdSkuMap.getOrDefault(String.valueOf(dto.getSkuId()), Collections.EMPTY_LIST);
            // Rejects only when all three conditions hold: the merchant product is of the medical
            // type, the store's first channel is one of the configured channels, and the sku has
            // no third-party entry for that channel.
            if (Objects.equals(storeProductData.getType(), MpTypeEnum.MERCHANT_PRODUCT_TYPE_MEDICAL.getCode()) && channelCodes.contains(storeChannelCode) && !thirdSkus.contains(storeChannelCode)) {
                errors.add(new ExcelMsg(dto.getRow(), "该商品不在渠道标品库中，暂不支持分发到店铺"));
                continue;
            }
            // The record added comes from dataList, so doImport gets the store and merchant ids
            // resolved during validation rather than the raw row values.
            successData.add(storeProductData);
        }
        return errors;
    }


}
