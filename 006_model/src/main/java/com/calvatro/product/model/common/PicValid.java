/*
 * Constraint on a list of product picture URLs that requires at least one picture of each type
 * listed in of(). The validator keeps the enum array from initialize and, on each call, works out
 * which required type codes no picture carries. When some are missing, it replaces the default
 * message with one naming those types, so the default text appears only for a null or empty list.
 */
package com.calvatro.product.model.common;

import com.calvatro.product.model.enums.mp.NewProductPictureTypeEnum;
import com.calvatro.product.model.po.mp.NewProductPO;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;

import org.apache.commons.collections4.CollectionUtils;

@Target({ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE, ElementType.CONSTRUCTOR,
        ElementType.PARAMETER, ElementType.TYPE_USE})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Constraint(validatedBy = PicValid.PicValidator.class)
public @interface PicValid {
     NewProductPictureTypeEnum[] of();
    /**
     * 错误提示
     */
    String message() default "不能为空";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    class PicValidator implements ConstraintValidator<PicValid, List<NewProductPO.PictureUrl>>{

        private NewProductPictureTypeEnum[] typeEnums;

        @Override
        public void initialize(PicValid constraintAnnotation) {
            typeEnums = constraintAnnotation.of();
        }

        @Override
        public boolean isValid(List<NewProductPO.PictureUrl> pics, ConstraintValidatorContext context) {
            if (CollectionUtils.isEmpty(pics)) {
                return false;
            }
            // This set is built fresh on each call, so removeAll below never alters typeEnums.
            // Example: of() with type codes 1 and 2, and pictures of types 1 and 3, leaves {2},
            // which fails.
            Set<Integer> inTypes = Arrays.stream(typeEnums).map(NewProductPictureTypeEnum::getType).collect(Collectors.toSet());
            Set<Integer> inPicTypes = pics.stream().map(NewProductPO.PictureUrl::getPicType).collect(Collectors.toSet());
            inTypes.removeAll(inPicTypes);
            if (CollectionUtils.isEmpty(inTypes)){
                return true;
            }
            // Disabling the default violation stops the generic message from being reported
            // alongside the specific one.
            context.disableDefaultConstraintViolation();
            context.buildConstraintViolationWithTemplate(NewProductPictureTypeEnum.listForTypes(inTypes)+"不能为空")
                    .addConstraintViolation();
            return false;
        }
    }
}
