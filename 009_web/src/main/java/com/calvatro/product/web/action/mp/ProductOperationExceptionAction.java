/*
 * Backs the product operation exception endpoints. It offers a paged search whose rows get store
 * names from the merchant service, lookup by id, add, update and bulk delete. It also offers a
 * query that returns one record per operation type for a merchant or a store. Add, update and
 * delete check their input through BaseController helpers and delegate to
 * ProductOperationExceptionService. The exception-message query first runs
 * checkGetExceptionMessage, which admits only data types 2 and 3. It then chooses the merchant or
 * store lookup and keeps the first row of each operation type from a fixed set.
 */
package com.calvatro.product.web.action.mp;

import com.github.pagehelper.Page;
import com.github.pagehelper.PageHelper;
import com.calvatro.common.utils.CollectionUtil;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.model.common.PageResult;
import com.calvatro.product.business.manage.ProductOperationExceptionService;
import com.calvatro.product.model.dto.product.ProductOperationExceptionDTO;
import com.calvatro.product.model.enums.mp.ProductOperationEnum;
import com.calvatro.product.model.vo.product.ProductOperationExceptionVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.validation.Valid;

import ody.soa.SoaSdk;
import ody.soa.merchant.request.StoreQueryStoreOrgPageByParamsRequest;
import ody.soa.merchant.response.StoreQueryStoreOrgPageByParamsResponse;
import ody.soa.util.PageResponse;

import org.apache.commons.collections.CollectionUtils;
import org.assertj.core.util.Lists;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

@Api(description = "product_operation_exception")
@RequestMapping("productOperationException")
@RestController
public class ProductOperationExceptionAction<ProductOperationExceptionImportHandler, ProductOperationExceptionExportHandler> extends BaseController {

    @Resource
    private ProductOperationExceptionService service;

    /**
     * 根据查询条件分页搜索
     * @param args 查询参数
     */
    @ApiOperation(value = "分页查询", notes = "filters:{\"key1\":value1, \"key2\":[value2]}")
    @PostMapping("/listPage")
    public Object listPage(@RequestBody PageQueryArgs args) {
        PageResult<ProductOperationExceptionVO> pageResult = new PageResult<>();
        // startPage must run just before the service query. PageHelper applies page and limit to
        // the next query on this thread and returns a Page, which allows the cast below and
        // supplies getTotal.
        PageHelper.startPage(args.getPage(), args.getLimit());
        Page<ProductOperationExceptionVO> vo = (Page<ProductOperationExceptionVO>) service.listByPage(args);
        if(CollectionUtil.isNotEmpty(vo)){
            // Rows without a store id are skipped. The same id may appear several times when rows
            // share a store.
            List<Long> storeIds = vo.stream()
                    .filter(x->x.getStoreId() != null)
                    .map(ProductOperationExceptionVO::getStoreId)
                    .collect(Collectors.toList());
            if(CollectionUtil.isNotEmpty(storeIds)){
                // 根据店铺id查询店铺名称
                StoreQueryStoreOrgPageByParamsRequest  inDTO = new StoreQueryStoreOrgPageByParamsRequest();

                inDTO.setStoreIds(storeIds);
                // A single remote merchant-service call resolves every store id on the page,
                // rather than one call per row.
                PageResponse<StoreQueryStoreOrgPageByParamsResponse> response = SoaSdk.invoke(inDTO);
                if (response.getTotal()>0){
                    // toMap throws IllegalStateException if the response repeats a store id, and
                    // NullPointerException if a store name is null. The response must avoid both.
                    Map<Long,String>  storeId_storeName = response.getList().stream().collect(Collectors.toMap(StoreQueryStoreOrgPageByParamsResponse::getStoreId, StoreQueryStoreOrgPageByParamsResponse::getStoreName));
                    if(storeId_storeName != null) {
                        vo.forEach(item->{
                            // Rows whose store id the response did not return keep the store name
                            // they already had.
                            if(storeId_storeName.containsKey(item.getStoreId())) {
                                item.setStoreName(storeId_storeName.get(item.getStoreId()));
                            }
                        });
                    }
                }
            }

        }
        // The total comes from the PageHelper count and is narrowed from long to int, so it is
        // exact only up to Integer.MAX_VALUE.
        pageResult.setTotal((int) vo.getTotal());
        // The Page itself serves as the row list, now carrying the filled-in store names.
        pageResult.setListObj(vo);
        return BasicResult.success(pageResult);
    }


    /**
     * 根据主键查找product_operation_exception详情
     */
    @ApiOperation("查询")
    @GetMapping("/getById")
    public ObjectResult<ProductOperationExceptionVO> getById(@RequestParam("id") Long id) {
        return ObjectResult.ok(service.getById(id));
    }

    /**
     * 添加 product_operation_exception
     * @param u 对象
     */
    @ApiOperation("添加")
    @PostMapping("/add")
    public ObjectResult<Long> add(@RequestBody @Valid ProductOperationExceptionDTO u) throws Exception {
        // Besides @Valid bean validation, the body goes through notNull before the service inserts
        // it and returns the new id.
        notNull(u);

        return ObjectResult.ok(service.addWithTx(u));
    }

    /**
     * 修改 product_operation_exception
     * @param u 对象
     */
    @ApiOperation("修改")
    @PostMapping("/update")
    public Result update(@RequestBody @Valid ProductOperationExceptionDTO u) throws Exception {
        notNull(u);
        // Update also requires the id field, since the id identifies the row to change.
        fieldNotNull(u, "id");

        service.updateWithTx(u);
        return Result.OK;
    }



    /**
     * 根据主键删除
     * @param ids 主键
     */
    @ApiOperation("删除")
    @PostMapping("/delete")
    public Result delete(@RequestBody Long[] ids) throws Exception {
        // The ids arrive as a JSON array body, for example [3, 7], and go to the service in a
        // single call.
        notNull(ids);
        service.deletesWithTx(ids);
        return Result.OK;
    }

    /**
     * Validation runs first, so exactly one branch below executes. Data type 2 queries by merchant
     * id and code and keeps the OPERATIONTYPE0 to OPERATIONTYPE4 codes. Data type 3 queries by
     * store id and code and keeps OPERATIONTYPE5 to OPERATIONTYPE11. Only the first row of each
     * type is kept, and types appear in constant order, not row order. For example, rows typed
     * OPERATIONTYPE1, OPERATIONTYPE0, OPERATIONTYPE1, OPERATIONTYPE3 give the second, first and
     * fourth rows. The result holds at most five or seven entries, possibly none.
     */
    @ApiOperation("查询商品异常处理信息")
    @PostMapping("/getExceptionMessage")
    public BasicResult getBymerchantIdAndCode(@RequestBody ProductOperationExceptionDTO u) {
        checkGetExceptionMessage(u);
        List<ProductOperationExceptionVO> productOperationExceptionList = Lists.newArrayList();
        Map<Integer, List<ProductOperationExceptionVO>>  listMap = new HashMap();
        // getDataType returns an Integer that is unboxed for the comparison; the earlier check
        // guarantees it is not null.
        if (u.getDataType() == 2 ){
            List<ProductOperationExceptionVO> productOperationExceptionVOS = service.getBymerchantIdAndCode(u);
            // groupingBy keeps each type's rows in the order the service returned them, so get(0)
            // is that type's first row. A row with a null operation type makes groupingBy throw
            // NullPointerException.
            listMap= productOperationExceptionVOS.stream().collect(Collectors.groupingBy(s -> s.getOperationType()));
            if (CollectionUtils.isNotEmpty(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE0.getCode()))){
                productOperationExceptionList.add(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE0.getCode()).get(0));
            }
            if (CollectionUtils.isNotEmpty(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE1.getCode()))){
                productOperationExceptionList.add(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE1.getCode()).get(0));
            }
            if (CollectionUtils.isNotEmpty(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE2.getCode()))){
                productOperationExceptionList.add(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE2.getCode()).get(0));
            }
            if (CollectionUtils.isNotEmpty(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE3.getCode()))){
                productOperationExceptionList.add(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE3.getCode()).get(0));
            }
            if (CollectionUtils.isNotEmpty(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE4.getCode()))){
                productOperationExceptionList.add(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE4.getCode()).get(0));
            }
        }
        if (u.getDataType() == 3){
            List<ProductOperationExceptionVO> productOperationExceptionVOS = service.getBystoreIdAndCode(u);
            listMap= productOperationExceptionVOS.stream().collect(Collectors.groupingBy(s -> s.getOperationType()));
            if (CollectionUtils.isNotEmpty(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE5.getCode()))){
                productOperationExceptionList.add(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE5.getCode()).get(0));
            }
            if (CollectionUtils.isNotEmpty(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE6.getCode()))){
                productOperationExceptionList.add(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE6.getCode()).get(0));
            }
            if (CollectionUtils.isNotEmpty(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE7.getCode()))){
                productOperationExceptionList.add(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE7.getCode()).get(0));
            }
            if (CollectionUtils.isNotEmpty(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE8.getCode()))){
                productOperationExceptionList.add(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE8.getCode()).get(0));
            }
            if (CollectionUtils.isNotEmpty(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE9.getCode()))){
                productOperationExceptionList.add(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE9.getCode()).get(0));
            }
            if (CollectionUtils.isNotEmpty(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE10.getCode()))){
                productOperationExceptionList.add(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE10.getCode()).get(0));
            }
            if (CollectionUtils.isNotEmpty(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE11.getCode()))){
                productOperationExceptionList.add(listMap.get(ProductOperationEnum.PRODUCT_OPERATION_EXCEPTION_OPERATIONTYPE11.getCode()).get(0));
            }
        }
        return BasicResult.success(productOperationExceptionList);
    }

    /**
     * Checks run in a fixed order (data type, then code, then the id the type needs), so a request
     * missing several fields reports only the first failure. A data type other than 2 or 3 gets
     * the same code, 105055, as a missing one.
     */
    static void checkGetExceptionMessage(ProductOperationExceptionDTO u){
        if (u.getDataType() == null){
            throw OdyExceptionFactory.businessException("105055");
        }
        if (u.getCode() == null){
            throw OdyExceptionFactory.businessException("791008");
        }
        // Type 2 needs a merchant id and type 3 a store id, matching the lookup each type uses;
        // the other id is not checked.
        if (u.getDataType() == 2){

            if (u.getMerchantId() == null){
                throw OdyExceptionFactory.businessException("105049");
            }
        }else if (u.getDataType() == 3){
            if(u.getStoreId() == null){
                throw OdyExceptionFactory.businessException("050468");
            }
        }else {
            throw OdyExceptionFactory.businessException("105055");
        }
    }
}
