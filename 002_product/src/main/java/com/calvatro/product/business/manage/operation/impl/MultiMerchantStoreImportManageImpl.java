/*
 * Import handler for a spreadsheet where each row gives a pharmacy id, a product id, an optional
 * price and an optional sale flag; it extends StoreProductImportBaseManage. fileCheck validates
 * the header and every data row, rejects repeated product-pharmacy pairs and unknown pharmacy ids,
 * and records the row count per pharmacy. initAllStore expands merchants and channels into entries
 * per merchant-channel pair, reusing existing stores and adding placeholders for missing ones.
 * count multiplies each pharmacy's row count by its number of store entries.
 */
package com.calvatro.product.business.manage.operation.impl;

import com.alibaba.fastjson.JSONObject;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.manage.common.OrgService;
import com.calvatro.product.business.utils.AssertUtil;
import com.calvatro.product.business.utils.ExcelUtils;
import com.calvatro.product.model.dto.operation.FileCheckResult;
import com.calvatro.product.model.enums.org.StoreStatusEnum;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import ody.soa.merchant.response.StoreQueryStoreStatusInfoByStoreIdsResponse;
import ody.soa.product.model.org.ChannelDTO;
import ody.soa.product.model.org.MerchantDTO;
import ody.soa.product.model.org.OrgDTO;
import ody.soa.product.model.org.StoreDTO;

import org.apache.commons.lang.StringUtils;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.assertj.core.util.Lists;
import org.springframework.stereotype.Service;

@Service
public class MultiMerchantStoreImportManageImpl extends StoreProductImportBaseManage {

    /**
     * The first sheet row is the header; data starts at row index 1.
     */
    private static final int TITLE_ROW_COUNT = 1;

    @Resource
    private OrgService orgService;

    @Override
    FileCheckResult fileCheck(Sheet sheet) {
        FileCheckResult fileCheckResult = new FileCheckResult();
        int totalNum = ExcelUtils.getLastRowIndex(sheet);
        // Example: if getLastRowIndex returns 3, rows 1 to 3 are data and count starts at 3; blank
        // and missing rows are subtracted later.
        int count = totalNum + 1 - TITLE_ROW_COUNT;
        // A count of 0 returns before any header check, with no merchant data set on the result.
        if (count == 0) {
            fileCheckResult.setCount(count);
            return fileCheckResult;
        }
        // The 5000 limit is applied to the raw row count, before blank rows are discounted.
        AssertUtil.isTrue(count <= 5000, "数据不能超过5000条");
        Row row = sheet.getRow(0);
        AssertUtil.notNull(row, "文件表头不能为空");
        // Only header columns 0 and 2 are checked; the other columns may carry any title.
        String title0 = ExcelUtils.getStringValue(row.getCell(0, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL));
        String title2 = ExcelUtils.getStringValue(row.getCell(2, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL));
        AssertUtil.isTrue(title0.equals("*药店ID"), "文件表头不正确");
        AssertUtil.isTrue(title2.equals("*标品ID"), "文件表头不正确");
        // 校验内容是否合格
        Set<String> merchantProductSet = new HashSet<>();
        Set<String> miMerchantIdSet = new HashSet<>();
        // 统计每个商家的商品条数
        Map<String, Integer> countPerMerchant = new HashMap<>();
        // Any failure in a row aborts the whole check; no per-row errors are collected.
        for (int i = TITLE_ROW_COUNT; i <= totalNum; i++) {
            try {
                Row dataRow = sheet.getRow(i);
                if (dataRow == null) {
                    // 空行就算了
                    count--;
                    continue;
                }
                // Data columns: 0 pharmacy id, 2 product id, 3 price, 4 sale flag; column 1 is not
                // read.
                String miMerchantId = ExcelUtils.getStringValue(dataRow.getCell(0, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL));
                String code = ExcelUtils.getStringValue(dataRow.getCell(2, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL));
                Cell priceCell = dataRow.getCell(3, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
                String price = ExcelUtils.getStringValue(priceCell);
                String canSale = ExcelUtils.getStringValue(dataRow.getCell(4, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL));
                // A row counts as blank when the product code, price and sale flag are all empty.
                // The pharmacy id column is not considered. The id set and per-merchant count
                // are updated only for rows that are not blank.
                if (StringUtils.isEmpty(code) && StringUtils.isEmpty(price) && StringUtils.isEmpty(canSale)) {
                    // 空行就算了
                    count--;
                } else {
                    // The order of these checks decides which message a row with several problems
                    // reports: product id first, then pharmacy id, then price, then sale flag.
                    AssertUtil.notEmpty(code, "标品ID不能为空");
                    AssertUtil.notEmpty(miMerchantId, "幂店通药店ID不能为空");
                    if (StringUtils.isNotEmpty(price)) {
                        // The pattern takes digits with an optional dot and fraction, so "12",
                        // "12.5" and "12." pass, while ".5", "-1" and "1e3" fail before BigDecimal
                        // parses the value.
                        AssertUtil.isTrue(price.matches("[0-9]+\\.?[0-9]*"), "价格只能是数字或者小数");
                        BigDecimal priceNum = new BigDecimal(price);
                        // MAX_PRICE and MIN_PRICE come from the base class; i + 1 turns the
                        // zero-based index into the row number a user sees.
                        AssertUtil.isTrue(priceNum.compareTo(MAX_PRICE) <= 0, "第" + (i + 1) + "行商品价格不能超过9999999.99元");
                        AssertUtil.isTrue(priceNum.compareTo(MIN_PRICE) >= 0, "第" + (i + 1) + "行商品价格不能小于0元");
                    }
                    if (StringUtils.isNotEmpty(canSale)) {
                        AssertUtil.isTrue(canSale.equals("0") || canSale.equals("1"), "上下架状态只能填0或1");
                    }
                    // A product may appear once per pharmacy: product P1 for pharmacy M1 gives key
                    // P1_M1, so a second P1_M1 row fails, while P1 under another pharmacy is
                    // accepted.
                    String merchantProductCode = code + "_" + miMerchantId;
                    AssertUtil.isTrue(!merchantProductSet.contains(merchantProductCode), "数据重复 , 标品ID : " + code + ", 幂店通商家ID: " + miMerchantId);
                    merchantProductSet.add(merchantProductCode);
                    miMerchantIdSet.add(miMerchantId);
                    // Example: three non-blank rows for one pharmacy id leave its count at 3.
                    if (countPerMerchant.containsKey(miMerchantId)) {
                        countPerMerchant.put(miMerchantId, countPerMerchant.get(miMerchantId) + 1);
                    } else {
                        countPerMerchant.put(miMerchantId, 1);
                    }
                }
            } catch (OdyBusinessException bizException) {
                // Validation messages are rewrapped under code 150000 with their text kept. Any
                // other failure is logged and reported with a generic
                // message.
                throw OdyExceptionFactory.businessException("150000", new Object[]{bizException.getMessage()});
            } catch (Exception e) {
                logger.error("解析文件异常", e);
                throw OdyExceptionFactory.businessException("150000", new Object[]{"解析文件异常"});
            }
        }
        // 校验药店ID存在
        List<MerchantDTO> merchantDtoList = orgService.queryMerchantByThirdCode(new ArrayList<>(miMerchantIdSet), "4");
        List<String> miMerchantIdList = merchantDtoList.stream().map(MerchantDTO::getMiMerchantId).collect(Collectors.toList());
        miMerchantIdList.forEach(miMerchantIdSet::remove);
        if (miMerchantIdSet.size() > 0) {
            throw new OdyBusinessException("150000", new Object[]{"该文件中有药店ID不存在的数据，请核实后上传，无效的药店ID : " + String.join(",", miMerchantIdSet)});
        }
        // The result carries internal merchant ids, the merchant DTOs, the per-pharmacy row counts
        // keyed by pharmacy id, and the row count net of blank and missing rows.
        fileCheckResult.setMerchantIdList(merchantDtoList.stream().map(OrgDTO::getOrgId).collect(Collectors.toList()));
        fileCheckResult.setMerchantDtoList(merchantDtoList);
        fileCheckResult.setCountPerMerchant(countPerMerchant);
        fileCheckResult.setCount(count);
        return fileCheckResult;
    }

    /**
     * Marks each given store by whether its id came back from the status lookup, then returns one
     * or more entries per merchant-channel pair.
     */
    @Override
    List<StoreDTO> initAllStore(List<StoreDTO> storeDTOList, List<MerchantDTO> merchantDtoList, List<ChannelDTO> channelDTOList) {
        List<Long> storeIdList = storeDTOList.stream().map(OrgDTO::getOrgId).collect(Collectors.toList());
        List<StoreQueryStoreStatusInfoByStoreIdsResponse> storeStatusList = orgService.queryStoreInfoById(storeIdList);
        // Any store whose id appears in this response is marked DISABLE; all others become VALID.
        Set<Long> disableStoreIdList = storeStatusList.stream().map(StoreQueryStoreStatusInfoByStoreIdsResponse::getStoreId).collect(Collectors.toSet());
        for (StoreDTO storeDTO : storeDTOList) {
            if (disableStoreIdList.contains(storeDTO.getOrgId())) {
                storeDTO.setStatus(StoreStatusEnum.DISABLE.getStatus());
            } else {
                storeDTO.setStatus(StoreStatusEnum.VALID.getStatus());
            }
        }
        // Maps merchant org id to pharmacy id; a repeated org id in merchantDtoList would make
        // toMap throw.
        Map<Long, String> merchantIdMap = merchantDtoList.stream().collect(Collectors.toMap(OrgDTO::getOrgId, MerchantDTO::getMiMerchantId));
        // 渠道和商家的笛卡尔乘积对象
        Map<String, StoreDTO> storeMap = new HashMap<>();
        // Example: 2 merchants and 3 channels give 6 keys such as "101:C1"; existing stores below
        // use the same "merchantId:channelCode" format so the two maps line up.
        for (ChannelDTO channelDTO : channelDTOList) {
            for (Long merchantId : merchantIdMap.keySet()) {
                StoreDTO storeDTO = new StoreDTO();
                storeDTO.setMerchantId(merchantId);
                storeDTO.setMiMerchantId(merchantIdMap.get(merchantId));
                storeDTO.setChannelCode(channelDTO.getChannelCode());
                storeMap.put(merchantId.toString() + ":" + channelDTO.getChannelCode(), storeDTO);
            }
        }
        Map<String, List<StoreDTO>> existStoreMap = new HashMap<>();
        // Existing stores are grouped because one merchant-channel pair may hold several stores.
        for (StoreDTO storeDTO : storeDTOList) {
            String storeKey = storeDTO.getMerchantId() + ":" + storeDTO.getChannelCode();
            if (existStoreMap.containsKey(storeKey)) {
                existStoreMap.get(storeKey).add(storeDTO);
            } else {
                List<StoreDTO> tempList = Lists.newArrayList();
                tempList.add(storeDTO);
                existStoreMap.put(storeKey, tempList);
            }
        }
        List<StoreDTO> allStore = Lists.newArrayList();
        // Pairs with existing stores contribute each of those stores, stamped with the pharmacy
        // id; pairs without any contribute the placeholder with org id -1 and NOT_EXIST status.
        // Stores whose pair is not in the grid are left out of the result.
        storeMap.forEach((item, value) -> {
            if (existStoreMap.containsKey(item)) {
                for (StoreDTO checkedStore : existStoreMap.get(item)) {
                    checkedStore.setMiMerchantId(value.getMiMerchantId());
                    allStore.add(checkedStore);
                }
            } else {
                // 异常店铺
                value.setOrgId(-1L);
                value.setStatus(StoreStatusEnum.NOT_EXIST.getStatus());
                allStore.add(value);
            }
        });
        return allStore;
    }

    /**
     * Sums, over each pharmacy id from fileCheck, its row count times its number of store entries.
     * Example: 10 rows and 3 entries for one pharmacy plus 4 rows and 2 entries for another give
     * 30 + 8 = 38. Every pharmacy id in countPerMerchant needs an entry in storeList with that
     * miMerchantId. initAllStore's output has one for every merchant it was given, provided the
     * channel list is not empty.
     */
    @Override
    int count(FileCheckResult fileCheckResult, List<StoreDTO> storeList) {
        Map<String, Integer> countPerMerchant = fileCheckResult.getCountPerMerchant();
        logger.info("countPerMerchant : {}", JSONObject.toJSONString(countPerMerchant));
        Map<String, List<StoreDTO>> storePerMerchant = storeList.stream().collect(Collectors.groupingBy(StoreDTO::getMiMerchantId));
        logger.info("storePerMerchant : {}", JSONObject.toJSONString(storePerMerchant));
        int total = 0;
        for (Map.Entry<String, Integer> entry : countPerMerchant.entrySet()) {
            total += storePerMerchant.get(entry.getKey()).size() * entry.getValue();
        }
        return total;
    }
}
