// Stand-in for SectionEntity of the BaseRecyclerViewAdapterHelper library (com.chad.library.adapter.base), which no registry serves.
package com.chad.library.adapter.base.entity;

/**
 * A row of a sectioned list: either a header with its text or an item wrapping its data.
 */
public abstract class SectionEntity<T> {

    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.t = t;
    }
}
