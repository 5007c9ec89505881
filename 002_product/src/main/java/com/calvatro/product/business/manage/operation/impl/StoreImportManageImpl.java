/*
 * Validates an uploaded sheet of store product rows (product ID, price, on/off-shelf status) and
 * sizes the import across stores. fileCheck counts data rows below a two-row header, checks the
 * header titles, and validates each row. Blank rows reduce the count, and any validation failure
 * stops the check with a business exception. initAllStore marks each store valid or disabled from
 * a status lookup. count multiplies the remaining rows by the number of stores.
 */
package com.calvatro.product.business.manage.operation.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.exception.model.OdyBusinessException;
import com.calvatro.product.business.manage.common.OrgService;
import com.calvatro.product.business.utils.AssertUtil;
import com.calvatro.product.business.utils.ExcelUtils;
import com.calvatro.product.model.dto.operation.FileCheckResult;
import com.calvatro.product.model.enums.org.StoreStatusEnum;

import java.math.BigDecimal;
import java.util.HashSet;
import java.util.List;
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
import org.springframework.stereotype.Service;

@Service
public class StoreImportManageImpl extends StoreProductImportBaseManage {

    /**
     * 标品上下架excel表头占了两行
     */
    private static final int TITLE_ROW_COUNT = 2;

    @Resource
    private OrgService orgService;

    @Override
    FileCheckResult fileCheck(Sheet sheet) {
        FileCheckResult fileCheckResult = new FileCheckResult();
        int totalNum = ExcelUtils.getLastRowIndex(sheet);
        int count = (totalNum + 1) - TITLE_ROW_COUNT;
        if (count == 0) {
            fileCheckResult.setCount(count);
            return fileCheckResult;
        }

        AssertUtil.isTrue(count <= 20000, "数据不能超过20000条");

        Row row = sheet.getRow(0);
        AssertUtil.notNull(row, "文件表头不能为空");
        String title1 = ExcelUtils.getStringValue(row.getCell(1, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL));
        String title2 = ExcelUtils.getStringValue(row.getCell(2, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL));
        String title3 = ExcelUtils.getStringValue(row.getCell(3, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL));
        AssertUtil.isTrue(title1.equals("标品ID"), "文件表头不正确");
        AssertUtil.isTrue(title2.equals("商品价格"), "文件表头不正确");
        AssertUtil.isTrue(title3.equals("上下架状态"), "文件表头不正确");

        Set<String> codeSet = new HashSet<>();

        // Data starts at zero-based row 2, and messages use i + 1 as the sheet's own row number,
        // so i = 2 is reported as row 3. Only the ID cell is mandatory; an empty price or status
        // cell is allowed.
        for (int i = TITLE_ROW_COUNT; i <= totalNum; i++) {
            try {
                Row dataRow = sheet.getRow(i);
                if (dataRow == null) {
                    //空行跳过
                    count--;
                    continue;
                }
                String code = ExcelUtils.getStringValue(dataRow.getCell(1, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL));
                Cell priceCell = dataRow.getCell(2, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL);
                String price = ExcelUtils.getStringValue(priceCell);
                String canSale = ExcelUtils.getStringValue(dataRow.getCell(3, Row.MissingCellPolicy.RETURN_BLANK_AS_NULL));
                if (StringUtils.isEmpty(code) && StringUtils.isEmpty(price) && StringUtils.isEmpty(canSale)) {
                    //空行跳过
                    count--;
                    continue;
                }
                AssertUtil.notEmpty(code, "标品ID不能为空");
                if (StringUtils.isNotEmpty(price)){
                    // The pattern accepts digits with an optional single dot, such as "12" or
                    // "12.5". It rejects signs and a leading dot before BigDecimal parses the
                    // value. The MIN_PRICE and MAX_PRICE bounds come from the parent class.
                    AssertUtil.isTrue(price.matches("[0-9]+\\.?[0-9]*"), "价格只能是数字或者小数");
                    BigDecimal priceNum = new BigDecimal(price);
                    AssertUtil.isTrue(priceNum.compareTo(MAX_PRICE) <= 0, "第" + (i + 1) + "行商品价格不能超过9999999.99元");
                    AssertUtil.isTrue(priceNum.compareTo(MIN_PRICE) >= 0, "第" + (i + 1) + "行商品价格不能小于0元");
                }
                if (StringUtils.isNotEmpty(canSale)) {
                    AssertUtil.isTrue(canSale.equals("0") || canSale.equals("1"), "上下架状态只能填0或者1");
                }
                // IDs must be unique across the whole sheet. The second occurrence of an ID fails
                // the entire file rather than being skipped.
                AssertUtil.isTrue(!codeSet.contains(code), "数据重复 , 标品ID : " + code);
                codeSet.add(code);
            } catch (OdyBusinessException bizException) {
                // Validation messages are kept and re-raised under code 150000. Any other error
                // becomes a generic parse failure.
                throw OdyExceptionFactory.businessException("150000", bizException.getMessage());
            } catch (Exception e) {
                logger.error("解析文件异常", e);
                throw OdyExceptionFactory.businessException("150000", "解析文件异常");
            }
        }
        fileCheckResult.setCount(count);
        return fileCheckResult;
    }

    @Override
    List<StoreDTO> initAllStore(List<StoreDTO> storeDTOList, List<MerchantDTO> merchantDtoList, List<ChannelDTO> channelDTOList) {
        List<Long> storeIdList = storeDTOList.stream().map(OrgDTO::getOrgId).collect(Collectors.toList());
        List<StoreQueryStoreStatusInfoByStoreIdsResponse> storeStatusList = orgService.queryStoreInfoById(storeIdList);
        Set<Long> disableStoreIdList = storeStatusList.stream().map(StoreQueryStoreStatusInfoByStoreIdsResponse::getStoreId).collect(Collectors.toSet());
        for (StoreDTO storeDTO : storeDTOList) {
            if (disableStoreIdList.contains(storeDTO.getOrgId())) {
                storeDTO.setStatus(StoreStatusEnum.DISABLE.getStatus());
            } else {
                storeDTO.setStatus(StoreStatusEnum.VALID.getStatus());
            }
        }
        return storeDTOList;
    }

    @Override
    int count(FileCheckResult fileCheckResult, List<StoreDTO> storeList) {
        return fileCheckResult.getCount() * storeList.size();
    }
}
