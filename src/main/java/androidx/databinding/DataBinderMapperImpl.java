/*
 * Builds a layout's binding by turning the layout's resource entry name into a class name and
 * calling that class's constructor by reflection. Of the overridden methods, only the single-view
 * getDataBinder builds a binding.
 */
package androidx.databinding;

import android.view.View;

/**
 * Written by hand in place of the data binding compiler's output: a layout "activity_main" is bound by
 * com.bridetor.fitnessplan.databinding.ActivityMainBinding(DataBindingComponent, View).
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // The entry name is split at underscores and each part is capitalised, then "Binding" is
        // appended. For example, "activity_main" becomes "Activity" + "Main" + "Binding", giving
        // ActivityMainBinding in this package.
        StringBuilder name = new StringBuilder("com.bridetor.fitnessplan.databinding.");
        for (String part : view.getResources().getResourceEntryName(layoutId).split("_")) {
            name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
        }
        try {
            // The class needs a public constructor taking (DataBindingComponent, View), as each
            // binding class here has.
            return (ViewDataBinding) Class.forName(name.append("Binding").toString())
                    .getConstructor(DataBindingComponent.class, View.class).newInstance(component, view);
        } catch (ReflectiveOperationException e) {
            // A missing class or constructor, or one that throws, comes out as an unchecked
            // exception wrapping the reflective cause.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        return 0;
    }

    @Override
    public String convertBrIdToString(int id) {
        return null;
    }
}
