package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator): the view a
 * MagicIndicator shows, told about the pager's movement.
 */
public interface IPagerNavigator {
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
