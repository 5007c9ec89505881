/*
 * Exposes the standard-product endpoints under a path whose first segment is the {type} variable:
 * paged listing of operated products, single and spreadsheet-driven creation of ERP products, and
 * two further ERP endpoints. Each handler passes its request to
 * ProductBasedOnStandardProductService and wraps the outcome in a PageResult, ObjectResult or
 * Result. ProductManage is used only to build the hint text returned when the ERP listing is
 * empty. The batch import checks the upload, the merchant and the row count before reading rows
 * through a column template and handing them to the service.
 */
package com.calvatro.product.web.action.mp.standardproduct;

import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.mp.product.ProductManage;
import com.calvatro.product.business.standardproduct.ProductBasedOnStandardProductService;
import com.calvatro.product.business.utils.ExcelUtils;
import com.calvatro.product.business.utils.OpenApi;
import com.calvatro.product.model.vo.mp.ProductErpImportVO;
import com.calvatro.product.model.vo.mp.listbypage.ListByConStandardProductVO;
import com.calvatro.product.model.vo.mp.listbypage.ProductErpCreateItemVO;
import com.calvatro.product.model.vo.mp.listbypage.ProductErpCreateVO;
import com.calvatro.product.web.common.ExcelUtil;
import com.calvatro.project.model.vo.ListResult;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang.StringUtils;
import org.apache.commons.lang3.tuple.Pair;
import org.apache.poi.ss.usermodel.Sheet;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.multipart.MultipartFile;
import org.springframework.web.multipart.MultipartHttpServletRequest;

@Api(tags = "后台标品商品相关接口")
@Controller
@RequestMapping("/{type}/mp/createProductBasedOnStandardProduct")
public class ProductBasedOnStandardProductController {
    private static final Logger logger = LoggerFactory.getLogger(ProductBasedOnStandardProductController.class);

    @Resource
    private ProductBasedOnStandardProductService productBasedOnStandardProductService;

    @Resource
    private ProductManage productManage;

    @OpenApi
    @ResponseBody
    @ApiOperation(value = "分页查询运营商品信息", notes = "运营商品分页查询时使用")
    @PostMapping("/listPlatformProductInfoByPage")
    public Object listPlatformProductInfoByPage(@RequestBody PageQueryArgs args) {
        PageVO<ListByConStandardProductVO> listByConStandardProductVOPageVO = productBasedOnStandardProductService.listPlatformProductInfoByPage(args);
        return PageResult.ok(listByConStandardProductVOPageVO);
    }

    /**
     * 分页查询ERP运营商品，无数据时返回提示信息
     */
    @OpenApi
    @ResponseBody
    @ApiOperation(value = "分页查询运营商品信息", notes = "运营商品分页查询时使用")
    @PostMapping("/listErpPlatformProductInfoByPage")
    public PageResult listErpPlatformProductInfoByPage(@RequestBody PageQueryArgs queryDTO){
        PageVO<ProductErpCreateVO> vo = productBasedOnStandardProductService.listPlatformProductPage(queryDTO);
        // A non-empty page is returned through PageResult.ok; an empty one yields a fresh
        // PageResult carrying only the hint message built from the same query.
        if (CollectionUtils.isNotEmpty(vo.getList())){
            return PageResult.ok(vo);
        }else{
           PageResult pageResult = new PageResult();
            String message = productManage.bulidTipsMessage(queryDTO);
            pageResult.setMessage(message);
            return  pageResult;
        }
    }

    @OpenApi
    @ResponseBody
    @ApiOperation(value = "分页查询运营商品信息", notes = "运营商品分页查询时使用")
    @PostMapping("/createErpProduct")
    public Result createErpProduct(@RequestBody ProductErpCreateItemVO args) {
        productBasedOnStandardProductService.createErpProduct(args);
        return Result.OK;
    }

    @OpenApi
    @ResponseBody
    @ApiOperation(value = "分页查询运营商品信息", notes = "运营商品分页查询时使用")
    @PostMapping("/batchCreateErpProduct")
    public Result batchCreateErpProduct (MultipartHttpServletRequest request) {
            // The upload must arrive as the multipart part named "file" together with a merchantId
            // form parameter, and both are checked before the sheet is opened.
            MultipartFile multipartFile = request.getFile("file");
            if(multipartFile == null){
                throw OdyExceptionFactory.businessException("100132", "必须上传文件");
            }
            //获取参数
            String merchantId = request.getParameter("merchantId");
            if (StringUtils.isBlank(merchantId)) {
                throw OdyExceptionFactory.businessException("100132", "必须选择商家");
            }
            Sheet sheet = ExcelUtils.getFirstSheet(multipartFile);
            // Only the first sheet is counted, and the accepted range is 1 to 500, so a 501-row
            // sheet is rejected here before any row is mapped.
            int count = ExcelUtil.getSheetRealCount(sheet,1);
            if (count == 0) {
                throw OdyExceptionFactory.businessException("100132", "导入数据为空");
            } else if (count > 500) {
                throw OdyExceptionFactory.businessException("100132", "最多导入500行数据");
            }
            // 根据固定模板获取数据
            Map<String,String> template=new HashMap<>();

            String erpTypeStr = request.getParameter("erpType");
            // A blank or missing erpType means 0; a non-numeric value makes Integer.parseInt throw
            // here, outside the try block below, so it is not turned into Result.error.
            Integer erpType = StringUtils.isBlank(erpTypeStr) ? 0 : Integer.parseInt(erpTypeStr);
            // The key column depends on erpType: type 0 reads the "*标品id" header into code, and
            // any other value reads the "*发货码" header into goodsCode; the "*零售价" column is read
            // into salePrice in both cases.
            if (Objects.equals(erpType,0)){
                template.put("*标品id", "code");
            }else{
                template.put("*发货码", "goodsCode");
            }
            template.put("*零售价", "salePrice");
            // Everything from here on is caught below and returned as Result.error with the
            // exception message. This includes the business exceptions thrown inside and a
            // merchantId that Long.parseLong cannot read.
            try {
                List<ProductErpImportVO> data = ExcelUtil.getSheet2Bean(sheet, ProductErpImportVO.class, template);
                if (CollectionUtils.isEmpty(data)) {
                    throw OdyExceptionFactory.businessException("100132", "导入数据为空");
                }
                Integer counts = data.size();
                // The service returns a pair whose key is stored as url and whose value is taken
                // as the number of successful rows; failSize is the remainder, so 10 rows with a
                // value of 7 gives failSize 3.
                Pair<String,Integer> pair = productBasedOnStandardProductService.batchCreateProduct(data,Long.parseLong(merchantId),erpType);
                Map<String,Object> res = new HashMap<>();
                res.put("url",pair.getKey());
                res.put("size",pair.getValue());
                res.put("failSize",counts - pair.getValue());
                res.put("count",counts);
                return ObjectResult.ok(res);
            }catch (Exception e){
                logger.info("导入创建商品异常",e);
                return Result.error(e.getMessage());
            }
    }

    @OpenApi
    @ResponseBody
    @ApiOperation(value = "分页查询运营商品信息", notes = "运营商品分页查询时使用")
    @PostMapping("/listCkErpProductByPage")
    public PageResult listCkErpProductByPage(@RequestBody PageQueryArgs args) {
        return PageResult.ok(new ArrayList<>());
    }

    @OpenApi
    @ResponseBody
    @ApiOperation(value = "获取电商ERP商品状态的数量", notes = "统计电商ERP商品审核状态的数量")
    @PostMapping("/countCkErpProductStatus")
    public ListResult<Map<String,Integer>> countCkErpProductStatus(@RequestBody PageQueryArgs args) throws Exception {
        List<Map<String,Integer>> list = new ArrayList<>();
        return ListResult.ok(list);
    }

}
