// Stand-in for the data-binding runtime's DataBindingUtil. The data-binding compiler would generate
// the app's merged mapper; here the app's mapper (com.prinonix.maker.cartoonmaker.DataBinderMapperImpl)
// is registered by name, with the mappers it depends on.
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class DataBindingUtil {
  private static final String APP_MAPPER = "com.prinonix.maker.cartoonmaker.DataBinderMapperImpl";
  private static List<DataBinderMapper> mappers;

  private static synchronized List<DataBinderMapper> mappers() {
    if (mappers == null) {
      mappers = new ArrayList<>();
      try {
        add((DataBinderMapper) Class.forName(APP_MAPPER).getDeclaredConstructor().newInstance());
      } catch (ReflectiveOperationException e) {
        throw new IllegalStateException("no data binder mapper " + APP_MAPPER, e);
      }
    }
    return mappers;
  }

  private static void add(DataBinderMapper mapper) {
    mappers.add(mapper);
    for (DataBinderMapper dependency : mapper.collectDependencies()) {
      add(dependency);
    }
  }

  /** Sets the activity's content to the layout and returns the binding of its root view. */
  @SuppressWarnings("unchecked")
  public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
    activity.setContentView(layoutId);
    ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
    // Binds the first child only; the library binds all added children when there are several.
    View root = content.getChildAt(0);
    for (DataBinderMapper mapper : mappers()) {
      ViewDataBinding binding = mapper.getDataBinder(null, root, layoutId);
      if (binding != null) {
        return (T) binding;
      }
    }
    return null;
  }
}
