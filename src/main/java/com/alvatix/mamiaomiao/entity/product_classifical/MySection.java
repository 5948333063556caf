/*
 * Wraps either a section header string or a Video item for a sectioned list. It adds an isMore
 * flag that only the item constructor sets, so headers always keep false.
 */
package com.alvatix.mamiaomiao.entity.product_classifical;

import com.chad.library.adapter.base.entity.SectionEntity;

public class MySection extends SectionEntity<Video> {
    public boolean isMore;
    public MySection(boolean isHeader, String header) {
        super(isHeader, header);
    }
    public MySection(Video user, boolean isMore) {
        super(user);
        this.isMore = isMore;
    }
    public boolean isMore() {
        return isMore;
    }
    public void setMore(boolean more) {
        isMore = more;
    }
}
