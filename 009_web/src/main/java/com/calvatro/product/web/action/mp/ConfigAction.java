/*
 * Back-office endpoints under /back/config create, edit, page, fetch and delete dictionary config
 * entries and page their change records, each delegating to ConfigService. Add and edit keep
 * config keys unique by looking the key up before writing. @Validated on the class makes the
 * @NotNull parameter checks apply, and the Add and Edit groups select which DTO constraints run.
 */
package com.calvatro.product.web.action.mp;

import cn.hutool.core.bean.BeanUtil;
import cn.hutool.core.util.StrUtil;

import com.calvatro.db.query.PageVO;
import com.calvatro.product.business.manage.common.ConfigService;
import com.calvatro.product.model.common.ValidGroup;
import com.calvatro.product.model.dto.mp.ConfigDTO;
import com.calvatro.product.model.po.mp.ConfigPO;
import com.calvatro.product.model.vo.mp.base.ConfigVO;
import com.calvatro.product.model.common.BasicResult;
import com.calvatro.project.model.vo.PageResult;
import com.calvatro.project.support.base.controller.BaseController;

import io.swagger.annotations.Api;
import io.swagger.annotations.ApiOperation;

import java.util.List;

import javax.validation.constraints.NotNull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.validation.annotation.Validated;
import org.springframework.web.bind.annotation.GetMapping;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.RestController;

/**
 * @description 字典配置
 **/
@Api(value = "字典配置", tags = {"字典配置"})
@RequestMapping("/back/config")
@Validated
@RestController
public class ConfigAction extends BaseController {


    @Autowired
    private ConfigService configService;

    @ApiOperation("新增字典配置")
    @PostMapping("/add")
    public BasicResult add(@RequestBody @Validated(ValidGroup.Add.class) ConfigDTO req) {
        // Uniqueness is checked before writing: a key that already exists returns code -1 and
        // addWithTx is never called.
        ConfigVO config = configService.getByKey(req.getConfigKey());
        if (config != null) {
            return BasicResult.failWith("-1", "字典Key已存在！", null);
        }
        Long id = configService.addWithTx(req);
        return BasicResult.success(id);
    }

    @ApiOperation("编辑字典配置")
    @PostMapping("/edit")
    public BasicResult edit(@RequestBody @Validated(ValidGroup.Edit.class) ConfigDTO req) {
        ConfigPO config = configService.getById(req.getId());
        // An unknown id returns code -1 before any key check or write.
        if (config == null) {
            return BasicResult.failWith("-1", "配置不存在！", null);
        }
        // The key lookup runs only when the key changes, so saving an entry under its own key does
        // not collide with itself.
        if(!StrUtil.equals(config.getConfigKey(), req.getConfigKey())){
            ConfigVO existKey = configService.getByKey(req.getConfigKey());
            if (existKey != null) {
                return BasicResult.failWith("-1", "字典Key已存在！", null);
            }
        }
        // The id is taken from the stored record, and both the request and the loaded record go to
        // editWithTx.
        req.setId(config.getId());
        configService.editWithTx(req, config);
        return BasicResult.success();
    }

    @ApiOperation("分页查询字典配置")
    @PostMapping("/page")
    public PageResult<ConfigVO> page(@RequestBody ConfigDTO req) {
        PageVO<ConfigVO> page = configService.page(req);
        return PageResult.ok(page);
    }

    @ApiOperation("通过id查询字典配置")
    @PostMapping("/getById")
    public BasicResult<ConfigVO> getById(@NotNull(message = "不能为空")Long id) {
        // The service record is copied into a ConfigVO, so only properties whose names match are
        // carried over.
        return BasicResult.success(BeanUtil.copyProperties(configService.getById(id),ConfigVO.class));
    }

    @ApiOperation("根据id删除字典配置")
    @PostMapping("/delete")
    public BasicResult delete(@NotNull(message = "不能为空") @RequestBody List<Long> ids) {
        configService.delete(ids);
        return BasicResult.success();
    }

    @ApiOperation("根据id查询变更记录")
    @GetMapping("/pageRecord")
    public PageResult<ConfigVO> pageRecord(@NotNull(message = "不能为空")Long configId,@RequestParam(defaultValue = "10") Integer pageSize, @RequestParam(defaultValue = "1")Integer pageNo) {
        // Defaults give the first page of 10 records; the service takes pageSize before pageNo,
        // the reverse of a page-then-size order.
        PageVO<ConfigVO> page = configService.pageRecord(configId,pageSize,pageNo);
        return PageResult.ok(page);
    }
}
