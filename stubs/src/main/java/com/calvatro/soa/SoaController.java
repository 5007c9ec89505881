// Stand-in for the SOA framework's transport: serves each @SoaServiceRegister bean at POST /soa/{interface}/{method}.
package com.calvatro.soa;

import com.calvatro.architecture.caddy.SystemContext;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.lang.reflect.Method;

import ody.soa.SoaSdkException;

import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.PostMapping;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RestController;

/**
 * Serves the SOA services of this program as the platform's other systems call them:
 * {@code POST /soa/{interface simple name}/{method}}, the body an {@link InputDTO} in JSON, the
 * answer the {@link OutputDTO}. The call runs for the company of the input (else the signed-in
 * one); any error comes back as a failure answer with its code and message.
 */
@RestController
public class SoaController {

    private final ObjectMapper objectMapper;

    public SoaController(ObjectMapper objectMapper) {
        this.objectMapper = objectMapper;
    }

    @PostMapping("/soa/{service}/{method}")
    public OutputDTO<?> call(@PathVariable("service") String service, @PathVariable("method") String methodName,
                             @RequestBody(required = false) String body) {
        Long previousCompanyId = SystemContext.getCompanyId();
        try {
            Class<?> interfaceClass = SoaServiceRegistry.get().getInterfacesByName().get(service);
            if (interfaceClass == null) {
                throw new SoaSdkException(SoaUtil.DEFAULT_ERROR_CODE, "No SOA service " + service);
            }
            Method method = SoaServiceRegistry.findMethod(interfaceClass, methodName);
            JavaType type = objectMapper.getTypeFactory().constructType(method.getParameterCount() == 0 ? InputDTO.class : method.getGenericParameterTypes()[0]);
            Object input = body == null || body.trim().isEmpty() ? new InputDTO<>() : objectMapper.readValue(body, type);
            if (input instanceof InputDTO && ((InputDTO<?>) input).getCompanyId() != null) {
                SystemContext.setCompanyId(((InputDTO<?>) input).getCompanyId());
            }
            Object answer = SoaServiceRegistry.get().call(interfaceClass, method, input);
            return answer instanceof OutputDTO ? (OutputDTO<?>) answer : SoaUtil.resultSucess(answer);
        } catch (Throwable e) {
            return SoaServiceRegistry.errorOutput(e);
        } finally {
            SystemContext.setCompanyId(previousCompanyId);
        }
    }
}
