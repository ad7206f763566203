/*
 * Scope annotation, kept at runtime, that the activity components and their provider methods
 * share.
 */
package com.braraNia.mvp.dimodules;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope {
}
