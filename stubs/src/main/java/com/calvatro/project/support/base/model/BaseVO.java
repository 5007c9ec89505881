// Stand-in for the maker's project framework: the base of the view objects.
package com.calvatro.project.support.base.model;

public class BaseVO extends BaseEntity {
}
