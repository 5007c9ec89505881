// Stand-in for the SOA framework's enum constraint check behind @EnumValid.
package ody.soa.util;

import java.lang.reflect.Field;
import java.util.Objects;

import javax.validation.ConstraintValidator;
import javax.validation.ConstraintValidatorContext;

/**
 * Checks {@link EnumValid}: null passes; any other value must equal the named field of one of the
 * enum's constants.
 */
public class EnumValidator implements ConstraintValidator<EnumValid, Object> {

    private Class<? extends Enum<?>> target;

    private String field;

    @Override
    public void initialize(EnumValid annotation) {
        this.target = annotation.target();
        this.field = annotation.field();
    }

    @Override
    public boolean isValid(Object value, ConstraintValidatorContext context) {
        if (value == null) {
            return true;
        }
        try {
            Field f = target.getDeclaredField(field);
            f.setAccessible(true);
            for (Enum<?> constant : target.getEnumConstants()) {
                Object v = f.get(constant);
                if (Objects.equals(v, value) || (v != null && Objects.equals(String.valueOf(v), String.valueOf(value)))) {
                    return true;
                }
            }
            return false;
        } catch (NoSuchFieldException | IllegalAccessException e) {
            throw new IllegalStateException("@EnumValid: no field " + field + " on " + target.getName(), e);
        }
    }
}
