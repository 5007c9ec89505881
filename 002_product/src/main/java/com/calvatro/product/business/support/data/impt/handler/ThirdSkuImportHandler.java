/*
 * Validates rows of a third-party SKU spreadsheet import and creates a third-party SKU record for
 * each row that passes. importData first runs validationParams, which checks every row against a
 * product lookup, a channel map fetched once by a remote call, per-channel duplicate sets built
 * from the file, existing database records and the channel's configured category tree. Each
 * rejected row gets one ExcelMsg, and each accepted row is appended to the inserts list.
 * Validation also writes derived values back onto each row (prescription type code, resolved
 * category id), which doImport copies into one create request per row, turning creation failures
 * into row errors instead of stopping the batch.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.mp.base.category.CategoryMapper;
import com.calvatro.product.business.dao.mp.product.ThirdSkuMapper;
import com.calvatro.product.business.manage.mp.control.ThirdSkuManage;
import com.calvatro.product.model.dto.mp.ThirdSkuCreateReq;
import com.calvatro.product.model.dto.mp.ThirdSkuDTO;
import com.calvatro.product.model.dto.mp.ThirdSkuImportDTO;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.ProductResultVO;
import com.calvatro.project.support.config.page.PageInfo;
import com.calvatro.project.support.config.page.PageInfoManager;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.util.value.ValueUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.ChannelQueryChannelRequest;
import ody.soa.merchant.response.ChannelQueryChannelResponse;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.BeanUtils;
import org.springframework.stereotype.Component;

@Component
public class ThirdSkuImportHandler implements IAsyncDataImportHandler<ThirdSkuImportDTO> {
    private final Logger logger = LoggerFactory.getLogger(this.getClass());
    /**
     * Returned to the import framework by getAsyncDataImportAware.
     */
    private final IAsyncDataImportAware<ThirdSkuImportDTO> dataImportAware;
    private final ThirdSkuManage thirdSkuManage;
    private final CategoryMapper categoryMapper;
    private final ThirdSkuMapper thirdSkuMapper;
    private final PageInfoManager pageInfoManager;

    public ThirdSkuImportHandler(IAsyncDataImportAware<ThirdSkuImportDTO> dataImportAware, ThirdSkuManage thirdSkuManage, CategoryMapper categoryMapper, ThirdSkuMapper thirdSkuMapper, PageInfoManager pageInfoManager) {
        this.dataImportAware = dataImportAware;
        this.thirdSkuManage = thirdSkuManage;
        this.categoryMapper = categoryMapper;
        this.thirdSkuMapper = thirdSkuMapper;
        this.pageInfoManager = pageInfoManager;
    }

    @Override
    public IAsyncDataImportAware<ThirdSkuImportDTO> getAsyncDataImportAware() {
        return dataImportAware;
    }

    @Override
    public String getImportType() {
        return "thirdSkuImport";
    }

    @Override
    public String getTaskType(DataImportParam param) {
        // Taken from the import parameters under the key "taskType"; a null param or parameter map
        // makes this throw.
        return ValueUtils.convert(param.getParameters().get("taskType"), String.class);
    }

    @Override
    public List<ExcelMsg> importData(List<ThirdSkuImportDTO> data, DataImportParam param) throws Exception {
        List<ThirdSkuImportDTO> inserts = new ArrayList<>();
        // validationParams fills inserts with the rows that pass and returns the error list, and
        // doImport later adds to that same list, so the caller gets validation and creation errors
        // together.
        List<ExcelMsg> errors = validationParams(data, inserts);
        // When every row fails validation, or the file is empty, nothing is created and only the
        // validation errors are returned.
        if (CollectionUtils.isEmpty(inserts)) {
            return errors;
        }
        doImport(inserts, errors);
        return errors;
    }

    /**
     * 执行导入
     */
    private void doImport(List<ThirdSkuImportDTO> inserts, List<ExcelMsg> errors) {
        // Rows are created one at a time in list order, each through its own createWithTx call, so
        // an exception on one row is caught and the loop moves on to the next.
        for (ThirdSkuImportDTO insert : inserts) {
            try {
                ThirdSkuCreateReq createReq = new ThirdSkuCreateReq();
                BeanUtils.copyProperties(insert, createReq);
                // Set explicitly after the property copy so the request carries the leaf category
                // id that validationParams resolved from the category code; rows without a
                // category code keep whatever the DTO holds.
                createReq.setPlatformDefaultCategoryId(insert.getPlatformDefaultCategoryId());
                thirdSkuManage.createWithTx(createReq, false);
            } catch (Exception e) {
                logger.error("doImport exception:" + e.getMessage(), e);
                // The exception message becomes the error text, tied to the spreadsheet row number
                // kept on the DTO.
                errors.add(new ExcelMsg(insert.getRow(), e.getMessage()));
            }
        }
    }

    /**
     * 校验导入数据
     */
    private List<ExcelMsg> validationParams(List<ThirdSkuImportDTO> datas, List<ThirdSkuImportDTO> inserts) {
        List<ExcelMsg> errors = Lists.newArrayList();
        // Null or empty input skips every check and returns an empty error list, leaving inserts
        // empty.
        if (CollectionUtils.isNotEmpty(datas)) {
            //存储同一个渠道中重复的标品Id
            Map<String, Set<String>> repeatSkuIdByChannelMap = new HashMap<>();
            //存储同一个渠道中重复的平台标品Id
            Map<String, Set<String>> repeatPlatformSkuIdByChannelMap = new HashMap<>();


            ChannelQueryChannelRequest request = new ChannelQueryChannelRequest();

            // One remote call with an empty request fetches the channel map, keyed by channel
            // code, and it is reused for every row; a null or empty result rejects every row that
            // reaches the channel check.
            Map<String, ChannelQueryChannelResponse> responseMap = SoaSdk.invoke(request);
            for (ThirdSkuImportDTO data : datas) {
                // Checks run in a fixed order, and each failure records one message and skips the
                // row, so a row gets at most one error: the first check it fails.
                ProductResultVO productByCode = thirdSkuManage.getProductByCode(data.getSkuId());
                if (Objects.isNull(productByCode)) {
                    errors.add(new ExcelMsg(data.getRow(), "此标品ID不存在"));
                    continue;
                }

                // A blank platform SKU id is allowed; only a non-empty one longer than 30
                // characters is rejected.
                if (StringUtils.isNotEmpty(data.getPlatformSkuId()) && data.getPlatformSkuId().length() > 30) {
                    errors.add(new ExcelMsg(data.getRow(), "平台标品ID最多30位字符"));
                    continue;
                }

                if (Objects.isNull(responseMap) || responseMap.size() == 0 || Objects.isNull(responseMap.get(data.getChannelCode()))) {
                    errors.add(new ExcelMsg(data.getRow(), "渠道编码不存在"));
                    continue;
                }

                // Channel type "2" makes the platform barcode mandatory; rows on other channel
                // types may leave it empty.
                if ("2".equals(responseMap.get(data.getChannelCode()).getChannelType()) && StringUtils.isEmpty(data.getPlatformBarcode())) {
                    errors.add(new ExcelMsg(data.getRow(), "第三方电商渠道平台条形码不能为空"));
                    continue;
                }

                if (StringUtils.isNotEmpty(data.getPlatformBarcode()) && data.getPlatformBarcode().length() > 128) {
                    errors.add(new ExcelMsg(data.getRow(), "平台条形码最多128位数字"));
                    continue;
                }


                // The name is trimmed before comparison, so " 处方药 " is accepted; a blank name
                // skips this check and leaves the type code unset.
                if (StringUtils.isNotBlank(data.getPlatformPrescriptionTypeName()) && !Lists.newArrayList("处方药", "非处方药").contains(data.getPlatformPrescriptionTypeName().trim())) {
                    errors.add(new ExcelMsg(data.getRow(), "平台处方药类型不正确"));
                    continue;
                }
                if (StringUtils.isNotBlank(data.getPlatformPrescriptionTypeName())) {
                    // "非处方药" becomes 0 and "处方药" becomes 1; the check above guarantees that no
                    // other value reaches here.
                    data.setPlatformPrescriptionType(Objects.equals("非处方药", data.getPlatformPrescriptionTypeName().trim()) ? 0 : 1);
                }

                //存储同一个渠道中重复的标品Id
                if (repeatSkuIdByChannelMap.containsKey(data.getChannelCode())) {
                    // Duplicates within the file are tracked per channel: two rows with SKU S1 in
                    // channel C1 fail the second, while S1 in C1 and S1 in C2 are both kept. The
                    // key is recorded here, before the database and category checks, so a row
                    // rejected later still blocks a later row with the same SKU in that channel.
                    Set<String> skuIdSet = repeatSkuIdByChannelMap.get(data.getChannelCode());
                    if (skuIdSet.contains(data.getSkuId())) {
                        errors.add(new ExcelMsg(data.getRow(), "当前渠道已存在相同的标品ID"));
                        continue;
                    }
                    skuIdSet.add(data.getSkuId());
                    repeatSkuIdByChannelMap.put(data.getChannelCode(), skuIdSet);
                } else {
                    Set<String> skuIdSet = new HashSet<>();
                    skuIdSet.add(data.getSkuId());
                    repeatSkuIdByChannelMap.put(data.getChannelCode(), skuIdSet);
                }

                // Platform SKU ids are tracked the same way, but only when non-empty, so any
                // number of rows in a channel may leave them blank.
                if (StringUtils.isNotEmpty(data.getPlatformSkuId())) {
                    //存储同一个渠道中重复的平台标品Id
                    if (repeatPlatformSkuIdByChannelMap.containsKey(data.getChannelCode())) {
                        Set<String> platformSkuIdSet = repeatPlatformSkuIdByChannelMap.get(data.getChannelCode());
                        if (platformSkuIdSet.contains(data.getPlatformSkuId())) {
                            errors.add(new ExcelMsg(data.getRow(), "当前渠道已存在相同的平台标品ID"));
                            continue;
                        }
                        platformSkuIdSet.add(data.getPlatformSkuId());
                        repeatPlatformSkuIdByChannelMap.put(data.getChannelCode(), platformSkuIdSet);
                    } else {
                        Set<String> platformSkuIdSet = new HashSet<>();
                        platformSkuIdSet.add(data.getPlatformSkuId());
                        repeatPlatformSkuIdByChannelMap.put(data.getChannelCode(), platformSkuIdSet);
                    }
                }

                // A SKU already stored for this channel is rejected with the same message as an
                // in-file duplicate.
                ThirdSkuDTO thirdSkuDTO = thirdSkuMapper.getByChannelCodeAndSkuId(data.getChannelCode(), data.getSkuId());
                if (Objects.nonNull(thirdSkuDTO)) {
                    errors.add(new ExcelMsg(data.getRow(), "当前渠道已存在相同的标品ID"));
                    continue;
                }
                if (StringUtils.isNotEmpty(data.getPlatformSkuId())) {
                    // The stored platform SKU id is checked only when the row supplies one.
                    thirdSkuDTO = thirdSkuMapper.getByChannelCodeAndPlatformSkuId(data.getChannelCode(), data.getPlatformSkuId());
                    if (Objects.nonNull(thirdSkuDTO)) {
                        errors.add(new ExcelMsg(data.getRow(), "当前渠道已存在相同的平台标品ID"));
                        continue;
                    }
                }
                if (StringUtils.isNotBlank(data.getPlatformDefaultCategoryCode())) {
                    // The channel's category root is read from the "cms" page settings under
                    // "<channelCode>.categorySettings.1"; for channel C1 the key is
                    // "C1.categorySettings.1".
                    String key = data.getChannelCode() + ".categorySettings.1";
                    PageInfo pageInfo = pageInfoManager.getByKey("cms", key);
                    if (Objects.isNull(pageInfo) || StringUtils.isBlank(pageInfo.getValue())) {
                        errors.add(new ExcelMsg(data.getRow(), "渠道未配置分类"));
                        continue;
                    }
                    // The setting value is parsed with Long.valueOf, so a non-numeric value throws
                    // out of validation instead of producing a row error. The trimmed category
                    // code is then looked up under that root and channel.
                    List<CategoryPO> categoryList = categoryMapper.getCategoryByChannelCodeAndCode(Arrays.asList(data.getPlatformDefaultCategoryCode().trim()), Long.valueOf(pageInfo.getValue()), data.getChannelCode());
                    if (CollectionUtils.isEmpty(categoryList)) {
                        errors.add(new ExcelMsg(data.getRow(), "类目节点不正确"));
                        continue;
                    }
                    // Only the first match is inspected, and it must be a leaf, with isLeaves
                    // equal to 1.
                    if (!Objects.equals(1, categoryList.get(0).getIsLeaves())) {
                        errors.add(new ExcelMsg(data.getRow(), "类目编码非末级类目编码"));
                        continue;
                    }
                    // Stored on the row so doImport can copy it into the create request.
                    data.setPlatformDefaultCategoryId(categoryList.get(0).getId());
                }
                // Reached only after every check passes; accepted rows keep their input order in
                // inserts.
                inserts.add(data);
            }
        }

        return errors;
    }
}
