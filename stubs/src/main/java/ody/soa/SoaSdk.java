// Stand-in for the SOA framework's client: runs the service method that a request names, on the service's bean in this program.
package ody.soa;

import com.calvatro.soa.InputDTO;
import com.calvatro.soa.OutputDTO;
import com.calvatro.soa.SoaServiceRegistry;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Calls a SOA service. The request names the service interface and method
 * ({@link SoaSdkRequest}); the method runs on the bean of that interface in this program, with
 * the request as the data of its {@link InputDTO}. The answer's data is returned; an answer with a
 * code other than "0", or an error of the service, is thrown as a {@link SoaSdkException} with
 * that code and message.
 */
public final class SoaSdk {

    private SoaSdk() {
    }

    @SuppressWarnings("unchecked")
    public static <S, R> R invoke(SoaSdkRequest<S, R> request) {
        Class<S> interfaceClass = request.getClientInterface();
        Method method = SoaServiceRegistry.findMethod(interfaceClass, request.getClientMethod());
        Object answer;
        try {
            answer = SoaServiceRegistry.get().call(interfaceClass, method, SoaServiceRegistry.input(data(request, method)));
        } catch (SoaSdkException e) {
            throw e;
        } catch (Throwable e) {
            throw new SoaSdkException(SoaServiceRegistry.errorCode(e), e.getMessage(), e);
        }
        if (!(answer instanceof OutputDTO)) {
            return (R) answer;
        }
        OutputDTO<?> output = (OutputDTO<?>) answer;
        if (!output.isServiceSucceed()) {
            throw new SoaSdkException(output.getCode(), output.getErrorMessage());
        }
        return (R) output.getData();
    }

    /**
     * The data that the method takes: the request itself, or, where the method's {@code InputDTO}
     * holds another type (a list), the request's {@code value}.
     */
    private static Object data(Object request, Method method) {
        if (method.getParameterCount() == 0) {
            return request;
        }
        Type parameter = method.getGenericParameterTypes()[0];
        if (!(parameter instanceof ParameterizedType)) {
            return request;
        }
        Type data = ((ParameterizedType) parameter).getActualTypeArguments()[0];
        Class<?> raw = data instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) data).getRawType()
                : data instanceof Class ? (Class<?>) data : Object.class;
        if (raw.isInstance(request)) {
            return request;
        }
        try {
            return request.getClass().getMethod("getValue").invoke(request);
        } catch (ReflectiveOperationException e) {
            return request;
        }
    }
}
