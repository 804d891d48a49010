package com.zhouwei.mzbanner.holder;

/**
 * Stand-in for MZBanner's MZHolderCreator (com.zhouwei.mzbanner): makes a holder for each page.
 */
public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
