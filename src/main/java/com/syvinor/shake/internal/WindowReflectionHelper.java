/*
 * Reads window-manager fields by reflection to list an activity's window root views with their
 * layout params and screen positions. getWindowViews chains getFieldValue from the activity's
 * window manager to its mGlobal object, then to that object's mRoots, mParams and mViews fields.
 * getFieldValue turns any failure into a logged null, so each later step has to tolerate null.
 */
package com.syvinor.shake.internal;

import android.app.Activity;
import android.view.View;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public abstract class WindowReflectionHelper {
    /**
     * Looks the field up only on the target's own class, except mWindowManager, which is searched
     * up the superclass chain. Any exception, including a null target, a missing field or denied
     * access, is logged and yields null.
     */
    public static Object getFieldValue(Object target, String name) {
        try {
            if (name.equals("mWindowManager")) {
                // This field may be declared in a superclass, so the whole hierarchy is searched
                for (Class<?> cls = target.getClass(); cls != Object.class && cls != null; cls = cls.getSuperclass()) {
                    for (Field field : cls.getDeclaredFields()) {
                        if (name.equals(field.getName())) {
                            field.setAccessible(true);
                            return field.get(target);
                        }
                    }
                }
                throw new NoSuchFieldException("Field: $name is not found in class: $clazz");
            }
            Field declaredField = target.getClass().getDeclaredField(name);
            declaredField.setAccessible(true);
            return declaredField.get(target);
        } catch (Exception e) {
            Logger.log("getFieldValue failed", e);
            return null;
        }
    }

    // Collects the window root views of the activity's window manager by reflection
    public static ArrayList getWindowViews(Activity activity) {
        View[] viewArray;
        ArrayList result = new ArrayList();
        Object windowManagerGlobal = getFieldValue(activity.getWindowManager(), "mGlobal");
        Object roots = getFieldValue(windowManagerGlobal, "mRoots");
        Object params = getFieldValue(windowManagerGlobal, "mParams");
        // Roots and params are paired by index, so root i gets params[i]. For example, with three
        // roots and two params, the third view is stored with null params.
        Object[] rootArray = roots != null ? ((List) roots).toArray() : null;
        List paramsList = (List) params;
        WindowManager.LayoutParams[] layoutParams = paramsList != null ? (WindowManager.LayoutParams[]) paramsList.toArray(new WindowManager.LayoutParams[0]) : null;
        if (rootArray != null) {
            int length = rootArray.length;
            for (int i = 0; i < length; i++) {
                Object rootView = getFieldValue(rootArray[i], "mView");
                if (rootView != null) {
                    View view = (View) rootView;
                    // 0 is View.VISIBLE, so invisible and gone roots are skipped.
                    if (view.getVisibility() == 0) {
                        result.add(new WindowViewPosition(view, (layoutParams == null || i >= layoutParams.length) ? null : layoutParams[i]));
                    }
                }
            }
        }
        // The mViews fallback runs only when no visible root was found, and it adds every view
        // without any visibility check. mViews may be either an ArrayList or a View array.
        if (result.isEmpty()) {
            Object views = getFieldValue(windowManagerGlobal, "mViews");
            if (views instanceof ArrayList) {
                viewArray = (View[]) ((ArrayList) views).toArray(new View[0]);
            } else {
                viewArray = (View[]) views;
            }
            if (viewArray != null) {
                for (int i2 = 0; i2 < viewArray.length; i2++) {
                    result.add(new WindowViewPosition(viewArray[i2], (layoutParams == null || i2 >= layoutParams.length) ? null : layoutParams[i2]));
                }
            }
        }
        return result;
    }
}
