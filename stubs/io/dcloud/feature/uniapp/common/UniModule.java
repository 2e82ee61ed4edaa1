// Stand-in for the uni-app host's module base.
package io.dcloud.feature.uniapp.common;

public abstract class UniModule {
}
