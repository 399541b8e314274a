package unnamed;

import android.view.View;

import java.lang.reflect.Field;

import cn.com.dalrelix.chimoap.sdk.intector.InV;

/**
 * Fills the @InV fields of a page with the views of its layout, found by id or by name in an
 * R.id class, and makes the page the click listener of the views marked on = true.
 */
public class ViewInjector {

    private static final ViewInjector instance = new ViewInjector();

    public static ViewInjector getInstance() {
        return instance;
    }

    public void inject(Object target, View root) {
        inject(target, root, null);
    }

    public void inject(Object target, View root, Class<?> idClass) {
        for (Class<?> type = target.getClass(); type != null && type != Object.class; type = type.getSuperclass()) {
            for (Field field : type.getDeclaredFields()) {
                InV inV = field.getAnnotation(InV.class);
                if (inV == null) {
                    continue;
                }
                try {
                    int id = inV.id();
                    if (inV.name().length() > 0) {
                        id = idClass.getField(inV.name()).getInt(null);
                    }
                    View view = root.findViewById(id);
                    field.setAccessible(true);
                    field.set(target, view);
                    if (inV.on() && view != null) {
                        view.setOnClickListener((View.OnClickListener) target);
                    }
                } catch (NoSuchFieldException | IllegalAccessException e) {
                    throw new IllegalStateException("cannot inject " + field.getName(), e);
                }
            }
        }
    }
}
