/*
 * Records notification rows for standard products identified by code. Given codes and a type, it
 * loads the matching products and groups their channel codes under each product code. It then
 * inserts one notify row for each distinct code and channel pair, carrying the type and an
 * optional log id. The shorter overloads delegate to the three-argument form, passing a null log
 * id.
 */
package com.calvatro.product.business.manage.impl;

import com.calvatro.product.business.dao.mp.product.MayiStandardProductNotifyMapper;
import com.calvatro.product.business.dao.mp.product.ProductMapper;
import com.calvatro.product.business.manage.MayiStandardProductNotifyService;
import com.calvatro.product.model.po.mp.base.MayiStandardProductNotifyPO;
import com.calvatro.product.model.po.mp.base.ProductPO;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

@Service
public class MayiStandardProductNotifyServiceImpl implements MayiStandardProductNotifyService {

    @Resource
    private ProductMapper productMapper;

    @Resource
    private MayiStandardProductNotifyMapper mapper;

    @Override
    public void saveMayiStandardProductNotifyWithTx(String code, Integer type) {
        // Wraps the single code in a one-element list.
        saveMayiStandardProductNotifyWithTx(Arrays.asList(code), type);
    }

    @Override
    public void saveMayiStandardProductNotifyWithTx(Collection<String> codes, Integer type) {
        saveMayiStandardProductNotifyWithTx(codes, type, null);
    }

    @Override
    public void saveMayiStandardProductNotifyWithTx(Collection<String> codes, Integer type, Long logId) {

        // Empty codes or a null type end the call before any query or insert.
        if (CollectionUtils.isEmpty(codes) || Objects.isNull(type)) {
            return;
        }

        List<ProductPO> products = productMapper.getMayiStandardProduct(codes);
        if (CollectionUtils.isEmpty(products)) {
            return;
        }
        // Collecting into sets drops duplicate channel codes per code. For example, products (A,
        // c1), (A, c1) and (A, c2) give A -> {c1, c2}, so two rows are inserted for A.
        Map<String, Set<String>> channelCodeMap = products.stream().collect(Collectors.groupingBy(ProductPO::getCode, Collectors.mapping(ProductPO::getChannelCode, Collectors.toSet())));
        // The loop walks the caller's codes rather than the map, so a code passed twice is
        // inserted twice, and codes with no matching product are skipped.
        for (String code : codes) {
            Set<String> channelCodes = channelCodeMap.get(code);
            if (CollectionUtils.isNotEmpty(channelCodes)) {
                for (String channelCode : channelCodes) {
                    MayiStandardProductNotifyPO mayiStandardProductNotifyPO = new MayiStandardProductNotifyPO();
                    mayiStandardProductNotifyPO.setCode(code);
                    mayiStandardProductNotifyPO.setLogId(logId);
                    mayiStandardProductNotifyPO.setChannelCode(channelCode);
                    mayiStandardProductNotifyPO.setType(type);
                    mapper.insertSelective(mayiStandardProductNotifyPO);
                }
            }
        }
    }
}
