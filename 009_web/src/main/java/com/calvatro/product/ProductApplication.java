package com.calvatro.product;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.beans.factory.BeanFactory;
import org.springframework.beans.factory.config.AutowireCapableBeanFactory;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.beans.factory.config.ConfigurableListableBeanFactory;
import org.springframework.beans.factory.support.BeanDefinitionRegistry;
import org.springframework.beans.factory.support.BeanDefinitionRegistryPostProcessor;
import org.springframework.beans.factory.support.RootBeanDefinition;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.AnnotationBeanNameGenerator;
import org.springframework.context.annotation.AnnotationConfigUtils;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.CommonAnnotationBeanPostProcessor;

import java.util.LinkedHashSet;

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

    /**
     * With that rule, a field's name can be the bean name of the other package's class: a
     * {@code @Resource} whose named bean is of another type is then resolved by its type.
     */
    @Bean
    public static BeanDefinitionRegistryPostProcessor resourceByTypeWhereNameClashes() {
        return new BeanDefinitionRegistryPostProcessor() {
            @Override
            public void postProcessBeanDefinitionRegistry(BeanDefinitionRegistry registry) {
                registry.removeBeanDefinition(AnnotationConfigUtils.COMMON_ANNOTATION_PROCESSOR_BEAN_NAME);
                registry.registerBeanDefinition(AnnotationConfigUtils.COMMON_ANNOTATION_PROCESSOR_BEAN_NAME,
                        new RootBeanDefinition(TypeCheckedResourceProcessor.class));
            }

            @Override
            public void postProcessBeanFactory(ConfigurableListableBeanFactory beanFactory) {
            }
        };
    }

    public static class TypeCheckedResourceProcessor extends CommonAnnotationBeanPostProcessor {
        @Override
        protected Object autowireResource(BeanFactory factory, LookupElement element, String requestingBeanName) {
            if (factory instanceof AutowireCapableBeanFactory && factory.containsBean(element.getName())
                    && !factory.isTypeMatch(element.getName(), element.getLookupType())) {
                return ((AutowireCapableBeanFactory) factory).resolveDependency(element.getDependencyDescriptor(),
                        requestingBeanName, new LinkedHashSet<>(), null);
            }
            return super.autowireResource(factory, element, requestingBeanName);
        }
    }
}
