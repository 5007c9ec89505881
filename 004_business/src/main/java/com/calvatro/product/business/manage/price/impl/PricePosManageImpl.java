/*
 * Pages store product prices for point-of-sale listings. It counts the matching rows first and
 * stops early when there are none. Otherwise it fetches the rows and works out the page count from
 * the total and the page size.
 */
package com.calvatro.product.business.manage.price.impl;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.dao.mp.MerchantProductPriceMapper;
import com.calvatro.product.business.manage.price.PricePosManage;
import com.calvatro.product.model.dto.price.MerchantProductPriceDTO;
import com.calvatro.product.model.dto.price.StoreMpPricePosDTO;
import com.calvatro.product.model.dto.price.StoreMpPricePosPageDTO;

import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class PricePosManageImpl implements PricePosManage {

    @Autowired
    private MerchantProductPriceMapper merchantProductPriceMapper;

    @Override
    public StoreMpPricePosPageDTO listItemPriceByPage(MerchantProductPriceDTO merchantProductPriceDTO) {
        // A null request is rejected with error 105005 before any query runs.
        if (merchantProductPriceDTO == null) {
            throw OdyExceptionFactory.businessException("105005");
        }
        int page = merchantProductPriceDTO.getCurrentPage();
        // 总记录数
        int total = merchantProductPriceMapper.countItemPrice(merchantProductPriceDTO);
        // With no rows, the listing query is skipped, and the page count reported is the total,
        // which is 0.
        if (total == 0) {
            return new StoreMpPricePosPageDTO(total, page, total, Collections.emptyList());
        }
        List<StoreMpPricePosDTO> storeMpPricePosList = merchantProductPriceMapper.listItemPriceByPage(merchantProductPriceDTO);
        int itemsPerPage = merchantProductPriceDTO.getItemsPerPage();
        // Rounds up. For example, 45 rows at 20 per page gives 2 + 1 = 3 pages, while 40 rows
        // gives 2. itemsPerPage must be positive here.
        int pages = total / itemsPerPage + (total % itemsPerPage > 0 ? 1 : 0);
        return new StoreMpPricePosPageDTO(total, page, pages, storeMpPricePosList);
    }
}
