/*
 * Imports spreadsheet rows that pair a product code with a merchant code and links the matching
 * merchant products to one category tree node relation, whose id comes from the import parameters.
 * validate checks each row against the current employee's authorized merchants, the merchant
 * service and the product lookup. importData goes on only when validate reports no error. It then
 * feeds rows to importGroup in groups of 200; importGroup resolves merchant ids again, drops
 * incomplete rows, skips pairs already linked to the node and saves the rest in one batch. After
 * all groups, one message asks search to refresh the node. Errors from all groups are collected
 * and returned, so some groups can be saved while others are reported as failed.
 */
package com.calvatro.product.business.support.data.impt.handler;

import com.google.common.collect.Lists;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.common.mp.MpProducerMq;
import com.calvatro.product.business.dao.mp.base.CategoryTreeNodeMerchantProductMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.mp.base.CategoryManage;
import com.calvatro.product.business.manage.mp.base.CategoryTreeNodeMerchantProductManage;
import com.calvatro.product.business.support.data.impt.model.MerchantSkuCategoryIdDTO;
import com.calvatro.product.business.support.data.impt.model.MpRelationImportDTO;
import com.calvatro.product.model.enums.common.MpCommonStringEnum;
import com.calvatro.product.model.po.mp.base.CategoryPO;
import com.calvatro.product.model.vo.mp.CategoryTreeNodeProductVO;
import com.calvatro.product.model.vo.mp.SearchIndexVO;
import com.calvatro.product.model.vo.mp.base.CategoryTreeNodeProductPO;
import com.calvatro.project.support.data.impt.IAsyncDataImportAware;
import com.calvatro.project.support.data.impt.IAsyncDataImportHandler;
import com.calvatro.project.support.data.model.DataImportParam;
import com.calvatro.project.support.data.model.ExcelMsg;
import com.calvatro.project.support.session.SessionHelper;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.AuthMerchantDTO;

import java.util.ArrayList;
import java.util.Arrays;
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
import javax.validation.Validator;

import ody.soa.SoaSdk;
import ody.soa.merchant.MerchantService;
import ody.soa.merchant.request.MerchantGetMerchantPageRequest;
import ody.soa.merchant.request.MerchantGetOrgInfoByCodeRequest;
import ody.soa.merchant.response.MerchantGetMerchantPageResponse;
import ody.soa.merchant.response.MerchantGetOrgInfoByCodeResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
public class MpRelationImportHandler implements IAsyncDataImportHandler<MpRelationImportDTO> {

    private Logger logger = LoggerFactory.getLogger(this.getClass());
    @Resource
    private IAsyncDataImportAware<MpRelationImportDTO> asyncDataImportAware;
    @Resource
    private MerchantService merchantService;

    @Resource
    private ProductMapper productMapper;
    @Resource
    private CategoryTreeNodeMerchantProductManage categoryTreeNodeMerchantProductManage;
    @Resource
    private CategoryManage categoryManage;

    @Resource
    private Validator validator;
    @Resource
    private CategoryTreeNodeMerchantProductMapper categoryTreeNodeMerchantProductMapper;

    @Override
    public List<ExcelMsg> importData(List<MpRelationImportDTO> data, DataImportParam param) throws Exception {
        List<ExcelMsg> errors = validate(data, param);
        if (!errors.isEmpty()) {
            return errors;
        }
        // The parameter must be present and numeric, because toString and Long.valueOf are called
        // on it directly.
        Long categoryTreeNodeRelationId = Long.valueOf(param.getParameters().get("categoryTreeNodeRelationId").toString());
        // storeId is set only when the category exists and has a positive store id; otherwise it
        // stays null.
        final CategoryPO category = categoryManage.getCategoryById(categoryTreeNodeRelationId);
        Long storeId = null;
        if (Objects.nonNull(category)) {
            if ((null != category.getStoreId()) && (category.getStoreId()) > 0) {
                storeId = category.getStoreId();
            }
        }

        // Each group is copied into a new list before it is passed on, because importGroup removes
        // rows from the list it receives.
        List<List<MpRelationImportDTO>> groups = Lists.partition(data, 200);
        Long finalStoreId = storeId;
        groups.forEach(x -> {
            try {
                // A group that throws is reported as one error on its first row, with the row
                // range in brackets. A group covering rows 2 to 201 gives "[2-201]". The remaining
                // groups still run.
                errors.addAll(importGroup(new ArrayList<>(x), categoryTreeNodeRelationId, finalStoreId));
            } catch (Exception e) {
                e.printStackTrace();
                errors.add(new ExcelMsg(x.get(0).getRow(), "[" + x.get(0).getRow() + "-" + x.get(x.size() - 1).getRow() + "]" + "批量导入失败"));
            }
        });

        //mq通知搜索更新
        mpInfoUpdateNotifySearch(Arrays.asList(categoryTreeNodeRelationId));
        return errors;
    }

    /**
     * Returns the per-row errors for one group. Rows that fail the code checks are removed from
     * data, so only complete rows with a resolved merchant id reach the product lookup.
     */
    public List<ExcelMsg> importGroup(List<MpRelationImportDTO> data, Long categoryTreeNodeRelationId, Long storeId) throws Exception {
        List<ExcelMsg> errors = Lists.newArrayList();

        List<String> codes = data.stream().map(MpRelationImportDTO::getCode).collect(Collectors.toList());
        // Blank merchant codes are left out of the lookup request.
        List<String> merchantCodes = data.stream().map(MpRelationImportDTO::getMerchantCode).filter(StringUtils::isNotBlank).collect(Collectors.toList());
        List<Long> merchantIds = new ArrayList<>();
        Map<String, MerchantGetOrgInfoByCodeResponse> merchantMap = new HashMap<>();
        MerchantGetOrgInfoByCodeRequest request = new MerchantGetOrgInfoByCodeRequest();
        request.setOrgCodes(merchantCodes);
        try {
            // If this lookup throws, the cause is logged and the exception is passed on to the
            // caller.
            List<MerchantGetOrgInfoByCodeResponse> orgInfoByCodeResponses = SoaSdk.invoke(request);
            merchantIds = orgInfoByCodeResponses.stream().map(MerchantGetOrgInfoByCodeResponse::getId).collect(Collectors.toList());
            // If two results share an org code, the first one is kept.
            merchantMap = orgInfoByCodeResponses.stream().collect(Collectors.toMap(MerchantGetOrgInfoByCodeResponse::getOrgCode, Function.identity(), (i1, i2) -> i1));
        } catch (Exception e) {
            logger.error("查询商家信息失败！", e);
            throw e;
        }
        Iterator<MpRelationImportDTO> iterator = data.iterator();
        while (iterator.hasNext()) {
            MpRelationImportDTO next = iterator.next();
            // Checks run in order and each row stops at its first failure. A row that passes all
            // of them gets the merchant id that the product lookup and the "code-merchantId" keys
            // below rely on.
            if (StringUtils.isBlank(next.getCode())) {
                errors.add(new ExcelMsg(next.getRow(), "标品编码缺失"));
                iterator.remove();
                continue;
            }
            if (StringUtils.isBlank(next.getMerchantCode())) {
                errors.add(new ExcelMsg(next.getRow(), "商家编码缺失"));
                iterator.remove();
                continue;
            }
            if (!merchantMap.containsKey(next.getMerchantCode())) {
                errors.add(new ExcelMsg(next.getRow(), "商家编码不存在"));
                iterator.remove();
                continue;
            }
            next.setMerchantId(merchantMap.get(next.getMerchantCode()).getId());
        }

        // The mapper receives only the rows that survived the checks above.
        List<MpRelationImportDTO> mpRelationImportDTOList = productMapper.getMerchantProductIdsByCodes(data);

        //查询类目左侧标品和全部商品的数据，用于验证上传的数据，关联关系是否已经存在
        List<CategoryTreeNodeProductVO> categoryTreeNodeProductVOList = categoryTreeNodeMerchantProductMapper.queryAggregationMerchantProductList(categoryTreeNodeRelationId);
        // Keys take the form code-merchantId; product code A01 with merchant 7 gives "A01-7". Rows
        // are compared in the same form.
        List<String> categorys = categoryTreeNodeProductVOList.stream().map(x -> {
            return x.getCode() + "-" + x.getMerchantId();
        }).collect(Collectors.toList());
        // Already-linked rows are reported here but not removed. They are kept out of the insert
        // by the same key test in the filter below.
        data.forEach(item -> {
            if (categorys.contains(item.getCode() + "-" + item.getMerchantId())) {
                errors.add(new ExcelMsg(item.getRow(), "类目下已存在该商家商品"));
            }
        });
        // Product ids are taken from the lookup results that are not yet linked. They are
        // de-duplicated and sorted, so each product is saved once, in ascending id order.
        List<Long> ids = mpRelationImportDTOList.stream().filter(item -> !categorys.contains(item.getCode() + "-" + item.getMerchantId())).map(MpRelationImportDTO::getId).distinct().sorted().collect(Collectors.toList());
        if (CollectionUtils.isNotEmpty(ids)) {
            List<CategoryTreeNodeProductPO> categoryTreeNodeProductList = ids.stream().map(x -> {
                CategoryTreeNodeProductPO po = new CategoryTreeNodeProductPO();
                po.setMerchantProductId(x);
                po.setCategoryTreeNodeRelationId(categoryTreeNodeRelationId);
                // Every new link is given dataType 2.
                po.setDataType(2);
                return po;
            }).collect(Collectors.toList());
            try{
                //执行新增
                categoryTreeNodeMerchantProductManage.batchSaveRelationMpWithTx(categoryTreeNodeProductList);
            }catch (Exception e){
                OdyExceptionFactory.log(e);
                logger.error("批量导入商品关联关系错误！", e);
                Integer size = data.size();
                Integer start = data.get(0).getRow();
                Integer end = data.get(size - 1).getRow();
                errors.add(new ExcelMsg(data.get(0).getRow(), "["+start+"-"+end+"]" + "批量导入失败"));
            }
        }
        return errors;
    }

    /**
     * Builds a search index message with the category tree node update type and the given ids, and
     * sends it through MpProducerMq.
     */
    private void mpInfoUpdateNotifySearch(List<Long> ids) {
        SearchIndexVO searchIndexVO = new SearchIndexVO();
        searchIndexVO.setUpdateType(MpCommonStringEnum.SEARCH_MQ_UPDATE_TYPE_CATEGORY_TREE_NODE_ID.getCode());
        searchIndexVO.setIds(ids);
        MpProducerMq.mpInfoUpdateNotifySearch(searchIndexVO);
    }


    @Override
    public List<ExcelMsg> validate(List<MpRelationImportDTO> data, DataImportParam dataImportParam) {
        List<ExcelMsg> errors = new ArrayList<>();

        SessionHelper.getMerchantIds();
        // Only merchants in the current employee's authorized list may be used. If that list is
        // empty, a single error on row 1 ends validation.
        List<AuthMerchantDTO> authMerchantList = EmployeeContainer.getMerchantInfo().getAuthMerchantList();
        // 添加列表为空的判断
        if (CollectionUtils.isEmpty(authMerchantList)) {
            errors.add(new ExcelMsg(1, "用户不存在操作可用商家的权限"));
            return errors;
        }
        Set<String> authMerchantCodes = authMerchantList.stream().map(AuthMerchantDTO::getMerchantCode).collect(Collectors.toSet());
        List<String> codes = data.stream().map(x -> x.getCode()).collect(Collectors.toList());
        Map<String, MerchantGetMerchantPageResponse> merchantCodeIdMap = new HashMap<>();

        Map<String, MerchantSkuCategoryIdDTO> skuCategoryIdMap = new HashMap<>();
        //skuMerchantIdMap 形如 {"code01":[1,2,3]}
        Map<String, Set<Long>> skuMerchantIdMap = new HashMap<>();
        List<String> merchantCodes = data.stream().map(MpRelationImportDTO::getMerchantCode).collect(Collectors.toList());
        // Merchant codes are resolved in one page request, including duplicates and blanks.
        List<MerchantGetMerchantPageResponse> merchantPageResponses = getMerchantResponse(merchantCodes);
        List<Long> merchantIds = merchantPageResponses.stream().map(MerchantGetMerchantPageResponse::getMerchantId).collect(Collectors.toList());

        // 得到有效的 skuId List code - merchantIdList Map code - categoryId
        List<MerchantSkuCategoryIdDTO> merchantSkuCategoryIdDTOS = productMapper.listProductForImportMerchantProductByCodes(codes, merchantIds);
        if (CollectionUtils.isNotEmpty(merchantSkuCategoryIdDTOS)) {
            // skuCategoryIdMap keeps the last DTO per code and is used only to test whether a code
            // exists. skuMerchantIdMap collects every merchant id per code, so a code can be
            // checked against a specific merchant.
            skuCategoryIdMap = merchantSkuCategoryIdDTOS.stream().collect(Collectors.toMap(MerchantSkuCategoryIdDTO::getCode, x -> x, (v1, v2) -> v2));
            skuMerchantIdMap = merchantSkuCategoryIdDTOS.stream()
                    .collect(Collectors.groupingBy(MerchantSkuCategoryIdDTO::getCode, Collectors.mapping(MerchantSkuCategoryIdDTO::getMerchantId, Collectors.toSet())));
        }

        // 至此，code - 商品 与 code - merchantId集合 填充完毕
        // 接下来获取 merchantCode - 对象

        if (CollectionUtils.isNotEmpty(merchantPageResponses)) {
            // If two merchants share a code, the last one wins.
            merchantCodeIdMap = merchantPageResponses.stream().collect(Collectors.toMap(MerchantGetMerchantPageResponse::getMerchantCode, x -> x, (v1, v2) -> v2));
        }
        // The key is merchantCode-code. Only rows with both codes non-blank are recorded, so blank
        // rows are never flagged as duplicates.
        Set<String> duplicateSet = new HashSet<>();
        for (int i = 0; i < data.size(); i++) {
            MpRelationImportDTO dto = data.get(i);

            MerchantGetMerchantPageResponse merchant = merchantCodeIdMap.get(dto.getMerchantCode());


            // The first occurrence of a pair is validated normally, and each later copy gets only
            // the duplicate error.
            if (duplicateSet.contains(dto.getMerchantCode() + "-" + dto.getCode())) {
                errors.add(new ExcelMsg(dto.getRow(), "【数据重复】"));
                continue;
            } else {

                if(StringUtils.isNotBlank(dto.getMerchantCode()) && StringUtils.isNotBlank(dto.getCode()))
                duplicateSet.add(dto.getMerchantCode() + "-" + dto.getCode());
            }

            // At most one error per row, tested in this order: blank merchant code, merchant not
            // authorized, blank product code, unknown product code, then a product that the
            // merchant does not own.
            if (StringUtils.isBlank(dto.getMerchantCode())) {
                errors.add(new ExcelMsg(dto.getRow(), "商家编码不能为空"));

            } else if (StringUtils.isNotBlank(dto.getMerchantCode()) && !authMerchantCodes.contains(dto.getMerchantCode())) {

                errors.add(new ExcelMsg(dto.getRow(), "商家编码不存在或无此商家的操作权限"));
            } else if (StringUtils.isBlank(dto.getCode())) {
                errors.add(new ExcelMsg(dto.getRow(), "商品编码不能为空"));

            } else if (!skuCategoryIdMap.containsKey(dto.getCode())) {
                errors.add(new ExcelMsg(dto.getRow(), "商家商品不存在"));
            } else if (skuMerchantIdMap.containsKey(dto.getCode()) && skuMerchantIdMap.get(dto.getCode()).contains(merchant.getMerchantId())) {
                // 校验通过
            } else {
                errors.add(new ExcelMsg(dto.getRow(), "不存在对应的商家商品"));
            }
        }
        return errors;
    }

    @Override
    public IAsyncDataImportAware<MpRelationImportDTO> getAsyncDataImportAware() {
        return this.asyncDataImportAware;
    }

    @Override
    public String getImportType() {
        return "mpRelationImport";
    }

    private List<MerchantGetMerchantPageResponse> getMerchantResponse(List<String> codes) {
        InputDTO<MerchantGetMerchantPageRequest> input = new InputDTO<>();
        MerchantGetMerchantPageRequest request = new MerchantGetMerchantPageRequest();
        // The page size is set to the number of codes, so every code fits on page 1.
        request.setItemsPerPage(codes.size());
        request.setPageNum(1);
        request.setMerchantCodes(codes);
        input.setData(request);
        OutputDTO<PageResponse<MerchantGetMerchantPageResponse>> output = merchantService.getMerchantPage(input);
        List<MerchantGetMerchantPageResponse> data = output.getData().getData();
        // A null or empty page body becomes a new empty list, so callers can stream the result
        // directly.
        if (CollectionUtils.isEmpty(data)) {
            return new ArrayList<>();
        }
        return data;
    }
}
