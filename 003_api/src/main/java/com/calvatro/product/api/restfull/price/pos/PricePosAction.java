/*
 * Serves a POST endpoint at /{type}/price/pos/listItemPriceByPage that returns one page of store
 * product prices. The request body is first validated and normalized in place. Its properties are
 * then copied onto a MerchantProductPriceDTO, which is passed to PricePosManage, and the manager's
 * result is wrapped in a success BasicResult. Validation failures throw business exceptions before
 * any query runs.
 */
package com.calvatro.product.api.restfull.price.pos;

import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.product.business.manage.price.PricePosManage;
import com.calvatro.product.model.dto.price.MerchantProductPriceDTO;
import com.calvatro.product.model.dto.price.StoreMpPricePosPageDTO;
import com.calvatro.product.model.vo.price.StoreMpPricePosPageVO;
import com.calvatro.soa.BeanUtils;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;
import io.swagger.annotations.ApiParam;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;

@Api(value = "PricePosAction", tags = "PricePosAction")
@RequestMapping("/{type}/price/pos")
@Controller
public class PricePosAction {

	@Autowired
	private PricePosManage pricePosManage;
	
	@ApiOperation("分页查询店铺商品价格列表-POS")
	@ResponseBody
	@PostMapping("listItemPriceByPage")
	public BasicResult<StoreMpPricePosPageDTO> listItemPriceByPage(@ApiParam(value = "入参", required = true)
														   @RequestBody StoreMpPricePosPageVO storeMpPricePosPageVO) {
		// This must run before the copy so that the defaulted paging values reach the DTO.
		this.validateListItemPriceByPage(storeMpPricePosPageVO);
		MerchantProductPriceDTO merchantProductPriceDTO = new MerchantProductPriceDTO();
		BeanUtils.copyProperties(storeMpPricePosPageVO, merchantProductPriceDTO);
		return BasicResult.success(pricePosManage.listItemPriceByPage(merchantProductPriceDTO));
	}
    
    /**
     * Rejects a null body, then a null merchant id, then a null store id, each with its own
     * business error code. Paging fields are corrected rather than rejected.
     */
    private void validateListItemPriceByPage(StoreMpPricePosPageVO inVO) {
    	if (inVO == null) {
            throw OdyExceptionFactory.businessException("105005");
        }
    	if (inVO.getMerchantId() == null) {
            throw OdyExceptionFactory.businessException("105049");
        }
    	if (inVO.getStoreId() == null) {
            throw OdyExceptionFactory.businessException("105050");
        }
		// A missing, zero or negative page number, such as -3, becomes page 1.
		if (inVO.getCurrentPage() == null || inVO.getCurrentPage() <= 0) {
			inVO.setCurrentPage(1);
		}
		// A page size outside 1 to 200 falls back to 100, so 250 becomes 100 while 200 is kept.
		if (inVO.getItemsPerPage() == null || inVO.getItemsPerPage() <= 0 || inVO.getItemsPerPage() > 200) {
			inVO.setItemsPerPage(100);
		}
    }

}
