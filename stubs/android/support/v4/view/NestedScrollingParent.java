// Stand-in for the Android support library class the SmartRefreshLayout kernel (io.github.scwang90,
// built against the support library and meant to be jetified) links against: it hands each call
// to the androidx class of the same name, as jetifier would.
package android.support.v4.view;

public interface NestedScrollingParent extends androidx.core.view.NestedScrollingParent {
}
