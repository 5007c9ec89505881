/*
 * Passes picture changes from ProductMediaChangeEvent to ProductExtManage, synchronously. The
 * event's data type selects the branch: 1 for platform products, 2 for merchant products and 3 for
 * store products. Each branch turns the items into ProductExtVO records that carry the
 * main-picture flag. The platform and merchant branches then pass the records returned by their
 * first update on to the store-product update, so a change spreads down from that level. The store
 * branch only updates its own records.
 */
package com.calvatro.product.business.support.event;

import cn.hutool.core.collection.CollUtil;

import com.calvatro.product.business.manage.mp.ProductExtManage;
import com.calvatro.product.model.enums.mp.MpTypeEnum;
import com.calvatro.product.model.vo.ProductExtVO;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationListener;
import org.springframework.stereotype.Component;

@Component
public class ProductMediaChangeListener implements ApplicationListener<ProductMediaChangeEvent> {
	private static final Logger log = LoggerFactory.getLogger(ProductMediaChangeListener.class);
	@Autowired
	private ProductExtManage productExtManage;

	@Override
	public void onApplicationEvent(ProductMediaChangeEvent event) {
		Integer dataType = event.getDataType();
		Set<ProductMediaChangeEvent.MediaChangeItem> mediaChangeItem = event.getMediaChangeItem();

		// Switching on an Integer unboxes it, so a data type set to null through the setter throws
		// here. Any value other than 1, 2 or 3 is only logged.
		switch (dataType) {
		case 1:
			batchUpdatePlatformProductMedia(mediaChangeItem);
			break;
		case 2:
			batchUpdateMerchantProductMedia(mediaChangeItem);
			break;
		case 3:
			batchUpdateStoreProductMedia(mediaChangeItem);
			break;
        default:
            log.error("dataType:[{}]类型异常", dataType);
		}
	}

    // 修改平台- 主图信息
    private void batchUpdatePlatformProductMedia(Set<ProductMediaChangeEvent.MediaChangeItem> mediaChangeItem) {
        // An empty or null set returns at once, and no manage call is made.
        if (CollUtil.isEmpty(mediaChangeItem)) {
            return;
        }
        List<ProductExtVO> productExtList = new ArrayList<>();
        for (ProductMediaChangeEvent.MediaChangeItem media : mediaChangeItem) {
            ProductExtVO productExt = new ProductExtVO();
            // The platform product id goes into refId, while the record is tagged with
            // MERCHANT_PRODUCT_DATA_TYPE_2.
            productExt.setRefId(media.getProductId());
            productExt.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode());
            productExt.setIsExistMainImage(media.getIsMainPicture());
            productExtList.add(productExt);
        }
		// The store update must run after this call, because it takes this call's returned records
		// as its input.
		List<ProductExtVO> merchantProductExtList = productExtManage.updateMerchantProductByPlatform(productExtList);
        productExtManage.updateStoreProductByMpProduct(merchantProductExtList);
    }
    // 修改商家- 主图信息
    private void batchUpdateMerchantProductMedia(Set<ProductMediaChangeEvent.MediaChangeItem> mediaChangeItem) {
        if (CollUtil.isEmpty(mediaChangeItem)) {
            return;
        }
        List<ProductExtVO> productExtList = new ArrayList<>();
        for (ProductMediaChangeEvent.MediaChangeItem media : mediaChangeItem) {
            ProductExtVO productExt = new ProductExtVO();
			// The same id is set as both merchantProductId and productId.
			productExt.setMerchantProductId(media.getProductId());
			productExt.setProductId(media.getProductId());
			productExt.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_2.getCode());
            productExt.setIsExistMainImage(media.getIsMainPicture());
            productExtList.add(productExt);
        }
		List<ProductExtVO> merchantProductExtList = productExtManage.updateProductExtByProductId(productExtList);
        productExtManage.updateStoreProductByMpProduct(merchantProductExtList);
    }
    // 修改门店- 主图信息
    private void batchUpdateStoreProductMedia(Set<ProductMediaChangeEvent.MediaChangeItem> mediaChangeItem) {
        if (CollUtil.isEmpty(mediaChangeItem)) {
            return;
        }
        List<ProductExtVO> productExtList = new ArrayList<>();
        for (ProductMediaChangeEvent.MediaChangeItem media : mediaChangeItem) {
            ProductExtVO productExt = new ProductExtVO();
            productExt.setProductId(media.getProductId());
            // Store records are tagged with MERCHANT_PRODUCT_DATA_TYPE_3, and nothing is passed
            // further down.
            productExt.setDataType(MpTypeEnum.MERCHANT_PRODUCT_DATA_TYPE_3.getCode());
            productExt.setIsExistMainImage(media.getIsMainPicture());
            productExtList.add(productExt);
        }
        productExtManage.updateProductExtByProductId(productExtList);
    }
}
