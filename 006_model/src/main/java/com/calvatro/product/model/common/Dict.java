/*
 * Bean Validation constraint that accepts a value only when its string form is one of the values
 * of the dictionary named by name(). The validator reads name() once in initialize, then on each
 * isValid call asks the injected DictService for that dictionary's entries and compares. Null
 * values pass, so requiring a value needs a separate not-null constraint.
 */
package com.calvatro.product.model.common;

import com.calvatro.soa.InputDTO;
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
import ody.soa.product.response.DictDetailResponse;

import org.apache.commons.collections4.CollectionUtils;

@Target({ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE, ElementType.CONSTRUCTOR,
        ElementType.PARAMETER, ElementType.TYPE_USE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Constraint(validatedBy = Dict.DictValidator.class)
public @interface Dict {

    String name();
    /**
     * 错误提示
     */
    String message() default "不正确";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    class DictValidator implements ConstraintValidator<Dict,Object>{

        @Resource
        private DictService dictService;

        private String name;
        @Override
        public void initialize(Dict constraintAnnotation) {
            this.name = constraintAnnotation.name();
        }

        @Override
        public boolean isValid(Object value, ConstraintValidatorContext context) {
            // Only non-null values reach the service.
            if (Objects.isNull(value)){
                return true;
            }
            InputDTO<String> inputDTO = new InputDTO<>();
            inputDTO.setData(name);
            OutputDTO<List<DictDetailResponse>> resp = dictService.getByName(inputDTO);
            // A missing response or an empty entry list fails every non-null value, since nothing
            // can match.
            if (Objects.isNull(resp)||CollectionUtils.isEmpty(resp.getData())){
                return false;
            }
            // Matching uses String.valueOf(value), so an Integer 3 matches an entry value "3"; the
            // dictionary is fetched again on every call, with no caching.
            if(resp.getData().stream().map(DictDetailResponse::getValue).collect(Collectors.toList())
                .contains(String.valueOf(value))){
                return true;
            }
            return false;
        }
    }
}
