// Stand-in for the SOA framework's paging base: a query's page number and page size.
package com.calvatro.soa;

/**
 * The paging of a SOA query (see {@link com.calvatro.page.Pagination}).
 */
public class Pagination extends com.calvatro.page.Pagination {

    private static final long serialVersionUID = 1L;
}
