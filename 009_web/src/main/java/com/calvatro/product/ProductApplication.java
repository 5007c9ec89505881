package com.calvatro.product;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.AnnotationBeanNameGenerator;

/**
 * The start of the product center: one program serving the web actions, the open API,
 * the SOA services, the job handlers and the MQ consumers of all its parts.
 */
@SpringBootApplication(scanBasePackages = {"com.calvatro", "ody.soa", "com.jzt", "golog"},
        nameGenerator = ProductApplication.UniqueBeanNameGenerator.class)
@MapperScan(basePackages = {"com.calvatro.product.business.dao", "com.calvatro.product.smart.choose.dao"},
        nameGenerator = ProductApplication.UniqueBeanNameGenerator.class)
public class ProductApplication {

    public static void main(String[] args) {
        SpringApplication.run(ProductApplication.class, args);
    }

    /**
     * Keeps the default bean name, but where a class of another package already holds it,
     * names the bean by its full class name, so both beans stay.
     */
    public static class UniqueBeanNameGenerator extends AnnotationBeanNameGenerator {
        @Override
        public String generateBeanName(BeanDefinition definition, BeanDefinitionRegistry registry) {
            String name = super.generateBeanName(definition, registry);
            if (registry.containsBeanDefinition(name)) {
                String other = registry.getBeanDefinition(name).getBeanClassName();
                if (other != null && !other.equals(definition.getBeanClassName())) {
                    return definition.getBeanClassName();
                }
            }
            return name;
        }
    }
}
