// Stand-in for the uni-app host's container component that plug-in components extend.
package io.dcloud.feature.uniapp.ui.component;

import android.view.ViewGroup;

import io.dcloud.feature.uniapp.UniSDKInstance;
import io.dcloud.feature.uniapp.ui.action.AbsComponentData;

public abstract class UniVContainer<T extends ViewGroup> extends AbsVContainer<T> {
    public UniVContainer(UniSDKInstance instance, AbsVContainer parent, String type, boolean mounted, AbsComponentData basicComponentData) {
        super(instance, parent, type, mounted, basicComponentData);
    }

    public UniVContainer(UniSDKInstance instance, AbsVContainer parent, boolean mounted, AbsComponentData basicComponentData) {
        this(instance, parent, null, mounted, basicComponentData);
    }

    public UniVContainer(UniSDKInstance instance, AbsVContainer parent, AbsComponentData basicComponentData) {
        this(instance, parent, null, false, basicComponentData);
    }
}
