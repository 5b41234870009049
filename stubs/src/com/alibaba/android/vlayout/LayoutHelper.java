/* Stand-in for vlayout (com.alibaba.android.vlayout), whose served 1.x is built on the old support library, not androidx: only the members this app calls. */
package com.alibaba.android.vlayout;

/**
 * How a DelegateAdapter.Adapter's rows are laid out. The app shows its adapters in plain
 * RecyclerViews whose layout manager lays the rows out, so a helper carries nothing.
 */
public abstract class LayoutHelper {
}
