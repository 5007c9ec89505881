package com.calvatro.product.business.manage.mp.media;

import java.util.Map;
import java.util.Set;

/**
 * Reads the media of products.
 */
public interface MerchantProdMediaService {

    /**
     * The main picture url of each product code that has one, keyed by code.
     */
    Map<String, String> queryMainPictureByCodes(Set<String> codes);
}
