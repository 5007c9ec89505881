/*
 * Serves three product statistics calls. Each call checks the incoming request, runs the matching
 * mapper query and wraps the converted rows in a success response. Every public method follows the
 * same order: unwrap the request, run checkData, and return an error response holding the joined
 * violation messages if there are any. Otherwise it queries and maps the results. The paged
 * category listing also starts PageHelper paging before its query, and it turns each row's
 * comma-joined image string into a list. The calls share no state besides the injected mapper and
 * validator.
 */
package com.calvatro.product.business.manage.impl;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.product.business.dao.mp.product.ProductStatisticsMapper;
import com.calvatro.product.model.vo.mp.ChannelStoreProductCountVO;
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

import javax.validation.ConstraintViolation;
import javax.validation.Validator;

import ody.soa.product.ProductStatisticsService;
import ody.soa.product.request.ChannelStoreProductCountRequest;
import ody.soa.product.request.StandardProductCategoryRequest;
import ody.soa.product.request.StandardStoreCountRequest;
import ody.soa.product.response.ChannelStoreProductCountResponse;
import ody.soa.product.response.StandardProductCategoryResponse;
import ody.soa.product.response.StandardStoreCountResponse;
import ody.soa.util.PageResult;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * 商品统计
 */
@SoaServiceRegister(interfaceClass = ProductStatisticsService.class)
@Service("productStatisticsService")
public class ProductStatisticsServiceImpl implements ProductStatisticsService {

    private static final Logger log = LoggerFactory.getLogger(ProductStatisticsServiceImpl.class);

    @Autowired
    private ProductStatisticsMapper productStatisticsMapper;

    @Autowired
    private Validator validator;

    @Override
    public OutputDTO<ChannelStoreProductCountResponse> channelStoreProductCount(InputDTO<ChannelStoreProductCountRequest> inputDTO) {
        ChannelStoreProductCountRequest data = inputDTO.getData();
        // Validation runs before any query. When nothing fails, checkData returns null, which
        // counts as blank, so the call goes on to the mapper.
        String errMsg = checkData(data);
        if (StringUtils.isNotBlank(errMsg)) return SoaUtil.resultError(errMsg);

        // 根据条件统计
        List<ChannelStoreProductCountVO> channelStoreProductCountVOList = productStatisticsMapper.channelStoreProductCount(data);
        List<ChannelStoreProductCountResponse.ChannelStoreProductCount> channelStoreProductCountList =
                BeanUtils.copyList(channelStoreProductCountVOList, ChannelStoreProductCountResponse.ChannelStoreProductCount.class);

        return SoaUtil.resultSucess(new ChannelStoreProductCountResponse(channelStoreProductCountList));
    }

    @Override
    public OutputDTO<StandardStoreCountResponse> standardStoreCount(InputDTO<StandardStoreCountRequest> inputDTO) {
        StandardStoreCountRequest data = inputDTO.getData();

        String errMsg = checkData(data);
        if (StringUtils.isNotBlank(errMsg)) return SoaUtil.resultError(errMsg);

        List<StandardStoreCountVO> standardStoreCountListVOList = productStatisticsMapper.standardStoreCount(data);
        List<StandardStoreCountResponse.StandardStoreCount> standardStoreCountList =
                BeanUtils.copyList(standardStoreCountListVOList, StandardStoreCountResponse.StandardStoreCount.class);
        return SoaUtil.resultSucess(new StandardStoreCountResponse(standardStoreCountList));
    }

    @Override
    public OutputDTO<PageResult<StandardProductCategoryResponse>> queryStandardByCategoryPage(InputDTO<StandardProductCategoryRequest> inputDTO) {
        StandardProductCategoryRequest data = inputDTO.getData();

        String errMsg = checkData(data);
        if (StringUtils.isNotBlank(errMsg)) return SoaUtil.resultError(errMsg);

        // PageHelper paging applies to the next query run on this thread, so the mapper call must
        // follow directly. The false flag skips the count query, so the total passed on below does
        // not come from counting the matching rows.
        PageHelper.startPage(data.getPageNum(), data.getPageSize(), false);
        Page<StandardProductCategoryVO> result = productStatisticsMapper.queryStandardByCategoryPage(data);

        List<StandardProductCategoryResponse> standardProductCategoryResponses = result.getResult().stream().map(item -> {
            // imageList is filled only from the row's comma-joined string. StringUtils.split turns
            // "a.jpg,b.jpg" into ["a.jpg","b.jpg"] and drops empty tokens, so "a,,b" gives two
            // items. A null or blank string skips the split, and imageList keeps whatever the copy
            // gave it.
            StandardProductCategoryResponse standardProductCategoryResponse = (StandardProductCategoryResponse) BeanUtils.copyProperties(item, StandardProductCategoryResponse.class, "imageList");
            if (StringUtils.isNotBlank(item.getImageListStr())) {
                standardProductCategoryResponse.setImageList(Arrays.asList(StringUtils.split(item.getImageListStr(), ",")));
            }
            return standardProductCategoryResponse;
        }).collect(Collectors.toList());

        // The total comes from the PageHelper page object, not from the size of the mapped list.
        PageResult<StandardProductCategoryResponse> pageResponse = new PageResult<>(standardProductCategoryResponses, result.getTotal());
        return SoaUtil.resultSucess(pageResponse);
    }


    /**
     * Runs Bean Validation on the request and joins each violation as "property: message; ". For
     * example, a violation on pageSize with message m gives "pageSize: m; ". It returns null when
     * nothing fails. The violation set has no fixed order, so the order of messages can differ
     * between calls. Passing null data makes the validator throw IllegalArgumentException instead
     * of returning a message.
     */
    private <T> String checkData(T data) {
        Set<ConstraintViolation<T>> violationSet = validator.validate(data);
        if (!violationSet.isEmpty()) {
            StringBuilder errMsg = new StringBuilder();
            for (ConstraintViolation<T> violation : violationSet) {
                String message = violation.getMessage();
                String property = violation.getPropertyPath().toString();
                errMsg.append(property).append(": ").append(message).append("; ");
            }
            return errMsg.toString();
        }
        return null;
    }
}
