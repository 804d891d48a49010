package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator): a view drawn
 * over the titles, placed between the title being left and the next one.
 */
public interface IPagerIndicator {
    /** next is null on the last title. */
    void onPageScrolled(int position, View current, View next, float positionOffset);
}
