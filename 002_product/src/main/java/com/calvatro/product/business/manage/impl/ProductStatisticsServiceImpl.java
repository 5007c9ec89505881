/*
 * Exposes four product statistics queries as a registered SOA service. Each public method unwraps
 * the request from the InputDTO and runs it through checkData, which uses the Bean Validation
 * validator. If any constraint fails, the method returns an error output carrying the joined
 * violation text; otherwise it runs one mapper query and copies the rows into response objects.
 * Several results hold comma-joined strings in the database row, which are split into lists or
 * reduced to their first non-blank entry. The paged query depends on PageHelper being started
 * immediately before its mapper call.
 */
package com.calvatro.product.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.product.business.dao.mp.product.ProductStatisticsMapper;
import com.calvatro.product.model.dto.SpuStoreCountDTO;
import com.calvatro.product.model.vo.mp.ChannelStoreProductCountVO;
import com.calvatro.product.model.vo.mp.SpuStoreCountVO;
import com.calvatro.product.model.vo.mp.StandardProductCategoryVO;
import com.calvatro.product.model.vo.mp.StandardStoreCountVO;
import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaUtil;
import com.calvatro.soa.annotation.SoaServiceRegister;
import com.calvatro.util.BeanUtils;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import ody.soa.product.ProductStatisticsService;
import ody.soa.product.request.ChannelStoreProductCountRequest;
import ody.soa.product.request.SpuStoreCountRequest;
import ody.soa.product.request.StandardProductCategoryRequest;
import ody.soa.product.request.StandardStoreCountRequest;
import ody.soa.product.response.ChannelStoreProductCountResponse;
import ody.soa.product.response.SpuStoreCountResponse;
import ody.soa.product.response.StandardProductCategoryResponse;
import ody.soa.product.response.StandardStoreCountResponse;
import ody.soa.util.PageResult;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 统计领域开放接口
 **/
@SoaServiceRegister(interfaceClass = ProductStatisticsService.class)
@Service("productStatisticsService")
public class ProductStatisticsServiceImpl implements ProductStatisticsService {

    private static final Logger log = LoggerFactory.getLogger(ProductStatisticsServiceImpl.class);
    @Autowired
    private ProductStatisticsMapper productStatisticsMapper;

    @Autowired
    private Validator validator;

    /**
     * 查询渠道商品总数统计
     */
    @Override
    public OutputDTO<ChannelStoreProductCountResponse> channelStoreProductCount(InputDTO<ChannelStoreProductCountRequest> inputDTO) {
        ChannelStoreProductCountRequest data = inputDTO.getData();
        // checkData returns null when the request is valid, and isNotBlank treats null as blank,
        // so only a non-empty violation message stops the call here.
        String errMsg = checkData(data);
        if (StringUtils.isNotBlank(errMsg)) {
            return SoaUtil.resultError(errMsg);
        }
        List<ChannelStoreProductCountVO> channelStoreProductCountVOList = productStatisticsMapper.channelStoreProductCount(data);
        // Each mapper row is copied into one ChannelStoreProductCount entry, and the list keeps
        // the mapper's row order.
        List<ChannelStoreProductCountResponse.ChannelStoreProductCount> channelStoreProductCountList = BeanUtils.copyList(channelStoreProductCountVOList, ChannelStoreProductCountResponse.ChannelStoreProductCount.class);
        return SoaUtil.resultSucess(new ChannelStoreProductCountResponse(channelStoreProductCountList));
    }


    /**
     * 统计spu在所有店铺的总数和列表
     */
    @Override
    public OutputDTO<SpuStoreCountResponse> spuStoreCount(InputDTO<SpuStoreCountRequest> inputDTO) {
        SpuStoreCountRequest data = inputDTO.getData();
        String errMsg = checkData(data);
        if (StringUtils.isNotBlank(errMsg)) {
            return SoaUtil.resultError(errMsg);
        }

        SpuStoreCountDTO query = new SpuStoreCountDTO();
        query.setCanSale(data.getCanSale());
        query.setChannelCode(data.getChannelCode());
        // The request carries SPU ids as strings while the query needs Long values. A non-numeric
        // entry makes Long.valueOf throw NumberFormatException, which is not caught in this
        // method.
        query.setSpuList(data.getSpuList().stream().map(v -> Long.valueOf(v)).collect(Collectors.toList()));

        List<SpuStoreCountVO> spuStoreCountListVOList = productStatisticsMapper.spuStoreCount(query);
        List<SpuStoreCountResponse.SpuStoreCount> spuStoreCountList = spuStoreCountListVOList.stream().map(item -> {
            SpuStoreCountResponse.SpuStoreCount spuStoreCount = BeanUtils.copyProperties(item, SpuStoreCountResponse.SpuStoreCount.class);
            if (StringUtils.isNotEmpty(spuStoreCount.getPictureUrl())) {
                // Keeps only the first non-blank entry of a comma-joined URL list. For example,
                // ",a.jpg,b.jpg" gives "a.jpg", and ",," splits to an empty array, so the URL
                // becomes null.
                String pictureUrl = Stream.of(spuStoreCount.getPictureUrl().split(",")).filter(v -> StringUtils.isNotBlank(v)).findFirst().orElse(null);
                spuStoreCount.setPictureUrl(pictureUrl);
            }
            return spuStoreCount;
        }).collect(Collectors.toList());
        return SoaUtil.resultSucess(new SpuStoreCountResponse(spuStoreCountList));
    }

    /**
     * 统计每个标品的覆盖情况
     */
    @Override
    public OutputDTO<StandardStoreCountResponse> standardStoreCount(InputDTO<StandardStoreCountRequest> inputDTO) {
        StandardStoreCountRequest data = inputDTO.getData();
        String errMsg = checkData(data);
        if (StringUtils.isNotBlank(errMsg)) {
            return SoaUtil.resultError(errMsg);
        }
        List<StandardStoreCountVO> standardStoreCountListVOList = productStatisticsMapper.standardStoreCount(data);
        List<StandardStoreCountResponse.StandardStoreCount> standardStoreCountList = standardStoreCountListVOList.stream().map(item -> {
            // storeIdList is left out of the copy because the row holds it as one comma-joined
            // String while the response holds a List.
            StandardStoreCountResponse.StandardStoreCount standardStoreCount = BeanUtils.copyProperties(item, StandardStoreCountResponse.StandardStoreCount.class, "storeIdList");
            if (StringUtils.isNotBlank(item.getStoreIdList())) {
                // StringUtils.split drops empty tokens, so "1,,2" becomes ["1","2"]. A blank
                // string leaves the list at whatever the copy produced.
                standardStoreCount.setStoreIdList(Arrays.asList(StringUtils.split(item.getStoreIdList(), ",")));
            }
            return standardStoreCount;
        }).collect(Collectors.toList());
        return SoaUtil.resultSucess(new StandardStoreCountResponse(standardStoreCountList));
    }

    /**
     * 按编码或分类分页查询标品商品
     */
    @Override
    public OutputDTO<PageResult<StandardProductCategoryResponse>> queryStandardByCategoryPage(InputDTO<StandardProductCategoryRequest> inputDTO) {
        StandardProductCategoryRequest data = inputDTO.getData();
        String errMsg = checkData(data);
        if (StringUtils.isNotBlank(errMsg)) {
            return SoaUtil.resultError(errMsg);
        }
        // At least one of the two filters must be given; validation alone does not enforce this
        // pairing.
        if (CollectionUtils.isEmpty(data.getCodeList()) && CollectionUtils.isEmpty(data.getCategoryList())) {
            return SoaUtil.resultError("codeList和categoryList不能都为空");
        }
        // The third argument false turns off PageHelper's count query. startPage binds to the
        // current thread and applies to the next query only, so no other query may run between
        // this line and the mapper call.
        PageHelper.startPage(data.getPageNum(), data.getPageSize(), false);
        Page<StandardProductCategoryVO> result = productStatisticsMapper.queryStandardByCategoryPage(data);
        List<StandardProductCategoryResponse> standardProductCategoryResponses = result.getResult().stream().map(item -> {
            // imageList is skipped in the copy and filled from the comma-joined imageListStr
            // below.
            StandardProductCategoryResponse standardProductCategoryResponse = BeanUtils.copyProperties(item, StandardProductCategoryResponse.class, "imageList");
            if (StringUtils.isNotBlank(item.getImageListStr())) {
                standardProductCategoryResponse.setImageList(Arrays.asList(StringUtils.split(item.getImageListStr(), ",")));
            }
            return standardProductCategoryResponse;
        }).collect(Collectors.toList());
        // The total is read from the PageHelper Page that the mapper returned, not from the size
        // of the converted list.
        PageResult<StandardProductCategoryResponse> pageResponse = new PageResult<>(standardProductCategoryResponses, result.getTotal());
        return SoaUtil.resultSucess(pageResponse);
    }

    /**
     * 参数校验
     */
    private <T> String checkData(T data) {
        // Validates against the constraint annotations declared on the request type; the generic T
        // keeps one helper usable for all four request types.
        Set<javax.validation.ConstraintViolation<T>> violationSet = validator.validate(data);
        if (!violationSet.isEmpty()) {
            StringBuilder errMsg = new StringBuilder();
            for (ConstraintViolation<T> violation : violationSet) {
                String message = violation.getMessage();
                String property = violation.getPropertyPath().toString();
                // Builds one segment per violation. A null channelCode with message "不能为空" adds
                // "channelCode: 不能为空; ". The order follows set iteration, and the trailing "; " is
                // kept.
                errMsg.append(property).append(": ").append(message).append("; ");
            }
            return errMsg.toString();
        }
        // A null return means valid; callers test it with isNotBlank.
        return null;
    }
}
