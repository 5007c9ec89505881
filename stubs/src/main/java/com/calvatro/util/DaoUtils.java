// Stand-in for the maker's project framework: helpers over query result rows.
package com.calvatro.project.util;
