/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves: only the members this app calls. */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** One title of a CommonNavigator, told how selected it is as the pager moves. */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** leavePercent goes from 0 (still selected) to 1 (fully left). */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** enterPercent goes from 0 (not selected) to 1 (fully entered). */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
