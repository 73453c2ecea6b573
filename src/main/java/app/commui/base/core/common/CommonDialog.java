package app.commui.base.core.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Dialog whose subclass names its layout and wires its views once the layout is set.
 */
public abstract class CommonDialog extends Dialog {

    public CommonDialog(Context context) {
        super(context);
    }

    public abstract int getLayoutId();

    public abstract void initView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initView();
    }
}
