package androidx.viewbinding;

import android.view.View;

/**
 * Stand-in for androidx.viewbinding:viewbinding, which the registry does not serve: a generated
 * binding's root view.
 */
public interface ViewBinding {
    View getRoot();
}
