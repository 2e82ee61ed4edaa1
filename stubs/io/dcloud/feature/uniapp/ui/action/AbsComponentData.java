// Stand-in for the uni-app host's component data (attributes and styles of the page's tag).
package io.dcloud.feature.uniapp.ui.action;

public class AbsComponentData {
}
