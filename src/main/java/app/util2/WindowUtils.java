package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.window.layout.WindowMetrics;

/** Util methods for window size and view hierarchy lookups. */
public final class WindowUtils {
  /**
   * Interface for passing window size info as {@code float} values.
   */
  public interface WindowSizeListener {
    /**
     * Implement this method to receive the window size.
     *
     * @param width the width of window.
     * @param height the height of window.
     * @param density density value of window.
     */
    void onWindowSize(float width, float height, float density);
  }

  /**
   * Checks whether the given view or any view in its hierarchy is of a specified view type.
   *
   * @param view the parent view to search.
   * @param types the class types the parent view need to contain.
   * @return {@code true} if 'view' contains any child view of specified type.
   */
  public static boolean containsViewOfType(@Nullable View view, Class<? extends View>[] types) {
    // Matches the root itself as well as descendants. Subclasses of a listed type count, and an
    // empty types array never matches.
    return findChildView(view, childView -> isInstanceOfAny(types, childView));
  }

  private static boolean isInstanceOfAny(Class<?>[] types, View object) {
    for (int i = 0; i < types.length; i += 1) {
      if (types[i].isInstance(object)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Calculates the current maximum window metrics bounds in pixels and passes them, together
   * with the display density, to the listener. Nothing is reported if no activity is found.
   *
   * @param context {@link Context} within which the activity is searched.
   * @param listener receives the window size info.
   */
  public static void computeWindowSize(@Nullable Context context,
      @NonNull WindowSizeListener listener) {

    // Nothing is reported when context is null or unwraps to no Activity.
    Activity activity = getActivity(context);

    if (activity != null) {
      WindowMetrics windowMetrics
          = androidx.window.layout.e_2.a().computeMaximumWindowMetrics(activity);

      // Width and height are the maximum window bounds in pixels. Density comes from the passed
      // context, not from the activity.
      float width = windowMetrics.getBounds().width();
      float height = windowMetrics.getBounds().height();
      float density = context.getResources().getDisplayMetrics().density;

      listener.onWindowSize(width, height, density);
    }
  }

  /**
   * Returns the activity within which the <code>context</code> is contained. If no activity can be
   * found, return null.
   *
   * @param context the context within which to search.
   * @return the activity or null.
   */
  @Nullable
  public static Activity getActivity(@Nullable Context context) {
    // Unwraps ContextWrapper base contexts until an Activity appears, so a theme wrapper around an
    // Activity yields that Activity.
    if (context == null) {
      return null;
    }
    if (context instanceof Activity) {
      return (Activity) context;
    }
    if (context instanceof ContextWrapper) {
      return getActivity(((ContextWrapper) context).getBaseContext());
    }
    return null;
  }

  /** Returns a unique View ID; the argument is ignored. */
  public static int generateViewId(int id) {
    return View.generateViewId();
  }

  private static boolean hasFocus(@NonNull View view) {
    return view.hasFocus();
  }

  /**
   * Check if the view or any of the child is focused.
   *
   * @param view the root view to check.
   * @return 'true' if the view or any of the child View in the root view hierachy is focused,
   * otherwise 'false'.
   */
  // View#hasFocus() checks if any of its child is focused.
  public static boolean hasFocusedChild(@Nullable View view) {
    // The root's hasFocus already covers its descendants, so recursion only runs when the root
    // reports no focus.
    return findChildView(view, WindowUtils::hasFocus);
  }

  /**
   * Interface for matching a view.
   */
  public interface ViewMatcher {

    /**
     * Implement this method to placing optional constraint for the found view.
     */
    boolean matches(@NonNull View view);
  }

  /**
   * Search for a view within the given view hierarchy and return {@code true} if the visitor is
   * matched.
   *
   * @param view the root of the view hierarchy to search.
   * @param visitor the visitor that allows you to apply your own view matching constraints.
   * @return 'true' if one of the view in the hierarchy meet matcher requirement, otherwise
   * 'false'.
   */
  public static boolean findChildView(
      @Nullable View view, @NonNull ViewMatcher visitor) {
    if (view == null) {
      return false;
    }
    // Depth-first pre-order: a view is tested before its children, and the first match ends the
    // search. A null root returns false.
    if (visitor.matches(view)) {
      return true;
    } else if (view instanceof ViewGroup) {
      ViewGroup viewGroup = (ViewGroup) view;
      for (int i = 0; i < viewGroup.getChildCount(); i++) {
        if (findChildView(viewGroup.getChildAt(i),visitor)) {
          return true;
        }
      }
    }
    return false;
  }
}
