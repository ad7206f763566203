/*
 * Qualifier annotation, kept at runtime, whose string value tells apart bindings of the same type.
 */
package com.braraNia.mvp.dimodules;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Qualifier;

@Retention(RetentionPolicy.RUNTIME)
@Qualifier
@Documented
public @interface PaymentTypeQualifier {
    String value() default "";
}
