// Stand-in for the SOA framework's request contract: a request names the service interface and the method that SoaSdk.invoke runs.
package ody.soa;

/**
 * A request that {@code SoaSdk.invoke} takes: it names the service interface {@code S} whose bean
 * answers it and the method of that interface (taking {@code InputDTO<this request>} and
 * answering {@code OutputDTO<R>}).
 */
public interface SoaSdkRequest<S, R> {

    Class<S> getClientInterface();

    String getClientMethod();
}
