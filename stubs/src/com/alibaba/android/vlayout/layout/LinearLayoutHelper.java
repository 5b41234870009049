/* Stand-in for vlayout (com.alibaba.android.vlayout), whose served 1.x is built on the old support library, not androidx: only the members this app calls. */
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

/** Rows one under the other. */
public class LinearLayoutHelper extends LayoutHelper {
}
