package com.hz.wzsdk.common.base;

import com.hz.wzsdk.common.utils.LogUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/**
 * Creates and attaches the presenters of the {@link InjectPresenter} fields of a view, and detaches
 * them again.
 */
public final class PresenterInjector {

    private static final String TAG = "PresenterInjector";

    private PresenterInjector() {
    }

    /**
     * Fills every {@link InjectPresenter} field of the view's class and superclasses with a new
     * presenter attached to the view.
     *
     * @return the presenters created
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static List<BasePresenter> inject(Object view) {
        List<BasePresenter> presenters = new ArrayList<>();
        // Walks up to Object, so annotated fields of superclasses, private ones included, are
        // filled too.
        for (Class<?> cls = view.getClass(); cls != null && cls != Object.class; cls = cls.getSuperclass()) {
            for (Field field : cls.getDeclaredFields()) {
                // An annotated field whose type is not a presenter is skipped without a log.
                if (field.getAnnotation(InjectPresenter.class) == null
                        || !BasePresenter.class.isAssignableFrom(field.getType())) {
                    continue;
                }
                try {
                    // The declared field type is instantiated, so it must be a concrete class with
                    // a no-argument constructor; otherwise the failure is only logged and the
                    // field stays null.
                    BasePresenter presenter = (BasePresenter) field.getType().getDeclaredConstructor().newInstance();
                    // Attached before the field is set, so the field never holds a presenter
                    // without a view.
                    presenter.attachView(view);
                    field.setAccessible(true);
                    field.set(view, presenter);
                    presenters.add(presenter);
                } catch (Exception e) {
                    LogUtils.e(TAG, "cannot create presenter " + field.getType().getName() + ": " + e);
                }
            }
        }
        return presenters;
    }

    @SuppressWarnings("rawtypes")
    public static void detach(List<BasePresenter> presenters) {
        // Null when detach runs for a view whose inject never ran.
        if (presenters == null) {
            return;
        }
        for (BasePresenter presenter : presenters) {
            presenter.detachView();
        }
    }
}
