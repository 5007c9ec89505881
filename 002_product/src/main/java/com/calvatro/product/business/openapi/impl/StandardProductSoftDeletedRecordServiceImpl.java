/*
 * Decides, when a slave standard product is merged into a master, which of the slave's store
 * products may be soft-deleted. procSoftDeletePriceRecords loads store-type products for both
 * codes and groups them by merchant. It compares each slave product's tax-inclusive sale price
 * with the master product on the same channel. Results are appended to the two lists the caller
 * supplies, which are the method's only output.
 */
package com.calvatro.product.business.openapi.impl;

import com.google.common.collect.Lists;
import com.calvatro.product.business.dao.openapi.StandardProductSoftDeletedRecordMapper;
import com.calvatro.product.business.openapi.StandardProductSoftDeletedRecordService;
import com.calvatro.product.model.constant.common.MpCommonConstant;
import com.calvatro.product.model.vo.ProductResultVO;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.Function;
import java.util.stream.Collectors;

import javax.annotation.Resource;

import org.apache.commons.collections4.CollectionUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

@Service
public class StandardProductSoftDeletedRecordServiceImpl implements StandardProductSoftDeletedRecordService {

    private final Logger logger = LoggerFactory.getLogger(StandardProductSoftDeletedRecordServiceImpl.class);

    @Resource
    StandardProductSoftDeletedRecordMapper mapper;

    @Override
    public void procSoftDeletePriceRecords(String masterCode, String slaveCode, List<ProductResultVO> succSoftDeletePos, List<ProductResultVO> failedSoftDeletePos) {
        List<ProductResultVO> slaveList = mapper.queryStoreProductByCode(slaveCode, MpCommonConstant.DATA_TYPE_STORE);
        // The merge function joins the lists, so a merchant with several products keeps all of
        // them under one key.
        Map<Long, List<ProductResultVO>> slaveMap = slaveList.stream().collect(Collectors.toMap(ProductResultVO::getMerchantId,
                value -> Lists.newArrayList(value), (oldList, newList) -> {
                    oldList.addAll(newList);
                    return oldList;
                }));
        List<ProductResultVO> masterList = mapper.queryStoreProductByCode(masterCode, MpCommonConstant.DATA_TYPE_STORE);
        Map<Long, List<ProductResultVO>> masterMap = masterList.stream().collect(Collectors.toMap(ProductResultVO::getMerchantId,
                value -> Lists.newArrayList(value), (oldList, newList) -> {
                    oldList.addAll(newList);
                    return oldList;
                }));
        // When either side is empty, every slave product goes to the success list; an empty slave
        // list adds nothing.
        if (CollectionUtils.isEmpty(masterList) || CollectionUtils.isEmpty(slaveList)) {
            logger.debug("【软删除】主数据店铺商品为空，软删除从数据{}", slaveCode);
            succSoftDeletePos.addAll(slaveList);
        } else {
            for (Long merchantId : slaveMap.keySet()) {
                List<ProductResultVO> slave = slaveMap.get(merchantId);
                List<ProductResultVO> master = masterMap.get(merchantId);
                // A merchant that has no master products gets all its slave products marked
                // deletable.
                if(CollectionUtils.isEmpty(master)){
                    succSoftDeletePos.addAll(slave);
                    continue;
                }
                // Of two master products with the same channelCode for one merchant, the first is kept.
                Map<String, ProductResultVO> masterChannelMap = master.stream().collect(Collectors.toMap(ProductResultVO::getChannelCode, Function.identity(), (k1, k2) -> k1));
                for (ProductResultVO productResultVO : slave) {
                    //专门处理从数据商家 商品价格为空的情况
                    if (Objects.isNull(productResultVO.getSalePriceWithTax())) {
                        succSoftDeletePos.add(productResultVO);
                        continue;
                    }
                    ProductResultVO masterP = masterChannelMap.get(productResultVO.getChannelCode());
                    //主数据商品或价格为空时可以删除，价格相同时也可以删除
                    if (Objects.isNull(masterP) || Objects.isNull(masterP.getSalePriceWithTax())) {
                        succSoftDeletePos.add(productResultVO);
                    } else if (masterChannelMap.keySet().contains(productResultVO.getChannelCode()) && productResultVO.getSalePriceWithTax().compareTo(masterP.getSalePriceWithTax()) == 0) {
                        succSoftDeletePos.add(productResultVO);
                    } else {
                        // Only a slave product whose price differs from its priced master on the
                        // same channel lands in failedSoftDeletePos.
                        failedSoftDeletePos.add(productResultVO);
                    }
                }
            }
        }
    }

}
