// Stand-in for ExpandableLayout (net.cachapa, not served): a FrameLayout whose content shows when
// expanded and is gone when collapsed (the default). The change shows on the next main-loop turn,
// where the real layout's animation would start.
package net.cachapa.expandablelayout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ExpandableLayout extends FrameLayout {

    private boolean expanded;

    public ExpandableLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void expand() {
        setExpanded(true);
    }

    public void collapse() {
        setExpanded(false);
    }

    private void setExpanded(boolean expanded) {
        this.expanded = expanded;
        new Handler(Looper.getMainLooper()).post(() -> setVisibility(this.expanded ? VISIBLE : GONE));
    }
}
