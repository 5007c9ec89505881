/*
 * Serves merchant-product lookups from mappers and queries a remote standard-product service for
 * one of two platforms. listMayiStandardProduct checks the filters and the caller's channel
 * rights, picks a service product number and URL by platform and channel, posts the filters as
 * JSON, and enriches the returned rows with local product data matched by code.
 * mayiStandardProductExport calls it page by page to gather every row. The query URLs come from
 * configuration, and the HJMY one defaults to empty when unset.
 */
package com.calvatro.product.business.manage.mp.impl;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.google.common.collect.Maps;
import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.dao.mp.MerchantProductMapper;
import com.calvatro.product.business.manage.MpAttributeService;
import com.calvatro.product.business.manage.mp.MpInfoManage;
import com.calvatro.product.business.utils.ArrayUtil;
import com.calvatro.product.business.utils.AssertUtil;
import com.calvatro.product.business.utils.HttpUtils;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.model.dto.mp.MerchantProductDTO;
import com.calvatro.product.model.enums.mp.PopMayiDataEnum;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.product.model.vo.MayiStandardProductResponseVO;
import com.calvatro.product.model.vo.MayiStandardProductVO;
import com.calvatro.product.model.vo.mp.MerchantProductVO;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.db.Q;
import com.calvatro.user.client.api.EmployeeContainer;
import com.calvatro.user.client.model.dto.ChannelInfo;
import com.calvatro.user.client.model.dto.ChannelInfoOutDTO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.assertj.core.util.Lists;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service("mpInfoManage")
public class MpInfoManageImpl implements MpInfoManage {

    @Autowired
    private MerchantProductMapper merchantProductMapper;

    @Autowired
    private MpAttributeService mpAttributeService;

    @Autowired
    private ProductInfoMapper productInfoMapper;

    /**
     * Endpoint used for every platform other than HJMY.
     */
    @Value("${api.pop.mayiSpuOperationQueryUrl}")
    private String mayiSpuOperationQueryUrl;

    @Value("${api.pop.hjmySpuOperationQueryUrl:}")
    private String hjmySpuOperationQueryUrl;

    public static final String SER_PROD_NO_MAYI_O2O = "SE00020151";
    public static final String SER_PROD_NO_MAYI_B2C = "SE00020140";
    public static final String SER_PROD_NO_HJMY_O2O = "";
    public static final String SER_PROD_NO_HJMY_B2C = "SE00021057";
    private static final Logger LOGGER = LoggerFactory.getLogger(MpInfoManageImpl.class);


    /**
     * Rejects a missing code before a missing merchant id, then queries with a fresh VO holding
     * only those two fields, so other fields set on the input never reach the mapper.
     */
    @Override
    public MerchantProductVO queryMerchantProductByCode(MerchantProductVO vo) {
        String code = vo.getCode();
        if(code == null){
            throw OdyExceptionFactory.businessException("100009");
        }
        Long merchantId = vo.getMerchantId();
        if(merchantId == null){
            throw OdyExceptionFactory.businessException("100006");
        }
        MerchantProductVO param = new MerchantProductVO();
        param.setCode(code);
        param.setMerchantId(merchantId);
        return merchantProductMapper.getMpByMerchantIdAndCode(param);
    }

    @Override
    public PageResult<MerchantProductVO> listMerchantProductByPageOnModal(MerchantProductVO merchantProductVO) {
        // The total is counted first; the list and attribute queries run only when it is positive,
        // otherwise an empty page with total 0 is returned.
        int count = merchantProductMapper.countMerchantProductByParamOnModal(merchantProductVO);
        if (count > 0) {
            List<MerchantProductVO> merchantProductList = merchantProductMapper.listMerchantProductByParamOnModal(merchantProductVO);

            List<Long> productIds = new ArrayList<>(merchantProductList.size());
            for (MerchantProductVO merchantProduct : merchantProductList) {
                productIds.add(merchantProduct.getId());
            }
            // Groups attributes by product id into strings of the form attrName:itemValue; the
            // null first argument is passed through as is.
            Map<Long,List<String>> productAttList = mpAttributeService.listMpAttributes(null,productIds, Collectors.mapping(i -> i.getAttrName() + ":" + i.getItemValue(), Collectors.toList()));
            for(MerchantProductVO merchantProduct : merchantProductList) {
                // Products with no attributes keep whatever attList they already had.
                if(!productAttList.containsKey(merchantProduct.getId())) {
                    continue;
                }
                merchantProduct.setAttList(productAttList.get(merchantProduct.getId()));
            }

            return new PageResult<>(merchantProductList, count);
        }
        return new PageResult<>(Collections.emptyList(), 0);
    }

    @Override
    public List<MerchantProductVO> listMpCalculationUnitByMpId(MerchantProductVO merchantProductVO) {
        List<MerchantProductVO> result = Lists.newArrayList();
        List<MerchantProductVO> mpInfoList = merchantProductMapper.listMpInfoCalculationUnitByMpId(merchantProductVO);
        List<MerchantProductVO> storeList = merchantProductMapper.listMpCalculationUnitByMpId(merchantProductVO);
        List<MerchantProductVO> merchantList = merchantProductMapper.listMerchantCalculationUnitByMpId(merchantProductVO);
        // Result order is store rows, then merchant rows, then product-info rows, whatever order
        // the queries ran in; rows are not de-duplicated.
        result.addAll(storeList);
        result.addAll(merchantList);
        result.addAll(mpInfoList);
        return result;
    }


    @Override
    public PageResult<MerchantProductDTO> listMpByBrandCategoryPage(MerchantProductDTO merchantProductDTO) {
        if (merchantProductDTO == null) {
            throw OdyExceptionFactory.businessException("100007");
        }
        List<MerchantProductDTO> listObj = merchantProductMapper.listMpByBrandCategoryPage(merchantProductDTO);
        // The total comes from a separate count query over the same DTO.
        return new PageResult(listObj, merchantProductMapper.countMpByBrandCategoryPage(merchantProductDTO));
    }

    @Override
    public PageVO<MayiStandardProductResponseVO> listMayiStandardProduct(PageQueryArgs args, String platfrom) {
        // Without a merchantItemCode both time bounds are required; with one, the time range is
        // optional.
        if(Objects.isNull(args.getFilters().get("merchantItemCode"))){
            AssertUtil.notNull(args.getFilters().get("operStartTime"),"触发开始时间与标品ID不能同时为空");
            AssertUtil.notNull(args.getFilters().get("operEndTime"),"触发结束时间与标品ID不能同时为空");
        }

        String channelCode = (String)args.getFilters().get("channelCode");
        AssertUtil.notEmpty(channelCode, "渠道区分不能为空");

        // Channels the current employee may use; with no channel info the list is empty and the
        // check below always fails.
        ChannelInfo channelInfo = EmployeeContainer.getChannelInfo();
        List<String> authChannelCodeList = Objects.nonNull(channelInfo) && CollectionUtils.isNotEmpty(channelInfo.getAuthChannelList())
                ? channelInfo.getAuthChannelList().stream().map(ChannelInfoOutDTO::getChannelCode).collect(Collectors.toList())
                : com.google.common.collect.Lists.newArrayList();

        AssertUtil.isTrue(authChannelCodeList.contains(channelCode), "请先开通渠道权限");

        // Defaults to page 1 and 100 rows when the caller gives none.
        Integer page = Objects.isNull(args.getPage()) ? 1 : args.getPage();
        Integer pageSize = Objects.isNull(args.getLimit()) ? 100 : args.getLimit();

        String serProdNo = "";
        String spuOperationQueryUrl = "";

        // Any platform value other than "HJMY", including null, selects the Mayi number and URL;
        // within each platform one channel code picks the O2O number and every other code the B2C
        // one.
        if ("HJMY".equals(platfrom)) {
            serProdNo = Objects.equals(channelCode, "1002470001") ? SER_PROD_NO_HJMY_O2O : SER_PROD_NO_HJMY_B2C;
            spuOperationQueryUrl = hjmySpuOperationQueryUrl;
        }else {
            serProdNo = Objects.equals(channelCode, "210011") ? SER_PROD_NO_MAYI_O2O : SER_PROD_NO_MAYI_B2C;
            spuOperationQueryUrl = mayiSpuOperationQueryUrl;
        }

        // 过滤条件参数预处理
        if(Objects.nonNull(args.getFilters().get("operType"))){
            // Single operType and status values are copied into one-element string lists under new
            // keys, which changes the caller's filter map before it is mapped onto the request
            // bean.
            args.getFilters().put("operTypeList", Arrays.asList(args.getFilters().get("operType").toString()));
        }
        if(Objects.nonNull(args.getFilters().get("status"))){
            args.getFilters().put("statusList", Arrays.asList(args.getFilters().get("status").toString()));
        }

        MayiStandardProductVO requestVO = new MayiStandardProductVO();
        // The service number and paging fields are set after the filters are mapped, so the values
        // chosen here win over anything mapped from the filters.
        ArrayUtil.mapToBean(args.getFilters(), requestVO);
        requestVO.setAntSerProdNo(serProdNo);
        requestVO.setPageSize(pageSize);
        requestVO.setPageNo(page);
        String response = HttpUtils.sendPostWithJson(spuOperationQueryUrl, JSONObject.toJSONString(requestVO));
        LOGGER.info("蚂蚁标品查询请求：{}, POP蚂蚁标品查询响应结果:{}", JSONObject.toJSONString(requestVO), response);
        // A blank body or a missing data array yields an empty PageVO rather than an error.
        if(StringUtils.isBlank(response) || Objects.isNull(JSON.parseObject(response).getJSONArray("data"))){
            return new PageVO<>();
        }
        List<MayiStandardProductResponseVO> responseVOList = JSONArray.parseArray(JSON.parseObject(response).getJSONArray("data").toJSONString(), MayiStandardProductResponseVO.class);
        // 数据处理，判断是否存在对应的商品，有则返回商品id
        assemblyMayiResponseData(responseVOList);
        PageVO<MayiStandardProductResponseVO> pageResult = new PageVO<>();
        // Totals come from the response's page object: count becomes the total and totalPage the
        // page count.
        String pageJson = JSON.parseObject(response).getString("page");
        JSONObject jsonObject = JSON.parseObject(pageJson);
        pageResult.setTotal(jsonObject.getInteger("count"));
        pageResult.setTotalPages(jsonObject.getInteger("totalPage"));
        pageResult.setList(responseVOList);
        return pageResult;
    }

    @Override
    public List<MayiStandardProductResponseVO> mayiStandardProductExport(PageQueryArgs args, String platfrom) {
        if(Objects.isNull(args.getFilters().get("merchantItemCode"))){
            AssertUtil.notNull(args.getFilters().get("operStartTime"),"触发开始时间与标品ID不能同时为空");
            AssertUtil.notNull(args.getFilters().get("operEndTime"),"触发结束时间与标品ID不能同时为空");
        }
        // 数据临时存放
        List<MayiStandardProductResponseVO> resultData = Lists.newArrayList();
        // 封装入参
        args.setPage(1);
        // The export always starts at page 1 with 100 rows per call, overwriting any paging the
        // caller sent in args.
        args.setLimit(100);

        // 先查询 spu较多 才100条数据
        PageVO<MayiStandardProductResponseVO> responseData = listMayiStandardProduct(args, platfrom);
        // Nothing is fetched beyond page 1 when it comes back empty or reports a total of 0.
        if(CollectionUtils.isEmpty(responseData.getList()) || responseData.getTotal() == 0){
            return resultData;
        }
        resultData.addAll(responseData.getList());
        // Example: totalPages 4 gives tatalCount 3, so the loop requests pages 2, 3 and 4;
        // totalPages 1 makes no further calls.
        long tatalCount = responseData.getTotalPages() - 1;
        for(int i=2; i <= tatalCount + 1; i++){
            args.setPage(i);
            // 数据处理，判断是否存在对应的商品，有则返回商品id
            resultData.addAll(listMayiStandardProduct(args, platfrom).getList());
        }
        return resultData;
    }

    /**
     * 封装蚂蚁标品所需要的数据
     * @param responseVOList
     */
    private void assemblyMayiResponseData(List<MayiStandardProductResponseVO> responseVOList){

        // 事业部数据中有的最新上架和最新下架的数据可以拉取商品中相关信息，其他数据需要进行关联。
        List<MayiStandardProductResponseVO> mayiUpOrDownCollect = responseVOList.stream()
                .filter(x -> x.getOperType().equals(PopMayiDataEnum.UP.getType()) || x.getOperType().equals(PopMayiDataEnum.DOWN.getType()))
                .collect(Collectors.toList());
        // Codes of rows whose raw operType is up or down, collected before the loop below replaces
        // operType with its description.
        List<String> mayiUpOrDownCodes = mayiUpOrDownCollect.stream().map(MayiStandardProductResponseVO::getCode).collect(Collectors.toList());
        List<String> codes = responseVOList.stream().map(MayiStandardProductResponseVO::getCode).collect(Collectors.toList());
        // 先查询条码相同的 商品数据，拿到商品ID
        Map<String, ProductInfoPO> productInfoPOMap = Maps.newHashMap();
        // One IN query loads local products for all codes on the page; when two products share a
        // code, the first one is kept.
        if(CollectionUtils.isNotEmpty(codes)){
            productInfoPOMap = productInfoMapper.list(new Q().in("code", codes))
                    .stream().collect(Collectors.toMap(ProductInfoPO::getCode, Function.identity(), (v1, v2) -> v1));
        }
        // 品名、品牌(通用名称)、品牌标准名称、注册证号、生产厂家、标品ID(商品ID)
        for(MayiStandardProductResponseVO responseVO : responseVOList){
            // Rows with no matching local product keep their own fields and get no id.
            ProductInfoPO infoPO = productInfoPOMap.get(responseVO.getCode());
            if(infoPO != null){
                // 商品id
                responseVO.setId(infoPO.getId());
                // The medical fields are copied only when some row on the page with this code is
                // an up or down event; other matched rows get only the id.
                if(mayiUpOrDownCodes.contains(infoPO.getCode())){
                    responseVO.setMedicalName(infoPO.getMedicalName());
                    responseVO.setMedicalStandard(infoPO.getMedicalStandard());
                    responseVO.setMedicalGeneralName(infoPO.getMedicalGeneralName());
                    responseVO.setMedicalApprovalNumber(infoPO.getMedicalApprovalNumber());
                    responseVO.setMedicalManufacturer(infoPO.getMedicalManufacturer());
                }
            }
            // 运行状态 触发事件 转换成中文
            responseVO.setStatus(PopMayiDataEnum.getDescription(responseVO.getStatus()));
            responseVO.setOperType(PopMayiDataEnum.getDescription(responseVO.getOperType()));
        }
    }
}
