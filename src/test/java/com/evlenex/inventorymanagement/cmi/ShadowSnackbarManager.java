package com.evlenex.inventorymanagement.cmi;

import org.robolectric.annotation.ClassName;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * The support library queues a message behind the one showing through a weak reference only, so
 * a garbage collection at the wrong moment loses it and a test sees it or not by chance. The
 * host keeps every message it is asked to show until the test ends (robolectric.properties).
 */
@Implements(className = ShadowSnackbarManager.MANAGER, isInAndroidSdk = false)
public class ShadowSnackbarManager {

    static final String MANAGER = "android.support.design.widget.SnackbarManager";
    private static final List<Object> KEPT = new ArrayList<>();

    @RealObject
    private Object mManager;

    @Implementation
    protected void show(int duration, @ClassName(MANAGER + "$Callback") Object callback) throws Exception {
        KEPT.add(callback);
        Shadow.directlyOn(mManager, MANAGER, "show", ClassParameter.from(int.class, duration),
                ClassParameter.from(Class.forName(MANAGER + "$Callback", false, mManager.getClass().getClassLoader()), callback));
    }

    static void reset() {
        KEPT.clear();
    }
}
