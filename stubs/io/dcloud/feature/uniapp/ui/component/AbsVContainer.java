// Stand-in for the uni-app host's container component base: it keeps the page instance, has the
// host create the view, and hands fired events to the page.
package io.dcloud.feature.uniapp.ui.component;

import android.content.Context;
import android.view.ViewGroup;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;

import java.util.Map;

public abstract class AbsVContainer<T extends ViewGroup> {
    private final UniSDKInstance instance;

    public AbsVContainer(UniSDKInstance instance, AbsVContainer parent, String type, boolean mounted, AbsComponentData basicComponentData) {
        this.instance = instance;
    }

    public UniSDKInstance getInstance() {
        return instance;
    }

    protected abstract T initComponentHostView(Context context);

    /** The one call the host makes to create the component's view; it assigns the view no id. */
    public T createView() {
        return initComponentHostView(instance.getContext());
    }

    public void fireEvent(String type) {
        fireEvent(type, null);
    }

    public void fireEvent(String type, Map<String, Object> params) {
        instance.onEvent(type, params);
    }
}
