/*
 * View side of the subhead contract: bindSubhead takes finished text, and bindSubheadResource
 * takes a string resource name.
 */
package com.m4399.biule.module.base.recycler.subhead;

import com.m4399.biule.module.base.recycler.PaddingItemView;

public interface SubheadItemView extends PaddingItemView {
    void bindSubhead(String subhead);

    void bindSubheadResource(String resource);
}
