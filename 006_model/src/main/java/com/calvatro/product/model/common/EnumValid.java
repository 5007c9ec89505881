/*
 * Bean Validation constraint that reads one named property from every constant of an enum by
 * reflection and accepts a value equal to any of them. initialize copies target and field from the
 * annotation, and isValid repeats the lookup on each call.
 */
package com.calvatro.product.model.common;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;
import java.lang.reflect.Field;
import java.util.Objects;

import javax.validation.Constraint;
import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;
import javax.validation.Payload;

/**
 * The value must equal the property {@link #field()} of one of the constants of {@link #target()}.
 * A null value passes; @NotNull rejects it where needed.
 */
@Target({ElementType.METHOD, ElementType.FIELD, ElementType.ANNOTATION_TYPE, ElementType.PARAMETER})
@Retention(RetentionPolicy.RUNTIME)
@Documented
@Constraint(validatedBy = EnumValid.EnumValidator.class)
public @interface EnumValid {

    Class<? extends Enum<?>> target();

    String field();

    String message() default "枚举值不正确";

    Class<?>[] groups() default {};

    Class<? extends Payload>[] payload() default {};

    class EnumValidator implements ConstraintValidator<EnumValid, Object> {

        private Class<? extends Enum<?>> target;

        private String field;

        @Override
        public void initialize(EnumValid constraintAnnotation) {
            target = constraintAnnotation.target();
            field = constraintAnnotation.field();
        }

        /**
         * Matching uses Objects.equals against the boxed field value, so the types must agree. For
         * an int field holding 1, Integer 1 passes, but Long 1L and the string "1" fail. The field
         * is opened with setAccessible, so private enum fields work.
         */
        @Override
        public boolean isValid(Object value, ConstraintValidatorContext context) {
            if (value == null) {
                return true;
            }
            try {
                Field f = target.getDeclaredField(field);
                f.setAccessible(true);
                for (Enum<?> constant : target.getEnumConstants()) {
                    if (Objects.equals(value, f.get(constant))) {
                        return true;
                    }
                }
            } catch (ReflectiveOperationException e) {
                // A field name that the enum lacks is a setup error, not bad input, so it surfaces
                // as an exception instead of a false result.
                throw new IllegalStateException("no field " + field + " in " + target.getName(), e);
            }
            return false;
        }
    }
}
