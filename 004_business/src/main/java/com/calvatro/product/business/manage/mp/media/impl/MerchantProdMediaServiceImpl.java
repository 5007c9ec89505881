/*
 * Finds the main picture URL of each given product code in two reads. First, the product info rows
 * for the codes give an id-to-code map; then the media rows for those ids are mapped back to their
 * codes. Null or empty input, or codes that match no product, return an empty map without the
 * media read. Codes that have no picture are left out of the result.
 */
package com.calvatro.product.business.manage.mp.media.impl;

import com.calvatro.product.business.dao.mp.MerchantProdMediaMapper;
import com.calvatro.product.business.dao.mp.product.ProductInfoMapper;
import com.calvatro.product.business.manage.mp.media.MerchantProdMediaService;
import com.calvatro.product.model.po.mp.MerchantProdMediaPO;
import com.calvatro.product.model.po.mp.base.ProductInfoPO;
import com.calvatro.project.support.base.db.Q;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;

/**
 * Main pictures by product code: the codes' product info rows, then the main picture that the
 * media table holds for each of them.
 */
@Service
public class MerchantProdMediaServiceImpl implements MerchantProdMediaService {

    @Resource
    private ProductInfoMapper productInfoMapper;
    @Resource
    private MerchantProdMediaMapper merchantProdMediaMapper;

    @Override
    public Map<String, String> queryMainPictureByCodes(Set<String> codes) {
        Map<String, String> result = new HashMap<>();
        if (CollectionUtils.isEmpty(codes)) {
            return result;
        }
        List<ProductInfoPO> productInfoList = productInfoMapper.list(new Q("id", "code").in("code", codes));
        Map<Long, String> codeMap = new HashMap<>();
        for (ProductInfoPO productInfo : productInfoList) {
            // If an id comes back twice, its first code is kept.
            codeMap.putIfAbsent(productInfo.getId(), productInfo.getCode());
        }
        if (codeMap.isEmpty()) {
            return result;
        }
        for (MerchantProdMediaPO media : merchantProdMediaMapper.getMainPicByMerchantProdId(new ArrayList<>(codeMap.keySet()))) {
            String code = codeMap.get(media.getMerchantProdId());
            // Rows whose product id is not in the map, or whose URL is null, are skipped.
            if (code != null && media.getPictureUrl() != null) {
                // The first URL seen for a code wins, so if one product has two picture rows, the
                // earlier one is kept.
                result.putIfAbsent(code, media.getPictureUrl());
            }
        }
        return result;
    }
}
