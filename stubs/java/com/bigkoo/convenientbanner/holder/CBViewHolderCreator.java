// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner): makes a page holder.
package com.bigkoo.convenientbanner.holder;

public interface CBViewHolderCreator<H> {
    H createHolder();
}
