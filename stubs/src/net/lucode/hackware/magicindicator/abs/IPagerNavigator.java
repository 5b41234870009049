/* Stand-in for MagicIndicator (net.lucode.hackware.magicindicator), which no registry here serves: only the members this app calls. */
package net.lucode.hackware.magicindicator.abs;

public interface IPagerNavigator {

    /** Called once the navigator has been put into a MagicIndicator: it builds its views here. */
    void onAttachToMagicIndicator();

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Rebuilds the views from the adapter. */
    void notifyDataSetChanged();
}
