// Stand-in for CBViewHolderCreator of the ConvenientBanner library (com.bigkoo.convenientbanner), which no registry serves.
package com.bigkoo.convenientbanner.holder;

/**
 * Makes a new Holder for each banner page.
 */
public interface CBViewHolderCreator<H> {

    H createHolder();
}
