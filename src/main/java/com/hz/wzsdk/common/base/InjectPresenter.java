package com.hz.wzsdk.common.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a {@link BasePresenter} field of a view (activity, fragment, dialog or window built on the
 * SDK's base classes): the base class creates the presenter with its no-argument constructor and
 * attaches the view before the view's own init code runs.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface InjectPresenter {
}
