// Stand-in for the SOA framework's source channels: the system a change to a product comes from.
package ody.soa.constant;

/**
 * The system that a product or a change to it comes from.
 */
public enum SourceChannelEnum {

    /** The platform's back office (middle office). */
    MIDDLE("MIDDLE"),
    /** The third-party data sync system. */
    ODTS("ODTS"),
    /** The store app. */
    MDT("MDT");

    private final String source;

    SourceChannelEnum(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
