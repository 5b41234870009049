/* Stand-in for vlayout (com.alibaba.android.vlayout), whose served 1.x is built on the old support library, not androidx: only the members this app calls. */
package com.alibaba.android.vlayout;

import androidx.recyclerview.widget.RecyclerView;

public final class DelegateAdapter {

    private DelegateAdapter() {
    }

    /** A RecyclerView adapter that also names how its rows are laid out. */
    public abstract static class Adapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

        public abstract LayoutHelper onCreateLayoutHelper();
    }
}
