/*
 * Validates inbound reality stock-in requests and resolves the concrete handler from the Spring
 * context. paramValidate checks the required fields first and the quantity rule next. It then
 * passes batch entries to validateBatch only when either batch list has content. Subclasses
 * implement handle and call paramValidate before changing any stock.
 */
package com.calvatro.product.business.manage.stock.reality.stockin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.exception.mp.product.ProductException;
import com.calvatro.product.business.exception.stock.StockI18nCodeKeyEnum;
import com.calvatro.product.model.constant.stock.StockTypeConstant;
import com.calvatro.product.model.dto.stock.StockUpdateResultDTO;
import com.calvatro.product.model.vo.stock.BatchStockRealityStockVO;
import com.calvatro.product.model.vo.stock.StockRealityStockInVO;
import com.calvatro.util.spring.SpringApplicationContext;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.springframework.util.CollectionUtils;

public abstract class AbstractRealityStockIn {

    /**
     * Looks up the bean registered as "defaultRealityStockInService" on every call and casts it,
     * so callers get the shared Spring-managed instance rather than a new object.
     */
    public static AbstractRealityStockIn getContext(){
        return (AbstractRealityStockIn) SpringApplicationContext.getBean("defaultRealityStockInService");
    }

    /**
     * Applies one stock-in request; any batch results are written into the caller's resultDTO
     * rather than returned.
     */
    public abstract void handle(StockRealityStockInVO stockRealityStockInVO, StockUpdateResultDTO resultDTO);


    /**
     * The null checks come before the quantity comparison so that getStockNum().compareTo never
     * runs on a null value.
     */
    protected void paramValidate(StockRealityStockInVO stockRealityStockInVO) {
        if(stockRealityStockInVO==null){
            throw OdyExceptionFactory.businessException("105056");
        }
        if(stockRealityStockInVO.getBillType()==null){
            throw OdyExceptionFactory.businessException("105174");
        }
        if(!StockTypeConstant.REALITY_IN_BILL_TYPE.contains(stockRealityStockInVO.getBillType())){
            throw OdyExceptionFactory.businessException("105188");
        }
        if(stockRealityStockInVO.getBillCode()==null){
            throw OdyExceptionFactory.businessException("105189");
        }
        if(stockRealityStockInVO.getMessageId()==null){
            throw OdyExceptionFactory.businessException("105190");
        }
        if(stockRealityStockInVO.getMerchantProductId()==null){
            throw OdyExceptionFactory.businessException("105191");
        }
        if(stockRealityStockInVO.getStockNum()==null){
            throw OdyExceptionFactory.businessException("105192");
        }
        if (stockRealityStockInVO.getWarehouseId() == null) {
            throw OdyExceptionFactory.businessException("105064");
        }
        // A negative quantity is always rejected; zero is accepted only when
        // batchStockInAndOutList has entries. For example, stockNum 0 with only batchStockList
        // filled is rejected, while stockNum 0 with one in-and-out batch entry passes on to batch
        // validation.
        if(stockRealityStockInVO.getStockNum().compareTo(BigDecimal.ZERO)<0
                || (stockRealityStockInVO.getStockNum().compareTo(BigDecimal.ZERO)==0 && CollectionUtils.isEmpty(stockRealityStockInVO.getBatchStockInAndOutList()))){
            throw OdyExceptionFactory.businessException("105198");
        }
        // 校验 批次号参数
        if(!CollectionUtils.isEmpty(stockRealityStockInVO.getBatchStockList())||!CollectionUtils.isEmpty(stockRealityStockInVO.getBatchStockInAndOutList())){
            validateBatch(stockRealityStockInVO);
        }
    }
    /**
     * Copies both lists into a fresh list so the request's own lists are not modified. Every entry
     * needs a stockNum, and an entry without a batchNo must supply batchAttrs instead.
     */
    private void validateBatch(StockRealityStockInVO stockRealityStockInVO) {
        BigDecimal total=  BigDecimal.ZERO;
        List<BatchStockRealityStockVO> batchStockList  = new ArrayList<BatchStockRealityStockVO>();
        if(stockRealityStockInVO.getBatchStockList()!=null){
            batchStockList.addAll(stockRealityStockInVO.getBatchStockList());
        }
        if(stockRealityStockInVO.getBatchStockInAndOutList()!=null){
            batchStockList.addAll(stockRealityStockInVO.getBatchStockInAndOutList());
        }
        for (BatchStockRealityStockVO  batchStockRealityStockVO :batchStockList) {
            if(batchStockRealityStockVO.getStockNum()==null){
                throw new ProductException(StockI18nCodeKeyEnum.BATCH_STOCK_NUM_IS_NULL);
            }
            total =  total.add(batchStockRealityStockVO.getStockNum());
            if(batchStockRealityStockVO.getBatchNo()==null){
                if(batchStockRealityStockVO.getBatchAttrs()==null){
                    throw new ProductException(StockI18nCodeKeyEnum.BATCH_NO_ATTRS_PARAM_ERROR);
                }
                // fastjson returns a JSONArray for text such as "[...]" and a JSONObject for
                // "{...}". The object form is rejected, so batchAttrs must be an array.
                Object parse = JSON.parse(batchStockRealityStockVO.getBatchAttrs());
                if(!(parse instanceof JSONArray)){
                    throw new ProductException(StockI18nCodeKeyEnum.BATCH_ATTRS_PARAM_ERROR);
                }
            }
        }
    }
}
