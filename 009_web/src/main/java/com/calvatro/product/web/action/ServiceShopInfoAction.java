/*
 * Exposes shop records over REST: a paged lookup, a single lookup, an add and an update, plus
 * endpoints that work on the link between products and service shops. Plain shop data goes through
 * ServiceShopInfoService, and link data goes through ProductServiceShopManage. Add and update both
 * refuse a shopCode that another record already holds. That rule is enforced here by querying
 * before writing, so each write method must keep its check ahead of the transactional call.
 */
package com.calvatro.product.web.action;

import com.calvatro.db.query.PageVO;
import com.calvatro.exception.factory.OdyExceptionFactory;
import com.calvatro.product.business.manage.ProductServiceShopManage;
import com.calvatro.product.business.manage.ServiceShopInfoService;
import com.calvatro.product.model.po.ServiceShopInfoPO;
import com.calvatro.product.model.product.ProductServiceShopVo;
import com.calvatro.product.model.vo.ServiceShopInfoVO;
import com.calvatro.project.model.vo.ObjectResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.model.vo.Result;
import com.calvatro.project.query.PageQueryArgs;
import com.calvatro.project.support.base.controller.BaseController;
import com.calvatro.project.support.base.db.EQ;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;
import java.util.Objects;

import javax.annotation.Resource;
import javax.validation.Valid;

import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @Description: 门店信息表
*/
@Api(description="门店信息表")
@RequestMapping(value = "serviceShopInfo")
@RestController
public class ServiceShopInfoAction extends BaseController {

    @Resource
    private ServiceShopInfoService service;

    @Resource
    private ProductServiceShopManage productServiceShopManage;

    @ApiOperation(value = "门店信息表-分页查询", notes = "{filters:{\"key1\":value1, \"key2\":[value2]},sort:[{field:\"createTime\",asc:false}],page:1,limit:10}")
    @PostMapping(value = "/listPage")
    public PageResult<ServiceShopInfoVO> listPage(@RequestBody PageQueryArgs args) {
        // The filters, sort and page fields of PageQueryArgs, shaped as in the notes above, are
        // handed to the service unchanged, and the page it returns is wrapped as is.
        PageVO<ServiceShopInfoVO> vo = service.listPage(args);
        return PageResult.ok(vo);
    }
    @ApiOperation(value = "门店信息表-查询")
    @GetMapping(value = "/getById")
    public ObjectResult<ServiceShopInfoVO> getById(@RequestParam("id") Long id) {
        ServiceShopInfoVO vo = service.getById(id);
        return ObjectResult.ok(vo);
    }

    @ApiOperation(value = "门店信息表-添加")
    @PostMapping(value = "/add")
    public ObjectResult<Long> add(@RequestBody ServiceShopInfoPO u) {
        // Uniqueness check: any existing record with the same shopCode makes the add fail with
        // business error 209999 before anything is written. For example, a second add with code
        // S01 is rejected.
        EQ eq = new EQ(ServiceShopInfoPO.class).eq("shopCode", u.getShopCode());
        List<ServiceShopInfoVO> list = service.list(eq);
        if (Objects.requireNonNull(list).size()>0) {
            throw OdyExceptionFactory.businessException("209999");
        }
        // The Long returned by addWithTx is sent back as the result of the call.
        return ObjectResult.ok((service.addWithTx(u)));
    }
    /**
     * 修改门店信息表
     * @param u
     * @return
     * @throws Exception
     */
    @ApiOperation(value = "门店信息表-修改")
    @PostMapping(value = "/update")
    public Result update(@RequestBody @Valid ServiceShopInfoPO u)throws Exception{
        // notNull and fieldNotNull from BaseController run on the body and on its id before the
        // duplicate lookup.
        notNull(u);
        fieldNotNull(u,"id");
        EQ eq = new EQ(ServiceShopInfoPO.class).eq("shopCode", u.getShopCode());
        // listPO returns PO rows, so their ids can be compared with the id being updated.
        List<ServiceShopInfoPO> list = service.listPO(eq);
        // The row being updated may itself hold this shopCode, so only a match held by a
        // different row is rejected with 209999.
        if (Objects.requireNonNull(list).stream().anyMatch(po -> !Objects.equals(po.getId(), u.getId()))) {
            throw OdyExceptionFactory.businessException("209999");
        }
        service.updateWithTx(u);
        return Result.OK;
    }
    /**
     * 门店信息中间表删除
     * @param u
     * @return
     * @throws Exception
     */
    @ApiOperation(value = "门店信息中间表-删除")
    @PostMapping(value = "/delete")
    public Result delete(@RequestBody @Valid ProductServiceShopVo u)throws Exception{
        notNull(u);
        // Both keys of the product-to-shop link are checked before upDeleted is called with the
        // whole body.
        fieldNotNull(u,"mpId");
        fieldNotNull(u,"serviceShopId");
        productServiceShopManage.upDeleted(u);

        return Result.OK;
    }
    @ApiOperation(value = "门店信息中间表-查询")
    @PostMapping(value = "/querPage")
    public PageResult<ServiceShopInfoVO> querPage(@RequestBody @Valid ServiceShopInfoVO u)throws Exception{
       // querPage and serviceShopList take the same VO as a filter but call different methods of
       // ProductServiceShopManage, listPage and queryPage. Each returned plain list is wrapped by
       // PageResult.ok.
       List<ServiceShopInfoVO> vo = productServiceShopManage.listPage(u);
        return PageResult.ok(vo);
    }
    @ApiOperation(value = "门店信息中间表-查询")
    @PostMapping(value = "/serviceShopList")
    public PageResult<ServiceShopInfoVO> serviceShopList(@RequestBody @Valid ServiceShopInfoVO u)throws Exception{
        List<ServiceShopInfoVO> vo = productServiceShopManage.queryPage(u);
        return PageResult.ok(vo);
    }


}
