/*
 * Constraint that accepts a string only when it equals the name of an existing dictionary. On each
 * check the validator fetches the full dictionary list from the injected DictService and looks for
 * an exact, case-sensitive name match, so nothing is cached between calls.
 */
package com.calvatro.product.model.common;

import com.calvatro.soa.OutputDTO;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import javax.annotation.Resource;
import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;

import ody.soa.product.DictService;
import ody.soa.product.response.DictResponse;

import org.apache.commons.collections4.CollectionUtils;
import org.junit.platform.commons.util.StringUtils;

@Target({ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE, ElementType.CONSTRUCTOR,
        ElementType.PARAMETER, ElementType.TYPE_USE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Constraint(validatedBy = DictName.DictNameValidator.class)
public @interface DictName {

    /**
     * 错误提示
     */
    String message() default "字典名称不存在!";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    class DictNameValidator implements ConstraintValidator<DictName,String>{

        @Resource
        private DictService dictService;

        @Override
        public boolean isValid(String value, ConstraintValidatorContext context) {
            // Unlike Dict, blank input fails here: StringUtils.isBlank is true for null, empty and
            // whitespace-only strings, so this constraint also works as a not-blank check.
            if (StringUtils.isBlank(value)){
                return false;
            }
            OutputDTO<List<DictResponse>> resp = dictService.dicts();
            // A null response or an empty list means no name can exist, so any value fails.
            if (Objects.isNull(resp)||CollectionUtils.isEmpty(resp.getData())){
                return false;
            }
            if(resp.getData().stream().map(DictResponse::getName).collect(Collectors.toList())
                    .contains(value)){
                return true;
            }
            return false;
        }
    }
}
